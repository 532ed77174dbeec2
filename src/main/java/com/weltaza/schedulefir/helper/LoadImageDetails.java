/*
 * Fetches the photos for a list of components and calls the listener once after all of them are
 * answered. Call LoadImageDetails first to set the context, list and listener, then call
 * getAllImages. waiting counts the requests still open: getAllImages sets it and answered lowers
 * it after each reply. Each decoded photo is set on the ComponentType object itself, so loadFinish
 * gets the very list that was passed in.
 */
package com.weltaza.schedulefir.helper;

import android.content.Context;

import com.weltaza.schedulefir.connection.DownloadAsyncTask;
import com.weltaza.schedulefir.model.ComponentType;
import com.weltaza.schedulefir.until.Constants;
import com.weltaza.schedulefir.until.JsonCallback;
import com.weltaza.schedulefir.until.Utils;

import org.ksoap2.serialization.SoapObject;

import java.util.ArrayList;

/**
 * Loads each component's photo (GetImage over SOAP, by its file name). listener.loadFinish gets
 * the same list once every request has answered; a failed request leaves that photo null.
 */
public class LoadImageDetails {
    private static final String SOAP_URL = "https://service.school.example/ConnectService.asmx";
    private static final String NAMESPACE = "http://tempuri.org/";

    private Context context;
    private ArrayList<ComponentType> list;
    private Listener listener;
    private int waiting;

    /**
     * This is the setup step, not a constructor. It keeps the caller's list without copying it, so
     * the bitmaps land in the caller's objects.
     */
    public LoadImageDetails LoadImageDetails(Context context, ArrayList<ComponentType> list, Listener listener) {
        this.context = context;
        this.list = list;
        this.listener = listener;
        return this;
    }

    public void getAllImages() {
        // Counted before any request starts, since a request without network answers at once.
        waiting = 0;
        for (ComponentType componentType : list) {
            // An empty name means there is no photo to fetch. The ComponentType constructor turns
            // a null picture into "", so this check never meets null.
            if (!componentType.getPicture().equals("")) {
                waiting++;
            }
        }
        // With nothing to fetch, the listener is called before getAllImages returns.
        if (waiting == 0) {
            listener.loadFinish(list);
            return;
        }
        // Pictures "a", "" and "b" give waiting 2, so two requests start and loadFinish runs after
        // the second answer.
        for (ComponentType componentType : list) {
            if (!componentType.getPicture().equals("")) {
                getImage(componentType);
            }
        }
    }

    private void getImage(final ComponentType componentType) {
        SoapObject request = new SoapObject(NAMESPACE, "GetImage");
        request.addProperty("fileName", componentType.getPicture());
        new DownloadAsyncTask(context, SOAP_URL, Constants.ID_API_GET_IMAGE, NAMESPACE + "GetImage", false, new JsonCallback() {
            @Override
            public void jsonCallback(Object data, int id) {
                // A null answer leaves the bitmap unchanged but still counts as an answer, so
                // loadFinish is not held back.
                if (data != null) {
                    componentType.setBitmap(Utils.covertBase64ToBitmap((String) data));
                }
                answered();
            }

            @Override
            public void jsonError(String error, int id) {
                answered();
            }
        }, Utils.HTTP_VERB.POST_IMAGE.getVal(), request);
    }

    private void answered() {
        waiting--;
        if (waiting == 0) {
            listener.loadFinish(list);
        }
    }

    public interface Listener {
        void loadFinish(ArrayList<ComponentType> facilityIssueDetails);
    }
}

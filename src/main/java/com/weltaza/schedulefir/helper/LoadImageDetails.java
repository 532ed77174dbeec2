package com.weltaza.schedulefir.helper;

import android.content.Context;

import com.weltaza.schedulefir.connection.DownloadAsyncTask;
import com.weltaza.schedulefir.model.ComponentType;
import com.weltaza.schedulefir.model.Instructor;
import com.weltaza.schedulefir.model.Response;
import com.weltaza.schedulefir.model.Student;
import com.weltaza.schedulefir.until.Constants;
import com.weltaza.schedulefir.until.JsonCallback;
import com.weltaza.schedulefir.until.Utils;

import org.json.JSONObject;
import org.ksoap2.serialization.SoapObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads what the detail rows show beyond the issue itself: each component's photo (GetImage over
 * SOAP, by its file name) and the reporter's name. listener.loadFinish gets the same list once
 * every request has answered; a failed request leaves that photo null or the reporter's number.
 */
public class LoadImageDetails {
    private static final String SOAP_URL = "https://service.school.example/ConnectService.asmx";
    private static final String NAMESPACE = "http://tempuri.org/";

    private Context context;
    private ArrayList<ComponentType> list;
    private Listener listener;
    private int waiting;

    public LoadImageDetails LoadImageDetails(Context context, ArrayList<ComponentType> list, Listener listener) {
        this.context = context;
        this.list = list;
        this.listener = listener;
        return this;
    }

    public void getAllImages() {
        // Counted before any request starts, since a request without network answers at once.
        waiting = list.isEmpty() ? 0 : 1;
        for (ComponentType componentType : list) {
            if (!componentType.getPicture().equals("")) {
                waiting++;
            }
        }
        if (waiting == 0) {
            listener.loadFinish(list);
            return;
        }
        for (ComponentType componentType : list) {
            if (!componentType.getPicture().equals("")) {
                getImage(componentType);
            }
        }
        getReporterName(list.get(0));
    }

    private void getImage(final ComponentType componentType) {
        SoapObject request = new SoapObject(NAMESPACE, "GetImage");
        request.addProperty("fileName", componentType.getPicture());
        new DownloadAsyncTask(context, SOAP_URL, Constants.ID_API_GET_IMAGE, NAMESPACE + "GetImage", false, new JsonCallback() {
            @Override
            public void jsonCallback(Object data, int id) {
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

    /** An instructor number is looked up with csvc_getInstructor, else a student number with csvc_getStudent. */
    private void getReporterName(ComponentType first) {
        final boolean instructor = !first.getInstructorId().equals("");
        if (!instructor && first.getStudentId().equals("")) {
            answered();
            return;
        }
        try {
            JSONObject obj = new JSONObject();
            String url;
            int id;
            if (instructor) {
                obj.put("instructor_id_number", first.getInstructorId());
                url = "https://service.school.example/ConnectService.asmx/csvc_getInstructor";
                id = Constants.ID_API_GET_LIST_INTRUCTOR;
            } else {
                obj.put("student_id_number", first.getStudentId());
                url = "https://service.school.example/ConnectService.asmx/csvc_getStudent";
                id = Constants.ID_API_GET_LIST_STUDENTS;
            }
            new DownloadAsyncTask(context, url, id, false, new JsonCallback() {
                @Override
                public void jsonCallback(Object data, int id) {
                    List<?> people = data == null ? null : (List<?>) ((Response) data).getData();
                    if (people != null && !people.isEmpty()) {
                        String name = instructor ? ((Instructor) people.get(0)).getFullName() : ((Student) people.get(0)).getFullName();
                        for (ComponentType componentType : list) {
                            componentType.setReporter(name);
                        }
                    }
                    answered();
                }

                @Override
                public void jsonError(String error, int id) {
                    answered();
                }
            }, Utils.HTTP_VERB.POST.getVal(), obj, true);
        } catch (Exception e) {
            e.printStackTrace();
            answered();
        }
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

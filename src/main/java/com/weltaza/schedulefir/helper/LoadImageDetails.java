package com.weltaza.schedulefir.helper;

import android.content.Context;

import com.weltaza.schedulefir.model.ComponentType;

import java.util.ArrayList;

public class LoadImageDetails {
    private Context context;
    private ArrayList<ComponentType> list;
    private Listener listener;

    public LoadImageDetails LoadImageDetails(Context context, ArrayList<ComponentType> list, Listener listener) {
        this.context = context;
        this.list = list;
        this.listener = listener;
        return this;
    }

    public void getAllImages() {
        listener.loadFinish(list);
    }

    public interface Listener {
        void loadFinish(ArrayList<ComponentType> facilityIssueDetails);
    }
}

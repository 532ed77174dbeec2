package com.weltaza.schedulefir.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.weltaza.schedulefir.model.ComponentType;
import com.weltaza.schedulefir.until.AdapterCallback;

import java.util.ArrayList;

public class AdapterItemIssueDetail extends BaseAdapter {
    private Context context;
    private ArrayList<ComponentType> listComponent;
    private AdapterCallback adapterCallback;

    public AdapterItemIssueDetail(Context context, ArrayList<ComponentType> listComponent, AdapterCallback adapterCallback) {
        this.context = context;
        this.listComponent = listComponent;
        this.adapterCallback = adapterCallback;
    }

    @Override
    public int getCount() {
        return 0;
    }

    @Override
    public Object getItem(int position) {
        return listComponent.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return convertView;
    }
}

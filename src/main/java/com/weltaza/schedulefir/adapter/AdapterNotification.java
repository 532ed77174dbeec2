package com.weltaza.schedulefir.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.weltaza.schedulefir.sqlite.FacilityIssueDatabase;
import com.weltaza.schedulefir.until.AdapterCallback;

import java.util.ArrayList;

public class AdapterNotification extends BaseAdapter {
    private Context context;
    private ArrayList<FacilityIssueDatabase> listIssue;
    private AdapterCallback adapterCallback;

    public AdapterNotification(Context context, ArrayList<FacilityIssueDatabase> listIssue, AdapterCallback adapterCallback) {
        this.context = context;
        this.listIssue = listIssue;
        this.adapterCallback = adapterCallback;
    }

    public ArrayList<FacilityIssueDatabase> getListIssue() {
        return listIssue;
    }

    public void setupAdapterForHistoryPage() {
    }

    public void sortByStatus(String status) {
    }

    public void sortByCampus(String status, String campus) {
    }

    public void returnsLikeTheOld() {
    }

    @Override
    public int getCount() {
        return 0;
    }

    @Override
    public Object getItem(int position) {
        return listIssue.get(position);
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

package com.weltaza.schedulefir.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;

import com.weltaza.schedulefir.sqlite.FacilityIssueDatabase;

import java.util.ArrayList;
import java.util.List;

public class AdapterNotificationSearch extends BaseAdapter implements Filterable {
    private List<FacilityIssueDatabase> listSearch;
    private Context context;
    private List<FacilityIssueDatabase> list = new ArrayList<>();

    public AdapterNotificationSearch(List<FacilityIssueDatabase> listSearch, Context context) {
        this.listSearch = listSearch;
        this.context = context;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return convertView;
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                return new FilterResults();
            }

            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
            }
        };
    }
}

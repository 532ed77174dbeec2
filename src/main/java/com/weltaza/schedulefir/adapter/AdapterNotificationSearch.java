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

/**
 * Lists the issues whose room or campus contains the filter text, as rows of the issue list.
 * Nothing is shown until a filter with non-empty text has run.
 */
public class AdapterNotificationSearch extends BaseAdapter implements Filterable {
    private IssueFilter issueFilter;
    private Context context;
    private List<FacilityIssueDatabase> listSearch;
    private List<String> searchText = new ArrayList<>();

    public AdapterNotificationSearch(List<FacilityIssueDatabase> listSearch, Context context) {
        // A copy, so the issue page refilling its list while the search is open does not move
        // rows away from their searchText.
        this.listSearch = new ArrayList<>(listSearch);
        // searchText.get(i) is the room and campus of listSearch.get(i), read here on the main
        // thread because the filter runs on a worker thread.
        for (FacilityIssueDatabase issue : this.listSearch) {
            searchText.add((issue.getFacilityTypeName() + " " + issue.getFacilityName() + "\n" + issue.getFacilityAddress()).toLowerCase());
        }
        this.context = context;
    }

    /**
     * These are the rows currently shown. The list starts empty and is replaced whole by each
     * filter result.
     */
    private List<FacilityIssueDatabase> list = new ArrayList<>();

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
    public View getView(int position, View view, ViewGroup parent) {
        return AdapterNotification.rowView(context, list.get(position), view, parent);
    }

    @Override
    public Filter getFilter() {
        if (issueFilter == null) {
            issueFilter = new IssueFilter();
        }
        return issueFilter;
    }

    private class IssueFilter extends Filter {

        /** A case-insensitive substring test; null or empty text yields an empty result. */
        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            FilterResults result = new FilterResults();
            List<FacilityIssueDatabase> tempList = new ArrayList<>();
            if (constraint != null && constraint.length() > 0) {
                String text = constraint.toString().toLowerCase();
                for (int i = 0; i < listSearch.size(); i++) {
                    if (searchText.get(i).contains(text)) {
                        tempList.add(listSearch.get(i));
                    }
                }
            }
            result.count = tempList.size();
            result.values = tempList;
            return result;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            list = (List<FacilityIssueDatabase>) results.values;
            notifyDataSetChanged();
        }
    }
}

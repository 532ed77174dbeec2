/*
 * Shows search results in one list, fed by one of two adapters set from outside before the view is
 * built: facility results or issue notifications. initUI picks the facility adapter when it is set
 * and otherwise the notification adapter. A tap on a row hands the item's facility id or issue id
 * to MainActivity. The chosen adapter field is cleared after use, so each adapter is shown for one
 * view creation only.
 */
package com.weltaza.schedulefir.fragment;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.weltaza.fir.R;
import com.weltaza.schedulefir.activities.MainActivity;
import com.weltaza.schedulefir.adapter.AdapterNotificationSearch;
import com.weltaza.schedulefir.adapter.AdapterSearch;
import com.weltaza.schedulefir.sqlite.FacilityDatabase;
import com.weltaza.schedulefir.sqlite.FacilityIssueDatabase;

public class SearchFragment extends Fragment {
    private View view;
    private ListView listView;
    private AdapterSearch arrayAdapter;
    private AdapterNotificationSearch adapterNotificationSearch;

    public AdapterSearch getArrayAdapter() {
        return arrayAdapter;
    }

    public void setArrayAdapter(AdapterSearch arrayAdapter) {
        this.arrayAdapter = arrayAdapter;
        // Refreshes the passed adapter right away, though it only appears in the list when initUI
        // next runs.
        arrayAdapter.notifyDataSetChanged();
    }

    public AdapterNotificationSearch getAdapterNotificationSearch() {
        return adapterNotificationSearch;
    }

    public void setAdapterNotificationSearch(AdapterNotificationSearch adapterNotificationSearch) {
        this.adapterNotificationSearch = adapterNotificationSearch;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        view = inflater.inflate(R.layout.fragment_search, container, false);
        initUI();
        return view;
    }

    public void initUI() {
        // Does nothing until onCreateView has inflated the layout.
        if (view == null) return;
        listView = view.findViewById(R.id.lv_search);
        // The pending adapter is used once and then cleared
        if(arrayAdapter == null){
            listView.setAdapter(adapterNotificationSearch);
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Reads the item from the adapter the list holds, since the field is cleared
                    // below.
                    FacilityIssueDatabase it = (FacilityIssueDatabase) listView.getAdapter().getItem(position);
                    ((MainActivity) getActivity()).searchResultNotification(it.getIssueId());
                }
            });
            adapterNotificationSearch = null;
        } else {
            listView.setAdapter(arrayAdapter);
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    FacilityDatabase it = (FacilityDatabase) listView.getAdapter().getItem(position);
                    ((MainActivity) getActivity()).searchResult(it.getFacilityId());
                }
            });
            arrayAdapter = null;
        }

        listView.setTextFilterEnabled(false);


    }
}

/*
 * Backs a room search list. The constructor sorts all facilities and works out an address for each
 * one from its parent or grandparent facility, and RoomFilter matches typed text against both
 * names and those addresses. Matches are published into a separate displayed list that starts
 * empty, so nothing is shown until a filter with non-empty text has run. getView reads only that
 * displayed list and looks up the parent and grandparent again to fill the address line.
 */
package com.weltaza.schedulefir.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import com.weltaza.fir.R;
import com.weltaza.schedulefir.sqlite.FacilityDatabase;
import com.weltaza.schedulefir.until.AlphanumComparator;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class AdapterSearch extends BaseAdapter implements Filterable {
    private RoomFilter roomFilter;
    private Context context;
    /**
     * Full facility list, sorted in place by the constructor; entry i must line up with address
     * entry i, because the filter indexes both lists with the same i.
     */
    private List<FacilityDatabase> listSearch;
    private List<String> address = new ArrayList<>();

    public AdapterSearch(List<FacilityDatabase> listSearch, Context context) {
        this.listSearch = listSearch;
        // Sorting must happen before address is built, or names and addresses would be paired by
        // their old positions.
        Collections.sort(listSearch, new AlphanumComparator(0));
        for (FacilityDatabase facilityDatabase : this.listSearch) {
            // Adds exactly one address per facility: the grandparent's name if found, else the
            // parent's, else the facility's own name, so the two lists stay equal in length.
            FacilityDatabase parentFacility = FacilityDatabase.getFacilityById(facilityDatabase.getRootFacilityId());
            if (parentFacility != null) {
                FacilityDatabase grandparentFacility = FacilityDatabase.getFacilityById(parentFacility.getRootFacilityId());
                if (grandparentFacility != null) {
                    address.add(grandparentFacility.getName());
                } else {
                    address.add(parentFacility.getName());
                }
            } else {
                address.add(facilityDatabase.getName());
            }
        }
        this.context = context;
    }

    /**
     * Currently displayed matches; publishResults replaces this list as a whole, and getCount,
     * getItem and getView all read from it.
     */
    private List<FacilityDatabase> list = new ArrayList<>();


    private static class ViewHolder {
        private TextView tvRoomName;
        private TextView tvRoomAddress;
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
    public View getView(int position, View view, ViewGroup parent) {
        //Inflate view
        FacilityDatabase facilityDatabase = list.get(position);
        ViewHolder viewHolder;
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_search, parent, false);
            viewHolder = new ViewHolder();
            viewHolder.tvRoomName = view.findViewById(R.id.tv_room_name);
            viewHolder.tvRoomAddress = view.findViewById(R.id.tv_room_address);
            //save holder in tag
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        // The address line shows the grandparent's name when there is one, otherwise the parent's
        // name, otherwise the facility's own name, as in the constructor.
        if (facilityDatabase != null) {
            FacilityDatabase parentFacility = FacilityDatabase.getFacilityById(facilityDatabase.getRootFacilityId());
            if (parentFacility != null) {
                FacilityDatabase grandparentFacility = FacilityDatabase.getFacilityById(parentFacility.getRootFacilityId());
                if (grandparentFacility != null) {
                    viewHolder.tvRoomName.setText(facilityDatabase.getName());
                    viewHolder.tvRoomAddress.setText(grandparentFacility.getName());
                } else {
                    viewHolder.tvRoomName.setText(facilityDatabase.getName());
                    viewHolder.tvRoomAddress.setText(parentFacility.getName());
                }
            } else {
                viewHolder.tvRoomName.setText(facilityDatabase.getName());
                viewHolder.tvRoomAddress.setText(facilityDatabase.getName());
            }
        }
        return view;
    }


    @Override
    public Filter getFilter() {
        // The filter is created on the first request, and the same instance is returned after
        // that.
        if (roomFilter == null) {
            roomFilter = new RoomFilter();
        }
        return roomFilter;
    }

    /**
     * Filter room
     */
    private class RoomFilter extends Filter {

        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            FilterResults result = new FilterResults();
            // Matching is a case-insensitive substring search on either the name or the stored
            // address, so typing "a1" matches a room named "A101". Null or empty text gives an
            // empty result rather than the full list.
            if (constraint != null && constraint.length() > 0) {
                List<FacilityDatabase> tempList = new ArrayList<>();
                //search room
                for (int i = 0; i < listSearch.size(); i++) {
                    if (listSearch.get(i).getName().toLowerCase().contains(constraint.toString().toLowerCase()) || address.get(i).toLowerCase().contains(constraint.toString().toLowerCase())) {
                        tempList.add(listSearch.get(i));
                    }
                }
                result.count = tempList.size();
                result.values = tempList;
            } else {
                result.count = 0;
                result.values = new ArrayList<FacilityDatabase>();
            }
            return result;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // performFiltering runs on a worker thread and this method on the UI thread, so the
            // displayed list is swapped only here, followed by a refresh of the list view.
            list = (List<FacilityDatabase>) results.values;
            notifyDataSetChanged();
        }
    }
}

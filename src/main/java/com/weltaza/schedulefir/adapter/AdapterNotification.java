package com.weltaza.schedulefir.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.weltaza.fir.R;
import com.weltaza.schedulefir.activities.MainActivity;
import com.weltaza.schedulefir.fragment.ReportHistoryFragment;
import com.weltaza.schedulefir.sqlite.FacilityIssueDatabase;
import com.weltaza.schedulefir.until.AdapterCallback;
import com.weltaza.schedulefir.until.Utils;

import java.util.ArrayList;

/**
 * Issue rows of the all-issue page and of the report history: room, building, report date and the
 * overall status in its colour. With no filter the rows shown are the caller's own list, so the
 * caller may change that list and call notifyDataSetChanged; a filter shows the matching rows of
 * it, chosen again on every notifyDataSetChanged. The all-issue page's rows shown are handed to
 * MainActivity for the issue search.
 */
public class AdapterNotification extends BaseAdapter {
    private Context context;
    private ArrayList<FacilityIssueDatabase> listIssue;
    private ArrayList<FacilityIssueDatabase> listShown;
    private AdapterCallback adapterCallback;
    private boolean historyPage = false;
    /** "" or "Tất Cả" is no status filter; "" is no campus filter. */
    private String status = "", campus = "";

    public AdapterNotification(Context context, ArrayList<FacilityIssueDatabase> listIssue, AdapterCallback adapterCallback) {
        this.context = context;
        this.listIssue = listIssue;
        this.adapterCallback = adapterCallback;
        showRows();
    }

    private static class ViewHolder {
        private TextView tvRoom, tvAddress, tvDate, tvStatus;
        private LinearLayout llButtons;
        private Button btnEdit, btnDelete;
    }

    /** The rows shown, in the order shown, so ListView positions index it. */
    public ArrayList<FacilityIssueDatabase> getListIssue() {
        return listShown;
    }

    /** Each row gets its edit and delete buttons, which call back with the row's issue. */
    public void setupAdapterForHistoryPage() {
        historyPage = true;
    }

    /** Shows only the issues with this overall status. */
    public void sortByStatus(String status) {
        this.status = status;
        this.campus = "";
        notifyDataSetChanged();
    }

    /** Shows only the issues with this status (any for "Tất Cả") on this campus. */
    public void sortByCampus(String status, String campus) {
        this.status = status;
        this.campus = campus;
        notifyDataSetChanged();
    }

    /** Shows every issue again. */
    public void returnsLikeTheOld() {
        status = "";
        campus = "";
        notifyDataSetChanged();
    }

    @Override
    public void notifyDataSetChanged() {
        showRows();
        if (!historyPage) {
            ((MainActivity) context).setListSearchNotification(listShown);
        }
        super.notifyDataSetChanged();
    }

    private void showRows() {
        boolean anyStatus = status.equals("") || status.equalsIgnoreCase("Tất Cả");
        if (anyStatus && campus.equals("")) {
            listShown = listIssue;
        } else {
            listShown = new ArrayList<>();
            for (FacilityIssueDatabase issue : listIssue) {
                // The campus is the top of the room's facility tree in WR_FACILITY.
                if ((anyStatus || status.equalsIgnoreCase(issue.getIssueStatus()))
                        && (campus.equals("") || campus.equalsIgnoreCase(issue.getFacilityAddress()))) {
                    listShown.add(issue);
                }
            }
        }
    }

    @Override
    public int getCount() {
        return listShown.size();
    }

    @Override
    public Object getItem(int position) {
        return listShown.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View view, ViewGroup parent) {
        final FacilityIssueDatabase issue = listShown.get(position);
        view = rowView(context, issue, view, parent);
        ViewHolder viewHolder = (ViewHolder) view.getTag();
        if (historyPage) {
            viewHolder.llButtons.setVisibility(View.VISIBLE);
            viewHolder.btnEdit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    adapterCallback.adpaterCallback(issue, ReportHistoryFragment.WHEN_BUTTON_EDIT_ONCLICK, position);
                }
            });
            viewHolder.btnDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    adapterCallback.adpaterCallback(issue, ReportHistoryFragment.WHEN_BUTTON_DELETE_ONCLICK, position);
                }
            });
        }
        return view;
    }

    /** One issue's row (item_notification), its buttons hidden; the search shows the same rows. */
    static View rowView(Context context, FacilityIssueDatabase issue, View view, ViewGroup parent) {
        ViewHolder viewHolder;
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_notification, parent, false);
            viewHolder = new ViewHolder();
            viewHolder.tvRoom = view.findViewById(R.id.tv_issue_room);
            viewHolder.tvAddress = view.findViewById(R.id.tv_issue_address);
            viewHolder.tvDate = view.findViewById(R.id.tv_issue_date);
            viewHolder.tvStatus = view.findViewById(R.id.tv_issue_status);
            viewHolder.llButtons = view.findViewById(R.id.ll_history_buttons);
            viewHolder.btnEdit = view.findViewById(R.id.btn_edit_issue);
            viewHolder.btnDelete = view.findViewById(R.id.btn_delete_issue);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        viewHolder.tvRoom.setText(issue.getFacilityTypeName() + " " + issue.getFacilityName());
        viewHolder.tvAddress.setText(issue.getFacilityAddress());
        viewHolder.tvDate.setText(issue.getIssueReportDatetime());
        Utils.setStatusColor(viewHolder.tvStatus, issue.getIssueStatus());
        viewHolder.llButtons.setVisibility(View.GONE);
        return view;
    }
}

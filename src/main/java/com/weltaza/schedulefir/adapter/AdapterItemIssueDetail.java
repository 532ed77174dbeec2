/*
 * A ListView adapter over the caller's ComponentType list that binds each row through a cached
 * ViewHolder and sends three kinds of tap back through one AdapterCallback. getView reuses the
 * holder of a recycled row and refills every field from the item at that position. It then sets
 * all three click listeners again, so a recycled row never keeps the previous item's handlers.
 * Each callback, and NoteDialog, gets the row's position, so the caller can find the component in
 * its own list.
 */
package com.weltaza.schedulefir.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.weltaza.fir.R;
import com.weltaza.schedulefir.dialog.NoteDialog;
import com.weltaza.schedulefir.model.ComponentDetail;
import com.weltaza.schedulefir.model.ComponentType;
import com.weltaza.schedulefir.until.AdapterCallback;
import com.weltaza.schedulefir.until.Constants;
import com.weltaza.schedulefir.until.Utils;

import java.util.ArrayList;

/**
 * The components of one issue: name, report, status in its colour and photo. Row n is slot n + 1.
 * Tapping the status opens NoteDialog (its Update calls back ADP_UPDATE_DATA with the row),
 * tapping the row calls back ADP_ISSUE_ITEM_CLICK with the component's reports, and tapping the
 * photo calls back ID_ADP_VIEW_PHOTO with the photo's view.
 */
public class AdapterItemIssueDetail extends BaseAdapter {
    private Context context;
    /**
     * Held by reference, not copied, so the caller's changes show after notifyDataSetChanged;
     * getCount reads its size on every layout pass.
     */
    private ArrayList<ComponentType> listComponent;
    private AdapterCallback adapterCallback;

    public AdapterItemIssueDetail(Context context, ArrayList<ComponentType> listComponent, AdapterCallback adapterCallback) {
        this.context = context;
        this.listComponent = listComponent;
        this.adapterCallback = adapterCallback;
    }

    /**
     * Caches the four child views on the row's tag so recycled rows skip findViewById.
     */
    private static class ViewHolder {
        private TextView tvName, tvReport, tvStatus;
        private ImageView ivPhoto;
    }

    @Override
    public int getCount() {
        return listComponent.size();
    }

    @Override
    public Object getItem(int position) {
        return listComponent.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids shift when the list changes.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // A null convertView means there is no recycled row. The row is inflated with attachToRoot
        // false so the ListView can add it, and the holder is stored as its tag for later reuse.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_issue_detail, parent, false);
            viewHolder = new ViewHolder();
            viewHolder.tvName = convertView.findViewById(R.id.tv_component_name);
            viewHolder.tvReport = convertView.findViewById(R.id.tv_component_report);
            viewHolder.tvStatus = convertView.findViewById(R.id.tv_component_status);
            viewHolder.ivPhoto = convertView.findViewById(R.id.iv_component_photo);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // Final so the listeners below capture this row's component and position; they are set
        // again on every call and replace those left from the row's earlier item.
        final ComponentType componentType = listComponent.get(position);
        viewHolder.tvName.setText(componentType.getComponentTypeName());
        viewHolder.tvReport.setText(componentType.getReport());
        Utils.setStatusColor(viewHolder.tvStatus, componentType.getStatus());
        viewHolder.ivPhoto.setImageBitmap(componentType.getBitmap());
        // A null bitmap clears the image and hides the view, so a recycled row never shows the
        // previous item's photo.
        viewHolder.ivPhoto.setVisibility(componentType.getBitmap() == null ? View.GONE : View.VISIBLE);

        viewHolder.tvStatus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new NoteDialog(context, componentType, adapterCallback, position).show();
            }
        });
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The row's tap sends a one-element list built from the component's reporter,
                // date, report and bitmap, the same list type AdapterListReporter displays.
                ArrayList<ComponentDetail> details = new ArrayList<>();
                details.add(new ComponentDetail(componentType.getReporter(), componentType.getReportDate(),
                        componentType.getReport(), componentType.getBitmap()));
                adapterCallback.adpaterCallback(details, Constants.ADP_ISSUE_ITEM_CLICK, position);
            }
        });
        viewHolder.ivPhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the tapped view itself rather than the bitmap.
                adapterCallback.adpaterCallback(v, Constants.ID_ADP_VIEW_PHOTO, position);
            }
        });
        return convertView;
    }
}

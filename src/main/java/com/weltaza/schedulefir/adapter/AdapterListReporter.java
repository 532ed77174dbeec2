/*
 * A RecyclerView adapter over the caller's ComponentDetail list. onCreateViewHolder inflates
 * item_reporter, and the ViewHolder looks up its five views once per inflated row.
 * onBindViewHolder fills those views for one position. Labels come from string resources, each
 * joined to its value with a space. The photo and its save button share one visibility value, so
 * they appear and disappear together.
 */
package com.weltaza.schedulefir.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.weltaza.fir.R;
import com.weltaza.schedulefir.model.ComponentDetail;
import com.weltaza.schedulefir.until.AdapterCallback;
import com.weltaza.schedulefir.until.Constants;

import java.util.ArrayList;

/**
 * The reports of one component in ReporterDialog: who reported it, when, what, and the photo.
 * Saving the photo calls back ADP_REQUEST_PERMISSION with its Bitmap; a report without a photo
 * has nothing to save.
 */
public class AdapterListReporter extends RecyclerView.Adapter<AdapterListReporter.ViewHolder> {
    private Context context;
    private ArrayList<ComponentDetail> listDetail;
    private AdapterCallback adapterCallback;

    public AdapterListReporter(Context context, ArrayList<ComponentDetail> listDetail, AdapterCallback adapterCallback) {
        this.context = context;
        this.listDetail = listDetail;
        this.adapterCallback = adapterCallback;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_reporter, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        final ComponentDetail detail = listDetail.get(position);
        // The label resource, a space, then the value; string concatenation turns a null value
        // into the text null.
        holder.tvName.setText(context.getString(R.string.lbl_reporter) + " " + detail.getReporter());
        holder.tvDate.setText(context.getString(R.string.lbl_report_date) + " " + detail.getReportDate());
        holder.tvReport.setText(detail.getReport());
        holder.ivPhoto.setImageBitmap(detail.getPhoto());
        // Computed once and applied to both views, so a rebound holder never shows a save button
        // without its image.
        int photoShown = detail.getPhoto() == null ? View.GONE : View.VISIBLE;
        holder.ivPhoto.setVisibility(photoShown);
        holder.btnSave.setVisibility(photoShown);
        // A new listener on each bind captures this row's detail. The position is read at click
        // time with getAdapterPosition because the bound position can go stale after inserts or
        // removals; it is NO_POSITION (-1) once the item is gone.
        holder.btnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                adapterCallback.adpaterCallback(detail.getPhoto(), Constants.ADP_REQUEST_PERMISSION, holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return listDetail.size();
    }

    /**
     * Static, so it holds no reference to the adapter; its views are found once in the constructor
     * and reused on every bind.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        private TextView tvName, tvDate, tvReport;
        private ImageView ivPhoto;
        private Button btnSave;

        ViewHolder(View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.tv_reporter_name);
            tvDate = itemView.findViewById(R.id.tv_reporter_date);
            tvReport = itemView.findViewById(R.id.tv_reporter_report);
            ivPhoto = itemView.findViewById(R.id.iv_reporter_photo);
            btnSave = itemView.findViewById(R.id.btn_save_photo);
        }
    }
}

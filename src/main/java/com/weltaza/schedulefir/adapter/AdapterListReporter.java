package com.weltaza.schedulefir.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.weltaza.schedulefir.model.ComponentDetail;
import com.weltaza.schedulefir.until.AdapterCallback;

import java.util.ArrayList;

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
        return new ViewHolder(new View(context));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
    }

    @Override
    public int getItemCount() {
        return 0;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ViewHolder(View itemView) {
            super(itemView);
        }
    }
}

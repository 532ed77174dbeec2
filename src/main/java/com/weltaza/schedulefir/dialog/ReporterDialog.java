/*
 * Lists component details in a full-screen dialog that slides up when it opens and slides down
 * before it closes. Rows come from AdapterListReporter, which reports back to this dialog. An
 * ADP_REQUEST_PERMISSION event carries a Bitmap, which is forwarded to the caller's callback, and
 * then the dialog closes.
 */
package com.weltaza.schedulefir.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.weltaza.fir.R;
import com.weltaza.schedulefir.adapter.AdapterListReporter;
import com.weltaza.schedulefir.model.ComponentDetail;
import com.weltaza.schedulefir.until.AdapterCallback;
import com.weltaza.schedulefir.until.Constants;

import java.util.ArrayList;

public class ReporterDialog extends Dialog implements View.OnClickListener, AdapterCallback {

    private Context context;
    private RecyclerView rvReporter;
    /**
     * Passed straight to AdapterListReporter, so the rows show whatever this list contains.
     */
    private ArrayList<ComponentDetail> listDetail;
    private AdapterListReporter adp;
    private ImageView ivBack;
    private LinearLayout llMain;
    private AdapterCallback adapterCallback;

    public ReporterDialog(Context context, ArrayList<ComponentDetail> listDetail, AdapterCallback adapterCallback) {
        super(context);
        this.context = context;
        this.listDetail = listDetail;
        this.adapterCallback = adapterCallback;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_reporter);
        getWindow().setBackgroundDrawable(context.getResources().getDrawable(R.color.transparent_white));
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        getWindow().setGravity(Gravity.CENTER);
        initUI();
    }

    private void initUI() {
        rvReporter = findViewById(R.id.rvReporter);
        ivBack = findViewById(R.id.ivBack);
        llMain = findViewById(R.id.llMain);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        rvReporter.setLayoutManager(layoutManager);
        rvReporter.setItemAnimator(new DefaultItemAnimator());
        Animation animation = AnimationUtils.loadAnimation(context, R.anim.anim_slide_up);
        // setAnimation attaches the slide-up to llMain so that it plays when the layout is first
        // drawn, which is as the dialog appears.
        llMain.setAnimation(animation);
        ivBack.setOnClickListener(this);
        setRvReporterAdp();
    }

    private void setRvReporterAdp() {
        adp = new AdapterListReporter(context, listDetail, this);
        rvReporter.setAdapter(adp);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivBack:
                // dismiss is deferred to onAnimationEnd so the slide-down can be seen; dismissing
                // here would remove the window before the animation plays.
                Animation a = AnimationUtils.loadAnimation(context, R.anim.anim_slide_down);
                a.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        dismiss();
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });
                llMain.startAnimation(a);
                break;
        }
    }

    @Override
    public void adpaterCallback(Object data, int requestCode, int position) {
        switch (requestCode){
            case Constants.ADP_REQUEST_PERMISSION:
                adapterCallback.adpaterCallback((Bitmap)data,Constants.ADP_REQUEST_PERMISSION, 0);
                this.dismiss();
                break;
        }

    }
}

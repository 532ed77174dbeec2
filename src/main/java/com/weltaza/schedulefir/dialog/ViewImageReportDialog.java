/*
 * Shows one bitmap full-screen in a title-less dialog with a transparent background. It is closed
 * by the close icon or the back key.
 */
package com.weltaza.schedulefir.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.weltaza.fir.R;

public class ViewImageReportDialog extends Dialog {

    private ImageView mImageView, ivClose;
    public ViewImageReportDialog(Context context, Bitmap bitmap) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_view_image_report);
        getWindow().setBackgroundDrawable(context.getResources().getDrawable(R.color.transparent_white));
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        ivClose = findViewById(R.id.ivClose);
        mImageView = findViewById(R.id.iv_photo);
        // The bitmap is shown exactly as passed in; this dialog does not scale it or keep any
        // other reference to it.
        mImageView.setImageBitmap(bitmap);
        // Tapping ivClose dismisses the dialog. Because cancelable is left at its default of true,
        // the back key also closes it.
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}

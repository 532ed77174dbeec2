/*
 * Full-screen, title-less dialog that shows the process layout over a transparent background.
 * setCancelable(false) stops the back key and outside taps from closing it, so its owner has to
 * call dismiss.
 */
package com.weltaza.schedulefir.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.ViewGroup;
import android.view.Window;

import com.weltaza.fir.R;

public class ProcessDialog extends Dialog {

    public ProcessDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_process);
        setCancelable(false);
        getWindow().setBackgroundDrawable(context.getResources().getDrawable(R.color.transparent_white));
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }
}

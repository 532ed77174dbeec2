/*
 * Shows a confirmation dialog for leaving the app, with title, message and button texts taken from
 * string resources. Only the positive button is wired to the caller's listener, while the cancel
 * button has a null handler and just closes the dialog.
 */
package com.weltaza.schedulefir.dialog;

import android.content.Context;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import com.weltaza.fir.R;

public class DialogManager {
    /**
     * dialogListener must be non-null by the time the positive button is pressed, because the
     * click handler calls it directly.
     */
    public static void showDialogExit(Context context, DialogListener dialogListener) {
        new AlertDialog.Builder(context)
                .setTitle(context.getString(R.string.exit_title))
                .setMessage(context.getString(R.string.exit_mes))
                .setNegativeButton(context.getString(R.string.btn_cancel), null)
                .setPositiveButton(context.getString(R.string.exit_submit), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The dialog itself is passed on so the listener can act on it;
                        // AlertDialog closes after a button click whatever the listener does.
                        dialogListener.onPositiveButtonClick(dialog);
                    }
                })
                .show();

    }

    public interface DialogListener {
        void onPositiveButtonClick(DialogInterface dialog);

        void onNegativeButtonClick(DialogInterface dialog);
    }
}

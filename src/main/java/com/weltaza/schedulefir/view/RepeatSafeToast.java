/*
 * Both show overloads end in the String one, which cancels the toast held in a static field and
 * keeps the new short toast in its place.
 */
package com.weltaza.schedulefir.view;

import android.content.Context;
import android.widget.Toast;

import com.weltaza.fir.R;

/**
 * A toast that replaces the one still showing instead of queueing behind it.
 */
public class RepeatSafeToast {
    private static Toast toast;

    public static void show(Context context, int resId) {
        // A null context, or a null message in the overload below, shows nothing and leaves the
        // previous toast alone.
        if (context != null) {
            show(context, context.getString(resId));
        }
    }

    public static void show(Context context, String message) {
        if (context == null || message == null) {
            return;
        }
        if (toast != null) {
            toast.cancel();
        }
        toast = Toast.makeText(context, message, Toast.LENGTH_SHORT);
        toast.show();
    }

    public static void showToastEmptyData(Context context) {
        show(context, R.string.msg_empty_data);
    }
}

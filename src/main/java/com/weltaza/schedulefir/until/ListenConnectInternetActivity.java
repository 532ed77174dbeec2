package com.weltaza.schedulefir.until;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Receives connectivity changes; MainActivity overrides onReceive to start Services.
 */
public class ListenConnectInternetActivity extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
    }
}

package com.weltaza.schedulefir.until;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.weltaza.fir.R;
import com.weltaza.schedulefir.helper.Prefs;

/**
 * Receives the class reminders that SettingFragment schedules: shows the coming class (extras
 * Course_Name and Location) and rings or vibrates as RemindAlarm does. Alarms set before the
 * reminders were switched off stay silent.
 */
public class AlarmNotificationReciever extends RemindAlarm {
    private static final String CHANNEL_ID = "class_reminders";
    private static final int NOTIFICATION_ID = 1;

    @Override
    public void onReceive(Context context, Intent intent) {
        if (Prefs.getValueOpenRemind() == 1) {
            NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            // RemindAlarm rings and vibrates, so the notification itself stays quiet.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                        context.getString(R.string.setting_remind), NotificationManager.IMPORTANCE_LOW));
            }
            manager.notify(NOTIFICATION_ID, new NotificationCompat.Builder(context, CHANNEL_ID)
                    .setSmallIcon(R.drawable.ic_notification)
                    .setContentTitle(context.getString(R.string.msg_class_soon, intent.getStringExtra("Course_Name")))
                    .setContentText(intent.getStringExtra("Location"))
                    .build());
        }
        super.onReceive(context, intent);
    }
}

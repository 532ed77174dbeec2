/*
 * Plays the default alarm ringtone and/or vibrates when the broadcast arrives, steered by two
 * Prefs values. Nothing happens unless the remind flag is 1; then set-mode 1 does both, 2 only
 * rings and 3 only vibrates.
 */
package com.weltaza.schedulefir.until;

import android.content.Context;
import android.content.Intent;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Vibrator;
import android.util.Log;

import androidx.legacy.content.WakefulBroadcastReceiver;

import com.weltaza.schedulefir.helper.Prefs;

public class RemindAlarm extends WakefulBroadcastReceiver {
    Vibrator vibrator;

    @Override
    public void onReceive(Context context, Intent intent) {
        if (Prefs.getValueOpenRemind() == 1){
            if (Prefs.getValueOpenSetRemind() == 1 || Prefs.getValueOpenSetRemind() == 2){
                Uri alarmUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_ALARM);
                Ringtone ringtone = RingtoneManager.getRingtone(context, alarmUri);
                ringtone.play();
                Log.v("RemindAlarm","Mở chuông");
            }

            if (Prefs.getValueOpenSetRemind() == 1 || Prefs.getValueOpenSetRemind()== 3){
                vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
                // Vibrates once for 2000 ms, two seconds, using the vibrator service looked up
                // from the given Context on each broadcast.
                vibrator.vibrate(2000);
            }
            Log.v("RemindAlarm","Started !");
        }else {
            Log.v("RemindAlarm","Stop nha !");
        }

    }

}

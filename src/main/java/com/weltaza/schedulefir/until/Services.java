package com.weltaza.schedulefir.until;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.weltaza.schedulefir.helper.ReportSender;
import com.weltaza.schedulefir.sqlite.FacilityIssueDatabase;

import java.util.ArrayList;
import java.util.List;

/**
 * Sends the reports kept offline in WR_FACILITY_ISSUE, in the order they were kept, one at a time.
 * Each is deleted once the server has taken it; one it has not taken stays kept for the next
 * connection. MainActivity starts this on every connectivity broadcast.
 */
public class Services extends Service implements ReportSender.Listener {
    /** The reports of the running round, or null between rounds. */
    private List<FacilityIssueDatabase> kept;

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A start during a round starts no second one, which would send the same reports twice.
        if (kept == null) {
            kept = new ArrayList<>(FacilityIssueDatabase.getAll(this));
            sendNext();
        }
        return START_NOT_STICKY;
    }

    private void sendNext() {
        if (kept.isEmpty()) {
            kept = null;
            stopSelf();
        } else {
            ReportSender.send(this, kept.get(0), false, this);
        }
    }

    @Override
    public void sent(String message) {
        FacilityIssueDatabase.deleteById(kept.remove(0).getIssueId());
        sendNext();
    }

    @Override
    public void failed(String message) {
        kept.remove(0);
        sendNext();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}

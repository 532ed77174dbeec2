package com.weltaza.schedulefir.until;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class Services extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}

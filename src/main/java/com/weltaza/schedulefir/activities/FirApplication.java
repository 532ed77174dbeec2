package com.weltaza.schedulefir.activities;

import android.app.Application;

import com.activeandroid.ActiveAndroid;

public class FirApplication extends Application {

    private static FirApplication fir;

    /**
     * Every construction replaces the shared instance that getInstance returns.
     */
    public FirApplication() {
        this.fir = this;
    }

    /**
     * The local database is opened here, before any screen reads it: LoginActivity clears the
     * stored schedule on its first start.
     */
    @Override
    public void onCreate() {
        super.onCreate();
        ActiveAndroid.initialize(this);
    }

    public static FirApplication getInstance() {
        if (fir == null) {
            fir = new FirApplication();
        }
        return fir;
    }

}

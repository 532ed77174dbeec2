package com.weltaza.schedulefir.activities;

import android.app.Application;

public class FirApplication extends Application {

    private static FirApplication fir;

    /**
     * Every construction replaces the shared instance that getInstance returns.
     */
    public FirApplication() {
        this.fir = this;
    }

    public static FirApplication getInstance() {
        if (fir == null) {
            fir = new FirApplication();
        }
        return fir;
    }

}

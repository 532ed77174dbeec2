// Stand-in for ActiveAndroid (not served by any registry): only the members this app calls, on Android's SQLite.
package com.activeandroid;

import android.content.Context;
import android.content.pm.PackageManager;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;

/**
 * Holds the one open database. The tables are created for the models listed in the manifest
 * meta-data AA_MODELS (comma-separated class names); initialize(Context) takes the database name
 * from the meta-data AA_DB_NAME. A second initialize for the same application is ignored; one for
 * another application (Robolectric makes a new one per test) closes the old database first.
 */
public final class ActiveAndroid {
    private static Context application;
    private static SQLiteDatabase database;

    private ActiveAndroid() {
    }

    public static synchronized void initialize(Context context) {
        open(context, readMetaData(context).getString("AA_DB_NAME"));
    }

    public static synchronized void initialize(Configuration configuration) {
        open(configuration.getContext(), configuration.getDatabaseName());
    }

    private static void open(Context context, String databaseName) {
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        if (app == application) {
            return;
        }
        if (database != null) {
            database.close();
            database = null;
        }
        String models = readMetaData(app).getString("AA_MODELS");
        if (models == null) {
            throw new IllegalStateException("The manifest has no AA_MODELS meta-data");
        }
        SQLiteDatabase db = app.openOrCreateDatabase(databaseName, Context.MODE_PRIVATE, null);
        try {
            for (String name : models.split(",")) {
                Class<?> type = Class.forName(name.trim(), false, ActiveAndroid.class.getClassLoader());
                db.execSQL(TableInfo.createTableSql(type.asSubclass(Model.class)));
            }
        } catch (ClassNotFoundException e) {
            db.close();
            throw new IllegalStateException("AA_MODELS names a missing class: " + e.getMessage(), e);
        }
        database = db;
        application = app;
    }

    private static Bundle readMetaData(Context context) {
        try {
            Bundle metaData = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData;
            return metaData != null ? metaData : new Bundle();
        } catch (PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The open database; null before initialize. */
    public static SQLiteDatabase getDatabase() {
        return database;
    }

    public static void beginTransaction() {
        database.beginTransaction();
    }

    public static void setTransactionSuccessful() {
        database.setTransactionSuccessful();
    }

    public static void endTransaction() {
        database.endTransaction();
    }

    public static void execSQL(String sql) {
        database.execSQL(sql);
    }
}

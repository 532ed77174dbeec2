/*
 * Opens the DB_FACILITY SQLite database at schema version 1 and hands table setup to one helper
 * object per table. The constructor stores those helpers in static fields, so the most recently
 * built MainSQLite supplies them and other code can reach them without a reference to it.
 */
package com.weltaza.schedulefir.sqlite;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class MainSQLite extends SQLiteOpenHelper {
    private final String TAG = this.getClass().getSimpleName();
    public static DatabaseFacility databaseFacility;
    public static DatabaseFacilityIssue databaseFacilityIssue;
    public static DatabaseFacilityComponentType databaseFacilityComponentType;
    public static DatabaseFacilityType databaseFacilityType;
    public static DatabaseFacilityRelationship databasefacilityRelationship;
    public static DatabaseUser databaseuser;

    public MainSQLite(Context context) {
        // SQLiteOpenHelper calls onCreate when the database file does not exist yet, and calls
        // onUpgrade only when this version number is raised above the stored one.
        super(context, "DB_FACILITY", null, 1);

        databaseFacility = new DatabaseFacility(this);
        databaseFacilityIssue = new DatabaseFacilityIssue(this);
        databaseFacilityComponentType = new DatabaseFacilityComponentType(this);
        databaseFacilityType = new DatabaseFacilityType(this);
        databasefacilityRelationship = new DatabaseFacilityRelationship(this);
        databaseuser= new DatabaseUser(this);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Every helper gets the same db, so all tables are created inside the transaction
        // SQLiteOpenHelper opens around onCreate.
        databaseFacilityType.onCreate(db);
        databaseFacility.onCreate(db);
        databaseFacilityComponentType.onCreate(db);
        databaseFacilityIssue.onCreate(db);
        databasefacilityRelationship.onCreate(db);
        databaseuser.onCreate(db);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // oldVersion and newVersion are ignored, so every helper's onUpgrade runs whichever
        // versions are involved.
        databaseFacility.onUpgrade(db);
        databaseFacilityType.onUpgrade(db);
        databaseFacilityComponentType.onUpgrade(db);
        databaseFacilityIssue.onUpgrade(db);
        databasefacilityRelationship.onUpgrade(db);
        databaseuser.onUpgrade(db);
    }
}

/*
 * Defines and rebuilds the SCHEDULE table with raw SQL for the SQLiteOpenHelper that owns it.
 * onCreate issues the CREATE TABLE, and onUpgrade drops the table and recreates it.
 */
package com.weltaza.schedulefir.sqlite.Schedule;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.weltaza.schedulefir.model.Schedule.Schedule;

import java.util.ArrayList;

public class DatabaseSchedule {
    private final String TAG = this.getClass().getSimpleName();
    private SQLiteOpenHelper dbHelper;
    private Schedule schedule;
    ArrayList<Schedule> scheduleList;

    public DatabaseSchedule(SQLiteOpenHelper dbHelper) {
        this.dbHelper = dbHelper;
    }

    public void onCreate(SQLiteDatabase db) {
        // CLASS_ID is the primary key, so a second row with the same class id is rejected. Without
        // IF NOT EXISTS, this statement must only run when the table is absent.
        db.execSQL("CREATE TABLE SCHEDULE ( CLASS_ID NUMERIC PRIMARY KEY , COURSE_NUMBER " +
                "NVARCHAR(255), COURSE_NAME NVARCHAR(255), CLASS_NAME NVARCHAR(255), FROM_DATE " +
                "DATE, THRU_DATE DATE, FACILITY_ID NVARCHAR(255), FACILITY_NAME NVARCHAR(255), " +
                "FACILITY_TYPE_NAME NVARCHAR(255), FACILITY_ROOT_NAME NVARCHAR(255), " +
                "INSTRUCTOR_ID_NUMBER VARCHAR(15), INSTRUCTOR_NAME NVARCHAR(255)," +
                "MODE_TYPE_ID NVARCHAR(255));");

        Log.i("tao xong schedule", "-----------------");
    }

    public void onUpgrade(SQLiteDatabase db) {
        // Dropping first lets onCreate run without meeting an existing table, but every stored
        // schedule row is lost on upgrade.
        db.execSQL("DROP TABLE IF EXISTS SCHEDULE");
        this.onCreate(db);
    }
}

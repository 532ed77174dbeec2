/*
 * Keeps the WR_FACILITY table of a SQLite database: creates and rebuilds it, writes Facility
 * objects into it singly or from lists, updates or deletes rows by FACILITY_ID, and reads rows
 * back as Facility objects. Except for onCreate and onUpgrade, which work on the database passed
 * in, every method opens the database through the SQLiteOpenHelper given to the constructor. Most
 * write methods catch exceptions and turn them into a false result or a log line. The two lookups
 * store their results in instance fields that each call overwrites.
 */
package com.weltaza.schedulefir.sqlite;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.weltaza.schedulefir.model.Facility;

import java.util.ArrayList;
import java.util.List;

public class DatabaseFacility {
    // LogCat tag
    private final String TAG = getClass().getSimpleName();

    private SQLiteOpenHelper dbHelper;

    /**
     * Set to a new list by each getAllDataFacility call, so lists returned earlier aren't changed
     * later.
     */
    ArrayList<Facility> facilityList;
    private Facility facility;


    public DatabaseFacility(SQLiteOpenHelper dbHelper) {
        this.dbHelper = dbHelper;

    }

    /**
     * FACILITY_ID is the primary key, so each id fits in one row; with no IF NOT EXISTS this
     * throws if the table already exists.
     */
    public void onCreate(SQLiteDatabase database) {
        database.execSQL("CREATE TABLE WR_FACILITY" +
                " ( FACILITY_ID NUMERIC PRIMARY KEY , " +
                        "FACILITY_NAME NVARCHAR(255), " +
                        "FACILITY_TYPE_NAME NVARCHAR(255), " +
                        "ROOT_FACILITY_ID NUMERIC, " +
                        "FACILITY_USAGE_STATUS NVARCHAR(100)" + ");");
        Log.i("tao thanh cong", "");
    }

    /**
     * Drops every stored row, then onCreate builds the empty table; the drop must come first or
     * CREATE TABLE would throw.
     */
    public void onUpgrade(SQLiteDatabase database) {
        database.execSQL("DROP TABLE IF EXISTS WR_FACILITY");
        onCreate(database);
    }

    // Phương thức insert data vào DB
    public boolean insertFacility(Facility facility) {
        // SQLiteDatabase.insert signals a rejected row, such as a repeated FACILITY_ID, by
        // returning -1 rather than throwing; that value isn't read, so true only means no
        // exception escaped.
        try {
            ContentValues values = new ContentValues();
            values.put("FACILITY_ID", facility.getFacilityId());
            values.put("FACILITY_NAME", facility.getFacilityName());
            values.put("FACILITY_TYPE_NAME", facility.getFacilityTypeName());
            values.put("ROOT_FACILITY_ID", facility.getRootFacilityId());
            values.put("FACILITY_USAGE_STATUS", facility.getFacilityUsageStatus());
            dbHelper.getWritableDatabase().insert("WR_FACILITY", null, values);

            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    // Phương thức insert list data vào DB
    public boolean insertAllListFacility(List<Facility> listFacility){
        // insertFacility catches its own errors, so a failed row neither stops the loop nor
        // changes the result; false comes from failures outside it, such as a null list. The two
        // timestamps bracket the loop in milliseconds.
        try{
            Log.d(TAG, "Start Time Facility: " + System.currentTimeMillis());

            int size = listFacility.size();
            for (int i = 0; i < size; i++) {
                insertFacility(listFacility.get(i));
            }
            Log.d(TAG, "End Time Facility: " + System.currentTimeMillis());
            Log.i(TAG, "insertAllListFacility: INSERT THÀNH CÔNG FACILITY");

            return true;
        } catch (Exception e){
            e.printStackTrace();
            return false;
        }
    }

    // Phương thức update data Facility
    public boolean updateFacility(Facility facility) {
        // FACILITY_ID is rewritten with the value it is matched on, so the key never changes; an
        // id with no stored row updates nothing and still returns true.
        try {
            ContentValues values = new ContentValues();
            values.put("FACILITY_ID", facility.getFacilityId());
            values.put("FACILITY_NAME", facility.getFacilityName());
            values.put("FACILITY_TYPE_NAME", facility.getFacilityTypeName());
            values.put("ROOT_FACILITY_ID", facility.getRootFacilityId());
            values.put("FACILITY_USAGE_STATUS", facility.getFacilityUsageStatus());

            dbHelper.getWritableDatabase().update("WR_FACILITY", values,
                    "FACILITY_ID =?", new String[] {
                            String.valueOf(facility.getFacilityId())
                    });

            return true;

        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    // Delete facility by id
    public  void deleteFacilityByID(Facility item)
    {
        dbHelper.getWritableDatabase().delete("WR_FACILITY",
                "FACILITY_ID = ?",
                new String[] { String.valueOf(item.getFacilityId()) });
        // The delete's errors reach the caller; after this close the helper reopens the database
        // on its next getWritableDatabase or getReadableDatabase call.
        dbHelper.getWritableDatabase().close();
    }

    // insert list data vào DB
    public void insertALL(ArrayList<Facility> list_Facility) {
        // Here execSQL throws on a rejected row, and the one catch sits outside the loop, so a
        // duplicate id at index 3 keeps rows 0 to 2, skips the rest, and leaves only a log line.
        try {

            Log.i("SIZE", "" + list_Facility.size());
            for (int i = 0; i < list_Facility.size(); i++) {
                String strINSERT = "INSERT INTO WR_FACILITY (" +
                        "'FACILITY_ID', " +
                        "'FACILITY_NAME', " +
                        "'FACILITY_TYPE_NAME', " +
                        "'ROOT_FACILITY_ID', " +
                        "'FACILITY_USAGE_STATUS') " +
                        "VALUES (?, ?, ?, ?, ?)";

                dbHelper.getWritableDatabase().execSQL(strINSERT, new Object[] {
                        list_Facility.get(i).getFacilityId(), list_Facility.get(i).getFacilityName(),
                        list_Facility.get(i).getFacilityTypeName(), list_Facility.get(i).getRootFacilityId(),
                        list_Facility.get(i).getFacilityUsageStatus()
                });

            }
        } catch (Exception e) {
            Log.d(TAG, "Error while trying post to database");
        }
    }

    // Delete All Facility
    public boolean deleteAllFacility() {
        try {
            // Removes all rows but keeps the table.
            dbHelper.getWritableDatabase().execSQL("DELETE FROM WR_FACILITY");

            Log.d(TAG, "Delete all facility WR_FACILITY success.");

            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return  false;
        }
    }

    // query db select all data from WR_FACILITY
    public ArrayList<Facility> getAllDataFacility() {
        // If a column read throws part way, the error is logged and the rows read so far are
        // returned.
        facilityList = new ArrayList<>();
        String selectQuery = "SELECT * FROM WR_FACILITY";
        Cursor c = dbHelper.getReadableDatabase().rawQuery(selectQuery, null);
        try {
            // looping through all rows and adding to list
            if (c.moveToFirst()) {
                do {
                    Facility facility = new Facility();
                    facility.setFacilityId(c.getInt(c.getColumnIndex("FACILITY_ID")));
                    facility.setFacilityName(c.getString(c.getColumnIndex("FACILITY_NAME")));
                    facility.setFacilityTypeName(c.getString(c.getColumnIndex("FACILITY_TYPE_NAME")));
                    facility.setRootFacilityId(c.getInt(c.getColumnIndex("ROOT_FACILITY_ID")));
                    facility.setFacilityUsageStatus(c.getString(c.getColumnIndex("FACILITY_USAGE_STATUS")));

                    // adding to component list
                    facilityList.add(facility);
                } while (c.moveToNext());
            }
        } catch (Exception e) {
            Log.d(TAG, "Error while trying to get posts from database");
        } finally {
            if (c != null && !c.isClosed()) {
                c.close();
            }
        }
        return facilityList;
    }

    // query db select data from WR_FACILITY by facility id
    public Facility getDataFacilityById(int intFacilityID) {

        // The id is bound as text, e.g. 42 becomes "42"; SQLite applies FACILITY_ID's NUMERIC
        // affinity before comparing, so it matches a stored 42.
        String whereClause = "FACILITY_ID = ?";
        String[] columns= {
                "FACILITY_ID",
                "FACILITY_NAME",
                "FACILITY_TYPE_NAME",
                "ROOT_FACILITY_ID",
                "FACILITY_USAGE_STATUS"
        };


        Cursor c = dbHelper.getReadableDatabase().query("WR_FACILITY",columns, whereClause,
                new String[] { String.valueOf(intFacilityID) }, null,null,null);
        // Reset so a miss returns null rather than the previous lookup's result.
        facility = null;
        try {
            // FACILITY_ID is the primary key, so the loop runs at most once.
            if (c.moveToFirst()) {
                do {
                    facility = new Facility();
                    facility.setFacilityId(c.getInt(c.getColumnIndex("FACILITY_ID")));
                    facility.setFacilityName(c.getString(c.getColumnIndex("FACILITY_NAME")));
                    facility.setFacilityTypeName(c.getString(c.getColumnIndex("FACILITY_TYPE_NAME")));
                    facility.setRootFacilityId(c.getInt(c.getColumnIndex("ROOT_FACILITY_ID")));
                    facility.setFacilityUsageStatus(c.getString(c.getColumnIndex("FACILITY_USAGE_STATUS")));

                } while (c.moveToNext());
            }
        } catch (Exception e) {
            Log.d(TAG, "Error while trying to get posts from database");
        } finally {
            if (c != null && !c.isClosed()) {
                c.close();
            }
        }

        return facility;
    }

    // check Facility trong DB có tồn tại không
    public boolean checkFacilityIsExists() {
        // True when the table holds any row at all; no particular facility is checked.
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        String checkQuery = "SELECT FACILITY_NAME"
                +" FROM WR_FACILITY";
        Cursor cursor = db.rawQuery(checkQuery, null);
        boolean exists = cursor.moveToFirst();
        cursor.close();
        if (exists) {
            return true;
        } else {
            return false;
        }
    }

}

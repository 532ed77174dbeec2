/*
 * Keeps the WR_FACILITY_COMPONENT_TYPE table of a SQLite database: creates and rebuilds it, stores
 * FacilityComponentType objects singly or from a list, updates or deletes rows by
 * FACILITY_COMPONENT_TYPE_ID, and reads rows back as objects. Every method but onCreate and
 * onUpgrade gets its database from the SQLiteOpenHelper given to the constructor. Only the bulk
 * delete and the two reads catch exceptions; the inserts, update, single delete and existence
 * check let them reach the caller. The single-row insert and delete close the database afterwards,
 * and the helper reopens it on the next call.
 */
package com.weltaza.schedulefir.sqlite;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.weltaza.schedulefir.model.FacilityComponentType;

import java.util.ArrayList;
import java.util.List;

public class DatabaseFacilityComponentType {
    // LogCat tag
    private final String TAG = getClass().getSimpleName();

    private SQLiteOpenHelper dbHelper;
    /**
     * Replaced by a new list on each getAllDataFacilityComponentType call.
     */
    private ArrayList<FacilityComponentType> facilityComponentTypeList;
    /**
     * Result of the latest getDataFacilityComponentById call.
     */
    private FacilityComponentType facilityComponentType;


    public DatabaseFacilityComponentType(SQLiteOpenHelper dbHelper) {
        this.dbHelper = dbHelper;
    }

    public void onCreate(SQLiteDatabase database) {
        // The primary key limits each id to one row; with no IF NOT EXISTS this throws if the
        // table already exists.
        database.execSQL("CREATE TABLE WR_FACILITY_COMPONENT_TYPE" +
                " ( FACILITY_COMPONENT_TYPE_ID NUMERIC PRIMARY KEY , " +
                        "FACILITY_COMPONENT_TYPE_NAME NVARCHAR(255), " +
                        "DESCRIPTION TEXT " + ");");
    }

    public void onUpgrade(SQLiteDatabase database) {
        // Drops all stored component types, then onCreate makes the empty table again.
        database.execSQL("DROP TABLE IF EXISTS WR_FACILITY_COMPONENT_TYPE");
        onCreate(database);
    }

    // Phương thức insert data vào DB
    public void insertFacilityComponentType(FacilityComponentType facilityComponentType) {
        // Exceptions reach the caller; a row SQLite rejects, such as a repeated id, makes insert
        // return -1, which isn't checked.
        ContentValues values = new ContentValues();
        values.put("FACILITY_COMPONENT_TYPE_ID", facilityComponentType.getFacilityComponentTypeId());
        values.put("FACILITY_COMPONENT_TYPE_NAME", facilityComponentType.getFacilityComponentTypeName());
        values.put("DESCRIPTION", facilityComponentType.getDescription());
        dbHelper.getWritableDatabase().insert("WR_FACILITY_COMPONENT_TYPE", null, values);
        // Closed after every row, so inserting a list of 50 types opens and closes the database 50
        // times.
        dbHelper.getWritableDatabase().close();
        Log.i("INSERT TO DB", "" + facilityComponentType.getFacilityComponentTypeId());
    }

    // Phương thức insert list data vào DB
    public void insertAllListFacilityComponentType(List<FacilityComponentType> componentTypes){
        // A null list is only logged; an empty one logs success without inserting. An exception
        // from a row ends the loop and reaches the caller, leaving earlier rows stored.
        if (componentTypes != null) {
            int size = componentTypes.size();
            for(int i = 0; i < size; i++) {
                insertFacilityComponentType(componentTypes.get(i));
            }
            Log.i(TAG, "Insert list Component Type success.");
        } else {
            Log.d(TAG, "List Component Type is null.");
        }
    }

    // Phương thức update data FacilityComponentType
    public int updateFacilityComponentType(FacilityComponentType facilityComponentType) {
        ContentValues values = new ContentValues();
        values.put("FACILITY_COMPONENT_TYPE_ID", facilityComponentType.getFacilityComponentTypeId());
        values.put("FACILITY_COMPONENT_TYPE_NAME", facilityComponentType.getFacilityComponentTypeName());
        values.put("DESCRIPTION", facilityComponentType.getDescription());

        // Returns the count of changed rows: 1 if the id is stored, 0 if not, since the id is the
        // primary key.
        return dbHelper.getWritableDatabase().update("WR_FACILITY_COMPONENT_TYPE", values,
                "FACILITY_COMPONENT_TYPE_ID =?", new String[] {
                        String.valueOf(facilityComponentType.getFacilityComponentTypeId())
                });
    }

    // Delete Facility Component Type
    public void deleteFacilityComponentByID(FacilityComponentType item) {
        // Errors reach the caller; the database is closed afterwards and reopened by the helper on
        // next use.
        dbHelper.getWritableDatabase().delete("WR_FACILITY_COMPONENT_TYPE",
                "FACILITY_COMPONENT_TYPE_ID = ?",
                new String[] { String.valueOf(item.getFacilityComponentTypeId()) });
        dbHelper.getWritableDatabase().close();
    }

    // Delete All Facility Component Type
    public boolean deleteAllFacilityComponentType() {
        try {
            // Removes every row but keeps the table; false means the statement threw.
            dbHelper.getWritableDatabase().execSQL("DELETE FROM WR_FACILITY_COMPONENT_TYPE");

            Log.d(TAG, "Delete all facility component type WR_FACILITY_COMPONENT_TYPE success.");

            return  true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    // query db select all data from WR_FACILITY_COMPONENT_TYPE
    public ArrayList<FacilityComponentType> getAllDataFacilityComponentType() {
        // If a read fails part way, the rows read so far are returned after a log line.
        facilityComponentTypeList = new ArrayList<>();
        String selectQuery = "SELECT * FROM WR_FACILITY_COMPONENT_TYPE";
        Cursor c = dbHelper.getReadableDatabase().rawQuery(selectQuery, null);
        try {
            // looping through all rows and adding to list
            if (c.moveToFirst()) {
                do {
                    FacilityComponentType componentType = new FacilityComponentType();
                    componentType.setFacilityComponentTypeId(c.getInt(c.getColumnIndex("FACILITY_COMPONENT_TYPE_ID")));
                    componentType.setFacilityComponentTypeName(c.getString(c.getColumnIndex("FACILITY_COMPONENT_TYPE_NAME")));
                    componentType.setDescription(c.getString(c.getColumnIndex("DESCRIPTION")));

                    // adding to component list
                    facilityComponentTypeList.add(componentType);
                } while (c.moveToNext());
            }
        } catch (Exception e) {
            Log.d(TAG, "Error while trying to get posts from database");
        } finally {
            if (c != null && !c.isClosed()) {
                c.close();
            }
        }
        return facilityComponentTypeList;
    }

    // query db select data from WR_FACILITY_COMPONENT_TYPE By id
    public FacilityComponentType getDataFacilityComponentById(int intFacilityComponentTypeID) {
        String whereClause = "FACILITY_COMPONENT_TYPE_ID = ?";
        String[] columns= {
                "FACILITY_COMPONENT_TYPE_ID",
                "FACILITY_COMPONENT_TYPE_NAME",
                "DESCRIPTION"
        };

        // The id is bound as text and compared after NUMERIC affinity conversion, so 5 matches a
        // stored 5.
        Cursor c = dbHelper.getReadableDatabase().query("WR_FACILITY_COMPONENT_TYPE",columns, whereClause,
                new String[] { String.valueOf(intFacilityComponentTypeID) }, null,null,null);
        // Reset so a miss returns null, not the previous lookup's result.
        facilityComponentType = null;
        try {
            if (c.moveToFirst()) {
                do {
                    FacilityComponentType componentType = new FacilityComponentType();
                    componentType.setFacilityComponentTypeId(c.getInt(c.getColumnIndex("FACILITY_COMPONENT_TYPE_ID")));
                    componentType.setFacilityComponentTypeName(c.getString(c.getColumnIndex("FACILITY_COMPONENT_TYPE_NAME")));
                    componentType.setDescription(c.getString(c.getColumnIndex("DESCRIPTION")));
                    // Assigned only after all three columns are read, so a failed read on the only
                    // row leaves null.
                    facilityComponentType = componentType;

                } while (c.moveToNext());
            }
        } catch (Exception e) {
            Log.d(TAG, "Error while trying to get posts from database");
        } finally {
            if (c != null && !c.isClosed()) {
                c.close();
            }
        }

        return facilityComponentType;
    }

    // check Facility Component Type trong DB có tồn tại không
    public boolean checkComponentTypeIsExists() {
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        String checkQuery = "SELECT FACILITY_COMPONENT_TYPE_NAME"
                +" FROM WR_FACILITY_COMPONENT_TYPE";
        Cursor cursor = db.rawQuery(checkQuery, null);
        // True when the table has at least one row, whatever its id.
        boolean exists = cursor.moveToFirst();
        cursor.close();
        if (exists) {
            return true;
        } else {
            return false;
        }
    }
}

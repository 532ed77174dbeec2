/*
 * Keeps the WR_FACILITY_TYPE_FACILITY_COMPONENT_TYPE_RELATIONSHIP table, whose rows link a
 * facility type to a component type with their names, a date range and a note. It creates and
 * drops the table, inserts relationship objects singly or from a list, empties it, and reads back
 * every row or the rows of one facility type. Every method but onCreate and onUpgrade gets its
 * database from the SQLiteOpenHelper given to the constructor. The table has no key, so inserting
 * the same pair twice stores two rows.
 */
package com.weltaza.schedulefir.sqlite;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.weltaza.schedulefir.model.FacilityTypeFacilityComponentTypeRelationship;

import java.util.ArrayList;
import java.util.List;

public class DatabaseFacilityRelationship {
    // LogCat tag
    private final String TAG = getClass().getSimpleName();

    /**
     * Source of the database for every call outside onCreate and onUpgrade.
     */
    private SQLiteOpenHelper dbHelper;

    /**
     * Replaced by each getAllDataFacilityRelationshipType call; getRelationshipId uses a local
     * list instead.
     */
    ArrayList<FacilityTypeFacilityComponentTypeRelationship> facilityRelationshipList;

    public DatabaseFacilityRelationship(SQLiteOpenHelper dbHelper) {
        this.dbHelper = dbHelper;
    }

    public void onCreate(SQLiteDatabase database) {
        // No primary key or unique constraint, so duplicate rows are accepted. SQLite gives any
        // declared type containing CHAR text affinity, so FROM_DATE and THRU_DATE hold text.
        database.execSQL("CREATE TABLE WR_FACILITY_TYPE_FACILITY_COMPONENT_TYPE_RELATIONSHIP" +
                " ( FACILITY_TYPE_ID NUMERIC, " +
                        "FACILITY_TYPE_NAME NVARCHAR(255), " +
                        "FACILITY_COMPONENT_TYPE_ID  NUMERIC, " +
                        "FACILITY_COMPONENT_TYPE_NAME NVARCHAR(255), " +
                        "FROM_DATE  NVACHAR(255), " +
                        "THRU_DATE  NVACHAR(255), " +
                        "NOTE TEXT " + "); ");
    }

    public void onUpgrade(SQLiteDatabase database) {
        // After this the table is absent until onCreate runs on the database.
        database.execSQL("DROP TABLE IF EXISTS WR_FACILITY_TYPE_FACILITY_COMPONENT_TYPE_RELATIONSHIP");
    }

    // Phương thức insert data vào DB
    public Boolean insertFacilityRelationship(FacilityTypeFacilityComponentTypeRelationship facilityRelationship) {
        try {
            // An exception, such as from a null argument, is printed and becomes false; a row
            // SQLite rejects makes insert return -1 instead, which isn't read.
            ContentValues values = new ContentValues();
            values.put("FACILITY_TYPE_ID", facilityRelationship.getFacilityTypeId());
            values.put("FACILITY_TYPE_NAME", facilityRelationship.getFacilityTypeName());
            values.put("FACILITY_COMPONENT_TYPE_ID", facilityRelationship.getFacilityComponentTypeId());
            values.put("FACILITY_COMPONENT_TYPE_NAME", facilityRelationship.getFacilityComponentTypeName());
            // A null date is stored as SQL NULL. NOTE is never written here, so new rows keep
            // NULL in it.
            values.put("FROM_DATE", facilityRelationship.getFromDate());
            values.put("THRU_DATE", facilityRelationship.getThruDate());
            dbHelper.getWritableDatabase().insert("WR_FACILITY_TYPE_FACILITY_COMPONENT_TYPE_RELATIONSHIP", null, values);
            // Closed after every row; the helper reopens it on the next call, so a list of 20
            // opens it 20 times.
            dbHelper.getWritableDatabase().close();
            Log.i("INSERT TO DB", "Facility Relationship Component");
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    // Phương thức insert list data vào DB
    public boolean insertAllFacilityRelationship(List<FacilityTypeFacilityComponentTypeRelationship> listFacilityRelationship) {
        try {
            // insertFacilityRelationship catches its own errors and its result is ignored, so this
            // returns true for any non-null list, even if every insert failed; a null list throws
            // here and gives false.
            int size = listFacilityRelationship.size();
            for (int i = 0; i < size; i++) {
                insertFacilityRelationship(listFacilityRelationship.get(i));
            }
            Log.i(TAG, "insertAllListFacilityComponentType: INSERT THÀNH CÔNG FACILITY RELATIONSHIP");

            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    // Delete All Facility relationship
    public boolean deleteAllFacilityRelationship() {
        try {
            // Empties the table without dropping it; false only if the statement throws.
            dbHelper.getWritableDatabase().execSQL("DELETE FROM WR_FACILITY_TYPE_FACILITY_COMPONENT_TYPE_RELATIONSHIP");

            Log.d(TAG, "Delete all facility type facility component type relationship WR_FACILITY_TYPE_FACILITY_COMPONENT_TYPE_RELATIONSHIP success.");

            return  true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    // query db select data from WR_FACILITY_TYPE_FACILITY_COMPONENT_TYPE_RELATIONSHIP by facility type id
    public ArrayList<FacilityTypeFacilityComponentTypeRelationship> getRelationshipId(int intFacilityTypeID){
        // A fresh local list per call, so lists returned earlier are untouched.
        ArrayList<FacilityTypeFacilityComponentTypeRelationship> relationshipList = new ArrayList<FacilityTypeFacilityComponentTypeRelationship>();

        String query = "SELECT * FROM WR_FACILITY_TYPE_FACILITY_COMPONENT_TYPE_RELATIONSHIP"
                + " WHERE FACILITY_TYPE_ID = ?";
        // The id is appended to an empty string, e.g. 3 becomes "3"; FACILITY_TYPE_ID's NUMERIC
        // affinity converts it before comparing, so it matches a stored 3.
        Cursor c = dbHelper.getReadableDatabase().rawQuery(query, new String[]{intFacilityTypeID + ""});

        // No match gives an empty list.
        if (c.moveToFirst()) {
            do {
                FacilityTypeFacilityComponentTypeRelationship facilityRelationship = new FacilityTypeFacilityComponentTypeRelationship();
                facilityRelationship.setFacilityTypeId(c.getInt(c.getColumnIndex("FACILITY_TYPE_ID")));
                facilityRelationship.setFacilityTypeName(c.getString(c.getColumnIndex("FACILITY_TYPE_NAME")));
                facilityRelationship.setFacilityComponentTypeId(c.getInt(c.getColumnIndex("FACILITY_COMPONENT_TYPE_ID")));
                facilityRelationship.setFacilityComponentTypeName(c.getString(c.getColumnIndex("FACILITY_COMPONENT_TYPE_NAME")));
                facilityRelationship.setFromDate(c.getString(c.getColumnIndex("FROM_DATE")));
                facilityRelationship.setThruDate(c.getString(c.getColumnIndex("THRU_DATE")));
                facilityRelationship.setNote(c.getString(c.getColumnIndex("NOTE")));
                relationshipList.add(facilityRelationship);
            } while (c.moveToNext());
        }
        // The cursor is closed before the list is returned; the method has no catch, so a failing
        // column read reaches the caller.
        c.close();
        return  relationshipList;
    }

    // query db select data from WR_FACILITY_TYPE_FACILITY_COMPONENT_TYPE_RELATIONSHIP
    public ArrayList<FacilityTypeFacilityComponentTypeRelationship> getAllDataFacilityRelationshipType() {
        // If a column read throws, the error is logged and the rows read so far are returned.
        facilityRelationshipList = new ArrayList<>();
        String selectQuery = "SELECT * FROM WR_FACILITY_TYPE_FACILITY_COMPONENT_TYPE_RELATIONSHIP";
        Cursor c = dbHelper.getReadableDatabase().rawQuery(selectQuery, null);
        try {
            // looping through all rows and adding to list
            if (c.moveToFirst()) {
                do {
                    FacilityTypeFacilityComponentTypeRelationship facilityRelationship = new FacilityTypeFacilityComponentTypeRelationship();
                    facilityRelationship.setFacilityTypeId(c.getInt(c.getColumnIndex("FACILITY_TYPE_ID")));
                    facilityRelationship.setFacilityTypeName(c.getString(c.getColumnIndex("FACILITY_TYPE_NAME")));
                    facilityRelationship.setFacilityComponentTypeId(c.getInt(c.getColumnIndex("FACILITY_COMPONENT_TYPE_ID")));
                    facilityRelationship.setFacilityComponentTypeName(c.getString(c.getColumnIndex("FACILITY_COMPONENT_TYPE_NAME")));
                    facilityRelationship.setFromDate(c.getString(c.getColumnIndex("FROM_DATE")));
                    facilityRelationship.setThruDate(c.getString(c.getColumnIndex("THRU_DATE")));
                    facilityRelationship.setNote(c.getString(c.getColumnIndex("NOTE")));


                    // adding to component list
                    facilityRelationshipList.add(facilityRelationship);
                } while (c.moveToNext());
            }
        } catch (Exception e) {
            Log.d(TAG, "Error while trying to get posts from database");
        } finally {
            // Closes the cursor whether or not reading failed.
            if (c != null && !c.isClosed()) {
                c.close();
            }
        }
        return facilityRelationshipList;
    }

    // check Facility Relationship trong DB có tồn tại không
    public boolean checkFacilityRelationshipIsExists() {
        // True when any relationship row exists, regardless of facility type.
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        String checkQuery = "SELECT FACILITY_TYPE_ID"
                +" FROM WR_FACILITY_TYPE_FACILITY_COMPONENT_TYPE_RELATIONSHIP";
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

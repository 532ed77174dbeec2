/*
 * Stores facility types in the WR_FACILITY_TYPE SQLite table through a shared SQLiteOpenHelper,
 * asking it for a readable or writable database on every call. The owning helper is expected to
 * forward its own create and upgrade callbacks to onCreate and onUpgrade, which build or rebuild
 * the table. Writes map a FacilityType's id, name and description onto the three columns. Reads
 * walk a cursor back into FacilityType objects and close it in finally blocks. The fields
 * facilityType and facilityTypeList are overwritten by the lookups that fill them, so they hold
 * only the most recent result.
 */
package com.weltaza.schedulefir.sqlite;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.weltaza.schedulefir.model.FacilityType;

import java.util.ArrayList;
import java.util.List;

public class DatabaseFacilityType {

    private final String TAG = getClass().getSimpleName();
    private SQLiteOpenHelper dbHelper;
    /**
     * Reused as the result holder by getDataFacilityTypeById, which resets it to null at the start
     * of each call.
     */
    private FacilityType facilityType;

    public DatabaseFacilityType(SQLiteOpenHelper dbHelper) {
        this.dbHelper = dbHelper;
    }

    public void onCreate(SQLiteDatabase db) {
        // FACILITY_TYPE_ID is a NUMERIC primary key, so a second row with the same id is rejected
        // and insertFacilityType then returns false.
        db.execSQL("CREATE TABLE WR_FACILITY_TYPE ( FACILITY_TYPE_ID NUMERIC PRIMARY KEY " +
                ", FACILITY_TYPE_NAME NVARCHAR(255), DESCRIPTION TEXT );");
        Log.i("tao xong facility type", "-----------------");
    }

    public void onUpgrade(SQLiteDatabase db) {
        // Dropping before recreating discards every stored facility type, so the data must be
        // reloaded after an upgrade.
        db.execSQL("DROP TABLE IF EXISTS WR_FACILITY_TYPE");
        onCreate(db);
    }

    //them thong tin
    public boolean insertFacilityType(FacilityType facilityType) {
        // Any exception, including one from getWritableDatabase, is printed and turned into false.
        try {
            ContentValues values = new ContentValues();
            values.put("FACILITY_TYPE_ID", facilityType.getFacilityTypeId());
            values.put("FACILITY_TYPE_NAME", facilityType.getFacilityTypeName());
            values.put("DESCRIPTION", facilityType.getDescription());
            // SQLiteDatabase.insert returns -1 for a rejected row, such as a duplicate
            // FACILITY_TYPE_ID, instead of throwing. In that case this method returns false.
            long rowId = dbHelper.getWritableDatabase().insert("WR_FACILITY_TYPE", null, values);
            Log.i("INSERT TO DB", "Facility type");
            return rowId != -1;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    public boolean insertAllListFacilityType(List<FacilityType> facilityTypes) {
        try {
            // The result reflects only whether the loop itself threw, because each row's boolean
            // from insertFacilityType is not consulted. Rows rejected as duplicates therefore
            // still end in true. An empty list inserts nothing and returns true, and a null list
            // throws inside the try and returns false.
            for (int i = 0, size = facilityTypes.size(); i < size; i++) {
                insertFacilityType(facilityTypes.get(i));
            }
            Log.i(TAG, "insertAllListFacilityType: INSERT THÀNH CÔNG");
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    //cap nhap thong tin
    public boolean updateFacilityType(FacilityType facilityType) {
        try {
            ContentValues values = new ContentValues();
            values.put("FACILITY_TYPE_ID", facilityType.getFacilityTypeId());
            values.put("FACILITY_TYPE_NAME", facilityType.getFacilityTypeName());
            values.put("DESCRIPTION", facilityType.getDescription());
            // The count of changed rows from update is discarded, so true means only that no
            // exception occurred, even when no row has this id. The id is also written into the
            // values, which leaves it unchanged on the matched row.
            dbHelper.getWritableDatabase().update("WR_FACILITY_TYPE", values, "FACILITY_TYPE_ID =?",
                    new String[]{String.valueOf(facilityType.getFacilityTypeId())});
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    public void deleteFacilityTypeByID(FacilityType facilityType){
        // Unlike the other writers, this delete is not wrapped in a try, so its errors reach the
        // caller. The helper's database is closed right after the delete.
        dbHelper.getWritableDatabase().delete("WR_FACILITY_TYPE","FACILITY_TYPE_ID = ?",
                new String[]{String.valueOf(facilityType.getFacilityTypeId())});
        dbHelper.getWritableDatabase().close();
    }

    public boolean deleteAllFacilityType() {
        try {
            // Empties the table but keeps its schema, unlike onUpgrade, which drops and rebuilds
            // it.
            dbHelper.getWritableDatabase().execSQL("DELETE FROM WR_FACILITY_TYPE");
            Log.d(TAG, "Delete all facility type WR_FACILITY_TYPE success.");
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    ArrayList<FacilityType> facilityTypeList;

    public ArrayList<FacilityType> getAllDataFacilityType() {
        // A fresh list is built on each call and also kept in the field. A failure mid-read is
        // only logged, so callers get the rows read so far, or an empty list.
        facilityTypeList = new ArrayList<>();
        Cursor cursor = dbHelper.getReadableDatabase().rawQuery("SELECT * FROM WR_FACILITY_TYPE", null);
        try {
            if (cursor.moveToFirst()) {
                do {
                    FacilityType facilityType = new FacilityType();

                    // Column positions are looked up by name, so the column order returned by
                    // SELECT * does not matter.
                    facilityType.setFacilityTypeId(cursor.getInt(cursor.getColumnIndex("FACILITY_TYPE_ID")));
                    facilityType.setFacilityTypeName(cursor.getString(cursor.getColumnIndex("FACILITY_TYPE_NAME")));
                    facilityType.setDescription(cursor.getString(cursor.getColumnIndex("DESCRIPTION")));
                    facilityTypeList.add(facilityType);
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            Log.d(TAG, "Error while trying to get posts from database");
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }
        return facilityTypeList;
    }

    public FacilityType getDataFacilityTypeById(int id) {
        String[] colums = {"FACILITY_TYPE_ID",
                "FACILITY_TYPE_NAME",
                "DESCRIPTION",
        };

        Cursor cursor = dbHelper.getReadableDatabase().query("WR_FACILITY_TYPE", colums, "FACILITY_TYPE_ID = ?",
                new String[]{String.valueOf(id)}, null, null, null);
        // Reset so that a missing id yields null rather than the previous lookup's result.
        facilityType = null;
        try {
            if (cursor.moveToFirst()) {
                // FACILITY_TYPE_ID is the primary key, so at most one row matches. If the loop ran
                // more than once, the last row would win.
                do {
                    facilityType = new FacilityType();

                    facilityType.setFacilityTypeId(cursor.getInt(cursor.getColumnIndex("FACILITY_TYPE_ID")));
                    facilityType.setFacilityTypeName(cursor.getString(cursor.getColumnIndex("FACILITY_TYPE_NAME")));
                    facilityType.setDescription(cursor.getString(cursor.getColumnIndex("DESCRIPTION")));

                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            Log.d(TAG, "Error while trying to get posts from database");
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }
        return facilityType;
    }

    public int getTypeIdRoom(String name) {
        // Looks up by exact name. When several rows share that name, the first one the cursor
        // returns is used.
        Cursor cursor = dbHelper.getReadableDatabase().rawQuery("SELECT FACILITY_TYPE_ID FROM " +
                "WR_FACILITY_TYPE WHERE FACILITY_TYPE_NAME = ?", new String[]{name});
        // There is no catch here, so query errors reach the caller, but the finally block still
        // closes the cursor.
        try {
            if (cursor.moveToFirst()) {
                return cursor.getInt(cursor.getColumnIndex("FACILITY_TYPE_ID"));
            }
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }
        // A return of 0 signals no match, so a stored id of 0 cannot be told apart from a missing
        // name.
        return 0;
    }

    public boolean checkFacilityTypeIsExists(){
        Cursor cursor = dbHelper.getReadableDatabase().rawQuery("SELECT FACILITY_TYPE_NAME FROM " +
                "WR_FACILITY_TYPE", null);
        try {
            // Returns true when the table holds at least one row, fetching only the first row to
            // decide.
            if (cursor.moveToFirst()){
                return true;
            }
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }
        return false;
    }
}

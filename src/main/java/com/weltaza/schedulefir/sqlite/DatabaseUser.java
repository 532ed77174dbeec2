/*
 * Keeps user profile rows in the WR_USER SQLite table, keyed by USER_ID_NUMBER, through a shared
 * SQLiteOpenHelper. onCreate and onUpgrade build or rebuild the table, and the write methods map
 * each User getter onto one column. insertUser and deleteUserByID close the database after their
 * statement, while updateUser and deleteAllUser leave it open.
 */
package com.weltaza.schedulefir.sqlite;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.weltaza.schedulefir.model.User;

public class DatabaseUser {
    private final String TAG = getClass().getSimpleName();
    private SQLiteOpenHelper dbHelper;

    public DatabaseUser(SQLiteOpenHelper dbHelper) {
        this.dbHelper = dbHelper;
    }

    public void onCreate(SQLiteDatabase db) {
        // USER_ID_NUMBER is a VARCHAR primary key, so ids are compared as text and a duplicate
        // insert is rejected.
        db.execSQL("CREATE TABLE WR_USER ( USER_ID_NUMBER VARCHAR(15) PRIMARY KEY" +
                ", CURRENT_LAST_NAME NVARCHAR(50)" +
                ", CURRENT_FIRST_NAME NVARCHAR(50)" +
                ", CURRENT_MIDDLE_NAME NVARCHAR(50)" +
                ", CURRENT_PERSONAL_TITLE NVARCHAR(255)" +
                ", CURRENT_CUFFIX NVARCHAR(50)" +
                ", CURRENT_NICKNAME NVARCHAR(50)" +
                ", BIRTH_DATE DATETIME" +
                ", BIRTH_PLACE NVARCHAR(100) );");
    }

    public void onUpgrade(SQLiteDatabase db) {
        // Dropping the table loses every stored user before onCreate rebuilds it empty.
        db.execSQL(" DROP TABLE IF EXISTS WR_USER");
        onCreate(db);
    }

    // them thong tin user
    public void insertUser(User user) {

        // There is no try/catch, so errors from getWritableDatabase propagate. A constraint
        // failure inside insert is reported only through its -1 return, which this method does not
        // pass on.
        ContentValues values = new ContentValues();
        values.put("USER_ID_NUMBER", user.getUserIdNumber());
        values.put("CURRENT_LAST_NAME", user.getCurrentLastName());
        values.put("CURRENT_FIRST_NAME", user.getCurrentFirstName());
        values.put("CURRENT_MIDDLE_NAME", user.getCurrentMiddleName());
        values.put("CURRENT_PERSONAL_TITLE", user.getCurrentPersonalTitle());
        values.put("CURRENT_CUFFIX", user.getCurrentSuffix());
        values.put("CURRENT_NICKNAME", user.getCurrentNickName());
        // A null birth date is stored as SQL NULL.
        values.put("BIRTH_DATE", user.getBirthDate());
        values.put("BIRTH_PLACE", user.getBirthPlace());
        dbHelper.getWritableDatabase().insert("WR_USER", null, values);
        // Closes the database right after the insert.
        dbHelper.getWritableDatabase().close();
        Log.i("INSERT TO DB", " user");

    }

    // cap nhap thong tin user
    public int updateUser(User user) {
        ContentValues values = new ContentValues();
        values.put("USER_ID_NUMBER", user.getUserIdNumber());
        values.put("CURRENT_LAST_NAME", user.getCurrentLastName());
        values.put("CURRENT_FIRST_NAME", user.getCurrentFirstName());
        values.put("CURRENT_MIDDLE_NAME", user.getCurrentMiddleName());
        values.put("CURRENT_PERSONAL_TITLE", user.getCurrentPersonalTitle());
        values.put("CURRENT_CUFFIX", user.getCurrentSuffix());
        values.put("CURRENT_NICKNAME", user.getCurrentNickName());
        values.put("BIRTH_DATE", user.getBirthDate());
        values.put("BIRTH_PLACE", user.getBirthPlace());
        // Returns the count of rows changed: 1 when the id exists and 0 when it does not, since
        // the id is the primary key.
        return dbHelper.getWritableDatabase().update("WR_USER", values, "USER_ID_NUMBER =?",
                new String[]{String.valueOf(user.getUserIdNumber())});
    }

    //dele user by id
    public void deleteUserByID(User user) {
        // Deletes by primary key, so at most one row is removed. The count returned by delete is
        // discarded, and the database is then closed.
        dbHelper.getWritableDatabase().delete("WR_USER", "USER_ID_NUMBER = ?",
                new String[]{String.valueOf(user.getUserIdNumber())});
        dbHelper.getWritableDatabase().close();
    }

    public boolean deleteAllUser() {
        try {
            // Removes all rows but keeps the table, and any exception becomes false.
            dbHelper.getWritableDatabase().execSQL("DELETE FROM WR_USER");
            Log.d(TAG, "Delete all User WR_USER success.");
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

}

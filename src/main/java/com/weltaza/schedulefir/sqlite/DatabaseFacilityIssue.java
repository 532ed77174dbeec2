/*
 * Stores FacilityIssue objects in one SQLite table, WR_FACILITY_ISSUE, whose 51 columns hold the
 * issue header fields followed by five fixed slots of eight component columns each. The caller
 * supplies the SQLiteOpenHelper; onCreate and onUpgrade act on the database handle passed to them,
 * while the insert, update, delete and read methods ask the helper for a database on every call.
 * Writes copy each getter of a FacilityIssue into ContentValues under the matching column name,
 * and three read methods turn rows back into objects, two through the 51-argument constructor
 * after parsing numbers from text and one through setters and getInt. insertFacilityIssue and
 * deleteFacilityIssueByID close the helper's database when done while the others leave it open, so
 * a later call reopens it through getWritableDatabase or getReadableDatabase. The fields
 * facilityIssue and facilityIssueList are overwritten by the two constructor-based read methods
 * and keep their latest results between calls.
 */
package com.weltaza.schedulefir.sqlite;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.weltaza.schedulefir.model.FacilityIssue;

import java.util.ArrayList;
import java.util.List;

/**
 * Every column name is written out as a string literal in each method, so a renamed or added
 * column has to be changed in onCreate, in both write methods, in both columns arrays, in every
 * getColumnIndex call and in getAllData alike.
 */
public class DatabaseFacilityIssue
{
    /**
     * Instance tag built from the runtime class's simple name; in this class only
     * deleteAllFacilityIssue logs with it, and the other log calls pass literal tags.
     */
    private final String TAG = this.getClass().getSimpleName();
    /**
     * Supplied by the caller and never replaced. Methods ask it for a database on each call
     * instead of holding one, which is what lets insertFacilityIssue and deleteFacilityIssueByID
     * close the connection without breaking the next call, since the helper opens a new one on
     * demand.
     */
    private SQLiteOpenHelper dbHelper;
    /**
     * Result slot of getDataFacilityIssueById: set to null at the start of each lookup and then to
     * the matched row, so after a call it holds the same object that was returned. The parameters
     * and the local in getAllData that share this name shadow it and never touch it.
     */
    FacilityIssue facilityIssue;
    /**
     * Result slot of getAllFacilityIssue. Each call points it at a new list and returns that same
     * list object, so a list returned earlier is not cleared by a later call but is no longer what
     * the field refers to.
     */
    ArrayList<FacilityIssue> facilityIssueList;

    /**
     * Only stores the helper; no database is opened here, so constructing the object does no I/O
     * and the table need not exist yet.
     */
    public DatabaseFacilityIssue(SQLiteOpenHelper dbHelper) {
        this.dbHelper = dbHelper;
    }

    /**
     * Works on the handle passed in rather than on dbHelper, which suits being called from an
     * SQLiteOpenHelper callback that hands over the database being created. The plain CREATE TABLE
     * has no IF NOT EXISTS clause, so calling it on a database that already has WR_FACILITY_ISSUE
     * throws a SQLiteException; onUpgrade avoids this by dropping first.
     */
    public void onCreate(SQLiteDatabase db) {
        Log.i("create table", "thiết bị hỏng");
        // Column layout, numbered 1 to 51 below: 11 header columns, then five slots of eight
        // columns (component type id, type name, report, status, resolver id number, resolved
        // date-time, resolver's note, picture), so slot n spans columns 12 + 8(n-1) to 19 +
        // 8(n-1); slot 5, for example, spans 44 to 51. SQLite gives NVARCHAR and VARCHAR columns
        // TEXT affinity without enforcing the declared lengths, and NUMERIC columns turn
        // numeric-looking text into numbers when storing it.
        db.execSQL("CREATE TABLE " + "WR_FACILITY_ISSUE" + " ( " +
                //1.
                "FACILITY_ISSUE_ID  NUMERIC PRIMARY KEY, " +
                //2.
                "FACILITY_ISSUE_CASE_NUMBER NUMERIC, " +
                //3.
                "SAME_FACILITY_ISSUE_ID NUMERIC, " +
                //4.
                "SAME_FACILITY_ISSUE_CASE_NUMBER NUMERIC, " +
                //5.
                "FACILITY_ISSUE_REPORT_DATETIME NVARCHAR(255), " +
                //6.
                "FACILITY_ISSUE_STATUS NVARCHAR(250), " +
                //7.
                "INSTRUCTOR_ID_NUMBER VARCHAR(15), " +
                //8.
                "STUDENT_ID_NUMBER VARCHAR(15), " +
                //9.
                "FACILITY_ID NUMERIC, " +
                //10.
                "FACILITY_NAME NVARCHAR(255), " +
                //11.
                "FACILITY_TYPE_NAME NVARCHAR(100), " +
                //12.
                "FACILITY_COMPONENT_TYPE_ID_1 NUMERIC, " +
                //13.
                "FACILITY_COMPONENT_TYPE_NAME_1 NVARCHAR(255), " +
                //14.
                "FACILITY_COMPONENT_ISSUE_REPORT_1 TEXT, " +
                //15.
                "FACILITY_COMPONENT_ISSUE_STATUS_1 NVARCHAR(250), " +
                //16.
                "FACILITY_ISSUE_RESOLVED_ID_NUMBER_1 VARCHAR(15), " +
                //17.
                "FACILITY_ISSUE_RESOLVED_DATETIME_1 NVARCHAR(255), " +
                //18.
                "FACILITY_ISSUE_RESOLVERS_NOTE_1 TEXT, " +
                //19.
                "FACILITY_COMPONENT_ISSUE_PICTURE_1 VARCHAR(255), " +
                //20.
                "FACILITY_COMPONENT_TYPE_ID_2 NUMERIC, " +
                //21.
                "FACILITY_COMPONENT_TYPE_NAME_2 NVARCHAR(255), " +
                //22.
                "FACILITY_COMPONENT_ISSUE_REPORT_2 TEXT, " +
                //23.
                "FACILITY_COMPONENT_ISSUE_STATUS_2 NVARCHAR(250), " +
                //24.
                "FACILITY_ISSUE_RESOLVED_ID_NUMBER_2 VARCHAR(15), " +
                //25.
                "FACILITY_ISSUE_RESOLVED_DATETIME_2 NVARCHAR(255), " +
                //26.
                "FACILITY_ISSUE_RESOLVERS_NOTE_2 TEXT, " +
                //27.
                "FACILITY_COMPONENT_ISSUE_PICTURE_2 VARCHAR(255), " +
                //28.
                "FACILITY_COMPONENT_TYPE_ID_3 NUMERIC, " +
                //29.
                "FACILITY_COMPONENT_TYPE_NAME_3 NVARCHAR(255), " +
                //30.
                "FACILITY_COMPONENT_ISSUE_REPORT_3 TEXT, " +
                //31.
                "FACILITY_COMPONENT_ISSUE_STATUS_3 NVARCHAR(250), " +
                //32.
                "FACILITY_ISSUE_RESOLVED_ID_NUMBER_3 VARCHAR(15), " +
                //33.
                "FACILITY_ISSUE_RESOLVED_DATETIME_3 NVARCHAR(255), " +
                //34.
                "FACILITY_ISSUE_RESOLVERS_NOTE_3 TEXT, " +
                //35.
                "FACILITY_COMPONENT_ISSUE_PICTURE_3 VARCHAR(255), " +
                //36.
                "FACILITY_COMPONENT_TYPE_ID_4 NUMERIC, " +
                //37.
                "FACILITY_COMPONENT_TYPE_NAME_4 NVARCHAR(255), " +
                //38.
                "FACILITY_COMPONENT_ISSUE_REPORT_4 TEXT, " +
                //39.
                "FACILITY_COMPONENT_ISSUE_STATUS_4 NVARCHAR(250), " +
                //40.
                "FACILITY_ISSUE_RESOLVED_ID_NUMBER_4 VARCHAR(15), " +
                //41.
                "FACILITY_ISSUE_RESOLVED_DATETIME_4 NVARCHAR(255), " +
                //42.
                "FACILITY_ISSUE_RESOLVERS_NOTE_4 TEXT, " +
                //43.
                "FACILITY_COMPONENT_ISSUE_PICTURE_4 VARCHAR(255), " +
                //44.
                "FACILITY_COMPONENT_TYPE_ID_5 NUMERIC, " +
                //45.
                "FACILITY_COMPONENT_TYPE_NAME_5 NVARCHAR(255), " +
                //46.
                "FACILITY_COMPONENT_ISSUE_REPORT_5 TEXT, " +
                //47.
                "FACILITY_COMPONENT_ISSUE_STATUS_5 NVARCHAR(250), " +
                //48.
                "FACILITY_ISSUE_RESOLVED_ID_NUMBER_5 VARCHAR(15), " +
                //49.
                "FACILITY_ISSUE_RESOLVED_DATETIME_5 NVARCHAR(255), " +
                //50.
                "FACILITY_ISSUE_RESOLVERS_NOTE_5 TEXT, " +
                //51.
                "FACILITY_COMPONENT_ISSUE_PICTURE_5 VARCHAR(255)" +
                " );");
        // Reached only after execSQL returns, since a failed statement throws before this line.
        Log.i("CREATE TABLE", "FACILITY ISSUE ");
    }

    /**
     * Recreates the table from scratch, so every stored issue is lost whatever the old and new
     * schema versions are; the method receives no version numbers to tell them apart.
     */
    public void onUpgrade(SQLiteDatabase db) {

        // The drop must come before onCreate, whose CREATE TABLE would otherwise hit the existing
        // table; IF EXISTS lets this also run on a database where the table was never created.
        db.execSQL("DROP TABLE IF EXISTS " + "WR_FACILITY_ISSUE");
        // Reuses the same handle and the same schema text, so after an upgrade the table matches a
        // freshly created one exactly.
        onCreate(db);
    }

    //------------ insert value to table WR_FACILITY_ISSUE --------------------------//
    public void insertFacilityIssue(FacilityIssue facilityIssue) {
        // One ContentValues entry per column, keyed by the column names from onCreate; SQLite
        // matches column names without regard to case, but a key naming a column that does not
        // exist makes the insert fail. Values are taken from the getters as they are, with no
        // validation or defaults added here.
        ContentValues values = new ContentValues();
        // The primary key comes from the object itself and the table does not generate one, so the
        // caller must supply an ID not already stored.
        values.put("FACILITY_ISSUE_ID ", facilityIssue.getFacilityIssueId());
        values.put("FACILITY_ISSUE_CASE_NUMBER", facilityIssue.getFacilityIssueCaseNumber());
        values.put("SAME_FACILITY_ISSUE_ID", facilityIssue.getSameFacilityIssueId());
        values.put("SAME_FACILITY_ISSUE_CASE_NUMBER", facilityIssue.getSameFacilityIssueCaseNumber());
        // A null date-time is stored as SQL NULL, here and in the resolved date-time columns below.
        values.put("FACILITY_ISSUE_REPORT_DATETIME", facilityIssue.getFacilityIssueReportDatetime());
        // Status text is stored as given; nothing here restricts it to a fixed set of values.
        values.put("FACILITY_ISSUE_STATUS", facilityIssue.getFacilityIssueStatus());
        values.put("INSTRUCTOR_ID_NUMBER", facilityIssue.getInstructorIdNumber());
        values.put("INSTRUCTOR_ID_NUMBER", facilityIssue.getInstructorIdNumber());
        values.put("STUDENT_ID_NUMBER", facilityIssue.getStudentIdNumber());
        // FACILITY_ID, FACILITY_NAME and FACILITY_TYPE_NAME are all written from the issue object,
        // so the row keeps its own copy of the facility's name and type instead of looking them up
        // from the id.
        values.put("FACILITY_ID", facilityIssue.getFacilityId());
        values.put("FACILITY_NAME", facilityIssue.getFacilityName());
        values.put("FACILITY_TYPE_NAME", facilityIssue.getFacilityTypeName());
        // Slot 1 of five. All five slots are written on every insert whether or not the object
        // uses them, so an unused slot stores whatever its getters return.
        values.put("FACILITY_COMPONENT_TYPE_ID_1", facilityIssue.getFacilityComponentTypeId1());
        values.put("FACILITY_COMPONENT_TYPE_NAME_1", facilityIssue.getFacilityComponentTypeName1());
        values.put("FACILITY_COMPONENT_ISSUE_REPORT_1", facilityIssue.getFacilityComponentIssueReport1());
        values.put("FACILITY_COMPONENT_ISSUE_STATUS_1", facilityIssue.getFacilityComponentIssueStatus1());
        // Resolver id, resolved date-time and resolver's note make up the resolution part of the
        // slot; they are written even while the slot is unresolved, taking whatever the getters
        // hold.
        values.put("FACILITY_ISSUE_RESOLVED_ID_NUMBER_1", facilityIssue.getFacilityIssueResolverIdNumber1 ());
        values.put("FACILITY_ISSUE_RESOLVED_DATETIME_1", facilityIssue.getFacilityIssueResolvedDatetime1 ());
        values.put("FACILITY_ISSUE_RESOLVERS_NOTE_1", facilityIssue.getFacilityIssueResolversNote1 ());
        // getImage1 feeds the PICTURE_1 column; the read methods bring the value back through the
        // constructor's picture argument or through setImage1.
        values.put("FACILITY_COMPONENT_ISSUE_PICTURE_1", facilityIssue.getImage1 ());

        // Slot 2 repeats slot 1's eight columns with suffix _2; the getters of slots 2 to 5 follow
        // the same order, which must stay aligned with the column suffixes or values land in
        // another slot's columns.
        values.put("FACILITY_COMPONENT_TYPE_ID_2", facilityIssue.getFacilityComponentTypeId2());
        values.put("FACILITY_COMPONENT_TYPE_NAME_2", facilityIssue.getFacilityComponentTypeName2 ());
        values.put("FACILITY_COMPONENT_ISSUE_REPORT_2", facilityIssue.getFacilityComponentIssueReport2 ());
        values.put("FACILITY_COMPONENT_ISSUE_STATUS_2", facilityIssue.getFacilityComponentIssueStatus2 ());
        values.put("FACILITY_ISSUE_RESOLVED_ID_NUMBER_2", facilityIssue.getFacilityIssueResolverIdNumber2());
        values.put("FACILITY_ISSUE_RESOLVED_DATETIME_2", facilityIssue.getFacilityIssueResolvedDatetime2 ());
        values.put("FACILITY_ISSUE_RESOLVERS_NOTE_2", facilityIssue.getFacilityIssueResolversNote2());
        values.put("FACILITY_COMPONENT_ISSUE_PICTURE_2", facilityIssue.getImage2 ());

        values.put("FACILITY_COMPONENT_TYPE_ID_3", facilityIssue.getFacilityComponentTypeId3());
        values.put("FACILITY_COMPONENT_TYPE_NAME_3", facilityIssue.getFacilityComponentTypeName3 ());
        values.put("FACILITY_COMPONENT_ISSUE_REPORT_3", facilityIssue.getFacilityComponentIssueReport3 ());
        values.put("FACILITY_COMPONENT_ISSUE_STATUS_3", facilityIssue.getFacilityComponentIssueStatus3 ());
        values.put("FACILITY_ISSUE_RESOLVED_ID_NUMBER_3", facilityIssue.getFacilityIssueResolverIdNumber3());
        values.put("FACILITY_ISSUE_RESOLVED_DATETIME_3", facilityIssue.getFacilityIssueResolvedDatetime3 ());
        values.put("FACILITY_ISSUE_RESOLVERS_NOTE_3", facilityIssue.getFacilityIssueResolversNote3());
        values.put("FACILITY_COMPONENT_ISSUE_PICTURE_3", facilityIssue.getImage3 ());

        values.put("FACILITY_COMPONENT_TYPE_ID_4", facilityIssue.getFacilityComponentTypeId4());
        values.put("FACILITY_COMPONENT_TYPE_NAME_4", facilityIssue.getFacilityComponentTypeName4 ());
        values.put("FACILITY_COMPONENT_ISSUE_REPORT_4", facilityIssue.getFacilityComponentIssueReport4 ());
        values.put("FACILITY_COMPONENT_ISSUE_STATUS_4", facilityIssue.getFacilityComponentIssueStatus4 ());
        values.put("FACILITY_ISSUE_RESOLVED_ID_NUMBER_4", facilityIssue.getFacilityIssueResolverIdNumber4());
        values.put("FACILITY_ISSUE_RESOLVED_DATETIME_4", facilityIssue.getFacilityIssueResolvedDatetime4 ());
        values.put("FACILITY_ISSUE_RESOLVERS_NOTE_4", facilityIssue.getFacilityIssueResolversNote4 ());
        values.put("FACILITY_COMPONENT_ISSUE_PICTURE_4", facilityIssue.getImage4 ());

        // Slot 5 is the last; the schema has no column for a sixth component issue, so an object
        // can carry at most five component reports through this table.
        values.put("FACILITY_COMPONENT_TYPE_ID_5", facilityIssue.getFacilityComponentTypeId5());
        values.put("FACILITY_COMPONENT_TYPE_NAME_5", facilityIssue.getFacilityComponentTypeName5 ());
        values.put("FACILITY_COMPONENT_ISSUE_REPORT_5", facilityIssue.getFacilityComponentIssueReport5 ());
        values.put("FACILITY_COMPONENT_ISSUE_STATUS_5", facilityIssue.getFacilityComponentIssueStatus5 ());
        values.put("FACILITY_ISSUE_RESOLVED_ID_NUMBER_5", facilityIssue.getFacilityIssueResolverIdNumber5());
        values.put("FACILITY_ISSUE_RESOLVED_DATETIME_5", facilityIssue.getFacilityIssueResolvedDatetime5 ());
        values.put("FACILITY_ISSUE_RESOLVERS_NOTE_5", facilityIssue.getFacilityIssueResolversNote5());
        values.put("FACILITY_COMPONENT_ISSUE_PICTURE_5", facilityIssue.getImage5 ());

        // The row id that insert returns, or -1 when the insert fails, for example on a
        // FACILITY_ISSUE_ID already in the table, is not passed back to the caller. Both calls to
        // getWritableDatabase get the helper's same cached instance while it is open.
        dbHelper.getWritableDatabase().insert("WR_FACILITY_ISSUE", null, values);
        // Closing here ends the helper's shared connection, and the next method that asks the
        // helper for a database reopens it. Because insertAllListFacilityIssue calls this method
        // once per item, a list of n issues opens and closes the database n times.
        dbHelper.getWritableDatabase().close();
        // Written after the close, whether or not the insert succeeded.
        Log.i("INSERT TO DB","Facility Isue ------------------");
    }
    // insert ArrayList facilityIssue to DB
    public void insertAllListFacilityIssue(List<FacilityIssue> _listFacilityIssue) {
        // Size is read once before the loop and items are fetched with get(i); a null list throws
        // NullPointerException and an empty one inserts nothing.
        int size = _listFacilityIssue.size();
        for (int i = 0; i < size; i++) {
            // Each issue goes through insertFacilityIssue in list order, one statement per item
            // with no enclosing transaction, so a null element throws from the first getter call
            // after the earlier items are already stored.
            this.insertFacilityIssue(_listFacilityIssue.get(i));
        }
    }

    // ------------------- update one facility issue -------------------
    public int updateFacilityIssue(FacilityIssue facilityIssue) {
        // Writes every column of the row whose FACILITY_ISSUE_ID matches facilityIssue, including the ID
        // itself with its unchanged value. Fields left empty in facilityIssue therefore overwrite the
        // stored data. The connection stays open after the update.
        ContentValues values = new ContentValues();
        // Same 51 entries as insertFacilityIssue, in the same order; the primary key is among
        // them, set to the same value that selects the row in the where clause.
        values.put("FACILITY_ISSUE_ID ", facilityIssue.getFacilityIssueId());
        values.put("FACILITY_ISSUE_CASE_NUMBER", facilityIssue.getFacilityIssueCaseNumber());
        values.put("SAME_FACILITY_ISSUE_ID", facilityIssue.getSameFacilityIssueId());
        values.put("SAME_FACILITY_ISSUE_CASE_NUMBER", facilityIssue.getSameFacilityIssueCaseNumber());
        values.put("FACILITY_ISSUE_REPORT_DATETIME", facilityIssue.getFacilityIssueReportDatetime());
        values.put("FACILITY_ISSUE_STATUS", facilityIssue.getFacilityIssueStatus());
        values.put("INSTRUCTOR_ID_NUMBER", facilityIssue.getInstructorIdNumber());
        values.put("STUDENT_ID_NUMBER", facilityIssue.getStudentIdNumber());
        values.put("FACILITY_ID", facilityIssue.getFacilityId());
        values.put("FACILITY_NAME", facilityIssue.getFacilityName());
        values.put("FACILITY_TYPE_NAME", facilityIssue.getFacilityTypeName());
        // Slots 1 to 5 are written in full, so clearing a slot in the object before updating
        // clears it in the stored row as well.
        values.put("FACILITY_COMPONENT_TYPE_ID_1", facilityIssue.getFacilityComponentTypeId1());
        values.put("FACILITY_COMPONENT_TYPE_NAME_1", facilityIssue.getFacilityComponentTypeName1());
        values.put("FACILITY_COMPONENT_ISSUE_REPORT_1", facilityIssue.getFacilityComponentIssueReport1());
        values.put("FACILITY_COMPONENT_ISSUE_STATUS_1", facilityIssue.getFacilityComponentIssueStatus1());
        values.put("FACILITY_ISSUE_RESOLVED_ID_NUMBER_1", facilityIssue.getFacilityIssueResolverIdNumber1 ());
        values.put("FACILITY_ISSUE_RESOLVED_DATETIME_1", facilityIssue.getFacilityIssueResolvedDatetime1 ());
        values.put("FACILITY_ISSUE_RESOLVERS_NOTE_1", facilityIssue.getFacilityIssueResolversNote1 ());
        values.put("FACILITY_COMPONENT_ISSUE_PICTURE_1", facilityIssue.getImage1 ());

        values.put("FACILITY_COMPONENT_TYPE_ID_2", facilityIssue.getFacilityComponentTypeId2());
        values.put("FACILITY_COMPONENT_TYPE_NAME_2", facilityIssue.getFacilityComponentTypeName2 ());
        values.put("FACILITY_COMPONENT_ISSUE_REPORT_2", facilityIssue.getFacilityComponentIssueReport2 ());
        values.put("FACILITY_COMPONENT_ISSUE_STATUS_2", facilityIssue.getFacilityComponentIssueStatus2 ());
        values.put("FACILITY_ISSUE_RESOLVED_ID_NUMBER_2", facilityIssue.getFacilityIssueResolverIdNumber2());
        values.put("FACILITY_ISSUE_RESOLVED_DATETIME_2", facilityIssue.getFacilityIssueResolvedDatetime2 ());
        values.put("FACILITY_ISSUE_RESOLVERS_NOTE_2", facilityIssue.getFacilityIssueResolversNote2());
        values.put("FACILITY_COMPONENT_ISSUE_PICTURE_2", facilityIssue.getImage2 ());

        values.put("FACILITY_COMPONENT_TYPE_ID_3", facilityIssue.getFacilityComponentTypeId3());
        values.put("FACILITY_COMPONENT_TYPE_NAME_3", facilityIssue.getFacilityComponentTypeName3 ());
        values.put("FACILITY_COMPONENT_ISSUE_REPORT_3", facilityIssue.getFacilityComponentIssueReport3 ());
        values.put("FACILITY_COMPONENT_ISSUE_STATUS_3", facilityIssue.getFacilityComponentIssueStatus3 ());
        values.put("FACILITY_ISSUE_RESOLVED_ID_NUMBER_3", facilityIssue.getFacilityIssueResolverIdNumber3());
        values.put("FACILITY_ISSUE_RESOLVED_DATETIME_3", facilityIssue.getFacilityIssueResolvedDatetime3 ());
        values.put("FACILITY_ISSUE_RESOLVERS_NOTE_3", facilityIssue.getFacilityIssueResolversNote3());
        values.put("FACILITY_COMPONENT_ISSUE_PICTURE_3", facilityIssue.getImage3 ());

        values.put("FACILITY_COMPONENT_TYPE_ID_4", facilityIssue.getFacilityComponentTypeId4());
        values.put("FACILITY_COMPONENT_TYPE_NAME_4", facilityIssue.getFacilityComponentTypeName4 ());
        values.put("FACILITY_COMPONENT_ISSUE_REPORT_4", facilityIssue.getFacilityComponentIssueReport4 ());
        values.put("FACILITY_COMPONENT_ISSUE_STATUS_4", facilityIssue.getFacilityComponentIssueStatus4 ());
        values.put("FACILITY_ISSUE_RESOLVED_ID_NUMBER_4", facilityIssue.getFacilityIssueResolverIdNumber4());
        values.put("FACILITY_ISSUE_RESOLVED_DATETIME_4", facilityIssue.getFacilityIssueResolvedDatetime4 ());
        values.put("FACILITY_ISSUE_RESOLVERS_NOTE_4", facilityIssue.getFacilityIssueResolversNote4 ());
        values.put("FACILITY_COMPONENT_ISSUE_PICTURE_4", facilityIssue.getImage4 ());

        values.put("FACILITY_COMPONENT_TYPE_ID_5", facilityIssue.getFacilityComponentTypeId5());
        values.put("FACILITY_COMPONENT_TYPE_NAME_5", facilityIssue.getFacilityComponentTypeName5 ());
        values.put("FACILITY_COMPONENT_ISSUE_REPORT_5", facilityIssue.getFacilityComponentIssueReport5 ());
        values.put("FACILITY_COMPONENT_ISSUE_STATUS_5", facilityIssue.getFacilityComponentIssueStatus5 ());
        values.put("FACILITY_ISSUE_RESOLVED_ID_NUMBER_5", facilityIssue.getFacilityIssueResolverIdNumber5());
        values.put("FACILITY_ISSUE_RESOLVED_DATETIME_5", facilityIssue.getFacilityIssueResolvedDatetime5 ());
        values.put("FACILITY_ISSUE_RESOLVERS_NOTE_5", facilityIssue.getFacilityIssueResolversNote5());
        values.put("FACILITY_COMPONENT_ISSUE_PICTURE_5", facilityIssue.getImage5 ());

        // The ID is bound as text via String.valueOf, so 42 becomes "42"; because
        // FACILITY_ISSUE_ID has NUMERIC affinity, SQLite converts that text to a number before
        // comparing, and it still matches the stored 42. The result is the number of rows changed:
        // 0 when no row has that ID, and at most 1 since the ID is the primary key.
        return dbHelper.getWritableDatabase().update("WR_FACILITY_ISSUE", values, "FACILITY_ISSUE_ID " + "  =?",
                new String[]{String.valueOf(facilityIssue.getFacilityIssueId())});
    }

    /**
     * Only the ID of facilityIssue is used; its other fields are ignored. No matching row makes the
     * delete do nothing. Like insertFacilityIssue, this closes the helper's shared connection
     * afterwards.
     */
    public void deleteFacilityIssueByID(FacilityIssue facilityIssue) {
        // Binds the ID as text exactly as updateFacilityIssue does, with the same numeric
        // comparison; the row count that delete returns is dropped.
        dbHelper.getWritableDatabase().delete("WR_FACILITY_ISSUE", "FACILITY_ISSUE_ID " + "  = ?",
                new String[]{String.valueOf(facilityIssue.getFacilityIssueId())});
        dbHelper.getWritableDatabase().close();
    }
    /*
     * Delete all facility issues in WR_FACILITY_ISSUE
     * */
    public boolean deleteAllFacilityIssue() {
        // Returns true when the statement ran and false when it threw; an empty table also gives
        // true, since deleting zero rows is not an error. The table and its schema stay in place.
        try {
            // DELETE without WHERE removes every row in one statement; the database is left open
            // afterwards.
            dbHelper.getWritableDatabase().execSQL("DELETE FROM WR_FACILITY_ISSUE");
            // Logged only when execSQL returned without throwing.
            Log.d(TAG, "Delete all facility issue WR_FACILITY_ISSUE success.");
            return true;
        } catch (Exception ex) {
            // The stack trace goes to standard error and the exception is not rethrown, so callers
            // learn of the failure only from the false result.
            ex.printStackTrace();
            return false;
        }
    }


    // get all facility issues
    public ArrayList<FacilityIssue> getAllFacilityIssue() {
        // A new list replaces the field on each call, so results never accumulate across calls.
        facilityIssueList = new ArrayList<FacilityIssue>();
        // One row's values, declared once and reassigned for each row; int for the id and other
        // numeric columns and String for the rest, matching what the FacilityIssue constructor
        // below accepts.
        int facilityIssueId;
        int facilityIssueCaseNumber;
        int sameFacilityIssueId;
        int sameFacilityIssueCaseNumber;
        String facilityIssueReportDatetime;
        String facilityIssueStatus;
        String instructorIdNumber;
        String studentIdNumber;
        int facilityId;
        String facilityName;
        String facilityTypeName;
        int facilityComponentTypeId1;
        String facilityComponentTypeName1;
        String facilityComponentIssueReport1;
        String facilityComponentIssueStatus1;
        String facilityIssueResolvedIdNumber1;
        String facilityIssueResolvedDatetime1;
        String facilityIssueResolversNote1;
        String facilityComponentIssuePicture1;
        int facilityComponentTypeId2;
        String facilityComponentTypeName2;
        String facilityComponentIssueReport2;
        String facilityComponentIssueStatus2;
        String facilityIssueResolvedIdNumber2;
        String facilityIssueResolvedDatetime2;
        String facilityIssueResolversNote2;
        String facilityComponentIssuePicture2;
        int facilityComponentTypeId3;
        String facilityComponentTypeName3;
        String facilityComponentIssueReport3;
        String facilityComponentIssueStatus3;
        String facilityIssueResolvedIdNumber3;
        String facilityIssueResolvedDatetime3;
        String facilityIssueResolversNote3;
        String facilityComponentIssuePicture3;
        int facilityComponentTypeId4;
        String facilityComponentTypeName4;
        String facilityComponentIssueReport4;
        String facilityComponentIssueStatus4;
        String facilityIssueResolvedIdNumber4;
        String facilityIssueResolvedDatetime4;
        String facilityIssueResolversNote4;
        String facilityComponentIssuePicture4;
        int facilityComponentTypeId5;
        String facilityComponentTypeName5;
        String facilityComponentIssueReport5;
        String facilityComponentIssueStatus5;
        String facilityIssueResolvedIdNumber5;
        String facilityIssueResolvedDatetime5;
        String facilityIssueResolversNote5;
        String facilityComponentIssuePicture5;
        String[] columns;
        // Projection in the table's column order, 51 names in all; the lookups below go by name,
        // so reordering this array alone does not change which value reaches which constructor
        // argument.
        columns = new String[]{
                "FACILITY_ISSUE_ID ",
                "FACILITY_ISSUE_CASE_NUMBER",
                "SAME_FACILITY_ISSUE_ID",
                "SAME_FACILITY_ISSUE_CASE_NUMBER",
                "FACILITY_ISSUE_REPORT_DATETIME",
                "FACILITY_ISSUE_STATUS",
                "INSTRUCTOR_ID_NUMBER",
                "STUDENT_ID_NUMBER",
                "FACILITY_ID",
                "FACILITY_NAME",
                "FACILITY_TYPE_NAME",
                "FACILITY_COMPONENT_TYPE_ID_1",
                "FACILITY_COMPONENT_TYPE_NAME_1",
                "FACILITY_COMPONENT_ISSUE_REPORT_1",
                "FACILITY_COMPONENT_ISSUE_STATUS_1",
                "FACILITY_ISSUE_RESOLVED_ID_NUMBER_1",
                "FACILITY_ISSUE_RESOLVED_DATETIME_1",
                "FACILITY_ISSUE_RESOLVERS_NOTE_1",
                "FACILITY_COMPONENT_ISSUE_PICTURE_1",
                "FACILITY_COMPONENT_TYPE_ID_2",
                "FACILITY_COMPONENT_TYPE_NAME_2",
                "FACILITY_COMPONENT_ISSUE_REPORT_2",
                "FACILITY_COMPONENT_ISSUE_STATUS_2",
                "FACILITY_ISSUE_RESOLVED_ID_NUMBER_2",
                "FACILITY_ISSUE_RESOLVED_DATETIME_2",
                "FACILITY_ISSUE_RESOLVERS_NOTE_2",
                "FACILITY_COMPONENT_ISSUE_PICTURE_2",
                "FACILITY_COMPONENT_TYPE_ID_3",
                "FACILITY_COMPONENT_TYPE_NAME_3",
                "FACILITY_COMPONENT_ISSUE_REPORT_3",
                "FACILITY_COMPONENT_ISSUE_STATUS_3",
                "FACILITY_ISSUE_RESOLVED_ID_NUMBER_3",
                "FACILITY_ISSUE_RESOLVED_DATETIME_3",
                "FACILITY_ISSUE_RESOLVERS_NOTE_3",
                "FACILITY_COMPONENT_ISSUE_PICTURE_3",
                "FACILITY_COMPONENT_TYPE_ID_4",
                "FACILITY_COMPONENT_TYPE_NAME_4",
                "FACILITY_COMPONENT_ISSUE_REPORT_4",
                "FACILITY_COMPONENT_ISSUE_STATUS_4",
                "FACILITY_ISSUE_RESOLVED_ID_NUMBER_4",
                "FACILITY_ISSUE_RESOLVED_DATETIME_4",
                "FACILITY_ISSUE_RESOLVERS_NOTE_4",
                "FACILITY_COMPONENT_ISSUE_PICTURE_4",
                "FACILITY_COMPONENT_TYPE_ID_5",
                "FACILITY_COMPONENT_TYPE_NAME_5",
                "FACILITY_COMPONENT_ISSUE_REPORT_5",
                "FACILITY_COMPONENT_ISSUE_STATUS_5",
                "FACILITY_ISSUE_RESOLVED_ID_NUMBER_5",
                "FACILITY_ISSUE_RESOLVED_DATETIME_5",
                "FACILITY_ISSUE_RESOLVERS_NOTE_5",
                "FACILITY_COMPONENT_ISSUE_PICTURE_5"

        };
        // No selection, grouping or ordering, so every row is returned in whatever order SQLite
        // produces. getWritableDatabase is used even for this read and reopens the database if an
        // earlier insert or delete closed it.
        Cursor cursor = dbHelper.getWritableDatabase().query("WR_FACILITY_ISSUE", columns, null, null, null, null, null);

        // Column positions are resolved by name once, before the loop, and reused for every row.
        // getColumnIndex returns -1 for a name absent from the result and reading at -1 fails, so
        // a column renamed in onCreate must be renamed here too.
        int columnFACILITY_ISSUE_ID = cursor.getColumnIndex("FACILITY_ISSUE_ID");
        int columnFACILITY_ISSUE_CASE_NUMBER = cursor.getColumnIndex("FACILITY_ISSUE_CASE_NUMBER");
        int columnSAME_FACILITY_ISSUE_ID = cursor.getColumnIndex("SAME_FACILITY_ISSUE_ID");
        int columnSAME_FACILITY_ISSUE_CASE_NUMBER = cursor.getColumnIndex("SAME_FACILITY_ISSUE_CASE_NUMBER");
        int columnFACILITY_ISSUE_REPORT_DATETIME = cursor.getColumnIndex("FACILITY_ISSUE_REPORT_DATETIME");
        int columnFACILITY_ISSUE_STATUS = cursor.getColumnIndex("FACILITY_ISSUE_STATUS");
        int columnINSTRUCTOR_ID_NUMBER = cursor.getColumnIndex("INSTRUCTOR_ID_NUMBER");
        int columnSTUDENT_ID_NUMBER = cursor.getColumnIndex("STUDENT_ID_NUMBER");
        int columnFACILITY_ID = cursor.getColumnIndex("FACILITY_ID");
        int columnFACILITY_NAME = cursor.getColumnIndex("FACILITY_NAME");
        int columnFACILITY_TYPE_NAME = cursor.getColumnIndex("FACILITY_TYPE_NAME");
        int columnFACILITY_COMPONENT_TYPE_ID_1 = cursor.getColumnIndex("FACILITY_COMPONENT_TYPE_ID_1");
        int columnFACILITY_COMPONENT_TYPE_NAME_1 = cursor.getColumnIndex("FACILITY_COMPONENT_TYPE_NAME_1");
        int columnFACILITY_COMPONENT_ISSUE_REPORT_1 = cursor.getColumnIndex("FACILITY_COMPONENT_ISSUE_REPORT_1");
        int columnFACILITY_COMPONENT_ISSUE_STATUS_1 = cursor.getColumnIndex("FACILITY_COMPONENT_ISSUE_STATUS_1");
        int columnFACILITY_ISSUE_RESOLVED_ID_NUMBER_1 = cursor.getColumnIndex("FACILITY_ISSUE_RESOLVED_ID_NUMBER_1");
        int columnFACILITY_ISSUE_RESOLVED_DATETIME_1 = cursor.getColumnIndex("FACILITY_ISSUE_RESOLVED_DATETIME_1");
        int columnFACILITY_ISSUE_RESOLVERS_NOTE_1 = cursor.getColumnIndex("FACILITY_ISSUE_RESOLVERS_NOTE_1");
        int columnFACILITY_COMPONENT_ISSUE_PICTURE_1 =cursor.getColumnIndex("FACILITY_COMPONENT_ISSUE_PICTURE_1");

        int columnFACILITY_COMPONENT_TYPE_ID_2 = cursor.getColumnIndex("FACILITY_COMPONENT_TYPE_ID_2");
        int columnFACILITY_COMPONENT_TYPE_NAME_2 = cursor.getColumnIndex("FACILITY_COMPONENT_TYPE_NAME_2");
        int columnFACILITY_COMPONENT_ISSUE_REPORT_2 = cursor.getColumnIndex("FACILITY_COMPONENT_ISSUE_REPORT_2");
        int columnFACILITY_COMPONENT_ISSUE_STATUS_2 = cursor.getColumnIndex("FACILITY_COMPONENT_ISSUE_STATUS_2");
        int columnFACILITY_ISSUE_RESOLVED_ID_NUMBER_2 = cursor.getColumnIndex("FACILITY_ISSUE_RESOLVED_ID_NUMBER_2");
        int columnFACILITY_ISSUE_RESOLVED_DATETIME_2 = cursor.getColumnIndex("FACILITY_ISSUE_RESOLVED_DATETIME_2");
        int columnFACILITY_ISSUE_RESOLVERS_NOTE_2 = cursor.getColumnIndex("FACILITY_ISSUE_RESOLVERS_NOTE_2");
        int columnFACILITY_COMPONENT_ISSUE_PICTURE_2 =cursor.getColumnIndex("FACILITY_COMPONENT_ISSUE_PICTURE_2");

        int columnFACILITY_COMPONENT_TYPE_ID_3 = cursor.getColumnIndex("FACILITY_COMPONENT_TYPE_ID_3");
        int columnFACILITY_COMPONENT_TYPE_NAME_3 = cursor.getColumnIndex("FACILITY_COMPONENT_TYPE_NAME_3");
        int columnFACILITY_COMPONENT_ISSUE_REPORT_3 = cursor.getColumnIndex("FACILITY_COMPONENT_ISSUE_REPORT_3");
        int columnFACILITY_COMPONENT_ISSUE_STATUS_3 = cursor.getColumnIndex("FACILITY_COMPONENT_ISSUE_STATUS_3");
        int columnFACILITY_ISSUE_RESOLVED_ID_NUMBER_3 = cursor.getColumnIndex("FACILITY_ISSUE_RESOLVED_ID_NUMBER_3");
        int columnFACILITY_ISSUE_RESOLVED_DATETIME_3 = cursor.getColumnIndex("FACILITY_ISSUE_RESOLVED_DATETIME_3");
        int columnFACILITY_ISSUE_RESOLVERS_NOTE_3 = cursor.getColumnIndex("FACILITY_ISSUE_RESOLVERS_NOTE_3");
        int columnFACILITY_COMPONENT_ISSUE_PICTURE_3 =cursor.getColumnIndex("FACILITY_COMPONENT_ISSUE_PICTURE_3");

        int columnFACILITY_COMPONENT_TYPE_ID_4 = cursor.getColumnIndex("FACILITY_COMPONENT_TYPE_ID_4");
        int columnFACILITY_COMPONENT_TYPE_NAME_4 = cursor.getColumnIndex("FACILITY_COMPONENT_TYPE_NAME_4");
        int columnFACILITY_COMPONENT_ISSUE_REPORT_4 = cursor.getColumnIndex("FACILITY_COMPONENT_ISSUE_REPORT_4");
        int columnFACILITY_COMPONENT_ISSUE_STATUS_4 = cursor.getColumnIndex("FACILITY_COMPONENT_ISSUE_STATUS_4");
        int columnFACILITY_ISSUE_RESOLVED_ID_NUMBER_4 = cursor.getColumnIndex("FACILITY_ISSUE_RESOLVED_ID_NUMBER_4");
        int columnFACILITY_ISSUE_RESOLVED_DATETIME_4 = cursor.getColumnIndex("FACILITY_ISSUE_RESOLVED_DATETIME_4");
        int columnFACILITY_ISSUE_RESOLVERS_NOTE_4 = cursor.getColumnIndex("FACILITY_ISSUE_RESOLVERS_NOTE_4");
        int columnFACILITY_COMPONENT_ISSUE_PICTURE_4 =cursor.getColumnIndex("FACILITY_COMPONENT_ISSUE_PICTURE_4");

        int columnFACILITY_COMPONENT_TYPE_ID_5 = cursor.getColumnIndex("FACILITY_COMPONENT_TYPE_ID_5");
        int columnFACILITY_COMPONENT_TYPE_NAME_5 = cursor.getColumnIndex("FACILITY_COMPONENT_TYPE_NAME_5");
        int columnFACILITY_COMPONENT_ISSUE_REPORT_5 = cursor.getColumnIndex("FACILITY_COMPONENT_ISSUE_REPORT_5");
        int columnFACILITY_COMPONENT_ISSUE_STATUS_5 = cursor.getColumnIndex("FACILITY_COMPONENT_ISSUE_STATUS_5");
        int columnFACILITY_ISSUE_RESOLVED_ID_NUMBER_5 = cursor.getColumnIndex("FACILITY_ISSUE_RESOLVED_ID_NUMBER_5");
        int columnFACILITY_ISSUE_RESOLVED_DATETIME_5 = cursor.getColumnIndex("FACILITY_ISSUE_RESOLVED_DATETIME_5");
        int columnFACILITY_ISSUE_RESOLVERS_NOTE_5 = cursor.getColumnIndex("FACILITY_ISSUE_RESOLVERS_NOTE_5");
        int columnFACILITY_COMPONENT_ISSUE_PICTURE_5 =cursor.getColumnIndex("FACILITY_COMPONENT_ISSUE_PICTURE_5");


        // The moveToFirst inside the tag expression does move the cursor; the tag reads true or
        // false followed by dashes, showing whether any row came back, and the message is empty.
        Log.i(cursor.moveToFirst()+"---------------------", "");
        // Puts the cursor on the first row explicitly; on an empty cursor isAfterLast is already
        // true, so the loop is skipped and an empty list is returned.
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            // Numeric columns are read as text and parsed: a stored 7 comes back as "7" and parses
            // to 7. A NULL makes getString return null and parseInt throw NumberFormatException,
            // and text that is not a whole number throws the same way, so every id, case number
            // and facility id column must hold an integer for the row to load.
            facilityIssueId = Integer.parseInt(cursor.getString(columnFACILITY_ISSUE_ID));
            facilityIssueCaseNumber = Integer.parseInt(cursor.getString(columnFACILITY_ISSUE_CASE_NUMBER));
            sameFacilityIssueId = Integer.parseInt(cursor.getString(columnSAME_FACILITY_ISSUE_ID));
            sameFacilityIssueCaseNumber = Integer.parseInt(cursor.getString(columnSAME_FACILITY_ISSUE_CASE_NUMBER));
            // Text columns pass through unchanged, null included, so an empty report date-time
            // reaches the object as null.
            facilityIssueReportDatetime = cursor.getString(columnFACILITY_ISSUE_REPORT_DATETIME);
            facilityIssueStatus = cursor.getString(columnFACILITY_ISSUE_STATUS);
            instructorIdNumber = cursor.getString(columnINSTRUCTOR_ID_NUMBER);
            studentIdNumber = cursor.getString(columnSTUDENT_ID_NUMBER);
            facilityId = Integer.parseInt(cursor.getString(columnFACILITY_ID));
            facilityName = cursor.getString(columnFACILITY_NAME);
            facilityTypeName = cursor.getString(columnFACILITY_TYPE_NAME);
            // The same parse rule covers the component type id of all five slots, so even a slot
            // the issue does not use needs a number stored, such as 0.
            facilityComponentTypeId1 = Integer.parseInt(cursor.getString(columnFACILITY_COMPONENT_TYPE_ID_1));
            facilityComponentTypeName1 = cursor.getString(columnFACILITY_COMPONENT_TYPE_NAME_1);
            facilityComponentIssueReport1 = cursor.getString(columnFACILITY_COMPONENT_ISSUE_REPORT_1);
            facilityComponentIssueStatus1 = cursor.getString(columnFACILITY_COMPONENT_ISSUE_STATUS_1);
            facilityIssueResolvedIdNumber1 = cursor.getString(columnFACILITY_ISSUE_RESOLVED_ID_NUMBER_1);
            facilityIssueResolvedDatetime1 = cursor.getString(columnFACILITY_ISSUE_RESOLVED_DATETIME_1);
            facilityIssueResolversNote1 = cursor.getString(columnFACILITY_ISSUE_RESOLVERS_NOTE_1);
            facilityComponentIssuePicture1 = cursor.getString(columnFACILITY_COMPONENT_ISSUE_PICTURE_1);

            facilityComponentTypeId2 = Integer.parseInt(cursor.getString(columnFACILITY_COMPONENT_TYPE_ID_2));
            facilityComponentTypeName2 = cursor.getString(columnFACILITY_COMPONENT_TYPE_NAME_2);
            facilityComponentIssueReport2 = cursor.getString(columnFACILITY_COMPONENT_ISSUE_REPORT_2);
            facilityComponentIssueStatus2 = cursor.getString(columnFACILITY_COMPONENT_ISSUE_STATUS_2);
            facilityIssueResolvedIdNumber2 = cursor.getString(columnFACILITY_ISSUE_RESOLVED_ID_NUMBER_2);
            facilityIssueResolvedDatetime2 = cursor.getString(columnFACILITY_ISSUE_RESOLVED_DATETIME_2);
            facilityIssueResolversNote2 = cursor.getString(columnFACILITY_ISSUE_RESOLVERS_NOTE_2);
            facilityComponentIssuePicture2 = cursor.getString(columnFACILITY_COMPONENT_ISSUE_PICTURE_2);

            facilityComponentTypeId3 = Integer.parseInt(cursor.getString(columnFACILITY_COMPONENT_TYPE_ID_3));
            facilityComponentTypeName3 = cursor.getString(columnFACILITY_COMPONENT_TYPE_NAME_3);
            facilityComponentIssueReport3 = cursor.getString(columnFACILITY_COMPONENT_ISSUE_REPORT_3);
            facilityComponentIssueStatus3 = cursor.getString(columnFACILITY_COMPONENT_ISSUE_STATUS_3);
            facilityIssueResolvedIdNumber3 = cursor.getString(columnFACILITY_ISSUE_RESOLVED_ID_NUMBER_3);
            facilityIssueResolvedDatetime3 = cursor.getString(columnFACILITY_ISSUE_RESOLVED_DATETIME_3);
            facilityIssueResolversNote3 = cursor.getString(columnFACILITY_ISSUE_RESOLVERS_NOTE_3);
            facilityComponentIssuePicture3 = cursor.getString(columnFACILITY_COMPONENT_ISSUE_PICTURE_3);

            facilityComponentTypeId4 = Integer.parseInt(cursor.getString(columnFACILITY_COMPONENT_TYPE_ID_4));
            facilityComponentTypeName4 = cursor.getString(columnFACILITY_COMPONENT_TYPE_NAME_4);
            facilityComponentIssueReport4 = cursor.getString(columnFACILITY_COMPONENT_ISSUE_REPORT_4);
            facilityComponentIssueStatus4 = cursor.getString(columnFACILITY_COMPONENT_ISSUE_STATUS_4);
            facilityIssueResolvedIdNumber4 = cursor.getString(columnFACILITY_ISSUE_RESOLVED_ID_NUMBER_4);
            facilityIssueResolvedDatetime4 = cursor.getString(columnFACILITY_ISSUE_RESOLVED_DATETIME_4);
            facilityIssueResolversNote4 = cursor.getString(columnFACILITY_ISSUE_RESOLVERS_NOTE_4);
            facilityComponentIssuePicture4 = cursor.getString(columnFACILITY_COMPONENT_ISSUE_PICTURE_4);

            facilityComponentTypeId5 = Integer.parseInt(cursor.getString(columnFACILITY_COMPONENT_TYPE_ID_5));
            facilityComponentTypeName5 = cursor.getString(columnFACILITY_COMPONENT_TYPE_NAME_5);
            facilityComponentIssueReport5 = cursor.getString(columnFACILITY_COMPONENT_ISSUE_REPORT_5);
            facilityComponentIssueStatus5 = cursor.getString(columnFACILITY_COMPONENT_ISSUE_STATUS_5);
            facilityIssueResolvedIdNumber5 = cursor.getString(columnFACILITY_ISSUE_RESOLVED_ID_NUMBER_5);
            facilityIssueResolvedDatetime5 = cursor.getString(columnFACILITY_ISSUE_RESOLVED_DATETIME_5);
            facilityIssueResolversNote5 = cursor.getString(columnFACILITY_ISSUE_RESOLVERS_NOTE_5);
            facilityComponentIssuePicture5 = cursor.getString(columnFACILITY_COMPONENT_ISSUE_PICTURE_5);

            // Arguments follow the column order exactly, the 11 header values and then slots 1 to
            // 5 with eight values each, 51 in all; the constructor is positional, so swapping two
            // arguments of the same type would still compile but put values in the wrong fields.
            FacilityIssue issue = new FacilityIssue(facilityIssueId, facilityIssueCaseNumber, sameFacilityIssueId,
                    sameFacilityIssueCaseNumber,facilityIssueReportDatetime, facilityIssueStatus, instructorIdNumber,
                   studentIdNumber, facilityId, facilityName, facilityTypeName, facilityComponentTypeId1, facilityComponentTypeName1,
                   facilityComponentIssueReport1, facilityComponentIssueStatus1, facilityIssueResolvedIdNumber1, facilityIssueResolvedDatetime1,
                    facilityIssueResolversNote1, facilityComponentIssuePicture1, facilityComponentTypeId2, facilityComponentTypeName2,
                   facilityComponentIssueReport2, facilityComponentIssueStatus2, facilityIssueResolvedIdNumber2, facilityIssueResolvedDatetime2,
                   facilityIssueResolversNote2,facilityComponentIssuePicture2, facilityComponentTypeId3, facilityComponentTypeName3,
                   facilityComponentIssueReport3, facilityComponentIssueStatus3, facilityIssueResolvedIdNumber3, facilityIssueResolvedDatetime3,
                   facilityIssueResolversNote3,facilityComponentIssuePicture3, facilityComponentTypeId4, facilityComponentTypeName4,
                   facilityComponentIssueReport4, facilityComponentIssueStatus4, facilityIssueResolvedIdNumber4, facilityIssueResolvedDatetime4,
                   facilityIssueResolversNote4,facilityComponentIssuePicture4, facilityComponentTypeId5, facilityComponentTypeName5,
                   facilityComponentIssueReport5, facilityComponentIssueStatus5, facilityIssueResolvedIdNumber5, facilityIssueResolvedDatetime5,
                   facilityIssueResolversNote5,facilityComponentIssuePicture5);

            // Rows are appended in the order the cursor returns them.
            facilityIssueList.add(issue);

            // Stepping past the last row sets isAfterLast, which ends the loop.
            cursor.moveToNext();
        }
        // The cursor is closed but the database stays open.
        cursor.close();
        // The returned list is the same object now held in facilityIssueList.
        return facilityIssueList;
    }

    // get one facility issue
    public FacilityIssue  getDataFacilityIssueById( int id) {
        // Looks up one issue by primary key with the same column list, index lookups and parsing
        // rules as getAllFacilityIssue, returning null when no row has that ID. A NULL or
        // non-integer value in any numeric column of the matched row throws NumberFormatException
        // instead of returning a partly filled object.
        int facilityIssueId;
        int facilityIssueCaseNumber;
        int sameFacilityIssueId;
        int sameFacilityIssueCaseNumber;
        String facilityIssueReportDatetime;
        String facilityIssueStatus;
        String instructorIdNumber;
        String studentIdNumber;
        int facilityId;
        String facilityName;
        String facilityTypeName;
        int facilityComponentTypeId1;
        String facilityComponentTypeName1;
        String facilityComponentIssueReport1;
        String facilityComponentIssueStatus1;
        String facilityIssueResolvedIdNumber1;
        String facilityIssueResolvedDatetime1;
        String facilityIssueResolversNote1;
        String facilityComponentIssuePicture1;
        int facilityComponentTypeId2;
        String facilityComponentTypeName2;
        String facilityComponentIssueReport2;
        String facilityComponentIssueStatus2;
        String facilityIssueResolvedIdNumber2;
        String facilityIssueResolvedDatetime2;
        String facilityIssueResolversNote2;
        String facilityComponentIssuePicture2;
        int facilityComponentTypeId3;
        String facilityComponentTypeName3;
        String facilityComponentIssueReport3;
        String facilityComponentIssueStatus3;
        String facilityIssueResolvedIdNumber3;
        String facilityIssueResolvedDatetime3;
        String facilityIssueResolversNote3;
        String facilityComponentIssuePicture3;
        int facilityComponentTypeId4;
        String facilityComponentTypeName4;
        String facilityComponentIssueReport4;
        String facilityComponentIssueStatus4;
        String facilityIssueResolvedIdNumber4;
        String facilityIssueResolvedDatetime4;
        String facilityIssueResolversNote4;
        String facilityComponentIssuePicture4;
        int facilityComponentTypeId5;
        String facilityComponentTypeName5;
        String facilityComponentIssueReport5;
        String facilityComponentIssueStatus5;
        String facilityIssueResolvedIdNumber5;
        String facilityIssueResolvedDatetime5;
        String facilityIssueResolversNote5;
        String facilityComponentIssuePicture5;
        String[] columns;
        // A separate copy of the 51-name projection in getAllFacilityIssue, so a change to one
        // array has to be repeated in the other.
        columns = new String[]{
                "FACILITY_ISSUE_ID ",
                "FACILITY_ISSUE_CASE_NUMBER",
                "SAME_FACILITY_ISSUE_ID",
                "SAME_FACILITY_ISSUE_CASE_NUMBER",
                "FACILITY_ISSUE_REPORT_DATETIME",
                "FACILITY_ISSUE_STATUS",
                "INSTRUCTOR_ID_NUMBER",
                "STUDENT_ID_NUMBER",
                "FACILITY_ID",
                "FACILITY_NAME",
                "FACILITY_TYPE_NAME",
                "FACILITY_COMPONENT_TYPE_ID_1",
                "FACILITY_COMPONENT_TYPE_NAME_1",
                "FACILITY_COMPONENT_ISSUE_REPORT_1",
                "FACILITY_COMPONENT_ISSUE_STATUS_1",
                "FACILITY_ISSUE_RESOLVED_ID_NUMBER_1",
                "FACILITY_ISSUE_RESOLVED_DATETIME_1",
                "FACILITY_ISSUE_RESOLVERS_NOTE_1",
                "FACILITY_COMPONENT_ISSUE_PICTURE_1",
                "FACILITY_COMPONENT_TYPE_ID_2",
                "FACILITY_COMPONENT_TYPE_NAME_2",
                "FACILITY_COMPONENT_ISSUE_REPORT_2",
                "FACILITY_COMPONENT_ISSUE_STATUS_2",
                "FACILITY_ISSUE_RESOLVED_ID_NUMBER_2",
                "FACILITY_ISSUE_RESOLVED_DATETIME_2",
                "FACILITY_ISSUE_RESOLVERS_NOTE_2",
                "FACILITY_COMPONENT_ISSUE_PICTURE_2",
                "FACILITY_COMPONENT_TYPE_ID_3",
                "FACILITY_COMPONENT_TYPE_NAME_3",
                "FACILITY_COMPONENT_ISSUE_REPORT_3",
                "FACILITY_COMPONENT_ISSUE_STATUS_3",
                "FACILITY_ISSUE_RESOLVED_ID_NUMBER_3",
                "FACILITY_ISSUE_RESOLVED_DATETIME_3",
                "FACILITY_ISSUE_RESOLVERS_NOTE_3",
                "FACILITY_COMPONENT_ISSUE_PICTURE_3",
                "FACILITY_COMPONENT_TYPE_ID_4",
                "FACILITY_COMPONENT_TYPE_NAME_4",
                "FACILITY_COMPONENT_ISSUE_REPORT_4",
                "FACILITY_COMPONENT_ISSUE_STATUS_4",
                "FACILITY_ISSUE_RESOLVED_ID_NUMBER_4",
                "FACILITY_ISSUE_RESOLVED_DATETIME_4",
                "FACILITY_ISSUE_RESOLVERS_NOTE_4",
                "FACILITY_COMPONENT_ISSUE_PICTURE_4",
                "FACILITY_COMPONENT_TYPE_ID_5",
                "FACILITY_COMPONENT_TYPE_NAME_5",
                "FACILITY_COMPONENT_ISSUE_REPORT_5",
                "FACILITY_COMPONENT_ISSUE_STATUS_5",
                "FACILITY_ISSUE_RESOLVED_ID_NUMBER_5",
                "FACILITY_ISSUE_RESOLVED_DATETIME_5",
                "FACILITY_ISSUE_RESOLVERS_NOTE_5",
                "FACILITY_COMPONENT_ISSUE_PICTURE_5"
        };
        // Selects by primary key; the ID is bound as text, e.g. id 12 as "12", and the NUMERIC
        // affinity of FACILITY_ISSUE_ID makes SQLite compare it as the number 12. A row whose
        // stored ID is NULL never matches.
        Cursor cursor = dbHelper.getWritableDatabase().query("WR_FACILITY_ISSUE", columns, "FACILITY_ISSUE_ID = ?",
                new String[]{String.valueOf(id)}, null, null, null);

        int columnFACILITY_ISSUE_ID = cursor.getColumnIndex("FACILITY_ISSUE_ID");
        int columnFACILITY_ISSUE_CASE_NUMBER = cursor.getColumnIndex("FACILITY_ISSUE_CASE_NUMBER");
        int columnSAME_FACILITY_ISSUE_ID = cursor.getColumnIndex("SAME_FACILITY_ISSUE_ID");
        int columnSAME_FACILITY_ISSUE_CASE_NUMBER = cursor.getColumnIndex("SAME_FACILITY_ISSUE_CASE_NUMBER");
        int columnFACILITY_ISSUE_REPORT_DATETIME = cursor.getColumnIndex("FACILITY_ISSUE_REPORT_DATETIME");
        int columnFACILITY_ISSUE_STATUS = cursor.getColumnIndex("FACILITY_ISSUE_STATUS");
        int columnINSTRUCTOR_ID_NUMBER = cursor.getColumnIndex("INSTRUCTOR_ID_NUMBER");
        int columnSTUDENT_ID_NUMBER = cursor.getColumnIndex("STUDENT_ID_NUMBER");
        int columnFACILITY_ID = cursor.getColumnIndex("FACILITY_ID");
        int columnFACILITY_NAME = cursor.getColumnIndex("FACILITY_NAME");
        int columnFACILITY_TYPE_NAME = cursor.getColumnIndex("FACILITY_TYPE_NAME");
        int columnFACILITY_COMPONENT_TYPE_ID_1 = cursor.getColumnIndex("FACILITY_COMPONENT_TYPE_ID_1");
        int columnFACILITY_COMPONENT_TYPE_NAME_1 = cursor.getColumnIndex("FACILITY_COMPONENT_TYPE_NAME_1");
        int columnFACILITY_COMPONENT_ISSUE_REPORT_1 = cursor.getColumnIndex("FACILITY_COMPONENT_ISSUE_REPORT_1");
        int columnFACILITY_COMPONENT_ISSUE_STATUS_1 = cursor.getColumnIndex("FACILITY_COMPONENT_ISSUE_STATUS_1");
        int columnFACILITY_ISSUE_RESOLVED_ID_NUMBER_1 = cursor.getColumnIndex("FACILITY_ISSUE_RESOLVED_ID_NUMBER_1");
        int columnFACILITY_ISSUE_RESOLVED_DATETIME_1 = cursor.getColumnIndex("FACILITY_ISSUE_RESOLVED_DATETIME_1");
        int columnFACILITY_ISSUE_RESOLVERS_NOTE_1 = cursor.getColumnIndex("FACILITY_ISSUE_RESOLVERS_NOTE_1");
        int columnFACILITY_COMPONENT_ISSUE_PICTURE_1 =cursor.getColumnIndex("FACILITY_COMPONENT_ISSUE_PICTURE_1");

        int columnFACILITY_COMPONENT_TYPE_ID_2 = cursor.getColumnIndex("FACILITY_COMPONENT_TYPE_ID_2");
        int columnFACILITY_COMPONENT_TYPE_NAME_2 = cursor.getColumnIndex("FACILITY_COMPONENT_TYPE_NAME_2");
        int columnFACILITY_COMPONENT_ISSUE_REPORT_2 = cursor.getColumnIndex("FACILITY_COMPONENT_ISSUE_REPORT_2");
        int columnFACILITY_COMPONENT_ISSUE_STATUS_2 = cursor.getColumnIndex("FACILITY_COMPONENT_ISSUE_STATUS_2");
        int columnFACILITY_ISSUE_RESOLVED_ID_NUMBER_2 = cursor.getColumnIndex("FACILITY_ISSUE_RESOLVED_ID_NUMBER_2");
        int columnFACILITY_ISSUE_RESOLVED_DATETIME_2 = cursor.getColumnIndex("FACILITY_ISSUE_RESOLVED_DATETIME_2");
        int columnFACILITY_ISSUE_RESOLVERS_NOTE_2 = cursor.getColumnIndex("FACILITY_ISSUE_RESOLVERS_NOTE_2");
        int columnFACILITY_COMPONENT_ISSUE_PICTURE_2 =cursor.getColumnIndex("FACILITY_COMPONENT_ISSUE_PICTURE_2");

        int columnFACILITY_COMPONENT_TYPE_ID_3 = cursor.getColumnIndex("FACILITY_COMPONENT_TYPE_ID_3");
        int columnFACILITY_COMPONENT_TYPE_NAME_3 = cursor.getColumnIndex("FACILITY_COMPONENT_TYPE_NAME_3");
        int columnFACILITY_COMPONENT_ISSUE_REPORT_3 = cursor.getColumnIndex("FACILITY_COMPONENT_ISSUE_REPORT_3");
        int columnFACILITY_COMPONENT_ISSUE_STATUS_3 = cursor.getColumnIndex("FACILITY_COMPONENT_ISSUE_STATUS_3");
        int columnFACILITY_ISSUE_RESOLVED_ID_NUMBER_3 = cursor.getColumnIndex("FACILITY_ISSUE_RESOLVED_ID_NUMBER_3");
        int columnFACILITY_ISSUE_RESOLVED_DATETIME_3 = cursor.getColumnIndex("FACILITY_ISSUE_RESOLVED_DATETIME_3");
        int columnFACILITY_ISSUE_RESOLVERS_NOTE_3 = cursor.getColumnIndex("FACILITY_ISSUE_RESOLVERS_NOTE_3");
        int columnFACILITY_COMPONENT_ISSUE_PICTURE_3 =cursor.getColumnIndex("FACILITY_COMPONENT_ISSUE_PICTURE_3");

        int columnFACILITY_COMPONENT_TYPE_ID_4 = cursor.getColumnIndex("FACILITY_COMPONENT_TYPE_ID_4");
        int columnFACILITY_COMPONENT_TYPE_NAME_4 = cursor.getColumnIndex("FACILITY_COMPONENT_TYPE_NAME_4");
        int columnFACILITY_COMPONENT_ISSUE_REPORT_4 = cursor.getColumnIndex("FACILITY_COMPONENT_ISSUE_REPORT_4");
        int columnFACILITY_COMPONENT_ISSUE_STATUS_4 = cursor.getColumnIndex("FACILITY_COMPONENT_ISSUE_STATUS_4");
        int columnFACILITY_ISSUE_RESOLVED_ID_NUMBER_4 = cursor.getColumnIndex("FACILITY_ISSUE_RESOLVED_ID_NUMBER_4");
        int columnFACILITY_ISSUE_RESOLVED_DATETIME_4 = cursor.getColumnIndex("FACILITY_ISSUE_RESOLVED_DATETIME_4");
        int columnFACILITY_ISSUE_RESOLVERS_NOTE_4 = cursor.getColumnIndex("FACILITY_ISSUE_RESOLVERS_NOTE_4");
        int columnFACILITY_COMPONENT_ISSUE_PICTURE_4 =cursor.getColumnIndex("FACILITY_COMPONENT_ISSUE_PICTURE_4");

        int columnFACILITY_COMPONENT_TYPE_ID_5 = cursor.getColumnIndex("FACILITY_COMPONENT_TYPE_ID_5");
        int columnFACILITY_COMPONENT_TYPE_NAME_5 = cursor.getColumnIndex("FACILITY_COMPONENT_TYPE_NAME_5");
        int columnFACILITY_COMPONENT_ISSUE_REPORT_5 = cursor.getColumnIndex("FACILITY_COMPONENT_ISSUE_REPORT_5");
        int columnFACILITY_COMPONENT_ISSUE_STATUS_5 = cursor.getColumnIndex("FACILITY_COMPONENT_ISSUE_STATUS_5");
        int columnFACILITY_ISSUE_RESOLVED_ID_NUMBER_5 = cursor.getColumnIndex("FACILITY_ISSUE_RESOLVED_ID_NUMBER_5");
        int columnFACILITY_ISSUE_RESOLVED_DATETIME_5 = cursor.getColumnIndex("FACILITY_ISSUE_RESOLVED_DATETIME_5");
        int columnFACILITY_ISSUE_RESOLVERS_NOTE_5 = cursor.getColumnIndex("FACILITY_ISSUE_RESOLVERS_NOTE_5");
        int columnFACILITY_COMPONENT_ISSUE_PICTURE_5 =cursor.getColumnIndex("FACILITY_COMPONENT_ISSUE_PICTURE_5");

        cursor.getColumnIndex("FACILITY_USAGE_STATUS");

        // As in getAllFacilityIssue, the tag expression already moves to the first row and logs
        // whether a match was found.
        Log.i(cursor.moveToFirst()+"---------------------", "");
        cursor.moveToFirst();
        // Cleared before the loop so a lookup that finds nothing returns null rather than the
        // issue found by the previous call.
        facilityIssue = null;
        // The primary key lets at most one row match, so the body runs once or not at all; it
        // builds the object the same way getAllFacilityIssue does.
        while (!cursor.isAfterLast()) {
            facilityIssueId = Integer.parseInt(cursor.getString(columnFACILITY_ISSUE_ID));
            facilityIssueCaseNumber = Integer.parseInt(cursor.getString(columnFACILITY_ISSUE_CASE_NUMBER));
            sameFacilityIssueId = Integer.parseInt(cursor.getString(columnSAME_FACILITY_ISSUE_ID));
            sameFacilityIssueCaseNumber = Integer.parseInt(cursor.getString(columnSAME_FACILITY_ISSUE_CASE_NUMBER));
            facilityIssueReportDatetime = cursor.getString(columnFACILITY_ISSUE_REPORT_DATETIME);
            facilityIssueStatus = cursor.getString(columnFACILITY_ISSUE_STATUS);
            instructorIdNumber = cursor.getString(columnINSTRUCTOR_ID_NUMBER);
            studentIdNumber = cursor.getString(columnSTUDENT_ID_NUMBER);
            facilityId = Integer.parseInt(cursor.getString(columnFACILITY_ID));
            facilityName = cursor.getString(columnFACILITY_NAME);
            facilityTypeName = cursor.getString(columnFACILITY_TYPE_NAME);
            facilityComponentTypeId1 = Integer.parseInt(cursor.getString(columnFACILITY_COMPONENT_TYPE_ID_1));
            facilityComponentTypeName1 = cursor.getString(columnFACILITY_COMPONENT_TYPE_NAME_1);
            facilityComponentIssueReport1 = cursor.getString(columnFACILITY_COMPONENT_ISSUE_REPORT_1);
            facilityComponentIssueStatus1 = cursor.getString(columnFACILITY_COMPONENT_ISSUE_STATUS_1);
            facilityIssueResolvedIdNumber1 = cursor.getString(columnFACILITY_ISSUE_RESOLVED_ID_NUMBER_1);
            facilityIssueResolvedDatetime1 = cursor.getString(columnFACILITY_ISSUE_RESOLVED_DATETIME_1);
            facilityIssueResolversNote1 = cursor.getString(columnFACILITY_ISSUE_RESOLVERS_NOTE_1);
            facilityComponentIssuePicture1 = cursor.getString(columnFACILITY_COMPONENT_ISSUE_PICTURE_1);

            facilityComponentTypeId2 = Integer.parseInt(cursor.getString(columnFACILITY_COMPONENT_TYPE_ID_2));
            facilityComponentTypeName2 = cursor.getString(columnFACILITY_COMPONENT_TYPE_NAME_2);
            facilityComponentIssueReport2 = cursor.getString(columnFACILITY_COMPONENT_ISSUE_REPORT_2);
            facilityComponentIssueStatus2 = cursor.getString(columnFACILITY_COMPONENT_ISSUE_STATUS_2);
            facilityIssueResolvedIdNumber2 = cursor.getString(columnFACILITY_ISSUE_RESOLVED_ID_NUMBER_2);
            facilityIssueResolvedDatetime2 = cursor.getString(columnFACILITY_ISSUE_RESOLVED_DATETIME_2);
            facilityIssueResolversNote2 = cursor.getString(columnFACILITY_ISSUE_RESOLVERS_NOTE_2);
            facilityComponentIssuePicture2 = cursor.getString(columnFACILITY_COMPONENT_ISSUE_PICTURE_2);

            facilityComponentTypeId3 = Integer.parseInt(cursor.getString(columnFACILITY_COMPONENT_TYPE_ID_3));
            facilityComponentTypeName3 = cursor.getString(columnFACILITY_COMPONENT_TYPE_NAME_3);
            facilityComponentIssueReport3 = cursor.getString(columnFACILITY_COMPONENT_ISSUE_REPORT_3);
            facilityComponentIssueStatus3 = cursor.getString(columnFACILITY_COMPONENT_ISSUE_STATUS_3);
            facilityIssueResolvedIdNumber3 = cursor.getString(columnFACILITY_ISSUE_RESOLVED_ID_NUMBER_3);
            facilityIssueResolvedDatetime3 = cursor.getString(columnFACILITY_ISSUE_RESOLVED_DATETIME_3);
            facilityIssueResolversNote3 = cursor.getString(columnFACILITY_ISSUE_RESOLVERS_NOTE_3);
            facilityComponentIssuePicture3 = cursor.getString(columnFACILITY_COMPONENT_ISSUE_PICTURE_3);

            facilityComponentTypeId4 = Integer.parseInt(cursor.getString(columnFACILITY_COMPONENT_TYPE_ID_4));
            facilityComponentTypeName4 = cursor.getString(columnFACILITY_COMPONENT_TYPE_NAME_4);
            facilityComponentIssueReport4 = cursor.getString(columnFACILITY_COMPONENT_ISSUE_REPORT_4);
            facilityComponentIssueStatus4 = cursor.getString(columnFACILITY_COMPONENT_ISSUE_STATUS_4);
            facilityIssueResolvedIdNumber4 = cursor.getString(columnFACILITY_ISSUE_RESOLVED_ID_NUMBER_4);
            facilityIssueResolvedDatetime4 = cursor.getString(columnFACILITY_ISSUE_RESOLVED_DATETIME_4);
            facilityIssueResolversNote4 = cursor.getString(columnFACILITY_ISSUE_RESOLVERS_NOTE_4);
            facilityComponentIssuePicture4 = cursor.getString(columnFACILITY_COMPONENT_ISSUE_PICTURE_4);

            facilityComponentTypeId5 = Integer.parseInt(cursor.getString(columnFACILITY_COMPONENT_TYPE_ID_5));
            facilityComponentTypeName5 = cursor.getString(columnFACILITY_COMPONENT_TYPE_NAME_5);
            facilityComponentIssueReport5 = cursor.getString(columnFACILITY_COMPONENT_ISSUE_REPORT_5);
            facilityComponentIssueStatus5 = cursor.getString(columnFACILITY_COMPONENT_ISSUE_STATUS_5);
            facilityIssueResolvedIdNumber5 = cursor.getString(columnFACILITY_ISSUE_RESOLVED_ID_NUMBER_5);
            facilityIssueResolvedDatetime5 = cursor.getString(columnFACILITY_ISSUE_RESOLVED_DATETIME_5);
            facilityIssueResolversNote5 = cursor.getString(columnFACILITY_ISSUE_RESOLVERS_NOTE_5);
            facilityComponentIssuePicture5 = cursor.getString(columnFACILITY_COMPONENT_ISSUE_PICTURE_5);

            // Assigned to the field rather than a local, which is how the result outlives the loop
            // and is returned below.
            facilityIssue = new FacilityIssue(facilityIssueId, facilityIssueCaseNumber, sameFacilityIssueId,
                    sameFacilityIssueCaseNumber,facilityIssueReportDatetime, facilityIssueStatus, instructorIdNumber,
                    studentIdNumber, facilityId, facilityName, facilityTypeName, facilityComponentTypeId1, facilityComponentTypeName1,
                    facilityComponentIssueReport1, facilityComponentIssueStatus1, facilityIssueResolvedIdNumber1, facilityIssueResolvedDatetime1,
                    facilityIssueResolversNote1, facilityComponentIssuePicture1, facilityComponentTypeId2, facilityComponentTypeName2,
                    facilityComponentIssueReport2, facilityComponentIssueStatus2, facilityIssueResolvedIdNumber2, facilityIssueResolvedDatetime2,
                    facilityIssueResolversNote2,facilityComponentIssuePicture2, facilityComponentTypeId3, facilityComponentTypeName3,
                    facilityComponentIssueReport3, facilityComponentIssueStatus3, facilityIssueResolvedIdNumber3, facilityIssueResolvedDatetime3,
                    facilityIssueResolversNote3,facilityComponentIssuePicture3, facilityComponentTypeId4, facilityComponentTypeName4,
                    facilityComponentIssueReport4, facilityComponentIssueStatus4, facilityIssueResolvedIdNumber4, facilityIssueResolvedDatetime4,
                    facilityIssueResolversNote4,facilityComponentIssuePicture4, facilityComponentTypeId5, facilityComponentTypeName5,
                    facilityComponentIssueReport5, facilityComponentIssueStatus5, facilityIssueResolvedIdNumber5, facilityIssueResolvedDatetime5,
                    facilityIssueResolversNote5,facilityComponentIssuePicture5);

            cursor.moveToNext();
        }
        // The cursor is closed; the database stays open.
        cursor.close();
        // Null when no row matched, otherwise the object also left in the facilityIssue field.
        return facilityIssue;
    }


    // get all facility issues
    public ArrayList<FacilityIssue> getAllData() {
        // A local list, unlike getAllFacilityIssue, so this method leaves facilityIssueList
        // untouched.
        ArrayList<FacilityIssue> dataList = new ArrayList<FacilityIssue>();
        // Only reads are made here; the helper reopens the database if an earlier insert or delete
        // closed it.
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        // SELECT * returns the columns in CREATE TABLE order, which the positional read of column
        // 0 below depends on.
        String query = "SELECT * FROM " + "WR_FACILITY_ISSUE";
        Cursor c = db.rawQuery(query, null);
        // moveToFirst is false on an empty result, which skips the do-while and returns an empty
        // list.
        if (c.moveToFirst()) {
            do {
                // Built through the no-argument constructor and filled by setters, unlike the
                // other two read methods; this local shadows the facilityIssue field.
                FacilityIssue facilityIssue = new FacilityIssue();

                // Column 0 is FACILITY_ISSUE_ID because it is the first column in onCreate; every
                // other value is located by name, so adding a column before it in the schema would
                // change what this reads.
                facilityIssue.setFacilityIssueId(c.getInt(0));
                // getInt reads the stored number directly, so a stored 7 gives 7 without the text
                // round trip through Integer.parseInt. getColumnIndex is evaluated for each field
                // of each row, 50 name lookups per row besides the positional read.
                facilityIssue.setFacilityIssueCaseNumber(c.getInt(c.getColumnIndex("FACILITY_ISSUE_CASE_NUMBER")));
                facilityIssue.setSameFacilityIssueId(c.getInt(c.getColumnIndex("SAME_FACILITY_ISSUE_ID")));
                facilityIssue.setSameFacilityIssueCaseNumber(c.getInt(c.getColumnIndex("SAME_FACILITY_ISSUE_CASE_NUMBER")));
                // Text columns go to the string setters unchanged.
                facilityIssue.setFacilityIssueReportDatetime(c.getString(c.getColumnIndex("FACILITY_ISSUE_REPORT_DATETIME")));
                facilityIssue.setFacilityIssueStatus(c.getString(c.getColumnIndex("FACILITY_ISSUE_STATUS")));

                facilityIssue.setInstructorIdNumber(c.getString(c.getColumnIndex("INSTRUCTOR_ID_NUMBER")));
                facilityIssue.setStudentIdNumber(c.getString(c.getColumnIndex("STUDENT_ID_NUMBER")));

                facilityIssue.setFacilityId(c.getInt(c.getColumnIndex("FACILITY_ID")));
                facilityIssue.setFacilityName(c.getString(c.getColumnIndex("FACILITY_NAME")));
                facilityIssue.setFacilityTypeName(c.getString(c.getColumnIndex("FACILITY_TYPE_NAME")));

                // Slots 1 to 5 are copied in the schema's eight-field order, each slot's resolver
                // id going to setFacilityIssueResolverIdNumberN and its picture to setImageN.
                facilityIssue.setFacilityComponentTypeId1(c.getInt(c.getColumnIndex("FACILITY_COMPONENT_TYPE_ID_1")));
                facilityIssue.setFacilityComponentTypeName1(c.getString(c.getColumnIndex("FACILITY_COMPONENT_TYPE_NAME_1")));
                facilityIssue.setFacilityComponentIssueReport1(c.getString(c.getColumnIndex("FACILITY_COMPONENT_ISSUE_REPORT_1")));
                facilityIssue.setFacilityComponentIssueStatus1(c.getString(c.getColumnIndex("FACILITY_COMPONENT_ISSUE_STATUS_1")));

                facilityIssue.setFacilityIssueResolverIdNumber1(c.getString(c.getColumnIndex("FACILITY_ISSUE_RESOLVED_ID_NUMBER_1")));
                facilityIssue.setFacilityIssueResolvedDatetime1(c.getString(c.getColumnIndex("FACILITY_ISSUE_RESOLVED_DATETIME_1")));
                facilityIssue.setFacilityIssueResolversNote1(c.getString(c.getColumnIndex("FACILITY_ISSUE_RESOLVERS_NOTE_1")));
                facilityIssue.setImage1(c.getString(c.getColumnIndex("FACILITY_COMPONENT_ISSUE_PICTURE_1")));

                facilityIssue.setFacilityComponentTypeId2(c.getInt(c.getColumnIndex("FACILITY_COMPONENT_TYPE_ID_2")));
                facilityIssue.setFacilityComponentTypeName2(c.getString(c.getColumnIndex("FACILITY_COMPONENT_TYPE_NAME_2")));
                facilityIssue.setFacilityComponentIssueReport2(c.getString(c.getColumnIndex("FACILITY_COMPONENT_ISSUE_REPORT_2")));
                facilityIssue.setFacilityComponentIssueStatus2(c.getString(c.getColumnIndex("FACILITY_COMPONENT_ISSUE_STATUS_2")));

                facilityIssue.setFacilityIssueResolverIdNumber2(c.getString(c.getColumnIndex("FACILITY_ISSUE_RESOLVED_ID_NUMBER_2")));
                facilityIssue.setFacilityIssueResolvedDatetime2(c.getString(c.getColumnIndex("FACILITY_ISSUE_RESOLVED_DATETIME_2")));
                facilityIssue.setFacilityIssueResolversNote2(c.getString(c.getColumnIndex("FACILITY_ISSUE_RESOLVERS_NOTE_2")));
                facilityIssue.setImage2(c.getString(c.getColumnIndex("FACILITY_COMPONENT_ISSUE_PICTURE_2")));

                    facilityIssue.setFacilityComponentTypeId3(c.getInt(c.getColumnIndex("FACILITY_COMPONENT_TYPE_ID_3")));
                    facilityIssue.setFacilityComponentTypeName3(c.getString(c.getColumnIndex("FACILITY_COMPONENT_TYPE_NAME_3")));
                    facilityIssue.setFacilityComponentIssueReport3(c.getString(c.getColumnIndex("FACILITY_COMPONENT_ISSUE_REPORT_3")));
                    facilityIssue.setFacilityComponentIssueStatus3(c.getString(c.getColumnIndex("FACILITY_COMPONENT_ISSUE_STATUS_3")));

                    facilityIssue.setFacilityIssueResolverIdNumber3(c.getString(c.getColumnIndex("FACILITY_ISSUE_RESOLVED_ID_NUMBER_3")));
                    facilityIssue.setFacilityIssueResolvedDatetime3(c.getString(c.getColumnIndex("FACILITY_ISSUE_RESOLVED_DATETIME_3")));
                    facilityIssue.setFacilityIssueResolversNote3(c.getString(c.getColumnIndex("FACILITY_ISSUE_RESOLVERS_NOTE_3")));
                    facilityIssue.setImage3(c.getString(c.getColumnIndex("FACILITY_COMPONENT_ISSUE_PICTURE_3")));

                    facilityIssue.setFacilityComponentTypeId4(c.getInt(c.getColumnIndex("FACILITY_COMPONENT_TYPE_ID_4")));
                    facilityIssue.setFacilityComponentTypeName4(c.getString(c.getColumnIndex("FACILITY_COMPONENT_TYPE_NAME_4")));
                    facilityIssue.setFacilityComponentIssueReport4(c.getString(c.getColumnIndex("FACILITY_COMPONENT_ISSUE_REPORT_4")));
                    facilityIssue.setFacilityComponentIssueStatus4(c.getString(c.getColumnIndex("FACILITY_COMPONENT_ISSUE_STATUS_4")));

                    facilityIssue.setFacilityIssueResolverIdNumber4(c.getString(c.getColumnIndex("FACILITY_ISSUE_RESOLVED_ID_NUMBER_4")));
                    facilityIssue.setFacilityIssueResolvedDatetime4(c.getString(c.getColumnIndex("FACILITY_ISSUE_RESOLVED_DATETIME_4")));
                    facilityIssue.setFacilityIssueResolversNote4(c.getString(c.getColumnIndex("FACILITY_ISSUE_RESOLVERS_NOTE_4")));
                    facilityIssue.setImage4(c.getString(c.getColumnIndex("FACILITY_COMPONENT_ISSUE_PICTURE_4")));

                    facilityIssue.setFacilityComponentTypeId5(c.getInt(c.getColumnIndex("FACILITY_COMPONENT_TYPE_ID_5")));
                    facilityIssue.setFacilityComponentTypeName5(c.getString(c.getColumnIndex("FACILITY_COMPONENT_TYPE_NAME_5")));
                    facilityIssue.setFacilityComponentIssueReport5(c.getString(c.getColumnIndex("FACILITY_COMPONENT_ISSUE_REPORT_5")));
                    facilityIssue.setFacilityComponentIssueStatus5(c.getString(c.getColumnIndex("FACILITY_COMPONENT_ISSUE_STATUS_5")));

                    facilityIssue.setFacilityIssueResolverIdNumber5(c.getString(c.getColumnIndex("FACILITY_ISSUE_RESOLVED_ID_NUMBER_5")));
                    facilityIssue.setFacilityIssueResolvedDatetime5(c.getString(c.getColumnIndex("FACILITY_ISSUE_RESOLVED_DATETIME_5")));
                    facilityIssue.setFacilityIssueResolversNote5(c.getString(c.getColumnIndex("FACILITY_ISSUE_RESOLVERS_NOTE_5")));
                    facilityIssue.setImage5(c.getString(c.getColumnIndex("FACILITY_COMPONENT_ISSUE_PICTURE_5")));
                // Added only once all 51 values are set, so the list never holds a half-filled
                // object.
                dataList.add(facilityIssue);

                // Logs the running count after every row; for three rows it logs 1, then 2, then
                // 3.
                Log.i("FACILITY ISSUE------",""+dataList.size());
            } while (c.moveToNext());
        }
        // The cursor is closed; the database stays open.
        c.close();
        return dataList;
    }


}

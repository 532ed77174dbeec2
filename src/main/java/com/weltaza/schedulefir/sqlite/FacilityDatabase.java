/*
 * Maps facility records onto the WR_FACILITY table through ActiveAndroid: each annotated field is
 * a column, and save, Select and execSQL do the storage. Instances are built with the constructor
 * or setters and written in bulk by insertAll inside one transaction. The static queries then read
 * rows back by FACILITY_ID, by ROOT_FACILITY_ID, by type name, or one per type. Facilities point
 * to a parent through ROOT_FACILITY_ID, which several lookups filter on.
 */
package com.weltaza.schedulefir.sqlite;

import android.util.Log;

import com.activeandroid.ActiveAndroid;
import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;
import com.activeandroid.query.Select;
import com.weltaza.schedulefir.until.Utils;

import java.util.ArrayList;
import java.util.List;

@Table(name = "WR_FACILITY")
public class FacilityDatabase extends Model {

    public static final String TAG = "Facility";
    @Column(name = "FACILITY_ID")
    private String id;
    @Column(name = "FACILITY_NAME")
    private String name;
    @Column(name = "FACILITY_TYPE_NAME")
    private String typeName;
    @Column(name = "ROOT_FACILITY_ID")
    private String rootFacilityId;
    @Column(name = "FACILITY_USAGE_STATUS")
    private String state;

    public FacilityDatabase(){
    }

    /**
     * Returns the FACILITY_ID column value, not the row id that Model's getId returns.
     */
    public String getFacilityId() {
        return id;
    }
    public void setId(String id) {
        this.id = id;
    }
    public String getName() {
        return name;
    }
    public void setName(String name) {
        this.name = name;
    }
    public String getTypeName() {
        return typeName;
    }
    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }
    public String getRootFacilityId() {
        return rootFacilityId;
    }
    public void setRootFacilityId(String rootFacilityId) {
        this.rootFacilityId = rootFacilityId;
    }
    public String getState() {
        return state;
    }
    public void setState(String state) {
        this.state = state;
    }

    public FacilityDatabase(String _id, String name, String typeName, String rootFacilityId, String state){
        this.id = _id;
        this.name = name;
        this.typeName = typeName;
        this.rootFacilityId = rootFacilityId;
        this.state = state;
    }

    public static void insertAll(ArrayList<FacilityDatabase> facilitys) {
        try {
            // All saves share one transaction. If any save throws, setTransactionSuccessful is
            // skipped and endTransaction rolls back every row of the batch.
            ActiveAndroid.beginTransaction();
            for (FacilityDatabase fc : facilitys) {
                fc.save();
            }
            ActiveAndroid.setTransactionSuccessful();
            // An empty list commits nothing and logs a count of 0.
            Utils.showLog(TAG, "Insert " + facilitys.size() + " Facility suceess.");
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            ActiveAndroid.endTransaction();
        }
    }

    public static List<FacilityDatabase> getAll() {
        return new Select().all().from(FacilityDatabase.class).execute();
    }

    public static FacilityDatabase getFacilityById(String id) {
        // executeSingle yields the first matching row, or null when no facility has this id.
        return new Select().from(FacilityDatabase.class)
                .where("FACILITY_ID = ? ", id).executeSingle();
    }

    public static List<FacilityDatabase> getFacilityWithoutFloor() {
        try {
            // IS NOT treats NULL as a value, so a row with a NULL type name passes the first test,
            // and one with a NULL ROOT_FACILITY_ID passes the second, since NULL IS NOT '' is
            // true. Only rows with that exact type name, or with an empty-string root id, are
            // excluded.
            return new Select().from(FacilityDatabase.class)
                    .where("FACILITY_TYPE_NAME IS NOT 'Tầng' AND ROOT_FACILITY_ID IS NOT ''").execute();
        }catch (Exception e){
            // Errors are logged and yield an empty list.
            Log.i(TAG, "getFacilityWithoutFloor: " + e.getMessage());
        }
        return new ArrayList<>();
    }

    public static List<FacilityDatabase> getFacilityByRootId(String rootId) {
        return new Select().from(FacilityDatabase.class)
                .where("ROOT_FACILITY_ID = ? ", rootId).execute();
    }

    public static List<FacilityDatabase> getFacilityByRootIdAndName(String id, String typeName) {
        return new Select().from(FacilityDatabase.class)
                .where("ROOT_FACILITY_ID = ? AND FACILITY_TYPE_NAME = ?", id, typeName).execute();
    }

    public static List<FacilityDatabase> getFacilityGroupbyTypeName(String rootId) {
        // GROUP BY is appended to the where text, so SQLite returns one row per distinct type name
        // under this root. The other columns of each returned row come from an arbitrary member of
        // its group. For example, three rooms and one hall under the same root give two results.
        return new Select().from(FacilityDatabase.class)
                .where("ROOT_FACILITY_ID = ? GROUP BY FACILITY_TYPE_NAME", rootId).execute();
    }

    public static void deleteAll() {
        // Raw SQL deletes every row at once, without loading each model or calling delete on it.
        ActiveAndroid.execSQL("DELETE FROM WR_FACILITY");
    }

    public static boolean checkFacilityIsExist() {
        boolean result = false;
        try {
            ActiveAndroid.beginTransaction();
            // count() runs a single COUNT query, and any error leaves the result false.
            if (new Select().from(FacilityDatabase.class).count() > 0) {
                result = true;
            }
            ActiveAndroid.setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            ActiveAndroid.endTransaction();
        }
        return result;
    }
}

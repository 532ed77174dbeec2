/*
 * ActiveAndroid model for the SCHEDULE table, where each instance is one session with course,
 * class, room and instructor columns plus its start and end instants. insertAll saves a batch in
 * one transaction, and getAll and getScheduleByDay read rows back. deleteAll clears the table, and
 * checkScheduleIsExist reports whether any row is stored. Rows are built through the
 * thirteen-argument constructor and read through getters; the class has no setters.
 */
package com.weltaza.schedulefir.sqlite.Schedule;

import com.activeandroid.ActiveAndroid;
import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;
import com.activeandroid.query.Select;
import com.weltaza.schedulefir.until.Utils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Local copy of the user's timetable (getLich), one row per class session. Dates are kept as
 * milliseconds, so the range query compares numbers.
 */
@Table(name = "SCHEDULE")
public class ScheduleDatabase extends Model {
    /**
     * Log tag for insertAll's success message.
     */
    public static final String TAG = "Schedule";

    @Column(name = "CLASS_ID")
    private String classId;
    @Column(name = "COURSE_NUMBER")
    private String courseNumber;
    @Column(name = "COURSE_NAME")
    private String courseName;
    @Column(name = "CLASS_NAME")
    private String className;
    /**
     * Both values are instants, not calendar days, and only FROM_DATE takes part in the range
     * query.
     */
    @Column(name = "FROM_DATE")
    private Date fromDate;
    @Column(name = "THRU_DATE")
    private Date thruDate;
    @Column(name = "FACILITY_ID")
    private String facilityId;
    @Column(name = "FACILITY_NAME")
    private String facilityName;
    @Column(name = "FACILITY_TYPE_NAME")
    private String facilityTypeName;
    @Column(name = "FACILITY_ROOT_NAME")
    private String facilityRootName;
    @Column(name = "INSTRUCTOR_ID_NUMBER")
    private String instructorIdNumber;
    @Column(name = "INSTRUCTOR_NAME")
    private String instructorName;
    @Column(name = "MODE_TYPE_ID")
    private String modetypeId;

    /**
     * Used by ActiveAndroid to build instances from loaded rows.
     */
    public ScheduleDatabase() {
    }

    /**
     * The arguments follow the field order, and eleven of the thirteen are strings, so swapping
     * two of them still compiles. Check each position against the field list when calling.
     */
    public ScheduleDatabase(String classId, String courseNumber, String courseName, String className, Date fromDate, Date thruDate, String facilityId, String facilityName, String facilityTypeName, String facilityRootName, String instructorIdNumber, String instructorName, String modetypeId) {
        this.classId = classId;
        this.courseNumber = courseNumber;
        this.courseName = courseName;
        this.className = className;
        this.fromDate = fromDate;
        this.thruDate = thruDate;
        this.facilityId = facilityId;
        this.facilityName = facilityName;
        this.facilityTypeName = facilityTypeName;
        this.facilityRootName = facilityRootName;
        this.instructorIdNumber = instructorIdNumber;
        this.instructorName = instructorName;
        this.modetypeId = modetypeId;
    }

    public String getClassId() {
        return classId;
    }

    public String getCourseNumber() {
        return courseNumber;
    }

    public String getCourseName() {
        return courseName;
    }

    public String getClassName() {
        return className;
    }

    public Date getFromDate() {
        return fromDate;
    }

    public Date getThruDate() {
        return thruDate;
    }

    public String getFacilityId() {
        return facilityId;
    }

    public String getFacilityName() {
        return facilityName;
    }

    public String getFacilityTypeName() {
        return facilityTypeName;
    }

    public String getFacilityRootName() {
        return facilityRootName;
    }

    public String getInstructorIdNumber() {
        return instructorIdNumber;
    }

    public String getInstructorName() {
        return instructorName;
    }

    public String getModetypeId() {
        return modetypeId;
    }

    public static void insertAll(ArrayList<ScheduleDatabase> list) {
        try {
            ActiveAndroid.beginTransaction();
            for (ScheduleDatabase item : list) {
                item.save();
            }
            ActiveAndroid.setTransactionSuccessful();
            Utils.showLog(TAG, "Insert " + list.size() + " Schedule suceess.");
        } catch (Exception e) {
            // A failing save leaves the transaction unmarked, so endTransaction drops the whole
            // batch, including the rows saved before the failure.
            e.printStackTrace();
        } finally {
            ActiveAndroid.endTransaction();
        }
    }

    /**
     * There is no ORDER BY, so rows come back in whatever order SQLite returns them.
     */
    public static List<ScheduleDatabase> getAll() {
        return new Select().all().from(ScheduleDatabase.class).execute();
    }

    /**
     * The sessions that start within [from, thru], earliest first.
     */
    public static List<ScheduleDatabase> getScheduleByDay(Date from, Date thru) {
        // BETWEEN is inclusive at both ends and compares the stored milliseconds with
        // from.getTime() and thru.getTime(). For a day from midnight M to M + 86,399,999 ms, a
        // session starting at M + 86,399,999 is returned and one starting at M + 86,400,000 is
        // not. A session that began before from but is still running is left out, because thruDate
        // is not tested. The ORDER BY travels inside the where text, so any clause added to this
        // query lands after it. A null bound throws.
        return new Select().from(ScheduleDatabase.class)
                .where("FROM_DATE BETWEEN ? AND ? ORDER BY FROM_DATE", from.getTime(), thru.getTime()).execute();
    }

    /**
     * Raw SQL outside any transaction, removing every session at once.
     */
    public static void deleteAll() {
        ActiveAndroid.execSQL("DELETE FROM SCHEDULE");
    }

    public static boolean checkScheduleIsExist() {
        try {
            ActiveAndroid.beginTransaction();
            int count = new Select().from(ScheduleDatabase.class).count();
            ActiveAndroid.setTransactionSuccessful();
            return count > 0;
        } catch (Exception e) {
            e.printStackTrace();
            // An error and an empty table both give false.
            return false;
        } finally {
            ActiveAndroid.endTransaction();
        }
    }
}

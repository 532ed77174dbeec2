/*
 * Holds course, class, time span, facility and instructor fields for one schedule entry, and also
 * acts as a Comparator that orders entries by fromDate with the latest first. Any instance, even
 * one made with the no-argument constructor, can be handed to a sort, since compare reads only its
 * two arguments and never the instance's own fields.
 */
package com.weltaza.schedulefir.model.Schedule;

import java.util.Comparator;
import java.util.Date;

public class Schedule implements Comparator<Schedule> {
    private String classId;
    private String courseNumber;
    private String courseName;
    private String className;
    /**
     * fromDate is the only field the comparator reads; thruDate plays no part in ordering.
     */
    private Date fromDate;
    private Date thruDate;
    private String facilityId;
    private  String facilityName;
    private String facilityTypeName;
    private String facilityRootName;
    private  String instructorIdNumber;
    private String instructorName;
    private String statusClass ;

    public Schedule() {
    }

    /**
     * Arguments are positional and eleven of them are Strings, so swapping two still compiles;
     * courseNumber comes before courseName here even though courseName is assigned first.
     */
    public Schedule(String classId, String courseNumber, String courseName, String className, Date fromDate, Date thruDate, String facilityId, String facilityName, String facilityTypeName, String facilityRootName, String instructorIdNumber, String instructorName, String statusClass) {
        this.classId = classId;
        this.courseName = courseName;
        this.courseNumber = courseNumber;
        this.className = className;
        // The Date objects are stored by reference, and getFromDate returns that same object, so
        // changing a shared Date later changes this entry and can leave a sorted list out of
        // order.
        this.fromDate = fromDate;
        this.thruDate = thruDate;
        this.facilityId = facilityId;
        this.facilityName = facilityName;
        this.facilityTypeName = facilityTypeName;
        this.facilityRootName = facilityRootName;
        this.instructorIdNumber = instructorIdNumber;
        this.instructorName = instructorName;
        this.statusClass = statusClass;
    }

    public String getStatusClass() {
        return statusClass;
    }

    public void setStatusClass(String statusClass) {
        this.statusClass = statusClass;
    }

    public String getClassId() {
        return classId;
    }

    public void setClassId(String classId) {
        this.classId = classId;
    }

    public Date getThruDate() {
        return thruDate;
    }

    public void setThruDate(Date thruDate) {
        this.thruDate = thruDate;
    }

    public String getClassName() {
        return className;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    public String getCourseName() {
        return courseName;
    }

    public void setCourseName(String courseName) {
        this.courseName = courseName;
    }

    public String getCourseNumber() {
        return courseNumber;
    }

    public void setCourseNumber(String courseNumber) {
        this.courseNumber = courseNumber;
    }

    public String getFacilityId() {
        return facilityId;
    }

    public void setFacilityId(String facilityId) {
        this.facilityId = facilityId;
    }

    public String getFacilityName() {
        return facilityName;
    }

    public void setFacilityName(String facilityName) {
        this.facilityName = facilityName;
    }

    public String getFacilityRootName() {
        return facilityRootName;
    }

    public void setFacilityRootName(String facilityRootName) {
        this.facilityRootName = facilityRootName;
    }

    public String getFacilityTypeName() {
        return facilityTypeName;
    }

    public void setFacilityTypeName(String facilityTypeName) {
        this.facilityTypeName = facilityTypeName;
    }

    public Date getFromDate() {
        return fromDate;
    }

    public void setFromDate(Date fromDate) {
        this.fromDate = fromDate;
    }

    public String getInstructorIdNumber() {
        return instructorIdNumber;
    }

    public void setInstructorIdNumber(String instructorIdNumber) {
        this.instructorIdNumber = instructorIdNumber;
    }

    public String getInstructorName() {
        return instructorName;
    }

    public void setInstructorName(String instructorName) {
        this.instructorName = instructorName;
    }

    /**
     * The arguments are reversed, giving descending order: with date1 at 1000 ms and date2 at 2000
     * ms, date2's compareTo returns a positive number, so date1 sorts after date2. Equal fromDate
     * values give 0, and a null fromDate in either argument throws NullPointerException.
     */
    private int checkDate1AffterDate2(Schedule date1, Schedule date2) {
        return   date2.getFromDate().compareTo(date1.getFromDate());
    }

    /**
     * Delegates to checkDate1AffterDate2 without touching this instance.
     */
    @Override
    public int compare(Schedule date1, Schedule date2) {
        return checkDate1AffterDate2(date1,date2);
    }
}

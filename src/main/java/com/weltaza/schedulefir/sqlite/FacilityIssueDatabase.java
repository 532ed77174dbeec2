/*
 * Stores facility issue reports as rows of one SQLite table through the ActiveAndroid ORM. Each
 * row has a header section and five repeated component slots of eight text columns each. Rows are
 * built with the long positional constructor or with setters, written in bulk by insertAll inside
 * one transaction, and read back by the static queries by issue id or facility id.
 * getFacilityAddress follows root-facility links through FacilityDatabase to find a display name.
 * The class is also its own Comparator, ordering issues newest first by parsing the report
 * datetime text.
 */
package com.weltaza.schedulefir.sqlite;

import android.content.Context;

import com.activeandroid.ActiveAndroid;
import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;
import com.activeandroid.query.Delete;
import com.activeandroid.query.Select;
import com.weltaza.schedulefir.until.DateTimeFormater;
import com.weltaza.schedulefir.until.Utils;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

/**
 * The table name is repeated as a literal in deleteAll's raw SQL, so renaming it here alone leaves
 * deleteAll pointing at the old table.
 */
@Table(name = "WR_FACILITY_ISSUE")
public class FacilityIssueDatabase extends Model implements Comparator<FacilityIssueDatabase> {

    /**
     * Log tag that insertAll passes to Utils.showLog after a commit; it plays no part in the
     * schema.
     */
    public static final String TAG = "Facility Issue";

    /**
     * deleteById and getFacilityIssueById spell this column inside raw where strings that are not
     * derived from this annotation, so any rename must be repeated there by hand.
     */
    @Column(name = "FACILITY_ISSUE_ID")
    private String id;

    /**
     * The header columns down to FACILITY_TYPE_NAME describe the issue as a whole, and every
     * value, ids and datetimes included, is stored as text and bound as a string in the where
     * clauses below.
     */
    @Column(name = "FACILITY_ISSUE_CASE_NUMBER")
    private String caseNumber;

    @Column(name = "SAME_FACILITY_ISSUE_ID")
    private String sameIssueId;

    @Column(name = "SAME_FACILITY_ISSUE_CASE_NUMBER")
    private String sameCaseNumber;

    /**
     * Must be text in the yyyy-MM-dd HH:mm:ss layout, because compare parses it with that exact
     * pattern to order issues.
     */
    @Column(name = "FACILITY_ISSUE_REPORT_DATETIME")
    private String issueReportDatetime;

    @Column(name = "FACILITY_ISSUE_STATUS")
    private String issueStatus;

    @Column(name = "INSTRUCTOR_ID_NUMBER")
    private String instructorId;

    @Column(name = "STUDENT_ID_NUMBER")
    private String studentId;

    /**
     * getFacilityAddress uses this to look up the facility, and getFacilityIssueDatabaseById
     * matches on it, but nothing here checks that the referenced facility row exists.
     */
    @Column(name = "FACILITY_ID")
    private String facilityId;

    @Column(name = "FACILITY_NAME")
    private String facilityName;

    @Column(name = "FACILITY_TYPE_NAME")
    private String facilityTypeName;

    /**
     * First of five component slots. Each slot is the same run of eight columns (type id, type
     * name, report, status, resolver id, resolved datetime, resolver note, picture), and slots 2
     * to 5 repeat the layout with the number changed. Adding a column to one slot means adding it
     * to all five, to their accessors and to the constructor.
     */
    @Column(name = "FACILITY_COMPONENT_TYPE_ID_1")
    private String componentTypeId1;

    @Column(name = "FACILITY_COMPONENT_TYPE_NAME_1")
    private String componentTypeName1;

    @Column(name = "FACILITY_COMPONENT_ISSUE_REPORT_1")
    private String componentIssueReport1;

    @Column(name = "FACILITY_COMPONENT_ISSUE_STATUS_1")
    private String componentIssueStatus1;

    @Column(name = "FACILITY_ISSUE_RESOLVED_ID_NUMBER_1")
    private String issueResolverIdNumber1;

    /**
     * Only the annotation's name reaches SQLite, so the Java field can be renamed without a schema
     * change, while the column name must stay exactly as written.
     */
    @Column(name = "FACILITY_ISSUE_RESOLVED_DATETIME_1")
    private String issueResilvedDatetime1;

    @Column(name = "FACILITY_ISSUE_RESOLVERS_NOTE_1")
    private String issueResolversNote1;

    @Column(name = "FACILITY_COMPONENT_ISSUE_PICTURE_1")
    private String image1;

    /**
     * Slot 2, laid out exactly like slot 1.
     */
    @Column(name = "FACILITY_COMPONENT_TYPE_ID_2")
    private String componentTypeId2;

    @Column(name = "FACILITY_COMPONENT_TYPE_NAME_2")
    private String componentTypeName2;

    @Column(name = "FACILITY_COMPONENT_ISSUE_REPORT_2")
    private String componentIssueReport2;

    @Column(name = "FACILITY_COMPONENT_ISSUE_STATUS_2")
    private String componentIssueStatus2;

    @Column(name = "FACILITY_ISSUE_RESOLVED_ID_NUMBER_2")
    private String issueResolverIdNumber2;

    @Column(name = "FACILITY_ISSUE_RESOLVED_DATETIME_2")
    private String issueResilvedDatetime2;

    @Column(name = "FACILITY_ISSUE_RESOLVERS_NOTE_2")
    private String issueResolversNote2;

    @Column(name = "FACILITY_COMPONENT_ISSUE_PICTURE_2")
    private String image2;

    /**
     * Slot 3, same eight-column layout.
     */
    @Column(name = "FACILITY_COMPONENT_TYPE_ID_3")
    private String componentTypeId3;

    @Column(name = "FACILITY_COMPONENT_TYPE_NAME_3")
    private String componentTypeName3;

    @Column(name = "FACILITY_COMPONENT_ISSUE_REPORT_3")
    private String componentIssueReport3;

    @Column(name = "FACILITY_COMPONENT_ISSUE_STATUS_3")
    private String componentIssueStatus3;

    @Column(name = "FACILITY_ISSUE_RESOLVED_ID_NUMBER_3")
    private String issueResolverIdNumber3;

    @Column(name = "FACILITY_ISSUE_RESOLVED_DATETIME_3")
    private String issueResilvedDatetime3;

    @Column(name = "FACILITY_ISSUE_RESOLVERS_NOTE_3")
    private String issueResolversNote3;

    @Column(name = "FACILITY_COMPONENT_ISSUE_PICTURE_3")
    private String image3;

    /**
     * Slot 4, same eight-column layout.
     */
    @Column(name = "FACILITY_COMPONENT_TYPE_ID_4")
    private String componentTypeId4;

    @Column(name = "FACILITY_COMPONENT_TYPE_NAME_4")
    private String componentTypeName4;

    @Column(name = "FACILITY_COMPONENT_ISSUE_REPORT_4")
    private String componentIssueReport4;

    @Column(name = "FACILITY_COMPONENT_ISSUE_STATUS_4")
    private String componentIssueStatus4;

    @Column(name = "FACILITY_ISSUE_RESOLVED_ID_NUMBER_4")
    private String issueResolverIdNumber4;

    @Column(name = "FACILITY_ISSUE_RESOLVED_DATETIME_4")
    private String issueResilvedDatetime4;

    @Column(name = "FACILITY_ISSUE_RESOLVERS_NOTE_4")
    private String issueResolversNote4;

    @Column(name = "FACILITY_COMPONENT_ISSUE_PICTURE_4")
    private String image4;

    /**
     * Slot 5, the last slot; an issue has no room for a sixth component without new columns.
     */
    @Column(name = "FACILITY_COMPONENT_TYPE_ID_5")
    private String componentTypeId5;

    @Column(name = "FACILITY_COMPONENT_TYPE_NAME_5")
    private String componentTypeName5;

    @Column(name = "FACILITY_COMPONENT_ISSUE_REPORT_5")
    private String componentIssueReport5;

    @Column(name = "FACILITY_COMPONENT_ISSUE_STATUS_5")
    private String componentIssueStatus5;

    @Column(name = "FACILITY_ISSUE_RESOLVED_ID_NUMBER_5")
    private String issueResolverIdNumber5;

    @Column(name = "FACILITY_ISSUE_RESOLVED_DATETIME_5")
    private String issueResilvedDatetime5;

    @Column(name = "FACILITY_ISSUE_RESOLVERS_NOTE_5")
    private String issueResolversNote5;

    @Column(name = "FACILITY_COMPONENT_ISSUE_PICTURE_5")
    private String image5;

    /**
     * ActiveAndroid creates each loaded row through this parameterless constructor and then fills
     * the fields from the columns, so it must stay available.
     */
    public FacilityIssueDatabase() {
    }

    // Walks up to two levels of root facilities and returns the top-most name found
    public String getFacilityAddress() {
        // Stays empty when the facility lookup finds nothing, so the method returns "" rather than
        // null.
        String address = "";
        // Only a null result counts as not found; a null at any level stops the walk and chooses
        // the name one level lower.
        FacilityDatabase facility = FacilityDatabase.getFacilityById(facilityId);
        if (facility != null) {
            // Example: the issue is on facility F, F's root is R, and R's root is P. The lookups
            // go F, R, P, and the result is P's name. If P has a root of its own, it is never
            // read, so deeper trees stop at this second level.
            FacilityDatabase root = FacilityDatabase.getFacilityById(facility.getRootFacilityId());
            if (root != null) {
                FacilityDatabase parent = FacilityDatabase.getFacilityById(root.getRootFacilityId());
                if (parent != null) {
                    address = parent.getName();
                } else {
                    // R exists but its root is not found, so R is treated as the top and its name
                    // is used.
                    address = root.getName();
                }
            } else {
                // F's root is not found, so F's own name is returned.
                address = facility.getName();
            }
        }

        return address;
    }

    /**
     * Named getIssueId rather than getId because ActiveAndroid's Model already declares getId(),
     * which returns the Long row key, not this FACILITY_ISSUE_ID text.
     */
    public String getIssueId() {
        return id;
    }

    /**
     * Sets only the FACILITY_ISSUE_ID column; the row key that Model.save uses to choose between
     * insert and update is separate and left unchanged.
     */
    public void setId(String id) {
        this.id = id;
    }

    public String getCaseNumber() {
        return caseNumber;
    }

    public void setCaseNumber(String caseNumber) {
        this.caseNumber = caseNumber;
    }

    public String getSameIssueId() {
        return sameIssueId;
    }

    public void setSameIssueId(String sameIssueId) {
        this.sameIssueId = sameIssueId;
    }

    public String getSameCaseNumber() {
        return sameCaseNumber;
    }

    public void setSameCaseNumber(String sameCaseNumber) {
        this.sameCaseNumber = sameCaseNumber;
    }

    public String getIssueReportDatetime() {
        return issueReportDatetime;
    }

    public void setIssueReportDatetime(String issueReportDatetime) {
        this.issueReportDatetime = issueReportDatetime;
    }

    public String getIssueStatus() {
        return issueStatus;
    }

    public void setIssueStatus(String issueStatus) {
        this.issueStatus = issueStatus;
    }

    public String getInstructorId() {
        return instructorId;
    }

    public void setInstructorId(String instructorId) {
        this.instructorId = instructorId;
    }

    public String getStudentId() {
        return studentId;
    }

    public void setStudentId(String studentId) {
        this.studentId = studentId;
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

    public String getFacilityTypeName() {
        return facilityTypeName;
    }

    public void setFacilityTypeName(String facilityTypeName) {
        this.facilityTypeName = facilityTypeName;
    }

    public String getComponentTypeId1() {
        return componentTypeId1;
    }

    public void setComponentTypeId1(String componentTypeId1) {
        this.componentTypeId1 = componentTypeId1;
    }

    public String getComponentTypeName1() {
        return componentTypeName1;
    }

    public void setComponentTypeName1(String componentTypeName1) {
        this.componentTypeName1 = componentTypeName1;
    }

    public String getComponentIssueReport1() {
        return componentIssueReport1;
    }

    public void setComponentIssueReport1(String componentIssueReport1) {
        this.componentIssueReport1 = componentIssueReport1;
    }

    public String getComponentIssueStatus1() {
        return componentIssueStatus1;
    }

    public void setComponentIssueStatus1(String componentIssueStatus1) {
        this.componentIssueStatus1 = componentIssueStatus1;
    }

    public String getIssueResolverIdNumber1() {
        return issueResolverIdNumber1;
    }

    public void setIssueResolverIdNumber1(String issueResolverIdNumber1) {
        this.issueResolverIdNumber1 = issueResolverIdNumber1;
    }

    public String getIssueResilvedDatetime1() {
        return issueResilvedDatetime1;
    }

    public void setIssueResilvedDatetime1(String issueResilvedDatetime1) {
        this.issueResilvedDatetime1 = issueResilvedDatetime1;
    }

    public String getIssueResolversNote1() {
        return issueResolversNote1;
    }

    public void setIssueResolversNote1(String issueResolversNote1) {
        this.issueResolversNote1 = issueResolversNote1;
    }

    public String getImage1() {
        return image1;
    }

    public void setImage1(String image1) {
        this.image1 = image1;
    }

    public String getComponentTypeId2() {
        return componentTypeId2;
    }

    public void setComponentTypeId2(String componentTypeId2) {
        this.componentTypeId2 = componentTypeId2;
    }

    public String getComponentTypeName2() {
        return componentTypeName2;
    }

    public void setComponentTypeName2(String componentTypeName2) {
        this.componentTypeName2 = componentTypeName2;
    }

    public String getComponentIssueReport2() {
        return componentIssueReport2;
    }

    public void setComponentIssueReport2(String componentIssueReport2) {
        this.componentIssueReport2 = componentIssueReport2;
    }

    public String getComponentIssueStatus2() {
        return componentIssueStatus2;
    }

    public void setComponentIssueStatus2(String componentIssueStatus2) {
        this.componentIssueStatus2 = componentIssueStatus2;
    }

    public String getIssueResolverIdNumber2() {
        return issueResolverIdNumber2;
    }

    public void setIssueResolverIdNumber2(String issueResolverIdNumber2) {
        this.issueResolverIdNumber2 = issueResolverIdNumber2;
    }

    public String getIssueResilvedDatetime2() {
        return issueResilvedDatetime2;
    }

    public void setIssueResilvedDatetime2(String issueResilvedDatetime2) {
        this.issueResilvedDatetime2 = issueResilvedDatetime2;
    }

    public String getIssueResolversNote2() {
        return issueResolversNote2;
    }

    public void setIssueResolversNote2(String issueResolversNote2) {
        this.issueResolversNote2 = issueResolversNote2;
    }

    public String getImage2() {
        return image2;
    }

    public void setImage2(String image2) {
        this.image2 = image2;
    }

    public String getComponentTypeId3() {
        return componentTypeId3;
    }

    public void setComponentTypeId3(String componentTypeId3) {
        this.componentTypeId3 = componentTypeId3;
    }

    public String getComponentTypeName3() {
        return componentTypeName3;
    }

    public void setComponentTypeName3(String componentTypeName3) {
        this.componentTypeName3 = componentTypeName3;
    }

    public String getComponentIssueReport3() {
        return componentIssueReport3;
    }

    public void setComponentIssueReport3(String componentIssueReport3) {
        this.componentIssueReport3 = componentIssueReport3;
    }

    public String getComponentIssueStatus3() {
        return componentIssueStatus3;
    }

    public void setComponentIssueStatus3(String componentIssueStatus3) {
        this.componentIssueStatus3 = componentIssueStatus3;
    }

    public String getIssueResolverIdNumber3() {
        return issueResolverIdNumber3;
    }

    public void setIssueResolverIdNumber3(String issueResolverIdNumber3) {
        this.issueResolverIdNumber3 = issueResolverIdNumber3;
    }

    public String getIssueResilvedDatetime3() {
        return issueResilvedDatetime3;
    }

    public void setIssueResilvedDatetime3(String issueResilvedDatetime3) {
        this.issueResilvedDatetime3 = issueResilvedDatetime3;
    }

    public String getIssueResolversNote3() {
        return issueResolversNote3;
    }

    public void setIssueResolversNote3(String issueResolversNote3) {
        this.issueResolversNote3 = issueResolversNote3;
    }

    public String getImage3() {
        return image3;
    }

    public void setImage3(String image3) {
        this.image3 = image3;
    }

    public String getComponentTypeId4() {
        return componentTypeId4;
    }

    public void setComponentTypeId4(String componentTypeId4) {
        this.componentTypeId4 = componentTypeId4;
    }

    public String getComponentTypeName4() {
        return componentTypeName4;
    }

    public void setComponentTypeName4(String componentTypeName4) {
        this.componentTypeName4 = componentTypeName4;
    }

    public String getComponentIssueReport4() {
        return componentIssueReport4;
    }

    public void setComponentIssueReport4(String componentIssueReport4) {
        this.componentIssueReport4 = componentIssueReport4;
    }

    public String getComponentIssueStatus4() {
        return componentIssueStatus4;
    }

    public void setComponentIssueStatus4(String componentIssueStatus4) {
        this.componentIssueStatus4 = componentIssueStatus4;
    }

    public String getIssueResolverIdNumber4() {
        return issueResolverIdNumber4;
    }

    public void setIssueResolverIdNumber4(String issueResolverIdNumber4) {
        this.issueResolverIdNumber4 = issueResolverIdNumber4;
    }

    public String getIssueResilvedDatetime4() {
        return issueResilvedDatetime4;
    }

    public void setIssueResilvedDatetime4(String issueResilvedDatetime4) {
        this.issueResilvedDatetime4 = issueResilvedDatetime4;
    }

    public String getIssueResolversNote4() {
        return issueResolversNote4;
    }

    public void setIssueResolversNote4(String issueResolversNote4) {
        this.issueResolversNote4 = issueResolversNote4;
    }

    public String getImage4() {
        return image4;
    }

    public void setImage4(String image4) {
        this.image4 = image4;
    }

    public String getComponentTypeId5() {
        return componentTypeId5;
    }

    public void setComponentTypeId5(String componentTypeId5) {
        this.componentTypeId5 = componentTypeId5;
    }

    public String getComponentTypeName5() {
        return componentTypeName5;
    }

    public void setComponentTypeName5(String componentTypeName5) {
        this.componentTypeName5 = componentTypeName5;
    }

    public String getComponentIssueReport5() {
        return componentIssueReport5;
    }

    public void setComponentIssueReport5(String componentIssueReport5) {
        this.componentIssueReport5 = componentIssueReport5;
    }

    public String getComponentIssueStatus5() {
        return componentIssueStatus5;
    }

    public void setComponentIssueStatus5(String componentIssueStatus5) {
        this.componentIssueStatus5 = componentIssueStatus5;
    }

    public String getIssueResolverIdNumber5() {
        return issueResolverIdNumber5;
    }

    public void setIssueResolverIdNumber5(String issueResolverIdNumber5) {
        this.issueResolverIdNumber5 = issueResolverIdNumber5;
    }

    public String getIssueResilvedDatetime5() {
        return issueResilvedDatetime5;
    }

    public void setIssueResilvedDatetime5(String issueResilvedDatetime5) {
        this.issueResilvedDatetime5 = issueResilvedDatetime5;
    }

    public String getIssueResolversNote5() {
        return issueResolversNote5;
    }

    public void setIssueResolversNote5(String issueResolversNote5) {
        this.issueResolversNote5 = issueResolversNote5;
    }

    public String getImage5() {
        return image5;
    }

    public void setImage5(String image5) {
        this.image5 = image5;
    }

    /**
     * All 51 values are positional Strings in column order: eleven header values, then eight for
     * each of slots 1 to 5. Swapping two arguments still compiles, so call sites must follow this
     * order exactly when columns are added. The new object has no row key until it is saved, so
     * its first save inserts a row.
     */
    public FacilityIssueDatabase(String id, String caseNumber, String sameIssueId, String sameCaseNumber,
                                 String issueReportDatetime, String issueStatus, String instructorId, String studentId,
                                 String facilityId, String facilityName, String facilityTypeName,
                                 String componentTypeId1, String componentTypeName1, String componentIssueReport1, String componentIssueStatus1,
                                 String issueResolverIdNumber1, String issueResilvedDatetime1, String issueResolversNote1, String image1,
                                 String componentTypeId2, String componentTypeName2, String componentIssueReport2, String componentIssueStatus2,
                                 String issueResolverIdNumber2, String issueResilvedDatetime2, String issueResolversNote2, String image2,
                                 String componentTypeId3, String componentTypeName3, String componentIssueReport3, String componentIssueStatus3,
                                 String issueResolverIdNumber3, String issueResilvedDatetime3, String issueResolversNote3, String image3,
                                 String componentTypeId4, String componentTypeName4, String componentIssueReport4, String componentIssueStatus4,
                                 String issueResolverIdNumber4, String issueResilvedDatetime4, String issueResolversNote4, String image4,
                                 String componentTypeId5, String componentTypeName5, String componentIssueReport5, String componentIssueStatus5,
                                 String issueResolverIdNumber5, String issueResilvedDatetime5, String issueResolversNote5, String image5) {
        this.id = id;
        this.caseNumber = caseNumber;
        this.sameIssueId = sameIssueId;
        this.sameCaseNumber = sameCaseNumber;
        this.issueReportDatetime = issueReportDatetime;
        this.issueStatus = issueStatus;
        this.instructorId = instructorId;
        this.studentId = studentId;
        this.facilityId = facilityId;
        this.facilityName = facilityName;
        this.facilityTypeName = facilityTypeName;
        this.componentTypeId1 = componentTypeId1;
        this.componentTypeName1 = componentTypeName1;
        this.componentIssueReport1 = componentIssueReport1;
        this.componentIssueStatus1 = componentIssueStatus1;
        this.issueResolverIdNumber1 = issueResolverIdNumber1;
        this.issueResilvedDatetime1 = issueResilvedDatetime1;
        this.issueResolversNote1 = issueResolversNote1;
        this.image1 = image1;
        this.componentTypeId2 = componentTypeId2;
        this.componentTypeName2 = componentTypeName2;
        this.componentIssueReport2 = componentIssueReport2;
        this.componentIssueStatus2 = componentIssueStatus2;
        this.issueResolverIdNumber2 = issueResolverIdNumber2;
        this.issueResilvedDatetime2 = issueResilvedDatetime2;
        this.issueResolversNote2 = issueResolversNote2;
        this.image2 = image2;
        this.componentTypeId3 = componentTypeId3;
        this.componentTypeName3 = componentTypeName3;
        this.componentIssueReport3 = componentIssueReport3;
        this.componentIssueStatus3 = componentIssueStatus3;
        this.issueResolverIdNumber3 = issueResolverIdNumber3;
        this.issueResilvedDatetime3 = issueResilvedDatetime3;
        this.issueResolversNote3 = issueResolversNote3;
        this.image3 = image3;
        this.componentTypeId4 = componentTypeId4;
        this.componentTypeName4 = componentTypeName4;
        this.componentIssueReport4 = componentIssueReport4;
        this.componentIssueStatus4 = componentIssueStatus4;
        this.issueResolverIdNumber4 = issueResolverIdNumber4;
        this.issueResilvedDatetime4 = issueResilvedDatetime4;
        this.issueResolversNote4 = issueResolversNote4;
        this.image4 = image4;
        this.componentTypeId5 = componentTypeId5;
        this.componentTypeName5 = componentTypeName5;
        this.componentIssueReport5 = componentIssueReport5;
        this.componentIssueStatus5 = componentIssueStatus5;
        this.issueResolverIdNumber5 = issueResolverIdNumber5;
        this.issueResilvedDatetime5 = issueResilvedDatetime5;
        this.issueResolversNote5 = issueResolversNote5;
        this.image5 = image5;
    }

    /**
     * Saves every issue in one transaction. setTransactionSuccessful is reached only if every save
     * returns, so one failing save rolls back the whole batch when endTransaction runs. The
     * exception is printed, not rethrown, so the caller cannot tell a rolled-back batch from a
     * committed one. A null list throws inside the try and ends the same way, and an empty list
     * commits nothing and logs a count of 0.
     */
    public static void insertAll(ArrayList<FacilityIssueDatabase> listIssue) {
        try {
            ActiveAndroid.beginTransaction();
            for (FacilityIssueDatabase issueDatabase : listIssue) {
                // Model.save updates objects that already have a row key. A fresh object with an
                // existing FACILITY_ISSUE_ID adds a second row with that id, because the column
                // carries no unique constraint here.
                issueDatabase.save();
            }
            ActiveAndroid.setTransactionSuccessful();
            Utils.showLog(TAG, "Insert " + listIssue.size() + " Facility Issue suceess.");
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Runs after both success and failure; without it the transaction begun above would
            // stay open on the shared database.
            ActiveAndroid.endTransaction();
        }
    }

    public static List<FacilityIssueDatabase> getAll(Context context) {
        // Loads every row as a model object in one query, with no ordering, so all of them are
        // held in memory at once. Sorting the list with any instance of this class as the
        // Comparator gives newest-first order.
        return new Select().all().from(FacilityIssueDatabase.class).execute();
    }

    public static void deleteById(String id) {
        // Removes every row whose issue id matches, so duplicate rows created by repeated inserts
        // are all deleted together.
        new Delete().from(FacilityIssueDatabase.class).where("FACILITY_ISSUE_ID  = ?", id).execute();
    }

    public static void deleteAll() {
        // Raw SQL that goes straight to SQLite without loading model objects, and it is not
        // wrapped in a transaction here.
        ActiveAndroid.execSQL("DELETE FROM " + "WR_FACILITY_ISSUE");
    }


    public static FacilityIssueDatabase getFacilityIssueById(String faccilityIssueId) {

        // Returns one matching row, or null when none match. With duplicate ids, which of them
        // comes back is left to SQLite, because the query sets no order.
        return new Select()
                .from(FacilityIssueDatabase.class)
                .where("FACILITY_ISSUE_ID  = ?", faccilityIssueId)
                .executeSingle();
    }

    /**
     * Filters by FACILITY_ID, not by issue id. A facility with three issues yields just one of
     * them, and which one is not fixed, because the query sets no order.
     */
    public static FacilityIssueDatabase getFacilityIssueDatabaseById(String facilityId) {
        return new Select()
                .from(FacilityIssueDatabase.class)
                .where("FACILITY_ID = ?", facilityId)
                .executeSingle();
    }

    /**
     * Reports whether the table holds any row; an empty table and any exception both give false.
     */
    public static boolean checkFacilityIssueIsExist() {
        try {
            ActiveAndroid.beginTransaction();
            // count() runs a single COUNT query over the table instead of loading rows.
            int total = new Select().from(FacilityIssueDatabase.class).count();

            if (total > 0) {
                // Success is marked on both the true path and the fall-through, so that
                // endTransaction in finally commits rather than rolls back; the count itself
                // writes nothing.
                ActiveAndroid.setTransactionSuccessful();
                return true;
            }
            ActiveAndroid.setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
            // Returns before finally runs, and finally still closes the transaction.
            return false;
        } finally {
            ActiveAndroid.endTransaction();
        }
        return false;
    }

    /**
     * Compares the second object's date to the first's, which gives newest-first order. If issue1
     * was reported earlier than issue2, the result is positive, so issue1 sorts after issue2. Both
     * report datetimes must be in the pattern below for the parse to match.
     */
    private int checkDate1AffterDate2(FacilityIssueDatabase issue1,
                                      FacilityIssueDatabase issue2) {
        String date1 = issue1.getIssueReportDatetime();
        String date2 = issue2.getIssueReportDatetime();
        // Both strings are parsed with the same pattern, so the comparison is only as precise as
        // that pattern: two issues reported in the same second compare as 0, and a stable sort
        // keeps their earlier relative order.
        Date d1 = DateTimeFormater.stringToDate(date1, "yyyy-MM-dd HH:mm:ss");
        Date d2 = DateTimeFormater.stringToDate(date2, "yyyy-MM-dd HH:mm:ss");
        // The operands are reversed (d2 against d1), and that reversal is what puts the newest
        // issue first; swapping them would give oldest first.
        return d2.compareTo(d1);
    }


    /**
     * Reads only its two arguments and never this instance's fields, so any instance, even one
     * made with the empty constructor, can serve as the Comparator.
     */
    @Override
    public int compare(FacilityIssueDatabase first, FacilityIssueDatabase second) {
        return checkDate1AffterDate2(first, second);
    }
}

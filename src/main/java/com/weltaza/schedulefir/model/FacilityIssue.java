/*
 * Holds one facility issue as a plain mutable record with two parts. The header fields give the
 * issue id and case number, a second id and case-number pair, a report datetime and status, an
 * instructor and a student id number, and the facility id, name and type name. Five numbered slots
 * then repeat the same eight fields: component type id and name, issue report, status, resolver
 * id, resolved datetime, resolver note and image. Three constructors build it empty, with only the
 * facility id, or with every field in one fixed positional order. Getters and setters then read or
 * overwrite single fields without any checks.
 */
package com.weltaza.schedulefir.model;

/**
 * Declares no equals, hashCode or toString of its own, so it inherits the Object versions. Two
 * instances holding identical values are unequal under equals, and printing one shows only the
 * class name and hash. Unlike Notification in the same package, it does not implement
 * Serializable.
 */
public class FacilityIssue {
    /**
     * Until a constructor or setter assigns them, the int ids hold 0 and the String fields hold
     * null. A stored 0 therefore cannot be told apart from an id that was never set.
     */
    private int facilityIssueId;
    private int facilityIssueCaseNumber;
    /**
     * A second id and case-number pair kept beside the issue's own pair. The class never compares
     * or links the two pairs, so whatever relation they have is set entirely by the code that
     * fills them.
     */
    private int sameFacilityIssueId;
    private int sameFacilityIssueCaseNumber;
    /**
     * Kept as raw text with no parsing or format check, so it holds exactly what the caller
     * passed. Ordering these values by String comparison orders them by characters, not by time.
     */
    private String facilityIssueReportDatetime;
    /**
     * Free text rather than an enum, so any value, including null, is accepted. Comparing statuses
     * with String.equals is case-sensitive. Nothing keeps this issue-level status in step with the
     * five per-slot statuses.
     */
    private String facilityIssueStatus;
    /**
     * Both id numbers are Strings while the facility id is an int. Either one, both or neither may
     * be set, since the class places no rule on them.
     */
    private String instructorIdNumber;
    private String studentIdNumber;
    /**
     * The only field the single-argument constructor sets. The full constructor and setFacilityId
     * can also assign it.
     */
    private int facilityId;
    private String facilityName;
    private String facilityTypeName;

    /**
     * Slot 1 of five groups that share the same eight fields and differ only by the trailing
     * digit. Changing the shape of one slot means repeating that change in the other four slots,
     * in the full constructor and in the accessors.
     */
    private int facilityComponentTypeId1;
    private String facilityComponentTypeName1;
    private String facilityComponentIssueReport1;
    private String facilityComponentIssueStatus1;
    private String facilityIssueResolverIdNumber1;
    /**
     * Resolution data is held per slot, separate from the issue-level report datetime and status.
     * Setting one slot's resolver fields leaves every other slot and the header untouched.
     */
    private String facilityIssueResolvedDatetime1;
    private String facilityIssueResolversNote1;
    /**
     * Holds only the String it is given; no image data is loaded or checked here. Its getter and
     * setter sit at the end of the class rather than beside the other slot 1 accessors.
     */
    private String image1;

    /**
     * Slot 2 repeats slot 1's layout. A slot carries no used-or-unused flag, so a reader can only
     * infer an untouched slot from its defaults, for example facilityComponentTypeId2 == 0 and
     * facilityComponentTypeName2 == null.
     */
    private int facilityComponentTypeId2;
    private String facilityComponentTypeName2;
    private String facilityComponentIssueReport2;
    private String facilityComponentIssueStatus2;
    private String facilityIssueResolverIdNumber2;
    private String facilityIssueResolvedDatetime2;
    private String facilityIssueResolversNote2;
    private String image2;

    /**
     * Slot 3 follows the same eight-field layout as slots 1 and 2, and is filled and read
     * independently of them.
     */
    private int facilityComponentTypeId3;
    private String facilityComponentTypeName3;
    private String facilityComponentIssueReport3;
    private String facilityComponentIssueStatus3;
    private String facilityIssueResolverIdNumber3;
    private String facilityIssueResolvedDatetime3;
    private String facilityIssueResolversNote3;
    private String image3;

    /**
     * Slot 4 follows the same layout. Nothing requires slots to be filled in order, so slot 4 may
     * hold data while slot 3 is empty.
     */
    private int facilityComponentTypeId4;
    private String facilityComponentTypeName4;
    private String facilityComponentIssueReport4;
    private String facilityComponentIssueStatus4;
    private String facilityIssueResolverIdNumber4;
    private String facilityIssueResolvedDatetime4;
    private String facilityIssueResolversNote4;
    private String image4;

    /**
     * Slot 5 is the last one. There is no list or array behind the slots, so one instance can
     * carry at most five components.
     */
    private int facilityComponentTypeId5;
    private String facilityComponentTypeName5;
    private String facilityComponentIssueReport5;
    private String facilityComponentIssueStatus5;
    private String facilityIssueResolverIdNumber5;
    private String facilityIssueResolvedDatetime5;
    private String facilityIssueResolversNote5;
    private String image5;

    /**
     * Sets only facilityId, leaving every other int at 0 and every String at null. For example,
     * new FacilityIssue(7) gives getFacilityId() == 7, getFacilityIssueId() == 0 and
     * getFacilityName() == null.
     */
    public FacilityIssue(int facilityId) {

        this.facilityId = facilityId;

    }

    /**
     * Takes 51 values by position: the 11 header fields, then for each of slots 1 to 5 the type
     * id, type name, report, status, resolver id, resolved datetime, resolver note and image. Many
     * String parameters sit side by side, so swapping two arguments (say status and report) still
     * compiles. The text would then be stored silently in the wrong fields.
     */
    public FacilityIssue(int facilityIssueId, int facilityIssueCaseNumber, int sameFacilityIssueId,
                         int sameFacilityIssueCaseNumber, String facilityIssueReportDatetime,
                         String facilityIssueStatus, String instructorIdNumber, String studentIdNumber,
                         int facilityId, String facilityName, String facilityTypeName,
                         int facilityComponentTypeId1, String facilityComponentTypeName1,
                         String facilityComponentIssueReport1, String facilityComponentIssueStatus1,
                         String facilityIssueResolverIdNumber1, String facilityIssueResolvedDatetime1,
                         String facilityIssueResolversNote1, String image1, int facilityComponentTypeId2,
                         String facilityComponentTypeName2, String facilityComponentIssueReport2,
                         String facilityComponentIssueStatus2, String facilityIssueResolverIdNumber2,
                         String facilityIssueResolvedDatetime2, String facilityIssueResolversNote2, String image2,
                         int facilityComponentTypeId3, String facilityComponentTypeName3,
                         String facilityComponentIssueReport3, String facilityComponentIssueStatus3,
                         String facilityIssueResolverIdNumber3, String facilityIssueResolvedDatetime3,
                         String facilityIssueResolversNote3, String image3, int facilityComponentTypeId4,
                         String facilityComponentTypeName4, String facilityComponentIssueReport4,
                         String facilityComponentIssueStatus4, String facilityIssueResolverIdNumber4,
                         String facilityIssueResolvedDatetime4, String facilityIssueResolversNote4, String image4,
                         int facilityComponentTypeId5, String facilityComponentTypeName5,
                         String facilityComponentIssueReport5, String facilityComponentIssueStatus5,
                         String facilityIssueResolverIdNumber5, String facilityIssueResolvedDatetime5,
                         String facilityIssueResolversNote5, String image5) {

        // Each argument is assigned straight through, with no null check, trimming or range check.
        // A null argument leaves its field null, and a negative id is stored as given.
        this.facilityIssueId = facilityIssueId;
        this.facilityIssueCaseNumber = facilityIssueCaseNumber;
        this.sameFacilityIssueId = sameFacilityIssueId;
        this.sameFacilityIssueCaseNumber = sameFacilityIssueCaseNumber;
        this.facilityIssueReportDatetime = facilityIssueReportDatetime;
        this.facilityIssueStatus = facilityIssueStatus;
        this.instructorIdNumber = instructorIdNumber;
        this.studentIdNumber = studentIdNumber;
        this.facilityId = facilityId;
        this.facilityName = facilityName;
        this.facilityTypeName = facilityTypeName;
        // From here on the slot fields are assigned in the same order as the parameter list, one
        // slot at a time.
        this.facilityComponentTypeId1 = facilityComponentTypeId1;
        this.facilityComponentTypeName1 = facilityComponentTypeName1;
        this.facilityComponentIssueReport1 = facilityComponentIssueReport1;
        this.facilityComponentIssueStatus1 = facilityComponentIssueStatus1;
        this.facilityIssueResolverIdNumber1 = facilityIssueResolverIdNumber1;
        this.facilityIssueResolvedDatetime1 = facilityIssueResolvedDatetime1;
        this.facilityIssueResolversNote1 = facilityIssueResolversNote1;
        // image1 is assigned here in constructor order, right after the slot's resolver note and
        // before slot 2 begins. This does not match where its accessors appear in the class.
        this.image1 = image1;
        this.facilityComponentTypeId2 = facilityComponentTypeId2;
        this.facilityComponentTypeName2 = facilityComponentTypeName2;
        this.facilityComponentIssueReport2 = facilityComponentIssueReport2;
        this.facilityComponentIssueStatus2 = facilityComponentIssueStatus2;
        this.facilityIssueResolverIdNumber2 = facilityIssueResolverIdNumber2;
        this.facilityIssueResolvedDatetime2 = facilityIssueResolvedDatetime2;
        this.facilityIssueResolversNote2 = facilityIssueResolversNote2;
        this.image2 = image2;
        this.facilityComponentTypeId3 = facilityComponentTypeId3;
        this.facilityComponentTypeName3 = facilityComponentTypeName3;
        this.facilityComponentIssueReport3 = facilityComponentIssueReport3;
        this.facilityComponentIssueStatus3 = facilityComponentIssueStatus3;
        this.facilityIssueResolverIdNumber3 = facilityIssueResolverIdNumber3;
        this.facilityIssueResolvedDatetime3 = facilityIssueResolvedDatetime3;
        this.facilityIssueResolversNote3 = facilityIssueResolversNote3;
        this.image3 = image3;
        this.facilityComponentTypeId4 = facilityComponentTypeId4;
        this.facilityComponentTypeName4 = facilityComponentTypeName4;
        this.facilityComponentIssueReport4 = facilityComponentIssueReport4;
        this.facilityComponentIssueStatus4 = facilityComponentIssueStatus4;
        this.facilityIssueResolverIdNumber4 = facilityIssueResolverIdNumber4;
        this.facilityIssueResolvedDatetime4 = facilityIssueResolvedDatetime4;
        this.facilityIssueResolversNote4 = facilityIssueResolversNote4;
        this.image4 = image4;
        this.facilityComponentTypeId5 = facilityComponentTypeId5;
        this.facilityComponentTypeName5 = facilityComponentTypeName5;
        this.facilityComponentIssueReport5 = facilityComponentIssueReport5;
        this.facilityComponentIssueStatus5 = facilityComponentIssueStatus5;
        this.facilityIssueResolverIdNumber5 = facilityIssueResolverIdNumber5;
        this.facilityIssueResolvedDatetime5 = facilityIssueResolvedDatetime5;
        this.facilityIssueResolversNote5 = facilityIssueResolversNote5;
        this.image5 = image5;

    }

    /**
     * Leaves every field at its default. Ids read 0 and Strings read null until the matching
     * setters are called.
     */
    public FacilityIssue() {

    }

    /**
     * Each getter and setter below reads or overwrites exactly one field. Setters may be called
     * any number of times and the last value wins.
     */
    public int getFacilityIssueId() {
        return facilityIssueId;
    }

    public void setFacilityIssueId(int facilityIssueId) {
        this.facilityIssueId = facilityIssueId;
    }

    public int getFacilityIssueCaseNumber() {
        return facilityIssueCaseNumber;
    }

    public void setFacilityIssueCaseNumber(int facilityIssueCaseNumber) {
        this.facilityIssueCaseNumber = facilityIssueCaseNumber;
    }

    /**
     * Returns 0 when neither the full constructor nor setSameFacilityIssueId has assigned a value.
     */
    public int getSameFacilityIssueId() {
        return sameFacilityIssueId;
    }

    public void setSameFacilityIssueId(int sameFacilityIssueId) {
        this.sameFacilityIssueId = sameFacilityIssueId;
    }

    public int getSameFacilityIssueCaseNumber() {
        return sameFacilityIssueCaseNumber;
    }

    public void setSameFacilityIssueCaseNumber(int sameFacilityIssueCaseNumber) {
        this.sameFacilityIssueCaseNumber = sameFacilityIssueCaseNumber;
    }

    public String getFacilityIssueReportDatetime() {
        return facilityIssueReportDatetime;
    }

    public void setFacilityIssueReportDatetime(String facilityIssueReportDatetime) {
        this.facilityIssueReportDatetime = facilityIssueReportDatetime;
    }

    public String getFacilityIssueStatus() {
        return facilityIssueStatus;
    }

    /**
     * Accepts any String, including null. Per-slot statuses are not changed.
     */
    public void setFacilityIssueStatus(String facilityIssueStatus) {
        this.facilityIssueStatus = facilityIssueStatus;
    }

    public String getInstructorIdNumber() {
        return instructorIdNumber;
    }

    public void setInstructorIdNumber(String instructorIdNumber) {
        this.instructorIdNumber = instructorIdNumber;
    }

    public String getStudentIdNumber() {
        return studentIdNumber;
    }

    public void setStudentIdNumber(String studentIdNumber) {
        this.studentIdNumber = studentIdNumber;
    }

    public int getFacilityId() {
        return facilityId;
    }

    /**
     * Overwrites the value from either constructor; no other field changes with it.
     */
    public void setFacilityId(int facilityId) {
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

    /**
     * Slot accessors run through slot 1's seven non-image fields as getter and setter pairs, then
     * repeat for slots 2 to 5.
     */
    public int getFacilityComponentTypeId1() {
        return facilityComponentTypeId1;
    }

    public void setFacilityComponentTypeId1(int facilityComponentTypeId1) {
        this.facilityComponentTypeId1 = facilityComponentTypeId1;
    }

    public String getFacilityComponentTypeName1() {
        return facilityComponentTypeName1;
    }

    public void setFacilityComponentTypeName1(String facilityComponentTypeName1) {
        this.facilityComponentTypeName1 = facilityComponentTypeName1;
    }

    public String getFacilityComponentIssueReport1() {
        return facilityComponentIssueReport1;
    }

    public void setFacilityComponentIssueReport1(String facilityComponentIssueReport1) {
        this.facilityComponentIssueReport1 = facilityComponentIssueReport1;
    }

    public String getFacilityComponentIssueStatus1() {
        return facilityComponentIssueStatus1;
    }

    /**
     * Changes only slot 1's status. The issue-level status and this slot's resolver id and
     * resolved datetime stay as they were, so keeping them consistent takes separate setter calls.
     */
    public void setFacilityComponentIssueStatus1(String facilityComponentIssueStatus1) {
        this.facilityComponentIssueStatus1 = facilityComponentIssueStatus1;
    }

    public String getFacilityIssueResolverIdNumber1() {
        return facilityIssueResolverIdNumber1;
    }

    public void setFacilityIssueResolverIdNumber1(String facilityIssueResolverIdNumber1) {
        this.facilityIssueResolverIdNumber1 = facilityIssueResolverIdNumber1;
    }

    public String getFacilityIssueResolvedDatetime1() {
        return facilityIssueResolvedDatetime1;
    }

    public void setFacilityIssueResolvedDatetime1(String facilityIssueResolvedDatetime1) {
        this.facilityIssueResolvedDatetime1 = facilityIssueResolvedDatetime1;
    }

    public String getFacilityIssueResolversNote1() {
        return facilityIssueResolversNote1;
    }

    public void setFacilityIssueResolversNote1(String facilityIssueResolversNote1) {
        this.facilityIssueResolversNote1 = facilityIssueResolversNote1;
    }

    /**
     * Slot 2 accessors, with the same shape and the same lack of checks as slot 1.
     */
    public int getFacilityComponentTypeId2() {
        return facilityComponentTypeId2;
    }

    public void setFacilityComponentTypeId2(int facilityComponentTypeId2) {
        this.facilityComponentTypeId2 = facilityComponentTypeId2;
    }

    public String getFacilityComponentTypeName2() {
        return facilityComponentTypeName2;
    }

    public void setFacilityComponentTypeName2(String facilityComponentTypeName2) {
        this.facilityComponentTypeName2 = facilityComponentTypeName2;
    }

    public String getFacilityComponentIssueReport2() {
        return facilityComponentIssueReport2;
    }

    public void setFacilityComponentIssueReport2(String facilityComponentIssueReport2) {
        this.facilityComponentIssueReport2 = facilityComponentIssueReport2;
    }

    public String getFacilityComponentIssueStatus2() {
        return facilityComponentIssueStatus2;
    }

    public void setFacilityComponentIssueStatus2(String facilityComponentIssueStatus2) {
        this.facilityComponentIssueStatus2 = facilityComponentIssueStatus2;
    }

    public String getFacilityIssueResolverIdNumber2() {
        return facilityIssueResolverIdNumber2;
    }

    public void setFacilityIssueResolverIdNumber2(String facilityIssueResolverIdNumber2) {
        this.facilityIssueResolverIdNumber2 = facilityIssueResolverIdNumber2;
    }

    public String getFacilityIssueResolvedDatetime2() {
        return facilityIssueResolvedDatetime2;
    }

    public void setFacilityIssueResolvedDatetime2(String facilityIssueResolvedDatetime2) {
        this.facilityIssueResolvedDatetime2 = facilityIssueResolvedDatetime2;
    }

    public String getFacilityIssueResolversNote2() {
        return facilityIssueResolversNote2;
    }

    public void setFacilityIssueResolversNote2(String facilityIssueResolversNote2) {
        this.facilityIssueResolversNote2 = facilityIssueResolversNote2;
    }

    /**
     * Slot 3 accessors. Each touches only its own field.
     */
    public int getFacilityComponentTypeId3() {
        return facilityComponentTypeId3;
    }

    public void setFacilityComponentTypeId3(int facilityComponentTypeId3) {
        this.facilityComponentTypeId3 = facilityComponentTypeId3;
    }

    public String getFacilityComponentTypeName3() {
        return facilityComponentTypeName3;
    }

    public void setFacilityComponentTypeName3(String facilityComponentTypeName3) {
        this.facilityComponentTypeName3 = facilityComponentTypeName3;
    }

    public String getFacilityComponentIssueReport3() {
        return facilityComponentIssueReport3;
    }

    public void setFacilityComponentIssueReport3(String facilityComponentIssueReport3) {
        this.facilityComponentIssueReport3 = facilityComponentIssueReport3;
    }

    public String getFacilityComponentIssueStatus3() {
        return facilityComponentIssueStatus3;
    }

    public void setFacilityComponentIssueStatus3(String facilityComponentIssueStatus3) {
        this.facilityComponentIssueStatus3 = facilityComponentIssueStatus3;
    }

    public String getFacilityIssueResolverIdNumber3() {
        return facilityIssueResolverIdNumber3;
    }

    public void setFacilityIssueResolverIdNumber3(String facilityIssueResolverIdNumber3) {
        this.facilityIssueResolverIdNumber3 = facilityIssueResolverIdNumber3;
    }

    public String getFacilityIssueResolvedDatetime3() {
        return facilityIssueResolvedDatetime3;
    }

    public void setFacilityIssueResolvedDatetime3(String facilityIssueResolvedDatetime3) {
        this.facilityIssueResolvedDatetime3 = facilityIssueResolvedDatetime3;
    }

    public String getFacilityIssueResolversNote3() {
        return facilityIssueResolversNote3;
    }

    public void setFacilityIssueResolversNote3(String facilityIssueResolversNote3) {
        this.facilityIssueResolversNote3 = facilityIssueResolversNote3;
    }

    public int getFacilityComponentTypeId4() {
        return facilityComponentTypeId4;
    }

    public void setFacilityComponentTypeId4(int facilityComponentTypeId4) {
        this.facilityComponentTypeId4 = facilityComponentTypeId4;
    }

    public String getFacilityComponentTypeName4() {
        return facilityComponentTypeName4;
    }

    public void setFacilityComponentTypeName4(String facilityComponentTypeName4) {
        this.facilityComponentTypeName4 = facilityComponentTypeName4;
    }

    public String getFacilityComponentIssueReport4() {
        return facilityComponentIssueReport4;
    }

    public void setFacilityComponentIssueReport4(String facilityComponentIssueReport4) {
        this.facilityComponentIssueReport4 = facilityComponentIssueReport4;
    }

    public String getFacilityComponentIssueStatus4() {
        return facilityComponentIssueStatus4;
    }

    public void setFacilityComponentIssueStatus4(String facilityComponentIssueStatus4) {
        this.facilityComponentIssueStatus4 = facilityComponentIssueStatus4;
    }

    public String getFacilityIssueResolverIdNumber4() {
        return facilityIssueResolverIdNumber4;
    }

    public void setFacilityIssueResolverIdNumber4(String facilityIssueResolverIdNumber4) {
        this.facilityIssueResolverIdNumber4 = facilityIssueResolverIdNumber4;
    }

    public String getFacilityIssueResolvedDatetime4() {
        return facilityIssueResolvedDatetime4;
    }

    public void setFacilityIssueResolvedDatetime4(String facilityIssueResolvedDatetime4) {
        this.facilityIssueResolvedDatetime4 = facilityIssueResolvedDatetime4;
    }

    public String getFacilityIssueResolversNote4() {
        return facilityIssueResolversNote4;
    }

    public void setFacilityIssueResolversNote4(String facilityIssueResolversNote4) {
        this.facilityIssueResolversNote4 = facilityIssueResolversNote4;
    }

    /**
     * Slot 5 accessors, the last slot group before the image accessors.
     */
    public int getFacilityComponentTypeId5() {
        return facilityComponentTypeId5;
    }

    public void setFacilityComponentTypeId5(int facilityComponentTypeId5) {
        this.facilityComponentTypeId5 = facilityComponentTypeId5;
    }

    public String getFacilityComponentTypeName5() {
        return facilityComponentTypeName5;
    }

    public void setFacilityComponentTypeName5(String facilityComponentTypeName5) {
        this.facilityComponentTypeName5 = facilityComponentTypeName5;
    }

    public String getFacilityComponentIssueReport5() {
        return facilityComponentIssueReport5;
    }

    public void setFacilityComponentIssueReport5(String facilityComponentIssueReport5) {
        this.facilityComponentIssueReport5 = facilityComponentIssueReport5;
    }

    public String getFacilityComponentIssueStatus5() {
        return facilityComponentIssueStatus5;
    }

    public void setFacilityComponentIssueStatus5(String facilityComponentIssueStatus5) {
        this.facilityComponentIssueStatus5 = facilityComponentIssueStatus5;
    }

    public String getFacilityIssueResolverIdNumber5() {
        return facilityIssueResolverIdNumber5;
    }

    public void setFacilityIssueResolverIdNumber5(String facilityIssueResolverIdNumber5) {
        this.facilityIssueResolverIdNumber5 = facilityIssueResolverIdNumber5;
    }

    public String getFacilityIssueResolvedDatetime5() {
        return facilityIssueResolvedDatetime5;
    }

    public void setFacilityIssueResolvedDatetime5(String facilityIssueResolvedDatetime5) {
        this.facilityIssueResolvedDatetime5 = facilityIssueResolvedDatetime5;
    }

    public String getFacilityIssueResolversNote5() {
        return facilityIssueResolversNote5;
    }

    public void setFacilityIssueResolversNote5(String facilityIssueResolversNote5) {
        this.facilityIssueResolversNote5 = facilityIssueResolversNote5;
    }

    /**
     * Image accessors for all five slots are grouped here, apart from the rest of each slot's
     * accessors.
     */
    public String getImage1() {
        return image1;
    }

    public void setImage1(String image1) {
        this.image1 = image1;
    }

    public String getImage2() {
        return image2;
    }

    public void setImage2(String image2) {
        this.image2 = image2;
    }

    public String getImage3() {
        return image3;
    }

    public void setImage3(String image3) {
        this.image3 = image3;
    }

    public String getImage4() {
        return image4;
    }

    public void setImage4(String image4) {
        this.image4 = image4;
    }

    public String getImage5() {
        return image5;
    }

    /**
     * Stores the given String as is, with no check on its content or length.
     */
    public void setImage5(String image5) {
        this.image5 = image5;
    }
}

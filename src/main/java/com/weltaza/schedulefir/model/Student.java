/*
 * Holds one student's identity, contact and academic program details as plain strings, with
 * getFullName as the only derived value. Instances come from the no-argument constructor plus
 * setters, from the four-argument constructor for the id and name parts, or from the
 * seventeen-argument constructor for every field; any field not given stays null.
 */
package com.weltaza.schedulefir.model;

public class Student {
    private String studentIdNumber;
    private String currentLastName;
    private String currentFirstName;
    private String currentMiddleName;

    /**
     * birthDate is kept as text exactly as given; nothing parses it or checks its format.
     */
    private  String birthDate;
    private String peopleIdNumber;
    private String currentGenden;
    private  String currentPhoneNumber;
    private  String currentMobileNumber;
    private String academicIntakeSessionName;
    private String academicProgramName;
    private String academicProgramCode;
    private String curriculumName;
    private String curriculumCode;
    private String programShort;
    private  String academicLevelName;
    private String studentLearningStatusTypeName;

    /**
     * Leaves all seventeen fields null, so getFullName returns "null null null" until the name
     * setters are called.
     */
    public Student() {
    }
    /**
     * Fills only the id and the three name parts, which is enough for getFullName; the other
     * thirteen fields stay null.
     */
    public Student(String studentIdNumber, String currentLastName, String currentFirstName, String currentMiddleName) {
        this.studentIdNumber = studentIdNumber;
        this.currentLastName = currentLastName;
        this.currentFirstName = currentFirstName;
        this.currentMiddleName = currentMiddleName;
    }
    /**
     * Parameter order differs from field order: after academicProgramName come curriculumName,
     * curriculumCode and programShort, and only then academicProgramCode. Every parameter is a
     * String, so a call written in field order compiles but stores values in the wrong fields. The
     * name parts are taken last, first, middle, while getFullName joins them last, middle, first.
     */
    public Student(String studentIdNumber, String currentLastName, String currentFirstName, String currentMiddleName, String birthDate, String peopleIdNumber, String currentGenden, String currentPhoneNumber, String currentMobileNumber, String academicIntakeSessionName, String academicProgramName, String curriculumName, String curriculumCode, String programShort, String academicProgramCode, String academicLevelName, String studentLearningStatusTypeName) {
        this.studentIdNumber = studentIdNumber;
        this.currentLastName = currentLastName;
        this.currentFirstName = currentFirstName;
        this.currentMiddleName = currentMiddleName;

        this.birthDate = birthDate;
        this.peopleIdNumber = peopleIdNumber;
        this.currentGenden = currentGenden;
        this.currentPhoneNumber = currentPhoneNumber;
        this.currentMobileNumber = currentMobileNumber;
        this.academicIntakeSessionName = academicIntakeSessionName;
        this.academicProgramName = academicProgramName;
        // academicProgramCode is assigned here in field order, though it arrives as the fifteenth
        // argument.
        this.academicProgramCode = academicProgramCode;
        this.curriculumName = curriculumName;
        this.curriculumCode = curriculumCode;
        this.programShort = programShort;
        this.academicLevelName = academicLevelName;
        this.studentLearningStatusTypeName = studentLearningStatusTypeName;
    }

    public String getAcademicIntakeSessionName() {
        return academicIntakeSessionName;
    }

    public void setAcademicIntakeSessionName(String academicIntakeSessionName) {
        this.academicIntakeSessionName = academicIntakeSessionName;
    }

    public String getAcademicLevelName() {
        return academicLevelName;
    }

    public void setAcademicLevelName(String academicLevelName) {
        this.academicLevelName = academicLevelName;
    }

    public String getAcademicProgramCode() {
        return academicProgramCode;
    }

    public void setAcademicProgramCode(String academicProgramCode) {
        this.academicProgramCode = academicProgramCode;
    }

    public String getAcademicProgramName() {
        return academicProgramName;
    }

    public void setAcademicProgramName(String academicProgramName) {
        this.academicProgramName = academicProgramName;
    }

    public String getBirthDate() {
        return birthDate;
    }

    public void setBirthDate(String birthDate) {
        this.birthDate = birthDate;
    }

    /**
     * getFullName reads currentFirstName at call time, so setCurrentFirstName changes its later
     * results; the same holds for the last and middle name setters.
     */
    public String getCurrentFirstName() {
        return currentFirstName;
    }

    public void setCurrentFirstName(String currentFirstName) {
        this.currentFirstName = currentFirstName;
    }

    public String getCurrentGenden() {
        return currentGenden;
    }

    public void setCurrentGenden(String currentGenden) {
        this.currentGenden = currentGenden;
    }

    public String getCurrentLastName() {
        return currentLastName;
    }

    public void setCurrentLastName(String currentLastName) {
        this.currentLastName = currentLastName;
    }

    public String getCurrentMiddleName() {
        return currentMiddleName;
    }

    public void setCurrentMiddleName(String currentMiddleName) {
        this.currentMiddleName = currentMiddleName;
    }

    public String getCurrentMobileNumber() {
        return currentMobileNumber;
    }

    public void setCurrentMobileNumber(String currentMobileNumber) {
        this.currentMobileNumber = currentMobileNumber;
    }

    public String getCurrentPhoneNumber() {
        return currentPhoneNumber;
    }

    public void setCurrentPhoneNumber(String currentPhoneNumber) {
        this.currentPhoneNumber = currentPhoneNumber;
    }

    public String getCurriculumCode() {
        return curriculumCode;
    }

    public void setCurriculumCode(String curriculumCode) {
        this.curriculumCode = curriculumCode;
    }

    public String getCurriculumName() {
        return curriculumName;
    }

    public void setCurriculumName(String curriculumName) {
        this.curriculumName = curriculumName;
    }

    public String getPeopleIdNumber() {
        return peopleIdNumber;
    }

    public void setPeopleIdNumber(String peopleIdNumber) {
        this.peopleIdNumber = peopleIdNumber;
    }

    public String getProgramShort() {
        return programShort;
    }

    public void setProgramShort(String programShort) {
        this.programShort = programShort;
    }

    public String getStudentIdNumber() {
        return studentIdNumber;
    }

    public void setStudentIdNumber(String studentIdNumber) {
        this.studentIdNumber = studentIdNumber;
    }

    public String getStudentLearningStatusTypeName() {
        return studentLearningStatusTypeName;
    }

    public void setStudentLearningStatusTypeName(String studentLearningStatusTypeName) {
        this.studentLearningStatusTypeName = studentLearningStatusTypeName;
    }
    /**
     * Joins the parts last, middle, first with one space between each and no trimming: last "A",
     * middle "B", first "C" gives "A B C", an empty middle name gives "A  C" with two spaces, and
     * a null part appears as the text "null".
     */
    public String getFullName() {
        return currentLastName+" "+currentMiddleName+" "+currentFirstName ;
    }
}

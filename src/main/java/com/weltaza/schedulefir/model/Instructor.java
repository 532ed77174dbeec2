package com.weltaza.schedulefir.model;

/**
 * One row of csvc_getInstructor.
 */
public class Instructor {
    private String intructorIdNumber;
    private String currentLastName;
    private String currentFirstName;
    private String currentMiddleName;
    private String currentPersonalTitle;
    private String currentSuffix;
    private String currentNickname;

    public Instructor(String intructorIdNumber, String currentLastName, String currentFirstName, String currentMiddleName, String currentPersonalTitle, String currentSuffix, String currentNickname) {
        this.intructorIdNumber = intructorIdNumber;
        this.currentLastName = currentLastName;
        this.currentFirstName = currentFirstName;
        this.currentMiddleName = currentMiddleName;
        this.currentPersonalTitle = currentPersonalTitle;
        this.currentSuffix = currentSuffix;
        this.currentNickname = currentNickname;
    }

    public String getIntructorIdNumber() {
        return intructorIdNumber;
    }

    /**
     * Last, middle and first name, as Student.getFullName joins them.
     */
    public String getFullName() {
        return currentLastName + " " + currentMiddleName + " " + currentFirstName;
    }

    @Override
    public String toString() {
        return intructorIdNumber + " " + getFullName();
    }
}

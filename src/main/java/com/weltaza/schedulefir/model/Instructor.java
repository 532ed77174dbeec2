package com.weltaza.schedulefir.model;

/**
 * One row of csvc_getInstructor. The app shows only the id and the name; title, suffix and
 * nickname are not kept.
 */
public class Instructor {
    private String intructorIdNumber;
    private String currentLastName;
    private String currentFirstName;
    private String currentMiddleName;

    public Instructor(String intructorIdNumber, String currentLastName, String currentFirstName, String currentMiddleName, String currentPersonalTitle, String currentSuffix, String currentNickname) {
        this.intructorIdNumber = intructorIdNumber;
        this.currentLastName = currentLastName;
        this.currentFirstName = currentFirstName;
        this.currentMiddleName = currentMiddleName;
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

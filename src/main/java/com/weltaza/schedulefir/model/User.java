/*
 * Read-only holder for one user row: nine string fields, each exposed through a getter. Nothing
 * here sets, checks or combines them.
 */
package com.weltaza.schedulefir.model;

/**
 * A row of WR_USER for the SQLiteOpenHelper layer (sqlite/DatabaseUser).
 */
public class User {
    /**
     * Kept as a string, unlike the int ids of the facility holders, so leading zeros or letters in
     * an id survive.
     */
    private String userIdNumber;
    private String currentLastName;
    private String currentFirstName;
    private String currentMiddleName;
    private String currentPersonalTitle;
    private String currentSuffix;
    private String currentNickName;
    /**
     * Held as text; no date format is parsed or checked here.
     */
    private String birthDate;
    private String birthPlace;

    public String getUserIdNumber() {
        return userIdNumber;
    }

    public String getCurrentLastName() {
        return currentLastName;
    }

    public String getCurrentFirstName() {
        return currentFirstName;
    }

    public String getCurrentMiddleName() {
        return currentMiddleName;
    }

    public String getCurrentPersonalTitle() {
        return currentPersonalTitle;
    }

    public String getCurrentSuffix() {
        return currentSuffix;
    }

    public String getCurrentNickName() {
        return currentNickName;
    }

    public String getBirthDate() {
        return birthDate;
    }

    public String getBirthPlace() {
        return birthPlace;
    }
}

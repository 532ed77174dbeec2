/*
 * Holds a user id, a user name and three name parts as plain strings, filled either all at once by
 * the five-argument constructor or one at a time through setters after the no-argument
 * constructor.
 */
package com.weltaza.schedulefir.model.Schedule;

public class AccountMyDTU {
    private String USER_ID;
    private String UserName;
    private String CURRENT_LAST_NAME;
    private String CURRENT_MIDDLE_NAME;
    private String CURRENT_FIRST_NAME;

    public String getUSER_ID() {
        return USER_ID;
    }

    public void setUSER_ID(String USER_ID) {
        this.USER_ID = USER_ID;
    }

    public String getUserName() {
        return UserName;
    }

    /**
     * The parameter is userName and the field is UserName, so the case difference alone keeps them
     * apart and no this. is needed.
     */
    public void setUserName(String userName) {
        UserName = userName;
    }

    public String getCURRENT_LAST_NAME() {
        return CURRENT_LAST_NAME;
    }

    public void setCURRENT_LAST_NAME(String CURRENT_LAST_NAME) {
        this.CURRENT_LAST_NAME = CURRENT_LAST_NAME;
    }

    public String getCURRENT_MIDDLE_NAME() {
        return CURRENT_MIDDLE_NAME;
    }

    public void setCURRENT_MIDDLE_NAME(String CURRENT_MIDDLE_NAME) {
        this.CURRENT_MIDDLE_NAME = CURRENT_MIDDLE_NAME;
    }

    public String getCURRENT_FIRST_NAME() {
        return CURRENT_FIRST_NAME;
    }

    public void setCURRENT_FIRST_NAME(String CURRENT_FIRST_NAME) {
        this.CURRENT_FIRST_NAME = CURRENT_FIRST_NAME;
    }

    /**
     * Takes the name parts in last, middle, first order; all are Strings, so a swapped argument
     * still compiles.
     */
    public AccountMyDTU(String USER_ID, String userName, String CURRENT_LAST_NAME, String CURRENT_MIDDLE_NAME, String CURRENT_FIRST_NAME) {
        this.USER_ID = USER_ID;
        UserName = userName;
        this.CURRENT_LAST_NAME = CURRENT_LAST_NAME;
        this.CURRENT_MIDDLE_NAME = CURRENT_MIDDLE_NAME;
        this.CURRENT_FIRST_NAME = CURRENT_FIRST_NAME;
    }

    /**
     * Leaves all five fields null until the setters run.
     */
    public AccountMyDTU() {
    }
}

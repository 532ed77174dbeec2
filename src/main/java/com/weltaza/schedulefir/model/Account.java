package com.weltaza.schedulefir.model;

import com.weltaza.schedulefir.model.Schedule.AccountMyDTU;

/**
 * The login row: the account fields plus the student or instructor id and the role. Prefs keeps
 * it as JSON.
 */
public class Account extends AccountMyDTU {
    private String STUDENT_ID_NUMBER;
    private String INSTRUCTOR_ID_NUMBER;
    private String ROLE_TYPE;

    public Account(String USER_ID, String UserName, String STUDENT_ID_NUMBER, String INSTRUCTOR_ID_NUMBER, String CURRENT_LAST_NAME, String CURRENT_MIDDLE_NAME, String CURRENT_FIRST_NAME, String ROLE_TYPE) {
        super(USER_ID, UserName, CURRENT_LAST_NAME, CURRENT_MIDDLE_NAME, CURRENT_FIRST_NAME);
        this.STUDENT_ID_NUMBER = STUDENT_ID_NUMBER;
        this.INSTRUCTOR_ID_NUMBER = INSTRUCTOR_ID_NUMBER;
        this.ROLE_TYPE = ROLE_TYPE;
    }

    public String getSTUDENT_ID_NUMBER() {
        return STUDENT_ID_NUMBER;
    }

    public String getINSTRUCTOR_ID_NUMBER() {
        return INSTRUCTOR_ID_NUMBER;
    }

    public String getROLE_TYPE() {
        return ROLE_TYPE;
    }
}

/*
 * Integer codes grouped by hundreds so each kind can be told apart: 1-19 for network requests,
 * 101-104 for adapter callbacks, 201-202 for alert buttons and 301 for a permission request.
 */
package com.weltaza.schedulefir.until;

public final class Constants {
    // Request ids of DownloadAsyncTask, dispatched in ParserHelper.parserData and the callbacks.
    public static final int ID_API_LOGIN = 1;
    /**
     * Replies are routed by comparing ids one by one, so a new request needs a number that no
     * other entry in this block uses.
     */
    public static final int ID_API_LOGIN_MTDTU = 2;
    public static final int ID_API_GET_LIST_FACILITY = 3;
    public static final int ID_API_GET_LIST_FACILITY_TYPE = 4;
    public static final int ID_API_GET_LIST_FACILITY_COMPONENT_TYPE = 5;
    public static final int ID_API_GET_LIST_RELATIONSHIP = 6;
    public static final int ID_API_GET_LIST_STUDENTS = 7;
    public static final int ID_API_GET_RELATIONSHIP = 8;
    public static final int ID_API_UPDATE_FACILITY_ISSUE = 9;
    public static final int ID_API_GET_LIST_ISSUE = 10;
    public static final int ID_API_GET_LIST_ISSUE_BY_USER = 11;
    public static final int ID_API_GET_ISSUE_STATUS = 12;
    public static final int ID_API_GET_ISSUE_BY_FACILITY_ID = 13;
    public static final int ID_API_GET_LIST_INTRUCTOR = 14;
    public static final int ID_API_GET_IMAGE = 15;
    public static final int ID_API_GET_FILE_FOR_FIR = 16;
    public static final int ID_API_GET_REGISTER_FCMTOKEN = 17;
    public static final int ID_API_GET_SCHEDULE = 18;
    public static final int ID_API_DELETE_FACILITY_ISSUE = 19;

    // AdapterCallback codes; they stay clear of the status ids 4020-4023 that Utils.menuPopup sends.
    public static final int ADP_UPDATE_DATA = 101;
    public static final int ADP_ISSUE_ITEM_CLICK = 102;
    public static final int ADP_REQUEST_PERMISSION = 103;
    public static final int ID_ADP_VIEW_PHOTO = 104;

    // Buttons of Utils.showAlertDialog.
    public static final int ID_ALERT_LEFT = 201;
    public static final int ID_ALERT_RIGHT = 202;

    public static final int PMS_WRITE_EXTERNAL_STOREGE = 301;

    /**
     * The class is final and this constructor private, so it can't be instantiated and serves only
     * as a holder for its static fields.
     */
    private Constants() {
    }
}

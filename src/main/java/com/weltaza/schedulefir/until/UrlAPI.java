/*
 * Holds service endpoints: getUrl puts the URL_SERVER text in front of a constant's own text, so
 * DELETE_FACILITY_ISSUE.getUrl() is the base address followed by its method name.
 */
package com.weltaza.schedulefir.until;

public enum UrlAPI {
    URL_SERVER("https://api.schedule.example/ConnectService.asmx/"),
    GET_LIST_ISSUE_BY_USER("csvc_getFacilityIssueByUser"),
    DELETE_FACILITY_ISSUE("csvc_delFacilityIssue");
    private final String text;

    private UrlAPI(final String text) {
        this.text = text;
    }
    public String getUrl(){
        return UrlAPI.URL_SERVER.toString() + text;
    }

    @Override
    public String toString() {
        return text;
    }

}

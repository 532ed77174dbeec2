package com.weltaza.schedulefir.model;

import android.graphics.Bitmap;

import com.weltaza.schedulefir.sqlite.FacilityIssueDatabase;

import java.util.ArrayList;

/**
 * One component slot of an issue, as the detail list shows it. The list index is the slot number
 * minus 1, which AllIssueFragment.updateStatus relies on.
 */
public class ComponentType {
    private String componentTypeId;
    private String componentTypeName;
    private String report;
    private String status;
    private String description;
    private String picture;
    private Bitmap bitmap;
    /** Who handles the component: NoteDialog sets the chosen instructor here. */
    private String resolverId;
    /** The issue's reporter (the instructor number, else the student number) and when it was reported. */
    private String reporter = "";
    private String reportDate = "";

    public ComponentType(String componentTypeId, String componentTypeName, String report, String status, String resolverId, String description, String picture) {
        this.componentTypeId = text(componentTypeId);
        this.componentTypeName = text(componentTypeName);
        this.report = text(report);
        this.status = text(status);
        this.resolverId = text(resolverId);
        this.description = text(description);
        this.picture = text(picture);
    }

    /**
     * One entry per slot up to the last filled one, so each entry keeps its slot's index. The
     * parser keeps JSON nulls as the text "null"; they become "".
     */
    public static ArrayList<ComponentType> getListComponentType(FacilityIssueDatabase issue) {
        ArrayList<ComponentType> list = new ArrayList<>();
        list.add(new ComponentType(issue.getComponentTypeId1(), issue.getComponentTypeName1(), issue.getComponentIssueReport1(),
                issue.getComponentIssueStatus1(), issue.getIssueResolverIdNumber1(), issue.getIssueResolversNote1(), issue.getImage1()));
        list.add(new ComponentType(issue.getComponentTypeId2(), issue.getComponentTypeName2(), issue.getComponentIssueReport2(),
                issue.getComponentIssueStatus2(), issue.getIssueResolverIdNumber2(), issue.getIssueResolversNote2(), issue.getImage2()));
        list.add(new ComponentType(issue.getComponentTypeId3(), issue.getComponentTypeName3(), issue.getComponentIssueReport3(),
                issue.getComponentIssueStatus3(), issue.getIssueResolverIdNumber3(), issue.getIssueResolversNote3(), issue.getImage3()));
        list.add(new ComponentType(issue.getComponentTypeId4(), issue.getComponentTypeName4(), issue.getComponentIssueReport4(),
                issue.getComponentIssueStatus4(), issue.getIssueResolverIdNumber4(), issue.getIssueResolversNote4(), issue.getImage4()));
        list.add(new ComponentType(issue.getComponentTypeId5(), issue.getComponentTypeName5(), issue.getComponentIssueReport5(),
                issue.getComponentIssueStatus5(), issue.getIssueResolverIdNumber5(), issue.getIssueResolversNote5(), issue.getImage5()));
        while (!list.isEmpty() && list.get(list.size() - 1).componentTypeName.equals("")) {
            list.remove(list.size() - 1);
        }
        for (ComponentType componentType : list) {
            componentType.reporter = text(issue.getInstructorId()).equals("") ? text(issue.getStudentId()) : issue.getInstructorId();
            componentType.reportDate = text(issue.getIssueReportDatetime());
        }
        return list;
    }

    /** The parser keeps a JSON null as the text "null": both it and a Java null become "". */
    public static String text(String value) {
        return value == null || value.equalsIgnoreCase("null") ? "" : value;
    }

    public String getComponentTypeId() {
        return componentTypeId;
    }

    public String getComponentTypeName() {
        return componentTypeName;
    }

    public String getReport() {
        return report;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getPicture() {
        return picture;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public String getResolverId() {
        return resolverId;
    }

    public void setResolverId(String resolverId) {
        this.resolverId = resolverId;
    }

    public String getReportDate() {
        return reportDate;
    }

    public String getReporter() {
        return reporter;
    }
}

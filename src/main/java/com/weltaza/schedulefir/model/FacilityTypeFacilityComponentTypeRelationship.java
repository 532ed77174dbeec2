/*
 * Holds one link between a facility type and a component type, carrying both ids and both names so
 * a row can be shown without looking either one up. It is filled either in one step through the
 * seven-argument constructor or field by field through the setters, and neither path checks the
 * values.
 */
package com.weltaza.schedulefir.model;

/**
 * Links a facility type to one of its component types
 * (WR_FACILITY_TYPE_FACILITY_COMPONENT_TYPE_RELATIONSHIP).
 */
public class FacilityTypeFacilityComponentTypeRelationship {
    /**
     * The ids and names sit side by side and stay in step only if whoever fills them keeps them
     * so. Changing an id through its setter leaves the matching name as it was.
     */
    private int facilityTypeId;
    private String facilityTypeName;
    private int facilityComponentTypeId;
    private String facilityComponentTypeName;
    /**
     * Both bounds are kept as text exactly as given. Nothing here parses them or checks that
     * fromDate comes before thruDate.
     */
    private String fromDate;
    private String thruDate;
    private String note;

    /**
     * Leaves every field at its default, for filling through the setters.
     */
    public FacilityTypeFacilityComponentTypeRelationship() {
    }

    public FacilityTypeFacilityComponentTypeRelationship(int facilityTypeId, String facilityTypeName, int facilityComponentTypeId, String facilityComponentTypeName, String fromDate, String thruDate, String note) {
        this.facilityTypeId = facilityTypeId;
        this.facilityTypeName = facilityTypeName;
        this.facilityComponentTypeId = facilityComponentTypeId;
        this.facilityComponentTypeName = facilityComponentTypeName;
        this.fromDate = fromDate;
        this.thruDate = thruDate;
        this.note = note;
    }

    public int getFacilityTypeId() {
        return facilityTypeId;
    }

    public void setFacilityTypeId(int facilityTypeId) {
        this.facilityTypeId = facilityTypeId;
    }

    public String getFacilityTypeName() {
        return facilityTypeName;
    }

    public void setFacilityTypeName(String facilityTypeName) {
        this.facilityTypeName = facilityTypeName;
    }

    public int getFacilityComponentTypeId() {
        return facilityComponentTypeId;
    }

    public void setFacilityComponentTypeId(int facilityComponentTypeId) {
        this.facilityComponentTypeId = facilityComponentTypeId;
    }

    public String getFacilityComponentTypeName() {
        return facilityComponentTypeName;
    }

    public void setFacilityComponentTypeName(String facilityComponentTypeName) {
        this.facilityComponentTypeName = facilityComponentTypeName;
    }

    public String getFromDate() {
        return fromDate;
    }

    public void setFromDate(String fromDate) {
        this.fromDate = fromDate;
    }

    public String getThruDate() {
        return thruDate;
    }

    public void setThruDate(String thruDate) {
        this.thruDate = thruDate;
    }

    public void setNote(String note) {
        this.note = note;
    }
}

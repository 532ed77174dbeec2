/*
 * Plain holder for one component type row: an int id plus a name and a free-text description. Each
 * field is read and written through a getter and setter pair with no checks, so unset fields read
 * 0 or null.
 */
package com.weltaza.schedulefir.model;

/**
 * A row of WR_FACILITY_COMPONENT_TYPE for the SQLiteOpenHelper layer
 * (sqlite/DatabaseFacilityComponentType).
 */
public class FacilityComponentType {
    private int facilityComponentTypeId;
    private String facilityComponentTypeName;
    /**
     * Free text, null when never set.
     */
    private String description;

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

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}

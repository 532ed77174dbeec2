/*
 * Plain holder for one facility type row with an int id, a name and a description. The getters and
 * setters pass values straight through, and fields never set read 0 or null.
 */
package com.weltaza.schedulefir.model;

/**
 * A row of WR_FACILITY_TYPE for the SQLiteOpenHelper layer (sqlite/DatabaseFacilityType).
 */
public class FacilityType {
    private int facilityTypeId;
    private String facilityTypeName;
    private String description;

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

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}

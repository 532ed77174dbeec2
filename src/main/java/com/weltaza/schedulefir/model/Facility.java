/*
 * Plain data holder for one facility row, filled and read through setter and getter pairs. It has
 * only the default constructor and no logic or checks, so until a setter runs the two ints read 0
 * and the three strings read null.
 */
package com.weltaza.schedulefir.model;

/**
 * A row of WR_FACILITY for the SQLiteOpenHelper layer (sqlite/DatabaseFacility).
 */
public class Facility {
    private int facilityId;
    private String facilityName;
    private String facilityTypeName;
    /**
     * An int like facilityId. Nothing here checks that it names an existing facility, and 0 is
     * also what an unset value reads.
     */
    private int rootFacilityId;
    private String facilityUsageStatus;

    public int getFacilityId() {
        return facilityId;
    }

    public void setFacilityId(int facilityId) {
        this.facilityId = facilityId;
    }

    public String getFacilityName() {
        return facilityName;
    }

    public void setFacilityName(String facilityName) {
        this.facilityName = facilityName;
    }

    public String getFacilityTypeName() {
        return facilityTypeName;
    }

    public void setFacilityTypeName(String facilityTypeName) {
        this.facilityTypeName = facilityTypeName;
    }

    public int getRootFacilityId() {
        return rootFacilityId;
    }

    public void setRootFacilityId(int rootFacilityId) {
        this.rootFacilityId = rootFacilityId;
    }

    public String getFacilityUsageStatus() {
        return facilityUsageStatus;
    }

    public void setFacilityUsageStatus(String facilityUsageStatus) {
        this.facilityUsageStatus = facilityUsageStatus;
    }
}

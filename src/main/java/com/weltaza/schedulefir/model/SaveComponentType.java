/*
 * Carries exactly five component type id strings in fixed numbered slots, all set together by the
 * only constructor and each replaceable alone through its setter; the slots are independent and
 * nothing orders, compares or validates them.
 */
package com.weltaza.schedulefir.model;

public class SaveComponentType {
    private String componentTypeId1;
    private String componentTypeId2;
    private String componentTypeId3;
    private String componentTypeId4;
    private String componentTypeId5;

    /**
     * There is no no-argument constructor, so every instance needs all five values up front; null
     * or repeated ids are accepted and kept as given.
     */
    public SaveComponentType(String componentTypeId1, String componentTypeId2, String componentTypeId3, String componentTypeId4, String componentTypeId5) {
        this.componentTypeId1 = componentTypeId1;
        this.componentTypeId2 = componentTypeId2;
        this.componentTypeId3 = componentTypeId3;
        this.componentTypeId4 = componentTypeId4;
        this.componentTypeId5 = componentTypeId5;
    }

    /**
     * Each getter and setter pair reads or replaces one slot without touching the other four.
     */
    public String getComponentTypeId1() {
        return componentTypeId1;
    }

    public void setComponentTypeId1(String componentTypeId1) {
        this.componentTypeId1 = componentTypeId1;
    }

    public String getComponentTypeId2() {
        return componentTypeId2;
    }

    public void setComponentTypeId2(String componentTypeId2) {
        this.componentTypeId2 = componentTypeId2;
    }

    public String getComponentTypeId3() {
        return componentTypeId3;
    }

    public void setComponentTypeId3(String componentTypeId3) {
        this.componentTypeId3 = componentTypeId3;
    }

    public String getComponentTypeId4() {
        return componentTypeId4;
    }

    public void setComponentTypeId4(String componentTypeId4) {
        this.componentTypeId4 = componentTypeId4;
    }

    public String getComponentTypeId5() {
        return componentTypeId5;
    }

    public void setComponentTypeId5(String componentTypeId5) {
        this.componentTypeId5 = componentTypeId5;
    }
}

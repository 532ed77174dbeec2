/*
 * Carries six text values for one notification: a component type, a location, a description, and
 * the fields nguoibaocao, trangthai and ngaybaocao. It is a mutable bean with a getter and setter
 * per field and two constructors.
 */
package com.weltaza.schedulefir.model;

import java.io.Serializable;

/**
 * Implements Serializable without declaring a serialVersionUID. The JVM therefore derives one from
 * the class's shape, and adding, removing or renaming a field changes that derived id.
 */
public class Notification implements Serializable {
    private String tvComponentTypeNoti;
    private String tvLocation;
    private String tvDescription;
    private String nguoibaocao;
    private String trangthai;
    private String ngaybaocao;

    public String getTvComponentTypeNoti() {
        return tvComponentTypeNoti;
    }

    public void setTvComponentTypeNoti(String tvComponentTypeNoti) {
        this.tvComponentTypeNoti = tvComponentTypeNoti;
    }

    public String getTvLocation() {
        return tvLocation;
    }

    public void setTvLocation(String tvLocation) {
        this.tvLocation = tvLocation;
    }

    public String getTvDescription() {
        return tvDescription;
    }

    public void setTvDescription(String tvDescription) {
        this.tvDescription = tvDescription;
    }

    public String getNguoibaocao() {
        return nguoibaocao;
    }

    public void setNguoibaocao(String nguoibaocao) {
        this.nguoibaocao = nguoibaocao;
    }

    public String getTrangthai() {
        return trangthai;
    }

    public void setTrangthai(String trangthai) {
        this.trangthai = trangthai;
    }

    public String getNgaybaocao() {
        return ngaybaocao;
    }

    public void setNgaybaocao(String ngaybaocao) {
        this.ngaybaocao = ngaybaocao;
    }

    /**
     * Assigns all six arguments in parameter order. Since every parameter is a String, swapping
     * two arguments still compiles and stores the values in the wrong fields.
     */
    public Notification(String tvComponentTypeNoti, String tvLocation, String tvDescription, String nguoibaocao, String trangthai, String ngaybaocao) {

        this.tvComponentTypeNoti = tvComponentTypeNoti;
        this.tvLocation = tvLocation;
        this.tvDescription = tvDescription;
        this.nguoibaocao = nguoibaocao;
        this.trangthai = trangthai;
        this.ngaybaocao = ngaybaocao;
    }

    /**
     * Leaves all six fields null until the setters run.
     */
    public Notification() {

    }

}

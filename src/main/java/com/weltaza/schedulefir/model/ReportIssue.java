/*
 * A plain data holder with three constructors and a getter and setter per field; nothing is
 * computed or checked, so null or empty values are stored and returned as given.
 */
package com.weltaza.schedulefir.model;

import android.graphics.Bitmap;

import java.io.Serializable;

/**
 * Holds one issue report for one item: its id, name and description, the picture as a Bitmap and
 * as two Base64 strings, and a checked flag. The Bitmap is not serialized; the Base64 strings are.
 */
public class ReportIssue implements Serializable {
    private String idthietbi,tenthietbi,mota,hinh64Offline,hinh64Onine;
    /**
     * Marked transient, so Java serialization skips it: an instance written out and read back has
     * hinhanh null, and only hinh64Offline and hinh64Onine still carry the picture.
     */
    private transient Bitmap hinhanh;
    /**
     * Starts false unless the seven-argument constructor or setChecked sets it.
     */
    private boolean isChecked;
    /**
     * Stores every argument by reference, with no copy or validation.
     */
    public ReportIssue(String idthietbi, String tenthietbi, String mota, Bitmap hinhanh,String hinh64Offline,String hinh64Onine,boolean isChecked) {
        this.idthietbi = idthietbi;
        this.tenthietbi = tenthietbi;
        this.mota = mota;
        this.hinhanh = hinhanh;
        this.hinh64Offline = hinh64Offline;
        this.hinh64Onine = hinh64Onine;
        this.isChecked=isChecked;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    public String getIdthietbi() {
        return idthietbi;
    }

    public void setIdthietbi(String idthietbi) {
        this.idthietbi = idthietbi;
    }

    public String getTenthietbi() {
        return tenthietbi;
    }

    public void setTenthietbi(String tenthietbi) {
        this.tenthietbi = tenthietbi;
    }

    public String getMota() {
        return mota;
    }

    public void setMota(String mota) {
        this.mota = mota;
    }

    public Bitmap getHinhanh() {
        return hinhanh;
    }

    public void setHinhanh(Bitmap hinhanh) {
        this.hinhanh = hinhanh;
    }

    public String getHinh64Offline() {
        return hinh64Offline;
    }

    public void setHinh64Offline(String hinh64Offline) {
        this.hinh64Offline = hinh64Offline;
    }

    public String getHinh64Onine() {
        return hinh64Onine;
    }

    public void setHinh64Onine(String hinh64Onine) {
        this.hinh64Onine = hinh64Onine;
    }

    /**
     * Leaves every String and hinhanh null and isChecked false; the fields are then filled through
     * the setters.
     */
    public ReportIssue() {
    }

    /**
     * Makes the same assignments as the seven-argument constructor except isChecked, which keeps
     * its default of false.
     */
    public ReportIssue(String idthietbi, String tenthietbi, String mota, Bitmap hinhanh, String hinh64Offline, String hinh64Onine) {
        this.idthietbi = idthietbi;
        this.tenthietbi = tenthietbi;
        this.mota = mota;
        this.hinhanh = hinhanh;
        this.hinh64Offline = hinh64Offline;
        this.hinh64Onine = hinh64Onine;
    }
}

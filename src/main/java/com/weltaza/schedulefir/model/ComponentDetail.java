package com.weltaza.schedulefir.model;

import android.graphics.Bitmap;

/**
 * One report on a component, as ReporterDialog lists it: who reported it, when, what, and the
 * photo.
 */
public class ComponentDetail {
    private String reporter;
    private String reportDate;
    private String report;
    private Bitmap photo;

    public ComponentDetail(String reporter, String reportDate, String report, Bitmap photo) {
        this.reporter = reporter;
        this.reportDate = reportDate;
        this.report = report;
        this.photo = photo;
    }

    public String getReporter() {
        return reporter;
    }

    public String getReportDate() {
        return reportDate;
    }

    public String getReport() {
        return report;
    }

    public Bitmap getPhoto() {
        return photo;
    }
}

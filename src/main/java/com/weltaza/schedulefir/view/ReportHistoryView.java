package com.weltaza.schedulefir.view;

import com.weltaza.schedulefir.sqlite.FacilityIssueDatabase;

import java.util.ArrayList;

/**
 * What ReportHistoryPresenter tells the report history page.
 */
public interface ReportHistoryView {
    void updateList(ArrayList<FacilityIssueDatabase> listIssue);

    void showError(String error);

    void deleteSuccess(int position);
}

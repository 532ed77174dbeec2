/*
 * Requests the list of facility issues for a given user id number and deletes single issues,
 * passing results to a ReportHistoryView. Each request builds a one-key JSON body and passes it to
 * DownloadAsyncTask, along with this object as the JsonCallback and a distinct request code.
 * jsonCallback later branches on that code to decide what to tell the view, and jsonError forwards
 * any failure message.
 */
package com.weltaza.schedulefir.model;

import android.content.Context;

import com.weltaza.schedulefir.connection.DownloadAsyncTask;
import com.weltaza.schedulefir.until.Constants;
import com.weltaza.schedulefir.until.JsonCallback;
import com.weltaza.schedulefir.until.UrlAPI;
import com.weltaza.schedulefir.until.Utils;
import com.weltaza.schedulefir.view.ReportHistoryView;

import java.util.ArrayList;

import org.json.JSONObject;

public class ReportHistoryPresenter implements JsonCallback {
    private Context context;
    private ReportHistoryView view;
    /**
     * Written by deleteIssue and read back in jsonCallback to name the deleted row. Only one value
     * is kept, so a second deleteIssue sent before the first reply arrives replaces it, and both
     * replies then report the newer position.
     */
    private int positionSelected;

    public ReportHistoryPresenter(Context context, ReportHistoryView view) {
        this.context = context;
        this.view = view;
    }

    /**
     * Sends a body such as {"user_id_number":"S123"} for userIdNumber "S123". If building the JSON
     * or the task throws, the exception is only printed, so the view receives neither a list nor
     * an error.
     */
    public void getListIssueByUser(String userIdNumber) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("user_id_number", userIdNumber);
            new DownloadAsyncTask(context, UrlAPI.GET_LIST_ISSUE_BY_USER.getUrl(),
                    Constants.ID_API_GET_LIST_ISSUE_BY_USER, true,
                    this, Utils.HTTP_VERB.POST.getVal(), jsonObject, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Stores the position before sending, so the value is already in place when the reply comes
     * back. The id is sent as a String under facility_issue_id.
     */
    public void deleteIssue(String idIssue ,int positionSelected) {
        this.positionSelected = positionSelected;
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("facility_issue_id", idIssue);
            new DownloadAsyncTask(context, UrlAPI.DELETE_FACILITY_ISSUE.getUrl(),
                    Constants.ID_API_DELETE_FACILITY_ISSUE, true,
                    this, Utils.HTTP_VERB.POST.getVal(), jsonObject, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void jsonCallback(Object data, int requestCode) {
        // Chooses the branch by the request code that was passed to DownloadAsyncTask. An unknown
        // code falls through both branches and does nothing.
        if (requestCode == Constants.ID_API_GET_LIST_ISSUE_BY_USER) {
            if (data != null) {
                // A null data value skips this branch, so the view's list stays unchanged.
                Response response = (Response) data;
                view.updateList((ArrayList) response.getData());
            }
        } else if (requestCode == Constants.ID_API_DELETE_FACILITY_ISSUE) {
            if (data != null) {
                Response response = (Response)data;
                // Counts as a successful delete only when the response text equals "success",
                // ignoring case, so "SUCCESS" also passes. Any other text leaves the view
                // untouched, with no error shown.
                if (((String)response.getData()).equalsIgnoreCase("success")) {
                    view.deleteSuccess(positionSelected);
                }
            }
        }
    }

    @Override
    public void jsonError(String message, int requestCode) {
        // Forwards the message regardless of requestCode, so the view cannot tell whether the list
        // request or the delete failed.
        view.showError(message);
    }
}

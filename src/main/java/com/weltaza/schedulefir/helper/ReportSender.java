package com.weltaza.schedulefir.helper;

import android.content.Context;

import com.weltaza.fir.R;
import com.weltaza.schedulefir.connection.DownloadAsyncTask;
import com.weltaza.schedulefir.model.ComponentType;
import com.weltaza.schedulefir.model.Response;
import com.weltaza.schedulefir.sqlite.FacilityIssueDatabase;
import com.weltaza.schedulefir.until.Constants;
import com.weltaza.schedulefir.until.JsonCallback;
import com.weltaza.schedulefir.until.Utils;

import java.util.ArrayList;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;
import org.ksoap2.serialization.SoapObject;

/**
 * The one way an issue row goes to the server, for both report screens and for Services: each photo
 * still waiting in a picture column (PENDING_PHOTO followed by its Base64) is uploaded with
 * UploadFileForFIR and replaced by the stored file name, then the row goes to
 * csvc_insupdFacilityIssue with the keys AllIssueFragment.updateStatus sends.
 */
public class ReportSender implements JsonCallback {
    public static final String PENDING_PHOTO = "data:image/png;base64,";
    /**
     * A new report kept offline gets this prefix and a unique tail as its FACILITY_ISSUE_ID, so that
     * deleteById removes that report alone; it is sent as 0.
     */
    private static final String KEPT_NEW = "new-";
    private static final String[] HEAD_KEYS = {"FACILITY_ISSUE_ID", "FACILITY_ISSUE_CASE_NUMBER", "SAME_FACILITY_ISSUE_ID",
            "SAME_FACILITY_ISSUE_CASE_NUMBER", "FACILITY_ISSUE_REPORT_DATETIME", "FACILITY_ISSUE_STATUS", "INSTRUCTOR_ID_NUMBER",
            "STUDENT_ID_NUMBER", "FACILITY_ID", "FACILITY_NAME", "FACILITY_TYPE_NAME"};
    private static final String[] SLOT_KEYS = {"FACILITY_COMPONENT_TYPE_ID_", "FACILITY_COMPONENT_TYPE_NAME_",
            "FACILITY_COMPONENT_ISSUE_REPORT_", "FACILITY_COMPONENT_ISSUE_STATUS_", "FACILITY_ISSUE_RESOLVER_ID_NUMBER_",
            "FACILITY_ISSUE_RESOLVED_DATETIME_", "FACILITY_ISSUE_RESOLVERS_NOTE_", "FACILITY_COMPONENT_ISSUE_PICTURE_"};
    /** Index of the picture in a slot's values. */
    public static final int PICTURE = 7;

    public interface Listener {
        void sent(String message);

        void failed(String message);
    }

    private final Context context;
    private final boolean showDialog;
    private final Listener listener;
    private final String[] head;
    private final String[][] slots;
    private int uploading;

    private ReportSender(Context context, FacilityIssueDatabase issue, boolean showDialog, Listener listener) {
        this.context = context;
        this.showDialog = showDialog;
        this.listener = listener;
        head = head(issue);
        slots = slots(issue);
    }

    public static void send(Context context, FacilityIssueDatabase issue, boolean showDialog, Listener listener) {
        new ReportSender(context, issue, showDialog, listener).next();
    }

    /**
     * Keeps a report in WR_FACILITY_ISSUE until Services sends it. A kept edit of the same issue is
     * replaced: both carry the whole issue and the later one would overwrite the earlier on the server.
     */
    public static void keep(FacilityIssueDatabase issue) {
        if (issue.getIssueId().equals("0")) {
            issue.setId(KEPT_NEW + UUID.randomUUID());
        } else {
            FacilityIssueDatabase.deleteById(issue.getIssueId());
        }
        ArrayList<FacilityIssueDatabase> list = new ArrayList<>();
        list.add(issue);
        FacilityIssueDatabase.insertAll(list);
    }

    /** The eleven values before the slots, in the order of the row's constructor. */
    public static String[] head(FacilityIssueDatabase i) {
        return text(new String[]{i.getIssueId(), i.getCaseNumber(), i.getSameIssueId(), i.getSameCaseNumber(),
                i.getIssueReportDatetime(), i.getIssueStatus(), i.getInstructorId(), i.getStudentId(), i.getFacilityId(),
                i.getFacilityName(), i.getFacilityTypeName()});
    }

    /** Slots 1 to 5, each as type id, type name, report, status, resolver id, resolved datetime, note, picture. */
    public static String[][] slots(FacilityIssueDatabase i) {
        return new String[][]{
                text(new String[]{i.getComponentTypeId1(), i.getComponentTypeName1(), i.getComponentIssueReport1(), i.getComponentIssueStatus1(),
                        i.getIssueResolverIdNumber1(), i.getIssueResilvedDatetime1(), i.getIssueResolversNote1(), i.getImage1()}),
                text(new String[]{i.getComponentTypeId2(), i.getComponentTypeName2(), i.getComponentIssueReport2(), i.getComponentIssueStatus2(),
                        i.getIssueResolverIdNumber2(), i.getIssueResilvedDatetime2(), i.getIssueResolversNote2(), i.getImage2()}),
                text(new String[]{i.getComponentTypeId3(), i.getComponentTypeName3(), i.getComponentIssueReport3(), i.getComponentIssueStatus3(),
                        i.getIssueResolverIdNumber3(), i.getIssueResilvedDatetime3(), i.getIssueResolversNote3(), i.getImage3()}),
                text(new String[]{i.getComponentTypeId4(), i.getComponentTypeName4(), i.getComponentIssueReport4(), i.getComponentIssueStatus4(),
                        i.getIssueResolverIdNumber4(), i.getIssueResilvedDatetime4(), i.getIssueResolversNote4(), i.getImage4()}),
                text(new String[]{i.getComponentTypeId5(), i.getComponentTypeName5(), i.getComponentIssueReport5(), i.getComponentIssueStatus5(),
                        i.getIssueResolverIdNumber5(), i.getIssueResilvedDatetime5(), i.getIssueResolversNote5(), i.getImage5()})};
    }

    /** The row made of head() and slots() values. */
    public static FacilityIssueDatabase issue(String[] h, String[][] s) {
        return new FacilityIssueDatabase(h[0], h[1], h[2], h[3], h[4], h[5], h[6], h[7], h[8], h[9], h[10],
                s[0][0], s[0][1], s[0][2], s[0][3], s[0][4], s[0][5], s[0][6], s[0][7],
                s[1][0], s[1][1], s[1][2], s[1][3], s[1][4], s[1][5], s[1][6], s[1][7],
                s[2][0], s[2][1], s[2][2], s[2][3], s[2][4], s[2][5], s[2][6], s[2][7],
                s[3][0], s[3][1], s[3][2], s[3][3], s[3][4], s[3][5], s[3][6], s[3][7],
                s[4][0], s[4][1], s[4][2], s[4][3], s[4][4], s[4][5], s[4][6], s[4][7]);
    }

    private static String[] text(String[] values) {
        for (int i = 0; i < values.length; i++) {
            values[i] = ComponentType.text(values[i]);
        }
        return values;
    }

    /** Uploads the next waiting photo, or sends the row once none is left. */
    private void next() {
        for (int n = 0; n < slots.length; n++) {
            if (slots[n][PICTURE].startsWith(PENDING_PHOTO)) {
                uploading = n;
                SoapObject request = new SoapObject("http://tempuri.org/", "UploadFileForFIR");
                request.addProperty("fileBase64", slots[n][PICTURE].substring(PENDING_PHOTO.length()));
                new DownloadAsyncTask(context, "https://service.school.example/ConnectService.asmx", Constants.ID_API_GET_FILE_FOR_FIR,
                        "http://tempuri.org/UploadFileForFIR", showDialog, this, Utils.HTTP_VERB.POST_IMAGE.getVal(), request);
                return;
            }
        }
        try {
            JSONObject body = new JSONObject();
            for (int i = 0; i < HEAD_KEYS.length; i++) {
                body.put(HEAD_KEYS[i], head[i]);
            }
            if (head[0].startsWith(KEPT_NEW)) {
                body.put("FACILITY_ISSUE_ID", "0");
            }
            for (int n = 0; n < slots.length; n++) {
                for (int k = 0; k < SLOT_KEYS.length; k++) {
                    body.put(SLOT_KEYS[k] + (n + 1), slots[n][k]);
                }
            }
            new DownloadAsyncTask(context, "https://service.school.example/ConnectService.asmx/csvc_insupdFacilityIssue",
                    Constants.ID_API_UPDATE_FACILITY_ISSUE, showDialog, this, Utils.HTTP_VERB.POST.getVal(), body, true);
        } catch (JSONException e) {
            listener.failed(context.getString(R.string.alert_unexpected_error));
        }
    }

    /** A null answer is a reply the parser could not read: the server has not taken the report. */
    @Override
    public void jsonCallback(Object data, int requestCode) {
        if (data == null) {
            listener.failed(context.getString(R.string.alert_unexpected_error));
        } else if (requestCode == Constants.ID_API_GET_FILE_FOR_FIR) {
            slots[uploading][PICTURE] = (String) data;
            next();
        } else {
            listener.sent((String) ((Response) data).getData());
        }
    }

    @Override
    public void jsonError(String message, int requestCode) {
        listener.failed(message);
    }
}

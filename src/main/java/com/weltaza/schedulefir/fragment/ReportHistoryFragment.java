/*
 * Shows the signed-in user's reported facility issues and lets them edit or delete each one. On
 * view creation a ReportHistoryPresenter is asked for the issues of the user id from Prefs, and it
 * answers through the ReportHistoryView callbacks, where updateList sorts the results and rebuilds
 * the adapter. Row buttons report through adpaterCallback: edit hands the issue to MainActivity's
 * report page, while delete asks for confirmation, calls the presenter, and deleteSuccess then
 * drops the row by position.
 */
package com.weltaza.schedulefir.fragment;

import android.app.AlertDialog;
import android.app.Fragment;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.Toast;

import com.weltaza.fir.R;
import com.weltaza.schedulefir.activities.MainActivity;
import com.weltaza.schedulefir.adapter.AdapterNotification;
import com.weltaza.schedulefir.helper.Prefs;
import com.weltaza.schedulefir.model.Account;
import com.weltaza.schedulefir.model.ReportHistoryPresenter;
import com.weltaza.schedulefir.sqlite.FacilityIssueDatabase;
import com.weltaza.schedulefir.until.AdapterCallback;
import com.weltaza.schedulefir.view.ReportHistoryView;

import java.util.ArrayList;
import java.util.Collections;

public class ReportHistoryFragment extends Fragment implements ReportHistoryView, AdapterCallback {

    private View view;
    private ReportHistoryPresenter presenter;
    private ListView listView;
    private ArrayList<FacilityIssueDatabase> list;
    private AdapterNotification adapter;

    /**
     * Codes the adapter passes as whenButtonClicked; adpaterCallback ignores any other value.
     */
    public static final int WHEN_BUTTON_EDIT_ONCLICK = 0;
    public static final int WHEN_BUTTON_DELETE_ONCLICK = 1;

    public ReportHistoryFragment() {
        this.list = new ArrayList<>();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_report_history, container, false);

        initUI();
        return view;
    }

    public void initUI() {
        listView = view.findViewById(R.id.listView);
        // The presenter takes this fragment as its view, and the load starts at once, so results
        // arrive through updateList or showError.
        presenter = new ReportHistoryPresenter(getActivity(), this);
        presenter.getListIssueByUser(getUserId());
    }

    public void setupListviewHistory() {
        adapter = new AdapterNotification(getActivity(), list, this);
        adapter.setupAdapterForHistoryPage();
        listView.setAdapter(adapter);
        // Row taps do nothing; edit and delete come only from the row buttons via adpaterCallback.
        listView.setOnItemClickListener(null);
    }

    private void showDialogConfirm(final String issueId, final int position) {
        new AlertDialog.Builder(getActivity())
                .setTitle(R.string.app_name)
                .setMessage(R.string.msg_are_you_sure_you_want_to_delete_Issue)
                .setPositiveButton(R.string.btn_yes, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The position indexes the sorted list, and deleteSuccess later removes
                        // that same index.
                        presenter.deleteIssue(issueId, position);
                    }
                })
                .setNegativeButton(R.string.btn_no, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .show();
    }

    private void switchThisPageToReportPageAndSentIssueToEdit(FacilityIssueDatabase issue) {
        MainActivity activity = (MainActivity) getActivity();
        // Selects the issue's facility, switches to the report page, and only then marks the form
        // as an update carrying this issue.
        activity.searchResult(issue.getFacilityId());
        activity.switchPage(MainActivity.PAGE_REPORT_CLASSCROOM_ISSUE);
        activity.reportClassCroomIssueFragment.setIsUpdate(true, issue);
    }

    private String getUserId() {
        Account account = Prefs.getAccount();
        // An empty instructor id means a student account: instructor "" and student "S12" gives
        // "S12".
        return account.getINSTRUCTOR_ID_NUMBER().equals("") ? account.getSTUDENT_ID_NUMBER() : account.getINSTRUCTOR_ID_NUMBER();
    }

    @Override
    public void updateList(ArrayList<FacilityIssueDatabase> listIssue) {
        list = listIssue;
        // A fresh FacilityIssueDatabase serves as the Comparator, so its rule fixes the row order
        // and the positions used for deletion.
        Collections.sort(list, new FacilityIssueDatabase());
        setupListviewHistory();
    }

    @Override
    public void showError(String error) {
        Toast.makeText(getActivity(), error, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void deleteSuccess(int position) {
        // Removing and then notifying updates the shown rows without reloading from the presenter.
        list.remove(position);
        adapter.notifyDataSetChanged();
    }


    @Override
    public void adpaterCallback(Object object, int whenButtonClicked, int position) {
        switch (whenButtonClicked) {
            case WHEN_BUTTON_EDIT_ONCLICK:
                switchThisPageToReportPageAndSentIssueToEdit((FacilityIssueDatabase) object);
                break;
            case WHEN_BUTTON_DELETE_ONCLICK:
                showDialogConfirm(((FacilityIssueDatabase) object).getIssueId(), position);
                break;
        }
    }
}

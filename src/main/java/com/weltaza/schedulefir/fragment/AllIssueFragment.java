/*
 * Shows facility issues on two pages, a filterable list and the detail of one issue, and sends
 * status changes back to the service. Every request goes out through DownloadAsyncTask, with this
 * fragment or an inner JsonCallback as receiver. jsonCallback routes answers by id: the list
 * answer refills list newest first, the detail answer builds the component rows, starts image
 * loading and fills the header, and the update answer reloads the detail and the list. The status
 * and campus filters live in the static fields isStatus and isCampus, the date range in dateStart
 * and dateEnd, and the open issue in issue; switchLayout reads all of these again. Views and
 * adapter exist only after onCreateView, so switchLayout and searchResult need it to have run
 * first.
 */
package com.weltaza.schedulefir.fragment;

import android.Manifest;
import android.app.DatePickerDialog;
import android.app.Fragment;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.PopupMenu;
import androidx.cardview.widget.CardView;
import androidx.core.app.ActivityOptionsCompat;

import com.weltaza.fir.R;
import com.weltaza.schedulefir.activities.MainActivity;
import com.weltaza.schedulefir.activities.ViewPhotoActivity;
import com.weltaza.schedulefir.adapter.AdapterItemIssueDetail;
import com.weltaza.schedulefir.adapter.AdapterNotification;
import com.weltaza.schedulefir.connection.DownloadAsyncTask;
import com.weltaza.schedulefir.dialog.ReporterDialog;
import com.weltaza.schedulefir.helper.LoadImageDetails;
import com.weltaza.schedulefir.helper.Prefs;
import com.weltaza.schedulefir.model.Account;
import com.weltaza.schedulefir.model.ComponentType;
import com.weltaza.schedulefir.model.Instructor;
import com.weltaza.schedulefir.model.Response;
import com.weltaza.schedulefir.model.Student;
import com.weltaza.schedulefir.sqlite.FacilityDatabase;
import com.weltaza.schedulefir.sqlite.FacilityIssueDatabase;
import com.weltaza.schedulefir.until.AdapterCallback;
import com.weltaza.schedulefir.until.Constants;
import com.weltaza.schedulefir.until.DateTimeFormater;
import com.weltaza.schedulefir.until.JsonCallback;
import com.weltaza.schedulefir.until.Utils;
import com.weltaza.schedulefir.view.NonScrollListView;
import com.weltaza.schedulefir.view.RepeatSafeToast;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;

import org.json.JSONObject;

/**
 * Serves as AdapterCallback for the detail rows, JsonCallback for its own requests and
 * LoadImageDetails.Listener for the images of the open issue, so all three kinds of results come
 * back to the methods at the end of the class.
 */
public class AllIssueFragment extends Fragment implements AdapterCallback, JsonCallback, LoadImageDetails.Listener {
    /**
     * List adapter for the issue page; it is replaced by each setListviewIssueAdapter call and
     * filtered in place by sortByStatus, sortByCampus and returnsLikeTheOld.
     */
    private AdapterNotification adapter;
    /**
     * Rows of the issue page. It is handed to each AdapterNotification built here, and
     * jsonCallback clears and refills it in place.
     */
    private ArrayList<FacilityIssueDatabase> list;
    /**
     * The room, its parent floor and the floor's parent facility, looked up from the local
     * facility table for the open issue; any of them is null when that level is missing.
     */
    private FacilityDatabase room, floor, facility;
    private View view;
    /**
     * Values for currentLayout and switchLayout: the list page and the detail page.
     */
    public static final int LAYOUT_NOTIFICATIONS = 4;
    public static final int LAYOUT_ISSUE = 5;
    public static final int CHOICE_FACILITY_ISSUE_STATUS = 0;
    /**
     * Issue shown on the detail page. A row tap or searchResult sets it, the first record of the
     * detail answer then replaces it, and updateStatus edits and resends it.
     */
    public FacilityIssueDatabase issue;
    /**
     * Bitmap waiting for the storage permission, kept between adpaterCallback and
     * onRequestPermissionsResult.
     */
    private Bitmap bmDownload;
    private LinearLayout ll_status_campus;
    private ImageView img_status_campus;
    private TextView tv_status_campus;
    /**
     * Row index of the last tapped issue; the update answer removes this row from list when a
     * named status filter is active.
     */
    private int isPosition;
    private ListView lvNotification;
    private LinearLayout layoutNotification, layoutIssue;
    /**
     * Page to show the next time the view is built; it starts on the list page.
     */
    private int currentLayout = LAYOUT_NOTIFICATIONS;
    private TextView tvFacilityReported, tvDatePickerStart, tvDatePickerEnd, tvStatusIssue, tvLocationReported
            , tvReporter, tvNumberOfIssue, tvDateReported, tvStatusReported;
    private LinearLayout llStatusIssue;
    private AdapterItemIssueDetail adpIssueDetail;
    private NonScrollListView lvIssueDetail;
    private ImageView imgStatusIssue;
    private CardView cv_type;
    /**
     * Range bounds in yyyy-MM-dd HH:mm:ss form, start at 00:00:00 and end at 23:59:59, empty until
     * picked. They outlive the views, and initUI and switchLayout reuse them.
     */
    private String dateStart = "", dateEnd = "";
    private final String TAG = getClass().getSimpleName();
    /**
     * Facility id of the last tapped issue, set in the row tap.
     */
    private String facilityId = "";
    /**
     * Set by updateStatus and cleared by a detail answer, a detail error or the update answer's
     * reload. Only while it is true does the update answer reload the detail and the list.
     */
    private boolean processRefresh = false;

    public AllIssueFragment() {
        // Made in the constructor, so its rows stay when the view is inflated again.
        list = new ArrayList<>();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        view = inflater.inflate(R.layout.fragment_all_issue, container, false);
        initUI();
        Log.d("dev1", "onCreateView :       " + list.size());
        // Runs after initUI because it reads the adapter and the views found there. It shows the
        // page stored in currentLayout, which searchResult may already have set to the detail
        // page.
        switchLayout(getCurrentLayout());


        return view;
    }

    // init UI
    private void initUI() {
        // Order matters: controller finds the views, setListviewIssueAdapter needs lvNotification,
        // and controllerNotification needs the adapter for its notify call and its row taps.
        controller();
        setListviewIssueAdapter();
        controllerNotification();
        // Restores the date labels from the kept range. Both strings are yyyy-MM-dd HH:mm:ss, so
        // characters 5 to 7 are the month and 8 to 10 the day, shown as day/month like the
        // pickers.
        if (!dateStart.equals("") && !dateEnd.equals("")) {
            String monthEnd = dateEnd.substring(5, 7);
            String dayEnd = dateEnd.substring(8, 10);
            String monthStart = dateStart.substring(5, 7);
            String dayStart = dateStart.substring(8, 10);
            tvDatePickerStart.setText(dayStart + "/" + monthStart);
            tvDatePickerEnd.setText(dayEnd + "/" + monthEnd);
        }


    }

    private void setListviewIssueAdapter() {
        // A fresh adapter over list replaces any earlier one on lvNotification; datePicker calls
        // this again after each valid range.
        adapter = new AdapterNotification(getActivity(), list, null);
        lvNotification.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        Log.d("dev1", "setListviewIssueAdapter :       " + adapter.getListIssue().size());

    }

    /**
     * Sends id 0 and blank dates. getListIssueByDate sends the same body with dates filled in, and
     * getIssueByFacilityIssueId sends it with an id. The answer reaches jsonCallback under
     * ID_API_GET_LIST_ISSUE.
     */
    private void getListIssue() {
        try {
            JSONObject obj = new JSONObject();
            obj.put("facility_issue_id", 0);
            obj.put("from_date", "");
            obj.put("thru_date", "");
            new DownloadAsyncTask(getActivity(), "https://service.school.example/ConnectService.asmx/csvc_getFacilityIssue",
                    Constants.ID_API_GET_LIST_ISSUE, true, this, Utils.HTTP_VERB.POST.getVal(), obj, true);
        } catch (Exception e) {
            // On an exception nothing is sent and only the stack trace is printed, so the list
            // keeps its current rows.
            e.printStackTrace();
        }
    }

    public int getCurrentLayout() {
        return currentLayout;
    }

    /**
     * Only records the page; switchLayout is what shows it.
     */
    public void setCurrentLayout(int currentLayout) {
        this.currentLayout = currentLayout;
    }

    private void controller() {

        // Every view is found inside view, so this must run after the inflate in onCreateView.
        lvNotification = view.findViewById(R.id.lvNotification);
        layoutNotification = view.findViewById(R.id.layout_notification);
        layoutIssue = view.findViewById(R.id.layout_issue);
        tvFacilityReported = view.findViewById(R.id.tvFacilityReported);
        tvDatePickerStart = view.findViewById(R.id.tv_date_picker_start);
        tvDatePickerEnd = view.findViewById(R.id.tv_date_picker_end);
        llStatusIssue = view.findViewById(R.id.ll_status_issue);
        tvStatusIssue = view.findViewById(R.id.tv_status_issue);
        tvLocationReported = view.findViewById(R.id.tvLocationReported);
        tvReporter = view.findViewById(R.id.tvReporter);
        tvNumberOfIssue = view.findViewById(R.id.tvNumberOfIssue);
        tvDateReported = view.findViewById(R.id.tvDateReported);
        tvStatusReported = view.findViewById(R.id.tvStatusReported);
        // ảnh status và tên community
        ll_status_campus = view.findViewById(R.id.ll_status_campus);
        tv_status_campus = view.findViewById(R.id.tv_status_campus);
        img_status_campus = view.findViewById(R.id.img_status_campus);

        imgStatusIssue = view.findViewById(R.id.img_status_issue);
        lvIssueDetail = view.findViewById(R.id.lvIssueDetail);
        imgStatusIssue = view.findViewById(R.id.img_status_issue);
        cv_type = view.findViewById(R.id.cv_type);
        // The end picker stays disabled and dimmed until a start date is chosen; the start
        // picker's callback enables it.
        tvDatePickerEnd.setEnabled(false);
        tvDatePickerEnd.setAlpha(0.5f);


        // Set when an issue was opened before this view was built (by searchResult or a tap); its
        // detail is loaded again if its page is the one shown. The lookup walks up the
        // hierarchy: the room's root is the floor and the floor's root is the facility. Each step
        // is null-checked, so a missing level leaves the label unchanged.
        if (issue != null) {
            if (getCurrentLayout() == LAYOUT_ISSUE) {
                getIssueByFacilityIssueId(issue.getIssueId(), true);
            }
            room = FacilityDatabase.getFacilityById(issue.getFacilityId());
            if (room != null) {
                // The reported label is the room type followed by the issue's facility name.
                tvFacilityReported.setText(room.getTypeName() + " " + issue.getFacilityName());
                floor = FacilityDatabase.getFacilityById(room.getRootFacilityId());
                if (floor != null) {
                    facility = FacilityDatabase.getFacilityById(floor.getRootFacilityId());
                    if (facility != null) {
                        tvLocationReported.setText(facility.getName() + "");
                    }
                }
            }

        }
    }

    /**
     * Picks the issue with this id from the adapter's current rows. It only records the layout
     * choice (the next view built shows that issue and loads its detail), and it needs adapter,
     * so it can only be called after onCreateView.
     */
    public void searchResult(String issueId) {
        // The loop keeps the last match. With no match, issue is left as it was, but the layout
        // choice is still switched to the detail page.
        setCurrentLayout(LAYOUT_ISSUE);
        ArrayList<FacilityIssueDatabase> listComplete = adapter.getListIssue();

        Log.d("dev1", "searchResult:   " + adapter.getListIssue().size());
        for (FacilityIssueDatabase facilityIssueDatabase : listComplete) {
            if (facilityIssueDatabase.getIssueId().equals(issueId)) {
                issue = facilityIssueDatabase;
            }
        }


    }

    private void controllerNotification() {

        // The start picker opens on today's date.
        tvDatePickerStart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final Calendar c = Calendar.getInstance();

                int year = c.get(Calendar.YEAR);
                int month = c.get(Calendar.MONTH);
                int day = c.get(Calendar.DAY_OF_MONTH);
                DatePickerDialog datePickerDialog = new DatePickerDialog(getActivity(), new DatePickerDialog.OnDateSetListener() {

                    @Override
                    public void onDateSet(DatePicker view, int year, int monthOfYear,
                                          int dayOfMonth) {
                        // DatePicker months start at 0, hence monthOfYear + 1: dayOfMonth 5 with
                        // monthOfYear 2 shows 5/3.
                        tvDatePickerStart.setText(dayOfMonth + "/" + (monthOfYear + 1));


                        // c is reused to build the Date that SimpleDateFormat turns into the
                        // yyyy-MM-dd prefix.
                        c.set(year, monthOfYear, dayOfMonth);
                        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
                        String dateFormatted = dateFormat.format(c.getTime());
                        // The start is pinned to the first second of the day and the end (in
                        // datePicker) to 23:59:59, so the requested range covers whole days.
                        dateStart = dateFormatted + " 00:00:00";
                        tvDatePickerEnd.setEnabled(true);
                        tvDatePickerEnd.setAlpha(1f);
                        // A range is checked only when both ends are set. DateFormat.parse reads
                        // the yyyy-MM-dd prefix and stops, so the times are ignored, and a start
                        // and end on the same day compare equal and pass.
                        if (!dateStart.equals("") && !dateEnd.equals("")) {
                            try {
                                Date startDate = dateFormat.parse(dateStart);
                                Date finishDate = dateFormat.parse(dateEnd);

                                // If the end is before the start, a message is shown and the end
                                // label is reset while dateEnd keeps its value; otherwise the list
                                // is fetched for the range.
                                if (finishDate.before(startDate)) {
                                    RepeatSafeToast.show(getActivity(), R.string.msg_please_enter_start_date_after_end_date);
                                    tvDatePickerEnd.setText(getString(R.string.start_date_picker));
                                } else {
                                    getListIssueByDate(dateStart, dateEnd);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                    }
                }, year, month, day);
                datePickerDialog.show();
            }
        });

        // The end label delegates to datePicker, which sets dateEnd.
        tvDatePickerEnd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                datePicker();
            }
        });

        // The status popup is anchored on the status icon and changes the filter through
        // menuPopup.
        llStatusIssue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                menuPopup(tvStatusIssue, imgStatusIssue);
            }
        });

        // The campus popup is anchored on the campus icon and changes the filter through
        // menuPopupCampus.
        ll_status_campus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                menuPopupCampus(tv_status_campus, img_status_campus);
            }
        });

        adapter.notifyDataSetChanged();

        // Opens the detail page at once, with labels built from the local facility table, and then
        // asks the service for the full record. The header and the component rows are filled when
        // that answer reaches jsonCallback.
        lvNotification.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A room or floor missing from the local facility table leaves its part out of the
                // labels.
                switchLayout(LAYOUT_ISSUE);
                // Kept for the update answer, which removes this row when a named status filter is
                // active.
                isPosition = position;
                issue = adapter.getListIssue().get(position);
                room = FacilityDatabase.getFacilityById(issue.getFacilityId());
                floor = room == null ? null : FacilityDatabase.getFacilityById(room.getRootFacilityId());
                tvFacilityReported.setText((room == null ? "" : room.getTypeName() + " ") + issue.getFacilityName());
                facility = floor == null ? null : FacilityDatabase.getFacilityById(floor.getRootFacilityId());
                facilityId = issue.getFacilityId();
                getIssueByFacilityIssueId(issue.getIssueId(), true);
                // If a lookup returned null, its getName() throws NullPointerException. The catch
                // then shows the location without the missing names.
                try {
                    tvLocationReported.setText(issue.getFacilityName() + ", " + floor.getName() + ", " + facility.getName());
                } catch (Exception e) {
                    tvLocationReported.setText(issue.getFacilityName() + (floor == null ? "" : ", " + floor.getName()));
                    e.printStackTrace();
                }
                try {
                    // With room present this writes the same text as above; with room null the
                    // getTypeName call throws and the catch leaves just the facility name.
                    tvFacilityReported.setText(room.getTypeName() + " " + issue.getFacilityName());
                } catch (Exception e) {
                    tvFacilityReported.setText(issue.getFacilityName());
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Sets the end of the range. Unlike the start picker, it writes the end label only after the
     * range passes the check, and it rebuilds the list adapter after sending the ranged request.
     */
    private void datePicker() {
        final Calendar c = Calendar.getInstance();

        int year = c.get(Calendar.YEAR);
        int month = c.get(Calendar.MONTH);
        int day = c.get(Calendar.DAY_OF_MONTH);
        DatePickerDialog datePickerDialog = new DatePickerDialog(getActivity(), new DatePickerDialog.OnDateSetListener() {

            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear,
                                  int dayOfMonth) {
                // The label text is built here but shown only if the range is valid.
                String date = dayOfMonth + "/" + (monthOfYear + 1);


                c.set(year, monthOfYear, dayOfMonth);
                SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
                String dateFormatted = dateFormat.format(c.getTime());
                // The range takes in the whole end day.
                dateEnd = dateFormatted + " 23:59:59";
                // If no start is set yet, the end is stored but nothing is fetched and the label
                // stays as it is.
                if (!dateStart.equals("") && !dateEnd.equals("")) {
                    try {
                        Date startDate = dateFormat.parse(dateStart);
                        Date finishDate = dateFormat.parse(dateEnd);

                        if (finishDate.before(startDate)) {
                            RepeatSafeToast.show(getActivity(), R.string.msg_please_enter_start_date_after_end_date);
                            tvDatePickerEnd.setText(getString(R.string.start_date_picker));
                        } else {
                            getListIssueByDate(dateStart, dateEnd);
                            setListviewIssueAdapter();
                            tvDatePickerEnd.setText(date);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }, year, month, day);
        datePickerDialog.show();
    }

    /**
     * Same request and answer id as getListIssue, with the range filled in, so jsonCallback
     * replaces the whole list with the ranged rows.
     */
    private void getListIssueByDate(String dateStart, String dateEnd) {
        try {
            JSONObject obj = new JSONObject();
            obj.put("facility_issue_id", 0);
            obj.put("from_date", dateStart);
            obj.put("thru_date", dateEnd);
            new DownloadAsyncTask(getActivity(), "https://service.school.example/ConnectService.asmx/csvc_getFacilityIssue",
                    Constants.ID_API_GET_LIST_ISSUE, true, this, Utils.HTTP_VERB.POST.getVal(), obj, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows one page and switches the host's back arrow on or off. getActivity() must be a
     * MainActivity, since it is cast without a check.
     */
    public void switchLayout(int layout) {
        switch (layout) {
            case LAYOUT_NOTIFICATIONS:
                layoutIssue.setVisibility(View.GONE);
                layoutNotification.setVisibility(View.VISIBLE);
                cv_type.setVisibility(View.VISIBLE);
                setCurrentLayout(LAYOUT_NOTIFICATIONS);
                ((MainActivity) getActivity()).hideBackArrow();
                // Under the fallback status the list is fetched again. A chosen campus is then
                // applied to the adapter's current rows; with no campus but a full range, a ranged
                // request is sent as well, under the same answer id as the full one.
                if (sGetStatus().equalsIgnoreCase("Tất Cả")) {
                    getListIssue();
                    adapter.notifyDataSetChanged();
                    tvStatusIssue.setText(getActivity().getResources().getString(R.string.menu_all));
                    if (sGetCampus() != "") {
                        adapter.sortByCampus(sGetStatus(), sGetCampus());
                        tvStatusIssue.setText(getActivity().getResources().getString(R.string.menu_all));
                        tv_status_campus.setText(sGetCampus());
                    } else if (!dateStart.equals("") && !dateEnd.equals("")) {
                        getListIssueByDate(dateStart, dateEnd);
                    }
                } else {
                    // A named status filters the rows the adapter already holds, without a new
                    // request, and the label takes that status and its color; a campus choice
                    // narrows the rows further.
                    adapter.sortByStatus(sGetStatus());
                    tvStatusIssue.setText(sGetStatus());
                    setColor();
                    if (!sGetCampus().equalsIgnoreCase("")) {
                        adapter.sortByCampus(sGetStatus(), isCampus);
                        tv_status_campus.setText(sGetCampus());
                    }
                }

                break;
            case LAYOUT_ISSUE:
                // The detail page hides both the list and the type card.
                layoutNotification.setVisibility(View.GONE);
                cv_type.setVisibility(View.GONE);
                layoutIssue.setVisibility(View.VISIBLE);
                setCurrentLayout(LAYOUT_ISSUE);
                ((MainActivity) getActivity()).displayBackArrow();


                break;
            default:
                break;
        }
    }

    /**
     * Asks for one issue by id with blank dates; the answer reaches jsonCallback under
     * ID_API_GET_ISSUE_BY_FACILITY_ID. showProgessDialog is passed straight to DownloadAsyncTask.
     */
    private void getIssueByFacilityIssueId(String facilityIssueID, boolean showProgessDialog) {
        try {
            JSONObject obj = new JSONObject();
            obj.put("facility_issue_id", facilityIssueID);
            obj.put("from_date", "");
            obj.put("thru_date", "");
            new DownloadAsyncTask(getActivity(), "https://service.school.example/ConnectService.asmx/csvc_getFacilityIssue",
                    Constants.ID_API_GET_ISSUE_BY_FACILITY_ID, showProgessDialog, this, Utils.HTTP_VERB.POST.getVal(), obj, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Each status choice sets the label's text and color and filters the adapter; menuAll restores
     * it with returnsLikeTheOld. The title goes into isStatus, and isCampus and its label are
     * cleared, so a campus filter never survives a status change. The colors match those in
     * setColor.
     */
    private void menuPopup(final TextView textView, ImageView imageView) {
        PopupMenu popup = new PopupMenu(getActivity(), imageView);
        //Inflating the Popup using xml file
        MenuInflater inflater = popup.getMenuInflater();
        inflater.inflate(R.menu.menu_status, popup.getMenu());
        popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            public boolean onMenuItemClick(MenuItem item) {
                switch (item.getItemId()) {
                    case R.id.menuAll:
                        textView.setText(item.getTitle());
                        textView.setTextColor(Color.parseColor("#111111"));
                        adapter.returnsLikeTheOld();
                        tv_status_campus.setText(R.string.facility_type);
                        isStatus = item.getTitle().toString();
                        isCampus = "";

                        break;
                    case R.id.menuKhongXuLyDuoc:
                        textView.setText(item.getTitle());
                        textView.setTextColor(Color.parseColor("#EC3C1A"));
                        adapter.sortByStatus(item.getTitle().toString());
                        tv_status_campus.setText(R.string.facility_type);
                        isStatus = item.getTitle().toString();
                        isCampus = "";

                        break;
                    case R.id.menuDangXuLy:
                        textView.setText(item.getTitle());
                        textView.setTextColor(Color.parseColor("#FB9D05"));
                        adapter.sortByStatus(item.getTitle().toString());
                        tv_status_campus.setText(R.string.facility_type);
                        isStatus = item.getTitle().toString();
                        isCampus = "";

                        break;
                    case R.id.menuChuaXuLy:
                        textView.setText(item.getTitle());
                        textView.setTextColor(Color.parseColor("#41464D"));
                        adapter.sortByStatus(item.getTitle().toString());
                        tv_status_campus.setText(R.string.facility_type);
                        isStatus = item.getTitle().toString();
                        isCampus = "";

                        break;
                    case R.id.menuDaXuLy:
                        textView.setText(item.getTitle());
                        textView.setTextColor(Color.parseColor("#579F2B"));
                        adapter.sortByStatus(item.getTitle().toString());
                        tv_status_campus.setText(R.string.facility_type);
                        isStatus = item.getTitle().toString();
                        isCampus = "";

                        break;
                    default:
                        break;
                }
                return false;
            }
        });

        popup.show();//showing popup menu
    }

    /**
     * A campus choice filters by the current status plus the item title and stores the title in
     * isCampus. menu_tatca only sets the label and reapplies the status filter, or none under the
     * fallback status, leaving isCampus unchanged.
     */
    private void menuPopupCampus(final TextView textView, ImageView imageView) {
        PopupMenu popup = new PopupMenu(getActivity(), imageView);
        //Inflating the Popup using xml file
        MenuInflater inflater = popup.getMenuInflater();
        inflater.inflate(R.menu.menu_campus, popup.getMenu());
        popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            public boolean onMenuItemClick(MenuItem item) {
                switch (item.getItemId()) {
                    case R.id.menu_tatca:
                        textView.setText(item.getTitle());
                        if (sGetStatus().equalsIgnoreCase("Tất Cả")) {
                            adapter.returnsLikeTheOld();
                        } else {
                            adapter.sortByStatus(sGetStatus());
                        }

                        break;
                    case R.id.menudangoai:
                        textView.setText(item.getTitle());
                        adapter.sortByCampus(sGetStatus(), item.getTitle().toString());
                        isCampus = item.getTitle().toString();
                        break;
                    case R.id.menu137nguyenvanlinh:
                        textView.setText(item.getTitle());
                        adapter.sortByCampus(sGetStatus(), item.getTitle().toString());
                        isCampus = item.getTitle().toString();
                        break;
                    case R.id.menu_254nguyenvanlinh:
                        textView.setText(item.getTitle());
                        adapter.sortByCampus(sGetStatus(), item.getTitle().toString());
                        isCampus = item.getTitle().toString();
                        break;
                    case R.id.menu_3344nguyenvanlinh:
                        textView.setText(item.getTitle());
                        adapter.sortByCampus(sGetStatus(), item.getTitle().toString());
                        isCampus = item.getTitle().toString();
                        break;
                    case R.id.menu209phanthanh:
                        textView.setText(item.getTitle());
                        adapter.sortByCampus(sGetStatus(), item.getTitle().toString());
                        isCampus = item.getTitle().toString();
                        break;

                    case R.id.menu59habong:
                        textView.setText(item.getTitle());
                        adapter.sortByCampus(sGetStatus(), item.getTitle().toString());
                        isCampus = item.getTitle().toString();
                        break;
                    case R.id.menu_toanhaa:
                        textView.setText(item.getTitle());
                        adapter.sortByCampus(sGetStatus(), item.getTitle().toString());
                        isCampus = item.getTitle().toString();
                        break;
                    case R.id.menu_toanhab:
                        textView.setText(item.getTitle());
                        adapter.sortByCampus(sGetStatus(), item.getTitle().toString());
                        isCampus = item.getTitle().toString();
                        break;
                    case R.id.menu_toanhac:
                        textView.setText(item.getTitle());
                        adapter.sortByCampus(sGetStatus(), item.getTitle().toString());
                        isCampus = item.getTitle().toString();
                        break;
                    case R.id.menu_toanhad:
                        textView.setText(item.getTitle());
                        adapter.sortByCampus(sGetStatus(), item.getTitle().toString());
                        isCampus = item.getTitle().toString();
                        break;
                    case R.id.menu_toanhae:
                        textView.setText(item.getTitle());
                        adapter.sortByCampus(sGetStatus(), item.getTitle().toString());
                        isCampus = item.getTitle().toString();
                        break;
                    case R.id.menu3quangtrung:
                        textView.setText(item.getTitle());
                        adapter.sortByCampus(sGetStatus(), item.getTitle().toString());
                        isCampus = item.getTitle().toString();
                        break;
                    default:
                        break;
                }
                return false;
            }
        });

        popup.show();//showing popup menu
    }

    /**
     * Maps isStatus, compared without case, to one of four fixed spellings. Any other value, such
     * as the empty start value, yields the fallback "Tất Cả", which the rest of the class treats
     * as no status filter.
     */
    public static String sGetStatus() {

        if (isStatus.equalsIgnoreCase("Không Xử Lý Được")) {
            return "Không Xử Lý Được";
        } else if (isStatus.equalsIgnoreCase("Đang Xử Lý")) {
            return "Đang Xử Lý";
        } else if (isStatus.equalsIgnoreCase("Chưa Xử Lý")) {
            return "Chưa Xử Lý";
        } else if (isStatus.equalsIgnoreCase("Đã Xử Lý")) {
            return "Đã Xử Lý";
        } else {
            return "Tất Cả";
        }

    }

    /**
     * Static, so the filter choice is shared by every instance and survives the fragment being
     * rebuilt. menuPopup and menuPopupCampus write these, and sGetStatus and sGetCampus read them.
     */
    public static String isStatus = "";
    public static String isCampus = "";

    /**
     * Maps isCampus, compared without case, to one of the listed campus spellings; anything else
     * returns the empty string, meaning no campus filter.
     */
    public static String sGetCampus() {

        if (isCampus.equalsIgnoreCase("03 Quang Trung")) {
            return "03 Quang Trung";
        } else if (isCampus.equalsIgnoreCase("59 Hà Bổng")) {
            return "59 Hà Bổng";
        } else if (isCampus.equalsIgnoreCase("137 Nguyễn Văn Linh")) {
            return "137 Nguyễn Văn Linh";
        } else if (isCampus.equalsIgnoreCase("209 Phan Thanh")) {
            return "209 Phan Thanh";
        } else if (isCampus.equalsIgnoreCase("254 Nguyễn Văn Linh")) {
            return "254 Nguyễn Văn Linh";
        } else if (isCampus.equalsIgnoreCase("334/4 Nguyễn Văn Linh")) {
            return "334/4 Nguyễn Văn Linh";
        } else if (isCampus.equalsIgnoreCase("Dã Ngoại")) {
            return "Dã Ngoại";
        } else if (isCampus.equalsIgnoreCase("Hòa Khánh Nam - Tòa Nhà A")) {
            return "Hòa Khánh Nam - Tòa Nhà A";
        } else if (isCampus.equalsIgnoreCase("Hòa Khánh Nam - Tòa Nhà B")) {
            return "Hòa Khánh Nam - Tòa Nhà B";
        } else if (isCampus.equalsIgnoreCase("Hòa Khánh Nam - Tòa Nhà C")) {
            return "Hòa Khánh Nam - Tòa Nhà C";
        } else if (isCampus.equalsIgnoreCase("Hòa Khánh Nam - Tòa Nhà D")) {
            return "Hòa Khánh Nam - Tòa Nhà D";
        } else if (isCampus.equalsIgnoreCase("Hòa Khánh Nam - Tòa Nhà E")) {
            return "Hòa Khánh Nam - Tòa Nhà E";
        } else {
            return "";
        }

    }

    /**
     * Uses the same status colors as menuPopup; the fallback status gets the dark default.
     */
    public void setColor() {
        if (sGetStatus().equalsIgnoreCase("Không Xử Lý Được")) {
            tvStatusIssue.setTextColor(Color.parseColor("#EC3C1A"));
        } else if (sGetStatus().equalsIgnoreCase("Đang Xử Lý")) {
            tvStatusIssue.setTextColor(Color.parseColor("#FB9D05"));
        } else if (sGetStatus().equalsIgnoreCase("Chưa Xử Lý")) {
            tvStatusIssue.setTextColor(Color.parseColor("#41464D"));
        } else if (sGetStatus().equalsIgnoreCase("Đã Xử Lý")) {
            tvStatusIssue.setTextColor(Color.parseColor("#579F2B"));
        } else {
            tvStatusIssue.setTextColor(Color.parseColor("#111111"));
        }
    }

    // Show danh sách thiết bị trong 1 facility
    private void setLvIssueDetailAdp(ArrayList<ComponentType> listFacilityIssueDetail) {
        // Builds a new detail adapter for the component rows with this fragment as its
        // AdapterCallback, so its events reach adpaterCallback.
        adpIssueDetail = new AdapterItemIssueDetail(getActivity(),
                listFacilityIssueDetail, this);
        lvIssueDetail.setAdapter(adpIssueDetail);
        lvIssueDetail.setDivider(null);
        adpIssueDetail.notifyDataSetChanged();
        adapter.notifyDataSetChanged();

    }


    // Call API update status
    private void updateStatus(ComponentType componentType, int position) {
        // Set before the request so that the update answer knows to reload the detail and the
        // list.
        processRefresh = true;
        // Both numbers come from the stored account; the student number is the default resolver.
        Account account = Prefs.getAccount();
        String instructor = account.getINSTRUCTOR_ID_NUMBER();
        String resolverIdNumber = account.getSTUDENT_ID_NUMBER();

        String now = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(Calendar.getInstance().getTime());

        // When the account has an instructor number, the handler chosen in NoteDialog replaces the
        // student number. The resulting value is written into the slot's resolver id and sent as
        // FACILITY_ISSUE_RESOLVER_ID_NUMBER_n; only the edited slot gets the resolved datetime.
        if (!instructor.equals("")) {
            resolverIdNumber = componentType.getResolverId();
        }

        // position picks one of the five component slots of issue, counted from 1. The slot's
        // status, note, resolver and resolved time are set before the JSON is built, so both the
        // payload and the overall status from getIssueStatus include the edit. A position outside
        // 1 to 5 changes no slot, but the record is still sent.
        try {
            if (position == 1) {
                issue.setComponentIssueStatus1(componentType.getStatus());
                issue.setIssueResolversNote1(componentType.getDescription());
                issue.setIssueResolverIdNumber1(resolverIdNumber);
                issue.setIssueResilvedDatetime1(now);
            } else if (position == 2) {
                issue.setComponentIssueStatus2(componentType.getStatus());
                issue.setIssueResolversNote2(componentType.getDescription());
                issue.setIssueResolverIdNumber2(resolverIdNumber);
                issue.setIssueResilvedDatetime2(now);
            } else if (position == 3) {
                issue.setComponentIssueStatus3(componentType.getStatus());
                issue.setIssueResolversNote3(componentType.getDescription());
                issue.setIssueResolverIdNumber3(resolverIdNumber);
                issue.setIssueResilvedDatetime3(now);
            } else if (position == 4) {
                issue.setComponentIssueStatus4(componentType.getStatus());
                issue.setIssueResolversNote4(componentType.getDescription());
                issue.setIssueResolverIdNumber4(resolverIdNumber);
                issue.setIssueResilvedDatetime4(now);
            } else if (position == 5) {
                issue.setComponentIssueStatus5(componentType.getStatus());
                issue.setIssueResolversNote5(componentType.getDescription());
                issue.setIssueResolverIdNumber5(resolverIdNumber);
                issue.setIssueResilvedDatetime5(now);
            }
            // The whole record is resent, all five slots included, not just the edited one.
            JSONObject obj = new JSONObject();
            obj.put("FACILITY_ISSUE_ID", issue.getIssueId());
            obj.put("FACILITY_ISSUE_CASE_NUMBER", issue.getCaseNumber());
            obj.put("SAME_FACILITY_ISSUE_ID", issue.getSameIssueId());
            obj.put("SAME_FACILITY_ISSUE_CASE_NUMBER", issue.getSameCaseNumber());
            obj.put("FACILITY_ISSUE_REPORT_DATETIME", issue.getIssueReportDatetime());
            // Derived from the slot statuses: slots ranked 1 and 3 give rank 3, so the whole issue
            // reads "Đang Xử Lý".
            obj.put("FACILITY_ISSUE_STATUS", getIssueStatus(issue));
            obj.put("INSTRUCTOR_ID_NUMBER", issue.getInstructorId());
            obj.put("STUDENT_ID_NUMBER", issue.getStudentId());
            obj.put("FACILITY_ID", issue.getFacilityId());
            obj.put("FACILITY_NAME", issue.getFacilityName());
            obj.put("FACILITY_TYPE_NAME", issue.getFacilityTypeName());

            obj.put("FACILITY_COMPONENT_TYPE_ID_1", issue.getComponentTypeId1());
            obj.put("FACILITY_COMPONENT_TYPE_NAME_1", issue.getComponentTypeName1());
            obj.put("FACILITY_COMPONENT_ISSUE_REPORT_1", issue.getComponentIssueReport1());
            obj.put("FACILITY_COMPONENT_ISSUE_STATUS_1", issue.getComponentIssueStatus1());
            obj.put("FACILITY_COMPONENT_ISSUE_PICTURE_1", issue.getImage1());
            obj.put("FACILITY_ISSUE_RESOLVER_ID_NUMBER_1", issue.getIssueResolverIdNumber1());
            obj.put("FACILITY_ISSUE_RESOLVED_DATETIME_1", issue.getIssueResilvedDatetime1());
            obj.put("FACILITY_ISSUE_RESOLVERS_NOTE_1", issue.getIssueResolversNote1());

            obj.put("FACILITY_COMPONENT_TYPE_ID_2", issue.getComponentTypeId2());
            obj.put("FACILITY_COMPONENT_TYPE_NAME_2", issue.getComponentTypeName2());
            obj.put("FACILITY_COMPONENT_ISSUE_REPORT_2", issue.getComponentIssueReport2());
            obj.put("FACILITY_COMPONENT_ISSUE_STATUS_2", issue.getComponentIssueStatus2());
            obj.put("FACILITY_COMPONENT_ISSUE_PICTURE_2", issue.getImage2());
            obj.put("FACILITY_ISSUE_RESOLVER_ID_NUMBER_2", issue.getIssueResolverIdNumber2());
            obj.put("FACILITY_ISSUE_RESOLVED_DATETIME_2", issue.getIssueResilvedDatetime2());
            obj.put("FACILITY_ISSUE_RESOLVERS_NOTE_2", issue.getIssueResolversNote2());

            obj.put("FACILITY_COMPONENT_TYPE_ID_3", issue.getComponentTypeId3());
            obj.put("FACILITY_COMPONENT_TYPE_NAME_3", issue.getComponentTypeName3());
            obj.put("FACILITY_COMPONENT_ISSUE_REPORT_3", issue.getComponentIssueReport3());
            obj.put("FACILITY_COMPONENT_ISSUE_STATUS_3", issue.getComponentIssueStatus3());
            obj.put("FACILITY_COMPONENT_ISSUE_PICTURE_3", issue.getImage3());
            obj.put("FACILITY_ISSUE_RESOLVER_ID_NUMBER_3", issue.getIssueResolverIdNumber3());
            obj.put("FACILITY_ISSUE_RESOLVED_DATETIME_3", issue.getIssueResilvedDatetime3());
            obj.put("FACILITY_ISSUE_RESOLVERS_NOTE_3", issue.getIssueResolversNote3());

            obj.put("FACILITY_COMPONENT_TYPE_ID_4", issue.getComponentTypeId4());
            obj.put("FACILITY_COMPONENT_TYPE_NAME_4", issue.getComponentTypeName4());
            obj.put("FACILITY_COMPONENT_ISSUE_REPORT_4", issue.getComponentIssueReport4());
            obj.put("FACILITY_COMPONENT_ISSUE_STATUS_4", issue.getComponentIssueStatus4());
            obj.put("FACILITY_COMPONENT_ISSUE_PICTURE_4", issue.getImage4());
            obj.put("FACILITY_ISSUE_RESOLVER_ID_NUMBER_4", issue.getIssueResolverIdNumber4());
            obj.put("FACILITY_ISSUE_RESOLVED_DATETIME_4", issue.getIssueResilvedDatetime4());
            obj.put("FACILITY_ISSUE_RESOLVERS_NOTE_4", issue.getIssueResolversNote4());

            obj.put("FACILITY_COMPONENT_TYPE_ID_5", issue.getComponentTypeId5());
            obj.put("FACILITY_COMPONENT_TYPE_NAME_5", issue.getComponentTypeName5());
            obj.put("FACILITY_COMPONENT_ISSUE_REPORT_5", issue.getComponentIssueReport5());
            obj.put("FACILITY_COMPONENT_ISSUE_STATUS_5", issue.getComponentIssueStatus5());
            obj.put("FACILITY_COMPONENT_ISSUE_PICTURE_5", issue.getImage5());
            obj.put("FACILITY_ISSUE_RESOLVER_ID_NUMBER_5", issue.getIssueResolverIdNumber5());
            obj.put("FACILITY_ISSUE_RESOLVED_DATETIME_5", issue.getIssueResilvedDatetime5());
            obj.put("FACILITY_ISSUE_RESOLVERS_NOTE_5", issue.getIssueResolversNote5());

            // The answer reaches jsonCallback under ID_API_UPDATE_FACILITY_ISSUE.
            new DownloadAsyncTask(getActivity(), "https://service.school.example/ConnectService.asmx/csvc_insupdFacilityIssue",
                    Constants.ID_API_UPDATE_FACILITY_ISSUE, true, this, Utils.HTTP_VERB.POST.getVal(), obj, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens ViewPhotoActivity with the tapped image's bitmap as EXTRA_PHOTO and a shared-element
     * transition, which needs API 21 (LOLLIPOP); below that only a toast appears. v must be an
     * ImageView showing a BitmapDrawable, or the casts throw.
     */
    private void transition(View v) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            Toast.makeText(getActivity(), "21+ only, keep out", Toast.LENGTH_SHORT).show();
        } else {
            Intent intent = new Intent(getActivity(), ViewPhotoActivity.class);
            intent.putExtra(ViewPhotoActivity.EXTRA_PHOTO, ((BitmapDrawable) ((ImageView) v).getDrawable()).getBitmap());
            startActivity(intent, ActivityOptionsCompat.makeSceneTransitionAnimation(getActivity(), v, "").toBundle());
        }
    }

    /**
     * Fills the header from the first record of the detail answer; size is the number of component
     * rows, not the number of records. The local issue shadows the field, so the open issue is not
     * changed here.
     */
    private void setDataFormHeader(ArrayList<FacilityIssueDatabase> list, int size) {
        FacilityIssueDatabase issue = list.get(0);
        tvNumberOfIssue.setText(getString(R.string.lbl_total_issue) + " " + size);
        tvDateReported.setText(getString(R.string.lbl_report_date) + " " + issue.getIssueReportDatetime());
        // An empty status shows the no_status text instead of a blank.
        if (issue.getIssueStatus().equals("")) {
            tvStatusReported.setText(getString(R.string.lbl_status) + " " + getActivity().getResources().getString(R.string.no_status));
        } else {
            tvStatusReported.setText(getString(R.string.lbl_status) + " " + issue.getIssueStatus());
        }
        // The reporter label is filled later, when the lookup answers.
        loadUserReporter(issue.getInstructorId(), issue.getStudentId());
    }

    /**
     * Ranks a status so that a larger number is a worse state: the four named statuses give 4, 3,
     * 2 and 1, and any other text gives 2, the same as "Chưa Xử Lý".
     */
    public static int getNumberStatus(String status) {
        int n;
        if (status.equalsIgnoreCase("Không Xử Lý Được")) {
            n = 4;
        } else if (status.equalsIgnoreCase("Đang Xử Lý")) {
            n = 3;
        } else if (status.equalsIgnoreCase("Chưa Xử Lý")) {
            n = 2;
        } else if (status.equalsIgnoreCase("Đã Xử Lý")) {
            n = 1;
        } else {
            n = 2;
        }
        return n;
    }

    /**
     * The overall status is the highest rank among the non-empty slot statuses, mapped back to
     * text. At least one slot must be non-empty, because with none Collections.max throws
     * NoSuchElementException.
     */
    public static String getIssueStatus(FacilityIssueDatabase facilityIssue) {
        ArrayList<Integer> lstStatus = new ArrayList<Integer>();
        String status;
        if (!facilityIssue.getComponentIssueStatus1().isEmpty()) {
            lstStatus.add(getNumberStatus(facilityIssue.getComponentIssueStatus1()));
        }
        if (!facilityIssue.getComponentIssueStatus2().isEmpty()) {
            lstStatus.add(getNumberStatus(facilityIssue.getComponentIssueStatus2()));
        }
        if (!facilityIssue.getComponentIssueStatus3().isEmpty()) {
            lstStatus.add(getNumberStatus(facilityIssue.getComponentIssueStatus3()));
        }
        if (!facilityIssue.getComponentIssueStatus4().isEmpty()) {
            lstStatus.add(getNumberStatus(facilityIssue.getComponentIssueStatus4()));
        }
        if (!facilityIssue.getComponentIssueStatus5().isEmpty()) {
            lstStatus.add(getNumberStatus(facilityIssue.getComponentIssueStatus5()));
        }

        if (Collections.max(lstStatus) == 4) {
            status = "Không Xử Lý Được";
        } else if (Collections.max(lstStatus) == 3) {
            status = "Đang Xử Lý";
        } else if (Collections.max(lstStatus) == 2) {
            status = "Chưa Xử Lý";
        } else if (Collections.max(lstStatus) == 1) {
            status = "Đã Xử Lý";
        } else {
            status = "Chưa Xử Lý";
        }
        return status;
    }

    /**
     * The instructor number wins when both are set. The student lookup runs only when the
     * instructor number is empty, and with both empty nothing is sent and the label stays. Each
     * lookup has its own JsonCallback and passes false where getIssueByFacilityIssueId passes
     * showProgessDialog.
     */
    public void loadUserReporter(String intructorNumber, String studentNumber) {
        if (!intructorNumber.equals("")) {
            try {
                JSONObject obj = new JSONObject();
                obj.put("instructor_id_number", intructorNumber);
                new DownloadAsyncTask(getActivity(), "https://service.school.example/ConnectService.asmx/csvc_getInstructor",
                        Constants.ID_API_GET_LIST_INTRUCTOR, false, new JsonCallback() {
                    @Override
                    public void jsonCallback(Object object, int id) {
                        if (object != null) {
                            Response response = (Response) object;
                            ArrayList<Instructor> instructors = (ArrayList<Instructor>) response.getData();
                            // Only the first record of the answer is used.
                            Instructor instructor = instructors.get(0);
                            tvReporter.setText(getString(R.string.lbl_reporter) + " " + instructor.getFullName());
                            Log.d("devdev", instructor.toString() + instructor.getFullName() + " " + id);
                        }
                    }

                    @Override
                    public void jsonError(String error, int id) {
                        // A failed lookup is only logged; the reporter label keeps its old text.
                        Log.d(TAG, "Không lấy được thông tin giảng viên");
                    }
                }, Utils.HTTP_VERB.POST.getVal(), obj, true);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (!studentNumber.equals("")) {
            try {
                JSONObject obj = new JSONObject();
                obj.put("student_id_number", studentNumber);
                new DownloadAsyncTask(getActivity(), "https://service.school.example/ConnectService.asmx/csvc_getStudent",
                        Constants.ID_API_GET_LIST_STUDENTS, false, new JsonCallback() {
                    @Override
                    public void jsonCallback(Object object, int id) {
                        if (object != null) {
                            Response response = (Response) object;
                            ArrayList<Student> students = (ArrayList<Student>) response.getData();
                            Student student = students.get(0);
                            tvReporter.setText(getString(R.string.lbl_reporter) + " " + student.getFullName());
                        }
                    }

                    @Override
                    public void jsonError(String error, int id) {
                        Log.d(TAG, "Không lấy được thông tin sinh viên");
                    }
                }, Utils.HTTP_VERB.POST.getVal(), obj, true);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void requestPermission() {
        // The answer comes back later through onRequestPermissionsResult under
        // PMS_WRITE_EXTERNAL_STOREGE.
        requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, Constants.PMS_WRITE_EXTERNAL_STOREGE);
    }

    @Override
    public void adpaterCallback(Object obj, int idCallback, int position) {
        // Routes the detail adapter's events by idCallback.
        if (idCallback == Constants.ADP_UPDATE_DATA) {
            // Adapter rows are counted from 0 and slots from 1, so row 0 edits slot 1.
            updateStatus((ComponentType) obj, position + 1);
        } else if (idCallback == Constants.ADP_ISSUE_ITEM_CLICK) {
            new ReporterDialog(getActivity(), (ArrayList) obj, this).show();
        } else if (idCallback == Constants.ADP_REQUEST_PERMISSION) {
            requestPermission();
            // The bitmap is kept for onRequestPermissionsResult, which saves it if the permission
            // is granted.
            bmDownload = (Bitmap) obj;
        } else if (idCallback == Constants.ID_ADP_VIEW_PHOTO) {
            transition((View) obj);
        }
    }

    @Override
    public void jsonCallback(Object object, int id) {

        // List answer: list is replaced with the answer and sorted newest report first, because
        // the comparator compares b to a.
        if (id == Constants.ID_API_GET_LIST_ISSUE) {
            if (object != null) {
                Response response = (Response) object;

                list.clear();
                list.addAll((ArrayList<FacilityIssueDatabase>) response.getData());
                Collections.sort(list, new Comparator<FacilityIssueDatabase>() {
                    @Override
                    public int compare(FacilityIssueDatabase a, FacilityIssueDatabase b) {
                        return DateTimeFormater.stringToDate(b.getIssueReportDatetime(), "yyyy-MM-dd HH:mm:ss").compareTo(DateTimeFormater.stringToDate(a.getIssueReportDatetime(), "yyyy-MM-dd HH:mm:ss"));
                    }
                });
                adapter.notifyDataSetChanged();

            } else {
                // An empty answer empties the list the shown adapter holds.
                list.clear();
                adapter.notifyDataSetChanged();

                RepeatSafeToast.showToastEmptyData(getActivity());
            }
        } else if (id == Constants.ID_API_GET_ISSUE_BY_FACILITY_ID) {
            // Detail answer: processRefresh is cleared, the first record becomes component rows,
            // their images start loading and finish in loadFinish, and the header is filled. An
            // empty answer leaves the page unchanged.
            processRefresh = false;
            if (object != null) {
                Response response = (Response) object;
                ArrayList<FacilityIssueDatabase> listIssueDetail = (ArrayList<FacilityIssueDatabase>) response.getData();
                Log.d(TAG, "jsonCallbackKK:" + listIssueDetail.size());
                if (!listIssueDetail.isEmpty()) {
                    ArrayList<ComponentType> list = ComponentType.getListComponentType(listIssueDetail.get(0));
                    LoadImageDetails loadImageDetails = new LoadImageDetails().LoadImageDetails(getActivity(), list, this);
                    loadImageDetails.getAllImages();
                    setDataFormHeader(listIssueDetail, list.size());
                    // The open issue becomes the server's copy, so later updateStatus calls edit
                    // that record.
                    issue = listIssueDetail.get(0);
                }
            } else {
                RepeatSafeToast.showToastEmptyData(getActivity());
            }
        } else if (id == Constants.ID_API_UPDATE_FACILITY_ISSUE) {
            // Shows the returned message and flags a refresh in Prefs; the reload below runs only
            // while processRefresh is still set.
            if (object != null) {
                Response response = (Response) object;
                RepeatSafeToast.show(getActivity(), (String) response.getData());
                Prefs.setRefreshAllIssue(true);
                if (processRefresh) {
                    getIssueByFacilityIssueId(issue.getIssueId(), true);
                    processRefresh = false;
                    // Under the fallback status the list is fetched again only if a campus is
                    // chosen, plus a ranged request when a full range exists.
                    if (sGetStatus().equalsIgnoreCase("Tất Cả")) {
                        if (sGetCampus() != "") {
                            getListIssue();
                            adapter.notifyDataSetChanged();
                            if (!dateStart.equals("") && !dateEnd.equals("")) {
                                getListIssueByDate(dateStart, dateEnd);
                            }
                        }

                        adapter.notifyDataSetChanged();
                    } else {

                        // With a named status, the last opened row is removed from list; then the
                        // list is fetched again and the status filter is reapplied.
                        list.remove(isPosition);
                        getListIssue();
                        adapter.sortByStatus(sGetStatus());
                        adapter.notifyDataSetChanged();
                        if (!dateStart.equals("") && !dateEnd.equals("")) {
                            getListIssueByDate(dateStart, dateEnd);
                        }

                    }
                }
            } else {
                RepeatSafeToast.showToastEmptyData(getActivity());
            }
        }
    }

    @Override
    public void jsonError(String error, int id) {
        // Every error is shown as a toast; only a failed detail request clears processRefresh.
        RepeatSafeToast.show(getActivity(), error);
        if (id == Constants.ID_API_GET_ISSUE_BY_FACILITY_ID) {
            processRefresh = false;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only the first grant result is checked. A denial does nothing, and a grant with no
        // stored bitmap shows a toast.
        if (requestCode == Constants.PMS_WRITE_EXTERNAL_STOREGE && grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            if (bmDownload != null)
                Utils.onDownloadPhoto(getActivity(), bmDownload);
            else Toast.makeText(getActivity(), "null", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void loadFinish(ArrayList<ComponentType> facilityIssueDetails) {
        // Called back by LoadImageDetails with the component rows, which go into a new detail
        // adapter.
        setLvIssueDetailAdp(facilityIssueDetails);
        adapter.notifyDataSetChanged();
    }

}

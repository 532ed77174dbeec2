/*
 * Shows stored class schedule entries in a list for one of four modes kept in
 * Prefs.getValueTypeUpdateSchedule(): 1 for a day, 2 for a week, 3 for a month and 4 for every
 * stored entry. currentDate is the shared anchor. Swipes, the date picker and the mode dialog move
 * it. Then dailySchedule, weeklySchedule, the two monthly methods or getData query
 * ScheduleDatabase, turn the rows into Schedule objects with getScheduleInDay, and pass them to
 * setError and setSchedule. The mode is also mirrored in four boolean SharedPreferences flags,
 * which the mode dialog reads to pre-check its radio buttons. Tapping a row stores that row's
 * facility fields and asks MainActivity to open the report page.
 */
package com.weltaza.schedulefir.fragment;

import android.app.DatePickerDialog;
import android.app.Fragment;
import android.app.FragmentManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.weltaza.fir.R;
import com.weltaza.schedulefir.activities.MainActivity;
import com.weltaza.schedulefir.adapter.AdapterSchedule;
import com.weltaza.schedulefir.helper.OnSwipeTouchListener;
import com.weltaza.schedulefir.helper.Prefs;
import com.weltaza.schedulefir.helper.SlideAnimationUtil;
import com.weltaza.schedulefir.model.Schedule.Schedule;
import com.weltaza.schedulefir.sqlite.Schedule.ScheduleDatabase;
import com.weltaza.schedulefir.until.AdapterCallback;
import com.weltaza.schedulefir.until.DateTimeFormater;
import com.weltaza.schedulefir.until.Utils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Implements AdapterCallback and OnRefreshListener with empty bodies, so neither adapter callbacks
 * nor swipe-refresh gestures change what the list shows.
 */
public class ScheduleFragment extends Fragment implements AdapterCallback, SwipeRefreshLayout.OnRefreshListener {
    /**
     * Value of currentLayout while this list page is shown; getCurrentLayout exposes it to other
     * code.
     */
    public static final int LAYOUT_FRAGMENT_SCHEDULE = 0;
    private static final String TAG = "ScheduleFragment";
    private ListView listViewSchedule;
    private ImageView ivPickDate;
    private TextView txtRefresh;
    private TextView txtSchedule;
    private TextView txtNoSchedule;
    private FragmentManager fragmentManager;
    private ReportFromScheduleFragment reportFromScheduleFragment;
    private SwipeRefreshLayout swipeLayout;
    private ProgressBar pbHome;
    /**
     * Last full result of ScheduleDatabase.getAll(). It is reassigned by every swipe method, and
     * only dailySchedule reads it.
     */
    private List<ScheduleDatabase> list;
    /**
     * Rows currently bound to the ListView. onItemClick indexes it by position, so it is replaced
     * together with the adapter; each loader does this through setSchedule.
     */
    private ArrayList<Schedule> scheduleArrayList;
    private AdapterSchedule adapterSchedule;
    /**
     * Static so that the static setTitle can reach the resources and locale without an instance.
     */
    public static Context mContext;
    /**
     * Label of the mode chosen in the mode dialog; it is shown in the OK toast and written to
     * txtSchedule.
     */
    private String typeUpdate = null;
    private Calendar calendar = Calendar.getInstance();
    /**
     * Navigation step set by swipes: -1 for previous, 1 for next, 0 before any swipe and after a
     * date is picked.
     */
    private int page = 0;
    /**
     * Anchor of the shown range. startDay and endDay change a Date in place, so code that needs
     * currentDate unchanged passes a clone, as getData does for the daily range.
     */
    private Date currentDate = new Date();
    private int currentLayout = LAYOUT_FRAGMENT_SCHEDULE;
    /**
     * Read by updateSchedule: the local table is wiped before a download only while this is false.
     */
    boolean isDataComplete = false;

    public int getCurrentLayout() {
        return currentLayout;
    }

    public void setCurrentLayout(int currentLayout) {
        this.currentLayout = currentLayout;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_schedule, container, false);
        // Must be set before getData, because setError reaches setTitle, which reads mContext.
        mContext = getActivity();
        // Views are looked up before listeners are attached and before getData writes to them.
        addControll(view);
        addEvents(view);
        setCurrentLayout(currentLayout);
        ((MainActivity) getActivity()).hideBackArrow();
        // Moves the anchor to midnight in place, so the first daily query covers the whole day.
        currentDate = startDay(currentDate);
        getData();
        // A stored mode of 0 means none has been chosen yet. It is turned into daily only after
        // the first getData, which with mode 0 matches no branch and binds an empty list.
        if (Prefs.getValueTypeUpdateSchedule() == 0) {
            Prefs.setValueTypeUpdateSchedule(1);
        }
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The activity is let go with the page; onCreateView stores it again.
        mContext = null;
    }


    /**
     * Wires four controls. The refresh text asks before downloading again, the mode text opens the
     * mode dialog, and the calendar icon opens the date picker. Horizontal swipes on the list step
     * the anchor back or forward; the view parameter is the whole page, which the swipes animate.
     */
    private void addEvents(final View view) {
        txtRefresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showAlertDialog(getActivity(), getString(R.string.app_name), getString(R.string.msg_update_schedule), getString(R.string.btn_no), getString(R.string.btn_yes));
            }
        });
        txtSchedule.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                displayAlertDialog();
            }
        });
        ivPickDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDialogPickDate();
            }
        });
        listViewSchedule.setOnTouchListener(new OnSwipeTouchListener(getActivity()) {

            // Vertical swipes are ignored; only horizontal ones change the range.
            @Override
            public void onSwipeTop() {
            }

            @Override
            public void onSwipeRight() {
                // Hidden at once; setError shows it again after the reload if the new range turns
                // out empty.
                txtNoSchedule.setVisibility(View.GONE);
                page = -1;
                // The reload runs 300 ms later on the same thread, while the slide-out animation
                // started just below plays on the whole page view.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Daily and weekly steps read page, so -1 here means one day or one week
                        // back. The monthly case has separate back and forward methods that ignore
                        // page. Mode 4 has no branch, so a swipe in term mode only animates.
                        if (Prefs.getValueTypeUpdateSchedule() == 1) {
                            dailySchedule();
                        } else if (Prefs.getValueTypeUpdateSchedule() == 2) {
                            weeklySchedule();
                        } else if (Prefs.getValueTypeUpdateSchedule() == 3) {
                            previousMonthlySchedule();
                        }
                    }
                }, 300);
                SlideAnimationUtil.slideOutToRight(getActivity(), view);
            }

            @Override
            public void onSwipeLeft() {
                txtNoSchedule.setVisibility(View.GONE);
                // Forward step. In daily mode the anchor moves one calendar day ahead; in weekly
                // mode it moves 604,800,000 ms ahead.
                page = 1;
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (Prefs.getValueTypeUpdateSchedule() == 1) {
                            dailySchedule();
                        } else if (Prefs.getValueTypeUpdateSchedule() == 2) {
                            weeklySchedule();
                        } else if (Prefs.getValueTypeUpdateSchedule() == 3) {
                            nextMonthlySchedule();
                        }
                    }
                }, 300);
                SlideAnimationUtil.slideOutToLeft(getActivity(), view);
            }

            @Override
            public void onSwipeBottom() {
            }

        });

        listViewSchedule.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes scheduleArrayList, which is the same list the current adapter
                // was built from.
                Log.i(TAG, "onItemClick: " + scheduleArrayList.get(position).getFacilityId());
                SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getActivity());
                // Four separate synchronous commits store the tapped row's facility id, name, type
                // name and root name before the page switch below.
                sharedPreferences.edit().putString("FacilityIDSchedule", scheduleArrayList.get(position).getFacilityId()).commit();
                sharedPreferences.edit().putString("FacilityNameSchedule", scheduleArrayList.get(position).getFacilityName()).commit();
                sharedPreferences.edit().putString("FacilityTypeNameSchedule", scheduleArrayList.get(position).getFacilityTypeName()).commit();
                sharedPreferences.edit().putString("FacilityRootNameSchedule", scheduleArrayList.get(position).getFacilityRootName()).commit();
                ((MainActivity) getActivity()).switchPage(MainActivity.PAGE_REPORT_SCHEDULE);
            }
        });
    }

    /**
     * Moves currentDate by page days. It then keeps each stored row whose from-date falls on that
     * calendar day, as decided by compareDate. Unlike getData's daily branch, it filters all rows
     * in memory instead of querying a time range. With page 0, as after a date pick, the anchor
     * stays on the same day.
     */
    private void dailySchedule() {
        // A calendar-day step, so a 23- or 25-hour day at a daylight-saving change still moves
        // one day.
        Calendar day = Calendar.getInstance();
        day.setTime(currentDate);
        day.add(Calendar.DATE, page);
        currentDate = day.getTime();
        List<ScheduleDatabase> listScheduleDay = new ArrayList<>();
        list = ScheduleDatabase.getAll();
        for (ScheduleDatabase item : list) {
            if (compareDate(currentDate, item.getFromDate())) {
                listScheduleDay.add(item);
            }
        }
        scheduleArrayList = getScheduleInDay(listScheduleDay);
        setError(scheduleArrayList, txtNoSchedule);
        setSchedule(listViewSchedule, adapterSchedule, scheduleArrayList);
    }

    private void weeklySchedule() {
        list = ScheduleDatabase.getAll();
        // The product is int arithmetic. For page 1 it is 604,800,000, which fits in an int, so
        // the anchor moves exactly 168 hours; page 0 leaves it in place.
        currentDate = new Date(currentDate.getTime() + page * 7 * 24 * 60 * 60 * 1000);
        Date firstDayOfWeek = firstDayOfWeek(currentDate);
        // The week bounds come from the Asia/Saigon calendar. startDay and endDay then set
        // 00:00:00 and 23:59:59 again, using the default time zone's hours.
        firstDayOfWeek = startDay(firstDayOfWeek);
        Date lastDayOfWeek = lastDayOfWeek(currentDate);
        lastDayOfWeek = endDay(lastDayOfWeek);
        // getScheduleByDay receives the first and last instants of the week; an empty result falls
        // to setError's weekly message.
        scheduleArrayList = getScheduleInDay(ScheduleDatabase.getScheduleByDay(firstDayOfWeek, lastDayOfWeek));
        setError(scheduleArrayList, txtNoSchedule);
        setSchedule(listViewSchedule, adapterSchedule, scheduleArrayList);
    }

    /**
     * Steps one month forward regardless of page. It then queries from the start of that month's
     * first day to the end of its last day.
     */
    private void nextMonthlySchedule() {
        list = ScheduleDatabase.getAll();
        // addMonths clamps the day: day 31 moved into a 30-day month becomes day 30, and the
        // anchor keeps that day for later steps.
        currentDate = addMonths(currentDate, 1);
        Log.d(TAG, "monthlySchedule: " + currentDate);
        Date firstDayOfMonth = firstDayOfMonth(currentDate);
        firstDayOfMonth = startDay(firstDayOfMonth);
        Date lastDayOfMonth = lastDayOfMonth(currentDate);
        lastDayOfMonth = endDay(lastDayOfMonth);
        scheduleArrayList = getScheduleInDay(ScheduleDatabase.getScheduleByDay(firstDayOfMonth, lastDayOfMonth));
        setError(scheduleArrayList, txtNoSchedule);
        setSchedule(listViewSchedule, adapterSchedule, scheduleArrayList);
    }

    /**
     * Mirror of nextMonthlySchedule, stepping one month back. Calendar.add with -1 also crosses
     * year boundaries, so month 0 goes to month 11 of the year before.
     */
    private void previousMonthlySchedule() {
        list = ScheduleDatabase.getAll();
        currentDate = addMonths(currentDate,  - 1);
        Log.d(TAG, "monthlySchedule: " + currentDate);
        Date firstDayOfMonth = firstDayOfMonth(currentDate);
        firstDayOfMonth = startDay(firstDayOfMonth);
        Date lastDayOfMonth = lastDayOfMonth(currentDate);
        lastDayOfMonth = endDay(lastDayOfMonth);
        scheduleArrayList = getScheduleInDay(ScheduleDatabase.getScheduleByDay(firstDayOfMonth, lastDayOfMonth));
        setError(scheduleArrayList, txtNoSchedule);
        setSchedule(listViewSchedule, adapterSchedule, scheduleArrayList);
    }

    /**
     * Works on a default-time-zone Calendar, and value may be negative. Calendar.getTime returns a
     * new Date, so the argument is left unchanged.
     */
    public Date addMonths(Date date, int value) {
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        cal.add(Calendar.MONTH, value);
        return cal.getTime();
    }

    /**
     * True when both dates share day of month, month and year, as read by the Date getters in the
     * default time zone. Hours are ignored, so 00:00 and 23:59 of the same day match.
     */
    public static boolean compareDate(Date d1, Date d2) {
        if (d1.getDate() == d2.getDate() && d1.getMonth() == d2.getMonth() && d1.getYear() == d2.getYear()) {
            return true;
        }
        return false;
    }

    /**
     * Formats with the configuration locale: the full weekday name, a comma, then day without
     * padding, two-digit month and four-digit year, separated by slashes.
     */
    public static String setTitle(Date date) {
        // Reads the static mContext, which is set in onCreateView and cleared in onDestroy.
        // Calling this outside that span fails.
        Configuration config = mContext.getResources().getConfiguration();
        SimpleDateFormat dateFormat = new SimpleDateFormat("EEEE, d/MM/yyyy", config.locale);
        return dateFormat.format(date);
    }

    /**
     * Chooses the empty-list message by mode. The day, week or month range is written out with
     * setTitle, and term mode has a fixed text. A non-empty list makes the text INVISIBLE, so it
     * keeps its space, while the loaders hide it with GONE first. Any other mode value leaves the
     * text untouched.
     */
    private void setError(ArrayList<Schedule> arrayList, TextView txtNoSchedule) {
        if (Prefs.getValueTypeUpdateSchedule() == 1) {
            Log.i(TAG, "setError: " + arrayList.size());
            if (arrayList.isEmpty()) {
                txtNoSchedule.setVisibility(View.VISIBLE);
                txtNoSchedule.setText(getString(R.string.no_schedule) + " " + setTitle(currentDate));
            } else {
                txtNoSchedule.setVisibility(View.INVISIBLE);
            }
        } else if (Prefs.getValueTypeUpdateSchedule() == 2) {
            Log.i(TAG, "setError: W" + arrayList.size());
            if (arrayList.isEmpty()) {
                txtNoSchedule.setVisibility(View.VISIBLE);
                // The range is recomputed from currentDate, so after a weekly swipe it names the
                // week the anchor now falls in.
                txtNoSchedule.setText(getString(R.string.no_schedule_week) + " (" + setTitle(firstDayOfWeek(currentDate)) + " - " + setTitle(lastDayOfWeek(currentDate)) + ")");
            } else {
                txtNoSchedule.setVisibility(View.INVISIBLE);
            }
        } else if (Prefs.getValueTypeUpdateSchedule() == 3) {
            Log.i(TAG, "setError: M" + arrayList.size());
            if (arrayList.isEmpty()) {
                txtNoSchedule.setVisibility(View.VISIBLE);
                txtNoSchedule.setText(getString(R.string.no_schedule_month) + " (" + setTitle(firstDayOfMonth(currentDate)) + " - " + setTitle(lastDayOfMonth(currentDate)) + ")");
            } else {
                txtNoSchedule.setVisibility(View.INVISIBLE);
            }
        } else if (Prefs.getValueTypeUpdateSchedule() == 4) {
            if (arrayList.isEmpty()) {
                txtNoSchedule.setVisibility(View.VISIBLE);
                txtNoSchedule.setText(getString(R.string.no_schedule_term));
            } else {
                txtNoSchedule.setVisibility(View.INVISIBLE);
            }
        }

    }

    /**
     * Reloads the list for the stored mode around currentDate and sets the mode label; page is not
     * used. setError is called only when the result is empty, since the text was already hidden at
     * the top. Term mode takes every stored row and shows no empty message from here.
     */
    public void getData() {
        txtNoSchedule.setVisibility(View.GONE);
        scheduleArrayList = new ArrayList<>();
        if (Prefs.getValueTypeUpdateSchedule() == 1) {
            // Without the clones, both arguments would be currentDate itself, left at 23:59:59 by
            // endDay, so the range would shrink to a single instant.
            scheduleArrayList = getScheduleInDay(ScheduleDatabase.getScheduleByDay(startDay((Date) currentDate.clone()), endDay((Date) currentDate.clone())));
            txtSchedule.setText(getString(R.string.daily_schedule));
            if (scheduleArrayList.size() == 0) {
                setError(scheduleArrayList, txtNoSchedule);
            }
        } else if (Prefs.getValueTypeUpdateSchedule() == 2) {
            // The weekly and monthly bounds are new Date objects, so currentDate is not changed
            // here.
            scheduleArrayList = getScheduleInDay(ScheduleDatabase.getScheduleByDay(firstDayOfWeek(currentDate), lastDayOfWeek(currentDate)));
            txtSchedule.setText(getString(R.string.weekly_schedule));
            if (scheduleArrayList.size() == 0) {
                setError(scheduleArrayList, txtNoSchedule);
            }
        } else if (Prefs.getValueTypeUpdateSchedule() == 3) {
            scheduleArrayList = getScheduleInDay(ScheduleDatabase.getScheduleByDay(firstDayOfMonth(currentDate), lastDayOfMonth(currentDate)));
            txtSchedule.setText(getString(R.string.monthly_schedule));
            if (scheduleArrayList.size() == 0) {
                setError(scheduleArrayList, txtNoSchedule);
            }
        } else if (Prefs.getValueTypeUpdateSchedule() == 4) {
            scheduleArrayList = getScheduleInDay(ScheduleDatabase.getAll());
            txtSchedule.setText(getString(R.string.term_schedule));
        }
        setSchedule(listViewSchedule, adapterSchedule, scheduleArrayList);
        // swipeLayout is not looked up in addControll; the null check lets this step run when no
        // swipe layout is attached.
        if (swipeLayout != null && swipeLayout.isRefreshing()) {
            swipeLayout.setRefreshing(false);
        }
    }

    /**
     * Converts any list of database rows, not only one day's. Each field is copied into a new
     * Schedule and the order is kept; getModetypeId becomes the status. An empty input gives an
     * empty ArrayList, not null.
     */
    private ArrayList<Schedule> getScheduleInDay(List<ScheduleDatabase> asList) {
        ArrayList<Schedule> scheduleArrayList = new ArrayList<>();
        if (asList.size() > 0) {
            for (int i = 0; i < asList.size(); i++) {
                Schedule schedule = new Schedule();
                schedule.setClassId(asList.get(i).getClassId());
                schedule.setClassName(asList.get(i).getClassName());
                schedule.setCourseName(asList.get(i).getCourseName());
                schedule.setCourseNumber(asList.get(i).getCourseNumber());
                schedule.setFacilityId(asList.get(i).getFacilityId());
                schedule.setFacilityName(asList.get(i).getFacilityName());
                schedule.setFacilityRootName(asList.get(i).getFacilityRootName());
                schedule.setFacilityTypeName(asList.get(i).getFacilityTypeName());
                schedule.setFromDate(asList.get(i).getFromDate());
                schedule.setThruDate(asList.get(i).getThruDate());
                schedule.setInstructorIdNumber(asList.get(i).getInstructorIdNumber());
                schedule.setInstructorName(asList.get(i).getInstructorName());
                schedule.setStatusClass(asList.get(i).getModetypeId());
                scheduleArrayList.add(schedule);
            }
        }
        return scheduleArrayList;
    }

    /**
     * Builds a fresh AdapterSchedule on every call, held only in this call's parameter. With no
     * rows the ListView gets a null adapter and shows nothing, and setError's text explains the
     * blank list.
     */
    private void setSchedule(ListView listView, AdapterSchedule adapterSchedule, ArrayList<Schedule> scheduleArrayList) {
        adapterSchedule = new AdapterSchedule(getActivity(), scheduleArrayList);
        if (adapterSchedule.getCount() > 0) {
            listView.setAdapter(adapterSchedule);
            adapterSchedule.notifyDataSetChanged();
            // Dividers are removed each time a non-empty adapter is set.
            listView.setDivider(null);
        } else {
            listView.setAdapter(null);
        }

    }


    /**
     * The picker always opens on today, not on currentDate.
     */
    private void showDialogPickDate() {
        final Calendar c = Calendar.getInstance();
        int year = c.get(Calendar.YEAR);
        int month = c.get(Calendar.MONTH);
        int day = c.get(Calendar.DAY_OF_MONTH);
        DatePickerDialog datePickerDialog = new DatePickerDialog(getActivity(), new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker datePicker, int year, int month, int day) {
                // Rebuilt as day/month/year text, with Calendar's 0-based month shifted by one
                // (month 0 becomes 1). DateTimeFormater then parses it back to a Date.
                String dateStr = day + "/" + (month + 1) + "/" + year;
                currentDate = DateTimeFormater.stringToDate(dateStr, "dd/MM/yyyy");
                txtSchedule.setText(getActivity().getResources().getString(R.string.daily_schedule));
                SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getActivity());
                // Picking a date forces daily mode: the weekly, monthly and term flags are cleared
                // and Prefs is set to 1.
                sharedPreferences.edit().putBoolean("weekly", false).apply();
                sharedPreferences.edit().putBoolean("monthly", false).apply();
                sharedPreferences.edit().putBoolean("term", false).apply();
                Prefs.setValueTypeUpdateSchedule(1);
                // The picked day itself is shown, not moved by the last swipe's step.
                page = 0;
                dailySchedule();
            }
        }, year, month, day);
        datePickerDialog.show();
    }

    private void displayAlertDialog() {
        // Opening the dialog resets navigation to the start of today; Cancel puts back the mode
        // and the day shown before.
        final int typeBefore = Prefs.getValueTypeUpdateSchedule();
        final Date dateBefore = currentDate;
        currentDate = new Date();
        currentDate = startDay(currentDate);
        // Default label kept if no stored flag is true, in which case no radio button starts
        // checked.
        typeUpdate = getString(R.string.daily_schedule);
        final SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getActivity());
        AlertDialog.Builder dialog;
        LayoutInflater inflater = getActivity().getLayoutInflater();
        final View dialogView = inflater.inflate(R.layout.dialog_schedule, null);
        RadioGroup rgSchedule = dialogView.findViewById(R.id.rgSchedule);
        final RadioButton rdbDaily = dialogView.findViewById(R.id.rdbDaily);
        final RadioButton rdbWeekly = dialogView.findViewById(R.id.rdbWeekly);
        final RadioButton rdbMonthly = dialogView.findViewById(R.id.rdbMonthly);
        final RadioButton rdbTerm = dialogView.findViewById(R.id.rdbTerm);
        rdbDaily.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Every radio tap writes the mode flag and Prefs immediately. OK only reloads the
                // list; Cancel undoes the stored choice.
                sharedPreferences.edit().putBoolean("daily", rdbDaily.isChecked()).apply();
                if (rdbDaily.isChecked()) {
                    Prefs.setValueTypeUpdateSchedule(1);
                    typeUpdate = getString(R.string.daily_schedule);
                    sharedPreferences.edit().putBoolean("weekly", false).apply();
                    sharedPreferences.edit().putBoolean("monthly", false).apply();
                    sharedPreferences.edit().putBoolean("term", false).apply();
                }
            }
        });
        rdbWeekly.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sharedPreferences.edit().putBoolean("weekly", rdbWeekly.isChecked()).apply();
                if (rdbWeekly.isChecked()) {
                    Prefs.setValueTypeUpdateSchedule(2);
                    typeUpdate = getString(R.string.weekly_schedule);
                    sharedPreferences.edit().putBoolean("daily", false).apply();
                    sharedPreferences.edit().putBoolean("monthly", false).apply();
                    sharedPreferences.edit().putBoolean("term", false).apply();
                }
            }
        });
        rdbMonthly.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sharedPreferences.edit().putBoolean("monthly", rdbMonthly.isChecked()).apply();
                if (rdbMonthly.isChecked()) {
                    Prefs.setValueTypeUpdateSchedule(3);
                    typeUpdate = getString(R.string.monthly_schedule);
                    sharedPreferences.edit().putBoolean("weekly", false).apply();
                    sharedPreferences.edit().putBoolean("daily", false).apply();
                    sharedPreferences.edit().putBoolean("term", false).apply();
                }
            }
        });
        rdbTerm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sharedPreferences.edit().putBoolean("term", rdbTerm.isChecked()).apply();
                if (rdbTerm.isChecked()) {
                    Prefs.setValueTypeUpdateSchedule(4);
                    typeUpdate = getString(R.string.term_schedule);
                    sharedPreferences.edit().putBoolean("weekly", false).apply();
                    sharedPreferences.edit().putBoolean("daily", false).apply();
                    sharedPreferences.edit().putBoolean("monthly", false).apply();
                }
            }
        });

        dialog = new AlertDialog.Builder(getActivity());
        dialog.setTitle(getString(R.string.app_name));
        dialog.setView(dialogView);
        // Not cancelable, so back presses and outside taps cannot close it. One of the two buttons
        // always runs, which makes the Cancel restore dependable.
        dialog.setCancelable(false);
        dialog.setNegativeButton(getString(R.string.btn_cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Prefs.setValueTypeUpdateSchedule(typeBefore);
                // Exactly one flag is true for modes 1 to 4; a previous mode of 0 leaves all four
                // false.
                sharedPreferences.edit().putBoolean("daily", typeBefore == 1).putBoolean("weekly", typeBefore == 2)
                        .putBoolean("monthly", typeBefore == 3).putBoolean("term", typeBefore == 4).apply();
                currentDate = dateBefore;
            }
        });
        dialog.setPositiveButton(getString(R.string.btn_ok), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Toast.makeText(getActivity(), getString(R.string.type_schedule) + " " + typeUpdate, Toast.LENGTH_SHORT).show();
                // getData reloads for the stored mode around the start of today, set when the
                // dialog opened. The label is then overwritten with typeUpdate.
                getData();
                txtSchedule.setText(typeUpdate);
            }
        });
        AlertDialog alertDialog = dialog.create();

        // The stored flags pre-check one radio button. Checking from code does not run the click
        // listeners, so Prefs and typeUpdate are set here as well. Flags are tested in the order
        // daily, weekly, monthly, term, so the first true one wins if several are set.
        boolean daily = sharedPreferences.getBoolean("daily", false);
        boolean weekly = sharedPreferences.getBoolean("weekly", false);
        boolean monthly = sharedPreferences.getBoolean("monthly", false);
        boolean term = sharedPreferences.getBoolean("term", false);
        if (daily) {
            rdbDaily.setChecked(daily);
            typeUpdate = getString(R.string.daily_schedule);
            Prefs.setValueTypeUpdateSchedule(1);
        } else if (weekly) {
            rdbWeekly.setChecked(weekly);
            typeUpdate = getString(R.string.weekly_schedule);
            Prefs.setValueTypeUpdateSchedule(2);
        } else if (monthly) {
            rdbMonthly.setChecked(monthly);
            typeUpdate = getString(R.string.monthly_schedule);
            Prefs.setValueTypeUpdateSchedule(3);
        } else if (term) {
            rdbTerm.setChecked(term);
            typeUpdate = getString(R.string.term_schedule);
            Prefs.setValueTypeUpdateSchedule(4);
        }
        alertDialog.show();
    }

    /**
     * Generic yes/no dialog: yes runs updateSchedule, and no only closes it.
     */
    private void showAlertDialog(Context context, String title, String content, String no, String yes) {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);
        alertDialogBuilder.setTitle(title);
        alertDialogBuilder.setMessage(content);
        alertDialogBuilder.setPositiveButton(yes, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                updateSchedule();
            }
        });
        alertDialogBuilder.setNegativeButton(no, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });
        alertDialogBuilder.show();
    }

    /**
     * With a connection and isDataComplete false, every stored row is deleted and the saved-data
     * key is cleared before MainActivity.getSchedule(true) is asked to fetch again. Without a
     * connection the rows are kept, but the fetch is still requested. The list is reloaded here
     * only if MainActivity.isCompleted is already true right after that call.
     */
    public void updateSchedule() {
        if (Utils.isConnectionAvailable(getActivity()) && !isDataComplete) {
            ScheduleDatabase.deleteAll();
            Utils.saveKeyData(getActivity(), false);
        }
        ((MainActivity) getActivity()).getSchedule(true);
        if (MainActivity.isCompleted) {
            getData();
        }
    }


    /**
     * Looks up the five views used by the listeners and loaders, so it must run before addEvents
     * and getData. It also keeps the fragment manager and a new ReportFromScheduleFragment.
     */
    private void addControll(View view) {
        fragmentManager = getFragmentManager();
        reportFromScheduleFragment = new ReportFromScheduleFragment();
        listViewSchedule = view.findViewById(R.id.listViewSchedule);
        txtSchedule = view.findViewById(R.id.txtSchedule);
        txtRefresh = view.findViewById(R.id.txtRefresh);
        txtNoSchedule = view.findViewById(R.id.txtNoSchedule);
        ivPickDate = view.findViewById(R.id.ivPickDate);
    }


    /**
     * Adapter callbacks have no effect on this page.
     */
    @Override
    public void adpaterCallback(final Object data, final int id, final int position) {

    }


    /**
     * Changes the passed Date in place to 00:00:00 in the default time zone and returns the same
     * object; milliseconds are not touched.
     */
    public static Date startDay(Date date) {
        date.setHours(0);
        date.setMinutes(0);
        date.setSeconds(0);
        return date;
    }

    /**
     * Changes the passed Date in place to 23:59:59 in the default time zone and returns the same
     * object, so callers that need the original pass a clone.
     */
    public static Date endDay(Date date) {
        date.setHours(23);
        date.setMinutes(59);
        date.setSeconds(59);
        return date;
    }

    /**
     * Uses a vi-VN Calendar in the Asia/Saigon zone, so the week start comes from that locale's
     * first day of week whatever the device settings are. The time becomes 00:00:00 in that zone.
     */
    private Date firstDayOfWeek(Date date) {
        Locale locale = new Locale("vi", "VN");
        Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("Asia/Saigon"), locale);
        calendar.setTime(date);
        calendar.set(Calendar.DAY_OF_WEEK, calendar.getFirstDayOfWeek());
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        return calendar.getTime();
    }

    /**
     * Same vi-VN calendar in the Asia/Saigon zone. The day of week is set to
     * getMinimalDaysInFirstWeek() plus 7, a value above 7 that the default lenient Calendar
     * accepts and rolls over into a following day. The time is set to 23:59:59.
     */
    private Date lastDayOfWeek(Date date) {
        Locale locale = new Locale("vi", "VN");
        Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("Asia/Saigon"), locale);
        calendar.setTime(date);
        calendar.set(Calendar.DAY_OF_WEEK, calendar.getMinimalDaysInFirstWeek()
                + 7);
        calendar.set(Calendar.HOUR_OF_DAY, 23);
        calendar.set(Calendar.MINUTE, 59);
        calendar.set(Calendar.SECOND, 59);
        return calendar.getTime();
    }

    /**
     * Moves a default-zone Calendar to day 1 of the same month with the HOUR, MINUTE and SECOND
     * fields set to 0; the argument itself is not changed.
     */
    private Date firstDayOfMonth(Date date) {
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        cal.set(Calendar.DATE, 1);
        cal.set(Calendar.HOUR, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 0);
        return cal.getTime();
    }

    /**
     * getActualMaximum gives the month's real length, such as 28, 29, 30 or 31, so the result
     * lands on the last day. HOUR, MINUTE and SECOND are then set to 23, 59 and 59.
     */
    private Date lastDayOfMonth(Date date) {
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        cal.set(Calendar.DATE, cal.getActualMaximum(Calendar.DATE));
        cal.set(Calendar.HOUR, 23);
        cal.set(Calendar.MINUTE, 59);
        cal.set(Calendar.SECOND, 59);
        return cal.getTime();
    }

    /**
     * The swipe-refresh gesture triggers nothing here; reloads come from the dialogs, the date
     * picker and the list swipes.
     */
    @Override
    public void onRefresh() {

    }
}

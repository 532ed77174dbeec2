/*
 * Builds the settings screen for the user's role, stores each switch or list choice through Prefs,
 * and acts on two of them. Turning reminders on, or changing the lead time, reads every schedule
 * entry from ScheduleDatabase and, on a background thread, registers one AlarmManager broadcast
 * per future entry, fired timeBefore milliseconds before the entry starts. The integrate switch
 * copies every entry into the device calendar through the calendar content provider, or deletes
 * those events by matching all their fields, and asks for the calendar write permission when it is
 * missing. Changing the language applies the new locale and sets every title and summary again in
 * place.
 */
package com.weltaza.schedulefir.fragment;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.preference.CheckBoxPreference;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.PreferenceCategory;
import android.preference.PreferenceFragment;
import android.preference.SwitchPreference;
import android.provider.CalendarContract;
import android.util.Log;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;

import com.weltaza.fir.R;
import com.weltaza.schedulefir.helper.Prefs;
import com.weltaza.schedulefir.sqlite.Schedule.ScheduleDatabase;
import com.weltaza.schedulefir.until.AlarmNotificationReciever;
import com.weltaza.schedulefir.until.RemindAlarm;
import com.weltaza.schedulefir.until.Utils;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

/**
 * A platform PreferenceFragment whose wiring all happens in onCreate; the private helpers below
 * run on worker threads that the listeners start.
 */
public class SettingFragment extends PreferenceFragment {
    /**
     * sound and noti are looked up only for roles 1 to 3, whose screen comes from settingadmin;
     * for other roles they stay null, and their listeners are attached under the same role test.
     */
    private SwitchPreference sound;
    private SwitchPreference noti;
    private SwitchPreference lang;
    private SwitchPreference intergrate;
    private SwitchPreference sync;
    private PreferenceCategory preferenceCategory;
    /**
     * The stored choice for each list is a 1-based position kept in Prefs, and its label is
     * arr...[choice - 1].
     */
    private ListPreference setRemind, remindBefore;
    private CheckBoxPreference remind;

    /**
     * Labels for the two lists, read from resources and read again after a language change so that
     * summaries come out in the new language.
     */
    private String[] arrSetRemind, arrReminBefore;
    /**
     * Replaced by each ScheduleDatabase.getAll() call in the listeners and in startAlarms;
     * integrateSchedule and deleteSchedule read into their own local list instead.
     */
    private List<ScheduleDatabase> list = new ArrayList<>();
    AlarmManager manager;
    /**
     * PendingIntents registered by the latest startAlarms run; each run starts a new list.
     */
    ArrayList<PendingIntent> intentArray;
    private PendingIntent intent;
    /**
     * Lead time in milliseconds, subtracted from each entry's start; it stays 0 until a lead is
     * chosen or reminders are switched on here. For example, choice 3 gives 30 * 60 * 1000 =
     * 1800000.
     */
    private long timeBefore;
    private Date currentDate = new Date();
    private static final String TAG = "SettingFrangment";

    /**
     * Loads the XML screen for the user's role, finds each preference by its string key, restores
     * the reminder lists from Prefs, then attaches one listener to each preference.
     */
    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The role is stored as a string and parsed here; roles 1 to 3 get settingadmin, with
        // notification and sound switches, and roles 4 and 5 get setting, without them.
        if (Integer.parseInt(Prefs.getRole()) == 1 || Integer.parseInt(Prefs.getRole()) == 2 || Integer.parseInt(Prefs.getRole()) == 3) {
            addPreferencesFromResource(R.xml.settingadmin);
            noti = (SwitchPreference) findPreference(getString(R.string.setting_key_notification));
            sound = (SwitchPreference) findPreference(getString(R.string.setting_key_sound));
        } else if (Integer.parseInt(Prefs.getRole()) == 4 || Integer.parseInt(Prefs.getRole()) == 5) {
            addPreferencesFromResource(R.xml.setting);
        }

        // lang, sync, remind and the two lists are used below without null checks, while
        // intergrate is checked, because findPreference returns null for a key the loaded screen
        // lacks.
        preferenceCategory = (PreferenceCategory) findPreference(getString(R.string.catalog_setting));
        lang = (SwitchPreference) findPreference(getString(R.string.setting_key_language));
        sync = (SwitchPreference) findPreference(getString(R.string.setting_key_sync));
        intergrate = (SwitchPreference) findPreference(getString(R.string.setting_key_intergrate));
        arrSetRemind = getResources().getStringArray(R.array.setRemind);
        arrReminBefore = getResources().getStringArray(R.array.time);
        remindBefore = (ListPreference) findPreference(getString(R.string.setting_key_remind_before));
        setRemind = (ListPreference) findPreference(getString(R.string.setting_key_set_remind));
        remind = (CheckBoxPreference) getPreferenceManager().findPreference(getString(R.string.setting_key_remind));

        this.intent = PendingIntent.getBroadcast(getActivity(), 0, new Intent(getActivity(), RemindAlarm.class), 0);
        // With reminders on, both lists are enabled and their summaries come from the stored
        // choices; otherwise they keep the state and text from the XML. For example, a stored lead
        // of 2 shows arrReminBefore[1].
        if (Prefs.getValueOpenRemind() == 1) {
            remindBefore.setEnabled(true);
            setRemind.setEnabled(true);
            remindBefore.setSummary(arrReminBefore[Prefs.getValueOpenRemindBefore() - 1]);
            setRemind.setSummary(arrSetRemind[Prefs.getValueOpenSetRemind() - 1]);
        }
        // Each lead choice arrives as the entry value "1" to "4"; it is stored, the summary is
        // updated, timeBefore is set to 5, 10, 30 or 60 minutes and all alarms are rebuilt. Any
        // other value changes nothing here, but true is still returned, so the list keeps it.
        remindBefore.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
            @Override
            public boolean onPreferenceChange(final Preference preference, Object newValue) {

                if (newValue.equals("1")) {
                    Prefs.setValueOpenRemindBefore(1);
                    preference.setSummary(arrReminBefore[Prefs.getValueOpenRemindBefore() - 1]);
                    timeBefore = 5 * 60 * 1000;

                    // timeBefore is assigned before the thread starts, so startAlarms schedules
                    // with the newly chosen lead time. The alarms are rebuilt off the UI thread
                    // because every schedule entry is read.
                    Thread thread = new Thread() {
                        @Override
                        public void run() {
                            startAlarms();
                        }
                    };
                    thread.start();
                } else if (newValue.equals("2")) {
                    Prefs.setValueOpenRemindBefore(2);
                    timeBefore = 10 * 60 * 1000;
                    preference.setSummary(arrReminBefore[Prefs.getValueOpenRemindBefore() - 1]);
                    Thread thread = new Thread() {
                        @Override
                        public void run() {
                            startAlarms();
                        }
                    };
                    thread.start();
                } else if (newValue.equals("3")) {
                    Prefs.setValueOpenRemindBefore(3);
                    timeBefore = 30 * 60 * 1000;
                    preference.setSummary(arrReminBefore[Prefs.getValueOpenRemindBefore() - 1]);
                    Thread thread = new Thread() {
                        @Override
                        public void run() {
                            startAlarms();
                        }
                    };
                    thread.start();
                } else if (newValue.equals("4")) {
                    Prefs.setValueOpenRemindBefore(4);
                    preference.setSummary(arrReminBefore[Prefs.getValueOpenRemindBefore() - 1]);
                    timeBefore = 60 * 60 * 1000;
                    Thread thread = new Thread() {
                        @Override
                        public void run() {
                            startAlarms();
                        }
                    };
                    thread.start();
                }
                return true;
            }
        });

        // Only stores the reminder type (1 to 3) and shows its label; no alarm is rebuilt, and
        // startAlarms does not read this value.
        setRemind.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
            @Override
            public boolean onPreferenceChange(Preference preference, Object newValue) {
                if (newValue.equals("1")) {
                    Prefs.setValueOpenSetRemind(1);
                    preference.setSummary(arrSetRemind[Prefs.getValueOpenSetRemind() - 1]);
                } else if (newValue.equals("2")) {
                    Prefs.setValueOpenSetRemind(2);
                    preference.setSummary(arrSetRemind[Prefs.getValueOpenSetRemind() - 1]);
                } else if (newValue.equals("3")) {
                    Prefs.setValueOpenSetRemind(3);
                    preference.setSummary(arrSetRemind[Prefs.getValueOpenSetRemind() - 1]);
                }
                return true;
            }
        });

        // The checkbox has already flipped when this listener runs, so isChecked() gives the new
        // state. Turning it on derives timeBefore again from the stored lead and rebuilds the
        // alarms; turning it off stores 0 and disables both lists, and nothing is cancelled in
        // AlarmManager.
        remind.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
            @Override
            public boolean onPreferenceClick(Preference preference) {
                list = ScheduleDatabase.getAll();

                if (remind.isChecked()) {
                    Log.d("----Alarm:", "-------Mở service-------");
                    Prefs.setValueOpenRemind(1);
                    remind.setChecked(true);
                    remindBefore.setEnabled(true);
                    setRemind.setEnabled(true);
                    // The stored lead (1-4) is 5, 10, 30 or 60 minutes.
                    timeBefore = new long[]{5, 10, 30, 60}[Prefs.getValueOpenRemindBefore() - 1] * 60 * 1000;
                    Thread thread = new Thread() {
                        @Override
                        public void run() {
                            startAlarms();
                        }
                    };
                    thread.start();
                } else if (!remind.isChecked()) {
                    Prefs.setValueOpenRemind(0);
                    remind.setChecked(false);
                    remindBefore.setEnabled(false);
                    setRemind.setEnabled(false);
                }
                // Returning false lets the preference go on with its default click handling after
                // this listener.
                return false;
            }
        });

        // newValue is the switch's new Boolean: on selects English and stores 1, off selects
        // Vietnamese and stores 0. Preferences already on screen keep the text they were built
        // with, so each title and summary is set again from the newly loaded resources.
        lang.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
            @Override
            public boolean onPreferenceChange(Preference preference, Object newValue) {
                if (((Boolean) newValue).booleanValue()) {
                    Prefs.setValueSettingLang(1);
                    Utils.setLocale("en", getResources());
                } else {
                    Prefs.setValueSettingLang(0);
                    Utils.setLocale("vi", getResources());
                }

                arrSetRemind = getResources().getStringArray(R.array.setRemind);
                arrReminBefore = getResources().getStringArray(R.array.time);
                getActivity().setTitle(getResources().getString(R.string.nav_setting));

                // noti, sound and the category are retitled only for roles 1 to 3, the only roles
                // whose screen holds the two switches.
                if (Prefs.getRole().equals("1") || Prefs.getRole().equals("2") || Prefs.getRole().equals("3")) {
                    preferenceCategory.setTitle(getResources().getString(R.string.action_settings));
                    noti.setTitle(getResources().getString(R.string.setting_notification));
                    sound.setTitle(getResources().getString(R.string.setting_sound_notification));
                }
                lang.setTitle(getResources().getString(R.string.setting_lang_en));
                sync.setTitle(getResources().getString(R.string.setting_sync));
                if (intergrate != null) intergrate.setTitle(getResources().getString(R.string.integrate_schedule));
                remind.setTitle(getResources().getString(R.string.setting_remind));
                remindBefore.setTitle(getResources().getString(R.string.setting_remind_before));
                // With reminders on, both summaries show the stored choices, as when the screen opens.
                remindBefore.setSummary(Prefs.getValueOpenRemind() == 1 ? arrReminBefore[Prefs.getValueOpenRemindBefore() - 1] : getResources().getString(R.string.remind10p));
                setRemind.setTitle(getResources().getString(R.string.setting_remind));
                setRemind.setSummary(Prefs.getValueOpenRemind() == 1 ? arrSetRemind[Prefs.getValueOpenSetRemind() - 1] : getResources().getString(R.string.sound_chuong_rung));
                return true;
            }
        });

        if (Prefs.getRole().equals("1") || Prefs.getRole().equals("2") || Prefs.getRole().equals("3")) {
            // Stores 1 or 0 and confirms with a toast; nothing else in this fragment reads the
            // notification or sound flags.
            noti.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
                @Override
                public boolean onPreferenceChange(Preference preference, Object newValue) {
                    if (((Boolean) newValue).booleanValue()) {
                        Prefs.setValueSettingNotification(1);
                        Toast.makeText(getActivity(), getString(R.string.on_notification), Toast.LENGTH_LONG).show();
                    } else {
                        Prefs.setValueSettingNotification(0);
                        Toast.makeText(getActivity(), getString(R.string.off_notification), Toast.LENGTH_LONG).show();
                    }
                    return true;
                }
            });

            sound.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
                @Override
                public boolean onPreferenceChange(Preference preference, Object newValue) {
                    if (((Boolean) newValue).booleanValue()) {
                        Prefs.setValueSettingSound(1);
                        Toast.makeText(getActivity(), getString(R.string.on_sound_notification), Toast.LENGTH_LONG).show();
                    } else {
                        Prefs.setValueSettingSound(0);
                        Toast.makeText(getActivity(), getString(R.string.off_sound_notification), Toast.LENGTH_LONG).show();
                    }
                    return true;
                }
            });
        }

        // Stores the sync flag as 1 or 0 and confirms with a toast; this fragment does nothing
        // else with it.
        sync.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
            @Override
            public boolean onPreferenceChange(Preference preference, Object newValue) {
                if (((Boolean) newValue).booleanValue()) {
                    Prefs.setValueSettingSync(1);
                    Toast.makeText(getActivity(), getString(R.string.on_synchronous), Toast.LENGTH_LONG).show();
                } else {
                    Prefs.setValueSettingSync(0);
                    Toast.makeText(getActivity(), getString(R.string.off_synchronous), Toast.LENGTH_LONG).show();
                }
                return true;
            }
        });

        // Switched on with entries, a progress dialog shows while a worker thread either asks for
        // the calendar permission or inserts every entry. Switched off with entries, the matching
        // events are deleted on a worker thread. With no entries, turning it on only shows a
        // message and turning it off does nothing, but the change is accepted either way.
        if (intergrate != null) {
            intergrate.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
                @SuppressLint("NewApi")
                @Override
                public boolean onPreferenceChange(Preference preference, Object newValue) {
                    // The table is read here only to choose a branch; the helpers read it again on
                    // their own threads.
                    boolean isON = (boolean) newValue;
                    list = ScheduleDatabase.getAll();
                    if (isON) {
                        if (list.size() != 0) {
                            final ProgressDialog progressDialog;

                            progressDialog = ProgressDialog.show(getActivity(), "", getText(R.string.integrate_schedule));

                            Thread thread = new Thread() {
                                @Override
                                public void run() {
                                    // When the permission is missing, the dialog is dismissed at
                                    // once and insertion waits for the answer in
                                    // onRequestPermissionsResult.
                                    int permissionCheck = ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_CALENDAR);
                                    if (permissionCheck != PackageManager.PERMISSION_GRANTED) {
                                        String[] perm = new String[1];
                                        perm[0] = Manifest.permission.WRITE_CALENDAR;
                                        // The schedule is added once the permission is allowed
                                        // (onRequestPermissionsResult).
                                        requestPermissions(perm, 10);
                                    } else {
                                        integrateSchedule();
                                    }
                                    progressDialog.dismiss();
                                }
                            };
                            thread.start();
                            // The toast appears as soon as the thread starts, not when insertion
                            // ends.
                            Toast.makeText(getActivity(), getString(R.string.Integrating_schedule), Toast.LENGTH_LONG).show();

                        } else Toast.makeText(getActivity(), getActivity().getResources().getString(R.string.msg_you_have_no_schedule), Toast.LENGTH_SHORT).show();
                    } else {
                        // Deletion rebuilds the same field values used at insert time, so only
                        // events this switch added can match.
                        if (list.size() != 0) {
                            final ProgressDialog progressDialog;
                            progressDialog = ProgressDialog.show(getActivity(), "", getText(R.string.remove_schedule));
                            Thread thread = new Thread() {
                                @Override
                                public void run() {
                                    deleteSchedule();
                                    progressDialog.dismiss();
                                }
                            };
                            thread.start();
                            Toast.makeText(getActivity(), getString(R.string.delete_schedule), Toast.LENGTH_LONG).show();
                        }
                    }
                    return true;
                }
            });
        } else Log.i("NULL", "onCreate: ");
    }

    /** The calendar permission asked for by the integrate switch: allowed, the schedule is added. */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only the first result is examined, matching the single permission asked for. A denial
        // turns the integrate switch back off; setChecked does not call the switch's change
        // listener, so no deletion starts.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            new Thread() {
                @Override
                public void run() {
                    integrateSchedule();
                }
            }.start();
        } else {
            intergrate.setChecked(false);
        }
    }

    /**
     * Reads the entries again and inserts one calendar event per entry, with the class name as
     * title, the course number as description and "type: name - root" as location. It is called
     * only from worker threads.
     */
    private void integrateSchedule() {
        List<ScheduleDatabase> list = ScheduleDatabase.getAll();
        if (list.size() > 0) {
            for (ScheduleDatabase entry : list) {
                insertEvent(entry.getFromDate().getTime(), entry.getThruDate().getTime(),
                        entry.getClassName(), entry.getCourseNumber(), entry.getFacilityTypeName() + ": " + entry.getFacilityName() + " - " + entry.getFacilityRootName()
                );
            }
        } else {
            Toast.makeText(getActivity(), getString(R.string.msg_cannot_integrate), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Counterpart of integrateSchedule: walks the same entries and builds identical field values
     * for deleteEvent.
     */
    private void deleteSchedule() {
        List<ScheduleDatabase> list = ScheduleDatabase.getAll();
        if (list.size() > 0) {
            for (ScheduleDatabase entry : list) {
                // deleteEvent receives the same fields as the insert and removes only the event that
                // matches them all.
                deleteEvent(entry.getFromDate().getTime(), entry.getThruDate().getTime(),
                        entry.getClassName(), entry.getCourseNumber(), entry.getFacilityTypeName() + ": " + entry.getFacilityName() + " - " + entry.getFacilityRootName()
                );
            }
        } else {
            Toast.makeText(getActivity(), getString(R.string.msg_cannot_integrate), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Any exception, including one from a missing provider or permission, is logged and swallowed,
     * so one failing entry does not stop the loop in deleteSchedule.
     */
    @SuppressLint("NewApi")
    private void deleteEvent(long start, long end, String title, String description, String location) {
        try {
            ContentResolver cr = getActivity().getContentResolver();
            ContentValues cv = new ContentValues();
            cv.put(CalendarContract.Events.DTSTART, start);
            cv.put(CalendarContract.Events.DTEND, end);
            cv.put(CalendarContract.Events.TITLE, title);
            cv.put(CalendarContract.Events.DESCRIPTION, description);
            cv.put(CalendarContract.Events.EVENT_LOCATION, location);
            cv.put(CalendarContract.Events.CALENDAR_ID, 1);
            cv.put(CalendarContract.Events.EVENT_TIMEZONE, TimeZone.getDefault().getID());

            Uri calendarEvent;
            // API level 7 and below use the older calendar authority; later levels use
            // com.android.calendar.
            if (Build.VERSION.SDK_INT <= 7) {
                calendarEvent = Uri.parse("content://calendar/events");
            } else
                calendarEvent = Uri.parse("content://com.android.calendar/events");

            int permissionCheck = ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_CALENDAR);
            // Asking through the activity sends the answer to the activity's callback, not to this
            // fragment's onRequestPermissionsResult, and this entry's event is not deleted on that
            // pass.
            if (permissionCheck != PackageManager.PERMISSION_GRANTED) {
                String[] perm = new String[1];
                perm[0] = Manifest.permission.WRITE_CALENDAR;
                ActivityCompat.requestPermissions(getActivity(), perm, 10);
            } else {
                // Only the event inserted for this entry is removed: same calendar, title, times,
                // description and location.
                cr.delete(calendarEvent, "calendar_id=? AND title=? AND dtstart=? AND dtend=? AND description=? AND eventLocation=?",
                        new String[]{"1", title, String.valueOf(start), String.valueOf(end), description, location});
            }

        } catch (Exception e) {
            e.printStackTrace();
            Log.i(TAG, "test: " + e.getMessage());
        }
    }

    /**
     * Inserts one event into calendar id 1, with start and end in epoch milliseconds and the
     * device's default time-zone id, which the calendar provider requires for a timed event.
     * Exceptions are logged and swallowed, so the loop in integrateSchedule goes on.
     */
    @SuppressLint("NewApi")
    private void insertEvent(long start, long end, String title, String description, String location) {
        try {
            ContentResolver cr = getActivity().getContentResolver();
            ContentValues cv = new ContentValues();
            cv.put(CalendarContract.Events.DTSTART, start);
            cv.put(CalendarContract.Events.DTEND, end);
            cv.put(CalendarContract.Events.TITLE, title);
            cv.put(CalendarContract.Events.DESCRIPTION, description);
            cv.put(CalendarContract.Events.EVENT_LOCATION, location);
            cv.put(CalendarContract.Events.CALENDAR_ID, 1);
            cv.put(CalendarContract.Events.EVENT_TIMEZONE, TimeZone.getDefault().getID());

            Uri calendarEvent;
            if (Build.VERSION.SDK_INT <= 7) {
                calendarEvent = Uri.parse("content://calendar/events");
            } else
                calendarEvent = Uri.parse("content://com.android.calendar/events");

            // When the permission is missing, a request is sent through the activity; the insert
            // below still runs, and any exception it raises is logged by the catch.
            int permissionCheck = ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_CALENDAR);
            if (permissionCheck != PackageManager.PERMISSION_GRANTED) {
                String[] perm = new String[1];
                perm[0] = Manifest.permission.WRITE_CALENDAR;
                ActivityCompat.requestPermissions(getActivity(), perm, 10);
            }
            cr.insert(calendarEvent, cv);
        } catch (Exception e) {
            e.printStackTrace();
            Log.i(TAG, "test: " + e.getMessage());
        }
    }

    /**
     * Reads every entry and, for each whose start is still ahead of the current time, rebuilds
     * that start in a Calendar and sets an RTC_WAKEUP broadcast to AlarmNotificationReciever at
     * the start minus timeBefore. Entries are kept by their start time alone, so with a 30-minute
     * lead an entry starting in 10 minutes gets a trigger time already past, which AlarmManager
     * fires at once.
     */
    private void startAlarms() {
        list = ScheduleDatabase.getAll();
        manager = (AlarmManager) getActivity().getSystemService(Context.ALARM_SERVICE);
        intentArray = new ArrayList<>();
        // The pattern is 24-hour, so splitting on the space, "/" and ":" yields month, day and
        // year, then hour, minute and second.
        DateFormat sdf = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss");
        for (int i = 0; i < list.size(); i++) {
            if (System.currentTimeMillis() < list.get(i).getFromDate().getTime()) { //so sánh với thời gian hiện tại -> đặt lịch cho tương lai
                String s = "";
                Calendar cal = Calendar.getInstance();
                Log.d("---------", "------------");
                // The start Date goes through its toString text into a new Date and then into the
                // pattern, which keeps whole seconds; for example, a start at 14:05:30 gives the
                // time part "14:05:30".
                s = sdf.format(new Date("" + list.get(i).getFromDate()));
                Log.d("reportDate", s);
                String[] newTime = s.split(" ");
                String date[] = newTime[0].split("/"); //MM/dd/yyyy
                String time[] = newTime[1].split(":"); //24 giờ
                cal.set(Calendar.YEAR, Integer.parseInt(date[2])); //năm
                cal.set(Calendar.MONTH, (Integer.parseInt(date[0]) - 1)); // tháng
                cal.set(Calendar.DAY_OF_MONTH, Integer.parseInt(date[1])); //ngày
                // AM_PM is set first, but HOUR_OF_DAY is set after it, so the calendar resolves
                // the hour from HOUR_OF_DAY: "14" gives 14:00 before minutes and seconds are
                // added.
                cal.set(Calendar.AM_PM, Integer.parseInt(time[0]) > 12 ? Calendar.PM : Calendar.AM); //có amPm hay không
                cal.set(Calendar.HOUR_OF_DAY, Integer.parseInt(time[0])); //giờ
                cal.set(Calendar.MINUTE, Integer.parseInt(time[1])); //phút
                cal.set(Calendar.SECOND, Integer.parseInt(time[2])); //giây

                // The extras carry the course number and a location joined as "root - type: name",
                // an order different from the calendar event's location.
                Intent myIntent = new Intent(getActivity(), AlarmNotificationReciever.class);
                myIntent.putExtra("Course_Name", list.get(i).getCourseNumber()); //thêm item data
                myIntent.putExtra("Location", list.get(i).getFacilityRootName() + " - " + list.get(i).getFacilityTypeName() + ": " + list.get(i).getFacilityName());
                // The request code is the list index. A later run that reuses an index gets the
                // same PendingIntent back with this entry's extras, and set() replaces that
                // earlier alarm rather than adding a second one.
                PendingIntent intent = PendingIntent.getBroadcast(getActivity(), i, myIntent, PendingIntent.FLAG_UPDATE_CURRENT);
                // Trigger time = rebuilt start minus lead: an 08:00:00 start with a 10-minute lead
                // (600000 ms) fires at 07:50:00.
                manager.set(AlarmManager.RTC_WAKEUP, cal.getTimeInMillis() - timeBefore, intent);
                intentArray.add(intent);
            }
        }
    }
}

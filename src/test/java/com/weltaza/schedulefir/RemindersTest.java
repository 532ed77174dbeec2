/*
 * Checks, through the Device helper and Robolectric's shadows, that the Settings switches schedule
 * class reminders and write the schedule into the phone's calendar. Each test opens Settings with
 * openSettingsAsStudent and flips preferences by tapping their titles. It then reads the scheduled
 * alarms from ShadowAlarmManager and the calendar writes from ShadowContentResolver. comingClasses
 * keeps the stored classes that start after now, and alarmAt matches an alarm to a class start
 * minus the chosen lead, to the second. After device.alarm() the tests read the notification, ring
 * and vibration it produced.
 */
package com.weltaza.schedulefir;

import android.app.AlarmManager;
import android.app.NotificationManager;
import android.content.ContentValues;
import android.content.Intent;
import android.provider.CalendarContract;

import com.weltaza.schedulefir.sqlite.Schedule.ScheduleDatabase;
import com.weltaza.schedulefir.until.AlarmNotificationReciever;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowContentResolver;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Class reminders (alarms before each coming class, the notification, ring and vibration) and the
 * schedule in the phone's calendar, switched in Settings.
 */
@RunWith(RobolectricTestRunner.class)
public class RemindersTest {
    /**
     * Started by openSettingsAsStudent in every test and stopped by tearDown.
     */
    private Device device;

    @After
    public void tearDown() {
        device.stop();
    }

    @Test
    public void remindersTenMinutesBeforeEachComingClassShowTheClass() {
        openSettingsAsStudent();
        device.tap("Class reminders");
        device.tap("Remind before class");
        // Choosing a lead gives one alarm per coming class and none for past classes, which
        // comingClasses mirrors.
        device.tap("10 minutes");

        List<ScheduleDatabase> coming = comingClasses();
        // Makes sure the stored schedule holds at least one future class, so the loop below checks
        // something.
        assertTrue(coming.size() > 0);
        List<ShadowAlarmManager.ScheduledAlarm> alarms = alarms().getScheduledAlarms();
        assertEquals(coming.size(), alarms.size());
        for (ScheduleDatabase lesson : coming) {
            // 10 * 60 * 1000 is the ten-minute lead in milliseconds, 600000, taken off the class
            // start.
            assertTrue(lesson.getCourseNumber(), alarmAt(alarms, lesson.getFromDate().getTime() - 10 * 60 * 1000) != null);
        }
        Intent delivered = shadowOf(alarms.get(0).operation).getSavedIntent();
        // The pending intent of the first alarm targets the receiver that raises the notification.
        assertEquals(AlarmNotificationReciever.class.getName(), delivered.getComponent().getClassName());

        device.alarm();
        // The test expects the notification to name coming.get(0), the first future class in
        // getAll's order.
        ScheduleDatabase next = coming.get(0);
        String screen = device.screen();
        assertTrue(screen, screen.contains("[notification] " + next.getCourseNumber() + " starts soon | "
                + next.getFacilityRootName() + " - " + next.getFacilityTypeName() + ": " + next.getFacilityName()));
        // From API 26 a notification shows only in an existing channel.
        NotificationManager notifications = (NotificationManager) device.app.getSystemService(android.content.Context.NOTIFICATION_SERVICE);
        // Takes the channel id of the first active notification and requires the manager to know
        // that channel.
        assertNotNull(notifications.getNotificationChannel(notifications.getActiveNotifications()[0].getNotification().getChannelId()));
        // "Ring and/or vibrate" was left at "Ring".
        assertTrue(device.ringing());
        assertFalse(device.vibrating());
    }

    @Test
    public void switchedOnAgainRemindersKeepTheLeadChosenBefore() {
        openSettingsAsStudent();
        device.tap("Class reminders");
        device.tap("Remind before class");
        device.tap("30 minutes");
        // Two taps switch the reminders off and then on again; the 30-minute lead must survive
        // both.
        device.tap("Class reminders");
        device.tap("Class reminders");

        // The lead row's summary still shows the kept value.
        assertTrue(device.screen().contains("30 minutes"));
        List<ShadowAlarmManager.ScheduledAlarm> alarms = alarms().getScheduledAlarms();
        for (ScheduleDatabase lesson : comingClasses()) {
            // 30 * 60 * 1000 is 1800000 milliseconds before each class start.
            assertTrue(lesson.getCourseNumber(), alarmAt(alarms, lesson.getFromDate().getTime() - 30 * 60 * 1000) != null);
        }
    }

    @Test
    public void reminderFollowsTheSwitchAndTheRingOrVibrateChoice() {
        openSettingsAsStudent();
        device.tap("Class reminders");
        // The first tap switches reminders on, which sets alarms; the second switches them off
        // again.
        device.tap("Class reminders");
        // Alarms set before the reminders were switched off stay silent.
        device.alarm();
        assertFalse(device.screen().contains("[notification]"));
        assertFalse(device.ringing());

        device.tap("Class reminders");
        // The row is scrolled into view before it can be tapped.
        device.scroll("Ring and/or vibrate");
        device.tap("Ring and/or vibrate");
        device.tap("Vibrate");
        device.alarm();
        assertTrue(device.screen().contains("[notification]"));
        // With Vibrate alone the phone vibrates and does not ring.
        assertTrue(device.vibrating());
        assertFalse(device.ringing());

        // The choice's row now shows the value chosen.
        device.scroll("Vibrate");
        device.tap("Vibrate");
        device.tap("Ring and vibrate");
        device.alarm();
        assertTrue(device.screen().contains("[notification]"));
        assertTrue(device.ringing());
        // With both chosen, the phone rings and vibrates.
        assertTrue(device.vibrating());
    }

    @Test
    public void calendarSwitchAddsAnEventPerClassAndRemovesThemAgain() {
        openSettingsAsStudent();
        // Switching the calendar on first asks for the calendar permission.
        device.tap("Add schedule to calendar");
        // Nothing is written before the calendar permission is allowed.
        assertTrue(calendar().getInsertStatements().isEmpty());
        // Once the permission is allowed, one insert per stored class follows, past classes
        // included, unlike the reminders.
        device.allow();

        List<ScheduleDatabase> classes = ScheduleDatabase.getAll();
        List<ShadowContentResolver.InsertStatement> inserts = calendar().getInsertStatements();
        // Inserts come in getAll order, so the i-th insert is checked against the i-th class.
        assertEquals(classes.size(), inserts.size());
        for (int i = 0; i < classes.size(); i++) {
            ScheduleDatabase lesson = classes.get(i);
            ContentValues event = inserts.get(i).getContentValues();
            assertEquals(CalendarContract.Events.CONTENT_URI, inserts.get(i).getUri());
            assertEquals(lesson.getClassName(), event.getAsString(CalendarContract.Events.TITLE));
            assertEquals(lesson.getCourseNumber(), event.getAsString(CalendarContract.Events.DESCRIPTION));
            // The location joins type and room with ": " and appends the campus after " - ".
            assertEquals(lesson.getFacilityTypeName() + ": " + lesson.getFacilityName() + " - " + lesson.getFacilityRootName(),
                    event.getAsString(CalendarContract.Events.EVENT_LOCATION));
            // DTSTART and DTEND are epoch milliseconds taken directly from the class dates.
            assertEquals(lesson.getFromDate().getTime(), (long) event.getAsLong(CalendarContract.Events.DTSTART));
            assertEquals(lesson.getThruDate().getTime(), (long) event.getAsLong(CalendarContract.Events.DTEND));
        }

        // Switching off issues one delete per class.
        device.tap("Add schedule to calendar");
        List<ShadowContentResolver.DeleteStatement> deletes = calendar().getDeleteStatements();
        assertEquals(classes.size(), deletes.size());
        // Only the event added for the class is removed, not others with its title.
        ScheduleDatabase first = classes.get(0);
        // The arguments are a leading "1", then title, start, end, description and location in
        // that order, so each delete matches only on all six.
        assertEquals(Arrays.asList("1", first.getClassName(), String.valueOf(first.getFromDate().getTime()),
                String.valueOf(first.getThruDate().getTime()), first.getCourseNumber(),
                first.getFacilityTypeName() + ": " + first.getFacilityName() + " - " + first.getFacilityRootName()),
                Arrays.asList(deletes.get(0).getSelectionArgs()));
    }

    @Test
    public void afterAnotherUsersScheduleEachReminderNamesItsOwnClass() {
        openSettingsAsStudent();
        // Reminders are switched on in the student's session before logging out.
        device.tap("Class reminders");
        device.menu("nav_logout");
        device.dialogButton("Yes");
        device.logIn("teacher");
        // The teacher never taps the switch; the alarms checked below show that it stayed on
        // across the logout.
        device.menu("nav_setting");
        device.tap("Remind before class");
        device.tap("30 minutes");

        List<ShadowAlarmManager.ScheduledAlarm> alarms = alarms().getScheduledAlarms();
        for (ScheduleDatabase lesson : comingClasses()) {
            // Each alarm's intent carries its own class's course number in the Course_Name extra,
            // not a class from the student's schedule.
            Intent delivered = shadowOf(alarmAt(alarms, lesson.getFromDate().getTime() - 30 * 60 * 1000).operation).getSavedIntent();
            assertEquals(lesson.getCourseNumber(), delivered.getStringExtra("Course_Name"));
        }
    }

    private void openSettingsAsStudent() {
        device = Device.start();
        device.logIn("student");
        device.menu("nav_setting");
    }

    private ShadowContentResolver calendar() {
        return shadowOf(device.app.getContentResolver());
    }

    private ShadowAlarmManager alarms() {
        return shadowOf((AlarmManager) device.app.getSystemService(android.content.Context.ALARM_SERVICE));
    }

    private static List<ScheduleDatabase> comingClasses() {
        List<ScheduleDatabase> coming = new ArrayList<>();
        for (ScheduleDatabase lesson : ScheduleDatabase.getAll()) {
            // Strictly after now: a class starting at this very millisecond counts as past.
            if (lesson.getFromDate().getTime() > System.currentTimeMillis()) {
                coming.add(lesson);
            }
        }
        return coming;
    }

    /** The app's trigger times keep the milliseconds of the moment it computed them. */
    private static ShadowAlarmManager.ScheduledAlarm alarmAt(List<ShadowAlarmManager.ScheduledAlarm> alarms, long time) {
        for (ShadowAlarmManager.ScheduledAlarm alarm : alarms) {
            // Integer division drops the milliseconds: 5123 and 5999 both give 5 and match, while
            // 6000 gives 6 and does not.
            if (alarm.triggerAtTime / 1000 == time / 1000) {
                return alarm;
            }
        }
        // null when no alarm matches; callers check for that with != null.
        return null;
    }
}

/*
 * Drives the main screen as the student through the Device helper: the language switch, the
 * sync-at-start switch, logout, the privacy drawer item and the Back key's path through the pages.
 * logIn starts a fresh device, and logInAgain logs in on the running one. Both tick Remember me
 * first when asked, which decides whether a restart skips the login screen. Tests that count or
 * read schedule rows set the weekly view in Prefs before the start, which fixes what shows.
 */
package com.weltaza.schedulefir.activities;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import com.weltaza.fir.R;
import com.weltaza.schedulefir.Device;
import com.weltaza.schedulefir.helper.Prefs;
import com.weltaza.schedulefir.sqlite.FacilityComponentTypeDatabase;
import com.weltaza.schedulefir.sqlite.FacilityDatabase;
import com.weltaza.schedulefir.sqlite.FacilityRelationshipDatabase;
import com.weltaza.schedulefir.sqlite.FacilityTypeDatabase;
import com.weltaza.schedulefir.sqlite.Schedule.ScheduleDatabase;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Settings (language, sync), logout, the privacy link and Back. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private Device device;

    @After
    public void tearDown() {
        device.stop();
    }

    @Test
    public void languageSwitchesTheScreensBetweenEnglishAndVietnamese() {
        Prefs.setValueTypeUpdateSchedule(2);
        logIn(false);
        device.menu("nav_setting");
        // While English is active the row reads English; tapping it switches to Vietnamese, and
        // the title changes with it.
        device.tap("English");
        assertEquals("Cài đặt", device.activity().getTitle());
        assertTrue(device.screen().contains("Đồng bộ dữ liệu mỗi lần mở ứng dụng"));
        device.menu("nav_schedule");
        String screen = device.screen();
        assertTrue(screen, screen.contains("Lịch theo tuần") && screen.contains("Làm mới") && screen.contains("Phòng: A2"));

        // The language survives a restart, so the login screen shows in Vietnamese.
        device.restart();
        assertTrue(device.screen().contains("Đăng nhập"));
        // Remember me was not ticked, so the restart returned to the login screen and a second
        // login is needed.
        logInAgain(false);
        device.menu("nav_setting");
        // In Vietnamese the same row reads Tiếng Anh; tapping it switches back to English.
        device.tap("Tiếng Anh");
        assertEquals("Settings", device.activity().getTitle());
        device.menu("nav_schedule");
        screen = device.screen();
        assertTrue(screen, screen.contains("Weekly schedule") && screen.contains("Refresh") && screen.contains("Room: A2"));
    }

    @Test
    public void syncDownloadsTheReferenceDataAndTheScheduleAgainOnTheNextStart() {
        Prefs.setValueTypeUpdateSchedule(2);
        logIn(true);
        device.menu("nav_setting");
        device.tap("Sync data at each start");
        assertEquals(device.app.getString(R.string.on_synchronous), device.toast());

        // The remembered login goes straight to the schedule, which was wiped and downloaded again.
        device.restart();
        // Remember me was ticked, so the restart opens the main screen directly.
        assertTrue(device.activity() instanceof MainActivity);
        assertTrue(FacilityDatabase.checkFacilityIsExist() && FacilityTypeDatabase.checkFacilityTypeIsExist()
                && FacilityComponentTypeDatabase.checkFacilityComponentTypeIsExist()
                && FacilityRelationshipDatabase.checkFacilityRelationshipIsExist());
        // The same 36 classes and 4 weekly rows as after the first login.
        assertEquals(36, ScheduleDatabase.getAll().size());
        assertEquals(4, ((ListView) device.view("listViewSchedule")).getAdapter().getCount());
    }

    @Test
    public void logoutReturnsToTheLoginScreenAndClearsTheStoredSchedule() {
        logIn(true);
        device.menu("nav_logout");
        device.dialogButton("Yes");

        assertTrue(device.activity() instanceof LoginActivity);
        // Logout empties the schedule table but keeps the username filled in.
        assertTrue(ScheduleDatabase.getAll().isEmpty());
        assertEquals("student", ((EditText) device.view("etUsername")).getText().toString());
        // Remember me is forgotten: the next start asks again.
        device.restart();
        assertTrue(device.activity() instanceof LoginActivity);
    }

    @Test
    public void privacyOpensThePolicyAndBackStepsBackAndAsksBeforeLeaving() {
        logIn(false);
        Activity main = device.activity();
        device.menu("nav_privacy");
        // The newest intent handed to another app is the one for the policy.
        Intent policy = device.otherApps.get(device.otherApps.size() - 1);
        assertEquals(Intent.ACTION_VIEW, policy.getAction());
        assertEquals("docs.google.com", policy.getData().getHost());
        assertEquals("com.google.android.apps.docs", policy.getPackage());
        // The app stays on its own schedule page while the policy opens elsewhere.
        assertEquals("Schedule", main.getTitle());

        // Paths covered: schedule -> exit dialog (cancelled), settings -> report page,
        // history -> report page, report page -> exit dialog -> the app closes.
        device.back();
        assertTrue(device.screen().contains("Do you want to exit the app?"));
        device.dialogButton("Cancel");
        assertNull(device.shownDialog());
        // Cancel closes the dialog and keeps the activity running.
        assertFalse(main.isFinishing());
        device.menu("nav_setting");
        device.back();
        // Back from Settings lands on the report page, not the schedule.
        assertEquals("Report a classroom issue", main.getTitle());
        device.menu("nav_report_history");
        device.back();
        assertEquals("Report a classroom issue", main.getTitle());
        device.back();
        device.dialogButton("Exit");
        // Exit destroys the activity rather than only starting to finish it.
        assertTrue(main.isDestroyed());
    }

    private void logIn(boolean remember) {
        device = Device.start();
        logInAgain(remember);
    }

    private void logInAgain(boolean remember) {
        if (remember) {
            // The checkbox is ticked before the login so that the login is remembered.
            device.tap("cbRemember");
        }
        device.logIn("student");
    }
}

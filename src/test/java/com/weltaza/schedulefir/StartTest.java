/*
 * Runs the login screen end to end. A correct student login opens the main screen and fills the
 * local tables, and a wrong password keeps the login screen with its error message. An admin's
 * device reaches the server only after the phone-state permission is allowed and the app restarts.
 * Each test starts its own device, and tearDown stops it.
 */
package com.weltaza.schedulefir;

import android.widget.ListView;

import com.weltaza.fir.R;
import com.weltaza.schedulefir.activities.LoginActivity;
import com.weltaza.schedulefir.activities.MainActivity;
import com.weltaza.schedulefir.helper.Prefs;
import com.weltaza.schedulefir.sqlite.FacilityComponentTypeDatabase;
import com.weltaza.schedulefir.sqlite.FacilityDatabase;
import com.weltaza.schedulefir.sqlite.FacilityIssueStatusDatabase;
import com.weltaza.schedulefir.sqlite.FacilityRelationshipDatabase;
import com.weltaza.schedulefir.sqlite.FacilityTypeDatabase;
import com.weltaza.schedulefir.sqlite.Schedule.ScheduleDatabase;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Log in, the first start's downloads, and the admins' push registration, against the campus
 * service stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    private Device device;

    @After
    public void tearDown() {
        device.stop();
    }

    @Test
    public void studentLogsInAndSeesTheDownloadedSchedule() {
        // The person had chosen the weekly view earlier, so this week's classes show whatever the day.
        Prefs.setValueTypeUpdateSchedule(2);
        device = Device.start();
        device.type("etUsername", "student");
        device.type("etPassword", "123456");
        device.tap("btnLogin");

        assertTrue(device.activity() instanceof MainActivity);
        // 36 classes are stored in all, though the weekly view lists only some of them.
        assertEquals(36, ScheduleDatabase.getAll().size());
        // Every reference table must hold rows after the first start.
        assertTrue(FacilityDatabase.checkFacilityIsExist() && FacilityTypeDatabase.checkFacilityTypeIsExist()
                && FacilityComponentTypeDatabase.checkFacilityComponentTypeIsExist()
                && FacilityRelationshipDatabase.checkFacilityRelationshipIsExist()
                && FacilityIssueStatusDatabase.checkFacilityIssueStatusTypeIsExist());
        // Campus 4 is under repair and is not kept.
        assertEquals(null, FacilityDatabase.getFacilityById("4"));
        ListView schedule = (ListView) device.view("listViewSchedule");
        // Four rows show: this week's classes under the weekly view set in Prefs before the start.
        assertEquals(4, schedule.getAdapter().getCount());
        String screen = device.screen();
        assertTrue(screen, screen.contains("CS 414") && screen.contains("Room: A2"));
    }

    @Test
    public void wrongPasswordShowsTheIncorrectCredentialsDialog() {
        device = Device.start();
        device.type("etUsername", "student");
        device.type("etPassword", "654321");
        device.tap("btnLogin");

        // A rejected login stays on LoginActivity.
        assertTrue(device.activity() instanceof LoginActivity);
        assertTrue(device.screen().contains(device.app.getString(R.string.msg_username_or_password_is_incorrect)));
    }

    @Test
    public void adminsStartRegistersTheDeviceOnceThePhoneStateIsAllowed() {
        device = Device.start();
        device.logIn("admin1");
        // Before the permission is allowed, no device record reaches the server.
        assertTrue(device.server.devices().isEmpty());

        device.allow();
        // After the restart, the second login registers the device; exactly one record exists.
        device.restart();
        device.logIn("admin1");

        assertEquals(1, device.server.devices().size());
        assertEquals("358240051111110", device.server.devices().get(0).optString("IMEI"));
        // The token only has to be non-empty.
        assertTrue(device.server.devices().get(0).optString("TOKEN_KEY").length() > 0);
    }
}

/*
 * Starts each test on the weekly schedule with the student logged in and the report form opened by
 * tapping the class CS 414, which fills the form with that class's room. The tests check that a
 * report sent from there returns to the schedule, and how Back unwinds the component detail, the
 * form and the schedule.
 */
package com.weltaza.schedulefir.fragment;

import com.weltaza.fir.R;
import com.weltaza.schedulefir.Device;
import com.weltaza.schedulefir.helper.Prefs;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Reporting an issue from a class in the schedule, and Back on the way. */
@RunWith(RobolectricTestRunner.class)
public class ReportFromScheduleFragmentTest {
    private Device device;

    @Before
    public void logInAndTapAClass() {
        // The person had chosen the weekly view earlier, so this week's classes show whatever the day.
        Prefs.setValueTypeUpdateSchedule(2);
        device = Device.start();
        device.logIn("student");
        device.tap("CS 414");
    }

    @After
    public void tearDown() {
        device.stop();
    }

    @Test
    public void aComponentOfTheClassRoomIsReported() {
        // The room label here has no floor part, unlike the label of a room picked from a
        // building's list.
        assertTrue(device.screen().contains("A2 - 254 Nguyễn Văn Linh"));
        device.tap("Máy Lạnh");
        device.row("lvComponent", 2);
        device.type("etDescription", "Máy lạnh không mát");
        device.back();
        device.tap("btnSend");

        assertEquals(device.app.getString(R.string.report_issues), device.toast());
        // After the send the schedule list is shown again.
        assertNotNull(device.view("listViewSchedule"));
        JSONObject issue = device.server.issue("6");
        assertEquals("1002", issue.optString("FACILITY_ID"));
        assertEquals("3", issue.optString("FACILITY_COMPONENT_TYPE_ID_1"));
        assertEquals("Máy lạnh không mát", issue.optString("FACILITY_COMPONENT_ISSUE_REPORT_1"));
    }

    @Test
    public void backLeavesTheDetailThenTheReport() {
        device.row("lvComponent", 0);
        device.back();
        assertTrue(device.screen().contains(device.app.getString(R.string.btn_send_report)));
        device.back();
        assertNotNull(device.view("listViewSchedule"));
        // Back on the form returns to the schedule without offering to exit.
        assertNull(device.shownDialog());
    }

    @Test
    public void backOnTheScheduleLeftFromTheDetailResetsTheReportBeforeOfferingToExit() {
        device.row("lvComponent", 0);
        // The schedule is reached through the menu while the detail is still open, so the report
        // is never left by Back.
        device.menu("nav_schedule");
        device.back();
        assertNull(device.shownDialog());
        device.back();
        // Only the second Back offers to exit; the first one is spent resetting the report.
        assertTrue(device.screen().contains(device.app.getString(R.string.exit_mes)));
    }
}

/*
 * Drives the app through Device, which taps views named by id or by shown text, and checks the
 * issues the campus service ends up holding rather than the screens alone. Each test starts a
 * fresh device with the student logged in and stops it afterwards. The service starts with five
 * issues, as the edit test's count shows, so a first new report is read back as issue 6. Issues
 * come back as flat JSON whose component fields are numbered slots _1 to _5, and optString gives
 * "" both for an empty value and for a missing key.
 */
package com.weltaza.schedulefir.fragment;

import android.widget.ListView;

import com.weltaza.fir.R;
import com.weltaza.schedulefir.Device;
import com.weltaza.schedulefir.activities.MainActivity;
import com.weltaza.schedulefir.sqlite.FacilityIssueDatabase;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * Reporting a classroom issue: from the drawer, from a room search, and editing one from history,
 * against the campus service stand-in. A tall phone shows all eight components of a classroom.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h800dp")
public class ReportClassCroomIssueFragmentTest {
    private Device device;

    @Before
    public void logIn() {
        device = Device.start();
        device.logIn("student");
    }

    @After
    public void tearDown() {
        device.stop();
    }

    @Test
    public void newReportWithTwoComponentsReachesTheServerWithItsPhoto() {
        device.menu("nav_report_classcroom_issue");
        device.tap("254 Nguyễn Văn Linh");
        device.tap("A2");
        device.tap("Máy Chiếu");
        device.tap("Quạt");
        // lvComponent lists every component in a fixed order, not only the checked ones, so here
        // row 0 is Máy Chiếu and row 1 Quạt; the schedule test relies on the same order, with Máy
        // Lạnh at row 2.
        device.row("lvComponent", 0);
        device.type("etDescription", "Không lên hình");
        device.tap("btnCamera");
        device.camera();
        // Back leaves the detail for the form and must keep the description and photo typed for
        // row 0, as the slot 1 assertions check.
        device.back();
        device.row("lvComponent", 1);
        device.type("etDescription", "Quạt kêu to");
        // btnDone closes the second detail instead of Back; its text must be kept just the same,
        // as slot 2 shows.
        device.tap("btnDone");
        device.tap("btnSend");

        assertEquals(device.app.getString(R.string.report_issues), device.toast());
        // After a successful send the form resets to the building chooser.
        assertTrue(device.screen().contains(device.app.getString(R.string.report_choose_building)));
        JSONObject issue = device.server.issue("6");
        assertEquals("1002", issue.optString("FACILITY_ID"));
        assertEquals("2321110001", issue.optString("STUDENT_ID_NUMBER"));
        assertEquals("Chưa Xử Lý", issue.optString("FACILITY_ISSUE_STATUS"));
        assertEquals("1", issue.optString("FACILITY_COMPONENT_TYPE_ID_1"));
        assertEquals("Không lên hình", issue.optString("FACILITY_COMPONENT_ISSUE_REPORT_1"));
        assertEquals("Chưa Xử Lý", issue.optString("FACILITY_COMPONENT_ISSUE_STATUS_1"));
        // The picture field holds a name the service can resolve to a stored photo; slot 2 had no
        // photo, so its picture is "".
        assertNotNull(device.server.photo(issue.optString("FACILITY_COMPONENT_ISSUE_PICTURE_1")));
        assertEquals("2", issue.optString("FACILITY_COMPONENT_TYPE_ID_2"));
        assertEquals("Quạt kêu to", issue.optString("FACILITY_COMPONENT_ISSUE_REPORT_2"));
        assertEquals("", issue.optString("FACILITY_COMPONENT_ISSUE_PICTURE_2"));
        // Only two components were checked, so slot 3 is absent or empty.
        assertEquals("", issue.optString("FACILITY_COMPONENT_TYPE_ID_3"));
    }

    @Test
    public void aSearchedRoomIsReportedOn() {
        device.menu("nav_report_classcroom_issue");
        device.menu("action_search");
        device.type("search_src_text", "A10");
        device.row("lv_search", 0);
        // A search result opens the room directly, skipping the building and room lists; A10 is
        // facility 1003, as the sent FACILITY_ID shows.
        assertTrue(device.screen().contains("A10 - Tầng 1, 254 Nguyễn Văn Linh"));

        device.tap("Máy Lạnh");
        device.tap("btnSend");

        JSONObject issue = device.server.issue("6");
        assertEquals("1003", issue.optString("FACILITY_ID"));
        assertEquals("3", issue.optString("FACILITY_COMPONENT_TYPE_ID_1"));
    }

    @Test
    public void anEditedIssueIsUpdatedAndKeepsTheHandlingOfTheComponentsLeftInTheirSlots() {
        device.menu("nav_report_history");
        ListView history = (ListView) device.view("listView");
        // The history is newest first: issues 5, 3 and 1.
        FacilityIssueDatabase reported = (FacilityIssueDatabase) history.getAdapter().getItem(2);
        assertEquals("1", reported.getIssueId());
        // ListView holds child views only for visible rows, so adapter position 2 becomes child
        // index 2 minus the first visible position.
        history.getChildAt(2 - history.getFirstVisiblePosition()).findViewById(R.id.btn_edit_issue).performClick();
        device.waitIdle();
        // checkIsUpdate is true while the form edits an existing issue, and false again once the
        // update is sent, as the last assertion checks.
        assertTrue(((MainActivity) device.activity()).reportClassCroomIssueFragment.checkIsUpdate());
        String screen = device.screen();
        assertTrue(screen, screen.contains("A2 - Tầng 1, 254 Nguyễn Văn Linh") && screen.contains("Máy chiếu không lên hình"));

        device.row("lvComponent", 0);
        device.type("etDescription", "Máy chiếu lại không lên hình");
        device.back();
        device.tap("Quạt");
        device.tap("Đèn");
        device.tap("btnSend");

        // Still five issues: an edit updates issue 1 in place instead of adding one, and keeps its
        // first report time.
        assertEquals(5, device.server.issues().size());
        JSONObject issue = device.server.issue("1");
        assertEquals(reported.getIssueReportDatetime(), issue.optString("FACILITY_ISSUE_REPORT_DATETIME"));
        // It was handled; the new component makes it unhandled again.
        assertEquals("Đã Xử Lý", reported.getIssueStatus());
        assertEquals("Chưa Xử Lý", issue.optString("FACILITY_ISSUE_STATUS"));
        assertEquals("Máy chiếu lại không lên hình", issue.optString("FACILITY_COMPONENT_ISSUE_REPORT_1"));
        // Slot 1 was only re-described, so its handled status, resolver and photo name must stay
        // as they were.
        assertEquals("Đã Xử Lý", issue.optString("FACILITY_COMPONENT_ISSUE_STATUS_1"));
        assertEquals("GV002", issue.optString("FACILITY_ISSUE_RESOLVER_ID_NUMBER_1"));
        assertEquals("FIR_1.png", issue.optString("FACILITY_COMPONENT_ISSUE_PICTURE_1"));
        // Quạt left slot 2 and Đèn took it, as a new component.
        assertEquals("4", issue.optString("FACILITY_COMPONENT_TYPE_ID_2"));
        assertEquals("Chưa Xử Lý", issue.optString("FACILITY_COMPONENT_ISSUE_STATUS_2"));
        assertEquals("", issue.optString("FACILITY_ISSUE_RESOLVER_ID_NUMBER_2"));
        assertFalse(((MainActivity) device.activity()).reportClassCroomIssueFragment.checkIsUpdate());
    }

    @Test
    public void atMostFiveComponentsAreCheckedAndAFreedSlotIsTakenAgain() {
        device.menu("nav_report_classcroom_issue");
        device.tap("254 Nguyễn Văn Linh");
        device.tap("A1");
        device.tap("btnSend");
        // Sending with no component checked is refused with a toast; the count of six at the end
        // confirms that only one issue was ever added.
        assertEquals(device.app.getString(R.string.msg_choose_component), device.toast());

        for (String component : new String[]{"Máy Chiếu", "Quạt", "Máy Lạnh", "Đèn", "Bàn Ghế", "Bảng"}) {
            device.tap(component);
        }
        // The sixth tap, on Bảng, is refused because five are already checked.
        assertEquals(device.app.getString(R.string.msg_at_most_five_components), device.toast());
        device.tap("Quạt");
        device.tap("Bảng");
        device.tap("btnSend");

        assertEquals(6, device.server.issues().size());
        JSONObject issue = device.server.issue("6");
        // Worked through: Máy Chiếu 1, Quạt 2, Máy Lạnh 3, Đèn 4, Bàn Ghế 5; unchecking Quạt frees
        // slot 2, so Bảng, type 6, takes slot 2 rather than going last.
        String[] slots = {"1", "6", "3", "4", "5"};
        for (int n = 1; n <= 5; n++) {
            assertEquals(slots[n - 1], issue.optString("FACILITY_COMPONENT_TYPE_ID_" + n));
        }
    }

    @Test
    public void aReportTheServerCannotTakeStaysOnTheForm() {
        device.menu("nav_report_classcroom_issue");
        device.tap("254 Nguyễn Văn Linh");
        device.tap("A2");
        device.tap("Máy Chiếu");
        // The service stops after the form is filled, so only the send itself fails.
        device.server.stop();
        device.tap("btnSend");

        assertEquals(device.app.getString(R.string.alert_connection_timeout), device.toast());
        // The form keeps the room instead of resetting to the building chooser, as it does after a
        // send that succeeds.
        assertTrue(device.screen().contains("A2 - Tầng 1, 254 Nguyễn Văn Linh"));
    }

    @Test
    public void settingsOpenWhileARoomsComponentsAreShown() {
        // Settings re-localises every tagged view of the window, the component rows among them.
        device.menu("nav_report_classcroom_issue");
        device.tap("254 Nguyễn Văn Linh");
        device.tap("A2");
        device.menu("nav_setting");
        // The title only proves that the settings page opened; the point is that re-localising the
        // component rows does not fail.
        assertEquals(device.app.getString(R.string.nav_setting), device.activity().getTitle());
    }

    @Test
    public void backFromARoomGoesToItsBuildingsRooms() {
        device.menu("nav_report_classcroom_issue");
        device.menu("action_search");
        device.type("search_src_text", "A101");
        device.row("lv_search", 0);
        // A101 belongs to another building, so Back must lead to that building's rooms, not to the
        // building of earlier tests.
        device.back();

        String screen = device.screen();
        assertTrue(screen, screen.contains("Hòa Khánh Nam - Tòa Nhà A") && screen.contains("A102") && screen.contains("A201"));
        device.back();
        assertTrue(device.screen().contains(device.app.getString(R.string.report_choose_building)));
    }
}

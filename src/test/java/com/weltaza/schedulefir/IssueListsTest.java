/*
 * Drives the app through the Device helper as a student and as an admin to check the report
 * history, deleting an issue, the admin's all-issue list with its status, campus and date filters,
 * and the search. Each test logs in through logIn, which starts a device only if the test has not
 * started one, then opens a drawer item. It reads the shown list with shown, which maps each
 * adapter row to its issue id. setUp clears the filter fields before each test, and tearDown stops
 * the device, so every test must start one.
 */
package com.weltaza.schedulefir;

import android.widget.ListView;
import android.widget.TextView;

import com.weltaza.schedulefir.fragment.AllIssueFragment;
import com.weltaza.schedulefir.sqlite.FacilityIssueDatabase;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * Report history, deleting a report, the all-issue list with its filters, and the issue search,
 * against the campus service stand-in (seeded issues 1-5, each a day later than the one before).
 */
@RunWith(RobolectricTestRunner.class)
public class IssueListsTest {
    /**
     * Set by logIn or directly by a test, and stopped by tearDown, which relies on it being set.
     */
    private Device device;

    @Before
    public void setUp() {
        // The chosen filters are static: a new process starts with none.
        AllIssueFragment.isStatus = "";
        AllIssueFragment.isCampus = "";
    }

    @After
    public void tearDown() {
        device.stop();
    }

    @Test
    public void studentsHistoryListsTheirIssuesNewestFirst() throws Exception {
        logIn("student");
        device.menu("nav_report_history");

        // The student's history holds only issues 5, 3 and 1, with the latest report on top;
        // issues 2 and 4 do not appear in it.
        assertEquals(Arrays.asList("5", "3", "1"), shown("listView"));
        String screen = device.screen();
        // The expected text takes the report time from the server's stored issue rather than
        // computing it, so the check holds whatever day the issues were seeded on.
        assertTrue(screen, screen.contains("Phòng Máy Tính A102\nHòa Khánh Nam - Tòa Nhà A\n"
                + device.server.issue("5").getString("FACILITY_ISSUE_REPORT_DATETIME") + "\nChưa Xử Lý\nEdit\nDelete\n"));
    }

    @Test
    public void deleteAsksFirstThenRemovesTheRowAndTheServersIssue() {
        logIn("student");
        device.menu("nav_report_history");

        // Issue 5 is the top row; the assertions after the Yes answer show that this tap acts on
        // it.
        device.tap("btn_delete_issue");
        // Answering No must leave both the list and the server's issue unchanged.
        device.dialogButton("No");
        assertEquals(Arrays.asList("5", "3", "1"), shown("listView"));
        assertNotNull(device.server.issue("5"));

        device.tap("btn_delete_issue");
        device.dialogButton("Yes");
        // After Yes, issue 5 is gone from the adapter and from the server.
        assertEquals(Arrays.asList("3", "1"), shown("listView"));
        assertNull(device.server.issue("5"));
    }

    @Test
    public void adminSeesEveryIssueNewestFirstAndNarrowsItByStatusAndCampus() {
        logIn("admin1");
        device.menu("nav_all_issue");
        assertEquals(Arrays.asList("5", "4", "3", "2", "1"), shown("lvNotification"));

        device.tap("ll_status_issue");
        // Of the five issues, only 5 and 3 carry this status.
        device.choose("Chưa Xử Lý");
        assertEquals(Arrays.asList("5", "3"), shown("lvNotification"));
        // The campus is the top of the room's facility tree: room 1008 is on campus 2.
        device.tap("ll_status_campus");
        device.choose("03 Quang Trung");
        // The filters combine: of the issues with that status, only issue 3 is on this campus.
        assertEquals(Arrays.asList("3"), shown("lvNotification"));

        device.tap("ll_status_issue");
        // All five come back although a campus is still chosen, so this choice clears the campus
        // filter as well.
        device.choose("Tất Cả");
        assertEquals(Arrays.asList("5", "4", "3", "2", "1"), shown("lvNotification"));
    }

    @Test
    public void aDateRangeNarrowsTheListAndAChangedStartKeepsTheEndLabel() {
        logIn("admin1");
        device.menu("nav_all_issue");
        LocalDate today = LocalDate.now();

        // Issues are a day apart with 5 the newest, so a range from a week back through today
        // catches 5, 4 and 3.
        pick("tv_date_picker_start", today.minusDays(7));
        pick("tv_date_picker_end", today);
        assertEquals(Arrays.asList("5", "4", "3"), shown("lvNotification"));

        // Moving only the start to four days back drops issue 3 while the end stays today.
        pick("tv_date_picker_start", today.minusDays(4));
        assertEquals(Arrays.asList("5", "4"), shown("lvNotification"));
        // Both labels show day/month with no padding or year, as label builds them.
        assertEquals(label(today.minusDays(4)), ((TextView) device.view("tv_date_picker_start")).getText().toString());
        assertEquals(label(today), ((TextView) device.view("tv_date_picker_end")).getText().toString());
    }

    @Test
    public void aRangeWithNoIssuesEmptiesTheListAndALaterRangeFillsItAgain() {
        logIn("admin1");
        device.menu("nav_all_issue");
        LocalDate today = LocalDate.now();

        pick("tv_date_picker_start", today.minusDays(16));
        pick("tv_date_picker_end", today.minusDays(14));
        // The empty range still leaves an adapter in place, holding no rows, which shown requires.
        assertEquals(new ArrayList<String>(), shown("lvNotification"));
        assertEquals(device.app.getString(com.weltaza.fir.R.string.msg_empty_data), device.toast());

        // Only the start changes, so the list that arrives goes to the adapter already shown.
        pick("tv_date_picker_start", today.minusDays(21));
        // Moving the start to three weeks back, with the end still two weeks back, reaches issue 1
        // alone.
        assertEquals(Arrays.asList("1"), shown("lvNotification"));
    }

    @Test
    public void searchOpensTheChosenIssueWithItsDetail() throws Exception {
        device = Device.start();
        // A teacher reports room A2 again today from another phone: issue 6, newer than issue 1.
        device.post("csvc_insupdFacilityIssue", "{\"FACILITY_ISSUE_ID\":\"0\",\"FACILITY_ID\":\"1002\",\"INSTRUCTOR_ID_NUMBER\":\"GV004\","
                + "\"FACILITY_ISSUE_STATUS\":\"Chưa Xử Lý\",\"FACILITY_COMPONENT_TYPE_ID_1\":\"3\","
                + "\"FACILITY_COMPONENT_ISSUE_REPORT_1\":\"Máy lạnh không mát\",\"FACILITY_COMPONENT_ISSUE_STATUS_1\":\"Chưa Xử Lý\"}");
        // The report is posted before logging in, so issue 6 already exists when the admin's list
        // loads.
        logIn("admin1");
        device.menu("nav_all_issue");

        device.menu("action_search");
        // Typing lower-case a2 still finds room A2, so issues 6 and 1 show, the newer first.
        device.type("search_src_text", "a2");
        assertEquals(Arrays.asList("6", "1"), shown("lv_search"));
        // Tapping the top row opens issue 6's detail screen.
        device.row("lv_search", 0);

        assertEquals("Phòng Học A2", ((TextView) device.view("tvFacilityReported")).getText().toString());
        String reported = device.server.issue("6").getString("FACILITY_ISSUE_REPORT_DATETIME");
        String screen = device.screen();
        // The count of 1 matches the single component reported in the posted body.
        assertTrue(screen, screen.contains(reported) && screen.contains("Number of issues: 1"));
    }

    private void logIn(String user) {
        // A device the test already started is reused, so the report the search test posted stays
        // in place.
        if (device == null) {
            device = Device.start();
        }
        device.logIn(user);
    }

    /** The issue ids of the rows the list shows, top to bottom. */
    private List<String> shown(String listIdName) {
        ListView list = (ListView) device.view(listIdName);
        // Fails with the list's id name when no adapter is set, instead of throwing on getCount.
        assertNotNull(listIdName + " shows no adapter", list.getAdapter());
        List<String> ids = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Each item is cast to FacilityIssueDatabase; an adapter holding another type throws
            // ClassCastException here.
            ids.add(((FacilityIssueDatabase) list.getAdapter().getItem(i)).getIssueId());
        }
        return ids;
    }

    private void pick(String labelIdName, LocalDate day) {
        device.tap(labelIdName);
        // LocalDate months run 1 to 12 and are passed to pickDate unchanged.
        device.pickDate(day.getYear(), day.getMonthValue(), day.getDayOfMonth());
    }

    /** A picked day as the date labels show it. */
    private static String label(LocalDate day) {
        // For example, day 4 of month 3 gives 4/3.
        return day.getDayOfMonth() + "/" + day.getMonthValue();
    }
}

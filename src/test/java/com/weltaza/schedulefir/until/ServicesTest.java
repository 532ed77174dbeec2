/*
 * Runs the offline path: with the network off from the start of each test, a send keeps the report
 * on the phone in FacilityIssueDatabase. Turning the network on is then expected to send the kept
 * reports to the service and to clear the ones it took. Reports are made through the same form as
 * in the fragment tests, on room A2.
 */
package com.weltaza.schedulefir.until;

import com.weltaza.fir.R;
import com.weltaza.schedulefir.Device;
import com.weltaza.schedulefir.helper.ReportSender;
import com.weltaza.schedulefir.sqlite.FacilityIssueDatabase;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

/** Reports made offline are kept and sent when the connection returns. */
@RunWith(RobolectricTestRunner.class)
public class ServicesTest {
    private Device device;

    @Before
    public void logInAndGoOffline() {
        device = Device.start();
        device.logIn("student");
        device.network(false);
    }

    @After
    public void tearDown() {
        device.stop();
    }

    private void reportOnA2(String component, boolean photo) {
        device.menu("nav_report_classcroom_issue");
        device.tap("254 Nguyễn Văn Linh");
        device.tap("A2");
        device.tap(component);
        if (photo) {
            // Row 0 is Máy Chiếu's detail, the component passed whenever a photo is asked for.
            device.row("lvComponent", 0);
            device.tap("btnCamera");
            device.camera();
            device.back();
        }
        device.tap("btnSend");
    }

    @Test
    public void aReportMadeOfflineIsSentWithItsPhotoWhenTheConnectionReturns() {
        reportOnA2("Máy Chiếu", true);
        assertEquals(device.app.getString(R.string.msg_report_kept), device.toast());
        // Still five issues: nothing reached the service while offline.
        assertEquals(5, device.server.issues().size());

        // Turning the network on is the only trigger here; no further tap sends anything.
        device.network(true);

        JSONObject issue = device.server.issue("6");
        assertEquals("1002", issue.optString("FACILITY_ID"));
        assertEquals("1", issue.optString("FACILITY_COMPONENT_TYPE_ID_1"));
        assertNotNull(device.server.photo(issue.optString("FACILITY_COMPONENT_ISSUE_PICTURE_1")));
        // The kept table is empty once the service has taken the report.
        assertEquals(0, FacilityIssueDatabase.getAll(device.app).size());
    }

    @Test
    public void aReportTheServerDidNotTakeStaysKeptAndTheOthersAreSentOnce() {
        reportOnA2("Quạt", false);
        // A second new report, whose photo the server refuses: its upload is empty.
        FacilityIssueDatabase kept = FacilityIssueDatabase.getAll(device.app).get(0);
        String[] head = ReportSender.head(kept);
        head[0] = "0";
        String[][] slots = ReportSender.slots(kept);
        slots[0][ReportSender.PICTURE] = ReportSender.PENDING_PHOTO;
        // issue rebuilds a report from the edited head and slots, and keep stores it as a second
        // kept row beside the untouched Quạt row.
        ReportSender.keep(ReportSender.issue(head, slots));
        reportOnA2("Đèn", false);

        device.network(true);
        // Quạt and Đèn go out as issues 6 and 7; the refused copy takes no id between them.
        assertEquals("2", device.server.issue("6").optString("FACILITY_COMPONENT_TYPE_ID_1"));
        assertEquals("4", device.server.issue("7").optString("FACILITY_COMPONENT_TYPE_ID_1"));
        // Turning the network off and on again sends nothing twice: the total stays at seven and
        // only the refused copy remains kept, its photo still pending.
        device.network(false);
        device.network(true);

        assertEquals(7, device.server.issues().size());
        assertEquals(1, FacilityIssueDatabase.getAll(device.app).size());
        assertEquals(ReportSender.PENDING_PHOTO, FacilityIssueDatabase.getAll(device.app).get(0).getImage1());
    }
}

/*
 * Robolectric tests that drive an admin's view of one issue through a Device helper. Each test
 * gets a freshly started device after the static filters are reset. Most tests log in as admin1,
 * open a row of the all-issue list, act on the screen, then check rendered text, image pixels, a
 * saved file or the issue JSON the server holds. Photos are compared by decoding the server's
 * base64 PNG and calling Bitmap.sameAs on what an ImageView or saved file holds, and one test
 * feeds a reply straight to ParserHelper.
 */
package com.weltaza.schedulefir;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.util.Base64;
import android.view.View;
import android.widget.TextView;
import android.widget.ImageView;
import android.widget.ListView;

import com.weltaza.fir.R;
import com.weltaza.schedulefir.activities.ViewPhotoActivity;
import com.weltaza.schedulefir.fragment.AllIssueFragment;
import com.weltaza.schedulefir.helper.ParserHelper;
import com.weltaza.schedulefir.model.Response;
import com.weltaza.schedulefir.model.Student;
import com.weltaza.schedulefir.sqlite.FacilityIssueDatabase;
import com.weltaza.schedulefir.until.Constants;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.nio.file.Files;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * One issue's detail as an admin sees it on the all-issue page (newest first: rows 0-4 are the
 * seeded issues 5-1): its components, the reporter, changing a component, the reporter list with
 * saving a photo, and a photo full screen. Real pixels, so photos can be compared.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class IssueDetailTest {
    /**
     * Created in setUp and stopped in tearDown, so screen state and server changes made by one
     * test do not reach the next; tests reach stored issues and photos through its server field.
     */
    private Device device;

    @Before
    public void setUp() {
        // The chosen filters are static: a new process starts with none.
        AllIssueFragment.isStatus = "";
        AllIssueFragment.isCampus = "";
        // The reset comes first so the app started here sees no filter and lists all issues.
        device = Device.start();
    }

    @After
    public void tearDown() {
        device.stop();
    }

    @Test
    public void theDetailShowsTheComponentsTheirStatusesTheReporterAndThePhoto() throws Exception {
        // Row 4 is the oldest row, issue 1, whose reporter and two handled components are checked
        // below.
        openIssue(4);

        String screen = device.screen();
        // The rendered text is the assertion message so a failure shows what was on screen; the
        // newline-joined run checks that the labels appear together and in this order.
        assertTrue(screen, screen.contains("Reported by: Hoàng Minh Khoa\nNumber of issues: 2\n"));
        assertTrue(screen, screen.contains("Máy Chiếu\nMáy chiếu không lên hình\nĐã Xử Lý\nQuạt\nQuạt trần kêu to\nĐã Xử Lý\n"));
        // Slot 1 has FIR_1.png, slot 2 no photo.
        ListView rows = (ListView) device.view("lvIssueDetail");
        // getChildAt only reaches rows that have been laid out, so both slots must be visible on
        // the detail list.
        assertTrue(shows(rows.getChildAt(0).findViewById(R.id.iv_component_photo), "FIR_1.png"));
        assertEquals(View.GONE, rows.getChildAt(1).findViewById(R.id.iv_component_photo).getVisibility());
    }

    @Test
    public void changingAStatusWithANoteAndAHandlerChangesThatSlotAloneOnTheServer() throws Exception {
        // Snapshot taken before any change so the whole issue can be diffed afterwards; row 3
        // below is issue 2.
        JSONObject before = device.server.issue("2");
        openIssue(3);

        // Issue 2's slot 2 (Máy Lạnh) is the one not yet handled.
        device.tap("Chưa Xử Lý");
        device.tap("llStatus");
        device.choose("Đang Xử Lý");
        device.type("etNote", "Đã gọi thợ sửa máy lạnh");
        // Typing only filters the suggestions; choosing one sets the handler, which is stored on
        // the server as GV005.
        device.type("attNguoixuly", "Võ");
        device.choose("Võ Đức Nam");
        device.tap("tvUpdate");

        JSONObject after = device.server.issue("2");
        assertEquals("Đang Xử Lý", after.getString("FACILITY_COMPONENT_ISSUE_STATUS_2"));
        assertEquals("Đã gọi thợ sửa máy lạnh", after.getString("FACILITY_ISSUE_RESOLVERS_NOTE_2"));
        assertEquals("GV005", after.getString("FACILITY_ISSUE_RESOLVER_ID_NUMBER_2"));
        // Only the date prefix is checked because the time of day differs per run;
        // LocalDate.toString gives yyyy-MM-dd.
        assertTrue(after.getString("FACILITY_ISSUE_RESOLVED_DATETIME_2"), after.getString("FACILITY_ISSUE_RESOLVED_DATETIME_2")
                .startsWith(LocalDate.now().toString()));
        // These four keys are what an update of slot 2 may change; removing them from both
        // snapshots lets the remaining JSON be compared as one string.
        for (String key : new String[]{"FACILITY_COMPONENT_ISSUE_STATUS_2", "FACILITY_ISSUE_RESOLVERS_NOTE_2",
                "FACILITY_ISSUE_RESOLVER_ID_NUMBER_2", "FACILITY_ISSUE_RESOLVED_DATETIME_2"}) {
            before.remove(key);
            after.remove(key);
        }
        // Everything else, the component type ids and the other slots' resolvers and datetimes
        // too, stays as it was.
        assertEquals(before.toString(), after.toString());
        // The detail is loaded again.
        String screen = device.screen();
        assertTrue(screen, screen.contains("Máy Lạnh\nMáy lạnh chảy nước\nĐang Xử Lý\n"));

        // With no handler chosen, slot 1 keeps its own: the dialog shows it and the update sends it.
        device.tap("Đang Xử Lý");
        // The dialog opens prefilled with the handler already stored for the slot.
        assertEquals("Lê Minh Tuấn", ((TextView) device.view("attNguoixuly")).getText().toString());
        device.tap("llStatus");
        device.choose("Đã Xử Lý");
        device.tap("tvUpdate");
        // The stored resolver id and component type of slot 1 must survive an update that sends no
        // new handler.
        assertEquals("GV003", device.server.issue("2").getString("FACILITY_ISSUE_RESOLVER_ID_NUMBER_1"));
        assertEquals("7", device.server.issue("2").getString("FACILITY_COMPONENT_TYPE_ID_1"));
    }

    @Test
    public void anIssueHandledUnderAStatusFilterLeavesTheFilteredList() {
        // This test uses a status filter instead of openIssue.
        device.logIn("admin1");
        device.menu("nav_all_issue");
        device.tap("ll_status_issue");
        device.choose("Chưa Xử Lý");
        // Filtering on not handled leaves issues 5 and 3, so row 1 below is issue 3.
        assertEquals(Arrays.asList("5", "3"), shownIssues());

        device.row("lvNotification", 1);
        device.tap("tv_component_status");
        device.tap("llStatus");
        device.choose("Đã Xử Lý");
        device.type("attNguoixuly", "Lê");
        device.choose("Lê Minh Tuấn");
        device.tap("tvUpdate");
        // Going back reloads the list under the filter that is still chosen.
        device.back();

        // Handling the only open component changes the issue's overall status on the server, which
        // drops it from the filtered list.
        assertEquals("Đã Xử Lý", device.server.issue("3").optString("FACILITY_ISSUE_STATUS"));
        assertEquals(Arrays.asList("5"), shownIssues());
        device.tap("ll_status_issue");
        // Choosing all clears the filter and brings back all five seeded issues.
        device.choose("Tất Cả");
        assertEquals(Arrays.asList("5", "4", "3", "2", "1"), shownIssues());
    }

    @Test
    public void theReporterListShowsTheReporterAndSavingThePhotoWritesAPng() throws Exception {
        openIssue(4);

        device.tap("Máy Chiếu");
        String screen = device.screen();
        // The expected datetime is read from the server rather than written here, so the check
        // matches whatever it stored.
        String reported = device.server.issue("1").getString("FACILITY_ISSUE_REPORT_DATETIME");
        assertTrue(screen, screen.contains("Reporters\nReported by: 2321110001\nReported on: " + reported
                + "\nMáy chiếu không lên hình\nSave photo\n"));

        device.tap("btn_save_photo");
        device.allow();

        assertNull(device.shownDialog());
        // The PNG is expected under mFIR in the public Downloads folder; exactly one file means
        // one save wrote one image.
        File[] saved = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "mFIR").listFiles();
        assertEquals(1, saved.length);
        assertTrue(saved[0].getName(), saved[0].getName().endsWith(".png"));
        byte[] png = Files.readAllBytes(saved[0].toPath());
        // The saved bytes are decoded and compared pixel by pixel with the server's photo, so
        // content is checked, not just the name.
        assertTrue(BitmapFactory.decodeByteArray(png, 0, png.length).sameAs(photo("FIR_1.png")));
    }

    @Test
    public void aPhotoTheServerLacksLeavesTheRowWithoutAPhotoAndATeachersReportShowsTheirNumber() throws Exception {
        // A teacher's report from another phone names a photo the service does not have: issue 6.
        device.post("csvc_insupdFacilityIssue", "{\"FACILITY_ISSUE_ID\":\"0\",\"FACILITY_ID\":\"1003\",\"INSTRUCTOR_ID_NUMBER\":\"GV004\","
                + "\"FACILITY_ISSUE_STATUS\":\"Chưa Xử Lý\",\"FACILITY_COMPONENT_TYPE_ID_1\":\"6\","
                + "\"FACILITY_COMPONENT_ISSUE_REPORT_1\":\"Bảng bị mờ\",\"FACILITY_COMPONENT_ISSUE_STATUS_1\":\"Chưa Xử Lý\","
                + "\"FACILITY_COMPONENT_ISSUE_PICTURE_1\":\"FIR_9.png\"}");
        // The posted report becomes the newest issue, so it is row 0.
        openIssue(0);

        // findViewById on the list returns the first matching row's image, here the only slot.
        assertEquals(View.GONE, device.view("lvIssueDetail").findViewById(R.id.iv_component_photo).getVisibility());
        device.tap("Bảng");
        String screen = device.screen();
        assertTrue(screen, screen.contains("Reporters\nReported by: GV004\n"));
        // Without a photo the reporter list offers no save button.
        assertTrue(screen, !screen.contains("Save photo"));
    }

    @Test
    public void anIssueOnARoomThePhoneDoesNotHoldOpensWithTheNamesItHas() throws Exception {
        // A room added on the service after the phone downloaded its rooms: issue 6.
        device.post("csvc_insupdFacilityIssue", "{\"FACILITY_ISSUE_ID\":\"0\",\"FACILITY_ID\":\"1099\",\"FACILITY_NAME\":\"B5\","
                + "\"INSTRUCTOR_ID_NUMBER\":\"GV004\",\"FACILITY_ISSUE_STATUS\":\"Chưa Xử Lý\",\"FACILITY_COMPONENT_TYPE_ID_1\":\"6\","
                + "\"FACILITY_COMPONENT_ISSUE_REPORT_1\":\"Bảng bị mờ\",\"FACILITY_COMPONENT_ISSUE_STATUS_1\":\"Chưa Xử Lý\"}");
        // Row 0 is the issue just posted for room 1099.
        openIssue(0);

        String screen = device.screen();
        // The room name B5 comes from the issue itself, since the phone's room list has no 1099.
        assertTrue(screen, screen.contains("All issues\nB5\nB5\nReported by: Phạm Thị Thu Hà\n"));
        assertTrue(screen, screen.contains("Bảng\nBảng bị mờ\nChưa Xử Lý\n"));
    }

    @Test
    public void aStudentReplyWithTheNamesAloneStillNamesTheReporter() {
        // The reply carries only the id and three name parts; getFullName joins them with spaces
        // into the expected name.
        Response reply = (Response) new ParserHelper().parserData(device.app, "{\"Table\":[{\"STUDENT_ID_NUMBER\":\"2321110001\","
                + "\"CURRENT_LAST_NAME\":\"Hoàng\",\"CURRENT_MIDDLE_NAME\":\"Minh\",\"CURRENT_FIRST_NAME\":\"Khoa\"}]}", Constants.ID_API_GET_LIST_STUDENTS);
        assertEquals("Hoàng Minh Khoa", ((Student) ((List<?>) reply.getData()).get(0)).getFullName());
    }

    @Test
    public void tappingAPhotoShowsItFullScreen() throws Exception {
        // Row 2 is issue 3, whose slot shows FIR_2.png.
        openIssue(2);

        device.tap("iv_component_photo");

        assertTrue(device.activity() instanceof ViewPhotoActivity);
        assertTrue(shows(device.view("iv_photo_full"), "FIR_2.png"));
        device.back();
        // Back returns to the detail, still showing issue 3's component report.
        assertTrue(device.screen(), device.screen().contains("Ba ghế bị gãy chân"));
    }

    /** Logs in as admin1 and taps row n of the all-issue list. */
    private void openIssue(int row) {
        device.logIn("admin1");
        device.menu("nav_all_issue");
        device.row("lvNotification", row);
    }

    private boolean shows(View imageView, String photoName) {
        ImageView image = (ImageView) imageView;
        // isShown also requires every ancestor to be visible; the cast assumes the image was set
        // as a BitmapDrawable.
        return image.isShown() && ((BitmapDrawable) image.getDrawable()).getBitmap().sameAs(photo(photoName));
    }

    /** The server's photo, decoded. */
    private Bitmap photo(String name) {
        // The server hands photos out as base64 text, decoded here to PNG bytes and then to a
        // Bitmap.
        byte[] png = Base64.decode(device.server.photo(name), Base64.DEFAULT);
        return BitmapFactory.decodeByteArray(png, 0, png.length);
    }

    private List<String> shownIssues() {
        ListView list = (ListView) device.view("lvNotification");
        List<String> ids = new ArrayList<>();
        // Reading the adapter rather than child views counts rows scrolled off screen too; each
        // item is a FacilityIssueDatabase whose issue id is collected in list order.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            ids.add(((FacilityIssueDatabase) list.getAdapter().getItem(i)).getIssueId());
        }
        return ids;
    }
}

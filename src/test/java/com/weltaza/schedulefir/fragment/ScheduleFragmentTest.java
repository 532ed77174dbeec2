/*
 * Checks the schedule list against the stored lessons by reading the list's adapter and turning
 * each class's start Date into a local day, so the assertions compare days rather than screen
 * text. No @Before is used: each test sets any saved preference first and then logs in itself. The
 * stored schedule is expected to hold 36 lessons, four of them in the current week.
 */
package com.weltaza.schedulefir.fragment;

import android.widget.ListAdapter;
import android.widget.ListView;

import com.weltaza.fir.R;
import com.weltaza.schedulefir.Device;
import com.weltaza.schedulefir.helper.Prefs;
import com.weltaza.schedulefir.model.Schedule.Schedule;
import com.weltaza.schedulefir.sqlite.Schedule.ScheduleDatabase;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.YearMonth;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The schedule page: its views, swiping, a picked day and the refresh. */
@RunWith(RobolectricTestRunner.class)
public class ScheduleFragmentTest {
    private Device device;

    @After
    public void tearDown() {
        device.stop();
    }

    @Test
    public void scheduleShowsByWeekMonthAndTermSwipesAndShowsAPickedDay() {
        // with(DayOfWeek.MONDAY) stays within the ISO week, so on a Sunday it gives the Monday six
        // days before.
        LocalDate monday = LocalDate.now().with(DayOfWeek.MONDAY);
        logInAsStudent();

        chooseView("Weekly schedule");
        // This week's classes fall on Monday, Wednesday, Thursday and Friday; Tuesday has none.
        assertEquals(Arrays.asList(monday, monday.plusDays(2), monday.plusDays(3), monday.plusDays(4)), shownDays());
        // A left swipe moves one week forward and a right swipe one week back, so the two right
        // swipes below land on last week.
        device.swipe("listViewSchedule", "left");
        assertEquals(monday.plusWeeks(1), shownDays().get(0));
        device.swipe("listViewSchedule", "right");
        device.swipe("listViewSchedule", "right");
        assertEquals(monday.minusWeeks(1), shownDays().get(0));
        // Cancel keeps the view and the week shown.
        device.tap("txtSchedule");
        device.tap("Monthly schedule");
        device.dialogButton("Cancel");
        device.swipe("listViewSchedule", "left");
        // One left swipe from last week returns to this Monday, which shows the cancelled choice
        // kept both the view and the week.
        assertEquals(monday, shownDays().get(0));

        chooseView("Monthly schedule");
        // storedDays keeps database order, so this also checks that the monthly list keeps that
        // order and leaves out other months.
        assertEquals(storedDays(YearMonth.now()), shownDays());
        device.swipe("listViewSchedule", "left");
        assertEquals(storedDays(YearMonth.now().plusMonths(1)), shownDays());

        chooseView("Term schedule");
        // The term view shows every stored lesson.
        assertEquals(36, shownDays().size());

        // A day picked after a swipe is shown as it is, not moved by the swipe's step.
        chooseView("Daily schedule");
        device.swipe("listViewSchedule", "right");
        device.tap("ivPickDate");
        // getMonthValue counts January as 1.
        device.pickDate(monday.getYear(), monday.getMonthValue(), monday.getDayOfMonth());
        // Exactly one class falls on that Monday, whatever day the swipe had moved to.
        assertEquals(Arrays.asList(monday), shownDays());
        String screen = device.screen();
        assertTrue(screen, screen.contains("Daily schedule") && screen.contains("CS 414"));
    }

    @Test
    public void refreshDownloadsTheScheduleAgainAndKeepsItWhileOffline() {
        // Weekly view, set before login, so the four classes of this week show.
        Prefs.setValueTypeUpdateSchedule(2);
        logInAsStudent();

        // Offline, the stored schedule stays and the person is told why nothing came.
        device.network(false);
        refresh();
        // The failed refresh leaves all 36 stored lessons and the week's four classes in place.
        assertEquals(36, ScheduleDatabase.getAll().size());
        assertEquals(4, shownDays().size());
        assertEquals(device.app.getString(R.string.mes_no_connect_internet), device.toast());

        // The phone's copy is gone, as after a refresh the service did not answer: online, the
        // refresh brings it back once.
        device.network(true);
        ScheduleDatabase.deleteAll();
        refresh();
        // 36 again, not 72, and the week's four classes show again.
        assertEquals(36, ScheduleDatabase.getAll().size());
        assertEquals(4, shownDays().size());
        assertTrue(device.screen().contains("CS 414"));

        // A picked day keeps its classes after a refresh.
        LocalDate nextMonday = LocalDate.now().with(DayOfWeek.MONDAY).plusWeeks(1);
        device.tap("ivPickDate");
        device.pickDate(nextMonday.getYear(), nextMonday.getMonthValue(), nextMonday.getDayOfMonth());
        refresh();
        // The refresh keeps the picked Monday instead of returning to this week.
        assertEquals(Arrays.asList(nextMonday), shownDays());
    }

    private void logInAsStudent() {
        device = Device.start();
        device.logIn("student");
    }

    /**
     * Opens the view chooser from the schedule title, picks the view and confirms; the Cancel path
     * is tested inline.
     */
    private void chooseView(String view) {
        device.tap("txtSchedule");
        device.tap(view);
        device.dialogButton("OK");
    }

    private void refresh() {
        device.tap("txtRefresh");
        device.dialogButton("Yes");
    }

    /** The day of each class the list shows, top to bottom. */
    private List<LocalDate> shownDays() {
        ListAdapter adapter = ((ListView) device.view("listViewSchedule")).getAdapter();
        List<LocalDate> days = new ArrayList<>();
        // A list with no adapter yields an empty list instead of throwing.
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            days.add(day(((Schedule) adapter.getItem(i)).getFromDate()));
        }
        return days;
    }

    private static List<LocalDate> storedDays(YearMonth month) {
        List<LocalDate> days = new ArrayList<>();
        for (ScheduleDatabase lesson : ScheduleDatabase.getAll()) {
            // Only lessons that start in the given month are kept, in database order.
            if (YearMonth.from(day(lesson.getFromDate())).equals(month)) {
                days.add(day(lesson.getFromDate()));
            }
        }
        return days;
    }

    private static LocalDate day(Date date) {
        // Uses the system default zone, so each class counts on the local calendar day of its
        // start.
        return date.toInstant().atZone(ZoneId.systemDefault()).toLocalDate();
    }
}

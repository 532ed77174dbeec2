/*
 * Checks that AdapterSchedule shows a row's date header only where a new day begins, and that
 * rebinding a recycled view works out the header again for that row. It builds three rows, two on
 * one day and the third on the next. It then rebinds rows 0 and 1 into their own views, as a
 * scrolling list would.
 */
package com.weltaza.schedulefir.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ListView;

import com.weltaza.fir.R;
import com.weltaza.schedulefir.fragment.ScheduleFragment;
import com.weltaza.schedulefir.model.Schedule.Schedule;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Date;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class AdapterScheduleTest {

    @Test
    public void eachRowKeepsItsOwnDateHeaderWhenTheListBindsItAgain() {
        Context context = RuntimeEnvironment.getApplication();
        // The fragment's static context is set before any row is built.
        ScheduleFragment.mContext = context;
        ListView list = new ListView(context);
        ArrayList<Schedule> lessons = new ArrayList<>();
        // The Date constructor counts years from 1900 and months from 0; the first two lessons
        // share a day, and the third falls on the next one.
        lessons.add(lesson(new Date(125, 2, 3, 7, 0)));
        lessons.add(lesson(new Date(125, 2, 3, 13, 0)));
        lessons.add(lesson(new Date(125, 2, 4, 7, 0)));
        AdapterSchedule adapter = new AdapterSchedule(context, lessons);
        View[] rows = new View[3];
        for (int i = 0; i < rows.length; i++) {
            // A null convertView makes the adapter inflate a new view for each row.
            rows[i] = adapter.getView(i, null, list);
        }
        // Scrolling back up, the list binds the first rows again into their own views.
        adapter.getView(0, rows[0], list);
        adapter.getView(1, rows[1], list);

        assertEquals(View.VISIBLE, rows[0].findViewById(R.id.tbHeader).getVisibility());
        assertEquals(View.GONE, rows[1].findViewById(R.id.tbHeader).getVisibility());
        // The header shows on row 0, is hidden on row 1 because it shares row 0's day, and shows
        // on row 2, which starts a new day.
        assertEquals(View.VISIBLE, rows[2].findViewById(R.id.tbHeader).getVisibility());
    }

    private static Schedule lesson(Date from) {
        // Each lesson lasts two hours: 7200000 ms is 2 × 60 × 60 × 1000.
        return new Schedule("3001", "CS 414", "Kiến Trúc Phần Mềm", "CS 414 A", from, new Date(from.getTime() + 7200000L),
                "1002", "A2", "Phòng Học", "254 Nguyễn Văn Linh", "GV004", "Phạm Thị Thu Hà", "5091");
    }
}

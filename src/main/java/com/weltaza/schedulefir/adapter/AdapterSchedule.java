/*
 * Binds a list of Schedule entries to the rows of a schedule list. Each row shows the course,
 * room, facility, instructor, start and end times, a status label with a matching color bar, and a
 * time-of-day icon. getView inflates a row once, caches its child views in an Item kept in the
 * view's tag, and then fills them from the entry at that position. Each row also decides whether
 * to show a date header by comparing its start date with the previous entry's start through
 * ScheduleFragment.compareDate, and titles that header with ScheduleFragment.setTitle. The
 * constructor keeps the list it is given by reference.
 */
package com.weltaza.schedulefir.adapter;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TextView;

import com.weltaza.fir.R;
import com.weltaza.schedulefir.fragment.ScheduleFragment;
import com.weltaza.schedulefir.model.Schedule.Schedule;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class AdapterSchedule extends BaseAdapter {

    /**
     * Backing list read by position in every method; its order matters because each row's header
     * check looks at the entry one position earlier.
     */
    private ArrayList<Schedule> scheduleArray;
    private Context context;
    /**
     * Both date fields are reassigned on every getView call before they are read, so no value
     * carries meaning from one call to the next.
     */
    private Date previousDate = null;
    private Date currentDate = null;

    public AdapterSchedule(Context _context, ArrayList<Schedule> arraySchedule) {
        this.context = _context;
        this.scheduleArray = arraySchedule;
    }

    @Override
    public int getCount() {
        return scheduleArray.size();
    }

    // Every position has its own view type, so recycled views always come from the same row
    @Override
    public int getViewTypeCount() {
        return getCount();
    }

    @Override
    public int getItemViewType(int position) {
        // Returning the position as the type pairs with getViewTypeCount returning getCount, so
        // types run from 0 to getCount() - 1, the range BaseAdapter expects.
        return position;
    }

    @Override
    public Object getItem(int i) {
        return scheduleArray.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        Item item;
        // A new row is inflated without being attached to the parent, and its Item is stored in
        // the tag; a recycled row reuses that Item instead of looking up its views again.
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_list_schedule,
                    viewGroup, false);
            item = new Item(view);
            view.setTag(item);
        } else {
            item = (Item) view.getTag();
        }

        Schedule schedule = scheduleArray.get(i);

        if (scheduleArray.isEmpty()) {
            Log.i("" + scheduleArray.size(), "getView: ");
            item.llSchedule.setVisibility(View.GONE);
            item.tbHeader.setVisibility(View.GONE);
        } else {
            item.llSchedule.setVisibility(View.VISIBLE);
            item.tbHeader.setVisibility(View.VISIBLE);
            // Times are formatted as 24-hour HH:mm in the default locale and time zone, so 2 pm
            // shows as 14:00.
            DateFormat df = new SimpleDateFormat("HH:mm");
            String from_date = df.format(schedule.getFromDate());
            String thru_date = df.format(schedule.getThruDate());
            item.txtCoursename.setText(schedule.getCourseNumber());
            item.txtClassName.setText(view.getResources().getString(R.string.classroom) + ": " + schedule.getClassName());
            item.txtFrom.setText(from_date);
            item.txtThru.setText(thru_date);
            item.txtFacilityRootNameSchedule.setText(view.getResources().getString(R.string.faci_sche) + " " + schedule.getFacilityRootName());
            item.txtInstructorNameSchedule.setText(view.getResources().getString(R.string.instructor_shce) + " " + schedule.getInstructorName());
            item.txtFacilityNameSchedule.setText(view.getResources().getString(R.string.class_sche) + " " + schedule.getFacilityName());

            // The status code picks both the label and the timeline bar color: an empty code and
            // 5091 share the emp_class color, and 5092 to 5094 each have their own. Only when none
            // of these match is the facility name compared exactly with one fixed name, which
            // reuses the online_test label and color. If nothing matches, this block leaves
            // txtClassMode and txtTimeLine unchanged.
            if (schedule.getStatusClass().equals("")) {
                item.txtClassMode.setText(view.getResources().getString(R.string.status_class) + " " + view.getResources().getString(R.string.empclass));
                item.txtTimeLine.setBackgroundResource(R.color.emp_class);
            } else if (schedule.getStatusClass().equals("5091")) {
                item.txtClassMode.setText(view.getResources().getString(R.string.status_class) + " " + view.getResources().getString(R.string.in_class));
                item.txtTimeLine.setBackgroundResource(R.color.emp_class);
            } else if (schedule.getStatusClass().equals("5092")) {
                item.txtClassMode.setText(view.getResources().getString(R.string.status_class) + " " + view.getResources().getString(R.string.online_class));
                item.txtTimeLine.setBackgroundResource(R.color.online_class);
            } else if (schedule.getStatusClass().equals("5093")) {
                item.txtClassMode.setText(view.getResources().getString(R.string.status_class) + " " + view.getResources().getString(R.string.online_test));
                item.txtTimeLine.setBackgroundResource(R.color.online_test);
            } else if (schedule.getStatusClass().equals("5094")) {
                item.txtClassMode.setText(view.getResources().getString(R.string.status_class) + " " + view.getResources().getString(R.string.online_offline));
                item.txtTimeLine.setBackgroundResource(R.color.online_offline);
            } else if (schedule.getFacilityName().equals("Phòng Học Online")) {
                item.txtClassMode.setText(view.getResources().getString(R.string.status_class) + " " + view.getResources().getString(R.string.online_test));
                item.txtTimeLine.setBackgroundResource(R.color.online_test);
            }

            // The hour is the first two characters of the HH:mm end time, so an end of 16:45 gives
            // 16. Up to 11 shows the sun icon, 12 to 17 the clouds, and 18 to 21 the moon; an end
            // hour of 22 or 23 matches no branch and sets no icon.
            int hour = Integer.parseInt(thru_date.toLowerCase().substring(0, 2));

            Log.d("ScheduleDebug", "getStatusClass:  -> " + schedule.getStatusClass());
            if (hour <= 11) {
                Log.d("ScheduleDebug", "Buoi sang");
                item.imgHouse.setImageResource(R.drawable.ic_sun);
            } else if (hour <= 17) {
                item.imgHouse.setImageResource(R.drawable.ic_clouds);
                Log.d("ScheduleDebug", "Buoi Chieu");
            } else if (hour <= 21) {
                item.imgHouse.setImageResource(R.drawable.ic_moon);
                Log.d("ScheduleDebug", "Buoi Toi");
            }
        }

        // When the lookup throws, previousDate stays null, and the row is then handled as the first of
        // its group and gets a titled header.
        try {
            // For row 0, i - 1 is -1, so ArrayList.get throws IndexOutOfBoundsException and the
            // catch below sets the null.
            previousDate = scheduleArray.get(i - 1).getFromDate();
        } catch (Exception e) {
            // first row has no previous item
            previousDate = null;
        }

        if (previousDate != null) {
            // A header is shown only where compareDate returns false for the previous and current
            // start dates; otherwise tbHeader is hidden, so consecutive matching entries sit under
            // the earlier row's header.
            if (!ScheduleFragment.compareDate(previousDate, scheduleArray.get(i).getFromDate())) {
                item.txtTittleHeader.setText(ScheduleFragment.setTitle(schedule.getFromDate()));
                // The title turns dark gray once the current time is past this entry's end; for
                // example, a row ending at 09:30 is grayed when viewed at 10:00 the same day.
                currentDate = new Date();
                if (currentDate.after(schedule.getThruDate())) {
                    item.txtTittleHeader.setTextColor(Color.DKGRAY);
                }
            } else {
                item.tbHeader.setVisibility(View.GONE);
            }
        } else {
            item.txtTittleHeader.setText(ScheduleFragment.setTitle(schedule.getFromDate()));
            currentDate = new Date();
            if (currentDate.after(schedule.getThruDate())) {
                item.txtTittleHeader.setTextColor(Color.DKGRAY);
            }
        }
        return view;
    }


    /**
     * Holds a row's child views, looked up once per inflated row, so getView only has to set their
     * contents.
     */
    public static class Item {
        LinearLayout llSchedule;
        TextView txtCoursename;
        TextView txtFrom;
        TextView txtThru;
        TextView txtClassName;

        TextView txtFacilityNameSchedule;
        TextView txtFacilityRootNameSchedule;
        ImageView imgHouse;
        TextView txtClassMode;
        TextView txtTimeLine;
        TextView txtInstructorNameSchedule;
        TextView txtTittleHeader;
        TableLayout tbHeader;

        public Item(View itemView) {

            llSchedule = itemView.findViewById(R.id.llSchedule);
            txtCoursename = itemView.findViewById(R.id.txtCoursename);
            txtFrom = itemView.findViewById(R.id.txtFrom);
            txtThru = itemView.findViewById(R.id.txtThru);
            txtClassName = itemView.findViewById(R.id.txtClassName);
            txtFacilityNameSchedule = itemView.findViewById(R.id.txtFacilityNameSchedule);
            txtFacilityRootNameSchedule = itemView.findViewById(R.id.txtFacilityRootNameSchedule);
            txtClassMode = itemView.findViewById(R.id.txtClassMode);
            txtTimeLine = itemView.findViewById(R.id.txtTimeLine);
            txtInstructorNameSchedule = itemView.findViewById(R.id.txtInstructorNameSchedule);
            txtTittleHeader = itemView.findViewById(R.id.txtTittleHeader);

            imgHouse = itemView.findViewById(R.id.imgHouse);
            tbHeader = itemView.findViewById(R.id.tbHeader);
        }

    }
}

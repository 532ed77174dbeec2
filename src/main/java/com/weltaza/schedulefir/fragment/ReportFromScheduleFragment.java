package com.weltaza.schedulefir.fragment;

import android.app.Fragment;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.weltaza.fir.R;
import com.weltaza.schedulefir.activities.MainActivity;

/**
 * Reports an issue in the room of the class tapped in the schedule, which ScheduleFragment stores
 * in the default SharedPreferences. Layout 0 is the room's components, 1 one component's
 * description and photo, both the ReportForm the classroom page uses.
 */
public class ReportFromScheduleFragment extends Fragment implements ReportForm.Screen {
    private static final int LAYOUT_COMPONENT = 0;
    private static final int LAYOUT_DETAIL = 1;

    private View view;
    private int currentLayout = LAYOUT_COMPONENT;
    private final ReportForm form = new ReportForm(this, LAYOUT_COMPONENT, LAYOUT_DETAIL);

    /** Each opening is a new report on the class's room. */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_report_from_schedule, container, false);
        SharedPreferences pre = PreferenceManager.getDefaultSharedPreferences(getActivity());
        form.open(pre.getString("FacilityIDSchedule", ""), pre.getString("FacilityNameSchedule", ""),
                pre.getString("FacilityTypeNameSchedule", ""), pre.getString("FacilityRootNameSchedule", ""));
        form.bind(view);
        switchLayout(LAYOUT_COMPONENT);
        ((MainActivity) getActivity()).displayBackArrow();
        return view;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        form.onActivityResult(requestCode, resultCode, data);
    }

    public int getCurrentLayout() {
        return currentLayout;
    }

    public void switchLayout(int layout) {
        if (currentLayout == LAYOUT_DETAIL) {
            form.leaveDetail();
        }
        currentLayout = layout;
        if (view == null) {
            return;
        }
        view.findViewById(R.id.layoutComponent).setVisibility(layout == LAYOUT_COMPONENT ? View.VISIBLE : View.GONE);
        view.findViewById(R.id.layoutDetail).setVisibility(layout == LAYOUT_DETAIL ? View.VISIBLE : View.GONE);
        if (layout == LAYOUT_COMPONENT) {
            form.showList();
        } else {
            form.showDetail();
        }
    }

    /** Back to the schedule the class was tapped in. */
    @Override
    public void reportDone() {
        MainActivity activity = (MainActivity) getActivity();
        if (activity != null) {
            activity.switchPage(MainActivity.PAGE_SCHEDULE);
        }
    }
}

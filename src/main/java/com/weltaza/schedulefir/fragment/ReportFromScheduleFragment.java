package com.weltaza.schedulefir.fragment;

import android.app.Fragment;

public class ReportFromScheduleFragment extends Fragment {
    private int currentLayout = 0;

    public int getCurrentLayout() {
        return currentLayout;
    }

    public void switchLayout(int layout) {
        currentLayout = layout;
    }
}

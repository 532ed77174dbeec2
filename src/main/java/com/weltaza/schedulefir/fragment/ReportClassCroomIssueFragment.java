package com.weltaza.schedulefir.fragment;

import android.app.Fragment;
import android.content.Context;

import com.weltaza.schedulefir.sqlite.FacilityDatabase;
import com.weltaza.schedulefir.sqlite.FacilityIssueDatabase;

import java.util.ArrayList;

public class ReportClassCroomIssueFragment extends Fragment {
    private int currentLayout = 0;
    private boolean isUpdate = false;
    private ArrayList<FacilityDatabase> listRoomArrayList = new ArrayList<>();

    public void searchResult(String facilityId) {
    }

    public boolean checkIsUpdate() {
        return isUpdate;
    }

    public void setIsUpdate(boolean isUpdate, FacilityIssueDatabase issue) {
        this.isUpdate = isUpdate;
    }

    public int getCurrentLayout() {
        return currentLayout;
    }

    public void switchLayout(int layout) {
        currentLayout = layout;
    }

    public ArrayList<FacilityDatabase> getListRoomArrayList() {
        return listRoomArrayList;
    }

    public void setNameFacility(String nameFacility) {
    }

    public void updateList(Context context) {
    }
}

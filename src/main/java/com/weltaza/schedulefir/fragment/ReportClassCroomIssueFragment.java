/*
 * Runs a four-step report flow inside one fragment, showing one of four child layouts at a time
 * and keeping which one in currentLayout. Choosing a building loads its rooms into
 * listRoomArrayList. Choosing a room hands it to the shared ReportForm, which owns the component
 * list and detail views and calls back through ReportForm.Screen. switchLayout is the one place
 * that flips visibility, refreshes the step shown, saves a detail being left and toggles
 * MainActivity's back arrow. Without a view it only records the layout, so onCreateView replays
 * currentLayout after binding the form.
 */
package com.weltaza.schedulefir.fragment;

import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.weltaza.fir.R;
import com.weltaza.schedulefir.activities.MainActivity;
import com.weltaza.schedulefir.sqlite.FacilityDatabase;
import com.weltaza.schedulefir.sqlite.FacilityIssueDatabase;
import com.weltaza.schedulefir.until.AlphanumComparator;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The "report a classroom issue" page. Layout 0 lists the buildings, 1 the chosen building's rooms
 * by floor and type, 2 the chosen room's components and 3 one component's description and photo
 * (2 and 3 are the ReportForm). MainActivity's Back walks these layouts back. The state lives in
 * fields, so searchResult and setIsUpdate work before the page is shown.
 */
public class ReportClassCroomIssueFragment extends Fragment implements ReportForm.Screen {
    /**
     * The numbers are ordered: switchLayout treats any layout below LAYOUT_COMPONENT as a
     * place-picking step.
     */
    private static final int LAYOUT_FACILITY = 0;
    private static final int LAYOUT_ROOM = 1;
    private static final int LAYOUT_COMPONENT = 2;
    private static final int LAYOUT_DETAIL = 3;

    private View view;
    private int currentLayout = LAYOUT_FACILITY;
    /**
     * True while the form holds an existing issue; cleared by openRoom, by any move to layout 0 or
     * 1, and by reportDone.
     */
    private boolean isUpdate = false;
    private String nameFacility;
    /**
     * The building of the room in hand, set by a building tap or found two levels up from a room
     * in openRoom; updateList reads it.
     */
    private FacilityDatabase building;
    /**
     * Backs roomAdapter directly, so loadRooms refills it in place and the notifyDataSetChanged in
     * switchLayout shows the result.
     */
    private ArrayList<FacilityDatabase> listRoomArrayList = new ArrayList<>();
    /**
     * Created with the fragment, before any view exists, so open and edit can run early; bind
     * attaches it to the views in onCreateView.
     */
    private final ReportForm form = new ReportForm(this, LAYOUT_COMPONENT, LAYOUT_DETAIL);
    private View layoutFacility, layoutRoom, layoutComponent, layoutDetail;
    private TextView tvNameFacility;
    private ArrayAdapter<FacilityDatabase> roomAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_report_classcroom_issue, container, false);
        layoutFacility = view.findViewById(R.id.layoutFacility);
        layoutRoom = view.findViewById(R.id.layoutRoom);
        layoutComponent = view.findViewById(R.id.layoutComponent);
        layoutDetail = view.findViewById(R.id.layoutDetail);
        tvNameFacility = view.findViewById(R.id.tvNameFacility);

        // Sorted before the adapter wraps it, and the click listener indexes this same list by
        // position, so rows and taps agree.
        final List<FacilityDatabase> buildings = FacilityDatabase.getFacilityByRootId("");
        Collections.sort(buildings, new AlphanumComparator(0));
        ListView lvFacility = view.findViewById(R.id.lvFacility);
        lvFacility.setAdapter(facilityAdapter(buildings, false));
        lvFacility.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                building = buildings.get(position);
                setNameFacility(building.getName());
                // Rooms load before switchLayout, so its notifyDataSetChanged shows the new
                // building's rooms.
                loadRooms();
                switchLayout(LAYOUT_ROOM);
            }
        });
        ListView lvRoom = view.findViewById(R.id.lvRoom);
        roomAdapter = facilityAdapter(listRoomArrayList, true);
        lvRoom.setAdapter(roomAdapter);
        lvRoom.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                openRoom(listRoomArrayList.get(position));
            }
        });
        // bind runs before currentLayout is replayed, so the form's adapter exists when showList
        // or showDetail fills it; it also starts any picture load an early edit queued.
        form.bind(view);
        switchLayout(currentLayout);
        return view;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        form.onActivityResult(requestCode, resultCode, data);
    }

    /** Opens layout 2 on the room with this id (a search result, or the room of an issue to edit). */
    public void searchResult(String facilityId) {
        FacilityDatabase room = FacilityDatabase.getFacilityById(facilityId);
        // An unknown id leaves the page as it was.
        if (room != null) {
            openRoom(room);
        }
    }

    private void openRoom(FacilityDatabase room) {
        // Opening a room always starts a new report; setIsUpdate has to follow it to turn this
        // into an edit.
        isUpdate = false;
        FacilityDatabase floor = FacilityDatabase.getFacilityById(room.getRootFacilityId());
        // The room's parent is its floor and the floor's parent its building. With floor "Floor 2"
        // and building "A" the place reads "Floor 2, A"; with no building it reads "Floor 2"; with
        // no floor, building is null too and the place is empty.
        building = floor == null ? null : FacilityDatabase.getFacilityById(floor.getRootFacilityId());
        form.open(room.getFacilityId(), room.getName(), room.getTypeName(),
                (floor == null ? "" : floor.getName()) + (building == null ? "" : ", " + building.getName()));
        switchLayout(LAYOUT_COMPONENT);
    }

    public boolean checkIsUpdate() {
        return isUpdate;
    }

    /** With true, the room opened last is filled with the issue, and sending updates it. */
    public void setIsUpdate(boolean isUpdate, FacilityIssueDatabase issue) {
        // With false only the flag drops; anything edit already filled stays in the form.
        this.isUpdate = isUpdate;
        if (isUpdate) {
            form.edit(issue);
        }
    }

    public int getCurrentLayout() {
        return currentLayout;
    }

    /** Layouts 0 and 1 end an edit. The back arrow shows on every layout but 0. */
    public void switchLayout(int layout) {
        // Saves the typed description before the detail layout is left, whatever the target.
        if (currentLayout == LAYOUT_DETAIL) {
            form.leaveDetail();
        }
        // Layouts 0 and 1 show no form, so an edit ends there.
        if (layout < LAYOUT_COMPONENT) {
            isUpdate = false;
        }
        currentLayout = layout;
        // Without a view only the number is stored, and onCreateView shows it later.
        if (view == null) {
            return;
        }
        layoutFacility.setVisibility(layout == LAYOUT_FACILITY ? View.VISIBLE : View.GONE);
        layoutRoom.setVisibility(layout == LAYOUT_ROOM ? View.VISIBLE : View.GONE);
        layoutComponent.setVisibility(layout == LAYOUT_COMPONENT ? View.VISIBLE : View.GONE);
        layoutDetail.setVisibility(layout == LAYOUT_DETAIL ? View.VISIBLE : View.GONE);
        if (layout == LAYOUT_ROOM) {
            tvNameFacility.setText(nameFacility);
            roomAdapter.notifyDataSetChanged();
        } else if (layout == LAYOUT_COMPONENT) {
            form.showList();
        } else if (layout == LAYOUT_DETAIL) {
            form.showDetail();
        }
        MainActivity activity = (MainActivity) getActivity();
        // getActivity is null while detached, and the back arrow is then left alone.
        if (activity != null && layout == LAYOUT_FACILITY) {
            activity.hideBackArrow();
        } else if (activity != null) {
            activity.displayBackArrow();
        }
    }

    @Override
    public void reportDone() {
        isUpdate = false;
        // Emptying the room list and building name means a later visit to layout 1 starts blank.
        listRoomArrayList.clear();
        setNameFacility(null);
        switchLayout(LAYOUT_FACILITY);
    }

    public ArrayList<FacilityDatabase> getListRoomArrayList() {
        return listRoomArrayList;
    }

    public void setNameFacility(String nameFacility) {
        this.nameFacility = nameFacility;
    }

    /** Loads the rooms of the building of the room shown, for Back from layout 2. */
    public void updateList(Context context) {
        // Needs building from a building tap or openRoom; without one the room list stays as it
        // was.
        if (building != null) {
            setNameFacility(building.getName());
            loadRooms();
        }
    }

    /** The building's rooms, floor by floor and, on each floor, type by type. */
    private void loadRooms() {
        // Cleared first because the list is shared with roomAdapter and reloaded for each
        // building.
        listRoomArrayList.clear();
        List<FacilityDatabase> floors = FacilityDatabase.getFacilityByRootId(building.getFacilityId());
        Collections.sort(floors, new AlphanumComparator(0));
        for (FacilityDatabase floor : floors) {
            // Within each floor, rooms are grouped by type in the order the type query returns
            // them and sorted within each group.
            for (FacilityDatabase type : FacilityDatabase.getFacilityGroupbyTypeName(floor.getFacilityId())) {
                List<FacilityDatabase> rooms = FacilityDatabase.getFacilityByRootIdAndName(floor.getFacilityId(), type.getTypeName());
                Collections.sort(rooms, new AlphanumComparator(0));
                listRoomArrayList.addAll(rooms);
            }
        }
    }

    /** Rows of names; a room's row also says its floor and type. */
    private ArrayAdapter<FacilityDatabase> facilityAdapter(List<FacilityDatabase> list, final boolean withPlace) {
        // Resource id 0 is passed because getView below inflates item_search itself.
        return new ArrayAdapter<FacilityDatabase>(getActivity(), 0, list) {
            @Override
            public View getView(int position, View row, ViewGroup parent) {
                if (row == null) {
                    row = LayoutInflater.from(getContext()).inflate(R.layout.item_search, parent, false);
                }
                FacilityDatabase facility = getItem(position);
                ((TextView) row.findViewById(R.id.tv_room_name)).setText(facility.getName());
                TextView tvPlace = row.findViewById(R.id.tv_room_address);
                tvPlace.setVisibility(withPlace ? View.VISIBLE : View.GONE);
                if (withPlace) {
                    // One database lookup on each row bind to get the floor name; a room with no
                    // floor shows only its type.
                    FacilityDatabase floor = FacilityDatabase.getFacilityById(facility.getRootFacilityId());
                    tvPlace.setText((floor == null ? "" : floor.getName() + " - ") + facility.getTypeName());
                }
                return row;
            }
        };
    }
}

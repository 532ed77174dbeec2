/*
 * Holds the state of one report in progress and drives the component list and detail views that a
 * screen hosts. open resets everything for a room and builds its components from the room type's
 * relationships. edit then marks an existing issue's components as checked and puts each back in
 * the slot it came from. check keeps the five slot ids in step with each component's checked flag.
 * send turns the slots into an issue row through row() and either sends it with ReportSender or
 * keeps it offline. The screen must call bind once its view exists, and its switchLayout calls
 * leaveDetail, showList and showDetail.
 */
package com.weltaza.schedulefir.fragment;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.provider.MediaStore;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.weltaza.fir.R;
import com.weltaza.schedulefir.dialog.ViewImageReportDialog;
import com.weltaza.schedulefir.helper.LoadImageDetails;
import com.weltaza.schedulefir.helper.Prefs;
import com.weltaza.schedulefir.helper.ReportSender;
import com.weltaza.schedulefir.model.Account;
import com.weltaza.schedulefir.model.ComponentType;
import com.weltaza.schedulefir.model.ReportIssue;
import com.weltaza.schedulefir.model.SaveComponentType;
import com.weltaza.schedulefir.sqlite.FacilityIssueDatabase;
import com.weltaza.schedulefir.sqlite.FacilityRelationshipDatabase;
import com.weltaza.schedulefir.sqlite.FacilityTypeDatabase;
import com.weltaza.schedulefir.until.Utils;
import com.weltaza.schedulefir.view.RepeatSafeToast;

import java.io.ByteArrayOutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

/**
 * What both report screens share: one room's components with check boxes, one component's
 * description and photo, and the send. At most five components are checked, one in each slot of
 * SaveComponentType, and slot n goes to slot n of the issue row. The screen owns the layouts and
 * says which of its layout numbers show the list and the detail.
 * <p>
 * A component's photo: hinhanh is the picture shown, hinh64Offline its Base64 while it is not
 * uploaded yet, hinh64Onine the file name the server stored it under.
 */
class ReportForm {
    /**
     * Implemented by the fragment hosting the form; the form moves between layouts only through
     * these calls.
     */
    interface Screen {
        void switchLayout(int layout);

        /** The report was sent or kept for later; the screen leaves the form. */
        void reportDone();
    }

    /**
     * The request code that onActivityResult matches; the hosting fragment must forward its
     * results there.
     */
    private static final int REQUEST_CAMERA = 1;
    /**
     * The status given to a new issue and to any component placed in a slot it did not hold
     * before.
     */
    private static final String STATUS_NEW = "Chưa Xử Lý";

    private final Fragment fragment;
    private final Screen screen;
    private final int listLayout;
    private final int detailLayout;
    private String facilityId, facilityName, facilityTypeName, place;
    private FacilityIssueDatabase issue;
    /**
     * Slots of an edited issue whose pictures still need loading; null when none are pending.
     */
    private ArrayList<ComponentType> picturesToLoad;
    /**
     * Backs the list adapter directly; each ReportIssue carries its checked flag, description and
     * photo fields.
     */
    private final ArrayList<ReportIssue> components = new ArrayList<>();
    /**
     * Five component ids, slot n holding the component sent in slot n; null marks a free slot.
     * open replaces the object rather than clearing it.
     */
    private SaveComponentType slots = new SaveComponentType(null, null, null, null, null);
    /**
     * The component shown in the detail layout, set by a list tap and null after open.
     */
    private ReportIssue current;
    private ArrayAdapter<ReportIssue> adapter;
    private TextView tvRoomName, tvComponentName;
    private EditText etDescription;
    private ImageView ivPhoto;

    <T extends Fragment & Screen> ReportForm(T fragment, int listLayout, int detailLayout) {
        this.fragment = fragment;
        this.screen = fragment;
        this.listLayout = listLayout;
        this.detailLayout = detailLayout;
    }

    void bind(View view) {
        // Taken from the fragment, so bind must run while the fragment is attached.
        final Context context = fragment.getActivity();
        tvRoomName = view.findViewById(R.id.tvRoomName);
        tvComponentName = view.findViewById(R.id.tvComponentName);
        etDescription = view.findViewById(R.id.etDescription);
        ivPhoto = view.findViewById(R.id.ivPhoto);
        ListView lvComponent = view.findViewById(R.id.lvComponent);
        // Resource id 0 because getView inflates item_report_component itself.
        adapter = new ArrayAdapter<ReportIssue>(context, 0, components) {
            @Override
            public View getView(int position, View row, ViewGroup parent) {
                if (row == null) {
                    row = LayoutInflater.from(context).inflate(R.layout.item_report_component, parent, false);
                }
                final ReportIssue component = getItem(position);
                CheckBox cbComponent = row.findViewById(R.id.cbComponent);
                cbComponent.setText(component.getTenthietbi());
                cbComponent.setChecked(component.isChecked());
                // A recycled row shows its state at once instead of animating to it.
                cbComponent.jumpDrawablesToCurrentState();
                // A click listener rather than a checked-change listener, so the setChecked above
                // during rebinding does not run check.
                cbComponent.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        check((CheckBox) v, component);
                    }
                });
                TextView tvDescription = row.findViewById(R.id.tvComponentDescription);
                // Shows the prompt only when the description is empty and there is no photo; an
                // empty description with a photo shows empty text.
                tvDescription.setText(component.getMota().equals("") && component.getHinhanh() == null
                        ? context.getString(R.string.report_tap_to_describe) : component.getMota());
                return row;
            }
        };
        lvComponent.setAdapter(adapter);
        lvComponent.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                // Setting current before the switch lets showDetail fill the detail from this
                // component.
                current = components.get(position);
                screen.switchLayout(detailLayout);
            }
        });
        view.findViewById(R.id.btnSend).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                send();
            }
        });
        view.findViewById(R.id.btnCamera).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no output uri, the camera returns only a small thumbnail in the result's
                // data extra.
                fragment.startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), REQUEST_CAMERA);
            }
        });
        view.findViewById(R.id.btnDone).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Going back through switchLayout makes the screen call leaveDetail, which saves
                // the description.
                screen.switchLayout(listLayout);
            }
        });
        ivPhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (current != null && current.getHinhanh() != null) {
                    new ViewImageReportDialog(context, current.getHinhanh()).show();
                }
            }
        });
        // Pictures queued by an edit that ran before the view existed load now.
        loadPictures();
    }

    /** Starts a new report on a room: its type's components, none checked. */
    void open(String facilityId, String facilityName, String facilityTypeName, String place) {
        this.facilityId = facilityId;
        this.facilityName = facilityName;
        this.facilityTypeName = facilityTypeName;
        this.place = place;
        // With issue null, row() builds a new issue; edit has to follow open to change that.
        issue = null;
        picturesToLoad = null;
        current = null;
        slots = new SaveComponentType(null, null, null, null, null);
        components.clear();
        // Each of the type's components starts unchecked, with an empty description and no photo.
        String typeId = FacilityTypeDatabase.getTypeIdByTypeName(facilityTypeName);
        for (FacilityRelationshipDatabase relationship : FacilityRelationshipDatabase.getFacilityRelationshipById(typeId)) {
            components.add(new ReportIssue(relationship.getIdComponent(), relationship.getNameComponent(), "", null, null, null));
        }
        // adapter is null before bind; the list then shows on the next showList.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Fills the room opened last with a reported issue: its components checked in their own slots,
     * with their descriptions and pictures. Sending then updates that issue.
     */
    void edit(FacilityIssueDatabase issue) {
        this.issue = issue;
        ArrayList<ComponentType> reported = ComponentType.getListComponentType(issue);
        // Index n of the stored issue maps to slot n + 1 here, so each component returns to the
        // slot it was sent in and row() can keep that slot's status.
        for (int n = 0; n < reported.size(); n++) {
            ComponentType slot = reported.get(n);
            // An empty id marks an unused slot of the stored issue.
            if (slot.getComponentTypeId().equals("")) {
                continue;
            }
            ReportIssue component = find(slot.getComponentTypeId());
            // A reported component that is no longer among the type's components is added so it
            // can still be shown and sent.
            if (component == null) {
                component = new ReportIssue(slot.getComponentTypeId(), slot.getComponentTypeName(), "", null, null, null);
                components.add(component);
            }
            component.setMota(slot.getReport());
            // An empty picture becomes null, so row() sends no picture for it.
            component.setHinh64Onine(slot.getPicture().equals("") ? null : slot.getPicture());
            component.setChecked(true);
            setSlot(n + 1, component.getIdthietbi());
        }
        picturesToLoad = reported;
        // Runs now if the activity exists; otherwise bind runs it later.
        loadPictures();
    }

    /** The stored pictures of an edited issue load once the screen has an activity. */
    private void loadPictures() {
        if (picturesToLoad == null || fragment.getActivity() == null) {
            return;
        }
        // Each loaded slot that has a bitmap is matched back to its component by id, and showList
        // then redraws the rows.
        new LoadImageDetails().LoadImageDetails(fragment.getActivity(), picturesToLoad, new LoadImageDetails.Listener() {
            @Override
            public void loadFinish(ArrayList<ComponentType> loaded) {
                for (ComponentType slot : loaded) {
                    ReportIssue component = find(slot.getComponentTypeId());
                    if (component != null && slot.getBitmap() != null) {
                        component.setHinhanh(slot.getBitmap());
                    }
                }
                showList();
            }
        }).getAllImages();
        // Cleared right after the load starts, so a later bind does not start it again.
        picturesToLoad = null;
    }

    void showList() {
        if (adapter != null) {
            // For example facilityName "101" and place "Floor 2, A" give "101 - Floor 2, A".
            tvRoomName.setText(facilityName + " - " + place);
            adapter.notifyDataSetChanged();
        }
    }

    void showDetail() {
        if (adapter != null && current != null) {
            tvComponentName.setText(current.getTenthietbi());
            etDescription.setText(current.getMota());
            ivPhoto.setImageBitmap(current.getHinhanh());
        }
    }

    /** Keeps what was typed for the component shown in the detail. */
    void leaveDetail() {
        if (adapter != null && current != null) {
            // Only the description is read back; the photo is stored on current as soon as the
            // camera returns.
            current.setMota(etDescription.getText().toString());
        }
    }

    void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Ignores other request codes, a cancelled capture and a result with no component
        // selected.
        if (requestCode == REQUEST_CAMERA && resultCode == Activity.RESULT_OK && data != null && current != null) {
            Bitmap photo = (Bitmap) data.getExtras().get("data");
            ByteArrayOutputStream png = new ByteArrayOutputStream();
            // PNG is lossless, so the quality 100 has no effect; the bytes are then Base64-encoded
            // without line breaks.
            photo.compress(Bitmap.CompressFormat.PNG, 100, png);
            current.setHinhanh(photo);
            current.setHinh64Offline(Base64.encodeToString(png.toByteArray(), Base64.NO_WRAP));
            ivPhoto.setImageBitmap(photo);
        }
    }

    /** A check takes the first free slot; with all five taken the box is cleared again. */
    private void check(CheckBox box, ReportIssue component) {
        if (box.isChecked()) {
            // With slots 2, 4 and 5 taken, a new check goes to slot 1. Unchecking frees only that
            // component's slot, so the taken slots need not be contiguous.
            int free = slotOf(null);
            if (free == 0) {
                box.setChecked(false);
                RepeatSafeToast.show(fragment.getActivity(), R.string.msg_at_most_five_components);
                return;
            }
            setSlot(free, component.getIdthietbi());
        } else {
            // If the component held no slot, slotOf returns 0 and setSlot does nothing.
            setSlot(slotOf(component.getIdthietbi()), null);
        }
        // Read after the cap check, so the flag stays false when the check was refused.
        component.setChecked(box.isChecked());
    }

    private void send() {
        final Context context = fragment.getActivity();
        boolean checked = false;
        for (int n = 1; n <= 5; n++) {
            // Any single slot in use is enough to send.
            checked |= slot(n) != null;
        }
        if (!checked) {
            RepeatSafeToast.show(context, R.string.msg_choose_component);
            return;
        }
        // Built before the connection test, so the same row is either kept or sent.
        FacilityIssueDatabase row = row();
        if (!Utils.isConnectionAvailable(context)) {
            // With no connection the row is kept, and the form is left as if it had been sent.
            ReportSender.keep(row);
            RepeatSafeToast.show(context, R.string.msg_report_kept);
            screen.reportDone();
            return;
        }
        ReportSender.send(context, row, true, new ReportSender.Listener() {
            @Override
            public void sent(String message) {
                RepeatSafeToast.show(context, message);
                screen.reportDone();
            }

            @Override
            public void failed(String message) {
                // On failure the form stays open with its data, so the send can be tried again.
                RepeatSafeToast.show(context, message);
            }
        });
    }

    /**
     * The issue row: a new one (id 0, reported now by the account, status new), or the edited issue
     * with its slots replaced and its overall status derived from them. A component left in its slot
     * keeps that slot's status and handling.
     */
    private FacilityIssueDatabase row() {
        String[] head;
        String[][] old;
        if (issue == null) {
            Account account = Prefs.getAccount();
            // Local time, 24-hour, with seconds.
            String now = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(Calendar.getInstance().getTime());
            head = new String[]{"0", "", "", "", now, STATUS_NEW, account.getINSTRUCTOR_ID_NUMBER(), account.getSTUDENT_ID_NUMBER(),
                    facilityId, facilityName, facilityTypeName};
            // A new issue has no old slots; these entries are null and never equal a component id,
            // so every component gets fresh fields.
            old = new String[5][8];
        } else {
            head = ReportSender.head(issue);
            old = ReportSender.slots(issue);
        }
        String[][] values = new String[5][];
        for (int n = 1; n <= 5; n++) {
            ReportIssue component = find(slot(n));
            if (component == null) {
                // An empty slot is sent as eight empty strings.
                values[n - 1] = new String[]{"", "", "", "", "", "", "", ""};
                continue;
            }
            // A component still in its old slot keeps that slot's fields 3 to 6; one that moved or
            // is new gets STATUS_NEW in field 3 and empty fields. For example, a component in slot
            // 2 that stays in slot 2 keeps its old status, but after moving to slot 1 it starts
            // again as new.
            String[] kept = component.getIdthietbi().equals(old[n - 1][0]) ? old[n - 1] : new String[]{"", "", "", STATUS_NEW, "", "", "", ""};
            // A photo taken here wins over the stored file name and is sent with the PENDING_PHOTO
            // prefix; with neither, the picture is empty.
            String picture = component.getHinh64Offline() != null ? ReportSender.PENDING_PHOTO + component.getHinh64Offline()
                    : component.getHinh64Onine() != null ? component.getHinh64Onine() : "";
            values[n - 1] = new String[]{component.getIdthietbi(), component.getTenthietbi(), component.getMota(), kept[3], kept[4],
                    kept[5], kept[6], picture};
        }
        FacilityIssueDatabase row = ReportSender.issue(head, values);
        if (issue != null) {
            // Recomputed so an edited issue's overall status follows the slot statuses just built;
            // a new issue keeps STATUS_NEW.
            row.setIssueStatus(AllIssueFragment.getIssueStatus(row));
        }
        return row;
    }

    /**
     * Linear search; a null id finds nothing because equals(null) is false.
     */
    private ReportIssue find(String componentId) {
        for (ReportIssue component : components) {
            if (component.getIdthietbi().equals(componentId)) {
                return component;
            }
        }
        return null;
    }

    /** The first slot (1 to 5) holding this id, or 0; a null id finds the first free slot. */
    private int slotOf(String componentId) {
        for (int n = 1; n <= 5; n++) {
            if (componentId == null ? slot(n) == null : componentId.equals(slot(n))) {
                return n;
            }
        }
        return 0;
    }

    private String slot(int n) {
        switch (n) {
            case 1:
                return slots.getComponentTypeId1();
            case 2:
                return slots.getComponentTypeId2();
            case 3:
                return slots.getComponentTypeId3();
            case 4:
                return slots.getComponentTypeId4();
            // Any n other than 1 to 4 reads slot 5; every caller passes 1 to 5.
            default:
                return slots.getComponentTypeId5();
        }
    }

    private void setSlot(int n, String componentId) {
        switch (n) {
            case 1:
                slots.setComponentTypeId1(componentId);
                break;
            case 2:
                slots.setComponentTypeId2(componentId);
                break;
            case 3:
                slots.setComponentTypeId3(componentId);
                break;
            case 4:
                slots.setComponentTypeId4(componentId);
                break;
            case 5:
                slots.setComponentTypeId5(componentId);
                break;
            // A 0, as slotOf returns for no slot, falls here and changes nothing.
            default:
                break;
        }
    }
}

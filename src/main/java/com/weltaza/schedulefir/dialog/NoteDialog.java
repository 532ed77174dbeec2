/*
 * Edits one component's note, status and resolver in a full-screen dialog, then hands the edited
 * component back to the caller's callback together with its list position. On construction it
 * sends a POST request for the instructor list, fills two parallel name and id lists from the
 * response, and puts the name matching the component's current resolver id into the autocomplete
 * field. Choosing a name writes the matching id into the component. The update button copies the
 * status text and the note into that same object before notifying the callback.
 */
package com.weltaza.schedulefir.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.Html;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.weltaza.fir.R;
import com.weltaza.schedulefir.connection.DownloadAsyncTask;
import com.weltaza.schedulefir.model.ComponentType;
import com.weltaza.schedulefir.model.Instructor;
import com.weltaza.schedulefir.model.Response;
import com.weltaza.schedulefir.until.AdapterCallback;
import com.weltaza.schedulefir.until.Constants;
import com.weltaza.schedulefir.until.JsonCallback;
import com.weltaza.schedulefir.until.Utils;

import java.util.ArrayList;

import org.json.JSONObject;

public class NoteDialog extends Dialog implements View.OnClickListener, AdapterCallback {

    /**
     * Index of the component in the caller's list, passed back unchanged with the update callback.
     */
    private int position;
    private Context context;
    private EditText etNote;
    private TextView tvTitle, tvLabelKind, tvKind, tvLabelStatus,tvLabelStat, tvStatus, tvCancel, tvUpdate;
    private AutoCompleteTextView mattNguoiXuLy;
    private ComponentType componentType;
    private LinearLayout llStatus;
    private AdapterCallback adapterCallback;
    private String nameInstructor = "";
    private int indexInstructor;
    public String idintrucstor;
    private String NameStatus = "";
    /**
     * mylistName and mylistNameID are parallel lists: the name at index i belongs to the id at
     * index i. Both the item click and the load callback depend on that pairing.
     */
    ArrayList<String> mylistName = new ArrayList<>();
    ArrayList<String> mylistNameID = new ArrayList<>();

    public NoteDialog(Context context, ComponentType _componentType, AdapterCallback lisner, int position) {
        super(context);
        this.context = context;
        this.componentType = _componentType;
        this.adapterCallback = lisner;
        this.position = position;
        // requestWindowFeature has to run before setContentView, because Android throws if a
        // window feature is requested after content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_note);
        getWindow().setBackgroundDrawable(context.getResources().getDrawable(R.color.transparent_white));
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        getWindow().setGravity(Gravity.CENTER);
        // loadUserReporter is called before initUI, yet its response callback writes to
        // mattNguoiXuLy, which initUI assigns.
        loadUserReporter();
        initUI();

    }

    private void initUI() {
        tvTitle = findViewById(R.id.tvTitle);
        tvLabelKind = findViewById(R.id.tvLabelKind);
        tvKind = findViewById(R.id.tvKind);
        tvLabelStatus = findViewById(R.id.tvLabelStatus);
        tvStatus = findViewById(R.id.tvStatus);
        tvCancel = findViewById(R.id.tvCancel);
        tvUpdate = findViewById(R.id.tvUpdate);
        etNote = findViewById(R.id.etNote);
        tvLabelStat = findViewById(R.id.tvLabelStat);
        llStatus = findViewById(R.id.llStatus);
        mattNguoiXuLy = findViewById(R.id.attNguoixuly);
        tvTitle.setTypeface(Utils.getFontsOpenSansBold(getContext()));
        tvLabelKind.setTypeface(Utils.getFontsOpenSansBold(getContext()));
        tvLabelStatus.setTypeface(Utils.getFontsOpenSansBold(getContext()));
        tvLabelStat.setTypeface(Utils.getFontsOpenSansBold(getContext()));
        tvCancel.setOnClickListener(this);
        llStatus.setOnClickListener(this);
        tvUpdate.setOnClickListener(this);
        // The dropdown adapter is built over mylistName, the same list that loadUserReporter
        // appends to. Threshold 1 shows suggestions after a single typed character.
        ArrayAdapter<String> adapterNguoiXuLy = new ArrayAdapter<String>(getContext(), android.R.layout.simple_spinner_dropdown_item, mylistName);
        mattNguoiXuLy.setAdapter(adapterNguoiXuLy);
        mattNguoiXuLy.setThreshold(1);
        mattNguoiXuLy.setEnabled(true);
        String value = "";
        // The stored description is loaded only when the report field is non-empty, and
        // getReport() must not return null here. Html.fromHtml strips the markup, so the note
        // field holds plain text.
        if(!componentType.getReport().equals("")) {
            value = Html.fromHtml(componentType.getDescription()).toString();
            etNote.setText(value);
        }
        tvKind.setText(componentType.getComponentTypeName());
        Utils.setStatusColor(tvStatus, componentType.getStatus());
        mattNguoiXuLy.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            // map the chosen instructor name back to its id
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long id) {
                // With duplicate names the first match wins. For example, in names [A, B, A],
                // picking the second A gives index 0 and so the first A's id.
                int index = -1;
                String chosenName = (String) adapterView.getItemAtPosition(i);
                for (int j = 0; j < mylistName.size(); j++) {
                    if (mylistName.get(j).equals(chosenName)) {
                        index = j;
                        break;
                    }
                }
                // The instructor id is stored as the component's resolver id. An empty id leaves
                // the current one unchanged.
                idintrucstor = mylistNameID.get(index);
                if(!idintrucstor.isEmpty()){
                    componentType.setResolverId(idintrucstor);
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvCancel:
                dismiss();
                break;
            // The dialog is dismissed first. Then tvStatus's current label, which the llStatus
            // popup may have changed, and the typed note are written into componentType, and the
            // caller receives that same object with ADP_UPDATE_DATA and the original position.
            case R.id.tvUpdate:
                dismiss();
                componentType.setStatus(tvStatus.getText().toString());
                componentType.setDescription(etNote.getText().toString());
                adapterCallback.adpaterCallback(componentType, Constants.ADP_UPDATE_DATA, position);
                break;
            case R.id.llStatus:
                // The popup gets tvStatus and this dialog as its callback. NameStatus stores the
                // label text read right after menuPopup returns.
                Utils.menuPopup(context, tvStatus, this, componentType);
                NameStatus = tvStatus.getText().toString();
                break;

        }
    }

    /**
     * Left empty, so nothing that Utils.menuPopup sends back through this callback has any effect
     * here.
     */
    @Override
    public void adpaterCallback(Object data, int requestCode, int position) {

    }
    public void loadUserReporter() {
        try {
            final JSONObject jObj = new JSONObject();
            jObj.put("instructor_id_number","0");
            // The request is a POST with jObj as its body and is tagged with
            // ID_API_GET_LIST_INTRUCTOR. Its result is cast to Response, whose data is an
            // ArrayList of Instructor.
            DownloadAsyncTask task = new DownloadAsyncTask(getContext(),"https://api.example/ConnectService.asmx/csvc_getInstructor", Constants.ID_API_GET_LIST_INTRUCTOR, false, new JsonCallback() {
                @Override
                public void jsonCallback(Object data, int requestCodeResponse) {
                    // A null result adds nothing, so both lists stay empty and the field stays
                    // blank.
                    if (data != null) {
                        Response response = (Response) data;
                        ArrayList<Instructor> list = (ArrayList<Instructor>) response.getData();
                        for (int i = 0; i < list.size(); i++) {
                            Instructor u = list.get(i);
                            mylistName.add(u.getFullName());
                            mylistNameID.add(u.getIntructorIdNumber());
                        }
                        Log.d("devtest",mylistName.size()+"");
                        // -1 when the component's resolver is not among the loaded ids; the field
                        // then stays blank.
                        indexInstructor = mylistNameID.indexOf(componentType.getResolverId());
                        if (indexInstructor!=-1) {
                            nameInstructor = mylistName.get(indexInstructor);
                            mattNguoiXuLy.setText(nameInstructor);
                        }
                    }
                }

                @Override
                public void jsonError(String msg, int requestCodeResponse) {
                    // A failure is only logged: the lists are left as they were and no name is
                    // preselected.
                    Log.d("Utils", "Không lấy được thông tin giảng viên");
                }
            }, Utils.HTTP_VERB.POST.getVal(), jObj, true);
        } catch (Exception e) {
            // Exceptions thrown while building the JSON or creating the task are printed and
            // swallowed, so the dialog still opens with an empty instructor list.
            e.printStackTrace();
        }
    }
}

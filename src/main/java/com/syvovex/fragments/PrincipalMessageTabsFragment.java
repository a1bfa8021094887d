/*
 * Runs a principal's messaging screen with three panels, inbox, outbox and compose, switched by
 * three buttons that show one panel and its underline at a time. Inbox and outbox each fetch pages
 * of messages from the server into a public static list; that list backs a TeacherListAdapter and
 * grows on load-more, with a null row standing in for the progress item while a page is on its
 * way. Tapping a row opens MessageDetailActivity; tapping an unread inbox row also marks it read,
 * and the inbox is reloaded from its first page on the next resume. Recipients for the compose
 * panel come from public static flags and positions, plus static lists on PrincipalContactList,
 * StudentList and ParentList. onResume turns these into chips and into the Message_* fields, and
 * the send button then picks one of three request kinds from the same flags. A send that the
 * server accepts clears the compose panel, and both accepted and rejected sends reload the outbox
 * from its first page.
 */
package com.syvovex.fragments;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import com.syvovex.R;
import com.syvovex.SetionItem.EntryItem1;
import com.syvovex.activities.MessageDetailActivity;
import com.syvovex.activities.ParentList;
import com.syvovex.activities.PrincipalContactList;
import com.syvovex.activities.StudentList;
import com.syvovex.adapters.MainChipViewAdapter;
import com.syvovex.adapters.TeacherListAdapter;
import com.syvovex.chipView.Chip;
import com.syvovex.chipView.ChipView;
import com.syvovex.chipView.OnChipClickListener;
import com.syvovex.classes.CheckInternetConnection;
import com.syvovex.classes.MaterialProgressDialog;
import com.syvovex.classes.PreferencesHelper;
import com.syvovex.classes.Singleton;
import com.syvovex.listener.OnLoadMoreListener;
import com.syvovex.model.MessageInboxOutbox;
import com.syvovex.model.ParentListsetter;
import com.syvovex.model.StudentListSetter;
import com.syvovex.model.Tag;
import com.syvovex.utility.Constant;
import com.syvovex.utility.Utilities;
import com.syvovex.volley.RequestGeneration;
import com.syvovex.volley.VolleyJsonParser;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Handles clicks on its own tab, contact and send buttons, and chip taps. context is taken from
 * getActivity() in onCreateView, so the fragment has to be attached to an activity before any of
 * these handlers or network callbacks run.
 */
public class PrincipalMessageTabsFragment extends Fragment implements View.OnClickListener, OnChipClickListener {

    Button bInbox, bOutbox, ivSelectContact, ivSend, bCompose;
    View vInbox, vOutBox, vCompose;
    View vLineInbox, vLineOutbox, vLineCompose;
    Context context;
    RecyclerView rvInboxList, rvOutboxList;
    /**
     * Both lists are public static, so other classes can reach them. The detail intent carries
     * only a source label and a position, not the message. The lists are replaced with new
     * instances in init and are otherwise mutated in place.
     */
    public static ArrayList<MessageInboxOutbox> inboxmessageList;
    public static ArrayList<MessageInboxOutbox> outboxmessageList;
    /**
     * Offsets sent as Start_No. Each advances by 10 after a page that returned at least one row,
     * and goes back to 0 only when the list is reset to its first page.
     */
    int startIndex_Inbox = 0;
    int startIndex_Outbox = 0;
    /**
     * Every inbox or outbox fetch passes its callback through that list's RequestGeneration before
     * sending. Every reset to the first page calls next() on the same object before the list is
     * cleared.
     */
    RequestGeneration inboxRequests = new RequestGeneration(), outboxRequests = new RequestGeneration();
    /**
     * Row most recently tapped in the inbox. The mark-as-read callback uses this position when its
     * response arrives, not the position that was tapped when the request went out.
     */
    int selectedPositionInbox = 0;
    String TAG = ParentMessageTabsFragment.class.getSimpleName();

    MessageInboxOutbox message;
    private MaterialProgressDialog pDialog;
    private CheckInternetConnection ci;
    PreferencesHelper preferencesHelper;
    /**
     * Recipient state for the send button. onResume and makeJson fill these fields. Message_To_ID
     * holds either a single id or, in the student-list case, a JSON array string built from the
     * chips.
     */
    String Message_To_ID, Message_From_ID;
    String Message_Students_ID, Message_Type, Message_Text;
    TeacherListAdapter adapterInbox, adapterOutbox;
    Singleton singleton;
    EditText etMessage;
    ChipView chipView;
    /**
     * Recipient chips currently shown. The send button refuses to send while this list is empty,
     * and its labels "Father" and "Student" drive both send_type and the JSON built by makeJson.
     */
    ArrayList<Chip> chipList;

    /**
     * isNeedToRefresh is set when an unread inbox row is opened and consumed in onResume. The two
     * load-more flags turn false once a page returns fewer than 10 rows.
     */
    boolean isNeedToRefresh, isLoadmoreInbox = true, isLoadmoreOutbox = true;

    /**
     * Public static positions and flags are read in onResume to decide which recipient source to
     * turn into chips. Each flag is cleared there or when a send is made, so a given selection is
     * applied once.
     */
    public static int PrincipalContactglobalPosition;
    public static boolean isFromPrincipalContactList;
    public static int PrincipalInboxglobalPosition, StudentContactglobalPosition, ParentContactglobalPosition;
    public static boolean isFromPrincipalInbox, isMultipleSelected, isFromStudentList;
    public static boolean isallclassSelected, isallstudentSelected, isfatherselectd, isstudentselected;

    /**
     * Sent unchanged as End_No on every page request, while Start_No advances.
     */
    String end_no = "10";

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        context = getActivity();

        chipList = new ArrayList<>();
        chipList.clear();
        // These flags are static, so they outlive a view. Resetting them here stops a broadcast
        // selection from an earlier view from steering the send button in a new one.
        isallclassSelected = false;
        isallstudentSelected = false;

        View view = inflater.inflate(R.layout.parent_message_tabs_fragment, container, false);

        bInbox = (Button) view.findViewById(R.id.bInbox);
        bInbox.setOnClickListener(this);
        bOutbox = (Button) view.findViewById(R.id.bOutbox);
        bOutbox.setOnClickListener(this);
        bCompose = (Button) view.findViewById(R.id.bCompose);
        bCompose.setOnClickListener(this);

        vLineInbox = view.findViewById(R.id.vLineInbox);
        vLineOutbox = view.findViewById(R.id.vLineOutbox);
        vLineCompose = view.findViewById(R.id.vLineCompose);

        vInbox = view.findViewById(R.id.inbox_message_list);
        vOutBox = view.findViewById(R.id.outbox_message_list);
        vCompose = view.findViewById(R.id.parent_compose);

        rvInboxList = (RecyclerView) view.findViewById(R.id.rvInboxList);
        rvOutboxList = (RecyclerView) view.findViewById(R.id.rvOutboxList);

        // Each RecyclerView gets its own LinearLayoutManager, because a layout manager already
        // attached to one RecyclerView is rejected by another.
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(context);
        rvInboxList.setLayoutManager(mLayoutManager);
        RecyclerView.LayoutManager mLayoutManager1 = new LinearLayoutManager(context);
        rvOutboxList.setLayoutManager(mLayoutManager1);

        ivSelectContact = (Button) view.findViewById(R.id.ivSelectContact);
        ivSelectContact.setOnClickListener(this);
        ivSend = (Button) view.findViewById(R.id.ivSend);
        ivSend.setOnClickListener(this);
        etMessage = (EditText) view.findViewById(R.id.etMessage);

        chipView = (ChipView) view.findViewById(R.id.text_chip_layout);
        chipView.refresh();

        InboxVisible();
        init();

        return view;
    }

    /**
     * Builds the helpers, the fresh static lists and the two adapters, starts the first page of
     * both boxes, then wires row taps and load-more. The adapters are not attached to the recycler
     * views here; setInboxData and setOutboxData attach them after the first successful page.
     */
    public void init() {
        ci = new CheckInternetConnection(context);
        pDialog = new MaterialProgressDialog(context);
        preferencesHelper = new PreferencesHelper(context);
        inboxmessageList = new ArrayList<>();
        outboxmessageList = new ArrayList<>();
        message = new MessageInboxOutbox();
        singleton = Singleton.getInstance();

        // Each adapter holds the same list object that the callbacks later mutate in place. This
        // is why the lists are cleared rather than reassigned on refresh, because a new list would
        // not reach the adapter.
        adapterInbox = new TeacherListAdapter(context, inboxmessageList, "0", this.rvInboxList);
        adapterOutbox = new TeacherListAdapter(context, outboxmessageList, "1", this.rvOutboxList);

        // Both first pages are requested only when the connectivity check passes. Otherwise the
        // lists stay empty and no adapter is attached until a later fetch succeeds.
        if (ci.checkInternet(2)) {

            getPrincipalMessageInbox();
            getPrincipalMessageOutbox();

        }

        rvInboxList.addOnItemTouchListener(new RecyclerTouchListener(context, rvInboxList, new ClickListener() {
            @Override
            public void onClick(View view, final int position) {

                // A null entry is the load-more placeholder row, so a tap on it opens nothing.
                if (inboxmessageList.get(position) == null) {
                    return;
                }
                String id = inboxmessageList.get(position).getMessage_ID();
                Intent a = new Intent(context, MessageDetailActivity.class);
                a.putExtra("from", "PrincipalInbox");
                // The position is saved before the request goes out, so the mark-as-read callback
                // can update the same row.
                selectedPositionInbox = position;
                a.putExtra("position", selectedPositionInbox);
                startActivity(a);

                // Only a status of "0" sets the refresh flag. After the detail screen closes,
                // onResume then reloads the inbox from offset 0 so the new status shows.
                String status = inboxmessageList.get(position).getMessage_Status();
                if (status.equalsIgnoreCase("0")) {
                    isNeedToRefresh = true;
                }

                // The mark-as-read request is sent on every tap, even for rows whose status is
                // already read.
                setInboxMessageMarkAsRead(id);

            }

            @Override
            public void onLongClick(View view, int position) {

            }
        }));

        // Outbox taps open the same detail screen with a different source label. Nothing is marked
        // read here and no refresh is scheduled.
        rvOutboxList.addOnItemTouchListener(new RecyclerTouchListener(context, rvOutboxList, new ClickListener() {
            @Override
            public void onClick(View view, final int position) {

                if (outboxmessageList.get(position) == null) {
                    return;
                }
                Intent a = new Intent(context, MessageDetailActivity.class);
                a.putExtra("from", "PrincipalOutbox");
                a.putExtra("position", position);
                startActivity(a);

            }

            @Override
            public void onLongClick(View view, int position) {

            }
        }));

        adapterInbox.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                Log.e("haint", "Load More");
                //add progress item
                if (isLoadmoreInbox) {
                    Log.e("haint", "Load More 2");
                    // Example: with 10 messages loaded, the null goes to index 10 and the adapter
                    // is told about an insert there. The fetch callback removes that last entry
                    // before it appends the new page.
                    inboxmessageList.add(null);
                    adapterInbox.notifyItemInserted(inboxmessageList.size() - 1);
                    getPrincipalMessageInbox();
                }
            }
        });

        adapterOutbox.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                Log.e("haint", "Load More");
                //add progress item
                if (isLoadmoreOutbox) {
                    Log.e("haint", "Load More 2");
                    outboxmessageList.add(null);
                    adapterOutbox.notifyItemInserted(outboxmessageList.size() - 1);
                    getPrincipalMessageOutbox();
                }

            }
        });
    }

    /**
     * Handles the mark-read response. A result of "1" flips the remembered inbox row to status "1"
     * and redraws the list. An empty response shows a no-data alert, and a failure is ignored.
     */
    VolleyJsonParser.VolleyCallback setMessageMarkAsRead = new VolleyJsonParser.VolleyCallback() {

        @Override
        public void onSuccess(String result) {
            if (!Utilities.isStringEmpty(result)) {
                Log.e(TAG, "result---> " + result);
                try {
                    JSONObject object = new JSONObject(result);
                    String result_check = object.getString(Constant.TAG_RESULT);
                    if (result_check.equals("1")) {
                        // If the list was cleared or shortened between the tap and the response,
                        // this index can be out of range. The catch below then absorbs the
                        // exception.
                        inboxmessageList.get(selectedPositionInbox).setMessage_Status("1");
                        adapterInbox.notifyDataSetChanged();
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }

            } else {
                Utilities.showAlertDialog(context, getString(R.string.no_data_found));
            }
        }

        @Override
        public void onFailure(String result) {

        }

    };

    /**
     * The field and the method share the name getPrincipalMessageOutbox. The method sends the
     * request, and this field handles its response.
     */
    VolleyJsonParser.VolleyCallback getPrincipalMessageOutbox = new VolleyJsonParser.VolleyCallback() {
        @Override
        public void onSuccess(String result) {
            pDialog.DissmisDialog();

            try {
                // This removes the trailing entry whenever the list is non-empty, which after a
                // load-more is the null placeholder. On the first page or after a refresh the list
                // is empty, so nothing is removed.
                if (outboxmessageList.size() > 0) {
                    outboxmessageList.remove(outboxmessageList.size() - 1);
                    adapterOutbox.notifyItemRemoved(outboxmessageList.size());
                }

            } catch (Exception e) {
                e.printStackTrace();
            }

            if (!Utilities.isStringEmpty(result)) {
                Log.e("tag", "Result---> " + result);
                try {
                    JSONObject object = new JSONObject(result);
                    String result_check = object.getString(Constant.TAG_RESULT);

                    if (result_check.equals("1")) {
                        JSONArray arryMessageDetail = object.getJSONArray("messagedetails");
                        if (arryMessageDetail.length() > 0) {
                            // Example: from offset 0, a page of 10 rows moves the offset to 10 and
                            // load-more stays on. A following page of 4 moves it to 20 and turns
                            // load-more off. An empty page leaves the offset alone and also turns
                            // load-more off.
                            startIndex_Outbox = startIndex_Outbox + 10;
                        }

                        if (arryMessageDetail.length() < 10) {
                            isLoadmoreOutbox = false;
                        }

                        // Every key is read with getString, so a row missing any key throws. The
                        // catch below then skips the remaining rows and setOutboxData, but rows
                        // already appended stay in the list.
                        for (int i = 0; i < arryMessageDetail.length(); i++) {

                            MessageInboxOutbox message = new MessageInboxOutbox();
                            JSONObject object1 = arryMessageDetail.getJSONObject(i);

                            String Parent_Name = object1.getString(message.key_Parent_Name);
                            String Parent_ID = object1.getString(message.key_Parent_ID);
                            String Message_ID = object1.getString(message.key_Message_ID);
                            String Message_From_ID = object1.getString(message.key_Message_From_ID);
                            String Message_To_ID = object1.getString(message.key_Message_To_ID);
                            String Message_Students_ID = object1.getString(message.key_Message_Students_ID);
                            String Message_Text = object1.getString(message.key_Message_Text);
                            String Message_Type = object1.getString(message.key_Message_Type);
                            String Message_Status = object1.getString(message.key_Message_Status);
                            String Message_APNS_ID = object1.getString(message.key_Message_APNS_ID);
                            String Message_GCM_ID = object1.getString(message.key_Message_GCM_ID);
                            // The server date is reformatted through Utilities.convertDateFormat1
                            // before it is stored.
                            String Message_Create_Date = Utilities.convertDateFormat1(object1.getString(message.key_Message_Create_Date));

                            String admin_FullName = object1.getString(message.key_admin_FullName);
                            String admin_ID = object1.getString(message.key_admin_ID);
                            String Reply_Type = object1.getString(message.key_Reply_Type);

                            String Student_ID = object1.getString(message.key_Student_ID);
                            String Student_Name = object1.getString(message.key_Student_Name);
                            String Class_ID = object1.getString(message.key_Class_ID);
                            String Class_Name = object1.getString(message.key_Class_Name);
                            String Standard_ID = object1.getString(message.key_Standard_ID);
                            String Standard_Name = object1.getString(message.key_Standard_Name);

                            String sender_type_Teacher_ID = object1.getString(message.key_From_Teacher_ID);
                            String sender_type_Teacher_Name = object1.getString(message.key_From_Teacher_Name);
                            String sender_type_Teacher_Image = object1.getString(message.key_From_Teacher_Image);

                            String senderType_Employee_ID = object1.getString(message.key_From_Employee_ID);
                            String senderType_Employee_Name = object1.getString(message.key_From_Employee_Name);
                            String senderType_Employee_Image = object1.getString(message.key_From_Employee_Image);

                            String sender_type_Student_School_ID = object1.getString(message.key_From_School_ID);
                            String sender_type_Student_School_Name = object1.getString(message.key_From_School_Name);
                            String sender_type_Student_School_Image = object1.getString(message.key_From_School_Image);

                            message.setMessage_APNS_ID(Message_APNS_ID);
                            message.setMessage_Create_Date(Message_Create_Date);
                            message.setMessage_From_ID(Message_From_ID);
                            message.setMessage_GCM_ID(Message_GCM_ID);
                            message.setMessage_ID(Message_ID);
                            message.setMessage_Status(Message_Status);
                            message.setMessage_Students_ID(Message_Students_ID);
                            message.setMessage_Text(Message_Text);
                            message.setMessage_To_ID(Message_To_ID);
                            message.setMessage_Type(Message_Type);
                            message.setStudent_ID(Student_ID);
                            message.setParent_ID(Parent_ID);
                            message.setParent_Name(Parent_Name);
                            message.setAdmin_FullName(admin_FullName);
                            message.setAdmin_ID(admin_ID);
                            message.setReply_Type(Reply_Type);
                            message.setClass_Name(Class_Name);
                            message.setClass_ID(Class_ID);
                            message.setStandard_ID(Standard_ID);
                            message.setStandard_Name(Standard_Name);
                            message.setStudent_Name(Student_Name);
                            message.setFrom_Teacher_ID(sender_type_Teacher_ID);
                            message.setFrom_Teacher_Name(sender_type_Teacher_Name);
                            message.setFrom_Teacher_Image(sender_type_Teacher_Image);
                            message.setFrom_Employee_ID(senderType_Employee_ID);
                            message.setFrom_Employee_Name(senderType_Employee_Name);
                            message.setFrom_Employee_Image(senderType_Employee_Image);
                            message.setFrom_School_ID(sender_type_Student_School_ID);
                            message.setFrom_School_Name(sender_type_Student_School_Name);
                            message.setFrom_School_Image(sender_type_Student_School_Image);

                            outboxmessageList.add(message);

                        }

                        Log.d("TAG", "message size " + outboxmessageList.size());
                        // The first successful page attaches the adapter. Later pages notify it
                        // and mark loading finished.
                        setOutboxData();

                    } else {
                        // A result other than "1" appends nothing and does not notify the adapter.
                        // The placeholder was already removed above.
                        pDialog.DissmisDialog();
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {

                pDialog.DissmisDialog();
            }
        }

        @Override
        public void onFailure(String result) {
            pDialog.DissmisDialog();
            if (outboxmessageList.size() > 0 && outboxmessageList.get(outboxmessageList.size() - 1) == null) {
                outboxmessageList.remove(outboxmessageList.size() - 1);
                adapterOutbox.notifyItemRemoved(outboxmessageList.size());
            }
            adapterOutbox.setLoaded();
            Log.d("TAG", " " + result);
        }
    };

    /**
     * Sends a messageRead request for a single message id. The response goes to
     * setMessageMarkAsRead, which uses selectedPositionInbox rather than the id to find the row.
     */
    public void setInboxMessageMarkAsRead(String message_ID) {
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("api", "messageRead");
        hashMap.put("Message_ID", message_ID);

        VolleyJsonParser u = new VolleyJsonParser(context);
        u.makeStringReq(Utilities.getBaseUrlWithCode(context), hashMap, setMessageMarkAsRead);
    }

    /**
     * Shows the progress dialog and requests one outbox page starting at startIndex_Outbox. The
     * callback dismisses the dialog.
     */
    public void getPrincipalMessageOutbox() {

        pDialog.ShowDialog();

        //School_ID, Employee_ID

        String parent_School_ID = singleton.getArrayList_Students().get(0).getEmployeeDetail().getEmployee_School_ID();
        // School and employee ids come from the first entry of the singleton's list, so that list
        // must be non-empty before any fetch or send is made.
        String employee_ID = singleton.getArrayList_Students().get(0).getEmployeeDetail().getEmployee_ID();
        String noofrecords = end_no;

        HashMap<String, String> map = new HashMap<>();
        map.put("api", "principal_message_outbox");
        map.put("School_ID", parent_School_ID);
        map.put("Employee_ID", employee_ID);
        map.put("Start_No", "" + startIndex_Outbox);
        map.put("End_No", noofrecords);

        VolleyJsonParser u = new VolleyJsonParser(context);
        u.makeStringReq(Utilities.getBaseUrlWithCode(context), map, outboxRequests.wrap(getPrincipalMessageOutbox));

    }

    /**
     * Restarts the outbox at offset 0 with load-more on and the list cleared, then requests the
     * first page. It is called after every send response that parses. Unlike the paging fetch, it
     * does not show the progress dialog.
     */
    public void refreshOutboxData() {
        startIndex_Outbox = 0;
        // next() is called before the list is cleared and the new request is wrapped.
        outboxRequests.next();
        isLoadmoreOutbox = true;
        outboxmessageList.clear();
        String parent_School_ID = singleton.getArrayList_Students().get(0).getEmployeeDetail().getEmployee_School_ID();
        String employee_ID = singleton.getArrayList_Students().get(0).getEmployeeDetail().getEmployee_ID();
        String noofrecords = end_no;

        HashMap<String, String> map = new HashMap<>();
        map.put("api", "principal_message_outbox");
        map.put("School_ID", parent_School_ID);
        map.put("Employee_ID", employee_ID);
        map.put("Start_No", "" + startIndex_Outbox);
        map.put("End_No", noofrecords);

        VolleyJsonParser u = new VolleyJsonParser(context);
        u.makeStringReq(Utilities.getBaseUrlWithCode(context), map, outboxRequests.wrap(getPrincipalMessageOutbox));

    }

    /**
     * Inbox counterpart of getPrincipalMessageOutbox. It uses startIndex_Inbox and the
     * principal_message_inbox api.
     */
    public void getPrincipalMessageInbox() {

        pDialog.ShowDialog();

        String parent_School_ID = singleton.getArrayList_Students().get(0).getEmployeeDetail().getEmployee_School_ID();
        String employee_ID = singleton.getArrayList_Students().get(0).getEmployeeDetail().getEmployee_ID();
        String noofrecords = end_no;

        HashMap<String, String> map = new HashMap<>();
        map.put("api", "principal_message_inbox");
        map.put("School_ID", parent_School_ID);
        map.put("Employee_ID", employee_ID);
        map.put("Start_No", "" + startIndex_Inbox);
        map.put("End_No", noofrecords);

        VolleyJsonParser u = new VolleyJsonParser(context);
        u.makeStringReq(Utilities.getBaseUrlWithCode(context), map, inboxRequests.wrap(getPrincipalMessageInbox));
    }

    /**
     * Same flow as the outbox callback, applied to inboxmessageList, startIndex_Inbox and
     * isLoadmoreInbox. It drops the trailing entry, advances the offset by 10 if rows came back,
     * stops load-more below 10 rows, appends the parsed rows, then attaches or notifies the
     * adapter.
     */
    VolleyJsonParser.VolleyCallback getPrincipalMessageInbox = new VolleyJsonParser.VolleyCallback() {

        @Override
        public void onSuccess(String result) {
            pDialog.DissmisDialog();
            try {
                // Same rule as the outbox: the last entry is dropped whenever the list is
                // non-empty, which is the placeholder after a load-more.
                if (inboxmessageList.size() > 0) {
                    inboxmessageList.remove(inboxmessageList.size() - 1);
                    adapterInbox.notifyItemRemoved(inboxmessageList.size());
                }

            } catch (Exception e) {
                e.printStackTrace();
            }

            if (!Utilities.isStringEmpty(result)) {
                Log.e("tag", "Result---> " + result);
                try {
                    JSONObject object = new JSONObject(result);
                    String result_check = object.getString(Constant.TAG_RESULT);

                    if (result_check.equals("1")) {
                        JSONArray arryMessageDetail = object.getJSONArray("messagedetails");
                        if (arryMessageDetail.length() > 0) {
                            startIndex_Inbox = startIndex_Inbox + 10;
                        }

                        if (arryMessageDetail.length() < 10) {
                            isLoadmoreInbox = false;
                        }

                        for (int i = 0; i < arryMessageDetail.length(); i++) {

                            MessageInboxOutbox message = new MessageInboxOutbox();
                            JSONObject object1 = arryMessageDetail.getJSONObject(i);
                            String Parent_ID = object1.getString(message.key_Parent_ID);
                            String Parent_Name = object1.getString(message.key_Parent_Name);
                            String Message_ID = object1.getString(message.key_Message_ID);
                            String Message_From_ID = object1.getString(message.key_Message_From_ID);
                            String Message_To_ID = object1.getString(message.key_Message_To_ID);
                            String Message_Students_ID = object1.getString(message.key_Message_Students_ID);
                            String Message_Text = object1.getString(message.key_Message_Text);
                            String Message_Type = object1.getString(message.key_Message_Type);
                            String Message_Status = object1.getString(message.key_Message_Status);
                            String Message_APNS_ID = object1.getString(message.key_Message_APNS_ID);
                            String Message_GCM_ID = object1.getString(message.key_Message_GCM_ID);
                            String Message_Create_Date = Utilities.convertDateFormat1(object1.getString(message.key_Message_Create_Date));

                            String admin_FullName = object1.getString(message.key_admin_FullName);
                            String admin_ID = object1.getString(message.key_admin_ID);
                            String Reply_Type = object1.getString(message.key_Reply_Type);

                            String Student_ID = object1.getString(message.key_Student_ID);
                            String Student_Name = object1.getString(message.key_Student_Name);
                            String Class_ID = object1.getString(message.key_Class_ID);
                            String Class_Name = object1.getString(message.key_Class_Name);
                            String Standard_ID = object1.getString(message.key_Standard_ID);
                            String Standard_Name = object1.getString(message.key_Standard_Name);

                            String sender_type_Teacher_ID = object1.getString(message.key_From_Teacher_ID);
                            String sender_type_Teacher_Name = object1.getString(message.key_From_Teacher_Name);
                            String sender_type_Teacher_Image = object1.getString(message.key_From_Teacher_Image);

                            String senderType_Employee_ID = object1.getString(message.key_From_Employee_ID);
                            String senderType_Employee_Name = object1.getString(message.key_From_Employee_Name);
                            String senderType_Employee_Image = object1.getString(message.key_From_Employee_Image);

                            String sender_type_Student_School_ID = object1.getString(message.key_From_School_ID);
                            String sender_type_Student_School_Name = object1.getString(message.key_From_School_Name);
                            String sender_type_Student_School_Image = object1.getString(message.key_From_School_Image);

                            message.setMessage_APNS_ID(Message_APNS_ID);
                            message.setMessage_Create_Date(Message_Create_Date);
                            message.setMessage_From_ID(Message_From_ID);
                            message.setMessage_GCM_ID(Message_GCM_ID);
                            message.setMessage_ID(Message_ID);
                            message.setMessage_Status(Message_Status);
                            message.setMessage_Students_ID(Message_Students_ID);
                            message.setMessage_Text(Message_Text);
                            message.setMessage_To_ID(Message_To_ID);
                            message.setMessage_Type(Message_Type);
                            message.setStudent_ID(Student_ID);
                            message.setParent_ID(Parent_ID);
                            message.setParent_Name(Parent_Name);
                            message.setAdmin_FullName(admin_FullName);
                            message.setAdmin_ID(admin_ID);
                            message.setReply_Type(Reply_Type);
                            message.setClass_Name(Class_Name);
                            message.setClass_ID(Class_ID);
                            message.setStandard_ID(Standard_ID);
                            message.setStandard_Name(Standard_Name);
                            message.setStudent_Name(Student_Name);
                            message.setFrom_Teacher_ID(sender_type_Teacher_ID);
                            message.setFrom_Teacher_Name(sender_type_Teacher_Name);
                            message.setFrom_Teacher_Image(sender_type_Teacher_Image);
                            message.setFrom_Employee_ID(senderType_Employee_ID);
                            message.setFrom_Employee_Name(senderType_Employee_Name);
                            message.setFrom_Employee_Image(senderType_Employee_Image);
                            message.setFrom_School_ID(sender_type_Student_School_ID);
                            message.setFrom_School_Name(sender_type_Student_School_Name);
                            message.setFrom_School_Image(sender_type_Student_School_Image);

                            inboxmessageList.add(message);

                        }

                        Log.d("TAG", "message size " + inboxmessageList.size());
                        setInboxData();

                    } else {
                        pDialog.DissmisDialog();
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                pDialog.DissmisDialog();
            }
        }

        @Override
        public void onFailure(String result) {
            pDialog.DissmisDialog();
            // Only a trailing null is removed on failure, so real rows are kept.
            if (inboxmessageList.size() > 0 && inboxmessageList.get(inboxmessageList.size() - 1) == null) {
                inboxmessageList.remove(inboxmessageList.size() - 1);
                adapterInbox.notifyItemRemoved(inboxmessageList.size());
            }
            adapterInbox.setLoaded();
            Log.d("TAG", " " + result);
        }
    };

    /**
     * On the first successful page the adapter is attached to the view, and setLoaded is not
     * called. On every later page the adapter is notified and loading is marked finished.
     */
    public void setInboxData() {
        if (rvInboxList.getAdapter() == null) {
            rvInboxList.setAdapter(adapterInbox);
        } else {
            adapterInbox.notifyDataSetChanged();
            adapterInbox.setLoaded();
        }
    }

    public void setOutboxData() {
        if (rvOutboxList.getAdapter() == null) {
            rvOutboxList.setAdapter(adapterOutbox);
        } else {
            adapterOutbox.notifyDataSetChanged();
            adapterOutbox.setLoaded();
        }
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {

            case R.id.bCompose:
                ComposeVisible();
                break;

            case R.id.bInbox:
                InboxVisible();
                break;

            case R.id.bOutbox:
                OutboxVisible();
                break;

            case R.id.ivSelectContact:
                // Clears multiple-selection mode before the contact list opens.
                isMultipleSelected = false;
                startActivity(new Intent(this.context, PrincipalContactList.class));
                break;

            case R.id.ivSend:

                // The text is trimmed, so a message of only spaces counts as empty and triggers
                // the alert below.
                String body = etMessage.getText().toString().trim();

                if (!Utilities.isStringEmpty(body)) {
                    // When the connectivity check fails, this branch shows nothing itself and
                    // nothing is sent.
                    if (ci.checkInternet(2)) {

                        if (chipList.size() > 0) {

                            // The request kind is chosen in a fixed order: all-class broadcast,
                            // then all-student broadcast, then the multiple-recipient send with
                            // the JSON from makeJson, then the single send.
                            if (isallclassSelected) {

                                String parent_School_ID = singleton.getArrayList_Students().get(0).getEmployeeDetail().getEmployee_School_ID();
                                String employee_ID = singleton.getArrayList_Students().get(0).getEmployeeDetail().getEmployee_ID();

                                String titleName = "All";
                                String send_type = "";

                                // More than one remaining chip sends "3". Otherwise "2" is sent
                                // for a Father chip or "1" for a Student chip, and the one-shot
                                // selection flag is cleared. Any other chip leaves send_type empty.
                                if (chipList.size() > 1) {
                                    send_type = "3";
                                } else {
                                    if (chipList.get(0).getText().equals("Father")) {
                                        isfatherselectd = false;
                                        send_type = "2";
                                    } else if (chipList.get(0).getText().equals("Student")) {
                                        isstudentselected = false;
                                        send_type = "1";
                                    }
                                }

                                // The all-class broadcast passes empty standard and class ids.
                                // sendMessagetoallClass reads them only in the all-student case.
                                sendMessagetoallClass(parent_School_ID, employee_ID, titleName, send_type, body, "", "");

                            } else if (isallstudentSelected) {

                                String parent_School_ID = singleton.getArrayList_Students().get(0).getEmployeeDetail().getEmployee_School_ID();
                                String employee_ID = singleton.getArrayList_Students().get(0).getEmployeeDetail().getEmployee_ID();

                                // The all-student broadcast takes its standard and class ids from
                                // the contact-list entry at PrincipalContactglobalPosition. That
                                // static list must still hold an EntryItem1 at that index.
                                EntryItem1 etm = (EntryItem1) PrincipalContactList.teacherContactList.get(PrincipalContactglobalPosition);
                                String standard_id = etm.teacherSenderList.getStandard_ID();
                                String class_id = etm.teacherSenderList.getClass_ID();


                                String titleName = "AllS";
                                String send_type = "";

                                // Same send_type rule as the all-class case, based on the
                                // remaining chips.
                                if (chipList.size() > 1) {
                                    send_type = "3";
                                } else {
                                    if (chipList.get(0).getText().equals("Father")) {
                                        isfatherselectd = false;
                                        send_type = "2";
                                    } else if (chipList.get(0).getText().equals("Student")) {
                                        isstudentselected = false;
                                        send_type = "1";
                                    }
                                }

                                sendMessagetoallClass(parent_School_ID, employee_ID, titleName, send_type, body, standard_id, class_id);


                            } else if (isMultipleSelected) {
                                // Message_To_ID here is the JSON array string that makeJson built
                                // from the chips that remain, and Message_Students_ID is the
                                // chosen student's id.
                                Message_Text = body;
                                Log.e(TAG, "Message_To_ID--> " + Message_To_ID);
                                Log.e(TAG, "Message_From_ID--> " + Message_From_ID);
                                Log.e(TAG, "Message_Students_ID--> " + Message_Students_ID);
                                Log.e(TAG, "Message_Text--> " + Message_Text);

                                sendMessageMultipleUser(Message_To_ID, Message_From_ID, Message_Students_ID, Message_Text);

                            } else {
                                // The single send uses the ids and reply type that onResume stored
                                // from either an inbox reply or a contact-list pick.
                                Message_Text = body;

                                sendMessage(Message_To_ID, Message_From_ID, Message_Students_ID, Message_Type, Message_Text);
                            }
                        } else {
                            Utilities.showAlertDialog(context, getString(R.string.lbl_select_contact));
                        }

                    }
                } else {
                    Utilities.showAlertDialog(context, getString(R.string.lbl_alert_message));
                }

                break;

        }
    }

    /**
     * Shared response handler for both the single and the multiple-recipient send. It clears
     * multiple-selection mode on success and failure alike.
     */
    VolleyJsonParser.VolleyCallback sendMessage = new VolleyJsonParser.VolleyCallback() {
        @Override
        public void onSuccess(String result) {

            isMultipleSelected = false;
            Log.e(TAG, "result---> " + result);
            pDialog.DissmisDialog();
            if (!Utilities.isStringEmpty(result)) {
                try {
                    JSONObject object = new JSONObject(result);
                    String result_check = object.getString(Constant.TAG_RESULT);
                    if (result_check.equals("1")) {

                        Utilities.showAlertDialog(context, getString(R.string.lbl_alert_message_sent));
                        etMessage.setText("");
                        ivSelectContact.setVisibility(View.VISIBLE);

                        // The chip view's own list is cleared and redrawn, and the select-contact
                        // button comes back, so a new recipient has to be chosen for the next
                        // message.
                        chipView.getChipList().clear();
                        chipView.refresh();
                    } else {
                        Utilities.showAlertDialog(context, getString(R.string.lbl_oops));
                    }

                    // The outbox is refreshed for both "1" and other results, but not when the
                    // response is empty or fails to parse.
                    refreshOutboxData();

                } catch (Exception e) {
                    e.printStackTrace();
                    Utilities.showAlertDialog(context, getString(R.string.lbl_oops));
                }

            }
        }

        @Override
        public void onFailure(String result) {
            isMultipleSelected = false;
            pDialog.DissmisDialog();
            Log.e(TAG, result.toString());

        }

    };
    /**
     * Response handler for the two broadcast sends. Both an accepted and a rejected result reset
     * the compose panel and refresh the outbox.
     */
    VolleyJsonParser.VolleyCallback sendMessagetoallClass = new VolleyJsonParser.VolleyCallback() {
        @Override
        public void onSuccess(String result) {

            isMultipleSelected = false;

            Log.e(TAG, "result---> " + result);
            pDialog.DissmisDialog();
            if (!Utilities.isStringEmpty(result)) {
                try {
                    JSONObject object = new JSONObject(result);
                    String result_check = object.getString(Constant.TAG_RESULT);
                    if (result_check.equals("1")) {

                        Utilities.showAlertDialog(context, getString(R.string.lbl_alert_message_sent));
                        etMessage.setText("");
                        ivSelectContact.setVisibility(View.VISIBLE);

                        chipView.getChipList().clear();
                        chipView.refresh();
                    } else {
                        // On rejection the server's own "message" field is shown. If that key is
                        // missing, the throw skips the reset and the outbox refresh.
                        String message = object.getString("message");
                        Utilities.showAlertDialog(context, message);
                        etMessage.setText("");
                        ivSelectContact.setVisibility(View.VISIBLE);

                        chipView.getChipList().clear();
                        chipView.refresh();
                    }

                    refreshOutboxData();

                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }

        @Override
        public void onFailure(String result) {
            isMultipleSelected = false;
            pDialog.DissmisDialog();
            Log.e(TAG, result.toString());

        }

    };

    /**
     * The first argument is sent as Message_To_ID and the second as Message_From_ID. The remaining
     * arguments map in order to student id, Message_Type and text.
     */
    public void sendMessage(String msgID, String teacherSchoolID, String studentID, String sendType, String Message_Text) {

        pDialog.ShowDialog();
        // An empty student id is sent as "0". A null id would throw here, because isEmpty is
        // called on it.
        if (studentID.isEmpty())
            studentID = "0";

        HashMap<String, String> map = new HashMap<>();

        map.put("api", "send_message");
        map.put("Message_To_ID", msgID);
        map.put("Message_From_ID", teacherSchoolID);
        map.put("Message_Students_ID", studentID);
        map.put("Message_Type", sendType);
        map.put("Message_Text", Message_Text);

        VolleyJsonParser u = new VolleyJsonParser(context);
        u.makeStringReq(Utilities.getBaseUrlWithCode(context), map, sendMessage);
    }

    /**
     * Builds one broadcast request from whichever flag is set. When neither flag is set the map
     * has no api key, but onClick calls this only from inside one of the two flagged branches.
     */
    public void sendMessagetoallClass(String parent_School_ID, String employee_ID, String titleName, String send_type, String Message_Text, String std_id, String classId) {

        pDialog.ShowDialog();

        HashMap<String, String> map = new HashMap<>();

        if (isallclassSelected) {
            map.put("api", "employe_send_message_multi_All");
            map.put("Employee_Type", singleton.getLoginType());
            map.put("SendType", titleName);
            map.put("School_ID", parent_School_ID);
            map.put("Employee_ID", employee_ID);
            map.put("Message_Text", Message_Text);
            map.put("send_to_field", send_type);
            // Clearing the flag here also stops onResume from rebuilding the all-class chips once
            // a send has been made.
            isallclassSelected = false;
        }

        if (isallstudentSelected) {
            map.put("api", "employe_send_message_multi_All");
            map.put("Employee_Type", singleton.getLoginType());
            map.put("SendType", titleName);
            map.put("School_ID", parent_School_ID);
            map.put("Employee_ID", employee_ID);
            map.put("Message_Text", Message_Text);
            map.put("send_to_field", send_type);
            // Only the all-student case adds the standard and class ids, along with the same
            // fields the all-class case sends.
            map.put("Standard_Id", std_id);
            map.put("Class_Id", classId);
            isallstudentSelected = false;
        }


        VolleyJsonParser u = new VolleyJsonParser(context);
        u.makeStringReq(Utilities.getBaseUrlWithCode(context), map, sendMessagetoallClass);
    }

    /**
     * Sends to several recipients at once. Message_To_ID is the JSON array string from makeJson,
     * and the employee type comes from the singleton's login type. The response is handled by the
     * sendMessage callback.
     */
    public void sendMessageMultipleUser(String Message_To_ID, String Message_From_ID, String Message_Students_ID, String Message_Text) {

        pDialog.ShowDialog();

        HashMap<String, String> map = new HashMap<>();

        map.put("api", "send_message_multi_employee");
        map.put("Message_To_ID", Message_To_ID);
        map.put("Message_From_ID", Message_From_ID);
        map.put("Message_Students_ID", Message_Students_ID);
        map.put("Message_Text", Message_Text);
        map.put("Employee_Type", singleton.getLoginType());

        VolleyJsonParser u = new VolleyJsonParser(context);
        u.makeStringReq(Utilities.getBaseUrlWithCode(context), map, sendMessage);
    }

    @Override
    public void onResume() {
        super.onResume();

        // A reply switches to the compose panel, hides the contact picker and builds one chip
        // naming the sender of the inbox message at PrincipalInboxglobalPosition.
        if (isFromPrincipalInbox) {
            chipList.clear();
            ComposeVisible();

            ivSelectContact.setVisibility(View.GONE);
            int position = PrincipalInboxglobalPosition;
            isFromPrincipalInbox = false;
            isMultipleSelected = false;
            // The position indexes the live inbox list, so it must still be in range when the
            // screen resumes.
            MessageInboxOutbox obj = inboxmessageList.get(position);
            String tempType = obj.getMessage_Type();

            // sender name shown in the chip depends on the message type
            String id = "";
            // The chip label is chosen from the message type. For example, type "2" shows the
            // parent name and type "17" the school name. A type in none of the groups leaves an
            // empty label.
            if (tempType.equals("1") || tempType.equals("3") || tempType.equals("7")) {
                id = obj.getFrom_Teacher_Name();
            } else if (tempType.equals("2") || tempType.equals("9") || tempType.equals("27") || tempType.equals("28")) {
                id = obj.getParent_Name();
            } else if (tempType.equals("4") || tempType.equals("5") || tempType.equals("6") || tempType.equals("10")) {
                id = obj.getAdmin_FullName();
            } else if (tempType.equals("8") || tempType.equals("11") || tempType.equals("12") || tempType.equals("13")) {
                id = obj.getFrom_Teacher_Name();
            } else if (tempType.equals("14") || tempType.equals("15") || tempType.equals("16") || tempType.equals("20") || tempType.equals("21") || tempType.equals("22") || tempType.equals("23") || tempType.equals("24") || tempType.equals("25") || tempType.equals("26") || tempType.equals("29") || tempType.equals("30")) {
                id = obj.getFrom_Employee_Name();
            } else if (tempType.equals("17") || tempType.equals("18") || tempType.equals("19")) {
                id = obj.getFrom_School_Name();
            }

            // From and to are swapped, so the reply goes back to the original sender from the
            // original recipient.
            Message_From_ID = obj.getMessage_To_ID();

            Message_To_ID = obj.getMessage_From_ID();

            Message_Students_ID = obj.getStudent_ID();

            Message_Type = obj.getReply_Type();

            // For type "8" the reply carries student id "0" instead of the message's student id.
            if (tempType.equals("8")) {
                Message_Students_ID = "0";
            }

            String[] chipString = {id};
            for (int i = 0; i < chipString.length; i++) {
                chipList.add(new Tag(chipString[i]));
            }

            // Each branch rebuilds the chip view the same way: a new adapter, the closable chip
            // layout, the same pink for normal and selected chips, and this fragment as the chip
            // click listener.
            MainChipViewAdapter adapter = new MainChipViewAdapter(context);
            chipView.setAdapter(adapter);
            chipView.setChipLayoutRes(R.layout.chip_close);
            chipView.setChipBackgroundColor(getResources().getColor(R.color.app_pink));
            chipView.setChipBackgroundColorSelected(getResources().getColor(R.color.app_pink));
            chipView.setChipList(chipList);
            chipView.setOnChipClickListener(this);

        } else if (isFromPrincipalContactList) {
            chipList.clear();
            // The flag is cleared only when the contact list has entries. Otherwise the chips are
            // cleared and the flag stays set for the next resume.
            if (PrincipalContactList.teacherContactList != null && PrincipalContactList.teacherContactList.size() > 0) {
                isFromPrincipalContactList = false;
                isMultipleSelected = false;

                int position = PrincipalContactglobalPosition;
                EntryItem1 etm = (EntryItem1) PrincipalContactList.teacherContactList.get(position);
                String name = etm.teacherSenderList.getName();

                Log.d("TAG", "Name " + name);

                ivSelectContact.setVisibility(View.GONE);

                // A contact pick sends from the logged-in employee to the picked entry's id. It
                // uses student id "0" and the entry's own send type.
                Message_From_ID = singleton.getArrayList_Students().get(0).getEmployeeDetail().getEmployee_ID();
                Message_To_ID = etm.teacherSenderList.getId();
                Message_Students_ID = "0";
                Message_Type = etm.teacherSenderList.getSend_Type();

                String[] chipString = {name};
                for (int i = 0; i < chipString.length; i++) {
                    chipList.add(new Tag(chipString[i]));
                }

                MainChipViewAdapter adapter = new MainChipViewAdapter(context);
                chipView.setAdapter(adapter);
                chipView.setChipLayoutRes(R.layout.chip_close);
                chipView.setChipBackgroundColor(getResources().getColor(R.color.app_pink));
                chipView.setChipBackgroundColorSelected(getResources().getColor(R.color.app_pink));
                chipView.setChipList(chipList);
                chipView.setOnChipClickListener(this);

            }
        } else if (isFromStudentList) {
            chipList.clear();
            if (StudentList.studentList != null && StudentList.studentList.size() > 0 && ParentList.parentList != null && ParentList.parentList.size() > 0) {
                isFromStudentList = false;

                // Multiple-selection mode is turned on, so sending uses the multi-employee request
                // and each chip removal rebuilds the JSON.
                isMultipleSelected = true;
                int position = StudentContactglobalPosition;

                String title = "";
                StudentListSetter obj = StudentList.studentList.get(position);
                String fname = obj.getStudent_FName();
                String lname = obj.getStudent_LName();

                title = fname + " " + lname;

                String stuID = obj.getStudent_ID();
                String stu_send_type = obj.getStudent_send_type();
                String parentName = obj.getParent_Name();
                String parentID = obj.getParent_ID();
                String parent_send_type = obj.getParent_send_type();

                JSONArray jarraySenderType = new JSONArray();
                JSONObject jb = new JSONObject();
                JSONObject jbStudent = new JSONObject();
                ArrayList<String> temprray = new ArrayList<>();
                // Each "Father" or "Student" string in ParentList.parentList adds a chip and an
                // entry to the array. The same JSON object is reused, so a repeated string puts
                // the same object in twice.
                for (int i = 0; i < ParentList.parentList.size(); i++) {

                    try {

                        String type = ParentList.parentList.get(i);

                        if (type.equals("Father")) {
                            temprray.add(type);
                            jbStudent.put("Parent_ID", parentID);
                            jbStudent.put("Send_Type", parent_send_type);
                            jarraySenderType.put(jbStudent);
                        }

                        if (type.equals("Student")) {
                            temprray.add(type);
                            jb.put("Student_ID", stuID);
                            jb.put("Send_Type", stu_send_type);
                            jarraySenderType.put(jb);
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }


                Message_From_ID = singleton.getArrayList_Students().get(0).getEmployeeDetail().getEmployee_ID();

                Message_To_ID = jarraySenderType.toString();

                Message_Students_ID = stuID;

                Log.e(TAG, "final Json---> " + jarraySenderType.toString());

                ivSelectContact.setVisibility(View.GONE);

                for (int s = 0; s < temprray.size(); s++)
                    chipList.add(new Tag(temprray.get(s)));

                MainChipViewAdapter adapter = new MainChipViewAdapter(context);
                chipView.setAdapter(adapter);
                chipView.setChipLayoutRes(R.layout.chip_close);
                chipView.setChipBackgroundColor(getResources().getColor(R.color.app_pink));
                chipView.setChipBackgroundColorSelected(getResources().getColor(R.color.app_pink));
                chipView.setChipList(chipList);
                chipView.setOnChipClickListener(this);

                // makeJson rebuilds Message_To_ID from the chips, replacing the array built above.
                // The parent in the final array comes from ParentContactglobalPosition within the
                // student's own parent list.
                makeJson();


            }
        } else if (isallclassSelected) {

            chipList.clear();
            if (PrincipalContactList.allclass != null && PrincipalContactList.allclass.size() > 0) {

                // Only "Father" and "Student" entries become chips. Other strings are skipped and
                // repeats are kept.
                ArrayList<String> temprray = new ArrayList<>();
                for (int i = 0; i < PrincipalContactList.allclass.size(); i++) {
                    try {
                        String type = PrincipalContactList.allclass.get(i);
                        if (type.equals("Father"))
                            temprray.add(type);

                        if (type.equals("Student"))
                            temprray.add(type);

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                ivSelectContact.setVisibility(View.GONE);

                for (int s = 0; s < temprray.size(); s++)
                    chipList.add(new Tag(temprray.get(s)));

                MainChipViewAdapter adapter = new MainChipViewAdapter(context);
                chipView.setAdapter(adapter);
                chipView.setChipLayoutRes(R.layout.chip_close);
                chipView.setChipBackgroundColor(getResources().getColor(R.color.app_pink));
                chipView.setChipBackgroundColorSelected(getResources().getColor(R.color.app_pink));
                chipView.setChipList(chipList);
                chipView.setOnChipClickListener(this);

            }
        } else if (isallstudentSelected) {
            // Same chip building as the all-class case, read from StudentList.allstudent. The flag
            // stays set until a send or onCreateView clears it.
            chipList.clear();

            if (StudentList.allstudent != null && StudentList.allstudent.size() > 0) {

                ArrayList<String> temprray = new ArrayList<>();
                for (int i = 0; i < StudentList.allstudent.size(); i++) {
                    try {
                        String type = StudentList.allstudent.get(i);
                        if (type.equals("Father"))
                            temprray.add(type);

                        if (type.equals("Student"))
                            temprray.add(type);

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                ivSelectContact.setVisibility(View.GONE);

                for (int s = 0; s < temprray.size(); s++)
                    chipList.add(new Tag(temprray.get(s)));

                MainChipViewAdapter adapter = new MainChipViewAdapter(context);
                chipView.setAdapter(adapter);
                chipView.setChipLayoutRes(R.layout.chip_close);
                chipView.setChipBackgroundColor(getResources().getColor(R.color.app_pink));
                chipView.setChipBackgroundColorSelected(getResources().getColor(R.color.app_pink));
                chipView.setChipList(chipList);
                chipView.setOnChipClickListener(this);

            }


        }

        // Set by opening an unread inbox row. This reloads the inbox from offset 0 with load-more
        // on, after calling next() on the inbox RequestGeneration.
        if (isNeedToRefresh) {
            isNeedToRefresh = false;
            startIndex_Inbox = 0;
            inboxRequests.next();
            isLoadmoreInbox = true;
            inboxmessageList.clear();
            getPrincipalMessageInbox();

        }

    }

    /**
     * Builds Message_To_ID from the chips that remain, in chip order, using the student at
     * StudentContactglobalPosition and that student's parent at ParentContactglobalPosition. It
     * also sets the sender to the logged-in employee and the student id to the chosen student.
     */
    public void makeJson() {

        int position = StudentContactglobalPosition;
        int pposition = ParentContactglobalPosition;
        StudentListSetter obj = StudentList.studentList.get(position);
        String stuID = obj.getStudent_ID();
        String stu_send_type = obj.getStudent_send_type();

        // The parent index is applied to the chosen student's own parent list, so it has to be in
        // range for that list.
        ParentListsetter objParent = obj.getParentListsetter().get(pposition);
        String parentID = objParent.getParent_ID();
        String parent_send_type = objParent.getSend_Type();

        JSONArray jarraySenderType = new JSONArray();
        JSONObject jb = new JSONObject();
        JSONObject jbParent = new JSONObject();
        ArrayList<String> temprray = new ArrayList<>();
        // Example: chips [Father, Student] give
        // [{"Parent_ID":p,"Send_Type":ps},{"Student_ID":s,"Send_Type":ss}], and removing Father
        // leaves only the student object. An empty chip list gives "[]".
        for (int i = 0; i < chipList.size(); i++) {

            try {

                if (chipList.get(i).getText().equals("Father")) {
                    jbParent.put("Parent_ID", parentID);
                    jbParent.put("Send_Type", parent_send_type);
                    jarraySenderType.put(jbParent);
                }


                if (chipList.get(i).getText().equals("Student")) {
                    jb.put("Student_ID", stuID);
                    jb.put("Send_Type", stu_send_type);
                    jarraySenderType.put(jb);
                }

            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        Message_From_ID = singleton.getArrayList_Students().get(0).getEmployeeDetail().getEmployee_ID();

        Message_To_ID = jarraySenderType.toString();

        Message_Students_ID = stuID;

        Log.d("TAG", "Final Array=>  " + jarraySenderType);

    }

    /**
     * Shows the inbox panel and its underline and hides the other two. OutboxVisible and
     * ComposeVisible do the same for their own panels.
     */
    public void InboxVisible() {

        vInbox.setVisibility(View.VISIBLE);
        vOutBox.setVisibility(View.GONE);
        vCompose.setVisibility(View.GONE);

        vLineInbox.setVisibility(View.VISIBLE);
        vLineOutbox.setVisibility(View.GONE);
        vLineCompose.setVisibility(View.GONE);

    }

    public void OutboxVisible() {

        vInbox.setVisibility(View.GONE);
        vOutBox.setVisibility(View.VISIBLE);
        vCompose.setVisibility(View.GONE);

        vLineInbox.setVisibility(View.GONE);
        vLineOutbox.setVisibility(View.VISIBLE);
        vLineCompose.setVisibility(View.GONE);

    }

    public void ComposeVisible() {

        vInbox.setVisibility(View.GONE);
        vOutBox.setVisibility(View.GONE);
        vCompose.setVisibility(View.VISIBLE);

        vLineInbox.setVisibility(View.GONE);
        vLineOutbox.setVisibility(View.GONE);
        vLineCompose.setVisibility(View.VISIBLE);

    }

    @Override
    public void onChipClick(Chip chip) {
        chipView.remove(chip);
        chipList.remove(chip);

        if (isMultipleSelected) {
            makeJson();
        }

        // Once no chips remain, the contact picker becomes visible again so a recipient can be
        // chosen.
        if (chipList.isEmpty()) {
            ivSelectContact.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Row-level callbacks that RecyclerTouchListener calls with the tapped child view and its
     * layout position.
     */
    public static interface ClickListener {
        public void onClick(View view, int position);

        public void onLongClick(View view, int position);
    }

    /**
     * Turns raw touches on a RecyclerView into row clicks and long clicks by passing every event
     * through a GestureDetector, without taking over scrolling.
     */
    public static class RecyclerTouchListener implements RecyclerView.OnItemTouchListener {

        private GestureDetector gestureDetector;
        public ClickListener clickListener;

        public RecyclerTouchListener(Context context, final RecyclerView recyclerView, final ClickListener clickListener) {
            this.clickListener = clickListener;
            gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
                @Override
                public boolean onSingleTapUp(MotionEvent e) {
                    // Returning true here makes the detector report the up event of a single tap,
                    // which onInterceptTouchEvent treats as a click.
                    return true;
                }

                @Override
                public void onLongPress(MotionEvent e) {
                    // A long press is looked up under the press point and passed on with its
                    // layout position. Both listeners in this fragment leave onLongClick empty.
                    View child = recyclerView.findChildViewUnder(e.getX(), e.getY());
                    if (child != null && clickListener != null) {
                        clickListener.onLongClick(child, recyclerView.getChildLayoutPosition(child));
                    }
                }
            });
        }

        @Override
        public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
            // A click fires only when a child lies under the event and the detector reports a
            // completed single tap. The position passed is the child's layout position, which can
            // point at the null placeholder row.
            View child = rv.findChildViewUnder(e.getX(), e.getY());
            if (child != null && clickListener != null && gestureDetector.onTouchEvent(e)) {
                clickListener.onClick(child, rv.getChildLayoutPosition(child));
            }
            // Returning false means the listener never intercepts, so the RecyclerView still
            // scrolls and delivers touches to its rows normally.
            return false;
        }

        @Override
        public void onTouchEvent(RecyclerView rv, MotionEvent e) {

        }

        @Override
        public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {

        }
    }


}

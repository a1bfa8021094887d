/*
 * Runs a parent's messaging screen with three panels (inbox, outbox and compose), and the tab
 * buttons show one at a time. Each resume resets both paging offsets, clears the shared static
 * message lists and requests the first page of each box. The adapters' load-more listeners request
 * further pages, and the Volley callbacks parse each page into MessageInboxOutbox objects, append
 * them and advance the offset by 10. Tapping an inbox row opens MessageDetailActivity and sends a
 * mark-read request. onResume also fills the single recipient chip when a static flag says the
 * user came back to reply or after picking a contact, and a successful send clears the form and
 * reloads the outbox from offset 0.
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
import com.syvovex.SetionItem.EntryItem;
import com.syvovex.activities.MessageDetailActivity;
import com.syvovex.activities.ParentContactList;
import com.syvovex.adapters.MainChipViewAdapter;
import com.syvovex.adapters.TeacherListAdapter;
import com.syvovex.chipView.Chip;
import com.syvovex.chipView.ChipView;
import com.syvovex.chipView.OnChipClickListener;
import com.syvovex.classes.CheckInternetConnection;
import com.syvovex.classes.MaterialProgressDialog;
import com.syvovex.classes.PreferencesHelper;
import com.syvovex.classes.Singleton;
import com.syvovex.model.MessageInboxOutbox;
import com.syvovex.model.Tag;
import com.syvovex.utility.Constant;
import com.syvovex.utility.Utilities;
import com.syvovex.volley.RequestGeneration;
import com.syvovex.volley.VolleyJsonParser;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class ParentMessageTabsFragment extends Fragment implements View.OnClickListener, OnChipClickListener {

    /**
     * Static, so every instance shares them. init replaces both with new empty lists, and each
     * adapter is built around these exact list objects, so later code clears and fills them rather
     * than reassigning them.
     */
    public static ArrayList<MessageInboxOutbox> inboxmessageList, outboxmessageList;
    /**
     * Read in onResume to choose which recipient to prefill, and reset to false there; no code in
     * this class sets them to true.
     */
    public static boolean isFromParentInbox, isFromParentContactList;
    /**
     * ParentInboxglobalPosition indexes inboxmessageList and ParentContactglobalPosition indexes
     * ParentContactList.parentContactrList when onResume applies a pending recipient.
     */
    public static int ParentInboxglobalPosition, ParentContactglobalPosition;
    TeacherListAdapter adapterInbox, adapterOutbox;
    Button bInbox, bOutbox, bCompose, ivSelectContact, ivSend;
    View vInbox, vOutBox, vCompose;
    View vLineInbox, vLineOutbox, vLineCompose;
    RecyclerView rvInboxList, rvOutboxList;
    MessageInboxOutbox message;
    EditText etMessage;
    Context context;
    /**
     * Offset sent as Start_No. It grows by 10 for each non-empty page and is reset to 0 whenever
     * its list is cleared for a full reload.
     */
    int startIndex_Inbox = 0, startIndex_Outbox = 0;
    /**
     * Each box's page callback is wrapped by its own RequestGeneration, and next() is called on
     * that object every time the box's list is cleared for a reload.
     */
    RequestGeneration inboxRequests = new RequestGeneration(), outboxRequests = new RequestGeneration();
    /**
     * Row tapped most recently. The mark-read callback reads only the result field of the reply,
     * so it relies on this index to know which inbox entry to flag as read.
     */
    int selectedPositionInbox = 0;
    PreferencesHelper preferencesHelper;
    /**
     * Recipient, sender, student, type and text of the message being composed. All but the text
     * are set in onResume from the reply or contact choice; the text is taken from etMessage when
     * Send is pressed.
     */
    String Message_To_ID, Message_From_ID, Message_Students_ID, Message_Text, Message_Type;
    Singleton singleton;
    /**
     * Holds the one Tag naming the chosen recipient, and Send is refused while it is empty.
     */
    ArrayList<Chip> chipList;
    ChipView chipView;
    String TAG = ParentMessageTabsFragment.class.getSimpleName();
    boolean isNeedToRefresh;
    private MaterialProgressDialog pDialog;
    /**
     * The isFirstTime flags decide whether the next page attaches the adapter to its RecyclerView
     * or only notifies it. The loading flags record whether the last page had rows.
     */
    private boolean loadingforinbox = false, isFirstTimeforinbox = true;
    public ArrayList<MessageInboxOutbox> inboxList, outboxList;
    private CheckInternetConnection ci;
    private boolean loadingforoutbox = false, isFirstTimeforoutbox = true;
    /**
     * Set to false when a page returns fewer than 10 rows.
     */
    boolean isLoadmoreInbox = true, isLoadmoreOutbox = true;
    /**
     * Page size sent as End_No. The callbacks step the offset by 10 and test for fewer than 10
     * rows using the literal, not this field.
     */
    String end_no = "10";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Looks up every view, wires the tab and compose buttons to onClick and gives each list
        // its own LinearLayoutManager, because a layout manager can serve only one RecyclerView.
        // No data is requested here; the first pages are fetched in onResume.
        context = getActivity();
        chipList = new ArrayList<Chip>();
        chipList.clear();
        View v = inflater.inflate(R.layout.parent_message_tabs_fragment, container, false);

        bInbox = (Button) v.findViewById(R.id.bInbox);
        bInbox.setOnClickListener(this);
        bOutbox = (Button) v.findViewById(R.id.bOutbox);
        bOutbox.setOnClickListener(this);
        bCompose = (Button) v.findViewById(R.id.bCompose);
        bCompose.setOnClickListener(this);

        vLineInbox = v.findViewById(R.id.vLineInbox);
        vLineOutbox = v.findViewById(R.id.vLineOutbox);
        vLineCompose = v.findViewById(R.id.vLineCompose);

        vInbox = v.findViewById(R.id.inbox_message_list);
        vOutBox = v.findViewById(R.id.outbox_message_list);
        vCompose = v.findViewById(R.id.parent_compose);

        rvInboxList = (RecyclerView) v.findViewById(R.id.rvInboxList);
        rvOutboxList = (RecyclerView) v.findViewById(R.id.rvOutboxList);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        rvInboxList.setLayoutManager(layoutManager);

        LinearLayoutManager layoutManager1 = new LinearLayoutManager(getActivity());
        rvOutboxList.setLayoutManager(layoutManager1);

        ivSelectContact = (Button) v.findViewById(R.id.ivSelectContact);
        ivSelectContact.setOnClickListener(this);
        ivSend = (Button) v.findViewById(R.id.ivSend);
        ivSend.setOnClickListener(this);
        etMessage = (EditText) v.findViewById(R.id.etMessage);
        chipView = (ChipView) v.findViewById(R.id.text_chip_layout);

        // Inbox is the panel shown first.
        InboxVisible();

        // init must run after the views are found, because it attaches touch listeners to
        // rvInboxList and rvOutboxList.
        init();

        return v;
    }

    /**
     * Creates the helpers, the static lists and both adapters, then attaches the row-tap handlers
     * and load-more listeners. The adapters are not set on the RecyclerViews here; setInboxData
     * and setOutboxData do that when the first non-empty page arrives.
     */
    public void init() {
        ci = new CheckInternetConnection(context);
        pDialog = new MaterialProgressDialog(context);
        preferencesHelper = new PreferencesHelper(context);

        inboxmessageList = new ArrayList<>();
        outboxmessageList = new ArrayList<>();
        message = new MessageInboxOutbox();
        singleton = Singleton.getInstance();

        // The third argument is "0" for the inbox adapter and "1" for the outbox one. The loading
        // booleans are passed by value, so later changes to loadingforinbox never reach the
        // adapter; the callbacks set adapterInbox.isLoading directly instead.
        adapterInbox = new TeacherListAdapter(context, inboxmessageList, "0", rvInboxList, loadingforinbox);
        adapterOutbox = new TeacherListAdapter(context, outboxmessageList, "1", rvOutboxList, loadingforoutbox);

        rvInboxList.addOnItemTouchListener(new ParentMessageTabsFragment.RecyclerTouchListener(getActivity(), rvInboxList, new ParentMessageTabsFragment.ClickListener() {
            @Override
            public void onClick(View view, int position) {
                // Any exception in this block, such as a position outside the list, is caught and
                // ignored, so the tap then has no further effect.
                try {
                    String Message_ID = inboxmessageList.get(position).getMessage_ID();
                    // Stored before the request goes out so the mark-read callback can find this
                    // row.
                    selectedPositionInbox = position;
                    Intent in = new Intent(context, MessageDetailActivity.class);
                    // The detail screen receives only the source tag and the row position, not the
                    // message object.
                    in.putExtra("from", "ParentInbox");
                    in.putExtra("position", position);
                    startActivity(in);

                    // A status of "0" is the state the mark-read callback changes to "1", and only
                    // such rows set isNeedToRefresh.
                    if (inboxmessageList.get(position).getMessage_Status().equalsIgnoreCase("0"))
                        isNeedToRefresh = true;

                    // The read request is sent for every tapped row, whatever its current status.
                    setInboxMessageMarkAsRead(Message_ID);
                } catch (Exception e) {

                }
            }

            @Override
            public void onLongClick(View view, int position) {

            }
        }));

        rvOutboxList.addOnItemTouchListener(new ParentMessageTabsFragment.RecyclerTouchListener(getActivity(), rvOutboxList, new ParentMessageTabsFragment.ClickListener() {
            @Override
            public void onClick(View view, int position) {
                // Outbox rows only open the detail screen, and nothing is marked read.
                Intent in = new Intent(context, MessageDetailActivity.class);
                in.putExtra("from", "ParentOutbox");
                in.putExtra("position", position);
                startActivity(in);
            }

            @Override
            public void onLongClick(View view, int position) {

            }
        }));


        //-----LOAD MORE IN INBOX-----
        adapterInbox.setOnLoadMoreListener(() -> {

            // Each load-more event fetches the next inbox page at the current startIndex_Inbox.
            // With no connection, nothing is sent.
            if (ci.checkInternet(2)) {

                getParentMessageInbox();

            }
        });

        //-----LOAD MORE IN OUTBOX-----
        adapterOutbox.setOnLoadMoreListener(() -> {

            // Same as the inbox listener, using startIndex_Outbox.
            if (ci.checkInternet(2)) {

                getParentMessageOutbox();

            }
        });


    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }


    /**
     * Handles the messageRead reply. On result "1" it sets the status of the row at
     * selectedPositionInbox to "1" and redraws the list. Any other result, a failure or a parse
     * error leaves the row unchanged.
     */
    VolleyJsonParser.VolleyCallback setInboxMessageMarkAsRead = new VolleyJsonParser.VolleyCallback() {
        @Override
        public void onSuccess(String result) {
            if (!Utilities.isStringEmpty(result)) {
                Log.e(TAG, "result---> " + result);
                try {
                    JSONObject mainJson = new JSONObject(result);
                    String res = mainJson.getString(Constant.TAG_RESULT);

                    if (res.equals("1")) {
                        inboxmessageList.get(selectedPositionInbox).setMessage_Status("1");
                        adapterInbox.notifyDataSetChanged();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        @Override
        public void onFailure(String error) {
        }
    };

    /**
     * Posts the messageRead call for one message ID. Unlike the page requests, it shows no
     * progress dialog and is not wrapped by a RequestGeneration.
     */
    public void setInboxMessageMarkAsRead(String Message_ID) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("api", "messageRead");
        params.put("Message_ID", Message_ID);

        new VolleyJsonParser(context).makeStringReq(Utilities.getBaseUrlWithCode(getActivity()), params, setInboxMessageMarkAsRead);
    }

    /**
     * Handles the send_message reply. The dialog is dismissed first, so both onSuccess and
     * onFailure close it. On result "1" it alerts, clears the text and chips, shows the contact
     * picker again and reloads the outbox. Any other result, or a parse error, shows the generic
     * oops alert.
     */
    VolleyJsonParser.VolleyCallback sendMessage = new VolleyJsonParser.VolleyCallback() {
        @Override
        public void onSuccess(String result) {
            pDialog.DissmisDialog();

            if (!Utilities.isStringEmpty(result)) {
                Log.e(TAG, "result--> " + result);
                try {
                    JSONObject mainJson = new JSONObject(result);
                    String res = mainJson.getString(Constant.TAG_RESULT);

                    if (res.equals("1")) {
                        Utilities.showAlertDialog(context, getString(R.string.lbl_alert_message_sent));
                        etMessage.setText("");

                        ivSelectContact.setVisibility(View.VISIBLE);
                        chipView.getChipList().clear();
                        chipView.refresh();

                        // The order matters: the first-time flag makes the next page reattach the
                        // adapter, the offset restarts at 0, next() is called on outboxRequests,
                        // and the list is cleared before the fetch so the new page is not appended
                        // to old rows.
                        isFirstTimeforoutbox = true;
                        startIndex_Outbox = 0 ;
                        outboxRequests.next();
                        outboxmessageList.clear();
                        getParentMessageOutbox();
                    } else
                        Utilities.showAlertDialog(context, getString(R.string.lbl_oops));
                } catch (Exception e) {
                    e.printStackTrace();
                    Utilities.showAlertDialog(context, getString(R.string.lbl_oops));
                }
            }
        }

        @Override
        public void onFailure(String error) {
            pDialog.DissmisDialog();
            Log.e(TAG, error.toString());
        }
    };

    /**
     * Parses one inbox page. JSONObject.getString throws when a key is absent, so one incomplete
     * element sends the whole page to the catch block, and nothing from that page is appended.
     */
    VolleyJsonParser.VolleyCallback vParentMessageInbox = new VolleyJsonParser.VolleyCallback() {
        @Override
        public void onSuccess(String result) {
            pDialog.DissmisDialog();

            if (!Utilities.isStringEmpty(result)) {
                Log.e("tag", "Result---> " + result);

                try {
                    JSONObject mainJson = new JSONObject(result);
                    String res = mainJson.getString(Constant.TAG_RESULT);

                    if (res.equals("1")) {
                        JSONArray array = mainJson.getJSONArray("messagedetails");
                        // Built fresh for each page and merged into inboxmessageList only after
                        // every element has parsed.
                        inboxList = new ArrayList<>();
                        for (int i = 0; i < array.length(); i++) {
                            // The key_ constants are read through this new instance only to name
                            // the JSON fields.
                            MessageInboxOutbox message = new MessageInboxOutbox();
                            JSONObject object = array.getJSONObject(i);
                            String Message_APNS_ID = object.getString(message.key_Message_APNS_ID);
                            String Message_Create_Date = object.getString(message.key_Message_Create_Date);
                            // The creation date is reformatted by Utilities.convertDateFormat1
                            // before it is stored.
                            Message_Create_Date = Utilities.convertDateFormat1(Message_Create_Date);
                            String Message_From_ID = object.getString(message.key_Message_From_ID);
                            String Message_GCM_ID = object.getString(message.key_Message_GCM_ID);
                            String Message_ID = object.getString(message.key_Message_ID);
                            String Message_Status = object.getString(message.key_Message_Status);
                            String Message_Students_ID = object.getString(message.key_Message_Students_ID);
                            String Message_Text = object.getString(message.key_Message_Text);
                            String Message_To_ID = object.getString(message.key_Message_To_ID);
                            String Message_Type = object.getString(message.key_Message_Type);
                            String Parent_ID = object.getString(message.key_Parent_ID);
                            String Parent_Name = object.getString(message.key_Parent_Name);

                            String admin_FullName = object.getString(message.key_admin_FullName);
                            String admin_ID = object.getString(message.key_admin_ID);
                            String Teacher_ID = object.getString(message.key_Teacher_ID);
                            String Teacher_Image = object.getString(message.key_Teacher_Image);
                            String Teacher_Name = object.getString(message.key_Teacher_Name);
                            String Teacher_Available_From = object.getString(message.key_Teacher_Available_From);
                            String Teacher_Available_To = object.getString(message.key_Teacher_Available_To);
                            String Reply_Type = object.getString(message.key_Reply_Type);
                            String Student_ID = object.getString(message.key_Student_ID);
                            String Student_Name = object.getString(message.key_Student_Name);
                            String Class_ID = object.getString(message.key_Class_ID);
                            String Class_Name = object.getString(message.key_Class_Name);
                            String Standard_ID = object.getString(message.key_Standard_ID);
                            String Standard_Name = object.getString(message.key_Standard_Name);

                            String Employee_ID = object.getString(message.key_Employee_ID);
                            String Employee_Name = object.getString(message.key_Employee_Name);
                            String Employee_Image = object.getString(message.key_Employee_Image);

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
                            message.setTeacher_Image(Teacher_Image);
                            message.setTeacher_Name(Teacher_Name);
                            message.setTeacher_Available_From(Teacher_Available_From);
                            message.setTeacher_Available_To(Teacher_Available_To);
                            message.setTeacher_ID(Teacher_ID);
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

                            message.setFrom_Employee_ID(Employee_ID);
                            message.setFrom_Employee_Name(Employee_Name);
                            message.setFrom_Employee_Image(Employee_Image);

                            // School sender fields are not read from the response and are always
                            // set to empty strings.
                            message.setFrom_School_ID("");
                            message.setFrom_School_Name("");
                            message.setFrom_School_Image("");


                            inboxList.add(message);

                        }

                        // Example: the first page returns 10 rows, so startIndex_Inbox goes from 0
                        // to 10 and the next load-more sends Start_No=10. If that page returns 4
                        // rows, the offset becomes 20 and isLoadmoreInbox turns false. An empty
                        // page leaves the offset alone and sets adapterInbox.isLoading to false.
                        if (array.length() > 0) {
                            startIndex_Inbox += 10;
                            loadingforinbox = true;

                            inboxmessageList.addAll(inboxList);
                            adapterInbox.isLoading = true;
                            setInboxData();
                        } else {
                            loadingforinbox = false;
                            adapterInbox.isLoading = false;
                        }

                        // A short page, including an empty one, is taken as the end of the inbox.
                        if (array.length() < 10)
                            isLoadmoreInbox = false;


                        Log.d("TAG", "message size inbox" + inboxmessageList.size());
                    } else
                        pDialog.DissmisDialog();
                } catch (Exception e) {
                    e.printStackTrace();
                }


            } else
                pDialog.DissmisDialog();
        }

        @Override
        public void onFailure(String error) {
            pDialog.DissmisDialog();
            Log.d("TAG", " " + error);
        }
    };

    /**
     * Outbox twin of vParentMessageInbox. It uses the same fields, merge, paging and end rules,
     * applied to outboxList, outboxmessageList, startIndex_Outbox and adapterOutbox.
     */
    VolleyJsonParser.VolleyCallback vParentMessageOutbox = new VolleyJsonParser.VolleyCallback() {
        @Override
        public void onSuccess(String result) {
            pDialog.DissmisDialog();

            if (!Utilities.isStringEmpty(result)) {
                Log.e("tag", "Result---> " + result);

                try {
                    JSONObject mainJson = new JSONObject(result);
                    String res = mainJson.getString(Constant.TAG_RESULT);

                    if (res.equals("1")) {
                        JSONArray array = mainJson.getJSONArray("messagedetails");
                        // Fresh for each page, as on the inbox side, so a parse error discards the
                        // whole page.
                        outboxList = new ArrayList<>();
                        for (int i = 0; i < array.length(); i++) {
                            MessageInboxOutbox message = new MessageInboxOutbox();
                            JSONObject object = array.getJSONObject(i);

                            String Parent_ID = object.getString(message.key_Parent_ID);
                            String Parent_Name = object.getString(message.key_Parent_Name);
                            String Message_ID = object.getString(message.key_Message_ID);
                            String Message_From_ID = object.getString(message.key_Message_From_ID);
                            String Message_To_ID = object.getString(message.key_Message_To_ID);
                            String Message_Students_ID = object.getString(message.key_Message_Students_ID);
                            String Message_Text = object.getString(message.key_Message_Text);
                            String Message_Type = object.getString(message.key_Message_Type);
                            String Message_Status = object.getString(message.key_Message_Status);

                            String Message_APNS_ID = object.getString(message.key_Message_APNS_ID);
                            String Message_GCM_ID = object.getString(message.key_Message_GCM_ID);
                            String Message_Create_Date = object.getString(message.key_Message_Create_Date);
                            Message_Create_Date = Utilities.convertDateFormat1(Message_Create_Date);

                            String admin_FullName = object.getString(message.key_admin_FullName);
                            String admin_ID = object.getString(message.key_admin_ID);

                            String Teacher_ID = object.getString(message.key_Teacher_ID);
                            String Teacher_Image = object.getString(message.key_Teacher_Image);
                            String Teacher_Name = object.getString(message.key_Teacher_Name);
                            String Teacher_Available_From = object.getString(message.key_Teacher_Available_From);
                            String Teacher_Available_To = object.getString(message.key_Teacher_Available_To);

                            String Reply_Type = object.getString(message.key_Reply_Type);
                            String Student_ID = object.getString(message.key_Student_ID);
                            String Student_Name = object.getString(message.key_Student_Name);
                            String Class_ID = object.getString(message.key_Class_ID);
                            String Class_Name = object.getString(message.key_Class_Name);
                            String Standard_ID = object.getString(message.key_Standard_ID);
                            String Standard_Name = object.getString(message.key_Standard_Name);

                            String Employee_ID = object.getString(message.key_Employee_ID);
                            String Employee_Name = object.getString(message.key_Employee_Name);
                            String Employee_Image = object.getString(message.key_Employee_Image);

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
                            message.setTeacher_Image(Teacher_Image);
                            message.setTeacher_Name(Teacher_Name);
                            message.setTeacher_Available_From(Teacher_Available_From);
                            message.setTeacher_Available_To(Teacher_Available_To);
                            message.setTeacher_ID(Teacher_ID);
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

                            message.setFrom_Employee_ID(Employee_ID);
                            message.setFrom_Employee_Name(Employee_Name);
                            message.setFrom_Employee_Image(Employee_Image);

                            message.setFrom_School_ID("");
                            message.setFrom_School_Name("");
                            message.setFrom_School_Image("");

                            outboxList.add(message);

                        }

                        // Example: after a send the offset is 0. A 10-row page moves it to 10, and
                        // a 3-row page after that moves it to 20 and ends paging.
                        if (array.length() > 0) {
                            startIndex_Outbox += 10;
                            loadingforoutbox = true;

                            outboxmessageList.addAll(outboxList);
                            adapterOutbox.isLoading = true;
                            setOutboxData();
                        } else {
                            loadingforoutbox = false;
                            adapterOutbox.isLoading = false;
                        }

                        // As for the inbox, a page of fewer than 10 rows marks the end.
                        if (array.length() < 10)
                            isLoadmoreOutbox = false;

                        Log.d("TAG", "message size " + outboxmessageList.size());
                    } else
                        pDialog.DissmisDialog();
                } catch (Exception e) {
                    e.printStackTrace();
                }


            } else
                pDialog.DissmisDialog();
        }

        @Override
        public void onFailure(String error) {
            pDialog.DissmisDialog();
            Log.d("TAG", " " + error);
        }
    };

    /**
     * Tab buttons only switch the visible panel and never fetch. ivSelectContact opens
     * ParentContactList, and its choice is applied in onResume when this fragment comes back.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bInbox:
                InboxVisible();
                break;
            case R.id.bOutbox:
                OutboxVisible();
                break;

            case R.id.bCompose:
                ComposeVisible();
                break;

            case R.id.ivSelectContact:
                Intent in = new Intent(context, ParentContactList.class);
                startActivity(in);
                break;

            // Send checks in order: non-empty trimmed text, then a connection, then a recipient
            // chip. With no connection nothing happens and no alert is shown here. The IDs and
            // type sent are those stored by the latest onResume prefill.
            case R.id.ivSend:
                Message_Text = etMessage.getText().toString().trim();
                if (Utilities.isStringEmpty(Message_Text)) {
                    Utilities.showAlertDialog(context, getString(R.string.lbl_alert_message));
                } else {
                    if (ci.checkInternet(2)) {
                        // chipList, not the chip view, is checked, so a recipient must have been
                        // added by onResume.
                        if (chipList.size() > 0)
                            sendMessage(Message_To_ID, Message_From_ID, Message_Students_ID, Message_Type, Message_Text);
                        else
                            Utilities.showAlertDialog(context, getString(R.string.lbl_select_contact));
                    }
                }
                break;

        }
    }

    /**
     * Builds the inbox page request from the student at singleton.getStudentIndex() within the
     * first getArrayList_Students entry, plus that entry's parent ID. Those lists must already be
     * filled, or the get calls throw. The progress dialog shown here is closed by
     * vParentMessageInbox.
     */
    public void getParentMessageInbox() {
        String School_ID = singleton.getArrayList_Students().get(0).getArrayListStudents().get(singleton.getStudentIndex()).getStudent_School_ID();
        String Standard_ID = singleton.getArrayList_Students().get(0).getArrayListStudents().get(singleton.getStudentIndex()).getStudent_Standard_ID();
        String Class_ID = singleton.getArrayList_Students().get(0).getArrayListStudents().get(singleton.getStudentIndex()).getStudent_Class_ID();
        String Student_ID = singleton.getArrayList_Students().get(0).getArrayListStudents().get(singleton.getStudentIndex()).getStudent_ID();
        String Parent_ID = singleton.getArrayList_Students().get(0).getParentDetails().getParent_ID();

        pDialog.ShowDialog();

        HashMap<String, String> params = new HashMap<>();
        params.put("api", "parent_message_inbox");
        params.put("School_ID", School_ID);
        params.put("Standard_ID", Standard_ID);
        params.put("Class_ID", Class_ID);
        params.put("Student_ID", Student_ID);
        params.put("Parent_ID", Parent_ID);
        // Start_No is the running offset, while End_No stays at end_no for every page.
        params.put("Start_No", "" + startIndex_Inbox);
        params.put("End_No", end_no);

        // The callback goes through inboxRequests.wrap, tying it to the same RequestGeneration
        // that onResume advances with next() before each reload.
        new VolleyJsonParser(context).makeStringReq(Utilities.getBaseUrlWithCode(getActivity()), params, inboxRequests.wrap(vParentMessageInbox));
    }

    /**
     * The adapter is attached on the first non-empty page after each reload, and later pages only
     * notify it. onResume sets isFirstTimeforinbox back to true, so every reload attaches the
     * adapter again.
     */
    public void setInboxData() {
        if (isFirstTimeforinbox) {
            isFirstTimeforinbox = false;
            rvInboxList.setAdapter(adapterInbox);
        } else {
            adapterInbox.notifyDataSetChanged();
        }
    }

    /**
     * Same as getParentMessageInbox, but for parent_message_outbox, using startIndex_Outbox,
     * outboxRequests and vParentMessageOutbox.
     */
    public void getParentMessageOutbox() {
        String School_ID = singleton.getArrayList_Students().get(0).getArrayListStudents().get(singleton.getStudentIndex()).getStudent_School_ID();
        String Standard_ID = singleton.getArrayList_Students().get(0).getArrayListStudents().get(singleton.getStudentIndex()).getStudent_Standard_ID();
        String Class_ID = singleton.getArrayList_Students().get(0).getArrayListStudents().get(singleton.getStudentIndex()).getStudent_Class_ID();
        String Student_ID = singleton.getArrayList_Students().get(0).getArrayListStudents().get(singleton.getStudentIndex()).getStudent_ID();
        String Parent_ID = singleton.getArrayList_Students().get(0).getParentDetails().getParent_ID();

        pDialog.ShowDialog();

        HashMap<String, String> params = new HashMap<>();
        params.put("api", "parent_message_outbox");
        params.put("School_ID", School_ID);
        params.put("Standard_ID", Standard_ID);
        params.put("Class_ID", Class_ID);
        params.put("Student_ID", Student_ID);
        params.put("Parent_ID", Parent_ID);
        params.put("Start_No", "" + startIndex_Outbox);
        params.put("End_No", end_no);

        new VolleyJsonParser(context).makeStringReq(Utilities.getBaseUrlWithCode(getActivity()), params, outboxRequests.wrap(vParentMessageOutbox));
    }

    /**
     * Outbox counterpart of setInboxData, driven by isFirstTimeforoutbox.
     */
    public void setOutboxData() {
        if (isFirstTimeforoutbox) {
            isFirstTimeforoutbox = false;
            rvOutboxList.setAdapter(adapterOutbox);
        } else {
            adapterOutbox.notifyDataSetChanged();
        }
    }

    /**
     * Shows the inbox panel and its underline and hides the other two. Each of the three Visible
     * methods leaves exactly one panel and one underline visible.
     */
    public void InboxVisible() {
        vInbox.setVisibility(View.VISIBLE);
        vOutBox.setVisibility(View.GONE);
        vCompose.setVisibility(View.GONE);

        vLineInbox.setVisibility(View.VISIBLE);
        vLineOutbox.setVisibility(View.GONE);
        vLineCompose.setVisibility(View.GONE);
    }

    /**
     * Shows only the outbox panel and underline.
     */
    public void OutboxVisible() {
        vInbox.setVisibility(View.GONE);
        vOutBox.setVisibility(View.VISIBLE);
        vCompose.setVisibility(View.GONE);

        vLineInbox.setVisibility(View.GONE);
        vLineOutbox.setVisibility(View.VISIBLE);
        vLineCompose.setVisibility(View.GONE);
    }

    /**
     * Shows only the compose panel and underline.
     */
    public void ComposeVisible() {
        vInbox.setVisibility(View.GONE);
        vOutBox.setVisibility(View.GONE);
        vCompose.setVisibility(View.VISIBLE);


        vLineInbox.setVisibility(View.GONE);
        vLineOutbox.setVisibility(View.GONE);
        vLineCompose.setVisibility(View.VISIBLE);
    }

    /**
     * Removes the tapped chip from chipView. The contact button comes back only if chipList is
     * then empty.
     */
    @Override
    public void onChipClick(Chip chip) {
        chipView.remove(chip);
        if (chipList.isEmpty()) {
            ivSelectContact.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Runs on every return to the fragment, including from MessageDetailActivity or
     * ParentContactList. It first applies at most one pending recipient, with an inbox reply
     * taking precedence over a contact pick, then reloads the first page of both boxes.
     */
    @Override
    public void onResume() {
        super.onResume();
        // This branch reads inboxmessageList at ParentInboxglobalPosition before the reload below
        // clears it, so it must stay ahead of the reload.
        if (isFromParentInbox) {
            chipList.clear();
            ComposeVisible();
            ivSelectContact.setVisibility(View.GONE);

            isFromParentInbox = false;
            int position = ParentInboxglobalPosition;
            String label = "";
            MessageInboxOutbox data = inboxmessageList.get(position);

            // The message type decides which name labels the recipient chip. For example, type "2"
            // uses getParent_Name, while type "18" uses getFrom_School_Name, which the page
            // callbacks always set to "". A type not listed leaves the label empty.
            switch (data.getMessage_Type()) {
                case "1":
                case "3":
                case "7":
                    label = data.getTeacher_Name();
                    break;
                case "2":
                case "9":
                case "27":
                case "28":
                    label = data.getParent_Name();
                    break;
                case "4":
                case "5":
                case "6":
                case "10":
                    label = data.getAdmin_FullName();
                    break;
                case "8":
                case "11":
                case "12":
                case "13":
                    label = data.getFrom_Teacher_Name();
                    break;
                case "14":
                case "15":
                case "16":
                case "20":
                case "21":
                case "22":
                case "23":
                case "24":
                case "25":
                case "26":
                case "29":
                case "30":
                    label = data.getFrom_Employee_Name();
                    break;
                case "17":
                case "18":
                case "19":
                    label = data.getFrom_School_Name();;
                    break;
            }


            // A reply swaps the original's IDs: its recipient becomes the sender and its sender
            // the recipient. The type sent is the message's Reply_Type, not its own type.
            Message_From_ID = data.getMessage_To_ID();
            Message_To_ID = data.getMessage_From_ID();
            Message_Students_ID = singleton.getArrayList_Students().get(0).getArrayListStudents().get(singleton.getStudentIndex()).getStudent_ID();
            Message_Type = data.getReply_Type();

            // Adds one Tag per name, and the array here always holds a single label.
            String[] name = {label};
            for (int i = 0; i < name.length; i++) {
                chipList.add(new Tag(name[i]));
            }

            // Each prefill rebuilds the chip view with a new adapter and the pink close-chip
            // layout, and sets this fragment as the chip click listener.
            MainChipViewAdapter adapter = new MainChipViewAdapter(context);
            chipView.setAdapter(adapter);

            chipView.setChipLayoutRes(R.layout.chip_close);
            chipView.setChipBackgroundColor(getResources().getColor(R.color.app_pink));
            chipView.setChipBackgroundColorSelected(getResources().getColor(R.color.app_pink));
            chipView.setChipList(chipList);
            chipView.setOnChipClickListener(this);

        } else if (isFromParentContactList) {
            chipList.clear();
            if (ParentContactList.parentContactrList != null && ParentContactList.parentContactrList.size() > 0) {
                int position = ParentContactglobalPosition;

                isFromParentContactList = false;
                // The element is cast to EntryItem, so ParentContactglobalPosition must point at
                // an EntryItem.
                EntryItem data = (EntryItem) ParentContactList.parentContactrList.get(position);

                String parentName = data.contactDetails.getName();
                Log.d("TAG", "Name " + parentName);
                ivSelectContact.setVisibility(View.GONE);

                // For a new message, the sender is the parent ID from the first Students entry and
                // the type comes from the contact's getSend_Type.
                Message_From_ID = singleton.getArrayList_Students().get(0).getParentDetails().getParent_ID();
                Message_To_ID = data.contactDetails.getId();
                Message_Students_ID = singleton.getArrayList_Students().get(0).getArrayListStudents().get(singleton.getStudentIndex()).getStudent_ID();
                Message_Type = data.contactDetails.getSend_Type();

                String[] name = {parentName};
                for (int i = 0; i < name.length; i++) {
                    chipList.add(new Tag(name[i]));
                }

                MainChipViewAdapter adapter = new MainChipViewAdapter(context);
                chipView.setAdapter(adapter);

                chipView.setChipLayoutRes(R.layout.chip_close);
                chipView.setChipBackgroundColor(getResources().getColor(R.color.app_pink));
                chipView.setChipBackgroundColorSelected(getResources().getColor(R.color.app_pink));
                chipView.setChipList(chipList);
                chipView.setOnChipClickListener(this);
            }
        }


        // The reload runs on every resume with a connection, whatever the branches above did. Both
        // offsets go to 0, next() is called on both RequestGenerations, the first-time flags are
        // set and both lists are cleared before the two first-page requests go out.
        if (ci.checkInternet(2)) {
            startIndex_Inbox = 0;
            startIndex_Outbox = 0;
            inboxRequests.next();
            outboxRequests.next();

            isFirstTimeforinbox = true;
            isFirstTimeforoutbox = true;

            inboxmessageList.clear();
            outboxmessageList.clear();

            getParentMessageInbox();
            getParentMessageOutbox();
        }

    }

    /**
     * Posts send_message with the given fields, whose parameters shadow the fields of the same
     * names. The dialog shown here is closed in the sendMessage callback.
     */
    public void sendMessage(String Message_To_ID, String Message_From_ID, String Message_Students_ID, String Message_Type, String Message_Text) {
        pDialog.ShowDialog();

        HashMap<String, String> params = new HashMap<String, String>();
        params.put("api", "send_message");
        params.put("Message_To_ID", Message_To_ID);
        params.put("Message_From_ID", Message_From_ID);
        params.put("Message_Students_ID", Message_Students_ID);
        params.put("Message_Type", Message_Type);
        params.put("Message_Text", Message_Text);

        new VolleyJsonParser(context).makeStringReq(Utilities.getBaseUrlWithCode(getActivity()), params, sendMessage);
    }

    /**
     * With a void return type this is an ordinary empty method, not a constructor, so instances
     * come from Java's implicit no-argument constructor.
     */
    public void ParentMessageTabsFragment() {}

    /////////////////    Click Listener    /////////////////
    public interface ClickListener {

        /**
         * Receives the row view and its layout position in the RecyclerView.
         */
        public void onClick(View view, int position);

        public void onLongClick(View view, int position);
    }

    /////////////////    RECYCLER CLICK LISTENER    /////////////////
    public static class RecyclerTouchListener implements RecyclerView.OnItemTouchListener {

        /**
         * Turns the raw touch events passed in by onInterceptTouchEvent into tap and long-press
         * decisions.
         */
        private GestureDetector gestureDetector;
        public ParentMessageTabsFragment.ClickListener clickListener;

        /**
         * onLongPress reports the row under the press through onLongClick, using the same
         * findChildViewUnder lookup as taps.
         */
        public RecyclerTouchListener(Context context, final RecyclerView recycleView, final ParentMessageTabsFragment.ClickListener clickListener) {
            this.clickListener = clickListener;
            gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {

                @Override
                public boolean onSingleTapUp(MotionEvent e) {
                    // Returning true makes gestureDetector.onTouchEvent return true for the up
                    // event of a single tap, which is how onInterceptTouchEvent tells that a tap
                    // ended.
                    return true;
                }

                @Override
                public void onLongPress(MotionEvent e) {
                    View child = recycleView.findChildViewUnder(e.getX(), e.getY());
                    if (child != null && clickListener != null) {
                        clickListener.onLongClick(child, recycleView.getChildLayoutPosition(child));
                    }
                }
            });
        }

        @Override
        public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {

            // Events are fed to the gesture detector only while a row is under them. When it
            // reports a completed tap, onClick receives that row and its layout position.
            View child = rv.findChildViewUnder(e.getX(), e.getY());
            if (child != null && clickListener != null && gestureDetector.onTouchEvent(e)) {
                clickListener.onClick(child, rv.getChildLayoutPosition(child));
            }

            // Returning false lets the RecyclerView and its rows keep handling the touch, so
            // scrolling still works.
            return false;
        }

        /**
         * Receives no events, because onInterceptTouchEvent never claims a gesture.
         */
        @Override
        public void onTouchEvent(RecyclerView rv, MotionEvent e) {

        }

        @Override
        public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {

        }
    }
}

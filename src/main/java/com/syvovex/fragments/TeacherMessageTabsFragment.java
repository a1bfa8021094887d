/*
 * Runs a teacher's messaging screen with inbox, outbox and compose panes, switched by three
 * buttons. onCreateView binds the views and calls init, which builds the static message lists and
 * their adapters and requests the first page of each box. Later pages come from the adapters'
 * load-more callbacks, with a null row acting as the progress footer until the reply removes it.
 * onResume reads public static flags and positions to fill the compose pane's chips and the
 * Message_ fields that the send button later reads. Each successful send reply reloads the outbox
 * from offset 0.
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
import com.syvovex.activities.StudentList;
import com.syvovex.activities.TeacherContactList;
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
import com.syvovex.model.StudentListSetter;
import com.syvovex.model.Tag;
import com.syvovex.utility.Constant;
import com.syvovex.utility.Utilities;
import com.syvovex.volley.RequestGeneration;
import com.syvovex.volley.VolleyJsonParser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Handles its own button clicks and chip clicks. Its public static flags and positions decide, in
 * onResume, how the compose pane is filled. Within this class isFromTeacherInbox,
 * isFromTeacherContactList, isFromStudentList, isallclassSelected and isallstudentSelected are
 * only ever cleared, never set to true. Whichever of the first three is true when the fragment
 * resumes picks the recipient source.
 */
public class TeacherMessageTabsFragment extends Fragment implements View.OnClickListener,OnChipClickListener {

    Context context;
    Button bInbox, bOutbox, bCompose;

    RecyclerView rvInboxList, rvOutboxList;



    View vInbox, vOutBox, vCompose;
    View vLineInbox, vLineOutbox, vLineCompose;

    /**
     * Static, so the lists outlive a single fragment instance, but init replaces both with new
     * empty lists each time the view is created. The detail-screen intents carry only a position,
     * and that position indexes these lists. A trailing null entry in either list is the load-more
     * footer row, not a message.
     */
    public static ArrayList<MessageInboxOutbox> inboxmessageList, outboxmessageList;


    private CheckInternetConnection ci;
    /**
     * Each adapter is built on the same list object the fragment mutates, so rows change only
     * through in-place list edits followed by a notify call.
     */
    TeacherListAdapter adapterInbox, adapterOutbox;
    MessageInboxOutbox message;
    Singleton singleton;
    /**
     * The start indexes are the server offsets for the next page, each advanced by 10 after a
     * non-empty page. selectedPositionInbox keeps the tapped inbox row so the mark-as-read reply
     * knows which row to update.
     */
    int startIndex_Inbox = 0, startIndex_Outbox = 0,selectedPositionInbox = 0;
    /**
     * Every inbox or outbox request passes its callback through the matching RequestGeneration's
     * wrap. A refresh calls next() on the same instance before it issues a new request.
     */
    RequestGeneration inboxRequests = new RequestGeneration(), outboxRequests = new RequestGeneration();
    /**
     * Log tag for the mark-as-read and send callbacks; the list callbacks log under their own
     * literal tags.
     */
    String TAG = ParentMessageTabsFragment.class.getSimpleName();

    /**
     * The load-more flags stay true until a page returns fewer than 10 rows, and only a refresh
     * sets them back to true. isNeedToRefresh is raised when an unread inbox message is opened and
     * is consumed in onResume.
     */
    boolean isLoadmoreInbox = true, isLoadmoreOutbox = true,isNeedToRefresh;

    /**
     * Sent as End_No on every list request. The callbacks advance the offset by a literal 10 and
     * compare the page length against 10, so changing this value alone would put the offsets out
     * of step with the page size.
     */
    String end_no = "10";

    /**
     * Static state shared with the contact and student picker screens. onResume uses the isFrom
     * flags, the two "all" flags decide which send path the send button takes, and
     * isMultipleSelected routes a send to the multi-user API and makes chip removal rebuild the
     * recipient JSON.
     */
    public static boolean isFromTeacherInbox, isFromTeacherContactList, isFromStudentList, isMultipleSelected,
            isallclassSelected, isallstudentSelected, isstudentselected,
            isfatherselectd;

    /**
     * The fragment's own record of recipient chips; it is handed to chipView.setChipList. The send
     * button reads its size and chip texts, and makeJson rebuilds the recipient JSON from it.
     */
    ArrayList<Chip> chipList;
    ChipView chipView;
    PreferencesHelper preferencesHelper;
    private MaterialProgressDialog pDialog;
    /**
     * Index into inboxmessageList, TeacherContactList.teacherContactList, StudentList.studentList
     * and the chosen student's parent list, in that order. onResume, the send button and makeJson
     * read them to find the selected recipient.
     */
    public static int TeacherInboxglobalPosition = 0, TeacherContactglobalPosition = 0,
            StudentContactglobalPosition = 0, ParentContactglobalPosition = 0;

    Button ivSelectContact, ivSend;
    /**
     * Recipient data for a single or multi-user send, filled in by onResume or makeJson and read
     * when the send button is pressed. For a student/parent send, Message_To_ID holds a JSON array
     * string rather than a single id.
     */
    String Message_To_ID, Message_From_ID, Message_Students_ID, Message_Type, Message_Text;
    EditText etMessage;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        context = getActivity();
        chipList = new ArrayList<>();
        chipList.clear();
        // Clears the two "all" flags on every new view so the onResume that follows does not
        // rebuild all-class or all-student chips from an earlier visit.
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

        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        rvInboxList.setLayoutManager(layoutManager);

        // Each RecyclerView gets its own LinearLayoutManager, since one layout manager cannot
        // serve two RecyclerViews.
        LinearLayoutManager layoutManager1 = new LinearLayoutManager(context);
        rvOutboxList.setLayoutManager(layoutManager1);

        ivSelectContact = (Button) view.findViewById(R.id.ivSelectContact);
        ivSelectContact.setOnClickListener(this);
        ivSend = (Button) view.findViewById(R.id.ivSend);
        ivSend.setOnClickListener(this);
        etMessage = (EditText) view.findViewById(R.id.etMessage);
        chipView = (ChipView) view.findViewById(R.id.text_chip_layout);
        chipView.refresh();

        // The inbox pane and its underline are the ones visible when the screen first appears.
        InboxVisible();
        init();
        return view;
    }

    /**
     * Builds the helpers, fresh static lists and both adapters, then requests the first inbox and
     * outbox pages only when checkInternet reports a connection. Neither adapter is attached to
     * its RecyclerView here: setInboxData and setOutboxData attach it when the first successful
     * page arrives. The touch listeners and load-more listeners are set up last.
     */
    public void init() {
        ci = new CheckInternetConnection(context);
        pDialog = new MaterialProgressDialog(context);
        preferencesHelper = new PreferencesHelper(context);
        inboxmessageList = new ArrayList<>();
        outboxmessageList = new ArrayList<>();
        message = new MessageInboxOutbox();

        singleton = Singleton.getInstance();

        adapterInbox = new TeacherListAdapter(context, inboxmessageList, "0", rvInboxList);
        adapterOutbox = new TeacherListAdapter(context, outboxmessageList, "1", rvOutboxList);

        // Offline, no request is made, so both lists stay empty and neither adapter is ever
        // attached until the view is created again.
        if (ci.checkInternet(2)) {
            getTeacherMessageInbox();
            getTeacherMessageOutbox();
        }

        // A tap on an inbox row opens the detail screen with the row position and sends a
        // mark-as-read request for that message, whether or not it was unread. Taps on the null
        // footer row are ignored.
        rvInboxList.addOnItemTouchListener(new RecyclerTouchListener(context, rvInboxList, new ClickListener() {
            @Override
            public void onClick(View view, final int position) {

                if (inboxmessageList.get(position) == null) {
                    return;
                }
                String message_ID = inboxmessageList.get(position).getMessage_ID();

                Intent intent = new Intent(context, MessageDetailActivity.class);
                intent.putExtra("from", "TeacherInbox");
                // Stored before the mark-as-read request goes out, because its reply finds the row
                // by this index. A second tap before that reply replaces the index.
                selectedPositionInbox = position;
                intent.putExtra("position", position);
                startActivity(intent);

                // An unread row ("0") raises isNeedToRefresh, so onResume reloads the inbox from
                // offset 0 when the user comes back from the detail screen.
                if(inboxmessageList.get(position).getMessage_Status().equalsIgnoreCase("0"))
                {
                    isNeedToRefresh = true;
                }
                setInboxMessageMarkAsRead(message_ID);
            }

            @Override
            public void onLongClick(View view, int position) {

            }
        }));

        // Same pattern as the inbox listener, with "TeacherOutbox" as the source and no
        // mark-as-read call.
        rvOutboxList.addOnItemTouchListener(new RecyclerTouchListener(context, rvOutboxList, new ClickListener() {
            @Override
            public void onClick(View view, final int position) {

                if (outboxmessageList.get(position) == null) {
                    return;
                }
                Intent intent = new Intent(context, MessageDetailActivity.class);
                intent.putExtra("from", "TeacherOutbox");
                intent.putExtra("position", position);
                startActivity(intent);

            }

            @Override
            public void onLongClick(View view, int position) {

            }
        }));


        // When load-more is still allowed, appends the null footer row and asks for the next page
        // at startIndex_Inbox. Once a short page has turned isLoadmoreInbox off, this does
        // nothing.
        adapterInbox.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                Log.e("haint", "Load More Inbox");
                if (isLoadmoreInbox) {
                    Log.e("haint", "Load More 2 Inbox");
                    //add null , so the adapter will check view_type and show progress bar at bottom
                    inboxmessageList.add(null);
                    adapterInbox.notifyItemInserted(inboxmessageList.size() - 1);
                    getTeacherMessageInbox();
                }
            }
        });

        // Outbox twin of the inbox load-more listener, driven by isLoadmoreOutbox and
        // startIndex_Outbox.
        adapterOutbox.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                Log.e("haint", "Load More Outbox");
                if (isLoadmoreOutbox) {
                    Log.e("haint", "Load More 2 Outbox");
                    //add null , so the adapter will check view_type and show progress bar at bottom
                    outboxmessageList.add(null);
                    adapterOutbox.notifyItemInserted(outboxmessageList.size() - 1);
                    getTeacherMessageOutbox();
                }
            }
        });
    }

    /**
     * Reply to messageRead. On a "1" result the row at selectedPositionInbox is marked "1" and the
     * whole adapter redrawn. An empty reply shows the no-data alert, a failure is ignored, and a
     * parse error is only printed.
     */
    VolleyJsonParser.VolleyCallback setMessageMarkAsRead = new VolleyJsonParser.VolleyCallback() {
        @Override
        public void onSuccess(String result) {
            if (!Utilities.isStringEmpty(result)) {
                Log.e(TAG, "result---> " + result);

                try {
                    JSONObject mainJson = new JSONObject(result);

                    if(mainJson.getString(Constant.TAG_RESULT).equals("1"))
                    {
                        // The row is found by the index stored at tap time, not by Message_ID, so
                        // the list must not have been reordered or cleared between the tap and
                        // this reply for the right row to change.
                        inboxmessageList.get(selectedPositionInbox).setMessage_Status("1");
                        adapterInbox.notifyDataSetChanged();
                    }
                } catch (Exception e1) {
                    e1.printStackTrace();
                }

            } else {
                Utilities.showAlertDialog(context, getString(R.string.no_data_found));
            }
        }

        @Override
        public void onFailure(String error) {

        }
    };


    /**
     * Sends only the api name and the message id; the reply goes to setMessageMarkAsRead.
     */
    public void setInboxMessageMarkAsRead(String message_id) {

        Map<String, String> params = new HashMap<>();
        params.put("api", "messageRead");
        params.put("Message_ID", message_id);

        VolleyJsonParser parser = new VolleyJsonParser(context);
        parser.makeStringReq(Utilities.getBaseUrlWithCode(context), params, setMessageMarkAsRead);
    }

    /**
     * Shows the progress dialog and requests one outbox page starting at startIndex_Outbox. The
     * teacher's school, standard, class and id come from the first entry of the singleton's
     * student list, so that list must be non-empty with teacher details set, or this throws before
     * any request is made.
     */
    public void getTeacherMessageOutbox() {
        pDialog.ShowDialog();

        String Teacher_School_ID = singleton.getArrayList_Students().get(0).getTeacherDetails().getTeacher_School_ID();
        String Teacher_Standard_Id = singleton.getArrayList_Students().get(0).getTeacherDetails().getTeacher_Standard_Id();
        String Teacher_Class_ID = singleton.getArrayList_Students().get(0).getTeacherDetails().getTeacher_Class_ID();
        String Teacher_ID = singleton.getArrayList_Students().get(0).getTeacherDetails().getTeacher_ID();

        Map<String, String> params = new HashMap<>();
        params.put("api", "teacher_message_outbox");
        params.put("School_ID", Teacher_School_ID);
        params.put("Standard_ID", Teacher_Standard_Id);
        params.put("Class_ID", Teacher_Class_ID);
        params.put("Teacher_ID", Teacher_ID);
        // For example, after two full pages the offset is 20, so Start_No is sent as "20".
        params.put("Start_No", startIndex_Outbox + "");
        params.put("End_No", end_no);

        VolleyJsonParser parser = new VolleyJsonParser(context);
        // The reply goes through outboxRequests.wrap, the same as the refresh path, so both kinds
        // of outbox request share one RequestGeneration.
        parser.makeStringReq(Utilities.getBaseUrlWithCode(context), params, outboxRequests.wrap(getTeacherMessageOutbox));
    }

    /**
     * Restarts the outbox at offset 0 with an empty list and shows no progress dialog. Because the
     * list is empty, the reply's footer removal is skipped. isLoadmoreOutbox is switched back on.
     */
    public void refreshOutboxData() {
        // The offset and load-more flag are reset and the generation advanced before the list is
        // cleared and the new request is sent.
        startIndex_Outbox = 0;
        outboxRequests.next();
        isLoadmoreOutbox = true;

        outboxmessageList.clear();

        String Teacher_School_ID = singleton.getArrayList_Students().get(0).getTeacherDetails().getTeacher_School_ID();
        String Teacher_Standard_Id = singleton.getArrayList_Students().get(0).getTeacherDetails().getTeacher_Standard_Id();
        String Teacher_Class_ID = singleton.getArrayList_Students().get(0).getTeacherDetails().getTeacher_Class_ID();
        String Teacher_ID = singleton.getArrayList_Students().get(0).getTeacherDetails().getTeacher_ID();

        Map<String, String> params = new HashMap<>();
        params.put("api", "teacher_message_outbox");
        params.put("School_ID", Teacher_School_ID);
        params.put("Standard_ID", Teacher_Standard_Id);
        params.put("Class_ID", Teacher_Class_ID);
        params.put("Teacher_ID", Teacher_ID);
        params.put("Start_No", startIndex_Outbox + "");
        params.put("End_No", end_no);

        VolleyJsonParser parser = new VolleyJsonParser(context);
        parser.makeStringReq(Utilities.getBaseUrlWithCode(context), params, outboxRequests.wrap(getTeacherMessageOutbox));
    }


    /**
     * Outbox page reply. It dismisses the dialog, drops the footer row, parses "messagedetails"
     * into new rows, advances the offset and hands off to setOutboxData. On a non-"1" result or an
     * empty reply the list and offset stay as they were.
     */
    VolleyJsonParser.VolleyCallback getTeacherMessageOutbox = new VolleyJsonParser.VolleyCallback() {
        @Override
        public void onSuccess(String result) {
            pDialog.DissmisDialog();
            try {
                // Removes the last row whenever the list is non-empty, on the basis that a
                // load-more call put the null footer there. On a first or refreshed page the list
                // is empty and nothing is removed.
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
                    JSONObject mainJson = new JSONObject(result);

                    if (mainJson.getString(Constant.TAG_RESULT).equals("1")) {

                        JSONArray jaComments = mainJson.getJSONArray("messagedetails");

                        // Worked example: from offset 0, a 10-row page moves the offset to 10 and
                        // keeps load-more on. A following 4-row page moves it to 20 and turns
                        // load-more off. A 0-row page leaves the offset unchanged and also turns
                        // load-more off.
                        if (jaComments.length() > 0) {
                            startIndex_Outbox = startIndex_Outbox + 10;
                        }

                        if (jaComments.length() < 10) {
                            isLoadmoreOutbox = false;
                        }

                        // Each element must carry every key read below, since JSONObject.getString
                        // throws on a missing key. Such an exception lands in the catch below:
                        // rows added before it stay in the list, but setOutboxData is not called.
                        for (int i = 0; i < jaComments.length(); i++) {
                            MessageInboxOutbox messageInboxOutbox = new MessageInboxOutbox();
                            JSONObject commentsJson = jaComments.getJSONObject(i);
                            String Parent_ID = commentsJson.getString(messageInboxOutbox.key_Parent_ID);
                            String Parent_Name = commentsJson.getString(messageInboxOutbox.key_Parent_Name);
                            String Message_ID = commentsJson.getString(messageInboxOutbox.key_Message_ID);
                            String Message_From_ID = commentsJson.getString(messageInboxOutbox.key_Message_From_ID);
                            String Message_To_ID = commentsJson.getString(messageInboxOutbox.key_Message_To_ID);
                            String Message_Students_ID = commentsJson.getString(messageInboxOutbox.key_Message_Students_ID);
                            String Message_Text = commentsJson.getString(messageInboxOutbox.key_Message_Text);
                            String Message_Type = commentsJson.getString(messageInboxOutbox.key_Message_Type);
                            String Message_Status = commentsJson.getString(messageInboxOutbox.key_Message_Status);
                            String Message_APNS_ID = commentsJson.getString(messageInboxOutbox.key_Message_APNS_ID);
                            String Message_GCM_ID = commentsJson.getString(messageInboxOutbox.key_Message_GCM_ID);
                            String Message_Create_Date = commentsJson.getString(messageInboxOutbox.key_Message_Create_Date);
                            // The create date is reformatted by Utilities.convertDateFormat1
                            // before it is stored, so the row holds the display form and not the
                            // server form.
                            Message_Create_Date = Utilities.convertDateFormat1(Message_Create_Date);
                            String admin_FullName = commentsJson.getString(messageInboxOutbox.key_admin_FullName);
                            String admin_ID = commentsJson.getString(messageInboxOutbox.key_admin_ID);
                            String Teacher_ID = commentsJson.getString(messageInboxOutbox.key_Teacher_ID);
                            String Teacher_Image = commentsJson.getString(messageInboxOutbox.key_Teacher_Image);
                            String Teacher_Name = commentsJson.getString(messageInboxOutbox.key_Teacher_Name);
                            String Teacher_Available_From = commentsJson.getString(messageInboxOutbox.key_Teacher_Available_From);
                            String Teacher_Available_To = commentsJson.getString(messageInboxOutbox.key_Teacher_Available_To);
                            String Reply_Type = commentsJson.getString(messageInboxOutbox.key_Reply_Type);
                            String Student_ID = commentsJson.getString(messageInboxOutbox.key_Student_ID);
                            String Student_Name = commentsJson.getString(messageInboxOutbox.key_Student_Name);
                            String Class_ID = commentsJson.getString(messageInboxOutbox.key_Class_ID);
                            String Class_Name = commentsJson.getString(messageInboxOutbox.key_Class_Name);
                            String Standard_ID = commentsJson.getString(messageInboxOutbox.key_Standard_ID);
                            String Standard_Name = commentsJson.getString(messageInboxOutbox.key_Standard_Name);

                            String From_Teacher_ID = commentsJson.getString(messageInboxOutbox.key_From_Teacher_ID);
                            String From_Teacher_Name = commentsJson.getString(messageInboxOutbox.key_From_Teacher_Name);
                            String From_Teacher_Image = commentsJson.getString(messageInboxOutbox.key_From_Teacher_Image);
                            String From_Employee_ID = commentsJson.getString(messageInboxOutbox.key_From_Employee_ID);
                            String From_Employee_Name = commentsJson.getString(messageInboxOutbox.key_From_Employee_Name);
                            String From_Employee_Image = commentsJson.getString(messageInboxOutbox.key_From_Employee_Image);
                            String From_School_ID = commentsJson.getString(messageInboxOutbox.key_From_School_ID);
                            String From_School_Name = commentsJson.getString(messageInboxOutbox.key_From_School_Name);
                            String From_School_Image = commentsJson.getString(messageInboxOutbox.key_From_School_Image);


                            messageInboxOutbox.setMessage_APNS_ID(Message_APNS_ID);
                            messageInboxOutbox.setMessage_Create_Date(Message_Create_Date);
                            messageInboxOutbox.setMessage_From_ID(Message_From_ID);
                            messageInboxOutbox.setMessage_GCM_ID(Message_GCM_ID);
                            messageInboxOutbox.setMessage_ID(Message_ID);
                            messageInboxOutbox.setMessage_Status(Message_Status);
                            messageInboxOutbox.setMessage_Students_ID(Message_Students_ID);
                            messageInboxOutbox.setMessage_Text(Message_Text);
                            messageInboxOutbox.setMessage_To_ID(Message_To_ID);
                            messageInboxOutbox.setMessage_Type(Message_Type);
                            messageInboxOutbox.setTeacher_Image(Teacher_Image);
                            messageInboxOutbox.setTeacher_Name(Teacher_Name);
                            messageInboxOutbox.setTeacher_Available_From(Teacher_Available_From);
                            messageInboxOutbox.setTeacher_Available_To(Teacher_Available_To);
                            messageInboxOutbox.setTeacher_ID(Teacher_ID);
                            messageInboxOutbox.setStudent_ID(Student_ID);
                            messageInboxOutbox.setParent_ID(Parent_ID);
                            messageInboxOutbox.setParent_Name(Parent_Name);
                            messageInboxOutbox.setAdmin_FullName(admin_FullName);
                            messageInboxOutbox.setAdmin_ID(admin_ID);
                            messageInboxOutbox.setReply_Type(Reply_Type);
                            messageInboxOutbox.setClass_Name(Class_Name);
                            messageInboxOutbox.setClass_ID(Class_ID);
                            messageInboxOutbox.setStandard_ID(Standard_ID);
                            messageInboxOutbox.setStandard_Name(Standard_Name);
                            messageInboxOutbox.setStudent_Name(Student_Name);

                            messageInboxOutbox.setFrom_Teacher_ID(From_Teacher_ID);
                            messageInboxOutbox.setFrom_Teacher_Name(From_Teacher_Name);
                            messageInboxOutbox.setFrom_Teacher_Image(From_Teacher_Image);
                            messageInboxOutbox.setFrom_Employee_ID(From_Employee_ID);
                            messageInboxOutbox.setFrom_Employee_Name(From_Employee_Name);
                            messageInboxOutbox.setFrom_Employee_Image(From_Employee_Image);
                            messageInboxOutbox.setFrom_School_ID(From_School_ID);
                            messageInboxOutbox.setFrom_School_Name(From_School_Name);
                            messageInboxOutbox.setFrom_School_Image(From_School_Image);


                            outboxmessageList.add(messageInboxOutbox);

                        }

                        Log.d("TAG", "message size " + outboxmessageList.size());

                        // Attaches the adapter on the first successful page; later pages only
                        // notify and re-arm load-more.
                        setOutboxData();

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

        // On failure the footer is removed only if the last row really is null, and setLoaded lets
        // the adapter ask again. The offset is not advanced, so the next load-more repeats the
        // same page.
        @Override
        public void onFailure(String error) {
            pDialog.DissmisDialog();
            if (outboxmessageList.size() > 0 && outboxmessageList.get(outboxmessageList.size() - 1) == null) {
                outboxmessageList.remove(outboxmessageList.size() - 1);
                adapterOutbox.notifyItemRemoved(outboxmessageList.size());
            }
            adapterOutbox.setLoaded();
            Log.d("TAG", " " + error);
        }
    };

    /**
     * Inbox version of getTeacherMessageOutbox, with the same teacher fields and the same
     * precondition on the singleton's first student entry. It uses the inbox offset and the
     * "teacher_message_inbox" api.
     */
    public void getTeacherMessageInbox() {
        pDialog.ShowDialog();

        String Teacher_School_ID = singleton.getArrayList_Students().get(0).getTeacherDetails().getTeacher_School_ID();
        String Teacher_Standard_Id = singleton.getArrayList_Students().get(0).getTeacherDetails().getTeacher_Standard_Id();
        String Teacher_Class_ID = singleton.getArrayList_Students().get(0).getTeacherDetails().getTeacher_Class_ID();
        String Teacher_ID = singleton.getArrayList_Students().get(0).getTeacherDetails().getTeacher_ID();

        Map<String, String> params = new HashMap<>();
        params.put("api", "teacher_message_inbox");
        params.put("School_ID", Teacher_School_ID);
        params.put("Standard_ID", Teacher_Standard_Id);
        params.put("Class_ID", Teacher_Class_ID);
        params.put("Teacher_ID", Teacher_ID);
        params.put("Start_No", startIndex_Inbox + "");
        params.put("End_No", end_no);

        VolleyJsonParser parser = new VolleyJsonParser(context);
        parser.makeStringReq(Utilities.getBaseUrlWithCode(context), params, inboxRequests.wrap(getTeacherMessageInbox));
    }


    /**
     * Inbox page reply. It follows the same steps as the outbox reply: drop the footer, parse the
     * rows, advance startIndex_Inbox by 10 on a non-empty page, stop load-more on a page shorter
     * than 10, then call setInboxData.
     */
    VolleyJsonParser.VolleyCallback getTeacherMessageInbox = new VolleyJsonParser.VolleyCallback() {
        @Override
        public void onSuccess(String result) {
            pDialog.DissmisDialog();
            try {
                // As in the outbox reply, the last row is taken as the footer whenever the list is
                // non-empty; after init or a refresh the list is empty and nothing is removed.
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
                    JSONObject mainJson = new JSONObject(result);

                    if (mainJson.getString(Constant.TAG_RESULT).equals("1")) {

                        JSONArray jaComments = mainJson.getJSONArray("messagedetails");

                        if (jaComments.length() > 0) {
                            startIndex_Inbox = startIndex_Inbox + 10;
                        }

                        if (jaComments.length() < 10) {
                            isLoadmoreInbox = false;
                        }

                        // Builds one MessageInboxOutbox per element with the same keys and setters
                        // as the outbox reply. A missing key aborts the rest of the page through
                        // the catch below.
                        for (int i = 0; i < jaComments.length(); i++) {
                            MessageInboxOutbox messageInboxOutbox = new MessageInboxOutbox();
                            JSONObject commentsJson = jaComments.getJSONObject(i);
                            String Parent_ID = commentsJson.getString(messageInboxOutbox.key_Parent_ID);
                            String Parent_Name = commentsJson.getString(messageInboxOutbox.key_Parent_Name);
                            String Message_ID = commentsJson.getString(messageInboxOutbox.key_Message_ID);
                            String Message_From_ID = commentsJson.getString(messageInboxOutbox.key_Message_From_ID);
                            String Message_To_ID = commentsJson.getString(messageInboxOutbox.key_Message_To_ID);
                            String Message_Students_ID = commentsJson.getString(messageInboxOutbox.key_Message_Students_ID);
                            String Message_Text = commentsJson.getString(messageInboxOutbox.key_Message_Text);
                            String Message_Type = commentsJson.getString(messageInboxOutbox.key_Message_Type);
                            String Message_Status = commentsJson.getString(messageInboxOutbox.key_Message_Status);
                            String Message_APNS_ID = commentsJson.getString(messageInboxOutbox.key_Message_APNS_ID);
                            String Message_GCM_ID = commentsJson.getString(messageInboxOutbox.key_Message_GCM_ID);
                            String Message_Create_Date = commentsJson.getString(messageInboxOutbox.key_Message_Create_Date);
                            Message_Create_Date = Utilities.convertDateFormat1(Message_Create_Date);
                            String admin_FullName = commentsJson.getString(messageInboxOutbox.key_admin_FullName);
                            String admin_ID = commentsJson.getString(messageInboxOutbox.key_admin_ID);
                            String Teacher_ID = commentsJson.getString(messageInboxOutbox.key_Teacher_ID);
                            String Teacher_Image = commentsJson.getString(messageInboxOutbox.key_Teacher_Image);
                            String Teacher_Name = commentsJson.getString(messageInboxOutbox.key_Teacher_Name);
                            String Teacher_Available_From = commentsJson.getString(messageInboxOutbox.key_Teacher_Available_From);
                            String Teacher_Available_To = commentsJson.getString(messageInboxOutbox.key_Teacher_Available_To);
                            String Reply_Type = commentsJson.getString(messageInboxOutbox.key_Reply_Type);
                            String Student_ID = commentsJson.getString(messageInboxOutbox.key_Student_ID);
                            String Student_Name = commentsJson.getString(messageInboxOutbox.key_Student_Name);
                            String Class_ID = commentsJson.getString(messageInboxOutbox.key_Class_ID);
                            String Class_Name = commentsJson.getString(messageInboxOutbox.key_Class_Name);
                            String Standard_ID = commentsJson.getString(messageInboxOutbox.key_Standard_ID);
                            String Standard_Name = commentsJson.getString(messageInboxOutbox.key_Standard_Name);

                            String From_Teacher_ID = commentsJson.getString(messageInboxOutbox.key_From_Teacher_ID);
                            String From_Teacher_Name = commentsJson.getString(messageInboxOutbox.key_From_Teacher_Name);
                            String From_Teacher_Image = commentsJson.getString(messageInboxOutbox.key_From_Teacher_Image);
                            String From_Employee_ID = commentsJson.getString(messageInboxOutbox.key_From_Employee_ID);
                            String From_Employee_Name = commentsJson.getString(messageInboxOutbox.key_From_Employee_Name);
                            String From_Employee_Image = commentsJson.getString(messageInboxOutbox.key_From_Employee_Image);
                            String From_School_ID = commentsJson.getString(messageInboxOutbox.key_From_School_ID);
                            String From_School_Name = commentsJson.getString(messageInboxOutbox.key_From_School_Name);
                            String From_School_Image = commentsJson.getString(messageInboxOutbox.key_From_School_Image);


                            messageInboxOutbox.setMessage_APNS_ID(Message_APNS_ID);
                            messageInboxOutbox.setMessage_Create_Date(Message_Create_Date);
                            messageInboxOutbox.setMessage_From_ID(Message_From_ID);
                            messageInboxOutbox.setMessage_GCM_ID(Message_GCM_ID);
                            messageInboxOutbox.setMessage_ID(Message_ID);
                            messageInboxOutbox.setMessage_Status(Message_Status);
                            messageInboxOutbox.setMessage_Students_ID(Message_Students_ID);
                            messageInboxOutbox.setMessage_Text(Message_Text);
                            messageInboxOutbox.setMessage_To_ID(Message_To_ID);
                            messageInboxOutbox.setMessage_Type(Message_Type);
                            messageInboxOutbox.setTeacher_Image(Teacher_Image);
                            messageInboxOutbox.setTeacher_Name(Teacher_Name);
                            messageInboxOutbox.setTeacher_Available_From(Teacher_Available_From);
                            messageInboxOutbox.setTeacher_Available_To(Teacher_Available_To);
                            messageInboxOutbox.setTeacher_ID(Teacher_ID);
                            messageInboxOutbox.setStudent_ID(Student_ID);
                            messageInboxOutbox.setParent_ID(Parent_ID);
                            messageInboxOutbox.setParent_Name(Parent_Name);
                            messageInboxOutbox.setAdmin_FullName(admin_FullName);
                            messageInboxOutbox.setAdmin_ID(admin_ID);
                            messageInboxOutbox.setReply_Type(Reply_Type);
                            messageInboxOutbox.setClass_Name(Class_Name);
                            messageInboxOutbox.setClass_ID(Class_ID);
                            messageInboxOutbox.setStandard_ID(Standard_ID);
                            messageInboxOutbox.setStandard_Name(Standard_Name);
                            messageInboxOutbox.setStudent_Name(Student_Name);

                            messageInboxOutbox.setFrom_Teacher_ID(From_Teacher_ID);
                            messageInboxOutbox.setFrom_Teacher_Name(From_Teacher_Name);
                            messageInboxOutbox.setFrom_Teacher_Image(From_Teacher_Image);
                            messageInboxOutbox.setFrom_Employee_ID(From_Employee_ID);
                            messageInboxOutbox.setFrom_Employee_Name(From_Employee_Name);
                            messageInboxOutbox.setFrom_Employee_Image(From_Employee_Image);
                            messageInboxOutbox.setFrom_School_ID(From_School_ID);
                            messageInboxOutbox.setFrom_School_Name(From_School_Name);
                            messageInboxOutbox.setFrom_School_Image(From_School_Image);

                            inboxmessageList.add(messageInboxOutbox);

                        }

                        Log.d("TAG", "message size " + inboxmessageList.size());

                        // Makes the new rows visible and re-arms load-more, or attaches the
                        // adapter if this is the first page.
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

        // Inbox failure handling matches the outbox: the footer is removed only if present, and
        // the offset stays put so the page is retried on the next load-more.
        @Override
        public void onFailure(String error) {
            pDialog.DissmisDialog();
            if (inboxmessageList.size() > 0 && inboxmessageList.get(inboxmessageList.size() - 1) == null) {
                inboxmessageList.remove(inboxmessageList.size() - 1);
                adapterInbox.notifyItemRemoved(inboxmessageList.size());
            }
            adapterInbox.setLoaded();
            Log.d("TAG", " " + error);
        }
    };

    /**
     * The first call attaches the adapter, which then reads the list itself. Later calls redraw
     * the whole list and call setLoaded so the adapter may trigger the next load-more. setLoaded
     * is not called on the first attach.
     */
    public void setInboxData() {
        if (rvInboxList.getAdapter() == null) {
            rvInboxList.setAdapter(adapterInbox);
        } else {
            adapterInbox.notifyDataSetChanged();
            adapterInbox.setLoaded();
        }
    }

    /**
     * Outbox counterpart of setInboxData, with the same first-attach and later-notify split.
     */
    public void setOutboxData() {
        if (rvOutboxList.getAdapter() == null) {
            rvOutboxList.setAdapter(adapterOutbox);
        } else {
            adapterOutbox.notifyDataSetChanged();
            adapterOutbox.setLoaded();
        }
    }

    /**
     * The three tab buttons switch panes. The contact button clears isMultipleSelected and opens
     * the teacher contact list. The send button trims the text and needs non-empty text, a
     * connection and at least one chip before it picks a send path.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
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
                isMultipleSelected = false;
                Intent intent = new Intent(context, TeacherContactList.class);
                startActivity(intent);
                break;

            case R.id.ivSend:
                // Trimmed first, so text made only of spaces counts as empty and shows the alert
                // below.
                String message = etMessage.getText().toString().trim();
                if (!Utilities.isStringEmpty(message)) {
                    // When offline, nothing more happens in this method; text and chips are left
                    // as they are.
                    if (ci.checkInternet(2)) {

                        if (chipList.size() > 0) {


                            // The checks run in a fixed order: all-class first, then all-student,
                            // then multi-user, then single recipient. The first true flag wins.
                            if(isallclassSelected){
                                // The all-class path takes the school id and teacher id from the
                                // singleton's own getters, not from the first student entry that
                                // the list requests use.
                                String schoolid=singleton.getSchool_Id();
                                String Teacher_id=singleton.getTeacherDetails().getTeacher_ID();
                                String send_to_field = "";

                                // send_to_field is "3" when more than one chip remains, "2" when
                                // the remaining chip is "Father", and "1" when it is "Student". If
                                // none apply, it is sent as "". Each flag is cleared once used.
                                if (chipList.size() > 1) {
                                    send_to_field = "3";
                                } else if (chipList.get(0).getText().equals("Father")) {
                                    send_to_field = "2";
                                    isfatherselectd=false;
                                } else if (chipList.get(0).getText().equals("Student")) {
                                    send_to_field = "1";
                                    isstudentselected=false;
                                }

                                // SendType is "All", and the standard and class ids are sent as
                                // empty strings, which this path does not put in the request.
                                sendMessagetoallClass(schoolid,Teacher_id,"All",send_to_field,message,"","");


                            }else if(isallstudentSelected){
                                String schoolid=singleton.getSchool_Id();
                                String Teacher_id=singleton.getTeacherDetails().getTeacher_ID();
                                // The all-student path takes the standard and class from the
                                // teacher contact entry at TeacherContactglobalPosition. That list
                                // must hold an EntryItem1 at that index, or the cast or lookup
                                // throws.
                                EntryItem1 entryItem1=(EntryItem1)TeacherContactList.teacherContactList.get(TeacherContactglobalPosition);
                                String Standard_Id=entryItem1.teacherSenderList.getStandard_ID();
                                String Class_Id=entryItem1.teacherSenderList.getClass_ID();
                                String send_to_field = "";

                                // send_to_field is chosen by the same rules as in the all-class
                                // branch above.
                                if (chipList.size() > 1) {
                                    send_to_field = "3";
                                } else if (chipList.get(0).getText().equals("Father")) {
                                    send_to_field = "2";
                                    isfatherselectd=false;
                                } else if (chipList.get(0).getText().equals("Student")) {
                                    send_to_field = "1";
                                    isstudentselected=false;
                                }

                                // SendType "AllS" marks the all-student variant, which also sends
                                // Standard_Id and Class_Id.
                                sendMessagetoallClass(schoolid,Teacher_id,"AllS",send_to_field,message,Standard_Id,Class_Id);

                            }else {

                                // isMultipleSelected is set by the student-list branch of
                                // onResume. In that case Message_To_ID holds the JSON array built
                                // by makeJson, and Message_Type is not sent.
                                if(isMultipleSelected)
                                {
                                    Message_Text=message;

                                    Log.e(TAG,"Message_To_ID--> "+Message_To_ID);
                                    Log.e(TAG,"Message_From_ID--> "+Message_From_ID);
                                    Log.e(TAG,"Message_Students_ID--> "+Message_Students_ID);
                                    Log.e(TAG,"Message_Text--> "+Message_Text);

                                    sendMessageMultipleUser(Message_To_ID,Message_From_ID,Message_Students_ID,Message_Text);


                                }else {
                                    Message_Text=message;

                                    // Single-recipient send, using the fields filled by the
                                    // inbox-reply or contact-list branch of onResume.
                                    sendMessage(Message_To_ID,Message_From_ID,Message_Students_ID,Message_Type,Message_Text);

                                }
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
     * Shows the dialog and sends one message with the api "send_message". An empty student id is
     * sent as "0". isEmpty is called on Message_Students_ID, so it must not be null.
     */
    public void sendMessage(String Message_To_ID, String Message_From_ID, String Message_Students_ID,
                            String Message_Type, String Message_Text) {
        pDialog.ShowDialog();

        Map<String, String> params = new HashMap<>();
        params.put("api", "send_message");
        params.put("Message_To_ID", Message_To_ID);
        params.put("Message_From_ID", Message_From_ID);
        params.put("Message_Students_ID", Message_Students_ID.isEmpty() ? "0" : Message_Students_ID);
        params.put("Message_Type", Message_Type);
        params.put("Message_Text", Message_Text);

        VolleyJsonParser parser = new VolleyJsonParser(context);
        parser.makeStringReq(Utilities.getBaseUrlWithCode(context), params, sendMessage);
    }

    /**
     * Fills the request from whichever "all" flag is set and clears that flag right away, so a
     * later onResume does not rebuild those chips. Only the all-student block adds Standard_Id and
     * Class_Id. Both blocks use the api "send_message_multi_All".
     */
    public void sendMessagetoallClass(String schoolid, String Teacher_id, String Sendtype, String send_to_field, String message, String Standard_id, String Cslass_id) {
        pDialog.ShowDialog();

        Map<String, String> params = new HashMap<>();
        if(isallclassSelected){
            params.put("api", "send_message_multi_All");

            params.put("SendType", Sendtype);
            params.put("School_ID", schoolid);
            params.put("Teacher_id", Teacher_id);
            params.put("Message_Text", message);
            params.put("send_to_field",send_to_field);

            isallclassSelected=false;

        }
        if(isallstudentSelected){
            params.put("api", "send_message_multi_All");

            params.put("SendType", Sendtype);
            params.put("School_ID", schoolid);
            params.put("Teacher_id", Teacher_id);
            params.put("Message_Text", message);
            params.put("send_to_field",send_to_field);
            params.put("Standard_Id", Standard_id);
            params.put("Class_Id", Cslass_id);


            isallstudentSelected=false;

        }

        VolleyJsonParser parser = new VolleyJsonParser(context);
        parser.makeStringReq(Utilities.getBaseUrlWithCode(context), params, sendMessagetoallClass);
    }

    /**
     * Multi-user send: Message_To_ID is the JSON array string, and the student id is sent as
     * given, with no "0" substitution. It shares the sendMessage callback, so success and failure
     * are handled the same way as a single send.
     */
    public void sendMessageMultipleUser(String Message_To_ID, String Message_From_ID, String Message_Students_ID,
                                        String Message_Text) {
        pDialog.ShowDialog();

        Map<String, String> params = new HashMap<>();
        params.put("api", "send_message_multi");
        params.put("Message_To_ID", Message_To_ID);
        params.put("Message_From_ID", Message_From_ID);
        params.put("Message_Students_ID", Message_Students_ID);
        params.put("Message_Text", Message_Text);

        VolleyJsonParser parser = new VolleyJsonParser(context);
        parser.makeStringReq(Utilities.getBaseUrlWithCode(context), params, sendMessage);
    }

    /**
     * Reply for both single and multi-user sends. isMultipleSelected is cleared on every outcome.
     * On a "1" result the text and chips are cleared and the contact button shown again; on
     * another result only an alert is shown and the draft stays. Either way the outbox is reloaded
     * from offset 0.
     */
    VolleyJsonParser.VolleyCallback sendMessage = new VolleyJsonParser.VolleyCallback() {
        @Override
        public void onSuccess(String result) {
            isMultipleSelected = false;
            Log.e(TAG, "result---> " + result);
            pDialog.DissmisDialog();
            if (!Utilities.isStringEmpty(result)) {
                try {
                    JSONObject jMsg = new JSONObject(result);

                    if (jMsg.getString(Constant.TAG_RESULT).equals("1")) {

                        Utilities.showAlertDialog(context, getString(R.string.lbl_alert_message_sent));

                        etMessage.setText("");
                        ivSelectContact.setVisibility(View.VISIBLE);
                        chipView.getChipList().clear();
                        chipView.refresh();
                    } else {
                        Utilities.showAlertDialog(context, getString(R.string.lbl_oops));
                    }
                    // Runs after both result branches, so the outbox is refetched even when the
                    // server did not report success; an empty reply skips it.
                    refreshOutboxData();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        @Override
        public void onFailure(String error) {
            isMultipleSelected = false;
            pDialog.DissmisDialog();
            Log.e(TAG, error.toString());
        }
    };
    /**
     * Reply for the all-class and all-student sends. Unlike sendMessage, it clears the text and
     * chips on a non-"1" result as well, so the user must pick recipients again either way.
     */
    VolleyJsonParser.VolleyCallback sendMessagetoallClass = new VolleyJsonParser.VolleyCallback() {
        @Override
        public void onSuccess(String result) {
            isMultipleSelected = false;
            Log.e(TAG, "result---> " + result);
            pDialog.DissmisDialog();
            if (!Utilities.isStringEmpty(result)) {
                try {
                    JSONObject jMsg = new JSONObject(result);

                    if (jMsg.getString(Constant.TAG_RESULT).equals("1")) {

                        Utilities.showAlertDialog(context, getString(R.string.lbl_alert_message_sent));

                        etMessage.setText("");
                        ivSelectContact.setVisibility(View.VISIBLE);
                        chipView.getChipList().clear();
                        chipView.refresh();
                    } else {
                        Utilities.showAlertDialog(context, getString(R.string.lbl_oops));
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
        public void onFailure(String error) {
            isMultipleSelected = false;
            pDialog.DissmisDialog();
            Log.e(TAG, error.toString());
        }
    };

    /**
     * Fills the compose pane from at most one source, checked in this order: inbox reply, teacher
     * contact, student list, all-class, all-student. Each branch rebuilds chipList from scratch.
     * The inbox refresh at the end runs on its own, whichever branch ran.
     */
    @Override
    public void onResume() {
        super.onResume();

        if (isFromTeacherInbox) {
            chipList.clear();
            ComposeVisible();
            ivSelectContact.setVisibility(View.GONE);
            isFromTeacherInbox = false;
            isMultipleSelected = false;
            int position = TeacherInboxglobalPosition;

            // TeacherInboxglobalPosition must index a real message row in the current inbox list;
            // a null footer row there would throw on the next call.
            MessageInboxOutbox messageInboxOutbox = inboxmessageList.get(position);

            String messageType = messageInboxOutbox.getMessage_Type();
            String name = "";

            // The name shown on the chip is taken from a different field depending on which group
            // the message type falls in. A type outside every listed group leaves the chip text
            // empty.
            if(messageType.equals("1") || messageType.equals("3") || messageType.equals("7")) {
                name = messageInboxOutbox.getTeacher_Name();
            }else if(messageType.equals("2") || messageType.equals("9") || messageType.equals("27") || messageType.equals("28")) {
                name = messageInboxOutbox.getParent_Name();
            }else if(messageType.equals("4") || messageType.equals("5") || messageType.equals("6") || messageType.equals("10")) {
                name = messageInboxOutbox.getAdmin_FullName();
            }else if(messageType.equals("8") || messageType.equals("11") || messageType.equals("12") || messageType.equals("13")) {
                name = messageInboxOutbox.getFrom_Teacher_Name();
            }else if(messageType.equals("14") || messageType.equals("15") || messageType.equals("16") || messageType.equals("20") || messageType.equals("21") || messageType.equals("22") || messageType.equals("23") || messageType.equals("24") || messageType.equals("25") || messageType.equals("26") || messageType.equals("29") ||  messageType.equals("30")) {
                name = messageInboxOutbox.getFrom_Employee_Name();
            }else if(messageType.equals("17") || messageType.equals("18") || messageType.equals("19")) {
                name = messageInboxOutbox.getFrom_School_Name();
            }


            // A reply swaps the direction: the teacher sends from the original To id to the
            // original From id, using the message's Reply_Type as the new type.
            Message_From_ID = messageInboxOutbox.getMessage_To_ID();
            Message_To_ID = messageInboxOutbox.getMessage_From_ID();
            Message_Students_ID = messageInboxOutbox.getStudent_ID();
            Message_Type = messageInboxOutbox.getReply_Type();

            // For type "8" the student id is forced to "0" instead of the message's Student_ID.
            if(messageType.equals("8"))
            {
                Message_Students_ID = "0";
            }

            String[] mTestArray = {name};

            // The one-element array yields exactly one chip holding the chosen name.
            for (int i = 0; i < mTestArray.length; i++) {
                Chip chip = new Tag(mTestArray[i]);
                chipList.add(chip);
            }

            // Every branch styles the chip view the same way and registers this fragment as its
            // click listener, so a chip tap removes that recipient through onChipClick.
            MainChipViewAdapter mainChipAdapter = new MainChipViewAdapter(context);
            chipView.setAdapter(mainChipAdapter);
            chipView.setChipLayoutRes(R.layout.chip_close);
            chipView.setChipBackgroundColor(getResources().getColor(R.color.app_pink));
            chipView.setChipBackgroundColorSelected(getResources().getColor(R.color.app_pink));
            chipView.setChipList(chipList);
            chipView.setOnChipClickListener(this);

        } else if (isFromTeacherContactList) {
            chipList.clear();
            if (TeacherContactList.teacherContactList != null) {
                if (TeacherContactList.teacherContactList.size() > 0) {
                    int position = TeacherContactglobalPosition;
                    isFromTeacherContactList = false;
                    isMultipleSelected = false;
                    EntryItem1 item = (EntryItem1) TeacherContactList.teacherContactList.get(position);
                    String name = item.teacherSenderList.getName();
                    Log.d("TAG", "Name " + name);

                    ivSelectContact.setVisibility(View.GONE);

                    Message_From_ID = singleton.getArrayList_Students().get(0).getTeacherDetails().getTeacher_ID();
                    Message_To_ID = item.teacherSenderList.getId();
                    // Contact-list sends always carry student id "0" and the contact's own send
                    // type as Message_Type.
                    Message_Students_ID = "0";
                    Message_Type = item.teacherSenderList.getSend_Type();

                    String[] mTestArray = {name};

                    for (int i = 0; i < mTestArray.length; i++) {
                        Chip chip = new Tag(mTestArray[i]);
                        chipList.add(chip);
                    }

                    MainChipViewAdapter mainChipAdapter = new MainChipViewAdapter(context);
                    chipView.setAdapter(mainChipAdapter);
                    chipView.setChipLayoutRes(R.layout.chip_close);
                    chipView.setChipBackgroundColor(getResources().getColor(R.color.app_pink));
                    chipView.setChipBackgroundColorSelected(getResources().getColor(R.color.app_pink));
                    chipView.setChipList(chipList);
                    chipView.setOnChipClickListener(this);
                }
            }
        }else if (isFromStudentList) {
            chipList.clear();

            // Both the student list and the parent choice list must be non-empty; otherwise
            // isFromStudentList stays set and no chips are built.
            if (StudentList.studentList != null && StudentList.studentList.size() > 0 &&
                    ParentList.parentList != null && ParentList.parentList.size() > 0) {
                int position = StudentContactglobalPosition;
                isFromStudentList = false;
                // Set to true here, so the send button takes the multi-user path and chip removal
                // rebuilds the JSON through makeJson.
                isMultipleSelected = true;

                StudentListSetter item = StudentList.studentList.get(position);

                String student_fname = item.getStudent_FName();
                String student_lname = item.getStudent_LName();
                String student_id = item.getStudent_ID();
                String student_send_type = item.getStudent_send_type();

                String parent_name = item.getParent_Name();
                String parent_id = item.getParent_ID();
                String parent_send_type = item.getParent_send_type();

                String name = student_fname + " " + student_lname ;

                JSONArray json = new JSONArray();

                JSONObject studentjson = new JSONObject();
                JSONObject parentjson = new JSONObject();

                List<String> str = new ArrayList<>();
                // Turns each "Father" or "Student" entry into one chip and one JSON object; any
                // other entry is ignored. For example, ["Father", "Student"] gives chips Father
                // and Student and a two-object array with the parent's id and send type, then the
                // student's.
                for (int i = 0; i < ParentList.parentList.size(); i++) {
                    try {

                        String tempString = ParentList.parentList.get(i);

                        if (tempString.equals("Father")) {
                            str.add(tempString);
                            //send parent type json
                            parentjson.put("Parent_ID",parent_id);

                            parentjson.put("Send_Type", parent_send_type);

                            json.put(parentjson);
                        }

                        if (tempString.equals("Student")) {
                            str.add(tempString);
                            //send student type json
                            studentjson.put("Student_ID", student_id);

                            studentjson.put("Send_Type", student_send_type);

                            json.put(studentjson);
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                // These values are temporary: makeJson at the end of this branch overwrites
                // Message_From_ID, Message_To_ID and Message_Students_ID from the chips. Its
                // parent id comes from the student's parent list at ParentContactglobalPosition
                // instead of item.getParent_ID.
                Message_From_ID = singleton.getArrayList_Students().get(0).getTeacherDetails().getTeacher_ID();
                Message_To_ID = json.toString();
                Message_Students_ID = student_id;

                Log.e(TAG, "final Json---> " + json.toString());

                ivSelectContact.setVisibility(View.GONE);
                for (int i = 0; i < str.size(); i++) {
                    Chip chip = new Tag(str.get(i));
                    chipList.add(chip);
                }

                MainChipViewAdapter mainChipAdapter = new MainChipViewAdapter(context);
                chipView.setAdapter(mainChipAdapter);
                chipView.setChipLayoutRes(R.layout.chip_close);
                chipView.setChipBackgroundColor(getResources().getColor(R.color.app_pink));
                chipView.setChipBackgroundColorSelected(getResources().getColor(R.color.app_pink));
                chipView.setChipList(chipList);
                chipView.setOnChipClickListener(this);
                makeJson();

            }
        }else if (isallclassSelected) {
            // Builds chips only. The all-class send reads its recipients from the remaining
            // chips at send time, and the flag stays set until then, so each resume rebuilds
            // these chips.
            chipList.clear();
            // Only "Father" and "Student" entries from TeacherContactList.allclass become chips.
            // If the list is null or empty, chipList stays empty and the send button asks for a
            // contact.
            if (TeacherContactList.allclass != null) {
                if (TeacherContactList.allclass.size() > 0) {

                    List<String> str = new ArrayList<>();
                    for (int i = 0; i < TeacherContactList.allclass.size(); i++) {
                        try {

                            String tempString = TeacherContactList.allclass.get(i);

                            if (tempString.equals("Father")) {
                                str.add(tempString);
                            }

                            if (tempString.equals("Student")) {
                                str.add(tempString);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }


                    ivSelectContact.setVisibility(View.GONE);

                    for (int i = 0; i < str.size(); i++) {
                        Chip chip = new Tag(str.get(i));
                        chipList.add(chip);
                    }

                    MainChipViewAdapter mainChipAdapter = new MainChipViewAdapter(context);
                    chipView.setAdapter(mainChipAdapter);
                    chipView.setChipLayoutRes(R.layout.chip_close);
                    chipView.setChipBackgroundColor(getResources().getColor(R.color.app_pink));
                    chipView.setChipBackgroundColorSelected(getResources().getColor(R.color.app_pink));
                    chipView.setChipList(chipList);
                    chipView.setOnChipClickListener(this);

                }
            }
        }else if (isallstudentSelected) {
            // Same chip building as the all-class branch, but from StudentList.allstudent; the
            // flag likewise stays set until the send clears it.
            chipList.clear();
            if (StudentList.allstudent != null) {
                if (StudentList.allstudent.size() > 0) {
                    List<String> str = new ArrayList<>();
                    for (int i = 0; i < StudentList.allstudent.size(); i++) {
                        try {

                            String tempString = StudentList.allstudent.get(i);

                            if (tempString.equals("Father")) {
                                str.add(tempString);
                            }

                            if (tempString.equals("Student")) {
                                str.add(tempString);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }


                    ivSelectContact.setVisibility(View.GONE);

                    for (int i = 0; i < str.size(); i++) {
                        Chip chip = new Tag(str.get(i));
                        chipList.add(chip);
                    }

                    MainChipViewAdapter mainChipAdapter = new MainChipViewAdapter(context);
                    chipView.setAdapter(mainChipAdapter);
                    chipView.setChipLayoutRes(R.layout.chip_close);
                    chipView.setChipBackgroundColor(getResources().getColor(R.color.app_pink));
                    chipView.setChipBackgroundColorSelected(getResources().getColor(R.color.app_pink));
                    chipView.setChipList(chipList);
                    chipView.setOnChipClickListener(this);
                }
            }
        }

        // Set when an unread inbox message was opened. The inbox restarts from offset 0 with an
        // empty list, and load-more is switched back on.
        if(isNeedToRefresh)
        {
            // The flag is cleared first so the reload runs once per opened unread message, and the
            // generation is advanced before the new request.
            isNeedToRefresh = false;
            startIndex_Inbox = 0;
            inboxRequests.next();
            isLoadmoreInbox = true;
            inboxmessageList.clear();
            // The cleared list is announced to the adapter before the request, so no stale rows
            // are shown while the first page loads.
            adapterInbox.notifyDataSetChanged();
            getTeacherMessageInbox();
        }
    }
    /**
     * Rebuilds the recipient JSON array from the chips still present, using the student at
     * StudentContactglobalPosition and that student's parent at ParentContactglobalPosition. For
     * example, after the Father chip is removed from [Father, Student], Message_To_ID becomes a
     * one-object array with only Student_ID and its Send_Type.
     */
    public void makeJson(){
        int position = StudentContactglobalPosition;
        int parentPosition=ParentContactglobalPosition;

        JSONArray json = new JSONArray();
        StudentListSetter item=StudentList.studentList.get(position);
        String student_id = item.getStudent_ID();
        String student_send_type = item.getStudent_send_type();




        // Read before the loop whether or not a Father chip exists, so the student's parent list
        // must hold an entry at ParentContactglobalPosition in every case.
        String parent_id = item.getParentListsetter().get(parentPosition).getParent_ID();
        String parent_send_type = item.getParentListsetter().get(parentPosition).getSend_Type();
        JSONObject studentjson = new JSONObject();
        JSONObject parentjson = new JSONObject();

        List<String> str = new ArrayList<>();
        // Objects are appended in chip order, so the JSON order follows the order the chips were
        // added in onResume.
        for (int i = 0; i < chipList.size(); i++) {

            try {
                if(chipList.get(i).getText().equals("Father")){
                    parentjson.put("Parent_ID",parent_id);
                    parentjson.put("Send_Type",parent_send_type);
                    json.put(parentjson);
                }

                if(chipList.get(i).getText().equals("Student")){

                    //send student type json
                    studentjson.put("Student_ID", student_id);
                    studentjson.put("Send_Type", student_send_type);
                    json.put(studentjson);
                }


            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        // Message_From_ID comes from the first student entry's teacher details, the same source
        // the list requests use.
        Message_From_ID = singleton.getArrayList_Students().get(0).getTeacherDetails().getTeacher_ID();
        Message_To_ID = json.toString();
        Message_Students_ID = student_id;


        Log.d("TAG","Final Array=>  "+json);

    }

    /**
     * Each of the three pane methods sets all six views, so the result does not depend on which
     * pane was showing before.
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
     * Shows the outbox list and its underline; hides the others.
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
     * Shows the compose pane and its underline. onResume also calls it when a reply or recipient
     * selection is pending.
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
     * Removes the tapped recipient from both the chip view and chipList. For a student/parent
     * send, makeJson then rebuilds Message_To_ID from the chips that remain. For the all-class and
     * all-student sends, send_to_field is worked out from the remaining chips when the send button
     * is pressed.
     */
    @Override
    public void onChipClick(Chip chip) {

        chipView.remove(chip);
        chipList.remove(chip);
        if (isMultipleSelected) {
            makeJson();
        }
        // With no recipients left, the contact picker button comes back so the user can choose
        // again.
        if (chipList.isEmpty()) {
            ivSelectContact.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Turns raw touches on a RecyclerView into row taps and long presses, using a GestureDetector.
     * onInterceptTouchEvent always returns false, so the list and its rows still receive every
     * event and scrolling keeps working.
     */
    public static class RecyclerTouchListener implements RecyclerView.OnItemTouchListener {

        private GestureDetector gestureDetector;
        public ClickListener clickListener;

        public RecyclerTouchListener(Context context, final RecyclerView recyclerView, final ClickListener clickListener) {
            this.clickListener = clickListener;
            // onSingleTapUp returns true, which makes the detector's onTouchEvent return true on
            // the finger-up of a single tap; that return value is the tap signal used below.
            gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
                @Override
                public boolean onSingleTapUp(MotionEvent e) {
                    return true;
                }

                @Override
                public void onLongPress(MotionEvent e) {
                    // The row is found under the press point. A long press outside any row calls
                    // nothing.
                    View child = recyclerView.findChildViewUnder(e.getX(), e.getY());
                    if (child != null && clickListener != null) {
                        clickListener.onLongClick(child, recyclerView.getChildLayoutPosition(child));
                    }
                }
            });
        }

        @Override
        public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
            View child = rv.findChildViewUnder(e.getX(), e.getY());
            // The child and listener checks come first, and && stops evaluating at the first
            // false, so the detector is only fed events that land on a row. A gesture over empty
            // space is never seen by it.
            if (child != null && clickListener != null && gestureDetector.onTouchEvent(e)) {
                // getChildLayoutPosition gives the row's position in the current layout, which is
                // what the click handlers use to index the message lists.
                clickListener.onClick(child, rv.getChildLayoutPosition(child));
            }
            return false;
        }

        @Override
        public void onTouchEvent(RecyclerView rv, MotionEvent e) {

        }

        @Override
        public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {

        }
    }

    /**
     * Callback for the touch listener: onClick gets single taps and onLongClick gets long presses,
     * each with the row view and its layout position.
     */
    public interface ClickListener {
        void onClick(View view, int position);

        void onLongClick(View view, int position);
    }
}

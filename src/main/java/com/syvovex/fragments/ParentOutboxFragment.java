/*
 * Shows the sent messages of the current parent for the selected student in a scrolling list, and
 * opens a detail screen when a row is tapped. onCreateView sets up the RecyclerView and its tap
 * handling, then calls init, which builds the helpers and, when the connectivity check passes,
 * asks the server for the outbox. The response callback parses each entry of "messagedetails" into
 * a MessageInboxOutbox, refills the static MessageList and calls setData to bind a new adapter.
 * Tapping a row starts MessageDetailActivity with "from" set to "ParentOutbox" and the tapped
 * row's layout position.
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

import com.syvovex.R;
import com.syvovex.activities.MessageDetailActivity;
import com.syvovex.adapters.TeacherListAdapter;
import com.syvovex.classes.CheckInternetConnection;
import com.syvovex.classes.MaterialProgressDialog;
import com.syvovex.classes.PreferencesHelper;
import com.syvovex.classes.Singleton;
import com.syvovex.model.MessageInboxOutbox;
import com.syvovex.model.Students;
import com.syvovex.utility.Constant;
import com.syvovex.utility.Utilities;
import com.syvovex.volley.VolleyJsonParser;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class ParentOutboxFragment extends Fragment {

    Singleton singleton;
    PreferencesHelper preferencesHelper;

    /**
     * Public and static, so it is shared by every instance of this fragment. It is replaced with a
     * new empty list in both onCreateView and init, and cleared and refilled on each successful
     * response.
     */
    public static ArrayList<MessageInboxOutbox> MessageList;
    private MessageInboxOutbox message;
    RecyclerView rvMessage_single_way;
    TeacherListAdapter adapter;
    private Context context;


    public String TAG = ParentOutboxFragment.class.getSimpleName();
    private CheckInternetConnection ci;
    private VolleyJsonParser volleyParser;
    private HashMap<String, String> params;
    private MaterialProgressDialog pDialog;
    /**
     * Never changed in the shown code, so each request asks for the window Start_No "0" to End_No
     * "10".
     */
    int startIndex=0;

    public interface ClickListener {
        void onClick(View view, int position);
        void onLongClick(View view, int position);
    }

    /**
     * Turns raw touches on the RecyclerView into item clicks and long clicks by position, without
     * consuming the touch stream.
     */
    public static class RecyclerTouchListener implements RecyclerView.OnItemTouchListener {

        private GestureDetector gestureDetector;
        public ClickListener clickListener;

        public RecyclerTouchListener(Context context, final RecyclerView recyclerView, final ClickListener clickListener) {
            this.clickListener = clickListener;
            gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
                @Override
                public boolean onSingleTapUp(MotionEvent e) {
                    return true;
                }

                @Override
                public void onLongPress(MotionEvent e) {
                    // A long press looks up the child under the press point itself, because the
                    // detector calls this outside onInterceptTouchEvent. Nothing fires when the
                    // press lands between rows.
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
            // Because && short-circuits, the detector is fed only events that land on a child
            // while a listener is set. A tap in empty space therefore never reaches the detector.
            if (child != null && clickListener != null && gestureDetector.onTouchEvent(e)) {
                clickListener.onClick(child, rv.getChildLayoutPosition(child));
            }
            // Always returns false so the RecyclerView keeps scrolling normally and its children
            // still receive every event.
            return false;
        }

        @Override
        public void onTouchEvent(RecyclerView rv, MotionEvent e) {
        }

        @Override
        public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {

        }
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.teacher_list, container, false);
        // Must be set before init runs, because every helper created there is built from this
        // context.
        context = getActivity();

        // init replaces this list again straight after, so the list the adapter finally gets comes
        // from init and the response callback.
        MessageList = new ArrayList<MessageInboxOutbox>();
        message = new MessageInboxOutbox();
        rvMessage_single_way = (RecyclerView) view.findViewById(R.id.rvTeacherList);
        LinearLayoutManager layoutManager= new LinearLayoutManager(getActivity());
        rvMessage_single_way.setLayoutManager(layoutManager);



        rvMessage_single_way.setVisibility(View.VISIBLE);

        // The tap listener is attached before any data arrives; a tap before the adapter is set
        // finds no child and does nothing.
        rvMessage_single_way.addOnItemTouchListener(new RecyclerTouchListener(getActivity(), rvMessage_single_way, new ClickListener() {
            @Override
            public void onClick(View view, int position) {

                Intent intent=new Intent(context, MessageDetailActivity.class);
                intent.putExtra("from","ParentOutbox");
                // The layout position of the tapped row is the only key passed to the detail
                // screen, so it relies on the row order matching MessageList.
                intent.putExtra("position",position);
                startActivity(intent);
            }

            @Override
            public void onLongClick(View view, int position) {

            }
        }));

        init();
        return view;
    }

    /**
     * If checkInternet returns false, no request is made. The list stays empty and no adapter is
     * ever set on the RecyclerView.
     */
    public void init(){
        ci = new CheckInternetConnection(context);
        pDialog = new MaterialProgressDialog(context);
        volleyParser = new VolleyJsonParser(context);
        preferencesHelper = new PreferencesHelper(context);
        MessageList = new ArrayList<MessageInboxOutbox>();
        message = new MessageInboxOutbox();

        singleton = Singleton.getInstance();

        if (ci.checkInternet(2)) {
            getParentMessageOutbox();
        }

    }

    public void getParentMessageOutbox(){
        // All five IDs come from the first entry of the singleton's student list. The student is
        // picked by getStudentIndex, so that entry and index must already be valid before this
        // runs.
        String schoolId=singleton.getArrayList_Students().get(0).getArrayListStudents().get(singleton.getStudentIndex()).getStudent_School_ID();
        String standardId=singleton.getArrayList_Students().get(0).getArrayListStudents().get(singleton.getStudentIndex()).getStudent_Standard_ID();
        String classId=singleton.getArrayList_Students().get(0).getArrayListStudents().get(singleton.getStudentIndex()).getStudent_Class_ID();
        String studentId=singleton.getArrayList_Students().get(0).getArrayListStudents().get(singleton.getStudentIndex()).getStudent_ID();
        String parentId=singleton.getArrayList_Students().get(0).getParentDetails().getParent_ID();

        // The dialog is shown before the request, and every path through both callbacks dismisses
        // it.
        pDialog.ShowDialog();
        params = new HashMap<String, String>();
        params.put("api", "parent_message_outbox");
        params.put("School_ID", schoolId);
        params.put("Standard_ID", standardId);
        params.put("Class_ID", classId);
        params.put("Student_ID", studentId);
        params.put("Parent_ID", parentId);
        params.put("Start_No", "" + startIndex);
        // The end is always 10 past the start, for example startIndex 0 gives Start_No "0" and
        // End_No "10".
        params.put("End_No", "" + (startIndex+10));

        // The request goes to the coded base URL, and the answer arrives asynchronously in
        // vParentMessageOutbox.
        volleyParser.makeStringReq(Utilities.getBaseUrlWithCode(getActivity()), params, vParentMessageOutbox);
    }

    VolleyJsonParser.VolleyCallback vParentMessageOutbox = new VolleyJsonParser.VolleyCallback() {
        @Override
        public void onSuccess(String result) {
            // The dialog is dismissed before any parsing, so the later DissmisDialog calls in the
            // else branches only repeat this.
            pDialog.DissmisDialog();
            if (!Utilities.isStringEmpty(result)) {
                Log.e("tag", "Result---> " + result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // Only a result value of "1" rebuilds the list. Any other value leaves
                    // MessageList and the adapter as they were.
                    if (jsonObject.getString(Constant.TAG_RESULT).equals("1")) {
                        // The list is cleared before the loop so a repeated response replaces
                        // entries instead of adding duplicates.
                        MessageList.clear();
                        JSONArray child = jsonObject.getJSONArray("messagedetails");
                        for (int i = 0; i < child.length(); i++) {
                            MessageInboxOutbox message = new MessageInboxOutbox();

                            JSONObject CHILD = child.getJSONObject(i);

                            // getString throws if a key is missing, which jumps to the catch
                            // below. Entries parsed before that stay in MessageList, but setData
                            // is not called, so the screen does not show them.
                            String Parent_ID = CHILD.getString(message.key_Parent_ID);
                            String Parent_Name = CHILD.getString(message.key_Parent_Name);
                            String Message_ID = CHILD.getString(message.key_Message_ID);
                            String Message_From_ID = CHILD.getString(message.key_Message_From_ID);
                            String Message_To_ID = CHILD.getString(message.key_Message_To_ID);
                            String Message_Students_ID = CHILD.getString(message.key_Message_Students_ID);
                            String Description = CHILD.getString(message.key_Message_Text);
                            String Type = CHILD.getString(message.key_Message_Type);
                            // The value read with key_Message_Status is the one stored by
                            // setMessage_Status further down.
                            String Created_Date = CHILD.getString(message.key_Message_Status);
                            String APNS_ID = CHILD.getString(message.key_Message_APNS_ID);
                            String GCM_ID = CHILD.getString(message.key_Message_GCM_ID);
                            String Create_Date = CHILD.getString(message.key_Message_Create_Date);
                            String admin_fullname = CHILD.getString(message.key_admin_FullName);
                            String admin_Id = CHILD.getString(message.key_admin_ID);

                            String Teacher_ID = CHILD.getString(message.key_Teacher_ID);
                            String Teacher_Picture = CHILD.getString(message.key_Teacher_Image);
                            String Teacher_Name = CHILD.getString(message.key_Teacher_Name);
                            String Teacher_Available_From = CHILD.getString(message.key_Teacher_Available_From);
                            String Teacher_Available_To = CHILD.getString(message.key_Teacher_Available_To);
                            String Reply_Type = CHILD.getString(message.key_Reply_Type);
                            String Student_ID = CHILD.getString(message.key_Student_ID);
                            String Student_Name = CHILD.getString(message.key_Student_Name);
                            String Class_ID = CHILD.getString(message.key_Class_ID);
                            String Class_Name = CHILD.getString(message.key_Class_Name);
                            String Standard_ID = CHILD.getString(message.key_Standard_ID);
                            String Standard_Name = CHILD.getString(message.key_Standard_Name);

                            message.setMessage_APNS_ID(APNS_ID);
                            // Only the create date is reformatted through
                            // Utilities.convertDateFormat1. Every other field is stored exactly as
                            // the server sent it.
                            message.setMessage_Create_Date(Utilities.convertDateFormat1(Create_Date));
                            message.setMessage_From_ID(Message_From_ID);
                            message.setMessage_GCM_ID(GCM_ID);
                            message.setMessage_ID(Message_ID);
                            message.setMessage_Status(Created_Date);
                            message.setMessage_Students_ID(Message_Students_ID);
                            message.setMessage_Text(Description);
                            message.setMessage_To_ID(Message_To_ID);
                            message.setMessage_Type(Type);
                            message.setTeacher_Image(Teacher_Picture);
                            message.setTeacher_Name(Teacher_Name);
                            message.setTeacher_Available_From(Teacher_Available_From);
                            message.setTeacher_Available_To(Teacher_Available_To);
                            message.setTeacher_ID(Teacher_ID);
                            message.setStudent_ID(Student_ID);
                            message.setParent_ID(Parent_ID);
                            message.setParent_Name(Parent_Name);
                            message.setAdmin_FullName(admin_fullname);
                            message.setAdmin_ID(admin_Id);
                            message.setReply_Type(Reply_Type);
                            message.setClass_Name(Class_Name);
                            message.setClass_ID(Class_ID);
                            message.setStandard_ID(Standard_ID);
                            message.setStandard_Name(Standard_Name);
                            message.setStudent_Name(Student_Name);

                            MessageList.add(message);
                        }
                        Log.d("TAG","message size "+MessageList.size());
                        // The adapter is bound only after the whole array has parsed without
                        // error.
                        setData();

                    } else {
                        pDialog.DissmisDialog();
                    }
                } catch (Exception e) {
                    // A parse failure is only printed; the dialog is already gone and the list
                    // keeps whatever was added.
                    e.printStackTrace();
                }
            }else{
                pDialog.DissmisDialog();
            }
        }

        @Override
        public void onFailure(String result) {
            // On a network failure the message is only logged, and the list and adapter stay
            // unchanged.
            pDialog.DissmisDialog();
            Log.d("TAG", " " + result);
        }
    };

    public void setData(){
        // A new adapter is created on every call. It is given the shared MessageList, the flag "1"
        // and the RecyclerView.
        adapter=new TeacherListAdapter(context,MessageList,"1", rvMessage_single_way);
        rvMessage_single_way.setAdapter(adapter);
    }

}

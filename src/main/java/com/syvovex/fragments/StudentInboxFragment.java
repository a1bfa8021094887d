/*
 * Shows the selected student's inbox as a paged list whose request offset grows by ten per
 * non-empty page, and opens a detail screen on tap. init builds the adapter, registers a load-more
 * hook and sends the first request. Each request passes startIndex, and its callback parses the
 * page into the static MessageList, advances startIndex and attaches or refreshes the adapter. A
 * load-more appends a null placeholder row, and the callback removes the last row before adding
 * the page. A tap also asks the server to mark the message read, whose callback updates the row at
 * selectedPosition.
 */
package com.syvovex.fragments;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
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
import com.syvovex.listener.OnLoadMoreListener;
import com.syvovex.model.MessageInboxOutbox;
import com.syvovex.utility.Constant;
import com.syvovex.utility.Utilities;
import com.syvovex.volley.VolleyJsonParser;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class StudentInboxFragment extends Fragment {

    public String TAG = StudentInboxFragment.class.getSimpleName();
    private CheckInternetConnection ci;
    private MaterialProgressDialog pDialog;
    private VolleyJsonParser volleyParser;
    private HashMap<String, String> params;
    Singleton singleton;
    /**
     * Public and static, so the list belongs to the class rather than one fragment instance; init
     * replaces it with a new empty list each time the view is created, and a null entry marks a
     * load-more in progress.
     */
    public static ArrayList<MessageInboxOutbox> MessageList;
    private MessageInboxOutbox message;
    RecyclerView rvMessage;
    TeacherListAdapter adapter;
    private Context context;
    PreferencesHelper preferencesHelper;
    /**
     * Offset sent as Start_No; it starts at 0 and grows by 10 after each response holding at least
     * one message, so the second page is requested with Start_No 10.
     */
    int startIndex = 0;
    /**
     * Row last tapped; the mark-as-read callback uses it to find the message to update, since that
     * callback receives only the server's reply.
     */
    int selectedPosition = 0;
    /** Runs the delayed load-more; cleared when the view goes, so it never runs without the activity. */
    private final Handler loadMoreHandler = new Handler();

    /**
     * Default constructor
     */
    public StudentInboxFragment() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        context = getActivity();

        View view = inflater.inflate(R.layout.teacher_list_for_student_inbox, container, false);
        rvMessage = (RecyclerView) view.findViewById(R.id.rvTeacherList);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        rvMessage.setLayoutManager(mLayoutManager);
        rvMessage.setVisibility(View.VISIBLE);

        // Taps come from RecyclerTouchListener below rather than per-row click handlers; long
        // presses do nothing here.
        rvMessage.addOnItemTouchListener(new RecyclerTouchListener(getActivity(), rvMessage, new ClickListener() {
            @Override
            public void onClick(View view, int position) {
                // A null entry is the load-more placeholder row, which has no message to open.
                if (MessageList.get(position) == null) {
                    return;
                }
                String messageID = MessageList.get(position).getMessage_ID();
                selectedPosition = position;
                // The intent carries only a source tag and the row position, not the message
                // itself.
                Intent intent = new Intent(context, MessageDetailActivity.class);
                intent.putExtra("from", "StudentInbox");
                intent.putExtra("position", position);
                startActivity(intent);
                // Sent right after starting the activity; the request runs on its own and does not
                // wait for the detail screen.
                setMessageMarkAsRead(messageID);
            }

            @Override
            public void onLongClick(View view, int position) {

            }
        }));

        // init needs rvMessage and context set above, because it hands the RecyclerView to the
        // adapter and the context to every helper.
        init();

        return view;

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        loadMoreHandler.removeCallbacksAndMessages(null);
    }

    /**
     * Creates the helpers and a fresh empty MessageList, then builds the adapter over that list
     * without attaching it; setData attaches it after the first non-empty page.
     */
    public void init() {
        ci = new CheckInternetConnection(context);
        pDialog = new MaterialProgressDialog(context);
        volleyParser = new VolleyJsonParser(context);
        preferencesHelper = new PreferencesHelper(context);
        MessageList = new ArrayList<>();
        message = new MessageInboxOutbox();
        singleton = Singleton.getInstance();

        adapter = new TeacherListAdapter(context, MessageList, "0", rvMessage);
        // The adapter decides when this fires; the 2000 ms delay below postpones both the
        // placeholder and the next request.
        adapter.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                Log.e("haint", "Load More");
                //Add null , so the adapter will check view_type and show progress bar at bottom
                loadMoreHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        Log.e("haint", "Load More 2");
                        // The placeholder is added before the request so onSuccess can remove it
                        // as the last row; notifying the insert lets the adapter draw it at the
                        // end.
                        MessageList.add(null);
                        adapter.notifyItemInserted(MessageList.size() - 1);
                        getStudentMessageInbox();
                    }
                }, 2000);
            }
        });

        // When the check fails no request is made, leaving the list empty with no adapter
        // attached.
        if (ci.checkInternet(2)) {

            getStudentMessageInbox();

        }
    }

    /**
     * The first call attaches the adapter; later calls refresh it and report the load as finished
     * through setLoaded, which onFailure also calls.
     */
    public void setData() {
        if (rvMessage.getAdapter() == null) {
            rvMessage.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
            adapter.setLoaded();
        }
    }

    /**
     * Response handler for the inbox request; the field shares its name with the method that sends
     * that request.
     */
    VolleyJsonParser.VolleyCallback getStudentMessageInbox = new VolleyJsonParser.VolleyCallback() {
        @Override
        public void onSuccess(String result) {
            // Dismissed first so every outcome, including parse errors, closes the dialog shown by
            // getStudentMessageInbox.
            pDialog.DissmisDialog();
            try {
                // Drops the last row, which after a load-more is the null placeholder; on the
                // first page the list is still empty, so nothing is removed. This runs before
                // parsing so the new messages follow real rows only.
                if (MessageList.size() > 0) {
                    MessageList.remove(MessageList.size() - 1);
                    adapter.notifyItemRemoved(MessageList.size());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (!Utilities.isStringEmpty(result)) {
                Log.e("tag", "Result---> " + result);
                try {

                    JSONObject jObject = new JSONObject(result);
                    String success = jObject.getString(Constant.TAG_RESULT);
                    // Only a result of "1" counts as success; any other value just dismisses the
                    // dialog and leaves the list as it is.
                    if (success.equals("1")) {
                        JSONArray arrayStudentDetails = jObject.getJSONArray("messagedetails");
                        MessageInboxOutbox message;
                        // The offset advances only for a non-empty page, so after an empty page
                        // the next request repeats the same Start_No; a page of one or more
                        // messages moves 0 to 10.
                        if (arrayStudentDetails.length() > 0) {
                            startIndex = startIndex + 10;
                        }
                        for (int i = 0; i < arrayStudentDetails.length(); i++) {
                            message = new MessageInboxOutbox();
                            JSONObject obj = arrayStudentDetails.getJSONObject(i);

                            // getString throws if a key is missing, which ends the loop in the
                            // catch below; messages added earlier in this page stay in the list,
                            // but setData is skipped.
                            String key_Parent_ID = obj.getString(message.key_Parent_ID);
                            String key_Parent_Name = obj.getString(message.key_Parent_Name);
                            String key_Message_ID = obj.getString(message.key_Message_ID);
                            String key_Message_From_ID = obj.getString(message.key_Message_From_ID);
                            String key_Message_To_ID = obj.getString(message.key_Message_To_ID);
                            String key_Message_Students_ID = obj.getString(message.key_Message_Students_ID);
                            String key_Message_Text = obj.getString(message.key_Message_Text);
                            String key_Message_Type = obj.getString(message.key_Message_Type);
                            String key_Message_Status = obj.getString(message.key_Message_Status);
                            String key_Message_APNS_ID = obj.getString(message.key_Message_APNS_ID);
                            String key_Message_GCM_ID = obj.getString(message.key_Message_GCM_ID);
                            String key_Message_Create_Date = obj.getString(message.key_Message_Create_Date);
                            key_Message_Create_Date = Utilities.convertDateFormat1(key_Message_Create_Date);
                            String key_admin_FullName = obj.getString(message.key_admin_FullName);
                            String key_admin_ID = obj.getString(message.key_admin_ID);
                            String key_Teacher_ID = obj.getString(message.key_Teacher_ID);
                            String key_Teacher_Image = obj.getString(message.key_Teacher_Image);
                            String key_Teacher_Name = obj.getString(message.key_Teacher_Name);
                            String key_Teacher_Available_From = obj.getString(message.key_Teacher_Available_From);
                            String key_Teacher_Available_To = obj.getString(message.key_Teacher_Available_To);
                            String key_Reply_Type = obj.getString(message.key_Reply_Type);
                            String key_Student_ID = obj.getString(message.key_Student_ID);
                            String key_Student_Name = obj.getString(message.key_Student_Name);
                            String key_Class_ID = obj.getString(message.key_Class_ID);
                            String key_Class_Name = obj.getString(message.key_Class_Name);
                            String key_Standard_ID = obj.getString(message.key_Standard_ID);
                            String key_Standard_Name = obj.getString(message.key_Standard_Name);
                            String key_Employee_ID = obj.getString(message.key_Employee_ID);
                            String key_Employee_Name = obj.getString(message.key_Employee_Name);
                            String key_Employee_Image = obj.getString(message.key_Employee_Image);

                            message.setMessage_APNS_ID(key_Message_APNS_ID);
                            message.setMessage_Create_Date(key_Message_Create_Date);
                            message.setMessage_From_ID(key_Message_From_ID);
                            message.setMessage_GCM_ID(key_Message_GCM_ID);
                            message.setMessage_ID(key_Message_ID);
                            message.setMessage_Status(key_Message_Status);
                            message.setMessage_Students_ID(key_Message_Students_ID);
                            message.setMessage_Text(key_Message_Text);
                            message.setMessage_To_ID(key_Message_To_ID);
                            message.setMessage_Type(key_Message_Type);
                            message.setTeacher_Image(key_Teacher_Image);
                            message.setTeacher_Name(key_Teacher_Name);
                            message.setTeacher_Available_From(key_Teacher_Available_From);
                            message.setTeacher_Available_To(key_Teacher_Available_To);
                            message.setTeacher_ID(key_Teacher_ID);
                            message.setStudent_ID(key_Student_ID);
                            message.setParent_ID(key_Parent_ID);
                            message.setParent_Name(key_Parent_Name);
                            message.setAdmin_FullName(key_admin_FullName);
                            message.setAdmin_ID(key_admin_ID);
                            message.setReply_Type(key_Reply_Type);
                            message.setClass_Name(key_Class_Name);
                            message.setClass_ID(key_Class_ID);
                            message.setStandard_ID(key_Standard_ID);
                            message.setStandard_Name(key_Standard_Name);
                            message.setStudent_Name(key_Student_Name);
                            message.setFrom_Employee_ID(key_Employee_ID);
                            message.setFrom_Employee_Name(key_Employee_Name);
                            message.setFrom_Employee_Image(key_Employee_Image);

                            MessageList.add(message);
                        }
                        Log.d("TAG", "message size " + MessageList.size());
                        // On a load-more the page may be empty while earlier rows remain, and the
                        // list still refreshes; the alert appears only when no message has been
                        // loaded at all.
                        if (MessageList.size() > 0) {
                            setData();
                        } else {
                            Utilities.showAlertDialog(context, "No Message Found.");
                        }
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
        public void onFailure(String errorMessage) {
            pDialog.DissmisDialog();
            // The last row is removed only when it is the null placeholder; startIndex is left
            // unchanged, so the next load-more asks for the same page again.
            if (MessageList.size() > 0 && MessageList.get(MessageList.size() - 1) == null) {
                MessageList.remove(MessageList.size() - 1);
                adapter.notifyItemRemoved(MessageList.size());
                adapter.setLoaded();
            }
            Log.d("TAG", " " + errorMessage);
        }
    };

    /**
     * The student is read by singleton.getStudentIndex() from the first entry of
     * getArrayList_Students, and the parent from that same entry.
     */
    public void getStudentMessageInbox() {
        String student_School_ID = singleton.getArrayList_Students().get(0).getArrayListStudents().get(singleton.getStudentIndex()).getStudent_School_ID();
        String student_Standard_ID = singleton.getArrayList_Students().get(0).getArrayListStudents().get(singleton.getStudentIndex()).getStudent_Standard_ID();
        String student_Class_ID = singleton.getArrayList_Students().get(0).getArrayListStudents().get(singleton.getStudentIndex()).getStudent_Class_ID();
        String student_ID = singleton.getArrayList_Students().get(0).getArrayListStudents().get(singleton.getStudentIndex()).getStudent_ID();
        String parentId = singleton.getArrayList_Students().get(0).getParentDetails().getParent_ID();
        // Both callbacks dismiss this dialog, so each request that is sent is paired with one
        // dismissal.
        pDialog.ShowDialog();
        params = new HashMap<>();
        params.put("api", "student_message_inbox");
        params.put("School_ID", student_School_ID);
        params.put("Standard_ID", student_Standard_ID);
        params.put("Class_ID", student_Class_ID);
        params.put("Student_ID", student_ID);
        params.put("Parent_ID", parentId);
        // Start_No follows startIndex while End_No is always "10", so the third page is sent as
        // Start_No 20, End_No 10.
        params.put("Start_No", "" + startIndex);
        params.put("End_No", "10");
        volleyParser.makeStringReq(Utilities.getBaseUrlWithCode(getActivity()), params, getStudentMessageInbox);

    }

    /**
     * On result "1" it sets the status of the row at selectedPosition to "1" and redraws the whole
     * list; a failure is ignored, so the row keeps its old status.
     */
    VolleyJsonParser.VolleyCallback setMessageMarkAsRead = new VolleyJsonParser.VolleyCallback() {
        @Override
        public void onSuccess(String result) {
            String result_status;
            if (!Utilities.isStringEmpty(result)) {
                Log.e(TAG, "result---> " + result);
                try {
                    JSONObject jObject = new JSONObject(result);
                    result_status = jObject.getString(Constant.TAG_RESULT);
                    if (result_status.equals("1")) {
                        MessageList.get(selectedPosition).setMessage_Status("1");
                        adapter.notifyDataSetChanged();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                // An empty reply only shows a toast; the stored status stays as it was.
                Utilities.showToast(context, context.getString(R.string.no_data_found));
            }
        }

        @Override
        public void onFailure(String errorMessage) {

        }
    };

    /**
     * Uses its own local params map and parser, so the params field used by the inbox request is
     * not overwritten.
     */
    public void setMessageMarkAsRead(String message_ID) {
        HashMap<String, String> params = new HashMap<>();
        params.put("api", "messageRead");
        params.put("Message_ID", message_ID);
        VolleyJsonParser volleyParser = new VolleyJsonParser(context);
        volleyParser.makeStringReq(Utilities.getBaseUrlWithCode(getActivity()), params, setMessageMarkAsRead);
    }

    /**
     * Turns raw touches into row taps and long presses: a GestureDetector recognises the gesture
     * and the row is found from the touch coordinates.
     */
    public static class RecyclerTouchListener implements RecyclerView.OnItemTouchListener {

        public ClickListener clickListener;

        private GestureDetector gestureDetector;

        public RecyclerTouchListener(Context context, final RecyclerView recyclerView, final ClickListener clickListener) {

            this.clickListener = clickListener;

            gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {

                // Returning true makes gestureDetector.onTouchEvent report true for the finger-up
                // of a single tap, which is the signal onInterceptTouchEvent uses to fire onClick.
                @Override

                public boolean onSingleTapUp(MotionEvent e) {

                    return true;

                }



                // Long presses are reported straight from the detector, using the row under the
                // press position.
                @Override

                public void onLongPress(MotionEvent e) {

                    View child = recyclerView.findChildViewUnder(e.getX(), e.getY());

                    if (child != null && clickListener != null) {

                        clickListener.onLongClick(child, recyclerView.getChildLayoutPosition(child));

                    }

                }

            });

        }



        /**
         * Because of the short-circuit &&, the detector sees an event only when a row lies under
         * it and a listener is set; returning false never claims the gesture, so scrolling and the
         * rows' own touch handling go on.
         */
        @Override

        public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
            View child = rv.findChildViewUnder(e.getX(), e.getY());
            if (child != null && clickListener != null && gestureDetector.onTouchEvent(e)) {
                // getChildLayoutPosition gives the row's layout position, which the fragment uses
                // directly as an index into MessageList.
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
     * Both methods receive the touched row view and its layout position from
     * RecyclerTouchListener.
     */
    public interface ClickListener {

        void onClick(View view, int position);

        void onLongClick(View view, int position);

    }

}

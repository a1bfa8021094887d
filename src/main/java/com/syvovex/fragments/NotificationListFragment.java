/*
 * Shows the logged-in user's notifications in a list, fetched from the server, and lets a tap open
 * the screen that matches each notification's type. onCreateView builds the list and its tap
 * listener, and onActivityCreated calls init. init sets up the shared context, dialog, singleton,
 * list and adapter, then calls GetNotification if the internet check passes. The GetNotification
 * callback parses the JSON reply into the static list and calls setData to attach the adapter. A
 * tap routes by type, stores selectedIndex and sends a read request, and that callback flags the
 * row and reloads the whole list. The read-all image sits in the host activity, and its click
 * marks every loaded item read.
 */
package com.syvovex.fragments;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.syvovex.R;
import com.syvovex.activities.EventDetailsActivity;
import com.syvovex.activities.ExamDetailActivity;
import com.syvovex.activities.HolidayDetailActivity;
import com.syvovex.activities.NewsLetterDetailActivity;
import com.syvovex.activities.NotificationDetailsActivity;
import com.syvovex.activities.RemarkActivity;
import com.syvovex.activities.Result;
import com.syvovex.adapters.NotificationListAdapter;
import com.syvovex.classes.CheckInternetConnection;
import com.syvovex.classes.MaterialProgressDialog;
import com.syvovex.classes.PreferencesHelper;
import com.syvovex.classes.Singleton;
import com.syvovex.drawer.EmployeeDrawerActivity;
import com.syvovex.drawer.ParentDrawerActivity;
import com.syvovex.drawer.PrincipalDrawerActivity;
import com.syvovex.drawer.StudentDrawerActivity;
import com.syvovex.drawer.TeacherDrawerActivity;
import com.syvovex.model.Notification;
import com.syvovex.model.StudentDetails;
import com.syvovex.model.Students;
import com.syvovex.utility.Constant;
import com.syvovex.utility.Utilities;
import com.syvovex.volley.VolleyJsonParser;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class NotificationListFragment extends Fragment {
    public String SchoolName;
    public String School_Id = "";
    public String TAG = NotificationListFragment.class.getSimpleName();
    RecyclerView rvNotification;
    TextView tvSchoolName;
    /**
     * Layout position of the last tapped row. singleNotificationRead's callback uses it to flag
     * that row, so it must be set before the read request is sent.
     */
    int selectedIndex;
    Context context;
    MaterialProgressDialog pDialog;
    PreferencesHelper preferencesHelper;
    Singleton singleton;
    CheckInternetConnection ci;
    NotificationListAdapter adapter;
    RequestQueue requestQueue;
    private VolleyJsonParser volleyParser;
    /**
     * Static, so it belongs to the class rather than to one fragment instance. init replaces it
     * with a new empty list on every call, and the adapter is built on that same list object.
     * Detail screens for types 0 and 14 receive only a position into it.
     */
    public static ArrayList<Notification> arrayList_NotificationList;
    /**
     * Blank instance that is read only for its key_ name fields when parsing the top-level array.
     * The parse loop declares its own local notification, which hides this field inside the loop.
     */
    Notification notification;
    ImageView imageView_readall;

    /**
     * Request body, rebuilt from scratch by each of the three request methods before it is sent.
     */
    private HashMap<String, String> params;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_notification_list, container, false);

        // The list view is looked up by the id rvHoliday in this fragment's layout.
        rvNotification = (RecyclerView) view.findViewById(R.id.rvHoliday);
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(context);
        rvNotification.setLayoutManager(mLayoutManager);
        rvNotification.setItemAnimator(new DefaultItemAnimator());
        tvSchoolName = (TextView) view.findViewById(R.id.tvSchoolName);
        // The read-all icon is looked up in the host activity's view hierarchy, not in this
        // fragment's view, so the host layout must contain image_readall. It is made visible each
        // time this view is created.
        imageView_readall = (ImageView) getActivity().findViewById(R.id.image_readall);
        imageView_readall.setVisibility(View.VISIBLE);

        // The listener reports taps with the child's layout position, and the handler uses it to
        // index the static list. The context field is read when the tap happens, after init has
        // assigned it.
        rvNotification.addOnItemTouchListener(new RecyclerTouchListener(context, rvNotification, new ClickListener() {
            @Override
            public void onClick(View view, int position) {

                final Notification notification = arrayList_NotificationList.get(position);

                // Routing is keyed on the type string compared case-insensitively. For example,
                // "1" opens holiday details with the related id. A code not matched below still
                // falls through to the read request at the end.
                if (notification.getNotificationsweb_Type().equalsIgnoreCase("0")) {
                    Intent intent = new Intent(context, NotificationDetailsActivity.class);
                    intent.putExtra("position", position);
                    intent.putExtra("from", "activity");
                    startActivity(intent);
                } else if (notification.getNotificationsweb_Type().equalsIgnoreCase("1")) {
                    Intent intent = new Intent(context, HolidayDetailActivity.class);
                    intent.putExtra("isFromNotification", true);
                    intent.putExtra("Notificationsweb_relatedID", notification.getNotificationsweb_relatedID());
                    startActivity(intent);
                } else if (notification.getNotificationsweb_Type().equalsIgnoreCase("2")) {
                    Intent intent = new Intent(context, EventDetailsActivity.class);
                    intent.putExtra("isFromNotification", true);
                    intent.putExtra("Notificationsweb_relatedID", notification.getNotificationsweb_relatedID());
                    startActivity(intent);
                } else if (notification.getNotificationsweb_Type().equalsIgnoreCase("3")) {
                    // ExamDetailActivity is given only the isFromNotification flag, so the exam
                    // type and id travel through the singleton and must be set before starting it.
                    // For type 3 the id is the Exam_ID copied from the timetabledetails block
                    // during parsing.
                    singleton.setExamType(Constant.VAL_EXAMTYPE_EXAM);
                    singleton.setExamId(notification.getExam_ID());

                    Intent intent = new Intent(context, ExamDetailActivity.class);
                    intent.putExtra("isFromNotification", true);
                    startActivity(intent);
                } else if (notification.getNotificationsweb_Type().equalsIgnoreCase("4")) {

                    // Type 4 uses Test_ID, which parsing fills from Testdetails or sets to an
                    // empty string when that block is absent.
                    singleton.setExamType(Constant.VAL_EXAMTYPE_TEST);
                    singleton.setExamId(notification.getTest_ID());

                    Intent intent = new Intent(context, ExamDetailActivity.class);
                    intent.putExtra("isFromNotification", true);
                    startActivity(intent);
                } else if (notification.getNotificationsweb_Type().equalsIgnoreCase("5")) {
                    // Types 5 and 6 open Result with the related id as the exam id, differing only
                    // in the exam type constant.
                    singleton.setExamType(Constant.VAL_EXAMTYPE_EXAM);
                    singleton.setExamId(notification.getNotificationsweb_relatedID());

                    Intent intent = new Intent(context, Result.class);
                    intent.putExtra("isFromNotification", true);
                    startActivity(intent);
                } else if (notification.getNotificationsweb_Type().equalsIgnoreCase("6")) {
                    singleton.setExamType(Constant.VAL_EXAMTYPE_TEST);
                    singleton.setExamId(notification.getNotificationsweb_relatedID());

                    Intent intent = new Intent(context, Result.class);
                    intent.putExtra("isFromNotification", true);
                    startActivity(intent);
                } else if (notification.getNotificationsweb_Type().equalsIgnoreCase("7") || notification.getNotificationsweb_Type().equalsIgnoreCase("8") ||
                        notification.getNotificationsweb_Type().equalsIgnoreCase("9") || notification.getNotificationsweb_Type().equalsIgnoreCase("10")) {
                    // Types 7 to 10 switch the host drawer to a fixed section instead of starting
                    // an activity. Each role check casts context to that role's drawer activity,
                    // so the host must be of the matching class. The checks are separate ifs, but
                    // at most one login type can match.
                    if (singleton.getLoginType().equals(Constant.TAG_LOGIN_TYPE_PARENTS)) {

                        ((ParentDrawerActivity)context).displayView(15);
                    }
                    if (singleton.getLoginType().equals(Constant.TAG_LOGIN_TYPE_TEACHER)) {
                        ((TeacherDrawerActivity)context).displayView(6);
                    }
                    if (singleton.getLoginType().equals(Constant.TAG_LOGIN_TYPE_STUDENT)) {
                        ((StudentDrawerActivity)context).displayView(12);
                    }

                    if (singleton.getLoginType().equals(Constant.TAG_LOGIN_TYPE_EMPLOYEE)) {
                        ((EmployeeDrawerActivity)context).displayView(1);
                    }
                    if (singleton.getLoginType().equals(Constant.TAG_LOGIN_TYPE_PRINCIPAL)) {
                        ((PrincipalDrawerActivity)context).displayView(1);
                    }

                } else if (notification.getNotificationsweb_Type().equalsIgnoreCase("11")) {
                    // Type 11 uses different section indexes for parents and teachers, and the
                    // student branch is empty, so students get only the read request.
                    if (singleton.getLoginType().equals(Constant.TAG_LOGIN_TYPE_PARENTS)) {
                        ((ParentDrawerActivity)context).displayView(17);
                    }
                    if (singleton.getLoginType().equals(Constant.TAG_LOGIN_TYPE_TEACHER)) {
                        ((TeacherDrawerActivity)context).displayView(8);
                    }
                    if (singleton.getLoginType().equals(Constant.TAG_LOGIN_TYPE_STUDENT)) {

                    }
                    if (singleton.getLoginType().equals(Constant.TAG_LOGIN_TYPE_EMPLOYEE)) {
                        ((EmployeeDrawerActivity)context).displayView(1);
                    }
                    if (singleton.getLoginType().equals(Constant.TAG_LOGIN_TYPE_PRINCIPAL)) {
                        ((PrincipalDrawerActivity)context).displayView(1);
                    }
                } else if (notification.getNotificationsweb_Type().equalsIgnoreCase("12")) {
                    // Type 12 matches types 7 to 10 for parents, teachers and students, but sends
                    // employees and principals to section 0 instead of 1.
                    if (singleton.getLoginType().equals(Constant.TAG_LOGIN_TYPE_PARENTS)) {
                        ((ParentDrawerActivity)context).displayView(15);
                    }
                    if (singleton.getLoginType().equals(Constant.TAG_LOGIN_TYPE_TEACHER)) {
                        ((TeacherDrawerActivity)context).displayView(6);
                    }
                    if (singleton.getLoginType().equals(Constant.TAG_LOGIN_TYPE_STUDENT)) {
                        ((StudentDrawerActivity)context).displayView(12);
                    }
                    if (singleton.getLoginType().equals(Constant.TAG_LOGIN_TYPE_EMPLOYEE)) {
                        ((EmployeeDrawerActivity)context).displayView(0);
                    }
                    if (singleton.getLoginType().equals(Constant.TAG_LOGIN_TYPE_PRINCIPAL)) {
                        ((PrincipalDrawerActivity)context).displayView(0);
                    }
                } else if (notification.getNotificationsweb_Type().equalsIgnoreCase("13")) {

                    // Type 13 is an else-if chain. Parents and students switch drawer section,
                    // while teachers open RemarkActivity with the related id. Other roles get only
                    // the read request.
                    if (singleton.getLoginType().equals(Constant.TAG_LOGIN_TYPE_PARENTS)) {
                        ((ParentDrawerActivity)context).displayView(9);
                    } else if (singleton.getLoginType().equals(Constant.TAG_LOGIN_TYPE_STUDENT)) {
                        ((StudentDrawerActivity)context).displayView(8);
                    } else if (singleton.getLoginType().equals(Constant.TAG_LOGIN_TYPE_TEACHER)) {
                        Intent miIntent = new Intent(context, RemarkActivity.class);
                        miIntent.putExtra("from", "notification");
                        miIntent.putExtra("related_id", notification.getNotificationsweb_relatedID());
                        startActivity(miIntent);
                    }

                } else if (notification.getNotificationsweb_Type().equalsIgnoreCase("14")) {
                    // Type 14 is handled exactly like type 0.
                    Intent intent = new Intent(context, NotificationDetailsActivity.class);
                    intent.putExtra("position", position);
                    intent.putExtra("from", "activity");
                    startActivity(intent);
                } else if (notification.getNotificationsweb_Type().equalsIgnoreCase("15")) {

                    Intent intent = new Intent(context, NewsLetterDetailActivity.class);
                    intent.putExtra("isFromNotification", true);
                    // Prefixing "" turns the related id into a String extra whatever type its
                    // getter returns.
                    intent.putExtra("newsLatterID", "" + notification.getNotificationsweb_relatedID());
                    startActivity(intent);
                } else if (notification.getNotificationsweb_Type().equalsIgnoreCase("16")) {
                    // Type 16 acts only for parents and teachers, and type 17 only for parents.
                    if (singleton.getLoginType().equals(Constant.TAG_LOGIN_TYPE_PARENTS)) {
                        ((ParentDrawerActivity)context).displayView(10);
                    } else if (singleton.getLoginType().equals(Constant.TAG_LOGIN_TYPE_TEACHER)) {
                        ((TeacherDrawerActivity)context).displayView(3);
                    }
                } else if (notification.getNotificationsweb_Type().equalsIgnoreCase("17")) {
                    if (singleton.getLoginType().equals(Constant.TAG_LOGIN_TYPE_PARENTS)) {
                        ((ParentDrawerActivity)context).displayView(12);
                    }
                }
                // Runs after routing for every type, including unmatched ones. The index is stored
                // first because the read callback uses it to flag the row.
                selectedIndex = position;
                singleNotificationRead("" + notification.getNotificationsweb_ID());
            }

            @Override
            public void onLongClick(View view, int position) {

            }
        }));

        return view;
    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        init();

        // Set after init so the singleton, parser and dialog used by allNotificationRead already
        // exist.
        imageView_readall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                allNotificationRead();

            }
        });
    }


    /**
     * Must run before any request, because the request methods and callbacks use every field it
     * assigns. Calling it again discards the old list and adapter.
     */
    public void init() {
        context = getActivity();
        pDialog = new MaterialProgressDialog(context);
        pDialog.initProcessDialog();
        singleton = Singleton.getInstance();
        notification = new Notification();
        ci = new CheckInternetConnection(context);
        arrayList_NotificationList = new ArrayList<>();
        volleyParser = new VolleyJsonParser(context);

        adapter = new NotificationListAdapter(context, arrayList_NotificationList);
        pDialog = new MaterialProgressDialog(context);
        preferencesHelper = new PreferencesHelper(context);

        // School id and name are copied from the singleton, which holds them from login.
        School_Id = singleton.getSchool_Id();
        SchoolName = singleton.getSchoolName();
        tvSchoolName.setText(SchoolName);

        // The list is fetched only when the check passes. Otherwise it stays empty and no message
        // is shown.
        if (ci.checkInternet(2)) {
            GetNotification();
        }
    }

    /**
     * The adapter already holds the static list, so notifying and then attaching it shows whatever
     * the parse put there. Each successful fetch attaches it again.
     */
    public void setData() {

        adapter.notifyDataSetChanged();
        rvNotification.setAdapter(adapter);
    }

    /**
     * Sends the user type and id, plus a Student_ID for parents and students only.
     */
    public void GetNotification() {
        pDialog.ShowDialog();
        params = new HashMap<>();
        params.put("api", "getNotification");

        params.put("User_Type", singleton.getLoginType());
        params.put("User_ID", singleton.getLoginId());
        // For a parent, the child is picked from the first Students entry's details using the
        // singleton's student index. Both lists must be non-empty and the index in range, or get
        // throws.
        if (singleton.getLoginType().equals(Constant.TAG_LOGIN_TYPE_PARENTS)) {
            String stuid = "";
            ArrayList<Students> arrayStudents = singleton.getArrayList_Students();
            ArrayList<StudentDetails> student_details_list = arrayStudents.get(0).getArrayListStudents();
            stuid = student_details_list.get(singleton.getStudentIndex()).getStudent_ID();
            params.put("Student_ID", stuid);
        } else if (singleton.getLoginType().equals(Constant.TAG_LOGIN_TYPE_STUDENT)) {
            params.put("Student_ID", singleton.getLoginId());
        }

        // The third argument is the callback field named GetNotification, not this method. Java
        // keeps field and method names apart.
        volleyParser.makeStringReq(Utilities.getBaseUrlWithCode(context), params, GetNotification);

    }

    /**
     * The request carries only user type and id. Its callback updates the local flags without
     * refetching.
     */
    public void allNotificationRead() {
        pDialog.ShowDialog();

        params = new HashMap<>();
        params.put("api", "readAllNotification");

        params.put("User_Type", singleton.getLoginType());
        params.put("User_ID", singleton.getLoginId());

        volleyParser.makeStringReq(Utilities.getBaseUrlWithCode(context), params, getReadAllNotification);

    }

    /**
     * Unlike the other requests, this one shows no progress dialog, though its callback still
     * dismisses it.
     */
    public void singleNotificationRead(String Notification_ID) {

        params = new HashMap<>();
        params.put("api", "readNotification");

        params.put("Notification_ID", Notification_ID);

        volleyParser.makeStringReq(Utilities.getBaseUrlWithCode(context), params, getReadSingleNotification);

    }

    VolleyJsonParser.VolleyCallback GetNotification = new VolleyJsonParser.VolleyCallback() {
        @Override
        public void onSuccess(String result) {
            // The dialog is dismissed before parsing, so a parse error cannot leave it showing.
            pDialog.DissmisDialog();
            if (!Utilities.isStringEmpty(result)) {
                Log.e(TAG, "Result---> " + result);
                try {

                    // The list is cleared before the status check. When status is not "1", setData
                    // is not called.
                    arrayList_NotificationList.clear();

                    JSONObject jobj = new JSONObject(result);
                    String status = jobj.getString(Constant.TAG_RESULT);

                    if (status.equals("1")) {

                        // The array key comes from the fragment's blank Notification field.
                        JSONArray jsonArray_Holiday = jobj.getJSONArray(notification.key_getNotificationdetails);
                        for (int i = 0; i < jsonArray_Holiday.length(); i++) {
                            Notification notification = new Notification();
                            JSONObject jsonObject_Holiday = jsonArray_Holiday.getJSONObject(i);
                            String Notificationsweb_ID = jsonObject_Holiday.getString("Notificationsweb_ID");
                            String Notificationsweb_ToUsertype = jsonObject_Holiday.getString("Notificationsweb_ToUsertype");
                            String Notificationsweb_ToUserID = jsonObject_Holiday.getString("Notificationsweb_ToUserID");
                            String Notificationsweb_SenderType = jsonObject_Holiday.getString("Notificationsweb_SenderType");
                            String Notificationsweb_SenderUserID = jsonObject_Holiday.getString("Notificationsweb_SenderUserID");
                            String Notificationsweb_Msg = jsonObject_Holiday.getString("Notificationsweb_Msg");
                            String Notificationsweb_relatedID = jsonObject_Holiday.getString("Notificationsweb_relatedID");
                            String Notificationsweb_Flag = jsonObject_Holiday.getString("Notificationsweb_Flag");
                            String Notificationsweb_Type = jsonObject_Holiday.getString("Notificationsweb_Type");
                            String Notificationsweb_CreateDate = jsonObject_Holiday.getString("Notificationsweb_CreateDate");
                            // The create date is expected as date and time separated by a space,
                            // for example in the form "yyyy-MM-dd HH:mm:ss", and index 1 is the
                            // time. A value without a space throws here. The outer catch then
                            // stops the loop, so the items after it are dropped.
                            String[] strArrayTime = Notificationsweb_CreateDate.split(" ");
                            String Notificationsweb_Time = strArrayTime[1];
                            Notificationsweb_CreateDate = Utilities.convertToEventFormat(Notificationsweb_CreateDate);

                            // A midnight time is treated as date-only, so only the text before the
                            // first space of the converted date is kept.
                            if (Notificationsweb_Time.equals("00:00:00")) {
                                Notificationsweb_CreateDate = Notificationsweb_CreateDate.split(" ")[0];
                            }

                            // Each optional block has its own try, so a malformed timetabledetails
                            // or Testdetails drops only those fields, not the whole item.
                            try {
                                if (jsonObject_Holiday.has("timetabledetails")) {
                                    JSONObject response = jsonObject_Holiday.getJSONObject("timetabledetails");
                                    String Exam_ID = response.getString(notification.key_Exam_ID);
                                    String Standard_ID = response.getString(notification.key_Standard_ID);
                                    String Class_ID = response.getString(notification.key_Class_ID);

                                    notification.setExam_ID(Exam_ID);
                                    notification.setStandard_ID(Standard_ID);
                                    notification.setClass_ID(Class_ID);
                                }

                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            try {
                                if (jsonObject_Holiday.has("Testdetails")) {
                                    JSONObject response = jsonObject_Holiday.getJSONObject("Testdetails");
                                    String Test_ID = response.getString(notification.key_Test_ID);
                                    String Standard_ID = response.getString(notification.key_Standard_ID);
                                    String Class_ID = response.getString(notification.key_Class_ID);
                                    String School_ID = response.getString(notification.key_School_ID);

                                    notification.setTest_ID(Test_ID);
                                    notification.setStandard_ID(Standard_ID);
                                    notification.setClass_ID(Class_ID);
                                    notification.setSchool_ID(School_ID);

                                } else {
                                    notification.setTest_ID("");
                                    notification.setStandard_ID("");
                                    notification.setClass_ID("");
                                    notification.setSchool_ID("");
                                }

                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            notification.setNotificationsweb_ID(Notificationsweb_ID);
                            notification.setNotificationsweb_ToUsertype(Notificationsweb_ToUsertype);
                            notification.setNotificationsweb_ToUserID(Notificationsweb_ToUserID);
                            notification.setNotificationsweb_SenderType(Notificationsweb_SenderType);
                            notification.setNotificationsweb_SenderUserID(Notificationsweb_SenderUserID);
                            notification.setNotificationsweb_Msg(Notificationsweb_Msg);
                            notification.setNotificationsweb_relatedID(Notificationsweb_relatedID);
                            notification.setNotificationsweb_Flag(Notificationsweb_Flag);
                            notification.setNotificationsweb_Type(Notificationsweb_Type);
                            notification.setNotificationsweb_CreateDate(Notificationsweb_CreateDate);

                            // Items keep the server's order, and that order defines the positions
                            // used by taps and selectedIndex.
                            arrayList_NotificationList.add(notification);
                        }

                        setData();
                    } else {
                        pDialog.DissmisDialog();
                    }

                    // The message also appears when status is "1" but the array was empty, because
                    // the size is checked as well.
                    if (status.equals("2") || arrayList_NotificationList.size() == 0) {
                        Utilities.showAlertDialog(context, "No Data Found.");
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }

            } else {
                pDialog.DissmisDialog();
            }
        }

        @Override
        public void onFailure(String error) {
            // On failure only the log entry is written, and the list keeps its previous contents.
            pDialog.DissmisDialog();
            Log.e(TAG, error.toString());
        }
    };

    VolleyJsonParser.VolleyCallback getReadAllNotification = new VolleyJsonParser.VolleyCallback() {
        @Override
        public void onSuccess(String result) {

            // Dismissed first for the same reason as in the fetch callback.
            pDialog.DissmisDialog();
            if (!Utilities.isStringEmpty(result)) {
                Log.e(TAG, "Result---> " + result);
                try {

                    JSONObject jobj = new JSONObject(result);
                    String status = jobj.getString(Constant.TAG_RESULT);

                    if (status.equals("1")) {

                        // Marks every loaded item read locally with flag "1" and redraws, without
                        // asking the server for the list again.
                        for (int i = 0; i < arrayList_NotificationList.size(); i++) {
                            arrayList_NotificationList.get(i).setNotificationsweb_Flag("1");
                        }
                        adapter.notifyDataSetChanged();
                    }

                    // An empty local list shows the message even after the server reports success.
                    if (status.equals("2") || arrayList_NotificationList.size() == 0) {
                        Utilities.showAlertDialog(context, "No Data Found.");
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }

        @Override
        public void onFailure(String error) {
            pDialog.DissmisDialog();
            Log.e(TAG, error.toString());
        }
    };

    VolleyJsonParser.VolleyCallback getReadSingleNotification = new VolleyJsonParser.VolleyCallback() {
        @Override
        public void onSuccess(String result) {

            pDialog.DissmisDialog();
            if (!Utilities.isStringEmpty(result)) {
                Log.e(TAG, "Result---> " + result);
                try {

                    JSONObject jobj = new JSONObject(result);
                    String status = jobj.getString(Constant.TAG_RESULT);

                    if (status.equals("1")) {

                        // Flags only the row stored in selectedIndex. If the list changed since
                        // the tap, for example through a reload, a different row may be flagged.
                        arrayList_NotificationList.get(selectedIndex).setNotificationsweb_Flag("1");
                        adapter.notifyDataSetChanged();
                    }

                    // Refetches the whole list whatever the status. The refetch shows the dialog,
                    // clears the list and rebuilds it from the server.
                    GetNotification();

                } catch (Exception e) {
                    e.printStackTrace();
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
     * Turns raw touches on the RecyclerView into click and long-click callbacks with the layout
     * position of the child under the finger.
     */
    public static class RecyclerTouchListener implements RecyclerView.OnItemTouchListener {

        private GestureDetector gestureDetector;
        public ClickListener clickListener;

        public RecyclerTouchListener(Context context, final RecyclerView recyclerView, final ClickListener clickListener) {
            this.clickListener = clickListener;
            // onSingleTapUp returns true, so the detector's onTouchEvent returns true only on a
            // tap-up, and that is what fires onClick.
            gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
                @Override
                public boolean onSingleTapUp(MotionEvent e) {
                    return true;
                }

                @Override
                public void onLongPress(MotionEvent e) {
                    // A long press that lands between rows finds no child and is ignored.
                    View child = recyclerView.findChildViewUnder(e.getX(), e.getY());
                    if (child != null && clickListener != null) {
                        clickListener.onLongClick(child, recyclerView.getChildLayoutPosition(child));
                    }
                }
            });
        }

        @Override
        public boolean onInterceptTouchEvent(RecyclerView recyclerView, MotionEvent e) {

            // Returns false, so the RecyclerView never takes over the gesture and scrolling and
            // child views keep receiving events. A tap fires onClick only when a child is under
            // the touch and a listener is set.
            View child = recyclerView.findChildViewUnder(e.getX(), e.getY());
            if (child != null && clickListener != null && gestureDetector.onTouchEvent(e)) {
                clickListener.onClick(child, recyclerView.getChildLayoutPosition(child));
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
     * Callback pair used by RecyclerTouchListener. This fragment handles only onClick and leaves
     * onLongClick empty.
     */
    public interface ClickListener {
        void onClick(View view, int position);

        void onLongClick(View view, int position);
    }

}

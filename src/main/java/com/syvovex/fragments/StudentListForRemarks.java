/*
 * Shows the teacher's class name and the students of that class, loaded from the server with
 * today's date, and opens the remark screen for a tapped student. init fills the header from the
 * singleton straight away, sends the student request when connectivity is reported, then registers
 * the tap listener. The response callback parses each student into the static studentList and
 * attaches a new adapter over it. Both callbacks return early once the fragment is no longer
 * attached, and taps pass only the row position to RemarkActivity.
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
import android.widget.TextView;

import com.syvovex.R;
import com.syvovex.activities.RemarkActivity;
import com.syvovex.adapters.StudentListAdapterForRemarks;
import com.syvovex.classes.CheckInternetConnection;
import com.syvovex.classes.MaterialProgressDialog;
import com.syvovex.classes.Singleton;
import com.syvovex.model.StudentListAttendance;
import com.syvovex.utility.Constant;
import com.syvovex.utility.Utilities;
import com.syvovex.volley.VolleyJsonParser;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class StudentListForRemarks extends Fragment {

    public String TAG = StudentListForRemarks.class.getSimpleName();
    Singleton singleton;
    private VolleyJsonParser volleyParser;
    MaterialProgressDialog pDialog;
    Context context;
    StudentListAdapterForRemarks adapter;
    RecyclerView rvStudentList;
    /**
     * Public and static; init gives it a new list each time the view is created, and the response
     * callback appends to it.
     */
    public static ArrayList<StudentListAttendance> studentList;
    TextView tvClassName, tvClassTeacherName;
    CheckInternetConnection ci;

    /**
     * Default constructor
     */

    public StudentListForRemarks() {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.teacher_student_list_for_remarks, container, false);

        // init reads context and all three views found below, so it has to run after them.
        context = getActivity();

        tvClassName = (TextView) view.findViewById(R.id.tvClassNumber);
        tvClassTeacherName = (TextView) view.findViewById(R.id.tvClassTeacherName);

        LinearLayoutManager manager = new LinearLayoutManager(context);
        rvStudentList = (RecyclerView) view.findViewById(R.id.rvStudentList);
        rvStudentList.setLayoutManager(manager);

        init();

        return view;

    }

    public void init() {

        singleton = Singleton.getInstance();
        volleyParser = new VolleyJsonParser(context);
        pDialog = new MaterialProgressDialog(context);
        ci = new CheckInternetConnection(context);

        studentList = new ArrayList<>();
        studentList.clear();

        // The header comes from teacher details already held by the singleton, so it shows without
        // waiting for the network.
        setData();

        // When the check fails no request is sent and the list stays without an adapter.
        if (ci.checkInternet(2)) {

            GetStudentList();
        }

        rvStudentList.addOnItemTouchListener(new RecyclerTouchListener(getActivity(), rvStudentList, new ClickListener() {

            @Override

            public void onClick(View view, final int position) {

                // Only a source tag and the row position go in the intent, not the student record.
                Intent intent = new Intent(context, RemarkActivity.class);
                intent.putExtra("from", "list");
                intent.putExtra("position", position);
                startActivity(intent);
        }

        @Override

        public void onLongClick(View view, int position) {

        }

    }));
}

    /**
     * Handles the student list reply; the field shares its name with the method that sends the
     * request.
     */
    VolleyJsonParser.VolleyCallback GetStudentList = new VolleyJsonParser.VolleyCallback() {

        @Override
        public void onSuccess(String result) {
            pDialog.DissmisDialog();
            // After the fragment is detached, getString would throw IllegalStateException, so the
            // rest is skipped; the dialog is dismissed before this check.
            if (!isAdded()) return;
            if (!Utilities.isStringEmpty(result)) {
                Log.e(TAG,"Result--> "+result);
                try {
                    JSONObject jObject = new JSONObject(result);

                    String success = jObject.getString(Constant.TAG_RESULT);
                    // Only result "1" counts as success; any other value shows an error alert.
                    if (success.equals("1")) {

                        JSONArray array = jObject.getJSONArray(StudentListAttendance.key_studentdetails);
                        StudentListAttendance attendance;
                        JSONObject obj;

                        for (int i = 0; i < array.length(); i++)

                        {
                            attendance = new StudentListAttendance();
                            obj = array.getJSONObject(i);
                            // A missing key makes getString throw and the catch below swallows it,
                            // leaving the students parsed so far in the list with no adapter set.
                            String key_Student_ID = obj.getString(StudentListAttendance.key_Student_ID);
                            String key_Student_Name = obj.getString(StudentListAttendance.key_Student_Name);
                            String key_Student_RollNo = obj.getString(StudentListAttendance.key_Student_RollNo);
                            String key_Att_Detail = obj.getString(StudentListAttendance.key_Att_Detail);
                            String key_Att_Feesduestatus = obj.getString(StudentListAttendance.key_Att_Feesduestatus);

                            attendance.setStudent_ID(key_Student_ID);
                            attendance.setStudent_Name(key_Student_Name);
                            attendance.setStudent_RollNo(key_Student_RollNo);
                            attendance.setAtt_Detail(key_Att_Detail);
                            attendance.setAtt_Feesduestatus(key_Att_Feesduestatus);

                            studentList.add(attendance);
                        }
                        // A new adapter is built on every successful reply, even for an empty
                        // array, which shows no rows and no alert.
                        setAdapter();
                    } else
                    {
                        Utilities.showAlertDialog(context,getString(R.string.lbl_oops));
                        pDialog.DissmisDialog();
                    }

                }catch (Exception e){ e.printStackTrace(); }

            }
            else
                {
                    Utilities.showAlertDialog(context, getString(R.string.no_data_found));
                    pDialog.DissmisDialog();
                }
        }
        @Override
        public void onFailure(String errorMessage) {
            // The same detached check as in onSuccess, but here it also skips dismissing the
            // dialog.
            if (!isAdded()) return;
            Log.e(TAG, "onFail-->" + " " + errorMessage.toString());
            Utilities.showAlertDialog(context, getString(R.string.lbl_oops));
            pDialog.DissmisDialog();
        }
    };

    public void GetStudentList() {

        // All four IDs come from the teacher details of the first entry in getArrayList_Students.
        String school_ID = singleton.getArrayList_Students().get(0).getTeacherDetails().getTeacher_School_ID();
        String standard_ID = singleton.getArrayList_Students().get(0).getTeacherDetails().getTeacher_Standard_Id();
        String class_ID = singleton.getArrayList_Students().get(0).getTeacherDetails().getTeacher_Class_ID();
        String teacherId = singleton.getArrayList_Students().get(0).getTeacherDetails().getTeacher_ID();
        HashMap<String, String> params = new HashMap<>();
        params.put("api", "getstudentlistforattendance");
        params.put("School_ID", school_ID);
        params.put("Standard_ID", standard_ID);
        params.put("Class_ID", class_ID);
        params.put("Teacher_ID", teacherId);
        params.put("Date",Utilities.getTodayDate_yyyy_mm_dd());

        volleyParser.makeStringReq(Utilities.getBaseUrlWithCode(getActivity()), params, GetStudentList);

    }

    public void setData() {

        String className = singleton.getArrayList_Students().get(0).getTeacherDetails().getTeacher_Class_Name();
        String teacherName = singleton.getArrayList_Students().get(0).getTeacherDetails().getTeacher_Name();

        tvClassName.setText(className);
        tvClassTeacherName.setText(teacherName);
    }

    /**
     * Replaces any previous adapter rather than refreshing it, so each reply rebinds the whole
     * list.
     */
    public void setAdapter(){

        adapter = new StudentListAdapterForRemarks(context, studentList);
        rvStudentList.setAdapter(adapter);
    }

    /**
     * Works the same way as the inbox listener: the detector sees an event only when a row lies
     * under it, and onSingleTapUp returning true is what makes a finished tap fire onClick.
     */
    public static class RecyclerTouchListener implements RecyclerView.OnItemTouchListener {
        public ClickListener clickListener;

        private GestureDetector gestureDetector;

        public RecyclerTouchListener(Context context, final RecyclerView recyclerView, final ClickListener clickListener) {
            this.clickListener = clickListener;
            gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {

                @Override

                public boolean onSingleTapUp(MotionEvent e) {
                    return true;
                }

                @Override
                public void onLongPress(MotionEvent e) {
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
            if (child != null && clickListener != null && gestureDetector.onTouchEvent(e)) {
                clickListener.onClick(child, rv.getChildLayoutPosition(child));

            }
            // Returning false leaves scrolling and the rows' own touch handling intact.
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
     * Receives the touched row view and its layout position; this fragment leaves onLongClick
     * empty.
     */
    public interface ClickListener
    {
        void onClick(View view, int position);
        void onLongClick(View view, int position);

    }
}

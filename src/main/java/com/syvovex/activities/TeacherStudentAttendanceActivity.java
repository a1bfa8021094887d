/*
 * Lets a teacher load the students of one class for one date, mark each student's attendance and
 * send the marks back. onCreate reads the date, mode, class and subject from the Intent. init then
 * builds the helpers and views and starts the list request, and setData fills the header. The list
 * response fills studentList and setAdapter shows it, and setStudentStatus changes entries in
 * place. The submit image turns studentList into a JSON array that submitAttendance posts. Both
 * requests pick their api name and whether to send Subject_ID from the "from" extra.
 */
package com.syvovex.activities;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syvovex.R;
import com.syvovex.adapters.StudentAttendanceAdapter;
import com.syvovex.classes.CheckInternetConnection;
import com.syvovex.classes.MaterialProgressDialog;
import com.syvovex.classes.Singleton;
import com.syvovex.model.StudentListAttendance;
import com.syvovex.model.TeacherSenderList;
import com.syvovex.utility.Constant;
import com.syvovex.utility.Utilities;
import com.syvovex.volley.VolleyJsonParser;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TeacherStudentAttendanceActivity extends Activity implements View.OnClickListener {

    public String TAG = TeacherStudentAttendanceActivity.class.getSimpleName();
    Context context;
    RecyclerView rvAttendance;
    TextView tvClassName, tvClassTeacherName, tvDate, tvSubject, tvTitle;
    /**
     * TodaysDate holds the dd-MM-yyyy text shown on screen. apiDate holds the same day as
     * yyyy-MM-dd for the server and stays empty if parsing fails.
     */
    String TodaysDate = "";
    String apiDate = "";
    ImageView ivBack, ivSubmit;
    LinearLayout linear_subject;

    StudentAttendanceAdapter adapter;
    ArrayList<StudentListAttendance> studentList;
    Singleton singleton;
    private VolleyJsonParser volleyParser;
    MaterialProgressDialog pDialog;
    TeacherSenderList teacherSenderList;
    CheckInternetConnection ci;
    /**
     * Selects the mode: "subject", compared case-insensitively, adds Subject_ID and shows the
     * subject row. "day" or any other value uses the plain endpoints.
     */
    String from = "";
    String subject_ID = "";
    String sub_name = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.teacher_attendance_list);
        context = this;
        try {
            // Any failure in this block, such as a missing extras bundle or an unparsable date, is
            // only printed. The defaults stay in place, for example an empty apiDate.
            Bundle b = getIntent().getExtras();
            TodaysDate = b.getString("date");
            from = b.getString("from");
            teacherSenderList = (TeacherSenderList) getIntent().getSerializableExtra("teacher");
            subject_ID = getIntent().getStringExtra("subjectid");
            sub_name = getIntent().getStringExtra("subname");
            // Both formats use Locale.US, so digits are parsed and written the same way on every
            // device. Only the order of day, month and year changes.
            DateFormat inputFormat = new SimpleDateFormat("dd-MM-yyyy", Locale.US);
            DateFormat outputFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
            apiDate = outputFormat.format(inputFormat.parse(TodaysDate));
        } catch (Exception e) {
            e.printStackTrace();
        }

        // init must run before setData, because setData reads the views and the singleton that
        // init assigns.
        init();
        setData();

    }

    public void init() {
        singleton = Singleton.getInstance();
        volleyParser = new VolleyJsonParser(context);
        pDialog = new MaterialProgressDialog(context);
        studentList = new ArrayList<>();
        ci = new CheckInternetConnection(context);
        linear_subject = (LinearLayout) findViewById(R.id.linear_subject);
        tvTitle = (TextView) findViewById(R.id.textview_title);
        tvClassName = (TextView) findViewById(R.id.tvClassNumber);
        tvClassTeacherName = (TextView) findViewById(R.id.tvClassTeacherName);
        tvDate = (TextView) findViewById(R.id.tvDate);
        tvSubject = (TextView) findViewById(R.id.tvSubject);
        ivBack = (ImageView) findViewById(R.id.image_back);
        ivBack.setOnClickListener(this);
        ivSubmit = (ImageView) findViewById(R.id.image_submit);
        ivSubmit.setOnClickListener(this);

        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        rvAttendance = (RecyclerView) findViewById(R.id.rvAttendence);
        rvAttendance.setLayoutManager(layoutManager);

        // The student list is requested only when the connectivity check passes. Otherwise
        // studentList stays empty and setAdapter is never reached, so no alert appears.
        if (ci.checkInternet(2))
        {
            GetStudentList();
        }
    }

    /**
     * The staff name comes from the first entry of the singleton's student list. That list must
     * hold at least one entry with teacher details before this screen opens.
     */
    public void setData() {
        String
                className = teacherSenderList.getClass_Name(),
                classStandard = teacherSenderList.getStandard_Name();
        String
                staffName = singleton.getArrayList_Students().get(0).getTeacherDetails().getTeacher_Name();

        tvTitle.setText("ATTENDANCE");
        tvClassName.setText(classStandard + " - " + className);
        tvClassTeacherName.setText(staffName);
        tvDate.setText(TodaysDate);
        tvSubject.setText("" + sub_name);
        if (from.equalsIgnoreCase("subject")) {
            linear_subject.setVisibility(View.VISIBLE);
        } else {
            linear_subject.setVisibility(View.GONE);
        }
    }

    /**
     * Each call builds a new adapter over the whole studentList. An empty list shows the oops
     * alert instead and hides the submit image, so an empty list cannot be submitted.
     */
    public void setAdapter() {
        if (studentList.size() > 0) {
            adapter = new StudentAttendanceAdapter(context, studentList);
            adapter.notifyDataSetChanged();
            rvAttendance.setAdapter(adapter);
        } else {
            Utilities.showAlertDialog(context, getString(R.string.lbl_oops));
        }
        if (studentList.size() > 0) {
            ivSubmit.setVisibility(View.VISIBLE);
        } else {
            ivSubmit.setVisibility(View.GONE);
        }
    }

    /**
     * The local subject_new holds the teacher id from the singleton and is sent as Teacher_ID. The
     * request goes to the base URL from Utilities, and its reply reaches the GetStudentList
     * callback field.
     */
    public void GetStudentList() {
        String
                school_id = singleton.getArrayList_Students().get(0).getTeacherDetails().getTeacher_School_ID(),
                standard_id = teacherSenderList.getStandard_ID(),
                class_id = teacherSenderList.getClass_ID(),
                subject_new = singleton.getArrayList_Students().get(0).getTeacherDetails().getTeacher_ID(),
                date = apiDate;
        HashMap<String, String> params = new HashMap<>();
        params = new HashMap<>();

        // "subject" mode calls the _type1 api and adds the subject id. "day" and every other value
        // send the same plain api name.
        if (from.equalsIgnoreCase("subject")) {
            params.put("api", "getstudentlistforattendance_type1");
            params.put("Subject_ID", subject_ID);
        }else if (from.equalsIgnoreCase("day")){
            params.put("api", "getstudentlistforattendance");
        } else {
            params.put("api", "getstudentlistforattendance");
        }
        params.put("School_ID", school_id);
        params.put("Standard_ID", standard_id);
        params.put("Class_ID", class_id);
        params.put("Teacher_ID", subject_new);
        params.put("Date", date);
        volleyParser.makeStringReq(Utilities.getBaseUrlWithCode(this), params, GetStudentList);
    }

    /**
     * Handles the list response. A result of "1" turns each element of the student details array
     * into a StudentListAttendance appended to studentList, and setAdapter then displays it. Any
     * other result, an empty body or a parse error shows an alert instead.
     */
    VolleyJsonParser.VolleyCallback GetStudentList = new VolleyJsonParser.VolleyCallback()
    {

        @Override
        public void onSuccess(String response)
        {
            pDialog.DissmisDialog();
            if (!Utilities.isStringEmpty(response))
            {
                Log.e(TAG, "Result--> " + response);
                try
                {
                    JSONObject object = new JSONObject(response);
                    if (object.getString(Constant.TAG_RESULT).equals("1"))
                    {
                        JSONArray jsonArray = object.getJSONArray(StudentListAttendance.key_studentdetails);

                        // Entries are appended without clearing studentList, so each successful
                        // response adds to the students already loaded. A missing key in any
                        // element throws. The loop then stops with the earlier students kept, and
                        // setAdapter is skipped.
                        for (int i = 0; i < jsonArray.length(); i++)
                        {
                            StudentListAttendance attnedanceDetails = new StudentListAttendance();
                            JSONObject jsonObject = jsonArray.getJSONObject(i);

                            String
                                    Student_ID = jsonObject.getString(StudentListAttendance.key_Student_ID),
                                    Student_Name = jsonObject.getString(StudentListAttendance.key_Student_Name),
                                    Student_RollNo = jsonObject.getString(StudentListAttendance.key_Student_RollNo),
                                    Att_Detail = jsonObject.getString(StudentListAttendance.key_Att_Detail),
                                    Feesduestatus = jsonObject.getString(StudentListAttendance.key_Att_Feesduestatus);
                            attnedanceDetails.setStudent_ID(Student_ID);
                            attnedanceDetails.setStudent_Name(Student_Name);
                            attnedanceDetails.setStudent_RollNo(Student_RollNo);
                            attnedanceDetails.setAtt_Detail(Att_Detail);
                            attnedanceDetails.setAtt_Feesduestatus(Feesduestatus);
                            studentList.add(attnedanceDetails);
                        }
                        setAdapter();
                    } else {
                        Utilities.showAlertDialog(context, getString(R.string.lbl_oops));
                        pDialog.DissmisDialog();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Utilities.showAlertDialog(context, getString(R.string.lbl_oops));
                }
            } else {
                Utilities.showAlertDialog(context, getString(R.string.no_data_found));
                pDialog.DissmisDialog();
            }
        }

        // A failed request shows the generic oops alert and leaves studentList untouched.
        @Override
        public void onFailure(String error) {
            Log.e(TAG, "onFail--> " + error.toString());
            Utilities.showAlertDialog(context, getString(R.string.lbl_oops));
            pDialog.DissmisDialog();

        }
    };

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.image_back:
                finish();
                break;
            case R.id.image_submit:
                sendAttendence();
                break;
        }
    }

    /**
     * Builds one object per student, in list order, holding Student_ID and the current Att_Detail.
     * Two students give an array of two objects of the form {"Student_ID":…,"Att_Detail":…}. The
     * array's string form is sent only if the connectivity check passes.
     */
    public void sendAttendence() {
        JSONArray jsonArray = new JSONArray();
        for (int i = 0; i < studentList.size(); i++) {
            String
                    Att_Detail = studentList.get(i).getAtt_Detail(),
                    Student_ID = studentList.get(i).getStudent_ID();
            Log.d("TAG", studentList.get(i).getAtt_Detail());
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("Student_ID", Student_ID);
                jsonObject.put("Att_Detail", Att_Detail);

            } catch (JSONException e) {
                e.printStackTrace();
            }
            jsonArray.put(jsonObject);
        }
        String json = "" + jsonArray;
        Log.d("TAG", "JSON " + json);
        if (ci.checkInternet(2)) {
            submitAttendance(json);
        }
    }

    /**
     * Writes the new status into the entry at position at once, but redraws the list only 200 ms
     * later through a Handler bound to the calling thread's looper. position must be a valid index
     * into studentList, and adapter must already exist.
     */
    public void setStudentStatus(int position, String status) {
        studentList.get(position).setAtt_Detail(status);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                adapter.notifyDataSetChanged();
            }
        }, 200);
    }

    /**
     * Sends only the school, the date and the JSON text as StudentDetails. Unlike the list
     * request, no standard, class or teacher id is included. A fresh local VolleyJsonParser
     * carries this request.
     */
    public void submitAttendance(String JSON) {
        String
                school_id = singleton.getArrayList_Students().get(0).getTeacherDetails().getTeacher_School_ID(),
                date = apiDate;
        HashMap<String, String> params = new HashMap<>();
        params = new HashMap<>();
        if (from.equalsIgnoreCase("subject")) {
            params.put("api", "putStudentattandancedate_type1");
            params.put("Subject_ID", subject_ID);
        }else if (from.equalsIgnoreCase("day")){
            params.put("api", "putStudentattandancedate");
        } else {
            params.put("api", "putStudentattandancedate");
        }
        params.put("School_ID", school_id);
        params.put("StudentDetails", JSON);
        params.put("Date", date);
        VolleyJsonParser volleyParser = new VolleyJsonParser(context);
        volleyParser.makeStringReq(Utilities.getBaseUrlWithCode(this), params, submitAttendance);
    }

    /**
     * A result of "1" shows the success alert. Any other result or an empty body shows the oops
     * alert, while a parse error is only printed and shows no alert.
     */
    VolleyJsonParser.VolleyCallback submitAttendance = new VolleyJsonParser.VolleyCallback() {
        @Override
        public void onSuccess(String response) {
            pDialog.DissmisDialog();
            if (!Utilities.isStringEmpty(response)) {
                Log.e(TAG, "Result---> " + response);
                try {
                    JSONObject object = new JSONObject(response);
                    if (object.getString(Constant.TAG_RESULT).equals("1")) {
                        Utilities.showAlertDialog(context, getString(R.string.lbl_Attendance_Success));
                    } else {
                        Utilities.showAlertDialog(context, getString(R.string.lbl_oops));
                        pDialog.DissmisDialog();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            } else {
                Utilities.showAlertDialog(context, getString(R.string.lbl_oops));
                pDialog.DissmisDialog();
            }
        }

        // A failed submit shows the oops alert, and the marks stay in studentList so the submit
        // image can send them again.
        @Override
        public void onFailure(String error) {
            Utilities.showAlertDialog(context, getString(R.string.lbl_oops));
            pDialog.DissmisDialog();
            Log.e(TAG, error.toString());
        }
    };
}

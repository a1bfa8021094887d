/*
 * Shows one student's subject-wise attendance for a single date. onCreate reads the "date" extra,
 * then init() builds the helpers and views and, when the connection check passes, requests
 * attendance for the student chosen by the singleton's student index. setData fills the header
 * from that same student record. The GetStudentList callback maps the response with Gson into
 * SubjectListParStu and gives its studentdetails to a SubjectAttendanceAdapter on the
 * RecyclerView.
 */
package com.syvovex.activities;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.syvovex.R;
import com.syvovex.adapters.SubjectAttendanceAdapter;
import com.syvovex.classes.CheckInternetConnection;
import com.syvovex.classes.MaterialProgressDialog;
import com.syvovex.classes.Singleton;
import com.syvovex.model.SubjectListParStu;
import com.syvovex.utility.Constant;
import com.syvovex.utility.Utilities;
import com.syvovex.volley.VolleyJsonParser;

import java.util.HashMap;

import org.json.JSONObject;

public class SubjectAttendanceActivity extends Activity implements View.OnClickListener {

	Context context = null;
	Singleton singleton;
	CheckInternetConnection ci;
	MaterialProgressDialog pDialog;
	/**
	 * Holds the date extra; setData shows it formatted and apiDate sends it unchanged.
	 */
	String TodaysDate = "";
	ImageView ivBack, ivSubmit;
	TextView tvTitle, tvClassName, tvClassTeacherName, tvDate, tvSubject;

	private VolleyJsonParser volleyParser;
	public String TAG = SubjectAttendanceActivity.class.getSimpleName();
	String apiDate = "";
	RecyclerView rvAttendance;
	SubjectAttendanceAdapter adapter;
	String from = "";
	String subject_ID = "";
	String sub_name = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.subject_attendance_list);

		context = this;
		// Missing extras make args null; the exception is caught and both dates stay "".
		try {
			Bundle args = getIntent().getExtras();
			TodaysDate = args.getString("date");
			apiDate = TodaysDate;
		} catch (Exception e) {
			e.printStackTrace();
		}

		// setData writes to views that init() looks up, so it must run second.
		init();
		setData();
	}

	public void init() {
		singleton = Singleton.getInstance();
		volleyParser = new VolleyJsonParser(context);
		pDialog = new MaterialProgressDialog(context);
		ci = new CheckInternetConnection(context);

		tvTitle = (TextView) findViewById(R.id.textview_title);
		tvClassName = (TextView) findViewById(R.id.tvClassNumber);
		tvClassTeacherName = (TextView) findViewById(R.id.tvClassTeacherName);
		tvDate = (TextView) findViewById(R.id.tvDate);

		ivBack = (ImageView) findViewById(R.id.image_back);
		ivBack.setOnClickListener(this);

		LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
		rvAttendance = (RecyclerView) findViewById(R.id.rvAttendence);
		rvAttendance.setLayoutManager(linearLayoutManager);

		if (ci.checkInternet(2)) {
			GetStudentList();
		}
	}

	public void setData() {

		// The current student is the element at singleton.getStudentIndex() inside the first
		// entry's student list, so that index must be in range.
		String classname = singleton.getArrayList_Students().get(0).getArrayListStudents().get(singleton.getStudentIndex()).getClass_Name();

		String standardname = singleton.getArrayList_Students().get(0).getArrayListStudents().get(singleton.getStudentIndex()).getStandard_Name();

		String FName = singleton.getArrayList_Students().get(0).getArrayListStudents().get(singleton.getStudentIndex()).getStudent_FName();
		// Utilities.convertToEventFormatONlyDate formats the date for display only.
		String date = Utilities.convertToEventFormatONlyDate(TodaysDate);

		tvTitle.setText("ATTENDANCE");
		tvClassName.setText(standardname + " - " + classname);
		tvClassTeacherName.setText(FName);

		tvDate.setText("" + date);

	}

	public void GetStudentList() {

		// The school, standard, class and student IDs all come from the same current student
		// record used by setData.
		String student_School_ID = singleton.getArrayList_Students().get(0).getArrayListStudents().get(singleton.getStudentIndex()).getStudent_School_ID();

		String student_Standard_ID = singleton.getArrayList_Students().get(0).getArrayListStudents().get(singleton.getStudentIndex())
				.getStudent_Standard_ID();

		String student_Class_ID = singleton.getArrayList_Students().get(0).getArrayListStudents().get(singleton.getStudentIndex()).getStudent_Class_ID();

		String student_ID = singleton.getArrayList_Students().get(0).getArrayListStudents().get(singleton.getStudentIndex()).getStudent_ID();

		HashMap<String, String> params = new HashMap<String, String>();

		params = new HashMap<String, String>();
		params.put("api", "getattendance_detailslist_type1");
		params.put("School_ID", student_School_ID);
		params.put("Standard_ID", student_Standard_ID);
		params.put("Class_ID", student_Class_ID);
		params.put("Student_ID", student_ID);
		params.put("Date", apiDate);

		// The response arrives asynchronously in the GetStudentList callback field, which shares
		// its name with this method.
		volleyParser.makeStringReq(Utilities.getBaseUrlWithCode(this), params, GetStudentList);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		case R.id.image_back:
			finish();
			break;

		}
	}

	VolleyJsonParser.VolleyCallback GetStudentList = new VolleyJsonParser.VolleyCallback() {

		@Override
		public void onSuccess(String result) {

			pDialog.DissmisDialog();

			if (!Utilities.isStringEmpty(result)) {
				Log.e(TAG, "Result--> " + result);

				try {
					JSONObject jsonObj = new JSONObject(result);

					// Only "1" is parsed; any other result value shows the generic error.
					if (jsonObj.getString(Constant.TAG_RESULT).equals("1")) {

						// Gson maps the whole response body; a null studentdetails list would
						// throw on the next line, and the catch below shows the error alert.
						SubjectListParStu response = new Gson().fromJson(result, SubjectListParStu.class);

						// An empty list is treated as an error, not as "no data".
						if (response.getStudentdetails().size() > 0) {
							adapter = new SubjectAttendanceAdapter(context, response.getStudentdetails());
							rvAttendance.setAdapter(adapter);
						} else {
							Utilities.showAlertDialog(context, getString(R.string.lbl_oops));
						}

					} else {

						Utilities.showAlertDialog(context, getString(R.string.lbl_oops));
						pDialog.DissmisDialog();
					}

				} catch (Exception e) {
					// Unlike a plain log, any parse or mapping error here also alerts the user.
					e.printStackTrace();
					Utilities.showAlertDialog(context, getString(R.string.lbl_oops));
				}

			} else {
				// An empty response body shows the no-data message.
				Utilities.showAlertDialog(context, getString(R.string.no_data_found));
				pDialog.DissmisDialog();
			}
		}

		@Override
		public void onFailure(String result) {
			// A failed request is logged and shown as the generic error.
			Log.e(TAG, "onFail--> " + result.toString());
			Utilities.showAlertDialog(context, getString(R.string.lbl_oops));
			pDialog.DissmisDialog();
		}
	};

	public void setAdapter() {

	}
}

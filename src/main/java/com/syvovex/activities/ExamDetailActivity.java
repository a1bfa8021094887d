/*
 * Shows the exam or test timetable for one student and fills a header with the first entry's name,
 * description, dates and result link. init reads the exam type and id from the shared Singleton,
 * sets up two RecyclerViews, and starts one of two Volley requests if the internet check passes.
 * Each callback turns the JSON array into model objects, appends them to finalDetailList or
 * TestList, then calls setExamData or setDataForTest. Those set result_declared_status and must
 * run before setResultStatus, which reads it; they also attach the list to its adapter. The
 * progress dialog shown before the exam request is dismissed by whichever callback answers.
 */
package com.syvovex.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.syvovex.R;
import com.syvovex.adapters.ExamDetailExamListAdapter;
import com.syvovex.adapters.ExamDetailTestListAdapter;
import com.syvovex.classes.CheckInternetConnection;
import com.syvovex.classes.DividerItemDecoration;
import com.syvovex.classes.MaterialProgressDialog;
import com.syvovex.classes.PreferencesHelper;
import com.syvovex.classes.Singleton;
import com.syvovex.model.ExamDetail;
import com.syvovex.model.Test;
import com.syvovex.utility.Constant;
import com.syvovex.utility.Utilities;
import com.syvovex.volley.VolleyJsonParser;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Handles clicks itself only for the back arrow; the result label and the syllabus navigation get
 * their behavior from setResultStatus and gotoSyllabus.
 */
public class ExamDetailActivity extends Activity implements View.OnClickListener {
	// Singleton
	Singleton singleton;

	Context context;
	
	// PreferencesHelper
	PreferencesHelper preferencesHelper;

	// check Internet connection
	CheckInternetConnection ci;
	/**
	 * Set in init: a parent login takes the selected student's school, any other login takes the
	 * school of the last entry in getArrayList_Students; only the test request sends it.
	 */
	public String SchoolId = "";
	public String SchoolName = "";
	/**
	 * Index into finalDetailList or TestList for the result flag and the test header; the shown
	 * code never reassigns it, so it stays 0 and the first row is used.
	 */
	int position = 0;
	boolean isFromNotification;
	String ExamType = "";
	String Exam_ID = "";
	String Class_Id = "";
	String Standard_ID = "";
	/**
	 * Null until setExamData or setDataForTest assigns it, so setResultStatus must not run before
	 * one of them.
	 */
	String result_declared_status;
	/**
	 * Static, so every instance shares one list; init replaces it with a new empty list, and the
	 * exam adapter is built over that same object.
	 */
	public static ArrayList<ExamDetail> finalDetailList;
	ArrayList<Test> TestList;
	public String TAG = ExamDetailActivity.class.getSimpleName();
	TextView tvTitle,tvDuration,tvTotalMarks,tvDateTime,tvFirstExam,
	tvFirstExamSmall,tvFromDate,tvToDate,tvFrom,tvTo,tvResult,tvSubject;
	ImageView ivBack;
	private VolleyJsonParser volleyParser;
	private HashMap<String, String> params;
	/**
	 * Read from preferences and used as the index into the first student entry's inner list to
	 * pick the class, standard and student ids sent to the server.
	 */
	int pager_position;
	ExamDetailExamListAdapter adapter;
	ExamDetailTestListAdapter adapterTest;
	RecyclerView rvExamTimeTable,rvTestTimeTable;
	RequestQueue requestQueue;
	MaterialProgressDialog pDialog;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The layout must be set before init, because init looks every view up with findViewById.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.exam_detail_timetable);
		
		init();
	}


	

	/**
	 * initialization
	 */
	private void init() {
		// Singleton
		singleton = Singleton.getInstance();
		context=ExamDetailActivity.this;
		//Preference helper
		preferencesHelper=new PreferencesHelper(context);
		pager_position = preferencesHelper.getPagerPosition();
		// CheckInternetConnection
		ci = new CheckInternetConnection(context);
		// If reading the extra throws, the flag falls back to false instead of stopping the
		// screen.
		try {
			isFromNotification = getIntent().getBooleanExtra("isFromNotification", false);
		} catch (Exception e) {
			isFromNotification = false;
		}
		// Type and id were stored in the Singleton before this screen opened; the type picks the
		// branch below and the id is sent as Exam_ID or Test_ID.
		ExamType=singleton.getExamType();
		Exam_ID=singleton.getExamId();
		volleyParser = new VolleyJsonParser(context);
		finalDetailList = new ArrayList<ExamDetail>();
		TestList = new ArrayList<Test>();
		// The adapter keeps a reference to finalDetailList, so rows the exam callback appends
		// later appear once the adapter is attached and notified.
		adapter = new ExamDetailExamListAdapter(context, finalDetailList);
		
		tvTitle=(TextView)findViewById(R.id.textview_title);
		tvFirstExam=(TextView)findViewById(R.id.tvFirstExam);
		tvFirstExamSmall=(TextView)findViewById(R.id.tvFirstExamSmall);
		tvFromDate=(TextView)findViewById(R.id.tvFromDate);
		tvToDate=(TextView)findViewById(R.id.tvToDate);
		tvDateTime=(TextView)findViewById(R.id.tvDateTime);
		tvDuration=(TextView)findViewById(R.id.tvDuration);
		tvTotalMarks=(TextView)findViewById(R.id.tvTotalMarks);
		tvFrom=(TextView)findViewById(R.id.tvFrom);
		tvTo=(TextView)findViewById(R.id.tvTo);
		tvResult=(TextView)findViewById(R.id.tvResult);
		ivBack=(ImageView)findViewById(R.id.image_back);
		// Routes the back arrow to onClick, which finishes the activity.
		ivBack.setOnClickListener(this);
		rvExamTimeTable=(RecyclerView)findViewById(R.id.rvExamTimeTable);
		// Each RecyclerView gets its own LinearLayoutManager, because RecyclerView does not allow
		// one layout manager to be attached to two views.
		RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(context);
		rvExamTimeTable.setLayoutManager(mLayoutManager);
		rvExamTimeTable.setItemAnimator(new DefaultItemAnimator());
		rvExamTimeTable.addItemDecoration(new DividerItemDecoration(context,LinearLayoutManager.VERTICAL));
		rvExamTimeTable.setVisibility(View.VISIBLE);
		
		rvTestTimeTable=(RecyclerView)findViewById(R.id.rvTestTimeTable);
		RecyclerView.LayoutManager mLayoutManager1 = new LinearLayoutManager(context);
		rvTestTimeTable.setLayoutManager(mLayoutManager1);
		rvTestTimeTable.setItemAnimator(new DefaultItemAnimator());
		rvTestTimeTable.addItemDecoration(new DividerItemDecoration(context,LinearLayoutManager.VERTICAL));
		rvTestTimeTable.setVisibility(View.VISIBLE);
		// Shown by GetExamTimeTable and dismissed by both callbacks on success, empty result and
		// failure.
		pDialog=new MaterialProgressDialog(context);
		
		//get schoolId
		if (singleton.getLoginType().equals(Constant.TAG_LOGIN_TYPE_PARENTS)) {
			// Get student details
			SchoolId = singleton.getSelectedStudent().getStudent_School_ID();
		} else {
			// get Student Detail
			SchoolId = singleton.getArrayList_Students().get(singleton.getArrayList_Students().size() - 1).getSchoolDetails().getSchool_ID();
		}
		// Unlike SchoolId, the school name always comes from the last student entry, whatever the
		// login type.
		SchoolName=singleton.getArrayList_Students().get(singleton.getArrayList_Students().size() - 1).getSchoolDetails().getSchool_Name();
		
		// check internet connection
		if (ci.checkInternet(2)) {
		// If the internet check fails, neither request is sent and both lists stay visible and
		// empty; a type that is neither exam nor test also loads nothing.
		if(ExamType.equals(Constant.VAL_EXAMTYPE_EXAM)){
			rvExamTimeTable.setVisibility(View.VISIBLE);
			rvTestTimeTable.setVisibility(View.GONE);
			tvTitle.setText("EXAMINATION TIMETABLE");
			GetExamTimeTable();
			
			}else if(ExamType.equals(Constant.VAL_EXAMTYPE_TEST)){
			rvExamTimeTable.setVisibility(View.GONE);
			rvTestTimeTable.setVisibility(View.VISIBLE);
			// Same call setExamData makes when start and end dates match, since a test has only a
			// single Test_Date to show.
			Utilities.changeDateUI(tvFromDate, tvToDate, tvFrom, tvTo);
			tvTitle.setText("TEST TIMETABLE");
			GetTestTimeTable();
			}
		}
		
	}
	/**
	 * When the result is declared, the label turns green and opens Result with the exam id and
	 * type; otherwise it is greyed out, hidden and given a listener that does nothing.
	 */
	public void setResultStatus() {
		// Throws a NullPointerException if called while result_declared_status is still null.
		if (result_declared_status.equalsIgnoreCase(Constant.RESUTL_DECLARED)) {
			tvResult.setTextColor(context
					.getResources()
					.getColor(R.color.green));
			tvResult.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(context, Result.class);
					intent.putExtra(Constant.KEY_EXAM_ID, Exam_ID);
					intent.putExtra(Constant.KEY_EXAMTYPE, ExamType);
					startActivity(intent);
				}
			});
		} else {
			tvResult.setTextColor(context
					.getResources().getColor(
							R.color.result_disable));
			tvResult.setVisibility(View.GONE);
			// Replaces any earlier listener, so a label that was once clickable stops opening
			// Result.
			tvResult.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
				}
			});
		}
	}
	/**
	 * Shows the dialog, collects the ids and posts the "getExamtimetable_new" request; the answer
	 * arrives in GetExamDetail.
	 */
	private void GetExamTimeTable() {
		pDialog.ShowDialog();

		// The first student entry is indexed by pager_position; a position past the end of its
		// inner list throws IndexOutOfBoundsException before any request is sent.
		Class_Id = singleton.getArrayList_Students().get(0)
				.getArrayListStudents().get(pager_position)
				.getStudent_Class_ID();
		
		Standard_ID = singleton.getArrayList_Students().get(0)
				.getArrayListStudents().get(pager_position)
				.getStudent_Standard_ID();
		
		String Student_ID=singleton.getArrayList_Students().get(0)
				.getArrayListStudents().get(pager_position).getStudent_ID();
		params=new HashMap<>();
		params.put("api", "getExamtimetable_new");
		params.put("Exam_ID", Exam_ID);
		params.put("Standard_ID", Standard_ID);
		params.put("Class_ID", Class_Id);
		params.put("Student_ID", Student_ID);
		// The parameter map goes to the base URL from Utilities, and the "api" value picks the
		// server operation.
		volleyParser.makeStringReq(Utilities.getBaseUrlWithCode(this), params, GetExamDetail);
		Log.e("Class id","--->>>> "+Class_Id);
		Log.e("Standard id ","--->>> "+Standard_ID);
		Log.e("In get time table","-->>>");
		
	}
	/**
	 * Same lookup as GetExamTimeTable but posts "getTestList_new" with School_ID added, and does
	 * not show the progress dialog; vGetTest handles the answer.
	 */
	public void GetTestTimeTable() {
	
		Class_Id = singleton.getArrayList_Students().get(0)
				.getArrayListStudents().get(pager_position)
				.getStudent_Class_ID();
		
		Standard_ID = singleton.getArrayList_Students().get(0)
				.getArrayListStudents().get(pager_position)
				.getStudent_Standard_ID();
		
		String Student_ID=singleton.getArrayList_Students().get(0)
				.getArrayListStudents().get(pager_position).getStudent_ID();
		
		HashMap<String, String>map= new HashMap<>();
		map.put("api", "getTestList_new");
		map.put("Class_ID", Class_Id);
		map.put("Standard_ID", Standard_ID);
		map.put("School_ID", SchoolId);
		// The id read from the Singleton as Exam_ID is sent as the test id.
		map.put("Test_ID", Exam_ID);
		map.put("Student_ID", Student_ID);
		volleyParser.makeStringReq(Utilities.getBaseUrlWithCode(this), map, vGetTest);
	}
	/**
	 * The parameter shadows the position field and indexes the list that matches ExamType; exams
	 * pass the paper name and timetable syllabus, tests pass the subject name and test syllabus.
	 */
	public void gotoSyllabus(int position){
		
		// check exam type exam or not
		if (ExamType.equals(Constant.VAL_EXAMTYPE_EXAM)) {
			Intent syllabus = new Intent(context, SyllabusActivity.class);
			syllabus.putExtra(Constant.KEY_SUBJECT, finalDetailList
					.get(position).getSubjectexampaper_Papername());
			syllabus.putExtra(Constant.KEY_DESCREPTION, finalDetailList
					.get(position).getExamTT_Syllabus());
			startActivity(syllabus);
		} else if (ExamType.equals(Constant.VAL_EXAMTYPE_TEST)) {
			Intent syllabus = new Intent(context, SyllabusActivity.class);
			syllabus.putExtra(Constant.KEY_SUBJECT, TestList
					.get(position).getSubject_Name());
			syllabus.putExtra(Constant.KEY_DESCREPTION, TestList
					.get(position).getTest_Syllabus());
			startActivity(syllabus);
		}
	}
	@Override
	public void onClick(View v) {
		// Only the back arrow is handled; any other id falls through without action.
		switch (v.getId()) {
		case R.id.image_back:
			finish(); 
			break;

		default:
			break;
		}
		
	}
	 /**
	 * result after exam detail success
	 */
	VolleyJsonParser.VolleyCallback GetExamDetail = new VolleyJsonParser.VolleyCallback() {
		
		// Result "1" parses the timetable array, "2" shows the no-data alert, and any other value
		// or a parse error shows the oops alert.
		@Override
		public void onSuccess(String result) {
			// Dismissed on entry, so every path below closes the dialog; the later dismiss calls
			// repeat it.
			pDialog.DissmisDialog();

			Log.e("In result success","-->>>");
			// An empty response only logs and leaves the screen unfilled, with no alert.
			if (!Utilities.isStringEmpty(result)) {
				Log.e("In result","-->>>");
				Log.e(TAG, "Result exam detail---> " + result); 
				try {
					JSONObject response = new JSONObject(result);
					JSONArray jsonArray;
					// This instance is only used to read the key names; its values are never set.
					ExamDetail details = new ExamDetail();
					if (response.getString(Constant.TAG_RESULT).equals("1")) {
						jsonArray = response.getJSONArray(details.key_Exam_time_table_Listing);
						// getString throws if any key is missing from an element, which ends the
						// loop; rows already appended stay in finalDetailList, and the catch shows
						// the oops alert.
						for (int i = 0; i < jsonArray.length(); i++) {
							Log.e("in for loop","--->>>>>>>");
							ExamDetail detailsList = new ExamDetail();
							JSONObject json_data = jsonArray.getJSONObject(i);
							String ExamTT_ID_detail = json_data.getString(details.key_ExamTT_ID);
							String ExamTT_School_ID_detail = json_data.getString(details.key_ExamTT_School_ID);
							String ExamTT_Exam_ID_detail = json_data.getString(details.key_ExamTT_Exam_ID);
							String ExamTT_Subject_ID_detail = json_data.getString(details.key_ExamTT_Subject_ID);
							String ExamTT_Standard_ID_detail = json_data.getString(details.key_ExamTT_Standard_ID);
							String ExamTT_Duration_detail = json_data.getString(details.key_ExamTT_Duration);
							String ExamTT_TotalMarks_detail = json_data.getString(details.key_ExamTT_TotalMarks);
							String ExamTT_RequiredMarks_detail = json_data.getString(details.key_ExamTT_RequiredMarks);
							String ExamTT_SubjExamDate_detail = json_data.getString(details.key_ExamTT_SubjExamDate);
							String ExamTT_Syllabus_detail = json_data.getString(details.key_ExamTT_Syllabus);
							String ExamTT_Create_Date_detail = json_data.getString(details.key_ExamTT_Create_Date);
							String ExamTT_Modified_Date_detail = json_data.getString(details.key_ExamTT_Modified_Date);
							String School_Name_detail = json_data.getString(details.key_School_Name);
							String Subject_Name_detail = json_data.getString(details.key_Subject_Name);
							String Exam_ID_detail = json_data.getString(details.key_Exam_ID);
							String Exam_School_ID_detail = json_data.getString(details.key_Exam_School_ID);
							String Exam_Name_detail = json_data.getString(details.key_Exam_Name);
							String Exam_Description_detail = json_data.getString(details.key_Exam_Description);
							String Exam_StartDate_detail = json_data.getString(details.key_Exam_StartDate);
							String Exam_EndDate_detail = json_data.getString(details.key_Exam_EndDate);
							String Exam_Status_detail = json_data.getString(details.key_Exam_Status);
							String Exam_Create_Date_detail = json_data.getString(details.key_Exam_Create_Date);
							String Exam_Modified_Date_detail = json_data.getString(details.key_Exam_Modified_Date);
							String Subjectexampaper_Papername_detail = json_data.getString(details.key_Subjectexampaper_Papername);
							String Subjectexampaper_Syllabus_detail = json_data.getString(details.key_Subjectexampaper_Syllabus);
							String Exam_Result_detail = json_data.getString(details.key_Exam_Result);
							// Only the exam start and end dates are reformatted before storing;
							// the other dates are kept as sent, and setExamData compares these
							// reformatted strings.
							String from_date_time = Utilities.convertDateFormat1(Exam_StartDate_detail);
							String To_date_time = Utilities.convertDateFormat1(Exam_EndDate_detail);

							detailsList.setExamTT_ID(ExamTT_ID_detail);
							detailsList.setExamTT_School_ID(ExamTT_School_ID_detail);
							detailsList.setExamTT_Exam_ID(ExamTT_Exam_ID_detail);
							detailsList.setExamTT_Subject_ID(ExamTT_Subject_ID_detail);
							detailsList.setExamTT_Standard_ID(ExamTT_Standard_ID_detail);
							detailsList.setExamTT_Duration(ExamTT_Duration_detail);
							detailsList.setExamTT_TotalMarks(ExamTT_TotalMarks_detail);
							detailsList.setExamTT_RequiredMarks(ExamTT_RequiredMarks_detail);
							detailsList.setExamTT_SubjExamDate(ExamTT_SubjExamDate_detail);
							detailsList.setExamTT_Syllabus(ExamTT_Syllabus_detail);
							detailsList.setExamTT_Create_Date(ExamTT_Create_Date_detail);
							detailsList.setExamTT_Modified_Date(ExamTT_Modified_Date_detail);
							detailsList.setSchool_Name(School_Name_detail);
							detailsList.setSubject_Name(Subject_Name_detail);
							detailsList.setExam_ID(Exam_ID_detail);
							detailsList.setExam_School_ID(Exam_School_ID_detail);
							detailsList.setExam_Name(Exam_Name_detail);
							detailsList.setExam_Description(Exam_Description_detail);
							detailsList.setExam_StartDate(from_date_time);
							detailsList.setExam_EndDate(To_date_time);
							detailsList.setExam_Status(Exam_Status_detail);
							detailsList.setExam_Create_Date(Exam_Create_Date_detail);
							detailsList.setExam_Modified_Date(Exam_Modified_Date_detail);
							detailsList.setSubjectexampaper_Papername(Subjectexampaper_Papername_detail);
							detailsList.setSubjectexampaper_Syllabus(Subjectexampaper_Syllabus_detail);
							detailsList.setExam_Result(Exam_Result_detail);
							// The list is appended to and never cleared here, so a second answer
							// on the same instance would add duplicate rows.
							finalDetailList.add(detailsList);
						}
						// With an empty array, the get in setExamData throws. The catch below
						// shows an alert and the header stays unfilled.
						setExamData();
					} else if (response.getString(Constant.TAG_RESULT).equals("2")) {
						Utilities.showAlertDialog(context, getString(R.string.no_data_found));
					} else {
						Utilities.showAlertDialog(context, getString(R.string.lbl_oops));
						pDialog.DissmisDialog();
					}
				} catch (Exception e) {
					e.printStackTrace();
					Utilities.showAlertDialog(context, getString(R.string.lbl_oops));
				}
			}else{
				pDialog.DissmisDialog();
				Log.e("In error","-->>>");
			}
		}
		
		// A failed request only closes the dialog and logs; the user sees no alert.
		@Override
		public void onFailure(String error) {
			pDialog.DissmisDialog();
			Log.e(TAG, error.toString());
			
		}
	};
	
	/**
	 * The result flag comes from the row at position and the header from row 0; both are 0 as the
	 * code stands. Equal start and end dates are shown bare after changeDateUI, while different
	 * ones get a ": " prefix, e.g. start "A" and end "B" become ": A" and ": B".
	 */
	public void setExamData() {
		
			// Only "0" counts as not declared; any other value, including an empty string, is
			// treated as declared.
			if (finalDetailList.get(position).getExam_Result()
					.equalsIgnoreCase("0")) {
				result_declared_status = Constant.RESUTL_NOT_DECLARED;
			} else {
				result_declared_status = Constant.RESUTL_DECLARED;
			}
			setResultStatus();
			String Exam_Name = finalDetailList.get(0).getExam_Name();
			String Exam_Description = finalDetailList.get(0).getExam_Description();
			String Exam_StartDate = finalDetailList.get(0).getExam_StartDate();
			String Exam_EndDate = finalDetailList.get(0).getExam_EndDate();
			tvFirstExam.setText(Exam_Name);
			tvFirstExamSmall.setText(Exam_Description);
			if(Exam_StartDate.equalsIgnoreCase(Exam_EndDate)){
				Utilities.changeDateUI(tvFromDate, tvToDate, tvFrom, tvTo);
				tvFromDate.setText(Exam_StartDate);
				tvToDate.setText(Exam_EndDate);
			}else{
				tvFromDate.setText(": "+Exam_StartDate);
				tvToDate.setText(": "+Exam_EndDate);
			}
		// The adapter was never attached in init, so setAdapter here is what makes the rows
		// appear.
		adapter.notifyDataSetChanged();
		rvExamTimeTable.setAdapter(adapter);
	}
	/**
	 * Fills the header from TestList at position and sets only the from date; a new adapter is
	 * created on each call.
	 */
	public void setDataForTest(){
	
		if (TestList.get(position).getTest_Result()
				.equalsIgnoreCase("0")) {
			result_declared_status = Constant.RESUTL_NOT_DECLARED;
		} else {
			result_declared_status = Constant.RESUTL_DECLARED;
		}
		setResultStatus();
		String Exam_Name = TestList.get(position).getTest_Name(); 
		Log.e("Test name ","--->>>>"+Exam_Name);
		String Exam_Description = TestList.get(position).getTest_Details();
		Log.e("Test Desc ","--->>>>"+Exam_Description);
		String Exam_StartDate = TestList.get(position).getTest_Date();
		Log.e("from date ","--->>>>"+Exam_StartDate);
		tvFirstExam.setText(Exam_Name);
		tvFirstExamSmall.setText(Exam_Description);
		// Test dates are stored as sent and reformatted only here for display, unlike exam dates,
		// which are converted before storing.
		tvFromDate.setText(Utilities.convertDateFormat1(Exam_StartDate));
		adapterTest = new ExamDetailTestListAdapter(context, TestList);
		rvTestTimeTable.setAdapter(adapterTest);
	}
	/**
	 * Mirrors GetExamDetail for tests, except that a result other than "1" or "2" shows nothing.
	 */
	VolleyJsonParser.VolleyCallback vGetTest = new VolleyJsonParser.VolleyCallback() {
		
		@Override
		public void onSuccess(String result) {pDialog.DissmisDialog();
			Log.d("TAG", "Result Test >"+result);
			if (!Utilities.isStringEmpty(result)) {
				Log.e(TAG, "Result Test ---> " + result);
				try {
					JSONObject response = new JSONObject(result);
					JSONArray jsonArray;
					Test obj = new Test();
					if (response.getString(Constant.TAG_RESULT).equals("1")) {
						jsonArray = response.getJSONArray(obj.key_test_details);
						for (int i = 0; i < jsonArray.length(); i++) {
							Test testDetailsList = new Test();
							JSONObject json_data = jsonArray.getJSONObject(i);
							String Test_ID = json_data.getString(obj.key_Test_ID);
							String Test_School_ID = json_data.getString(obj.key_Test_School_ID);
							String Test_Standard_ID = json_data.getString(obj.key_Test_Standard_ID);
							String Test_Class_ID = json_data.getString(obj.key_Test_Class_ID);
							String Test_Subject_ID = json_data.getString(obj.key_Test_Subject_ID);
							String Test_Teacher_ID = json_data.getString(obj.key_Test_Teacher_ID);
							String Test_Name = json_data.getString(obj.key_Test_Name);
							String Test_Details = json_data.getString(obj.key_Test_Details);
							String Test_Syllabus = json_data.getString(obj.key_Test_Syllabus);
							String Test_Type = json_data.getString(obj.key_Test_Type);
							String Test_Marks = json_data.getString(obj.key_Test_Marks);
							String Test_RequiredMark = json_data.getString(obj.key_Test_RequiredMark);
							String Test_Duration = json_data.getString(obj.key_Test_Duration);
							String Test_Date = json_data.getString(obj.key_Test_Date);
							String Test_Status = json_data.getString(obj.key_Test_Status);
							String Test_Create_Date = json_data.getString(obj.key_Test_Create_Date);
							String Test_Modified_Date = json_data.getString(obj.key_Test_Modified_Date);
							String School_Name = json_data.getString(obj.key_School_Name);
							String Subject_Name = json_data.getString(obj.key_Subject_Name);
							String Test_Result = json_data.getString(obj.key_Test_Result);
							boolean sameDate = Utilities.isDateSame(Test_Date, Test_Date);

							testDetailsList.setTest_ID(Test_ID);
							testDetailsList.setTest_School_ID(Test_School_ID);
							testDetailsList.setTest_Standard_ID(Test_Standard_ID);
							testDetailsList.setTest_Class_ID(Test_Class_ID);
							testDetailsList.setTest_Subject_ID(Test_Subject_ID);
							testDetailsList.setTest_Teacher_ID(Test_Teacher_ID);
							testDetailsList.setTest_Name(Test_Name);
							testDetailsList.setTest_Details(Test_Details);
							testDetailsList.setTest_Syllabus(Test_Syllabus);
							testDetailsList.setTest_Type(Test_Type);
							testDetailsList.setTest_Marks(Test_Marks);
							testDetailsList.setTest_RequiredMark(Test_RequiredMark);
							testDetailsList.setTest_Duration(Test_Duration);
							testDetailsList.setTest_Date(Test_Date);
							testDetailsList.setTest_Status(Test_Status);
							testDetailsList.setTest_Create_Date(Test_Create_Date);
							testDetailsList.setTest_Modified_Date(Test_Modified_Date);
							testDetailsList.setSchool_Name(School_Name);
							testDetailsList.setSubject_Name(Subject_Name);
							// Tests have no paper name, so the field is set to an empty string
							// rather than left unset.
							testDetailsList.setSubjectexampaper_Papername("");
							testDetailsList.setTest_Result(Test_Result);
							testDetailsList.setDateSame(sameDate);
							TestList.add(testDetailsList);
						}
						// An empty array makes TestList.get throw in setDataForTest, so the catch
						// below shows the oops alert.
						setDataForTest();
					} else if (response.getString(Constant.TAG_RESULT).equals("2")) {
						Utilities.showAlertDialog(ExamDetailActivity.this, getString(R.string.no_data_found));
					}
				} catch (Exception e) {
					e.printStackTrace();
					Utilities.showAlertDialog(ExamDetailActivity.this, getString(R.string.lbl_oops));
				}
			}else{
			pDialog.DissmisDialog();
			}
		}
		// As in the exam callback, a failure only closes the dialog and logs the error.
		@Override
		public void onFailure(String error) {
			pDialog.DissmisDialog();
			Log.e(TAG, error.toString());
		}
	};
	
}

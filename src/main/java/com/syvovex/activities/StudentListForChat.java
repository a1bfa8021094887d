/*
 * Lists the students of one class so a teacher can pick one and open the parent chat list for that
 * student. onCreate reads the "topposition" extra and calls init(), which creates the views and
 * the connection, request and dialog helpers that onResume needs. Each onResume takes the standard
 * and class IDs from the TeacherContactListFragment entry at topposition and requests one page of
 * students. The callback parses each student and that student's parents into the public static
 * studentList, which StudentListAdapter reads directly. A row tap starts ParentChatList with the
 * row position and topposition.
 */
package com.syvovex.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.syvovex.R;
import com.syvovex.SetionItem.EntryItem1;
import com.syvovex.SetionItem.Item;
import com.syvovex.classes.CheckInternetConnection;
import com.syvovex.classes.CircularImageViewWhite;
import com.syvovex.classes.MaterialProgressDialog;
import com.syvovex.classes.PreferencesHelper;
import com.syvovex.classes.Singleton;
import com.syvovex.fragments.TeacherContactListFragment;
import com.syvovex.model.ParentListsetter;
import com.syvovex.model.StudentListSetter;
import com.syvovex.utility.Constant;
import com.syvovex.utility.Utilities;
import com.syvovex.volley.VolleyJsonParser;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class StudentListForChat extends Activity implements View.OnClickListener {

	public String TAG = StudentListForChat.class.getSimpleName();
	Singleton singleton;

	ImageView ivBack;
	TextView tvTitle;
	ListView listView;
	Context context;
	JSONArray jsonArray;
	PreferencesHelper preferencesHelper;
	CheckInternetConnection ci;
	MaterialProgressDialog pDialog;
	/**
	 * Not changed in this class, so every request sends Start_No 0 and End_No 10.
	 */
	int startIndex = 0;

	/**
	 * Replaced with a new list for each parsed student, so after a full parse it refers to the
	 * parent list of the last student.
	 */
	public static ArrayList<ParentListsetter> parentListsetters;

	/**
	 * Created empty in init(), then cleared and refilled on each successful response; the adapter
	 * reads it by index, so it must hold the rows before setAdapter runs.
	 */
	public static ArrayList<StudentListSetter> studentList;

	private HashMap<String, String> params;
	private VolleyJsonParser volleyParser;
	/**
	 * Index of the chosen entry in TeacherContactListFragment.teacherContactList; it is also
	 * forwarded to ParentChatList on a row tap.
	 */
	int topposition = 0;
	int loopnumber = 0;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_student_list);

		// If the intent has no extras, args is null and the exception is caught, so topposition
		// stays 0; a missing key also gives 0 from getInt.
		try {
			Bundle args = getIntent().getExtras();
			topposition = args.getInt("topposition");

		} catch (Exception e) {
			e.printStackTrace();
		}

		// listView is only assigned inside init(), so the click listener must be set after this
		// call.
		init();

		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
				Intent intent = null;
				intent = new Intent(context, ParentChatList.class);
				intent.putExtra("from", "Teacher");
				intent.putExtra("position", position); // position of student
				intent.putExtra("topposition", topposition);
				startActivity(intent);

			}
		});

	}

	@Override
	protected void onResume() {
		super.onResume();

		loopnumber = 0;
		// The list is fetched again on every resume. With no connection, no request is sent and
		// the rows from an earlier fetch stay on screen.
		if (ci.checkInternet()) {
			GetStudentSenderList();

		}

	}

	public void init() {

		context = this;
		singleton = Singleton.getInstance();

		ivBack = (ImageView) findViewById(R.id.image_back);
		ivBack.setOnClickListener(this);

		tvTitle = (TextView) findViewById(R.id.textview_title);
		tvTitle.setText("STUDENT LIST");

		listView = (ListView) findViewById(R.id.listView1);

		studentList = new ArrayList<StudentListSetter>();
		preferencesHelper = new PreferencesHelper(context);

		ci = new CheckInternetConnection(context);

		volleyParser = new VolleyJsonParser(context);

		pDialog = new MaterialProgressDialog(context);

	}

	private void GetStudentSenderList() {
		// Closes the screen when the shared contact list is not loaded or the index is past its
		// end, instead of failing in get(); for example, with 3 contacts a topposition of 3
		// finishes.
		if (TeacherContactListFragment.teacherContactList == null || topposition >= TeacherContactListFragment.teacherContactList.size()) {
			finish();
			return;
		}
		// Each callback branch dismisses this dialog, because the request below completes
		// asynchronously.
		pDialog.ShowDialog();
		
		// The entry is cast to EntryItem1; any other item type at this index throws
		// ClassCastException.
		EntryItem1 entryItem = (EntryItem1) TeacherContactListFragment.teacherContactList.get(topposition);
		String Standard_ID = entryItem.teacherSenderList.getStandard_ID();
		String Class_ID = entryItem.teacherSenderList.getClass_ID();

		// The school ID comes from the first element of the singleton's list, so that list must
		// not be empty.
		String Teacher_School_ID = singleton.getArrayList_Students().get(0).getTeacherDetails().getTeacher_School_ID();

		params = new HashMap<String, String>();
		params.put("api", "getStudentlist");
		params.put("School_ID", Teacher_School_ID);
		params.put("Standard_ID", Standard_ID);
		params.put("Class_ID", Class_ID);

		// The paging window covers startIndex to startIndex + 10; with startIndex 0 this sends "0"
		// and "10".
		params.put("Start_No", "" + startIndex);
		params.put("End_No", "" + (startIndex + 10));

		volleyParser.makeStringReq(Utilities.getBaseUrlWithCode(this), params, getStudentSenderList);
	}

	/**
	 * Receives the response to the request sent by GetStudentSenderList and turns it into
	 * studentList rows.
	 */
	VolleyJsonParser.VolleyCallback getStudentSenderList = new VolleyJsonParser.VolleyCallback() {

		@Override
		public void onSuccess(String result) {

			pDialog.DissmisDialog();

			if (!Utilities.isStringEmpty(result)) {

				// the response carries passwords, so only its length is logged
				Log.e(TAG, "Result detail---> " + result.length());
				try {
					JSONObject jsonResult = new JSONObject(result);

					// "1" means rows are in "details", "2" means no data, and any other value
					// shows the generic error; a missing result key throws and goes to the catch.
					if (jsonResult.getString(Constant.TAG_RESULT).equals("1")) {

						// Clearing first keeps repeated resumes from appending the same students
						// twice.
						studentList.clear();
						jsonArray = jsonResult.getJSONArray("details");

						// getString throws if any key is absent in a row, which stops the loop;
						// rows already added stay in studentList, but setAdapter is not reached.
						for (int i = 0; i < jsonArray.length(); i++) {

							StudentListSetter setter = new StudentListSetter();

							JSONObject jsonObject = jsonArray.getJSONObject(i);

							String School_Name = jsonObject.getString(setter.key_Standard_Name);
							String Standard_Name = jsonObject.getString(setter.key_Standard_Name);
							String Class_Name = jsonObject.getString(setter.key_Class_Name);
							String Student_ID = jsonObject.getString(setter.key_Student_ID);
							String Student_School_ID = jsonObject.getString(setter.key_Student_School_ID);
							String Student_Parent_ID = jsonObject.getString(setter.key_Student_Parent_ID);
							String Student_Standard_ID = jsonObject.getString(setter.key_Student_Standard_ID);
							String Student_Class_ID = jsonObject.getString(setter.key_Student_Class_ID);
							String Student_Username = jsonObject.getString(setter.key_Student_Username);
							String Student_Password = jsonObject.getString(setter.key_Student_Password);
							String Student_RollNo = jsonObject.getString(setter.key_Student_RollNo);
							String Student_Enrollment = jsonObject.getString(setter.key_Student_Enrollment);
							String Student_FName = jsonObject.getString(setter.key_Student_FName);
							String Student_MName = jsonObject.getString(setter.key_Student_MName);
							String Student_LName = jsonObject.getString(setter.key_Student_LName);
							String Student_District = jsonObject.getString(setter.key_Student_District);
							String Student_Area = jsonObject.getString(setter.key_Student_Area);
							String Student_Address = jsonObject.getString(setter.key_Student_Address);
							String Student_Email = jsonObject.getString(setter.key_Student_Email);
							String Student_Birthdate = jsonObject.getString(setter.key_Student_Birthdate);
							String Student_Image = jsonObject.getString(setter.key_Student_Image);
							String Student_ThumbImage = jsonObject.getString(setter.key_Student_ThumbImage);
							String Student_Emergency_Contact = jsonObject.getString(setter.key_Student_Emergency_Contact);
							String Student_Guardian_Name = jsonObject.getString(setter.key_Student_Guardian_Name);
							String Student_House = jsonObject.getString(setter.key_Student_House);
							String Student_Gender = jsonObject.getString(setter.key_Student_Gender);
							String Student_Status = jsonObject.getString(setter.key_Student_Status);
							String Student_Create_Date = jsonObject.getString(setter.key_Student_Create_Date);
							String Student_Modified_Date = jsonObject.getString(setter.key_Student_Modified_Date);
							String Send_Type = jsonObject.getString(setter.key_Send_Type);

							setter.setClass_Name(Class_Name);
							setter.setSchool_Name(School_Name);
							setter.setStandard_Name(Standard_Name);
							setter.setStudent_Address(Student_Address);
							setter.setStudent_Area(Student_Area);
							setter.setStudent_Birthdate(Student_Birthdate);
							setter.setStudent_Class_ID(Student_Class_ID);
							setter.setStudent_Create_Date(Student_Create_Date);
							setter.setStudent_District(Student_District);
							setter.setStudent_Email(Student_Email);
							setter.setStudent_Emergency_Contact(Student_Emergency_Contact);
							setter.setStudent_Enrollment(Student_Enrollment);
							setter.setStudent_FName(Student_FName);
							setter.setStudent_Gender(Student_Gender);
							setter.setStudent_Guardian_Name(Student_Guardian_Name);
							setter.setStudent_House(Student_House);
							setter.setStudent_ID(Student_ID);
							setter.setStudent_Image(Student_Image);
							setter.setStudent_LName(Student_LName);
							setter.setStudent_MName(Student_MName);
							setter.setStudent_Modified_Date(Student_Modified_Date);
							setter.setStudent_Parent_ID(Student_Parent_ID);
							setter.setStudent_Password(Student_Password);
							setter.setStudent_RollNo(Student_RollNo);
							setter.setStudent_School_ID(Student_School_ID);
							setter.setStudent_Standard_ID(Student_Standard_ID);
							setter.setStudent_Status(Student_Status);
							setter.setStudent_ThumbImage(Student_ThumbImage);
							setter.setStudent_Username(Student_Username);
							setter.setStudent_send_type(Send_Type);

							// "parentdetails" must be a JSON array on every student, or parsing
							// stops here.
							JSONArray jsonArray2 = jsonObject.getJSONArray("parentdetails");

							// A fresh list per student gives each StudentListSetter its own
							// parents rather than one shared list.
							parentListsetters = new ArrayList<ParentListsetter>();
							for (int j = 0; j < jsonArray2.length(); j++) {
								ParentListsetter Psetter = new ParentListsetter();

								JSONObject parentDetailObj = jsonArray2.getJSONObject(j);

								String Parent_ID = parentDetailObj.getString(Psetter.key_Parent_ID);
								String Parent_SchoolID = parentDetailObj.getString(Psetter.key_Parent_SchoolID);
								String Parent_Name = parentDetailObj.getString(Psetter.key_Parent_Name);
								String Parent_District = parentDetailObj.getString(Psetter.key_Parent_District);
								String Parent_Area = parentDetailObj.getString(Psetter.key_Parent_Area);
								String Parent_Address = parentDetailObj.getString(Psetter.key_Parent_Address);
								String Parent_Username = parentDetailObj.getString(Psetter.key_Parent_Username);
								String Parent_Email = parentDetailObj.getString(Psetter.key_Parent_Email);
								String Parent_PhoneNumber = parentDetailObj.getString(Psetter.key_Parent_PhoneNumber);
								String Parent_Status = parentDetailObj.getString(Psetter.key_Parent_Status);
								String Jabber_Id = parentDetailObj.getString(Psetter.key_Jabber_Id);
								String Jabber_Pwd = parentDetailObj.getString(Psetter.key_Jabber_Pwd);
								String Parent_SendType = parentDetailObj.getString(Psetter.key_Send_Type);

								Psetter.setParent_Address(Parent_Address);
								Psetter.setParent_Area(Parent_Area);
								Psetter.setParent_District(Parent_District);
								Psetter.setParent_Email(Parent_Email);
								Psetter.setParent_ID(Parent_ID);
								Psetter.setParent_Name(Parent_Name);
								Psetter.setParent_PhoneNumber(Parent_PhoneNumber);
								Psetter.setParent_SchoolID(Parent_SchoolID);
								Psetter.setParent_Status(Parent_Status);
								Psetter.setParent_Username(Parent_Username);
								Psetter.setSend_Type(Parent_SendType);

								Psetter.setJabber_Id(Jabber_Id);
								Psetter.setJabber_Pwd(Jabber_Pwd);
								// Each parent starts with a count of 0.
								Psetter.setCount(0);

								parentListsetters.add(Psetter);
							}

							setter.setParentListsetter(parentListsetters);
							studentList.add(setter);

						}// End For loop

						Log.d("TAG","student list size "+studentList.size());

						// A new adapter is built on each successful fetch rather than notifying
						// the old one.
						setAdapter();

					} else if (jsonResult.getString(Constant.TAG_RESULT).equals("2")) {
						Utilities.showAlertDialog(context, getString(R.string.no_data_found));
					} else {
						Utilities.showAlertDialog(context, getString(R.string.lbl_oops));
						pDialog.DissmisDialog();
					}
				} catch (Exception e) {
					// A parse error only prints the trace; the dialog is already closed and no
					// alert is shown.
					e.printStackTrace();
				}

			} else {
				pDialog.DissmisDialog();
				Utilities.showAlertDialog(context, getString(R.string.lbl_oops));
				Log.e("In error", "-->>>");
			}
		}

		@Override
		public void onFailure(String result) {
			// A failed request closes the dialog and logs the message without alerting the user.
			pDialog.DissmisDialog();
			Log.e(TAG, result.toString());
		}
	};

	public void setAdapter() {

		StudentListAdapter listAdapter = new StudentListAdapter(StudentListForChat.this);

		listView.setAdapter(listAdapter);
	}

	@Override
	public void onClick(View v) {
		// Only the back image is handled; it closes this screen.
		switch (v.getId()) {
		case R.id.image_back:
			finish();
			break;
		}
	}

	/**
	 * Reads the outer static studentList on each call instead of holding its own copy, so getCount
	 * and getView follow whatever the list holds at that moment.
	 */
	class StudentListAdapter extends BaseAdapter {

		DisplayImageOptions options;
		ImageLoader imageLoader;
		private LayoutInflater inflater;

		public StudentListAdapter(Context activity) {

			inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

			initImageLoader(activity);
		}

		@Override
		public int getCount() {

			return studentList.size();
		}

		@Override
		public Object getItem(int position) {

			// Rows are identified by position only; code that needs the student must index
			// studentList.
			return null;
		}

		@Override
		public long getItemId(int position) {

			return position;
		}

		@Override
		public View getView(int position, View view, ViewGroup parent) {
			// A new row is inflated for every position, so the recycled view passed in is not
			// reused.
			view = inflater.inflate(R.layout.student_list_item, null);

			TextView tvUnreadCount;
			LinearLayout linearUnread;

			tvUnreadCount = (TextView) view.findViewById(R.id.tvUnreadCount);
			linearUnread = (LinearLayout) view.findViewById(R.id.linear_unread);

			// First and last names are joined with one space; the middle name is not shown.
			String StudentName = studentList.get(position).getStudent_FName() + " " + studentList.get(position).getStudent_LName();
			String StudentClass = studentList.get(position).getStandard_Name();
			String StudentSection = studentList.get(position).getClass_Name();
			String image_url = studentList.get(position).getStudent_Image();

			TextView tvStudentname = (TextView) view.findViewById(R.id.tvStudentName);
			TextView tvStudentclass = (TextView) view.findViewById(R.id.tvStandardAndClass);
			CircularImageViewWhite ivStudentProfile = (CircularImageViewWhite) view.findViewById(R.id.imageView_studentprofile);

			View ivLastLine = view.findViewById(R.id.ivLastLine);
			// The divider colour comes from Utilities.getLineColor based on the row position.
			ivLastLine.setBackgroundColor(Utilities.getLineColor(position,context));

			tvStudentname.setText(StudentName);
			// Shown as standard name, then " / ", then section name.
			tvStudentclass.setText(StudentClass + " / " + StudentSection);

			// ***** IMAGE LOAD *****//
			imageLoader.displayImage(image_url, ivStudentProfile, options);
			return view;
		}

		protected void prepareSections(int sectionsNumber) {
		}

		protected void onSectionAdded(Item section, int sectionPosition) {
		}

		@Override
		public int getViewTypeCount() {

			return 1;
		}

		@Override
		public int getItemViewType(int position) {

			return position;
		}

		/**
		 * Fetches the shared ImageLoader instance and initialises it with this configuration. The
		 * thread priority is Thread.NORM_PRIORITY - 2, which is 3, below normal work. Only one
		 * size of each image is cached in memory, and disk cache files are named by an MD5 hash of
		 * the URI.
		 */
		public void initImageLoader(Context context) {

			imageLoader = ImageLoader.getInstance();

			// Create global configuration and initialize ImageLoader with this
			// configuration

			ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(context).threadPriority(Thread.NORM_PRIORITY - 2)
					.denyCacheImageMultipleSizesInMemory().discCacheFileNameGenerator(new Md5FileNameGenerator()).build();

			ImageLoader.getInstance().init(config);

			// Display options for the list images
			options = new DisplayImageOptions.Builder().showImageOnLoading(null)

			.showImageForEmptyUri(null)

			.showImageOnFail(null)

			.cacheInMemory(true)

			.cacheOnDisk(true)

			.considerExifParams(true)

			.build();
		}
	}

}

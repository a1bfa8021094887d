/*
 * Shows a teacher the students of one class, fetched from the server, as a tappable list. The
 * class is picked by the "topposition" index, which comes from the launching intent and points
 * into TeacherAgendaContactListFragment.teacherContactList. Each time the screen resumes it runs
 * the flow again: it requests a page of students, parses them with their nested parent records
 * into the static studentList, and binds a new adapter that reads that list directly. Tapping a
 * row opens ParentAgendaList with the row position and topposition, so the next screen relies on
 * the static lists filled here.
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
import com.syvovex.fragments.TeacherAgendaContactListFragment;
import com.syvovex.model.ParentListsetter;
import com.syvovex.model.StudentListSetter;
import com.syvovex.model.Students;
import com.syvovex.utility.Constant;
import com.syvovex.utility.Utilities;
import com.syvovex.volley.VolleyJsonParser;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class StudentListForAgenda extends Activity implements View.OnClickListener{
	/**
	 * Static, so the parsed students outlive this activity instance. A successful response clears
	 * and refills it. Adapter row positions match indexes in this list one to one, because there
	 * are no header rows.
	 */
	public static ArrayList<StudentListSetter> studentList;
	private VolleyJsonParser volleyParser;
	public String TAG = StudentListForAgenda.class.getSimpleName();
	PreferencesHelper preferencesHelper;
	CheckInternetConnection ci;
	MaterialProgressDialog pDialog;
	/**
	 * Paging offset for the request. It is only set at its declaration, so every request asks for
	 * Start_No "0" and End_No "10".
	 */
	int startIndex = 0;
	/**
	 * Index of the selected class entry in the teacher contact list. It keeps 0 when the intent
	 * carries no such extra.
	 */
	int topposition = 0;
	private HashMap<String, String> params;
	Context context;
	TextView tvTitle;
	ImageView ivBack;
	ListView listView;
	JSONArray jsonArray;
	/**
	 * Static parent list. It is replaced for every parsed student, so after parsing it refers to
	 * the last student's parents.
	 */
	public static ArrayList<ParentListsetter> parentListsetters;
	Singleton singleton;
	int loopnumber=0;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_student_list);
		try {
			// getExtras() returns null when the intent has no extras. The resulting exception is
			// caught and topposition stays 0.
			topposition=getIntent().getExtras().getInt("topposition");
		} catch (Exception e) {
			e.printStackTrace();
		}
		// init() must run first, because it assigns listView, which the listener call below needs.
		init();
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// position is the index of the tapped student in studentList. topposition is
				// passed along so the next screen can find the same class entry.
				Intent i = new Intent(context, ParentAgendaList.class);
				i.putExtra("from", "Teacher");
				i.putExtra("position", position);
				i.putExtra("topposition", topposition);
				startActivity(i);
			}
		});
	
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// onResume runs on first display and on every return, for example back from
		// ParentAgendaList, so the list is reloaded each time.
		loopnumber=0;
		// With no connection no request is made, and the list keeps whatever it showed before
		// (empty on first open).
		if (ci.checkInternet()) {
			GetStudentSenderList();
		} 
	}
	
	public void init() {
		context = this;
		singleton=Singleton.getInstance();
		ivBack = (ImageView) findViewById(R.id.image_back);
		ivBack.setOnClickListener(this);
		tvTitle = (TextView) findViewById(R.id.textview_title);
		tvTitle.setText("STUDENT LIST");
		listView = (ListView) findViewById(R.id.listView1);
		// Replaces the static list reference on each onCreate, so data from an earlier instance is
		// not shown.
		studentList = new ArrayList<StudentListSetter>();
		preferencesHelper = new PreferencesHelper(context);
		ci = new CheckInternetConnection(context);
		volleyParser = new VolleyJsonParser(context);
		pDialog = new MaterialProgressDialog(this);

	}
	
	private void GetStudentSenderList() {
		// Closes the screen when the shared contact list is missing or the index is past its end,
		// e.g. a list of size 3 with topposition 3.
		if (TeacherAgendaContactListFragment.teacherContactList == null || topposition >= TeacherAgendaContactListFragment.teacherContactList.size()) {
			finish();
			return;
		}
		// The dialog is dismissed in both onSuccess and onFailure.
		pDialog.ShowDialog();
		// The cast requires the entry at topposition to be an EntryItem1. Any other Item subtype
		// throws ClassCastException here.
		EntryItem1 item = (EntryItem1) TeacherAgendaContactListFragment.teacherContactList.get(topposition);
		String standard_ID = item.teacherSenderList.getStandard_ID();
		String class_ID = item.teacherSenderList.getClass_ID();
		// The school ID comes from the teacher details of the first student record in the
		// Singleton. That list must therefore be non-empty, or get(0) throws.
		String PSchool_ID=singleton.getArrayList_Students().get(0).getTeacherDetails().getTeacher_School_ID();
		params = new HashMap<String, String>();
		params.put("api", "getStudentlist");
		params.put("School_ID", PSchool_ID);
		params.put("Standard_ID", standard_ID);
		params.put("Class_ID", class_ID);
		// With startIndex 0 this sends Start_No "0" and End_No "10".
		params.put("Start_No", startIndex+"");
		params.put("End_No",(startIndex+10)+"");
		// The request is asynchronous. The response arrives in the getStudentSenderList callback
		// on this activity.
		volleyParser.makeStringReq(Utilities.getBaseUrlWithCode(this), params, getStudentSenderList);
	}
	
	/**
	 * Handles the student list response. It parses the JSON into studentList and then binds the
	 * adapter.
	 */
	VolleyJsonParser.VolleyCallback getStudentSenderList = new VolleyJsonParser.VolleyCallback() {
	
		@Override
		public void onSuccess(String result) {
			pDialog.DissmisDialog();
			if (!Utilities.isStringEmpty(result)) {
				try {
					JSONObject jObj = new JSONObject(result);
					// The result code chooses the branch: "1" parses the data, "2" shows a no-data
					// alert, and anything else shows a generic error alert.
					if (jObj.getString(Constant.TAG_RESULT).equals("1")) {
						// Clearing first keeps a reload on resume from appending duplicates to the
						// previous page.
						studentList.clear();
						jsonArray=jObj.getJSONArray("details");
							for (int i = 0; i < jsonArray.length(); i++) {
							// Every field is read with getString using the key constants from the
							// setter. A missing key throws JSONException, which stops parsing and
							// leaves the list partly filled with no adapter set.
							StudentListSetter notice=new StudentListSetter();
							JSONObject object=jsonArray.getJSONObject(i);
							String strSchool_Name=object.getString(notice.key_Standard_Name);
							String strStandard_Name=object.getString(notice.key_Standard_Name);
							String strClass_Name=object.getString(notice.key_Class_Name);
							String strStudent_ID=object.getString(notice.key_Student_ID);
							String strStudent_School_ID=object.getString(notice.key_Student_School_ID);
							String strStudent_Parent_ID=object.getString(notice.key_Student_Parent_ID);
							String strStudent_Standard_ID=object.getString(notice.key_Student_Standard_ID);
							String strStudent_Class_ID=object.getString(notice.key_Student_Class_ID);
							String strStudent_Username=object.getString(notice.key_Student_Username);
							String strStudent_Password=object.getString(notice.key_Student_Password);
							String strStudent_RollNo=object.getString(notice.key_Student_RollNo);
							String strStudent_Enrollment=object.getString(notice.key_Student_Enrollment);
							String strStudent_FName=object.getString(notice.key_Student_FName);
							String strStudent_MName=object.getString(notice.key_Student_MName);
							String strStudent_LName=object.getString(notice.key_Student_LName);
							String strStudent_District=object.getString(notice.key_Student_District);
							String strStudent_Area=object.getString(notice.key_Student_Area);
							String strStudent_Address=object.getString(notice.key_Student_Address);
							String strStudent_Email=object.getString(notice.key_Student_Email);
							String strStudent_Birthdate=object.getString(notice.key_Student_Birthdate);
							String strStudent_Image=object.getString(notice.key_Student_Image);
							String strStudent_ThumbImage=object.getString(notice.key_Student_ThumbImage);
							String strStudent_Emergency_Contact=object.getString(notice.key_Student_Emergency_Contact);
							String strStudent_Guardian_Name=object.getString(notice.key_Student_Guardian_Name);
							String strStudent_House=object.getString(notice.key_Student_House);
							String strStudent_Gender=object.getString(notice.key_Student_Gender);
							String strStudent_Status=object.getString(notice.key_Student_Status);
							String strStudent_Create_Date=object.getString(notice.key_Student_Create_Date);
							String strStudent_Modified_Date=object.getString(notice.key_Student_Modified_Date);
							String strSend_Type=object.getString(notice.key_Send_Type);
							notice.setClass_Name(strClass_Name);
							notice.setSchool_Name(strSchool_Name);
							notice.setStandard_Name(strStandard_Name);
							notice.setStudent_Address(strStudent_Address);
							notice.setStudent_Area(strStudent_Area);
							notice.setStudent_Birthdate(strStudent_Birthdate);
							notice.setStudent_Class_ID(strStudent_Class_ID);
							notice.setStudent_Create_Date(strStudent_Create_Date);
							notice.setStudent_District(strStudent_District);
							notice.setStudent_Email(strStudent_Email);
							notice.setStudent_Emergency_Contact(strStudent_Emergency_Contact);
							notice.setStudent_Enrollment(strStudent_Enrollment);
							notice.setStudent_FName(strStudent_FName);
							notice.setStudent_Gender(strStudent_Gender);
							notice.setStudent_Guardian_Name(strStudent_Guardian_Name);
							notice.setStudent_House(strStudent_House);
							notice.setStudent_ID(strStudent_ID);
							notice.setStudent_Image(strStudent_Image);
							notice.setStudent_LName(strStudent_LName);
							notice.setStudent_MName(strStudent_MName);
							notice.setStudent_Modified_Date(strStudent_Modified_Date);
							notice.setStudent_Parent_ID(strStudent_Parent_ID);
							notice.setStudent_Password(strStudent_Password);
							notice.setStudent_RollNo(strStudent_RollNo);
							notice.setStudent_School_ID(strStudent_School_ID);
							notice.setStudent_Standard_ID(strStudent_Standard_ID);
							notice.setStudent_Status(strStudent_Status);
							notice.setStudent_ThumbImage(strStudent_ThumbImage);
							notice.setStudent_Username(strStudent_Username);
							notice.setStudent_send_type(strSend_Type);
							// This local array hides the field of the same name inside the loop.
							// It holds the parents of the current student.
							JSONArray jsonArray = object.getJSONArray("parentdetails");
							parentListsetters = new ArrayList<ParentListsetter>();
							for (int j = 0; j < jsonArray.length(); j++) {
								ParentListsetter listsetter = new ParentListsetter();
								JSONObject object2 = jsonArray.getJSONObject(j);
								String parId = object2.getString(listsetter.key_Parent_ID);
								String pSchoolID = object2.getString(listsetter.key_Parent_SchoolID);
								String pName = object2.getString(listsetter.key_Parent_Name);
								String pDistrict = object2.getString(listsetter.key_Parent_District);
								String pArea = object2.getString(listsetter.key_Parent_Area);
								String pAddress = object2.getString(listsetter.key_Parent_Address);
								String pUsername = object2.getString(listsetter.key_Parent_Username);
								String pEmail = object2.getString(listsetter.key_Parent_Email);
								String pPhone = object2.getString(listsetter.key_Parent_PhoneNumber);
								String pStatus = object2.getString(listsetter.key_Parent_Status);
								String p_Send_Type = object2.getString(listsetter.key_Send_Type);
								listsetter.setParent_Address(pAddress);
								listsetter.setParent_Area(pArea);
								listsetter.setParent_District(pDistrict);
								listsetter.setParent_Email(pEmail);
								listsetter.setParent_ID(parId);
								listsetter.setParent_Name(pName);
								listsetter.setParent_PhoneNumber(pPhone);
								listsetter.setParent_SchoolID(pSchoolID);
								listsetter.setParent_Status(pStatus);
								listsetter.setParent_Username(pUsername);
								listsetter.setSend_Type(p_Send_Type);
								// Each parent starts with a count of 0.
								listsetter.setCount(0);
								parentListsetters.add(listsetter);
							}

							notice.setParentListsetter(parentListsetters);
							studentList.add(notice);
							}
						Log.d("TAG", "student list size "+studentList.size());
						// Binding happens only after the whole array is parsed, so the list never
						// shows a half-filled page.
						setAdapter();
					}else if(jObj.getString(Constant.TAG_RESULT).equals("2")){
						Utilities.showAlertDialog(context, getString(R.string.no_data_found));
					}else{
						Utilities.showAlertDialog(context,getString(R.string.lbl_oops));
						pDialog.DissmisDialog();
					}
				} catch (Exception e) {
					e.printStackTrace();
				}

			} else {
				pDialog.DissmisDialog();
				Utilities.showAlertDialog(context, getString(R.string.lbl_oops));
				Log.e("In error", "-->>>");
			}
		}
	
		@Override
		public void onFailure(String message) {
			// On network failure the message is only logged and no alert is shown.
			pDialog .DissmisDialog();
			Log.e(TAG, message.toString());
			
		}
	};

	/**
	 * Creates a new adapter on each load instead of notifying an existing one. Each new adapter
	 * also runs the image loader setup again.
	 */
	public void setAdapter(){
		StudentListAdapter adapter=new StudentListAdapter(context);
		listView.setAdapter(adapter);
	}
	/**
	 * Reads the outer static studentList directly, so changes to that list show up on the next
	 * redraw.
	 */
	class StudentListAdapter extends BaseAdapter{
		private LayoutInflater inflater;
		ImageLoader imageLoader;
		DisplayImageOptions options;
		public StudentListAdapter(Context context) {
			inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			initImageLoader(context);
		}
		@Override
		public int getCount() {
			return studentList.size();
		}
		
		@Override
		public Object getItem(int position) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}
		
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// A new row is inflated for every call and convertView is ignored, so no view state
			// carries over between rows.
			View view = inflater.inflate(R.layout.student_list_item, null);
			TextView tvunread = (TextView) view.findViewById(R.id.tvUnreadCount);
			LinearLayout unread_Layout=(LinearLayout)view.findViewById(R.id.linear_unread);
			// Joins the first and last names with one space, e.g. "Anna" and "Lee" give "Anna
			// Lee". The middle name is not shown.
			String strstudentName =studentList.get(position).getStudent_FName()+" "+studentList.get(position).getStudent_LName();
			String strstandardName =studentList.get(position).getStandard_Name();
			String strSectionName =studentList.get(position).getClass_Name();
			String strImage =studentList.get(position).getStudent_Image();
			TextView tvstudentName = (TextView) view.findViewById(R.id.tvStudentName);
			TextView tvstandardName = (TextView) view.findViewById(R.id.tvStandardAndClass);
			CircularImageViewWhite ivstudent_Image=(CircularImageViewWhite)view.findViewById(R.id.imageView_studentprofile);
			View line=view.findViewById(R.id.ivLastLine);
			// The colour of the divider line is picked from the row position.
			int color=Utilities.getLineColor(position, context);
			line.setBackgroundColor(color);	
			tvstudentName.setText(strstudentName);
			// Shows "standard / section", e.g. "5 / A".
			tvstandardName.setText(strstandardName+ " / " +strSectionName);
			// Loads the student image asynchronously into the circular view using the options
			// built in initImageLoader.
			imageLoader.displayImage(strImage, ivstudent_Image, options);
			return view;
		}
		public void initImageLoader(Context context) {


			// Configures the shared ImageLoader singleton. Disk cache file names are MD5 hashes of
			// the image URI, and only one size of each image is kept in memory.
			imageLoader = ImageLoader.getInstance();
			ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(context)
					.threadPriority(3)
					.denyCacheImageMultipleSizesInMemory()
					.discCacheFileNameGenerator(new Md5FileNameGenerator())
					.build();
			// Initialize ImageLoader with configuration.
			ImageLoader.getInstance().init(config);

			// Null placeholders leave the view empty while loading, for an empty URI and on
			// failure. Images are cached in memory and on disk, and EXIF orientation is applied.
			options = new DisplayImageOptions.Builder()
			.showImageOnLoading(null)
			.showImageForEmptyUri(null)
			.showImageOnFail(null)
			.cacheInMemory(true)
			.cacheOnDisk(true)
			.considerExifParams(true)
			.build();
		}

		protected void prepareSections(int sectionsNumber) {
			
		}

		protected void onSectionAdded(Item section, int sectionPosition) {
			
		}

		@Override
		public int getViewTypeCount() {
			// All rows use the single student_list_item layout.
			return 1;
		}

		@Override
		public int getItemViewType(int position) {
			return position;
		}
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// The back image closes this screen and returns to the one that launched it.
		case R.id.image_back:
			finish();
			break;

		default:
			break;
		}
	}
}

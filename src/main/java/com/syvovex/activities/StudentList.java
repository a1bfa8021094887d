/*
 * Fetches the students of one class from the server and lists them with name, standard and class,
 * and a round photo. The caller passes a "position" extra that indexes the contact list of the
 * employee, principal or teacher screen, chosen by the login type saved in preferences. Standard
 * and class IDs come from that entry, and the school ID comes from the first record in the
 * Singleton. Tapping a row stores its index in the matching message-tabs fragment and opens
 * ParentList. A row whose student ID is "alls" instead opens a popup. There the user picks Student
 * and/or Father recipients, which are written to static flags before this screen and the contact
 * list screen close.
 */
package com.syvovex.activities;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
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
import com.syvovex.fragments.EmployeeMessageTabsFragment;
import com.syvovex.fragments.PrincipalMessageTabsFragment;
import com.syvovex.fragments.TeacherMessageTabsFragment;
import com.syvovex.model.ParentListsetter;
import com.syvovex.model.StudentListSetter;
import com.syvovex.utility.Constant;
import com.syvovex.utility.Utilities;
import com.syvovex.volley.VolleyJsonParser;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class StudentList extends Activity implements View.OnClickListener
{
	/**
	 * Tag for this class's log lines; the success callback also logs under the literal "TAG".
	 */
	public String TAG = StudentList.class.getSimpleName();
	ListView listView;
	/**
	 * Public and static so it can be read outside this activity. init replaces it with a new list,
	 * and the success callback clears and refills it, so its indexes match the list rows and the
	 * "position" passed to ParentList.
	 */
	public static ArrayList<StudentListSetter> studentList;	
	TextView tv_title;
	ImageView iv_back;
	Context context;
	Singleton singleton;	
	/**
	 * Never changed here, so every request asks for Start_No 0 and End_No 10.
	 */
	int startIndex = 0;
	JSONArray jsonArray;
	private VolleyJsonParser volleyParser;
	private HashMap<String , String> params;
	PreferencesHelper preferencesHelper;
	CheckInternetConnection ci;
	MaterialProgressDialog pDialog;
	/**
	 * Index into the login type's contact list, read from the intent in init; 0 when the extra is
	 * absent.
	 */
	int position;
	/**
	 * Rebuilt on each popup submit; holds "Student", "Father", both in that order, or nothing when
	 * both boxes are unchecked.
	 */
	public static ArrayList<String>allstudent;
	Dialog dialog;
	
	CheckBox cbStudent,cbFather;
	ImageView ivSubmit;
	/**
	 * Points at the live instance; set in onCreate and cleared in onDestroy.
	 */
	static StudentList activity;
	
	@Override
	public void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);		
		setContentView(R.layout.activity_student_list);
		// init must run first: it reads position and creates ci, preferencesHelper, pDialog and
		// volleyParser, which the request below uses.
		init();
		activity = StudentList.this;
		// With no connection no request is sent, and the list stays empty with no message.
		if(ci.checkInternet())
		{
			GetStudentSenderList();
		}
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View itemView, int itemPosition,
					long id) 
			{
				// this will check for select all students
				if(studentList.get(itemPosition).getStudent_ID().equalsIgnoreCase("alls"))
				{
					dialog.show();
				}
				else if(preferencesHelper.getLoginType().equalsIgnoreCase(Constant.TAG_LOGIN_TYPE_EMPLOYEE))
				{
					// Each branch stores the tapped index in the fragment that matches the login
					// type and also passes it as the "position" extra. Any type other than
					// employee or principal is treated as teacher.
					EmployeeMessageTabsFragment.StudentContactglobalPosition = itemPosition;
					Intent i = new Intent(context, ParentList.class);
					i.putExtra("position", itemPosition);
					startActivity(i);
				}
				
				else if(preferencesHelper.getLoginType().equalsIgnoreCase(Constant.TAG_LOGIN_TYPE_PRINCIPAL))
				{
					PrincipalMessageTabsFragment.StudentContactglobalPosition = itemPosition;
					Intent i = new Intent(context, ParentList.class);
					i.putExtra("position", itemPosition);
					startActivity(i);
				}
				else
				{
					TeacherMessageTabsFragment.StudentContactglobalPosition = itemPosition;
					Intent i = new Intent(context, ParentList.class);
					i.putExtra("position", itemPosition);
					startActivity(i);
				}
			}
		});
		DisplayMetrics dm = getResources().getDisplayMetrics();
		int width = dm.widthPixels;
		int height = dm.heightPixels;
		// The popup is sized as a share of the screen: a 1080x1920 display gives 1080*6/9 = 720 by
		// 1920*4/10 = 768 pixels.
		dialog =  new Dialog(context);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.popup_message_choice);
		dialog.getWindow().setLayout(width*6/9, height*4/10);
		cbFather = (CheckBox) dialog.findViewById(R.id.cbFather);
		cbStudent = (CheckBox) dialog.findViewById(R.id.cbStudent);
		ivSubmit = (ImageView) dialog.findViewById(R.id.ivSubmit);
		// Father starts checked, so submitting untouched selects fathers only.
		cbFather.setChecked(true);
		ivSubmit.setOnClickListener(new View.OnClickListener()
		{
			
			@Override
			public void onClick(View v) {
				dialog.dismiss();
				// A new list is made on each submit, so choices from an earlier submit do not
				// carry over.
				allstudent = new ArrayList<String>();
				if(cbStudent.isChecked())
				{
					allstudent.add("Student");
				}
				if(cbFather.isChecked())
				{
					allstudent.add("Father");
				}
				if(preferencesHelper.getLoginType().equalsIgnoreCase(Constant.TAG_LOGIN_TYPE_EMPLOYEE))
				{
					// Closes the contact list screen if it is still open; this screen then closes
					// at the end of onClick.
					if (EmployeeContactList.EmployeeContactList_2 != null) EmployeeContactList.EmployeeContactList_2.finish();
					EmployeeMessageTabsFragment.isallstudentSelected = true;
					EmployeeMessageTabsFragment.isstudentselected = cbStudent.isChecked();
					EmployeeMessageTabsFragment.isfatherselectd = cbFather.isChecked();
					// The all-classes flag is cleared so that only the all-students choice stays
					// set in this fragment.
					EmployeeMessageTabsFragment.isallclassSelected =false;
					
				}
				else if(preferencesHelper.getLoginType().equalsIgnoreCase(Constant.TAG_LOGIN_TYPE_PRINCIPAL))
				{
					if (PrincipalContactList.PrincipalContactList_2 != null) PrincipalContactList.PrincipalContactList_2.finish();
					PrincipalMessageTabsFragment.isallstudentSelected = true;
					PrincipalMessageTabsFragment.isstudentselected = cbStudent.isChecked();
					PrincipalMessageTabsFragment.isfatherselectd = cbFather.isChecked();
					PrincipalMessageTabsFragment.isallclassSelected = false;
				}
				else
				{
					if (TeacherContactList.TeacherContactList_2 != null) TeacherContactList.TeacherContactList_2.finish();
					TeacherMessageTabsFragment.isallstudentSelected = true;
					TeacherMessageTabsFragment.isstudentselected = cbStudent.isChecked();
					TeacherMessageTabsFragment.isfatherselectd = cbFather.isChecked();
					TeacherMessageTabsFragment.isallclassSelected = false;
				}
				finish();
				
			}
		});
		
	}

	/**
	 * Returns null before onCreate has run and after the instance it holds is destroyed.
	 */
	public static StudentList getInstance(){
        return  activity;
    }

	@Override
	protected void onDestroy() {
		// Cleared only when the field still points at this instance, so destroying an older
		// instance does not wipe a newer one's reference.
		if (activity == this) {
			activity = null;
		}
		super.onDestroy();
	}
	
	public void init()
	{
		try
		{
			// getIntExtra returns the default 0 when the extra is missing.
			position = getIntent().getIntExtra("position", 0);
		} catch (Exception e) {
			e.printStackTrace();
		}
		context = this;
		singleton = Singleton.getInstance();
		// Each time this screen opens, ParentList's static list is replaced with an empty one.
		ParentList.parentList = new ArrayList<String>();
		ParentList.parentList.clear();
		iv_back = (ImageView) findViewById(R.id.image_back);
		iv_back.setOnClickListener(this);
		tv_title = (TextView) findViewById(R.id.textview_title);
		tv_title.setText("STUDENT LIST");
		listView = (ListView) findViewById(R.id.listView1);
		studentList = new ArrayList<StudentListSetter>();
		preferencesHelper = new PreferencesHelper(context);
		ci = new CheckInternetConnection(context);
		volleyParser = new VolleyJsonParser(context);
		pDialog = new MaterialProgressDialog(context);
		DisplayMetrics dm = getResources().getDisplayMetrics();
		int width = dm.widthPixels;
		int height = dm.heightPixels;
	}

	/**
	 * Shows the progress dialog, builds the request parameters from the entry at position and
	 * sends them asynchronously. Both callbacks dismiss the dialog.
	 */
	private void GetStudentSenderList() 
	{
		pDialog.ShowDialog();
		String Standard_ID = null,Class_ID=null,schooId;
		String loginType = preferencesHelper.getLoginType();
		// In each branch the entry at position must be an EntryItem1, or the cast throws; an index
		// past the list's end throws too.
		if (loginType.equalsIgnoreCase(Constant.TAG_LOGIN_TYPE_EMPLOYEE)) {
			EntryItem1 entryItem = (EntryItem1) EmployeeContactList
					.teacherContactList.get(position);
			Standard_ID = entryItem.teacherSenderList.getStandard_ID();
			Class_ID = entryItem.teacherSenderList.getClass_ID();
			// The school ID comes from the first element of the Singleton's list. Employee and
			// principal logins read the employee detail, and teacher logins read the teacher
			// detail.
			schooId = singleton.getArrayList_Students().get(0)
					.getEmployeeDetail().getEmployee_School_ID();
		} else if (loginType.equalsIgnoreCase(Constant.TAG_LOGIN_TYPE_PRINCIPAL)) {
			EntryItem1 entryItem = (EntryItem1) PrincipalContactList
					.teacherContactList.get(position);
			Standard_ID = entryItem.teacherSenderList.getStandard_ID();
			Class_ID = entryItem.teacherSenderList.getClass_ID();
			schooId = singleton.getArrayList_Students().get(0)
					.getEmployeeDetail().getEmployee_School_ID();
		} else {
			EntryItem1 entryItem = (EntryItem1) TeacherContactList.teacherContactList
					.get(position);
			Standard_ID = entryItem.teacherSenderList.getStandard_ID();
			Class_ID = entryItem.teacherSenderList.getClass_ID();
			schooId = singleton.getArrayList_Students().get(0)
					.getTeacherDetails().getTeacher_School_ID();
		}

		params = new HashMap<String, String>();
		params.put("api", "getStudentlist_msg");
		params.put("School_ID", schooId);
		params.put("Standard_ID", Standard_ID);
		params.put("Class_ID", Class_ID);
		// Paging values go as strings: with startIndex 0 they are "0" and "10".
		params.put("Start_No", startIndex + "");
		params.put("End_No", (startIndex + 10) + "");
		
		// User_Type is sent only for employee and principal logins, with the value the Singleton
		// holds.
		if (preferencesHelper.getLoginType().equalsIgnoreCase(Constant.TAG_LOGIN_TYPE_EMPLOYEE) || preferencesHelper.getLoginType().equalsIgnoreCase(Constant.TAG_LOGIN_TYPE_PRINCIPAL)) 
		{
			params.put("User_Type", singleton.getLoginType());
		}
		// Returns at once; the response arrives later in getStudentSenderList.
		volleyParser.makeStringReq(Utilities.getBaseUrlWithCode(this), params, getStudentSenderList);		
		
	}
	
	/**
	 * Parses the student list response into studentList, with each student's parents attached, and
	 * then binds the list view.
	 */
	VolleyJsonParser.VolleyCallback getStudentSenderList = new VolleyJsonParser.VolleyCallback()
    {
		@Override
		public void onSuccess(String result) 
		{
			// Dismissed first, so the dialog closes whatever the response holds.
			pDialog.DissmisDialog();
			if(!Utilities.isStringEmpty(result))
			{
				// the response carries credentials, so only its size is logged
				Log.e(TAG, "Result detail---> length " + result.length());
				try 
				{
					JSONObject obj = new JSONObject(result);
					// Result "1" means data, "2" means nothing found, and any other value shows
					// the generic error alert.
					if(obj.getString(Constant.TAG_RESULT).equals("1"))
					{
						// Cleared before filling so that a repeated response does not duplicate
						// rows.
						studentList.clear();
						if(obj.has("details"))
						{
							jsonArray = obj.getJSONArray("details");
							// getString and getJSONArray throw when a key is missing. The catch
							// below then abandons the parse, leaving studentList partly filled
							// with no adapter set and no alert shown.
							for (int i = 0; i < jsonArray.length(); i++) 
							{
								StudentListSetter stSetter = new StudentListSetter();
								JSONObject jObj = jsonArray.getJSONObject(i);
								
								String School_Name = jObj.getString(stSetter.key_School_Name);
								String Standard_Name = jObj.getString(stSetter.key_Standard_Name);
								String Class_Name = jObj.getString(stSetter.key_Class_Name);
								String Student_ID = jObj.getString(stSetter.key_Student_ID);
								String Student_School_ID = jObj.getString(stSetter.key_Student_School_ID);
								String Student_Parent_ID = jObj.getString(stSetter.key_Student_Parent_ID);
								String Student_Standard_ID = jObj.getString(stSetter.key_Student_Standard_ID);
								String Student_Class_ID = jObj.getString(stSetter.key_Student_Class_ID);
								String Student_Username = jObj.getString(stSetter.key_Student_Username);
								String Student_Password = jObj.getString(stSetter.key_Student_Password);
								String Student_RollNo = jObj.getString(stSetter.key_Student_RollNo);
								String Student_Enrollment = jObj.getString(stSetter.key_Student_Enrollment);
								String Student_FName = jObj.getString(stSetter.key_Student_FName);
								String Student_MName = jObj.getString(stSetter.key_Student_MName);
								String Student_LName = jObj.getString(stSetter.key_Student_LName);
								String Student_District = jObj.getString(stSetter.key_Student_District);
								String Student_Area = jObj.getString(stSetter.key_Student_Area);
								String Student_Address = jObj.getString(stSetter.key_Student_Address);
								String Student_Email = jObj.getString(stSetter.key_Student_Email);
								String Student_Birthdate = jObj.getString(stSetter.key_Student_Birthdate);
								String Student_Image = jObj.getString(stSetter.key_Student_Image);
								String Student_ThumbImage = jObj.getString(stSetter.key_Student_ThumbImage);
								String Student_Emergency_Contact = jObj.getString(stSetter.key_Student_Emergency_Contact);
								String Student_Guardian_Name = jObj.getString(stSetter.key_Student_Guardian_Name);
								String Student_House = jObj.getString(stSetter.key_Student_House);
								String Student_Gender = jObj.getString(stSetter.key_Student_Gender);
								String Student_Status = jObj.getString(stSetter.key_Student_Status);
								String Student_Create_Date = jObj.getString(stSetter.key_Student_Create_Date);
								String Student_Modified_Date = jObj.getString(stSetter.key_Student_Modified_Date);
								String student_send_type = jObj.getString(stSetter.key_Send_Type);
								String student_name = jObj.getString(stSetter.key_name);
								
								stSetter.setClass_Name(Class_Name);
								stSetter.setSchool_Name(School_Name);
								stSetter.setStandard_Name(Standard_Name);
								stSetter.setStudent_Address(Student_Address);
								stSetter.setStudent_Area(Student_Area);
								stSetter.setStudent_Birthdate(Student_Birthdate);
								stSetter.setStudent_Class_ID(Student_Class_ID);
								stSetter.setStudent_Create_Date(Student_Create_Date);
								stSetter.setStudent_District(Student_District);
								stSetter.setStudent_Email(Student_Email);
								stSetter.setStudent_Emergency_Contact(Student_Emergency_Contact);
								stSetter.setStudent_Enrollment(Student_Enrollment);
								stSetter.setStudent_FName(Student_FName);
								stSetter.setStudent_Gender(Student_Gender);
								stSetter.setStudent_Guardian_Name(Student_Guardian_Name);
								stSetter.setStudent_House(Student_House);
								stSetter.setStudent_ID(Student_ID);
								stSetter.setStudent_Image(Student_Image);
								stSetter.setStudent_LName(Student_LName);
								stSetter.setStudent_MName(Student_MName);
								stSetter.setStudent_Modified_Date(Student_Modified_Date);
								stSetter.setStudent_Parent_ID(Student_Parent_ID);
								stSetter.setStudent_Password(Student_Password);
								stSetter.setStudent_RollNo(Student_RollNo);
								stSetter.setStudent_School_ID(Student_School_ID);
								stSetter.setStudent_Standard_ID(Student_Standard_ID);
								stSetter.setStudent_Status(Student_Status);
								stSetter.setStudent_ThumbImage(Student_ThumbImage);
								stSetter.setStudent_Username(Student_Username);
								stSetter.setStudent_send_type(student_send_type);
								stSetter.setName(student_name);
								
								

								JSONArray studentArray = jObj.getJSONArray("parentdetails");
								// A new list is assigned for each student, so every student keeps
								// its own parents. After the loop the static field holds the last
								// student's list.
								StudentListForChat.parentListsetters = new ArrayList<ParentListsetter>();
								for(int j =0;j < studentArray.length();j++)
								{
									ParentListsetter parentSetter = new ParentListsetter();
									JSONObject jObject = studentArray.getJSONObject(j);
									
									String Parent_ID = jObject.getString(parentSetter.key_Parent_ID);
									String Parent_SchoolID = jObject.getString(parentSetter.key_Parent_SchoolID);
									String Parent_Name = jObject.getString(parentSetter.key_Parent_Name);
									String Parent_District = jObject.getString(parentSetter.key_Parent_District);
									String Parent_Area = jObject.getString(parentSetter.key_Parent_Area);
									String Parent_Address = jObject.getString(parentSetter.key_Parent_Address);
									String Parent_Username = jObject.getString(parentSetter.key_Parent_Username);
									String Parent_Email = jObject.getString(parentSetter.key_Parent_Email);
									String Parent_PhoneNumber = jObject.getString(parentSetter.key_Parent_PhoneNumber);
									String Parent_Status = jObject.getString(parentSetter.key_Parent_Status);
									String Send_type = jObject.getString(parentSetter.key_Send_Type);
									
									parentSetter.setParent_Address(Parent_Address);
									parentSetter.setParent_Area(Parent_Area);
									parentSetter.setParent_District(Parent_District);
									parentSetter.setParent_Email(Parent_Email);
									parentSetter.setParent_ID(Parent_ID);
									parentSetter.setParent_Name(Parent_Name);
									parentSetter.setParent_PhoneNumber(Parent_PhoneNumber);
									parentSetter.setParent_SchoolID(Parent_SchoolID);
									parentSetter.setParent_Status(Parent_Status);
									parentSetter.setParent_Username(Parent_Username);
									parentSetter.setSend_Type(Send_type);
									// Every parent starts with a count of 0.
									parentSetter.setCount(0);
									StudentListForChat.parentListsetters.add(parentSetter);
									
								}
								stSetter.setParentListsetter(StudentListForChat.parentListsetters);
								studentList.add(stSetter);
							}
							Log.d("TAG", "student list size "+ studentList.size());
							// The adapter is set only after all students have parsed.
							setAdapter();
						}
						else
						{
							// The result was "1" but the "details" key was absent, so the user
							// gets the same alert as for result "2".
							Utilities.showAlertDialog(context, getString(R.string.no_data_found));
						}	
					}
					else if(obj.getString(Constant.TAG_RESULT).equals("2"))
					{
						Utilities.showAlertDialog(context, getString(R.string.no_data_found));
					}
					else
					{
						Utilities.showAlertDialog(context, getString(R.string.lbl_oops));
						pDialog.DissmisDialog();
					}
				} 
				catch (Exception e)
				{					
					// Any parse failure is only printed; the progress dialog was already dismissed
					// above.
					e.printStackTrace();
				}
			}
			else
			{
				// An empty response gives no alert, only a log line.
				pDialog.DissmisDialog();
				Log.e("In error", "-->>>");
			}
		}
		
		@Override
		public void onFailure(String result) 
		{
			pDialog.DissmisDialog();
			// A failure only closes the dialog and logs the message; the list is left as it was.
			Log.e(TAG, result.toString());			
		}
	};
	/**
	 * Creates a new adapter over the current studentList on each call.
	 */
	public void setAdapter()
	{
		StudentListAdapter adapter = new StudentListAdapter(context, studentList);
		listView.setAdapter(adapter);
	}
	
	/**
	 * Binds each StudentListSetter to a row showing its name, "standard / class" text and photo.
	 */
	class StudentListAdapter extends BaseAdapter
	{
		private LayoutInflater inflater;
		/**
		 * Holds the same list reference the activity passed in, so later changes to the activity's
		 * list show here once the view redraws.
		 */
		ArrayList<StudentListSetter> studentList;
		
		protected void prepareSections(int sectionsNumber) {
		}
		protected void onSectionAdded(Item section, int sectionPosition)
		{
		}
		 ImageLoader imageLoader;	       
		 DisplayImageOptions options; 
				
		/**
		 * initImageLoader runs each time an adapter is built.
		 */
		public StudentListAdapter(Context context, ArrayList<StudentListSetter> studentList) 
		{
			inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			initImageLoader(context);
			this.studentList = studentList;
		}
		
		@Override
		public int getCount() {
			// Row count follows the list size at the time of the call.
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
		public int getViewTypeCount() {
			return 1;
		}

		@Override
		public int getItemViewType(int position) {
			return position;
		}

		
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			LayoutInflater mInflater = inflater;			
				
			// A fresh row is inflated on every call, so no text or image carries over from an
			// earlier row.
			convertView = mInflater.inflate(R.layout.student_list_item, null);
			
			String Student_name = studentList.get(position).getName();
			String Standard_Name = studentList.get(position).getStandard_Name();
			String Class_name = studentList.get(position).getClass_Name();
			String image = studentList.get(position).getStudent_Image();
						
			TextView tv_student_name = (TextView)convertView.findViewById(R.id.tvStudentName);
			TextView standar = (TextView)convertView.findViewById(R.id.tvStandardAndClass);		
			CircularImageViewWhite ivStudent = (CircularImageViewWhite) convertView.findViewById(R.id.imageView_studentprofile);
			View viewDivider = convertView.findViewById(R.id.ivLastLine);
			// The divider colour is chosen by Utilities.getLineColor from the row position.
			viewDivider.setBackgroundColor(Utilities.getLineColor(position,context));
			tv_student_name.setText(Student_name);
			// For example, standard "5" and class "B" show as "5 / B".
			standar.setText(Standard_Name+" / "+Class_name);
			
			// Loads the image from the student's image value into the round view asynchronously,
			// with the options built in initImageLoader.
			imageLoader.displayImage(image, ivStudent, options);
			
			return convertView;

		}
		/**
		 * Configures the shared ImageLoader singleton. It sets thread priority 3, keeps one size
		 * of each image in the memory cache and names disk cache files by MD5 hash. It then builds
		 * display options that cache in memory and on disk and apply EXIF orientation.
		 */
		public void initImageLoader(Context context) 
		{
			imageLoader = ImageLoader.getInstance(); 	
	        	            
	    	ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(context)
				.threadPriority(3)
				.denyCacheImageMultipleSizesInMemory()
				.discCacheFileNameGenerator(new Md5FileNameGenerator())
				.build();
	        		ImageLoader.getInstance().init(config);
	        		
	        	options = new DisplayImageOptions.Builder()
	        		.showImageOnLoading(null)
	        		.showImageForEmptyUri(null)
	        		.showImageOnFail(null)
	        		.cacheInMemory(true)
	        		.cacheOnDisk(true)
	        		.considerExifParams(true)
	        		.build();							
			
		}			
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) 
		{
		case R.id.image_back:
			// The back image closes this screen without sending any choice back.
			finish();
			break;

		default:
			break;
			
		}
	}


}

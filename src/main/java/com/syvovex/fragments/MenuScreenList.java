package com.syvovex.fragments;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.Volley;
import com.developers.imagezipper.ImageZipper;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.syvovex.R;
import com.syvovex.adapters.MenuListAdapter;
import com.syvovex.classes.CheckInternetConnection;
import com.syvovex.classes.CircularImageViewWhite;
import com.syvovex.classes.MaterialProgressDialog;
import com.syvovex.classes.Singleton;
import com.syvovex.drawer.EmployeeDrawerActivity;
import com.syvovex.drawer.NavDrawerItem;
import com.syvovex.drawer.ParentDrawerActivity;
import com.syvovex.drawer.PrincipalDrawerActivity;
import com.syvovex.drawer.StudentDrawerActivity;
import com.syvovex.drawer.TeacherDrawerActivity;
import com.syvovex.model.EmployeeDetail;
import com.syvovex.model.EmployeeDrawerDetails;
import com.syvovex.model.ModuleList;
import com.syvovex.model.NotificationUnreadCountResponse;
import com.syvovex.model.ParentDetails;
import com.syvovex.model.StudentDetails;
import com.syvovex.model.Students;
import com.syvovex.model.TeacherDrawerDetails;
import com.syvovex.model.UploadProfilePicResponse;
import com.syvovex.utility.Constant;
import com.syvovex.utility.Utilities;
import com.syvovex.volley.MultipartRequest;
import com.syvovex.volley.VolleyJsonParser;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import org.apache.http.HttpEntity;
import org.apache.http.entity.mime.MultipartEntityBuilder;
import org.apache.http.entity.mime.content.FileBody;

public class MenuScreenList extends Fragment {

	private Context context;
	MenuListAdapter menuListAdapter;
	RecyclerView rv_menuscreen;
	DisplayImageOptions options;
	ImageLoader imageLoader;
	CircularImageViewWhite ivTeacherImage;
	TextView tvTeacherName, tvSchoolName, tvClassName;
	RelativeLayout profileLay;
	MaterialProgressDialog pDialog;
	/**
	 * This holds the path of the image to upload. It is set by createImageFile for the camera and
	 * by getImagePath for the picker.
	 */
	String imageFilePath = "";
	Singleton singleton;
	/**
	 * These are filled by setDetail only for staff roles and stay "" otherwise.
	 */
	String SchoolID = "";
	String UserID = "";
	private RequestQueue uploadQueue;
	int []arrayInt_icons;
	String[] arrayString_titles = null;
	TextView textView_parentName,tvStudentName;
	LinearLayout ll_teacher_principal,rlHeader;
	ImageView imageView_home,imageView_studentprofile_main;
	CheckInternetConnection chkNet;

	/**
	 * These request codes tell onActivityResult whether the result came from the camera or from
	 * the image picker.
	 */
	private final int REQUEST_CAMERA = 0;
	private final int SELECT_FILE = 1;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Inflate the layout for this fragment
		View view = inflater.inflate(R.layout.menu_screen_list, container, false);
		context = getActivity();
		pDialog = new MaterialProgressDialog(context);
		singleton=Singleton.getInstance();
		chkNet = new CheckInternetConnection(context);

		imageLoader = ImageLoader.getInstance();
		imageLoader.init(ImageLoaderConfiguration.createDefault(context));
		// An empty URI and a failed load both show person_icon. Images are cached in memory and on
		// disk, and EXIF orientation is applied.
		options = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.loading)
				.showImageForEmptyUri(R.drawable.person_icon)
				.showImageOnFail(R.drawable.person_icon).cacheInMemory(true)
				.cacheOnDisk(true).considerExifParams(true)
				.bitmapConfig(Bitmap.Config.ARGB_8888).build();


		rv_menuscreen =(RecyclerView)view.findViewById(R.id.rv_menuscreen);
		rv_menuscreen.setLayoutManager(new LinearLayoutManager(context));
		ll_teacher_principal =(LinearLayout)view.findViewById(R.id.ll_teacher_principal);
		rlHeader =(LinearLayout)view.findViewById(R.id.rlHeader);
			
		// The header depends on the login type. Parents and students get the student header; staff
		// get the profile header with the photo upload tap. The staff views are bound only in the
		// second branch, and setDetail writes to them only for staff. This keeps each role away
		// from the other's unbound fields.
		if(singleton.getLoginType().equals(Constant.TAG_LOGIN_TYPE_PARENTS)||singleton.getLoginType().equals(Constant.TAG_LOGIN_TYPE_STUDENT)){
			rlHeader.setVisibility(View.VISIBLE);
			ll_teacher_principal.setVisibility(View.GONE);
			textView_parentName =(TextView)view.findViewById(R.id.tvParentName);
			tvStudentName =(TextView)view.findViewById(R.id.tvStudentName);
			imageView_studentprofile_main =(ImageView) view.findViewById(R.id.imageView_studentprofile_main);
			// This icon lives in the host activity's layout, not in this fragment's view. The host
			// must contain image_home.
			imageView_home = (ImageView)getActivity().findViewById(R.id.image_home);
			imageView_home.setVisibility(View.VISIBLE);

			imageView_home.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					// The home icon and the header both open view 101 of the role's own drawer
					// activity. The cast must match the host activity for that role.
					if(singleton.getLoginType().equals(Constant.TAG_LOGIN_TYPE_STUDENT))
						((StudentDrawerActivity)context).displayView(101);
					else if(singleton.getLoginType().equals(Constant.TAG_LOGIN_TYPE_PARENTS)) {
						((ParentDrawerActivity) context).displayView(101);
					}
				}
			});

			rlHeader.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					if(singleton.getLoginType().equals(Constant.TAG_LOGIN_TYPE_STUDENT))
						((StudentDrawerActivity)context).displayView(101);
					else if(singleton.getLoginType().equals(Constant.TAG_LOGIN_TYPE_PARENTS)) {
						((ParentDrawerActivity) context).displayView(101);
					}
				}
			});
		}else if(singleton.getLoginType().equals(Constant.TAG_LOGIN_TYPE_EMPLOYEE)||singleton.getLoginType().equals(Constant.TAG_LOGIN_TYPE_PRINCIPAL)||singleton.getLoginType().equals(Constant.TAG_LOGIN_TYPE_TEACHER)){
			rlHeader.setVisibility(View.GONE);
			ll_teacher_principal.setVisibility(View.VISIBLE);
		
		tvTeacherName = (TextView) view.findViewById(R.id.tvTeacherName);
		tvSchoolName = (TextView) view.findViewById(R.id.tvSchoolName);
		tvClassName = (TextView) view.findViewById(R.id.tvClassName);
		ivTeacherImage = (CircularImageViewWhite) view.findViewById(R.id.ivProfile);
		profileLay = (RelativeLayout) view.findViewById(R.id.profileLay);
		
		profileLay.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				selectOptionPopUp();

			}
		});

		}
		// SetDataadpter must run before the touch listener is added. The click handler indexes
		// arrayString_titles, which SetDataadpter fills.
		SetDataadpter();
		setDetail();
		// A row is dispatched by comparing its title text, not its position. The menu arrays can
		// be reordered without touching this code, but a title that matches no string here does
		// nothing when tapped.
		rv_menuscreen.addOnItemTouchListener(new NewsLetterFragment.RecyclerTouchListener(context, rv_menuscreen, new NewsLetterFragment.ClickListener() {
			@Override
			public void onClick(View view, int position) {

				if (singleton.getLoginType().equals(Constant.TAG_LOGIN_TYPE_PARENTS)) {
					// The number given to displayView is each drawer activity's own numbering and
					// differs by role. For example, notifications are 16 for parents, 13 for
					// students, 7 for teachers and 1 for employees and principals.
					if (arrayString_titles[position].equals(getResources().getString(R.string.nav_item_school_profile))) {
						((ParentDrawerActivity) context).displayView(0);
					} else if (arrayString_titles[position].equals(getResources().getString(R.string.nav_item_student_profile))) {
						((ParentDrawerActivity) context).displayView(1);
					} else if (arrayString_titles[position].equals(getResources().getString(R.string.nav_item_addstudent))) {
						((ParentDrawerActivity) context).displayView(2);
					} else if (arrayString_titles[position].equals(getResources().getString(R.string.nav_item_changepassword))) {
						((ParentDrawerActivity) context).displayView(3);
					} else if (arrayString_titles[position].equals(getResources().getString(R.string.nav_item_attendence))) {
						((ParentDrawerActivity) context).displayView(4);
					} else if (arrayString_titles[position].equals(getResources().getString(R.string.nav_item_holiday))) {
						((ParentDrawerActivity) context).displayView(5);
					} else if (arrayString_titles[position].equals(getResources().getString(R.string.nav_item_event))) {
						((ParentDrawerActivity) context).displayView(6);
					} else if (arrayString_titles[position].equals(getResources().getString(R.string.nav_item_homework))) {
						((ParentDrawerActivity) context).displayView(7);
					} else if (arrayString_titles[position].equals(getResources().getString(R.string.nav_item_time_table))) {
						((ParentDrawerActivity) context).displayView(8);
					} else if (arrayString_titles[position].equals(getResources().getString(R.string.nav_item_student_notes))) {
						((ParentDrawerActivity) context).displayView(9);
					} else if (arrayString_titles[position].equals(getResources().getString(R.string.nav_item_post))) {
						((ParentDrawerActivity) context).displayView(10);
					} else if (arrayString_titles[position].equals(getResources().getString(R.string.nav_item_newsletter))) {
						((ParentDrawerActivity) context).displayView(11);
					} else if (arrayString_titles[position].equals(getResources().getString(R.string.nav_item_managefees))) {
						((ParentDrawerActivity) context).displayView(12);
					} else if (arrayString_titles[position].equals(getResources().getString(R.string.nav_item_exam))) {
						((ParentDrawerActivity) context).displayView(13);
					} else if (arrayString_titles[position].equals(getResources().getString(R.string.nav_item_email_report))) {
						((ParentDrawerActivity) context).displayView(14);
					} else if (arrayString_titles[position].equals(getResources().getString(R.string.nav_item_message))) {
						((ParentDrawerActivity) context).displayView(15);
					} else if (arrayString_titles[position].equals(getResources().getString(R.string.nav_item_notification))) {
						((ParentDrawerActivity) context).displayView(16);
					} else if (arrayString_titles[position].equals(getResources().getString(R.string.nav_item_chat))) {
						((ParentDrawerActivity) context).displayView(17);
					} else if (arrayString_titles[position].equals(getResources().getString(R.string.nav_item_tutorial_vedio))) {
						((ParentDrawerActivity) context).displayView(18);
					} else if (arrayString_titles[position].equals(getResources().getString(R.string.nav_item_food))) {
						((ParentDrawerActivity) context).displayView(19);
					} else if (arrayString_titles[position].equals(getResources().getString(R.string.nav_item_book))) {
						((ParentDrawerActivity) context).displayView(20);
					} else if (arrayString_titles[position].equals(getResources().getString(R.string.nav_item_logout))) {
						((ParentDrawerActivity) context).displayView(22);
					}
				}else if (singleton.getLoginType().equals(Constant.TAG_LOGIN_TYPE_STUDENT)) {
					if (arrayString_titles[position].equals(getResources().getString(R.string.nav_item_school_profile))) {
						((StudentDrawerActivity) context).displayView(0);
					} else if (arrayString_titles[position].equals(getResources().getString(R.string.nav_item_student_profile))) {
						((StudentDrawerActivity) context).displayView(1);
					} else if (arrayString_titles[position].equals(getResources().getString(R.string.nav_item_changepassword))) {
						((StudentDrawerActivity) context).displayView(2);
					} else if (arrayString_titles[position].equals(getResources().getString(R.string.nav_item_attendence))) {
						((StudentDrawerActivity) context).displayView(3);
					} else if (arrayString_titles[position].equals(getResources().getString(R.string.nav_item_holiday))) {
						((StudentDrawerActivity) context).displayView(4);
					} else if (arrayString_titles[position].equals(getResources().getString(R.string.nav_item_event))) {
						((StudentDrawerActivity) context).displayView(5);
					} else if (arrayString_titles[position].equals(getResources().getString(R.string.nav_item_homework))) {
						((StudentDrawerActivity) context).displayView(6);
					} else if (arrayString_titles[position].equals(getResources().getString(R.string.nav_item_time_table))) {
						((StudentDrawerActivity) context).displayView(7);
					} else if (arrayString_titles[position].equals(getResources().getString(R.string.nav_item_student_notes))) {
						((StudentDrawerActivity) context).displayView(8);
					} else if (arrayString_titles[position].equals(getResources().getString(R.string.nav_item_newsletter))) {
						((StudentDrawerActivity) context).displayView(9);
					} else if (arrayString_titles[position].equals(getResources().getString(R.string.nav_item_exam))) {
						((StudentDrawerActivity) context).displayView(10);
					} else if (arrayString_titles[position].equals(getResources().getString(R.string.nav_item_email_report))) {
						((StudentDrawerActivity) context).displayView(11);
					} else if (arrayString_titles[position].equals(getResources().getString(R.string.nav_item_message))) {
						((StudentDrawerActivity) context).displayView(12);
					} else if (arrayString_titles[position].equals(getResources().getString(R.string.nav_item_notification))) {
						((StudentDrawerActivity) context).displayView(13);
					} else if (arrayString_titles[position].equals(getResources().getString(R.string.nav_item_tutorial_vedio))) {
						((StudentDrawerActivity) context).displayView(14);
					} else if (arrayString_titles[position].equals(getResources().getString(R.string.nav_item_book))) {
						((StudentDrawerActivity) context).displayView(15);
					} else if (arrayString_titles[position].equals(getResources().getString(R.string.nav_item_logout))) {
						((StudentDrawerActivity) context).displayView(16);
					}
				}else if(singleton.getLoginType().equals(Constant.TAG_LOGIN_TYPE_TEACHER)) {
					// Teacher numbering jumps from 3 to 5. No title here maps to 4.
					if (arrayString_titles[position].equals(getResources().getString(R.string.nav_item_changepassword))) {
						((TeacherDrawerActivity) context).displayView(0);
					}
					else if (arrayString_titles[position].equals(getResources().getString(R.string.nav_item_attendence))) {
						((TeacherDrawerActivity) context).displayView(1);
					}
					else if (arrayString_titles[position].equals(getResources().getString(R.string.nav_item_student_notes))) {
						((TeacherDrawerActivity) context).displayView(2);
					}
					else if (arrayString_titles[position].equals(getResources().getString(R.string.nav_item_post))) {
						((TeacherDrawerActivity) context).displayView(3);
					}
					else if (arrayString_titles[position].equals(getResources().getString(R.string.nav_item_logbook))) {
						((TeacherDrawerActivity) context).displayView(5);
					}
					else if (arrayString_titles[position].equals(getResources().getString(R.string.nav_item_message))) {
						((TeacherDrawerActivity) context).displayView(6);
					}
					else if (arrayString_titles[position].equals(getResources().getString(R.string.nav_item_notification))) {
						((TeacherDrawerActivity) context).displayView(7);
					}
					else if (arrayString_titles[position].equals(getResources().getString(R.string.nav_item_chat))) {
						((TeacherDrawerActivity) context).displayView(8);
					} else if (arrayString_titles[position].equals(getResources().getString(R.string.nav_item_tutorial_vedio))) {
						((TeacherDrawerActivity) context).displayView(9);
					}else if (arrayString_titles[position].equals(getResources().getString(R.string.nav_item_logout))) {
						((TeacherDrawerActivity) context).displayView(10);
					}
				}
				else if(singleton.getLoginType().equals(Constant.TAG_LOGIN_TYPE_EMPLOYEE)) {
					if (arrayString_titles[position].equals(getResources().getString(R.string.nav_item_message))) {
						((EmployeeDrawerActivity) context).displayView(0);
					}
					else if (arrayString_titles[position].equals(getResources().getString(R.string.nav_item_notification))) {
						((EmployeeDrawerActivity) context).displayView(1);
					}
					else if (arrayString_titles[position].equals(getResources().getString(R.string.nav_item_chat))){
						((EmployeeDrawerActivity) context).displayView(2);
					}
					else if (arrayString_titles[position].equals(getResources().getString(R.string.nav_item_changepassword))) {
						((EmployeeDrawerActivity) context).displayView(3);
					}
					else if (arrayString_titles[position].equals(getResources().getString(R.string.nav_item_logout))) {
						((EmployeeDrawerActivity) context).displayView(4);
					}
				}else if(singleton.getLoginType().equals(Constant.TAG_LOGIN_TYPE_PRINCIPAL)) {
				// Principals use the same numbering as employees, 0 to 4.
				if (arrayString_titles[position].equals(getResources().getString(R.string.nav_item_message))) {
					((PrincipalDrawerActivity) context).displayView(0);
				}
				else if (arrayString_titles[position].equals(getResources().getString(R.string.nav_item_notification))) {
					((PrincipalDrawerActivity) context).displayView(1);
				}
				else if (arrayString_titles[position].equals(getResources().getString(R.string.nav_item_chat))){
					((PrincipalDrawerActivity) context).displayView(2);
				}
				else if (arrayString_titles[position].equals(getResources().getString(R.string.nav_item_changepassword))) {
					((PrincipalDrawerActivity) context).displayView(3);
				}
				else if (arrayString_titles[position].equals(getResources().getString(R.string.nav_item_logout))) {
					((PrincipalDrawerActivity) context).displayView(4);
				}


			}
			}
			@Override
			public void onLongClick(View view, int position) {}}));
		return view;
	}

	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);


	}

	private void selectOptionPopUp() {
		final Dialog dialog = new Dialog(context);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.popup_add_photo);

		TextView txt_take_image = (TextView) dialog
				.findViewById(R.id.txt_take_image);
		TextView txt_take_vedio = (TextView) dialog
				.findViewById(R.id.txt_take_vedio);
		TextView txt_take_photo = (TextView) dialog
				.findViewById(R.id.txt_take_photo);
		TextView txt_choose_from_gallery = (TextView) dialog
				.findViewById(R.id.txt_choose_from_gallery);
		TextView txt_cancel = (TextView) dialog.findViewById(R.id.txt_cancel);


		txt_take_image.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				dialog.dismiss();
				openCameraIntent();

			}
		});

		// Only the capture row and the picker row are offered. The other two rows are hidden.
		txt_take_vedio.setVisibility(View.GONE);
		// This row opens the image picker, and its result comes back under SELECT_FILE.
		txt_take_photo.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				dialog.dismiss();
				Intent intent = new Intent(
						Intent.ACTION_PICK,
						MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
				intent.setType("image/*");
				startActivityForResult(
						Intent.createChooser(intent, "Select File"),
						SELECT_FILE);

			}
		});

		txt_choose_from_gallery.setVisibility(View.GONE);
		txt_cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				dialog.dismiss();
			}
		});
		dialog.show();
		// The width is set after show() so that the dialog spans the screen width.
		dialog.getWindow().setLayout(android.view.ViewGroup.LayoutParams.MATCH_PARENT,
				android.view.ViewGroup.LayoutParams.WRAP_CONTENT);

	}

	private void setDetail() {
		if (singleton.getLoginType().equals(Constant.TAG_LOGIN_TYPE_TEACHER)){
			ArrayList<Students> arrayList_Students = new ArrayList<Students>();
			arrayList_Students =singleton.getArrayList_Students();
			// Teacher details always come from the first entry, so an empty list throws here.
			// SchoolID and UserID set here are what uploadProfilePic sends.
			SchoolID = arrayList_Students.get(0).getTeacherDetails().Teacher_School_ID;
			UserID = arrayList_Students.get(0).getTeacherDetails().Teacher_ID;
			String Teacher_Image=arrayList_Students.get(0).getTeacherDetails().getTeacher_Image();
			String Teacher_Name=arrayList_Students.get(0).getTeacherDetails().getTeacher_Name();
			String School_Name=arrayList_Students.get(0).getTeacherDetails().getSchool_Name();
			String Teacher_Class_Name=arrayList_Students.get(0).getTeacherDetails().getTeacher_Class_Name();

			tvTeacherName.setText(Teacher_Name);
			tvSchoolName.setText(School_Name);
			tvClassName.setText(Teacher_Class_Name);

			imageLoader.displayImage(Teacher_Image,ivTeacherImage, options);

		}
		else if(singleton.getLoginType().equals(Constant.TAG_LOGIN_TYPE_PARENTS)||singleton.getLoginType().equals(Constant.TAG_LOGIN_TYPE_STUDENT)){
			// Missing parent data or a student index beyond the list is logged. In that case the
			// header is left partly or wholly unfilled.
			try{
				ArrayList<Students> arrayList_Students = new ArrayList<Students>();
				arrayList_Students =singleton.getArrayList_Students();
				ParentDetails parentDetails=arrayList_Students.get(0).getParentDetails();
				String parentName=parentDetails.getParent_FName()+" "+parentDetails.getParent_LName();
				textView_parentName.setText(parentName);


				ArrayList<StudentDetails> arrayListStudents=arrayList_Students.get(0).getArrayListStudents();
				// getStudentIndex selects which of the parent's children the header and
				// notification count refer to.
				StudentDetails studentDetails=arrayListStudents.get(singleton.getStudentIndex());
				tvStudentName.setText(studentDetails.getStudent_FName()+" "+studentDetails.getStudent_LName());

				imageLoader.displayImage(studentDetails.getStudent_Image(),imageView_studentprofile_main, options);

			}catch (Exception e){
				e.printStackTrace();
			}
		}

		else if(singleton.getLoginType().equals(Constant.TAG_LOGIN_TYPE_PRINCIPAL)||singleton.getLoginType().equals(Constant.TAG_LOGIN_TYPE_EMPLOYEE)){
			ArrayList<Students> arrayList_Students = new ArrayList<Students>();
			arrayList_Students =singleton.getArrayList_Students();
			// Employee and principal details are read from the last entry of the list.
			EmployeeDetail employeeDetail =arrayList_Students.get(arrayList_Students.size()-1).getEmployeeDetail();

			String   Employee_Image=employeeDetail.getEmployee_Image();
			String Employee_Name=employeeDetail.getEmployee_Name();
			String School_Name=employeeDetail.getSchool_Name();

			SchoolID = employeeDetail.getEmployee_School_ID();
			UserID = employeeDetail.getEmployee_ID();
			// getDimension returns pixels as a float, and the cast drops the fraction.
			int borderwidth = (int) getResources().getDimension(R.dimen.image_border);
			ivTeacherImage.setBorderWidth(borderwidth);
			imageLoader.displayImage(Employee_Image,ivTeacherImage, options);

			tvTeacherName.setText(Employee_Name);
			tvSchoolName.setText(School_Name);
		}
	}




	/**
	 * Each role fills an icon array and a title array. getDrawerItems reads icon i for title i, so
	 * both must have the same length and order. A title array longer than its icons throws
	 * ArrayIndexOutOfBoundsException. The icon counts are 18 for parents, 14 for students, 7 for
	 * teachers and 3 each for employees and principals.
	 */
	public  void SetDataadpter(){

		if (singleton.getLoginType().equals(Constant.TAG_LOGIN_TYPE_PARENTS)) {
			int[]  temp_icons = {R.drawable.menu_attendence_icon, R.drawable.menu_holiday_icon, R.drawable.menu_evnt_icon
					,R.drawable.menu_homewrk_icon, R.drawable.menu_time_table_icon, R.drawable.menu_remark_icon
					,R.drawable.menu_studantall_icon,R.drawable.menu_newsletter_icon,R.drawable.menu_fees_icon
					,R.drawable.menu_examination_icon,R.drawable.menu_email_report,R.drawable.menu_message_icon
					,R.drawable.menu_notify_icon,R.drawable.menu_chat_icon,R.drawable.menu_school_pro_icon
					,R.drawable.menu_student_pro_icon,R.drawable.food_icon,R.drawable.menu_book_icon};
			// These 18 icons pair with nav_drawer_labels_menu by position. Reordering either one
			// pairs titles with the wrong icons.
			arrayInt_icons = temp_icons;
			arrayString_titles = getResources().getStringArray(R.array.nav_drawer_labels_menu);
		}else if (singleton.getLoginType().equals(Constant.TAG_LOGIN_TYPE_STUDENT)) {
			int[]  temp_icons = {R.drawable.menu_attendence_icon,R.drawable.menu_holiday_icon, R.drawable.menu_evnt_icon
					,R.drawable.menu_homewrk_icon, R.drawable.menu_time_table_icon, R.drawable.menu_remark_icon
					,R.drawable.menu_newsletter_icon,R.drawable.menu_examination_icon,R.drawable.menu_email_report
					,R.drawable.menu_message_icon	,R.drawable.menu_notify_icon, R.drawable.menu_school_pro_icon
					,R.drawable.menu_student_pro_icon,R.drawable.menu_book_icon};
			arrayInt_icons = temp_icons;
			arrayString_titles = getResources().getStringArray(R.array.nav_drawer_labels_student_menu);
		}else if (singleton.getLoginType().equals(Constant.TAG_LOGIN_TYPE_TEACHER)) {
			int[]  temp_icons = {R.drawable.menu_attendence_icon,R.drawable.menu_remark_icon, R.drawable.menu_studantall_icon
					,R.drawable.menu_logbook_icon, R.drawable.menu_message_icon, R.drawable.menu_notify_icon,R.drawable.menu_chat_icon};
			arrayInt_icons = temp_icons;
			arrayString_titles = getResources().getStringArray(R.array.nav_drawer_labels_teacher_menu);
		} else if (singleton.getLoginType().equals(Constant.TAG_LOGIN_TYPE_EMPLOYEE)) {
			int[]  temp_icons = {R.drawable.menu_message_icon,R.drawable.menu_notify_icon, R.drawable.menu_chat_icon};
			arrayInt_icons = temp_icons;
			arrayString_titles = getResources().getStringArray(R.array.nav_drawer_labels_employee_menu);
		} else if (singleton.getLoginType().equals(Constant.TAG_LOGIN_TYPE_PRINCIPAL)) {
			int[]  temp_icons = {R.drawable.menu_message_icon,R.drawable.menu_notify_icon, R.drawable.menu_chat_icon};
			arrayInt_icons = temp_icons;
			arrayString_titles = getResources().getStringArray(R.array.nav_drawer_labels_principal_menu);

		}
		menuListAdapter = new MenuListAdapter(context, getDrawerItems());
		rv_menuscreen.setAdapter(menuListAdapter);
	}



	/*
	Builds one menu row per title, with its icon and whether its module is enabled ("1") or not ("0").
	 */
	public List<NavDrawerItem> getDrawerItems() {
		// The resulting list has one row per title. The module type "1" marks a row as enabled and
		// "0" as disabled.
		List<NavDrawerItem> items = new ArrayList<NavDrawerItem>();
		//Iterate through the titles and create a DrawerItem for each one.
		for (int i = 0; i < arrayString_titles.length; i++) {
			NavDrawerItem item = new NavDrawerItem();
			item.setTitle(arrayString_titles[i]);
			item.setIcon(arrayInt_icons[i]);

			// Attendance, student notes and posts need both the school flag and the teacher's own
			// flag to be "1" for teachers. If the module list is null for a teacher, the type
			// stays unset. Other roles read the school flag directly and do not check for null.
			if(arrayString_titles[i].equalsIgnoreCase(getString(R.string.nav_item_attendence))){
				if (singleton.getLoginType().equals(Constant.TAG_LOGIN_TYPE_TEACHER)) {
					if(singleton.getModuleLists()!=null) {
						if ((singleton.getModuleLists().getDetails().get(0).getSchoolmodule_Attendance()).equalsIgnoreCase("1")&&singleton.getTeacherDrawerDetails().getDetails().get(0).getTeachermodule_Attendance().equalsIgnoreCase("1"))
							item.setModuleType("1");
						else
							item.setModuleType("0");
					}
				}else
				item.setModuleType(singleton.getModuleLists().getDetails().get(0).getSchoolmodule_Attendance());
			}
			else if(arrayString_titles[i].equalsIgnoreCase(getString(R.string.nav_item_book)))
				item.setModuleType(singleton.getModuleLists().getDetails().get(0).getSchoolmodule_Library());
			else if(arrayString_titles[i].equalsIgnoreCase(getString(R.string.nav_item_food)))
				item.setModuleType(singleton.getModuleLists().getDetails().get(0).getSchoolmodule_Food());
			else if(arrayString_titles[i].equalsIgnoreCase(getString(R.string.nav_item_event)))
				item.setModuleType(singleton.getModuleLists().getDetails().get(0).getSchoolmodule_Events());
			else if(arrayString_titles[i].equalsIgnoreCase(getString(R.string.nav_item_holiday)))
				item.setModuleType(singleton.getModuleLists().getDetails().get(0).getSchoolmodule_Holidays());
			else if(arrayString_titles[i].equalsIgnoreCase(getString(R.string.nav_item_newsletter)))
				item.setModuleType(singleton.getModuleLists().getDetails().get(0).getSchoolmodule_Newsletters());
			else if(arrayString_titles[i].equalsIgnoreCase(getString(R.string.nav_item_time_table)))
				item.setModuleType(singleton.getModuleLists().getDetails().get(0).getSchoolmodule_TimeTable());
			else if(arrayString_titles[i].equalsIgnoreCase(getString(R.string.nav_item_homework)))
				item.setModuleType(singleton.getModuleLists().getDetails().get(0).getSchoolmodule_Homework());
			else if(arrayString_titles[i].equalsIgnoreCase(getString(R.string.nav_item_student_notes))){
				if (singleton.getLoginType().equals(Constant.TAG_LOGIN_TYPE_TEACHER)) {
					if(singleton.getModuleLists()!=null) {
						if ((singleton.getModuleLists().getDetails().get(0).getSchoolmodule_AgendaDairy()).equalsIgnoreCase("1")&&singleton.getTeacherDrawerDetails().getDetails().get(0).getTeachermodule_Student_Diary().equalsIgnoreCase("1"))
							item.setModuleType("1");
						else
							item.setModuleType("0");
					}
				}else
				item.setModuleType(singleton.getModuleLists().getDetails().get(0).getSchoolmodule_AgendaDairy());
			}
			else if(arrayString_titles[i].equalsIgnoreCase(getString(R.string.nav_item_post))){
				if (singleton.getLoginType().equals(Constant.TAG_LOGIN_TYPE_TEACHER)) {
					if(singleton.getModuleLists()!=null) {
						if ((singleton.getModuleLists().getDetails().get(0).getSchoolmodule_Studentwall()).equalsIgnoreCase("1")&&singleton.getTeacherDrawerDetails().getDetails().get(0).getTeachermodule_Studentwall().equalsIgnoreCase("1"))
							item.setModuleType("1");
						else
							item.setModuleType("0");
					}
				}else
				item.setModuleType(singleton.getModuleLists().getDetails().get(0).getSchoolmodule_Studentwall());
			}
			else if(arrayString_titles[i].equalsIgnoreCase(getString(R.string.nav_item_email_report)))
				item.setModuleType(singleton.getModuleLists().getDetails().get(0).getSchoolmodule_EmailReport());
			else if(arrayString_titles[i].equalsIgnoreCase(getString(R.string.nav_item_managefees)))
				item.setModuleType(singleton.getModuleLists().getDetails().get(0).getSchoolmodule_Fees());
			else if(arrayString_titles[i].equalsIgnoreCase(getString(R.string.nav_item_exam))){
				// The exam row is enabled unless both the exam and test flags are "0". For
				// example, Exam "0" with Test "1" gives "1". Any value other than "0" counts as
				// enabled here.
				if((singleton.getModuleLists().getDetails().get(0).getSchoolmodule_Exam()).equalsIgnoreCase("0")
						&&(singleton.getModuleLists().getDetails().get(0).getSchoolmodule_Test()).equalsIgnoreCase("0"))
					item.setModuleType("0");
				else
					item.setModuleType("1");
			}
			else if(arrayString_titles[i].equalsIgnoreCase(getString(R.string.nav_item_logbook))){
				// Only teachers get a logbook type from this branch. For any other role the type
				// stays unset.
				if (singleton.getLoginType().equals(Constant.TAG_LOGIN_TYPE_TEACHER)) {
					if ((singleton.getTeacherDrawerDetails().getDetails().get(0).getTeachermodule_LogBook()).equalsIgnoreCase("1"))
						item.setModuleType("1");
					else
						item.setModuleType("0");
				}
			}
			else if(arrayString_titles[i].equalsIgnoreCase(getString(R.string.nav_item_message))){
				// Message is gated by the teacher's or employee's own flag. Principals, parents
				// and students always get "1".
				if (singleton.getLoginType().equals(Constant.TAG_LOGIN_TYPE_TEACHER)) {
					if ((singleton.getTeacherDrawerDetails().getDetails().get(0).getTeachermodule_Message()).equalsIgnoreCase("1"))
						item.setModuleType("1");
					else
						item.setModuleType("0");
				}else if(singleton.getLoginType().equals(Constant.TAG_LOGIN_TYPE_EMPLOYEE)) {
					if ((singleton.getEmployeeDrawerDetails().getDetails().get(0).getEmployeemodule_Message()).equalsIgnoreCase("1"))
						item.setModuleType("1");
					else
						item.setModuleType("0");
				}else
					item.setModuleType("1");

			}else if(arrayString_titles[i].equalsIgnoreCase(getString(R.string.nav_item_chat))){
				// Chat is always marked "0" for every role, whatever the module flags say.
				item.setModuleType("0");

			}else
				item.setModuleType("1");

			items.add(item);
		}
		return items;
	}

	/**
	 * The path is resolved in three steps. First the MediaStore DATA column is tried, then the
	 * Uri's own path. Failing both, the literal "Not found" is returned, and uploadProfilePic then
	 * builds a File from that text.
	 */
	private String getImagePath(Context context, Uri contentUri) {
		String[] filePathColumn = { MediaStore.Images.Media.DATA };
		Cursor cursor = context.getContentResolver().query(contentUri, filePathColumn, null, null, null);
		String filePath = null;
		if (cursor != null) {
			if (cursor.moveToFirst()) {
				int column_index = cursor.getColumnIndexOrThrow(filePathColumn[0]);
				filePath = cursor.getString(column_index);
			}
			cursor.close();
		}
		if (filePath == null) {
			filePath = contentUri.getPath();
			if (filePath == null) {
				filePath = "Not found";
			}
		}
		return filePath;
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// -1 is Activity.RESULT_OK. A cancelled camera or picker returns here without uploading.
		if (resultCode != -1){
			return;
		}else if (requestCode == SELECT_FILE || requestCode == REQUEST_CAMERA) {
			// A camera result can carry no data, because EXTRA_OUTPUT was supplied. For
			// REQUEST_CAMERA the path was already stored in imageFilePath by createImageFile. Only
			// the picker result needs its Uri resolved.
			if (requestCode == SELECT_FILE) {
				Uri selectedImageUri = data.getData();
				imageFilePath = getImagePath(context, selectedImageUri);

			}
			uploadProfilePic();
		}
	}


	public void uploadProfilePic(){
		pDialog.ShowDialog();

		HashMap<String,String> mStringPart = new HashMap<String, String>();

		MultipartEntityBuilder builder = MultipartEntityBuilder.create();
		builder.addTextBody("api", "profile_Image_update");
		builder.addTextBody("School_ID", SchoolID);
		builder.addTextBody("User_ID", UserID);
		// The server's User_Type is "1" for teachers and "2" for everything else. Employees and
		// principals share the employee login constant. Only staff can reach this, since only
		// staff have the profile tap.
		if(singleton.getLoginType().equals(Constant.TAG_LOGIN_TYPE_TEACHER))
			builder.addTextBody("User_Type", "1");
		else if(singleton.getLoginType().equals(Constant.TAG_LOGIN_TYPE_EMPLOYEE)||singleton.getLoginType().equals(Constant.TAG_LOGIN_TYPE_PRINCIPAL))
			builder.addTextBody("User_Type", Constant.TAG_LOGIN_TYPE_EMPLOYEE);
		else
			builder.addTextBody("User_Type", "2");

		File imageFileBody = new File(imageFilePath);
		File compressedImage = null;
		// If compression throws, the upload is abandoned.
		try {
			compressedImage = new ImageZipper(context).compressToFile(imageFileBody.getAbsoluteFile());
		} catch (IOException e) {
			e.printStackTrace();
			pDialog.DissmisDialog();
			return;
		}

		FileBody fileBody = new FileBody(compressedImage);

		builder.addPart("Profile_Image", fileBody);

		HttpEntity mHttpEntity = builder.build();

		MultipartRequest mProfilePicRequest = new MultipartRequest(
				Utilities.getBaseUrlWithCode(getActivity()), mHttpEntity, Response.class, mStringPart,
				createSuccessListener(),
				createErrorListener());

		// One request queue is created on the first upload and reused until destroy.
		if (uploadQueue == null) {
			uploadQueue = Volley.newRequestQueue(this.context.getApplicationContext());
		}
		// Volley retries once, and each retry grows the timeout by the backoff multiplier: 60000 +
		// 60000 × 1.0 = 120000 ms. A stalled upload can therefore wait about three minutes in
		// total before the error listener runs.
		mProfilePicRequest.setRetryPolicy(new DefaultRetryPolicy(60000,1,1.0f));
		uploadQueue.add(mProfilePicRequest);

	}

	@Override
	public void onDestroy() {
		if (uploadQueue != null) {
			uploadQueue.stop();
			uploadQueue = null;
		}
		super.onDestroy();
	}



	Response.Listener<String> createSuccessListener() {
		return new Response.Listener<String>() {
			@Override
			public void onResponse(String response) {
				pDialog.DissmisDialog();
				try {
					Log.d("onResponse", "onResponse: "+response);

					UploadProfilePicResponse uploadProfilePicResponse = new Gson().fromJson(response, UploadProfilePicResponse.class);
					// Only result 1 counts as success. Any other result shows the server's message
					// instead. On success the cached image path in the singleton is updated, so
					// screens reading it later show the new picture.
					if (uploadProfilePicResponse.getResult() == 1) {
						if (singleton.getLoginType().equals(Constant.TAG_LOGIN_TYPE_TEACHER)) {
							singleton.getArrayList_Students().get(0).getTeacherDetails().setTeacher_Image(uploadProfilePicResponse.getImage_path());
							imageLoader.displayImage(uploadProfilePicResponse.getImage_path(), ivTeacherImage, options);

							try {
								// The instanceof check also covers a detached fragment, because
								// getActivity() is then null and instanceof is false. The drawer's
								// own header image is refreshed only when the host matches the
								// role.
								if (getActivity() instanceof TeacherDrawerActivity) {
									imageLoader.displayImage(uploadProfilePicResponse.getImage_path(), ((TeacherDrawerActivity)getActivity()).imageView_TeacherProfile, options);
								}
							} catch (Exception e) {
								e.printStackTrace();
							}
						}else if(singleton.getLoginType().equals(Constant.TAG_LOGIN_TYPE_EMPLOYEE)){
							// Employee and principal images are written to the first entry, while
							// setDetail reads them from the last one. With a single entry these
							// are the same.
							singleton.getArrayList_Students().get(0).getEmployeeDetail().setEmployee_Image(uploadProfilePicResponse.getImage_path());
							imageLoader.displayImage(uploadProfilePicResponse.getImage_path(), ivTeacherImage, options);

							try {
								if (getActivity() instanceof EmployeeDrawerActivity) {
									imageLoader.displayImage(uploadProfilePicResponse.getImage_path(), ((EmployeeDrawerActivity)getActivity()).imageView_TeacherProfile, options);
								}
							} catch (Exception e) {
								e.printStackTrace();
							}
						}else if(singleton.getLoginType().equals(Constant.TAG_LOGIN_TYPE_PRINCIPAL)){
							singleton.getArrayList_Students().get(0).getEmployeeDetail().setEmployee_Image(uploadProfilePicResponse.getImage_path());
							imageLoader.displayImage(uploadProfilePicResponse.getImage_path(), ivTeacherImage, options);

							try {
								if (getActivity() instanceof PrincipalDrawerActivity) {
									imageLoader.displayImage(uploadProfilePicResponse.getImage_path(), ((PrincipalDrawerActivity)getActivity()).imageView_TeacherProfile, options);
								}
							} catch (Exception e) {
								e.printStackTrace();
							}
						}
					}else {
						Utilities.showToast(context, uploadProfilePicResponse.getMessage());
					}

				}catch (Exception e){
					e.printStackTrace();
				}
			}
		};
	}


	public Response.ErrorListener createErrorListener() {
		return new Response.ErrorListener() {

			@Override
			public void onErrorResponse(VolleyError error) {
				pDialog.DissmisDialog();
				Log.e("onError", "ERROR ON POST DATA");

				Utilities.showToast(context, error.getMessage());
			}
		};
	}

	private File createImageFile() throws IOException {
		// Create an image file name
		String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date());
		String imageFileName = "IMG_" + timeStamp + "_";
		// This is the app-specific pictures folder. If it is null, File.createTempFile falls back
		// to the default temporary directory.
		File storageDir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
		File image = File.createTempFile(
				imageFileName,  /* prefix */
				".jpg",         /* suffix */
				storageDir      /* directory */
		);
		// This is the only place a camera capture records its path. onActivityResult relies on
		// imageFilePath already holding it when REQUEST_CAMERA returns.
		imageFilePath = image.getAbsolutePath();

		return image;
	}
	private void openCameraIntent() {
		Intent pictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		// With no app able to handle the capture intent, the tap does nothing.
		if (pictureIntent.resolveActivity(context.getPackageManager()) != null){
			//Create a file to store the image
			File photoFile = null;
			try {
				photoFile = createImageFile();
			} catch (IOException ex) {
				// Error occurred while creating the File
			}
			// If the file could not be created, the camera is not started and nothing is uploaded.
			if (photoFile != null) {
				// The authority must match the FileProvider authority declared for the app, or
				// getUriForFile throws IllegalArgumentException.
				Uri photoURI = FileProvider.getUriForFile(context, "com.skoolbuzz.provider",photoFile);
				pictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
				startActivityForResult(pictureIntent, REQUEST_CAMERA);
			}
		}
	}
	@Override
	public void onResume() {
		super.onResume();
		notificationCountApi();
	}

	public void notificationCountApi(){
		// The count request is made only when a connection is available.
		if(chkNet.checkInternet(1)){
			getNotificationCount();
		}

	}
	public void getNotificationCount(){
		HashMap<String, String>	map = new HashMap<String, String>();
		map.put("api","getunreadNotificationcount");
		map.put("User_Type",singleton.getLoginType());
		map.put("User_ID",singleton.getLoginId());
		// Parents send the selected child's ID, and students send their own login ID. Other roles
		// send no Student_ID.
		if (singleton.getLoginType().equals(Constant.TAG_LOGIN_TYPE_PARENTS)){
			map.put("Student_ID",singleton.getArrayList_Students().get(0).getArrayListStudents().get(singleton.getStudentIndex()).getStudent_ID());
		}
		else if (singleton.getLoginType().equals(Constant.TAG_LOGIN_TYPE_STUDENT)){
			map.put("Student_ID",singleton.getLoginId());
		}
		VolleyJsonParser mVolleyJsonParser = new VolleyJsonParser( context);
		mVolleyJsonParser.makeStringReq(Utilities.getBaseUrlWithCode(getActivity()), map, vNotificationCount);
	}
	VolleyJsonParser.VolleyCallback vNotificationCount = new VolleyJsonParser.VolleyCallback() {

		@Override
		public void onSuccess(String response) {
			Gson gson = new GsonBuilder().serializeNulls().create();
			if (!Utilities.isStringEmpty(response)) {
				Log.e("TAG", "Notification Result--> " + response.toString());
				try {

					String replyRecordRes = Utilities.replaceEmprtyToNullString(response);

					NotificationUnreadCountResponse unreadcount = new Gson().fromJson(replyRecordRes, NotificationUnreadCountResponse.class);

					// Only result 1 stores the new count. notifyDataSetChanged redraws the rows so
					// the adapter can pick up the value kept in the singleton.
					if (unreadcount.getResult() == 1) {
						singleton.setNotificationCount(unreadcount.getUnreadcount());
						menuListAdapter.notifyDataSetChanged();
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			} else
				Utilities.showAlertDialog(context, getString(R.string.no_data_found));

		}

		@Override
		public void onFailure(String error) {
			Log.e("TAG",  error.toString());

		}
	};
	
}

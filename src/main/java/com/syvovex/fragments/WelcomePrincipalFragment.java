/*
 * Shows the signed-in employee's name, school and photo on a welcome screen, and sends taps on
 * four icons to sections of the drawer activity. onCreateView inflates the layout and binds the
 * views. onActivityCreated then calls init, which builds the image options and the loader, and
 * after that setData, which fills the views from the first entry of the singleton's student list.
 * Each click casts the host context to PrincipalDrawerActivity and passes a section index to
 * displayView.
 */
package com.syvovex.fragments;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.syvovex.R;
import com.syvovex.classes.CircularImageViewWhite;
import com.syvovex.classes.Singleton;
import com.syvovex.drawer.PrincipalDrawerActivity;
import com.syvovex.model.Students;

import java.util.ArrayList;

public class WelcomePrincipalFragment extends Fragment implements View.OnClickListener {
	Singleton singleton;
	TextView tvTeacherName,tvSchoolName,tvClassName;
	CircularImageViewWhite ivTeacherImage;
	ImageView ivChat,ivNotification,ivChangepwd,ivMessage;
	ImageLoader imageLoader;
	DisplayImageOptions options;
	Context context;
    @Override
			public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
		
		@Override
		 public View onCreateView(LayoutInflater inflater,ViewGroup container, Bundle savedInstanceState) {
			 View view = inflater.inflate(R.layout.welcome_principal_profile, container, false);
           // The host activity is kept here for the loader configuration in init and for the casts
           // in onClick, so the host must be a PrincipalDrawerActivity.
           context=getActivity();
			tvTeacherName=(TextView) view.findViewById(R.id.tvTeacherName);
			tvSchoolName=(TextView) view.findViewById(R.id.tvSchoolName);
			tvClassName=(TextView) view.findViewById(R.id.tvClassName);
			ivChat=(ImageView) view.findViewById(R.id.ivChat);
			ivChat.setOnClickListener(this);
			ivChangepwd=(ImageView) view.findViewById(R.id.ivChangepwd);
			ivChangepwd.setOnClickListener(this);
			ivNotification=(ImageView) view.findViewById(R.id.ivNotification);
			ivNotification.setOnClickListener(this);

			ivMessage=(ImageView) view.findViewById(R.id.ivMessage);
			ivMessage.setOnClickListener(this);

			ivTeacherImage=(CircularImageViewWhite) view.findViewById(R.id.ivProfile);
			return view;
		 }
		
		@Override
		public void onActivityCreated(@Nullable Bundle savedInstanceState) {
			super.onActivityCreated(savedInstanceState);
			// The order matters: setData uses singleton, imageLoader and options, and those stay
			// null until init has assigned them.
			init();
			setData();
			
		}

		public void init(){
			singleton=Singleton.getInstance();
			options = new DisplayImageOptions.Builder()
			.showImageOnLoading(R.drawable.image_not_found)
			.showImageForEmptyUri(R.drawable.image_not_found) 	
			.showImageOnFail(R.drawable.image_not_found) 
			.cacheInMemory(true)
			.cacheOnDisk(true)
			.considerExifParams(true)
			.bitmapConfig(Bitmap.Config.ARGB_8888)
			.build();
			
			imageLoader = ImageLoader.getInstance();
			imageLoader.init(ImageLoaderConfiguration.createDefault(context));
		}
		
		public void setData(){
			ArrayList<Students> ListStudents=new ArrayList<Students>();
			// The list from the singleton replaces the empty one built above. It must hold at
			// least one entry, since every value below is read from index 0.
			ListStudents=singleton.getArrayList_Students();
			
			
			String employee_Image=ListStudents.get(0).getEmployeeDetail().getEmployee_Image();
			String employee_Name=ListStudents.get(0).getEmployeeDetail().getEmployee_Name();
			String school_Name=ListStudents.get(0).getEmployeeDetail().getSchool_Name();
			
			tvTeacherName.setText(employee_Name);
			tvSchoolName.setText(school_Name);
			
			// Loading runs asynchronously. A missing URI, a load in progress or a failed load all
			// show image_not_found.
			imageLoader.displayImage(employee_Image,ivTeacherImage, options);
		}
		
	@Override
	public void onClick(View view) {
		// Chat maps to section 2, change password to 3, message to 0 and notification to 1. A
		// click from any other view does nothing.
		switch (view.getId()) {
		case R.id.ivChat:
			((PrincipalDrawerActivity) context).displayView(2);
			break;
		case R.id.ivChangepwd:
			((PrincipalDrawerActivity) context).displayView(3);
			break;
		case R.id.ivMessage:
			((PrincipalDrawerActivity) context).displayView(0);
			break;
		case R.id.ivNotification:
			((PrincipalDrawerActivity) context).displayView(1);
			break;

		}
	}
	
}

/*
 * Shows one school's contact details and a rotating gallery of school images inside a fragment.
 * onCreateView binds the views, and onActivityCreated then calls init. init wires tap handlers
 * that dial numbers, compose mail or open the website, picks the current student from the shared
 * Singleton list using a pager position stored in preferences, and calls setData. setData copies
 * the SchoolDetails fields into their text views, attaches the inner image adapter and starts a
 * Handler loop that advances the pager every three seconds until the view is destroyed. Phone taps
 * go through checkPemission, which keeps the number in a field so the permission callback can
 * place the call once CALL_PHONE is granted.
 */
package com.syvovex.fragments;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.syvovex.R;
import com.syvovex.classes.CheckInternetConnection;
import com.syvovex.classes.MaterialProgressDialog;
import com.syvovex.classes.PreferencesHelper;
import com.syvovex.classes.Singleton;
import com.syvovex.model.SchoolDetails;
import com.syvovex.model.StudentDetails;
import com.syvovex.model.Students;
import com.syvovex.utility.MyFuction;
import com.syvovex.utility.Utilities;

import java.util.ArrayList;


public class SchoolProfileFragment extends Fragment {

    TextView textView_v_principal_name,textView_v_principal_number,textView_v_principal_email;
    TextView textView_coordinator_name,textView_coordinator_number,textView_coordinator_email;
    TextView textView_principal,textView_principal_number,textView_principal_email;
    TextView textView_branch,textView_school_email,textView_school_phone_1,textView_school_phone_2;
    TextView textView_city,textView_website,textView_otherbranches;
    TextView textView_administrator_name,textView_administrator_contact_no,textview_administrator_email,textView_admission_person_name,textView_admission_person_number,textView_admission_person_email;
    TextView textView_acnt_officer_name,textView_acnt_officer_no,textView_acnt_officer_email;
    ViewPager viewPager_Schoolimages;
    /**
     * Index of the image the auto-scroll loop last showed. It lives on the fragment instance and
     * setData does not reset it.
     */
    int position=0;
    /**
     * Image count captured once in setData. The scroll loop compares position against this value
     * rather than asking the adapter.
     */
    int imageListSize=0;
    PagerAdapter pagerAdapter;
    ArrayList<String> arrayList_schoolimages;
    PreferencesHelper prefHelper;
    StudentDetails studentDetails;
    MaterialProgressDialog pDialog;
    Singleton singleton;
    ArrayList<Students> StudentList;
    ImageLoader imageLoader;
    SchoolDetails schoolDetails;
    CheckInternetConnection ci;

    String TAG = SchoolProfileFragment.class.getSimpleName();
    /**
     * The no-argument Handler binds to the Looper of the thread that constructs the fragment, so
     * the runnable's pager updates run on that thread.
     */
    Handler handler = new Handler();
    String studentSchoolId ="";
    MyFuction myFuction;
    DisplayImageOptions options;

    LinearLayout linear_officercontactno,linear_schoolphone1,linear_schoolphone2,linear_email,linear_administratorEmail,linear_accOfficerEmail,llWebsite;
    LinearLayout linear_adminContact;
    /**
     * Index into the last student group's list, read from preferences in init. It selects which
     * student's details are loaded.
     */
    int pager_position=0;






    /**
     * Fragments need a public no-argument constructor so the framework can recreate them.
     */
    public SchoolProfileFragment() {

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with attachToRoot false because the FragmentManager adds the returned view to
        // the container itself.
        View view = inflater.inflate(R.layout.fragment_school_profile, container, false);

        textView_v_principal_name= (TextView) view.findViewById(R.id.textView_v_principal_name);
        textView_v_principal_number= (TextView) view.findViewById(R.id.textView_v_principal_number);
        textView_v_principal_email= (TextView) view.findViewById(R.id.textView_v_principal_email);

        textView_coordinator_name= (TextView) view.findViewById(R.id.textView_coordinator_name);
        textView_coordinator_number= (TextView) view.findViewById(R.id.textView_coordinator_number);
        textView_coordinator_email= (TextView) view.findViewById(R.id.textView_coordinator_email);

        textView_principal= (TextView) view.findViewById(R.id.textview_principal);
        textView_principal_number= (TextView) view.findViewById(R.id.textview_principal_number);
        textView_principal_email= (TextView) view.findViewById(R.id.textview_principal_email);
        textView_branch= (TextView) view.findViewById(R.id.textview_branch);


        textView_school_email= (TextView) view.findViewById(R.id.textview_School_email);
        textView_otherbranches= (TextView) view.findViewById(R.id.textview_otherbranches);
        textView_city= (TextView) view.findViewById(R.id.textview_city);
        textView_website= (TextView) view.findViewById(R.id.textview_website);
        textView_school_phone_1= (TextView) view.findViewById(R.id.textView_school_phone_1);
        textView_school_phone_2= (TextView) view.findViewById(R.id.textView_school_phone_2);


        textView_administrator_name= (TextView) view.findViewById(R.id.textView_administrator_name);
        textView_administrator_contact_no= (TextView) view.findViewById(R.id.textView_administrator_contact_no);
        textview_administrator_email= (TextView) view.findViewById(R.id.textView_administrator_email);

        textView_admission_person_name= (TextView) view.findViewById(R.id.textView_admission_person_name);
        textView_admission_person_number= (TextView) view.findViewById(R.id.textView_admission_person_number);
        textView_admission_person_email= (TextView) view.findViewById(R.id.textView_admission_person_email);

        textView_acnt_officer_name= (TextView) view.findViewById(R.id.textView_acnt_officer_name);
        textView_acnt_officer_no= (TextView) view.findViewById(R.id.textView_acnt_officer_contact_no);
        textView_acnt_officer_email= (TextView) view.findViewById(R.id.textView_acnt_officer_email);

        viewPager_Schoolimages= (ViewPager) view.findViewById(R.id.viewPager_schoolimages);

        // These row containers receive the tap handlers set in init. The TextViews inside them
        // only display values.
        linear_adminContact=(LinearLayout)view.findViewById(R.id.linear_adminContact);
        linear_officercontactno=(LinearLayout)view.findViewById(R.id.linear_officercontactno);
        linear_schoolphone2=(LinearLayout)view.findViewById(R.id.linear_schoolphone2);
        linear_schoolphone1=(LinearLayout)view.findViewById(R.id.linear_schoolphone1);
        linear_email=(LinearLayout)view.findViewById(R.id.linear_email);
        linear_administratorEmail=(LinearLayout)view.findViewById(R.id.linear_administratorEmail);
        linear_accOfficerEmail=(LinearLayout)view.findViewById(R.id.linear_accOfficerEmail);


        llWebsite=(LinearLayout)view.findViewById(R.id.llwebsite);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Runs after onCreateView, so every view field that init touches is already bound. Calling
        // it earlier would reach null views.
        init();


    }

    /**
     * Builds the helpers, registers tap handlers, resolves the current student and fills the
     * screen. Each call also schedules a new scroll loop through setData.
     */
    public void init(){
        pDialog = new MaterialProgressDialog(getActivity());
        singleton = Singleton.getInstance();
        prefHelper = new PreferencesHelper(getActivity());
        StudentList = singleton.getArrayList_Students();
        pager_position=prefHelper.getPagerPosition();
        myFuction=new MyFuction();

        ci = new CheckInternetConnection(getActivity());
        arrayList_schoolimages = new ArrayList<String>();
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
        // Initialises the global ImageLoader with default settings for the activity. The adapter
        // constructor repeats the same call.
        imageLoader.init(ImageLoaderConfiguration.createDefault(getActivity()));

        // Each handler reads schoolDetails when it is tapped, not when it is registered, so all of
        // them rely on setData having run at the end of this method.
        linear_adminContact.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                checkPemission(getActivity(),schoolDetails.getSchool_Contact_Person_No());

            }
        });
        linear_officercontactno.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                checkPemission(getActivity(),schoolDetails.getSchool_Accounts_Officer_No());
            }
        });
        linear_schoolphone1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                checkPemission(getActivity(),schoolDetails.getSchool_PhoneNumber());
            }
        });
        linear_schoolphone2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                checkPemission(getActivity(),schoolDetails.getSchool_PhoneNumber2());
            }
        });
        linear_email.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Utilities.sendMail(getActivity(), schoolDetails.getSchool_Email());
            }
        });
        linear_administratorEmail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Utilities.sendMail(getActivity(), schoolDetails.getSchool_Contact_Person_Email());
            }
        });
        linear_accOfficerEmail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Utilities.sendMail(getActivity(), schoolDetails.getSchool_Accounts_Officer_Email());
            }
        });
        llWebsite.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View view) {
                // trim strips surrounding spaces from the stored address before the browser helper
                // gets it. getSchool_Website must not return null here, since trim is called on
                // the result.
                Utilities.gotoBrowser(getActivity(),schoolDetails.getSchool_Website().trim().toString());
            }
        });

        // Takes the last group in the shared list and, within it, the student at pager_position.
        // For example, with 2 groups and pager_position 1, this reads group index 1 and student
        // index 1. An empty list or an out-of-range position throws here.
        studentDetails=StudentList.get(StudentList.size()-1).getArrayListStudents().get(pager_position);
        studentSchoolId=studentDetails.getStudent_School_ID();
        setData();
    }

    public void setData() {
        // School data comes from the first group (index 0), while the student above comes from the
        // last group. With a single group they are the same entry.
        schoolDetails = singleton.getArrayList_Students().get(0).getSchoolDetails();
        arrayList_schoolimages = schoolDetails.getArrayList_School_Images();
        // Captured once for the scroll loop. A list of 4 images lets position run from 0 to 3.
        imageListSize=arrayList_schoolimages.size();

        String school_Principal=schoolDetails.getSchool_Principal();
        String school_Principal_Number=schoolDetails.getSchool_Principal_Number();
        String school_Principal_Email=schoolDetails.getSchool_Principal_Email();
        String school_Vice_Principal_Name=schoolDetails.getSchool_Vice_Principal_Name();
        String school_Vice_Principal_Number=schoolDetails.getSchool_Vice_Principal_Number();
        String school_Vice_Principal_Email=schoolDetails.getSchool_Vice_Principal_Email();
        String school_Coordinator_Name=schoolDetails.getSchool_Coordinator_Name();
        String school_Coordinator_Number=schoolDetails.getSchool_Coordinator_Number();
        String school_Coordinator_Email=schoolDetails.getSchool_Coordinator_Email();
        String school_branch=schoolDetails.getSchool_branch();
        String school_Email=schoolDetails.getSchool_Email();
        String school_otherbranchs=schoolDetails.getSchool_otherbranchs();
        String school_City=schoolDetails.getSchool_City();
        String school_Website=schoolDetails.getSchool_Website();
        String school_PhoneNumber=schoolDetails.getSchool_PhoneNumber();
        String school_PhoneNumber2=schoolDetails.getSchool_PhoneNumber2();
        String school_Contact_Person_Name=schoolDetails.getSchool_Contact_Person_Name();
        String school_Contact_Person_No=schoolDetails.getSchool_Contact_Person_No();
        String school_Contact_Person_Email=schoolDetails.getSchool_Contact_Person_Email();
        String school_Admissions_Person_Name=schoolDetails.getSchool_Admissions_Person_Name();
        String school_Admissions_Person_Number=schoolDetails.getSchool_Admissions_Person_Number();
        String school_Admissions_Person_Email=schoolDetails.getSchool_Admissions_Person_Email();
        String school_Accounts_Officer_Name=schoolDetails.getSchool_Accounts_Officer_Name();
        String school_Accounts_Officer_No=schoolDetails.getSchool_Accounts_Officer_No();
        String school_Accounts_Officer_Email=schoolDetails.getSchool_Accounts_Officer_Email();



        textView_principal.setText(school_Principal);
        textView_principal_number.setText(school_Principal_Number);
        textView_principal_email.setText(school_Principal_Email);
        textView_branch.setText(school_branch);

        textView_school_email.setText(school_Email);
        textView_otherbranches.setText(school_otherbranchs);
        textView_city.setText(school_City);
        textView_website.setText(school_Website);
        textView_school_phone_1.setText(school_PhoneNumber);
        textView_school_phone_2.setText(school_PhoneNumber2);

        textView_administrator_name.setText(school_Contact_Person_Name);
        textView_administrator_contact_no.setText(school_Contact_Person_No);
        textview_administrator_email.setText(school_Contact_Person_Email);

        textView_admission_person_name.setText(school_Admissions_Person_Name);
        textView_admission_person_number.setText(school_Admissions_Person_Number);
        textView_admission_person_email.setText(school_Admissions_Person_Email);

        textView_acnt_officer_name.setText(school_Accounts_Officer_Name);
        textView_acnt_officer_no.setText(school_Accounts_Officer_No);
        textView_acnt_officer_email.setText(school_Accounts_Officer_Email);

        // Only these six assignments are guarded. An exception inside the block is printed and
        // skips the assignments that follow it, while the setText calls above would propagate.
        try
        {
            textView_v_principal_name.setText(school_Vice_Principal_Name);
            textView_v_principal_number.setText(school_Vice_Principal_Number);
            textView_v_principal_email.setText(school_Vice_Principal_Email);

            textView_coordinator_name.setText(school_Coordinator_Name);
            textView_coordinator_number.setText(school_Coordinator_Number);
            textView_coordinator_email.setText(school_Coordinator_Email);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }


        // The adapter keeps the same list reference whose size was captured above, so the page
        // count and imageListSize agree when the adapter is built.
        pagerAdapter  = new PagerAdapter(getActivity(),arrayList_schoolimages);
        viewPager_Schoolimages.setAdapter(pagerAdapter);

        // Returning false leaves the touch unconsumed, so the ViewPager still handles swipes
        // itself. The auto-scroll keeps running regardless.
        viewPager_Schoolimages.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;
            }
        });
        // The first advance comes one second after the data loads. The runnable then reposts
        // itself every three seconds.
        handler.postDelayed(runnable,1000);
    }


    // Cycles the school image pager, wrapping back to the first image after the last.
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            try {
                // Wraps after the last index. With 3 images, position goes 0 -> 1 -> 2 -> 0. With
                // 0 or 1 images the test is always true, so position stays 0.
                if (position>=imageListSize-1){
                    position=0;
                }else{
                    position++;
                }
                // Smoothly scrolls to the new page on the handler's thread.
                viewPager_Schoolimages.setCurrentItem(position,true);
                // The repost sits inside the try block. Any exception above skips it, and the
                // cycle stops without logging anything.
                handler.postDelayed(runnable,3000);
            }catch (Exception e){

            }

        }
    };


    /**
     * Number waiting to be called. It is kept in a field so onRequestPermissionsResult can retry
     * after the user answers the prompt.
     */
    String ForPhoneNoCall;
    /**
     * Request code that onRequestPermissionsResult matches to recognise the CALL_PHONE prompt.
     */
    private static final int MY_PERMISSIONS_REQUEST_CALL_PHONE = 1234;

    /**
     * Places a direct call when CALL_PHONE is already granted, and otherwise asks for it. The
     * number is stored first so both branches, and the later callback, can use it.
     */
    public void checkPemission(Activity activity,String phonenumber){
        ForPhoneNoCall=phonenumber;
        // Asks the PackageManager whether this app's package holds CALL_PHONE.
        if (getActivity().getPackageManager().checkPermission(Manifest.permission.CALL_PHONE,getActivity().getPackageName())==PackageManager.PERMISSION_GRANTED){
            Intent intent= new Intent(Intent.ACTION_CALL);
            // A plus sign is prepended to the stored number, so 919812345678 is dialled as
            // tel:+919812345678.
            intent.setData(Uri.parse("tel:+"+ForPhoneNoCall));
            getActivity().startActivity(intent);
        }else{
            // Fragment.requestPermissions routes the answer to this fragment's
            // onRequestPermissionsResult.
            requestPermissions(new String[]{Manifest.permission.CALL_PHONE},MY_PERMISSIONS_REQUEST_CALL_PHONE);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

        switch (requestCode){
            case MY_PERMISSIONS_REQUEST_CALL_PHONE:
                // grantResults is empty when the prompt is cancelled, so the length check avoids
                // indexing an empty array. A denial does nothing.
                if (grantResults.length > 0 && grantResults[0]== PackageManager.PERMISSION_GRANTED){
                    // Re-enters checkPemission, which now passes the permission check and dials
                    // the number saved before the prompt.
                    checkPemission(getActivity(),ForPhoneNoCall);
                }
                break;
        }
    }

    @Override
    public void onDestroyView() {
        // Removes pending scroll steps before the view goes away, so the runnable never moves a
        // pager that is no longer shown.
        handler.removeCallbacks(runnable);
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // A second removal clears any step still queued when the fragment itself is destroyed.
        handler.removeCallbacks(runnable);
    }

    /**
     * An inner, non-static class, so instantiateItem can call the fragment's getActivity for
     * Glide. Each page's key object is the page view itself.
     */
    class PagerAdapter extends android.support.v4.view.PagerAdapter {
        private Context mContext;
        ArrayList<String> arrayList_Schoolimages;
        DisplayImageOptions options;
        ImageLoader imageLoader;

        public PagerAdapter(Context context, ArrayList<String> _arrayList_Schoolimages) {
            mContext = context;
            arrayList_Schoolimages = _arrayList_Schoolimages;
            // The options and loader are set up here, while instantiateItem loads the page images
            // with Glide.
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
            imageLoader.init(ImageLoaderConfiguration.createDefault(mContext));
        }

        @Override
        public Object instantiateItem(ViewGroup collection, int position) {
            LayoutInflater inflater = LayoutInflater.from(mContext);
            // Inflated without attaching. The view is added to the collection explicitly below,
            // since instantiateItem must add its own page.
            ViewGroup layout = (ViewGroup) inflater.inflate(R.layout.pageritem_schoolimages, collection, false);
            final ImageView imageView = (ImageView) layout.findViewById(R.id.imageView_images);

            // Glide fetches the image URL at this position asynchronously into the page's
            // ImageView.
            Glide.with(getActivity()).load(arrayList_Schoolimages.get(position)).into(imageView);
            collection.addView(layout);
            // The layout is returned as the page key, which isViewFromObject compares by identity.
            return layout;

        }

        @Override
        public void destroyItem(ViewGroup collection, int position, Object view) {
            // Removes the same layout that instantiateItem returned, since the key object is that
            // view.
            collection.removeView((View) view);
        }

        @Override
        public int getCount() {
            // Read live from the list, unlike imageListSize, which the scroll loop captured once
            // in setData.
            return arrayList_Schoolimages.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

    }


}

/*
 * Shows one student's profile: the photo, class and school fields, the class teacher, the main
 * parent and, for one login type, any further parents. All of it is read from the shared Singleton
 * and drawn into views that onCreateView finds once. init must run before setData, since setData
 * reads the student list and preference helper that init fetches; onActivityCreated calls them in
 * that order. onResume repeats setData so the screen matches the current student index whenever it
 * comes back. Tapping a phone row places a call, asking for CALL_PHONE first when needed, and
 * tapping an email row passes the address to Utilities.sendMail.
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
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.syvovex.R;
import com.syvovex.classes.CircularImageViewWhite;
import com.syvovex.classes.PreferencesHelper;
import com.syvovex.classes.Singleton;
import com.syvovex.model.ParentDetails;
import com.syvovex.model.SchoolDetails;
import com.syvovex.model.StudentDetails;
import com.syvovex.model.Students;
import com.syvovex.utility.Utilities;

import java.util.ArrayList;

/**
 * Each st* string caches the value last written to its matching view; setData rewrites them on
 * every call, so the empty initial strings only matter before the first call.
 */
public class StudentProfileFragment extends Fragment {

    public static String TAG = "StudentProfileFragment";
    CircularImageViewWhite ivStudentImage;
    /**
     * Holds the number being dialed so it survives the permission dialog;
     * onRequestPermissionsResult reads it back once the user answers.
     */
    String ForPhoneNoCall;
    LinearLayout addLay;
    /**
     * Request code that ties the CALL_PHONE request in checkPemission to its result; any other
     * code reaching onRequestPermissionsResult is ignored.
     */
    private static final int MY_PERMISSIONS_REQUEST_CALL_PHONE = 1234;
    Singleton singleton;
    PreferencesHelper prefHelper;
    /**
     * Taken from the Singleton in init; setData reads only its last element, which supplies the
     * student list, the school and the parent.
     */
    ArrayList<Students> StudentList;
    StudentDetails studentDetails;
    SchoolDetails schoolDetails;
    ParentDetails parentDetails;
    TextView tvStandard, tvBloodGroup, tvClass, tvRollNo, tvAddress, tvCity, tvSchoolBranch, tvGender, tvBirthdate;
    DisplayImageOptions options;
    ImageLoader imageLoader;
    String stStandard = "", stClass = "", stRollNo = "", stAddress = "", stSchoolName = "", stStudentName = "", stStudentImage = "", stCity = "";
    int pager_positon = 0;
    String stSchoolBranch = "", stGender = "", stBirthdate = "", stContactEmail = "", stParentName = "", stParentType = "", stParentAddress = "",
            stParentPhone = "", stParentEmail = "", stHouse = "", stEmergencyContact = "", stGuardianName = "", stParentCity = "";
    String stBloodGroup, stClass_teacher_name, stClass_teacher_contact_no, stClass_teacher_email;
    TextView tvContactEmail, tvParentName, tvParentType, tvParentAddress, tvParentPhone,
            tvParentEmail, tvGuardianName, tvEmergencyContact, tvHouse, tvParentCity;
    TextView textView_class_teacher_contact_number, textView_class_teacher_Name, textView_class_teacher_Email;
    LinearLayout linear_parentmobile_no, linear_emergencycontact, linear_teachercontact_no, linear_parentemail, linear_contactEmail, linear_teacheremail, parentdetailLay, llGuardianName;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Loading, an empty URI and a failed download all show the same placeholder drawable.
        // Caching in memory and on disk lets later setData calls for the same photo skip a fresh
        // download, and EXIF parameters are honored so rotated photos display upright.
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
        // Sets up the global ImageLoader with a default configuration from the host activity; this
        // must happen before setData calls displayImage.
        imageLoader.init(ImageLoaderConfiguration.createDefault(getActivity()));
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.e(TAG, "OnResume Call");
        // On first display this runs after the setData in onActivityCreated, and it runs again on
        // every return to the screen, so a changed student index in the Singleton shows up without
        // rebuilding the view.
        setData();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_student_profile, container, false);
        ivStudentImage = (CircularImageViewWhite) rootView.findViewById(R.id.ivStudentImage);
        // getDimension returns pixels as a float for the current screen density; the cast drops
        // the fraction before the value becomes the photo's border width.
        int width = (int) getActivity().getResources().getDimension(R.dimen.image_border_large);
        ivStudentImage.setBorderWidth(width);
        // The views are looked up once here and kept in fields, because setData runs many times
        // later and writes into them directly.
        tvBloodGroup = (TextView) rootView.findViewById(R.id.tvBloodGroup);
        tvStandard = (TextView) rootView.findViewById(R.id.tvStandard);
        tvClass = (TextView) rootView.findViewById(R.id.tvClass);
        tvRollNo = (TextView) rootView.findViewById(R.id.tvRollNo);
        tvAddress = (TextView) rootView.findViewById(R.id.tvAddress);
        tvCity = (TextView) rootView.findViewById(R.id.tvCity);
        tvSchoolBranch = (TextView) rootView.findViewById(R.id.tvSchoolBranch);
        tvGender = (TextView) rootView.findViewById(R.id.tvGender);
        tvBirthdate = (TextView) rootView.findViewById(R.id.tvBirthDate);
        tvContactEmail = (TextView) rootView.findViewById(R.id.tvContactEmail);
        tvParentName = (TextView) rootView.findViewById(R.id.tvParentName);
        tvParentType = (TextView) rootView.findViewById(R.id.tvParentType);
        tvParentAddress = (TextView) rootView.findViewById(R.id.tvParentAddress);
        tvParentPhone = (TextView) rootView.findViewById(R.id.tvParentMobile);
        tvParentEmail = (TextView) rootView.findViewById(R.id.tvParentEmail);
        tvGuardianName = (TextView) rootView.findViewById(R.id.tvGuardianName);
        tvEmergencyContact = (TextView) rootView.findViewById(R.id.tvEmergencyContact);
        tvHouse = (TextView) rootView.findViewById(R.id.tvHouse);
        textView_class_teacher_contact_number = (TextView) rootView.findViewById(R.id.textView_class_teacher_contact_no);
        textView_class_teacher_Name = (TextView) rootView.findViewById(R.id.textView_class_teacher_name);
        textView_class_teacher_Email = (TextView) rootView.findViewById(R.id.textView_class_teacher_email);
        tvParentCity = (TextView) rootView.findViewById(R.id.tvParentCity);
        linear_parentmobile_no = (LinearLayout) rootView.findViewById(R.id.linear_parentmobile_no);
        linear_emergencycontact = (LinearLayout) rootView.findViewById(R.id.linear_emergencycontact);
        linear_teachercontact_no = (LinearLayout) rootView.findViewById(R.id.linear_teachercontact_no);
        linear_parentemail = (LinearLayout) rootView.findViewById(R.id.linear_parentemail);
        linear_contactEmail = (LinearLayout) rootView.findViewById(R.id.linear_contactEmail);
        linear_teacheremail = (LinearLayout) rootView.findViewById(R.id.linear_teacheremail);
        parentdetailLay = (LinearLayout) rootView.findViewById(R.id.parentdetailLay);
        addLay = (LinearLayout) rootView.findViewById(R.id.addLay);
        return rootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // init has to come first: setData dereferences prefHelper, singleton and StudentList,
        // which stay null until init assigns them.
        init();
        setData();
        // The click handlers read parentDetails and studentDetails when tapped, not when attached,
        // so they use whatever the latest setData stored.
        linear_parentmobile_no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                checkPemission(getActivity(), parentDetails.getParent_PhoneNumber());
            }
        });
        linear_emergencycontact.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                checkPemission(getActivity(), studentDetails.getStudent_Emergency_Contact());
            }
        });
        linear_teachercontact_no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                checkPemission(getActivity(), studentDetails.getClass_Teacher_Contact_No());
            }
        });
        linear_parentemail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Utilities.sendMail(getActivity(), parentDetails.getParent_Email());
            }
        });
        linear_contactEmail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Utilities.sendMail(getActivity(), studentDetails.getStudent_Email());
            }
        });
        linear_teacheremail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Utilities.sendMail(getActivity(), studentDetails.getClass_Teacher_Email());
            }
        });
    }

    public void init() {
        singleton = Singleton.getInstance();
        prefHelper = new PreferencesHelper(getActivity());
        StudentList = singleton.getArrayList_Students();
    }

    /**
     * Builds every displayed value from the current Singleton state. It assumes StudentList is
     * non-empty and that the Singleton's student index lies within the last entry's student list;
     * otherwise the get calls throw.
     */
    public void setData() {
        pager_positon = prefHelper.getPagerPosition();
        // The last StudentList entry is the source of all three objects. The student is chosen
        // from that entry's list by the index held in the Singleton, so index 1 with two students
        // shows the second one.
        studentDetails = StudentList.get(StudentList.size() - 1).getArrayListStudents().get(singleton.getStudentIndex());
        schoolDetails = StudentList.get(StudentList.size() - 1).getSchoolDetails();
        parentDetails = StudentList.get(StudentList.size() - 1).getParentDetails();
        stStudentName = studentDetails.getStudent_FName() + " " + studentDetails.getStudent_LName();
        stStudentImage = studentDetails.getStudent_Image();
        stStandard = studentDetails.getStandard_Name();

        stBloodGroup = studentDetails.getBloodGroup();
        stClass = studentDetails.getClass_Name();
        stAddress = studentDetails.getStudent_Address();
        stRollNo = studentDetails.getStudent_RollNo();
        stSchoolName = schoolDetails.getSchool_Name();
        stCity = schoolDetails.getSchool_City();
        stSchoolBranch = schoolDetails.getSchool_branch();
        stGender = studentDetails.getStudent_Gender();
        stBirthdate = studentDetails.getStudent_Birthdate();
        stContactEmail = studentDetails.getStudent_Email();
        stEmergencyContact = studentDetails.getStudent_Emergency_Contact();
        stHouse = studentDetails.getStudent_House();
        stGuardianName = studentDetails.getStudent_Guardian_Name();
        stClass_teacher_name = studentDetails.getClass_Teacher_Name();
        stClass_teacher_contact_no = studentDetails.getClass_Teacher_Contact_No();
        stClass_teacher_email = studentDetails.getClass_Teacher_Email();

        // displayImage loads asynchronously with the options from onCreate, so the placeholder
        // appears first and the photo replaces it when ready.
        imageLoader.displayImage(stStudentImage, ivStudentImage, options);
        tvStandard.setText(stStandard);
        tvBloodGroup.setText(stBloodGroup);
        tvClass.setText(stClass);
        tvRollNo.setText(stRollNo);
        tvAddress.setText(stAddress);
        tvCity.setText(stCity);
        tvSchoolBranch.setText(stSchoolBranch);
        tvGender.setText(stGender);
        // The birthdate goes through Utilities.convertDateFormat1 before display, while the other
        // fields are shown as received.
        tvBirthdate.setText(Utilities.convertDateFormat1(stBirthdate));
        tvContactEmail.setText(stContactEmail);
        tvHouse.setText(stHouse);
        tvEmergencyContact.setText(stEmergencyContact);
        tvGuardianName.setText(stGuardianName);
        textView_class_teacher_Email.setText(stClass_teacher_email);
        textView_class_teacher_Name.setText(stClass_teacher_name);
        textView_class_teacher_contact_number.setText(stClass_teacher_contact_no);
        // With no parent object the whole parent block is hidden, and its text views keep whatever
        // they held before.
        if (parentDetails != null) {
            stParentName = parentDetails.getParent_FName() + " " + parentDetails.getParent_LName();
            stParentAddress = parentDetails.getParent_Address();
            stParentPhone = parentDetails.getParent_PhoneNumber();
            stParentEmail = parentDetails.getParent_Email();
            stParentCity = parentDetails.getParent_City();
            // Type IDs "1", "2" and "3" map to Father, Mother and Guardian. Any other ID leaves
            // stParentType as it was, such as the empty initial value or the label from an earlier
            // parent.
            if (parentDetails.getParent_Type_ID().equals("1")) {
                stParentType = "Father";
            }
            else if (parentDetails.getParent_Type_ID().equals("2")) {
                stParentType = "Mother";
            }
            else if (parentDetails.getParent_Type_ID().equals("3")) {
                stParentType = "Guardian";
            }
            tvParentName.setText(stParentName);
            tvParentType.setText(stParentType);
            tvParentAddress.setText(stParentAddress);
            tvParentPhone.setText(stParentPhone);
            tvParentEmail.setText(stParentEmail);
            tvParentCity.setText(stParentCity);
            parentdetailLay.setVisibility(View.VISIBLE);
        }
        else {
            parentdetailLay.setVisibility(View.GONE);
        }
        // For login type "3", every parent after the first is added as an extra details row
        if(singleton.getLoginType().equals("3")) {
            if (singleton.getParentDetailses().size() > 1) {
                // Clearing first matters because setData runs at least twice on first display;
                // without it each call would append another copy of every extra parent row. When
                // the list has one parent or none, this branch is skipped and addLay is not
                // cleared.
                addLay.removeAllViews();
                // Index 0 of the Singleton's parent list is skipped, so three parents produce rows
                // for indexes 1 and 2 only.
                for (int i = 1; i < singleton.getParentDetailses().size(); i++) {
                    LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                    // Each pass inflates a fresh row with no parent and attaches it to addLay at
                    // the end of the pass. The local tv* variables shadow the fields of the same
                    // names, so rows never write into the main parent block.
                    View view = inflater.inflate(R.layout.addparentdetails, null, false);
                    TextView tvParentName = (TextView) view.findViewById(R.id.tvParentName);
                    TextView tvParentType = (TextView) view.findViewById(R.id.tvParentType);
                    TextView tvParentCity = (TextView) view.findViewById(R.id.tvParentCity);
                    TextView tvParentAddress = (TextView) view.findViewById(R.id.tvParentAddress);
                    TextView tvParentPhone = (TextView) view.findViewById(R.id.tvParentMobile);
                    TextView tvParentEmail = (TextView) view.findViewById(R.id.tvParentEmail);
                    // A local variable, so the parentDetails field keeps the main parent shown
                    // above, which the parent phone and email click handlers read.
                    ParentDetails parentDetails = singleton.getParentDetailses().get(i);
                    // These writes reuse the shared st* fields, so after the loop they hold the
                    // last extra parent's values rather than the main parent's.
                    stParentName = parentDetails.getParent_FName() + " " + parentDetails.getParent_LName();
                    stParentAddress = parentDetails.getParent_Address();
                    stParentPhone = parentDetails.getParent_PhoneNumber();
                    stParentEmail = parentDetails.getParent_Email();
                    stParentCity = parentDetails.getParent_City();
                    tvParentName.setText(stParentName);
                    if (parentDetails.getParent_Type_ID().equals("1")) {
                        stParentType = "Father";
                    } else if (parentDetails.getParent_Type_ID().equals("2")) {
                        stParentType = "Mother";
                    } else if (parentDetails.getParent_Type_ID().equals("3")) {
                        stParentType = "Guardian";
                    }
                    tvParentName.setText(stParentName);
                    tvParentType.setText(stParentType);
                    tvParentAddress.setText(stParentAddress);
                    tvParentPhone.setText(stParentPhone);
                    tvParentEmail.setText(stParentEmail);
                    tvParentCity.setText(stParentCity);
                    addLay.addView(view);
                }
            }
        }
    }

    /**
     * Places a direct call when CALL_PHONE is already granted; otherwise it asks for the
     * permission and returns, and the call then happens only through onRequestPermissionsResult.
     */
    public void checkPemission(Activity activity, String phoneNo) {
        ForPhoneNoCall = phoneNo;
        if (getActivity().getPackageManager().checkPermission(Manifest.permission.CALL_PHONE, getActivity().getPackageName()) == PackageManager.PERMISSION_GRANTED) {
            Intent callIntent = new Intent(Intent.ACTION_CALL);
            // A plus is always put before the stored number, so a stored "15551234" becomes
            // "tel:+15551234".
            callIntent.setData(Uri.parse("tel:+" + ForPhoneNoCall));
            // ACTION_CALL starts dialing at once without showing the dialer, which is why the
            // permission check above is required.
            getActivity().startActivity(callIntent);
        } else {
            // The request goes through this fragment, so the result reaches its
            // onRequestPermissionsResult below.
            requestPermissions(new String[]{
                    Manifest.permission.CALL_PHONE
            }, MY_PERMISSIONS_REQUEST_CALL_PHONE);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String permissions[], int[] grantResults) {
        // Only this fragment's own request code is handled; any other code falls through and
        // nothing happens.
        switch (requestCode) {
            case MY_PERMISSIONS_REQUEST_CALL_PHONE: {
                // An empty result array, as when the request is cancelled, counts as a denial, and
                // a denial does nothing.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // Re-enters checkPemission with the saved number. The permission check now
                    // passes, so the call goes through the same path as when the permission was
                    // already granted.
                    checkPemission(getActivity(), ForPhoneNoCall);
                }
                return;
            }
        }
    }
}

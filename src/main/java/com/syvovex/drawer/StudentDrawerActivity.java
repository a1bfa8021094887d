package com.syvovex.drawer;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.StrictMode;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.syvovex.R;
import com.syvovex.activities.LoginActivity;
import com.syvovex.classes.CheckInternetConnection;
import com.syvovex.classes.CircularImageViewWhite;
import com.syvovex.classes.MaterialProgressDialog;
import com.syvovex.classes.PreferencesHelper;
import com.syvovex.classes.Singleton;
import com.syvovex.fragments.AttendanceFragment;
import com.syvovex.fragments.BookFragment;
import com.syvovex.fragments.ChangePasswordFragment;
import com.syvovex.fragments.EmailReportFragment;
import com.syvovex.fragments.EventListFragment;
import com.syvovex.fragments.ExamListFragment;
import com.syvovex.fragments.HolidayListFragment;
import com.syvovex.fragments.HomeworkListFragment;
import com.syvovex.fragments.MenuScreenList;
import com.syvovex.fragments.NewsLetterFragment;
import com.syvovex.fragments.NotificationListFragment;
import com.syvovex.fragments.RemarksFragment;
import com.syvovex.fragments.SchoolProfileFragment;
import com.syvovex.fragments.StudentInboxFragment;
import com.syvovex.fragments.StudentProfileFragment;
import com.syvovex.fragments.TimeTableFragment;
import com.syvovex.fragments.TutorialVideoFragment;
import com.syvovex.fragments.WelcomeStudentFragment;
import com.syvovex.model.ModuleList;
import com.syvovex.model.NotificationUnreadCountResponse;
import com.syvovex.model.SchoolDetails;
import com.syvovex.model.StudentDetails;
import com.syvovex.utility.Constant;
import com.syvovex.utility.Utilities;
import com.syvovex.volley.VolleyJsonParser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

public class StudentDrawerActivity extends AppCompatActivity {
    //PreferencesHelper Instance
    PreferencesHelper prefHelper;
    private VolleyJsonParser volleyJsonParser;
    Singleton singleton;
    CheckInternetConnection chkNet;
    MaterialProgressDialog pDialog;
    private RecyclerView recyclerView;
    TextView textView_toolbarTitle, textView_schoolname, textView_studentname;
    private Toolbar mToolbar;
    ImageLoader imageLoader;
    DisplayImageOptions options, options2;
    public CircularImageViewWhite imageView_studentProfile, imageView_schoolProfile;
    DrawerLayout mDrawerLayout;
    LinearLayout llContainer;
    FrameLayout relative_slide;
    ImageView imageView_more;

    String[] arrayString_titles = null;
    int feeDueType = 0;
    /**
     * Icons are matched to nav_drawer_labels_student by index, so this order must follow that
     * string array entry for entry. The same index is the switch case in displayView. If the title
     * array grows past 17 entries, getDrawerItems throws on the missing icon.
     */
    int[] arrayInt_icons = new int[]{
            R.drawable.drawer_school_icon,
            R.drawable.drawer_student_pro_icon,
            R.drawable.changes_pass_icon,
            R.drawable.drawer_attendance_icon,
            R.drawable.drawer_holiday_iocn,
            R.drawable.drawer_event_icon,
            R.drawable.homework_icon,
            R.drawable.time_table_icon,
            R.drawable.remarks_icon,
            R.drawable.newsletter_icon,
            R.drawable.drawer_examination_icon,
            R.drawable.drawer_email_report,
            R.drawable.drawer_message_icon,
            R.drawable.drawer_notification_icon,
            R.drawable.video,
            R.drawable.drawer_book,
            R.drawable.drawer_logout_icon
    };

    static int pager_positon;
    ImageView imageView_readall;
    boolean isfirstadd;
    ImageView imageView_home;
    LinearLayout linearLayout_top, linearLayout_bottom;

    private SharedPreferences prefsSignup;
    NavigationDrawerAdapter adapter;

    private String TAG = StudentDrawerActivity.class.getSimpleName();
    HashMap<String, String> params;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // This lifts every StrictMode thread check, so disk or network work on the main thread is
        // not flagged.
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().
                permitAll().build();
        StrictMode.setThreadPolicy(policy);

        // init must run before setData, because setData uses the views, image loader and singleton
        // set up there.
        init();
        setData();

        // Start-up screen choice. A "from" of "notification" opens the notification list. A
        // "tutorial_status" of "1" shows the tutorial only on the first launch for this install.
        // Any other value, or no extras at all, shows the welcome screen.
        if (getIntent().getExtras() != null) {

            if (getIntent().getStringExtra("from") != null) {
                if (getIntent().getStringExtra("from").equalsIgnoreCase("notification")) {
                    // The notification flag is cleared before the list is shown, so later launches
                    // are not treated as coming from a notification.
                    prefHelper.setIsFromNotification(false);
                    displayView(13);
                } else {
                    displayView(101);
                    mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
                }
            } else {
                if (getIntent().getStringExtra("tutorial_status") != null) {
                    if (getIntent().getStringExtra("tutorial_status").equals("1")) {
                        prefsSignup = getSharedPreferences("tutorial_student", MODE_PRIVATE);
                        // The flag defaults to true, so the tutorial shows when the key has never
                        // been written.
                        isfirstadd = prefsSignup.getBoolean("isfirstadd_student", true);
                        if (isfirstadd == true) {
                            displayView(14);
                            mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
                            // The flag is written false right after the tutorial is shown. commit
                            // writes it synchronously, so the next launch opens the welcome
                            // screen.
                            SharedPreferences.Editor editor = prefsSignup.edit();
                            editor.putBoolean("isfirstadd_student", false);
                            editor.commit();
                        } else {
                            displayView(101);
                            mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
                        }
                    } else {
                        displayView(101);
                        mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
                    }
                } else {
                    displayView(101);
                }
            }

        } else {
            displayView(101);
            mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);

        }

    }

    public void init() {
        volleyJsonParser = new VolleyJsonParser(this);
        singleton = Singleton.getInstance();
        // Each time this screen is created, the selected student is reset to index 0.
        // getNotificationCount reads this index for parent logins.
        singleton.setStudentIndex(0);
        prefHelper = new PreferencesHelper(this);

        pDialog = new MaterialProgressDialog(this);
        chkNet = new CheckInternetConnection(this);
        // The student picture falls back to person_icon when its URL is empty or loading fails.
        // options2, used for the school picture, falls back to image_not_found.
        options = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.loading) //resource or drawable
                .showImageForEmptyUri(R.drawable.person_icon) //resource or drawable
                .showImageOnFail(R.drawable.person_icon) //resource or drawable
                .cacheInMemory(true).cacheOnDisk(true).considerExifParams(true)
                .bitmapConfig(Bitmap.Config.ARGB_8888).build();

        options2 = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.loading) //resource or drawable
                .showImageForEmptyUri(R.drawable.image_not_found) //resource or drawable
                .showImageOnFail(R.drawable.image_not_found) //resource or drawable
                .cacheInMemory(true).cacheOnDisk(true).considerExifParams(true)
                .bitmapConfig(Bitmap.Config.ARGB_8888).build();

        imageLoader = ImageLoader.getInstance();
        imageLoader.init(ImageLoaderConfiguration.createDefault(this));


        // Drawer titles come from nav_drawer_labels_student and give the row count and order for
        // getDrawerItems.
        arrayString_titles = this.getResources().getStringArray(
                R.array.nav_drawer_labels_student);

        llContainer = (LinearLayout) findViewById(R.id.llContainer);
        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        textView_toolbarTitle = (TextView) findViewById(R.id.textview_title);
        imageView_more = (ImageView) findViewById(R.id.imageView_more);
        relative_slide = (FrameLayout) findViewById(R.id.scrimInsetsFrameLayout);
        mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        recyclerView = (RecyclerView) findViewById(R.id.drawerList);
        linearLayout_top = (LinearLayout) findViewById(R.id.rlHeader);
        linearLayout_bottom = (LinearLayout) findViewById(R.id.linearLayour_bottom);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        imageView_studentProfile = (CircularImageViewWhite) findViewById(R.id.imageView_studentprofile);
        imageView_schoolProfile = (CircularImageViewWhite) findViewById(R.id.imageView_schoolprofile);
        textView_studentname = (TextView) findViewById(R.id.textview_studentname);
        textView_schoolname = (TextView) findViewById(R.id.textview_schoolname);
        imageView_readall = (ImageView) findViewById(R.id.image_readall);
        imageView_home = (ImageView) findViewById(R.id.image_home);

        // A tap on a row opens its screen first and then closes the drawer.
        recyclerView.addOnItemTouchListener(new RecyclerTouchListener(this, recyclerView, new ClickListener() {
            @Override
            public void onClick(View view, final int position) {
                onDrawerItemSelected(view, position);
                mDrawerLayout.closeDrawer(relative_slide);
            }

            @Override
            public void onLongClick(View view, int position) {
            }

        }));

        // A tap on the drawer header returns to the welcome screen.
        linearLayout_top.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDrawerLayout.closeDrawer(relative_slide);
                displayView(101);
            }
        });
        imageView_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDrawerLayout.openDrawer(relative_slide);
            }
        });
        mDrawerLayout.setDrawerListener(new DrawerLayout.DrawerListener() {
            // The toolbar fades from alpha 1 to 0.5 as the drawer opens. The content moves right
            // by drawer width × offset, so a 300 px drawer half open shifts it 150 px. Bringing
            // the drawer to front keeps it above the moved content.
            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {
                mToolbar.setAlpha(1 - slideOffset / 2);
                float moveFactor = (drawerView.getWidth() * slideOffset);
                llContainer.setTranslationX(moveFactor);
                mDrawerLayout.bringChildToFront(drawerView);
                mDrawerLayout.requestLayout();
            }

            @Override
            public void onDrawerOpened(View drawerView) {
                notificationCountApi();
            }

            @Override
            public void onDrawerClosed(View drawerView) {

            }


            // This runs on every drawer state change, so the header reflects the selected student
            // if it changed elsewhere.
            @Override
            public void onDrawerStateChanged(int newState) {
                refreshData();

            }
        });

        // A tap on the footer opens the school profile, the same as drawer row 0, without the fee
        // check.
        linearLayout_bottom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDrawerLayout.closeDrawer(relative_slide);
                String title = singleton.getSchool().getSchool_Name();
                textView_toolbarTitle.setText(title);
                Fragment current = new SchoolProfileFragment();
                addFragment(current);
            }
        });
        // feeDueType is read once here and stays 0 if the read throws. A change saved after this
        // point has no effect until the activity is created again.
        try {
            feeDueType = prefHelper.getFeeDueType();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * The drawer adapter is only built here, after a result of "1", so before this the drawer list
     * has no rows. Any other result, or a parse error, leaves the drawer list without an adapter.
     */
    VolleyJsonParser.VolleyCallback getSchoolModule = new VolleyJsonParser.VolleyCallback() {
        @Override
        public void onSuccess(String result) {
            pDialog.DissmisDialog();
            if (!Utilities.isStringEmpty(result)) {
                try {
                    JSONObject jresult = new JSONObject(result);
                    String res = jresult.getString(Constant.TAG_RESULT);
                    if (res.equals("1")) {
                        GsonBuilder gsonBuilder = new GsonBuilder();
                        Gson gson = gsonBuilder.create();

                        ModuleList moduleList = gson.fromJson(result, ModuleList.class);
                        singleton.setModuleLists(moduleList);
                        setDrawerAdapter();
                    }

                } catch (Exception e) {
                    pDialog.DissmisDialog();
                    e.printStackTrace();
                }
            }
        }

        @Override
        public void onFailure(String result) {
            Log.e(TAG, result.toString());
            pDialog.DissmisDialog();
        }

    };

    /**
     * This rebuilds the row list from the current module list and replaces the adapter.
     */
    public void setDrawerAdapter() {

        adapter = new NavigationDrawerAdapter(this, getDrawerItems());
        recyclerView.setAdapter(adapter);

    }

    /**
     * For the school picture, only the first image in the list is used. A missing or empty list
     * leaves the URL null, and the loader then shows image_not_found.
     */
    public void setData() {
        StudentDetails studentDetails = singleton.getSelectedStudent();
        String fname = studentDetails.getStudent_FName();
        String imageUrl = studentDetails.getStudent_Image();
        String studentId = studentDetails.getStudent_School_ID();

        String schoolname = "";
        SchoolDetails schoolDetails = singleton.getSchool();
        String getSchoolImage = null;
        try {
            getSchoolImage = schoolDetails.getArrayList_School_Images().get(0);
        } catch (Exception e) {
        }
        schoolname = schoolDetails.getSchool_Name();

        // Both header pictures share the image_border size as their border width.
        int width = (int) this.getResources().getDimension(R.dimen.image_border);
        imageView_studentProfile.setBorderWidth(width);
        imageView_schoolProfile.setBorderWidth(width);
        imageLoader.displayImage(imageUrl, imageView_studentProfile, options);
        imageLoader.displayImage(getSchoolImage, imageView_schoolProfile, options2);
        textView_studentname.setText(fname);
        textView_schoolname.setText(schoolname);
        // The module list, and with it the drawer rows, is only requested when a connection is
        // present at creation.
        if (chkNet.checkInternet(1)) {
            getSchoolModule(studentId);
        }
    }

    /**
     * This only updates the student name and picture. The school header and drawer rows are left
     * as they are.
     */
    public void refreshData() {
        StudentDetails studentDetails = singleton.getSelectedStudent();
        String fname = studentDetails.getStudent_FName();
        String imageUrl = studentDetails.getStudent_Image();
        imageLoader.displayImage(imageUrl, imageView_studentProfile, options);
        textView_studentname.setText(fname);
    }


    /**
     * Rows are matched to server modules by comparing the title text, ignoring case, against
     * string resources. Renaming one of those strings makes the row fall through to the default
     * "1". Every module lookup reads entry 0 of the module details, so this must only run after
     * getSchoolModule has stored a ModuleList.
     */
    public List<NavDrawerItem> getDrawerItems() {
        List<NavDrawerItem> navDrawerItems = new ArrayList<>();
        for (int i = 0; i < arrayString_titles.length; i++) {
            NavDrawerItem navDrawerItem = new NavDrawerItem();
            navDrawerItem.setTitle(arrayString_titles[i]);
            navDrawerItem.setIcon(arrayInt_icons[i]);
            if (arrayString_titles[i].equalsIgnoreCase(getString(R.string.nav_item_attendence))) {
                navDrawerItem.setModuleType(singleton.getModuleLists().getDetails().get(0).getSchoolmodule_Attendance());
            } else if (arrayString_titles[i].equalsIgnoreCase(getString(R.string.nav_item_book))) {
                navDrawerItem.setModuleType(singleton.getModuleLists().getDetails().get(0).getSchoolmodule_Library());
            } else if (arrayString_titles[i].equalsIgnoreCase(getString(R.string.nav_item_food))) {
                navDrawerItem.setModuleType(singleton.getModuleLists().getDetails().get(0).getSchoolmodule_Food());
            } else if (arrayString_titles[i].equalsIgnoreCase(getString(R.string.nav_item_event))) {
                navDrawerItem.setModuleType(singleton.getModuleLists().getDetails().get(0).getSchoolmodule_Events());
            } else if (arrayString_titles[i].equalsIgnoreCase(getString(R.string.nav_item_holiday))) {
                navDrawerItem.setModuleType(singleton.getModuleLists().getDetails().get(0).getSchoolmodule_Holidays());
            } else if (arrayString_titles[i].equalsIgnoreCase(getString(R.string.nav_item_newsletter))) {
                navDrawerItem.setModuleType(singleton.getModuleLists().getDetails().get(0).getSchoolmodule_Newsletters());
            } else if (arrayString_titles[i].equalsIgnoreCase(getString(R.string.nav_item_time_table))) {
                navDrawerItem.setModuleType(singleton.getModuleLists().getDetails().get(0).getSchoolmodule_TimeTable());
            } else if (arrayString_titles[i].equalsIgnoreCase(getString(R.string.nav_item_homework))) {
                navDrawerItem.setModuleType(singleton.getModuleLists().getDetails().get(0).getSchoolmodule_Homework());
            } else if (arrayString_titles[i].equalsIgnoreCase(getString(R.string.nav_item_student_notes))) {
                navDrawerItem.setModuleType(singleton.getModuleLists().getDetails().get(0).getSchoolmodule_AgendaDairy());
            } else if (arrayString_titles[i].equalsIgnoreCase(getString(R.string.nav_item_post))) {
                navDrawerItem.setModuleType(singleton.getModuleLists().getDetails().get(0).getSchoolmodule_Studentwall());
            } else if (arrayString_titles[i].equalsIgnoreCase(getString(R.string.nav_item_email_report))) {
                navDrawerItem.setModuleType(singleton.getModuleLists().getDetails().get(0).getSchoolmodule_EmailReport());
            } else if (arrayString_titles[i].equalsIgnoreCase(getString(R.string.nav_item_managefees))) {
                navDrawerItem.setModuleType(singleton.getModuleLists().getDetails().get(0).getSchoolmodule_Fees());
            } else if (arrayString_titles[i].equalsIgnoreCase(getString(R.string.nav_item_exam))) {
                // The exam row is hidden only when both the exam and the test module are "0".
                // Either one alone keeps it visible.
                if (singleton.getModuleLists().getDetails().get(0).getSchoolmodule_Exam().equalsIgnoreCase("0") && singleton.getModuleLists().getDetails().get(0).getSchoolmodule_Test().equalsIgnoreCase("0")) {
                    navDrawerItem.setModuleType("0");
                } else
                    navDrawerItem.setModuleType("1");
            } else if (arrayString_titles[i].equalsIgnoreCase(getString(R.string.nav_item_chat))) {
                // The chat row always gets "0", whatever the server returns.
                navDrawerItem.setModuleType("0");
            } else {
                // Any title not listed above, such as profile, password, tutorial or logout,
                // always gets "1".
                navDrawerItem.setModuleType("1");
            }

            navDrawerItems.add(navDrawerItem);
        }
        return navDrawerItems;
    }

    public void onDrawerItemSelected(View view, int position) {
        displayView(position);
    }

    public void setToolbarTitle() {
    }

    /**
     * A drawer row's position is used directly as the case number, so 0 to 16 must stay in step
     * with the title and icon arrays. The values 101 (welcome screen) and 102 (menu screen) sit
     * outside the drawer range and are only reached from code. A position with no case only resets
     * the toolbar icons.
     */
    public void displayView(int position) {
        // Both toolbar icons are hidden on every call, and only cases 13, 14 and 102 turn one back
        // on.
        imageView_readall.setVisibility(View.GONE);
        imageView_home.setVisibility(View.GONE);
        textView_toolbarTitle.setVisibility(View.VISIBLE);
        switch (position) {

            // The toolbar title is the school name taken from the singleton.
            case 0:
                String title = singleton.getSchool().getSchool_Name();
                textView_toolbarTitle.setText(title);
                Fragment current = new SchoolProfileFragment();
                addFragment(current);
                break;

            // The title is the selected student's first and last name, separated by a space.
            case 1:
                StudentDetails studentDetails = singleton.getSelectedStudent();
                String fname = studentDetails.getStudent_FName();
                String lname = studentDetails.getStudent_LName();
                textView_toolbarTitle.setText(fname + " " + lname);
                Fragment dash_details = new StudentProfileFragment();
                addFragment(dash_details);
                break;

            case 2:
                textView_toolbarTitle.setText("Change password");
                Fragment change_pasword = new ChangePasswordFragment();
                addFragment(change_pasword);
                break;

            case 3:
                // While feeDueType is non-zero, cases 3 to 13 and 15 show the fees-due alert
                // instead of opening their screen. Cases 0, 1, 2, 14, 16, 101 and 102 are never
                // blocked.
                if (feeDueType == 0) {
                    textView_toolbarTitle.setText(getResources().getString(R.string.header_ATTENDENCE));
                    Fragment attendence = new AttendanceFragment();
                    addFragment(attendence);
                } else {
                    Utilities.showAlertDialog(this, getString(R.string.fees_payment_is_due));
                }

                break;

            case 4:
                if (feeDueType == 0) {
                    textView_toolbarTitle.setText(getResources().getString(R.string.header_HOLIDAYS));
                    Fragment holidats = new HolidayListFragment();
                    addFragment(holidats);
                } else {
                    Utilities.showAlertDialog(this, getString(R.string.fees_payment_is_due));
                }

                break;

            case 5:
                if (feeDueType == 0) {
                    textView_toolbarTitle.setText(getResources().getString(R.string.header_EVENTS));
                    Fragment events = new EventListFragment();
                    addFragment(events);
                } else {
                    Utilities.showAlertDialog(this, getString(R.string.fees_payment_is_due));
                }
                break;

            case 6:
                if (feeDueType == 0) {
                    textView_toolbarTitle.setVisibility(View.VISIBLE);
                    textView_toolbarTitle.setText(getResources().getString(R.string.header_HOMEWORK));
                    Fragment homeworks = new HomeworkListFragment();
                    addFragment(homeworks);
                } else {
                    Utilities.showAlertDialog(this, getString(R.string.fees_payment_is_due));
                }

                break;

            case 7:
                if (feeDueType == 0) {
                    textView_toolbarTitle.setText(getResources().getString(R.string.header_TIMETABLE));
                    Fragment timeTable = new TimeTableFragment();
                    addFragment(timeTable);
                } else {
                    Utilities.showAlertDialog(this, getString(R.string.fees_payment_is_due));
                }
                break;

            case 8:
                if (feeDueType == 0) {
                    textView_toolbarTitle.setText(getResources().getString(R.string.header_STUDENTNOTE));
                    Fragment remarks = new RemarksFragment();
                    addFragment(remarks);
                } else {
                    Utilities.showAlertDialog(this, getString(R.string.fees_payment_is_due));
                }
                break;

            case 9:
                if (feeDueType == 0) {

                    textView_toolbarTitle.setText(getResources().getString(R.string.header_NEWSLETTER));
                    Fragment newsletter = new NewsLetterFragment();
                    addFragment(newsletter);
                } else {
                    Utilities.showAlertDialog(this, getString(R.string.fees_payment_is_due));
                }
                break;

            case 10:
                if (feeDueType == 0) {
                    textView_toolbarTitle.setText(getResources().getString(R.string.header_EXAMINATION));
                    Fragment exam = new ExamListFragment();
                    addFragment(exam);
                } else {
                    Utilities.showAlertDialog(this, getString(R.string.fees_payment_is_due));
                }
                break;

            case 11:
                if (feeDueType == 0) {
                    textView_toolbarTitle.setText(getResources().getString(R.string.header_EMAIL_REPORT));
                    Fragment email = new EmailReportFragment();
                    addFragment(email);
                } else {
                    Utilities.showAlertDialog(this, getString(R.string.fees_payment_is_due));
                }
                break;

            case 12:
                if (feeDueType == 0) {
                    textView_toolbarTitle.setText(getResources().getString(R.string.header_MESSAGE));
                    Fragment inbox = new StudentInboxFragment();
                    addFragment(inbox);

                } else {
                    Utilities.showAlertDialog(this, getString(R.string.fees_payment_is_due));
                }
                break;

            // The read-all icon is shown only on the notification list and the tutorial.
            case 13:
                if (feeDueType == 0) {
                    imageView_readall.setVisibility(View.VISIBLE);
                    textView_toolbarTitle.setText(getResources().getString(R.string.header_Notification));
                    Fragment notification = new NotificationListFragment();
                    addFragment(notification);
                } else {
                    Utilities.showAlertDialog(this, getString(R.string.fees_payment_is_due));
                }

                break;

            // The tutorial hides the toolbar and locks the drawer shut. Case 101 and the back
            // handler undo both.
            case 14:
                imageView_readall.setVisibility(View.VISIBLE);
                textView_toolbarTitle.setText(getResources().getString(R.string.nav_item_tutorial_vedio));
                Fragment vedio = new TutorialVideoFragment();
                mToolbar.setVisibility(View.GONE);
                mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
                addFragment(vedio);
                break;

            case 15:
                if (feeDueType == 0) {
                    textView_toolbarTitle.setText(getResources().getString(R.string.nav_item_book));
                    Fragment book = new BookFragment();
                    addFragment(book);
                } else {
                    Utilities.showAlertDialog(this, getString(R.string.fees_payment_is_due));
                }
                break;

            // Logout only asks for confirmation here. The server call is made from the dialog's Ok
            // button.
            case 16:
                showAlertDialog(this, "Are you sure you want to logout?");
                break;
            // The welcome screen restores the toolbar and unlocks the drawer, so it can be reached
            // cleanly from the tutorial.
            case 101:
                textView_toolbarTitle.setText("");
                mToolbar.setVisibility(View.VISIBLE);
                mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
                Fragment student = new WelcomeStudentFragment();
                addFragment(student);
                break;

            // The home icon is shown only on the menu screen. displayView hides it again for every
            // other case.
            case 102:
                imageView_home.setVisibility(View.VISIBLE);
                textView_toolbarTitle.setText("");
                Fragment menu = new MenuScreenList();
                addFragment(menu);
                break;
        }

    }

    /**
     * The fragment replaces whatever is in R.id.fragment and is not added to the back stack. A
     * null fragment is ignored.
     */
    public void addFragment(Fragment fragment) {
        if (fragment != null) {
            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.replace(R.id.fragment, fragment);
            transaction.commit();
        }
    }

    /**
     * Fragments are swapped with replace and no back stack, so back navigation is done here by
     * hand. The order is: close an open drawer, then go from the menu screen to the welcome
     * screen, then let the system close the activity from the welcome screen. Any other screen
     * goes back to the menu screen.
     */
    @Override
    public void onBackPressed() {
        if (mDrawerLayout.isDrawerOpen(relative_slide)) {
            mDrawerLayout.closeDrawer(relative_slide);
        } else {
            try {
                Fragment currentFragment = getSupportFragmentManager().findFragmentById(R.id.fragment);
                if (currentFragment instanceof MenuScreenList) {
                    displayView(101);
                } else if (currentFragment instanceof WelcomeStudentFragment) {
                    super.onBackPressed();
                } else {
                    displayView(102);
                    // The toolbar is shown again and the drawer unlocked because the tutorial
                    // screen (case 14) hides the one and locks the other.
                    mToolbar.setVisibility(View.VISIBLE);
                    mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
                }
            } catch (Exception e) {
                // If looking up the current fragment fails, default back handling applies.
                super.onBackPressed();
            }
        }
    }

    /**
     * The unread count is refreshed each time the screen returns to the foreground, as well as
     * whenever the drawer opens.
     */
    @Override
    public void onResume() {
        super.onResume();
        notificationCountApi();
    }

    /**
     * Click callbacks pass the tapped row view and its layout position.
     */
    public interface ClickListener {
        void onClick(View view, int position);

        void onLongClick(View view, int position);
    }

    /**
     * This detects taps and long presses on drawer rows, using a GestureDetector fed from the
     * intercept hook.
     */
    static class RecyclerTouchListener implements RecyclerView.OnItemTouchListener {

        private ClickListener clickListener;
        private GestureDetector gestureDetector;

        public RecyclerTouchListener(Context context, final RecyclerView recyclerView, final ClickListener clickListener) {
            this.clickListener = clickListener;
            // onSingleTapUp returns true, so onTouchEvent in onInterceptTouchEvent reports true on
            // the up event of a tap. A tap fires onClick once, while scrolls and flings do not.
            gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
                @Override
                public boolean onSingleTapUp(MotionEvent e) {
                    return true;
                }

                // A long press goes to onLongClick, which the drawer leaves empty.
                @Override
                public void onLongPress(MotionEvent e) {
                    View child = recyclerView.findChildViewUnder(e.getX(), e.getY());
                    if (child != null && clickListener != null) {
                        clickListener.onLongClick(child, recyclerView.getChildLayoutPosition(child));
                    }
                }
            });
        }

        @Override
        public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {

            View child = rv.findChildViewUnder(e.getX(), e.getY());
            if (child != null && clickListener != null && gestureDetector.onTouchEvent(e)) {
                // The position is the child's layout position, which is the index used by
                // displayView.
                clickListener.onClick(child, rv.getChildLayoutPosition(child));
            }
            // Returning false leaves the event to the RecyclerView, so scrolling keeps working
            // while taps are watched.
            return false;
        }

        @Override
        public void onTouchEvent(RecyclerView rv, MotionEvent e) {
        }

        @Override
        public void onRequestDisallowInterceptTouchEvent(boolean arg0) {

        }

    }

    /**
     * Only the Ok button leads to LogoutUser. Cancel just closes the dialog.
     */
    public void showAlertDialog(Context context, String message) {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(
                context, R.style.DialogThemee);
        alertDialogBuilder.setTitle(getResources().getString(R.string.app_name));
        alertDialogBuilder.setMessage(message);
        alertDialogBuilder.setPositiveButton("Ok",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.dismiss();
                        LogoutUser();
                    }
                });
        alertDialogBuilder.setNegativeButton("Cancel",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
        alertDialogBuilder.show();
    }

    /**
     * This asks the server to unlink this device for the current login id and type. Local data is
     * only cleared once a response arrives.
     */
    public void LogoutUser() {
        pDialog.ShowDialog();
        params = new HashMap<String, String>();
        params.put("api", "Unlinkdevicegcm");
        params.put("deviceuid", Utilities.getDeviceId(this));
        params.put("clientid", singleton.getLoginId());
        params.put("client_type", singleton.getLoginType());
        volleyJsonParser.makeStringReq(Utilities.getBaseUrlWithCode(this), params, mLogoutUser);

    }

    VolleyJsonParser.VolleyCallback mLogoutUser = new VolleyJsonParser.VolleyCallback() {
        @Override
        public void onSuccess(String result) {
            pDialog.DissmisDialog();
            GsonBuilder gsonBuilder = new GsonBuilder();
            Utilities.NullStringToEmptyAdapterFactory factory = new Utilities.NullStringToEmptyAdapterFactory<>();
            gsonBuilder.registerTypeAdapterFactory(factory);
            Gson gson = gsonBuilder.create();
            // Any non-empty response counts as a finished logout: preferences are cleared, the
            // login screen is started, and this activity is finished. An empty response shows
            // no-data and the user stays signed in.
            if (!Utilities.isStringEmpty(result)) {
                Log.e(TAG, "Result--> " + result);
                try {
                    Utilities.clearPreferences(StudentDrawerActivity.this);
                    Intent i = new Intent(StudentDrawerActivity.this, LoginActivity.class);
                    startActivity(i);
                    finish();

                } catch (Exception e) {
                    e.printStackTrace();
                    pDialog.DissmisDialog();
                }
            } else {
                Utilities.showAlertDialog(StudentDrawerActivity.this, getString(R.string.no_data_found));
            }
        }

        // When the request fails, the progress dialog is closed and the user stays on this screen.
        @Override
        public void onFailure(String result) {
            Log.e(TAG, result.toString());
            pDialog.DissmisDialog();
        }
    };

    /**
     * A progress dialog is shown here and closed in both callbacks of getSchoolModule.
     */
    public void getSchoolModule(String School_ID) {

        pDialog.ShowDialog();
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("api", "getschoolmodule");
        params.put("School_ID", School_ID);
        new VolleyJsonParser(this).makeStringReq(Utilities.getBaseUrlWithCode(this), params, getSchoolModule);
    }

    /**
     * The count request is skipped when offline, and the badge keeps its last value.
     */
    public void notificationCountApi() {
        if (chkNet.checkInternet(1)) {
            getNotificationCount();
        }

    }

    /**
     * For parent logins, Student_ID is the selected child, taken from the first parent entry's
     * student list at the current student index. For student logins it is the login id. Other
     * login types send no Student_ID.
     */
    public void getNotificationCount() {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("api", "getunreadNotificationcount");
        params.put("User_Type", singleton.getLoginType());
        params.put("User_ID", singleton.getLoginId());
        if (singleton.getLoginType().equals(Constant.TAG_LOGIN_TYPE_PARENTS)) {
            params.put("Student_ID", singleton.getArrayList_Students().get(0).getArrayListStudents().get(singleton.getStudentIndex()).getStudent_ID());
        } else if (singleton.getLoginType().equals(Constant.TAG_LOGIN_TYPE_STUDENT)) {
            params.put("Student_ID", singleton.getLoginId());
        }
        new VolleyJsonParser(this).makeStringReq(Utilities.getBaseUrlWithCode(this), params, vNotificationCount);
    }

    VolleyJsonParser.VolleyCallback vNotificationCount = new VolleyJsonParser.VolleyCallback() {
        @Override
        public void onSuccess(String result) {
            GsonBuilder gsonBuilder = new GsonBuilder();
            gsonBuilder.serializeNulls();
            Gson gson = gsonBuilder.create();
            if (!Utilities.isStringEmpty(result)) {
                Log.e(TAG, "Notification Result--> " + result);
                try {
                    // Empty values are rewritten before parsing, and the count is stored only when
                    // result is 1.
                    String jsonresult = Utilities.replaceEmprtyToNullString(result);
                    NotificationUnreadCountResponse response = gson.fromJson(jsonresult, NotificationUnreadCountResponse.class);
                    if (response.getResult() == 1) {
                        singleton.setNotificationCount(response.getUnreadcount());
                        adapter.notifyDataSetChanged();
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    pDialog.DissmisDialog();
                }
            } else {
                Utilities.showAlertDialog(StudentDrawerActivity.this, getString(R.string.no_data_found));
            }
        }

        @Override
        public void onFailure(String result) {
            Log.e(TAG, result.toString());
            pDialog.DissmisDialog();
        }
    };
}

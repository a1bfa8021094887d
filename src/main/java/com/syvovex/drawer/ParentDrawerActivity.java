/*
 * Runs the parent drawer screen for the selected child. onCreate restores the selected child or
 * takes it from a notification, saves its fee status, fills the header and requests the school's
 * module flags, then picks a start screen. The module reply builds the drawer rows. Each row's
 * position is the displayView case that swaps a fragment into R.id.fragment, behind a fee-due
 * gate. Back goes from any screen to the menu, from the menu to the welcome screen, then out. The
 * selected child's unread count is refreshed on resume and on drawer opening.
 */
package com.syvovex.drawer;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.StrictMode;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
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
import com.syvovex.chat.ui.XmppActivity;
import com.syvovex.classes.CheckInternetConnection;
import com.syvovex.classes.CircularImageViewWhite;
import com.syvovex.classes.MaterialProgressDialog;
import com.syvovex.classes.PreferencesHelper;
import com.syvovex.classes.Singleton;
import com.syvovex.fragments.AddStudentFragment;
import com.syvovex.fragments.AttendanceFragment;
import com.syvovex.fragments.BookFragment;
import com.syvovex.fragments.ChangePasswordFragment;
import com.syvovex.fragments.EmailReportFragment;
import com.syvovex.fragments.EventListFragment;
import com.syvovex.fragments.ExamListFragment;
import com.syvovex.fragments.FeedbackFragment;
import com.syvovex.fragments.FoodFragment;
import com.syvovex.fragments.HolidayListFragment;
import com.syvovex.fragments.HomeworkListFragment;
import com.syvovex.fragments.ManageFeesFragment;
import com.syvovex.fragments.MenuScreenList;
import com.syvovex.fragments.NewsLetterFragment;
import com.syvovex.fragments.NotificationListFragment;
import com.syvovex.fragments.ParentContactListFragment;
import com.syvovex.fragments.ParentMessageTabsFragment;
import com.syvovex.fragments.PostListFragment;
import com.syvovex.fragments.RemarksFragment;
import com.syvovex.fragments.SchoolProfileFragment;
import com.syvovex.fragments.StudentProfileFragment;
import com.syvovex.fragments.TimeTableFragment;
import com.syvovex.fragments.TutorialVideoFragment;
import com.syvovex.fragments.WelcomeParentFragment;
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

/**
 * Drawer host for a logged-in parent. The header shows the selected child and that child's
 * school; the rows are gated by the school's module flags and a child with fees due is kept out
 * of the school screens.
 */
public class ParentDrawerActivity extends XmppActivity {
    PreferencesHelper prefHelper;
    private VolleyJsonParser volleyJsonParser;
    Singleton singleton;
    CheckInternetConnection chkNet;
    MaterialProgressDialog pDialog;
    private RecyclerView recyclerView;
    TextView textView_toolbarTitle, textView_schoolname, textView_studentname;
    private Toolbar mToolbar;
    ImageLoader imageLoader;
    /**
     * options is for the child's photo (person_icon fallback) and options2 for the school image
     * (image_not_found fallback).
     */
    DisplayImageOptions options, options2;
    public CircularImageViewWhite imageView_studentProfile, imageView_schoolProfile;
    DrawerLayout mDrawerLayout;
    LinearLayout llContainer;
    FrameLayout relative_slide;
    /**
     * displayView hides these toolbar icons on every call; only read-all (16) and home (102) turn
     * one back on.
     */
    ImageView imageView_more, imageView_readall, imageView_home, imageView_addIcon;
    LinearLayout linearLayout_top, linearLayout_bottom;

    /**
     * Read from nav_drawer_labels_parent in init. getDrawerItems indexes arrayInt_icons with the
     * same index, so labels must not outnumber icons.
     */
    String[] arrayString_titles = null;
    /**
     * Order must match nav_drawer_labels_parent and the case numbers in displayView (0 to 22).
     */
    int[] arrayInt_icons = new int[]{
            R.drawable.drawer_school_icon,
            R.drawable.drawer_student_pro_icon,
            R.drawable.plus_icon,
            R.drawable.changes_pass_icon,
            R.drawable.drawer_attendance_icon,
            R.drawable.drawer_holiday_iocn,
            R.drawable.drawer_event_icon,
            R.drawable.homework_icon,
            R.drawable.time_table_icon,
            R.drawable.remarks_icon,
            R.drawable.student_wall_menu,
            R.drawable.newsletter_icon,
            R.drawable.menu_fees_icon,
            R.drawable.drawer_examination_icon,
            R.drawable.drawer_email_report,
            R.drawable.drawer_message_icon,
            R.drawable.drawer_notification_icon,
            R.drawable.chat,
            R.drawable.video,
            R.drawable.food_icon,
            R.drawable.drawer_book,
            R.drawable.remarks_icon,
            R.drawable.drawer_logout_icon
    };

    /**
     * Separate preferences file "tutorial_parent" that holds the tutorial's first-launch flag.
     */
    private SharedPreferences prefsSignup;
    boolean isfirstadd;
    /**
     * Null until the first school-module reply with result "1"; the count callback checks for null
     * before refreshing.
     */
    NavigationDrawerAdapter adapter;
    /**
     * Tag of the caller of the latest getSchoolModule, read by its callback, which receives no
     * other argument; each call overwrites it.
     */
    String from = "";

    private String TAG = ParentDrawerActivity.class.getSimpleName();
    /**
     * Replaced with a new map on each LogoutUser call.
     */
    HashMap<String, String> params;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().
                permitAll().build();
        StrictMode.setThreadPolicy(policy);

        // init restores the stored child index, which getSelectedStudent below depends on.
        init();
        // The stored child is selected (init), or the child a notification names in "index"; that
        // child is stored and selected before the header and the modules are loaded.
        boolean fromNotification = "notification".equalsIgnoreCase(getIntent().getStringExtra("from"));
        if (fromNotification && getIntent().getStringExtra("index") != null) {
            // The extra must be a decimal integer string for parseInt. It is also saved as the
            // pager position, so the next launch's init selects the same child.
            singleton.setStudentIndex(Integer.parseInt(getIntent().getStringExtra("index")));
            prefHelper.setPagerPosition(singleton.getStudentIndex());
        }
        // Stored before any displayView call, because displayView gates screens on this value.
        prefHelper.setFeeDueType(singleton.getSelectedStudent().getFeesduestatus());
        // setData fills the header and starts the module request; the start screen below is shown
        // without waiting for the reply.
        setData();

        // Start screen: notification opens notifications (16); tutorial_status "1" opens the
        // tutorial (18) on the first launch only; every other path opens the welcome screen.
        if (fromNotification) {
            // Clears the stored notification flag so that a later launch is not treated as one
            // from a notification.
            prefHelper.setIsFromNotification(false);
            displayView(16);
        } else if ("1".equals(getIntent().getStringExtra("tutorial_status"))) {
            prefsSignup = getSharedPreferences("tutorial_parent", MODE_PRIVATE);
            // Defaults to true when the key was never written, so the first launch with
            // tutorial_status "1" opens the tutorial.
            isfirstadd = prefsSignup.getBoolean("isfirstadd_parent", true);
            if (isfirstadd) {
                displayView(18);
                SharedPreferences.Editor editor = prefsSignup.edit();
                editor.putBoolean("isfirstadd_parent", false);
                // commit writes synchronously, so the flag is already false for any later launch.
                editor.commit();
            } else {
                displayView(101);
            }
        } else {
            displayView(101);
        }
    }

    public void init() {
        volleyJsonParser = new VolleyJsonParser(this);
        singleton = Singleton.getInstance();
        prefHelper = new PreferencesHelper(this);
        // Restores the selected child from the stored pager position before any code calls
        // getSelectedStudent.
        singleton.setStudentIndex(prefHelper.getPagerPosition());
        pDialog = new MaterialProgressDialog(this);
        chkNet = new CheckInternetConnection(this);
        options = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.loading)
                .showImageForEmptyUri(R.drawable.person_icon)
                .showImageOnFail(R.drawable.person_icon)
                .cacheInMemory(true).cacheOnDisk(true).considerExifParams(true)
                .bitmapConfig(Bitmap.Config.ARGB_8888).build();
        options2 = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.loading)
                .showImageForEmptyUri(R.drawable.image_not_found)
                .showImageOnFail(R.drawable.image_not_found)
                .cacheInMemory(true).cacheOnDisk(true).considerExifParams(true)
                .bitmapConfig(Bitmap.Config.ARGB_8888).build();
        imageLoader = ImageLoader.getInstance();
        // The loader is initialised before setData calls displayImage.
        imageLoader.init(ImageLoaderConfiguration.createDefault(this));

        arrayString_titles = getResources().getStringArray(R.array.nav_drawer_labels_parent);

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
        imageView_addIcon = (ImageView) findViewById(R.id.image_back_extra);

        // The clicked adapter position equals the displayView case because hidden rows keep their
        // places; for example, index 3 opens change password.
        recyclerView.addOnItemTouchListener(new StudentDrawerActivity.RecyclerTouchListener(this, recyclerView, new StudentDrawerActivity.ClickListener() {
            @Override
            public void onClick(View view, int position) {
                displayView(position);
                mDrawerLayout.closeDrawer(relative_slide);
            }

            @Override
            public void onLongClick(View view, int position) {
            }
        }));

        linearLayout_top.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDrawerLayout.closeDrawer(relative_slide);
                // The header leads to the welcome screen (101), which also shows the toolbar and
                // unlocks the drawer.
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
            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {
                // The toolbar alpha falls from 1 at slideOffset 0 to 0.5 when fully open. The
                // content moves right by slideOffset times the drawer width; for example, 0.25 of
                // a 300 px drawer is 75 px.
                mToolbar.setAlpha(1 - slideOffset / 2);
                llContainer.setTranslationX(drawerView.getWidth() * slideOffset);
                // Keeps the drawer drawn above the shifted content; requestLayout applies the new
                // order.
                mDrawerLayout.bringChildToFront(drawerView);
                mDrawerLayout.requestLayout();
            }

            @Override
            public void onDrawerOpened(View drawerView) {
                // Refreshes the unread count on each opening.
                notificationCountApi();
            }

            @Override
            public void onDrawerClosed(View drawerView) {
            }

            // The selected child can change on the welcome screen, so the header follows it.
            @Override
            public void onDrawerStateChanged(int newState) {
                // Runs on every drawer state change (dragging, settling, idle), so the header is
                // rewritten several times per open or close.
                refreshData();
            }
        });

        linearLayout_bottom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDrawerLayout.closeDrawer(relative_slide);
                // The bottom strip opens the school profile (case 0), which the fees gate never
                // blocks.
                displayView(0);
            }
        });
    }

    public void setData() {
        // getDimension returns pixels, truncated to int and used as the border of both header
        // images.
        int width = (int) getResources().getDimension(R.dimen.image_border);
        imageView_studentProfile.setBorderWidth(width);
        imageView_schoolProfile.setBorderWidth(width);
        // The header is filled from the singleton first, before the network call.
        refreshData();
        if (chkNet.checkInternet(1)) {
            // An empty from means the reply only rebuilds the rows and leaves the current screen.
            // When offline the request is skipped and the rows stay unbuilt.
            getSchoolModule(singleton.getSelectedStudent().getStudent_School_ID(), "");
        }
    }

    /**
     * Shows the selected child and entry 0's school, which the welcome screen replaces when the
     * child changes.
     */
    public void refreshData() {
        StudentDetails studentDetails = singleton.getSelectedStudent();
        SchoolDetails schoolDetails = singleton.getSchool();
        // Stays null when the school has no image; options2 then shows image_not_found for the
        // empty URI.
        String schoolImage = null;
        try {
            // Any exception here, such as a null or empty image list, just leaves schoolImage
            // null.
            schoolImage = schoolDetails.getArrayList_School_Images().get(0);
        } catch (Exception e) {
        }
        imageLoader.displayImage(studentDetails.getStudent_Image(), imageView_studentProfile, options);
        imageLoader.displayImage(schoolImage, imageView_schoolProfile, options2);
        textView_studentname.setText(studentDetails.getStudent_FName());
        textView_schoolname.setText(schoolDetails.getSchool_Name());
    }

    public void setDrawerAdapter() {
        adapter = new NavigationDrawerAdapter(this, getDrawerItems());
        recyclerView.setAdapter(adapter);
    }

    /**
     * Rows are gated by title as in the student drawer, plus post, fees and food. Needs the
     * module list loaded.
     */
    public List<NavDrawerItem> getDrawerItems() {
        List<NavDrawerItem> navDrawerItems = new ArrayList<>();
        // Entry 0 of the stored module list, which exists only after a reply with result "1";
        // setDrawerAdapter is called only on that path.
        ModuleList.Details modules = singleton.getModuleLists().getDetails().get(0);
        for (int i = 0; i < arrayString_titles.length; i++) {
            NavDrawerItem navDrawerItem = new NavDrawerItem();
            String title = arrayString_titles[i];
            navDrawerItem.setTitle(title);
            navDrawerItem.setIcon(arrayInt_icons[i]);
            if (title.equalsIgnoreCase(getString(R.string.nav_item_attendence))) {
                // The school's flag is passed through unchanged; the adapter shows the row only
                // for "1".
                navDrawerItem.setModuleType(modules.getSchoolmodule_Attendance());
            } else if (title.equalsIgnoreCase(getString(R.string.nav_item_book))) {
                navDrawerItem.setModuleType(modules.getSchoolmodule_Library());
            } else if (title.equalsIgnoreCase(getString(R.string.nav_item_food))) {
                navDrawerItem.setModuleType(modules.getSchoolmodule_Food());
            } else if (title.equalsIgnoreCase(getString(R.string.nav_item_event))) {
                navDrawerItem.setModuleType(modules.getSchoolmodule_Events());
            } else if (title.equalsIgnoreCase(getString(R.string.nav_item_holiday))) {
                navDrawerItem.setModuleType(modules.getSchoolmodule_Holidays());
            } else if (title.equalsIgnoreCase(getString(R.string.nav_item_newsletter))) {
                navDrawerItem.setModuleType(modules.getSchoolmodule_Newsletters());
            } else if (title.equalsIgnoreCase(getString(R.string.nav_item_time_table))) {
                navDrawerItem.setModuleType(modules.getSchoolmodule_TimeTable());
            } else if (title.equalsIgnoreCase(getString(R.string.nav_item_homework))) {
                navDrawerItem.setModuleType(modules.getSchoolmodule_Homework());
            } else if (title.equalsIgnoreCase(getString(R.string.nav_item_student_notes))) {
                navDrawerItem.setModuleType(modules.getSchoolmodule_AgendaDairy());
            } else if (title.equalsIgnoreCase(getString(R.string.nav_item_post))) {
                navDrawerItem.setModuleType(modules.getSchoolmodule_Studentwall());
            } else if (title.equalsIgnoreCase(getString(R.string.nav_item_email_report))) {
                navDrawerItem.setModuleType(modules.getSchoolmodule_EmailReport());
            } else if (title.equalsIgnoreCase(getString(R.string.nav_item_managefees))) {
                navDrawerItem.setModuleType(modules.getSchoolmodule_Fees());
            } else if (title.equalsIgnoreCase(getString(R.string.nav_item_exam))) {
                // The Exam row is hidden only when both flags are "0". For example, Exam "0" with
                // Test "1" keeps it shown.
                if (modules.getSchoolmodule_Exam().equalsIgnoreCase("0") && modules.getSchoolmodule_Test().equalsIgnoreCase("0")) {
                    navDrawerItem.setModuleType("0");
                } else {
                    navDrawerItem.setModuleType("1");
                }
            } else if (title.equalsIgnoreCase(getString(R.string.nav_item_chat))) {
                // The Chat row is always collapsed here, whatever the school's flags.
                navDrawerItem.setModuleType("0");
            } else {
                // Rows with no matching flag are always shown.
                navDrawerItem.setModuleType("1");
            }
            navDrawerItems.add(navDrawerItem);
        }
        return navDrawerItems;
    }

    /**
     * A drawer row's position is its case number (0 to 22); 101 (welcome) and 102 (menu) are
     * reached from code. With fees due for the selected child, cases 4 to 11 and 13 to 20 except
     * the tutorial show the fees alert instead; the fee type is re-read on every call because a
     * child switch changes it.
     */
    public void displayView(int position) {
        // These resets run before the gate, so the icons are hidden even when the fees alert
        // blocks the switch.
        imageView_readall.setVisibility(View.GONE);
        imageView_home.setVisibility(View.GONE);
        imageView_addIcon.setVisibility(View.GONE);
        textView_toolbarTitle.setVisibility(View.VISIBLE);
        int feeDueType = 0;
        try {
            // If the read throws, feeDueType stays 0 and the gate stays open.
            feeDueType = prefHelper.getFeeDueType();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Example: with a fee due type of 1, position 7 (homework) shows the alert and keeps the
        // current screen, while 12 (fees) and 18 (tutorial) pass. Positions 0 to 3, 21, 22, 101
        // and 102 are never gated.
        if (feeDueType != 0 && position >= 4 && position <= 20 && position != 12 && position != 18) {
            Utilities.showAlertDialog(this, getString(R.string.fees_payment_is_due));
            return;
        }
        Fragment fragment = null;
        switch (position) {
            case 0:
                textView_toolbarTitle.setText(singleton.getSchool().getSchool_Name());
                fragment = new SchoolProfileFragment();
                break;
            case 1:
                StudentDetails studentDetails = singleton.getSelectedStudent();
                // First and last name joined with one space.
                textView_toolbarTitle.setText(studentDetails.getStudent_FName() + " " + studentDetails.getStudent_LName());
                fragment = new StudentProfileFragment();
                break;
            case 2:
                textView_toolbarTitle.setText(getString(R.string.nav_item_addstudent));
                fragment = new AddStudentFragment();
                break;
            case 3:
                textView_toolbarTitle.setText("Change password");
                fragment = new ChangePasswordFragment();
                break;
            case 4:
                textView_toolbarTitle.setText(getString(R.string.header_ATTENDENCE));
                fragment = new AttendanceFragment();
                break;
            case 5:
                textView_toolbarTitle.setText(getString(R.string.header_HOLIDAYS));
                fragment = new HolidayListFragment();
                break;
            case 6:
                textView_toolbarTitle.setText(getString(R.string.header_EVENTS));
                fragment = new EventListFragment();
                break;
            case 7:
                textView_toolbarTitle.setText(getString(R.string.header_HOMEWORK));
                fragment = new HomeworkListFragment();
                break;
            case 8:
                textView_toolbarTitle.setText(getString(R.string.header_TIMETABLE));
                fragment = new TimeTableFragment();
                break;
            case 9:
                textView_toolbarTitle.setText(getString(R.string.header_STUDENTNOTE));
                fragment = new RemarksFragment();
                break;
            // The student wall sets its own title and add icon.
            case 10:
                textView_toolbarTitle.setText("");
                fragment = new PostListFragment();
                break;
            case 11:
                textView_toolbarTitle.setText(getString(R.string.header_NEWSLETTER));
                fragment = new NewsLetterFragment();
                break;
            case 12:
                textView_toolbarTitle.setText(getString(R.string.nav_item_managefees));
                fragment = new ManageFeesFragment();
                break;
            case 13:
                textView_toolbarTitle.setText(getString(R.string.header_EXAMINATION));
                fragment = new ExamListFragment();
                break;
            case 14:
                textView_toolbarTitle.setText(getString(R.string.header_EMAIL_REPORT));
                fragment = new EmailReportFragment();
                break;
            case 15:
                textView_toolbarTitle.setText(getString(R.string.header_MESSAGE));
                fragment = new ParentMessageTabsFragment();
                break;
            case 16:
                imageView_readall.setVisibility(View.VISIBLE);
                textView_toolbarTitle.setText(getString(R.string.header_Notification));
                fragment = new NotificationListFragment();
                break;
            case 17:
                textView_toolbarTitle.setText(getString(R.string.header_CONTECTLIST));
                fragment = new ParentContactListFragment();
                break;
            // The tutorial hides the toolbar and locks the drawer; 101 and back undo both.
            case 18:
                textView_toolbarTitle.setText(getString(R.string.nav_item_tutorial_vedio));
                mToolbar.setVisibility(View.GONE);
                mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
                fragment = new TutorialVideoFragment();
                break;
            case 19:
                textView_toolbarTitle.setText(getString(R.string.nav_item_food));
                fragment = new FoodFragment();
                break;
            case 20:
                textView_toolbarTitle.setText(getString(R.string.nav_item_book));
                fragment = new BookFragment();
                break;
            case 21:
                textView_toolbarTitle.setText(getString(R.string.nav_item_feedback));
                fragment = new FeedbackFragment();
                break;
            case 22:
                // Logout builds no fragment, so the current screen stays under the confirmation
                // dialog; unknown positions likewise change nothing.
                showAlertDialog(this, "Are you sure you want to logout?");
                break;
            case 101:
                textView_toolbarTitle.setText("");
                mToolbar.setVisibility(View.VISIBLE);
                mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
                fragment = new WelcomeParentFragment();
                break;
            case 102:
                // The home icon is shown only on the menu screen.
                imageView_home.setVisibility(View.VISIBLE);
                textView_toolbarTitle.setText("");
                fragment = new MenuScreenList();
                break;
        }
        // addFragment ignores a null fragment, which occurs for logout and for unknown positions.
        addFragment(fragment);
    }

    /**
     * Replaces R.id.fragment without a back stack. It may run from a network callback, so the
     * commit allows state loss.
     */
    public void addFragment(Fragment fragment) {
        if (fragment != null) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            // replace is used without addToBackStack; back navigation comes only from
            // onBackPressed.
            transaction.replace(R.id.fragment, fragment);
            transaction.commitAllowingStateLoss();
        }
    }

    /**
     * Open drawer closes; the menu goes to the welcome screen; the welcome screen exits; any
     * other screen goes to the menu.
     */
    @Override
    public void onBackPressed() {
        if (mDrawerLayout.isDrawerOpen(relative_slide)) {
            mDrawerLayout.closeDrawer(relative_slide);
        } else {
            try {
                // The screen currently in the container decides where back goes.
                Fragment currentFragment = getSupportFragmentManager().findFragmentById(R.id.fragment);
                if (currentFragment instanceof MenuScreenList) {
                    displayView(101);
                } else if (currentFragment instanceof WelcomeParentFragment) {
                    super.onBackPressed();
                } else {
                    // Any other screen, the tutorial included, goes to the menu. Case 102 sets
                    // neither the toolbar nor the lock, so the next two lines restore both.
                    displayView(102);
                    mToolbar.setVisibility(View.VISIBLE);
                    mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
                }
            } catch (Exception e) {
                // If the lookup or displayView throws, the default back handling runs instead.
                super.onBackPressed();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshes the badge on every return to the foreground.
        notificationCountApi();
    }

    @Override
    protected void refreshUiReal() {
    }

    @Override
    protected void onBackendConnected() {
    }

    /**
     * Ok always logs out, unlike Utilities.showAlertDialog, which is used for other messages.
     */
    public void showAlertDialog(Context context, String message) {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context, R.style.DialogThemee);
        alertDialogBuilder.setTitle(getResources().getString(R.string.app_name));
        alertDialogBuilder.setMessage(message);
        alertDialogBuilder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                dialog.dismiss();
                LogoutUser();
            }
        });
        alertDialogBuilder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        alertDialogBuilder.show();
    }

    public void LogoutUser() {
        pDialog.ShowDialog();
        params = new HashMap<>();
        // Unlinks this device id for the logged-in client id and type; mLogoutUser handles the
        // reply.
        params.put("api", "Unlinkdevicegcm");
        params.put("deviceuid", Utilities.getDeviceId(this));
        params.put("clientid", singleton.getLoginId());
        params.put("client_type", singleton.getLoginType());
        volleyJsonParser.makeStringReq(Utilities.getBaseUrlWithCode(this), params, mLogoutUser);
    }

    /**
     * Any non-empty reply ends the session; an empty one keeps the user signed in.
     */
    VolleyJsonParser.VolleyCallback mLogoutUser = new VolleyJsonParser.VolleyCallback() {
        @Override
        public void onSuccess(String result) {
            pDialog.DissmisDialog();
            if (!Utilities.isStringEmpty(result)) {
                Log.e(TAG, "Result--> " + result);
                // Preferences and the chat account are removed before the login screen starts.
                Utilities.clearPreferences(ParentDrawerActivity.this);
                removeChatAccount();
                // finish removes this screen, so back from the login screen does not return to it.
                startActivity(new Intent(ParentDrawerActivity.this, LoginActivity.class));
                finish();
            } else {
                Utilities.showAlertDialog(ParentDrawerActivity.this, getString(R.string.no_data_found));
            }
        }

        @Override
        public void onFailure(String result) {
            // Failure only logs and dismisses the dialog; the user stays logged in.
            Log.e(TAG, result.toString());
            pDialog.DissmisDialog();
        }
    };

    /**
     * Loads the module flags of the given school and rebuilds the drawer rows. With from
     * "welcome" (a child was picked on the welcome screen) the menu opens afterwards, since it
     * needs the new flags.
     */
    public void getSchoolModule(String schoolId, String from) {
        this.from = from;
        // The progress dialog stays until the getSchoolModule callback dismisses it.
        pDialog.ShowDialog();
        HashMap<String, String> params = new HashMap<>();
        params.put("api", "getschoolmodule");
        params.put("School_ID", schoolId);
        // The reply goes to the getSchoolModule field, which has the same name as this method.
        new VolleyJsonParser(this).makeStringReq(Utilities.getBaseUrlWithCode(this), params, getSchoolModule);
    }

    VolleyJsonParser.VolleyCallback getSchoolModule = new VolleyJsonParser.VolleyCallback() {
        @Override
        public void onSuccess(String result) {
            // Dismissed first, so no path leaves it showing.
            pDialog.DissmisDialog();
            if (!Utilities.isStringEmpty(result)) {
                try {
                    JSONObject jresult = new JSONObject(result);
                    // Any other result code leaves the previous rows and the stored module list as
                    // they were.
                    if (jresult.getString(Constant.TAG_RESULT).equals("1")) {
                        // The module list is stored before setDrawerAdapter, which reads entry 0
                        // of it.
                        singleton.setModuleLists(new Gson().fromJson(result, ModuleList.class));
                        setDrawerAdapter();
                        // Only the welcome path opens the menu; called from setData with "", the
                        // current screen stays.
                        if ("welcome".equals(from)) {
                            displayView(102);
                        }
                    }
                } catch (Exception e) {
                    // A reply that is not JSON or lacks TAG_RESULT ends here and changes nothing.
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

    public void notificationCountApi() {
        // Skipped when offline; the badge keeps its last value.
        if (chkNet.checkInternet(1)) {
            getNotificationCount();
        }
    }

    /**
     * Counts the unread notifications of the selected child.
     */
    public void getNotificationCount() {
        // No progress dialog is shown; this is a background refresh.
        HashMap<String, String> params = new HashMap<>();
        params.put("api", "getunreadNotificationcount");
        params.put("User_Type", singleton.getLoginType());
        params.put("User_ID", singleton.getLoginId());
        // The count follows the child selected at call time; after a child switch, the badge
        // updates on the next resume or drawer opening.
        params.put("Student_ID", singleton.getSelectedStudent().getStudent_ID());
        new VolleyJsonParser(this).makeStringReq(Utilities.getBaseUrlWithCode(this), params, vNotificationCount);
    }

    VolleyJsonParser.VolleyCallback vNotificationCount = new VolleyJsonParser.VolleyCallback() {
        @Override
        public void onSuccess(String result) {
            if (!Utilities.isStringEmpty(result)) {
                Log.e(TAG, "Notification Result--> " + result);
                try {
                    // The raw reply passes through Utilities.replaceEmprtyToNullString before Gson
                    // maps it.
                    NotificationUnreadCountResponse response = new GsonBuilder().serializeNulls().create()
                            .fromJson(Utilities.replaceEmprtyToNullString(result), NotificationUnreadCountResponse.class);
                    if (response.getResult() == 1) {
                        // Stored in the singleton for the adapter's bind. If the adapter is not
                        // built yet, the count appears once it is.
                        singleton.setNotificationCount(response.getUnreadcount());
                        if (adapter != null) {
                            adapter.notifyDataSetChanged();
                        }
                    }
                } catch (Exception e) {
                    // Parse errors are swallowed and the previous count stays.
                    e.printStackTrace();
                }
            } else {
                // An empty reply raises the no_data_found alert.
                Utilities.showAlertDialog(ParentDrawerActivity.this, getString(R.string.no_data_found));
            }
        }

        @Override
        public void onFailure(String result) {
            // Failures are only logged; the badge keeps its old value.
            Log.e(TAG, result.toString());
        }
    };
}

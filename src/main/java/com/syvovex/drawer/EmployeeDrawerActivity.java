/*
 * Runs the employee drawer screen. It fills the header from the last employee in the singleton's
 * list and asks the server for that employee's module flags. Only a reply whose result is "1"
 * stores the flags, builds the drawer rows and opens the start screen, so the adapter field
 * doubles as the sign that the flags loaded. Drawer taps, the header and back all go through
 * displayView, which swaps one fragment into R.id.fragment by case number. The unread notification
 * count is fetched on every resume and drawer opening, kept in the singleton and shown by the
 * adapter.
 */
package com.syvovex.drawer;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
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
import com.syvovex.fragments.ChangePasswordFragment;
import com.syvovex.fragments.ChatPrincipalFragment;
import com.syvovex.fragments.EmployeeMessageTabsFragment;
import com.syvovex.fragments.MenuScreenList;
import com.syvovex.fragments.NotificationListFragment;
import com.syvovex.model.EmployeeDetail;
import com.syvovex.model.EmployeeDrawerDetails;
import com.syvovex.model.NotificationUnreadCountResponse;
import com.syvovex.model.Students;
import com.syvovex.utility.Api;
import com.syvovex.utility.Constant;
import com.syvovex.utility.Utilities;
import com.syvovex.volley.VolleyJsonParser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

/**
 * Drawer host for a logged-in employee. The employee's own module flags are loaded before the
 * drawer rows and the menu screen are shown. PrincipalDrawerActivity reuses it.
 */
public class EmployeeDrawerActivity extends XmppActivity {

    /**
     * The drawer panel itself; openDrawer, closeDrawer and isDrawerOpen all take this view, not
     * the DrawerLayout.
     */
    FrameLayout relative_slide;
    DrawerLayout mDrawerLayout;
    private RecyclerView recyclerView;
    LinearLayout llContainer, linearLayout_top;
    /**
     * Filled in init from getLabels(). getDrawerItems indexes arrayInt_icons with the same index,
     * so the label array must not be longer than the icon array.
     */
    String[] arrayString_titles = null;
    ImageLoader imageLoader;
    DisplayImageOptions options;
    ImageView imageView_more, imageView_readall;
    Singleton singleton;
    private Toolbar mToolbar;
    TextView textView_toolbarTitle, textView_teachername, textview_Class;
    /**
     * Stays null until a module reply with result "1". The header click and onBackPressed treat
     * null as "flags not loaded".
     */
    NavigationDrawerAdapter adapter;
    /**
     * Order must match the staff label arrays and the case numbers in displayView (0 to 4).
     */
    int[] arrayInt_icons = {R.drawable.drawer_message_icon, R.drawable.drawer_notification_icon,
            R.drawable.chat, R.drawable.changes_pass_icon, R.drawable.drawer_logout_icon};

    public CircularImageViewWhite imageView_TeacherProfile;
    MaterialProgressDialog pDialog;
    /**
     * Replaced with a new map on each LogoutUser call.
     */
    HashMap<String, String> params;
    private VolleyJsonParser volleyJsonParser;
    PreferencesHelper prefHelper;
    CheckInternetConnection chkNet;
    private String TAG = EmployeeDrawerActivity.class.getSimpleName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before init, which looks up every view by id.
        setContentView(R.layout.activity_teacher_drawer);
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder()
                .permitAll().build();
        StrictMode.setThreadPolicy(policy);
        // init runs before setData because setData writes into the header views that init finds
        // and uses the singleton that init fetches.
        init();
        setData();
    }

    /**
     * Subclasses return another label array here. init reads it once, so the choice cannot depend
     * on state set later.
     */
    protected int getLabels() {
        return R.array.nav_drawer_labels_employee;
    }

    public void init() {
        singleton = Singleton.getInstance();
        volleyJsonParser = new VolleyJsonParser(this);
        prefHelper = new PreferencesHelper(this);
        pDialog = new MaterialProgressDialog(this);
        chkNet = new CheckInternetConnection(this);
        // Profile image options: the loading drawable while fetching, and person_icon when the URL
        // is empty or the load fails. Images are cached in memory and on disk.
        options = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.loading)
                .showImageForEmptyUri(R.drawable.person_icon)
                .showImageOnFail(R.drawable.person_icon).cacheInMemory(true)
                .cacheOnDisk(true).considerExifParams(true)
                .bitmapConfig(Bitmap.Config.ARGB_8888).build();
        imageLoader = ImageLoader.getInstance();
        // The loader is initialised here, before setData calls displayImage.
        imageLoader.init(ImageLoaderConfiguration.createDefault(this));
        arrayString_titles = getResources().getStringArray(getLabels());

        imageView_readall = (ImageView) findViewById(R.id.image_readall);
        llContainer = (LinearLayout) findViewById(R.id.llContainer);
        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        textView_toolbarTitle = (TextView) findViewById(R.id.textview_title);
        imageView_more = (ImageView) findViewById(R.id.imageView_more);
        relative_slide = (FrameLayout) findViewById(R.id.scrimInsetsFrameLayout);
        mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        recyclerView = (RecyclerView) findViewById(R.id.drawerList);
        linearLayout_top = (LinearLayout) findViewById(R.id.rlHeader);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        imageView_TeacherProfile = (CircularImageViewWhite) findViewById(R.id.imageView_teacherprofile);
        textView_teachername = (TextView) findViewById(R.id.textview_teachername);
        textview_Class = (TextView) findViewById(R.id.textview_Class);

        // The click position is the adapter position. Hidden rows stay in the list, so the
        // position equals the displayView case; for example, the third row (index 2) opens the
        // chat screen.
        recyclerView.addOnItemTouchListener(new StudentDrawerActivity.RecyclerTouchListener(this,
                recyclerView, new StudentDrawerActivity.ClickListener() {
            @Override
            public void onClick(View view, int position) {
                displayView(position);
                // The drawer closes after displayView, so the new screen is already in place while
                // the drawer slides shut.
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
                // No adapter means the module flags never loaded, and the menu needs them.
                if (adapter == null) {
                    Utilities.showAlertDialog(EmployeeDrawerActivity.this, "No permission for any module");
                } else {
                    displayView(101);
                }
            }
        });

        imageView_more.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                mDrawerLayout.openDrawer(relative_slide);
            }
        });

        mDrawerLayout.setDrawerListener(new DrawerLayout.DrawerListener() {
            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {
                // The toolbar fades from fully opaque at slideOffset 0 to half at 1. At 0.5 the
                // alpha is 0.75 and the content is shifted by half the drawer's width.
                mToolbar.setAlpha(1 - slideOffset / 2);
                llContainer.setTranslationX(slideOffset * drawerView.getWidth());
                // Keeps the drawer drawn above the shifted content; requestLayout applies the new
                // child order.
                mDrawerLayout.bringChildToFront(drawerView);
                mDrawerLayout.requestLayout();
            }

            @Override
            public void onDrawerOpened(View drawerView) {
                // Each opening refreshes the badge, so the count in the rows is never older than
                // the last opening.
                notificationCountApi();
            }

            @Override
            public void onDrawerClosed(View drawerView) {
            }

            @Override
            public void onDrawerStateChanged(int newState) {
            }
        });
    }

    /**
     * The header shows the last entry's employee, as MenuScreenList does.
     */
    public void setData() {
        // Needs at least one entry in the singleton's list; the last entry supplies the employee
        // shown.
        ArrayList<Students> students = singleton.getArrayList_Students();
        EmployeeDetail employeeDetail = students.get(students.size() - 1).getEmployeeDetail();
        // getDimension returns pixels; the value is truncated to int for the border width.
        int border = (int) getResources().getDimension(R.dimen.image_border);
        imageView_TeacherProfile.setBorderWidth(border);
        imageLoader.displayImage(employeeDetail.getEmployee_Image(), imageView_TeacherProfile, options);
        textView_teachername.setText(employeeDetail.getEmployee_Name());
        textview_Class.setText(employeeDetail.getEmployee_Designation());
        // Runs last, so the header is already filled while the module request is pending.
        loadModules(employeeDetail);
    }

    /**
     * Offline, the drawer stays empty and no screen is shown until the activity is recreated.
     */
    protected void loadModules(EmployeeDetail employeeDetail) {
        // The module request starts only when online, and nothing in this class retries it.
        if (chkNet.checkInternet(1)) {
            getEmployeeModule(employeeDetail.getEmployee_ID(), employeeDetail.getEmployee_School_ID());
        }
    }

    /**
     * "from"=notification opens notifications (1); otherwise the home screen.
     */
    public void showStartScreen() {
        // Calling equalsIgnoreCase on the literal tolerates a missing extra, because a null
        // argument simply returns false.
        if ("notification".equalsIgnoreCase(getIntent().getStringExtra("from"))) {
            // Clears the stored notification flag so that later launches are not treated as coming
            // from a notification.
            prefHelper.setIsFromNotification(false);
            displayView(1);
        } else {
            showHome();
        }
    }

    /** The employee's home is the menu (101). */
    protected void showHome() {
        // Subclasses override this to pick a different first screen when the activity was not
        // started from a notification.
        displayView(101);
    }

    public void setDrawerAdapter() {
        // Built from getDrawerItems, which reads the module flags, so this must run after they are
        // stored in the singleton.
        adapter = new NavigationDrawerAdapter(this, getDrawerItems());
        recyclerView.setAdapter(adapter);
    }

    protected String getMessageModule() {
        // Reads entry 0 of the stored details, which exists only after a module reply with result
        // "1".
        return singleton.getEmployeeDrawerDetails().getDetails().get(0).getEmployeemodule_Message();
    }

    /**
     * Message follows the staff member's message flag; the drawer is the way to the staff chat screen.
     */
    public List<NavDrawerItem> getDrawerItems() {
        List<NavDrawerItem> datalist = new ArrayList<>();
        // Every label yields one item, hidden or not, so the item index and the displayView case
        // stay aligned.
        for (int i = 0; i < arrayString_titles.length; i++) {
            NavDrawerItem navItem = new NavDrawerItem();
            navItem.setTitle(arrayString_titles[i]);
            navItem.setIcon(arrayInt_icons[i]);
            if (arrayString_titles[i].equalsIgnoreCase(getString(R.string.nav_item_message))) {
                // The flag is compared case-insensitively. Any value other than "1", such as "0"
                // or "2", collapses the Message row but keeps its slot.
                navItem.setModuleType(getMessageModule().equalsIgnoreCase("1") ? "1" : "0");
            } else {
                // All other rows are always shown for an employee.
                navItem.setModuleType("1");
            }
            datalist.add(navItem);
        }
        return datalist;
    }

    /**
     * Subclasses supply their own message screen for case 0 here.
     */
    protected Fragment getMessageFragment() {
        return new EmployeeMessageTabsFragment();
    }

    public void displayView(int position) {
        // Resets the toolbar pieces on every call; only case 1 turns the read-all icon back on.
        textView_toolbarTitle.setVisibility(View.VISIBLE);
        imageView_readall.setVisibility(View.GONE);
        Fragment fragment = null;
        switch (position) {
            case 0:
                textView_toolbarTitle.setText("MESSAGES");
                fragment = getMessageFragment();
                break;
            case 1:
                imageView_readall.setVisibility(View.VISIBLE);
                textView_toolbarTitle.setText("NOTIFICATION");
                fragment = new NotificationListFragment();
                break;
            case 2:
                textView_toolbarTitle.setText(getString(R.string.nav_item_chat));
                fragment = new ChatPrincipalFragment();
                break;
            case 3:
                textView_toolbarTitle.setText("change password");
                fragment = new ChangePasswordFragment();
                break;
            case 4:
                // Logout builds no fragment, so fragment stays null and the current screen remains
                // under the dialog. Positions with no case behave the same way.
                showAlertDialog(this, "Are you sure you want to logout?");
                break;
            case 101:
                textView_toolbarTitle.setText("");
                fragment = new MenuScreenList();
                break;
        }
        addFragment(fragment);
    }

    public void addFragment(Fragment fragment) {
        // A null fragment means nothing to show, and the current fragment is left in place.
        if (fragment != null) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            // replace is used without addToBackStack, so back navigation is handled only by
            // onBackPressed.
            transaction.replace(R.id.fragment, fragment);
            // displayView also runs from network callbacks, possibly after onSaveInstanceState.
            transaction.commitAllowingStateLoss();
        }
    }

    /**
     * Open drawer closes; the menu exits, as does any screen while the module flags are not loaded;
     * any other screen goes back to the menu.
     */
    @Override
    public void onBackPressed() {
        if (mDrawerLayout.isDrawerOpen(relative_slide)) {
            mDrawerLayout.closeDrawer(relative_slide);
        } else if (adapter == null
                || getSupportFragmentManager().findFragmentById(R.id.fragment) instanceof MenuScreenList) {
            super.onBackPressed();
        } else {
            displayView(101);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshes the badge each time the activity returns to the foreground, including right
        // after onCreate.
        notificationCountApi();
    }

    @Override
    protected void refreshUiReal() {
    }

    @Override
    protected void onBackendConnected() {
    }

    /**
     * Unlike Utilities.showAlertDialog, this dialog's Ok button always logs out, so it is only for
     * the logout question.
     */
    public void showAlertDialog(Context context, String message) {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(context, R.style.DialogThemee);
        alertDialog.setTitle(getResources().getString(R.string.app_name));
        alertDialog.setMessage(message);
        alertDialog.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                // The dialog is dismissed before LogoutUser opens its progress dialog, so the two
                // do not stack.
                LogoutUser();
            }
        });
        alertDialog.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        alertDialog.show();
    }

    public void LogoutUser() {
        // The progress dialog stays up until mLogoutUser dismisses it on success or failure.
        pDialog.ShowDialog();
        params = new HashMap<>();
        // Unlinks this device id for the logged-in client id and type; the reply goes to
        // mLogoutUser.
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
                // Preferences are cleared and the chat account removed before LoginActivity
                // starts, so login opens with no stored session.
                Utilities.clearPreferences(EmployeeDrawerActivity.this);
                removeChatAccount();
                Intent intent = new Intent(EmployeeDrawerActivity.this, LoginActivity.class);
                // NEW_TASK together with CLEAR_TASK drops every activity in the task, so back from
                // the login screen cannot return here; finish then ends this activity.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                finish();
            } else {
                Utilities.showAlertDialog(EmployeeDrawerActivity.this, getString(R.string.no_data_found));
            }
        }

        @Override
        public void onFailure(String result) {
            // On failure only the progress dialog goes away; the user stays logged in and can try
            // again.
            Log.e(TAG, result.toString());
            pDialog.DissmisDialog();
        }
    };

    public void getEmployeeModule(String employeeId, String schoolId) {
        // The dialog covers the screen until the getEmployeeModule callback answers.
        pDialog.ShowDialog();
        HashMap<String, String> params = new HashMap<>();
        params.put("api", Api.getemployeemodule);
        params.put("Employee_ID", employeeId);
        params.put("School_ID", schoolId);
        // The reply is handled by the getEmployeeModule callback field, which has the same name as
        // this method.
        new VolleyJsonParser(this).makeStringReq(Utilities.getBaseUrlWithCode(this), params, getEmployeeModule);
    }

    /**
     * Result "1" stores the flags, builds the rows and opens the start screen; "2" means no
     * module is allowed.
     */
    VolleyJsonParser.VolleyCallback getEmployeeModule = new VolleyJsonParser.VolleyCallback() {
        @Override
        public void onSuccess(String result) {
            // Dismissed first, so no later branch, including a parse error, leaves the dialog
            // showing.
            pDialog.DissmisDialog();
            // An empty reply is ignored without a message, which leaves the drawer unbuilt and no
            // screen shown.
            if (!Utilities.isStringEmpty(result)) {
                try {
                    // Only the TAG_RESULT field is read here; when it is "1", Gson parses the
                    // whole reply again.
                    String result_code = new JSONObject(result).getString(Constant.TAG_RESULT);
                    if (result_code.equals("1")) {
                        // The order matters: store the flags, build the rows from them, then show
                        // the start screen. showStartScreen is called only here.
                        singleton.setEmployeeDrawerDetails(new Gson().fromJson(result, EmployeeDrawerDetails.class));
                        setDrawerAdapter();
                        showStartScreen();
                    } else if (result_code.equals("2")) {
                        // An employee with no modules gets this alert and keeps an empty drawer;
                        // the header click then shows the same message.
                        Utilities.showAlertDialog(EmployeeDrawerActivity.this, "No permission for any module");
                    }
                } catch (Exception e) {
                    // A reply that is not JSON or has no TAG_RESULT ends here, leaving the adapter
                    // null and no screen shown.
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
        // Skipped when offline; the badge then keeps its last stored value.
        if (chkNet.checkInternet(1)) {
            getNotificationCount();
        }
    }

    public void getNotificationCount() {
        // No progress dialog is shown; the count loads in the background on every resume and
        // drawer opening.
        HashMap<String, String> params = new HashMap<>();
        params.put("api", "getunreadNotificationcount");
        params.put("User_Type", singleton.getLoginType());
        params.put("User_ID", singleton.getLoginId());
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
                    NotificationUnreadCountResponse response = new Gson().fromJson(
                            Utilities.replaceEmprtyToNullString(result), NotificationUnreadCountResponse.class);
                    if (response.getResult() == 1) {
                        // Stored in the singleton, where NavigationDrawerAdapter reads it on bind.
                        // If the adapter is not built yet, it picks up this count when it is
                        // created.
                        singleton.setNotificationCount(response.getUnreadcount());
                        if (adapter != null) {
                            // Rebinds every row so the Notification row's badge shows the new
                            // count.
                            adapter.notifyDataSetChanged();
                        }
                    }
                } catch (Exception e) {
                    // Parse errors are swallowed and the previous count stays.
                    e.printStackTrace();
                }
            } else {
                // Unlike the module callback, an empty reply here raises the no_data_found alert.
                Utilities.showAlertDialog(EmployeeDrawerActivity.this, getString(R.string.no_data_found));
            }
        }

        @Override
        public void onFailure(String result) {
            // Failures are only logged; the badge keeps its old value.
            Log.e(TAG, result.toString());
        }
    };
}

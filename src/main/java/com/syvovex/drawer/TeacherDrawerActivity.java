/*
 * Runs the teacher's main screen, a navigation drawer whose rows open fragments in one container,
 * with the teacher's photo, name and class in the header. On creation it reads teacher details
 * from the shared Singleton. It then chains two requests, teacher modules and then school modules.
 * The drawer adapter is built, and the first screen chosen from intent extras, only after both
 * requests return result "1". Back presses lead to the menu screen (position 101). Logout unlinks
 * the device on the server, clears preferences, removes the chat account from the XMPP service and
 * restarts at login.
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
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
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
import com.syvovex.chat.entities.Account;
import com.syvovex.chat.services.XmppConnectionService;
import com.syvovex.chat.ui.XmppActivity;
import com.syvovex.chat.xmpp.jid.InvalidJidException;
import com.syvovex.chat.xmpp.jid.Jid;
import com.syvovex.classes.CheckInternetConnection;
import com.syvovex.classes.CircularImageViewWhite;
import com.syvovex.classes.MaterialProgressDialog;
import com.syvovex.classes.PreferencesHelper;
import com.syvovex.classes.Singleton;
import com.syvovex.fragments.ChangePasswordFragment;
import com.syvovex.fragments.MenuScreenList;
import com.syvovex.fragments.MyLogbookFragment;
import com.syvovex.fragments.NotificationListFragment;
import com.syvovex.fragments.PostListFragment;
import com.syvovex.fragments.SelfAssessmentFragment;
import com.syvovex.fragments.TeacherAgendaContactListFragment;
import com.syvovex.fragments.TeacherAttendanceFragment;
import com.syvovex.fragments.TeacherContactListFragment;
import com.syvovex.fragments.TeacherMessageTabsFragment;
import com.syvovex.fragments.TutorialVideoFragment;
import com.syvovex.model.ModuleList;
import com.syvovex.model.NotificationUnreadCountResponse;
import com.syvovex.model.Students;
import com.syvovex.model.TeacherDetails;
import com.syvovex.model.TeacherDrawerDetails;
import com.syvovex.utility.Constant;
import com.syvovex.utility.Utilities;
import com.syvovex.volley.VolleyJsonParser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

public class TeacherDrawerActivity extends XmppActivity implements
		XmppConnectionService.OnConversationUpdate, XmppConnectionService.OnRosterUpdate {

	/**
	 * Drawer panel view that every openDrawer, closeDrawer and isDrawerOpen call targets.
	 */
	FrameLayout relative_slide;
	DrawerLayout mDrawerLayout;
	private RecyclerView recyclerView;
	/**
	 * Preferences file wiped by clearPref on logout; the logout callback reads "userId" from the
	 * same file name before wiping it.
	 */
	public static final String MyPREFERENCES = "MyPrefs";
	LinearLayout llContainer;
	/**
	 * Filled in init from the teacher label array. getDrawerItems pairs title i with
	 * arrayInt_icons[i], so both arrays must keep the same length and order.
	 */
	String[] arrayString_titles = null;
	ImageLoader imageLoader;
	DisplayImageOptions options;
	ImageView imageView_addIcon, imageView_readall;
	Singleton singleton;
	private Toolbar mToolbar;
	TextView textView_toolbarTitle, textView_teachername, textview_Class;

	private SharedPreferences prefsSignup;
	boolean isfirstadd;

	ImageView imageView_more;
	NavigationDrawerAdapter adapter;
	/**
	 * Eleven icons in drawer order. Index i is also the displayView case for that row: 0 is change
	 * password, 8 is chat, 9 is the tutorial video and 10 is logout.
	 */
	int[] arrayInt_icons = {R.drawable.changes_pass_icon,
			R.drawable.drawer_attendance_icon, R.drawable.remarks_icon,
			R.drawable.student_wall_menu, R.drawable.drawer_self_assessment,
			R.drawable.drawer_logbook_icon, R.drawable.drawer_message_icon,
			R.drawable.drawer_notification_icon, R.drawable.chat,R.drawable.video,
			R.drawable.drawer_logout_icon,};

	public CircularImageViewWhite imageView_TeacherProfile;
	MaterialProgressDialog pDialog;
	HashMap<String, String> params;
	private VolleyJsonParser volleyJsonParser;
	PreferencesHelper prefHelper;
	LinearLayout linearLayout_top;
	ArrayList<Students> arrayList_Students;
	/**
	 * Both are set in setData. schoolId is read later by the teacher-module callback to start the
	 * school-module request.
	 */
	String teacherCategoryID = "", schoolId = "";
	CheckInternetConnection chkNet;
	/**
	 * Bare JID restored from saved state in onCreate and consumed in onBackendConnected, where it
	 * takes priority over the intent's "jid" extra.
	 */
	private String mSavedInstanceAccount;
	private boolean mSavedInstanceInit = false;
	private boolean mInitMode = false;

	/**
	 * Saves the chat account and init mode only when an account has been resolved, so
	 * onBackendConnected can find the same account after the activity is recreated.
	 */
	@Override
	public void onSaveInstanceState(Bundle savedInstanceState) {
		if (this.mAccount != null) {
			savedInstanceState.putString("account", this.mAccount.getJid()
					.toBareJid().toString());
			savedInstanceState.putBoolean("initMode", this.mInitMode);
		}
		super.onSaveInstanceState(savedInstanceState);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Window features must be requested before any content is added, so these two calls come
		// before setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		super.onCreate(savedInstanceState);
		if (savedInstanceState != null) {
			this.mSavedInstanceAccount = savedInstanceState.getString("account");
			this.mSavedInstanceInit = savedInstanceState.getBoolean("initMode", false);
		}
		setContentView(R.layout.activity_teacher_drawer);
		// Lifts all thread-policy checks for this thread, so disk or network work done on the main
		// thread is not flagged.
		StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder()
				.permitAll().build();
		StrictMode.setThreadPolicy(policy);
		// init must run first because setData uses the image loader, display options, views and
		// connectivity checker that init creates.
		init();
		setData();
	}

	/**
	 * Creates helpers, finds views and attaches the drawer, header and toolbar listeners. It does
	 * not build the drawer adapter; that waits for the module requests.
	 */
	public void init() {
		singleton = Singleton.getInstance();
		volleyJsonParser = new VolleyJsonParser(this);
		prefHelper = new PreferencesHelper(this);
		pDialog = new MaterialProgressDialog(this);
		chkNet = new CheckInternetConnection(this);

		// Shows a loading drawable while fetching and a person icon when the URL is empty or
		// loading fails. Images are cached in memory and on disk.
		options = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.loading)
				.showImageForEmptyUri(R.drawable.person_icon)
				.showImageOnFail(R.drawable.person_icon).cacheInMemory(true)
				.cacheOnDisk(true).considerExifParams(true)
				.bitmapConfig(Bitmap.Config.ARGB_8888).build();
		imageLoader = ImageLoader.getInstance();
		// The global ImageLoader must be initialised before setData calls displayImage.
		imageLoader.init(ImageLoaderConfiguration.createDefault(this));
		arrayString_titles = getResources().getStringArray(
				R.array.nav_drawer_labels_teacher);

		imageView_readall = (ImageView) findViewById(R.id.image_readall);
		imageView_addIcon = (ImageView) findViewById(R.id.image_back_extra);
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

		// A tap on a drawer row passes that row's position to displayView and then closes the
		// drawer; long presses are ignored.
		recyclerView.addOnItemTouchListener(new RecyclerTouchListener(this,
				recyclerView, new ClickListener() {
					@Override
					public void onClick(View view, int position) {
						onDrawerItemSelected(view, position);
						mDrawerLayout.closeDrawer(relative_slide);
					}

					@Override
					public void onLongClick(View view, int position) {

					}
				}));

		// The header opens the menu screen only once module lists are in the Singleton. Before the
		// school-module request has succeeded it shows a no-permission alert instead.
		linearLayout_top.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mDrawerLayout.closeDrawer(relative_slide);
				if(singleton.getModuleLists()==null) {
					Utilities.showAlertDialog(TeacherDrawerActivity.this, "No permission for any module");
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

		// Slide example: with a 300 px drawer at slideOffset 0.5, toolbar alpha becomes 0.75 and
		// the content shifts 150 px right. bringChildToFront keeps the drawer drawn above the
		// shifted content.
		mDrawerLayout.setDrawerListener(new DrawerLayout.DrawerListener() {
			@Override
			public void onDrawerSlide(View drawerView, float slideOffset) {
				mToolbar.setAlpha(1 - slideOffset / 2);
				llContainer.setTranslationX(slideOffset
						* drawerView.getWidth());
				mDrawerLayout.bringChildToFront(drawerView);
				mDrawerLayout.requestLayout();
			}

			@Override
			public void onDrawerOpened(View drawerView) {
				// Each time the drawer opens, the unread count is fetched again so the adapter is
				// notified with the new value held in the Singleton.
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
	 * getDrawerItems reads both module lists and teacher drawer details from the Singleton, so
	 * this must run only after both have been stored, as the school-module callback does.
	 */
	public void setDrawerAdapter() {
		adapter = new NavigationDrawerAdapter(TeacherDrawerActivity.this,
				getDrawerItems());
		recyclerView.setAdapter(adapter);
	}

	public void setData() {
		// Teacher details come from the last entry of the Singleton's student list, which must
		// hold at least one entry.
		arrayList_Students = singleton.getArrayList_Students();
		TeacherDetails teacherDetails = arrayList_Students.get(
				arrayList_Students.size() - 1).getTeacherDetails();
		String teacherId = teacherDetails.getTeacher_ID();
		String teacherImage = teacherDetails.getTeacher_Image();
		String teacherName = teacherDetails.getTeacher_Name();
		String teacherClass = teacherDetails.getTeacher_Class_Name();
		schoolId = teacherDetails.getTeacher_School_ID();
		teacherCategoryID = teacherDetails.getTeacher_CategoryID();

		int border = (int) getResources().getDimension(R.dimen.image_border);
		imageView_TeacherProfile.setBorderWidth(border);
		imageLoader.displayImage(teacherImage, imageView_TeacherProfile,
				options);

		textView_teachername.setText(teacherName);
		textview_Class.setText(teacherClass);

		// Without a connection neither module request is sent, so the drawer adapter is not built
		// here.
		if (chkNet.checkInternet(1)) {
			getTeacherModule(teacherId, teacherCategoryID);
		}
	}

	/**
	 * Builds one item per title and sets module type "1" or "0". Attendance, student notes and
	 * post need both the school flag and the teacher flag to be "1". For example, school
	 * attendance "1" with teacher attendance "0" gives "0". Logbook and message check only the
	 * teacher flag. Chat is always "0" and every other row is "1". Only the first entry of each
	 * details list is consulted.
	 */
	public List<NavDrawerItem> getDrawerItems() {
		List<NavDrawerItem> datalist = new ArrayList<>();
		for (int i = 0; i < arrayString_titles.length; i++) {
			NavDrawerItem navItem = new NavDrawerItem();
			navItem.setTitle(arrayString_titles[i]);
			navItem.setIcon(arrayInt_icons[i]);
			// Rows are matched by label text, ignoring case, so the labels in the string resources
			// decide which flag applies.
			if (arrayString_titles[i].equalsIgnoreCase(getString(R.string.nav_item_attendence))) {
				if(singleton.getModuleLists().getDetails().get(0).getSchoolmodule_Attendance().equalsIgnoreCase("1") && singleton.getTeacherDrawerDetails().getDetails().get(0).getTeachermodule_Attendance().equalsIgnoreCase("1")) {
					navItem.setModuleType("1");
				} else {
					navItem.setModuleType("0");
				}
			} else if (arrayString_titles[i].equalsIgnoreCase(getString(R.string.nav_item_student_notes))) {
				if(singleton.getModuleLists().getDetails().get(0).getSchoolmodule_AgendaDairy().equalsIgnoreCase("1") && singleton.getTeacherDrawerDetails().getDetails().get(0).getTeachermodule_Student_Diary().equalsIgnoreCase("1")) {
					navItem.setModuleType("1");
				} else {
					navItem.setModuleType("0");
				}
			} else if (arrayString_titles[i].equalsIgnoreCase(getString(R.string.nav_item_post))) {
				if(singleton.getModuleLists().getDetails().get(0).getSchoolmodule_Studentwall().equalsIgnoreCase("1") && singleton.getTeacherDrawerDetails().getDetails().get(0).getTeachermodule_Studentwall().equalsIgnoreCase("1")) {
					navItem.setModuleType("1");
				} else {
					navItem.setModuleType("0");
				}
			} else if (arrayString_titles[i].equalsIgnoreCase(getString(R.string.nav_item_logbook))) {
				if(singleton.getTeacherDrawerDetails().getDetails().get(0).getTeachermodule_LogBook().equalsIgnoreCase("1")) {
					navItem.setModuleType("1");
				} else {
					navItem.setModuleType("0");
				}
			} else if (arrayString_titles[i].equalsIgnoreCase(getString(R.string.nav_item_message))) {
				if(singleton.getTeacherDrawerDetails().getDetails().get(0).getTeachermodule_Message().equalsIgnoreCase("1")) {
					navItem.setModuleType("1");
				} else {
					navItem.setModuleType("0");
				}
			} else if(arrayString_titles[i].equalsIgnoreCase(getString(R.string.nav_item_chat))) {
				navItem.setModuleType("0");
			} else {
				navItem.setModuleType("1");
			}
			datalist.add(navItem);
		}
		return datalist;
	}

	/**
	 * The drawer row index is used unchanged as the displayView case number.
	 */
	public void onDrawerItemSelected(View view, int position) {
		displayView(position);
	}

	// Display Screen fragment
	public void displayView(int position) {
		// Resets the toolbar before each switch: title visible, read-all and add icons hidden.
		// Individual cases then show what they need, such as read-all for notifications.
		textView_toolbarTitle.setVisibility(View.VISIBLE);
		imageView_readall.setVisibility(View.GONE);
		imageView_addIcon.setVisibility(View.GONE);
		// Stays null for logout and unknown positions, and addFragment ignores null.
		Fragment fragment = null;
		switch (position) {
		case 0:
			textView_toolbarTitle.setText("change password");
			fragment = new ChangePasswordFragment();
			addFragment(fragment);
			break;

		case 1:
			textView_toolbarTitle.setText("ATTENDANCE");
			fragment = new TeacherAttendanceFragment();
			addFragment(fragment);
			break;

		case 2:
			textView_toolbarTitle.setText("AGENDA");
			fragment = new TeacherAgendaContactListFragment();
			addFragment(fragment);
			break;

		case 3:
			textView_toolbarTitle.setText("");
			fragment = new PostListFragment();
			addFragment(fragment);
			break;

		case 4:
			textView_toolbarTitle.setText("SELF ASSESSMENT");
			fragment = new SelfAssessmentFragment();
			addFragment(fragment);
			break;
		case 5:
			textView_toolbarTitle.setText(getResources().getString(R.string.nav_item_logbook));
			fragment = new MyLogbookFragment();
			addFragment(fragment);
			break;

		case 6:
			textView_toolbarTitle.setText("MESSAGES");
			fragment = new TeacherMessageTabsFragment();
			addFragment(fragment);
			break;
		case 7:
			imageView_readall.setVisibility(View.VISIBLE);
			textView_toolbarTitle.setText("NOTIFICATION");
			fragment = new NotificationListFragment();
			addFragment(fragment);
			break;
		case 8:
			textView_toolbarTitle.setText(getResources().getString(R.string.header_CONTECTLIST));
			fragment = new TeacherContactListFragment();
			addFragment(fragment);
			break;

		// The tutorial hides the toolbar and locks the drawer closed. Case 101 and onBackPressed
		// restore both.
		case 9:
			textView_toolbarTitle.setText(getResources().getString(R.string.nav_item_tutorial_vedio));
			fragment = new TutorialVideoFragment();
			mToolbar.setVisibility(View.GONE);
			mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
			addFragment(fragment);
			break;
		// Logout leaves the current fragment in place and only asks for confirmation.
		case 10:
			showAlertDialog(this, "Are you sure you want to logout?");
			break;
		// 101 is outside the drawer's row range. The header, back handling and startup use it to
		// show the menu screen.
		case 101:
			textView_toolbarTitle.setText("");
			fragment = new MenuScreenList();
			mToolbar.setVisibility(View.VISIBLE);
			mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
			addFragment(fragment);
			break;
		default:
			break;
		}
	}

	/**
	 * Replaces the container's content without adding to the back stack, so back navigation is
	 * handled entirely by onBackPressed. commitAllowingStateLoss lets network callbacks switch
	 * screens even after state has been saved; such a change can be lost if the activity is later
	 * restored.
	 */
	public void addFragment(Fragment fragment) {
		if (fragment != null) {
			FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
			transaction.replace(R.id.fragment, fragment);
			transaction.commitAllowingStateLoss();
		}
	}

	@Override
	public void onBackPressed() {
		// An open drawer is closed first. Otherwise, if the adapter was never built or the menu
		// screen is already shown, default back handling runs. In every other case the menu screen
		// is shown again with the toolbar and drawer restored.
		if (mDrawerLayout.isDrawerOpen(relative_slide)) {
			mDrawerLayout.closeDrawer(relative_slide);
		} else {
			try {
				if(adapter == null || getSupportFragmentManager().findFragmentById(R.id.fragment) instanceof MenuScreenList) {
					super.onBackPressed();
				} else {
					displayView(101);
					mToolbar.setVisibility(View.VISIBLE);
					mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
				}
			}catch (Exception e) {
				super.onBackPressed();
			}

		}
	}

	/**
	 * Callback used by RecyclerTouchListener to report taps and long presses on drawer rows with
	 * their layout positions.
	 */
	public interface ClickListener {
		void onClick(View view, int position);

		void onLongClick(View view, int position);
	}

	/**
	 * Turns raw touches on the drawer list into row clicks. The gesture detector returns true only
	 * on a completed single tap, and onInterceptTouchEvent then reports the row under the touch.
	 * Long presses are reported from inside the detector.
	 */
	static class RecyclerTouchListener implements
			RecyclerView.OnItemTouchListener {
		private GestureDetector gestureDetector;
		private ClickListener clickListener;

		public RecyclerTouchListener(Context context,
				final RecyclerView recyclerView, final ClickListener clickListener) {
			this.clickListener = clickListener;
			this.gestureDetector = new GestureDetector(context,
					new GestureDetector.SimpleOnGestureListener() {

						@Override
						public boolean onSingleTapUp(MotionEvent e) {
							return true;
						}

						@Override
						public void onLongPress(MotionEvent e) {
							View child = recyclerView.findChildViewUnder(
									e.getX(), e.getY());
							if (child != null && clickListener != null) {
								clickListener.onLongClick(child,
										recyclerView.getChildLayoutPosition(child));
							}
						}
					});
		}

		@Override
		public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
			View child = rv.findChildViewUnder(e.getX(), e.getY());
			if (child != null && clickListener != null
					&& gestureDetector.onTouchEvent(e)) {
				clickListener.onClick(child, rv.getChildLayoutPosition(child));
			}
			// Returning false never takes over the touch stream, so the RecyclerView still scrolls
			// and handles its own touches.
			return false;
		}

		@Override
		public void onTouchEvent(RecyclerView rv, MotionEvent e) {

		}

		@Override
		public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
		}
	}

	// show logout confirmation dialog
	public void showAlertDialog(Context context, String message) {
		// Only the Ok button calls LogoutUser; Cancel just dismisses the dialog.
		AlertDialog.Builder alertDialog = new AlertDialog.Builder(context, R.style.DialogThemee);
		alertDialog.setTitle(getResources().getString(R.string.app_name));
		alertDialog.setMessage(message);
		alertDialog.setPositiveButton("Ok",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
						LogoutUser();
					}
				});
		alertDialog.setNegativeButton("Cancel",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				});
		alertDialog.show();
	}

	/**
	 * Sends the Unlinkdevicegcm request with the device id, login id and login type. The progress
	 * dialog stays up until mLogoutUser receives a response.
	 */
	public void LogoutUser() {
		pDialog.ShowDialog();
		params = new HashMap<>();
		params.put("api", "Unlinkdevicegcm");
		params.put("deviceuid", Utilities.getDeviceId(this));
		params.put("clientid", singleton.getLoginId());
		params.put("client_type", singleton.getLoginType());

		volleyJsonParser.makeStringReq(Utilities.getBaseUrlWithCode(this),params, mLogoutUser);
	}

	/**
	 * Handles the logout response. Any non-empty response starts local sign-out, and the body is
	 * only logged. An empty response shows a no-data alert and the user stays signed in.
	 */
	VolleyJsonParser.VolleyCallback mLogoutUser = new VolleyJsonParser.VolleyCallback() {

		@Override
		public void onSuccess(String result) {
			pDialog.DissmisDialog();
			Gson gson = new GsonBuilder().registerTypeAdapterFactory(
					new Utilities.NullStringToEmptyAdapterFactory<>()).create();
			if (!Utilities.isStringEmpty(result)) {
				 Log.e(TAG, "Result--> " + result);
				try {

					// Order matters: the chat account is looked up through "userId" in MyPrefs
					// before clearPref wipes that file. Chat errors are caught on their own, so
					// preference clearing and the move to login still happen.
					Utilities.clearPreferences(TeacherDrawerActivity.this);
					try {
						if(mAccount == null) {
							SharedPreferences pref = getSharedPreferences("MyPrefs", Context.MODE_PRIVATE);
							String jidString = pref.getString("userId", "");
							mAccount = xmppConnectionService.findAccountByJid(Jid
									.fromString(jidString));
						}
						deleteAccount(mAccount);
						xmppConnectionService.getAccounts().clear();
					}catch (Exception e) {
						e.printStackTrace();
					}
					clearPref();
					// NEW_TASK together with CLEAR_TASK removes every activity in the current task
					// before LoginActivity starts, so back cannot return here.
					Intent intent = new Intent(TeacherDrawerActivity.this,
							LoginActivity.class);
					intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
							| Intent.FLAG_ACTIVITY_CLEAR_TASK);
					startActivity(intent);
					finish();

				} catch (Exception e) {
					e.printStackTrace();
					pDialog.DissmisDialog();
				}
			} else {
				Utilities.showAlertDialog(TeacherDrawerActivity.this,
						getString(R.string.no_data_found));
			}
		}

		@Override
		public void onFailure(String result) {
			// On a failed request the progress dialog is closed and nothing else changes.
			Log.e(TAG, result.toString());
			pDialog.DissmisDialog();
		}
	};

	/**
	 * commit writes synchronously, so the file is already empty when LoginActivity starts.
	 */
	public void clearPref() {
		SharedPreferences settings = getSharedPreferences(MyPREFERENCES, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();
		editor.clear();
		editor.commit();
	}

	/**
	 * jidToEdit is parsed from the intent in onStart. mAccount is resolved in onBackendConnected
	 * or, if still null, during logout.
	 */
	private Jid jidToEdit;
	private Account mAccount;

	@Override
	protected void onStart() {
		super.onStart();
		if(getIntent() != null) {
			try {
				// A missing or malformed "jid" extra leaves jidToEdit null. That null in turn
				// switches init mode on.
				this.jidToEdit = Jid.fromString(getIntent().getStringExtra("jid"));
			} catch (InvalidJidException | NullPointerException ignored) {
				this.jidToEdit = null;
			}
			// Init mode is on when the intent sets "init" or has no usable JID, and off only for a
			// valid JID without "init".
			if(getIntent().getBooleanExtra("init", false) || (this.jidToEdit == null)) {
				this.mInitMode = true;
			} else {
				this.mInitMode = false;
			}
		}
	}

	@Override
	public void onBackendConnected() {
		// A saved account from a recreated activity wins over the intent's JID. A saved JID that
		// fails to parse leaves mAccount null.
		if (this.mSavedInstanceAccount != null) {
			try {
				this.mAccount = xmppConnectionService.findAccountByJid(Jid.fromString(mSavedInstanceAccount));
				this.mInitMode = this.mSavedInstanceInit;
			} catch (InvalidJidException e) {
				this.mAccount = null;
			}
		} else if (this.jidToEdit != null) {
			this.mAccount = xmppConnectionService.findAccountByJid(jidToEdit);
		}
		// Rebuilds the options menu so it reflects the account just resolved.
		invalidateOptionsMenu();
	}

	private String TAG = TeacherDrawerActivity.class.getSimpleName();
	@Override
	public void onResume() {
		super.onResume();
		refreshUiReal();
		notificationCountApi();
	}

	@Override
	protected void refreshUiReal() {
		invalidateOptionsMenu();
		updateConversation();
	}

	private void deleteAccount(final Account account) {
		xmppConnectionService.deleteAccount(account);
	}

	private void updateConversation() {
		Fragment currentFragment = getSupportFragmentManager().findFragmentById(R.id.fragment);
		if(currentFragment instanceof TeacherContactListFragment){
			((TeacherContactListFragment) currentFragment).updateConversation();
		}
	}

	@Override
	public void onConversationUpdate() {
		Log.e("tag", "onConversationUpdate");
		refreshUi();
	}

	@Override
	public void onRosterUpdate() {
		Log.e("tag", "onRosterUpdate");
		refreshUi();
	}

	/**
	 * Second step of the startup chain, started only by the teacher-module callback. It uses a
	 * fresh parser and keeps the progress dialog shown until getSchoolModule responds.
	 */
	public void getSchoolModule(String school_id) {
		pDialog.ShowDialog();
		HashMap<String, String> params = new HashMap<>();
		params.put("api", "getschoolmodule");
		params.put("School_ID", school_id);

		VolleyJsonParser volleyJsonParser = new VolleyJsonParser(this);
		volleyJsonParser.makeStringReq(Utilities.getBaseUrlWithCode(this),params, getSchoolModule);
	}

	VolleyJsonParser.VolleyCallback getSchoolModule = new VolleyJsonParser.VolleyCallback() {

		@Override
		public void onSuccess(String result) {
			pDialog.DissmisDialog();
			if (!Utilities.isStringEmpty(result)) {
				JSONObject jsonObject;
				try {
					jsonObject = new JSONObject(result);

					String result_code = jsonObject
							.getString(Constant.TAG_RESULT);
					// On result "1" the module list is stored and the drawer built before any
					// screen is picked. A "from" extra is checked before "tutorial_status". "from"
					// equal to "notification" opens notifications (7) and clears the notification
					// flag; any other value opens the menu screen.
					if (result_code.equals("1")) {
						Gson gson = new Gson();
						ModuleList moduleLists = gson.fromJson(result, ModuleList.class);
						singleton.setModuleLists(moduleLists);
						setDrawerAdapter();
						if (getIntent().getExtras() != null) {
							if (getIntent().getStringExtra("from") != null) {
								if (getIntent().getStringExtra("from").equalsIgnoreCase("notification")) {
									prefHelper.setIsFromNotification(false);
									displayView(7);
								} else {
									displayView(101);
									mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
								}
							} else if (getIntent().getStringExtra("tutorial_status") != null) {
								if (getIntent().getStringExtra("tutorial_status").equals("1")) {
									prefsSignup = getSharedPreferences("tutorial_teacher", Context.MODE_PRIVATE);
									isfirstadd = prefsSignup.getBoolean("isfirstadd_teacher", true);
									// The tutorial opens only on the first launch with
									// tutorial_status "1". The stored false flag sends later
									// launches to the menu screen.
									if (isfirstadd) {
										displayView(9);
										mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
										SharedPreferences.Editor editor_p = prefsSignup.edit();
										editor_p.putBoolean("isfirstadd_teacher", false);
										editor_p.commit();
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
								mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
							}
						} else {
							displayView(101);
							mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
						}
					} else if (result_code.equals("2")) {
						Utilities.showAlertDialog(TeacherDrawerActivity.this, "No permission for any module");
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
	 * First step of the startup chain, started from setData when online. It sends the teacher id
	 * and category id.
	 */
	public void getTeacherModule(String teacherId, String categoryId) {
		pDialog.ShowDialog();
		HashMap<String, String> params = new HashMap<>();
		params.put("api", "getteachermodule");
		params.put("Teacher_ID", teacherId);
		params.put("Category_ID", categoryId);

		VolleyJsonParser volleyJsonParser = new VolleyJsonParser(this);
		volleyJsonParser.makeStringReq(Utilities.getBaseUrlWithCode(this),params, getTeacherModule);
	}

	VolleyJsonParser.VolleyCallback getTeacherModule = new VolleyJsonParser.VolleyCallback() {

		@Override
		public void onSuccess(String result) {
			pDialog.DissmisDialog();
			if (!Utilities.isStringEmpty(result)) {
				JSONObject jsonObject;
				try {
					jsonObject = new JSONObject(result);

					String result_code = jsonObject
							.getString(Constant.TAG_RESULT);
					// Only result "1" continues the chain: teacher flags are stored and the school
					// request follows using schoolId from setData. Other result codes end the
					// chain, so the drawer stays unbuilt.
					if (result_code.equals("1")) {
						Gson gson = new Gson();
						TeacherDrawerDetails teacherDrawerDetails = gson.fromJson(result, TeacherDrawerDetails.class);
						singleton.setTeacherDrawerDetails(teacherDrawerDetails);
						getSchoolModule(schoolId);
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
	 * Skipped without a connection, so the count in the Singleton keeps its last value.
	 */
	public void notificationCountApi() {
		if (chkNet.checkInternet(1)) {
			getNotificationCount();
		}
	}

	/**
	 * Student_ID is added only for parent logins, using the child chosen by studentIndex from the
	 * first list entry, or for student logins, using the login id. Teacher logins send type and id
	 * alone.
	 */
	public void getNotificationCount() {
		HashMap<String, String> params = new HashMap<>();
		params.put("api", "getunreadNotificationcount");
		params.put("User_Type", singleton.getLoginType());
		params.put("User_ID", singleton.getLoginId());
		if (singleton.getLoginType().equals(Constant.TAG_LOGIN_TYPE_PARENTS)) {
			params.put("Student_ID", singleton.getArrayList_Students().get(0)
					.getArrayListStudents()
					.get(singleton.getStudentIndex())
					.getStudent_ID());
		} else if (singleton.getLoginType().equals(
				Constant.TAG_LOGIN_TYPE_STUDENT)) {
			params.put("Student_ID", singleton.getLoginId());
		}

		VolleyJsonParser volleyJsonParser = new VolleyJsonParser(this);
		volleyJsonParser.makeStringReq(Utilities.getBaseUrlWithCode(this),params, vNotificationCount);
	}

	VolleyJsonParser.VolleyCallback vNotificationCount = new VolleyJsonParser.VolleyCallback() {

		@Override
		public void onSuccess(String result) {
			Gson gson = new GsonBuilder().serializeNulls().create();
			if (!Utilities.isStringEmpty(result)) {
				Log.e(TAG, "Notification Result--> " + result);
				try {

					String result_code = null;

					// The response passes through Utilities.replaceEmprtyToNullString before it is
					// parsed into the unread-count model.
					result_code = Utilities.replaceEmprtyToNullString(result);

					NotificationUnreadCountResponse notificationUnreadCountResponse = new Gson()
							.fromJson(result_code,
									NotificationUnreadCountResponse.class);

					// Only result 1 updates the stored count. The adapter is notified only if it
					// has already been built, since the count can arrive before the module
					// requests finish.
					if (notificationUnreadCountResponse.getResult() == 1) {
						singleton.setNotificationCount(notificationUnreadCountResponse.getUnreadcount());
						if(adapter!=null){
							adapter.notifyDataSetChanged();
						}
					}

				} catch (Exception e) {
					e.printStackTrace();
					pDialog.DissmisDialog();
				}
			} else {
				Utilities.showAlertDialog(TeacherDrawerActivity.this,
						getString(R.string.no_data_found));
			}

		}

		@Override
		public void onFailure(String result) {

			Log.e(TAG, result.toString());
			pDialog.DissmisDialog();
		}
	};
}

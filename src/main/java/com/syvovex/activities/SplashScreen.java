/*
 * Shows the splash screen, waits a few seconds and, when online, asks the server whether this app
 * version is current. Depending on the answer it sends new users to LoginActivity, logs signed-in
 * users in again with their stored credentials, or shows a forced-update popup while unlinking the
 * device and wiping local and chat account data. A successful login is parsed by login type into
 * the shared Singleton, opens the matching drawer activity and then registers the Firebase push
 * token. The chain runs init, initDialog, Loading on each resume, getAppVersionUpdate, then the
 * Volley callbacks, which read fields filled by the earlier steps.
 */
package com.syvovex.activities;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.app.AlertDialog;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.syvovex.R;
import com.syvovex.chat.entities.Account;
import com.syvovex.chat.ui.XmppActivity;
import com.syvovex.chat.xmpp.jid.Jid;
import com.syvovex.classes.CheckInternetConnection;
import com.syvovex.classes.MaterialProgressDialog;
import com.syvovex.classes.PreferencesHelper;
import com.syvovex.classes.Singleton;
import com.syvovex.drawer.EmployeeDrawerActivity;
import com.syvovex.drawer.ParentDrawerActivity;
import com.syvovex.drawer.PrincipalDrawerActivity;
import com.syvovex.drawer.StudentDrawerActivity;
import com.syvovex.drawer.TeacherDrawerActivity;
import com.syvovex.model.EmployeeDetail;
import com.syvovex.model.LoginParentResponse;
import com.syvovex.model.NewLoginResponse;
import com.syvovex.model.ParentArrayResponse;
import com.syvovex.model.ParentDetails;
import com.syvovex.model.SchoolDetails;
import com.syvovex.model.StudentDetails;
import com.syvovex.model.Students;
import com.syvovex.model.TeacherDetails;
import com.syvovex.utility.Api;
import com.syvovex.utility.Constant;
import com.syvovex.utility.MyFuction;
import com.syvovex.utility.Utilities;
import com.syvovex.volley.VolleyJsonParser;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Most fields are filled once in init(); stUserName and stPassword are filled by Loading just
 * before the version check, and params is replaced by each request builder, so the callbacks below
 * read state set earlier in that chain.
 */
public class SplashScreen extends XmppActivity {
    /**
     * Default shared preferences used only by the permission helpers: each permission name maps to
     * a flag, true or absent meaning it may still be requested, false meaning it was already
     * asked.
     */
    private SharedPreferences sharedPreferences;
    private ArrayList<String> permissionsToRequest;
    private ArrayList<String> permissionsRejected;
    /**
     * The private "MyPrefs" store, opened in init(); LogoutUser reads its "clientid" entry and
     * mLogoutUser reads its "userId" entry before clearPref() empties it.
     */
    SharedPreferences preferences;
    public static final String MyPREFERENCES = "MyPrefs";
    public String TAG = SplashScreen.class.getSimpleName();

    /**
     * Request code passed to requestPermissions and matched in onRequestPermissionsResult, so
     * results carrying any other code fall through the switch untouched.
     */
    private static final int ALL_PERMISSIONS_RESULT = 4466;
    MaterialProgressDialog pDialog;
    /**
     * Read once in init() from PreferencesHelper; decides how long Loading waits and whether a
     * current app version leads to an automatic login or to LoginActivity.
     */
    boolean isSignIn;
    PreferencesHelper prefHelper;
    Singleton singleton;
    CheckInternetConnection ci;
    MyFuction myFuction;
    PackageInfo pInfo;
    /**
     * Update popup built by initDialog() and shown by vVersionUpdate when the version check
     * answers "2".
     */
    Dialog dialog;
    public VolleyJsonParser volleyParser;
    public String APP_NAME;
    public String APP_VERSION;
    public String DEVICE_ID;
    public String DEVICE_NAME;
    public String CLIENT_ID;
    public String CLIENT_TYPE;
    private Context context;
    private VolleyJsonParser volleyJsonParser;
    TextView tvUpdateMessage;
    /**
     * Stored password, filled by Loading.onPostExecute only for signed-in users; it holds an empty
     * string until then.
     */
    String stPassword = "";
    private Account mAccount;
    /**
     * Taken from the login response and forwarded to the parent, teacher and student drawer
     * activities.
     */
    String tutorial_status;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.splash_screen);
        try {
            System.gc();
        } catch (Exception e) {

        }
        // init() must run before initDialog(), which builds the popup from the context field that
        // init() sets; in the reverse order the Dialog would be given a null context.
        init();
        initDialog();
        Utilities.getListOfWeek();

    }

    @Override
    protected void onResume() {
        super.onResume();
        // A new Loading task starts on every resume, so coming back to this screen repeats the
        // wait and the version check.
        new Loading().execute();
    }

    // The chat service is bound only for the forced-update logout, which removes the chat account.
    @Override
    protected void onBackendConnected() {
    }

    @Override
    protected void refreshUiReal() {
    }

    /**
     * Only prepares the popup and wires its button; vVersionUpdate fills the message view kept in
     * tvUpdateMessage and shows the dialog.
     */
    public void initDialog() {
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        DisplayMetrics displaymetrics = context.getResources().getDisplayMetrics();
        int widthPixels = displaymetrics.widthPixels;
        int heightPixels = displaymetrics.heightPixels;
        dialog.setContentView(R.layout.popup_app_update);
        tvUpdateMessage = dialog.findViewById(R.id.tvMessage);
        Button mBtUpdate = dialog.findViewById(R.id.btUpdate);
        LinearLayout llMain = dialog.findViewById(R.id.llMain);
        // Setting a listener, even an empty one, makes the root layout clickable, so taps on the
        // popup body are absorbed and do nothing.
        llMain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });
        mBtUpdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // Opens the store listing for this app's own package name; getInstallApkIntent
                // chooses which URI is used.
                startActivity(getInstallApkIntent(getApplicationContext().getPackageName()));
            }
        });
    }

    /**
     * Builds a VIEW intent for this package's store page. The market: scheme is tried first;
     * resolveActivity returns null when no installed app handles it, and then the same intent is
     * switched to the web store URL, which a browser can open.
     */
    private Intent getInstallApkIntent(String packageName) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse("market://details?id=" + packageName));
        if (intent.resolveActivity(getPackageManager()) != null) {
            return intent;
        } else {
            intent.setData(Uri.parse("http://play.google.com/store/apps/details?id=" + packageName));
            return intent;
        }
    }

    public void init() {
        // Clears the shared Singleton before taking its instance, so data left by an earlier
        // session are dropped and the login callbacks below fill a fresh one.
        Singleton.clearInstance();
        volleyJsonParser = new VolleyJsonParser(this);
        // context is the activity itself; everything below and initDialog() depend on it.
        context = this;
        preferences = getSharedPreferences(MyPREFERENCES, Context.MODE_PRIVATE);
        singleton = Singleton.getInstance();
        myFuction = new MyFuction();
        volleyParser = new VolleyJsonParser(context);
        prefHelper = new PreferencesHelper(context);
        // Read once here; setSingIn(true) in the login callback does not update this field during
        // the screen's life.
        isSignIn = prefHelper.isSingIn();
        pDialog = new MaterialProgressDialog(context);
        ci = new CheckInternetConnection(context);
        Utilities.MakeSyvovexDirectories();

        // If getPackageInfo throws, the rest of this block is skipped, so APP_VERSION, APP_NAME,
        // DEVICE_ID and DEVICE_NAME stay null for the version and token requests.
        try {
            pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            APP_VERSION = pInfo.versionName;
            APP_NAME = getResources().getString(R.string.app_name);
            DEVICE_ID = Utilities.getDeviceId(this);
            DEVICE_NAME = android.os.Build.MODEL;

        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }


    /**
     * Requests the contacts permissions that are neither granted nor asked yet, then marks them
     * asked; if none are left to ask but some were asked and are still denied, it resets their
     * flags and calls itself once more. Example: READ_CONTACTS asked and denied earlier (flag
     * false), WRITE_CONTACTS granted: the first pass finds nothing to request and READ_CONTACTS
     * rejected, resets it, and the second pass requests READ_CONTACTS alone.
     */
    public void checkPermission() {
        if (canMakeSmores()) {
            sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
            // we will save the permissions we need, so we can check against them
            // later when the user grants/denies them
            ArrayList<String> permissions = new ArrayList<>();
            permissions.add("android.permission.READ_CONTACTS");
            permissions.add("android.permission.WRITE_CONTACTS");

            // here we check which permissions we need to ask the user for, and which
            // ones we have already asked and the user denied; so we don't keep asking
            // over and over again
            permissionsToRequest = findUnAskedPermissions(permissions);
            // we keep those that are rejected previously in a different list, so we can
            // keep asking for them until the user approves them
            permissionsRejected = findRejectedPermissions(permissions);

            if (permissionsToRequest.size() > 0) {
                // canMakeSmores already requires an API level above LOLLIPOP_MR1, so inside this
                // block the level is at least M and this test always passes.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    requestPermissions(permissionsToRequest.toArray(new String[permissionsToRequest.size()]),
                            ALL_PERMISSIONS_RESULT);
                }
                // The flags are written right after requestPermissions returns, which is before
                // the user answers; the answer arrives later in onRequestPermissionsResult.
                for (String permToRequest : permissionsToRequest) {
                    // mark all these as asked..
                    markAsAsked(permToRequest);
                }
            } else {
                // if there are rejected permissions, mark them as un-asked
                // and ask again
                if (permissionsRejected.size() > 0 && permissions.size() > 0) {
                    for (String perm : permissionsRejected) {
                        // mark all these as un-asked..
                        clearMarkAsAsked(perm);
                    }
                    // ask again
                    checkPermission();
                }
            }
        }
    }

    /**
     * Collects the permissions still rejected after the request and marks them as un-asked.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions,
                                           int[] grantResults) {
        // Relies on permissionsToRequest from the checkPermission call that issued this request.
        // Each permission still not granted is added to permissionsRejected and its flag reset, so
        // the next checkPermission asks for it again.
        boolean any_permission_still_rejected = false;
        switch (requestCode) {
            case ALL_PERMISSIONS_RESULT:
                for (String perm : permissionsToRequest) {
                    if (!hasPermission(perm)) {
                        // the user rejected one of the permissions
                        permissionsRejected.add(perm);
                        any_permission_still_rejected = true;
                    }
                }
                // The boolean only turns true when an entry was also added, so this test passes
                // exactly when permissionsRejected is non-empty, including entries already placed
                // there by checkPermission.
                if (permissionsRejected.size() > 0 || any_permission_still_rejected) {
                    for (String perm : permissionsRejected) {
                        // mark all these as un-asked..
                        clearMarkAsAsked(perm);
                    }
                }
                break;
        }
    }

    /**
     * Below API 23 permissions are granted at install time, so every permission counts as held
     * there and both find methods return empty lists.
     */
    private boolean hasPermission(String permission) {
        if (canMakeSmores()
                && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return (checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED);
        }
        return true;
    }

    private boolean shouldWeAsk(String permission) {
        // An absent key reads as true, so a permission never seen before counts as not yet asked.
        return (sharedPreferences.getBoolean(permission, true));
    }

    private void markAsAsked(String permission) {
        sharedPreferences.edit().putBoolean(permission, false).apply();
    }

    private void clearMarkAsAsked(String permission) {
        sharedPreferences.edit().putBoolean(permission, true).apply();
    }

    /**
     * Picks the permissions not granted whose flag is still true: the candidates for a fresh
     * request.
     */
    private ArrayList<String> findUnAskedPermissions(ArrayList<String> wanted) {
        ArrayList<String> result = new ArrayList<>();

        for (String perm : wanted) {
            if (!hasPermission(perm) && shouldWeAsk(perm)) {
                result.add(perm);
            }
        }

        return result;
    }

    /**
     * Picks the permissions not granted whose flag is false: asked before and denied.
     */
    private ArrayList<String> findRejectedPermissions(ArrayList<String> wanted) {
        ArrayList<String> result = new ArrayList<>();

        for (String perm : wanted) {
            if (!hasPermission(perm) && !shouldWeAsk(perm)) {
                result.add(perm);
            }
        }

        return result;
    }

    private boolean canMakeSmores() {
        // True from API 23 (M) on, where permissions are requested at runtime.
        return (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1);
    }

    /**
     * Sends the app type and APP_VERSION to the base URL; vVersionUpdate handles the answer and,
     * for signed-in users, relies on stUserName and stPassword having been filled by Loading
     * first.
     */
    public void getAppVersionUpdate() {
        HashMap<String, String> params = new HashMap<>();
        params.put("api", "appversionUpdate");
        params.put("app_type", Constant.APP_TYPE);
        params.put("app_version", APP_VERSION);
        volleyParser.makeStringReq(Api.BASE_URL, params, vVersionUpdate);
    }

    /**
     * Sends the Unlinkdevicegcm request for this device id, the "clientid" from MyPrefs and the
     * stored login type to the school-specific base URL, showing the progress dialog; mLogoutUser
     * does the local cleanup.
     */
    public void LogoutUser() {
        pDialog.ShowDialog();
        params = new HashMap<>();
        params.put("api", "Unlinkdevicegcm");
        params.put("deviceuid", Utilities.getDeviceId(this));
        params.put("clientid", preferences.getString("clientid", ""));
        params.put("client_type", prefHelper.getLoginType());
        volleyJsonParser.makeStringReq(Utilities.getBaseUrlWithCode(this), params, mLogoutUser);
    }

    /**
     * Clear Preferences and SharePreferences
     */
    public void clearPref() {
        SharedPreferences settings = getSharedPreferences(MyPREFERENCES, Context.MODE_PRIVATE);
        SharedPreferences.Editor ed = settings.edit();
        ed.clear();
        // commit() writes at once, so the store is empty when this returns, unlike the apply()
        // calls used for the permission flags.
        ed.commit();
    }

    private void deleteAccount(Account account) {
        // Uses the chat service held by XmppActivity; mLogoutUser calls this inside a try, so a
        // failure here does not stop the preference clearing.
        xmppConnectionService.deleteAccount(account);
    }

    /**
     * Sends the given credentials plus the stored school code to the plain base URL; the answer
     * goes to the callback field of the same name, LoginUser.
     */
    public void LoginUser(String userName, String password) {
        pDialog.ShowDialog();
        params = new HashMap<>();
        params.put("api", "logincheck_new");
        params.put("Username", userName);
        params.put("Password", password);
        params.put("schoolcode", Utilities.getSchoolCode(this));
        volleyParser.makeStringReq(Api.BASE_URL, params, LoginUser);
    }

    /**
     * Result codes: "1" continues (login for signed-in users, otherwise LoginActivity), "2" shows
     * the popup with the server message and logs the user out, "3" leaves the splash screen as it
     * is, and any other code shows an error alert. A missing result key throws JSONException,
     * which is only printed, so the screen stays.
     */
    VolleyJsonParser.VolleyCallback vVersionUpdate = new VolleyJsonParser.VolleyCallback() {
        @Override
        public void onSuccess(String result) {
            pDialog.DissmisDialog();

            if (!Utilities.isStringEmpty(result)) {
                Log.e(TAG, "Result--> " + result);
                try {
                    JSONObject jObj = new JSONObject(result);
                    String stResult;
                    stResult = jObj.getString(Constant.TAG_RESULT);

                    if (stResult.equals("1")) {
                        if (isSignIn) {
                            LoginUser(stUserName, stPassword);
                        } else {
                            Intent intent = new Intent(context, LoginActivity.class);
                            startActivity(intent);
                            finish();
                        }
                    } else if (stResult.equals("2")) {
                        pDialog.DissmisDialog();
                        tvUpdateMessage.setText(jObj.getString(Constant.TAG_MESSAGE));
                        dialog.show();
                        // The popup stays up while logout runs, so the device is unlinked and
                        // local data cleared whether or not the user then taps Update.
                        LogoutUser();

                    } else if (stResult.equals("3")) {
                        // nothing to do
                    } else {
                        Utilities.showAlertDialog(context, getString(R.string.lbl_oops));
                        pDialog.DissmisDialog();
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            } else {
                // An empty body counts as no data: the user stays on the splash screen with an
                // alert.
                Utilities.showAlertDialog(context, getString(R.string.no_data_found));
                pDialog.DissmisDialog();
            }
        }

        @Override
        public void onFailure(String result) {
            Log.e(TAG, "onFail--> " + result);
            Utilities.showAlertDialog(context, getString(R.string.lbl_oops));
            pDialog.DissmisDialog();
        }
    };
    /**
     * A non-empty response clears the app's preferences and removes the chat account; the body is
     * not inspected beyond the replacement call. An empty body skips all cleanup.
     */
    VolleyJsonParser.VolleyCallback mLogoutUser = new VolleyJsonParser.VolleyCallback() {
        @Override
        public void onSuccess(String result) {
            pDialog.DissmisDialog();
            Gson gson = new GsonBuilder()
                    .registerTypeAdapterFactory(
                            new Utilities.NullStringToEmptyAdapterFactory<>())
                    .create();
            if (!Utilities.isStringEmpty(result)) {
                Log.e(TAG, "Result--> " + result);
                try {
                    result = Utilities.replaceEmprtyToNullString(result);
                    Utilities.clearPreferences(context);
                    try {
                        // With no cached account, the chat account is found through the "userId"
                        // entry of MyPrefs; this read must come before clearPref() below, which
                        // empties that store.
                        if (mAccount == null) {
                            SharedPreferences sharedPreferences;
                            sharedPreferences = context.getSharedPreferences(MyPREFERENCES, Context.MODE_PRIVATE);
                            String mUserId = sharedPreferences.getString("userId", "");
                            mAccount = xmppConnectionService.findAccountByJid(Jid.fromString(mUserId));
                        }
                        // If the lookup or deletion throws, for example on a malformed id, the
                        // exception is printed and clearPref() still runs.
                        deleteAccount(mAccount);
                        xmppConnectionService.getAccounts().clear();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    clearPref();
                } catch (Exception e) {
                    e.printStackTrace();
                    pDialog.DissmisDialog();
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
     * Parses the body with a Gson that maps null strings to empty ones. Result 1 stores the login
     * type and message, marks the user signed in, hands the body to the parser for that login type
     * and then registers the push token; results 2 and any other value open LoginActivity.
     */
    VolleyJsonParser.VolleyCallback LoginUser = new VolleyJsonParser.VolleyCallback() {
        @Override
        public void onSuccess(String result) {
            pDialog.DissmisDialog();
            Gson gson = new GsonBuilder()
                    .registerTypeAdapterFactory(
                            new Utilities.NullStringToEmptyAdapterFactory<>())
                    .create();
            if (!Utilities.isStringEmpty(result)) {
                Log.e(TAG, "Result--> " + result);

                try {
                    result = Utilities.replaceEmprtyToNullString(result);
                    NewLoginResponse loginResponse = gson.fromJson(result, NewLoginResponse.class);

                    tutorial_status = loginResponse.getTutorial_status();

                    // Stored before the result is checked, so the school code is kept even when
                    // the login is refused.
                    Utilities.storeBaseUrlCode(SplashScreen.this, loginResponse.getSchoolcode());

                    if (loginResponse.getResult() == 1) {

                        // Parsed once here and shared by the teacher, student, employee and
                        // principal parsers.
                        JSONObject jObj = new JSONObject(result);
                        prefHelper.setLoginType("" + loginResponse.getLogintype());
                        singleton.setLoginType("" + loginResponse.getLogintype());
                        prefHelper.setLoginMessage("" + loginResponse.getLoginmessage());
                        prefHelper.setSingIn(true);

                        // Builds one Students entry per child, each holding the shared parent
                        // details, that child's student and school details, and a list of every
                        // child's student details. Example: two children give two entries, each
                        // with a two-item list, so any entry can show all siblings.
                        if (loginResponse.getLogintype().equals(Constant.TAG_LOGIN_TYPE_PARENTS)) {
                            LoginParentResponse parentResponse = null;
                            parentResponse = gson.fromJson(result, LoginParentResponse.class);
                            arrayList_Students = new ArrayList<>();
                            ParentDetails parentDetails = new ParentDetails();
                            for (int j = 0; j < parentResponse.getChilddetails().size(); j++) {
                                ArrayList<StudentDetails> arrayListStudents = new ArrayList<>();
                                Students student = new Students();
                                // Parent details are taken on the first pass only; with no
                                // children the loop never runs and a new empty ParentDetails is
                                // stored.
                                if (j == 0) {
                                    parentDetails = parentResponse.getParentdetails();
                                }
                                student.setParentDetails(parentResponse.getParentdetails());
                                student.setStudentDetails(parentResponse.getChilddetails().get(j).getStudentsdetails());
                                student.setSchoolDetails(parentResponse.getChilddetails().get(j).getSchooldetails());
                                for (int k = 0; k < parentResponse.getChilddetails().size(); k++) {
                                    arrayListStudents.add(parentResponse.getChilddetails().get(k).getStudentsdetails());
                                }
                                student.setArrayListStudents(arrayListStudents);
                                arrayList_Students.add(student);
                            }

                            singleton.setParentDetails_WithOut_Array(parentDetails);
                            singleton.setArrayList_Students(arrayList_Students);

                            // Position of the child a notification refers to; stays 0 when the
                            // launch is not from a notification or no student id matches.
                            int index = 0;


                            // With no children the user is told to contact the administrator and,
                            // on OK, local data are cleared and LoginActivity opens.
                            if (arrayList_Students.size() == 0) {
                                AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context, R.style.DialogThemee);
                                alertDialogBuilder.setTitle(getResources().getString(R.string.app_name));
                                alertDialogBuilder.setMessage("Please contact to administrator for enrolling your child");
                                alertDialogBuilder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                        Utilities.clearPreferences(SplashScreen.this);
                                        Intent intent = new Intent(context, LoginActivity.class);
                                        startActivity(intent);
                                        finish();
                                    }
                                });
                                alertDialogBuilder.show();

                            } else {
                                Intent intent = new Intent(SplashScreen.this, ParentDrawerActivity.class);
                                if (getIntent() != null && getIntent().getStringExtra("from") != null && getIntent()
                                        .getStringExtra("from").equalsIgnoreCase("notification")) {
                                    intent.putExtra("from", "notification");
                                    // The loop does not stop at a match, so if several entries
                                    // carry the id the last one wins; the index is sent as a
                                    // string.
                                    for (int j = 0; j < arrayList_Students.size(); j++) {
                                        Log.d("", "i9d=====" + arrayList_Students.get(j).getStudentDetails().getStudent_ID());
                                        if (arrayList_Students.get(j).getStudentDetails().getStudent_ID().equals(getIntent().getStringExtra("studentid"))) {
                                            index = j;
                                        }
                                    }
                                    intent.putExtra("index", "" + index);
                                }
                                intent.putExtra("tutorial_status", tutorial_status);

                                startActivity(intent);
                                finish();
                            }


                            // Runs after startActivity and finish(), which do not end this method,
                            // so the first child's fee-due status is still saved.
                            if (arrayList_Students.size() > 0) {
                                prefHelper.setFeeDueType(arrayList_Students.get(0).getStudentDetails().getFeesduestatus());
                            }

                        } else if (loginResponse.getLogintype().equals(Constant.TAG_LOGIN_TYPE_TEACHER)) {

                            TeacherDataParsing(jObj);

                        } else if (loginResponse.getLogintype().equals(Constant.TAG_LOGIN_TYPE_STUDENT)) {

                            StudentDataParsing(gson, jObj, result);

                        } else if (loginResponse.getLogintype().equals(Constant.TAG_LOGIN_TYPE_EMPLOYEE)) {

                            EmployeeDataParsing(jObj);

                        } else if (loginResponse.getLogintype().equals(Constant.TAG_LOGIN_TYPE_PRINCIPAL)) {

                            PrincipalDataParsing(jObj);
                        }


                        // Reached for every login type after the role parser; the parsers'
                        // startActivity and finish() calls do not stop this method, so the token
                        // step still runs while the drawer activity opens.
                        CLIENT_ID = singleton.getLoginId();
                        CLIENT_TYPE = singleton.getLoginType();

                        FirebaseMessaging.getInstance().subscribeToTopic("news");
                        String token = FirebaseInstanceId.getInstance().getToken();

                        String msg = getString(R.string.msg_token_fmt, token);
                        Log.d(TAG, msg);

                        // getToken returns null while no token has been issued yet; registration
                        // is then skipped and nothing here tries again.
                        if (token != null) {
                            params = new HashMap<>();
                            params.put("api", "Registerdevicegcm");
                            params.put("appname", APP_NAME);
                            params.put("appversion", APP_VERSION);
                            params.put("deviceuid", DEVICE_ID);
                            params.put("devicetoken", token);
                            params.put("devicename", DEVICE_NAME);
                            params.put("client_id", CLIENT_ID);
                            params.put("client_type", CLIENT_TYPE);
                            // Registration also needs a connection; it goes to the school-specific
                            // base URL and UpdateGcmToken only logs the answer.
                            if (ci.checkInternet(0)) {
                                volleyParser.makeStringReq(Utilities.getBaseUrlWithCode(SplashScreen.this), params, UpdateGcmToken);
                            }
                        }


                    } else if (loginResponse.getResult() == 2) {
                        Intent intent = new Intent(context, LoginActivity.class);
                        startActivity(intent);
                        finish();

                    } else {
                        Intent intent = new Intent(context, LoginActivity.class);
                        startActivity(intent);
                        finish();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    pDialog.DissmisDialog();
                }
            } else {
                Utilities.showAlertDialog(context, getString(R.string.no_data_found));
            }
        }

        @Override
        public void onFailure(String result) {
            Log.e(TAG, result);
            pDialog.DissmisDialog();
        }
    };
    /**
     * Shared request map; each request builder assigns a new map before filling it, so keys from
     * an earlier request are not carried into the next.
     */
    HashMap<String, String> params;
    /**
     * Replaced by the parent branch of the login callback and handed to the Singleton; the other
     * login types build local lists.
     */
    ArrayList<Students> arrayList_Students = new ArrayList<>();

    /**
     * The token registration answer is only logged, on success and on failure.
     */
    VolleyJsonParser.VolleyCallback UpdateGcmToken = new VolleyJsonParser.VolleyCallback() {
        @Override
        public void onSuccess(String result) {
            Log.d("Update Token Response", "==" + result);
        }

        @Override
        public void onFailure(String result) {
            Log.e(TAG, result);
        }
    };

    /**
     * Reads the employee-details object, parses it with the same parser the principal path uses,
     * stores it as a one-entry list in the Singleton and opens the employee drawer. The
     * notification flag is forwarded, tutorial_status is not; on any exception nothing opens.
     */
    public void EmployeeDataParsing(JSONObject jObj) {

        ArrayList<Students> arrayList_students = new ArrayList<>();
        arrayList_students.clear();

        Students student = new Students();

        try {
            JSONObject jsonObject = jObj.getJSONObject(new EmployeeDetail().key_employeedetails);
            student.setEmployeeDetail(myFuction.getAndParsePrincipalDetails(jsonObject));
            arrayList_students.add(student);
            singleton.setArrayList_Students(arrayList_students);
            Intent intent = new Intent(this, EmployeeDrawerActivity.class);
            if (getIntent() != null && getIntent().getStringExtra("from") != null && getIntent().getStringExtra("from").equalsIgnoreCase("notification")) {
                intent.putExtra("from", "notification");
            }
            startActivity(intent);
            finish();
        } catch (Exception o) {
            o.printStackTrace();
        }
    }


    /**
     * Identical to EmployeeDataParsing, including the key and the parser, except that it opens the
     * principal drawer.
     */
    public void PrincipalDataParsing(JSONObject jObj) {

        ArrayList<Students> arrayList_students = new ArrayList<>();
        arrayList_students.clear();

        Students student = new Students();

        try {

            JSONObject jsonObject = jObj.getJSONObject(new EmployeeDetail().key_employeedetails);
            student.setEmployeeDetail(myFuction.getAndParsePrincipalDetails(jsonObject));
            arrayList_students.add(student);
            singleton.setArrayList_Students(arrayList_students);
            Intent intent = new Intent(this, PrincipalDrawerActivity.class);
            if (getIntent() != null && getIntent().getStringExtra("from") != null && getIntent().getStringExtra("from").equalsIgnoreCase("notification")) {
                intent.putExtra("from", "notification");
            }
            startActivity(intent);
            finish();
        } catch (Exception o) {
            o.printStackTrace();
        }
    }

    /**
     * Builds a single Students entry from the parent, school and child array; each child replaces
     * the entry's student details in turn, so the last child stays as its own while the list keeps
     * all of them. Example: three children leave the third as student details and a three-item
     * list. An empty array shows the enrol-your-child alert instead of the drawer.
     */
    public void ParentDataParsing(JSONObject jObj) {

        ArrayList<Students> arrayList_students = new ArrayList<>();
        arrayList_students.clear();

        Students student = new Students();
        ArrayList<StudentDetails> arrayList_StudentDetailses;

        try {

            JSONObject parentObject;
            parentObject = jObj.getJSONObject(new ParentDetails().key_parentdetails);
            student.setParentDetails(myFuction.getAndParseParentDetails(parentObject));
            JSONObject schoolObject;
            schoolObject = jObj.getJSONObject(new SchoolDetails().key_schooldetails);
            SchoolDetails getAndParseSchoolDetail = myFuction.getAndParseSchoolDetail(schoolObject);
            student.setSchoolDetails(getAndParseSchoolDetail);
            student.setSchoolDetails(getAndParseSchoolDetail);
            JSONArray jsonArrayStudent;
            jsonArrayStudent = jObj.getJSONArray(new StudentDetails().key_studentdetailsP);
            arrayList_StudentDetailses = new ArrayList<>();
            arrayList_StudentDetailses.clear();

            for (int i = 0; i < jsonArrayStudent.length(); i++) {
                JSONObject studentObject = jsonArrayStudent.getJSONObject(i);
                StudentDetails studentDetails = myFuction.getAndParseStudentDetail(studentObject);
                student.setStudentDetails(studentDetails);
                arrayList_StudentDetailses.add(studentDetails);
            }
            student.setArrayListStudents(arrayList_StudentDetailses);
            // Add the students to the arraylist
            arrayList_students.add(student);
            singleton.setArrayList_Students(arrayList_students);

            if (arrayList_StudentDetailses.size() == 0) {
                AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context, R.style.DialogThemee);
                alertDialogBuilder.setTitle(getResources().getString(R.string.app_name));
                alertDialogBuilder.setMessage("Please contact to administrator for enrolling your child");
                alertDialogBuilder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        Utilities.clearPreferences(SplashScreen.this);
                        Intent intent = new Intent(context, LoginActivity.class);
                        startActivity(intent);
                        finish();
                    }
                });
                alertDialogBuilder.show();
            } else {
                Intent intent = new Intent(this, ParentDrawerActivity.class);
                if (getIntent() != null && getIntent().getStringExtra("from") != null && getIntent().getStringExtra("from").equalsIgnoreCase("notification")) {
                    intent.putExtra("from", "notification");
                }
                startActivity(intent);
                finish();
            }
        } catch (Exception o) {
            o.printStackTrace();
        }
    }

    /**
     * Stores the teacher details as a one-entry list in the Singleton and opens the teacher drawer
     * with the notification flag and tutorial_status; on any exception nothing opens.
     */
    public void TeacherDataParsing(JSONObject jObj) {

        ArrayList<Students> arrayList_students = new ArrayList<>();
        arrayList_students.clear();

        Students student = new Students();

        try {

            JSONObject teacherObject;
            teacherObject = jObj.getJSONObject(new TeacherDetails().key_teacherdetails);
            student.setTeacherDetails(myFuction.getAndParseTeacherDetails(teacherObject));
            arrayList_students.add(student);
            singleton.setArrayList_Students(arrayList_students);
            Intent intent = new Intent(this, TeacherDrawerActivity.class);
            if (getIntent() != null && getIntent().getStringExtra("from") != null && getIntent().getStringExtra("from").equalsIgnoreCase("notification")) {
                intent.putExtra("from", "notification");
            }
            intent.putExtra("tutorial_status", tutorial_status);

            startActivity(intent);
            finish();
        } catch (Exception o) {
            o.printStackTrace();
        }
    }


    /**
     * Parses the student's own details, saving the fee-due status at once, then the school
     * details, then the parent list with Gson from the raw body. The first parent becomes the
     * entry's parent and the whole list goes to the Singleton; any exception stops before the
     * drawer opens.
     */
    public void StudentDataParsing(Gson gson, JSONObject jObj, String result) {
        try {
            ArrayList<Students> arrayList_students = new ArrayList<>();
            arrayList_students.clear();

            Students student = new Students();

            JSONObject studentObject;
            studentObject = jObj.getJSONObject(new StudentDetails().key_studentdetails);
            StudentDetails studentDetails = myFuction.getAndParseStudentDetail(studentObject);
            prefHelper.setFeeDueType(studentDetails.getFeesduestatus());
            ArrayList<StudentDetails> arrayList_StudentDetailses;
            arrayList_StudentDetailses = new ArrayList<>();
            arrayList_StudentDetailses.clear();
            arrayList_StudentDetailses.add(studentDetails);
            student.setArrayListStudents(arrayList_StudentDetailses);

            JSONObject schoolObject;
            schoolObject = jObj.getJSONObject(new SchoolDetails().key_schooldetails);
            student.setSchoolDetails(myFuction.getAndParseSchoolDetail(schoolObject));

            ParentArrayResponse parentDetails = null;
            parentDetails = gson.fromJson(result, ParentArrayResponse.class);
            // With an empty parent list the entry gets no parent details, but the empty list is
            // still stored in the Singleton.
            if (parentDetails.getParentdetails().size() > 0) {
                student.setParentDetails(parentDetails.getParentdetails().get(0));
            }
            arrayList_students.add(student);
            singleton.setArrayList_Students(arrayList_students);
            singleton.setParentDetailses(parentDetails.getParentdetails());
            Intent intent = new Intent(this, StudentDrawerActivity.class);
            if (getIntent() != null && getIntent().getStringExtra("from") != null && getIntent()
                    .getStringExtra("from").equalsIgnoreCase("notification")) {
                intent.putExtra("from", "notification");
            }
            intent.putExtra("tutorial_status", tutorial_status);
            startActivity(intent);
            finish();
        } catch (Exception o) {
            o.printStackTrace();
        }
    }


    // Waits briefly, then checks the app version when online
    public class Loading extends AsyncTask<Void, Void, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        /**
         * Waits off the main thread: 3000 ms when offline, 1000 ms when online and signed in, 3000
         * ms when online and not signed in. An interruption or any other exception ends the wait
         * early without notice.
         */
        @Override
        protected String doInBackground(Void... voids) {
            try {
                if (!ci.checkInternet()) {
                    Thread.sleep(3000);
                } else {
                    if (isSignIn) {
                        Thread.sleep(1000);
                    } else {
                        Thread.sleep(3000);
                    }
                }

            } catch (Exception ex) {

            }
            return null;
        }

        /**
         * Runs on the main thread after the wait. Online, signed-in users get their stored
         * username and password loaded first, because vVersionUpdate uses them for the automatic
         * login; offline, the activity finishes without any request.
         */
        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            try {
                if (ci.checkInternet(1)) {
                    if (isSignIn) {
                        stUserName = prefHelper.getUserName();
                        stPassword = prefHelper.getPassWord();
                        if (ci.checkInternet(1)) {
                            getAppVersionUpdate();
                        }
                    } else {
                        getAppVersionUpdate();
                    }
                } else {
                    finish();
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    /**
     * Filled in Loading.onPostExecute next to stPassword; null until then.
     */
    String stUserName;

    /**
     * Also dismisses the update popup, built in onCreate, so it is not left showing while the
     * activity finishes.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        dialog.dismiss();
        finish();
    }
}

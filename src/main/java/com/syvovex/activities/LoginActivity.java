/*
 * Signs a user of the school app in and sends them to the home screen for their role. The login
 * button or the keyboard's Done action checks the username, password and school code, then posts
 * them to the login endpoint through VolleyJsonParser. The LoginUser callback parses the reply by
 * login type (parent, teacher, student, employee or principal) into Students records, which it
 * stores in the Singleton and PreferencesHelper. Parent logins with at least one child, and
 * teacher, employee and principal logins, go on to startMainActivity. That method first creates an
 * XMPP account on the bound XmppConnectionService from the chat id and password in the reply, then
 * opens the role's drawer screen. The class also asks for runtime permissions, tracking them in
 * default shared preferences, and answers XMPP service callbacks such as captcha,
 * archive-preference and avatar results.
 */
package com.syvovex.activities;

import android.Manifest;
import android.app.Dialog;
import android.app.PendingIntent;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.StrictMode;
import android.preference.PreferenceManager;
import android.security.KeyChainAliasCallback;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.syvovex.R;
import com.syvovex.chat.Config;
import com.syvovex.chat.crypto.axolotl.AxolotlService;
import com.syvovex.chat.entities.Account;
import com.syvovex.chat.services.XmppConnectionService;
import com.syvovex.chat.ui.UiCallback;
import com.syvovex.chat.ui.XmppActivity;
import com.syvovex.chat.ui.adapter.KnownHostsAdapter;
import com.syvovex.chat.xml.Element;
import com.syvovex.chat.xmpp.OnKeyStatusUpdated;
import com.syvovex.chat.xmpp.forms.Data;
import com.syvovex.chat.xmpp.jid.InvalidJidException;
import com.syvovex.chat.xmpp.jid.Jid;
import com.syvovex.chat.xmpp.pep.Avatar;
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

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Random;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONObject;

/**
 * Implements the XmppConnectionService listener interfaces so the bound service can report
 * account, key, captcha, error-toast and archive-preference events to this screen;
 * View.OnClickListener serves the login button and the two text links.
 */
public class LoginActivity extends XmppActivity implements  XmppConnectionService.OnAccountUpdate,
        OnKeyStatusUpdated, XmppConnectionService.OnCaptchaRequested, KeyChainAliasCallback,
        XmppConnectionService.OnShowErrorToast, XmppConnectionService.OnMamPreferencesFetched,View.OnClickListener {

    EditText etUsername, etPass,etSchoolCode,ed_code;
    ImageView bLogin;
    TextView tvForgotPass,tvSignupforparent,tv_alert;
    private VolleyJsonParser volleyJsonParser;
    private SharedPreferences sharedPreferences;
    CheckInternetConnection ci;
    Context context;
    /**
     * Permissions that are neither granted nor marked as asked, rebuilt by each checkPermission
     * pass and read again when the permission result arrives.
     */
    private ArrayList<String> permissionsToRequest;
    /**
     * Permissions that are not granted and already marked as asked; onRequestPermissionsResult
     * appends newly denied ones here before clearing their asked marks.
     */
    private ArrayList<String> permissionsRejected;
    PreferencesHelper prefHelper;
    Singleton singleton;
    MyFuction myFuction;
    /**
     * Parameters of the most recent request; each request method replaces it with a new map before
     * filling it.
     */
    HashMap<String, String> params;

    /**
     * Records from the latest login; each parse method replaces it with a new list, hands it to
     * the Singleton, and updatePrfilePicToXMPP reads entry 0.
     */
    ArrayList<Students> arrayList_Students = new ArrayList<>();

    AlertDialog.Builder alertDialog;
    Dialog dialog;
    /**
     * Private "MyPrefs" file, opened in onCreate, holding the XMPP user id, the isLogin flag and
     * the client id.
     */
    SharedPreferences preferences;
    public static final String MyPREFERENCES = "MyPrefs";
    public static final String UserId = "userId";
    public static final String Password = "password";
    /**
     * Preference key for the flag set both when an XMPP account is created and when the drawer
     * screen is opened.
     */
    public static final String isLogin = "isLogininOpenfire";
    String TAG = LoginActivity.class.getSimpleName();
    boolean isLoginParsing = false;
    /**
     * Set in onBackendConnected; gotoNext acts only once it is true.
     */
    boolean isBackendRun = false;
    public static String email = "", name = "";
    /**
     * Chat (Jabber) id and password taken from the login reply; logininOpenfire and
     * onBackendConnected turn userId into a Jid.
     */
    String userId = "";
    String userPass = "";
    MaterialProgressDialog pDialog;
    PackageInfo pInfo;
    /**
     * App and device facts gathered in onCreate plus the client id and type from the Singleton,
     * all sent with the push-token registration.
     */
    public String APP_VERSION, APP_NAME, DEVICE_ID, DEVICE_NAME, CLIENT_ID, CLIENT_TYPE;
    boolean isAllPermissionGranted = false;
    /**
     * Request code passed to requestPermissions and matched in onRequestPermissionsResult.
     */
    private static final int ALL_PERMISSIONS_RESULT = 4466;
    /**
     * Tutorial status from the login reply, passed as an extra to the parent, teacher and student
     * drawer screens.
     */
    String tutorial_status;

    /**
     * Handles a student-code verification reply: result "1" opens SignUpActivity with the returned
     * Students_ID, and any other result code, "2" included, shows the same invalid-code alert.
     */
    VolleyJsonParser.VolleyCallback codevarify = new VolleyJsonParser.VolleyCallback() {
        @Override
        public void onSuccess(String result) {
            // The progress dialog is dismissed before parsing, so it closes for every reply, even
            // an empty one.
            pDialog.DissmisDialog();
            if (!Utilities.isStringEmpty(result)) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    String code = jsonObject.getString(Constant.TAG_RESULT);
                    if (code.equals("1")) {
                        String student_id = jsonObject.getString("Students_ID");
                        Intent intent=new Intent(context,SignUpActivity.class);
                        intent.putExtra("id",student_id);
                        startActivity(intent);
                    } else if (code.equals("2")) {
                        Utilities.showAlertDialog(context, "Please Enter Valid Code!");
                    } else {
                        Utilities.showAlertDialog(context, "Please Enter Valid Code!");
                    }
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
     * Reply to the push-token registration; success is only logged and nothing on screen changes.
     */
    VolleyJsonParser.VolleyCallback UpdateGcmToken = new VolleyJsonParser.VolleyCallback() {
        @Override
        public void onSuccess(String result) {
            Log.d("Update Token Response","==" +result);

        }
        @Override
        public void onFailure(String result) {
            Log.e(TAG, result.toString());
        }
    };

    /**
     * Parses the login reply. Result 1 saves the login type, message and the typed credentials,
     * then branches by login type. Result 2 shows the server's message and clears the fields; any
     * other result shows a generic alert.
     */
    VolleyJsonParser.VolleyCallback LoginUser = new VolleyJsonParser.VolleyCallback() {
        @Override
        public void onSuccess(String result) {
            pDialog.DissmisDialog();
            // The adapter factory lets Gson turn null string fields into empty strings, so the
            // getters below are not expected to return null for them.
            Gson gson = new GsonBuilder()
                    .registerTypeAdapterFactory(new Utilities.NullStringToEmptyAdapterFactory<NewLoginResponse>())
                    .create();
            if (!Utilities.isStringEmpty(result)) {
                try {
                    // The same preprocessed text feeds both Gson and JSONObject, so the two views
                    // of the reply match.
                    String finalResponse = Utilities.replaceEmprtyToNullString(result);
                    NewLoginResponse login_response = gson.fromJson(finalResponse, NewLoginResponse.class);
                    // The school code from the reply is stored before the result is checked, so it
                    // is stored for failed logins too.
                    Utilities.storeBaseUrlCode(LoginActivity.this, login_response.getSchoolcode());
                    tutorial_status=login_response.getTutorial_status();
                    if (login_response.getResult() == 1) {
                        JSONObject jObject=new JSONObject(finalResponse);
                        prefHelper.setLoginType(login_response.getLogintype()+"");
                        singleton.setLoginType(login_response.getLogintype()+"");
                        prefHelper.setLoginMessage(login_response.getLoginmessage()+"");
                        // Sign-in is marked true before the role branch runs; the teacher,
                        // employee, principal and student parsers set it back to false if their
                        // parsing throws.
                        prefHelper.setSingIn(true);
                        prefHelper.setUserName(etUsername.getText().toString().trim());
                        prefHelper.setPassWord(etPass.getText().toString().trim());

                        // Builds one Students record per child. For example, with two children
                        // there are two records, each holding the shared parent details, that
                        // child's own student and school details, and a two-element list of both
                        // children's details.
                        if (login_response.getLogintype().equals(Constant.TAG_LOGIN_TYPE_PARENTS)) {
                            LoginParentResponse loginParentResponse = gson.fromJson(finalResponse, LoginParentResponse.class);

                            arrayList_Students = new ArrayList<>();
                            ParentDetails parentDetails_fIRST = new ParentDetails();
                            for(int k = 0; k< loginParentResponse.getChilddetails().size(); k++){
                                ArrayList<StudentDetails> arrayStudents = new ArrayList<>();
                                Students students = new Students();
                                if(k==0){
                                    // Only the first child's pass copies the parent details; with
                                    // no children, parentDetails_fIRST stays the new ParentDetails
                                    // built above.
                                    parentDetails_fIRST = loginParentResponse.getParentdetails();}
                                students.setParentDetails(loginParentResponse.getParentdetails());
                                students.setStudentDetails(loginParentResponse.getChilddetails().get(k).getStudentsdetails());
                                students.setSchoolDetails(loginParentResponse.getChilddetails().get(k).getSchooldetails());

                               // The inner loop rebuilds the full sibling list for every child, so
                               // each record can reach all the children.
                               for(int i = 0; i< loginParentResponse.getChilddetails().size(); i++){
                                    arrayStudents.add(loginParentResponse.getChilddetails().get(i).getStudentsdetails());
                                }
                                students.setArrayListStudents(arrayStudents);
                                arrayList_Students.add(students);
                            }
                            if (arrayList_Students.size() > 0) {
                                // The fee-due status comes from the first child only.
                                prefHelper.setFeeDueType(arrayList_Students.get(0).getStudentDetails().getFeesduestatus());
                            }
                            singleton.setParentDetails_WithOut_Array(parentDetails_fIRST);
                            // The chat credentials come from the parent details, not from any
                            // child.
                            userId = parentDetails_fIRST.getJabber_id();
                            userPass = parentDetails_fIRST.getJabber_password();
                            singleton.setArrayList_Students(arrayList_Students);

                            // With no enrolled children the user stays here: OK clears both fields
                            // and the stored preferences, and startMainActivity is not reached.
                            if (arrayList_Students.size() == 0) {
                                AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.DialogThemee);
                                builder.setTitle(getResources().getString(R.string.app_name));
                                builder.setMessage("Please contact to administrator for enrolling your child");
                                builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                        etUsername.setText("");
                                        etPass.setText("");
                                        Utilities.clearPreferences(LoginActivity.this);
                                    }
                                });
                                builder.show();
                            } else {
                                startMainActivity();
                            }
                        } else if (login_response.getLogintype().equals(Constant.TAG_LOGIN_TYPE_TEACHER)) {
                            TeacherDataParsing(jObject);
                        } else if (login_response.getLogintype().equals(Constant.TAG_LOGIN_TYPE_STUDENT)) {
                            StudentDataParsing(gson, jObject, finalResponse);
                        } else if (login_response.getLogintype().equals(Constant.TAG_LOGIN_TYPE_EMPLOYEE)) {
                            EmployeeDataParsing(jObject);
                        } else if (login_response.getLogintype().equals(Constant.TAG_LOGIN_TYPE_PRINCIPAL)) {
                            PrincipalDataParsing(jObject);
                        }
                    } else if (login_response.getResult() == 2) {
                        Utilities.showAlertDialog(context, login_response.getMessage());
                        etPass.setText("");
                        etUsername.setText("");
                        etUsername.requestFocus();
                    } else {
                        etPass.setText("");
                        etUsername.setText("");
                        etUsername.requestFocus();
                        Utilities.showAlertDialog(context, getString(R.string.lbl_oops));
                    }

                    // Runs after every parsed reply, success or not. The news-topic subscription
                    // always happens, but the token is registered only for result 1.
                    CLIENT_ID=singleton.getLoginId();
                    CLIENT_TYPE=singleton.getLoginType();
                    FirebaseMessaging.getInstance().subscribeToTopic("news");
                    // getToken returns null until Firebase has generated a token, and then no
                    // registration is sent for this login.
                    String token = FirebaseInstanceId.getInstance().getToken();
                    String msg = getString(R.string.msg_token_fmt, token);
                    Log.d(TAG, msg);
                    if(token != null && login_response.getResult() == 1){
                        params = new HashMap<>();
                        params.put("api", "Registerdevicegcm");
                        params.put("appname", APP_NAME);
                        params.put("appversion", APP_VERSION);
                        params.put("deviceuid", DEVICE_ID);
                        params.put("devicetoken", token);
                        params.put("devicename", DEVICE_NAME);
                        params.put("client_id", CLIENT_ID);
                        params.put("client_type", CLIENT_TYPE);
                        // The client id is kept in MyPrefs so later code can read it without the
                        // Singleton.
                        preferences.edit().putString("clientid", CLIENT_ID).apply();
                        if (ci.checkInternet(0)) {
                            // Registration goes to the school-specific base URL, unlike the login
                            // call, which uses Api.BASE_URL.
                            volleyJsonParser.makeStringReq(Utilities.getBaseUrlWithCode(LoginActivity.this), params, UpdateGcmToken);
                        }
                    }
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

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before content is set, so these calls come before
        // setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);

        // Lifts StrictMode's thread restrictions for this thread, so network and disk work done on
        // the main thread here, such as the image download in updatePrfilePicToXMPP, is not
        // flagged.
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);

        volleyJsonParser = new VolleyJsonParser(LoginActivity.this);
        context = LoginActivity.this;

        preferences = getSharedPreferences(MyPREFERENCES, Context.MODE_PRIVATE);

        // If the package lookup throws, none of the four values is set, and they stay null in the
        // token-registration parameters.
        try {
            pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            APP_VERSION = pInfo.versionName;
            APP_NAME = getResources().getString(R.string.app_name);
            DEVICE_ID = Utilities.getDeviceId(this);
            DEVICE_NAME = Build.MODEL;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        // init needs context, which is assigned above, for PreferencesHelper and the progress
        // dialog.
        init();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            checkPermission();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        singleton = Singleton.getInstance();
        if (prefHelper.isSingIn()) {
            finish();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();

        // Reads an optional "jid" extra; a missing extra raises NullPointerException and a
        // malformed one raises InvalidJidException, and both leave jidToEdit null.
        if (getIntent() != null) {
            try {
                this.jidToEdit = Jid.fromString(getIntent().getStringExtra("jid"));
            } catch (final InvalidJidException | NullPointerException e) {
                this.jidToEdit = null;
            }
            // Init mode is on when the intent asks for it or when no account id was given.
            this.mInitMode = getIntent().getBooleanExtra("init", false) || this.jidToEdit == null;
            if (!this.mInitMode) {
                if (getActionBar() != null)
                    getActionBar().setTitle(getString(R.string.account_details));
            } else {
                if (getActionBar() != null) {
                    getActionBar().setTitle(R.string.action_add_account);
                }
            }
        }

        getPreferences().getBoolean("use_tor", false);
    }
    /**
     * Builds the helpers and binds views and listeners; it must run before onResume, which reads
     * prefHelper.
     */
    public void init() {
        prefHelper = new PreferencesHelper(context);
        singleton = Singleton.getInstance();
        ci = new CheckInternetConnection(this);
        myFuction = new MyFuction();
        pDialog = new MaterialProgressDialog(context);

        etUsername = (EditText) findViewById(R.id.etUserName);
        etPass = (EditText) findViewById(R.id.etPassword);
        etSchoolCode = (EditText) findViewById(R.id.etSchoolCode);
        bLogin = (ImageView) findViewById(R.id.bLogin);
        bLogin.setOnClickListener(this);
        tvForgotPass = (TextView) findViewById(R.id.tvForgotPass);
        tvForgotPass.setOnClickListener(this);
        tvSignupforparent=(TextView) findViewById(R.id.tvSignupforparent);
        tvSignupforparent.setOnClickListener(this);
        // The keyboard's Done action on the password field runs the same validation and login as
        // the button, but without hiding the keyboard.
        etPass.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if ((actionId == EditorInfo.IME_ACTION_DONE)) {
                    if (checkLoginValidation()) {
                        String username = etUsername.getText().toString().trim();
                        String pass = etPass.getText().toString().trim();
                        String schoolcode = etSchoolCode.getText().toString().trim();
                        if (ci.checkInternet(2)) {
                            LoginUser(username, pass, schoolcode);
                        }
                    }
                }
                // Returning false leaves the action unconsumed, so the default handling for the
                // key still runs.
                return false;
            }
        });
    }

    /**
     * Checks run in order and stop at the first failure. Both fields blank gives the combined
     * message; otherwise username, password and then school code are checked. Text is trimmed
     * first, so a username of spaces counts as empty.
     */
    public boolean checkLoginValidation() {
        if (etUsername.getText().toString().trim().length() <= 0 && etPass.getText().toString().trim().length() <= 0) {
            Utilities.showAlertDialog(context, getString(R.string.lbl_alert_both));
            return false;
        }
        if (etUsername.getText().toString().trim().length() <= 0) {
            Utilities.showAlertDialog(context, getString(R.string.lbl_alert_username));
            return false;
        }
        if (etPass.getText().toString().trim().length() <= 0) {
            Utilities.showAlertDialog(context, getString(R.string.lbl_alert_password));
            return false;
        }
        if (etSchoolCode.getText().toString().trim().length() <= 0) {
            Utilities.showAlertDialog(context, getString(R.string.lbl_alert_schoolcode));
            return false;
        }
        return true;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // The login only starts when every field passes and the connectivity check succeeds.
            case R.id.bLogin:
                if (checkLoginValidation()) {
                    String username = etUsername.getText().toString().trim();
                    String pass = etPass.getText().toString().trim();
                    String schoolcode = etSchoolCode.getText().toString().trim();
                    if (ci.checkInternet(2)) {
                        Utilities.hideKeyboard(context);
                        LoginUser(username, pass, schoolcode);
                    }
                }
                break;
            case R.id.tvForgotPass:
                Intent intent=new Intent(LoginActivity.this,ForgotPasswordActivity.class);
                startActivity(intent);
                break;
            // Opens sign-up with an empty id, unlike a verified code, which passes the
            // Students_ID.
            case R.id.tvSignupforparent:
                Intent intent1=new Intent(context,SignUpActivity.class);
                intent1.putExtra("id","");
                startActivity(intent1);
                break;
        }
    }

    /**
     * Shows the progress dialog and builds a studentscodeverification parameter map holding the
     * entered code.
     */
    public void codevarifysignup(String ParentCode) {
        pDialog.ShowDialog();
        params = new HashMap<>();
        params.put("api", "studentscodeverification");
        params.put("Student_Code", ParentCode);
    }

    /**
     * The entered school code is stored before the request goes out, and the login posts to the
     * shared Api.BASE_URL rather than a school-specific address.
     */
    public void LoginUser(String username, String pass, String schoolcode) {
        pDialog.ShowDialog();
        params = new HashMap<>();
        params.put("api", "logincheck_new");
        params.put("Username", username);
        params.put("Password", pass);
        params.put("schoolcode", schoolcode);
        Utilities.storeSchoolCode(LoginActivity.this, schoolcode);
        volleyJsonParser.makeStringReq(Api.BASE_URL, params, LoginUser);
    }

    /**
     * Reads the teacher details object, takes the chat credentials from it and stores a single
     * Students record, then continues to startMainActivity; a missing key or parse error clears
     * the signed-in flag instead.
     */
    public void TeacherDataParsing(JSONObject jsonObject_main) {
        arrayList_Students = new ArrayList<>();
        Students students = new Students();
        try {
            JSONObject jsonObject = jsonObject_main.getJSONObject(new TeacherDetails().key_teacherdetails);
            students.setTeacherDetails(myFuction.getAndParseTeacherDetails(jsonObject));
            userId = students.getTeacherDetails().getJabber_id();
            userPass = students.getTeacherDetails().getJabber_password();
            arrayList_Students.add(students);
            singleton.setArrayList_Students(arrayList_Students);
            startMainActivity();
        } catch (Exception e) {
            e.printStackTrace();
            prefHelper.setSingIn(false);
        }
    }

    /**
     * Reads the employee details object into a single Students record and its chat credentials,
     * then continues to startMainActivity; on error it clears the signed-in flag.
     */
    public void EmployeeDataParsing(JSONObject jsonObject_main) {
        arrayList_Students = new ArrayList<>();
        Students students = new Students();
        try {
            JSONObject jsonObject = jsonObject_main.getJSONObject(new EmployeeDetail().key_employeedetails);
            students.setEmployeeDetail(myFuction.getAndParsePrincipalDetails(jsonObject));
            userId = students.getEmployeeDetail().getJabber_id();
            userPass = students.getEmployeeDetail().getJabber_password();
            arrayList_Students.add(students);
            singleton.setArrayList_Students(arrayList_Students);
            startMainActivity();
        } catch (Exception e) {
            e.printStackTrace();
            prefHelper.setSingIn(false);
        }
    }


    /**
     * Reads the same employee details key with the same parser as EmployeeDataParsing; the two
     * logins differ only in the drawer screen that startMainActivity picks from the login type.
     */
    public void PrincipalDataParsing(JSONObject jsonObject_main) {
        arrayList_Students = new ArrayList<>();
        Students students = new Students();
        try {
            JSONObject jsonObject = jsonObject_main.getJSONObject(new EmployeeDetail().key_employeedetails);
            students.setEmployeeDetail(myFuction.getAndParsePrincipalDetails(jsonObject));
            userId = students.getEmployeeDetail().getJabber_id();
            userPass = students.getEmployeeDetail().getJabber_password();
            arrayList_Students.add(students);
            singleton.setArrayList_Students(arrayList_Students);
            startMainActivity();
        } catch (Exception e) {
            e.printStackTrace();
            prefHelper.setSingIn(false);
        }
    }

    /**
     * Builds one Students record from the student details, school details and parent list. The
     * student drawer opens directly, without startMainActivity or the XMPP account step.
     */
    public void StudentDataParsing(Gson gson ,JSONObject jsonObject_main,String result) {
        try {
            arrayList_Students = new ArrayList<>();
            Students students = new Students();
            JSONObject jsonObject = jsonObject_main.getJSONObject(new StudentDetails().key_studentdetails);
            StudentDetails studentDetails = myFuction.getAndParseStudentDetail(jsonObject);
            prefHelper.setFeeDueType(studentDetails.getFeesduestatus());
            ArrayList<StudentDetails> arrayList_StudentDetails = new ArrayList<>();
            arrayList_StudentDetails.clear();
            arrayList_StudentDetails.add(studentDetails);
            students.setArrayListStudents(arrayList_StudentDetails);

            JSONObject jsonObject1 = jsonObject_main.getJSONObject(new SchoolDetails().key_schooldetails);
            students.setSchoolDetails(myFuction.getAndParseSchoolDetail(jsonObject1));

            // Parses the parent list from the raw reply with Gson; the first parent, if any,
            // becomes the record's parent details.
            ParentArrayResponse response=gson.fromJson(result, ParentArrayResponse.class);

            if (response.getParentdetails().size()>0) {
                students.setParentDetails(response.getParentdetails().get(0));
            }
            arrayList_Students.add(students);
            singleton.setArrayList_Students(arrayList_Students);
            singleton.setParentDetailses(response.getParentdetails());
            // The school is treated as active only when its details object has more than one key.
            // For example, an object with just one key, or with none, shows the
            // contact-administrator alert and clears sign-in.
            if (jsonObject1.length() > 1) {
                Intent intent = new Intent(LoginActivity.this, StudentDrawerActivity.class);
                intent.putExtra("tutorial_status",tutorial_status);
                startActivity(intent);
                finish();
            } else {
                Utilities.showAlertDialog(context, "Please contact to administrator for activating your school.");
                prefHelper.setSingIn(false);
                etPass.setText("");
                etUsername.setText("");
                etUsername.requestFocus();
            }
        } catch (Exception e) {
            e.printStackTrace();
            prefHelper.setSingIn(false);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Runs only on API 23 and above. It requests permissions that are missing and not yet marked
     * as asked, then marks them as asked. If nothing is left to ask but some remain denied, it
     * clears their marks and runs again; the second pass then finds them unasked and requests
     * them.
     */
    public void checkPermission() {
        if (canMakeSmores()) {
            sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);

            ArrayList<String> permissions = new ArrayList<>();
            permissions.add(Manifest.permission.CALL_PHONE);
            permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            permissions.add(Manifest.permission.READ_EXTERNAL_STORAGE);
            permissions.add(Manifest.permission.READ_PHONE_STATE);
            permissions.add(Manifest.permission.CAMERA);
            permissions.add(Manifest.permission.WRITE_SYNC_SETTINGS);
            permissions.add(Manifest.permission.INTERNET);
            permissions.add(Manifest.permission.ACCESS_NETWORK_STATE);
            permissions.add(Manifest.permission.WAKE_LOCK);
            permissions.add(Manifest.permission.RECEIVE_BOOT_COMPLETED);
            permissions.add(Manifest.permission.VIBRATE);
            permissions.add(Manifest.permission.NFC);

            // Both lists are built from the same wanted list before any request, so a permission
            // falls in at most one of them.
            permissionsToRequest = findUnAskedPermissions(permissions);
            //get the permissions we have asked for before but are not granted..
            //we will store this in a global list to access later.
            permissionsRejected = findRejectedPermissions(permissions);

            if (permissionsToRequest.size() > 0) {//we need to ask for permissions
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    requestPermissions(permissionsToRequest.toArray(new String[permissionsToRequest.size()]), ALL_PERMISSIONS_RESULT);
                }
                //mark all these as asked..
                for (String perm : permissionsToRequest) {
                    markAsAsked(perm);
                }
            } else {
                //reset the asked flag of denied permissions and ask again
                if (permissionsRejected.size() > 0) {
                    for (String perm : permissionsRejected) {
                        clearMarkAsAsked(perm);
                    }
                    // This recursion ends after one more pass, because the cleared permissions now
                    // land in permissionsToRequest.
                    checkPermission();
                }
            }
        }
    }


    /**
     * For each permission just requested that is still not granted, adds it to permissionsRejected
     * and clears its asked mark, so the next checkPermission call asks for it again.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        if (requestCode == ALL_PERMISSIONS_RESULT) {
            boolean allowed = false;
            for (String perms : permissionsToRequest) {
                if (hasPermission(perms)) {
                    //do nothing here
                } else {
                    permissionsRejected.add(perms);
                    // The flag is set when any requested permission is still missing; it only
                    // gates the clearing loop below.
                    allowed = true;
                }
            }

            if (allowed || permissionsRejected.size() > 0) {
                for (String perm : permissionsRejected) {
                    clearMarkAsAsked(perm);
                }
            }
        }
    }

    /**
     * Below API 23 permissions are granted at install, so this reports true there.
     */
    private boolean hasPermission(String permission) {
        if (canMakeSmores()) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                return (checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED);
            }
        }
        return true;
    }

    /**
     * Permissions never seen before default to true, meaning they have not been asked.
     */
    private boolean shouldWeAsk(String permission) {
        return (sharedPreferences.getBoolean(permission, true));
    }

    private void markAsAsked(String permission) {
        sharedPreferences.edit().putBoolean(permission, false).apply();
    }

    private void clearMarkAsAsked(String permission) {
        sharedPreferences.edit().putBoolean(permission, true).apply();
    }

    /**
     * Collects permissions that are missing and not yet asked; these are the ones requested next.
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
     * Collects permissions that are missing even though they were asked before.
     */
    private ArrayList<String> findRejectedPermissions(ArrayList<String> wanted) {
        ArrayList<String> result = new ArrayList<String>();
        for (String perm : wanted) {
            if (!hasPermission(perm) && !shouldWeAsk(perm)) {
                result.add(perm);
            }
        }
        return result;
    }


    /**
     * True from API 23 (Marshmallow) upward, where runtime permission requests exist.
     */
    private boolean canMakeSmores() {
        return (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1);
    }
    private Account mAccount;
    private Jid jidToEdit;
    private boolean mInitMode = false;


    /**
     * Starts in username mode when Config.DOMAIN_LOCK is set; onBackendConnected can also switch
     * it on for accounts with options 2 and 4 set.
     */
    private boolean mUsernameMode = Config.DOMAIN_LOCK != null;

    /**
     * Account and key status changes both lead into refreshUi.
     */
    @Override
    public void onAccountUpdate() {
        this.refreshUi();
    }

    @Override
    public void onKeyStatusUpdated(AxolotlService.FetchStatus report) {
        refreshUi();
    }

    /**
     * KeyChain passes a null alias when the user chose no certificate, and then the account key is
     * left unchanged.
     */
    @Override
    public void alias(String alias) {
        if (alias != null) {
            xmppConnectionService.updateKeyInAccount(mAccount, alias);
        }
    }

    /**
     * Shows the server-side archive default as a single-choice dialog and pushes the chosen value
     * back when OK is pressed; the dialog is built on the UI thread through runOnUiThread.
     */
    @Override
    public void onPreferencesFetched(final Element prefs) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                final android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(LoginActivity.this);
                builder.setTitle(R.string.server_side_mam_prefs);
                final String defaultAttribute = prefs.getAttribute("default");
                final List<String> defaults = Arrays.asList("never", "roster", "always");
                // Maps the server's value to a list index. For example, "roster" gives 1, while a
                // missing or unknown value gives indexOf -1, which Math.max turns into 0
                // ("never"). AtomicInteger lets the anonymous listeners update the choice.
                final AtomicInteger choice = new AtomicInteger(Math.max(0, defaults.indexOf(defaultAttribute)));
                builder.setSingleChoiceItems(R.array.mam_prefs, choice.get(), new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        choice.set(which);
                    }
                });
                builder.setNegativeButton(R.string.cancel, null);
                builder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The picked index is looked up in the same never/roster/always list, so
                        // R.array.mam_prefs must keep that order.
                        prefs.setAttribute("default", defaults.get(choice.get()));
                        xmppConnectionService.pushMamPreferences(mAccount, prefs);
                    }
                });
                builder.create().show();
            }
        });

    }


    /**
     * Reports a failed archive-preference fetch with a long toast shown through runOnUiThread.
     */
    @Override
    public void onPreferencesFetchFailed() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(LoginActivity.this, R.string.unable_to_fetch_mam_prefs, Toast.LENGTH_LONG).show();
            }
        });

    }

    /**
     * Shows the service's error message by resource id, posted through runOnUiThread.
     */
    @Override
    public void onShowErrorToast(final int resId) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(LoginActivity.this, resId, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * isNeedOpenfireLogin is set by logininOpenfire and cleared in refreshUiReal.
     * isNexActivityStarted stops startMainActivity from opening a second drawer screen.
     */
    boolean isNeedOpenfireLogin, isNexActivityStarted;

    /**
     * Result of publishing the profile picture as the XMPP avatar: success continues to
     * startMainActivity on the UI thread, while an error is only logged and the user stays on this
     * screen.
     */
    private UiCallback<Avatar> avatarPublication = new UiCallback<Avatar>() {

        @Override
        public void success(Avatar avatar) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Log.d("TAG", "PROFILE UPLOADED");
                    startMainActivity();
                }
            });
        }

        @Override
        public void error(final int i, Avatar avatar) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Log.d("TAG", "PROFILE NOT UPLOADED");
                }
            });

        }

        @Override
        public void userInputRequried(PendingIntent pi, Avatar avatar) {

        }
    };


    /**
     * Clears isNeedOpenfireLogin once an account created in init mode reports ONLINE; it starts no
     * upload itself.
     */
    @Override
    protected void refreshUiReal() {
        Log.d("TAG", "REFRESH UI REAL");
        if (mInitMode && mAccount != null && mAccount.getStatus() == Account.State.ONLINE && isNeedOpenfireLogin) {
            isNeedOpenfireLogin = false;
            Log.d("TAG", "START UPLOAD PROFILE");
        }
    }

    /**
     * Called once the XMPP service is bound. It marks the backend as running, resolves the account
     * for an edited jid (options 2 and 4 can switch on init and username modes), and then looks up
     * the account for the logged-in chat id if one has been parsed.
     */
    @Override
    public void onBackendConnected() {

        isBackendRun = true;
        if (this.jidToEdit != null) {
            this.mAccount = xmppConnectionService.findAccountByJid(this.jidToEdit);
            if (this.mAccount != null) {
                // option 2: register, option 4: magic create
                this.mInitMode |= this.mAccount.isOptionSet(2);
                this.mUsernameMode |= this.mAccount.isOptionSet(2) && this.mAccount.isOptionSet(4);
            }
        }
        if (!mUsernameMode) {
            // The KnownHostsAdapter is built from the service's known hosts but not kept.
            new KnownHostsAdapter(this, R.layout.simple_list_item, xmppConnectionService.getKnownHosts());
        }
        invalidateOptionsMenu();
        try {
            // Before a login reply has been parsed userId is empty and the lookup is skipped; any
            // parse error is logged.
            if (!userId.isEmpty()) {
                Jid jid = Jid.fromString(userId, false);
                Log.d("tag", "Jid " + jid);
                mAccount = xmppConnectionService.findAccountByJid(jid);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Does something only after the backend has connected and isLoginParsing is true: it opens the
     * main screen if the service already holds accounts, or creates the XMPP account otherwise.
     */
    public void gotoNext() {
        if (isBackendRun) {
            if (isLoginParsing) {
                Log.v("TAG", "connection size " + xmppConnectionService.getAccounts().size());
                if (xmppConnectionService.getAccounts().size() > 0) {
                    startMainActivity();
                } else {
                    logininOpenfire();
                }
            }
        }
    }

    /**
     * Creates an XMPP account for userId/userPass on the bound service when none exists for that
     * jid, and records the user id and isLogin flag in MyPrefs. It returns early, leaving the
     * progress dialog shown, when the account already exists.
     */
    public void logininOpenfire() {
        try {
            final SharedPreferences.Editor editor = preferences.edit();
            isNeedOpenfireLogin = true;
            pDialog.ShowDialog();
            Jid jid = null;
            try {
                // An invalid userId leaves jid null; the exception from using it below is caught
                // by the outer catch, so callers still go on.
                jid = Jid.fromString(userId);
            } catch (InvalidJidException e) {
                e.printStackTrace();
                Log.d("TAG", "OERROR " + e.getMessage());
            }
            if (xmppConnectionService.findAccountByJid(jid) == null) {
                // Uses the bare jid with the parsed password, the standard XMPP client port 5222
                // and no fixed hostname.
                mAccount = new Account(jid.toBareJid(), userPass);
                mAccount.setPort(5222);
                mAccount.setHostname(null);
                // options 0: use TLS, 3: use compression, 2: register
                mAccount.setOption(0, true);
                mAccount.setOption(3, true);
                mAccount.setOption(2, false);
                xmppConnectionService.createAccount(mAccount);
                editor.putString(UserId, userId);
                editor.putBoolean(isLogin, true);
                // commit writes synchronously, so the id and flag are on disk before the pause
                // below.
                editor.commit();
                try {
                    // Pauses the calling thread for one second after creating the account.
                    Thread.sleep(1000);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                Log.d("TAG", "OPENFIRE LOGIN DONE");
            } else {
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Creates the XMPP account first, then opens the drawer screen for the Singleton's login type
     * and finishes this screen. A login type with no match here, such as student, opens nothing.
     */
    public void startMainActivity() {
        logininOpenfire();
        pDialog.DissmisDialog();
        Intent intent_null = null;
        // Guards against a second launch, since both the login parsers and the avatar-publication
        // callback call this method.
        if (!isNexActivityStarted) {
            if (singleton.getLoginType().equals(Constant.TAG_LOGIN_TYPE_PARENTS)) {
                intent_null = new Intent(this, ParentDrawerActivity.class);
                intent_null.putExtra("tutorial_status",tutorial_status);
            } else if (singleton.getLoginType().equals(Constant.TAG_LOGIN_TYPE_TEACHER)) {
                intent_null = new Intent(this, TeacherDrawerActivity.class);
                intent_null.putExtra("tutorial_status",tutorial_status);
            } else if (singleton.getLoginType().equals(Constant.TAG_LOGIN_TYPE_EMPLOYEE)) {
                intent_null = new Intent(this, EmployeeDrawerActivity.class);
            } else if (singleton.getLoginType().equals(Constant.TAG_LOGIN_TYPE_PRINCIPAL)) {
                intent_null = new Intent(this, PrincipalDrawerActivity.class);
            }
            if (intent_null != null) {
                isNexActivityStarted = true;
                startActivity(intent_null);
                final SharedPreferences.Editor editor = preferences.edit();

                // The isLogin flag is written again with apply, whether or not logininOpenfire
                // created an account.
                editor.putBoolean(isLogin, true);
                editor.apply();
                finish();
            }
        }

    }

    /**
     * Picks the profile image URL from the first record by login type, downloads it on the calling
     * thread, and saves it for avatar publishing; an empty or null URL goes straight to
     * startMainActivity.
     */
    public void updatePrfilePicToXMPP() {
        String imgUrl = "";

        if (singleton.getLoginType().equals(Constant.TAG_LOGIN_TYPE_TEACHER)) {
            imgUrl = arrayList_Students.get(0).getTeacherDetails().getTeacher_Image();
        } else if (singleton.getLoginType().equals(Constant.TAG_LOGIN_TYPE_EMPLOYEE)) {
            imgUrl = arrayList_Students.get(0).getEmployeeDetail().getEmployee_Image();
        } else if (singleton.getLoginType().equals(Constant.TAG_LOGIN_TYPE_PRINCIPAL)) {
            imgUrl = arrayList_Students.get(0).getEmployeeDetail().getEmployee_Image();
        } else if (singleton.getLoginType().equals(Constant.TAG_LOGIN_TYPE_PARENTS)) {
            // For parents the image is the first child's, taken from the first record's sibling
            // list.
            imgUrl = arrayList_Students.get(0).getArrayListStudents().get(0).getStudent_Image();
        }
        if (imgUrl != null && !imgUrl.isEmpty()) {
            Bitmap bitmap = null;
            try {
                URL url = new URL(imgUrl);
                HttpURLConnection connection = (HttpURLConnection) url.openConnection();
                try {
                    connection.setDoInput(true);
                    connection.connect();
                    InputStream input = connection.getInputStream();
                    try {
                        bitmap = BitmapFactory.decodeStream(input);
                    } finally {
                        input.close();
                    }
                } finally {
                    connection.disconnect();
                }
                // Reached only after a successful download; an IOException is logged and neither
                // the avatar step nor startMainActivity runs.
                SaveImage(bitmap);
            } catch (IOException e) {
                e.printStackTrace();
            }

        } else {
            startMainActivity();
        }
    }

    /**
     * Writes the bitmap as a JPEG at quality 90 to a fixed file in saved_images on external
     * storage, replacing any earlier copy, then asks the service to publish it as mAccount's
     * avatar through avatarPublication.
     */
    private void SaveImage(Bitmap finalBitmap) {
        String root = Environment.getExternalStorageDirectory().toString();
        File myDir = new File(root + "/saved_images");
        myDir.mkdirs();
        Random generator = new Random();
        int n = 100000;
        n = generator.nextInt(n);
        // The fixed name means every call overwrites the same file.
        String fname = "Image_Conversation.jpg";
        File file = new File(myDir, fname);
        if (file.exists())
            file.delete();
        try {
            FileOutputStream out = new FileOutputStream(file);
            try {
                finalBitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
                out.flush();
            } finally {
                out.close();
            }
            Uri uri = Uri.parse(file.getAbsolutePath());
            // The avatar is published only while the service is bound; otherwise the file is saved
            // and nothing else happens.
            if (uri != null && xmppConnectionService != null) {
                xmppConnectionService.publishAvatar(mAccount, uri, avatarPublication);
                Log.d("TAG", "PROFILE UPLOADING");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The captcha dialog on screen, kept so that a new captcha request can dismiss the old one
     * first.
     */
    private android.app.AlertDialog mCaptchaDialog = null;

    /**
     * Shows the server's captcha image on the UI thread. OK fills the registration form with the
     * account's username and password and the typed text, and sends it if the service is bound.
     * Cancel, or dismissing the dialog, sends the packet with null id and data.
     */
    @Override
    public void onCaptchaRequested(final Account account, final String id, final Data data, final Bitmap captcha) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mCaptchaDialog != null && mCaptchaDialog.isShowing()) {
                    mCaptchaDialog.dismiss();
                }
                final android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(LoginActivity.this);
                View view = getLayoutInflater().inflate(R.layout.captcha, null);
                ImageView image = (ImageView) view.findViewById(R.id.captcha);
                final EditText input = (EditText) view.findViewById(R.id.input);
                image.setImageBitmap(captcha);
                builder.setTitle(getString(R.string.captcha_required));
                builder.setView(view);
                builder.setPositiveButton(getString(R.string.ok), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        String ocr = input.getText().toString();
                        data.put("username", account.getUsername());
                        data.put("password", account.getPassword());
                        data.put("ocr", ocr);
                        // The form is submitted before it is sent, so the service receives the
                        // filled-in form.
                        data.submit();
                        if (xmppConnectionServiceBound) {
                            xmppConnectionService.sendCreateAccountWithCaptchaPacket(account, id, data);
                        }
                    }
                });
                builder.setNegativeButton(getString(R.string.cancel), new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (xmppConnectionService != null) {
                            xmppConnectionService.sendCreateAccountWithCaptchaPacket(account, null, null);
                        }
                    }
                });
                // Back or an outside tap goes through this cancel listener, so it sends the same
                // null-id packet as the Cancel button.
                builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        if (xmppConnectionService != null) {
                            xmppConnectionService.sendCreateAccountWithCaptchaPacket(account, null, null);
                        }
                    }
                });
                mCaptchaDialog = builder.create();
                mCaptchaDialog.show();
            }
        });
    }
}

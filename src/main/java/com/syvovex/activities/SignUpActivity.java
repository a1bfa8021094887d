/*
 * Runs a parent sign-up screen that checks the form on the device and then chains server calls,
 * each started from the previous call's success callback. The calls run in this order: username
 * check, student code check, parent sign-up, then login. A successful parent login stores the
 * credentials, builds one Students entry per child in the Singleton, and opens the parent drawer.
 * After the login reply is handled, the device's push token is registered. Form values are copied
 * into fields once by Validatedata and reused by every later request. The shared params map is
 * rebuilt before each call, and parent_type is set only by the popup.
 */
package com.syvovex.activities;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.syvovex.R;
import com.syvovex.classes.CheckInternetConnection;
import com.syvovex.classes.MaterialProgressDialog;
import com.syvovex.classes.PreferencesHelper;
import com.syvovex.classes.Singleton;
import com.syvovex.drawer.ParentDrawerActivity;
import com.syvovex.model.LoginParentResponse;
import com.syvovex.model.NewLoginResponse;
import com.syvovex.model.ParentDetails;
import com.syvovex.model.SchoolDetails;
import com.syvovex.model.StudentDetails;
import com.syvovex.model.Students;
import com.syvovex.utility.Api;
import com.syvovex.utility.Constant;
import com.syvovex.utility.MyFuction;
import com.syvovex.utility.Utilities;
import com.syvovex.volley.VolleyJsonParser;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class SignUpActivity extends AppCompatActivity {
    private static final String TAG = "FignUpActivity";
    Context context;
    /**
     * Input widgets, all bound in init(); onCreate calls it just before returning.
     */
    EditText edStudentCode,edSchoolCode,edFirstname,edMiddlename,edlastname,edPhonenumber,edEmail,etUserName,edPassword,edConfirmpassword;
    /**
     * Trimmed snapshot of the form, taken by Validatedata. Later callbacks send these values, so
     * edits made while requests are in flight are not sent.
     */
    String studentcode,schoolcode,firstname,middlename,lastname,phonenumber,email,username,password,confirmpassword;
    ImageView image_back,ivSend;
    TextView  textview_title;
    MaterialProgressDialog pDialog;

    private VolleyJsonParser volleyJsonParser;
    SharedPreferences preferences;
    public static final String MyPREFERENCES = "MyPrefs" ;
    /**
     * Shared request body. Each step assigns a new map, so a request never carries keys left over
     * from an earlier step.
     */
    HashMap<String, String> params;
    Singleton singleton;
    CheckInternetConnection ci;
    PreferencesHelper prefHelper;

    /**
     * Starts as the "id" intent extra. It is replaced by the Students_ID returned from code
     * verification before signUp sends it.
     */
    String  Student_id;
    /**
     * Filled by the login callback with one entry per child, then handed to the Singleton.
     */
    ArrayList<Students> arrayList_Students = new ArrayList<Students>();
    MyFuction myFuction;

    PackageInfo pInfo;
    /**
     * Device and app details sent when the push token is registered.
     */
    public String APP_VERSION, APP_NAME,DEVICE_NAME,DEVICE_ID;

    public String CLIENT_ID, CLIENT_TYPE;

    LinearLayout edParenttype;
    TextView parentTypeTv;
    /**
     * 0 means no parent type has been chosen yet, and Validatedata refuses to continue while it is
     * 0. The popup sets it to 1 for Father, 2 for Mother or 3 for Guardian.
     */
    int parent_type=0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_up);
        context = this;
        preferences = getSharedPreferences(MyPREFERENCES, Context.MODE_PRIVATE);
        volleyJsonParser = new VolleyJsonParser(context);
        pDialog = new MaterialProgressDialog(context);
        prefHelper = new PreferencesHelper(context);
        Student_id=getIntent().getStringExtra("id");

        // Clears the shared Singleton and takes a fresh one, so no student or parent data from an
        // earlier session survives into this sign-up.
        Singleton.clearInstance();
        singleton = Singleton.getInstance();
        myFuction = new MyFuction();

        ci = new CheckInternetConnection(SignUpActivity.this);

        // If the package lookup throws, APP_NAME, DEVICE_ID and DEVICE_NAME also stay null,
        // because they are assigned after the call that threw. Every one of these values is later
        // sent with the token registration.
        try {
            pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);

            APP_VERSION = pInfo.versionName;
            APP_NAME = getResources().getString(R.string.app_name);
            DEVICE_ID = Utilities.getDeviceId(this);
            DEVICE_NAME = Build.MODEL;

        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        init();
    }

    public void init() {
        edStudentCode = findViewById(R.id.edStudentCode);
        edSchoolCode = findViewById(R.id.edSchoolCode);
        edFirstname = findViewById(R.id.edFirstname);
        edMiddlename = findViewById(R.id.edMiddlename);
        edlastname = findViewById(R.id.edlastname);
        edPhonenumber = findViewById(R.id.edPhonenumber);
        edEmail = findViewById(R.id.edEmail);
        etUserName = findViewById(R.id.etUserName);
        edPassword = findViewById(R.id.edPassword);
        edConfirmpassword = findViewById(R.id.edConfirmpassword);
        edParenttype = findViewById(R.id.edParenttype);
        parentTypeTv=findViewById(R.id.parentTypeTv);

        image_back = (ImageView)findViewById(R.id.image_back);
        textview_title=(TextView)findViewById(R.id.textview_title);
        // The back arrow closes the screen without sending anything.
        image_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                finish();
            }
        });
        textview_title.setText("Sign Up");
        ivSend=findViewById(R.id.ivSend);
        // The send icon is the only way to start the request chain.
        ivSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Validatedata();
            }
        });

        // The parent type row is not an editable field; tapping it opens the chooser popup.
        edParenttype.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showPopup();
            }
        });

    }

    /**
     * Kept as a field so each option's listener can dismiss the same dialog it was shown in.
     */
    AlertDialog alertDialog;

    private void showPopup() {
        LayoutInflater inflater= LayoutInflater.from(this);
        View view=inflater.inflate(R.layout.parent_type_dialog,null);

        alertDialog = new AlertDialog.Builder(this).create();
        alertDialog.setView(view);
        // The dialog cannot be cancelled, so it closes only when one of the three options is
        // tapped, and that always sets parent_type to a non-zero value.
        alertDialog.setCancelable(false);

        LinearLayout type1 = view.findViewById(R.id.type1);
        LinearLayout type2 = view.findViewById(R.id.type2);
        LinearLayout type3 = view.findViewById(R.id.type3);

        type1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                parent_type=1;
                parentTypeTv.setText("Father");
                alertDialog.dismiss();
            }
        });
        type2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                parent_type=2;
                parentTypeTv.setText("Mother");
                alertDialog.dismiss();
            }
        });
        type3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                parent_type=3;
                parentTypeTv.setText("Guardian");
                alertDialog.dismiss();
            }
        });

        alertDialog.show();
    }

    /**
     * Stops at the first failing check and shows one alert. The order is: empty fields top to
     * bottom, password match, email format, then parent type. For example, with every field
     * filled, password "abc" and confirm "abd", the mismatch alert is shown and the email format
     * is never checked. Only when every check passes does the first network step run.
     */
    public void Validatedata() {
        studentcode = edStudentCode.getText().toString().trim();
        schoolcode = edSchoolCode.getText().toString().trim();
        firstname = edFirstname.getText().toString().trim();
        middlename = edMiddlename.getText().toString().trim();
        lastname = edlastname.getText().toString().trim();
        phonenumber = edPhonenumber.getText().toString().trim();
        email = edEmail.getText().toString().trim();
        username = etUserName.getText().toString().trim();
        password = edPassword.getText().toString().trim();
        confirmpassword = edConfirmpassword.getText().toString().trim();

        if (studentcode.isEmpty()) {
            Utilities.showAlertDialog(context,"Please Enter Student Code!");
        }
        else if (schoolcode.isEmpty()) {
            Utilities.showAlertDialog(context,"Please Enter School Code!");
        }
        else if (firstname.isEmpty()) {
            Utilities.showAlertDialog(context,"Please Enter First name!");
        }
        else if (middlename.isEmpty()) {
            Utilities.showAlertDialog(context,"Please Enter Middle name!");
        }
        else if (lastname.isEmpty()) {
            Utilities.showAlertDialog(context,"Please Enter last name!");
        }
        else if (phonenumber.isEmpty()) {
            Utilities.showAlertDialog(context,"Please Enter Phone number!");
        }
        else if (email.isEmpty()) {
            Utilities.showAlertDialog(context,"Please Enter Email!");
        }

        else if (username.isEmpty()) {
            Utilities.showAlertDialog(context,"Please Enter user name!");
        }
        else if (password.isEmpty()) {
            Utilities.showAlertDialog(context,"Please Enter Password!");
        }
        else if (confirmpassword.isEmpty()) {
            Utilities.showAlertDialog(context,"Please Enter Confirm Password!");
        }
        else if (!password.equals(confirmpassword)) {
            Utilities.showAlertDialog(context,"New password And Confirm Password Should be Same!");
        }
        else if (!Utilities.isValidEmail(email))
            Utilities.showAlertDialog(context, "Please Enter Valid Email!");
        else if (parent_type==0) {
            Utilities.showAlertDialog(context, "Please select parent type!");
        }
        else {
            userNameVerify();
        }
    }

    /**
     * Handles the sign-up reply. A "1" result logs in at once with the same username and password.
     * On that path the progress dialog is not dismissed here; the login callback dismisses it. Any
     * other result closes the dialog and shows a generic data alert. An empty reply leads to no
     * further action.
     */
    VolleyJsonParser.VolleyCallback signup = new VolleyJsonParser.VolleyCallback() {
        @Override
        public void onSuccess(String result) {
            if (!Utilities.isStringEmpty(result)) {
                try {
                    JSONObject object = new JSONObject(result);
                    String r = object.getString(Constant.TAG_RESULT);
                    if (r.equals("1")) {
                        LoginUser(username, password);
                    } else {
                        pDialog.DissmisDialog();
                        Utilities.showAlertDialog(context, "Please Enter Valid Data To SignUp");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    pDialog.DissmisDialog();
                }
            }
        }

        @Override
        public void onFailure(String volleyError) {
            Log.e(TAG,volleyError);
            pDialog.DissmisDialog();
        }
    };

    /**
     * Third network step, reached only after the username and student code have both been
     * accepted. parent_type is turned into text by concatenation, so a Mother choice is sent as
     * "2".
     */
    private void signUp() {
        pDialog.ShowDialog();
        params = new HashMap<String, String>();
        params.put("api", "parentsignup");
        params.put("Parent_fname", firstname);
        params.put("Parent_mname", middlename);
        params.put("Parent_lname", lastname);
        params.put("Parent_phone", phonenumber);
        params.put("Parent_email", email);
        params.put("Parent_username", username);
        params.put("Parent_password", password);
        // This is the id returned by code verification, not the intent extra, because
        // codeVerifyCallBack assigns it before calling this method.
        params.put("Students_ID", Student_id);
        params.put("Parent_type", parent_type+"");
        params.put("schoolcode", ""+schoolcode);
        volleyJsonParser.makeStringReq(Api.BASE_URL, params, signup);
    }

     /**
      * Handles the login reply. It parses the reply once as a generic response to read the result,
      * login type and school code, and a second time as a parent response when the login type is
      * parents. The school code is stored before the result is checked. So even a rejected login
      * updates the base URL used later by getBaseUrlWithCode.
      */
     VolleyJsonParser.VolleyCallback LoginUser = new VolleyJsonParser.VolleyCallback() {
            @Override
            public void onSuccess(String result) {

                pDialog.DissmisDialog();
                Gson gson = new GsonBuilder().registerTypeAdapterFactory(new Utilities.NullStringToEmptyAdapterFactory<>()).create();

                if (!Utilities.isStringEmpty(result)) {

                    try {
                        result = Utilities.replaceEmprtyToNullString(result);
                        NewLoginResponse newLoginResponse=gson.fromJson(result,NewLoginResponse.class);

                        Utilities.storeBaseUrlCode(SignUpActivity.this,newLoginResponse.getSchoolcode());



                        // Result 1 means the login succeeded, 2 means the details were rejected,
                        // and any other value gets the generic message.
                        if(newLoginResponse.getResult() == 1) {
                            prefHelper.setLoginType(newLoginResponse.getLogintype()+"");
                            singleton.setLoginType(newLoginResponse.getLogintype()+"");
                            prefHelper.setLoginMessage(newLoginResponse.getLoginmessage()+"");


                            prefHelper.setSingIn(true);
                            prefHelper.setUserName(username);
                            prefHelper.setPassWord(password);


                            // Children are built only for the parents login type. For any other
                            // type the preferences are still set, but the screen stays open and no
                            // navigation happens.
                            if (newLoginResponse.getLogintype().equals(Constant.TAG_LOGIN_TYPE_PARENTS)) {
                                LoginParentResponse loginParentResponse=gson.fromJson(result,LoginParentResponse.class);

                                arrayList_Students = new ArrayList<>();

                                ParentDetails parentDetails=new ParentDetails();

                                for(int i=0;i<loginParentResponse.getChilddetails().size();i++)
                                {
                                    ArrayList<StudentDetails>studentDetailsArrayList=new ArrayList<>();

                                    Students students=new Students();

                                    if (i==0)
                                    {
                                        parentDetails=loginParentResponse.getParentdetails();
                                    }

                                    students.setParentDetails(loginParentResponse.getParentdetails());
                                    students.setStudentDetails(loginParentResponse.getChilddetails().get(i).getStudentsdetails());
                                    students.setSchoolDetails(loginParentResponse.getChilddetails().get(i).getSchooldetails());

                                    // every entry carries the details of all children
                                    for(int j=0;j<loginParentResponse.getChilddetails().size();j++)
                                    {
                                        studentDetailsArrayList.add(loginParentResponse.getChilddetails().get(j).getStudentsdetails());
                                    }
                                    students.setArrayListStudents(studentDetailsArrayList);

                                    arrayList_Students.add(students);
                                }

                                singleton.setParentDetails_WithOut_Array(parentDetails);
                                singleton.setArrayList_Students(arrayList_Students);

                                // No children on the account means there is nothing to show in the
                                // parent screens. The user is asked to contact the administrator
                                // instead of being taken further.
                                if(arrayList_Students.size() == 0 ){

                                    AlertDialog.Builder builder = new AlertDialog.Builder(context,R.style.DialogThemee);
                                    builder.setTitle(getResources().getString(R.string.app_name));
                                    builder.setMessage("Please contact to administrator for enrolling your child");
                                    builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            dialog.dismiss();
                                            Utilities.clearPreferences(SignUpActivity.this);
                                        }
                                    });
                                    builder.show();
                                }else {
                                    // Finishes this screen before starting the drawer, so pressing
                                    // back from the drawer does not return to sign-up.
                                    finish();
                                    Intent intent = new Intent(SignUpActivity.this, ParentDrawerActivity.class);
                                    startActivity(intent);
                                }

                            }



                        } else if (newLoginResponse.getResult() == 2) {
                            Utilities.showAlertDialog(context, "Invalid Login Details");

                        } else {
                            Utilities.showAlertDialog(context, getString(R.string.lbl_oops));
                        }

                        // register the device token for push notifications
                        CLIENT_ID = singleton.getLoginId();
                        CLIENT_TYPE = singleton.getLoginType();

                        FirebaseMessaging.getInstance().subscribeToTopic("news");

                        String token = FirebaseInstanceId.getInstance().getToken();
                        Log.d(TAG, getString(R.string.msg_token_fmt, token));

                        // A null token means no registration request is sent in this run.
                        if(token != null && newLoginResponse.getResult() == 1) {

                            params = new HashMap<String, String>();
                            params.put("api", "Registerdevicegcm");
                            params.put("appname", APP_NAME);
                            params.put("appversion", APP_VERSION);
                            params.put("deviceuid", DEVICE_ID);
                            params.put("devicetoken", token);
                            params.put("devicename", DEVICE_NAME);
                            params.put("client_id", CLIENT_ID);
                            params.put("client_type", CLIENT_TYPE);
                            // Saved before the connectivity check, so the client id is stored even
                            // when no request goes out.
                            preferences.edit().putString("clientid", CLIENT_ID).apply();

                            if (ci.checkInternet(0))
                                volleyJsonParser.makeStringReq(Utilities.getBaseUrlWithCode(SignUpActivity.this), params, UpdateGcmToken);

                        }

                    } catch (Exception e) {
                        // Any parsing or field error, including a missing child list, lands here
                        // and shows the generic message. A second dismiss of the progress dialog
                        // is harmless to the flow.
                        e.printStackTrace();
                        pDialog.DissmisDialog();
                        Utilities.showAlertDialog(context, getString(R.string.lbl_oops));
                    }

                } else {
                    Utilities.showAlertDialog(context, getString(R.string.no_data_found));
                }
            }

            @Override
            public void onFailure(String volleyError) {
                Log.e(TAG, volleyError.toString());
                pDialog.DissmisDialog();
            }
        };


    /**
     * The token registration result is only logged; a failure does not change the screen or the
     * stored login.
     */
    VolleyJsonParser.VolleyCallback UpdateGcmToken = new VolleyJsonParser.VolleyCallback() {
        @Override
        public void onSuccess(String result) {

            Log.d("Update Token Response", "==" + result);
        }

        @Override
        public void onFailure(String volleyError) {
            Log.e(TAG, volleyError.toString());
        }
    };

    /**
     * Fourth network step, called by the sign-up callback with the username and password just
     * registered. The first parameter is a username despite its name. The school code is stored
     * locally before the request, so later code can read it whatever the reply is. The LoginUser
     * passed to makeStringReq is the callback field, not this method; Java keeps fields and
     * methods apart by name.
     */
    public void LoginUser(String loginemail, String loginpass) {

        params = new HashMap<String, String>();
        params.put("api", "logincheck_new");
        params.put("Username", loginemail);
        params.put("Password", loginpass);
        params.put("schoolcode", schoolcode);

        Utilities.storeSchoolCode(SignUpActivity.this,schoolcode);

        volleyJsonParser.makeStringReq(Api.BASE_URL, params, LoginUser);

    }

    /**
     * Builds a single Students entry from one JSON object, holding its parent details, its school
     * details and every student in its array. The local list hides the field of the same name. The
     * Singleton is updated only if every part parses. The success alert is shown whether or not
     * parsing threw, and its OK button closes this screen.
     */
    public void ParentDataParsing(JSONObject jsonObject) {

        ArrayList<Students> arrayList_Students = new ArrayList<>();
        arrayList_Students.clear();

        Students students = new Students();
        try {
            JSONObject childJsonObject_Parent_Details = jsonObject.getJSONObject(new ParentDetails().key_parentdetails);
            ParentDetails parentDetails = myFuction.getAndParseParentDetails(childJsonObject_Parent_Details);
            students.setParentDetails(parentDetails);

            JSONObject childJsonObject_SchoolDetails = jsonObject.getJSONObject(new SchoolDetails().key_schooldetails);
            SchoolDetails schoolDetails = myFuction.getAndParseSchoolDetail(childJsonObject_SchoolDetails);
            students.setSchoolDetails(schoolDetails);

            JSONArray jsonArray_studentdetails = jsonObject.getJSONArray(new StudentDetails().key_studentdetailsP);
            ArrayList<StudentDetails> arrayList_StudentDetails = new ArrayList<StudentDetails>();
            arrayList_StudentDetails.clear();

            for (int i = 0; i < jsonArray_studentdetails.length(); i++) {
                JSONObject childJSONObject_area_list = jsonArray_studentdetails.getJSONObject(i);

                StudentDetails studentDetails = myFuction.getAndParseStudentDetail(childJSONObject_area_list);
                arrayList_StudentDetails.add(studentDetails);
            }
            students.setArrayListStudents(arrayList_StudentDetails);

            arrayList_Students.add(students);

            singleton.setArrayList_Students(arrayList_Students);
        } catch (Exception e) {
            e.printStackTrace();
        }
        showAlertDialog(context, "User Register Successfull");
    }


    /**
     * Unlike Utilities.showAlertDialog, pressing OK here finishes the screen. The context must be
     * a SignUpActivity, because it is cast to one when the button is pressed.
     */
    public static void showAlertDialog(final Context context, String message) {

        AlertDialog.Builder builder = new AlertDialog.Builder(context,R.style.DialogThemee);
        builder.setTitle(context.getResources().getString(R.string.app_name));
        builder.setMessage(message);
        builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

                ((SignUpActivity) context).finish();
                dialog.dismiss();
            }
        });

        builder.show();
    }


    /**
     * First network step, reached from Validatedata once every local check passes. It asks the
     * server whether the username is free for the given school.
     */
    public void userNameVerify() {
        pDialog.ShowDialog();

        params = new HashMap<String, String>();
        params.put("api", "checkparentusername");
        params.put("Parent_username", username);
        params.put("schoolcode", schoolcode);
        volleyJsonParser.makeStringReq(Api.BASE_URL, params, userNameVerifyCallBack);
    }



    /**
     * Result "1" moves on to student code verification, "0" means the name is not allowed, and "2"
     * means it is taken, so the username field is cleared. Any other value only closes the
     * progress dialog.
     */
    VolleyJsonParser.VolleyCallback userNameVerifyCallBack = new VolleyJsonParser.VolleyCallback() {
        @Override
        public void onSuccess(String result) {
            pDialog.DissmisDialog();
            if (!Utilities.isStringEmpty(result)) {
                try {
                    JSONObject json = new JSONObject(result);
                    String res = json.getString(Constant.TAG_RESULT);
                    if (res.equals("1")) {
                        codeVerifyForSignUp();

                    } else if (res.equals("0")) {
                        Utilities.showAlertDialog(context, "You can not use this Username");
                    } else if (res.equals("2")) {
                        etUserName.setText("");
                        Utilities.showAlertDialog(context, "Username already exists.");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    pDialog.DissmisDialog();
                }
            }
        }

        @Override
        public void onFailure(String volleyError) {
            Log.e(TAG, volleyError.toString());

            pDialog.DissmisDialog();
        }
    };


    /**
     * Second network step. The next step shows the progress dialog again, because each callback
     * closes it before starting the next request.
     */
    private void codeVerifyForSignUp() {
        pDialog.ShowDialog();
        params = new HashMap<String, String>();
        params.put("api", "studentscodeverification");
        params.put("Student_Code", studentcode);
        params.put("schoolcode", schoolcode);
        volleyJsonParser.makeStringReq(Api.BASE_URL, params, codeVerifyCallBack);
    }


    /**
     * Result "1" takes Students_ID from the reply, overwriting the intent value, and moves on to
     * signUp. Every other result gets the same invalid code alert. If Students_ID is missing from
     * a "1" reply, getString throws, so the exception path runs and sign-up is not started.
     */
    private VolleyJsonParser.VolleyCallback codeVerifyCallBack = new VolleyJsonParser.VolleyCallback() {
        @Override
        public void onSuccess(String result) {
            pDialog.DissmisDialog();
            if (!Utilities.isStringEmpty(result)) {
                try {
                    JSONObject json = new JSONObject(result);
                    String res = json.getString(Constant.TAG_RESULT);
                    if (res.equals("1")) {
                        Student_id = json.getString("Students_ID");
                        signUp();

                    } else if (res.equals("2")) {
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

        // A network failure only logs and closes the dialog, leaving the form filled in so the
        // user can tap send again.
        @Override
        public void onFailure(String volleyError) {
            Log.e(TAG, volleyError.toString());
            pDialog.DissmisDialog();
        }
    };

}

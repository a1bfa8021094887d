/*
 * Collects a username and a school code, checks that neither is blank, and posts them to the
 * forgetpassword API if a connection check passes. init wires up the views and helpers that
 * onClick and the request rely on, so it must run first in onCreate. The ForgotPassword callback
 * reads the result code in the reply: "1" shows a dialog whose Ok button closes the screen, and
 * "2" clears the username and asks for a valid one. Any other code, and any unparsable or empty
 * reply, shows a generic error. A network failure only logs the error and hides the progress
 * dialog.
 */
package com.syvovex.activities;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.syvovex.R;
import com.syvovex.classes.CheckInternetConnection;
import com.syvovex.classes.MaterialProgressDialog;
import com.syvovex.classes.PreferencesHelper;
import com.syvovex.classes.Singleton;
import com.syvovex.utility.Api;
import com.syvovex.utility.Constant;
import com.syvovex.utility.Utilities;
import com.syvovex.volley.VolleyJsonParser;

import java.util.HashMap;

import org.json.JSONObject;

public class ForgotPasswordActivity  extends Activity implements View.OnClickListener{

    PreferencesHelper prefHelper;

    public VolleyJsonParser volleyParser;
    /** VARIABLES **/
    String Login_Type="";
    String TAG = ForgotPasswordActivity.class.getSimpleName();

    HashMap<String,String> params;

    CheckInternetConnection ci;
    MaterialProgressDialog pDialog;
    Singleton singleton;
    TextView tvTitle;
    ImageView ivBack;
    ImageView ivSend;
    EditText etUserName,etSchoolCode;
    Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.forgot_pasword);
        context=ForgotPasswordActivity.this;
        init();
    }

    public void init(){
        prefHelper = new PreferencesHelper(context);
        Login_Type= prefHelper.getLoginType();
        singleton = Singleton.getInstance();
        ci = new CheckInternetConnection(this);
        volleyParser=new VolleyJsonParser(context);
        pDialog = new MaterialProgressDialog(context);
        ivBack = (ImageView) findViewById(R.id.image_back);
        ivBack.setOnClickListener(this);
        ivSend = (ImageView) findViewById(R.id.ivSend);
        ivSend.setOnClickListener(this);
        tvTitle=(TextView)findViewById(R.id.textview_title);
        tvTitle.setText("Forgot Password");
        etUserName=(EditText)findViewById(R.id.etUserName);
        etSchoolCode=(EditText)findViewById(R.id.etSchoolCode);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.image_back:
                finish();
                break;
            case R.id.ivSend:
                // Both inputs are trimmed, so surrounding spaces are neither checked nor sent.
                String Username = etUserName.getText().toString().trim();
                String Schoolcode = etSchoolCode.getText().toString().trim();
                // The checks run in order and only the first blank field is reported; the request
                // goes out only when both fields are filled and the connection check passes.
                if (Utilities.isStringEmpty(Username)) {
                    Utilities.showAlertDialog(context, getString(R.string.lbl_alert_username));
                }
                else if (Utilities.isStringEmpty(Schoolcode)) {
                    Utilities.showAlertDialog(context, getString(R.string.lbl_alert_schoolcode));
                }
                else {
                    if (ci.checkInternet(2)) {
                        ForgotPassword(Username,Schoolcode);
                    }
                }
                break;
        }
    }

    /**
     * Each call builds a fresh params map, and the ForgotPassword callback field handles the
     * reply. This screen posts to the fixed Api.BASE_URL rather than the code-based URL used by
     * the food screen.
     */
    public void ForgotPassword(final String username, final String schoolcode){

        pDialog.ShowDialog();
        params = new HashMap<>();

        params.put("api","forgetpassword");
        params.put("Username",username);
        params.put("schoolcode",schoolcode);
        volleyParser.makeStringReq(Api.BASE_URL,params,ForgotPassword);
    }

    VolleyJsonParser.VolleyCallback ForgotPassword = new VolleyJsonParser.VolleyCallback() {
        @Override
        public void onSuccess(String result) {
            pDialog.DissmisDialog();
            Log.d("TAG", "result " + result);
            if (!Utilities.isStringEmpty(result)) {
                try {
                    JSONObject jObj = new JSONObject(result);
                    // getString throws when the result key is missing, and the catch below turns
                    // that into the generic error alert.
                    String res1 = jObj.getString(Constant.TAG_RESULT);
                    if (res1.equals("1")) {
                        // This uses the class's own showAlertDialog, not the one in Utilities, so
                        // pressing Ok also finishes the activity.
                        showAlertDialog(ForgotPasswordActivity.this, getString(R.string.txt_success_forgot_pass));
                    }
                    else if(res1.equals("2")){
                        // Clearing the username lets the user retype it while the school code
                        // stays filled in.
                        etUserName.setText("");
                        Utilities.showAlertDialog(ForgotPasswordActivity.this, "Please enter valid Username");
                    }
                    else {
                        Utilities.showAlertDialog(ForgotPasswordActivity.this, getString(R.string.lbl_oops));
                    }
                }catch (Exception e){
                    e.printStackTrace();
                    Utilities.showAlertDialog(ForgotPasswordActivity.this, getString(R.string.lbl_oops));
                }
            }
            else {
                Utilities.showAlertDialog(ForgotPasswordActivity.this,getString(R.string.lbl_oops));
                pDialog.DissmisDialog();
            }

        }
        @Override
        public void onFailure(String result) {
            // Failure only logs the error and hides the dialog; the user sees no alert.
            Log.e(TAG, result.toString());
            pDialog.DissmisDialog();
        }
    };

    /**
     * Builds a themed dialog titled with the app name. Its Ok button dismisses the dialog and then
     * calls finish, which closes this screen.
     */
    public void showAlertDialog(Context context, String message)
    {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(context, R.style.DialogThemee);
        alertDialog.setTitle(context.getResources().getString(R.string.app_name));
        alertDialog.setMessage(message);
        alertDialog.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                finish();
            }
        });

        alertDialog.show();
    }
}

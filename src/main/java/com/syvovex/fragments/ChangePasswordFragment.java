/*
 * Lets a logged-in user change their password. onCreateView inflates the form and calls init,
 * which loads the login type and user name from preferences and builds the connectivity, network
 * and progress helpers. Tapping the submit image runs checkValidation, then checks connectivity,
 * then calls ChangePassword to post a changepassword request. The response comes back to the
 * ChangePassword callback field, which reads the result code. On success it saves the new password
 * to preferences and routes through the hosting drawer activity; on failure it clears all three
 * fields and shows an alert. init must run before any submit, because the click path uses the
 * helpers it creates.
 */
package com.syvovex.fragments;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import com.syvovex.R;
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
import com.syvovex.model.StudentDetails;
import com.syvovex.model.TeacherDetails;
import com.syvovex.utility.Constant;
import com.syvovex.utility.Utilities;
import com.syvovex.volley.VolleyJsonParser;

import java.util.HashMap;

import org.json.JSONObject;

public class ChangePasswordFragment extends Fragment implements View.OnClickListener {
    Singleton singleton;
    /**
     * Copied from preferences in init. The login type goes out as the Login_type parameter, while
     * the user ID itself is read from Singleton inside ChangePassword.
     */
    String Login_Type = "";
    String UserName = "";
    ImageView ivSubmit;
    EditText etCurrentPass, etNewPass, etConfirm;
    public VolleyJsonParser volleyParser;
    Context context;
    /**
     * Rebuilt on every request in ChangePassword, so no parameter from an earlier attempt carries
     * over.
     */
    HashMap<String, String> params;
    PreferencesHelper prefHelper;
    CheckInternetConnection ci;
    MaterialProgressDialog pDialog;
    String TAG = ChangePasswordFragment.class.getSimpleName();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        context = getActivity();
        View view = inflater.inflate(R.layout.fragment_change_password, container, false);
        Toolbar toolbar = (Toolbar) getActivity().findViewById(R.id.toolbar);
        ivSubmit = (ImageView) view.findViewById(R.id.ivSubmit);
        ivSubmit.setOnClickListener(this);
        etCurrentPass = (EditText) view.findViewById(R.id.etCurrrentPass);
        etNewPass = (EditText) view.findViewById(R.id.etNewPassWord);
        etConfirm = (EditText) view.findViewById(R.id.etConfirmPassword);
        init();
        return view;
    }

    /**
     * Called from onCreateView after the views are bound. context must already be set there,
     * because PreferencesHelper, VolleyJsonParser and MaterialProgressDialog are all built from
     * it.
     */
    public void init() {
        ci = new CheckInternetConnection(getActivity());
        prefHelper = new PreferencesHelper(context);
        Login_Type = prefHelper.getLoginType();
        UserName = prefHelper.getUserName();
        singleton = Singleton.getInstance();
        volleyParser = new VolleyJsonParser(context);
        pDialog = new MaterialProgressDialog(context);
    }

    /**
     * Checks the fields in a fixed order and stops at the first failure, so each tap shows one
     * alert. Each value is trimmed before it is measured: "  abc12  " counts as 5 characters and
     * fails the 6-character minimum for the current password, while "abcdef " passes. Only a
     * mismatch between the new and confirm values also clears all three fields and refocuses the
     * current-password box; the other failures leave the text in place.
     */
    public boolean checkValidation() {
        if (etCurrentPass.getText().toString().trim().length() <= 0) {
            Utilities.showAlertDialog(context, getString(R.string.txt_enter_current_pass));
            return false;
        } else if (etCurrentPass.getText().toString().trim().length() < 6) {
            Utilities.showAlertDialog(context, getString(R.string.txt_enter_current_pass_validation));
            return false;
        } else if (etNewPass.getText().toString().trim().length() <= 0) {
            Utilities.showAlertDialog(context, getString(R.string.txt_enter_new_pass));
            return false;
        } else if (etNewPass.getText().toString().trim().length() < 6) {
            Utilities.showAlertDialog(context, getString(R.string.txt_enter_new_pass_validation));
            return false;
        } else if (etConfirm.getText().toString().trim().length() <= 0) {
            Utilities.showAlertDialog(context, getString(R.string.txt_enter_confirm_pass));
            return false;
        } else if (etConfirm.getText().toString().trim().length() < 6) {
            Utilities.showAlertDialog(context, getString(R.string.txt_enter_confirm_pass_validation));
            return false;
        } else if (!etConfirm.getText().toString().trim().equals(etNewPass.getText().toString().trim())) {
            Utilities.showAlertDialog(context, getString(R.string.txt_password_not_match));
            etCurrentPass.setText("");
            etConfirm.setText("");
            etNewPass.setText("");
            etCurrentPass.requestFocus();
            return false;
        }
        return true;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivSubmit:
                // The confirm value is sent as the new password; once checkValidation passes it
                // equals the trimmed new password. Nothing is sent when ci.checkInternet(2)
                // returns false.
                if (checkValidation()) {
                    String old_pass = etCurrentPass.getText().toString().trim();
                    String confirm_pass = etConfirm.getText().toString().trim();
                    if (ci.checkInternet(2)) {
                        ChangePassword(UserName, Login_Type, confirm_pass, old_pass);
                    }
                }
                break;
        }
    }

    /**
     * Both callbacks can run after the fragment has been detached, so each checks isAdded before
     * using resources or views, which need an attached fragment.
     */
    VolleyJsonParser.VolleyCallback ChangePassword = new VolleyJsonParser.VolleyCallback() {
        @Override
        public void onSuccess(String result) {
            // Dismissing before the isAdded check means the progress dialog closes even when the
            // fragment was detached while the request was in flight.
            pDialog.DissmisDialog();
            if (!isAdded()) return;
            Log.d("TAG", result);
            if (!Utilities.isStringEmpty(result)) {
                try {
                    JSONObject jObj = new JSONObject(result);
                    // getString throws if either key is absent. The exception lands in the catch
                    // below, which only refocuses the current-password box and leaves the text as
                    // it was.
                    String status = jObj.getString(Constant.TAG_RESULT);
                    String message = jObj.getString(Constant.TAG_MESSAGE);
                    // Result codes: "1" is success, "2" shows the server's message, "3" shows a
                    // local wrong-password string, and any other value shows the server's message.
                    // Every non-success branch clears all three fields.
                    if (status.equals("1")) {
                        // The new password is read from the field here, and this success branch is
                        // the only one that leaves the fields filled.
                        prefHelper.setPassWord(etNewPass.getText().toString().trim());
                        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.DialogThemee);
                        builder.setTitle(getResources().getString(R.string.app_name));
                        builder.setMessage(getString(R.string.txt_chnage_pass_successful));
                        builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                // Picks the drawer activity to cast the host to from the Singleton
                                // login type: "1" parent, "2" teacher, "3" student, "5" employee,
                                // anything else principal. It then calls displayView(101) on it.
                                // The cast assumes the host activity matches that login type.
                                if (singleton.getLoginType().equalsIgnoreCase("1")) {
                                    ((ParentDrawerActivity) context).displayView(101);
                                } else if (singleton.getLoginType().equalsIgnoreCase("2")) {
                                    ((TeacherDrawerActivity) context).displayView(101);
                                } else if (singleton.getLoginType().equalsIgnoreCase("3")) {
                                    ((StudentDrawerActivity) context).displayView(101);
                                } else if (singleton.getLoginType().equalsIgnoreCase("5")) {
                                    ((EmployeeDrawerActivity) context).displayView(101);
                                } else {
                                    ((PrincipalDrawerActivity) context).displayView(101);
                                }
                            }
                        });
                        builder.show();
                    } else if (status.equals("2")) {
                        etCurrentPass.setText("");
                        etConfirm.setText("");
                        etNewPass.setText("");
                        etCurrentPass.requestFocus();
                        Utilities.showAlertDialog(context, message);
                    } else if (status.equals("3")) {
                        etCurrentPass.setText("");
                        etConfirm.setText("");
                        etNewPass.setText("");
                        etCurrentPass.requestFocus();
                        Utilities.showAlertDialog(context, getString(R.string.txt_chnage_pass_wrong));
                    } else {
                        Utilities.showAlertDialog(context, message);
                        etCurrentPass.setText("");
                        etConfirm.setText("");
                        etNewPass.setText("");
                        etCurrentPass.requestFocus();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    pDialog.DissmisDialog();
                    etCurrentPass.requestFocus();
                }
            } else {
                // An empty response body gets the same generic alert and field clearing as a
                // failed request.
                Utilities.showAlertDialog(context, getString(R.string.lbl_oops));
                etCurrentPass.setText("");
                etConfirm.setText("");
                etNewPass.setText("");
                etCurrentPass.requestFocus();
            }
        }

        @Override
        public void onFailure(String result) {
            if (!isAdded()) return;
            Log.e(TAG, result.toString());
            Utilities.showAlertDialog(context, getString(R.string.lbl_oops));
            etCurrentPass.setText("");
            etConfirm.setText("");
            etNewPass.setText("");
            etCurrentPass.requestFocus();
            pDialog.DissmisDialog();
        }
    };

    /**
     * Shows the progress dialog and hands the request to volleyParser; the callback dismisses the
     * dialog. The user ID comes from the first entry of Singleton's student list, so that list
     * must be non-empty.
     */
    public void ChangePassword(String Username, String Login_type, String New_Password, String Old_Password) {
        pDialog.ShowDialog();
        params = new HashMap<>();
        params.put("api", "changepassword");
        params.put("Login_type", Login_type);
        // Which user ID is sent depends on the login type: parents send the parent ID, students
        // send the first student of the first entry, and teachers send the teacher ID. Employee
        // and principal logins both send the employee ID. A login type that matches none of the
        // five constants sends no Login_UserID.
        if (prefHelper.getLoginType().equalsIgnoreCase(Constant.TAG_LOGIN_TYPE_PARENTS)) {
            params.put("Login_UserID", singleton.getArrayList_Students().get(0).getParentDetails().getParent_ID());
            String School_Id = singleton.getArrayList_Students().get(0).getSchoolDetails().getSchool_ID();
        } else if (prefHelper.getLoginType().equalsIgnoreCase(Constant.TAG_LOGIN_TYPE_STUDENT)) {
            StudentDetails studentDetails = singleton.getArrayList_Students().get(0).getArrayListStudents().get(0);
            params.put("Login_UserID", studentDetails.getStudent_ID());
        } else if (prefHelper.getLoginType().equalsIgnoreCase(Constant.TAG_LOGIN_TYPE_TEACHER)) {
            TeacherDetails teacherDetails = singleton.getArrayList_Students().get(0).getTeacherDetails();
            params.put("Login_UserID", teacherDetails.getTeacher_ID());
        } else if (prefHelper.getLoginType().equalsIgnoreCase(Constant.TAG_LOGIN_TYPE_EMPLOYEE)) {
            EmployeeDetail employeeDetail = singleton.getArrayList_Students().get(0).getEmployeeDetail();
            params.put("Login_UserID", employeeDetail.getEmployee_ID());
        } else if (prefHelper.getLoginType().equalsIgnoreCase(Constant.TAG_LOGIN_TYPE_PRINCIPAL)) {
            EmployeeDetail employeeDetail = singleton.getArrayList_Students().get(0).getEmployeeDetail();
            params.put("Login_UserID", employeeDetail.getEmployee_ID());
        }
        params.put("New_Password", New_Password);
        params.put("Old_Password", Old_Password);
        // ChangePassword here resolves to the callback field declared above, not to this method.
        volleyParser.makeStringReq(Utilities.getBaseUrlWithCode(getActivity()), params, ChangePassword);
    }
}

/*
 * Shows the subjects taught in one class and standard for a date passed in by the caller. onCreate
 * reads the "date" extra and a serialized TeacherSenderList, then init binds the views and, when
 * checkInternet(2) passes, getSubjectlist posts a request whose reply arrives in the
 * getSubjectlist callback field. On a result of "1" with at least one subject, the callback gives
 * the subjects, the date and the class entry to SubjectListAdapter, and any other outcome shows an
 * alert. The school ID is read from the first student record held by the Singleton, so that list
 * must be filled before this screen opens.
 */
package com.syvovex.activities;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.google.gson.Gson;
import com.syvovex.R;
import com.syvovex.adapters.SubjectListAdapter;
import com.syvovex.classes.CheckInternetConnection;
import com.syvovex.classes.MaterialProgressDialog;
import com.syvovex.classes.Singleton;
import com.syvovex.model.SubjectList;
import com.syvovex.model.TeacherSenderList;
import com.syvovex.utility.Constant;
import com.syvovex.utility.Utilities;
import com.syvovex.volley.VolleyJsonParser;

import java.util.HashMap;

import org.json.JSONObject;

public class SubjectListActivity  extends Activity implements View.OnClickListener {
    public String TAG = SubjectListActivity.class.getSimpleName();
    CheckInternetConnection ci;
    ImageView ivBack;
    Singleton singleton;
    RecyclerView recycle_subject;
    MaterialProgressDialog pDialog;
    SubjectListAdapter subjectListAdapter;
    /**
     * Class and standard chosen by the caller; it supplies the Standard_ID and Class_ID params and
     * is passed on to the adapter.
     */
    TeacherSenderList teacherSenderList;

    Context context;
    private VolleyJsonParser volleyParser;
    /**
     * Date string from the "date" extra, passed to the adapter unchanged; it stays null if the
     * extras could not be read.
     */
    String TodaysDate;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.subject_list_activity);
        context = this;

        // Both extras are read inside one try, so if getExtras() returns null the stack trace is
        // printed, neither field is set, and init still runs.
        try {
            TodaysDate = getIntent().getExtras().getString("date");
            teacherSenderList = (TeacherSenderList) getIntent().getSerializableExtra("teacher");
        } catch (Exception e) {
            e.printStackTrace();
        }
        init();
    }

    public void init() {
        singleton = Singleton.getInstance();
        volleyParser = new VolleyJsonParser(context);
        pDialog = new MaterialProgressDialog(context);
        ci = new CheckInternetConnection(context);

        ivBack = (ImageView) findViewById(R.id.image_back);
        ivBack.setOnClickListener(this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        recycle_subject = (RecyclerView) findViewById(R.id.recycle_subject);
        recycle_subject.setLayoutManager(linearLayoutManager);

        // The request is sent only when checkInternet(2) reports a connection; otherwise no
        // adapter is attached and the list stays empty.
        if (ci.checkInternet(2)) {
            getSubjectlist();
        }
    }

    /**
     * Builds the form params for the getSubjectlist api and posts them to the base URL from
     * Utilities; the result is not returned but delivered to the callback field of the same name.
     */
    public void getSubjectlist() {

        String School_ID = singleton.getArrayList_Students().get(0).getTeacherDetails().getTeacher_School_ID();
        String Standard_ID = teacherSenderList.getStandard_ID();
        String Class_ID = teacherSenderList.getClass_ID();
        singleton.getArrayList_Students().get(0).getTeacherDetails().getTeacher_ID();
        HashMap<String, String> params = new HashMap<>();

        params = new HashMap<>();
        params.put("api", "getSubjectlist");
        params.put("School_ID", School_ID);
        params.put("Standard_ID", Standard_ID);
        params.put("Class_ID", Class_ID);

        volleyParser.makeStringReq(
                Utilities.getBaseUrlWithCode(this),
                params,
                getSubjectlist);
    }

    /**
     * Parses the reply twice: first as a JSONObject to read the result flag, then with Gson into
     * SubjectList for the rows.
     */
    VolleyJsonParser.VolleyCallback getSubjectlist = new VolleyJsonParser.VolleyCallback() {

        @Override
        public void onSuccess(String result) {
            pDialog.DissmisDialog();
            if (!Utilities.isStringEmpty(result)) {

                Log.e(TAG, "Result--> " + result);
                try {
                    JSONObject jsonObject = new JSONObject(result);

                    // Only the string "1" counts as success; a flag such as "0" falls to the oops
                    // alert.
                    if (jsonObject.getString(Constant.TAG_RESULT).equals("1")) {
                        Gson gson = new Gson();
                        SubjectList subjectList = gson.fromJson(result, SubjectList.class);
                        // An empty details list is handled like an error, and no adapter is set
                        // for it.
                        if (subjectList.getDetails().size() > 0) {

                            subjectListAdapter = new SubjectListAdapter(context, subjectList.getDetails(), TodaysDate, teacherSenderList);
                            recycle_subject.setAdapter(subjectListAdapter);
                        } else {
                            Utilities.showAlertDialog(context, getString(R.string.lbl_oops));
                        }
                    } else {
                        Utilities.showAlertDialog(context, getString(R.string.lbl_oops));
                        pDialog.DissmisDialog();
                    }
                } catch (Exception e) {
                    // JSON and Gson parse errors both end here and show the same oops alert as a
                    // failed flag.
                    e.printStackTrace();
                    Utilities.showAlertDialog(context, getString(R.string.lbl_oops));
                }
            } else {
                Utilities.showAlertDialog(context, getString(R.string.no_data_found));
                pDialog.DissmisDialog();
            }
        }

        @Override
        public void onFailure(String result) {
            // Network failures log the message, show the oops alert and dismiss the progress
            // dialog.
            Log.e(TAG, "onFail--> " + result.toString());
            Utilities.showAlertDialog(context, getString(R.string.lbl_oops));
            pDialog.DissmisDialog();
        }

    };


    @Override
    public void onClick(View v) {
        // Only the back image is handled; it closes this screen.
        switch (v.getId()) {

            case R.id.image_back:
                finish();
                break;


        }
    }

}

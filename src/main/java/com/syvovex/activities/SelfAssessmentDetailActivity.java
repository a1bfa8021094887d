/*
 * Shows one self-assessment topic passed in the "data" extra and lets a teacher submit a comment
 * and a finish date for it. onCreate must run loadBundle, init and setData in that order, because
 * setData needs both the topic and the bound views. If the topic's teacher status is "0", the date
 * and submit controls stay active; otherwise the screen shows the stored comment and date
 * read-only. Submitting checks the fields and posts a teachertopicsubmit request. On a "1" result
 * the screen returns RESULT_OK with isFinished set and closes.
 */
package com.syvovex.activities;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.syvovex.R;
import com.syvovex.classes.CheckInternetConnection;
import com.syvovex.classes.MaterialProgressDialog;
import com.syvovex.classes.PreferencesHelper;
import com.syvovex.classes.Singleton;
import com.syvovex.model.SelfAssessmentClass;
import com.syvovex.utility.Constant;
import com.syvovex.utility.Utilities;
import com.syvovex.volley.VolleyJsonParser;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

import org.json.JSONObject;

public class SelfAssessmentDetailActivity extends AppCompatActivity implements View.OnClickListener {

    TextView tvFromDate, tvToDate, tvDivison, tvStandard, tvAssessmentTitle, tvAssessmentDesc, tvSubject, tvStatus;
    EditText etComment;
    Button ivSubmit;
    TextView tvSubmitDate;
    ImageView ivBack;
    /**
     * Shared by setData, the date-picker click and the picker listener, and each of them
     * overwrites it before reading it.
     */
    Calendar myCalendar = Calendar.getInstance();
    public String SchoolId = "", SchoolName = "", UserType = "", UserId = "";
    Context context;
    String from = "";
    SelfAssessmentClass.TopicData selfAssessmentClass;
    int position;
    public String TAG = SelfAssessmentDetailActivity.class.getSimpleName();
    CheckInternetConnection ci;
    MaterialProgressDialog pDialog;
    /**
     * A fixed yyyy-MM-dd pattern with a US locale, so the date text sent as Topic_finishdate does
     * not depend on the device locale.
     */
    SimpleDateFormat sdf2 = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
    PreferencesHelper pHelper;
    Singleton singleton;
    TextView tvlblSubmissionDate;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_self_assessment_details);
        context = SelfAssessmentDetailActivity.this;
        pDialog = new MaterialProgressDialog(context);
        ci = new CheckInternetConnection(context);
        singleton = Singleton.getInstance();
        loadBundle();
        init();
        setData();
    }

    private void loadBundle() {
        try {
            Intent intent = getIntent();
            if (intent.hasExtra("data")) {
                // Without a "data" extra the topic stays null, so setData fills in nothing and
                // submitting sends no request.
                selfAssessmentClass = (SelfAssessmentClass.TopicData) intent.getSerializableExtra("data");
            }
            position = intent.getIntExtra("position", 0);
            from = intent.getStringExtra("from");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void init() {
        tvAssessmentTitle = findViewById(R.id.tvAssessmentTitle);
        tvAssessmentDesc = findViewById(R.id.tvAssessmentDesc);
        tvSubject = findViewById(R.id.tvSubject);
        tvStandard = findViewById(R.id.tvStandard);
        tvDivison = findViewById(R.id.tvDivison);
        tvFromDate = findViewById(R.id.tvFromDate);
        tvToDate = findViewById(R.id.tvToDate);
        tvlblSubmissionDate = findViewById(R.id.tvlblSubmissionDate);
        tvSubmitDate = findViewById(R.id.tvSelectedDate);
        tvStatus = findViewById(R.id.tvStatus);
        etComment = findViewById(R.id.etComment);
        ivSubmit = findViewById(R.id.ivSubmit);
        ivBack = findViewById(R.id.image_back);
        ivSubmit.setOnClickListener(this);
        tvSubmitDate.setOnClickListener(this);
        ivBack.setOnClickListener(this);
        // Let the comment field scroll inside its scrolling parent
        etComment.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (v.getId() == R.id.etComment) {
                    // Asks the parent not to intercept while the finger is down so the text can
                    // scroll, then hands control back on ACTION_UP. Returning false lets the
                    // EditText still handle the touch itself.
                    v.getParent().requestDisallowInterceptTouchEvent(true);
                    switch (event.getAction() & MotionEvent.ACTION_MASK) {
                        case MotionEvent.ACTION_UP:
                            v.getParent().requestDisallowInterceptTouchEvent(false);
                            break;
                    }
                }
                return false;
            }
        });
    }

    private void setData() {

        if (selfAssessmentClass != null) {
            tvFromDate.setText(selfAssessmentClass.getTOPIC_Startdate());
            tvToDate.setText(selfAssessmentClass.getTOPIC_Enddate());
            tvAssessmentTitle.setText(selfAssessmentClass.getTOPIC_Name());
            tvStandard.setText(selfAssessmentClass.getStandard_Name());
            tvDivison.setText(selfAssessmentClass.getClass_Name());
            tvAssessmentDesc.setText(selfAssessmentClass.getTOPIC_Description());
            tvSubject.setText(selfAssessmentClass.getSubject_Name());
            
            // A teacher status of "0" enables submission with today's date filled in; any other
            // value shows the stored comment and end date read-only.
            if(selfAssessmentClass.getTOPIC_Teacher_Status().equals("0")) {
                tvSubmitDate.setClickable(true);
                ivSubmit.setClickable(true);
                ivSubmit.setAlpha(1f);
                tvStatus.setVisibility(View.GONE);
                tvlblSubmissionDate.setText("Submission Date : ");
                try {
                    Date today = new Date();
                    myCalendar.setTime(today);
                    String currentDate = sdf2.format(myCalendar.getTime());
                    tvSubmitDate.setText(currentDate);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }else{
                // These setClickable(false) calls only hold because init has already set the click
                // listeners. setOnClickListener makes a view clickable again, so setting a
                // listener after this point would re-enable it.
                tvSubmitDate.setClickable(false);
                ivSubmit.setClickable(false);
                ivSubmit.setAlpha(0.5f);
                tvStatus.setVisibility(View.VISIBLE);
                etComment.setText(selfAssessmentClass.getTOPIC_Teacher_Comment());
                // Without focus in touch mode, the stored comment cannot be edited by touch.
                etComment.setFocusableInTouchMode(false);
                etComment.clearFocus();
                tvlblSubmissionDate.setText("Submitted Date : ");
                tvSubmitDate.setText(selfAssessmentClass.getTOPIC_Teacher_Enddate());
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivSubmit:
                // checkValidation shows an alert for the first problem only, checking the comment
                // before the date.
                boolean flag = checkValidation();
                if(flag) {
                    String comment = etComment.getText().toString();
                    String finishDate = tvSubmitDate.getText().toString();
                    // The request is only sent when validation passes, a topic is loaded and a
                    // connection is available.
                    if (selfAssessmentClass != null && ci.checkInternet(2))
                        saveTopicComment(selfAssessmentClass.getTOPIC_ID(), comment, finishDate);
                }
                break;
            case R.id.tvSelectedDate:
                try {
                    Date date = new Date();
                    myCalendar.setTime(date);
                    // Today's year, month and day are read by formatting and then parsing. "MM"
                    // gives 1 to 12 while the picker counts months from 0, so March, for example,
                    // gives 3 and is passed as 2.
                    int year = Integer.parseInt(new SimpleDateFormat("yyyy").format(myCalendar.getTime()));
                    int month = Integer.parseInt(new SimpleDateFormat("MM").format(myCalendar.getTime()));
                    int day = Integer.parseInt(new SimpleDateFormat("dd").format(myCalendar.getTime()));
                    DatePickerDialog dialog = new DatePickerDialog(context,
                            disablePriousDate, year, month - 1, day);
                    // The maximum is now, so days after today cannot be picked, while earlier days
                    // can.
                    dialog.getDatePicker().setMaxDate(myCalendar.getTimeInMillis());
                    dialog.show();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.image_back:
                finish();
                break;
        }
    }

    private boolean checkValidation() {

        // Both checks trim first, so a comment made only of spaces counts as empty.
        if (TextUtils.isEmpty(etComment.getText().toString().trim())) {
            Utilities.showAlertDialog(context, getString(R.string.lbl_enter_comment));
            return false;
        }else if (TextUtils.isEmpty(tvSubmitDate.getText().toString().trim())) {
            Utilities.showAlertDialog(context, getString(R.string.lbl_alert_select_date));
            return false;
        }

        return true;
    }

    /**
     * Assigned in the instance initialiser below, which runs during construction, so the listener
     * exists before any click can open the picker.
     */
    DatePickerDialog.OnDateSetListener disablePriousDate;

    {
        disablePriousDate = new DatePickerDialog.OnDateSetListener() {

            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear,
                                  int dayOfMonth) {
                // The picked day is only copied while the picker view is still shown. It is
                // written back through sdf2 so it matches the format of the date filled in by
                // setData.
                if (view.isShown()) {
                    myCalendar.set(Calendar.YEAR, year);
                    myCalendar.set(Calendar.MONTH, monthOfYear);
                    myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                    tvSubmitDate.setText(sdf2.format(myCalendar.getTime()));
                }
            }
        };
    }

    VolleyJsonParser.VolleyCallback vSaveComment = new VolleyJsonParser.VolleyCallback() {
        @Override
        public void onSuccess(String result) {
            pDialog.DissmisDialog();
            if (!Utilities.isStringEmpty(result)) {
                Log.e(TAG, "Result---> " + result);
                try {
                    JSONObject jobj = new JSONObject(result);
                    // A missing result or message key throws, and the catch only prints it, so the
                    // user sees no message in that case.
                    String resultStr = jobj.getString(Constant.TAG_RESULT);
                    String msg = jobj.getString(Constant.TAG_MESSAGE);
                    if (resultStr.equals("1")) {
                        Utilities.showToast(context, msg);
                        Intent intent = new Intent();
                        intent.putExtra("isFinished", true);
                        // The caller receives RESULT_OK with isFinished set to true; this is the
                        // only path that sets a result.
                        setResult(RESULT_OK, intent);
                        finish();

                    } else {
                        Utilities.showAlertDialog(context, msg);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                pDialog.DissmisDialog();
            }
        }

        @Override
        public void onFailure(String result) {
            pDialog.DissmisDialog();
            // A failure is only logged; no alert is shown, and the screen stays open for another
            // try.
            Log.e(TAG, result.toString());
        }
    };

    public void saveTopicComment(String topicId, String comment, String finishDate) {
        pDialog.ShowDialog();
        HashMap<String, String> param = new HashMap<String, String>();
        // Needs teacher details already stored in the Singleton, since both the school ID and the
        // teacher ID come from there.
        String School_ID = singleton.getTeacherDetails().getTeacher_School_ID();
        String Teacher_ID = singleton.getTeacherDetails().getTeacher_ID();
        param.put("api", "teachertopicsubmit");
        param.put("School_ID", School_ID);
        param.put("Teacher_ID", Teacher_ID);
        param.put("Topic_ID", topicId);
        param.put("Topic_comment", comment);
        param.put("Topic_finishdate", finishDate);
        Log.e(TAG, "---> School_ID" + School_ID);
        Log.e(TAG, "---> Teacher_ID" + Teacher_ID);
        new VolleyJsonParser(context).makeStringReq(Utilities.getBaseUrlWithCode(this), param, vSaveComment);
    }
}

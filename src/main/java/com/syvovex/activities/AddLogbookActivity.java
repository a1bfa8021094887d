/*
 * Screen for creating or editing one logbook entry, with the mode chosen by the IS_FROM extra. In
 * edit mode the passed MyLogbookResponse.Data fills the comment and the date. Tapping the date
 * opens a date picker whose listener chains into a time picker, and together they build
 * logbook_date, the raw string sent to the server. Send validates the input, checks connectivity,
 * then posts an add or update request. Only a result of 1 shows a dialog whose Ok sets the
 * activity result and finishes.
 */
package com.syvovex.activities;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.TimePicker;

import com.syvovex.R;
import com.syvovex.classes.CheckInternetConnection;
import com.syvovex.classes.MaterialProgressDialog;
import com.syvovex.classes.PreferencesHelper;
import com.syvovex.classes.Singleton;
import com.syvovex.model.MyLogbookResponse;
import com.syvovex.utility.Constant;
import com.syvovex.utility.Utilities;
import com.syvovex.volley.VolleyJsonParser;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;

import org.json.JSONObject;

public class AddLogbookActivity extends AppCompatActivity {
    Context context;
    CheckInternetConnection ci;
    PreferencesHelper prefHelper;
    String Login_Type = "";
    String UserName = "";
    String TAG = AddLogbookActivity.class.getSimpleName();
    TextView textview_title;
    MaterialProgressDialog pDialog;
    Singleton singleton;
    HashMap<String, String> params;
    public VolleyJsonParser volleyParser;
    ImageView image_back;

    TextView tvDate;
    EditText etcomment;

    ImageView ivSend;

    /**
     * Holds the picked day so the date listener and the time picker seeded from it share one
     * value; Locale.US keeps the yyyy-MM-dd digits ASCII.
     */
    Calendar myCalendar = Calendar.getInstance();
    String myFormat1 = "yyyy-MM-dd";
    SimpleDateFormat sdf = new SimpleDateFormat(myFormat1, Locale.US);

    /**
     * Date and time halves are set by the two listeners in that order; start_time is only built
     * after start_date.
     */
    String start_date = "", start_time = "";

    /**
     * Value sent as teacherlog_logDate. It stays empty until a time is picked or edit mode copies
     * it from data, and validation rejects it while empty.
     */
    String logbook_date = "";

    String isFrom = "";
    /**
     * Set only when the intent carries the data extra; setData, AddLogbook in update mode and the
     * result dialog read it.
     */
    MyLogbookResponse.Data data;

    final DatePickerDialog.OnDateSetListener disablePriousDate = new DatePickerDialog.OnDateSetListener() {

        @Override
        public void onDateSet(DatePicker view, int year, int monthOfYear,
                              int dayOfMonth) {

            // Acts only while the picker view is on screen; a call from a picker that is no longer
            // shown changes nothing.
            if (view.isShown()) {
                myCalendar.set(Calendar.YEAR, year);
                myCalendar.set(Calendar.MONTH, monthOfYear);
                myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                start_date = sdf.format(myCalendar.getTime());
                // The last argument false opens the time picker in 12-hour mode, seeded with the
                // hour and minute already in myCalendar.
                new TimePickerDialog(context, timeSetListener, myCalendar.get(Calendar.HOUR_OF_DAY), myCalendar.get(Calendar.MINUTE), false).show();
            }
        }


    };

    final TimePickerDialog.OnTimeSetListener timeSetListener = new TimePickerDialog.OnTimeSetListener() {

        @Override
        public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
            view.setIs24HourView(false);

            // hourOfDay arrives as 0 to 23 whatever the display mode, and both parts are
            // zero-padded; for example, 2:07 PM gives 14 and 7, so start_time is 14:07:00.
            String minutes = "";
            if (minute < 10)
                minutes = "0" + minute;
            else
                minutes = String.valueOf(minute);

            String hours = "";

            if (hourOfDay < 10)
                hours = "0" + hourOfDay;
            else
                hours = String.valueOf(hourOfDay);

            start_time = hours + ":" + minutes + ":" + "00";
            // tvDate shows the converted form, while logbook_date keeps the yyyy-MM-dd HH:mm:ss
            // text that is posted.
            logbook_date = start_date + " " + start_time;
            tvDate.setText(Utilities.changeDatetoAMPM(start_date + " " + start_time));
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_logbook);
        context = AddLogbookActivity.this;
        // loadBundle must run before init, since init reads isFrom and may call setData, which
        // reads data.
        loadBundle();
        init();
    }

    private void loadBundle() {
        // Any error while reading extras is only printed, and the fields keep whatever they held.
        try {
            Intent intent = getIntent();
            if (intent.hasExtra("data")) {
                data = (MyLogbookResponse.Data) intent.getSerializableExtra(com.syvovex.utility.Constant.DATA);
                // Prefilling logbook_date lets an edit be sent without picking a new date.
                logbook_date = data.getTeacherlog_logDate();
            }
            isFrom = intent.getStringExtra(com.syvovex.utility.Constant.IS_FROM);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void init() {
        ci = new CheckInternetConnection(context);
        prefHelper = new PreferencesHelper(context);
        Login_Type = prefHelper.getLoginType();
        UserName = prefHelper.getUserName();
        singleton = Singleton.getInstance();
        volleyParser = new VolleyJsonParser(context);
        pDialog = new MaterialProgressDialog(context);

        image_back = (ImageView) findViewById(R.id.image_back);

        image_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        textview_title = (TextView) findViewById(R.id.textview_title);

        tvDate = (TextView) findViewById(R.id.tvDate);

        tvDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The picker opens on today, not on an earlier pick. The month is parsed from MM
                // as 1 to 12 and lowered by one because DatePickerDialog takes 0 to 11, so March
                // gives 3 and then 2.
                Calendar c_Today = Calendar.getInstance();
                int year = Integer.parseInt(new SimpleDateFormat("yyyy").format(c_Today.getTime()));
                int month = Integer.parseInt(new SimpleDateFormat("MM").format(c_Today.getTime()));
                int day = Integer.parseInt(new SimpleDateFormat("dd").format(c_Today.getTime()));
                new DatePickerDialog(context, disablePriousDate, year, month - 1, day).show();
            }
        });

        etcomment = (EditText) findViewById(R.id.etcomment);

        ivSend = (ImageView) findViewById(R.id.ivSend);

        ivSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Validation runs before the connectivity check, so an invalid form shows its
                // alert even when offline.
                if (checkValidation1()) {
                    if (ci.checkInternet(2))
                        AddLogbook();
                }
            }
        });

        // Only EDIT mode fills the fields and changes the title; otherwise the title stays as the
        // layout sets it.
        if (isFrom.equalsIgnoreCase(Constant.EDIT))
            setData();

    }

    public void setData() {

        textview_title.setText("UPDATE LOGBOOK");
        etcomment.setText(data.getTeacherlog_logbook());
        etcomment.setSelection(etcomment.length());
        tvDate.setText(Utilities.changeDatetoAMPM(data.getTeacherlog_logDate()));

    }

    /**
     * Checks run in order and alert on the first failure: comment not blank, date label not blank,
     * then logbook_date not empty.
     */
    private boolean checkValidation1() {

        if (etcomment.getText().toString().trim().equalsIgnoreCase("")) {
            Utilities.showAlertDialog(context, "Please enter comment");
            return false;
        } else if (tvDate.getText().toString().trim().equalsIgnoreCase("")) {
            Utilities.showAlertDialog(context, "Please select date");
            return false;
        } else if (logbook_date.equalsIgnoreCase("")) {
            Utilities.showAlertDialog(context, "Please select date");
            return false;
        }
        return true;
    }

    /**
     * ADD sends the teacher ID from Singleton to AddteacherLog. Any other mode sends the entry ID
     * from data to UpdateteacherLog. Both carry the school ID, the trimmed comment and
     * logbook_date, and the reply goes to vAddLogbook.
     */
    public void AddLogbook() {
        pDialog.ShowDialog();
        params = new HashMap<>();
        if (isFrom.equalsIgnoreCase(Constant.ADD)) {
            params.put("api", "AddteacherLog");
            params.put("teacherlog_TeacherID", singleton.getTeacherDetails().getTeacher_ID());

        } else {
            params.put("api", "UpdateteacherLog");
            params.put("teacherlog_ID", data.getTeacherlog_ID());
        }

        params.put("teacherlog_SchoolID", singleton.getSchool_Id());
        params.put("teacherlog_logbook", etcomment.getText().toString().trim());
        params.put("teacherlog_logDate", logbook_date);

        volleyParser.makeStringReq(Utilities.getBaseUrlWithCode(context), params, vAddLogbook);
    }

    /**
     * Only a result field equal to 1 leads on. Any other result, an empty reply, a parse error or
     * a request failure just closes the progress dialog and leaves the form open.
     */
    VolleyJsonParser.VolleyCallback vAddLogbook = new VolleyJsonParser.VolleyCallback() {

        @Override
        public void onSuccess(String response) {

            pDialog.DissmisDialog();
            if (!(Utilities.isStringEmpty(response))) {
                Log.e(TAG, "Result---> " + response);
                try {
                    JSONObject obj_result = new JSONObject(response);
                    String result = obj_result.getString(com.syvovex.utility.Constant.TAG_RESULT);
                    if (result.equals("1")) {
                        showAlertDialog(context, obj_result.getString("message"));
                    } else {
                        pDialog.DissmisDialog();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                pDialog.DissmisDialog();
            }
        }

        @Override
        public void onFailure(String error) {
            pDialog.DissmisDialog();
            Log.e(TAG, error.toString());
        }

    };

    /**
     * On Ok, ADD returns REQ_CODE_ADD with an empty intent. Other modes write the sent comment and
     * date back into data and return it under DATA with REQ_CODE_UPDATE. The screen then finishes.
     */
    public void showAlertDialog(Context context, String message) {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(context, R.style.DialogThemee);
        alertDialog.setTitle(getResources().getString(R.string.app_name));
        alertDialog.setMessage(message);
        alertDialog.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                Intent intent = new Intent();

                if(isFrom.equalsIgnoreCase(Constant.ADD)){

                    setResult(com.syvovex.utility.Constant.REQ_CODE_ADD, intent);

                }else{
                    data.setTeacherlog_logbook(etcomment.getText().toString().trim());
                    data.setTeacherlog_logDate(logbook_date);
                    intent.putExtra(com.syvovex.utility.Constant.DATA,data);
                    setResult(com.syvovex.utility.Constant.REQ_CODE_UPDATE, intent);
                }
                finish();
            }
        });
        alertDialog.show();
    }
}

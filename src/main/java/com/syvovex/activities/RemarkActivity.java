/*
 * Shows one student's diary remarks for a seven-day range and lets the user step that range back
 * or forward a week. onCreate reads where the screen was opened from. init takes the current week
 * from Utilities.getListOfWeek and calls getRemarks, which works out the student ID and posts a
 * getStudentReview request. The reply lands in the getRemarks callback field, which rebuilds
 * weekList as one WeekRemark per day with its Remark entries, and setAdapter hands that list to
 * the RecyclerView. The arrow buttons rewrite the shared startdate and enddate fields and call
 * getRemarks again, so every change of range is a fresh request.
 */
package com.syvovex.activities;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.syvovex.R;
import com.syvovex.adapters.RemarksAdapter;
import com.syvovex.classes.CheckInternetConnection;
import com.syvovex.classes.MaterialProgressDialog;
import com.syvovex.classes.Singleton;
import com.syvovex.model.Remark;
import com.syvovex.model.WeekRemark;
import com.syvovex.utility.Constant;
import com.syvovex.utility.Utilities;
import com.syvovex.volley.VolleyJsonParser;

import java.text.ParseException;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

public class RemarkActivity extends Activity implements View.OnClickListener {
    String TAG = RemarkActivity.class.getSimpleName();
    ImageView ivBack;
    TextView tvTitle;
    Button ivLeft, ivRight;
    RecyclerView rvRemarks;
    RemarksAdapter adapter;
    /**
     * Static and public, so it is one value shared across all instances of this screen rather than
     * held per instance.
     */
    public static int position;
    /**
     * In the handled cases this is "list" or "notification", and it selects where getRemarks takes
     * the student ID from.
     */
    String from = "";
    String Student_ID = "";
    ArrayList<WeekRemark> weekList;
    /**
     * Range bounds kept between requests. The arrow handlers parse them as yyyy-MM-dd. Both stay
     * null when init finds no connection, and then the arrows do nothing.
     */
    public String startdate, enddate;

    Singleton singleton;
    CheckInternetConnection ci;
    MaterialProgressDialog pDialog;
    Context context;
    /**
     * Index into StudentListForAgenda.studentList of the student to show when the screen is opened
     * from the list; getRemarks checks it against the list size before using it.
     */
    int topposition = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.remark_list);
        context = RemarkActivity.this;
        try {
            // Any failure here, such as missing extras, is caught and only resets position to 0;
            // the other fields keep their defaults.
            from = getIntent().getExtras().getString("from");
            if (from.equalsIgnoreCase("list")) {
                position = getIntent().getExtras().getInt("position");
                topposition = getIntent().getIntExtra("topposition", 0);
            } else if (from.equalsIgnoreCase("notification")) {
                Student_ID = getIntent().getExtras().getString("related_id");
            }
        } catch (Exception e) {
            position = 0;
            e.printStackTrace();
        }
        init();
    }

    public void init() {
        pDialog = new MaterialProgressDialog(context);
        weekList = new ArrayList<WeekRemark>();
        ci = new CheckInternetConnection(context);
        singleton = Singleton.getInstance();
        tvTitle = (TextView) findViewById(R.id.textview_title);
        tvTitle.setText("AGENDA / DIARY");
        ivBack = (ImageView) findViewById(R.id.image_back);
        ivBack.setOnClickListener(this);
        ivLeft = (Button) findViewById(R.id.ivLeft);
        ivLeft.setOnClickListener(this);
        ivRight = (Button) findViewById(R.id.ivRight);
        ivRight.setOnClickListener(this);
        rvRemarks = (RecyclerView) findViewById(R.id.rvRemarks);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        rvRemarks.setLayoutManager(layoutManager);
        // The first request is only made when a connection is available; otherwise the screen
        // stays empty and the range stays unset.
        if (ci.checkInternet(2)) {
            // The range runs from the first to the last entry of the week list, so its length
            // follows whatever getListOfWeek returns.
            startdate = Utilities.getListOfWeek().get(0).getDates();
            enddate = Utilities.getListOfWeek().get(Utilities.getListOfWeek().size() - 1).getDates();
            getRemarks(startdate, enddate);
        }

    }

    public void getRemarks(String startdate, String enddate) {
        // When opened from the list, a student must still exist at topposition; otherwise the
        // screen closes before the progress dialog is shown, so no dialog is left open.
        if (from.equalsIgnoreCase("list") && (StudentListForAgenda.studentList == null || topposition >= StudentListForAgenda.studentList.size())) {
            finish();
            return;
        }
        pDialog.ShowDialog();
        if (from.equalsIgnoreCase("list")) {
            Student_ID = StudentListForAgenda.studentList.get(topposition).getStudent_ID();
        } else if (from.equalsIgnoreCase("notification")) {
            // The ID is read from the intent again on each call, so paging through weeks keeps
            // asking for the same student.
            Student_ID = getIntent().getExtras().getString("related_id");
        }
        HashMap<String, String> param = new HashMap<String, String>();
        param.put("api", "getStudentReview");
        param.put("startdate", startdate);
        param.put("enddate", enddate);
        param.put("Student_ID", Student_ID);
        // The last argument is the callback field named getRemarks, not this method; Java keeps
        // field names and method names apart.
        new VolleyJsonParser(context).makeStringReq(Utilities.getBaseUrlWithCode(this), param, getRemarks);
    }

    /**
     * Handles the getStudentReview reply. It is a field initialised while the activity is
     * constructed, so it exists before onCreate triggers the first request.
     */
    VolleyJsonParser.VolleyCallback getRemarks = new VolleyJsonParser.VolleyCallback() {
        @Override
        public void onSuccess(String result) {
            // Dismissed first so that every branch below, including parse failures, leaves no
            // spinner on screen.
            pDialog.DissmisDialog();
            if (!Utilities.isStringEmpty(result)) {
                Log.e(TAG, "Result--> " + result);
                try {
                    JSONObject jobj = new JSONObject(result);
                    String resultStr = jobj.getString(Constant.TAG_RESULT);
                    Remark remark = new Remark();
                    // A result other than "1" shows a generic error and leaves weekList and the
                    // adapter as they were.
                    if (resultStr.equals("1")) {
                        JSONArray studentreviews = jobj.getJSONArray(remark.key_studentreviews);
                        // Day names come from each entry's date; this running calendar is only
                        // used when that date cannot be read.
                        // It starts one day after the locale's first day of the current week and
                        // moves one day per entry. So when the week starts on Sunday, entry 0 is
                        // labelled Monday, entry 1 Tuesday, and so on.
                        Calendar calendar = Calendar.getInstance();
                        calendar.set(Calendar.DAY_OF_WEEK, calendar.getFirstDayOfWeek() + 1);
                        SimpleDateFormat dateFormat = new SimpleDateFormat("EEEE yyyy-MM-dd");
                        String day_Name;
                        // Cleared before refilling so a new range replaces the old days instead of
                        // adding to them. If a later key is missing, the exception stops the loop,
                        // which leaves a partial list and skips setAdapter.
                        weekList.clear();
                        for (int temp = 0; temp < studentreviews.length(); temp++) {
                            // The fallback label is taken before the calendar moves on, and the
                            // calendar advances for every entry whether or not the fallback is
                            // used. So entry n always gets the weekday n+1 days after the locale's
                            // first day of the current week.
                            String dateTag = dateFormat.format(calendar.getTime());
                            Log.i("dateTag", dateFormat.format(calendar.getTime()));
                            calendar.add(Calendar.DAY_OF_WEEK, 1);
                            day_Name = dateTag.split(" ")[0];
                            ArrayList<Remark> remarkList = new ArrayList<Remark>();
                            WeekRemark weekRemark = new WeekRemark();
                            JSONObject jremarkObj = studentreviews.getJSONObject(temp);
                            String date = jremarkObj.getString(remark.key_date);
                            // Parsing with a ParsePosition returns null instead of throwing when
                            // the text is not yyyy-MM-dd, and that null is what selects the
                            // calendar fallback. The weekday name itself is formatted in the
                            // default locale, because dateFormat is built without a Locale.
                            Date entryDate = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).parse(date, new ParsePosition(0));
                            if (entryDate != null) {
                                day_Name = dateFormat.format(entryDate).split(" ")[0];
                            }
                            String isHoliday = jremarkObj.getString(remark.key_isHoliday);
                            String addReview = jremarkObj.getString(remark.key_addReview);
                            String Curr_Student_ID = jremarkObj.getString(remark.key_Curr_Student_ID);
                            String Curr_Teacher_ID = jremarkObj.getString(remark.key_Curr_Teacher_ID);
                            String Curr_Parent_ID = jremarkObj.getString(remark.key_Curr_Parent_ID);
                            String Curr_Standard_ID = jremarkObj.getString(remark.key_Curr_Standard_ID);
                            String Curr_Class_ID = jremarkObj.getString(remark.key_Curr_Class_ID);

                            weekRemark.setDate(date);
                            weekRemark.setIsHoliday(isHoliday);
                            weekRemark.setAddReview(addReview);
                            weekRemark.setDay(day_Name);
                            weekRemark.setCurr_Student_ID(Curr_Student_ID);
                            weekRemark.setCurr_Teacher_ID(Curr_Teacher_ID);
                            weekRemark.setCurr_Parent_ID(Curr_Parent_ID);
                            weekRemark.setCurr_Standard_ID(Curr_Standard_ID);
                            weekRemark.setCurr_Class_ID(Curr_Class_ID);

                            // Each day's data array becomes that day's remark list; an empty array
                            // gives a day with no remarks.
                            JSONArray datArray = jremarkObj.getJSONArray(remark.key_data);
                            for (int i = 0; i < datArray.length(); i++) {
                                // A new Remark for each entry, so each list element is a separate
                                // object. The key names on the following lines are read from
                                // whichever Remark the variable remark now holds.
                                remark = new Remark();
                                JSONObject jRemartObj = datArray.getJSONObject(i);
                                String Standard_Name = jRemartObj.getString(remark.key_Standard_Name);
                                String Class_Name = jRemartObj.getString(remark.key_Class_Name);
                                String SR_ID = jRemartObj.getString(remark.key_SR_ID);
                                String SR_School_ID = jRemartObj.getString(remark.key_SR_School_ID);
                                String SR_Standard_ID = jRemartObj.getString(remark.key_SR_Standard_ID);
                                String SR_Class_ID = jRemartObj.getString(remark.key_SR_Class_ID);
                                String SR_Sender_Type = jRemartObj.getString(remark.key_SR_Sender_Type);
                                String SR_Teacher_ID = jRemartObj.getString(remark.key_SR_Teacher_ID);
                                String SR_Parent_ID = jRemartObj.getString(remark.key_SR_Parent_ID);
                                String SR_Student_ID = jRemartObj.getString(remark.key_SR_Student_ID);
                                String SR_Review = jRemartObj.getString(remark.key_SR_Review);
                                String SR_Create_Date = jRemartObj.getString(remark.key_SR_Create_Date);
                                String SR_Update_Date = jRemartObj.getString(remark.key_SR_Update_Date);
                                String Parent_Name = jRemartObj.getString(remark.key_Parent_Name);
                                String Teacher_Name = jRemartObj.getString(remark.key_Teacher_Name);

                                remark.setStandard_Name(Standard_Name);
                                remark.setClass_Name(Class_Name);
                                remark.setSR_ID(SR_ID);
                                remark.setSR_School_ID(SR_School_ID);
                                remark.setSR_Standard_ID(SR_Standard_ID);
                                remark.setSR_Class_ID(SR_Class_ID);
                                remark.setSR_Sender_Type(SR_Sender_Type);
                                remark.setSR_Teacher_ID(SR_Teacher_ID);
                                remark.setSR_Parent_ID(SR_Parent_ID);
                                remark.setSR_Student_ID(SR_Student_ID);
                                remark.setSR_Review(SR_Review);
                                remark.setSR_Create_Date(SR_Create_Date);
                                remark.setSR_Update_Date(SR_Update_Date);
                                remark.setParent_Name(Parent_Name);
                                remark.setTeacher_Name(Teacher_Name);
                                remarkList.add(remark);
                            }
                            weekRemark.setRemarkList(remarkList);
                            // Days keep the order of the server's array; nothing here sorts them.
                            weekList.add(weekRemark);
                        }
                        setAdapter();
                    } else {
                        Utilities.showAlertDialog(context, getString(R.string.lbl_oops));
                        pDialog.DissmisDialog();
                    }
                } catch (Exception e) {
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
            pDialog.DissmisDialog();
            // A failed request shows the no-data alert and keeps the current list on screen.
            Utilities.showAlertDialog(context, getString(R.string.no_data_found));
        }
    };

    @Override
    public void onClick(View v) {
        // Both calendars start at the current time, so if parsing below fails the exception is
        // only printed and the new range is computed from today.
        Calendar tempCal = Calendar.getInstance();
        Calendar tempCal1 = Calendar.getInstance();
        SimpleDateFormat myFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
        switch (v.getId()) {
            case R.id.image_back:
                finish();
                break;
            case R.id.ivLeft:
                if (startdate == null) break;
                // Moves back one week. Both calendars start from the current start day S, and the
                // new range runs from S minus 7 days to S minus 1 day, the seven days just before
                // it.
                enddate = startdate;
                try {
                    tempCal.setTime(myFormat.parse(enddate));
                    tempCal1.setTime(myFormat.parse(startdate));
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                tempCal.add(Calendar.DATE, -1);
                tempCal1.add(Calendar.DATE, -7);
                enddate = myFormat.format(tempCal.getTime());
                startdate = myFormat.format(tempCal1.getTime());
                Log.d("startdate", "startdatefinal==" + startdate);
                Log.d("enddate", "enddatefinal==" + enddate);
                getRemarks(startdate, enddate);
                break;
            case R.id.ivRight:
                Log.d("startdate", "startdate==" + startdate);
                if (enddate == null) break;
                // Moves forward one week. Both calendars start from the current end day E, and the
                // new range runs from E plus 1 day to E plus 7 days, the seven days just after it.
                startdate = enddate;
                Log.d("startdate", "startdateafter==" + startdate);
                try {
                    tempCal.setTime(myFormat.parse(startdate));
                    tempCal1.setTime(myFormat.parse(enddate));
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                tempCal.add(Calendar.DATE, 7);
                tempCal1.add(Calendar.DATE, 1);
                enddate = myFormat.format(tempCal.getTime());
                startdate = myFormat.format(tempCal1.getTime());
                Log.d("enddate", "enddate==" + enddate);
                Log.d("startdate", "startdatefinal==" + startdate);
                Log.d("enddate", "enddatefinal==" + enddate);
                getRemarks(startdate, enddate);
                break;
        }
    }

    public void setAdapter() {
        // A new adapter over weekList is built after each successful load, with null passed as the
        // third argument.
        adapter = new RemarksAdapter(context, weekList, null);
        rvRemarks.setAdapter(adapter);

    }
}

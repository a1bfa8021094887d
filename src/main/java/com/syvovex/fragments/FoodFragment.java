/*
 * Shows, week by week, each day's remarks and food items for one student, fetched from the server.
 * init requests the span from the first to the last entry of Utilities.getListOfWeek. The left and
 * right buttons move startdate and enddate by seven days and request again through getRemarks. The
 * getRemarks callback turns each returned day into a WeekRemark holding its Remark list and
 * Fooddata list, refills the shared weekList and rebuilds the FoodAdapter on the RecyclerView.
 * startdate and enddate stay null until init finds a connection, and onClick does nothing while
 * either is null.
 */
package com.syvovex.fragments;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.syvovex.R;
import com.syvovex.adapters.FoodAdapter;
import com.syvovex.classes.CheckInternetConnection;
import com.syvovex.classes.MaterialProgressDialog;
import com.syvovex.classes.Singleton;
import com.syvovex.model.Fooddata;
import com.syvovex.model.Remark;
import com.syvovex.model.WeekRemark;
import com.syvovex.utility.Constant;
import com.syvovex.utility.Utilities;
import com.syvovex.volley.VolleyJsonParser;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

public class FoodFragment extends Fragment implements View.OnClickListener {


    RecyclerView rvRemarks;
    Button ivLeft, ivRight;

    RelativeLayout relativeLayout;

    /**
     * Range bounds in year-month-day form. onClick rewrites them before each new request.
     */
    public String startdate, enddate;
    FoodAdapter adapter;
    Context context;
    MaterialProgressDialog pDialog;
    String TAG = FoodFragment.class.getSimpleName();
    CheckInternetConnection ci;
    /**
     * One list is reused across requests. A successful "1" reply clears it before adding the new
     * days.
     */
    ArrayList<WeekRemark> weekList;
    Singleton singleton;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        context = getActivity();
        View v = inflater.inflate(R.layout.remark_list_fragment, container, false);
        rvRemarks = (RecyclerView) v.findViewById(R.id.rvRemarks);

        LinearLayoutManager lmanager = new LinearLayoutManager(context);
        rvRemarks.setLayoutManager(lmanager);
        rvRemarks.setHasFixedSize(true);

        ivLeft = (Button) v.findViewById(R.id.ivLeft);
        ivLeft.setOnClickListener(this);
        ivRight = (Button) v.findViewById(R.id.ivRight);
        ivRight.setOnClickListener(this);

        relativeLayout = (RelativeLayout) v.findViewById(R.id.rel_main);
        // This class never makes the rel_main layout visible again.
        relativeLayout.setVisibility(View.GONE);

        // init runs inside onCreateView, so the first request can start before the view is
        // returned.
        init();
        return v;
    }

    public void init() {
        pDialog = new MaterialProgressDialog(context);
        weekList = new ArrayList<>();
        ci = new CheckInternetConnection(context);
        singleton = Singleton.getInstance();

        // Without a connection no request is made and both bounds stay null, which makes the arrow
        // buttons do nothing.
        if (ci.checkInternet(2)) {
            startdate = Utilities.getListOfWeek().get(0).getDates();
            Log.d(TAG, "init: " + startdate);
            enddate = Utilities.getListOfWeek().get(Utilities.getListOfWeek().size() - 1).getDates();
            Log.d(TAG, "init: " + enddate);
            getRemarks(startdate, enddate);
        }
    }


    /**
     * Picks the student id by login type. A parent login uses the selected child from the first
     * students entry, a student login uses its own login id, and any other type sends an empty
     * Student_ID.
     */
    public void getRemarks(String startdate, String enddate) {
        pDialog.ShowDialog();
        String studnetId = "";

        if (singleton.getLoginType().equalsIgnoreCase(Constant.TAG_LOGIN_TYPE_PARENTS)) {
            studnetId = singleton.getArrayList_Students().get(0).getArrayListStudents().get(singleton.getStudentIndex()).getStudent_ID();
        } else if (singleton.getLoginType().equalsIgnoreCase(Constant.TAG_LOGIN_TYPE_STUDENT)) {
            studnetId = singleton.getLoginId();
        }

        HashMap<String, String> params = new HashMap<>();
        params.put("api", "getStudentcal_food");
        params.put("startdate", startdate);
        params.put("enddate", enddate);
        params.put("Student_ID", studnetId);
        VolleyJsonParser parser = new VolleyJsonParser(context);
        parser.makeStringReq(Utilities.getBaseUrlWithCode(getActivity()), params, getRemarks);
    }

    /**
     * Shares its name with the getRemarks method, and that method passes this object as the
     * request callback.
     */
    VolleyJsonParser.VolleyCallback getRemarks = new VolleyJsonParser.VolleyCallback() {


        @Override
        public void onSuccess(String result) {
            pDialog.DissmisDialog();
            // The dialog is closed before the isAdded check so it closes even after the fragment
            // is detached. The early return keeps getString and the views from being used on a
            // detached fragment.
            if (!isAdded()) return;

            if (!Utilities.isStringEmpty(result)) {
                Log.e(TAG, "Result--> " + result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    String Result = jsonObject.getString(Constant.TAG_RESULT);
                    // This instance is read only for its key names until the inner loop replaces
                    // it with a fresh Remark for each entry.
                    Remark remark = new Remark();

                    if (Result.equals("1")) {
                        JSONArray jsonArrayReview = jsonObject.getJSONArray(remark.key_studentreviews);
                        // Day names are taken from the current week, starting on Monday
                        Calendar calendar = Calendar.getInstance();
                        calendar.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);

                        // The full day-name pattern gives text such as the weekday word followed
                        // by the date. Splitting on the space and keeping the first part leaves
                        // just the day name.
                        SimpleDateFormat format = new SimpleDateFormat("EEEE yyyy-MM-dd");
                        weekList.clear();

                        for (int i = 0; i < jsonArrayReview.length(); i++) {

                            // The calendar moves one day per review item, so item i gets the name
                            // of the day i days after this week's Monday. For example, i = 2 gives
                            // Wednesday, and an eighth item would wrap to the next Monday.
                            String strdate = format.format(calendar.getTime());
                            Log.i("dateTag", format.format(calendar.getTime()));
                            calendar.add(Calendar.DAY_OF_WEEK, 1);
                            String day = strdate.split(" ")[0];
                            WeekRemark week = new WeekRemark();
                            JSONObject jsonObjectReview = jsonArrayReview.getJSONObject(i);

                            String date = jsonObjectReview.getString(remark.key_date);
                            String isHoliday = jsonObjectReview.getString(remark.key_isHoliday);
                            String addReview = jsonObjectReview.getString(remark.key_addReview);
                            String Curr_Student_ID = jsonObjectReview.getString(remark.key_Curr_Student_ID);
                            String Curr_Teacher_ID = jsonObjectReview.getString(remark.key_Curr_Teacher_ID);
                            String Curr_Parent_ID = jsonObjectReview.getString(remark.key_Curr_Parent_ID);
                            String Curr_Standard_ID = jsonObjectReview.getString(remark.key_Curr_Standard_ID);
                            String Curr_Class_ID = jsonObjectReview.getString(remark.key_Curr_Class_ID);

                            week.setDate(date);
                            week.setIsHoliday(isHoliday);
                            week.setDay(day);
                            week.setDate(date);
                            week.setIsHoliday(isHoliday);
                            week.setAddReview(addReview);
                            week.setDay(day);
                            week.setCurr_Student_ID(Curr_Student_ID);
                            week.setCurr_Teacher_ID(Curr_Teacher_ID);
                            week.setCurr_Parent_ID(Curr_Parent_ID);
                            week.setCurr_Standard_ID(Curr_Standard_ID);
                            week.setCurr_Class_ID(Curr_Class_ID);

                            // Each entry in this day's data array becomes its own Remark, so a day
                            // with no entries gets an empty list, not null.
                            JSONArray jsonArrayData = jsonObjectReview.getJSONArray(remark.key_data);
                            ArrayList<Remark> remarkList = new ArrayList<>();


                            for (int j = 0; j < jsonArrayData.length(); j++) {
                                remark = new Remark();
                                JSONObject object = jsonArrayData.getJSONObject(j);
                                String Standard_Name = object.getString(remark.key_Standard_Name);
                                String Class_Name = object.getString(remark.key_Class_Name);
                                String SR_ID = object.getString(remark.key_SR_ID);
                                String SR_School_ID = object.getString(remark.key_SR_School_ID);
                                String SR_Standard_ID = object.getString(remark.key_SR_Standard_ID);
                                String SR_Class_ID = object.getString(remark.key_SR_Class_ID);
                                String SR_Sender_Type = object.getString(remark.key_SR_Sender_Type);
                                String SR_Teacher_ID = object.getString(remark.key_SR_Teacher_ID);
                                String SR_Parent_ID = object.getString(remark.key_SR_Parent_ID);
                                String SR_Student_ID = object.getString(remark.key_SR_Student_ID);
                                String SR_Review = object.getString(remark.key_SR_Review);
                                String SR_Create_Date = object.getString(remark.key_SR_Create_Date);
                                String SR_Update_Date = object.getString(remark.key_SR_Update_Date);
                                String Parent_Name = object.getString(remark.key_Parent_Name);
                                String Teacher_Name = object.getString(remark.key_Teacher_Name);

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

                            week.setRemarkList(remarkList);

                            // Each day must carry a "fooddata" array. Only food_Name is read from
                            // each entry.
                            JSONArray jsonArray = jsonObjectReview.getJSONArray("fooddata");

                            ArrayList<Fooddata> foodDataList = new ArrayList<>();


                            for (int k = 0; k < jsonArray.length(); k++) {
                                JSONObject jsonObject1 = jsonArray.getJSONObject(k);

                                Fooddata fooddata = new Fooddata();

                                String food_name = jsonObject1.getString("food_Name");

                                fooddata.setFood_Name(food_name);

                                foodDataList.add(fooddata);

                            }
                            week.setFooddata(foodDataList);

                            weekList.add(week);
                        }
                        // A new adapter is built and set after each successful load, with the
                        // fragment passed in as well.
                        setAdapter();
                    } else {
                        // Any result other than "1" shows the generic oops alert and leaves the
                        // current list on screen.
                        Utilities.showAlertDialog(context, getString(R.string.lbl_oops));
                        pDialog.DissmisDialog();
                    }
                } catch (Exception e) {
                    // A missing key or wrong value type anywhere stops parsing here, and
                    // setAdapter is not reached for this reply.
                    e.printStackTrace();
                }
            } else {
                // An empty reply is treated as no data.
                Utilities.showAlertDialog(context, getString(R.string.no_data_found));
                pDialog.DissmisDialog();
            }
        }

        @Override
        public void onFailure(String result) {
            pDialog.DissmisDialog();
            // The alert needs an attached fragment for getString, so it is skipped once the
            // fragment is detached.
            if (!isAdded()) return;
            Utilities.showAlertDialog(context, getString(R.string.no_data_found));
        }
    };


    @Override
    public void onClick(View v) {
        // The bounds are null until init has run with a connection, and no date arithmetic is
        // possible before then.
        if (startdate == null || enddate == null) {
            return;
        }
        Calendar calendarStartDate = Calendar.getInstance();
        Calendar calendarEndDate = Calendar.getInstance();
        SimpleDateFormat sformat = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
        switch (v.getId()) {
            case R.id.ivLeft:
                // Move to the seven days before the current start date
                enddate = startdate;
                try {

                    // Both calendars parse the same day, because enddate was just set to
                    // startdate. For a range starting on day D, the new enddate is D minus 1 and
                    // the new startdate is D minus 7.
                    calendarStartDate.setTime(sformat.parse(enddate));
                    calendarEndDate.setTime(sformat.parse(startdate));

                } catch (ParseException e) {
                    // If parsing fails, the calendars keep the current time, so the seven-day
                    // shift is counted from today.
                    e.printStackTrace();
                }
                calendarStartDate.add(Calendar.DAY_OF_MONTH, -1);
                calendarEndDate.add(Calendar.DAY_OF_MONTH, -7);

                enddate = sformat.format(calendarStartDate.getTime());
                startdate = sformat.format(calendarEndDate.getTime());
                Log.d("startdate", "startdatefinal==" + startdate);
                Log.d("enddate", "enddatefinal==" + enddate);
                getRemarks(startdate, enddate);

                break;
            case R.id.ivRight:
                // Move to the seven days after the current end date

                Log.d("startdate", "startdate==" + startdate);
                // Both calendars then parse the same day E. Despite their names, calendarStartDate
                // plus 7 becomes the new enddate and calendarEndDate plus 1 becomes the new
                // startdate, giving the range E plus 1 to E plus 7.
                startdate = enddate;
                Log.d("startdate", "startdateafter==" + startdate);

                try {
                    calendarStartDate.setTime(sformat.parse(startdate));
                    calendarEndDate.setTime(sformat.parse(enddate));

                } catch (ParseException e) {
                    e.printStackTrace();
                }
                calendarStartDate.add(Calendar.DAY_OF_MONTH, +7);
                calendarEndDate.add(Calendar.DAY_OF_MONTH, +1);

                enddate = sformat.format(calendarStartDate.getTime());
                startdate = sformat.format(calendarEndDate.getTime());
                Log.d("enddate", "enddate==" + enddate);
                Log.d("startdate", "startdatefinal==" + startdate);
                Log.d("enddate", "enddatefinal==" + enddate);
                getRemarks(startdate, enddate);
                break;
        }
    }


    /**
     * Called after each successful parse, and the new adapter replaces any earlier one on the
     * RecyclerView.
     */
    public void setAdapter() {
        adapter = new FoodAdapter(context, weekList, this);
        rvRemarks.setAdapter(adapter);
    }
}

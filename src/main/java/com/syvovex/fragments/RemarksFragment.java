/*
 * Shows a week of student remarks in a list and lets the user page one week back or forward.
 * onCreateView binds the list and two buttons, then init takes the current week's first and last
 * dates from Utilities.getListOfWeek() when a connection is available and calls getRemarks.
 * getRemarks posts that range with a student id chosen by login type, and its callback field
 * parses the reply into one WeekRemark per day entry, each with its own Remark list, refills the
 * shared weekList and binds a fresh adapter. onClick shifts the startdate/enddate fields by seven
 * days and requests again, but does nothing until init has set both fields.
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
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

public class RemarksFragment extends Fragment implements View.OnClickListener
{
    RecyclerView rvRemarks;
    MaterialProgressDialog pDialog;
    Context context;
    CheckInternetConnection ci;
    Singleton singleton;
    Button ivLeft, ivRight;
    RemarksAdapter adapter;
    String TAG = RemarksFragment.class.getSimpleName();
    /**
     * Hold the range of the week on screen; init sets them first, onClick moves them, and
     * getRemarks receives them as arguments.
     */
    public String startdate, enddate;
    /**
     * One list instance is reused for every request: the callback clears and refills it, and each
     * new adapter is handed this same list.
     */
    ArrayList<WeekRemark> weekList;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // init and getRemarks both use context, so it must be set before init runs at the end of
        // this method.
        context = getActivity();
        View v = inflater.inflate(R.layout.remark_list_fragment, container, false);
        rvRemarks = (RecyclerView) v.findViewById(R.id.rvRemarks);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        rvRemarks.setLayoutManager(layoutManager);
        rvRemarks.setHasFixedSize(true);
        ivLeft = (Button) v.findViewById(R.id.ivLeft);
        ivLeft.setOnClickListener(this);
        ivRight = (Button) v.findViewById(R.id.ivRight);
        ivRight.setOnClickListener(this);
        // init runs last because a reply ends in setAdapter, which needs rvRemarks to exist.
        init();
        return v;
    }

    public void init()
    {
        pDialog = new MaterialProgressDialog(context);
        weekList = new ArrayList<WeekRemark>();
        ci = new CheckInternetConnection(context);
        singleton = Singleton.getInstance();
        // Without a connection no dates are stored, so startdate and enddate stay null and onClick
        // ignores both buttons.
        if (ci.checkInternet(2))
        {
            // The first and last entries give the range bounds; onClick later parses these strings
            // as yyyy-MM-dd, so getDates must return that form.
            startdate = Utilities.getListOfWeek().get(0).getDates();
            Log.d(TAG, "init: " + startdate);
            enddate = Utilities.getListOfWeek().get(Utilities.getListOfWeek().size() - 1).getDates();
            Log.d(TAG, "init: " + enddate);
            getRemarks(startdate, enddate);
        }
    }

    public void getRemarks(String startdate, String enddate)
    {
        // The dialog shown here is dismissed on every callback path, success or failure.
        pDialog.ShowDialog();
        String studentId = "";
        // A parent account picks the child at getStudentIndex() inside the first element of the
        // singleton's student list; any other login type sends an empty Student_ID.
        if (singleton.getLoginType().equalsIgnoreCase(Constant.TAG_LOGIN_TYPE_PARENTS))
        {
            studentId = singleton.getArrayList_Students().get(0).getArrayListStudents().get(singleton.getStudentIndex()).getStudent_ID();
        }
        else if (singleton.getLoginType().equalsIgnoreCase(Constant.TAG_LOGIN_TYPE_STUDENT))
            studentId = singleton.getLoginId();
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("api", "getStudentReview");
        params.put("startdate", startdate);
        params.put("enddate", enddate);
        params.put("Student_ID", studentId);
        VolleyJsonParser jsonParser = new VolleyJsonParser(context);
        // The reply arrives through the getRemarks callback field declared below, not through this
        // method of the same name.
        jsonParser.makeStringReq(Utilities.getBaseUrlWithCode(getActivity()), params, getRemarks);
    }

    VolleyJsonParser.VolleyCallback getRemarks = new VolleyJsonParser.VolleyCallback()
    {
        @Override
        public void onSuccess(String result)
        {
            pDialog.DissmisDialog();
            if (!Utilities.isStringEmpty(result))
            {
                Log.e(TAG, "Result--> " + result);
                try
                {
                    JSONObject jsonObject = new JSONObject(result);
                    // Only a status of "1" is parsed; any other value shows the generic alert and
                    // leaves weekList and the adapter as they were, so the previous rows stay
                    // visible.
                    String status = jsonObject.getString(Constant.TAG_RESULT);
                    Remark remark = new Remark();
                    WeekRemark weekRemarks;
                    if (status.equals("1"))
                    {
                        // This first Remark is only used to read key names; the inner loop
                        // replaces it with a new instance per review.
                        JSONArray jsonArray = jsonObject.getJSONArray(remark.key_studentreviews);
                        // Day names are taken from the current week, starting on Monday
                        Calendar calendar = Calendar.getInstance();
                        calendar.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
                        ArrayList<Remark> remarkData;
                        // No Locale is given, so the weekday is written in the device's default
                        // language; splitting on the first space later keeps just that word.
                        SimpleDateFormat df = new SimpleDateFormat("EEEE yyyy-MM-dd");
                        String day, date, isHoliday, addReview, Curr_Student_ID, Curr_Teacher_ID, Curr_Parent_ID, Curr_Standard_ID, Curr_Class_ID;
                        // The list is cleared before parsing. If a later entry throws, the list is
                        // emptied again, shown empty, and the generic error alert is displayed.
                        weekList.clear();
                        for (int i = 0; i < jsonArray.length(); i++)
                        {
                            // Each entry uses up one day of the calendar: entry 0 is labelled
                            // Monday, entry 1 Tuesday, and an eighth entry would get the next
                            // Monday, whatever date the entry itself carries.
                            String dateTag = df.format(calendar.getTime());
                            Log.i("dateTag", df.format(calendar.getTime()));
                            calendar.add(Calendar.DAY_OF_MONTH, 1);
                            day = dateTag.split(" ")[0];
                            weekRemarks = new WeekRemark();
                            JSONObject jsonObject1 = jsonArray.getJSONObject(i);
                            // getString throws when a key is missing, which sends the whole reply
                            // to the catch block below.
                            date = jsonObject1.getString(remark.key_date);
                            isHoliday = jsonObject1.getString(remark.key_isHoliday);
                            addReview = jsonObject1.getString(remark.key_addReview);
                            Curr_Student_ID = jsonObject1.getString(remark.key_Curr_Student_ID);
                            Curr_Teacher_ID = jsonObject1.getString(remark.key_Curr_Teacher_ID);
                            Curr_Parent_ID = jsonObject1.getString(remark.key_Curr_Parent_ID);
                            Curr_Standard_ID = jsonObject1.getString(remark.key_Curr_Standard_ID);
                            Curr_Class_ID = jsonObject1.getString(remark.key_Curr_Class_ID);
                            weekRemarks.setDate(date);
                            weekRemarks.setIsHoliday(isHoliday);
                            weekRemarks.setDay(day);
                            weekRemarks.setDate(date);
                            weekRemarks.setIsHoliday(isHoliday);
                            weekRemarks.setAddReview(addReview);
                            weekRemarks.setDay(day);
                            weekRemarks.setCurr_Student_ID(Curr_Student_ID);
                            weekRemarks.setCurr_Teacher_ID(Curr_Teacher_ID);
                            weekRemarks.setCurr_Parent_ID(Curr_Parent_ID);
                            weekRemarks.setCurr_Standard_ID(Curr_Standard_ID);
                            weekRemarks.setCurr_Class_ID(Curr_Class_ID);
                            // Every day entry must carry this array; an empty one yields a
                            // WeekRemark with an empty remark list.
                            JSONArray dataArray = jsonObject1.getJSONArray(remark.key_data);
                            remarkData = new ArrayList<Remark>();
                            String Standard_Name, Class_Name, SR_ID, SR_School_ID, SR_Standard_ID,
                                    SR_Class_ID, SR_Sender_Type, SR_Teacher_ID, SR_Parent_ID, SR_Student_ID,
                                    SR_Review, SR_Create_Date, SR_Update_Date, Parent_Name, Teacher_Name;
                            for (int i1 = 0; i1 < dataArray.length(); i1++)
                            {
                                // A new Remark per element keeps the items added to remarkData
                                // from sharing fields.
                                remark = new Remark();
                                JSONObject jsonObject2 = dataArray.getJSONObject(i1);
                                Standard_Name = jsonObject2.getString(remark.key_Standard_Name);
                                Class_Name = jsonObject2.getString(remark.key_Class_Name);
                                SR_ID = jsonObject2.getString(remark.key_SR_ID);
                                SR_School_ID = jsonObject2.getString(remark.key_SR_School_ID);
                                SR_Standard_ID = jsonObject2.getString(remark.key_SR_Standard_ID);
                                SR_Class_ID = jsonObject2.getString(remark.key_SR_Class_ID);
                                SR_Sender_Type = jsonObject2.getString(remark.key_SR_Sender_Type);
                                SR_Teacher_ID = jsonObject2.getString(remark.key_SR_Teacher_ID);
                                SR_Parent_ID = jsonObject2.getString(remark.key_SR_Parent_ID);
                                SR_Student_ID = jsonObject2.getString(remark.key_SR_Student_ID);
                                SR_Review = jsonObject2.getString(remark.key_SR_Review);
                                SR_Create_Date = jsonObject2.getString(remark.key_SR_Create_Date);
                                SR_Update_Date = jsonObject2.getString(remark.key_SR_Update_Date);
                                Parent_Name = jsonObject2.getString(remark.key_Parent_Name);
                                Teacher_Name = jsonObject2.getString(remark.key_Teacher_Name);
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
                                remarkData.add(remark);
                            }
                            weekRemarks.setRemarkList(remarkData);
                            weekList.add(weekRemarks);
                        }
                        // The adapter is rebuilt only after every entry has parsed without error.
                        setAdapter();
                    }
                    else
                    {
                        Utilities.showAlertDialog(context, getString(R.string.lbl_oops));
                        pDialog.DissmisDialog();
                    }
                } catch (Exception e)
                {
                    // Parse errors are printed, the list is emptied and a generic alert is shown.
                    e.printStackTrace();
                    weekList.clear();
                    setAdapter();
                    Utilities.showAlertDialog(context, getString(R.string.lbl_oops));
                }
            }
            else
            {
                // An empty body shows the no-data alert and keeps the current list on screen.
                Utilities.showAlertDialog(context, getString(R.string.no_data_found));
                pDialog.DissmisDialog();
            }
        }

        @Override
        public void onFailure(String message)
        {
            // Network failures show the same message as an empty reply.
            pDialog.DissmisDialog();
            Utilities.showAlertDialog(context, getString(R.string.no_data_found));
        }
    };

    @Override
    public void onClick(View view)
    {
        // Both fields are null when init found no connection, so neither button can compute a
        // range.
        if (startdate == null || enddate == null)
        {
            return;
        }
        Calendar start = Calendar.getInstance();
        Calendar end = Calendar.getInstance();
        // The fixed English locale keeps the yyyy-MM-dd parse and format independent of device
        // settings.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
        switch (view.getId())
        {
            case R.id.ivLeft:
                enddate = startdate;
                try
                {
                    // Since enddate was just set to the old startdate S, both calendars start at
                    // S; the steps below give a new range of S-7 to S-1, the week just before.
                    start.setTime(dateFormat.parse(enddate));
                    end.setTime(dateFormat.parse(startdate));
                } catch (ParseException e)
                {
                    // If parsing fails, the calendars keep the current time, so the new range is
                    // counted from today instead.
                    e.printStackTrace();
                }
                start.add(Calendar.DAY_OF_MONTH, -1);
                end.add(Calendar.DAY_OF_MONTH, -7);
                enddate = dateFormat.format(start.getTime());
                startdate = dateFormat.format(end.getTime());
                Log.d("startdate", "startdatefinal==" + startdate);
                Log.d("enddate", "enddatefinal==" + enddate);
                getRemarks(startdate, enddate);
                break;

            case R.id.ivRight:
                Log.d("startdate", "startdate==" + startdate);
                // Here both calendars start at the old enddate E; adding 7 and 1 days gives a new
                // range of E+1 to E+7, the week just after.
                startdate = enddate;
                Log.d("startdate", "startdateafter==" + startdate);
                try
                {
                    start.setTime(dateFormat.parse(startdate));
                    end.setTime(dateFormat.parse(enddate));
                } catch (ParseException e)
                {
                    // As with the left button, a failed parse leaves both calendars at the current
                    // time.
                    e.printStackTrace();
                }
                start.add(Calendar.DAY_OF_MONTH, 7);
                end.add(Calendar.DAY_OF_MONTH, 1);
                enddate = dateFormat.format(start.getTime());
                startdate = dateFormat.format(end.getTime());
                Log.d("enddate", "enddate==" + enddate);
                Log.d("startdate", "startdatefinal==" + startdate);
                Log.d("enddate", "enddatefinal==" + enddate);
                getRemarks(startdate, enddate);
                break;
        }
    }

    public void setAdapter()
    {
        // A new adapter is made on each call, over the same weekList instance and with this
        // fragment passed in.
        adapter = new RemarksAdapter(context, weekList, RemarksFragment.this);
        rvRemarks.setAdapter(adapter);
    }
}

/*
 * Shows a class timetable for the selected student as a grid of time slots by weekday that scrolls
 * sideways. onCreateView binds the views and keeps two horizontal scroll views in step. It then
 * calls init, which sends a request with the student's school, standard and class IDs and the
 * current week's date range. The getRemarks callback parses the reply with Gson and builds the
 * grid from inflated boxes: weekday headers, a time column and seven day columns. getTimeTable and
 * its callback form a second path that parses raw JSON into WeekTimeTable objects for a
 * RecyclerView adapter, and it relies on the singleton and progress dialog that init sets up.
 */
package com.syvovex.fragments;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.syvovex.R;
import com.syvovex.adapters.TimeTableAdapter;
import com.syvovex.classes.CheckInternetConnection;
import com.syvovex.classes.FontableTextView;
import com.syvovex.classes.MaterialProgressDialog;
import com.syvovex.classes.Singleton;
import com.syvovex.model.Days;
import com.syvovex.model.Students;
import com.syvovex.model.TimeTable;
import com.syvovex.model.TimeTableResponse;
import com.syvovex.model.WeekTimeTable;
import com.syvovex.utility.Constant;
import com.syvovex.utility.Utilities;
import com.syvovex.volley.VolleyJsonParser;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class TimeTableFragment extends Fragment {
    String TAG = TimeTableFragment.class.getSimpleName();
    Context context;
    public VolleyJsonParser volleyParser;
    MaterialProgressDialog pDialog;
    CheckInternetConnection ci;
    Singleton singleton;

    RecyclerView rvTimeTable;
    TimeTableAdapter adapter;
    LinearLayout time_column, mainlay;
    HorizontalScrollView hs1, hs2;
    ArrayList<WeekTimeTable> weekTimeTableList;
    LinearLayout dayshorlay;
    LinearLayout dayshorlay2;
    LayoutInflater inflater;
    /**
     * Holds one vertical column per weekday, with index 0 for Monday through 6 for Sunday.
     * getRemarks replaces all seven on each success, fills them row by row, and only then adds
     * them to dayshorlay.
     */
    LinearLayout[] dayverlay = new LinearLayout[7];
    FontableTextView effectivedate;
    TextView dayboxtv, timeboxtv, subjectboxtv;
    /**
     * handler runs the pre-M runnable that makes hs1 follow hs2, and handler2 below runs the
     * reverse one that makes hs2 follow hs1.
     */
    Handler handler;
    Runnable syncHs1Runnable;
    Handler handler2;
    Runnable syncHs2Runnable;
    /**
     * Countdown shared by both sync runnables. Each ACTION_MOVE resets it to 200 and each runnable
     * pass decrements it, so after a drag the runnable keeps re-syncing for about 200 more passes.
     * From its start value of 0, a tap with no drag gives two passes: the first drops it to -1 and
     * reposts, and the second stops.
     */
    int time=0;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // init and both callbacks use context, so it must be set before init runs.
        context = getActivity();
        handler = new Handler();
        handler2= new Handler();
        View view = inflater.inflate(R.layout.time_table, container, false);

        effectivedate=(FontableTextView)view.findViewById(R.id.effectivedate);
        mainlay = (LinearLayout) view.findViewById(R.id.mainlay);
        time_column = (LinearLayout) view.findViewById(R.id.time_column);
        rvTimeTable = (RecyclerView) view.findViewById(R.id.rvTimeTable);
        dayshorlay = (LinearLayout) view.findViewById(R.id.dayshorlay);
        dayshorlay2 = (LinearLayout) view.findViewById(R.id.dayshorlay2);
        hs1 = (HorizontalScrollView) view.findViewById(R.id.hs1);
        hs2 = (HorizontalScrollView) view.findViewById(R.id.hs2);

        // The RecyclerView lists vertically and receives its adapter only on the getTimeTable
        // path.
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        rvTimeTable.setLayoutManager(layoutManager);


        // init runs before the listeners are attached. Its request is asynchronous, so the grid is
        // built later, when getRemarks gets the reply.
        init();
        // hs1 and hs2 must stay at the same horizontal offset. Returning false lets the scroll
        // view still handle the touch and scroll itself.
        hs1.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                switch (event.getAction()){
                    case MotionEvent.ACTION_UP:
                        // On lift, the final offset is copied once. Below M a fling can keep
                        // moving hs1 after this, and the runnable follows that motion.
                        hs2.scrollTo(hs1.getScrollX(), hs1.getScrollY());
                        // On M and above, the scroll change listeners set up below already mirror
                        // every offset change, so nothing more is done here.
                        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

                        }
                        else
                        {
                            // keep hs2 following hs1 while the fling settles
                            syncHs2Runnable = new Runnable() {
                                public void run() {
                                    hs2.scrollTo(hs1.getScrollX(), hs1.getScrollY());
                                    // After a drag, time is 200, so passes run with it at 200, 199
                                    // and so on down to 0, each reposting. The pass that sees -1
                                    // stops, which gives 202 passes roughly 1 ms apart.
                                    if (time >= 0) {
                                        time--;
                                        handler2.postDelayed(syncHs2Runnable, 1);
                                    }
                                }
                            };
                            handler2.postDelayed(syncHs2Runnable, 1);
                        }
                        break;

                    case MotionEvent.ACTION_MOVE:
                        // Mirrors the offset during the drag and arms the countdown for the
                        // runnable that starts after lift.
                        hs2.scrollTo(hs1.getScrollX(), hs1.getScrollY());
                        time=200;
                }
                return false;
            }
        });

        // Uses the same scheme as hs1 with the roles swapped. Both directions share the time
        // counter, so a drag on either view rearms it.
        hs2.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                switch (event.getAction()){
                    case MotionEvent.ACTION_UP:
                        hs1.scrollTo(hs2.getScrollX(), hs2.getScrollY());
                        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

                        }
                        else
                        {
                            // keep hs1 following hs2 while the fling settles
                            syncHs1Runnable = new Runnable() {
                                public void run() {
                                    hs1.scrollTo(hs2.getScrollX(), hs2.getScrollY());
                                    if (time >= 0) {
                                        time--;
                                        handler.postDelayed(syncHs1Runnable, 1);
                                    }
                                }
                            };
                            handler.postDelayed(syncHs1Runnable, 1);
                        }
                        break;

                    case MotionEvent.ACTION_MOVE:
                        hs1.scrollTo(hs2.getScrollX(), hs2.getScrollY());
                        time=200;
                }
                return false;
            }
        });

        // From M, OnScrollChangeListener reports each offset change, flings included, and each
        // view pushes the new offset to both. scrollTo with an unchanged offset raises no further
        // change, so the two listeners do not keep calling each other.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            hs1.setOnScrollChangeListener(new View.OnScrollChangeListener() {
                @Override
                public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                    hs1.scrollTo(scrollX, scrollY);
                    hs2.scrollTo(scrollX, scrollY);
                }
            });

            hs2.setOnScrollChangeListener(new View.OnScrollChangeListener() {
                @Override
                public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                    hs1.scrollTo(scrollX, scrollY);
                    hs2.scrollTo(scrollX, scrollY);
                }
            });
        }

        return view;
    }

    /**
     * Creates the helpers and the empty list. Only if the connectivity check passes does it show
     * the progress dialog and send the getSchoolTimeTable_1_2 request, whose reply goes to
     * getRemarks. Without a connection no request is made and the dialog never appears.
     */
    public void init() {
        volleyParser = new VolleyJsonParser(context);
        pDialog = new MaterialProgressDialog(context);
        ci = new CheckInternetConnection(context);
        singleton=Singleton.getInstance();
        weekTimeTableList=new ArrayList<>();
        if (ci.checkInternet(2))
        {
            pDialog.ShowDialog();
            HashMap<String, String> parm = new HashMap<>();
            parm.put("api", "getSchoolTimeTable_1_2");
            // The range runs from the first to the last date in Utilities.getListOfWeek, and both
            // ends are sent as fromdate and todate.
            String fromweek=Utilities.getListOfWeek().get(0).getDates();
            String toweek=Utilities.getListOfWeek().get((Utilities.getListOfWeek().size()-1)).getDates();
            // The student is the entry at singleton.getStudentIndex() in the first group's student
            // list, and all three IDs are read from that same student.
            String School_ID=singleton.getArrayList_Students().get(0).getArrayListStudents().get(singleton.getStudentIndex()).getStudent_School_ID();
            String Standard_ID=singleton.getArrayList_Students().get(0).getArrayListStudents().get(singleton.getStudentIndex()).getStudent_Standard_ID();
            String Class_ID=singleton.getArrayList_Students().get(0).getArrayListStudents().get(singleton.getStudentIndex()).getStudent_Class_ID();
            parm.put("School_ID", School_ID);
            parm.put("Standard_ID",  Standard_ID);
            parm.put("Class_ID",  Class_ID);
            parm.put("fromdate", fromweek);
            parm.put("todate",  toweek);
            // This local parser sends the request. The volleyParser field created at the top of
            // init is a separate instance.
            VolleyJsonParser volleyParser = new VolleyJsonParser(context);
            volleyParser.makeStringReq(Utilities.getBaseUrlWithCode(getActivity()), parm, getRemarks);
        }
    }

    /**
     * Makes a new adapter over weekTimeTableList on each call, so the list shows whatever the
     * getTimeTable callback has appended so far.
     */
    public void setAdpater() {
        adapter = new TimeTableAdapter(context, weekTimeTableList);
        rvTimeTable.setAdapter(adapter);
    }

    /**
     * Receives the reply to init's request and turns it into the on-screen grid.
     */
    VolleyJsonParser.VolleyCallback getRemarks = new VolleyJsonParser.VolleyCallback() {
        @Override
        public void onSuccess(String result) {

            Log.d(TAG, "onSuccess: "+result);
            // These two steps run before the attachment check, so the layout is shown and the
            // dialog dismissed even when the result is then dropped.
            mainlay.setVisibility(View.VISIBLE);
            pDialog.DissmisDialog();
            TimeTableResponse response = new Gson().fromJson(result, TimeTableResponse.class);
            // getContext() is used here. When the fragment is no longer attached the response is
            // not shown.
            if (getContext() == null) {
                return;
            }
            inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // The seven day columns and header boxes are built first, because the row loop below
            // adds each cell into dayverlay[j] for its weekday.
            for(int i=0;i<7;i++)
            {
                LinearLayout dayverlay1=new LinearLayout(getActivity());
                dayverlay1.setOrientation(LinearLayout.VERTICAL);
                LinearLayout.LayoutParams verticallayoutparam=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.MATCH_PARENT);
                dayverlay1.setLayoutParams(verticallayoutparam);
                dayverlay[i]=dayverlay1;
                View v = inflater.inflate(R.layout.table_day_title_box,null);
                dayboxtv=(TextView)v.findViewById(R.id.ttday);

                switch (i)
                {
                    case 0:
                        dayboxtv.setText("Monday");
                        break;
                    case 1:
                        dayboxtv.setText("Tuesday");
                        break;
                    case 2:
                        dayboxtv.setText("Wednesday");
                        break;
                    case 3:
                        dayboxtv.setText("Thursday");
                        break;
                    case 4:
                        dayboxtv.setText("Friday");
                        break;
                    case 5:
                        dayboxtv.setText("Saturday");
                        break;
                    case 6:
                        dayboxtv.setText("Sunday");
                        break;
                }
                dayshorlay2.addView(v);
            }

            // Each timetable entry becomes one row: a time box in time_column plus one subject box
            // in each of the seven columns. With 3 entries, time_column gets 3 boxes and each
            // column gets 3, for 21 subject boxes in all.
            for(int i=0;i<response.getSchooltimetable().size();i++)
            {
                View v2 = inflater.inflate(R.layout.table_time_box, null);
                timeboxtv=(TextView)v2.findViewById(R.id.tttime);
                String timefrom = response.getSchooltimetable().get(i).getTT_Time_From();
                String timeto = response.getSchooltimetable().get(i).getTT_Time_To();
                String tt_effective_date = response.getSchooltimetable().get(i).getTT_effective_date();
                timeboxtv.setTextColor(ContextCompat.getColor(context, R.color.app_pink));
                timeboxtv.setText(timefrom+" - "+timeto);
                time_column.addView(v2);

                Days days = response.getSchooltimetable().get(i).getDays();
                // Only the first row's effective date is shown.
                if(i==0) {
                    effectivedate.setText("" + tt_effective_date);
                }

                for(int j=0;j<7;j++)
                {
                    View v3 = inflater.inflate(R.layout.table_subject_box, null);

                    subjectboxtv=(TextView)v3.findViewById(R.id.ttsubject);

                    switch (j)
                    {
                        case 0:
                            // The empty-string prefix turns the day value into text, so a null
                            // value shows as the word null.
                            subjectboxtv.setText(""+days.getDay1());
                            break;
                        case 1:
                            subjectboxtv.setText(""+days.getDay2());
                            break;
                        case 2:
                            subjectboxtv.setText(""+days.getDay3());
                            break;
                        case 3:
                            subjectboxtv.setText(""+days.getDay4());
                            break;
                        case 4:
                            subjectboxtv.setText(""+days.getDay5());
                            break;
                        case 5:
                            subjectboxtv.setText(""+days.getDay6());
                            break;
                        case 6:
                            subjectboxtv.setText(""+days.getDay7());
                            break;

                    }
                    // Lunch, break and free slot cells, matched ignoring case, get black text. Any
                    // other cell makes both its own text and this row's time box pink. Every
                    // branch sets size 13 on both the cell and the time box.
                    if(subjectboxtv.getText().toString().equalsIgnoreCase("lunch"))
                    {
                        subjectboxtv.setTextColor(ContextCompat.getColor(context, R.color.black));
                        subjectboxtv.setTextSize(13);
                        timeboxtv.setTextSize(13);
                    }
                    else if(subjectboxtv.getText().toString().equalsIgnoreCase("break"))
                    {
                        subjectboxtv.setTextColor(ContextCompat.getColor(context, R.color.black));
                        subjectboxtv.setTextSize(13);
                        timeboxtv.setTextSize(13);
                    }
                    else if(subjectboxtv.getText().toString().equalsIgnoreCase("free slot"))
                    {
                        subjectboxtv.setTextColor(ContextCompat.getColor(context, R.color.black));
                        subjectboxtv.setTextSize(13);
                        timeboxtv.setTextSize(13);
                    }
                    else
                    {
                        subjectboxtv.setTextColor(ContextCompat.getColor(context, R.color.app_pink));
                        timeboxtv.setTextColor(ContextCompat.getColor(context, R.color.app_pink));
                        subjectboxtv.setTextSize(13);
                        timeboxtv.setTextSize(13);
                    }

                    // Tapping a cell opens an alert with its full text only when the text is
                    // longer than 20 characters. Taps on shorter cells do nothing.
                    subjectboxtv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            TextView textView=(TextView)view;
                            if(textView.getText().length()>20)
                            {
                                Utilities.showAlertDialog(context,textView.getText().toString());
                            }
                        }
                    });

                    // The cell goes into column j, so each column gets one box per row, in row
                    // order, lined up with the time column.
                    dayverlay[j].addView(v3);
                }

            }

            // The columns are attached only after they are filled. Headers and columns both run
            // Monday to Sunday, so each column sits under its header.
            for(int i=0;i<7;i++)
            {
                dayshorlay.addView(dayverlay[i]);
            }

            // An empty timetable still leaves the seven headers and seven empty columns in place
            // before this alert shows.
            if (response.getSchooltimetable().size() == 0) {
                Utilities.showAlertDialog(context,getString(R.string.no_data_found));
            }

        }
        @Override
        public void onFailure(String result) {
            // Dismisses the dialog first. If the fragment is no longer attached, no alert is
            // shown.
            pDialog.DissmisDialog();
            if (getContext() == null) {
                return;
            }

            Utilities.showAlertDialog(context,getString(R.string.no_data_found));
        }
    };
    


    /**
     * Uses the same student and week range as init, but asks for getSchoolTimeTable and hands the
     * reply to the getTimeTable callback. It uses pDialog and singleton, so init must have run
     * first.
     */
    public void getTimeTable() {
        pDialog.ShowDialog();
        String fromdate=Utilities.getListOfWeek().get(0).getDates();
        String todate=Utilities.getListOfWeek().get((Utilities.getListOfWeek().size()-1)).getDates();
        String School_ID=singleton.getArrayList_Students().get(0).getArrayListStudents().get(singleton.getStudentIndex()).getStudent_School_ID();
        String Standard_ID=singleton.getArrayList_Students().get(0).getArrayListStudents().get(singleton.getStudentIndex()).getStudent_Standard_ID();
        String Class_ID=singleton.getArrayList_Students().get(0).getArrayListStudents().get(singleton.getStudentIndex()).getStudent_Class_ID();

        HashMap<String, String> parm = new HashMap<>();
        parm.put("api", "getSchoolTimeTable");
        parm.put("School_ID", School_ID);
        parm.put("Standard_ID", Standard_ID);
        parm.put("Class_ID", Class_ID);
        parm.put("fromdate", fromdate);
        parm.put("todate", todate);
        VolleyJsonParser volleyParser = new VolleyJsonParser(context);
        volleyParser.makeStringReq(Utilities.getBaseUrlWithCode(getActivity()), parm, getTimeTable);
    }

    /**
     * Parses each day entry and its slots into WeekTimeTable objects, then shows them through the
     * RecyclerView adapter.
     */
    VolleyJsonParser.VolleyCallback getTimeTable = new VolleyJsonParser.VolleyCallback() {
        @Override
        public void onSuccess(String result) {
            pDialog.DissmisDialog();
            if (!Utilities.isStringEmpty(result)) {
                Log.e(TAG, "Result-111-> " + result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // Only a result field equal to "1" counts as data. Any other value shows the
                    // no-data alert.
                    if (jsonObject.getString(Constant.TAG_RESULT).equals("1")) {
                        JSONArray jsonArraySchoolTimeTable = jsonObject.getJSONArray(TimeTable.key_schooltimetable);

                        Calendar calendar = Calendar.getInstance();
                        // Starts on Monday, whatever the locale's first day of the week. Each
                        // timetable entry then takes the next day's name.
                        calendar.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
                        // The weekday name follows the default locale, and the split keeps only
                        // its first token.
                        SimpleDateFormat sdf = new SimpleDateFormat("EEEE yyyy-MM-dd");

                        for (int i = 0; i < jsonArraySchoolTimeTable.length(); i++) {

                            String dayAndDate = sdf.format(calendar.getTime());
                            Log.i("dateTag", sdf.format(calendar.getTime()));
                            // Day names come from this calendar, not from each entry's date field.
                            // An eighth entry would be named Monday again.
                            calendar.add(Calendar.DAY_OF_WEEK, 1);
                            String[] parts = dayAndDate.split(" ");
                            String day = parts[0];

                            WeekTimeTable weekTimeTable = new WeekTimeTable();

                            JSONObject jsonObject_schooltimetable= jsonArraySchoolTimeTable.getJSONObject(i);

                            String date= jsonObject_schooltimetable.getString(TimeTable.key_date);
                            String isHoliday= jsonObject_schooltimetable.getString(TimeTable.key_isHoliday);

                            weekTimeTable.setDate(date);
                            weekTimeTable.setIsHoliday(isHoliday);
                            weekTimeTable.setDay(day);

                            JSONArray jsonArray_data= jsonObject_schooltimetable.getJSONArray(TimeTable.key_data);

                            ArrayList<TimeTable> timeTableArrayList=new ArrayList<>();

                            for (int j = 0; j < jsonArray_data.length(); j++) {

                                TimeTable timeTable=new TimeTable();
                                JSONObject jsonObject_data= jsonArray_data.getJSONObject(j);
                                // isLunch wins over isBreak, so when both are "1" the slot is
                                // labelled Lunch Time. Subject_Name is read only when neither flag
                                // is "1".
                                String mIsLunch= jsonObject_data.getString(TimeTable.key_isLunch);
                                String mIsBreak= jsonObject_data.getString(TimeTable.key_isBreak);
                                String mSubject_Name="";

                                if(mIsLunch.equals("1")||mIsBreak.equals("1"))
                                {
                                    if(mIsLunch.equals("1"))
                                    {
                                        mSubject_Name="Lunch Time";
                                    }
                                    else if(mIsBreak.equals("1"))
                                    {
                                        mSubject_Name="Break Time";
                                    }
                                }
                                else
                                {
                                    mSubject_Name= jsonObject_data.getString(TimeTable.key_Subject_Name);
                                }

                                String mTT_Date= jsonObject_data.getString(TimeTable.key_TT_Date);
                                String mTT_Time_From= jsonObject_data.getString(TimeTable.key_TT_Time_From);
                                String mTT_Time_To= jsonObject_data.getString(TimeTable.key_TT_Time_To);

                                // Both times pass through Utilities.convertTimeTableAMPM before
                                // they are stored.
                                mTT_Time_From= Utilities.convertTimeTableAMPM(mTT_Time_From);
                                mTT_Time_To= Utilities.convertTimeTableAMPM(mTT_Time_To);

                                timeTable.setIsBreak(mIsBreak);
                                timeTable.setIsLunch(mIsLunch);
                                timeTable.setSubject_Name(mSubject_Name);
                                timeTable.setTT_Date(mTT_Date);
                                timeTable.setTT_Time_From(mTT_Time_From);
                                timeTable.setTT_Time_To(mTT_Time_To);

                                timeTableArrayList.add(timeTable);
                            }

                            weekTimeTable.setTimeTableList(timeTableArrayList);
                            // Entries are appended to the list that init created empty, and the
                            // adapter reads this same list.
                            weekTimeTableList.add(weekTimeTable);

                        }

                        // The adapter is built once, after every entry has been parsed.
                        setAdpater();

                    } else {
                        Utilities.showAlertDialog(context,getString(R.string.no_data_found));
                    }
                } catch (Exception exception) {
                    exception.printStackTrace();
                }
            } else {
                Utilities.showAlertDialog(context,getString(R.string.no_data_found));
            }
        }

        @Override
        public void onFailure(String result) {
            // Unlike getRemarks, this callback makes no attachment check before showing the alert.
            pDialog.DissmisDialog();
            Utilities.showAlertDialog(context,getString(R.string.no_data_found));
        }
    };

}

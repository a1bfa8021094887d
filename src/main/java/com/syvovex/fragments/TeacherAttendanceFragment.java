/*
 * Shows one month as a grid of day cells and lets a teacher open attendance for a working day.
 * calendar is the shared state: it stays on day 1 of the shown month, the arrow clicks move it by
 * one month, and getMonth sets the header and asks the server for that month's day statuses. The
 * callback rebuilds dayList from leading blanks plus one entry per returned day, and
 * GridCellAdapter draws each entry, coloured by status, with only past or present working days
 * opening the attendance screen.
 */
package com.syvovex.fragments;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.syvovex.R;
import com.syvovex.classes.CheckInternetConnection;
import com.syvovex.classes.MaterialProgressDialog;
import com.syvovex.classes.MyGridView;
import com.syvovex.classes.Singleton;
import com.syvovex.model.TeacherAttendance;
import com.syvovex.utility.Constant;
import com.syvovex.utility.Utilities;
import com.syvovex.volley.VolleyJsonParser;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;

/**
 * Month calendar of holidays and weekends from which the teacher picks a past or present working
 * day to take attendance for.
 */
public class TeacherAttendanceFragment extends Fragment implements View.OnClickListener {

    Context context;
    ImageView prevMonth, nextMonth;
    TextView currentMonth;
    MyGridView calendarView;
    MaterialProgressDialog pDialog;
    CheckInternetConnection ci;
    Calendar calendar;
    /**
     * Filled by the getMonth callback and read by GridCellAdapter; a new adapter is set after each
     * refill.
     */
    ArrayList<TeacherAttendance> dayList = new ArrayList<TeacherAttendance>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        context = getActivity();
        View view = inflater.inflate(R.layout.fragment_teacher_attendance, container, false);
        prevMonth = (ImageView) view.findViewById(R.id.prevMonth);
        prevMonth.setOnClickListener(this);
        nextMonth = (ImageView) view.findViewById(R.id.nextMonth);
        nextMonth.setOnClickListener(this);
        currentMonth = (TextView) view.findViewById(R.id.currentMonth);
        calendarView = (MyGridView) view.findViewById(R.id.calendar);
        pDialog = new MaterialProgressDialog(context);
        ci = new CheckInternetConnection(context);
        calendar = Calendar.getInstance();
        // Pinning day 1 makes DAY_OF_WEEK give the month's first weekday for the blank cells and
        // keeps add(MONTH) from clamping, as it would when moving from the 31st into a shorter
        // month.
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        getMonth();
        return view;
    }

    @Override
    public void onClick(View v) {
        // Only the two arrows use this listener, so any view other than prevMonth moves forward
        // one month.
        calendar.add(Calendar.MONTH, v == prevMonth ? -1 : 1);
        getMonth();
    }

    public void getMonth() {
        // The header changes before the online check, so offline it shows the new month while the
        // grid still holds the previous month's cells.
        currentMonth.setText(DateFormat.format("MMMM yyyy", calendar.getTime()));
        if (!ci.checkInternet(2)) {
            return;
        }
        pDialog.ShowDialog();
        // Months are not zero-padded: for the third month the prefix is the year followed by -3-,
        // giving Date_From ending 3-01.
        String month = calendar.get(Calendar.YEAR) + "-" + (calendar.get(Calendar.MONTH) + 1) + "-";
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("api", "getholidayweekendlist");
        params.put("School_ID", Singleton.getInstance().getTeacherDetails().getTeacher_School_ID());
        params.put("Date_From", month + "01");
        // getActualMaximum gives the month's real length, for example 29 for February in a leap
        // year or 30 for April.
        params.put("Date_To", month + calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
        new VolleyJsonParser(context).makeStringReq(Utilities.getBaseUrlWithCode(context), params, getMonth);
    }

    VolleyJsonParser.VolleyCallback getMonth = new VolleyJsonParser.VolleyCallback() {
        @Override
        public void onSuccess(String result) {
            pDialog.DissmisDialog();
            try {
                JSONObject jsonObject = new JSONObject(result);
                // Any result other than "1" shows the generic alert and leaves the previous grid
                // in place.
                if (!jsonObject.getString(Constant.TAG_RESULT).equals("1")) {
                    Utilities.showAlertDialog(context, getString(R.string.lbl_oops));
                    return;
                }
                JSONArray jArray = jsonObject.getJSONArray(TeacherAttendance.key_Teacher_attendance_details_status);
                // Cleared so cells from the previously shown month do not remain.
                dayList.clear();
                // Blank cells before day 1, for a grid whose first column is Sunday.
                for (int i = 1; i < calendar.get(Calendar.DAY_OF_WEEK); i++) {
                    // DAY_OF_WEEK is 1 for Sunday, so a month starting on Wednesday (4) gets three
                    // blanks; this relies on calendar still sitting on day 1 when the reply
                    // arrives.
                    dayList.add(new TeacherAttendance());
                }
                String today = Utilities.getTodayDate_yyyy_mm_dd();
                // Days go into the grid in the order the server returns them, right after the
                // blanks.
                for (int i = 0; i < jArray.length(); i++) {
                    JSONObject object = jArray.getJSONObject(i);
                    TeacherAttendance day = new TeacherAttendance();
                    day.setTeacher_Attendence_date(object.getString(TeacherAttendance.key_Teacher_Attendence_date));
                    day.setTeacher_Attendence_holidayweekend_status(object.getString(TeacherAttendance.key_Teacher_Attendence_holidayweekend_status));
                    day.setIsFromCurrentMonthDate(true);
                    // Today is found by exact string equality, so the server's date must use the
                    // same text form as the value from Utilities.
                    day.setIsTodayDate(day.getTeacher_Attendence_date().equals(today));
                    // The future flag is what stops a later working day from opening attendance in
                    // the click handler below.
                    day.setFutureDate(Utilities.isFutureDate(day.getTeacher_Attendence_date()));
                    dayList.add(day);
                }
                calendarView.setAdapter(new GridCellAdapter());
            } catch (Exception e) {
                e.printStackTrace();
                Utilities.showAlertDialog(context, getString(R.string.lbl_oops));
            }
        }

        @Override
        public void onFailure(String result) {
            pDialog.DissmisDialog();
            Utilities.showAlertDialog(context, getString(R.string.lbl_oops));
        }
    };

    /**
     * Shows one cell per dayList entry, using the position as the item ID.
     */
    public class GridCellAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return dayList.size();
        }

        @Override
        public TeacherAttendance getItem(int position) {
            return dayList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A fresh row is inflated for every cell instead of reusing convertView, so no bold
            // typeface or text colour is left over from another day.
            View row = LayoutInflater.from(context).inflate(R.layout.screen_gridcell, parent, false);
            TextView gridcell = (TextView) row.findViewById(R.id.calendar_day_gridcell);
            ImageView ivCircle = (ImageView) row.findViewById(R.id.ivCircle);
            final TeacherAttendance day = dayList.get(position);
            // Padding cells never get the current-month flag, so they show a space and get no
            // click listener.
            if (!day.isFromCurrentMonthDate()) {
                gridcell.setText(" ");
                return row;
            }
            // The third dash-separated field is the day, and parseInt drops a leading zero, so
            // "05" shows as 5.
            gridcell.setText(String.valueOf(Integer.parseInt(day.getTeacher_Attendence_date().split("-")[2])));
            if (day.isTodayDate()) {
                gridcell.setTypeface(null, Typeface.BOLD);
            }
            // 1 holiday, 2 weekend, 3 term break, 0 working day.
            String status = day.getTeacher_Attendence_holidayweekend_status();
            if (status.equals("1")) {
                ivCircle.setBackgroundResource(R.drawable.purpule_a);
            } else if (status.equals("2")) {
                ivCircle.setBackgroundResource(R.drawable.blue_round_a);
            } else if (status.equals("3")) {
                ivCircle.setBackgroundResource(R.drawable.pink_round);
            } else {
                ivCircle.setBackgroundResource(R.drawable.tp_round);
                gridcell.setTextColor(getResources().getColor(R.color.black));
            }
            row.findViewById(R.id.rlCalendarCell).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only a non-future day with status "0" starts the screen; it passes the date,
                    // the source "attendance" and whether the day is today.
                    if (!day.isFutureDate() && day.getTeacher_Attendence_holidayweekend_status().equals("0")) {
                        Intent intent = new Intent(context, TeacherAttendanceContactListFragment.class);
                        intent.putExtra("date", day.getTeacher_Attendence_date());
                        intent.putExtra("from", "attendance");
                        intent.putExtra("istodaydate", day.isTodayDate());
                        startActivity(intent);
                    }
                }
            });
            return row;
        }
    }
}

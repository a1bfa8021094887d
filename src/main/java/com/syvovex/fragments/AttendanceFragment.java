/*
 * Shows one month of a student's attendance as a calendar grid, with the marks for that month
 * fetched from the server. On view creation, init sets up the helpers, picks the current month and
 * calls GetDate, and the previous and next arrows move the month and year fields before calling
 * GetDate again for the new range. The GetDate callback parses the response into attendanceList
 * and counts the day totals, then setAdapter has printMonth lay those entries into
 * attendanceListFinal between blank leading and trailing cells, and GridCellAdapter draws each
 * cell with a colored marker. The month and year fields, the two lists and the totals are shared
 * state that each response rewrites.
 */
package com.syvovex.fragments;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.format.DateFormat;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syvovex.R;
import com.syvovex.activities.SubjectAttendanceActivity;
import com.syvovex.classes.CheckInternetConnection;
import com.syvovex.classes.MaterialProgressDialog;
import com.syvovex.classes.MyGridView;
import com.syvovex.classes.PreferencesHelper;
import com.syvovex.classes.Singleton;
import com.syvovex.model.Attendance;
import com.syvovex.model.MyDate;
import com.syvovex.utility.Constant;
import com.syvovex.utility.Utilities;
import com.syvovex.volley.VolleyJsonParser;

import java.text.DateFormatSymbols;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Custom Calendar View for displaying attendance of student which is taken from
 * server side
 * 
 */
public class AttendanceFragment extends Fragment implements View.OnClickListener {
	/**
	 * Displayed month, 1-based (1..12). onClick changes it before the request is sent, and
	 * setAdapter reads it again when the response arrives, so it must already hold the requested
	 * month by then.
	 */
	@SuppressLint("NewApi")
	private int month;
	@SuppressLint("NewApi")
	private int year;
	@SuppressLint("NewApi")
	private final DateFormat dateFormatter = new DateFormat();

	private final String[] weekdays = new String[] { "Sun", "Mon", "Tue", "Wed", "Thu", "Fri", "Sat" };

	/**
	 * Two-digit month strings indexed 0..11; getMonthAsString(mm - 1) returns them, and
	 * setMonthAndYearLabel parses them back into a month number.
	 */
	private final String[] months = { "01", "02", "03", "04", "05", "06", "07",
			"08", "09", "10", "11", "12" };

	/**
	 * Read only in the log line of printMonth's leading-blank loop.
	 */
	private static final int DAY_OFFSET = 1;

	/**
	 * February is 28 here; getLastDateOfMonth and printMonth each add one day in leap years.
	 */
	private final int[] daysOfMonth = { 31, 28, 31, 30, 31, 30, 31, 31, 30, 31,
			30, 31 };

	private Calendar _calendar;

	private int currentDayOfMonth;

	private GridCellAdapter adapter;

	private ImageView prevMonth;

	private ImageView nextMonth;

	private MyGridView calendarView;

	private TextView currentMonth;

	private static final String dateTemplate = "MMMM yyyy";

	private int daysInMonth;

	/**
	 * Holds one MyDate per leading blank and per matched day; it only counts cells so the padding
	 * loop in printMonth knows how many cells fill the last row of seven. It is cleared on each
	 * response.
	 */
	private final List<MyDate> list = new ArrayList<MyDate>();

	/**
	 * Parsed entries from the latest response, in response order; printMonth takes entry i-1 as
	 * day i of the month, so entries are matched to days by position, not by their date field.
	 */
	public ArrayList<Attendance> attendanceList;

	/**
	 * Complete grid that the adapter renders: leading blanks, the month's days, then padding.
	 * setAdapter hands this same list object to GridCellAdapter.
	 */
	public ArrayList<Attendance> attendanceListFinal;

	Context context;
	
	private VolleyJsonParser volleyParser;
	public String tag = AttendanceFragment.class.getSimpleName();

	CheckInternetConnection ci;
	Singleton singleton;

	/**
	 * These totals are counted in onSuccess only for rows whose holiday/weekend status is "0". A
	 * status of "4" counts as a working day but adds to none of the other four. setAdapter logs
	 * totalWorkingDays but puts only the other four on screen.
	 */
	int totalPresentDays=0;
	int totalWorkingDays=0;
	int totalLeaveDays=0;
	int totalLateDays=0;
	int totalAbsentDays=0;

	TextView tvPresentDays, tvAbsentDays, tvLateDays,tvLeaveDays, tvMonthAndYear;
	TextView tvPercentage;
	RelativeLayout rl_day_calculation;
	LinearLayout linear_absent;
	LinearLayout linear_present;
	LinearLayout linear_half_day;
	LinearLayout linear_leave_day;


	MaterialProgressDialog pDialog;
	PreferencesHelper pHelper;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

	}

	/**
	 * The views must be looked up before init runs, because init writes the month labels and
	 * toggles the summary rows.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		context=getActivity();
		View view = inflater 
				.inflate(R.layout.attendence_calendar, container, false);
		prevMonth = (ImageView) view.findViewById(R.id.prevMonth);
		prevMonth.setOnClickListener(this);
		currentMonth = (TextView) view.findViewById(R.id.currentMonth);
		nextMonth = (ImageView) view.findViewById(R.id.nextMonth);
		nextMonth.setOnClickListener(this);
		calendarView = (MyGridView) view.findViewById(R.id.calendar);
		tvPercentage=(TextView)view.findViewById(R.id.tvPercentage);
		tvMonthAndYear=(TextView)view.findViewById(R.id.tvMonthAndYear);
		tvPresentDays=(TextView)view.findViewById(R.id.tvPresentDays);
		tvLateDays=(TextView)view.findViewById(R.id.tvLateDays);
		tvAbsentDays=(TextView)view.findViewById(R.id.tvAbsentDays);
		tvLeaveDays=(TextView)view.findViewById(R.id.tvLeaveDays);

		linear_absent=(LinearLayout)view.findViewById(R.id.linear_absent);
		linear_present=(LinearLayout)view.findViewById(R.id.linear_present);
		linear_half_day=(LinearLayout)view.findViewById(R.id.linear_half_day);
		linear_leave_day=(LinearLayout)view.findViewById(R.id.linear_leave_day);
		rl_day_calculation=(RelativeLayout)view.findViewById(R.id.rl_day_calculation);

		init();
		
		return view;
	}

	/**
	 * Creates the helpers, sets the displayed month to today's, shows or hides the summary, and
	 * requests the month's attendance. When the connection check fails, nothing is requested and
	 * the grid stays empty.
	 */
	public void init(){

		volleyParser = new VolleyJsonParser(context);
		attendanceList= new ArrayList<Attendance>();
		attendanceListFinal= new ArrayList<Attendance>();
		ci= new CheckInternetConnection(context);
		pDialog= new MaterialProgressDialog(context);
		singleton= Singleton.getInstance();
		pHelper= new PreferencesHelper(context);
		
		DecimalFormat decimalFormat=new DecimalFormat("00");
		// Calendar.MONTH is 0-based, so adding 1 gives 1..12.
		_calendar = Calendar.getInstance(Locale.getDefault());
		month = _calendar.get(Calendar.MONTH) + 1;
		year = _calendar.get(Calendar.YEAR);
		
		month=Integer.parseInt(decimalFormat.format(month));
		// Initialised
		currentMonth.setText(DateFormat.format(dateTemplate,
				_calendar.getTime()));
		tvMonthAndYear.setText(DateFormat.format(dateTemplate,
				_calendar.getTime()));
		
		Log.d(tag, "Calendar Instance:= " + "Month: " + month + " " + "Year: "
				+ year);
		
		// Used as the end of the request range below.
		String last_date_of_month=getLastDateOfMonth(month, year);

		// Attendance type "1" hides the four legend rows and the day totals; any other value shows
		// them. The student is read at singleton.getStudentIndex() here, while GetDate reads the
		// one at pHelper.getPagerPosition().
		if(singleton.getArrayList_Students().get(0).getArrayListStudents().get(singleton.getStudentIndex()).getStandard_AttendanceType().equalsIgnoreCase("1")){

			linear_absent.setVisibility(View.GONE);
			linear_present.setVisibility(View.GONE);
			linear_half_day.setVisibility(View.GONE);
			linear_leave_day.setVisibility(View.GONE);
			rl_day_calculation.setVisibility(View.GONE);
			
		}else{
			linear_absent.setVisibility(View.VISIBLE);
			linear_present.setVisibility(View.VISIBLE);
			linear_half_day.setVisibility(View.VISIBLE);
			linear_leave_day.setVisibility(View.VISIBLE);
			rl_day_calculation.setVisibility(View.VISIBLE);
		}
		
		// The request is sent only when the connection check returns true.
		if(ci.checkInternet(2)){
			// The month is not zero-padded in these strings; for example, month 3 with a last day
			// of 31 gives year-3-01 to year-3-31.
			GetDate(year+"-"+month+"-01",year+"-"+month+"-"+last_date_of_month);
		}

	}

	/**
	 * Moves the month with wraparound: going back from 1 gives 12 and year - 1, and going forward
	 * from 12 gives 1 and year + 1. The fields change before the request because setAdapter reads
	 * them when the reply comes.
	 */
	@Override
	public void onClick(View v) {
		if (v == prevMonth) {
			if (month <= 1) {
				month = 12;
				year--;
			} else {
				month--;
			}
			Log.d(tag, "Setting Prev Month in GridCellAdapter: " + "Month: "
					+ month + " Year: " + year);
			navigateMonth(month,year);

		}
		if (v == nextMonth) {
			if (month > 11) {
				month = 1;
				year++;
			} else {
				month++;
			}
			Log.d(tag, "Setting Next Month in GridCellAdapter: " + "Month: "
					+ month + " Year: " + year);
			navigateMonth(month, year);

		}
		
		
	}
	/**
	 * Function to handle with next and previuos button click event of the custom calendar view
	 * @param month
	 * @param year
	 */
	private void navigateMonth(int month,int year){
		// The parameters shadow the fields but carry the same values from onClick. Nothing on
		// screen changes here; the grid and labels update only when the response reaches
		// setAdapter.
		String last_date_of_month=getLastDateOfMonth(month, year);

		if(ci.checkInternet(2)){
			GetDate(year+"-"+month+"-01",year+"-"+month+"-"+last_date_of_month);
		}
	}
	/**
	 * Runs only after a response with result "1" has been parsed. printMonth must fill
	 * attendanceListFinal before the adapter is built, or the grid would show only what the list
	 * held before.
	 */
	public void setAdapter() {

		printMonth(month, year);
		adapter = new GridCellAdapter(context, R.id.calendar_day_gridcell,attendanceListFinal);
		adapter.notifyDataSetChanged();
		calendarView.setAdapter(adapter);
		

		Log.e(tag,"totalPresentDays--> " + totalPresentDays);
		Log.e(tag,"totalWorkingDays---> " + totalWorkingDays);
		Log.e(tag,"totalAbsentDays---> "+ totalAbsentDays);
		Log.e(tag,"totalLateDays---> " + totalLateDays);
		Log.e(tag,"totalLeaveDays---> " + totalLeaveDays);


		String absent=Utilities.checkDigit(totalAbsentDays);
		String present=Utilities.checkDigit(totalPresentDays);
		String leave=Utilities.checkDigit(totalLeaveDays);
		String late=Utilities.checkDigit(totalLateDays);
		tvPresentDays.setText(present);
		tvLateDays.setText(late);
		tvAbsentDays.setText(absent);
		tvLeaveDays.setText(leave);


	}

	
	/**
	 * Server calling to the custom calendar view to get attendance status of the student 
	 * for whole particular month
	 */
	public void GetDate(String fromDate,String todate) {
		// Reads the student at the pager position. Type "1" calls getattendance_type1, and "0" or
		// any other value calls getattendance. The progress dialog shown here is dismissed by
		// either callback.
		int index = pHelper.getPagerPosition();
		String schoolid = singleton.getArrayList_Students().get(0).getArrayListStudents().get(index).getStudent_School_ID();
		String studentId = singleton.getArrayList_Students().get(0).getArrayListStudents().get(index).
				getStudent_ID();
		String standard_AttendanceType = (singleton.getArrayList_Students().get(0).
				getArrayListStudents().get(index)).
				getStandard_AttendanceType();
		
		pDialog.ShowDialog();
		
		HashMap<String, String> map = new HashMap<String, String>();
		
		if(standard_AttendanceType.equalsIgnoreCase("1")){
			map.put("api", "getattendance_type1");
		}else if(standard_AttendanceType.equalsIgnoreCase("0")){
			map.put("api", "getattendance");
		}else{
			map.put("api", "getattendance");
		}
		
		map.put("School_ID", schoolid);
		map.put("Student_ID", studentId);
		map.put("Date_From", fromDate);
		map.put("Date_To", todate);
		
		// The reply goes to the callback field that shares this method's name.
		volleyParser.makeStringReq(Utilities.getBaseUrlWithCode(getActivity()),
				map,
				GetDate);
	}

	
	/**
	 * Handles the attendance reply: it resets the shared state, turns each row into an Attendance
	 * with a final status, counts totals, then builds the grid.
	 */
	VolleyJsonParser.VolleyCallback GetDate = new VolleyJsonParser.VolleyCallback() {

		@Override
		public void onSuccess(String result) {
			
			Log.e("TAg", "Result ---> " + result);
			
			// Every response replaces the previous month's data. The lists and totals are reset
			// even when the result is empty or not "1"; in that case setAdapter is not called, the
			// grid is emptied and the old counts stay on screen.
			attendanceList.clear();
			attendanceListFinal.clear();
			list.clear();
			if (adapter != null) {
				adapter.notifyDataSetChanged();
			}
			// The dialog is closed before parsing, so a parse failure does not leave it open.
			pDialog.DissmisDialog();
			totalWorkingDays=0;
			totalPresentDays=0;
			totalAbsentDays=0;
			totalLeaveDays=0;
			totalLateDays=0;
			if(!Utilities.isStringEmpty(result)){
				try {
					JSONObject jsonObject=new JSONObject(result);
					// Only a result of "1" builds the grid; any other value leaves it empty after
					// the reset above.
					if(jsonObject.getString(Constant.TAG_RESULT).equals("1")){
						JSONArray jArray= jsonObject.getJSONArray(Attendance.key_attendance_details_status);
						for(int i=0;i<jArray.length();i++){
							Attendance attendance= new Attendance();

							JSONObject object= jArray.getJSONObject(i);
							String date= object.getString(Attendance.key_Student_Attendence_date);
							String Student_Attendence_status= object.getString(Attendance.key_Student_Attendence_status);
							String Student_Attendence_holidayweekend_status=object.getString(Attendance.key_Student_Attendence_holidayweekend_status);

							attendance.setStudent_Attendence_date(date);
							attendance.setStudent_Attendence_status(Student_Attendence_status);
							attendance.setStudent_Attendence_holidayweekend_status(Student_Attendence_holidayweekend_status);

							// Holiday/weekend status "1", "2" and "3" mark a public holiday,
							// weekend and term break without counting. "0" is a working day whose
							// final status comes from the attendance status. Any other value
							// leaves the final status unset.
							if(Student_Attendence_holidayweekend_status.equals("1")){

								attendance.setStudent_Attendance_final_status(Constant.ATTENDANCE_PUBLIC_HOLIDAY);

							}else if(Student_Attendence_holidayweekend_status.equals("2")){

								attendance.setStudent_Attendance_final_status(Constant.ATTENDANCE_WEEK_END);

							}else if(Student_Attendence_holidayweekend_status.equals("3")){

								attendance.setStudent_Attendance_final_status(Constant.ATTENDANCE_TERM_BREAK);


							}else if(Student_Attendence_holidayweekend_status.equals("0")){
								// Attendance status "0" is absent, "1" present, "2" half day
								// (counted in totalLateDays), "3" leave and "4" no entry; other
								// values set no final status but still count as a working day.
								totalWorkingDays=totalWorkingDays+1;

								if(Student_Attendence_status.equals("0")){

									attendance.setStudent_Attendance_final_status(Constant.ATTENDANCE_ABSENT);
									totalAbsentDays=totalAbsentDays+1;

								}else if(Student_Attendence_status.equals("1")){

									attendance.setStudent_Attendance_final_status(Constant.ATTENDANCE_PRESENT);
									totalPresentDays=totalPresentDays+1;

								}else if(Student_Attendence_status.equals("2")){

									attendance.setStudent_Attendance_final_status(Constant.ATTENDANCE_HALF_DAY);
									totalLateDays=totalLateDays+1;


								}else if(Student_Attendence_status.equals("3")){

									attendance.setStudent_Attendance_final_status(Constant.ATTENDANCE_LEAVE);
									totalLeaveDays=totalLeaveDays+1;


								}else if(Student_Attendence_status.equals("4")){

									attendance.setStudent_Attendance_final_status(Constant.ATTENDANCE_NO_ENTRY);

								}
							}
							
							Log.d("STATUS ", "" + attendance.getStudent_Attendance_final_status());
							// Every row is added, whatever its status, so the list's order stays
							// the response's order that printMonth relies on.
							attendanceList.add(attendance);

						}
						setAdapter();
					}
				} catch (Exception e) {
					e.printStackTrace();					
					pDialog.DissmisDialog();
				}
			}
		}

		@Override
		public void onFailure(String result) {
			pDialog.DissmisDialog();
		}
	};
	/**
	 * Renders one calendar cell per entry of attendanceListFinal, blanks and padding included,
	 * since getCount is the list size.
	 */
	public class GridCellAdapter extends BaseAdapter implements View.OnClickListener {
		private static final int DAY_OFFSET = 1;
		private static final String tag = "GridCellAdapter";

		private final Context _context;
		/**
		 * Shadows the outer field but refers to the same list passed in by setAdapter.
		 */
		ArrayList<Attendance> attendanceListFinal;
		private int daysInMonth;
		private int currentDayOfMonth;
		private int currentWeekDay;
		private TextView gridcell;
		ImageView ivCircle;
		RelativeLayout rlCalendarCell;

		private final SimpleDateFormat dateFormatter = new SimpleDateFormat(
				"dd-MMM-yyyy");

		private final String[] weekdays = new String[] { "Sun", "Mon", "Tue",
				"Wed", "Thu", "Fri", "Sat" };

		private final String[] months = { "01", "02", "03", "04", "05", "06",
				"07", "08", "09", "10", "11", "12" };

		private final int[] daysOfMonth = { 31, 28, 31, 30, 31, 30, 31, 31, 30,
				31, 30, 31 };

		/**
		 * Keeps a reference to the passed list instead of copying it, so when the outer callback
		 * clears that list, the next notifyDataSetChanged shows an empty grid.
		 */
		public GridCellAdapter(Context context, int textViewResourceId,
				ArrayList<Attendance> attendanceList) {
			super();
			_context = context;

			Log.d(tag, "==> Passed in Date FOR Month: " + month + " " + "Year: "
					+ year);
			Calendar calendar = Calendar.getInstance();
			setCurrentDayOfMonth(calendar.get(Calendar.DAY_OF_MONTH));
			setCurrentWeekDay(calendar.get(Calendar.DAY_OF_WEEK));
			Log.d(tag, "New Calendar:= " + calendar.getTime().toString());
			Log.d(tag, "CurrentDayOfWeek :" + getCurrentWeekDay());
			Log.d(tag, "CurrentDayOfMonth :" + getCurrentDayOfMonth());


			this.attendanceListFinal = attendanceList;
		}

		private String getMonthAsString(int i) {
			return months[i];
		}

		private String getWeekDayAsString(int i) {
			return weekdays[i];
		}

		private int getNumberOfDaysOfMonth(int i) {
			return daysOfMonth[i];
		}

		@Override
		public Attendance getItem(int position) {
			return attendanceListFinal.get(position);
		}

		@Override
		public int getCount() {
			return attendanceListFinal.size();
		}

		/**
		 * Find the Events in the Given Month; currently always returns an
		 * empty map.
		 * 
		 * @param year
		 * @param month
		 * @return
		 */
		private HashMap<String, Integer> findNumberOfEventsPerMonth(int year,
				int month) {
			HashMap<String, Integer> map = new HashMap<String, Integer>();
			return map;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		private void setCurrentDayOfMonth(int day) {
			currentDayOfMonth = day;
		}

		public int getCurrentDayOfMonth() {
			return currentDayOfMonth;
		}

		public void setCurrentWeekDay(int day) {
			currentWeekDay = day;
		}

		public int getCurrentWeekDay() {
			return currentWeekDay;
		}

		/**
		 * Rows are reused through convertView, and the child views are looked up again on every
		 * bind.
		 */
		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			View row = convertView;

			if (row == null) {
				LayoutInflater inflator = (LayoutInflater) _context
						.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				row = inflator.inflate(R.layout.screen_gridcell, parent, false);

			}

			gridcell = (TextView) row.findViewById(R.id.calendar_day_gridcell);
			ivCircle=(ImageView)row.findViewById(R.id.ivCircle);
			rlCalendarCell=(RelativeLayout)row.findViewById(R.id.rlCalendarCell);


			// The listener is set on every bind so the captured position matches the cell being
			// drawn. A tap opens SubjectAttendanceActivity with the server date string as the
			// "date" extra, only for type "1" students and only on a working day ("0") of the
			// shown month that is not in the future.
			rlCalendarCell.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {


					if(singleton.getArrayList_Students().get(0).getArrayListStudents().get(singleton.getStudentIndex()).getStandard_AttendanceType().equalsIgnoreCase("1")){

						boolean isFromCurrentMonth= attendanceListFinal.get(position).isFromCurrentMonthDate();
						boolean istodayDate= attendanceListFinal.get(position).isTodayDate();
						boolean isFutureDate= attendanceListFinal.get(position).isFutureDate();
						String studeAttendance_finalStatus= attendanceListFinal.get(position).getStudent_Attendance_final_status();

						if(isFromCurrentMonth && !isFutureDate && attendanceListFinal.get(position).getStudent_Attendence_holidayweekend_status().equals("0")){
							Intent intent=new Intent(_context,SubjectAttendanceActivity.class);
							intent.putExtra("date", attendanceListFinal.get(position).getStudent_Attendence_date());
							startActivity(intent);
						}

					}
				}
			});

			// Leading blanks and padding cells have isFromCurrentMonthDate false and get a single
			// space as their text.
			boolean isFromCurrentMonth= attendanceListFinal.get(position).isFromCurrentMonthDate();
			boolean istodayDate= attendanceListFinal.get(position).isTodayDate();

			if(isFromCurrentMonth){

				// The date is split on "-" and the third piece is the day. For example, "05"
				// parses to 5, which is below 10, so removing "0" gives "5", while "10" and up are
				// shown as they are. A day that does not parse throws, and the catch leaves the
				// text unset.
				String[] day_color = attendanceListFinal.get(position).getStudent_Attendence_date().split("-");
				String studeAttendance_finalStatus= attendanceListFinal.get(position).getStudent_Attendance_final_status();

				if(istodayDate){
					gridcell.setTypeface(null, Typeface.BOLD);
				}
				
				try {
					int date= Integer.parseInt(day_color[2].toString());
					if(date < 10){
						gridcell.setText(day_color[2].replace("0",""));
					}else{
						gridcell.setText(day_color[2].toString());
					}
				} catch (Exception e) {
					e.printStackTrace();
				}	

				// Each final status picks a marker drawable. Statuses with no branch, such as no
				// entry or an unset value, get tp_round with black text.
				if (studeAttendance_finalStatus.equals(Constant.ATTENDANCE_PUBLIC_HOLIDAY)) {
				       ivCircle.setBackgroundResource(R.drawable.purpule_a);

				} else if (studeAttendance_finalStatus.equals(Constant.ATTENDANCE_WEEK_END)) {
					ivCircle.setBackgroundResource(R.drawable.blue_round_a);

				} else if (studeAttendance_finalStatus.equals(Constant.ATTENDANCE_ABSENT)) {
					ivCircle.setBackgroundResource(R.drawable.redround_a);

				} else if (studeAttendance_finalStatus.equals(Constant.ATTENDANCE_LEAVE)) {
					ivCircle.setBackgroundResource(R.drawable.darkred_round);

				} else if (studeAttendance_finalStatus.equals(Constant.ATTENDANCE_PRESENT)) {
					ivCircle.setBackgroundResource(R.drawable.green_round_a);

				}else if (studeAttendance_finalStatus.equals(Constant.ATTENDANCE_HALF_DAY)) {
					ivCircle.setBackgroundResource(R.drawable.light_blue_round_a);

				}else if (studeAttendance_finalStatus.equals(Constant.ATTENDANCE_TERM_BREAK)) {
					ivCircle.setBackgroundResource(R.drawable.pink_round);

				}else{
					ivCircle.setBackgroundResource(R.drawable.tp_round);
					gridcell.setTextColor(getResources().getColor(R.color.black));
				}
			}else{
				gridcell.setText(" ");
				gridcell.setTextColor(getResources().getColor(R.color.black));
			}

			return row;
		}

		@Override
		public void onClick(View view) {
			
		}

	}

	/**
	 * mm is 1-based. For example, mm = 2 in a leap year reads daysOfMonth[1] = 28, isLeapYear is
	 * true, so "29" is returned; mm = 4 gives "30".
	 */
	private String getLastDateOfMonth(int mm, int yy) {
		Log.d(tag, "==> printMonth: mm: " + mm + " yy: " + yy);
		String currentMonthName = getMonthAsString(mm - 1);

		int lastDay = getNumberOfDaysOfMonth(mm - 1);
		GregorianCalendar cal = new GregorianCalendar(yy, mm - 1, 1);

		
		if (cal.isLeapYear(cal.get(Calendar.YEAR)))
			if (mm == 2)
				++lastDay;
		Log.d(tag, "Current Month:  " + currentMonthName + " having "
				+ lastDay + " days.");
		Log.e(tag,"Last Day of month--> " + lastDay);

		return String.valueOf(lastDay);
	}

	private String getMonthAsString(int i) {
		return months[i];
	}

	private int getNumberOfDaysOfMonth(int i) {
		return daysOfMonth[i];
	}

	private String getWeekDayAsString(int i) {
		return weekdays[i];
	}

	public int getCurrentDayOfMonth() {
		return currentDayOfMonth;
	}

	private void setCurrentDayOfMonth(int day) {
		currentDayOfMonth = day;
	}

	/**
	 * Builds the grid cells for the given month: blank cells before the first
	 * day, the month's attendance entries, and padding cells after them.
	 * @param mm
	 * @param yy
	 */
	private void printMonth(int mm, int yy) {

		// Refreshes currentDayOfMonth to today's day each time the grid is built.
		setCurrentDayOfMonth(Calendar.getInstance().get(Calendar.DAY_OF_MONTH));

		Log.d(tag, "==> printMonth: mm: " + mm + " yy: " + yy);
		// The number of days to leave blank at
		// the start of this month.
		int trailingSpaces = 0;
		int daysInPrevMonth = 0;
		int prevMonth = 0;
		int prevYear = 0;
		int nextMonth = 0;
		int nextYear = 0;
		
		// Gives the two-digit month, such as "03", which setMonthAndYearLabel turns into the month
		// name.
		String currentMonthName = getMonthAsString(mm - 1);
		setMonthAndYearLabel(currentMonthName,yy+"");
		daysInMonth = getNumberOfDaysOfMonth(mm - 1);
		Log.d(tag, "Current Month:  " + currentMonthName + " having "
				+ daysInMonth + " days.");
		GregorianCalendar cal = new GregorianCalendar(yy, mm - 1, 1);

		Log.d(tag, "Gregorian Calendar:= " + cal.getTime().toString());

		// The previous and next month values set below are 0-based and feed only the log output;
		// the cells themselves come from attendanceList.
		if (mm - 1 == 11) {
			prevMonth = mm - 1 - 1;
			daysInPrevMonth = getNumberOfDaysOfMonth(prevMonth);
			nextMonth = 0;
			prevYear = yy;
			nextYear = yy + 1;

			Log.d(tag, "*->PrevYear: " + prevYear + " PrevMonth:" + prevMonth
					+ " NextMonth: " + nextMonth + " NextYear: " + nextYear);
		} else if (mm - 1 == 0) {

			prevMonth = 11;
			daysInPrevMonth = getNumberOfDaysOfMonth(prevMonth);
			nextMonth = 1;
			prevYear = yy - 1;
			nextYear = yy;
			Log.d(tag, "**--> PrevYear: " + prevYear + " PrevMonth:" + prevMonth
					+ " NextMonth: " + nextMonth + " NextYear: " + nextYear);

		} else {
			prevMonth = mm - 1 - 1;
			nextMonth = mm - 1 + 1;
			nextYear = yy;
			prevYear = yy;
			daysInPrevMonth = getNumberOfDaysOfMonth(prevMonth);

			Log.d(tag, "***---> PrevYear: " + prevYear + " PrevMonth:"
					+ prevMonth + " NextMonth: " + nextMonth + " NextYear: "
					+ nextYear);

		}
		// DAY_OF_WEEK counts Sunday as 1, so subtracting 1 gives the number of blank cells before
		// day 1. A month starting on a Wednesday (4) gets 3 blanks, and one starting on a Sunday
		// gets none.
		int currentWeekDay = cal.get(Calendar.DAY_OF_WEEK) - 1;
		trailingSpaces = currentWeekDay;

		Log.d(tag, "Week Day:" + currentWeekDay + " is "
				+ getWeekDayAsString(currentWeekDay));
		Log.d(tag, "No. Trailing space to Add: " + trailingSpaces);
		Log.d(tag, "No. of Days in Previous Month: " + daysInPrevMonth);

		// In a leap year, February gets 29 days, so day 29 is looked up in attendanceList.
		if (cal.isLeapYear(cal.get(Calendar.YEAR))) {
			if (mm == 2) {
				++daysInMonth;
			} else if (mm == 3) {
				++daysInPrevMonth;
			}

		}


		for (int i = 0; i < trailingSpaces; i++) {
			Attendance attendance= new Attendance();

			Log.d(tag, "PREV MONTH:= " + prevMonth + " => "
					+ getMonthAsString(prevMonth) + " "
					+ String.valueOf((daysInPrevMonth - trailingSpaces + DAY_OFFSET)+ i));
			attendance.setIsFromCurrentMonthDate(false);
			attendanceListFinal.add(attendance);
			list.add(new MyDate());
		}

		// Current Month Days
		for (int i = 1; i <= daysInMonth; i++) {

			Log.d(currentMonthName, i + " " + getMonthAsString(mm - 1) + " "+ yy);

			// Builds the day as "i-MM-yyyy", converts it with Utilities.getServerformat, and
			// compares it with today's date to set the today flag; the future flag comes from
			// Utilities.isFutureDate on the same string.
			String date= i+"-"+getMonthAsString(mm - 1) + "-"+ yy;
			String convertedDate= Utilities.getServerformat(date);
			String todayDate= Utilities.getTodayDate_yyyy_mm_dd();
			try {
				// If the response has fewer rows than the month has days, get throws here and the
				// catch skips that day without adding a MyDate, so later padding counts only
				// matched days.
				Attendance attendance = attendanceList.get(i-1);
				attendance.setIsFromCurrentMonthDate(true);
				if(convertedDate.equalsIgnoreCase(todayDate)){

					attendance.setIsTodayDate(true);
				}else{
					attendance.setIsTodayDate(false);
				}
				
				attendance.setFutureDate(Utilities.isFutureDate(convertedDate));
				attendanceListFinal.add(attendance);
				list.add(new MyDate());
				
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		// Padding cells after the current month
		for (int i = 0; i < (7 - list.size() % 7) % 7; i++) {

			// This loop runs enough times to fill the last row, and the bound stays fixed because
			// list is not added to here. For example, 3 leading blanks plus 31 days gives 34
			// entries, so 1 padding cell is added.
			Attendance attendance= new Attendance();

			Log.d(tag, "NEXT MONTH:= " + getMonthAsString(nextMonth));
			attendance.setIsFromCurrentMonthDate(false);
			attendanceListFinal.add(attendance);
		}

	}

	/**
	 * Uses integer arithmetic, so the result is truncated. For example, 17 and 20 give 1700 / 20 =
	 * 85, and 2 and 3 give 66. A part of 0 throws ArithmeticException.
	 */
	public int CalculateAverage(int total,int part) {
		int percentage=0;
		 percentage =total*100/part;
		return percentage;
	}

	
	/**
	 * mm is a two-digit string from months, such as "03", which parses to 3 and becomes the third
	 * month name in the default locale. Both labels get the same text, replacing what init wrote
	 * each time the grid is rebuilt.
	 */
	public void setMonthAndYearLabel(String mm,String yy){
		currentMonth.setText(getMonth(Integer.parseInt(mm)) +" "+ yy);
		tvMonthAndYear.setText(getMonth(Integer.parseInt(mm)) +" "+ yy);
	}
	 /**
	  * month is 1-based and indexes DateFormatSymbols.getMonths() at month - 1.
	  */
	 public String getMonth(int month) {
	   
	  return new DateFormatSymbols().getMonths()[month-1];
	 }

}

/*
 * Shows one student's homework for a single day as a list, with arrows to step a day back or
 * forward and a date picker to jump to another day. init reads the school, class and standard IDs
 * from the Singleton's student data and, when online, asks the server for the latest homework
 * date. That callback moves myCalendar and tvDate to the date and calls getHomeWorkDetails, whose
 * callback parses homework rows and their attachments into the static homeworkList and binds a new
 * adapter. myCalendar is the shared "current day" that the arrows, the picker and the first
 * response all update. Each request shows pDialog, and a callback dismisses it.
 */
package com.syvovex.fragments;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.TextView;

import com.syvovex.R;
import com.syvovex.activities.HomeWorkDetailActivity;
import com.syvovex.adapters.HomeWorkListAdapter;
import com.syvovex.classes.CheckInternetConnection;
import com.syvovex.classes.MaterialProgressDialog;
import com.syvovex.classes.PreferencesHelper;
import com.syvovex.classes.Singleton;
import com.syvovex.model.HomeWorkAttachment;
import com.syvovex.model.Homework;
import com.syvovex.utility.Constant;
import com.syvovex.utility.Utilities;
import com.syvovex.volley.VolleyJsonParser;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * A simple {@link Fragment} subclass.
 */
public class HomeworkListFragment extends Fragment implements View.OnClickListener {

    /**
     * Log tag used for raw server responses and request failures in the three callbacks.
     */
    public String TAG = HomeworkListFragment.class.getSimpleName();
    TextView tvSchoolName, tvDate;
    ImageView ivLeft, ivRight;
    RecyclerView rvHomeWork;
    MaterialProgressDialog pDialog;

    /**
     * Filled only by the getHomeWorkDateList callback and never cleared, so repeated date-list
     * responses accumulate here.
     */
    ArrayList<String> dateList;
    private VolleyJsonParser volleyParser;
    HomeWorkListAdapter adapter;
    CheckInternetConnection ci;
    PreferencesHelper pHelper;
    /**
     * Static, so every instance of this fragment and any other class share one list. init replaces
     * it, getHomeWorkDetails clears it before each request, and the details callback appends the
     * parsed rows.
     */
    public static ArrayList<Homework> homeworkList;
    Singleton singleton;
    public Context context;
    /**
     * Read in the date and details callbacks only for its JSON key names, never for data.
     */
    Homework homework;
    /**
     * Index into dateList. The shown code never changes it, so the date-list callback always picks
     * the first date.
     */
    int DateCounter = 0;
    /**
     * Index of the student inside the first entry's nested student list, loaded from preferences
     * in init.
     */
    int pager_position = 0;
    /**
     * The day currently shown. It starts at the moment of creation, and only year, month and day
     * are ever set, so the time of day stays unchanged while arrows and the picker move it.
     */
    Calendar myCalendar = Calendar.getInstance();
    String myFormat = "yyyy-MM-dd";
    /**
     * sdf gives the yyyy-MM-dd form sent to the server, while sdf2 gives the dd-MM-yyyy form shown
     * in tvDate. Both use Locale.US so digits stay ASCII.
     */
    SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);
    String myFormat2 = "dd-MM-yyyy";
    SimpleDateFormat sdf2 = new SimpleDateFormat(myFormat2, Locale.US);
    /**
     * Empty until init fills them. Every request sends them, so init must run before any request
     * is made.
     */
    String School_Id = "", Class_Id = "", Standard_Id = "";

    public HomeworkListFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_homework_list, container, false);

        // Stored before init because init builds PreferencesHelper from it, and the callbacks
        // later use it for dialogs and toasts.
        context = getActivity();

        tvSchoolName = (TextView) view.findViewById(R.id.tvSchoolName);
        tvDate = (TextView) view.findViewById(R.id.tvDate);
        tvDate.setOnClickListener(this);
        ivLeft = (ImageView) view.findViewById(R.id.ivLeft);
        ivLeft.setOnClickListener(this);
        ivRight = (ImageView) view.findViewById(R.id.ivRight);
        ivRight.setOnClickListener(this);
        rvHomeWork = (RecyclerView) view.findViewById(R.id.rvHomeWork);

        // Vertical list with default add, remove and move animations. The adapter is attached only
        // once data arrives, in setData.
        LinearLayoutManager lLayout = new LinearLayoutManager(getActivity());
        rvHomeWork.setLayoutManager(lLayout);
        rvHomeWork.setItemAnimator(new DefaultItemAnimator());

        // Must run after the views are bound, because init writes tvSchoolName and attaches the
        // touch listener to rvHomeWork.
        init();


        return view;
    }

    /**
     * Creates the helpers, resolves the school name and request IDs, starts the first request when
     * online, and wires row taps to the detail screen.
     */
    public void init() {

        volleyParser = new VolleyJsonParser(getActivity());
        pDialog = new MaterialProgressDialog(getActivity());
        homework = new Homework();
        dateList = new ArrayList<>();
        singleton = Singleton.getInstance();
        homeworkList = new ArrayList<>();
        ci = new CheckInternetConnection(getActivity());
        pHelper = new PreferencesHelper(context);

        String school_Name = "";
        // A student login takes the school name from the first entry, and a parent login takes it
        // from the entry at the singleton's student index. Any other login type leaves the name
        // empty.
        if (singleton.getLoginType().equals(Constant.TAG_LOGIN_TYPE_STUDENT)) {
            school_Name = singleton.getArrayList_Students().get(0).getSchoolDetails().getSchool_Name();
        } else if (singleton.getLoginType().equals(Constant.TAG_LOGIN_TYPE_PARENTS)) {
            school_Name = singleton.getArrayList_Students().get(singleton.getStudentIndex()).getSchoolDetails().getSchool_Name();
        }

        tvSchoolName.setText(school_Name);
        // The IDs always come from the first entry's nested list at the stored pager position,
        // whatever the login type. This differs from the school name, which uses the student index
        // for parents.
        pager_position = pHelper.getPagerPosition();
        School_Id = singleton.getArrayList_Students().get(0).getArrayListStudents().get(pager_position).getStudent_School_ID();
        Class_Id = singleton.getArrayList_Students().get(0).getArrayListStudents().get(pager_position).getStudent_Class_ID();
        Standard_Id = singleton.getArrayList_Students().get(0).getArrayListStudents().get(pager_position).getStudent_Standard_ID();

        new Date();

        // Only when the check passes is the first request made. Otherwise no dialog appears and
        // the list stays without an adapter.
        if (ci.checkInternet(2)) {
            getHomeWorkDate();
        }

        // A tap on a row opens the detail screen, passing only the row's layout position. Long
        // presses do nothing.
        rvHomeWork.addOnItemTouchListener(new RecyclerTouchListener(getActivity(), rvHomeWork, new ClickListener() {
            @Override
            public void onClick(View view, final int position) {
                Intent intent = new Intent(context, HomeWorkDetailActivity.class);
                intent.putExtra("position", position);
                startActivity(intent);
            }

            @Override
            public void onLongClick(View view, int position) {

            }
        }));
    }


    /////////////
    public static interface ClickListener {
        public void onClick(View view, int position);

        public void onLongClick(View view, int position);
    }

    /**
     * Turns raw touches on the RecyclerView into tap and long-press callbacks without consuming
     * them, so scrolling and the children's own touch handling keep working.
     */
    public static class RecyclerTouchListener implements RecyclerView.OnItemTouchListener {
        public ClickListener clickListener;
        private GestureDetector gestureDetector;

        public RecyclerTouchListener(Context context, final RecyclerView recyclerView, final ClickListener clickListener) {
            this.clickListener = clickListener;

            // Returning true from onSingleTapUp makes gestureDetector.onTouchEvent report true on
            // the up event of a single tap, which is when onInterceptTouchEvent fires onClick.
            gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
                @Override
                public boolean onSingleTapUp(MotionEvent e) {
                    return true;
                }

                @Override
                public void onLongPress(MotionEvent e) {
                    // The long press is resolved to the child under the press point. If no row is
                    // there, or no listener is set, nothing happens.
                    View child = recyclerView.findChildViewUnder(e.getX(), e.getY());
                    if (child != null && clickListener != null) {
                        clickListener.onLongClick(child, recyclerView.getChildLayoutPosition(child));
                    }
                }
            });
        }

        @Override
        public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
            View child = rv.findChildViewUnder(e.getX(), e.getY());
            // Because of short-circuiting, the detector is fed only events that land on a row
            // while a listener is set. The row's layout position is what the listener receives.
            if (child != null && clickListener != null && gestureDetector.onTouchEvent(e)) {
                clickListener.onClick(child, rv.getChildLayoutPosition(child));
            }
            // Never claims the gesture, so the RecyclerView goes on handling every event itself
            // and onTouchEvent below is never called for this listener.
            return false;
        }

        @Override
        public void onTouchEvent(RecyclerView rv, MotionEvent e) {
        }

        @Override
        public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {

        }
    }
    /////////////

    public void setData() {
        // Builds a new adapter over the shared homeworkList on each call, replacing whichever
        // adapter was set before.
        adapter = new HomeWorkListAdapter(getActivity(), homeworkList);
        rvHomeWork.setAdapter(adapter);
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {

            case R.id.ivLeft:

                // Calendar.add rolls across month and year ends, so stepping back from day 1 lands
                // on the last day of the previous month. The new date is sent in sdf form and
                // shown in sdf2 form.
                myCalendar.add(Calendar.DATE, -1);

                String DATE_LIST = sdf.format(myCalendar.getTime());
                tvDate.setText(sdf2.format(myCalendar.getTime()));
                getHomeWorkDetails(DATE_LIST);

                break;
            case R.id.ivRight:
                // Same as the back arrow but one day forward. There is no upper limit on the date.
                myCalendar.add(Calendar.DATE, 1);
                String DATE_List1 = sdf.format(myCalendar.getTime());
                tvDate.setText(sdf2.format(myCalendar.getTime()));
                getHomeWorkDetails(DATE_List1);

                break;
            case R.id.tvDate:

                // The fields are pulled out by formatting myCalendar. "MM" is 1-based, so a value
                // of 3 becomes 2 for the picker, which counts months from 0.
                int Year = Integer.parseInt(new SimpleDateFormat("yyyy").format(myCalendar.getTime()));
                int Month = Integer.parseInt(new SimpleDateFormat("MM").format(myCalendar.getTime()));
                int Day = Integer.parseInt(new SimpleDateFormat("dd").format(myCalendar.getTime()));

                new android.app.DatePickerDialog(context, disablePriousDate, Year, Month - 1, Day).show();
                break;
            default:
                break;

        }
    }

    /**
     * Applies the picked date to myCalendar, shows it, and loads that day's homework. monthOfYear
     * is already 0-based, matching Calendar.MONTH.
     */
    final DatePickerDialog.OnDateSetListener disablePriousDate = new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {

            // Acts only while the picker view is on screen. If it is not, myCalendar, tvDate and
            // the list all stay as they were.
            if (view.isShown()) {

                myCalendar.set(Calendar.YEAR, year);
                myCalendar.set(Calendar.MONTH, monthOfYear);
                myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);

                tvDate.setText(sdf2.format(myCalendar.getTime()));

                getHomeWorkDetails(sdf.format(myCalendar.getTime()));
            }
        }

    };

    /**
     * Asks for the latest homework date for the student's school, class and standard. The reply
     * goes to the getHomeWorkDate callback, which keeps the dialog open when it chains into the
     * details request.
     */
    public void getHomeWorkDate() {

        pDialog.ShowDialog();
        HashMap<String, String> params = new HashMap();
        params.put("api", "getHomeworkDate");
        params.put("School_ID", School_Id);
        params.put("Class_ID", Class_Id);
        params.put("Standard_ID", Standard_Id);
        volleyParser.makeStringReq(Utilities.getBaseUrlWithCode(getActivity()), params, getHomeWorkDate);
    }

    /**
     * Clearing first makes the reply's rows replace the previous day's rows instead of adding to
     * them. The date must be in yyyy-MM-dd form, as produced by sdf.
     */
    public void getHomeWorkDetails(String date) {

        homeworkList.clear();
        pDialog.ShowDialog();
        HashMap<String, String> params = new HashMap();
        params.put("api", "gethomeworkbydate");
        params.put("School_ID", School_Id);
        params.put("Class_ID", Class_Id);
        params.put("Standard_ID", Standard_Id);
        params.put("HW_Date", date);
        volleyParser.makeStringReq(Utilities.getBaseUrlWithCode(getActivity()), params, getHomeWorkDetails);
    }

    /**
     * Asks for the list of dates that have homework. The reply goes to the getHomeWorkDateList
     * callback.
     */
    public void getHomeWorkDateList() {

        pDialog.ShowDialog();
        HashMap<String, String> params = new HashMap();
        params.put("api", "gethomeworkdatelist");
        params.put("School_ID", School_Id);
        params.put("Class_ID", Class_Id);
        params.put("Standard_ID", Standard_Id);
        volleyParser.makeStringReq(Utilities.getBaseUrlWithCode(getActivity()), params, getHomeWorkDateList);
    }

    /**
     * Returns before any view or resource access if the fragment is no longer attached.
     */
    VolleyJsonParser.VolleyCallback getHomeWorkDate = new VolleyJsonParser.VolleyCallback() {
        @Override
        public void onSuccess(String result) {
            if (!isAdded()) return;

            if (!Utilities.isStringEmpty(result)) {
                try {
                    Log.e(TAG, "result Dalelist---> " + result);

                    JSONObject jobj = new JSONObject(result);
                    String status = jobj.getString(Constant.TAG_RESULT);

                    // On status "1", last_date is shown in display form and parsed into
                    // myCalendar, so the arrows and the picker start from it. The dialog stays
                    // open for the chained details request, whose callback dismisses it.
                    if (status.equals("1")) {

                        String Last_Date = jobj.getString("last_date");
                        tvDate.setText(Utilities.convertToNormalformat(Last_Date));
                        try {
                            SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");

                            Date date;
                            date = df.parse(Last_Date);
                            String curDay, curMonth, curYear;

                            // The parsed date is split into text parts. The month drops by 1
                            // because Calendar.MONTH counts from 0.
                            curDay = new SimpleDateFormat("dd").format(date);
                            curMonth = new SimpleDateFormat("MM").format(date);
                            curYear = new SimpleDateFormat("yyyy").format(date);

                            myCalendar.set(Calendar.YEAR, Integer.parseInt(curYear));
                            myCalendar.set(Calendar.MONTH, Integer.parseInt(curMonth) - 1);
                            myCalendar.set(Calendar.DAY_OF_MONTH, Integer.parseInt(curDay));

                        } catch (ParseException e1) {
                            // If parsing fails, myCalendar keeps its previous day, yet the details
                            // request below still uses Last_Date.
                            e1.printStackTrace();
                        }

                        getHomeWorkDetails(Last_Date);

                    } else if (status.equals("0")) {
                        // Status "0" means the server has no homework date, so a no-data alert is
                        // shown. Any other status gets the generic error alert.
                        pDialog.DissmisDialog();
                        String text = getString(R.string.no_data_found);
                        Utilities.showAlertDialog(context, text);
                    } else {
                        pDialog.DissmisDialog();
                        Utilities.showAlertDialog(context, getString(R.string.lbl_oops));
                    }


                } catch (Exception e) {
                    // A missing key or malformed JSON closes the dialog without any message to the
                    // user.
                    e.printStackTrace();
                    pDialog.DissmisDialog();
                }
            } else {
                pDialog.DissmisDialog();
                String text = getString(R.string.lbl_oops);
                Utilities.showAlertDialog(context, text);

            }
        }

        @Override
        public void onFailure(String result) {
            if (!isAdded()) return;
            // A network or server failure shows the generic error alert and closes the dialog.
            Log.e(TAG, result.toString());
            String text = getString(R.string.lbl_oops);
            Utilities.showAlertDialog(context, text);
            pDialog.DissmisDialog();
        }
    };

    /**
     * On status "1", appends every HW_Date from the array and requests details for the date at
     * DateCounter. It shows that date with a different formatter from the other paths and leaves
     * myCalendar unchanged.
     */
    VolleyJsonParser.VolleyCallback getHomeWorkDateList = new VolleyJsonParser.VolleyCallback() {
        @Override
        public void onSuccess(String result) {
            if (!isAdded()) return;

            if (!Utilities.isStringEmpty(result)) {
                try {
                    Log.e(TAG, "result Dalelist---> " + result);

                    JSONObject jobj = new JSONObject(result);
                    String status = jobj.getString(Constant.TAG_RESULT);

                    if (status.equals("1")) {

                        JSONArray jarray = jobj.getJSONArray(homework.key_Homework_Date_List);
                        for (int i = 0; i < jarray.length(); i++) {

                            JSONObject object = jarray.getJSONObject(i);

                            String _HW_Date = object.getString(homework.key_HW_Date);

                            dateList.add(_HW_Date);
                        }

                        // If the array was empty, this get throws IndexOutOfBoundsException. The
                        // catch below then only closes the dialog.
                        String date = dateList.get(DateCounter);
                        getHomeWorkDetails(date);
                        String DateList = Utilities.convertToEventFormatONlyDate(date);
                        tvDate.setText(DateList);

                    } else if (status.equals("0")) {
                        pDialog.DissmisDialog();
                        String text = getString(R.string.no_data_found);
                        Utilities.showAlertDialog(context, text);

                    } else {
                        pDialog.DissmisDialog();
                        Utilities.showAlertDialog(context, getString(R.string.lbl_oops));
                    }


                } catch (Exception e) {
                    e.printStackTrace();
                    pDialog.DissmisDialog();
                }
            } else {
                pDialog.DissmisDialog();
                String text = getString(R.string.lbl_oops);
                Utilities.showAlertDialog(context, text);

            }
        }

        @Override
        public void onFailure(String result) {
            if (!isAdded()) return;
            // Same failure handling as the latest-date request.
            Log.e(TAG, result.toString());
            String text = getString(R.string.lbl_oops);
            Utilities.showAlertDialog(context, text);
            pDialog.DissmisDialog();
        }
    };


    /**
     * Parses the day's homework into homeworkList and binds it to the list.
     */
    VolleyJsonParser.VolleyCallback getHomeWorkDetails = new VolleyJsonParser.VolleyCallback() {
        @Override
        public void onSuccess(String result) {

            // Dismissed before the isAdded check, so the dialog closes even when the fragment has
            // been detached.
            pDialog.DissmisDialog();
            if (!isAdded()) return;

            if (!Utilities.isStringEmpty(result)) {
                Log.e(TAG, "Result-Details--> " + result);

                try {

                    JSONObject jobj = new JSONObject(result);
                    String status = jobj.getString(Constant.TAG_RESULT);

                    if (status.equals("1")) {

                        // Each element becomes one Homework. A missing key throws JSONException,
                        // which leaves the rows parsed so far in the list without calling setData.
                        JSONArray jarray = jobj.getJSONArray(homework.key_Homework_Date_Wise);

                        Homework homeworkList1;
                        for (int i = 0; i < jarray.length(); i++) {

                            homeworkList1 = new Homework();

                            JSONObject jobject = jarray.getJSONObject(i);
                            String _id = jobject.getString(homeworkList1.key_HW_ID);
                            String _StcoolID = jobject.getString(homeworkList1.key_HW_School_ID);
                            String _TeacherID = jobject.getString(homeworkList1.key_HW_Teacher_ID);
                            String _StandardID = jobject.getString(homeworkList1.key_HW_Standard_ID);
                            String _ClassID = jobject.getString(homeworkList1.key_HW_Class_ID);
                            String _SubjectID = jobject.getString(homeworkList1.key_HW_Subject_ID);
                            String _descripition = jobject.getString(homeworkList1.key_HW_Description);
                            String _Date = jobject.getString(homeworkList1.key_HW_Date);
                            String _Create_date = jobject.getString(homeworkList1.key_HW_Create_Date);
                            String _modifi_date = jobject.getString(homeworkList1.key_HW_Modified_Date);
                            String _Standard_Name = jobject.getString(homeworkList1.key_Standard_Name);
                            String _School_Name = jobject.getString(homeworkList1.key_School_Name);
                            String _Subject_Name = jobject.getString(homeworkList1.key_Subject_Name);

                            homeworkList1.setHW_ID(_id);
                            homeworkList1.setHW_School_ID(_StcoolID);
                            homeworkList1.setHW_Teacher_ID(_TeacherID);
                            homeworkList1.setHW_Standard_ID(_StandardID);
                            homeworkList1.setHW_Class_ID(_ClassID);
                            homeworkList1.setHW_Subject_ID(_SubjectID);
                            homeworkList1.setHW_Description(_descripition);
                            homeworkList1.setHW_Date(_Date);
                            homeworkList1.setHW_Create_Date(_Create_date);
                            homeworkList1.setHW_Modified_Date(_modifi_date);

                            homeworkList1.setStandard_Name(_Standard_Name);
                            homeworkList1.setSchool_Name(_School_Name);
                            homeworkList1.setSubject_Name(_Subject_Name);

                            // Each homework carries its own attachment array, which is copied
                            // field by field into a fresh list. An empty array gives an empty
                            // list.
                            JSONArray jarray1 = jobject.getJSONArray(homeworkList1.key_HWAttachment);

                            ArrayList<HomeWorkAttachment> attachmentList = new ArrayList<>();

                            for (int j = 0; j < jarray1.length(); j++) {
                                JSONObject jobject1 = jarray1.getJSONObject(j);
                                HomeWorkAttachment item = new HomeWorkAttachment();

                                String _Attachment_ID = jobject1.getString(homeworkList1.key_Homework_Attachment_ID);
                                String _Attachment_HomeworkID = jobject1.getString(homeworkList1.key_Homework_Attachment_HomeworkID);
                                String _Attachment_HomeworkName = jobject1.getString(homeworkList1.key_Homework_Attachment_HomeworkName);
                                String _Attachment_DocumentURL = jobject1.getString(homeworkList1.key_Homework_Attachment_DocumentURL);
                                String _Attachment_Status = jobject1.getString(homeworkList1.key_Homework_Attachment_Status);
                                String _Attachment_Updatedate = jobject1.getString(homeworkList1.key_Homework_Attachment_Updatedate);
                                String _Attachment_Createdate = jobject1.getString(homeworkList1.key_Homework_Attachment_Createdate);

                                item.setHomework_Attachment_ID(_Attachment_ID);
                                item.setHomework_Attachment_Createdate(_Attachment_Createdate);
                                item.setHomework_Attachment_HomeworkID(_Attachment_HomeworkID);
                                item.setHomework_Attachment_HomeworkName(_Attachment_HomeworkName);
                                item.setHomework_Attachment_DocumentURL(_Attachment_DocumentURL);
                                item.setHomework_Attachment_Status(_Attachment_Status);
                                item.setHomework_Attachment_Updatedate(_Attachment_Updatedate);
                                attachmentList.add(item);
                            }

                            homeworkList1.setHomeWorkAttachmentList(attachmentList);
                            // Appends to the static list that getHomeWorkDetails cleared, so only
                            // this day's rows remain.
                            homeworkList.add(homeworkList1);
                        }

                        setData();

                    } else {

                        // Any status other than "1", including "0", shows a toast instead of an
                        // alert. Notifying the existing adapter makes the already cleared list
                        // show as empty.
                        pDialog.DissmisDialog();
                        String text = getString(R.string.lbl_oops);
                        Utilities.showToast(context, text);
                        if(adapter!=null){
                            adapter.notifyDataSetChanged();
                        }

                    }


                } catch (Exception e) {
                    // The exception is only printed, and the dialog was already closed at the top
                    // of the callback.
                    e.printStackTrace();
                }
            } else {
                pDialog.DissmisDialog();
                String text = getString(R.string.lbl_oops);
                Utilities.showAlertDialog(context, text);

            }
        }

        @Override
        public void onFailure(String result) {
            if (!isAdded()) return;
            // Failure shows the generic alert. The list was already cleared when the request was
            // sent.
            Log.e(TAG, "Error " + result.toString());
            String text = getString(R.string.lbl_oops);
            Utilities.showAlertDialog(context, text);
            pDialog.DissmisDialog();
        }
    };

}

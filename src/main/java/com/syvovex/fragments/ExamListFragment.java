/*
 * Shows the current student's exams and tests in two switchable lists and sends a tapped item to a
 * detail or result screen. When the view is created, init reads the school, class and standard IDs
 * from the shared Singleton and, if the device is online, requests the exam list. The exam
 * callback then requests the test list, so the two always load in that order. Both callbacks
 * refill the static lists that the adapters wrap, then call setData. The exam/test toggle records
 * the chosen type in the Singleton, and gotoResult later reads that type to pick a list.
 */
package com.syvovex.fragments;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.syvovex.R;
import com.syvovex.activities.ExamDetailActivity;
import com.syvovex.activities.Result;
import com.syvovex.adapters.ExamListAdapter;
import com.syvovex.adapters.TestListAdapter;
import com.syvovex.classes.CheckInternetConnection;
import com.syvovex.classes.DividerItemDecoration;
import com.syvovex.classes.MaterialProgressDialog;
import com.syvovex.classes.PreferencesHelper;
import com.syvovex.classes.Singleton;
import com.syvovex.model.Exam;
import com.syvovex.model.Test;
import com.syvovex.utility.Constant;
import com.syvovex.utility.Utilities;
import com.syvovex.volley.VolleyJsonParser;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Implements View.OnClickListener so that the two toggle icons, ivExam and ivTest, are both
 * handled by onClick.
 */
public class ExamListFragment extends Fragment implements View.OnClickListener{


    /**
     * SchoolId and SchoolName are set by init. SchoolId is sent with both list requests, and TAG
     * labels the error logs.
     */
    public String SchoolId="",SchoolName="",TAG=ExamListFragment.class.getSimpleName();
    private Context context;
    private ImageView ivExam, ivTest;
    private RecyclerView rvExam,rvTest;
    private TextView tvSchoolName;
    private VolleyJsonParser volleyParser;
    private HashMap<String, String> params;
    private ExamListAdapter examListAdapter;
    private TestListAdapter testListAdapterr;
    private CheckInternetConnection ci;
    /**
     * These lists are static, so any code can read the latest loaded data without a fragment
     * instance. init replaces them with new objects each time the view is created, and the
     * adapters are built around those exact objects.
     */
    public static ArrayList<Exam> ExamList;
    public static ArrayList<Test> TestListt;
    /**
     * Holds at most one test: the one last tapped in the test list.
     */
    public static ArrayList<Test> TestListtTemp;
    /**
     * The field instances supply the JSON array keys, key_examdetails and key_test_details. Inside
     * the parse loops, local objects with the same names shadow them.
     */
    private Exam exam;
    private Test test;
    private MaterialProgressDialog pDialog;
 PreferencesHelper preferencesHelper;
   /**
    * Exam_ID keeps the last ID pushed to the Singleton by an exam tap or by gotoResult. Test_ID
    * does the same for test taps.
    */
   private  String Exam_ID ="";
   private  String EXAM_ID_BOTH ="";
    private  String Test_ID ="";
    public  String LoginType = "";
    public String LoginUser_id = "";
    String Class_Id = "";
    String Standard_ID = "";
    TextView textView_toolbarTitle;
    Singleton singleton;
    /**
     * Read from preferences in init. It indexes the inner student list of the first Singleton
     * entry to find the class, standard and student IDs.
     */
    int pager_position;
    public ExamListFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {


        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // Stored before init runs, because init builds PreferencesHelper from it.
        context = getActivity();
        ci = new CheckInternetConnection(getActivity());
        View view = inflater.inflate(R.layout.fragment_exam_list, container, false);

        Toolbar frag_toolbar = (Toolbar) getActivity().findViewById(R.id.toolbar);
        ivExam = (ImageView) view.findViewById(R.id.ivExam);
        ivTest = (ImageView) view.findViewById(R.id.ivTest);
        ivExam.setOnClickListener(this);
        ivTest.setOnClickListener(this);




        //exam list
        rvExam = (RecyclerView) view.findViewById(R.id.rvExam);
        final LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        rvExam.setLayoutManager(layoutManager);
        rvExam.setItemAnimator(new DefaultItemAnimator());
        rvExam.addItemDecoration(new DividerItemDecoration(getActivity(), 1));
        // The exam list starts visible and the test list hidden, matching the EXAMINATION title
        // and the exam type that init records.
        rvExam.setVisibility(View.VISIBLE);

        //test list
        rvTest = (RecyclerView) view.findViewById(R.id.rvTest);
        final LinearLayoutManager layoutManagerr = new LinearLayoutManager(getActivity());
        rvTest.setLayoutManager(layoutManagerr);
        rvTest.setItemAnimator(new DefaultItemAnimator());
        rvTest.addItemDecoration(new DividerItemDecoration(getActivity(), 1));
        rvTest.setVisibility(View.GONE);


        tvSchoolName = (TextView) view.findViewById(R.id.tvSchoolName);

        // This view belongs to the host activity's layout, not the fragment's, so the activity
        // must provide textview_title.
        textView_toolbarTitle            =   (TextView) getActivity().findViewById(R.id.textview_title);
        textView_toolbarTitle.setText("EXAMINATION");

        // Must run after tvSchoolName is found, because init sets its text. Must also run before
        // the listeners below, because init creates the adapters they attach to.
        init();

        // On an exam tap, the exam ID and exam type go to the Singleton. ExamDetailActivity is
        // then opened with the position and the result-declared flag.
        examListAdapter.setmOnItemClickListener(new ExamListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view,final int positionn) {
                String exam_Result;
                // positionn is used directly as an index into ExamList, which is the list the
                // adapter was built with.
                Exam_ID = ExamList.get(positionn).getExam_ID();
                singleton.setExamId(Exam_ID);

                singleton.setCBSCExamType(ExamList.get(positionn).getExam_Type());

                exam_Result =  ExamList.get(positionn).getExam_Result();

                Intent intent = new Intent(getActivity(), ExamDetailActivity.class);
                intent.putExtra(Constant.KEY_POSITION, positionn);
                intent.putExtra(Constant.RESUTL_DECLARED_STATUS, exam_Result);
                startActivity(intent);
            }
        });
        // Both callbacks are empty. Because RecyclerTouchListener never intercepts, taps still
        // reach the adapter's own item listener.
        rvExam.addOnItemTouchListener(new RecyclerTouchListener(getActivity(), rvExam, new ExamListFragment.ClickListener() {
            @Override
            public void onClick(View view, int position) {

            }

            @Override
            public void onLongClick(View view, int position) {

            }
        }));

        // Unlike the exam tap, the test ID is written to the same setExamId slot, no exam type is
        // set, and the tapped test is copied into TestListtTemp.
        testListAdapterr.setmOnItemClickListener(new TestListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, final int positionn) {
                String test_result;
                Test_ID = TestListt.get(positionn).getTest_ID();
                singleton.setExamId(Test_ID);
                // Cleared first so that TestListtTemp never holds more than the one tapped test.
                TestListtTemp.clear();
                TestListtTemp.add(TestListt.get(positionn));
                test_result = TestListt.get(positionn).getTest_Result();

                Intent intent = new Intent(getActivity(), ExamDetailActivity.class);
                intent.putExtra(Constant.KEY_POSITION, positionn);
                intent.putExtra(Constant.RESUTL_DECLARED_STATUS, test_result);
                startActivity(intent);
            }
        });


        return view;
    }

    public void init() {
        ci = new CheckInternetConnection(getActivity());
        preferencesHelper       =   new PreferencesHelper(context);
        singleton = Singleton.getInstance();
        exam = new Exam();
        test = new Test();
        // These lists are created before the adapters so that each adapter wraps the instance the
        // callbacks later fill.
        ExamList = new ArrayList<>();
        TestListt = new ArrayList<>();
        TestListtTemp = new ArrayList<>();
        volleyParser = new VolleyJsonParser(getActivity());
        singleton = Singleton.getInstance();
        pager_position = preferencesHelper.getPagerPosition();
        // Exam is the default type, which matches the initial visibility and title.
        singleton.setExamType(Constant.VAL_EXAMTYPE_EXAM);
        examListAdapter = new ExamListAdapter(getActivity(), ExamList,this);
        testListAdapterr = new TestListAdapter(getActivity(), TestListt,this);
        pDialog = new MaterialProgressDialog(getActivity());
        // Parent logins take every ID from the selected student. Otherwise the school ID comes
        // from the last entry of getArrayList_Students, while class and standard come from the
        // first entry's inner list at pager_position. With three entries, for example, the school
        // comes from index 2 and the class from index 0.
        if (singleton.getLoginType().equals(Constant.TAG_LOGIN_TYPE_PARENTS)) {
            SchoolId = singleton.getSelectedStudent().getStudent_School_ID();
            Class_Id = singleton.getSelectedStudent().getStudent_Class_ID();
            Standard_ID = singleton.getSelectedStudent().getStudent_Standard_ID();
        } else {
            SchoolId =  singleton.getArrayList_Students().get(singleton.getArrayList_Students().size() - 1).getSchoolDetails().getSchool_ID();
            Class_Id = singleton.getArrayList_Students().get(0).getArrayListStudents().get(pager_position).getStudent_Class_ID();
            Standard_ID = singleton.getArrayList_Students().get(0).getArrayListStudents().get(pager_position).getStudent_Standard_ID();
        }
        // The name always comes from the first entry, even when the school ID was taken from the
        // last one.
        SchoolName = singleton.getArrayList_Students().get(0).getSchoolDetails().getSchool_Name();

        // When offline, no request is made. Both lists stay empty, and the toggle shows its
        // "nothing found" message.
        if (ci.checkInternet(2)) {

            getExamList();
        }
        // Safe to set after the request starts, because the response arrives asynchronously.
        tvSchoolName.setText(SchoolName);

        LoginType            = preferencesHelper.getLoginType();

        // Login type "1" takes the parent's ID and "3" takes the first inner student's ID. Any
        // other value leaves LoginUser_id empty.
        if(preferencesHelper.getLoginType().equalsIgnoreCase("1")){
           LoginUser_id = singleton.getArrayList_Students().get(0).getParentDetails().getParent_ID();
        }else if(preferencesHelper.getLoginType().equalsIgnoreCase("3")){
            LoginUser_id = singleton.getArrayList_Students().get(0).getArrayListStudents().get(0).getStudent_ID();
        }
    }


    /**
     * Shows the progress dialog and posts the school, class, standard and student IDs, with
     * vGetExam handling the reply. The student ID always comes from the first entry's inner list,
     * even for parent logins.
     */
    public void getExamList() {


        String StudentId = singleton.getArrayList_Students().get(0).getArrayListStudents().get(pager_position).getStudent_ID();
        pDialog.ShowDialog();
        params = new HashMap<>();
        params.put("api", "getExamList");
        params.put("School_ID", SchoolId);
        params.put("Class_ID", Class_Id);
        params.put("Standard_ID", Standard_ID);
        params.put("Student_ID",StudentId);
        volleyParser.makeStringReq(Utilities.getBaseUrlWithCode(getActivity()), params, vGetExam);

    }

    /**
     * Shows no dialog of its own and is called only from vGetExam.onSuccess. If the exam request
     * fails, this request is never made and the test list stays empty.
     */
    public void getTestExamList() {

        HashMap<String, String>params1= new HashMap<String, String>();
        String StudentId = singleton.getArrayList_Students().get(0).getArrayListStudents().get(pager_position).getStudent_ID();
        params1.put("api", "getTestList_new");

        params1.put("Class_ID", Class_Id);
        params1.put("Standard_ID", Standard_ID);
        params1.put("School_ID",SchoolId);
        params1.put("Student_ID",StudentId);

        volleyParser.makeStringReq(Utilities.getBaseUrlWithCode(getActivity()), params1, vGetTest);

    }


    //volley callback for exam list api; loads the test list afterwards
    VolleyJsonParser.VolleyCallback vGetExam = new VolleyJsonParser.VolleyCallback() {
        @Override
        public void onSuccess(String result) {
            // The test request is started before parsing, so it goes out whatever the exam
            // response contains, including an empty one.
            pDialog.DissmisDialog();

            getTestExamList();

            if (!Utilities.isStringEmpty(result)) {
                Log.d("TAG", "Result Exam >" + result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    String strStatus = jsonObject.getString(Constant.TAG_RESULT);
                    Log.e("Before getting ", "Result 1");
                    // Status "1" carries data and "2" means there are no exams. Any other status
                    // shows nothing and leaves ExamList unchanged.
                    if (strStatus.equals("1")) {
                        JSONArray jsonDetailArray = jsonObject.getJSONArray(exam.key_examdetails);
                        Log.e("After getting ", "Result 1");
                        // Cleared before the loop so that a reload replaces the old entries
                        // instead of appending to them.
                        ExamList.clear();
                        for (int i = 0; i < jsonDetailArray.length(); i++) {
                            Exam exam = new Exam();

                            // Any missing key makes getString throw, which the catch below
                            // reports. Items already added stay in ExamList and are shown by
                            // setData.
                            JSONObject Obj = jsonDetailArray.getJSONObject(i);

                            String school_Name             =       Obj.getString(exam.key_School_Name);
                            String exam_ID              =       Obj.getString(exam.key_Exam_ID);

                            String exam_School_ID       =       Obj.getString(exam.key_Exam_School_ID);
                            String exam_Name            =       Obj.getString(exam.key_Exam_Name);
                            String exam_Description     =       Obj.getString(exam.key_Exam_Description);
                            String exam_StartDate       =       Obj.getString(exam.key_Exam_StartDate);
                            String exam_EndDate         =       Obj.getString(exam.key_Exam_EndDate);
                            String exam_Status          =       Obj.getString(exam.key_Exam_Status);
                            String exam_Create_Date     =       Obj.getString(exam.key_Exam_Create_Date);
                            String exam_Modified_Date   =       Obj.getString(exam.key_Exam_Modified_Date);
                            String exam_Result    =       Obj.getString(exam.key_Exam_Result);
                            String exam_Type    =       Obj.getString(exam.key_Exam_Type);



                            // Only the start and end dates are converted for display. The create
                            // and modified dates are stored as received.
                            String StartDate = Utilities.convertDateFormat1(exam_StartDate);
                            String EndDate = Utilities.convertDateFormat1(exam_EndDate);

                            exam.setSchool_Name(school_Name);
                            exam.setExam_ID(exam_ID);
                            exam.setExam_School_ID(exam_School_ID);
                            exam.setExam_Name(exam_Name);
                            exam.setExam_Description(exam_Description);
                            exam.setExam_StartDate(StartDate);
                            exam.setExam_EndDate(EndDate);
                            exam.setExam_Status(exam_Status);
                            exam.setExam_Create_Date(exam_Create_Date);
                            exam.setExam_Modified_Date(exam_Modified_Date);

                            exam.setExam_Result(exam_Result);

                            exam.setExam_Type(exam_Type);
                            ExamList.add(exam);

                        }
                        // Refreshes both lists, so the test list is redrawn here too, even though
                        // its request may still be pending.
                        setData();
                    } else if (strStatus.equals("2")) {
                        Utilities.showAlertDialog(getActivity(), getString(R.string.msg_not_exam));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // Shows whatever was parsed before the exception, then the error alert.
                    setData();
                    Utilities.showAlertDialog(getActivity(), getString(R.string.lbl_oops));
                }
            } else {
                pDialog.DissmisDialog();

            }
        }

        // Only logs the error; the user sees no alert. The test list is not requested on this
        // path.
        @Override
        public void onFailure(String error) {
            pDialog.DissmisDialog();
            Log.e(TAG, error.toString());
        }
    };

    //volley callback for test list api
  VolleyJsonParser.VolleyCallback vGetTest = new VolleyJsonParser.VolleyCallback() {
        @Override
        public void onSuccess(String result) {
            // For a chained load, the dialog was already dismissed by vGetExam, so this call has
            // nothing left to close.
            pDialog.DissmisDialog();
            Log.d("TAG", "Result Test >" + result);
            if (!Utilities.isStringEmpty(result)) {
                Log.e(TAG, "Result Test ---> " + result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    String strStatus = jsonObject.getString(Constant.TAG_RESULT);
                    // Unlike the exam callback, a status other than "1" or "2" shows the generic
                    // error alert.
                    if (strStatus.equals("1")) {
                        JSONArray jsonDetailArray = jsonObject.getJSONArray(test.key_test_details);
                        // Cleared before refilling so a reload does not duplicate tests. A thrown
                        // exception leaves the tests parsed so far in the list.
                        TestListt.clear();
                        for (int i = 0; i < jsonDetailArray.length(); i++) {
                            Test test = new Test();

                            JSONObject Obj = jsonDetailArray.getJSONObject(i);
                            String tID = Obj.getString(test.key_Test_ID);
                            String tSchoolID = Obj.getString(test.key_Test_School_ID);

                            String tStandardID = Obj.getString(test.key_Test_Standard_ID);
                            String tClass_ID = Obj.getString(test.key_Test_Class_ID);
                            String tSubject_ID = Obj.getString(test.key_Test_Subject_ID);
                            String tTeacher_ID = Obj.getString(test.key_Test_Teacher_ID);

                            String tName = Obj.getString(test.key_Test_Name);
                            String tDescription = Obj.getString(test.key_Test_Details);
                            String tSyllabus = Obj.getString(test.key_Test_Syllabus);
                            String tType = Obj.getString(test.key_Test_Type);
                            String tMarks = Obj.getString(test.key_Test_Marks);
                            String tRequiredMarks = Obj.getString(test.key_Test_RequiredMark);
                            String tDuration = Obj.getString(test.key_Test_Duration);
                            String tDate = Obj.getString(test.key_Test_Date);
                            String tStatus = Obj.getString(test.key_Test_Status);

                            String tCreateDate = Obj.getString(test.key_Test_Create_Date);
                            String tModifiedDate = Obj.getString(test.key_Test_Modified_Date);
                            String tSchoolName = Obj.getString(test.key_School_Name);
                            String tSubjectName = Obj.getString(test.key_Subject_Name);
                            String tResult = Obj.getString(test.key_Test_Result);

                            boolean isDateSame=false;
                            isDateSame=Utilities.isDateSame(tDate,tDate);


                            test.setTest_ID(tID);
                            test.setTest_School_ID(tSchoolID);
                            test.setTest_Standard_ID(tStandardID);

                            test.setTest_Class_ID(tClass_ID);
                            test.setTest_Subject_ID(tSubject_ID);
                            test.setTest_Teacher_ID(tTeacher_ID);

                            test.setTest_Name(tName);
                            test.setTest_Details(tDescription);
                            test.setTest_Syllabus(tSyllabus);

                            test.setTest_Type(tType);
                            test.setTest_Marks(tMarks);
                            test.setTest_RequiredMark(tRequiredMarks);
                            test.setTest_Duration(tDuration);
                            test.setTest_Date(tDate);
                            test.setTest_Status(tStatus);

                            test.setTest_Create_Date(tCreateDate);
                            test.setTest_Modified_Date(tModifiedDate);
                            test.setSchool_Name(tSchoolName);
                            test.setSubject_Name(tSubjectName);
                            test.setTest_Result(tResult);
                            test.setDateSame(isDateSame);

                            TestListt.add(test);

                        }
                        // Refreshes both lists again. The exam list shows the data already loaded
                        // by vGetExam.
                        setData();
                    } else if (strStatus.equals("2")) {
                        Utilities.showAlertDialog(getActivity(), getString(R.string.no_data_found));
                    } else {
                        Utilities.showAlertDialog(getActivity(), getString(R.string.lbl_oops));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    setData();
                    Utilities.showAlertDialog(getActivity(), getString(R.string.lbl_oops));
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
     * Notifies each adapter and then re-sets it on its RecyclerView, so both lists rebind from the
     * current contents of ExamList and TestListt.
     */
    public void setData() {

        examListAdapter.notifyDataSetChanged();

        rvExam.setAdapter(examListAdapter);
        testListAdapterr.notifyDataSetChanged();

        rvTest.setAdapter(testListAdapterr);



    }

    /**
     * Each case updates four things together: the toolbar title, the Singleton exam type, the icon
     * highlight, and which list is visible. gotoResult depends on the type staying in step with
     * the visible list.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivExam:
                textView_toolbarTitle.setText("EXAMINATION");
                singleton.setExamType(Constant.VAL_EXAMTYPE_EXAM);
                ivExam.setImageResource(R.drawable.exam_sel);
                ivTest.setImageResource(R.drawable.test);
                rvExam.setVisibility(View.VISIBLE);
                rvTest.setVisibility(View.GONE);
                // Checked at tap time. If the exam request is still pending, this message appears
                // even though data may arrive shortly.
                if (ExamList.size() == 0) {
                    Utilities.showAlertDialog(getActivity(), getString(R.string.msg_not_exam));
                }
                break;
            case R.id.ivTest:
                textView_toolbarTitle.setText("TEST");
                singleton.setExamType(Constant.VAL_EXAMTYPE_TEST);
                ivTest.setImageResource(R.drawable.test_sel);
                ivExam.setImageResource(R.drawable.exam);
                rvTest.setVisibility(View.VISIBLE);
                rvExam.setVisibility(View.GONE);
                // Same check for tests. TestListt stays empty if the exam request failed, because
                // the test request is chained behind it.
                if (TestListt.size() == 0) {
                    Utilities.showAlertDialog(getActivity(), getString(R.string.msg_not_exam_test));


                }
                break;
        }
    }

    /**
     * Picks ExamList or TestListt using the Singleton type that onClick set. After the Test icon
     * is tapped, for example, position 2 reads TestListt.get(2).getTest_ID(). Only exams also set
     * the exam type before Result opens.
     */
    public void gotoResult(int position){


        if(singleton.getExamType().equalsIgnoreCase(Constant.VAL_EXAMTYPE_EXAM)){
            Exam_ID = ExamList.get(position).getExam_ID();
            singleton.setExamId(Exam_ID);
            singleton.setCBSCExamType(ExamList.get(position).getExam_Type());
        }
        else{
            Exam_ID = TestListt.get(position).getTest_ID();
            singleton.setExamId(Exam_ID);
        }

        Intent i = new Intent(getActivity(), Result.class);
        startActivity(i);

    }

    /**
     * Callback used by RecyclerTouchListener, which passes the touched child view and its layout
     * position.
     */
    public interface ClickListener {
        void onClick(View view, int position);

        void onLongClick(View view, int position);
    }

    /**
     * A static nested class, so it holds no reference to the fragment. It keeps the RecyclerView
     * only so that long presses can find the child under the finger.
     */
    public static class RecyclerTouchListener implements RecyclerView.OnItemTouchListener {

        public ExamListFragment.ClickListener clickListener;

        private GestureDetector gestureDetector;

        public RecyclerTouchListener(Context context, final RecyclerView recyclerView, final ExamListFragment.ClickListener clickListener) {

            this.clickListener = clickListener;
            // Returning true from onSingleTapUp makes onTouchEvent return true on a tap's up
            // event. That is what triggers the single onClick in onInterceptTouchEvent.
            gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
                @Override
                public boolean onSingleTapUp(MotionEvent e) {
                    return true;
                }

                @Override
                public void onLongPress(MotionEvent e) {
                    // findChildViewUnder returns null when the press lands on empty space, and the
                    // guard then skips the callback.
                    View child = recyclerView.findChildViewUnder(e.getX(), e.getY());
                    if (child != null && clickListener != null) {
                        clickListener.onLongClick(child, recyclerView.getChildLayoutPosition(child));
                    }
                }
            });
        }

        @Override
        public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {

            // Because of the short-circuit, the gesture detector sees an event only when it lands
            // on a child and a listener exists. Events over empty space never reach it.
            View child = rv.findChildViewUnder(e.getX(), e.getY());
            if (child != null && clickListener != null && gestureDetector.onTouchEvent(e)) {
                clickListener.onClick(child, rv.getChildLayoutPosition(child));
            }
            // Always returns false, so the RecyclerView keeps its own scrolling and item handling.
            return false;
        }

        @Override
        public void onTouchEvent(RecyclerView rv, MotionEvent e) {

        }

        @Override
        public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {

        }
    }




}

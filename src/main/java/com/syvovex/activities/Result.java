/*
 * Shows one student's exam or test result. init() reads the exam ID and type, the login type and
 * the student list from the shared Singleton, then posts one request through VolleyJsonParser,
 * choosing the exam or test API by the exam type. The matching callback parses the reply into
 * model objects and appends them to a static list that an adapter already wraps. It then calls
 * setData() or setDataForTest() to fill the header views and show the rows. For exam results from
 * a CBSE school whose Singleton exam type is "2", setData() builds a subject table instead of the
 * list. resultDetail and the static exam list are shared with the click handlers that open the
 * headmaster, teacher and all-subject remark screens, so those screens only get exam data after
 * the exam reply has been parsed.
 */
package com.syvovex.activities;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.syvovex.R;
import com.syvovex.adapters.ResultExamAdapter;
import com.syvovex.adapters.ResultTestAdapter;
import com.syvovex.classes.CheckInternetConnection;
import com.syvovex.classes.CircularImageViewWhite;
import com.syvovex.classes.DividerItemDecoration;
import com.syvovex.classes.MaterialProgressDialog;
import com.syvovex.classes.PreferencesHelper;
import com.syvovex.classes.Singleton;
import com.syvovex.model.ResultDetail;
import com.syvovex.model.ResultExam;
import com.syvovex.model.ResultTest;
import com.syvovex.utility.Constant;
import com.syvovex.utility.Utilities;
import com.syvovex.volley.VolleyJsonParser;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Implements OnClickListener so that onClick() below handles both the back image and the
 * all-subject-remark label registered in init(); the headmaster label and the table rows use their
 * own anonymous listeners.
 */
public class Result extends Activity implements OnClickListener {

    /**
     * Set to this activity in onCreate() before init() runs; every helper, adapter, dialog and
     * intent below is built with it.
     */
    private Context context;
    /**
     * init() only sends a request when this checker reports a connection.
     */
    private CheckInternetConnection ci;
    private PreferencesHelper preferencesHelper;
    private RequestQueue requestQueue;
    /**
     * Rebuilt by each request method, so it only ever holds the form fields of the latest request.
     */
    private HashMap<String, String> params;
    /**
     * Read in init() for the exam ID and type, the login type and the student lists, and in
     * setData() for the CBSE exam type.
     */
    private Singleton singleton;
    private VolleyJsonParser volleyParser;
    /**
     * Both adapters are created in init() over the static lists below and only attached to their
     * RecyclerViews once a reply has been parsed.
     */
    private ResultExamAdapter resultExamAdapter;
    private ResultTestAdapter resultTestAdapter;
    /**
     * Shown when a request starts and dismissed at the start of each callback, whether it succeeds
     * or fails.
     */
    private MaterialProgressDialog pDialog;
    /**
     * Static so that other code can reach the rows. init() replaces both lists on every launch,
     * and gotoTeacherRemark() looks up exam rows by position in the list held by resultDetail.
     */
    public static ArrayList<ResultExam> arrlist_resultExam;
    /**
     * The test callback appends one row per successful reply to this list; the test adapter wraps
     * this same instance.
     */
    public static ArrayList<ResultTest> arrlist_resultTest;
    /**
     * Placeholder whose key constants are read by the exam callback; the loop there builds its
     * rows in a local of the same name.
     */
    private ResultExam resultExam;
    /**
     * Replaced by the test callback for each reply; setDataForTest() reads the header values from
     * whichever object was stored last.
     */
    private ResultTest resultTest;
    ImageLoader imageLoader;
    DisplayImageOptions options;

    private CircularImageViewWhite imageView_studentprofile;

    private TextView tvlblHeadMaster;
    TextView tvlblAllsubjectRemark;
    private TextView tvlblPercentage;
    private TextView tvTitle;
    private TextView tvStudentName;
    private TextView tvRollNo;
    private TextView tvClass;
    private TextView tvHouse;
    private TextView tvSubject;
    private TextView tvMark;
    private TextView tvRequiredMark;
    private TextView tvPercentage;
    private TextView tvGrade;
    private TextView tvStudentNameLabel;
    private TextView tvSchoolName;
    private TextView tvObtainedMark;
    private TextView tvlblRollNo, tvlblClass, tvlblHouse;

    LinearLayout newResultView, subjectVerLay;
    LinearLayout oldResultView;

    int totalObtain_marks, totalMarks;
    /**
     * Running totals for test marks. They start at 0 and the test callback adds to them, so
     * setDataForTest() computes the percentage from everything added since the activity was
     * created.
     */
    int test_totalMarks, test_totalObtain_marks;

    private ImageView ivBack;

    private RecyclerView rvResult;
    private RecyclerView rvResult_test;

    /**
     * Filled in init() and sent as request parameters; SchoolName is read there but the header
     * shows the school name from the reply instead.
     */
    public String SchoolId = "";
    public String SchoolName = "";
    public String Student_ID = "";

    private TextView tvStudent_result;

    /**
     * Defaults to "other" and is reset to it when the school's curriculum type is null, so
     * setData() can call equalsIgnoreCase on it.
     */
    private String SchoolType = "other";

    public String TAG = Result.class.getSimpleName();

    int position = 0;
    String ExamType = "";
    String Exam_ID = "";
    int allTotalMarks = 0;
    /**
     * Created anew by each exam reply. It stays null until then, which the headmaster listener
     * survives only through its catch and onClick() checks explicitly.
     */
    ResultDetail resultDetail;
    boolean isFromNotification;
    String stStudentImage = "";

    /**
     * setContentView must run before init(), because init() looks up every view by ID and would
     * get null without the layout.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.result);
        context = this;
        init();
    }


    /**
     * Builds the helpers, adapters and views, works out which school and student to query, and
     * then starts at most one request. The adapters must wrap the freshly created static lists,
     * and the views must exist, before the request goes out, because its callback adds rows to
     * those lists and writes to those views.
     */
    @SuppressLint("ClickableViewAccessibility")
    private void init() {
        singleton = Singleton.getInstance();

        try {
            // A missing extra gives the default false; the catch covers any exception thrown while
            // reading the intent.
            isFromNotification = getIntent().getBooleanExtra("isFromNotification", false);
        } catch (Exception e) {
            isFromNotification = false;
        }

        // The exam type chosen here decides which API is called at the end of init(); a type that
        // matches neither constant means no request is sent at all.
        Exam_ID = singleton.getExamId();
        ExamType = singleton.getExamType();

        Log.d("TAG", "EXAM TYPE " + ExamType);
        Log.d("TAG", "EXAM ID " + Exam_ID);

        ci = new CheckInternetConnection(context);
        preferencesHelper = new PreferencesHelper(context);
        volleyParser = new VolleyJsonParser(context);

        resultExam = new ResultExam();
        // A new list on every launch replaces whatever the static field held before. The adapter
        // keeps a reference to this same instance, so rows the callback adds later appear once the
        // adapter is notified.
        arrlist_resultExam = new ArrayList<>();
        resultExamAdapter = new ResultExamAdapter(context, arrlist_resultExam);

        resultTest = new ResultTest();
        arrlist_resultTest = new ArrayList<>();
        resultTestAdapter = new ResultTestAdapter(context, arrlist_resultTest);

        // Loading, empty-URI and failed loads all show image_not_found, and loaded images are
        // cached both in memory and on disk.
        options = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.image_not_found).showImageForEmptyUri(R.drawable.image_not_found).showImageOnFail(R.drawable.image_not_found).cacheInMemory(true).cacheOnDisk(true)
                .considerExifParams(true).bitmapConfig(Bitmap.Config.ARGB_8888).build();
        imageLoader = ImageLoader.getInstance();
        imageLoader.init(ImageLoaderConfiguration.createDefault(context));

        oldResultView = (LinearLayout) findViewById(R.id.oldResultView);
        newResultView = (LinearLayout) findViewById(R.id.newResultView);
        subjectVerLay = (LinearLayout) findViewById(R.id.subjectVerLay);

        tvTitle = (TextView) findViewById(R.id.textview_title);
        tvTitle.setText("RESULT");
        tvSchoolName = (TextView) findViewById(R.id.tvSchoolName);

        tvStudentNameLabel = (TextView) findViewById(R.id.tvStudentNameLabel);
        tvlblRollNo = (TextView) findViewById(R.id.tvlblRollNo);
        tvlblClass = (TextView) findViewById(R.id.tvlblClass);
        tvlblHouse = (TextView) findViewById(R.id.tvlblHouse);
        tvSubject = (TextView) findViewById(R.id.tvSubject);
        tvMark = (TextView) findViewById(R.id.tvMark);
        tvRequiredMark = (TextView) findViewById(R.id.tvRequiredMark);
        tvObtainedMark = (TextView) findViewById(R.id.tvObtainedMark);
        tvGrade = (TextView) findViewById(R.id.tvGrade);
        tvlblPercentage = (TextView) findViewById(R.id.tvlblPercentage);
        tvlblHeadMaster = (TextView) findViewById(R.id.tvlblHeadMaster);
        tvlblAllsubjectRemark = (TextView) findViewById(R.id.tvlblAllSubjectRemark);
        // This label and the back image both go through onClick(), which tells them apart by view
        // ID.
        tvlblAllsubjectRemark.setOnClickListener(this);
        Utilities.mekeUnderLine(this, tvlblAllsubjectRemark);
        tvStudentName = (TextView) findViewById(R.id.tvStudentName);
        tvRollNo = (TextView) findViewById(R.id.tvRollNo);
        tvClass = (TextView) findViewById(R.id.tvClass);
        tvHouse = (TextView) findViewById(R.id.tvHouse);
        tvPercentage = (TextView) findViewById(R.id.tvPercentage);
        tvStudent_result = (TextView) findViewById(R.id.tvStudent_result);

        ivBack = (ImageView) findViewById(R.id.image_back);
        ivBack.setOnClickListener(this);

        imageView_studentprofile = (CircularImageViewWhite) findViewById(R.id.imageView_studentprofile);
        // getDimension returns pixels as a float; the cast drops the fraction, so 2.75 px becomes
        // a 2 px border.
        int border = (int) context.getResources().getDimension(R.dimen.image_border);
        imageView_studentprofile.setBorderWidth(border);

        rvResult = (RecyclerView) findViewById(R.id.rvResult);
        LinearLayoutManager layoutManager1 = new LinearLayoutManager(context);
        rvResult.setLayoutManager(layoutManager1);
        rvResult.setItemAnimator(new DefaultItemAnimator());
        rvResult.addItemDecoration(new DividerItemDecoration(context, 1));
        rvResult.setVisibility(View.VISIBLE);

        rvResult_test = (RecyclerView) findViewById(R.id.rvResult_test);
        LinearLayoutManager llm = new LinearLayoutManager(context);
        rvResult_test.setLayoutManager(llm);
        rvResult_test.setItemAnimator(new DefaultItemAnimator());
        rvResult_test.addItemDecoration(new DividerItemDecoration(context, 1));
        rvResult_test.setVisibility(View.VISIBLE);

        pDialog = new MaterialProgressDialog(context);

        // A parent has picked a student, so both IDs come from that student. Otherwise the school
        // ID comes from the last entry of the student list and the student ID from the first
        // entry's nested list at the stored index. An empty list or an out-of-range index throws
        // here, before any request is made.
        if (singleton.getLoginType().equals(Constant.TAG_LOGIN_TYPE_PARENTS)) {
            SchoolId = singleton.getSelectedStudent().getStudent_School_ID();
            Student_ID = singleton.getSelectedStudent().getStudent_ID();
        } else {
            SchoolId = singleton.getArrayList_Students().get(singleton.getArrayList_Students().size() - 1).getSchoolDetails().getSchool_ID();
            Student_ID = singleton.getArrayList_Students().get(0).getArrayListStudents().get(singleton.getStudentIndex()).getStudent_ID();
        }
        // The school name and curriculum type always come from the last entry of the list,
        // whatever the login type.
        SchoolName = singleton.getArrayList_Students().get(singleton.getArrayList_Students().size() - 1).getSchoolDetails().getSchool_Name();
        SchoolType = singleton.getArrayList_Students().get(singleton.getArrayList_Students().size() - 1).getSchoolDetails().getCurriculum_type();

        if (SchoolType == null) {
            SchoolType = "other";
        }

        Utilities.mekeUnderLine(this, tvlblHeadMaster);
        // Before the exam reply is parsed resultDetail is null, so the remark lookup throws, the
        // catch prints it and a tap does nothing. Afterwards the principal's name and the
        // headmaster remark are passed to HeadMasterRemark.
        tvlblHeadMaster.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v1) {
                try {
                    String name = singleton.getSchool().getSchool_Principal();
                    String remar = resultDetail.getExam_HeadMaster_Remark_Remark();

                    Intent ii = new Intent(context, HeadMasterRemark.class);
                    ii.putExtra(Constant.KEY_HEADMASTER_NAME, name);
                    ii.putExtra(Constant.KEY_DESCREPTION, remar);
                    startActivity(ii);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });


        // When checkInternet(2) returns false nothing is requested, no dialog is shown and the
        // views keep their layout defaults.
        if (ci.checkInternet(2)) {
            if (ExamType.equals(Constant.VAL_EXAMTYPE_EXAM)) {
                rvResult.setVisibility(View.VISIBLE);
                rvResult_test.setVisibility(View.GONE);
                GetExamResult();
            } else if (ExamType.equals(Constant.VAL_EXAMTYPE_TEST)) {
                rvResult.setVisibility(View.GONE);
                rvResult_test.setVisibility(View.VISIBLE);
                tvlblHeadMaster.setVisibility(View.GONE);
                tvlblAllsubjectRemark.setVisibility(View.GONE);
                GetTestResult();
            }
        }
    }

    /* called when exam type is 'exam' */
    private void GetExamResult() {
        // Posts the exam request. The reply goes to the GetExamResult callback field, which shares
        // this method's name but is a separate member.
        pDialog.ShowDialog();
        params = new HashMap<String, String>();
        params.put("api", "getexamresult_new");
        params.put("School_ID", SchoolId);
        params.put("Exam_ID", Exam_ID);
        params.put("Student_ID", Student_ID);
        volleyParser.makeStringReq(Utilities.getBaseUrlWithCode(this), params, GetExamResult);
    }

    /* called when exam type is 'test' */
    private void GetTestResult() {
        // Has the same request shape as the exam one, but sends the Singleton's exam ID as Test_ID
        // and hands the reply to the GetTestResult callback field.
        pDialog.ShowDialog();
        params = new HashMap<String, String>();
        params.put("api", "gettestresult_new");
        params.put("School_ID", SchoolId);
        params.put("Test_ID", Exam_ID);
        params.put("Student_ID", Student_ID);
        volleyParser.makeStringReq(Utilities.getBaseUrlWithCode(this), params, GetTestResult);
    }

    /* Get exam result */
    VolleyJsonParser.VolleyCallback GetExamResult = new VolleyJsonParser.VolleyCallback() {
        @Override
        public void onSuccess(String result) {
            // Dismissing first closes the dialog on every success path, including a reply that
            // fails to parse.
            pDialog.DissmisDialog();
            Log.e("In result success", "-->>>");
            if (!Utilities.isStringEmpty(result)) {
                Log.e("In result","-->>>");
                Log.e(TAG, "Result exam result---> " + result);
                try {

                    JSONObject jsonObjectNew = new JSONObject(result);
                    // getString throws JSONException when a key is absent, and so does each
                    // getString below. The outer catch then prints it and nothing is shown, not
                    // even the rows already parsed.
                    String res = jsonObjectNew.getString(Constant.TAG_RESULT);
                    // resultDetail is replaced before the code is checked, so a "2" or error reply
                    // leaves a fresh, unfilled object in place of any earlier one.
                    resultDetail = new ResultDetail();
                    if (res.equals("1")) {

                        JSONObject jsonObjectOtherDetails = jsonObjectNew.getJSONObject(resultDetail.key_otherdetails);
                        String str_School_Name = jsonObjectOtherDetails.getString(resultDetail.key_School_Name);
                        String str_School_Image = jsonObjectOtherDetails.getString(resultDetail.key_School_Image);
                        String str_Student_FName = jsonObjectOtherDetails.getString(resultDetail.key_Student_FName);
                        String str_Student_MName = jsonObjectOtherDetails.getString(resultDetail.key_Student_MName);
                        String str_Student_LName = jsonObjectOtherDetails.getString(resultDetail.key_Student_LName);
                        String str_Student_RollNo = jsonObjectOtherDetails.getString(resultDetail.key_Student_RollNo);
                        String str_Student_House = jsonObjectOtherDetails.getString(resultDetail.key_Student_House);
                        String str_Class_Name = jsonObjectOtherDetails.getString(resultDetail.key_Class_Name);
                        String str_Standard_Name = jsonObjectOtherDetails.getString(resultDetail.key_Standard_Name);
                        String str_Exam_HeadMaster_Remark_Remark = jsonObjectOtherDetails.getString(resultDetail.key_Exam_HeadMaster_Remark_Remark);
                        String str_Student_Result = jsonObjectOtherDetails.getString(resultDetail.key_Student_Result);
                        String str_PassStatus = jsonObjectOtherDetails.getString(resultDetail.key_PassStatus);
                        String str_totalpercentage = jsonObjectOtherDetails.getString(resultDetail.key_totalpercentage);

                        resultDetail.setSchool_Name(str_School_Name);
                        resultDetail.setSchool_Image(str_School_Image);
                        resultDetail.setStudent_FName(str_Student_FName);
                        resultDetail.setStudent_MName(str_Student_MName);
                        resultDetail.setStudent_LName(str_Student_LName);
                        resultDetail.setStudent_RollNo(str_Student_RollNo);
                        resultDetail.setStudent_House(str_Student_House);
                        resultDetail.setClass_Name(str_Class_Name);
                        resultDetail.setStandard_Name(str_Standard_Name);
                        resultDetail.setExam_HeadMaster_Remark_Remark(str_Exam_HeadMaster_Remark_Remark);
                        resultDetail.setStudent_Result(str_Student_Result);
                        resultDetail.setPassStatus(str_PassStatus);
                        resultDetail.setTotalpercentage(str_totalpercentage);

                        // Reads the key through the placeholder field; inside the loop a local of
                        // the same name shadows it.
                        JSONArray jsonArrayResult = jsonObjectNew.getJSONArray(resultExam.key_Exam_Result);

                        int test_len = jsonArrayResult.length();

                        // Each array element becomes a new ResultExam appended to the static list.
                        // With an empty array the list stays empty, but setData() still fills the
                        // header.
                        for (int i = 0; i < test_len; i++) {
                            Log.e("in for loop", "--->>>>>>>");
                            ResultExam resultExam = new ResultExam();
                            JSONObject jsonObjectResult = jsonArrayResult.getJSONObject(i);
                            String str_Res_ID = jsonObjectResult.getString(resultExam.key_Res_ID);
                            String str_Res_School_ID = jsonObjectResult.getString(resultExam.key_Res_School_ID);
                            String str_Res_Exam_ID = jsonObjectResult.getString(resultExam.key_Res_Exam_ID);
                            String str_Res_Subject_ID = jsonObjectResult.getString(resultExam.key_Res_Subject_ID);
                            String str_Res_Marks = jsonObjectResult.getString(resultExam.key_Res_Marks);
                            String str_Res_TeachersRemark = jsonObjectResult.getString(resultExam.key_Res_TeachersRemark);
                            String str_Res_Notebook = jsonObjectResult.getString(resultExam.key_Res_Notebook);
                            String str_Res_PNPTest = jsonObjectResult.getString(resultExam.key_Res_PNPTest);
                            String str_Res_Subenrichment = jsonObjectResult.getString(resultExam.key_Res_Subenrichment);
                            String str_Res_Halfyearexamt = jsonObjectResult.getString(resultExam.key_Res_Halfyearexamt);
                            String str_Res_Workeducation = jsonObjectResult.getString(resultExam.key_Res_Workeducation);
                            String str_Res_Arteducation = jsonObjectResult.getString(resultExam.key_Res_Arteducation);
                            String str_Res_Healthandphysicaleducation = jsonObjectResult.getString(resultExam.key_Res_Healthandphysicaleducation);
                            String str_Res_Discipline = jsonObjectResult.getString(resultExam.key_Res_Discipline);
                            String str_Subject_Name = jsonObjectResult.getString(resultExam.key_Subject_Name);
                            String str_Res_Multi_Assesment = jsonObjectResult.getString(resultExam.key_Res_Multi_Assesment);
                            String str_Subjectexampaper_Papername = jsonObjectResult.getString(resultExam.key_Subjectexampaper_Papername);
                            String str_ExamTT_TotalMarks = jsonObjectResult.getString(resultExam.key_ExamTT_TotalMarks);
                            String str_ExamTT_RequiredMarks = jsonObjectResult.getString(resultExam.key_ExamTT_RequiredMarks);
                            String str_Exam_Grade_Grade = jsonObjectResult.getString(resultExam.key_Exam_Grade_Grade);
                            String str_Teacher_Name = jsonObjectResult.getString(resultExam.key_Teacher_Name);

                            resultExam.setRes_ID(str_Res_ID);
                            resultExam.setRes_School_ID(str_Res_School_ID);
                            resultExam.setRes_Exam_ID(str_Res_Exam_ID);
                            resultExam.setRes_Subject_ID(str_Res_Subject_ID);
                            resultExam.setRes_Marks(str_Res_Marks);
                            resultExam.setRes_TeachersRemark(str_Res_TeachersRemark);
                            resultExam.setRes_Notebook(str_Res_Notebook);
                            resultExam.setRes_PNPTest(str_Res_PNPTest);
                            resultExam.setRes_Subenrichment(str_Res_Subenrichment);
                            resultExam.setRes_Halfyearexam(str_Res_Halfyearexamt);
                            resultExam.setRes_Workeducation(str_Res_Workeducation);
                            resultExam.setRes_Arteducation(str_Res_Arteducation);
                            resultExam.setRes_Healthandphysicaleducation(str_Res_Healthandphysicaleducation);
                            resultExam.setRes_Discipline(str_Res_Discipline);
                            resultExam.setSubject_Name(str_Subject_Name);
                            resultExam.setRes_Multi_Assesment(str_Res_Multi_Assesment);
                            resultExam.setSubjectexampaper_Papername(str_Subjectexampaper_Papername);
                            resultExam.setExamTT_TotalMarks(str_ExamTT_TotalMarks);
                            resultExam.setExamTT_RequiredMarks(str_ExamTT_RequiredMarks);
                            resultExam.setExam_Grade_Grade(str_Exam_Grade_Grade);
                            resultExam.setTeacher_Name(str_Teacher_Name);

                            /* calculate total marks here*/
                            try {
                                // totalMarks is reassigned for each row rather than summed, so
                                // after the loop it holds the last row's value. A string that is
                                // not a plain integer, such as "80.5" or "", makes parseInt throw
                                // and sets it to 0.
                                totalMarks = Integer.parseInt(str_ExamTT_TotalMarks);
                            } catch (Exception e2) {
                                totalMarks = 0;
                                e2.printStackTrace();
                            }
                            arrlist_resultExam.add(resultExam);
                        }

                        // Hands resultDetail the same list instance the adapter wraps, so
                        // setData() and the click handlers see the rows just added.
                        resultDetail.setArrayList_resultExam(arrlist_resultExam);
                        setData();
                    } else if (res.equals("2")) {
                        // A code of "2" shows the no-data message and any other code shows the
                        // generic error; in both cases no rows are added and setData() is not
                        // called.
                        Utilities.showAlertDialog(context, getString(R.string.no_data_found));
                    } else {
                        Utilities.showAlertDialog(context, getString(R.string.lbl_oops));
                        pDialog.DissmisDialog();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                // An empty body is handled like a no-data reply.
                pDialog.DissmisDialog();
                Utilities.showAlertDialog(context, getString(R.string.no_data_found));
                Log.e("In error", "-->>>");
            }

        }

        @Override
        public void onFailure(String result) {
            // Only closes the dialog and logs the message; the user sees no alert.
            pDialog.DissmisDialog();
            Log.e(TAG, result.toString());
        }
    };

    // set result of exam
    @SuppressLint("SetTextI18n")
    public void setData() {
        String str_School_Name = resultDetail.getSchool_Name();
        String str_School_Image = resultDetail.getSchool_Image();
        String str_Student_FName = resultDetail.getStudent_FName();
        String str_Student_RollNo = resultDetail.getStudent_RollNo();
        String str_Class_Name = resultDetail.getClass_Name();
        String str_Student_House = resultDetail.getStudent_House();
        String str_Student_Result = resultDetail.getStudent_Result();
        String str_PassStatus = resultDetail.getPassStatus();
        String str_totalpercentage = resultDetail.getTotalpercentage();

        tvTitle.setText("RESULT");
        tvSchoolName.setText(str_School_Name);
        tvStudentName.setText(str_Student_FName);
        tvRollNo.setText(str_Student_RollNo);
        tvClass.setText(str_Class_Name);
        tvHouse.setText(str_Student_House);
        // The server's percentage string is shown unchanged with a percent sign, so "72.5" becomes
        // "72.5%"; nothing is calculated here, unlike the test path.
        tvPercentage.setText(resultDetail.getTotalpercentage() + "%");
        tvStudent_result.setText(resultDetail.getPassStatus());

        // Matching ignores case. A status other than PASS or FAIL keeps whatever colour the text
        // already has.
        if (resultDetail.getPassStatus().equalsIgnoreCase("PASS")) {
            tvStudent_result.setTextColor(getResources().getColor(R.color.lbl_pass));
        } else if (resultDetail.getPassStatus().equalsIgnoreCase("FAIL")) {
            tvStudent_result.setTextColor(getResources().getColor(R.color.lbl_fail));
        }
        // The school image from the reply is loaded into the profile view.
        imageLoader.displayImage(str_School_Image, imageView_studentprofile, options);

        /* CBSE schools with exam type "2" use the subject table layout, others the list */
        try {
            // ExamType is compared exactly, the school type ignoring case, and the Singleton's
            // CBSE exam type as the exact string "2". Any exception thrown while building rows is
            // caught and printed, leaving the rows already added on screen.
            if (ExamType.equals(Constant.VAL_EXAMTYPE_EXAM) && (SchoolType.equalsIgnoreCase(Constant.CBSE_SCHOOL_TYPE) && singleton.getCBSCExamType().equals("2"))) {

                newResultView.setVisibility(View.VISIBLE);
                oldResultView.setVisibility(View.GONE);

                LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                // Rows are appended to subjectVerLay without clearing it, so each call adds one
                // row per subject after any existing children.
                for (int i = 0; i < resultDetail.getArrayList_resultExam().size(); i++) {

                    ResultExam examModel = resultDetail.getArrayList_resultExam().get(i);

                    // The four fixed rows above the subject list are filled from the first subject
                    // only. The local names run one lower than the view IDs they hold, so row1col2
                    // is the view with ID row2col2.
                    if (i == 0) {
                        TextView row1col2 = (TextView) findViewById(R.id.row2col2);
                        TextView row2col2 = (TextView) findViewById(R.id.row3col2);
                        TextView row3col2 = (TextView) findViewById(R.id.row4col2);
                        TextView row4col2 = (TextView) findViewById(R.id.row5col2);

                        row1col2.setText(examModel.getRes_Workeducation());
                        row2col2.setText(examModel.getRes_Arteducation());
                        row3col2.setText(examModel.getRes_Healthandphysicaleducation());
                        row4col2.setText(examModel.getRes_Discipline());
                    }

                    // get exam_row_value.xml view
                    View view = inflater.inflate(R.layout.exam_row_value, null);
                    // Each row is inflated without a parent and appended to subjectVerLay below;
                    // its background is set to fully transparent.
                    LinearLayout hRow = (LinearLayout) view.findViewById(R.id.hLay);
                    hRow.setBackgroundColor(Color.parseColor("#00000000"));
                    View vLine1 = view.findViewById(R.id.vLine1);
                    View vLine2 = view.findViewById(R.id.vLine2);
                    View vLine3 = view.findViewById(R.id.vLine3);
                    View vLine4 = view.findViewById(R.id.vLine4);
                    View vLine5 = view.findViewById(R.id.vLine5);
                    View vLine6 = view.findViewById(R.id.vLine6);
                    View vLine7 = view.findViewById(R.id.vLine7);
                    View hLine5 = view.findViewById(R.id.hLine5);
                    TextView item1 = (TextView) view.findViewById(R.id.item1); // subject name
                    TextView item1_b = (TextView) view.findViewById(R.id.item1_b); // Papername
                    TextView item2 = (TextView) view.findViewById(R.id.item2); // Res_PNPTest
                    TextView item3 = (TextView) view.findViewById(R.id.item3); // Res_Notebook
                    TextView item4 = (TextView) view.findViewById(R.id.item4); // Res_Subenrichment
                    TextView item5 = (TextView) view.findViewById(R.id.item5); // Res_Halfyearexam
                    TextView item6 = (TextView) view.findViewById(R.id.item6); // Res_Marks
                    TextView item7 = (TextView) view.findViewById(R.id.item7); // Res_Grade
                    TextView item8 = (TextView) view.findViewById(R.id.item8); // Res_Multi_Assesmet

                    // hide the vertical lines, show the bottom line
                    vLine1.setVisibility(View.INVISIBLE);
                    vLine2.setVisibility(View.INVISIBLE);
                    vLine3.setVisibility(View.INVISIBLE);
                    vLine4.setVisibility(View.INVISIBLE);
                    vLine5.setVisibility(View.INVISIBLE);
                    vLine6.setVisibility(View.INVISIBLE);
                    vLine7.setVisibility(View.INVISIBLE);
                    hLine5.setVisibility(View.VISIBLE);

                    // set subject name and paper name
                    item1.setText(examModel.getSubject_Name());
                    // Both the subject name and the paper name are drawn in pink.
                    item1.setTextColor(ContextCompat.getColor(this, R.color.pink));

                    item1_b.setTextColor(ContextCompat.getColor(this, R.color.pink));
                    item1_b.setVisibility(View.VISIBLE);

                    // An empty paper name hides the paper link, but its text, tag and listener are
                    // still set.
                    String Papername = examModel.getSubjectexampaper_Papername();
                    if (Papername.isEmpty()) {
                        item1_b.setVisibility(View.GONE);
                    }
                    item1_b.setText(Papername);
                    item1_b.setTag(i); // key for identify position of list
                    item8.setText(examModel.getRes_Multi_Assesment());
                    Utilities.mekeUnderLine(context, item1_b);

                    // The click turns the tag back into an int through string concatenation and
                    // parseInt, so tag 2 becomes "2" and then 2. The index matches resultDetail's
                    // list because both come from the same loop counter.
                    item1_b.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v1) {
                            int position = Integer.parseInt(v1.getTag() + "");
                            gotoTeacherRemark(position);
                        }
                    });

                    item2.setText(examModel.getRes_PNPTest());
                    item3.setText(examModel.getRes_Notebook());
                    item4.setText(examModel.getRes_Subenrichment());
                    item5.setText(examModel.getRes_Halfyearexam());
                    item6.setText(examModel.getRes_Marks());
                    item7.setText(examModel.getExam_Grade_Grade());
                    subjectVerLay.addView(view);
                }
            } else {

                // No rows are built here: the adapter already wraps the filled static list, so
                // notifying it and attaching it is enough.
                newResultView.setVisibility(View.GONE);
                oldResultView.setVisibility(View.VISIBLE);

                resultExamAdapter.notifyDataSetChanged();
                rvResult.setAdapter(resultExamAdapter);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // result of test
    public void setDataForTest() {

        try {
            // Multiplying by 100f makes the division a float one. With 37 of 50 marks it is 3700f
            // / 50 = 74.0, shown as "74.00%" using the default locale. With test_totalMarks at 0
            // the division gives Infinity or NaN instead of throwing, and that text is shown.
            double percentage = (test_totalObtain_marks * 100f) / test_totalMarks;
            Log.e("Percentage", "-->>>>>>> " + percentage);
            String stPercentage = String.format("%.02f", percentage);
            tvPercentage.setText(stPercentage + "%");
        } catch (Exception e) {
        }

        // Keeps the exam list hidden on the test path.
        rvResult.setVisibility(View.GONE);

        String str_School_Name = resultTest.getSchool_Name();
        String str_School_Image = resultTest.getSchool_Image();
        String str_Student_FName = resultTest.getStudent_FName();
        String str_Student_RollNo = resultTest.getStudent_RollNo();
        String str_Class_Name = resultTest.getClass_Name();
        String str_Student_House = resultTest.getStudent_House();
        String str_Student_Result = resultTest.getStudent_Result();

        tvTitle.setText("RESULT");
        tvSchoolName.setText(str_School_Name);
        tvStudentName.setText(str_Student_FName);
        tvRollNo.setText(str_Student_RollNo);
        tvClass.setText(str_Class_Name);
        tvHouse.setText(str_Student_House);

        // Only "1" counts as a pass; anything else, including an empty string, shows the fail text
        // and colour.
        if (str_Student_Result.equalsIgnoreCase("1")) {
            tvStudent_result.setTextColor(getResources().getColor(R.color.lbl_pass));
            tvStudent_result.setText(Constant.RESUTL_PASS);
        } else {
            tvStudent_result.setTextColor(getResources().getColor(R.color.lbl_fail));
            tvStudent_result.setText(Constant.RESUTL_FAIL);
        }
        imageLoader.displayImage(str_School_Image, imageView_studentprofile, options);

        /* notify data to recylclerview */
        resultTestAdapter.notifyDataSetChanged();
        // The adapter wraps the static test list, which already holds the row added by the
        // callback before this method was called.
        rvResult_test.setAdapter(resultTestAdapter);
    }

    /* Get test result */
    VolleyJsonParser.VolleyCallback GetTestResult = new VolleyJsonParser.VolleyCallback() {
        @Override
        public void onSuccess(String result) {
            pDialog.DissmisDialog();
            Log.e("In result success", "-->>>");
            if (!Utilities.isStringEmpty(result)) {
                Log.e("In result","-->>>");
                Log.e(TAG, "Result test result---> " + result);
                try {

                    JSONObject jsonObjectNew = new JSONObject(result);
                    String res = jsonObjectNew.getString(Constant.TAG_RESULT);
                    // resultTest is replaced before the code is checked; setDataForTest() reads
                    // this same field when it fills the header.
                    resultTest = new ResultTest();

                    if (res.equals("1")) {
                        JSONObject jsonObjectResult = jsonObjectNew.getJSONObject(resultTest.key_Test_Result);
                        String str_ResTest_ID = jsonObjectResult.getString(resultTest.key_ResTest_ID);
                        String str_ResTest_School_ID = jsonObjectResult.getString(resultTest.key_ResTest_School_ID);
                        String str_ResTest_Test_ID = jsonObjectResult.getString(resultTest.key_ResTest_Test_ID);
                        String str_ResTest_Student_ID = jsonObjectResult.getString(resultTest.key_ResTest_Student_ID);
                        String str_ResTest_Marks = jsonObjectResult.getString(resultTest.key_ResTest_Marks);
                        String str_ResTest_Create_Date = jsonObjectResult.getString(resultTest.key_ResTest_Create_Date);
                        String str_ResTest_Modified_Date = jsonObjectResult.getString(resultTest.key_ResTest_Modified_Date);
                        String str_Student_RollNo = jsonObjectResult.getString(resultTest.key_Student_RollNo);
                        String str_Test_RequiredMark = jsonObjectResult.getString(resultTest.key_Test_RequiredMark);
                        String str_Test_Mark = jsonObjectResult.getString(resultTest.key_Test_Mark);
                        String str_Student_House = jsonObjectResult.getString(resultTest.key_Student_House);
                        String str_Standard_Name = jsonObjectResult.getString(resultTest.key_Standard_Name);
                        String str_Class_Name = jsonObjectResult.getString(resultTest.key_Class_Name);
                        String str_School_Image = jsonObjectResult.getString(resultTest.key_School_Image);
                        String str_School_Name = jsonObjectResult.getString(resultTest.key_School_Name);
                        String str_Student_FName = jsonObjectResult.getString(resultTest.key_Student_FName);
                        String str_Student_MName = jsonObjectResult.getString(resultTest.key_Student_MName);
                        String str_Student_LName = jsonObjectResult.getString(resultTest.key_Student_LName);
                        String str_Subject_Name = jsonObjectResult.getString(resultTest.key_Subject_Name);
                        String str_Exam_Grade_Grade = jsonObjectResult.getString(resultTest.key_Exam_Grade_Grade);
                        String str_Student_Result = jsonObjectResult.getString(resultTest.key_Student_Result);

                        resultTest.setResTest_ID(str_ResTest_ID);
                        resultTest.setResTest_School_ID(str_ResTest_School_ID);
                        resultTest.setResTest_Test_ID(str_ResTest_Test_ID);
                        resultTest.setResTest_Student_ID(str_ResTest_Student_ID);
                        resultTest.setResTest_Marks(str_ResTest_Marks);
                        resultTest.setResTest_Create_Date(str_ResTest_Create_Date);
                        resultTest.setResTest_Modified_Date(str_ResTest_Modified_Date);
                        resultTest.setStudent_RollNo(str_Student_RollNo);
                        resultTest.setTest_RequiredMark(str_Test_RequiredMark);
                        resultTest.setTest_Mark(str_Test_Mark);
                        resultTest.setStudent_House(str_Student_House);
                        resultTest.setStandard_Name(str_Standard_Name);
                        resultTest.setClass_Name(str_Class_Name);
                        resultTest.setSchool_Image(str_School_Image);
                        resultTest.setSchool_Name(str_School_Name);
                        resultTest.setStudent_FName(str_Student_FName);
                        resultTest.setStudent_MName(str_Student_MName);
                        resultTest.setStudent_LName(str_Student_LName);
                        resultTest.setSubject_Name(str_Subject_Name);
                        resultTest.setExam_Grade_Grade(str_Exam_Grade_Grade);
                        resultTest.setStudent_Result(str_Student_Result);

                        /* calculate total marks here */
                        float test_markFloat = Float.parseFloat(str_ResTest_Marks);
                        // Marks are parsed as floats and rounded to the nearest int before being
                        // added, so "37.5" adds 38 and "50" adds 50. A non-numeric mark throws
                        // NumberFormatException, which the outer catch prints, so neither the row
                        // nor the header is shown.
                        test_totalObtain_marks = test_totalObtain_marks + Math.round(test_markFloat);
                        test_totalMarks = test_totalMarks + Math.round(Float.parseFloat(str_Test_Mark));
                        // The row is added and the totals are updated before setDataForTest(),
                        // which computes the percentage and notifies the adapter.
                        arrlist_resultTest.add(resultTest);
                        setDataForTest();
                    } else if (res.equals("2")) {
                        Utilities.showAlertDialog(context, getString(R.string.no_data_found));
                    } else {
                        // An error code shows the generic message and adds nothing to the list or
                        // the totals.
                        Utilities.showAlertDialog(context, getString(R.string.lbl_oops));
                        pDialog.DissmisDialog();
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                pDialog.DissmisDialog();
                Utilities.showAlertDialog(context, getString(R.string.no_data_found));
                Log.e("In error", "-->>>");
            }
        }

        @Override
        public void onFailure(String result) {
            pDialog.DissmisDialog();
            // Closes the dialog and logs the message without alerting the user, the same as the
            // exam failure path.
            Log.e(TAG, result.toString());
        }
    };


    /**
     * Dispatches by view ID; any other view registered with this listener falls through to the
     * empty default case.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.image_back:
                finish();
                break;
            case R.id.tvlblAllSubjectRemark:
                // Once an exam reply has been parsed, the static field is set to resultDetail's
                // list before AllSubjectRemarkActivity starts. Otherwise it keeps the list created
                // in init(), which stays empty until exam rows arrive.
                if (resultDetail != null && resultDetail.getArrayList_resultExam() != null) {
                    arrlist_resultExam = resultDetail.getArrayList_resultExam();
                }
                Intent intent = new Intent(this, AllSubjectRemarkActivity.class);
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    /* show descreption of teacher remark */
    public void gotoTeacherRemark(int position) {
        // Only exam rows open a teacher remark; test results never call this. position must be a
        // valid index in the list held by resultDetail.
        if (ExamType.equals(Constant.VAL_EXAMTYPE_EXAM)) {
            // The paper name is sent under the subject key, and the remark under the same
            // description key the headmaster screen receives.
            ResultExam row = resultDetail.getArrayList_resultExam().get(position);
            Intent ii = new Intent(context, TeacherRemark.class);
            ii.putExtra(Constant.KEY_TEACHERNAME, row.getTeacher_Name());
            ii.putExtra(Constant.KEY_TEACHER_SUBJECT, row.getSubjectexampaper_Papername());
            ii.putExtra(Constant.KEY_SUBJECT_GRADE, row.getExam_Grade_Grade());
            ii.putExtra(Constant.KEY_DESCREPTION, row.getRes_TeachersRemark());
            // Started through context, which onCreate() set to this activity.
            context.startActivity(ii);
        }
    }
}

/*
 * Shows one student's fee summary. After the view is inflated, it posts a fee request for the
 * student selected in the shared Singleton. The VolleyCallback held in the GetFeesType field
 * parses the JSON reply with Gson into ResultFees, fills the header and the school and club
 * totals, and binds two RecyclerViews. onCreate must run first so the Singleton, progress dialog
 * and image options exist. init must run before the request, because it creates the parser, the
 * detail list and every view reference the callback writes to.
 */
package com.syvovex.fragments;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.syvovex.R;
import com.syvovex.adapters.ManageClubFeesAdpter;
import com.syvovex.adapters.ManageFeesAdpter;
import com.syvovex.adapters.NewManageFeesAdapter;
import com.syvovex.classes.CircularImageViewWhite;
import com.syvovex.classes.MaterialProgressDialog;
import com.syvovex.classes.Singleton;
import com.syvovex.model.ResultFees;
import com.syvovex.model.SchoolDetails;
import com.syvovex.model.StudentDetails;
import com.syvovex.model.Students;
import com.syvovex.utility.Utilities;
import com.syvovex.volley.VolleyJsonParser;

import java.util.ArrayList;
import java.util.HashMap;

public class ManageFeesFragment extends Fragment implements View.OnClickListener {

    private TextView tvSchoolName;
    private CircularImageViewWhite imageView_studentprofile;
    ImageLoader imageLoader;
    DisplayImageOptions options;
    private TextView tvStudentName;
    private TextView tvRollNo;
    private TextView tvStandard;
    private TextView tvClass;
    private TextView tvTotal;
    private TextView tvPaid;
    private TextView tvUnPaid;
    Singleton singleton;
    ManageClubFeesAdpter manageClubFeesAdpter;
    ManageFeesAdpter manageFeesAdpter;
    NewManageFeesAdapter newmanageFeesAdpter;
    private HashMap<String, String> params;
    RecyclerView rvResult_test,rvResult_club_fees;
    private static final String TAG = "";
    private RequestQueue requestQueue;
    private VolleyJsonParser volleyParser;
    private MaterialProgressDialog pDialog;

    TextView tvTotal_club,tvPaid_club,tvClubDiscount,tvClubfeesBalance;

    int headerdone = 0;
    int childdone = 0;
    /**
     * Backing list of the main fees adapter. init replaces it each time a view is created, and
     * every successful reply appends to it rather than replacing it.
     */
    public ArrayList<ResultFees.AllDetails> finalDetailList;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        singleton = Singleton.getInstance();

        // ImageLoader is a process-wide instance and is initialised here with the default
        // configuration, before setdata calls displayImage on it.
        imageLoader = ImageLoader.getInstance();
        imageLoader.init(ImageLoaderConfiguration.createDefault(getActivity()));

        pDialog = new MaterialProgressDialog(getActivity());

        // The loading, empty-URI and failure states all show person_icon, so the header picture is
        // never blank. Loaded images are cached in memory and on disk.
        options = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.person_icon)
                .showImageForEmptyUri(R.drawable.person_icon)
                .showImageOnFail(R.drawable.person_icon)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .considerExifParams(true)
                .bitmapConfig(Bitmap.Config.ARGB_8888)
                .build();
    }
    private ArrayList<ListItem> listItemArrayList;

    /**
     * Callback for the fee request. It is a field that shares its name with the GetFeesType()
     * method, which passes it to makeStringReq.
     */
    VolleyJsonParser.VolleyCallback GetFeesType = new VolleyJsonParser.VolleyCallback() {
        @Override
        public void onSuccess(String result) {
            // Dismissed before any parsing, so the dialog closes even when the reply is rejected
            // or parsing throws.
            pDialog.DissmisDialog();
            Log.e("In result success", "-->>>");
            if (!Utilities.isStringEmpty(result)) {
                Log.e("In result", "-->>>");
                Log.e("", "Result exam result---> " + result);
                try {

                    Gson gson = new Gson();
                    ResultFees obj_resultFees = gson.fromJson(result, ResultFees.class);
                    // Only a result code of "1", in any letter case, counts as success; any other
                    // code shows the no-details alert. A null result code throws and is handled by
                    // the catch below.
                    if (obj_resultFees.getResult().equalsIgnoreCase("1")) {

                        setdata(obj_resultFees);
                        // Concatenating with "" turns each total into text; a null total would
                        // show as the word null.
                        tvTotal.setText(""+obj_resultFees.gettotalfees());
                        tvPaid.setText(""+obj_resultFees.gettotalfeespaid());
                        tvUnPaid.setText(""+obj_resultFees.gettotalfeespending());

                        tvTotal_club.setText(""+obj_resultFees.gettotalclubfees());
                        tvPaid_club.setText(""+obj_resultFees.gettotalclubfeespaid());
                        tvClubDiscount.setText(""+obj_resultFees.gettotalclubfeesdiscount());
                        tvClubfeesBalance.setText(""+obj_resultFees.gettotalclubfeespending());




                        // Only the first AllDetails entry decides whether anything is listed. For
                        // example, 0 school fee types and 2 club fee types still show both lists.
                        // An empty AllDetails list has already thrown inside setdata and reached
                        // the catch.
                        if (obj_resultFees.getAllDetails().get(0).getFeesType().size()>0|| obj_resultFees.getAllDetails().get(0).getClubFeesType().size()>0) {

                            // Appended, not replaced, so a second successful reply on the same
                            // view would list the entries of both replies.
                            finalDetailList.addAll(obj_resultFees.getAllDetails());
                            newmanageFeesAdpter = new NewManageFeesAdapter(getActivity(),finalDetailList);
                            LinearLayoutManager recylerViewLayoutManager4 = new LinearLayoutManager(getActivity());
                            rvResult_test.setLayoutManager(recylerViewLayoutManager4);
                            rvResult_test.setAdapter(newmanageFeesAdpter);

                            // The club list shows only the first entry's club fee types, while the
                            // main list receives every entry.
                            manageClubFeesAdpter = new ManageClubFeesAdpter(getActivity(),obj_resultFees.getAllDetails().get(0).getClubFeesType());
                            rvResult_club_fees.setLayoutManager(new LinearLayoutManager(getActivity()));
                            rvResult_club_fees.setAdapter(manageClubFeesAdpter);

                        }
                        else {
                            Utilities.showAlertDialog(getActivity(), "There is no details available for Fees");
                        }
                    }
                    else {
                        Utilities.showAlertDialog(getActivity(), "There is no details available for Fees");
                    }
                } catch (Exception e) {
                    // Any exception from parsing, a null field or an index lookup ends here with
                    // the generic oops alert; the dialog was already dismissed.
                    e.printStackTrace();
                    Utilities.showAlertDialog(getActivity(), getString(R.string.lbl_oops));
                }
            } else {
                // An empty reply body gets the same generic alert as a parse failure, not the
                // no-details message.
                Utilities.showAlertDialog(getActivity(), getString(R.string.lbl_oops));
                pDialog.DissmisDialog();
            }
        }

        @Override
        public void onFailure(String error) {
            // A failure only closes the dialog and logs the error; unlike an empty reply, it shows
            // the user no alert.
            pDialog.DissmisDialog();
            Log.e("", error.toString());
        }
    };


    private void populateList() {
    }

    /**
     * Must run before GetFeesType: it creates volleyParser and finalDetailList and finds every
     * view the callback writes to, so without it the request or callback would hit null fields.
     */
    public void init(View view){
        volleyParser = new VolleyJsonParser(getActivity());

        params = new HashMap<>();
        finalDetailList = new ArrayList<>();
        listItemArrayList=new ArrayList<>();



        imageView_studentprofile = (CircularImageViewWhite) view.findViewById(R.id.imageView_studentprofile);
        tvSchoolName = (TextView) view.findViewById(R.id.tvSchoolName);
        tvStudentName = (TextView) view.findViewById(R.id.tvStudentName);
        tvRollNo = (TextView) view.findViewById(R.id.tvRollNo);
        tvStandard = (TextView) view.findViewById(R.id.tvStandard);
        tvClass = (TextView) view.findViewById(R.id.tvClass);
        tvTotal = (TextView) view.findViewById(R.id.tvTotal);
        tvPaid = (TextView) view.findViewById(R.id.tvPaid);
        tvUnPaid = (TextView) view.findViewById(R.id.tvUnPaid);

        tvTotal_club = (TextView) view.findViewById(R.id.tvTotal_club);
        tvPaid_club = (TextView) view.findViewById(R.id.tvPaid_club);
        tvClubDiscount = (TextView) view.findViewById(R.id.tvClubDiscount);
        tvClubfeesBalance = (TextView) view.findViewById(R.id.tvClubfeesBalance);


        rvResult_test = (RecyclerView) view.findViewById(R.id.rvResult_test);
        rvResult_club_fees = (RecyclerView) view.findViewById(R.id.rvResult_club_fees);




    }
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.managefees, container, false);

        init(view);

        // Runs every time the view is created, so returning to this fragment fetches the fees
        // again.
        GetFeesType();

        return view;
    }

    /**
     * Builds the form parameters for the fees API and sends them to the code-specific base URL;
     * the reply arrives in the GetFeesType callback field. The student is entry getStudentIndex()
     * of the first Singleton record's list, so index 1 picks the second child. An empty list or an
     * out-of-range index throws here, before the dialog is shown.
     */
    private void GetFeesType() {

        StudentDetails studentDetails= singleton.getArrayList_Students().get(0).getArrayListStudents().get(singleton.getStudentIndex());
        SchoolDetails schoolDetails=singleton.getArrayList_Students().get(0).getSchoolDetails();

        pDialog.ShowDialog();
        // A fresh map, so no keys left from an earlier request are sent.
        params = new HashMap<>();
        params.put("api", "getstudentsfees_1_2");
        params.put("School_ID",schoolDetails.getSchool_ID());
        params.put("Student_ID",studentDetails.getStudent_ID());
        params.put("Parent_ID", singleton.getParentDetails_WithOut_Array().getParent_ID());

        volleyParser.makeStringReq(Utilities.getBaseUrlWithCode(getActivity()), params, GetFeesType);

    }

    /**
     * Fills the header from the first AllDetails entry only. The circular view shows that entry's
     * school image, with a border width taken from the image_border dimension, whose pixel value
     * is truncated to a whole number.
     */
    private void setdata(ResultFees obj_openadapter) {

        ArrayList<ResultFees.AllDetails> arrayListAllDetails = obj_openadapter.getAllDetails();

        final int borderWidth = (int) getActivity().getResources().getDimension(R.dimen.image_border);
        imageView_studentprofile.setBorderWidth(borderWidth);
        imageLoader.displayImage(arrayListAllDetails.get(0).getSchool_Image(), imageView_studentprofile, options);
        tvSchoolName.setText("" + arrayListAllDetails.get(0).getSchool_Name());
        tvStudentName.setText("" + arrayListAllDetails.get(0).getStudent_FName());
        tvRollNo.setText("" + arrayListAllDetails.get(0).getStudent_RollNo());
        tvStandard.setText("" + arrayListAllDetails.get(0).getStandard_Name());
        tvClass.setText("" + arrayListAllDetails.get(0).getClass_Name());
    }

    @Override
    public void onClick(View v) {

    }
    /**
     * Contract for list rows that carry a display name and report whether they are a header row.
     */
    public interface ListItem {
        public String getName();
        public boolean        isHeader();
    }
}

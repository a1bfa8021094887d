/*
 * Lists email reports for the student currently selected in the pager and opens a detail screen
 * when a row is tapped. onCreateView sets up the RecyclerView and calls init, which reads the
 * pager position and school name and installs the touch listener. onResume calls getEmailReport
 * whenever connectivity checks pass, so the list is refetched each time the fragment resumes. The
 * getEmailReport callback parses the response by hand into the static emailReportList and calls
 * setData to attach a fresh adapter. RecyclerTouchListener turns gestures over rows into
 * ClickListener calls that carry the row's layout position.
 */
package com.syvovex.fragments;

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
import android.widget.TextView;

import com.google.gson.Gson;
import com.syvovex.R;
import com.syvovex.activities.EmailReportDetailActivity;
import com.syvovex.adapters.EmailReportAdapter;
import com.syvovex.classes.CheckInternetConnection;
import com.syvovex.classes.MaterialProgressDialog;
import com.syvovex.classes.PreferencesHelper;
import com.syvovex.classes.Singleton;
import com.syvovex.model.EmailReport;
import com.syvovex.model.Newsletter_Parentpermittion;
import com.syvovex.utility.Constant;
import com.syvovex.utility.Utilities;
import com.syvovex.volley.VolleyJsonParser;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class EmailReportFragment extends Fragment {
    public String TAG = EmailReportFragment.class.getSimpleName();
    Context context;
    /**
     * Static and public, so it outlives this fragment instance and other classes can read it. It
     * is cleared at the start of each successful response and refilled in server order. The
     * position sent to the detail activity is an index into that order.
     */
    public static ArrayList<EmailReport.Newsletterdetails> emailReportList;
    EmailReportAdapter adapter;
    RecyclerView rvEmailReport;
    TextView tvSchoolName;
    Singleton singleton;
    Newsletter_Parentpermittion newsletter_parentpermittion;
    public String SchoolName;
    CheckInternetConnection ci;
    EmailReport emailReport;
    /**
     * Replaced by a new object for each attachment while parsing; its key_ fields supply the JSON
     * names.
     */
    public EmailReport.Emailreport_Attachment EmailReportAttachment;
    MaterialProgressDialog pDialog;
    PreferencesHelper pHelper;
    String Newsletter_Type;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        context = getActivity();
        View view = inflater.inflate(R.layout.newsletter_list, container, false);
        tvSchoolName = (TextView) view.findViewById(R.id.tvSchoolName);
        rvEmailReport = (RecyclerView) view.findViewById(R.id.rvNewsLetter);
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        rvEmailReport.setLayoutManager(mLayoutManager);
        rvEmailReport.setItemAnimator(new DefaultItemAnimator());
        init();
        return view;
    }

    public void init() {
        pDialog = new MaterialProgressDialog(context);
        ci = new CheckInternetConnection(context);
        emailReport = new EmailReport();
        EmailReportAttachment = new EmailReport.Emailreport_Attachment();
        emailReportList = new ArrayList<>();
        singleton = Singleton.getInstance();
        pHelper = new PreferencesHelper(context);
        // Chooses which student in the first entry of Singleton's list the report request is for.
        // It is read only here, so a later pager change is seen only after init runs again.
        pager_position = pHelper.getPagerPosition();
        SchoolName = singleton.getSchoolName();
        tvSchoolName.setText(SchoolName);

        // Tapping a row starts EmailReportDetailActivity with the tapped layout position as the
        // "position" extra; long presses do nothing.
        rvEmailReport.addOnItemTouchListener(new RecyclerTouchListener(getActivity(), rvEmailReport, new ClickListener() {
            @Override
            public void onClick(View view, final int position) {
                Intent i = new Intent(context, EmailReportDetailActivity.class);
                i.putExtra("position", position);
                startActivity(i);
            }

            @Override
            public void onLongClick(View view, int position) {

            }
        }));
    }

    /**
     * Declared after init, but as an instance field it is set to 0 at construction, before
     * onCreateView calls init and overwrites it.
     */
    int pager_position = 0;

    @Override
    public void onResume() {
        super.onResume();

        // Fetching in onResume refreshes the list each time the fragment comes back to the
        // foreground. The clear in the callback stops each fetch from adding to the one before.
        if (ci.checkInternet(2)) {
            getEmailReport();
        }
    }

    public void setData() {
        // A new adapter is attached on every call. A status "1" response with zero records shows
        // the same generic alert as a failed request.
        if (emailReportList.size() > 0) {
            adapter = new EmailReportAdapter(context, emailReportList);
            rvEmailReport.setAdapter(adapter);
        } else {
            Utilities.showAlertDialog(context, getString(R.string.lbl_oops));
        }
    }

    public void getEmailReport() {
        pDialog.ShowDialog();
        // All four IDs come from the same student at pager_position in the first entry's student
        // list. That index must exist, or get throws IndexOutOfBoundsException before the request
        // is sent.
        String School_ID = singleton.getArrayList_Students().get(0).getArrayListStudents().get(pager_position).getStudent_School_ID();
        String Class_ID = singleton.getArrayList_Students().get(0).getArrayListStudents().get(pager_position).getStudent_Class_ID();
        String Standard_ID = singleton.getArrayList_Students().get(0).getArrayListStudents().get(pager_position).getStudent_Standard_ID();
        String Students_ID = singleton.getArrayList_Students().get(0).getArrayListStudents().get(pager_position).getStudent_ID();

        HashMap<String, String> params = new HashMap<>();
        VolleyJsonParser volley = new VolleyJsonParser(context);
        params.put("api", "getemailreport");
        params.put("School_ID", School_ID);
        params.put("Class_ID", Class_ID);
        params.put("Standard_ID", Standard_ID);
        params.put("Students_ID", Students_ID);
        // getEmailReport here resolves to the callback field of the same name, not to this method.
        volley.makeStringReq(Utilities.getBaseUrlWithCode(getActivity()), params, getEmailReport);
    }

    VolleyJsonParser.VolleyCallback getEmailReport = new VolleyJsonParser.VolleyCallback() {

        @Override
        public void onSuccess(String result) {
            // Clearing first means two fetches of three reports leave three entries, not six.
            emailReportList.clear();
            pDialog.DissmisDialog();
            JSONArray jsonArray = null;
            if (!Utilities.isStringEmpty(result)) {
                Log.e(TAG, "Result-EmailReport--> " + result);
                try {
                    Gson gson = new Gson();

                    JSONObject jsonObject = new JSONObject(result);
                    String status = jsonObject.getString(Constant.TAG_RESULT);
                    if (status.equals("1")) {
                        // emailReport is used here and below only for its key_ names.
                        jsonArray = jsonObject.getJSONArray(emailReport.key_newsletterdetails);

                        // Each getString or getJSONArray throws JSONException on a missing key.
                        // The catch below only prints the trace, so items already added stay in
                        // the list and setData is not called.
                        for (int i = 0; i < jsonArray.length(); i++) {
                            emailReport = new EmailReport();
                            JSONObject jNewsletter = jsonArray.getJSONObject(i);
                            String School_Name = jNewsletter.getString(emailReport.key_School_Name);
                            String Class_Name = jNewsletter.getString(emailReport.key_Class_Name);
                            String Standard_Name = jNewsletter.getString(emailReport.key_Standard_Name);
                            String Emailreport_ID = jNewsletter.getString(emailReport.key_Emailreport_ID);
                            String Emailreport_School_ID = jNewsletter.getString(emailReport.key_Emailreport_School_ID);
                            String Emailreport_Standard_ID = jNewsletter.getString(emailReport.key_Emailreport_Standard_ID);
                            String Emailreport_Class_ID = jNewsletter.getString(emailReport.key_Emailreport_Class_ID);
                            String Emailreport_Title = jNewsletter.getString(emailReport.key_Emailreport_Title);
                            String Emailreport_Details = jNewsletter.getString(emailReport.key_Emailreport_Details);
                            String Emailreport_Status = jNewsletter.getString(emailReport.key_Emailreport_Status);
                            String Emailreport_Createdate = jNewsletter.getString(emailReport.key_Emailreport_Createdate);


                            com.syvovex.model.EmailReport.Newsletterdetails newsDetails = new com.syvovex.model.EmailReport.Newsletterdetails();
                            newsDetails.setSchool_Name(School_Name);
                            newsDetails.setClass_Name(Class_Name);
                            newsDetails.setStandard_Name(Standard_Name);
                            newsDetails.setEmailreport_ID(Emailreport_ID);
                            newsDetails.setEmailreport_School_ID(Emailreport_School_ID);
                            newsDetails.setEmailreport_Standard_ID(Emailreport_Standard_ID);
                            newsDetails.setEmailreport_Class_ID(Emailreport_Class_ID);
                            newsDetails.setEmailreport_Title(Emailreport_Title);
                            newsDetails.setEmailreport_Details(Emailreport_Details);
                            newsDetails.setEmailreport_Status(Emailreport_Status);
                            newsDetails.setEmailreport_Createdate(Emailreport_Createdate);
                            // Each report collects its attachments into a new list, so no two
                            // reports share one.
                            JSONArray jsonArray1 = jNewsletter.getJSONArray(emailReport.key_Emailreport_Attachment);
                            ArrayList<com.syvovex.model.EmailReport.Emailreport_Attachment> emailreport_attachmentArrayList = new ArrayList<>();
                            for (int j = 0; j < jsonArray1.length(); j++) {
                                // A fresh attachment object per element is needed because the list
                                // stores references. Reusing one object would make every entry
                                // show the last attachment's values.
                                EmailReportAttachment = new com.syvovex.model.EmailReport.Emailreport_Attachment();
                                JSONObject jsonObject1 = jsonArray1.getJSONObject(j);
                                String Emailreport_Attachment_ID = jsonObject1.getString(EmailReportAttachment.key_Emailreport_Attachment_ID);
                                String Emailreport_Attachment_EmailreportID = jsonObject1.getString(EmailReportAttachment.key_Emailreport_Attachment_EmailreportID);
                                String Emailreport_Attachment_DocumentURL = jsonObject1.getString(EmailReportAttachment.key_Emailreport_Attachment_DocumentURL);
                                String Emailreport_Attachment_Status = jsonObject1.getString(EmailReportAttachment.key_Emailreport_Attachment_Status);
                                EmailReportAttachment.setEmailreport_Attachment_ID(Emailreport_Attachment_ID);
                                EmailReportAttachment.setEmailreport_Attachment_EmailreportID(Emailreport_Attachment_EmailreportID);
                                EmailReportAttachment.setEmailreport_Attachment_DocumentURL(Emailreport_Attachment_DocumentURL);
                                EmailReportAttachment.setEmailreport_Attachment_Status(Emailreport_Attachment_Status);
                                emailreport_attachmentArrayList.add(EmailReportAttachment);

                            }
                            newsDetails.setEmailreport_Attachment(emailreport_attachmentArrayList);

                            emailReportList.add(newsDetails);
                        }
                        setData();

                    } else {
                        // Any result other than "1" shows the generic alert and leaves the list
                        // empty, since it was cleared above.
                        pDialog.DissmisDialog();
                        Utilities.showAlertDialog(context, getString(R.string.lbl_oops));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                // An empty body gets the same handling.
                pDialog.DissmisDialog();
                Utilities.showAlertDialog(context, getString(R.string.lbl_oops));
            }
        }

        @Override
        public void onFailure(String result) {
            // Called for failures reported by the request layer: the message is logged, an alert
            // is shown and the progress dialog is closed.
            Log.e(TAG, "Error " + result.toString());
            Utilities.showAlertDialog(context, getString(R.string.lbl_oops));
            pDialog.DissmisDialog();
        }
    };

    /**
     * Row callbacks receive the child view and its layout position from RecyclerTouchListener.
     */
    public interface ClickListener {
        public void onClick(View view, int position);

        public void onLongClick(View view, int position);
    }

    /**
     * Static, so it holds no reference to the enclosing fragment and works only with the
     * RecyclerView and listener passed in.
     */
    public static class RecyclerTouchListener implements RecyclerView.OnItemTouchListener {
        private GestureDetector gestureDetector;
        public ClickListener clickListener;

        public RecyclerTouchListener(Context context, final RecyclerView recyclerView, final ClickListener clickListener) {
            this.clickListener = clickListener;
            gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
                @Override
                public boolean onSingleTapUp(MotionEvent e) {
                    return true;
                }

                @Override
                public void onLongPress(MotionEvent e) {
                    // Hit-tests the press point; a press between rows finds no child and fires
                    // nothing.
                    View child = recyclerView.findChildViewUnder(e.getX(), e.getY());
                    if (child != null && clickListener != null) {
                        clickListener.onLongClick(child, recyclerView.getChildLayoutPosition(child));
                    }
                }
            });
        }

        /**
         * Passes every event to the gesture detector. onClick fires only when a child lies under
         * the point and the detector reports a single tap up. Returning false means the touch is
         * never taken over, so scrolling and the child views still receive it.
         */
        @Override
        public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
            View child = rv.findChildViewUnder(e.getX(), e.getY());
            if (child != null && clickListener != null && gestureDetector.onTouchEvent(e)) {
                clickListener.onClick(child, rv.getChildLayoutPosition(child));
            }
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

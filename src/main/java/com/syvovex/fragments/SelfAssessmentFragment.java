/*
 * Shows a teacher's topic lists in two paged RecyclerViews, one for all topics and one for pending
 * topics, and switches between them with two image tabs. onActivityCreated builds each list with
 * its own adapter over its own backing list, adds tap handlers that open the detail screen, and
 * requests the first page of both lists. Each request sends a start offset and a page size of 10.
 * Its Volley callback parses the JSON with Gson, appends the rows and moves that list's offset
 * forward. When the detail screen returns RESULT_OK, both lists and offsets are reset and reloaded
 * from the first page.
 */
package com.syvovex.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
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
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.syvovex.R;
import com.syvovex.activities.SelfAssessmentDetailActivity;
import com.syvovex.adapters.SelfAssessmentListAdapter;
import com.syvovex.classes.CheckInternetConnection;
import com.syvovex.classes.DividerItemDecoration;
import com.syvovex.classes.MaterialProgressDialog;
import com.syvovex.classes.PreferencesHelper;
import com.syvovex.classes.Singleton;
import com.syvovex.listener.OnLoadMoreListener;
import com.syvovex.model.SelfAssessmentClass;
import com.syvovex.utility.Utilities;
import com.syvovex.volley.VolleyJsonParser;

import java.util.ArrayList;
import java.util.HashMap;

public class SelfAssessmentFragment extends Fragment  implements View.OnClickListener {

    /**
     * Created once in onActivityCreated and given to the adapters there; callbacks append to these
     * same objects and onActivityResult clears them, then notifies the adapters.
     */
    public ArrayList<SelfAssessmentClass.TopicData> AssessmentList,UpComingAssessmentList;

    /**
     * SchoolId and UserId are filled in onActivityCreated, but both requests take their IDs from
     * singleton.getTeacherDetails() instead.
     */
    public String SchoolId="",SchoolName="",UserType="",UserId="";
    public String TAG=SelfAssessmentFragment.class.getSimpleName();

    ImageView ivAll,ivUpcoming;

    TextView tvSchoolName;
    SelfAssessmentListAdapter adapter,adapterUpcoming;
    RecyclerView rvAllSA, rvUpcomingSA;
    SelfAssessmentClass selfAssessmentClass;
    MaterialProgressDialog pDialog;
    Singleton singleton;
    PreferencesHelper pHelper;
    CheckInternetConnection ci;
    /**
     * Sent with every detail-screen launch and matched in onActivityResult to decide whether to
     * reload.
     */
    private int REQ_CODE=1122;

    /**
     * Offsets sent as Start_No; each non-empty page adds 10, and onActivityResult sets both back
     * to 0.
     */
    private int allStartIndex=0,pendingStartIndex=0;

    /**
     * The first non-empty page attaches the adapter to its RecyclerView; later pages only call
     * notifyDataSetChanged.
     */
    private boolean isFirstTimeAll=true,isFirstTimePending=true;
    /**
     * Passed to the adapter constructors as plain boolean values, so later changes here do not
     * reach the adapters; the callbacks therefore also set adapter.isLoading directly.
     */
    private boolean loadingAll=false,loadingPending = false;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_self_assessment, container, false);

        rvAllSA=view.findViewById(R.id.rvAllSA);
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        rvAllSA.setLayoutManager(mLayoutManager);
        rvAllSA.setItemAnimator(new DefaultItemAnimator());
        // 1 = vertical list orientation
        rvAllSA.addItemDecoration(new DividerItemDecoration(getActivity(), 1));
        // The pending list starts visible and the all list hidden, matching the selected and
        // unselected drawables set at the end of this method.
        rvAllSA.setVisibility(View.GONE);

        rvUpcomingSA=view.findViewById(R.id.rvUpcomingSA);
        RecyclerView.LayoutManager mLayoutManagerAll = new LinearLayoutManager(getActivity());
        rvUpcomingSA.setLayoutManager(mLayoutManagerAll);
        rvUpcomingSA.setItemAnimator(new DefaultItemAnimator());
        rvUpcomingSA.addItemDecoration(new DividerItemDecoration(getActivity(), 1));
        rvUpcomingSA.setVisibility(View.VISIBLE);

        tvSchoolName=view.findViewById(R.id.tvSchoolName);

        ivAll=view.findViewById(R.id.ivAll);
        ivAll.setOnClickListener(this);

        ivUpcoming=view.findViewById(R.id.ivUpcoming);
        ivUpcoming.setOnClickListener(this);

        ivUpcoming.setImageResource(R.drawable.current_sel);
        ivAll.setImageResource(R.drawable.all_unsel);

        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        selfAssessmentClass=new SelfAssessmentClass();
        pHelper=new PreferencesHelper(getActivity());
        ci=new CheckInternetConnection(getActivity());
        AssessmentList=new ArrayList<>();
        UpComingAssessmentList=new ArrayList<>();



        // Adapters are built before any data arrives; they are attached to the RecyclerViews only
        // when the first non-empty page comes back.
        adapter=new SelfAssessmentListAdapter(getActivity(),
                AssessmentList,loadingAll,rvAllSA);

        adapterUpcoming=new SelfAssessmentListAdapter(getActivity(),
                UpComingAssessmentList,loadingPending,rvUpcomingSA);

        pDialog=new MaterialProgressDialog(getActivity());
        singleton=Singleton.getInstance();
        SchoolId= singleton.getSchool_Id();
        SchoolName=singleton.getSchoolName();
        UserType=pHelper.getLoginType();
        UserId=singleton.getLoginId();
        tvSchoolName.setText(SchoolName);

        rvAllSA.addOnItemTouchListener(new RecyclerTouchListener(getActivity(),rvAllSA, new ClickListener() {
            @Override
            public void onClick(View view, int position) {
                // The child's layout position is used directly as the index into the list behind
                // this RecyclerView.
                SelfAssessmentClass.TopicData assessmentItem=AssessmentList.get(position);
                Intent assessmentIntent=new Intent(getActivity(),SelfAssessmentDetailActivity.class);
                assessmentIntent.putExtra("position",position);
                assessmentIntent.putExtra("data",assessmentItem);
                assessmentIntent.putExtra("from","activity");
                // Launched with REQ_CODE so the result comes back to onActivityResult, which
                // reloads both lists on RESULT_OK.
                startActivityForResult(assessmentIntent,REQ_CODE);
            }

            @Override
            public void onLongClick(View view, int position) {

            }
        }));

        // Requests the next page at the current allStartIndex; when the internet check fails,
        // nothing is requested.
        adapter.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                if (ci.checkInternet(2))
                    GetAssessment();
            }
        });

        rvUpcomingSA.addOnItemTouchListener(new RecyclerTouchListener(getActivity(),
                rvUpcomingSA, new ClickListener() {
            @Override
            public void onClick(View view, int position) {
                SelfAssessmentClass.TopicData pendingItem=UpComingAssessmentList.get(position);

                Intent assessmentIntent=new Intent(getActivity(),SelfAssessmentDetailActivity.class);
                assessmentIntent.putExtra("position",position);
                assessmentIntent.putExtra("data",pendingItem);
                assessmentIntent.putExtra("from","activity");
                startActivityForResult(assessmentIntent,REQ_CODE);




            }

            @Override
            public void onLongClick(View view, int position) {

            }
        }));

        adapterUpcoming.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                if (ci.checkInternet(2))
                    GetUpComingAssessment();
            }
        });


        // The first pages load only when online; otherwise both lists stay empty and no adapter is
        // attached until a later reload.
        if (ci.checkInternet(2))
        {
            GetAssessment();
            GetUpComingAssessment();
        }
    }

    /**
     * Shows the school name again, notifies both adapters and attaches them to their
     * RecyclerViews.
     */
    public void setData()
    {
        tvSchoolName.setText(SchoolName);

        adapter.notifyDataSetChanged();
        rvAllSA.setAdapter(adapter);

        adapterUpcoming.notifyDataSetChanged();
        rvUpcomingSA.setAdapter(adapterUpcoming);
    }


    public void GetAssessment()
    {
        // The progress dialog is shown only here, yet both callbacks dismiss it, so whichever
        // request finishes first closes it.
        pDialog.ShowDialog();

        HashMap<String, String> params = new HashMap<>();

        String School_ID=singleton.getTeacherDetails().getTeacher_School_ID();
        String Teacher_ID=singleton.getTeacherDetails().getTeacher_ID();

        params.put("api","getteachertopiclistall");
        params.put("School_ID",School_ID);
        params.put("Teacher_ID",Teacher_ID);
        // Start_No is the running offset and End_No stays 10; for example, the third page sends
        // Start_No=20 and End_No=10.
        params.put("Start_No",allStartIndex+"");
        params.put("End_No","10");

        Log.e(TAG, "---> School_ID"+School_ID);
        Log.e(TAG, "---> Teacher_ID"+Teacher_ID);

        // Asynchronous: the reply goes to vGetAssessment, which appends rows and advances
        // allStartIndex.
        new VolleyJsonParser(getActivity()).makeStringReq(
                Utilities.getBaseUrlWithCode(getActivity())
                ,params, vGetAssessment);

    }

    /**
     * Same request shape as GetAssessment but for pending topics, using pendingStartIndex and
     * vGetUpComingAssessment, and without showing the dialog.
     */
    public void GetUpComingAssessment()
    {
        HashMap<String, String> params = new HashMap<>();

        String School_ID=singleton.getTeacherDetails().getTeacher_School_ID();
        String Teacher_ID=singleton.getTeacherDetails().getTeacher_ID();

        params.put("api","getteachertopiclistpending");
        params.put("School_ID",School_ID);
        params.put("Teacher_ID",Teacher_ID);
        params.put("Start_No",pendingStartIndex+"");
        params.put("End_No","10");

        Log.e(TAG, "---> School_ID"+School_ID);
        Log.e(TAG, "---> Teacher_ID"+Teacher_ID);

        new VolleyJsonParser(getActivity()).makeStringReq(
                Utilities.getBaseUrlWithCode(getActivity())
                ,params, vGetUpComingAssessment);

    }

    @Override
    public void onClick(View v) {

        switch (v.getId())
        {
            case R.id.ivAll:
                ivAll.setImageResource(R.drawable.all_sel);
                ivUpcoming.setImageResource(R.drawable.current_unsel);
                rvAllSA.setVisibility(View.VISIBLE);
                rvUpcomingSA.setVisibility(View.GONE);
                // The tab still switches when the list is empty; the alert is shown on top of the
                // empty view.
                if (AssessmentList.size()==0)
                {
                    Utilities.showAlertDialog(getActivity(),getString(R.string.no_data_found));
                }

                break;

            case R.id.ivUpcoming:
                ivUpcoming.setImageResource(R.drawable.current_sel);
                ivAll.setImageResource(R.drawable.all_unsel);
                rvUpcomingSA.setVisibility(View.VISIBLE);
                rvAllSA.setVisibility(View.GONE);
                if(UpComingAssessmentList.size()==0)
                {
                    Utilities.showAlertDialog(getActivity(),getString(R.string.no_data_found));
                }
                break;
        }

    }

    public static interface ClickListener{
        public void onClick(View view, int position);
        public void onLongClick(View view, int position);
    }


    /**
     * Turns raw touches on a RecyclerView into item taps and long presses, reporting the touched
     * child and its layout position to a ClickListener.
     */
    public static class RecyclerTouchListener implements RecyclerView.OnItemTouchListener{

        private GestureDetector gestureDetector;
        public SelfAssessmentFragment.ClickListener clickListener;

        public RecyclerTouchListener(Context context, final RecyclerView recyclerView, final SelfAssessmentFragment.ClickListener clickListener){
            this.clickListener = clickListener;
            gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
                @Override
                public boolean onSingleTapUp(MotionEvent e) {
                    // Returning true makes gestureDetector.onTouchEvent report the finger-up of a
                    // single tap, which is the condition that fires onClick in
                    // onInterceptTouchEvent.
                    return true;
                }

                @Override
                public void onLongPress(MotionEvent e) {
                    // Long presses are resolved here from the press coordinates, not in
                    // onInterceptTouchEvent; presses over empty space find no child and are
                    // ignored.
                    View child = recyclerView.findChildViewUnder(e.getX(), e.getY());
                    if(child!=null && clickListener!=null){
                        clickListener.onLongClick(child,recyclerView.getChildLayoutPosition(child));
                    }
                }
            });
        }

        @Override
        public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {

            // findChildViewUnder returns null over gaps between rows, so taps there are not
            // reported.
            View child = rv.findChildViewUnder(e.getX(), e.getY());
            // Every event is fed to the detector, but only when a child is under the touch point,
            // so gestures that begin outside any row are never seen by it.
            if(child!=null && clickListener!=null && gestureDetector.onTouchEvent(e)){
                clickListener.onClick(child,rv.getChildLayoutPosition(child));
            }
            // Never claims the touch stream, so the RecyclerView keeps scrolling and its rows
            // still receive their own events.
            return false;
        }

        @Override
        public void onTouchEvent(RecyclerView rv, MotionEvent e) {

        }

        @Override
        public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {

        }
    }

    /**
     * Handles replies for the all-topics list; an empty or failed reply leaves the list and
     * allStartIndex unchanged.
     */
    VolleyJsonParser.VolleyCallback vGetAssessment = new VolleyJsonParser.VolleyCallback() {
        @Override
        public void onSuccess(String result) {
            pDialog.DissmisDialog();
            if (!Utilities.isStringEmpty(result)) {

                Log.e(TAG,"Result---> "+result);

                try {
                    // Malformed JSON, or a null getData(), throws inside this try and is only
                    // logged, leaving the list as it was.
                    SelfAssessmentClass sac = new Gson().fromJson(result, SelfAssessmentClass.class);
                    if(sac.getData().size()>0) {
                        AssessmentList.addAll(sac.getData());
                        // The offset grows by 10 whatever the row count: a page of 4 rows still
                        // moves it from 0 to 10.
                        allStartIndex = allStartIndex + 10;
                        if(isFirstTimeAll) {
                            isFirstTimeAll = false;
                            // Setting the adapter the first time shows the already-appended rows,
                            // so no separate notify is needed.
                            rvAllSA.setAdapter(adapter);
                        }
                        else{
                            adapter.notifyDataSetChanged();
                        }
                        loadingAll = true;
                        // Set true after a page that returned rows and false after an empty page
                        // below.
                        adapter.isLoading = true;
                    }
                    else{
                        // An empty page switches the flags off and redraws the list without
                        // changing the offset.
                        loadingAll = false;
                        adapter.isLoading = false;
                        adapter.notifyDataSetChanged();
                    }
                }
                catch (Exception e){
                    e.printStackTrace();
                }

            }
            else{
                // Reached for an empty reply string; the dialog was already dismissed at the top,
                // and the list is only redrawn.
                pDialog.DissmisDialog();
                adapter.notifyDataSetChanged();
            }
        }

        @Override
        public void onFailure(String result) {
            // On a request failure the dialog is closed and the message logged; the offset and
            // list are left as they were, so the same page can be requested again.
            pDialog.DissmisDialog();
            Log.e(TAG, result.toString());
        }
    };

    /**
     * Same flow as vGetAssessment but for the pending list, pendingStartIndex, isFirstTimePending
     * and adapterUpcoming.
     */
    VolleyJsonParser.VolleyCallback vGetUpComingAssessment = new VolleyJsonParser.VolleyCallback() {
        @Override
        public void onSuccess(String result) {
            // Dismisses the dialog that GetAssessment showed, even though this request never
            // showed it.
            pDialog.DissmisDialog();
            if (!Utilities.isStringEmpty(result)) {

                Log.e(TAG,"Result---> "+result);

                try {
                    SelfAssessmentClass sac = new Gson().fromJson(result, SelfAssessmentClass.class);
                    if(sac.getData().size()>0) {
                        UpComingAssessmentList.addAll(sac.getData());
                        pendingStartIndex = pendingStartIndex + 10;
                        if (isFirstTimePending) {
                            isFirstTimePending = false;
                            rvUpcomingSA.setAdapter(adapterUpcoming);
                        }
                        else{
                            adapterUpcoming.notifyDataSetChanged();
                        }
                        loadingPending = true;
                        adapterUpcoming.isLoading = true;
                    }
                    else{
                        loadingPending = false;
                        adapterUpcoming.isLoading = false;
                        adapterUpcoming.notifyDataSetChanged();
                    }
                }
                catch (Exception e){
                    e.printStackTrace();
                }

            }
            else{
                pDialog.DissmisDialog();
                adapterUpcoming.notifyDataSetChanged();
            }
        }

        @Override
        public void onFailure(String result) {
            pDialog.DissmisDialog();
            Log.e(TAG, result.toString());
        }
    };

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Reloads only when the detail screen finished with RESULT_OK for REQ_CODE and returned a
        // non-null Intent.
        if (resultCode==Activity.RESULT_OK)
        {
            if (requestCode==REQ_CODE)
            {
                if (data!=null)
                {
                    // Offline, the existing rows stay on screen unchanged instead of being
                    // cleared.
                    if (ci.checkInternet(2)) {
                        // Offsets go back to 0 and the lists are emptied and redrawn before the
                        // new requests, so the first pages are not appended after stale rows.
                        allStartIndex = 0;
                        pendingStartIndex = 0;
                        AssessmentList.clear();
                        UpComingAssessmentList.clear();
                        adapter.notifyDataSetChanged();
                        adapterUpcoming.notifyDataSetChanged();
                        GetAssessment();
                        GetUpComingAssessment();
                    }
                }
            }
        }
    }
}

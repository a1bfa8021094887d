/*
 * Fetches a school's holidays from the server and lists them in a RecyclerView, opening a detail
 * screen when a row is tapped. onCreateView sets up the list and calls init, which builds the
 * helpers, takes the school id from the first student held by the Singleton and, when the
 * connection check passes, calls GetHoliday. GetHoliday shows a progress dialog and posts the
 * request. The GetHoliday callback field parses the reply into Holiday objects, each with its
 * gallery list, fills the static HolidayList, and then calls setData to attach the adapter.
 * RecyclerTouchListener turns taps into row positions, which go to HolidayDetailActivity as an
 * extra.
 */
package com.syvovex.fragments;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.android.volley.RequestQueue;
import com.syvovex.R;
import com.syvovex.activities.HolidayDetailActivity;
import com.syvovex.adapters.HolidayListAdapter;
import com.syvovex.classes.CheckInternetConnection;
import com.syvovex.classes.MaterialProgressDialog;
import com.syvovex.classes.Singleton;
import com.syvovex.model.Holiday;
import com.syvovex.model.HolidayGallery;
import com.syvovex.utility.Constant;
import com.syvovex.utility.Utilities;
import com.syvovex.volley.VolleyJsonParser;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class HolidayListFragment extends Fragment
{

    /**
     * Shown by GetHoliday before each request and dismissed on every callback path, including
     * failure.
     */
    MaterialProgressDialog pDialog;
    /**
     * Public and static, so it outlives this fragment. init() swaps in a fresh list each time the
     * view is created, and each parsed response replaces its entries.
     */
    public static ArrayList<Holiday> HolidayList = null;


    RequestQueue requestQueue;
    /**
     * Rebuilt on each GetHoliday call, so no parameters carry over between requests.
     */
    private HashMap<String, String> params;
    private VolleyJsonParser volleyParser;

    /**
     * Stays empty until init reads it from the Singleton, and is sent as the School_ID request
     * parameter.
     */
    public String School_Id = "";

    /**
     * Set by init to the hosting activity. It is used for the detail Intent and the alert dialogs,
     * so it is null before init runs.
     */
    Context context;
    CheckInternetConnection ci;
    /**
     * Used only to read JSON key names. The callback reads key_holidaydetails from it, but inside
     * the parse loop a local Holiday of the same name shadows it.
     */
    Holiday holiday;
    Singleton singleton;

    public String TAG = HolidayListFragment.class.getSimpleName();

    RecyclerView rvHoliday;
    HolidayListAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        View view = inflater.inflate(R.layout.holiday_list_fragment, container, false);

        rvHoliday = (RecyclerView)view.findViewById(R.id.rvHoliday);
        LinearLayoutManager llm = new LinearLayoutManager(getActivity());
        // A layout manager must be set before the RecyclerView can lay out any rows the adapter
        // later supplies.
        rvHoliday.setLayoutManager(llm);
        rvHoliday.setItemAnimator(new DefaultItemAnimator());

        // Runs after rvHoliday is found, because the response handler's setData attaches the
        // adapter to it.
        init();

        // To Detect Item Position
        rvHoliday.addOnItemTouchListener(new RecyclerTouchListener(getActivity(), rvHoliday, new ClickListener()
        {
            @Override
            public void onClick(View view, int position)
            {
                // The position comes from getChildLayoutPosition on the touched row, so it matches
                // the row's index in the list the adapter was given.
                Intent i = new Intent(context, HolidayDetailActivity.class);
                i.putExtra("position", position);
                startActivity(i);
            }

            // Long presses are detected and reported, but nothing is done with them here.
            @Override
            public void onLongClick(View view, int position)
            {

            }
        }));

        return view;
    }

    /**
     * Creates the list before the adapter and starts the request last, so the response fills the
     * same list the adapter already holds. Each call replaces the static HolidayList with a new
     * list.
     */
    public void init()
    {
        context = getActivity();
        singleton = Singleton.getInstance();
        holiday = new Holiday();
        ci = new CheckInternetConnection(getActivity());
        HolidayList = new ArrayList<>();

        volleyParser = new VolleyJsonParser(getActivity());
        adapter = new HolidayListAdapter(getActivity(),HolidayList);
        pDialog = new MaterialProgressDialog(getActivity());

        // Requires at least one student in the Singleton's list; get(0) throws on an empty list.
        School_Id = singleton.getArrayList_Students().get(0).getSchoolDetails().getSchool_ID();

        Log.e(TAG,"School_Id---> "+School_Id);

        // When the check fails, no request is sent, so the list stays empty and no adapter is ever
        // attached.
        if (ci.checkInternet(2))
        {
            GetHoliday();
        }
    }


    /**
     * The adapter is attached only once data arrives, so the RecyclerView has no adapter before
     * the first successful response. Later responses re-attach the same adapter.
     */
    public void setData()
    {
        adapter.notifyDataSetChanged();
        rvHoliday.setAdapter(adapter);

    }

    public void GetHoliday()
    {
        pDialog.ShowDialog();

        /** Set Up Parameter **/
        params = new HashMap<String, String>();
        params.put("api", "getHolidayperSchool");
        params.put("School_ID", School_Id);
        // The third argument is the VolleyCallback field named GetHoliday, not this method; its
        // onSuccess or onFailure handles the reply.
        volleyParser.makeStringReq(Utilities.getBaseUrlWithCode(getActivity()), params, GetHoliday);
    }


    /**
     * Adds the given fragment into the R.id.fragment container with a position argument. It uses
     * add rather than replace, so the current fragment stays underneath. A null fragment is
     * ignored.
     */
    public void AddFragment(Fragment fragment, int position)
    {
        if (fragment!= null)
        {
            FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
            Bundle bundle = new Bundle();
            bundle.putInt("position", position);

            fragment.setArguments(bundle);
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.add(R.id.fragment, fragment);
            // The back-stack entry lets the back button undo the add and remove the fragment.
            transaction.addToBackStack(null).commit();
        }
    }

    // Declaring interface for handling clicks.
    public interface ClickListener
    {
        void onClick(View view, int position); // For on Click

        void onLongClick(View view, int position); // For on Long Click
    }

    /** Declaring ClickListener in RecyclerTouchListener class **/
    public static class RecyclerTouchListener implements RecyclerView.OnItemTouchListener
    {
        /**
         * Decides whether an event sequence is a single tap or a long press.
         */
        private GestureDetector gestureDetector;
        public ClickListener clickListener;

        /**
         * The RecyclerView is captured so the long-press callback can find the row under the touch
         * point.
         */
        public RecyclerTouchListener(Context context, final RecyclerView recyclerView, final ClickListener clickListener)
        {
            this.clickListener = clickListener;

            // Gesture detection
            gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
                // Returning true makes gestureDetector.onTouchEvent return true on the tap-up
                // event, and that is what triggers onClick in onInterceptTouchEvent.
                @Override
                public boolean onSingleTapUp(MotionEvent e) {
                    return true;
                }

                // Long presses come from the detector's own timing rather than from
                // onInterceptTouchEvent's return value. A press over empty space, where no child
                // is found, is dropped.
                @Override
                public void onLongPress(MotionEvent e)
                {
                    View child = recyclerView.findChildViewUnder(e.getX(), e.getY());
                    if (child != null && clickListener != null) {
                        clickListener.onLongClick(child, recyclerView.getChildLayoutPosition(child));
                    }
                }
            });
        }

        /**
         * Because of short-circuiting, the detector only receives events that land on a row while
         * a listener is set. Events over empty space never reach it.
         */
        @Override
        public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
            View child = rv.findChildViewUnder(e.getX(), e.getY());
            if (child != null && clickListener != null && gestureDetector.onTouchEvent(e)) {
                clickListener.onClick(child, rv.getChildLayoutPosition(child));
            }
            // Always returns false, so the RecyclerView keeps handling scrolling and the events
            // are never consumed here.
            return false;
        }

        /**
         * Only called after onInterceptTouchEvent returns true, which never happens, so this stays
         * empty.
         */
        @Override
        public void onTouchEvent(RecyclerView rv, MotionEvent e) {

        }

        @Override
        public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {

        }
    }

    /**
     * Parses the holiday reply. Any parse error is only printed, so no alert is shown for a
     * malformed reply.
     */
    VolleyJsonParser.VolleyCallback GetHoliday = new VolleyJsonParser.VolleyCallback()
    {
        @Override
        public void onSuccess(String result)
        {
            // Dismissed first, so the dialog closes on every path; the later dismissals repeat
            // this.
            pDialog.DissmisDialog();

            // An empty reply only closes the dialog, leaving the list as it was.
            if (!Utilities.isStringEmpty(result))
            {
                Log.e(TAG, "Result---> " + result);

                try
                {
                    JSONObject jsonObject = new JSONObject(result);

                    // A TAG_RESULT of "1" marks success. Any other value shows "No Data Found."
                    // without touching the list.
                    if (jsonObject.getString(Constant.TAG_RESULT).equals("1"))
                    {
                        JSONArray jsonArray = jsonObject.getJSONArray(holiday.key_holidaydetails);

                        // The list is cleared first, so each response replaces the entries
                        // rather than adding to them.
                        HolidayList.clear();
                        // Each array element becomes one Holiday, added in server order.
                        for (int i = 0; i < jsonArray.length(); i++)
                        {
                            Holiday holiday = new Holiday();

                            JSONObject parent = jsonArray.getJSONObject(i);

                            // getString throws if a key is missing. The catch then ends the parse,
                            // leaving the entries added so far in the list without notifying the
                            // adapter.
                            String key_School_Name = parent.getString(holiday.key_School_Name);

                            String key_Holiday_ID = parent.getString(holiday.key_Holiday_ID);
                            String key_Holiday_School_ID = parent.getString(holiday.key_Holiday_School_ID);
                            String key_Holiday_Name = parent.getString(holiday.key_Holiday_Name);
                            String key_Holiday_Description = parent.getString(holiday.key_Holiday_Description);
                            String key_Holiday_Image = parent.getString(holiday.key_Holiday_Image);
                            String key_Holiday_ThumbImage = parent.getString(holiday.key_Holiday_ThumbImage);
                            String key_Holiday_Start_Date = parent.getString(holiday.key_Holiday_Start_Date);
                            String key_Holiday_End_Date = parent.getString(holiday.key_Holiday_End_Date);
                            String key_Holiday_Status = parent.getString(holiday.key_Holiday_Status);
                            String key_Holiday_Create_Date = parent.getString(holiday.key_Holiday_Create_Date);

                            String key_Holiday_Modified_Date = parent.getString(holiday.key_Holiday_Modified_Date);
                            String key_Holiday_URL = parent.getString(holiday.key_Holiday_URL);
                            String key_Holiday_Type= parent.getString(holiday.key_Holiday_Type);

                            // Each holiday must carry a gallery array, even an empty one; a
                            // missing array throws like a missing key.
                            JSONArray gallery = parent.getJSONArray(holiday.key_holidaygallery);
                            ArrayList<HolidayGallery> holidayGalleryArrayList = new ArrayList<>();

                            // Each gallery entry becomes one HolidayGallery, kept in server order.
                            for (int j = 0; j < gallery.length(); j++)
                            {
                                HolidayGallery parentGallery = new HolidayGallery();
                                JSONObject object = gallery.getJSONObject(j);

                                String key_HolidayGallery_ID = object.getString(holiday.key_HolidayGallery_ID);
                                String key_HolidayGallery_Holiday_ID = object.getString(holiday.key_HolidayGallery_Holiday_ID);
                                String key_HolidayGallery_Create_Date = object.getString(holiday.key_HolidayGallery_Create_Date);
                                String key_HolidayGallery_Image = object.getString(holiday.key_HolidayGallery_Image);
                                String key_HolidayGallery_ThumbImage = object.getString(holiday.key_HolidayGallery_ThumbImage);

                                parentGallery.setHolidayGallery_ID(key_HolidayGallery_ID);
                                parentGallery.setHolidayGallery_Holiday_ID(key_HolidayGallery_Holiday_ID);
                                parentGallery.setHolidayGallery_Create_Date(key_HolidayGallery_Create_Date);
                                parentGallery.setHolidayGallery_Image(key_HolidayGallery_Image);
                                parentGallery.setHolidayGallery_ThumbImage(key_HolidayGallery_ThumbImage);

                                holidayGalleryArrayList.add(parentGallery);
                            }

                            holiday.setSchool_Name(key_School_Name);
                            holiday.setHoliday_ID(key_Holiday_ID);
                            holiday.setHoliday_School_ID(key_Holiday_School_ID);
                            holiday.setHoliday_Name(key_Holiday_Name);
                            holiday.setHoliday_Description(key_Holiday_Description);
                            holiday.setHoliday_Image(key_Holiday_Image);
                            holiday.setHoliday_ThumbImage(key_Holiday_ThumbImage);
                            holiday.setHoliday_Start_Date(key_Holiday_Start_Date);
                            holiday.setHoliday_End_Date(key_Holiday_End_Date);
                            holiday.setHoliday_Status(key_Holiday_Status);
                            holiday.setHoliday_Create_Date(key_Holiday_Create_Date);
                            holiday.setHoliday_URL(key_Holiday_URL);
                            holiday.setHoliday_Type(key_Holiday_Type);
                            holiday.setHoliday_Modified_Date(key_Holiday_Modified_Date);

                            // The gallery list is built fresh for each holiday, so holidays never
                            // share gallery entries.
                            holiday.setHolidayGalleryList(holidayGalleryArrayList);

                            HolidayList.add(holiday);
                        }

                        // A successful reply with an empty array leaves the list empty and shows
                        // an alert instead of attaching the adapter.
                        if (HolidayList.size() > 0)
                        {
                            setData();
                        }
                        else
                        {
                            Utilities.showAlertDialog(context, "No Data Found.");
                        }
                    }
                    else
                    {
                        pDialog.DissmisDialog();
                        Utilities.showAlertDialog(context, "No Data Found.");
                    }
                }
                catch (Exception e)
                {
                    // Only printed, so the dialog is already closed but the user sees no message.
                    e.printStackTrace();
                }
            }
            else
            {
                pDialog.DissmisDialog();
            }
        }

        @Override
        public void onFailure(String result)
        {
            // Network or server failures only close the dialog and log the message. The list is
            // left unchanged.
            pDialog.DissmisDialog();
            Log.e(TAG, result.toString());
        }
    };
}

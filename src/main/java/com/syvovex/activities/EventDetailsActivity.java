/*
 * Shows one event's name, description, dates and a grid of its gallery items. When the screen is
 * opened from the event list, the event is taken from a static list in EventListFragment, chosen
 * by the "type" and "position" extras. When it is opened from a notification, the event is
 * requested from the server by ID, and the callback builds an Event and hands it to setData.
 * setData publishes the gallery in the static finalGalleryList, which EventGalleryDetailActivity
 * indexes with the grid position it receives, so the grid adapter and that list must hold the same
 * items. The file also defines a RecyclerView touch listener that turns taps and long presses into
 * ClickListener calls.
 */
package com.syvovex.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.syvovex.R;
import com.syvovex.adapters.EventGalleryGridViewAdapter;
import com.syvovex.classes.MaterialProgressDialog;
import com.syvovex.classes.PreferencesHelper;
import com.syvovex.classes.Singleton;
import com.syvovex.fragments.EventListFragment;
import com.syvovex.model.Event;
import com.syvovex.model.EventGallery;
import com.syvovex.model.StudentDetails;
import com.syvovex.utility.Constant;
import com.syvovex.utility.Utilities;
import com.syvovex.volley.VolleyJsonParser;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class EventDetailsActivity extends Activity implements  View.OnClickListener {

    Context context;
    TextView tvFromDate, tvToDate, tvEventName, tvEventDesc, tvTitle;
    ImageView ivBack;
    GridView rvGallery;
    EventGalleryGridViewAdapter adapter;
    TextView tvFromlbl, tvTolbl;

    /**
     * Static so EventGalleryDetailActivity can read items by index without passing them in the
     * Intent; each setData call replaces it, so it holds the gallery of the event shown most
     * recently.
     */
    public static ArrayList<EventGallery> finalGalleryList;
    /**
     * Refers to one of EventListFragment's static lists, not a copy, so position must index that
     * list as it is when onCreate runs.
     */
    private ArrayList<Event> finalList;
    int position = 0;

    public String TAG = EventDetailsActivity.class.getSimpleName();
    Event event;


    private VolleyJsonParser volleyParser;
    MaterialProgressDialog pDialog;
    private HashMap<String, String> params;
    PreferencesHelper preferencesHelper;
    Singleton singleton;
    String EventType = "";
    /**
     * True when launched from a notification; the event is then fetched by ID instead of read from
     * a fragment list.
     */
    boolean isFromNotification;
    String Notificationsweb_relatedID;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.event_details);
        context = this;
        try {
            // A missing extra reads as false, which selects the list path.
            isFromNotification = getIntent().getBooleanExtra("isFromNotification", false);
        } catch (Exception e) {
            isFromNotification = false;
        }
        // Must run before setData or the request, since both use the views and helpers it looks
        // up.
        init();

        try {
            if (!isFromNotification) {
                position = getIntent().getIntExtra("position", 0);
                EventType = getIntent().getStringExtra("type");
                Log.e(TAG, "position");
                // Only "all" and "upcoming" select a list; any other type leaves finalList null,
                // the get below throws, and the catch only logs, so the screen shows no event.
                if (EventType.equals("all")) {

                    finalList = EventListFragment.EventList;
                } else if (EventType.equals("upcoming")) {
                    finalList = EventListFragment.UpComingEventList;
                }

                // An out-of-range position throws here and is caught below, so nothing is shown.
                event = finalList.get(position);
                setData(event);
            } else {
                GetNotificationDetail();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        // The grid position is forwarded unchanged; it matches an index into finalGalleryList
        // because the adapter was built from that same list in setData.
        rvGallery.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                Intent intent = new Intent(context, EventGalleryDetailActivity.class);
                intent.putExtra("position", position);
                startActivity(intent);

            }
        });
    }

    /**
     * Looks up the views and creates the helpers used by setData and the notification request; the
     * GridLayoutManager built here is not kept or attached.
     */
    public void init() {
        singleton = Singleton.getInstance();
        volleyParser = new VolleyJsonParser(context);
        new GridLayoutManager(this, 3);
        rvGallery = (GridView) findViewById(R.id.rvGallery);
        preferencesHelper = new PreferencesHelper(context);
        pDialog = new MaterialProgressDialog(context);
        tvFromlbl = (TextView) findViewById(R.id.tvFrom);
        tvTolbl = (TextView) findViewById(R.id.tvTo);

        tvTitle = (TextView) findViewById(R.id.textview_title);
        tvEventName = (TextView) findViewById(R.id.tvEventName);
        tvEventDesc = (TextView) findViewById(R.id.tvEventDesc);
        tvFromDate = (TextView) findViewById(R.id.tvFromDate);
        tvToDate = (TextView) findViewById(R.id.tvToDate);
        ivBack = (ImageView) findViewById(R.id.image_back);
        ivBack.setOnClickListener(this);
    }

    /**
     * Fills the header, name, description and dates from the event, then publishes its gallery and
     * binds the grid to it.
     */
    public void setData(Event event) {
        String title = event.getEvent_Name();
        String desc = event.getEvent_Description();
        String st_from = event.getEvent_StartDate();
        String st_to = event.getEvent_EndDate();

        tvTitle.setText("EVENT");
        // Capitalises the first letter and lowercases the rest, so "annual DAY" becomes "Annual
        // day"; an empty name makes substring(0, 1) throw.
        title = title.substring(0, 1).toUpperCase() + title.substring(1).toLowerCase();
        tvEventName.setText(title);
        tvEventDesc.setText(desc);
        // Same-day events get the layout change from Utilities.changeDateUI and bare dates, while
        // other events get ": " before each date; in the notification path these strings are
        // already reformatted.
        if (Utilities.isDateSame(event.getEvent_StartDate(), event.getEvent_EndDate())) {
            Utilities.changeDateUI(tvFromDate, tvToDate, tvFromlbl, tvTolbl);
            tvFromDate.setText(st_from);
            tvToDate.setText(st_to);
        } else {
            tvFromDate.setText(": " + st_from);
            tvToDate.setText(": " + st_to);
        }
        // Reassigns the static list before the adapter is built, so grid taps and the detail
        // screen read the same list.
        finalGalleryList = event.getEventGalleryList();
        adapter = new EventGalleryGridViewAdapter(context, finalGalleryList);
        rvGallery.setAdapter(adapter);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.image_back:
                finish();
                break;
        }
    }

    //ApiCall For GetNotificationsDetail
    public void GetNotificationDetail() {

        // The notification's related ID is sent as Event_ID together with the login type and a
        // user ID chosen by that type.
        Notificationsweb_relatedID = getIntent().getStringExtra("Notificationsweb_relatedID");
        pDialog.ShowDialog();
        params = new HashMap<>();
        params.put("api", "getEventListById");
        params.put("Event_ID", Notificationsweb_relatedID);
        params.put("Login_type", preferencesHelper.getLoginType());

        // Login type "1" sends the parent ID of the first singleton entry, "3" sends the ID of
        // that entry's first student, and any other type sends no Login_UserID; both branches read
        // index 0 without a size check.
        if (preferencesHelper.getLoginType().equalsIgnoreCase("1")) {
            params.put("Login_UserID", singleton.getArrayList_Students().get(0).getParentDetails().getParent_ID());
        } else if (preferencesHelper.getLoginType().equalsIgnoreCase("3")) {
            StudentDetails studentDetails = singleton.getArrayList_Students().get(0).getArrayListStudents().get(0);
            params.put("Login_UserID", studentDetails.getStudent_ID());
        }

        // The reply arrives asynchronously in the GetNotificationDetail field, which shares this
        // method's name; that callback dismisses the dialog shown above.
        volleyParser.makeStringReq(Utilities.getBaseUrlWithCode(this), params, GetNotificationDetail);


    }

    /**
     * Parses the getEventListById reply into the event field and displays it; every path dismisses
     * the progress dialog.
     */
    VolleyJsonParser.VolleyCallback GetNotificationDetail = new VolleyJsonParser.VolleyCallback() {

        @Override
        public void onSuccess(String result) {
            pDialog.DissmisDialog();
            if (!Utilities.isStringEmpty(result)) {
                Log.e(TAG, "Result---> " + result);
                try {
                    JSONObject jsonObj = new JSONObject(result);
                    String status = jsonObj.getString(Constant.TAG_RESULT);

                    // "1" carries event details, "2" means no data, and any other status shows a
                    // generic error alert.
                    if (status.equals("1")) {

                        // One Event receives the fields of every array element, so with several
                        // elements the last one's values remain; an empty array passes an Event
                        // with no fields set to setData.
                        event = new Event();
                        JSONArray jsonEventDetailsArray = jsonObj.getJSONArray(event.key_eventdetails);
                        for (int i = 0; i < jsonEventDetailsArray.length(); i++) {
                            JSONObject jsonEventDetailsObject = jsonEventDetailsArray.getJSONObject(i);
                            String School_Name = jsonEventDetailsObject.getString(event.key_School_Name);
                            String Event_ID = jsonEventDetailsObject.getString(event.key_Event_ID);
                            String Event_School_ID = jsonEventDetailsObject.getString(event.key_Event_School_ID);
                            String Event_Name = jsonEventDetailsObject.getString(event.key_Event_Name);
                            String Event_Description = jsonEventDetailsObject.getString(event.key_Event_Description);
                            String Event_StartDate = jsonEventDetailsObject.getString(event.key_Event_StartDate);
                            String Event_EndDate = jsonEventDetailsObject.getString(event.key_Event_EndDate);
                            String Event_Status = jsonEventDetailsObject.getString(event.key_Event_Status);
                            String Event_Create_Date = jsonEventDetailsObject.getString(event.key_Event_Create_Date);
                            String Event_Modified_Date = jsonEventDetailsObject.getString(event.key_Event_Modified_Date);
                            String Event_AttendStatus = jsonEventDetailsObject.getString(event.key_Event_AttendStatus);
                            String strdate = Event_StartDate;
                            String[] arrOfStr;
                            // A start date without a space-separated time part gives an empty time
                            // and is converted with the date-only format.
                            arrOfStr = strdate.split(" ");
                            String datetime = arrOfStr.length > 1 ? arrOfStr[1] : "";//"00:00:00"


                            // A start value with a time part goes through convertToEventFormat and
                            // a date-only value through convertToEventFormatONlyDate; the end
                            // value always uses convertToEventFormat.
                            String st_from = arrOfStr.length > 1 ? Utilities.convertToEventFormat(Event_StartDate) : Utilities.convertToEventFormatONlyDate(Event_StartDate);
                            String st_to = Utilities.convertToEventFormat(Event_EndDate);

                            // midnight means a whole-day event, so only the date part is kept
                            if (datetime.equals("00:00:00")) {
                                st_from = st_from.split(" ")[0];
                            }

                            // Same midnight rule for the end: a raw end whose time part is
                            // "00:00:00" keeps only the first space-separated token of the
                            // formatted value.
                            String[] arrOfStr2 = Event_EndDate.split(" ");
                            String datetime2 = arrOfStr2.length > 1 ? arrOfStr2[1] : "";//"00:00:00"
                            if (datetime2.equals("00:00:00")) {
                                st_to = st_to.split(" ")[0];
                            }

                            event.setSchool_Name(School_Name);
                            event.setEvent_ID(Event_ID);
                            event.setEvent_School_ID(Event_School_ID);
                            event.setEvent_Name(Event_Name);
                            event.setEvent_Description(Event_Description);
                            // The formatted strings are stored, not the raw ones, so setData's
                            // isDateSame compares formatted dates in this path.
                            event.setEvent_StartDate(st_from);
                            event.setEvent_EndDate(st_to);
                            event.setEvent_Status(Event_Status);
                            event.setEvent_Create_Date(Event_Create_Date);
                            event.setEvent_Modified_Date(Event_Modified_Date);
                            event.setEvent_AttendStatus(Event_AttendStatus);

                            ArrayList<EventGallery> arrayListGallery = new ArrayList<>();
                            // getJSONArray throws when an element has no gallery array, and the
                            // outer catch turns that into the error alert.
                            JSONArray jsonEventGalleryArray = jsonEventDetailsObject.getJSONArray(event.key_eventgallery);
                            for (int j = 0; j < jsonEventGalleryArray.length(); j++) {
                                EventGallery eventGallery = new EventGallery();
                                JSONObject jsonEventGalleryObject = jsonEventGalleryArray.getJSONObject(j);
                                String EventGallery_ID = jsonEventGalleryObject.getString(event.key_EventGallery_ID);
                                String EventGallery_Event_ID = jsonEventGalleryObject.getString(event.key_EventGallery_Event_ID);
                                String EventGallery_Image = jsonEventGalleryObject.getString(event.key_EventGallery_Image);
                                String EventGallery_ThumbImage = jsonEventGalleryObject.getString(event.key_EventGallery_ThumbImage);
                                String EventGallery_Video = jsonEventGalleryObject.getString(event.key_EventGallery_Video);
                                String EventGallery_isVideo = jsonEventGalleryObject.getString(event.key_EventGallery_isVideo);
                                String EventGallery_Status = jsonEventGalleryObject.getString(event.key_EventGallery_Status);
                                String EventGallery_Create_Date = jsonEventGalleryObject.getString(event.key_EventGallery_Create_Date);
                                String EventGallery_Modified_Date = jsonEventGalleryObject.getString(event.key_EventGallery_Modified_Date);
                                eventGallery.setEventGallery_ID(EventGallery_ID);
                                eventGallery.setEventGallery_Event_ID(EventGallery_Event_ID);
                                eventGallery.setEventGallery_Image(EventGallery_Image);
                                eventGallery.setEventGallery_ThumbImage(EventGallery_ThumbImage);
                                eventGallery.setEventGallery_Video(EventGallery_Video);
                                eventGallery.setEventGallery_isVideo(EventGallery_isVideo);
                                eventGallery.setEventGallery_Status(EventGallery_Status);
                                eventGallery.setEventGallery_Create_Date(EventGallery_Create_Date);
                                eventGallery.setEventGallery_Modified_Date(EventGallery_Modified_Date);
                                arrayListGallery.add(eventGallery);
                            }
                            event.setEventGalleryList(arrayListGallery);

                        }
                        // Runs once after the loop, so only the last parsed event is shown.
                        setData(event);

                    } else if (status.equals("2")) {
                        Utilities.showAlertDialog(context, getString(R.string.no_data_found));
                    } else {
                        Utilities.showAlertDialog(context, getString(R.string.lbl_oops));
                        pDialog.DissmisDialog();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Utilities.showAlertDialog(context, getString(R.string.lbl_oops));
                }
            } else {

                // An empty reply only closes the dialog and shows no message.
                pDialog.DissmisDialog();
            }
        }

        @Override
        public void onFailure(String result) {
            pDialog.DissmisDialog();
            Log.e(TAG, result.toString());
        }
    };


    /**
     * Callbacks for RecyclerTouchListener, each given the touched child view and its layout
     * position.
     */
    public interface ClickListener {
        void onClick(View view, int position);

        void onLongClick(View view, int position);
    }

    /**
     * Maps touches on RecyclerView children to ClickListener calls, using a GestureDetector to
     * tell taps from long presses.
     */
    public static class RecyclerTouchListener implements RecyclerView.OnItemTouchListener {
        private GestureDetector gestureDetector;
        public EventDetailsActivity.ClickListener clickListener;

        public RecyclerTouchListener(Context context, final RecyclerView recyclerView, final EventDetailsActivity.ClickListener clickListener) {
            this.clickListener = clickListener;
            gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
                @Override
                public boolean onSingleTapUp(MotionEvent e) {
                    // Returning true makes gestureDetector.onTouchEvent return true for the up
                    // event of a single tap, which onInterceptTouchEvent treats as a click.
                    return true;
                }

                @Override
                public void onLongPress(MotionEvent e) {
                    // Long presses over empty space, or with no listener, are ignored.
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
            // Because && short-circuits, the detector only sees events that land on a child while
            // a listener is set; events over empty space never reach it.
            if (child != null && clickListener != null && gestureDetector.onTouchEvent(e)) {
                clickListener.onClick(child, rv.getChildLayoutPosition(child));
            }
            // Never intercepts, so the RecyclerView and its children still receive every event,
            // and the two empty overrides below are not needed for clicks.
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

/*
 * Shows a school's events in two switchable lists, upcoming events and all events, filled by two
 * server requests sent through VolleyJsonParser. After the host activity is created, init reads
 * the school and user IDs from the Singleton and, if the connectivity check passes, requests
 * upcoming events. The callback for that response immediately requests all events, so the
 * all-events list only loads after an upcoming response has arrived. Each success callback clears
 * its static list, parses the JSON event array and each event's nested gallery array into Event
 * objects, and calls setData to rebind both adapters. The two image buttons only switch which
 * RecyclerView is visible. RecyclerTouchListener and ClickListener turn taps and long presses on
 * list rows into callbacks that carry the row position.
 */
package com.syvovex.fragments;

import android.content.Context;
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

import com.android.volley.RequestQueue;
import com.syvovex.R;
import com.syvovex.adapters.EventListAdapter;
import com.syvovex.adapters.EventListAdapterForUpcomingEvent;
import com.syvovex.classes.CheckInternetConnection;
import com.syvovex.classes.DividerItemDecoration;
import com.syvovex.classes.MaterialProgressDialog;
import com.syvovex.classes.PreferencesHelper;
import com.syvovex.classes.Singleton;
import com.syvovex.model.Event;
import com.syvovex.model.EventGallery;
import com.syvovex.utility.Constant;
import com.syvovex.utility.Utilities;
import com.syvovex.volley.VolleyJsonParser;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Acts as the click listener for the two toggle images, and is also passed to both adapters as a
 * constructor argument.
 */
public class EventListFragment extends Fragment implements View.OnClickListener {
    /**
     * rvEvent shows all events and starts hidden; rvUpcomingEvent shows upcoming events and starts
     * visible; onClick keeps exactly one of them visible at a time.
     */
    RecyclerView rvEvent, rvUpcomingEvent;
    EventListAdapter adapter;
    EventListAdapterForUpcomingEvent adapterUpcoming;
    /**
     * Shown by GetEvent and dismissed by every success and failure callback; GetUpComingEvent and
     * the two refresh methods never show it.
     */
    MaterialProgressDialog pDialog;
    Singleton singleton;
    PreferencesHelper pHelper;
    /**
     * Static, so these lists are shared by every instance of this fragment and outlive any one of
     * them; init replaces both with new empty lists for new adapters, and the callbacks then clear
     * and refill them in place before notifying.
     */
    public static ArrayList<Event> EventList,UpComingEventList;
    /**
     * Only read for its key constants, such as key_eventdetails; inside each parser loop a local
     * Event of the same name shadows this field, so every parsed item is a separate object.
     */
    Event event;
    /**
     * Both come from the last entry of the Singleton student list in init; SchoolId is sent as
     * School_ID with every request and SchoolName fills tvSchoolName in setData.
     */
    public String SchoolId = "", SchoolName = "";
    /**
     * UserType comes from PreferencesHelper and is sent as Login_type; UserId is picked from the
     * first student entry according to UserType and sent as Login_UserID, except in parent mode,
     * where the selected student's ID is sent instead.
     */
    public String UserType = "", UserId = "";
    CheckInternetConnection ci;
    public String TAG = EventListFragment.class.getSimpleName();
    ImageView ivAllEvent, ivUpcomingEvent;
    TextView tvSchoolName;
    RequestQueue requestQueue;
    private boolean isDateSame;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@Nullable LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_event_list, container, false);

        rvEvent = (RecyclerView) view.findViewById(R.id.rvEvent);
        // Each list needs its own LinearLayoutManager, since one layout manager can be attached to
        // only one RecyclerView at a time.
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        rvEvent.setLayoutManager(mLayoutManager);
        rvEvent.setItemAnimator(new DefaultItemAnimator());
        rvEvent.addItemDecoration(new DividerItemDecoration(getActivity(), LinearLayoutManager.VERTICAL));
        // No adapter is attached here; setData attaches both once the first parsed response
        // arrives, so the lists stay blank until then.
        rvEvent.setVisibility(View.GONE);

        rvUpcomingEvent = (RecyclerView) view.findViewById(R.id.rvUpcomingEvent);
        LinearLayoutManager mLayoutManagerUpcoming = new LinearLayoutManager(getActivity());
        rvUpcomingEvent.setLayoutManager(mLayoutManagerUpcoming);
        rvUpcomingEvent.setItemAnimator(new DefaultItemAnimator());
        rvUpcomingEvent.addItemDecoration(new DividerItemDecoration(getActivity(), LinearLayoutManager.VERTICAL));
        rvUpcomingEvent.setVisibility(View.VISIBLE);

        tvSchoolName = (TextView) view.findViewById(R.id.tvSchoolName);

        ivAllEvent = (ImageView) view.findViewById(R.id.ivAll);
        ivAllEvent.setOnClickListener(this);

        ivUpcomingEvent = (ImageView) view.findViewById(R.id.ivUpcoming);
        ivUpcomingEvent.setOnClickListener(this);

        // The icons start in the upcoming-selected state to match the visibility set above;
        // onClick swaps both icons together so the icons and the lists stay in step.
        ivUpcomingEvent.setImageResource(R.drawable.up_sel);
        ivAllEvent.setImageResource(R.drawable.all_unsel);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        // init runs here rather than in onCreateView because getActivity must be non-null for
        // PreferencesHelper, the dialog and the adapters, and the views that setData uses must
        // already exist when responses come back.
        super.onActivityCreated(savedInstanceState);
        init();
    }

    /**
     * Starts a fresh load: new lists and adapters, a new dialog, IDs read from the Singleton, then
     * the first request. The Singleton student list must hold at least one entry, because both its
     * first and last elements are read; with a single entry they are the same object.
     */
    public void init() {
        event = new Event();
        pHelper = new PreferencesHelper(getActivity());
        ci = new CheckInternetConnection(getActivity());
        EventList = new ArrayList<>();
        UpComingEventList = new ArrayList<>();
        adapter = new EventListAdapter(getActivity(), EventList, this);
        adapterUpcoming = new EventListAdapterForUpcomingEvent(getActivity(), UpComingEventList, this);

        pDialog = new MaterialProgressDialog(getActivity());

        singleton = Singleton.getInstance();
        // The school comes from the last student entry; for example, with three entries index 2 is
        // read, while the user ID below always reads index 0.
        SchoolId = singleton.getArrayList_Students().get(singleton.getArrayList_Students().size()-1).getSchoolDetails().getSchool_ID();
        SchoolName = singleton.getArrayList_Students().get(singleton.getArrayList_Students().size()-1).getSchoolDetails().getSchool_Name();
        UserType = pHelper.getLoginType();
        // "1" reads the parent ID, "2" the teacher ID and "3" the ID of the first student nested
        // in the first entry; any other value leaves UserId at its previous value.
        if (UserType.equals("1"))
            UserId = singleton.getArrayList_Students().get(0).getParentDetails().getParent_ID();
        else if (UserType.equals("2"))
            UserId = singleton.getArrayList_Students().get(0).getTeacherDetails().getTeacher_ID();
        else if (UserType.equals("3"))
            UserId = singleton.getArrayList_Students().get(0).getArrayListStudents().get(0).getStudent_ID();
        // A request is sent only when the connectivity check passes; otherwise both lists stay
        // empty until one of the refresh methods is called.
        if (ci.checkInternet(2)) {
            GetUpComingEvent();
        }
    }

    /**
     * Called after every successful parse by either callback, and rebinds both lists even when
     * only one changed; the first call is also the first time any adapter is attached.
     */
    public void setData() {
        tvSchoolName.setText(SchoolName);
        adapter.notifyDataSetChanged();
        rvEvent.setAdapter(adapter);
        adapterUpcoming.notifyDataSetChanged();
        rvUpcomingEvent.setAdapter(adapterUpcoming);
    }

    /**
     * Requests all events for the school and shows the progress dialog, which the GetEvent
     * callback dismisses. It is started from the upcoming callback, not from init.
     */
    public void GetEvent() {
        pDialog.ShowDialog();
        HashMap<String, String> map = new HashMap<>();
        map.put("api", "getAllEventperSchool");
        map.put("School_ID", SchoolId);
        map.put("Login_type", UserType);
        map.put("Login_UserID", UserId);

        // In parent mode an extra Parent_ID is sent and Login_UserID is overwritten with the
        // selected student's ID, because HashMap.put replaces the value stored earlier under that
        // key; otherwise the same UserId is simply stored again.
        if (singleton.getLoginType().equals(Constant.TAG_LOGIN_TYPE_PARENTS)) {
            map.put("Parent_ID", singleton.getParentDetails().getParent_ID());
            map.put("Login_UserID", singleton.getSelectedStudent().getStudent_ID());
        } else {
            map.put("Login_UserID", UserId);
        }

        // The final argument is the GetEvent callback field, not this method: Java keeps field and
        // method names apart, and a bare name without parentheses refers to the field.
        new VolleyJsonParser(getActivity()).makeStringReq(Utilities.getBaseUrlWithCode(getActivity()), map, GetEvent);
    }

    /**
     * Clears the all-events list and notifies before the request, so old rows disappear while it
     * is pending; the response goes to GetEventRefresh, and no progress dialog is shown.
     */
    public void refreshEvent() {
        EventList.clear();
        adapter.notifyDataSetChanged();
        HashMap<String, String> map = new HashMap<>();
        map.put("api", "getAllEventperSchool");
        map.put("School_ID", SchoolId);
        map.put("Login_type", UserType);
        map.put("Login_UserID", UserId);

        if (singleton.getLoginType().equals(Constant.TAG_LOGIN_TYPE_PARENTS)) {
            map.put("Parent_ID", singleton.getParentDetails().getParent_ID());
            map.put("Login_UserID", singleton.getSelectedStudent().getStudent_ID());
        } else {
            map.put("Login_UserID", UserId);
        }

        new VolleyJsonParser(getActivity()).makeStringReq(Utilities.getBaseUrlWithCode(getActivity()), map, GetEventRefresh);
    }

    /**
     * Works like GetUpComingEvent but first empties the upcoming list and notifies its adapter;
     * because its callback chains into GetEvent, refreshing upcoming events also reloads all
     * events.
     */
    public void refreshUpcomingEvent() {
        UpComingEventList.clear();
        adapterUpcoming.notifyDataSetChanged();
        HashMap<String, String> map = new HashMap<>();
        map.put("api", "getUpcomingEventperSchool");
        map.put("School_ID", SchoolId);
        map.put("Login_type", UserType);
        map.put("Login_UserID", UserId);

        if (singleton.getLoginType().equals(Constant.TAG_LOGIN_TYPE_PARENTS)) {
            map.put("Parent_ID", singleton.getParentDetails().getParent_ID());
            map.put("Login_UserID", singleton.getSelectedStudent().getStudent_ID());
        } else {
            map.put("Login_UserID", UserId);
        }
        // Passing the GetUpComingEvent field routes the response to the upcoming parser below,
        // whose name matches the method that also sends this request.
        new VolleyJsonParser(getActivity()).makeStringReq(Utilities.getBaseUrlWithCode(getActivity()), map, GetUpComingEvent);
        Log.e(TAG, "---> School_ID" + SchoolId);
        Log.e(TAG, "---> Login_type" + UserType);
        Log.e(TAG, "---> Login_UserID" + UserId);
    }

    /**
     * First request of every load from init; it does not show the dialog, yet its callback still
     * dismisses it before starting the all-events request.
     */
    public void GetUpComingEvent() {
        HashMap<String, String> map = new HashMap<>();
        map.put("api", "getUpcomingEventperSchool");
        map.put("School_ID", SchoolId);
        map.put("Login_type", UserType);

        if (singleton.getLoginType().equals(Constant.TAG_LOGIN_TYPE_PARENTS)) {
            map.put("Parent_ID", singleton.getParentDetails().getParent_ID());
            map.put("Login_UserID", singleton.getSelectedStudent().getStudent_ID());
        } else {
            map.put("Login_UserID", UserId);
        }
        new VolleyJsonParser(getActivity()).makeStringReq(Utilities.getBaseUrlWithCode(getActivity()), map, GetUpComingEvent);
        Log.e(TAG, "---> School_ID" + SchoolId);
        Log.e(TAG, "---> Login_type" + UserType);
        Log.e(TAG, "---> Login_UserID" + UserId);
    }

    /**
     * Dismisses the dialog, stops if the fragment is detached, empties the upcoming list, and then
     * sends the all-events request before parsing. That request therefore goes out whether this
     * response parses, is empty or reports a status other than 1. onFailure does not send it.
     */
    VolleyJsonParser.VolleyCallback GetUpComingEvent = new VolleyJsonParser.VolleyCallback() {
        @Override
        public void onSuccess(String result) {
            pDialog.DissmisDialog();
            // getString and getActivity need an attached fragment, so a response that arrives
            // after the fragment has been removed returns here without touching the lists.
            if (!isAdded()) return;
             // Clearing before parsing stops repeated loads from adding duplicate rows, and the
             // notify lets the adapter drop stale rows at once.
             UpComingEventList.clear();
             adapterUpcoming.notifyDataSetChanged();
            // This shows the dialog again right after the dismiss above; the GetEvent callback
            // dismisses it when the all-events response arrives.
            GetEvent();

            if (!Utilities.isStringEmpty(result)) {
                Log.e(TAG, "Result-Upcoming--> " + result);
                try {
                    // The response must be an object holding result and message fields and an
                    // event array under key_eventdetails, and each event needs every key read
                    // below, including its gallery array. A missing key makes getString or
                    // getJSONArray throw a JSONException, which the catch only prints. Events
                    // added before the failing one stay in the list, but setData is skipped and no
                    // alert is shown.
                    JSONObject jObj = new JSONObject(result);
                    String status = jObj.getString(Constant.TAG_RESULT);
                    String message = jObj.getString(Constant.TAG_MESSAGE);
                    // Only status "1" is parsed; any other status shows the no-event alert and
                    // leaves the list empty.
                    if (status.equals("1")) {
                        JSONArray jArrData = jObj.getJSONArray(event.key_eventdetails);
                        for (int i = 0; i < jArrData.length(); i++) {
                            ArrayList<EventGallery> arrayListEventGallery = new ArrayList<>();
                            Event event = new Event();
                            JSONObject jobj = jArrData.getJSONObject(i);
                            String SchoolName = jobj.getString(event.key_School_Name);
                            String EventId = jobj.getString(event.key_Event_ID);
                            String EventSchoolId = jobj.getString(event.key_Event_School_ID);
                            String EventName = jobj.getString(event.key_Event_Name);
                            String EventDesc = jobj.getString(event.key_Event_Description);
                            String StartDateTime = jobj.getString(event.key_Event_StartDate);
                            String EndDateTime = jobj.getString(event.key_Event_EndDate);
                            String EventStatus = jobj.getString(event.key_Event_Status);
                            String EventCreateDate = jobj.getString(event.key_Event_Create_Date);
                            String EventModifiedDate = jobj.getString(event.key_Event_Modified_Date);
                            String EventAttendStatus = jobj.getString(event.key_Event_AttendStatus);
                            String[] Startsplit = StartDateTime.split(" ");
                            // The start value may lack a time part. StartTime is then empty and the
                            // date is converted with the date-only format.
                            String StartTime = Startsplit.length > 1 ? Startsplit[1] : "";
                            String StartDate = Startsplit.length > 1 ? Utilities.convertToEventFormat(StartDateTime) : Utilities.convertToEventFormatONlyDate(StartDateTime);
                            // A raw time of exactly 00:00:00 drops the time. The formatted text is
                            // cut at its first space, and only the part before it is kept. A raw
                            // time of 10:30:00 keeps the whole formatted string, and formatted
                            // text without a space passes through split unchanged.
                            if(StartTime.equals("00:00:00")) {
                               StartDate = StartDate.split(" ")[0];
                            }
                            String[] Endsplit = EndDateTime.split(" ");
                            // EndTime only decides the midnight trim; the end value itself is
                            // always formatted with convertToEventFormat.
                            String EndTime = Endsplit.length > 1 ? Endsplit[1] : "";
                            String EndDate = Utilities.convertToEventFormat(EndDateTime);
                            if(EndTime.equals("00:00:00")) {
                                EndDate = EndDate.split(" ")[0];
                            }
                            Utilities.isDateSame(StartDate, EndDate);
                            // The converted dates are stored in place of the raw ones, so the
                            // adapters receive display text.
                            event.setSchool_Name(SchoolName);
                            event.setEvent_ID(EventId);
                            event.setEvent_School_ID(EventSchoolId);
                            event.setEvent_Name(EventName);
                            event.setEvent_Description(EventDesc);
                            event.setEvent_StartDate(StartDate);
                            event.setEvent_EndDate(EndDate);
                            event.setEvent_Status(EventStatus);
                            event.setEvent_Create_Date(EventCreateDate);
                            event.setEvent_Modified_Date(EventModifiedDate);
                            event.setEvent_AttendStatus(EventAttendStatus);


                            //setting eventGalleryItem
                            JSONArray jArrEventGallery = jobj.getJSONArray(event.key_eventgallery);

                            for (int j = 0; j < jArrEventGallery.length(); j++) {
                                EventGallery eventGallery = new EventGallery();

                                JSONObject jobjGallery = jArrEventGallery.getJSONObject(j);
                                String EventGallery_ID = jobjGallery.getString(event.key_EventGallery_ID);
                                String EventGallery_Event_ID = jobjGallery.getString(event.key_EventGallery_Event_ID);
                                String EventGallery_Image = jobjGallery.getString(event.key_EventGallery_Image);
                                String EventGallery_ThumbImage = jobjGallery.getString(event.key_EventGallery_ThumbImage);
                                String EventGallery_Video = jobjGallery.getString(event.key_EventGallery_Video);
                                String EventGallery_isVideo = jobjGallery.getString(event.key_EventGallery_isVideo);
                                String EventGallery_Status = jobjGallery.getString(event.key_EventGallery_Status);
                                String EventGallery_CreateDate = jobjGallery.getString(event.key_EventGallery_Create_Date);
                                String EventGallery_ModifiedDate = jobjGallery.getString(event.key_EventGallery_Modified_Date);

                                eventGallery.setEventGallery_ID(EventGallery_ID);
                                eventGallery.setEventGallery_Event_ID(EventGallery_Event_ID);
                                eventGallery.setEventGallery_Image(EventGallery_Image);
                                eventGallery.setEventGallery_ThumbImage(EventGallery_ThumbImage);
                                eventGallery.setEventGallery_Video(EventGallery_Video);
                                eventGallery.setEventGallery_isVideo(EventGallery_isVideo);
                                eventGallery.setEventGallery_Status(EventGallery_Status);
                                eventGallery.setEventGallery_Create_Date(EventGallery_CreateDate);
                                eventGallery.setEventGallery_Modified_Date(EventGallery_ModifiedDate);


                                // The name comes from the video path when isVideo is "1" and from
                                // the image path otherwise. It is the text after the last slash,
                                // up to that text's first dot. For example, media/events/clip.mp4
                                // gives clip and photo.v2.jpg gives photo. split drops trailing
                                // empty strings, so a path ending in a slash yields its last
                                // non-empty segment.
                                if (EventGallery_isVideo.equals("1")) {
                                    String[] split = EventGallery_Video.split("/");
                                    String ImageName = split[split.length-1];
                                    ImageName = ImageName.split("\\.")[0]; // split('.')[0] gives name only splitting extension
                                    eventGallery.setEventGallery_ImageName(ImageName);
                                } else {
                                    String[] split = EventGallery_Image.split("/");
                                    String ImageName = split[split.length-1];
                                    ImageName = ImageName.split("\\.")[0];// split('.')[0] gives name only splitting extension
                                    eventGallery.setEventGallery_ImageName(ImageName);
                                }
                                arrayListEventGallery.add(eventGallery);
                            }
                            event.setEventGalleryList(arrayListEventGallery);
                            // The event is added only after its gallery is attached, and setData
                            // runs once after the whole array has been read.
                            UpComingEventList.add(event);
                        }
                        setData();
                    } else {
                        // This alert appears for any status other than 1, while the all-events
                        // request sent above still continues.
                        Utilities.showAlertDialog(getActivity(), getString(R.string.no_event_found));
                        Log.d("TAG", "No envent Found");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                pDialog.DissmisDialog();
                // An empty response shows the no-event alert; the all-events request has already
                // been sent by this point.
                Utilities.showAlertDialog(getActivity(), getString(R.string.no_event_found));
            }
        }

        @Override
        public void onFailure(String error) {
            pDialog.DissmisDialog();
            Log.e(TAG, error.toString());
        }
    };


    /**
     * Parses the all-events response into EventList using the same steps as the upcoming callback,
     * and also stores the isUpcoming flag on each event.
     */
    VolleyJsonParser.VolleyCallback GetEvent = new VolleyJsonParser.VolleyCallback() {
        @Override
        public void onSuccess(String result) {
            // The dismiss is wrapped so that an exception from it cannot stop the list from being
            // cleared and refilled below.
            try {
                pDialog.DissmisDialog();
            }catch (Exception e){

            }
            // The clear happens even for an empty or failing response, so after such a response
            // the all-events tab shows no rows.
            EventList.clear();
            adapter.notifyDataSetChanged();
            if (!Utilities.isStringEmpty(result)) {
                Log.e(TAG, "Result ---> " + result);
                try {
                    JSONObject jObj = new JSONObject(result);
                    String status = jObj.getString(Constant.TAG_RESULT);
                    // For any status other than 1 the list stays empty and no alert is shown here;
                    // onClick shows the alert when the user opens the empty all-events tab.
                    if (status.equals("1")) {
                        JSONArray jArrData = jObj.getJSONArray(event.key_eventdetails);
                        for (int i = 0; i < jArrData.length(); i++) {
                            ArrayList<EventGallery> arrayListEventGallery = new ArrayList<>();
                            Event event = new Event();
                            JSONObject jobj = jArrData.getJSONObject(i);
                            String SchoolName = jobj.getString(event.key_School_Name);
                            String EventId = jobj.getString(event.key_Event_ID);
                            String EventSchoolId = jobj.getString(event.key_Event_School_ID);
                            String EventName = jobj.getString(event.key_Event_Name);
                            String EventDesc = jobj.getString(event.key_Event_Description);
                            String StartDateTime = jobj.getString(event.key_Event_StartDate);
                            String EndDateTime = jobj.getString(event.key_Event_EndDate);
                            String EventStatus = jobj.getString(event.key_Event_Status);
                            String EventCreateDate = jobj.getString(event.key_Event_Create_Date);
                            String EventModifiedDate = jobj.getString(event.key_Event_Modified_Date);
                            String EventAttendStatus = jobj.getString(event.key_Event_AttendStatus);
                            // This key is required here: an event without it throws and ends the
                            // parse, as described for the upcoming parser.
                            String isUpcoming = jobj.getString(event.key_isUpcoming);
                            //convert start date
                            String[] Startsplit = StartDateTime.split(" ");
                            // Start and end dates are converted and trimmed at midnight exactly as
                            // in the upcoming parser.
                            String StartTime = Startsplit.length > 1 ? Startsplit[1] : "";
                            String StartDate = Startsplit.length > 1 ? Utilities.convertToEventFormat(StartDateTime) : Utilities.convertToEventFormatONlyDate(StartDateTime);
                            if(StartTime.equals("00:00:00")) {
                                StartDate = StartDate.split(" ")[0];
                            }
                            //convert end date
                            String[] Endsplit = EndDateTime.split(" ");
                            String EndTime = Endsplit.length > 1 ? Endsplit[1] : "";
                            String EndDate = Utilities.convertToEventFormat(EndDateTime);
                            if(EndTime.equals("00:00:00")) {
                                EndDate = EndDate.split(" ")[0];
                            }
                            event.setSchool_Name(SchoolName);
                            event.setEvent_ID(EventId);
                            event.setEvent_School_ID(EventSchoolId);
                            event.setEvent_Name(EventName);
                            event.setEvent_Description(EventDesc);
                            event.setEvent_StartDate(StartDate);
                            event.setEvent_EndDate(EndDate);
                            event.setEvent_Status(EventStatus);
                            event.setEvent_Create_Date(EventCreateDate);
                            event.setEvent_Modified_Date(EventModifiedDate);
                            event.setEvent_AttendStatus(EventAttendStatus);
                            event.setIsUpcoming(isUpcoming);


                            //setting eventGalleryItem
                            JSONArray jArrEventGallery = jobj.getJSONArray(event.key_eventgallery);

                            for (int j = 0; j < jArrEventGallery.length(); j++) {
                                EventGallery eventGallery = new EventGallery();

                                JSONObject jobjGallery = jArrEventGallery.getJSONObject(j);
                                String EventGallery_ID = jobjGallery.getString(event.key_EventGallery_ID);
                                String EventGallery_Event_ID = jobjGallery.getString(event.key_EventGallery_Event_ID);
                                String EventGallery_Image = jobjGallery.getString(event.key_EventGallery_Image);
                                String EventGallery_ThumbImage = jobjGallery.getString(event.key_EventGallery_ThumbImage);
                                String EventGallery_Video = jobjGallery.getString(event.key_EventGallery_Video);
                                String EventGallery_isVideo = jobjGallery.getString(event.key_EventGallery_isVideo);
                                String EventGallery_Status = jobjGallery.getString(event.key_EventGallery_Status);
                                String EventGallery_CreateDate = jobjGallery.getString(event.key_EventGallery_Create_Date);
                                String EventGallery_ModifiedDate = jobjGallery.getString(event.key_EventGallery_Modified_Date);

                                eventGallery.setEventGallery_ID(EventGallery_ID);
                                eventGallery.setEventGallery_Event_ID(EventGallery_Event_ID);
                                eventGallery.setEventGallery_Image(EventGallery_Image);
                                eventGallery.setEventGallery_ThumbImage(EventGallery_ThumbImage);
                                eventGallery.setEventGallery_Video(EventGallery_Video);
                                eventGallery.setEventGallery_isVideo(EventGallery_isVideo);
                                eventGallery.setEventGallery_Status(EventGallery_Status);
                                eventGallery.setEventGallery_Create_Date(EventGallery_CreateDate);
                                eventGallery.setEventGallery_Modified_Date(EventGallery_ModifiedDate);

                                // Same naming rule as the upcoming parser: use the last path
                                // segment of the video or image and cut it at its first dot.
                                if (EventGallery_isVideo.equals("1")) {
                                    String[] split = EventGallery_Video.split("/");
                                    String ImageName = split[split.length-1];
                                    ImageName = ImageName.split("\\.")[0]; // split('.')[0] gives name only splitting extension
                                    eventGallery.setEventGallery_ImageName(ImageName);
                                } else {
                                    String[] split = EventGallery_Image.split("/");
                                    String ImageName = split[split.length-1];
                                    ImageName = ImageName.split("\\.")[0];// split('.')[0] gives name only splitting extension
                                    eventGallery.setEventGallery_ImageName(ImageName);
                                }
                                arrayListEventGallery.add(eventGallery);
                            }
                            event.setEventGalleryList(arrayListEventGallery);
                            EventList.add(event);
                        }
                        // setData also rebinds the upcoming list, which this callback does not
                        // change.
                        setData();

                    } else if (result.equals("2")) {
                    }

                } catch (Exception e) {
                    e.printStackTrace();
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
     * Receives the response to refreshEvent. It parses like GetEvent, but every status other than
     * 1 ends with the no-event alert.
     */
    VolleyJsonParser.VolleyCallback GetEventRefresh = new VolleyJsonParser.VolleyCallback() {
        @Override
        public void onSuccess(String result) {
            try {
                pDialog.DissmisDialog();
            }catch (Exception e){

            }
            EventList.clear();
            adapter.notifyDataSetChanged();
            if (!Utilities.isStringEmpty(result)) {
                Log.e(TAG, "Result ---> " + result);
                try {
                    JSONObject jObj = new JSONObject(result);
                    String status = jObj.getString(Constant.TAG_RESULT);

                    if (status.equals("1")) {
                        JSONArray jArrData = jObj.getJSONArray(event.key_eventdetails);
                        for (int i = 0; i < jArrData.length(); i++) {
                            ArrayList<EventGallery> arrayListEventGallery = new ArrayList<>();
                            Event event = new Event();
                            JSONObject jobj = jArrData.getJSONObject(i);
                            String SchoolName = jobj.getString(event.key_School_Name);
                            String EventId = jobj.getString(event.key_Event_ID);
                            String EventSchoolId = jobj.getString(event.key_Event_School_ID);
                            String EventName = jobj.getString(event.key_Event_Name);
                            String EventDesc = jobj.getString(event.key_Event_Description);
                            String StartDateTime = jobj.getString(event.key_Event_StartDate);
                            String EndDateTime = jobj.getString(event.key_Event_EndDate);
                            String EventStatus = jobj.getString(event.key_Event_Status);
                            String EventCreateDate = jobj.getString(event.key_Event_Create_Date);
                            String EventModifiedDate = jobj.getString(event.key_Event_Modified_Date);
                            String EventAttendStatus = jobj.getString(event.key_Event_AttendStatus);
                            String isUpcoming = jobj.getString(event.key_isUpcoming);
                            //convert start date
                            String[] Startsplit = StartDateTime.split(" ");
                            String StartTime = Startsplit.length > 1 ? Startsplit[1] : "";
                            String StartDate = Startsplit.length > 1 ? Utilities.convertToEventFormat(StartDateTime) : Utilities.convertToEventFormatONlyDate(StartDateTime);
                            if(StartTime.equals("00:00:00")) {
                                StartDate = StartDate.split(" ")[0];
                            }
                            //convert end date
                            String[] Endsplit = EndDateTime.split(" ");
                            String EndTime = Endsplit.length > 1 ? Endsplit[1] : "";
                            String EndDate = Utilities.convertToEventFormat(EndDateTime);
                            if(EndTime.equals("00:00:00")) {
                                EndDate = EndDate.split(" ")[0];
                            }
                            event.setSchool_Name(SchoolName);
                            event.setEvent_ID(EventId);
                            event.setEvent_School_ID(EventSchoolId);
                            event.setEvent_Name(EventName);
                            event.setEvent_Description(EventDesc);
                            event.setEvent_StartDate(StartDate);
                            event.setEvent_EndDate(EndDate);
                            event.setEvent_Status(EventStatus);
                            event.setEvent_Create_Date(EventCreateDate);
                            event.setEvent_Modified_Date(EventModifiedDate);
                            event.setEvent_AttendStatus(EventAttendStatus);
                            event.setIsUpcoming(isUpcoming);


                            //setting eventGalleryItem
                            JSONArray jArrEventGallery = jobj.getJSONArray(event.key_eventgallery);

                            for (int j = 0; j < jArrEventGallery.length(); j++) {
                                EventGallery eventGallery = new EventGallery();

                                JSONObject jobjGallery = jArrEventGallery.getJSONObject(j);
                                String EventGallery_ID = jobjGallery.getString(event.key_EventGallery_ID);
                                String EventGallery_Event_ID = jobjGallery.getString(event.key_EventGallery_Event_ID);
                                String EventGallery_Image = jobjGallery.getString(event.key_EventGallery_Image);
                                String EventGallery_ThumbImage = jobjGallery.getString(event.key_EventGallery_ThumbImage);
                                String EventGallery_Video = jobjGallery.getString(event.key_EventGallery_Video);
                                String EventGallery_isVideo = jobjGallery.getString(event.key_EventGallery_isVideo);
                                String EventGallery_Status = jobjGallery.getString(event.key_EventGallery_Status);
                                String EventGallery_CreateDate = jobjGallery.getString(event.key_EventGallery_Create_Date);
                                String EventGallery_ModifiedDate = jobjGallery.getString(event.key_EventGallery_Modified_Date);

                                eventGallery.setEventGallery_ID(EventGallery_ID);
                                eventGallery.setEventGallery_Event_ID(EventGallery_Event_ID);
                                eventGallery.setEventGallery_Image(EventGallery_Image);
                                eventGallery.setEventGallery_ThumbImage(EventGallery_ThumbImage);
                                eventGallery.setEventGallery_Video(EventGallery_Video);
                                eventGallery.setEventGallery_isVideo(EventGallery_isVideo);
                                eventGallery.setEventGallery_Status(EventGallery_Status);
                                eventGallery.setEventGallery_Create_Date(EventGallery_CreateDate);
                                eventGallery.setEventGallery_Modified_Date(EventGallery_ModifiedDate);
                                // Gallery items built here get only the fields read above, with no
                                // derived image name.
                                arrayListEventGallery.add(eventGallery);
                            }
                            event.setEventGalleryList(arrayListEventGallery);
                            EventList.add(event);
                        }
                        setData();

                    } else if (result.equals("2")) {
                        Utilities.showAlertDialog(getActivity(), getString(R.string.no_event_found));
                    } else {
                        // Both non-success branches show the same alert; this one also dismisses
                        // the dialog, which was already dismissed at the top of onSuccess.
                        Utilities.showAlertDialog(getActivity(),getString(R.string.no_event_found));
                        pDialog.DissmisDialog();
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                // An empty response leaves the list cleared, with no alert.
                pDialog.DissmisDialog();
            }
        }

        @Override
        public void onFailure(String error) {
            // refreshEvent emptied EventList before sending, so after a failed refresh the
            // all-events tab stays empty.
            pDialog.DissmisDialog();
            Log.e(TAG, error.toString());
        }
    };

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivAll:
                ivAllEvent.setImageResource(R.drawable.all_sel);
                ivUpcomingEvent.setImageResource(R.drawable.up_unsel);
                rvEvent.setVisibility(View.VISIBLE);
                rvUpcomingEvent.setVisibility(View.GONE);
                 // The alert depends only on the list being empty at tap time; for example,
                 // tapping All before the all-events response has arrived shows it even when the
                 // school has events.
                 if(EventList.size() == 0)  Utilities.showAlertDialog(getActivity(),getString(R.string.no_event_found));
                break;
            case R.id.ivUpcoming:
                ivUpcomingEvent.setImageResource(R.drawable.up_sel);
                ivAllEvent.setImageResource(R.drawable.all_unsel);
                rvUpcomingEvent.setVisibility(View.VISIBLE);
                rvEvent.setVisibility(View.GONE);
                if(UpComingEventList.size() == 0) Utilities.showAlertDialog(getActivity(),getString(R.string.no_event_found));
                break;
        }
    }

    /**
     * Receives the row view under the touch and its layout position from RecyclerTouchListener.
     */
    public static interface ClickListener {
         void onClick(View view, int position);
        public void onLongClick(View view, int position);
    }

    /**
     * Watches touches that pass through a RecyclerView without consuming them, and reports taps
     * and long presses on rows to its ClickListener.
     */
    public static class RecyclerTouchListener implements RecyclerView.OnItemTouchListener {
        private GestureDetector gestureDetector;
        public ClickListener clickListener;

        public RecyclerTouchListener(Context context, final RecyclerView recyclerView, final ClickListener clickListener) {
            this.clickListener = clickListener;
            // onSingleTapUp returns true so that gestureDetector.onTouchEvent returns true for the
            // up event of a single tap, which is when onInterceptTouchEvent fires onClick; scrolls
            // and drags return false and fire nothing.
            gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
                @Override
                public boolean onSingleTapUp(MotionEvent e) {
                    return true;
                }
                @Override
                public void onLongPress(MotionEvent e) {
                    // The row is found from the press position. A long press that lands between
                    // rows finds no child and reports nothing.
                    View child = recyclerView.findChildViewUnder(e.getX(), e.getY());
                    if (child != null && clickListener != null) {
                        clickListener.onLongClick(child, recyclerView.getChildLayoutPosition(child));
                    }
                }
            });
        }
        @Override
        public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
            // Because && short-circuits, the detector is fed only events that land on a row while
            // a listener is set; touches between rows never reach it.
            View child = rv.findChildViewUnder(e.getX(), e.getY());
            if (child != null && clickListener != null && gestureDetector.onTouchEvent(e))
            {
                clickListener.onClick(child, rv.getChildLayoutPosition(child));
            }
            // Returning false never takes over the gesture, so the RecyclerView keeps scrolling
            // and the rows keep their own click handling; the callback is only a side effect.
            return false;
        }
        /**
         * RecyclerView calls this only after onInterceptTouchEvent returns true, which never
         * happens here, so it has nothing to do.
         */
        @Override
        public void onTouchEvent(RecyclerView rv, MotionEvent e) {
        }
        /**
         * Requests from child views to stop intercepting are ignored; this listener never
         * intercepts anyway.
         */
        @Override
        public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
        }
    }
}

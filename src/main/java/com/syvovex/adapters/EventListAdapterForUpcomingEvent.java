/*
 * Shows upcoming events in a RecyclerView: each row has the event name, a date range, three
 * attendance radio buttons and a timeline line coloured by position. Tapping a radio button stores
 * the row index and its current status in the shared fields selectedIndex and lastStatus, works
 * out the user id from the login type, and opens a confirm dialog. Confirming calls
 * SetEventStatus, which posts the new status. The reply is routed through the SetEventStatus
 * callback field, which writes the server's status into the row and asks the fragment to reload.
 * Declining puts the stored status back and rebinds every row.
 */
package com.syvovex.adapters;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syvovex.R;
import com.syvovex.activities.EventDetailsActivity;
import com.syvovex.classes.PreferencesHelper;
import com.syvovex.classes.Singleton;
import com.syvovex.fragments.EventListFragment;
import com.syvovex.model.Event;
import com.syvovex.model.StudentDetails;
import com.syvovex.model.Students;
import com.syvovex.utility.Constant;
import com.syvovex.utility.Utilities;
import com.syvovex.volley.VolleyJsonParser;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONObject;

public class EventListAdapterForUpcomingEvent extends RecyclerView.Adapter<EventListAdapterForUpcomingEvent.MyViewHolder> {

    /**
     * Log tag used when the server reply is printed.
     */
    String TAG = EventListAdapterForUpcomingEvent.class.getSimpleName();
    /**
     * The caller's list is kept by reference, so the adapter and the caller see the same Event
     * objects; status changes are written straight into them.
     */
    private ArrayList<Event> eventlist;
    Context context;
    private VolleyJsonParser volleyParser;
    PreferencesHelper pHelper;
    Singleton singleton;
    EventListFragment fragment;

    /**
     * The fragment is kept only so that a server reply can call its refreshEvent.
     */
    public EventListAdapterForUpcomingEvent(Context context, ArrayList<Event> eventlist,EventListFragment fragment) {
        this.eventlist = eventlist;
        this.context = context;
        volleyParser = new VolleyJsonParser(context);
        pHelper = new PreferencesHelper(context);
        singleton = Singleton.getInstance();
        this.fragment = fragment;
    }

    /**
     * Looks up the views of event_list_item once, so a recycled row is rebound without searching
     * the layout again.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView tvEventName,tvEventNameSmall,tvFromDate, tvToDate,tvFromlbl,tvTolbl;
        public RadioGroup rgEvent;
        public RadioButton rbAttend, rbNotAttend, rbNotSure;
        public View ivFirstLine, ivLastLine;
        RelativeLayout rlTop;

        public MyViewHolder(View view) {
            super(view);
            tvEventName = (TextView) view.findViewById(R.id.tvEventName);
            tvEventNameSmall = (TextView) view.findViewById(R.id.tvEventNameSmall);
            rgEvent = (RadioGroup) view.findViewById(R.id.rgEvent);

            tvFromDate = (TextView) view.findViewById(R.id.tvFromDate);
            tvToDate = (TextView) view.findViewById(R.id.tvToDate);

            ivFirstLine = view.findViewById(R.id.ivFirstLine);
            ivLastLine =  view.findViewById(R.id.ivLastLine);

            rbAttend = (RadioButton) view.findViewById(R.id.rbAttend);
            rbNotAttend = (RadioButton) view.findViewById(R.id.rbNotAttend);
            rbNotSure = (RadioButton) view.findViewById(R.id.rbNotSure);
            rlTop = (RelativeLayout)view.findViewById(R.id.rlTop);
            tvFromlbl=(TextView)view.findViewById(R.id.tvFrom);
            tvTolbl=(TextView)view.findViewById(R.id.tvTo);
        }
    }


    @Override
    public EventListAdapterForUpcomingEvent.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing false leaves attaching the row to the RecyclerView, which adds rows itself.
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.event_list_item, parent, false);

        itemView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {

            }
        });

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(EventListAdapterForUpcomingEvent.MyViewHolder holder, final int position) {
        // Each bind sets every view from the event, because a recycled holder still shows the last
        // row it displayed.
        final Event event = eventlist.get(position);
        String event_StartDate = event.getEvent_StartDate();
        String event_EndDate = event.getEvent_EndDate();
        final String event_AttendStatus = event.getEvent_AttendStatus();

        // For a single-day event the layout is changed by changeDateUI and the dates are shown
        // without the ": " prefix; multi-day events keep the labels and get ": " before each date.
        if(Utilities.isDateSame(event.getEvent_StartDate(),event.getEvent_EndDate())){
            Utilities.changeDateUI(holder.tvFromDate,holder.tvToDate,holder.tvFromlbl,holder.tvTolbl);
            holder.tvFromDate.setText(event_StartDate);
            holder.tvToDate.setText(event_EndDate);
        }else {
            holder.tvFromDate.setText(": " + event_StartDate);
            holder.tvToDate.setText(": " + event_EndDate);
        }

        // The position tag is how the one shared click listener finds the row it was tapped in.
        holder.rbAttend.setTag(position);
        holder.rbNotAttend.setTag(position);
        holder.rbNotSure.setTag(position);

        // The status is compared against the three attendance constants, so it must not be null.
        // An unknown value clears all three buttons, because a recycled row could still show a
        // checked button from another event.
        if (event_AttendStatus.equals(Constant.TAG_EVENT_ATTEND)) {
            holder.rbAttend.setChecked(true);
        } else if (event_AttendStatus.equals(Constant.TAG_EVENT_NOT_ATTEND)) {
            holder.rbNotAttend.setChecked(true);
        } else if (event_AttendStatus.equals(Constant.TAG_EVENT_NOT_SURE)) {
            holder.rbNotSure.setChecked(true);
        }else{
            holder.rbAttend.setChecked(false);
            holder.rbNotAttend.setChecked(false);
            holder.rbNotSure.setChecked(false);
        }

        holder.tvEventName.setText(event.getEvent_Name());
        holder.tvEventNameSmall.setText(event.getEvent_Name());

        // One listener serves all three buttons of the row; which button was tapped is read from
        // the view id further down.
        View.OnClickListener onclickListener = new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                final RadioButton rb = (RadioButton)view;
                // selectedIndex and lastStatus are adapter fields; each request keeps its own copy
                // of both when it is sent, so its reply updates its own row.
                selectedIndex = (int)view.getTag();
                final Event event = eventlist.get(selectedIndex);
                // The status is recorded before any dialog opens, so the No button and the dismiss
                // listener can put it back. The radio button is already checked by the tap itself.
                lastStatus = eventlist.get(selectedIndex).getEvent_AttendStatus();
                final String AttendStatus = rb.getText().toString().trim();
                final String stEventId = event.getEvent_ID();
                // Login type "1" takes the parent id, "2" the teacher id and "3" the id of the
                // first student; all three read the first entry of the singleton's student list.
                // Any other type sends an empty user id.
                final String UserType = pHelper.getLoginType();
                final String UserIdTemp, AttendStatusTemp;
                if(UserType.equals("1")){
                    UserIdTemp = singleton.getArrayList_Students().get(0).getParentDetails().getParent_ID();
                }else if(UserType.equals("2")){
                    UserIdTemp = singleton.getArrayList_Students().get(0).getTeacherDetails().getTeacher_ID();
                }else if(UserType.equals("3")){
                    UserIdTemp = (singleton.getArrayList_Students().get(0).getArrayListStudents()).get(0).getStudent_ID();
                }else{
                    UserIdTemp = "";
                }

                // Each button maps to its status constant and a dialog with its own message; only
                // the not-sure dialog has no No button.
                if(view.getId() == R.id.rbAttend){
                    AttendStatusTemp = Constant.TAG_EVENT_ATTEND;
                    AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(context,R.style.DialogThemee);
                    dialogBuilder.setTitle(context.getResources().getString(R.string.app_name));
                    dialogBuilder.setMessage(context.getResources().getString(R.string.msg_attand));
                    dialogBuilder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int whichButton) {
                            dialog.dismiss();
                            SetEventStatus(stEventId, UserType, UserIdTemp, AttendStatusTemp);
                        }
                    });
                    dialogBuilder.setNegativeButton("No", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int whichButton) {
                            dialog.dismiss();
                            Log.d("TAG", "Change Index " + selectedIndex);

                            // Writing the old status back and then calling notifyDataSetChanged
                            // rebinds the row, so the radio button the user tapped becomes
                            // unchecked again.
                            eventlist.get(selectedIndex).setEvent_AttendStatus(lastStatus);
                            notifyDataSetChanged();
                        }
                    });
                    // dialog.dismiss() in either button also fires this listener. After Yes, the
                    // row therefore shows its old status until the reply arrives and onSuccess
                    // writes the server's value.
                    dialogBuilder.setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialog) {
                            Log.d("TAG", "Change Index " + selectedIndex);

                            eventlist.get(selectedIndex).setEvent_AttendStatus(lastStatus);
                            notifyDataSetChanged();
                        }
                    });
                    AlertDialog alertDialog = dialogBuilder.create();
                    alertDialog.show();
                }else if(view.getId() == R.id.rbNotAttend){
                    AttendStatusTemp = Constant.TAG_EVENT_NOT_ATTEND;
                    AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(context,R.style.DialogThemee);
                    dialogBuilder.setTitle(context.getResources().getString(R.string.app_name));
                    dialogBuilder.setMessage(context.getResources().getString(R.string.msg_ntattand));
                    dialogBuilder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int whichButton) {
                            dialog.dismiss();
                            SetEventStatus(stEventId, UserType, UserIdTemp, AttendStatusTemp);
                        }
                    });
                    dialogBuilder.setNegativeButton("No", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int whichButton) {
                            dialog.dismiss();
                            Log.d("TAG", "Change Index " + selectedIndex);

                            eventlist.get(selectedIndex).setEvent_AttendStatus(lastStatus);
                            notifyDataSetChanged();

                        }
                    });

                    dialogBuilder.setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialog) {
                            Log.d("TAG", "Change Index " + selectedIndex);

                            eventlist.get(selectedIndex).setEvent_AttendStatus(lastStatus);
                            notifyDataSetChanged();
                        }
                    });
                    AlertDialog alertDialog = dialogBuilder.create();
                    alertDialog.show();
                }else if(view.getId() == R.id.rbNotSure){
                    AttendStatusTemp = Constant.TAG_EVENT_NOT_SURE;
                    AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(context,R.style.DialogThemee);
                    dialogBuilder.setTitle(context.getResources().getString(R.string.app_name));
                    dialogBuilder.setMessage(context.getResources().getString(R.string.msg_notsure));
                    dialogBuilder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int whichButton) {
                            dialog.dismiss();
                            SetEventStatus(stEventId, UserType, UserIdTemp, AttendStatusTemp);
                        }
                    });

                    // Here dismissal sends the request instead of restoring, so closing the
                    // not-sure dialog without pressing Ok still records not sure.
                    dialogBuilder.setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialog) {
                            SetEventStatus(stEventId, UserType, UserIdTemp, AttendStatusTemp);
                        }
                    });
                    AlertDialog alertDialog = dialogBuilder.create();
                    alertDialog.show();
                }
            }
        };

        holder.rbAttend.setOnClickListener(onclickListener);
        holder.rbNotAttend.setOnClickListener(onclickListener);
        holder.rbNotSure.setOnClickListener(onclickListener);

        // Opens the details screen. It passes the row position and the type "upcoming", so the
        // receiving activity can pick the event from its own copy of the list.
        holder.rlTop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent=new Intent(context,EventDetailsActivity.class);
                intent.putExtra("position",position);
                intent.putExtra("type","upcoming");
                context.startActivity(intent);

            }
        });
        // Only the last row shows both halves of the line. For example, with 5 events, position 4
        // colours its first half with getLineColor(4) and its last half with getLineColor(5).
        // Every other row hides the last half.
        if (position == eventlist.size()-1) {
            holder.ivFirstLine.setVisibility(View.VISIBLE);
            holder.ivFirstLine.setBackgroundColor(Utilities.getLineColor(position, context));//for first half
            holder.ivLastLine.setVisibility(View.VISIBLE);
            holder.ivLastLine.setBackgroundColor(Utilities.getLineColor(position+1, context));//for last half

        } else {
            holder.ivLastLine.setVisibility(View.GONE);
            holder.ivFirstLine.setVisibility(View.VISIBLE);
            holder.ivFirstLine.setBackgroundColor(Utilities.getLineColor(position, context));
        }
    }

    @Override
    public int getItemCount() {
        return eventlist.size();
    }

    /**
     * Row index of the change being confirmed. Each request copies it when sent and restores that
     * copy around its own reply.
     */
    int selectedIndex;

    /**
     * Status the row had before the tap. It is restored on No, on dismissal, on a non-"1" reply
     * and on a failed request.
     */
    String lastStatus;
    /**
     * Server reply for SetEventStatus. Result "1" applies the server's Event_Status, and any other
     * code restores lastStatus. Both paths then ask the fragment to refresh. A null result is
     * ignored and JSON errors are only printed. A failed request puts its row's previous status
     * back.
     */
    VolleyJsonParser.VolleyCallback SetEventStatus = new VolleyJsonParser.VolleyCallback() {
        @Override
        public void onSuccess(String result) {
            // Event_Status is read before the result code, so a reply without it throws inside the
            // try. The row is then left unchanged and refreshEvent is not called.
            if (result != null) {
                try {
                    Log.e(TAG, "result--> " + result);
                    JSONObject jobj = new JSONObject(result);
                    String stCode = jobj.getString(Constant.TAG_RESULT);
                    String stStudentList = jobj.getString("Event_Status");
                    if (stCode.equalsIgnoreCase("1")) {
                        eventlist.get(selectedIndex).setEvent_AttendStatus(stStudentList);
                        notifyDataSetChanged();
                    } else {
                        eventlist.get(selectedIndex).setEvent_AttendStatus(lastStatus);
                        notifyDataSetChanged();
                    }
                    // The reload runs after either branch, so the list is fetched again even when
                    // the server refused the change.
                    fragment.refreshEvent();
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        }

        @Override
        public void onFailure(String result) {
        }
    };

    /**
     * Builds the request map: api name, event id, user type, user id and new status. RelatedId is
     * added only for parent logins (the selected student) and student logins (the first student of
     * the first entry); other login types send no RelatedId. The login type here comes from the
     * singleton, while the click handler reads it from the preferences helper.
     */
    public void SetEventStatus(String eventId, String userType, String userId, String staus) {

        HashMap<String, String> map = new HashMap<String, String>();
        map.put("api", "getEventAttendStatus");
        map.put("EventAttendStatus_EventID", eventId);
        map.put("EventAttendStatus_UserType", userType);
        map.put("EventAttendStatus_UserID", userId);
        map.put("EventAttendStatus_Status", staus);
        if (singleton.getLoginType().equals(Constant.TAG_LOGIN_TYPE_PARENTS))
        {
            map.put("RelatedId", singleton.getSelectedStudent().getStudent_ID());
        }
        else if (singleton.getLoginType().equals(Constant.TAG_LOGIN_TYPE_STUDENT))
        {
            map.put("RelatedId", singleton.getArrayList_Students().get(0).getArrayListStudents().get(0).getStudent_ID());
        }
        // SetEventStatus here is the callback field, not this method; the reply goes to onSuccess
        // above with this request's own row index and previous status.
        final int index = selectedIndex;
        final String previous = lastStatus;
        volleyParser.makeStringReq(Utilities.getBaseUrlWithCode(context), map, new VolleyJsonParser.VolleyCallback() {
            @Override
            public void onSuccess(String result) {
                // The fields are swapped for the duration of one onSuccess call and then put back.
                // For example, tap row 2, confirm, then tap row 5 before the reply arrives. The
                // reply runs with selectedIndex 2 and row 2's old status, and afterwards the
                // fields hold 5 again, so row 5's open dialog still restores the right row.
                final int currentIndex = selectedIndex;
                final String currentStatus = lastStatus;
                selectedIndex = index;
                lastStatus = previous;
                SetEventStatus.onSuccess(result);
                selectedIndex = currentIndex;
                lastStatus = currentStatus;
            }

            @Override
            public void onFailure(String result) {
                SetEventStatus.onFailure(result);
                // The bound check skips the restore if a reload has made the list shorter than the
                // stored index.
                if (index < eventlist.size()) {
                    eventlist.get(index).setEvent_AttendStatus(previous);
                    notifyDataSetChanged();
                }
            }
        });
    }

}

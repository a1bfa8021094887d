/*
 * Lists events with their dates, a coloured timeline line and three attendance radio buttons, and
 * lets the user change attendance on upcoming events. A radio click records the row and its prior
 * status in adapter fields, then shows a confirmation dialog. Confirming calls SetEventStatus,
 * which posts the choice with VolleyJsonParser through a statusCallback holding a copy of that row
 * and status. The reply goes through the SetEventStatus callback field, which writes the server's
 * status into the Event, rebinds, and asks the EventListFragment to refresh its upcoming events.
 * Declining or dismissing the Attend and Not Attend dialogs writes the prior status back, so the
 * click is undone on screen.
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

public class EventListAdapter extends RecyclerView.Adapter<EventListAdapter.MyViewHolder> {

    String TAG =EventListAdapter.class.getSimpleName();
    private ArrayList<Event> eventlist;
    Context context;
    /**
     * One parser per adapter, used by SetEventStatus for every attendance request.
     */
    private VolleyJsonParser volleyParser;

    /**
     * Supplies the login type that is sent as UserType and that decides which user id goes into
     * the request.
     */
    PreferencesHelper pHelper;
    /**
     * Shared session object; the user ids and the RelatedId student come from it.
     */
    Singleton singleton;
    /**
     * Asked to refresh its upcoming events after each reply that parses.
     */
    EventListFragment fragment;

    public class MyViewHolder extends RecyclerView.ViewHolder
    {
        public TextView tvEventName, tvFromDate, tvToDate,tvEventNameSmall,tvFromlbl,tvTolbl;
        public View ivLastLine,ivFirstLine;
        public RadioGroup rgEvent;
        RelativeLayout rlTop;
        public RadioButton rbAttend, rbNotAttend, rbNotSure;

        public MyViewHolder(View view)
        {
            super(view);

            tvEventName = (TextView) view.findViewById(R.id.tvEventName);
            tvEventNameSmall= (TextView) view.findViewById(R.id.tvEventNameSmall);
            rgEvent= (RadioGroup) view.findViewById(R.id.rgEvent);
            tvFromDate = (TextView) view.findViewById(R.id.tvFromDate);
            tvToDate = (TextView) view.findViewById(R.id.tvToDate);
            ivFirstLine = view.findViewById(R.id.ivFirstLine);
            ivLastLine = view.findViewById(R.id.ivLastLine);
            rbAttend = (RadioButton) view.findViewById(R.id.rbAttend);
            rbNotAttend = (RadioButton) view.findViewById(R.id.rbNotAttend);
            rbNotSure = (RadioButton) view.findViewById(R.id.rbNotSure);
            rlTop= (RelativeLayout) view.findViewById(R.id.rlTop);
            tvFromlbl= (TextView) view.findViewById(R.id.tvFrom);
            tvTolbl= (TextView) view.findViewById(R.id.tvTo);
        }
    }

    /**
     * The list is kept by reference, so status changes made here are seen by the caller that owns
     * it. The parser and the preferences helper are created once here.
     */
    public EventListAdapter(Context context, ArrayList<Event> eventlist, EventListFragment fragment) {

        this.eventlist = eventlist;
        this.context = context;

        volleyParser = new VolleyJsonParser(context);
        pHelper = new PreferencesHelper(context);

        this.singleton =Singleton.getInstance();

        this.fragment = fragment;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        // Inflated with the RecyclerView as parent but not attached, since RecyclerView attaches
        // rows itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.event_list_item, parent, false);
        return new MyViewHolder(view);
    }
    /**
     * Row of the most recent radio click and its status before that click. Both are adapter-wide,
     * so the dialog callbacks act on whichever row these name when they run, not necessarily the
     * row that was clicked first. Network replies use the values current when the request was made.
     */
    int selectedIndex;
    String lastStatus;
    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position)
    {
        final Event event = eventlist.get(position);
        String fromDate =  event.getEvent_StartDate();
        String toDate =  event.getEvent_EndDate();
        String AttendStatus = event.getEvent_AttendStatus();
        final String isUpcoming = event.getIsUpcoming();

        // When the start and end dates match, changeDateUI arranges the four date views and the
        // texts get no ": " prefix. Otherwise all four views are made visible again and the texts
        // are prefixed with ": ". This way a holder does not keep whatever an earlier bind set.
        boolean eventDate = Utilities.isDateSame(event.getEvent_StartDate(), event.getEvent_EndDate());
        if(eventDate)
        {

            Utilities.changeDateUI(holder.tvFromDate, holder.tvToDate, holder.tvFromlbl, holder.tvTolbl);
            holder.tvFromDate.setText(fromDate);
            holder.tvToDate.setText(toDate);
        }
        else
        {
            holder.tvFromDate.setVisibility(View.VISIBLE);
            holder.tvToDate.setVisibility(View.VISIBLE);

            holder.tvFromlbl.setVisibility(View.VISIBLE);
            holder.tvTolbl.setVisibility(View.VISIBLE);

            holder.tvFromDate.setText(": "+fromDate);
            holder.tvToDate.setText(": "+toDate);
        }

        // The click handler reads the row index back from the clicked button's tag, since one
        // listener serves all three buttons.
        holder.rbAttend.setTag(position);
        holder.rbNotAttend.setTag(position);
        holder.rbNotSure.setTag(position);

        // AttendStatus must be non-null. A known status checks one button, while an unrecognised
        // one, such as an empty string, unchecks all three.
        if(AttendStatus.equals(Constant.TAG_EVENT_ATTEND))
        {
            holder.rbAttend.setChecked(true);
        }
        else if(AttendStatus.equals(Constant.TAG_EVENT_NOT_ATTEND))
        {
            holder.rbNotAttend.setChecked(true);
        }
        else if(AttendStatus.equals(Constant.TAG_EVENT_NOT_SURE))
        {
            holder.rbNotSure.setChecked(true);
        }
        else
        {
            holder.rbAttend.setChecked(false);
            holder.rbNotAttend.setChecked(false);
            holder.rbNotSure.setChecked(false);
        }
        holder.tvEventName.setText(event.getEvent_Name());
        holder.tvEventNameSmall.setText(event.getEvent_Name());
        // Built on every bind and shared by the three buttons; the clicked view's id decides which
        // status is offered.
        View.OnClickListener attendOnClick = new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Past events (isUpcoming "0") do nothing on click, and their buttons are also
                // disabled at the end of the bind. Any value other than "0" or "1" is ignored too.
                if(isUpcoming.equalsIgnoreCase("0"))
                {

                }
                else if(isUpcoming.equalsIgnoreCase("1"))
                {
                    // The click has already checked the button on screen, but the Event still
                    // holds its old status. So lastStatus is the status before the click, and
                    // writing it back and rebinding undoes the visual check.
                    selectedIndex = (int) v.getTag();
                    Event event = eventlist.get(selectedIndex);
                    lastStatus = eventlist.get(selectedIndex).getEvent_AttendStatus();
                    Log.d("TAG","pos "+position);
                    Log.d("TAG","LAST STATUS "+lastStatus);
                    final RadioButton rb = (RadioButton) v;

                    final String stEventId = event.getEvent_ID();
                    final String UserType = pHelper.getLoginType();
                    String UserId = "";

                    // Login types "1", "2" and "3" take the parent id, teacher id or first student
                    // id from the first entry in the singleton's list. Any other type sends an
                    // empty UserId, and an empty list would throw.
                    if (UserType.equals("1")) {
                        // Parent
                        UserId = singleton.getArrayList_Students().get(0).getParentDetails().getParent_ID();
                    } else if (UserType.equals("2")) {
                        // Teacher
                        UserId = singleton.getArrayList_Students().get(0).getTeacherDetails().getTeacher_ID();
                    } else if (UserType.equals("3")) {
                        // Student
                        UserId = singleton.getArrayList_Students().get(0).getArrayListStudents().get(0).getStudent_ID();
                    }


                    Log.e("TAG", "stEventId---> " + stEventId);
                    Log.e("TAG", "UserType---> " + UserType);
                    Log.e("TAG", "UserId---> " + UserId);
                    Log.e("TAG", "AttendStatus---> " + "");

                    // Yes sends the status; No and the dismiss listener put lastStatus back and
                    // rebind, which unchecks the clicked button. The dismiss listener also fires
                    // when Yes closes the dialog, so the row shows its old status until the
                    // server's reply sets the new one.
                    if (v.getId() == R.id.rbAttend) {
                        final String AttendStatusTemp = Constant.TAG_EVENT_ATTEND;
                        final String UserIdTemp = UserId;
                        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context, R.style.DialogThemee);
                        alertDialogBuilder.setTitle(context.getResources().getString(R.string.app_name));
                        alertDialogBuilder.setMessage(context.getResources().getString(R.string.msg_attand));
                        alertDialogBuilder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                SetEventStatus(stEventId, UserType, UserIdTemp, AttendStatusTemp);

                            }
                        });
                        alertDialogBuilder.setNegativeButton("No", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                eventlist.get(selectedIndex).setEvent_AttendStatus(lastStatus);
                                notifyDataSetChanged();
                                Log.d("TAG","rollback "+lastStatus);
                            }
                        });

                        alertDialogBuilder.setOnDismissListener(new DialogInterface.OnDismissListener() {
                            @Override
                            public void onDismiss(DialogInterface arg0) {
                                eventlist.get(selectedIndex).setEvent_AttendStatus(lastStatus);
                                Log.d("TAG","rollback "+lastStatus);
                                notifyDataSetChanged();
                            }
                        });
                        alertDialogBuilder.show();

                    }
                    else if (v.getId() == R.id.rbNotAttend) {
                        // Same flow as Attend, with the not-attend status and message.
                        final String AttendStatusTemp = Constant.TAG_EVENT_NOT_ATTEND;
                        final String UserIdTemp = UserId;
                        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context, R.style.DialogThemee);
                        alertDialogBuilder.setTitle(context.getResources().getString(R.string.app_name));
                        alertDialogBuilder.setMessage(context.getResources().getString(R.string.msg_ntattand));
                        alertDialogBuilder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                SetEventStatus(stEventId, UserType, UserIdTemp, AttendStatusTemp);

                            }
                        });
                        alertDialogBuilder.setNegativeButton("No", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                eventlist.get(selectedIndex).setEvent_AttendStatus(lastStatus);
                                notifyDataSetChanged();
                            }
                        });

                        alertDialogBuilder.setOnDismissListener(new DialogInterface.OnDismissListener() {
                            @Override
                            public void onDismiss(DialogInterface arg0) {
                                eventlist.get(selectedIndex).setEvent_AttendStatus(lastStatus);
                                Log.d("TAG","rollback "+lastStatus);
                                notifyDataSetChanged();
                            }
                        });
                        alertDialogBuilder.show();

                    }
                    else if (v.getId() == R.id.rbNotSure) {

                        // This dialog has no No button, and its dismiss listener sends the Not
                        // Sure status instead of restoring lastStatus, so closing it by any route
                        // submits the choice.
                        final String AttendStatusTemp = Constant.TAG_EVENT_NOT_SURE;
                        final String UserIdTemp = UserId;
                        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context, R.style.DialogThemee);
                        alertDialogBuilder.setTitle(context.getResources().getString(R.string.app_name));
                        alertDialogBuilder.setMessage(context.getResources().getString(R.string.msg_notsure));
                        alertDialogBuilder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();

                                SetEventStatus(stEventId, UserType, UserIdTemp, AttendStatusTemp);
                            }
                        });
                        alertDialogBuilder.setOnDismissListener(new DialogInterface.OnDismissListener() {
                            @Override
                            public void onDismiss(DialogInterface arg0) {
                                SetEventStatus(stEventId, UserType, UserIdTemp, AttendStatusTemp);
                            }
                        });
                        alertDialogBuilder.show();

                    }
                }

            }
        };
        holder.rbAttend.setOnClickListener(attendOnClick);
        holder.rbNotAttend.setOnClickListener(attendOnClick);
        holder.rbNotSure.setOnClickListener(attendOnClick);

        // Opens the details screen with type "all" and the position captured when this row was
        // bound.
        holder.rlTop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(context, EventDetailsActivity.class);
                intent.putExtra("position",position);
                intent.putExtra("type","all");
                context.startActivity(intent);
            }
        });
        Log.d("TAG","position.. "+position);

        // Each row draws its top line in the colour for its position, and only the last row also
        // shows the bottom line, coloured for position + 1. With three events, row 2 shows lines
        // coloured for 2 and 3, while rows 0 and 1 hide their bottom line.
        if(position == eventlist.size()-1) {
            holder.ivFirstLine.setVisibility(View.VISIBLE);
            holder.ivFirstLine.setBackgroundColor(Utilities.getLineColor(position, context));
            holder.ivLastLine.setVisibility(View.VISIBLE);
            holder.ivLastLine.setBackgroundColor(Utilities.getLineColor(position + 1, context));
        }
        else
        {
            holder.ivLastLine.setVisibility(View.GONE);
            holder.ivFirstLine.setVisibility(View.VISIBLE);
            holder.ivFirstLine.setBackgroundColor(Utilities.getLineColor(position, context));
        }

        // Set on every bind because a recycled holder may carry the enabled state of a past or
        // upcoming row.
        if (isUpcoming.equalsIgnoreCase("0"))
        {
            holder.rbAttend.setEnabled(false);
            holder.rbNotAttend.setEnabled(false);
            holder.rbNotSure.setEnabled(false);
        }
        else
        {
            holder.rbAttend.setEnabled(true);
            holder.rbNotAttend.setEnabled(true);
            holder.rbNotSure.setEnabled(true);
        }
    }


    @Override
    public int getItemCount() {
        return eventlist.size();
    }

    /**
     * Shared reply handler that acts on selectedIndex and lastStatus; statusCallback sets those to
     * the request's own row and prior status before calling it. A result of "1" stores the
     * server's Event_Status on the row, and any other result restores the prior status. In either
     * case the list is rebound.
     */
    VolleyJsonParser.VolleyCallback SetEventStatus = new VolleyJsonParser.VolleyCallback() {
        @Override
        public void onSuccess(String result) {
            // A null result is ignored, leaving the row as it is.
            if (result != null) {
                try {
                    JSONObject response = new JSONObject(result);
                    String status = response.getString(Constant.TAG_RESULT);
                    String msg = response.getString("Event_Status");

                    if (status.equalsIgnoreCase("1"))
                    {
                        eventlist.get(selectedIndex).setEvent_AttendStatus(msg);
                        EventListAdapter.this.notifyDataSetChanged();
                    }
                    else
                    {
                        eventlist.get(selectedIndex).setEvent_AttendStatus(lastStatus);
                        EventListAdapter.this.notifyDataSetChanged();
                    }
// refresh upper list
                    fragment.refreshUpcomingEvent();

                    } catch (Exception e) {
                    // A missing key or invalid JSON lands here, which skips both the row update
                    // and the fragment refresh.
                    e.printStackTrace();
                }
            }
        }

        // On failure nothing changes here; the request's own callback puts its previous status
        // back.
        @Override
        public void onFailure(String message) {
        }
    };

    /**
     * Parents add the selected student's id as RelatedId, students the first student id from the
     * singleton's list, and other login types send no RelatedId. RelatedId follows the singleton's
     * login type, while UserType came from the preferences helper.
     */
    public void SetEventStatus(String EventId, String UserType, String UserId, String AttendStatus) {
        HashMap<String, String> stringHashMap = new HashMap<String, String>();
        stringHashMap.put("api", "getEventAttendStatus");
        stringHashMap.put("EventAttendStatus_EventID", EventId);
        stringHashMap.put("EventAttendStatus_UserType", UserType);
        stringHashMap.put("EventAttendStatus_UserID", UserId);
        stringHashMap.put("EventAttendStatus_Status", AttendStatus);

        if (singleton.getLoginType().equals(Constant.TAG_LOGIN_TYPE_PARENTS))
            stringHashMap.put("RelatedId", singleton.getSelectedStudent().getStudent_ID());
        else if (singleton.getLoginType().equals(Constant.TAG_LOGIN_TYPE_STUDENT))
            stringHashMap.put("RelatedId", singleton.getArrayList_Students().get(0).getArrayListStudents().get(0).getStudent_ID());

        // The request goes to the base URL from Utilities, and the api parameter names the server
        // action.
        String requestURL= Utilities.getBaseUrlWithCode(context);
        // The reply is handled by the SetEventStatus callback field, run for the row that was
        // current when this request was made.
        volleyParser.makeStringReq(requestURL, stringHashMap, statusCallback(selectedIndex, lastStatus));
    }

    /**
     * Copies index and previous so each request remembers its own row even if later clicks change
     * the shared fields. onSuccess swaps them into selectedIndex and lastStatus only while the
     * shared handler runs, then puts the current values back. For example, a reply for row 2 that
     * arrives after a click on row 5 updates row 2 and leaves selectedIndex at 5.
     */
    private VolleyJsonParser.VolleyCallback statusCallback(final int index, final String previous) {
        return new VolleyJsonParser.VolleyCallback() {
            @Override
            public void onSuccess(String result) {
                int savedIndex = selectedIndex;
                String savedStatus = lastStatus;
                selectedIndex = index;
                lastStatus = previous;
                SetEventStatus.onSuccess(result);
                selectedIndex = savedIndex;
                lastStatus = savedStatus;
            }

            @Override
            public void onFailure(String message) {
                SetEventStatus.onFailure(message);
                // Skips the rollback if the list has shrunk to the saved index or below it.
                if (index < eventlist.size()) {
                    eventlist.get(index).setEvent_AttendStatus(previous);
                    notifyDataSetChanged();
                }
            }
        };
    }

}

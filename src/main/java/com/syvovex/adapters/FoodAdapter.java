/*
 * Shows one row per day of the food schedule, with the day name, the date, a holiday marker and
 * one inner row per food item. A row opens FooddetailActivity for its date only when the user is
 * not a student, the day is not a holiday and the date is today or later. Today's date is compared
 * as a dd-MM-yyyy string with the converted event date, so highlighting and tap handling depend on
 * Utilities.convertToEventFormatONlyDate returning that same pattern. The connection checker and
 * progress dialog are built in the constructor.
 */
package com.syvovex.adapters;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syvovex.R;
import com.syvovex.activities.FooddetailActivity;
import com.syvovex.classes.CheckInternetConnection;
import com.syvovex.classes.MaterialProgressDialog;
import com.syvovex.classes.Singleton;
import com.syvovex.fragments.FoodFragment;
import com.syvovex.model.Fooddata;
import com.syvovex.model.WeekRemark;
import com.syvovex.utility.Constant;
import com.syvovex.utility.Utilities;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

public class FoodAdapter extends RecyclerView.Adapter<FoodAdapter.MyViewHolder> {

    Context context;
    private ArrayList<WeekRemark> remarksList;
    Singleton singleton;
    CheckInternetConnection ci;
    MaterialProgressDialog pDialog;
    FoodFragment fragment;
    public FoodAdapter(Context context, ArrayList<WeekRemark> remarksList, FoodFragment fragment) {
        this.remarksList = remarksList;
        this.context = context;
        this.fragment = fragment;
        singleton = Singleton.getInstance();
        ci = new CheckInternetConnection(context);
        pDialog = new MaterialProgressDialog(context);
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        TextView tvDate, tvDay, tvReadMore, tv_label, tvHoliday;
        View ivFirstLine, ivLastLine;
        LinearLayout llRemarks, linear_main;

        public MyViewHolder(View itemView) {
            super(itemView);

            ivFirstLine = itemView.findViewById(R.id.ivFirstLine);

            tvDate = (TextView) itemView.findViewById(R.id.tvDate);
            tvDay = (TextView) itemView.findViewById(R.id.tvDay);
            tvReadMore = (TextView) itemView.findViewById(R.id.tvReadMore);
            tv_label = (TextView) itemView.findViewById(R.id.btn_label);
            tvHoliday = (TextView) itemView.findViewById(R.id.tvHoliday);
            linear_main = (LinearLayout) itemView.findViewById(R.id.linear_main);
            ivLastLine = itemView.findViewById(R.id.ivLastLine);

            llRemarks = (LinearLayout) itemView.findViewById(R.id.llRemarks);

        }
    }

    @Override
    public FoodAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.remark_list_item, parent, false);
        FoodAdapter.MyViewHolder viewHolder = new FoodAdapter.MyViewHolder(itemView);
        return viewHolder;
    }


    @Override
    public void onBindViewHolder(final FoodAdapter.MyViewHolder holder, final int position) {
        // This keeps the holder out of the recycle pool, so the clickability and visibility
        // settings below are never carried over to another day.
        holder.setIsRecyclable(false);
        final WeekRemark events = remarksList.get(position);

        String day = events.getDay();
        String date = events.getDate();
        events.getRemarkList();
        // This converted string is compared with today's formatted date as plain text, both for
        // the highlight and again inside the click handler.
        String eventDate = Utilities.convertToEventFormatONlyDate(date);
        final String isHoliday = events.getIsHoliday();
        final String isReviewable = events.getAddReview();

        holder.tvDay.setText(day);


        holder.tvDate.setText(eventDate);
        holder.tv_label.setText("Tap to Manage Food");
        holder.tvReadMore.setVisibility(View.INVISIBLE);

        Calendar mcurrentTime = Calendar.getInstance();
        // The pattern uses the default locale and gives zero-padded day and month, for example day
        // 5 of month 3 starts "05-03-".
        SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy");

        final String currentdate = sdf.format(mcurrentTime.getTime());

        // Today gets the current-day background. Past days get the past background and leave the
        // label as inflated. Future days keep the default background. In the today and future
        // cases, only non-student logins see the manage label.
        if (currentdate.equalsIgnoreCase(eventDate)) {
            holder.linear_main.setBackgroundColor(context.getResources().getColor(R.color.agenda_current));
            if (singleton.getLoginType().equalsIgnoreCase(Constant.TAG_LOGIN_TYPE_STUDENT)) {
                holder.tv_label.setVisibility(View.INVISIBLE);
            } else {
                holder.tv_label.setVisibility(View.VISIBLE);
            }

        } else if (Utilities.isPastDate(eventDate)) {
            holder.linear_main.setBackgroundColor(context.getResources().getColor(R.color.agenda_back));

        } else {
            if (singleton.getLoginType().equalsIgnoreCase(Constant.TAG_LOGIN_TYPE_STUDENT)) {
                holder.tv_label.setVisibility(View.INVISIBLE);
            } else {
                holder.tv_label.setVisibility(View.VISIBLE);
            }
        }
        // This runs after the date branches and overrides them, so students and holidays never
        // show the label, whatever the date.
        if (singleton.getLoginType().equalsIgnoreCase(Constant.TAG_LOGIN_TYPE_STUDENT)) {
            holder.linear_main.setFocusable(false);
            holder.linear_main.setClickable(false);
            holder.tv_label.setVisibility(View.INVISIBLE);
        } else if (!isHoliday.equalsIgnoreCase("0"))// holidays cannot be managed
        {
            holder.linear_main.setFocusable(false);
            holder.linear_main.setClickable(false);
            holder.tv_label.setVisibility(View.INVISIBLE);
        }
        holder.ivFirstLine.setBackgroundColor(Utilities.getLineColor(position, context));
        // Registering a click listener makes the view clickable again, which is why the student
        // and holiday checks are repeated after this block to switch clicks off.
        holder.linear_main.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                    // Today and future dates open the detail screen with the raw date from the
                    // model, not the converted one. Past dates do nothing even when the row can be
                    // clicked.
                    if (currentdate.equalsIgnoreCase(eventDate)) {
                        Intent intent = new Intent(context, FooddetailActivity.class);
                        intent.putExtra("date", remarksList.get(position).getDate());
                        context.startActivity(intent);
                    } else if (Utilities.isPastDate(eventDate)) {

                    } else {
                        Intent intent = new Intent(context, FooddetailActivity.class);
                        intent.putExtra("date", remarksList.get(position).getDate());
                        context.startActivity(intent);
                    }
                }


        });
        if (singleton.getLoginType().equalsIgnoreCase(Constant.TAG_LOGIN_TYPE_STUDENT)) {
            holder.linear_main.setFocusable(false);
            holder.linear_main.setClickable(false);
            holder.tv_label.setVisibility(View.INVISIBLE);
        } else {
            // For non-students, only a holiday disables the row here. The label was already hidden
            // for holidays above.
            isReviewable.equalsIgnoreCase("1");
            if (!isHoliday.equalsIgnoreCase("0")) {
                holder.linear_main.setFocusable(false);
                holder.linear_main.setClickable(false);
            }
        }

        // Any holiday value other than "0" shows the holiday marker.
        if (isHoliday.equalsIgnoreCase("0")) {
            holder.tvHoliday.setVisibility(View.INVISIBLE);
        } else {
            holder.tvHoliday.setVisibility(View.VISIBLE);

        }
        // Only the final day draws the closing line, coloured for position + 1 to continue the
        // colour cycle.
        if (position == remarksList.size() - 1) {
            holder.ivLastLine.setBackgroundColor(Utilities.getLineColor(position + 1, context));
            holder.ivLastLine.setVisibility(View.VISIBLE);
        } else {
            holder.ivLastLine.setVisibility(View.GONE);

        }
        // Days with no food items skip the inner list and leave llRemarks as it was inflated.
        if (remarksList.get(position).getFooddata().size() > 0)
            getCommentList(remarksList.get(position).getFooddata().size(), remarksList.get(position).getFooddata(), holder.llRemarks);
    }

    @Override
    public int getItemCount() {
        return remarksList.size();
    }

    /**
     * The container is cleared first, so binding the same row again does not add the food rows
     * twice. remarkSize must not exceed remarkData's size, or get(i) throws.
     */
    public void getCommentList(int remarkSize, ArrayList<Fooddata> remarkData, LinearLayout llComments) {

        llComments.removeAllViews();

        // one row per food item of the day
        for (int i = 0; i < remarkSize; i++) {
            // Inflating with a null parent drops the root layout's layout_ attributes, so each
            // inner row takes the default layout params of the LinearLayout it is added to.
            View view = LayoutInflater.from(context)
                    .inflate(R.layout.remark_inner_list_item, null);

            TextView tvName = (TextView) view.findViewById(R.id.tvName);
            tvName.setText(remarkData.get(i).getFood_Name());
            llComments.addView(view);
        }
    }
}

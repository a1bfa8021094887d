/*
 * Binds one RecyclerView row per day of a week timetable, showing the formatted date, the weekday
 * and that day's periods. For each row, onBindViewHolder clears the row's subject strip and
 * inflates one subject view per period, in list order. Break and lunch periods are coloured
 * differently from lessons. The holiday flag then picks between the scrolling period strip and a
 * holiday label. MyViewHolder looks up the row's views once so binding only sets text, colours and
 * visibility.
 */
package com.syvovex.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syvovex.R;
import com.syvovex.model.TimeTable;
import com.syvovex.model.WeekTimeTable;
import com.syvovex.utility.Utilities;

import java.util.ArrayList;

public class TimeTableAdapter extends RecyclerView.Adapter<TimeTableAdapter.MyViewHolder> {
    /**
     * One entry per row; position n in the list is row n, and getItemCount reports its size.
     */
    ArrayList<WeekTimeTable> WeektimeTableList;
    /**
     * Used to inflate the per-period child views and to resolve colours during binding.
     */
    Context context;

    public TimeTableAdapter(Context recentEvents, ArrayList<WeekTimeTable> timeTableList) {
        this.context = recentEvents;
        this.WeektimeTableList = timeTableList;
    }

    @Override
    public TimeTableAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        View view = layoutInflater.inflate(R.layout.time_table_list_item, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {

        // Date, day, holiday flag and periods all come from the same WeekTimeTable at this
        // position.
        String date = WeektimeTableList.get(position).getDate();
        String day = WeektimeTableList.get(position).getDay();
        String holiday = WeektimeTableList.get(position).getIsHoliday();
        ArrayList<TimeTable> timeTableList = WeektimeTableList.get(position).getTimeTableList();


        // The raw date string is reformatted by the utility before display; the weekday is shown
        // as received.
        String mDateEvent = Utilities.convertToEventFormatONlyDate(date);
        holder.tvDate.setText(mDateEvent);
        holder.tvDay.setText(day);

        Log.e("size", "size---> " + timeTableList.size());

        // Recycled holders still carry the subjects of the previous day
        holder.llSubject.removeAllViews();

        // Each period becomes one child appended to llSubject, so the on-screen order matches
        // timeTableList order.
        for (int j = 0; j < timeTableList.size(); j++) {
            TimeTable timeTable = timeTableList.get(j);
            String subject = timeTable.getSubject_Name();
            String totime = timeTable.getTT_Time_To();
            String fromTime = timeTable.getTT_Time_From();

            // A new child is inflated on every bind, and the old children were dropped above.
            View child = LayoutInflater.from(context).inflate(R.layout.subject_list_item, null);
            TextView tvSubjectName = (TextView) child.findViewById(R.id.tvSubjectName);
            TextView tvTime = (TextView) child.findViewById(R.id.tvTime);
            tvSubjectName.setText(subject);
            tvTime.setText(fromTime + " - " + totime);

            // A period with the break flag "1" or the lunch flag "1" gets purple text, and every
            // other period gets app_pink. The comparison ignores case, so only the exact text "1"
            // counts.
            if (timeTable.getIsBreak().equalsIgnoreCase("1")) {
                tvSubjectName.setTextColor(context.getResources().getColor(R.color.purple));
            } else if (timeTable.getIsLunch().equalsIgnoreCase("1")) {
                tvSubjectName.setTextColor(context.getResources().getColor(R.color.purple));
            } else {
                tvSubjectName.setTextColor(context.getResources().getColor(R.color.app_pink));
            }
            holder.llSubject.addView(child);

        }

        // A holiday flag of "0" shows the period strip. Any other value hides it and shows the
        // holiday label instead. The period views were still built above, so they are only hidden,
        // not skipped.
        if (holiday.equalsIgnoreCase("0")) {
            holder.hsvTimeTable.setVisibility(View.VISIBLE);
            holder.tvHoliday.setVisibility(View.GONE);

        } else {
            holder.hsvTimeTable.setVisibility(View.GONE);
            holder.tvHoliday.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public int getItemCount() {
        return WeektimeTableList.size();
    }

    /**
     * Holds the row's views, found once when the row is inflated, so each bind reuses them.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tvDate, tvDay, tvHoliday;
        HorizontalScrollView hsvTimeTable;
        LinearLayout llSubject;

        public MyViewHolder(View itemView) {
            super(itemView);
            tvDate = (TextView) itemView.findViewById(R.id.tvDate);
            tvDay = (TextView) itemView.findViewById(R.id.tvDay);
            tvHoliday = (TextView) itemView.findViewById(R.id.tvHoliday);
            hsvTimeTable = (HorizontalScrollView) itemView.findViewById(R.id.hsvTimeTable);
            llSubject = (LinearLayout) itemView.findViewById(R.id.llSubject);

        }
    }

}

/*
 * Binds a list of Holiday records to RecyclerView rows inflated from holiday_list_item. Each bind
 * chooses between an image and a placeholder, formats the start and end dates through Utilities,
 * switches to a single-date style when both dates match, and colours two divider views by row
 * position. The holder looks up its views once and keeps the title's original text colours. A
 * recycled row can then get those colours back after a placeholder bind turned its title black.
 */
package com.syvovex.adapters;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.syvovex.R;
import com.syvovex.model.Holiday;
import com.syvovex.utility.Utilities;

import java.util.ArrayList;

public class HolidayListAdapter extends RecyclerView.Adapter<HolidayListAdapter.MyViewHolder> {

    Context context;
    /**
     * The caller's list is kept by reference, so changes to it show up only after the caller
     * notifies this adapter.
     */
    private ArrayList<Holiday> holidaylist;

    public HolidayListAdapter(Context c, ArrayList<Holiday> holidaylist) {
        this.holidaylist = holidaylist;
        context = c;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent,
                                           int viewType) {

        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.holiday_list_item, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {

        Holiday holiday = holidaylist.get(position);
        String Title = holiday.getHoliday_Name();
        // Any exception from the getter leaves Image null, which sends the row to the placeholder
        // branch below.
        String Image = null;
        try {
            Image = holiday.getHoliday_Image();
        } catch (Exception e) {

        }
        String Sdate = Utilities.convertDateFormat1(holiday.getHoliday_Start_Date());
        String Edate = Utilities.convertDateFormat1(holiday.getHoliday_End_Date());

        holder.tvHolidayName.setText(Title);

        // Both branches set the image visibility, the placeholder visibility and the title colour,
        // because a recycled holder keeps whatever the previous row left.
        if (Image != null) {
            Log.d("TAG", "Holiday Image path " + Image);
            holder.ivHoliday.setVisibility(View.VISIBLE);
            // Restores the colours captured when the holder was built, undoing the black set by an
            // earlier placeholder bind.
            holder.tvHolidayName.setTextColor(holder.titleColors);
            Glide.with(context)
                    .load(Image)
                    .into(holder.ivHoliday);
            holder.img_nodata.setVisibility(View.GONE);

        } else {
            holder.ivHoliday.setVisibility(View.GONE);
            holder.img_nodata.setVisibility(View.VISIBLE);
            holder.tvHolidayName.setTextColor(Color.parseColor("#000000"));

        }

        // Equal dates use the helper's single-date layout and plain text; differing dates keep the
        // labels and get a ": " prefix, so each date shows as ": " followed by the converted
        // value.
        if (Utilities.isDateSame(holiday.getHoliday_Start_Date(),holiday.getHoliday_End_Date())) {
            Utilities.changeDateUI(holder.tvFromDate, holder.tvToDate, holder.tvFromlbl, holder.tvTolbl);
            holder.tvFromDate.setText(Sdate);
            holder.tvToDate.setText(Edate);
        }else{
            holder.tvFromDate.setText(": " + Sdate);
            holder.tvToDate.setText(": " + Edate);
        }

        // Both lines get the same colour, chosen from the row index.
        holder.ivFirstLine.setBackgroundColor(Utilities.getLineColor(position, context));
        holder.ivLastLine.setBackgroundColor(Utilities.getLineColor(position, context));

    }

    @Override
    public int getItemCount() {
        return holidaylist.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView tvHolidayName, tvFromDate, tvToDate, tvFromlbl, tvTolbl;
        public ImageView ivHoliday;
        public View ivFirstLine;
        public View ivLastLine;
        public ImageView img_nodata;
        /**
         * Captured once from the freshly inflated layout, before any bind changes the title
         * colour.
         */
        final ColorStateList titleColors;

        public MyViewHolder(View view) {
            super(view);
            tvHolidayName = (TextView) view.findViewById(R.id.tvHolidayName);
            titleColors = tvHolidayName.getTextColors();
            ivHoliday = (ImageView) view.findViewById(R.id.ivHolidayImage);
            tvFromDate = (TextView) view.findViewById(R.id.tvFromDate);
            tvToDate = (TextView) view.findViewById(R.id.tvToDate);
            tvFromlbl = (TextView) view.findViewById(R.id.tvFrom);
            tvTolbl = (TextView) view.findViewById(R.id.tvTo);
            ivFirstLine = view.findViewById(R.id.ivFirstLine);
            ivLastLine = view.findViewById(R.id.ivLastLine);
            img_nodata = (ImageView) view.findViewById(R.id.img_nodata);

        }
    }
}

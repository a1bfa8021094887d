/*
 * Binds Homework records to RecyclerView rows showing the subject, an HTML-rendered description,
 * and the posted and submit dates, which Utilities converts to a date-only form. Each row colours
 * a top divider by its index. Only the final row also shows a bottom divider, coloured as if for
 * the next index, which closes off the list.
 */
package com.syvovex.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.syvovex.R;
import com.syvovex.model.Homework;
import com.syvovex.utility.Utilities;

import java.util.ArrayList;

public class HomeWorkListAdapter extends RecyclerView.Adapter<HomeWorkListAdapter.MyViewHolder> {


    Context context;
    private ArrayList<Homework> homeWorkList;

    public HomeWorkListAdapter(Context c, ArrayList<Homework> homeWorkList) {
        this.homeWorkList = homeWorkList;
        context = c;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.homework_list_item, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {

        Homework homework = homeWorkList.get(position);
        String SubjectName = homework.getSubject_Name();
        // May be null; this case is handled before rendering.
        String Descr = homework.getHW_Description();
        String postDate = homework.getHW_Create_Date();
        // HW_Date is shown as the submit date and HW_Create_Date as the posting date.
        String Submitdate = homework.getHW_Date();

        holder.tvSubjectName.setText(SubjectName);
        holder.tvpostdate.setText(Utilities.convertToEventFormatONlyDate(postDate));
        holder.tvsubmitdate.setText(Utilities.convertToEventFormatONlyDate(Submitdate));
        // Html.fromHtml turns markup in the description into styled text. A null description
        // becomes empty text, so a recycled row doesn't keep the previous description.
        if (Descr != null) {
            holder.tvSubjectDetail.setText(Html.fromHtml(Descr));
        } else {
            holder.tvSubjectDetail.setText("");
        }

        holder.ivFirstLine.setBackgroundColor(Utilities.getLineColor(position, context));


        // With three items, positions 0 and 1 hide ivLastLine, and position 2 shows it coloured
        // with getLineColor(3), the colour the next row would have had. Both branches set
        // visibility explicitly because holders are recycled.
        if (position == (homeWorkList.size() - 1)) {
            holder.ivFirstLine.setVisibility(View.VISIBLE);
            holder.ivFirstLine.setBackgroundColor(Utilities.getLineColor(position, context));
            holder.ivLastLine.setVisibility(View.VISIBLE);
            holder.ivLastLine.setBackgroundColor(Utilities.getLineColor(position + 1, context));
        } else {
            holder.ivLastLine.setVisibility(View.GONE);
            holder.ivFirstLine.setVisibility(View.VISIBLE);
            holder.ivFirstLine.setBackgroundColor(Utilities.getLineColor(position, context));
        }
    }

    @Override
    public int getItemCount() {
        return homeWorkList.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tvSubjectName, tvSubjectDetail, tvpostdate, tvsubmitdate;
        View ivFirstLine;
        View ivLastLine;

        /**
         * Lookups are made once per inflated row.
         */
        public MyViewHolder(View view) {
            super(view);
            tvSubjectName = (TextView) view.findViewById(R.id.tvSubjectName);
            tvSubjectDetail = (TextView) view.findViewById(R.id.tvSubjectDetail);
            tvpostdate = (TextView) view.findViewById(R.id.tvpostdate);
            tvsubmitdate = (TextView) view.findViewById(R.id.tvsubmitdate);
            ivFirstLine = view.findViewById(R.id.ivFirstLine);
            ivLastLine = view.findViewById(R.id.ivLastLine);
        }
    }
}

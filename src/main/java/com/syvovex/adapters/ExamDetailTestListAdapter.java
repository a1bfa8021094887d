/*
 * Lists the tests of an exam detail screen in the same row layout as the exam timetable: subject,
 * date via changeDatetoAMPM, duration and marks. In this list the subject name is underlined and
 * clickable, and tapping it passes the row position to ExamDetailActivity.gotoSyllabus. The
 * context must therefore be that activity for the cast in the click handler to succeed.
 */
package com.syvovex.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.syvovex.R;
import com.syvovex.activities.ExamDetailActivity;
import com.syvovex.model.Test;
import com.syvovex.utility.Utilities;

import java.util.ArrayList;

public class ExamDetailTestListAdapter extends RecyclerView.Adapter<ExamDetailTestListAdapter.MyViewHolder> {

    /**
     * The caller's list is kept by reference and read at every bind.
     */
    private ArrayList<Test> testDetalListt;
    Context context;
    public class MyViewHolder extends RecyclerView.ViewHolder {

        public TextView tvSubjectName, tvDateTimeDetail, tvDurationDetail, tvTotalMarksDetail, tvpaper;
        View ivline3;
        public MyViewHolder(View view) {
            super(view);
            tvSubjectName = (TextView) view.findViewById(R.id.tvSubjectName);
            tvDateTimeDetail = (TextView) view.findViewById(R.id.tvDateTimeDetail);
            tvDurationDetail =  (TextView) view.findViewById(R.id.tvDurationDetail);
            tvTotalMarksDetail =  (TextView) view.findViewById(R.id.tvTotalMarksDetail);
            tvpaper =  (TextView) view.findViewById(R.id.tvpaper);
            ivline3 =  view.findViewById(R.id.ivline3);

        }
    }


    /**
     * The context is used to underline the subject name and, when a row is tapped, to reach the
     * activity.
     */
    public ExamDetailTestListAdapter(Context mContext, ArrayList<Test> testlist) {
        this.testDetalListt = testlist;
        this.context = mContext;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates exam_detail_timetable_list, the layout the exam list adapter also uses, which
        // is why the paper view exists here at all.
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.exam_detail_timetable_list, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        // Each bind sets every field and listener again, so a recycled holder carries nothing from
        // a previous test.
        final Test test = testDetalListt.get(position);

        holder.tvSubjectName.setText(test.getSubject_Name());
        // The paper text is filled in and underlined, but the view is hidden further down, so the
        // subject name is the only link in this list.
        holder.tvpaper.setText(test.getSubjectexampaper_Papername());
        Utilities.mekeUnderLine(context, holder.tvpaper);
        holder.tvDateTimeDetail.setText(Utilities.changeDatetoAMPM(test.getTest_Date()));
        holder.tvDurationDetail.setText(test.getTest_Duration());
        holder.tvTotalMarksDetail.setText(test.getTest_Marks());
        Utilities.mekeUnderLine(context, holder.tvSubjectName);
        // The click passes this row's position, which gotoSyllabus uses as an index into the
        // activity's own test data.
        holder.tvSubjectName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((ExamDetailActivity)context).gotoSyllabus(position);

            }
        });
        // Hiding the paper view on every bind keeps it hidden in recycled rows too.
        holder.tvpaper.setVisibility(View.GONE);

    }

    /**
     * The row count is simply the size of the list that was passed in.
     */
    @Override
    public int getItemCount() {
        return testDetalListt.size();
    }

}

/*
 * Lists the exam timetable of one exam: for each row it shows the subject, the paper name, the
 * date passed through changeDatetoAMPM, the duration and the total marks. The paper name is
 * underlined and acts as a link. Tapping it hands the row position to
 * ExamDetailActivity.gotoSyllabus, so the context given to the constructor must be that activity,
 * or the cast fails on the first tap.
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
import com.syvovex.model.ExamDetail;
import com.syvovex.utility.Utilities;

import java.util.ArrayList;

public class ExamDetailExamListAdapter extends RecyclerView.Adapter<ExamDetailExamListAdapter.MyViewHolder> {

    /**
     * The caller's list is kept by reference; rows always read from it at bind time.
     */
    private ArrayList<ExamDetail> examDetalList;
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
            ivline3 = view.findViewById(R.id.ivline3);

        }
    }


    /**
     * The context is used for underlining the paper name and for reaching the activity on a tap.
     */
    public ExamDetailExamListAdapter(Context mContext, ArrayList<ExamDetail> examDetaillist) {
        this.examDetalList = examDetaillist;
        this.context = mContext;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Uses the same row layout as the test list adapter; false leaves attaching the row to the
        // RecyclerView.
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.exam_detail_timetable_list, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        // Every view is set on each bind, so a recycled row never keeps another exam's values.
        ExamDetail examdetail = examDetalList.get(position);

        holder.tvSubjectName.setText(examdetail.getSubject_Name());
        holder.tvpaper.setText(examdetail.getSubjectexampaper_Papername());
        Utilities.mekeUnderLine(context, holder.tvpaper);

        holder.tvDateTimeDetail.setText(Utilities.changeDatetoAMPM(examdetail.getExamTT_SubjExamDate()));
        holder.tvDurationDetail.setText(examdetail.getExamTT_Duration());
        holder.tvTotalMarksDetail.setText(examdetail.getExamTT_TotalMarks());
        // The listener captures this bind's position, so the activity receives the index into the
        // same list it passed in.
        holder.tvpaper.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((ExamDetailActivity)context).gotoSyllabus(position);
            }

        });
    }

    @Override
    public int getItemCount() {
        return examDetalList.size();
    }


}

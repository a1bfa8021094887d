/*
 * Binds a list of exams to rows of a RecyclerView, building one row from exam_list_item per exam.
 * Each row shows the exam name, with a term suffix when the newest student has a CBSE curriculum,
 * plus its description, its date range and a result link. The result link calls back into the
 * owning ExamListFragment, while taps on the row go to the OnItemClickListener given through
 * setmOnItemClickListener. That listener must be set before any row is tapped, since the row click
 * calls it without a check.
 */
package com.syvovex.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syvovex.R;
import com.syvovex.classes.Singleton;
import com.syvovex.fragments.ExamListFragment;
import com.syvovex.model.Exam;
import com.syvovex.utility.Constant;
import com.syvovex.utility.Utilities;

import java.util.ArrayList;

public class ExamListAdapter extends RecyclerView.Adapter<ExamListAdapter.MyViewHolder> {

    Context context;
    private ArrayList<Exam> examlist;
    private ExamListAdapter.OnItemClickListener mOnItemClickListener;
    Singleton singleton;
    ExamListFragment fragment;

    public ExamListAdapter(Context context, ArrayList<Exam> examlist, ExamListFragment fragment) {
        this.examlist = examlist;
        this.context = context;
        this.fragment = fragment;
        singleton = Singleton.getInstance();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        public View ivFirstLine, ivLastLine;
        public TextView tvFirstExam, tvFirstExamSmall, tvFromDate, tvToDate, tvResult, tvFromlbl, tvTolbl;
        RelativeLayout relativeLayout_main;

        public MyViewHolder(View itemView) {
            super(itemView);

            tvFirstExam = (TextView) itemView.findViewById(R.id.tvFirstExam);
            tvFirstExamSmall = (TextView) itemView.findViewById(R.id.tvFirstExamSmall);
            tvFromDate = (TextView) itemView.findViewById(R.id.tvFromDate);
            tvToDate = (TextView) itemView.findViewById(R.id.tvToDate);
            tvFromlbl = (TextView) itemView.findViewById(R.id.tvFrom);
            tvTolbl = (TextView) itemView.findViewById(R.id.tvTo);
            tvResult = (TextView) itemView.findViewById(R.id.tvResult);
            ivFirstLine = itemView.findViewById(R.id.ivFirstLine);
            ivLastLine = itemView.findViewById(R.id.ivLastLine);
            relativeLayout_main = (RelativeLayout) itemView.findViewById(R.id.relativeLayout_main);

        }
    }

    @Override
    public ExamListAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.exam_list_item, parent, false);
        ExamListAdapter.MyViewHolder viewHolder = new ExamListAdapter.MyViewHolder(itemView);
        return viewHolder;
    }

    public void setmOnItemClickListener(final ExamListAdapter.OnItemClickListener mItemClickListener) {
        this.mOnItemClickListener = mItemClickListener;
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        // This keeps the holder out of the recycle pool, so a view hidden here, such as tvResult
        // set to GONE, is not handed to another position.
        holder.setIsRecyclable(false);
        final Exam exam = examlist.get(position);

        String exam_StartDate = exam.getExam_StartDate();
        String exam_EndDate = exam.getExam_EndDate();
        String term = "";
        // The school type comes from the last entry of the shared student list. If that list is
        // empty, get(-1) throws, and so does any null along the chain; the exception is caught and
        // the name is shown with no suffix.
        try {
            if (singleton.getArrayList_Students().get(singleton.getArrayList_Students().size() - 1).getSchoolDetails().getCurriculum_type().equalsIgnoreCase(Constant.CBSE_SCHOOL_TYPE)) {

            }
            // The suffix is added only for CBSE schools. Exam type "2" gives the end-of-term
            // suffix and any other type gives the periodic one.
            if (singleton.getArrayList_Students().get(singleton.getArrayList_Students().size() - 1).getSchoolDetails().getCurriculum_type().equalsIgnoreCase(Constant.CBSE_SCHOOL_TYPE)) {
                if (exam.getExam_Type().equals("2")) {
                    term = " (End of Term Exam)";
                } else {
                    term = " (Periodic Exam)";
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        holder.tvFirstExam.setText(exam.getExam_Name() + term);
        holder.tvFirstExamSmall.setText(exam.getExam_Description());

        // When start and end fall on the same day, changeDateUI rearranges the date views and the
        // dates are written bare. Otherwise each date gets a ": " prefix to follow its label.
        if (Utilities.isDateSame(exam_StartDate, exam_EndDate)) {

            Utilities.changeDateUI(holder.tvFromDate, holder.tvToDate, holder.tvFromlbl, holder.tvTolbl);

            holder.tvFromDate.setText(exam_StartDate);
            holder.tvToDate.setText(exam_EndDate);
        } else {
            holder.tvFromDate.setText(": " + exam_StartDate);
            holder.tvToDate.setText(": " + exam_EndDate);
        }

        // A result flag of "1" makes the result link green and clickable. Any other value hides it
        // entirely.
        if (exam.getExam_Result().equalsIgnoreCase("1")) {
            holder.tvResult.setClickable(true);
            holder.tvResult.setTextColor(context.getResources().getColor(R.color.green));
        } else {
            holder.tvResult.setClickable(false);
            holder.tvResult.setTextColor(context.getResources().getColor(R.color.result_disable));
            holder.tvResult.setVisibility(View.GONE);
        }

        // The flag is checked again at click time, so the fragment is only asked to show a result
        // for an exam flagged "1".
        holder.tvResult.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (exam.getExam_Result().equalsIgnoreCase("1")) {
                    // The bound position is passed on, so the fragment must index the same list
                    // this adapter shows.
                    fragment.gotoResult(position);
                    holder.tvResult.setTextColor(context.getResources().getColor(R.color.green));
                } else {
                    holder.tvResult.setTextColor(context.getResources().getColor(R.color.result_disable));
                    holder.tvResult.setVisibility(View.GONE);
                }
            }
        });
        holder.relativeLayout_main.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                mOnItemClickListener.onItemClick(v, position);
            }
        });
        // Only the last row draws a closing line, coloured as if it were the next position. With 4
        // exams, row 3 colours its first line for 3 and its last line for 4, so the colour
        // sequence carries on.
        if (position == examlist.size() - 1) {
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
        // This count is read from the shared list, so the list and the notify calls must change
        // together.
        return examlist.size();
    }

    public interface OnItemClickListener {
        public void onItemClick(View view, int position);

    }
}

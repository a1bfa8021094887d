package com.syvovex.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.syvovex.R;
import com.syvovex.activities.Result;
import com.syvovex.model.ResultExam;
import com.syvovex.utility.Utilities;

import java.util.ArrayList;

/**
 * One row per exam subject result; tapping the paper name opens its teacher remark.
 */
public class ResultExamAdapter extends RecyclerView.Adapter<ResultExamAdapter.MyViewHolder> {

    private ArrayList<ResultExam> resultExamList;
    Context context;

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView tvSubject, tvMark, tvRequiredMark, tvObtainedMark, tvGrade, tvpaper;

        public MyViewHolder(View view) {
            super(view);
            tvSubject = (TextView) view.findViewById(R.id.tvSubject);
            tvMark = (TextView) view.findViewById(R.id.tvMark);
            tvRequiredMark = (TextView) view.findViewById(R.id.tvRequiredMark);
            tvObtainedMark = (TextView) view.findViewById(R.id.tvObtainedMark);
            tvGrade = (TextView) view.findViewById(R.id.tvGrade);
            tvpaper = (TextView) view.findViewById(R.id.tvpaper);
        }
    }

    public ResultExamAdapter(Context context, ArrayList<ResultExam> resultExamList) {
        this.resultExamList = resultExamList;
        this.context = context;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.restult_list_item, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {
        ResultExam resultExam = resultExamList.get(position);
        holder.tvSubject.setText(resultExam.getSubject_Name());
        holder.tvpaper.setText(resultExam.getSubjectexampaper_Papername());
        Utilities.mekeUnderLine(context, holder.tvpaper);
        holder.tvMark.setText(resultExam.getExamTT_TotalMarks());
        holder.tvRequiredMark.setText(resultExam.getExamTT_RequiredMarks());
        holder.tvObtainedMark.setText(resultExam.getRes_Marks());
        holder.tvGrade.setText(resultExam.getExam_Grade_Grade());
        holder.tvpaper.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((Result) context).gotoTeacherRemark(holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return resultExamList.size();
    }
}

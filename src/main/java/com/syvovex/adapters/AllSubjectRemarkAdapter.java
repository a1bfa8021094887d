/*
 * Shows one row per exam result with its subject, grade, teacher remark and teacher name. Each row
 * holds two line views whose colors come from Utilities.getLineColor by row position, so the
 * colors follow list order. The list passed in is kept by reference and read on every bind and
 * count, so callers must notify the adapter after changing it.
 */
package com.syvovex.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.syvovex.R;
import com.syvovex.model.ResultExam;
import com.syvovex.utility.Utilities;

import java.util.ArrayList;

public class AllSubjectRemarkAdapter  extends RecyclerView.Adapter<AllSubjectRemarkAdapter.MyViewHolder> {

    private ArrayList<ResultExam> resultExamList;
    Context context;

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView tvSubject,tvTeacherName,tvRemark,tvGrade;
        /**
         * view1 is bound to R.id.view2 and view2 to R.id.view1. The bind code colors view1 with
         * the row's own position and view2 with the next position.
         */
        View view1, view2;

        public MyViewHolder(View view) {
            super(view);
            tvSubject = (TextView) view.findViewById(R.id.textView_subjectname);
            tvGrade = (TextView) view.findViewById(R.id.textView_grade);
            tvRemark = (TextView) view.findViewById(R.id.textView_descreption);
            tvTeacherName = (TextView) view.findViewById(R.id.textView_teachername);
            view1 = view.findViewById(R.id.view2);
            view2 = view.findViewById(R.id.view1);
        }
    }


    public AllSubjectRemarkAdapter(Context context, ArrayList<ResultExam> resultExamList) {
        this.resultExamList = resultExamList;
        this.context=context;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.all_subject_remark_list_item, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {

        ResultExam ca = resultExamList.get(position);
        String subject_name = ca.getSubject_Name();
        String grade = ca.getExam_Grade_Grade();
        String remark = ca.getRes_TeachersRemark();
        String teachername = ca.getTeacher_Name();

        holder.tvTeacherName.setText(teachername);
        holder.tvSubject.setText(subject_name);
        holder.tvRemark.setText(remark);
        holder.tvGrade.setText(grade);


        // The last row hides view2, so no line is drawn in the color of a row that doesn't exist.
        // Every other row shows view2 in the next row's color. With three results, row 0 uses
        // colors 0 and 1, row 1 uses 1 and 2, and row 2 uses only 2.
        if (position == resultExamList.size() - 1){
            holder.view1.setVisibility(View.VISIBLE);
            holder.view1.setBackgroundColor(Utilities.getLineColor(position, context));
            holder.view2.setVisibility(View.GONE);
        }
        else {
            // Both branches set every visibility, because a recycled holder can move between the
            // last position and other positions.
            holder.view2.setVisibility(View.VISIBLE);
            holder.view1.setVisibility(View.VISIBLE);
            holder.view1.setBackgroundColor(Utilities.getLineColor(position, context));
            holder.view2.setBackgroundColor(Utilities.getLineColor(position+1,context));
        }

    }

    @Override
    public int getItemCount() {
        return resultExamList.size();
    }

}

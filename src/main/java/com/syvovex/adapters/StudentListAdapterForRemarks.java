/*
 * Lists students for the remarks screen, one row per StudentListAttendance, showing name and roll
 * number above a divider line whose color Utilities.getLineColor picks from the row position. The
 * list is read by position for binding and by size for the row count. The Context is used only for
 * that color lookup.
 */
package com.syvovex.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syvovex.R;
import com.syvovex.model.StudentListAttendance;
import com.syvovex.utility.Utilities;

import java.util.ArrayList;

public class StudentListAdapterForRemarks extends RecyclerView.Adapter<StudentListAdapterForRemarks.MyViewHolder> {

    int selectedIndex;
    private ArrayList<StudentListAttendance> studentList;
    Context context;
    String from;

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView textView_StudentName,textview_roll_number;
        LinearLayout llTop;
        View ivFirstLine;
        public MyViewHolder(View view) {
            super(view);
            textView_StudentName = (TextView) view.findViewById(R.id.tvStudentName);
            textview_roll_number = (TextView) view.findViewById(R.id.tvRollNumber);
            ivFirstLine = view.findViewById(R.id.ivFirstLine);
            llTop =(LinearLayout)view.findViewById(R.id.llTop);

        }
    }

    /**
     * The list is kept as passed and indexed by adapter position; it must not be null, since
     * getItemCount reads its size.
     */
    public StudentListAdapterForRemarks(Context context, ArrayList<StudentListAttendance> moviesList) {
        this.studentList = moviesList;
        this.context = context;
        this.from = from;
    }


    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.teacher_remarks_student_list_item, parent, false);

        return new MyViewHolder(itemView);
    }


    @Override
    public int getItemCount() {
        return studentList.size();
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        new StudentListAttendance();
        final StudentListAttendance studentListAttendance = studentList.get(position);
        final String studentName=studentListAttendance.getStudent_Name();
        final String studentRollNumber=studentListAttendance.getStudent_RollNo();
        studentListAttendance.getAtt_Detail();
        holder.textView_StudentName.setText(studentName);
        holder.textview_roll_number.setText(studentRollNumber);
        // The color depends only on position, so a reused holder gets the right color for its new
        // row on each bind.
        holder.ivFirstLine.setBackgroundColor(Utilities.getLineColor(position,context));

        // The row layout takes the adapter position as its view id, reset on every bind so a
        // reused holder carries its current position.
        holder.llTop.setId(position);
    }
}

/*
 * Backs a RecyclerView with one row per Student, each inflated from
 * teacher_list_for_student_inbox. The holder keeps no child views and binding writes nothing into
 * them, so every row shows the layout as inflated and only the list size matters.
 */
package com.syvovex.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.syvovex.R;
import com.syvovex.model.Student;

import java.util.ArrayList;

public class StudentListAdapter extends RecyclerView.Adapter<StudentListAdapter.MyViewHolder> {

    ArrayList<Student> studentList;
    Context context;

    public class MyViewHolder extends RecyclerView.ViewHolder {

        public MyViewHolder(View view) {
            super(view);

        }
    }

    /**
     * Holds the given list, whose size sets the row count.
     */
    public StudentListAdapter(Context context,ArrayList<Student> studentList) {
        this.studentList = studentList;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return studentList.size();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.teacher_list_for_student_inbox, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {

    }
}

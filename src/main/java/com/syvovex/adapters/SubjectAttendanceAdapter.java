/*
 * Shows a read-only list of subjects, each with the student's attendance status for that subject.
 * A RecyclerView creates one holder per row from the subject_par_stu_list_item layout, and the
 * holder looks up the name, colour strip and four status checkboxes once. Binding reads the row's
 * entry, ticks the one checkbox that matches its attendance status and then disables all four, so
 * the list can only display statuses and never edit them.
 */
package com.syvovex.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syvovex.R;
import com.syvovex.model.SubjectListParStu;
import com.syvovex.utility.Constant;
import com.syvovex.utility.Utilities;

import java.util.List;

public class SubjectAttendanceAdapter extends RecyclerView.Adapter<SubjectAttendanceAdapter.MyViewHolder> {
    Context context;
    List<SubjectListParStu.Studentdetails> studentList;
    int selectedIndex;

    public SubjectAttendanceAdapter(Context context, List<SubjectListParStu.Studentdetails> details) {
        this.studentList = details;
        this.context = context;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.
                from(parent.getContext()).
                inflate(R.layout.subject_par_stu_list_item, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public int getItemCount() {
        return studentList.size();
    }

    @Override
    public void onBindViewHolder(MyViewHolder myViewHolder, final int i) {
        // Marks the holder as not recyclable, so the RecyclerView does not reuse it for another
        // position and each row keeps the checkbox state set here.
        myViewHolder.setIsRecyclable(false);

        // Fills the name field with the entry's subject name.
        myViewHolder.textView_StudentName.setText(studentList.get(i).getSubject_Name());
        // The strip colour comes from the row position, so rows are coloured by where they sit in
        // the list and not by their data.
        myViewHolder.ivFirstLine.setBackgroundColor(Utilities.getLineColor(i, context));

        // Tags the row container and the Present box with the row position as their view id.
        myViewHolder.llTop.setId(i);
        myViewHolder.cbPresent.setId(i);
        // The status must be non-null, because equalsIgnoreCase is called on it directly below.
        String att_status=studentList.get(i).getAttendance_status();

        // Compares the status with each constant, ignoring case, and ticks only the matching box.
        // For example, a status equal to STUDENT_ABSENT in any casing checks Absent and clears the
        // other three. A status that matches none of the four constants leaves every box
        // unchecked.
        if (att_status.equalsIgnoreCase(Constant.STUDENT_PRESENT)) {
            myViewHolder.cbPresent.setChecked(true);
            myViewHolder.cbAbsent.setChecked(false);
            myViewHolder.cbHalfday.setChecked(false);
            myViewHolder.cbLeave.setChecked(false);
        } else if (att_status.equalsIgnoreCase(Constant.STUDENT_ABSENT)) {
            myViewHolder.cbPresent.setChecked(false);
            myViewHolder.cbAbsent.setChecked(true);
            myViewHolder.cbHalfday.setChecked(false);
            myViewHolder.cbLeave.setChecked(false);
        } else if (att_status.equalsIgnoreCase(Constant.STUDENT_HALFDAY)) {
            myViewHolder.cbPresent.setChecked(false);
            myViewHolder.cbAbsent.setChecked(false);
            myViewHolder.cbHalfday.setChecked(true);
            myViewHolder.cbLeave.setChecked(false);
        } else if (att_status.equalsIgnoreCase(Constant.STUDENT_LEAVE)) {
            myViewHolder.cbPresent.setChecked(false);
            myViewHolder.cbAbsent.setChecked(false);
            myViewHolder.cbHalfday.setChecked(false);
            myViewHolder.cbLeave.setChecked(true);
        } else {
            myViewHolder.cbPresent.setChecked(false);
            myViewHolder.cbAbsent.setChecked(false);
            myViewHolder.cbHalfday.setChecked(false);
            myViewHolder.cbLeave.setChecked(false);
        }

        // Disables all four boxes after their checked state is set, so the user cannot change them
        // and the boxes only reflect the data.
        myViewHolder.cbHalfday.setEnabled(false);
        myViewHolder.cbPresent.setEnabled(false);
        myViewHolder.cbAbsent.setEnabled(false);
        myViewHolder.cbLeave.setEnabled(false);

    }


    /**
     * Caches the row's views, looked up once when the row is inflated, so binding does not have to
     * search the layout again.
     */
    public class MyViewHolder  extends RecyclerView.ViewHolder {
        public TextView textView_StudentName;
        View ivFirstLine;
        CheckBox cbPresent, cbAbsent,cbHalfday,cbLeave;
        LinearLayout llTop;

        public MyViewHolder(View view) {
            super(view);

            textView_StudentName = (TextView) view.findViewById(R.id.tvStudentName);
            ivFirstLine = view.findViewById(R.id.ivFirstLine);
            llTop = (LinearLayout) view.findViewById(R.id.llTop);
            cbPresent = (CheckBox) view.findViewById(R.id.cbPresent);
            cbAbsent = (CheckBox) view.findViewById(R.id.cbAbsent);
            cbHalfday = (CheckBox) view.findViewById(R.id.cbHalfday);
            cbLeave = (CheckBox) view.findViewById(R.id.cbLeave);

        }

    }
}

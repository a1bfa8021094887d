/*
 * Shows one attendance row per student, with five mutually exclusive checkboxes (present, late,
 * absent, half day, leave), and reports each choice to the hosting
 * TeacherStudentAttendanceActivity through setStudentStatus(position, status). Binding first sets
 * the boxes from the student's fee-due flag and stored attendance, then attaches the listeners.
 * When its box is checked, each listener reports its status, unchecks the other four and disables
 * its own box, so the chosen box cannot be cleared by tapping it. The Context must be that
 * activity, since it is cast to it when binding a fee-due row and in every listener.
 */
package com.syvovex.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syvovex.R;
import com.syvovex.activities.TeacherStudentAttendanceActivity;
import com.syvovex.model.StudentListAttendance;
import com.syvovex.utility.Constant;
import com.syvovex.utility.Utilities;

import java.util.ArrayList;

public class StudentAttendanceAdapter extends RecyclerView.Adapter<StudentAttendanceAdapter.MyViewHolder> {

    int selectedIndex;
    private ArrayList<StudentListAttendance> studentList;
    Context context;


    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView textView_StudentName,textview_roll_number,tvMessage;
        RelativeLayout llTop,llView;
        CheckBox cbPresent,cbLate,cbAbsent,cbHalfday,cbLeave;
        View ivFirstLine;
        public MyViewHolder(View view) {
            super(view);
            textView_StudentName = (TextView) view.findViewById(R.id.tvStudentName);
            textview_roll_number = (TextView) view.findViewById(R.id.tvRollNumber);
            ivFirstLine = view.findViewById(R.id.ivFirstLine);
            llTop=(RelativeLayout)view.findViewById(R.id.llTop);

            cbPresent = (CheckBox) view.findViewById(R.id.cbPresent);
            cbLate = (CheckBox) view.findViewById(R.id.cbLate);
            cbAbsent = (CheckBox) view.findViewById(R.id.cbAbsent);
            cbHalfday = (CheckBox) view.findViewById(R.id.cbHalfday);
            cbLeave = (CheckBox) view.findViewById(R.id.cbLeave);
            llView = (RelativeLayout) view.findViewById(R.id.llView);
            tvMessage = (TextView) view.findViewById(R.id.tvMessage);

        }
    }

    /**
     * The context must be a TeacherStudentAttendanceActivity, because binding and the listeners
     * cast it to that type; the list is held as given and indexed by adapter position.
     */
    public StudentAttendanceAdapter(Context context, ArrayList<StudentListAttendance> moviesList) {
        this.studentList = moviesList;
        this.context = context;
    }


    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.teacher_attendance_list_item, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public int getItemCount() {
        return studentList.size();
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        // Keeps this holder out of the recycle pool, so a row scrolled away is dropped rather than
        // rebound to another student. The checkbox states and the listeners, which capture this
        // position and holder, therefore stay with the student they were made for.
        holder.setIsRecyclable(false);
        new StudentListAttendance();
        final StudentListAttendance studentListAttendance = studentList.get(position);
        final String studentName=studentListAttendance.getStudent_Name();
        final String studentRollNumber=studentListAttendance.getStudent_RollNo();
        // Both the attendance detail and the fee-due flag must be non-null, since equalsIgnoreCase
        // is called on them below.
        final String TakenAttendance=studentListAttendance.getAtt_Detail();
        final String FeesDue=studentListAttendance.getAtt_Feesduestatus();

        holder.textView_StudentName.setText(studentName);
        holder.textview_roll_number.setText(studentRollNumber);
        holder.ivFirstLine.setBackgroundColor(Utilities.getLineColor(position,context));

        // The row layout and the present box take the adapter position as their view id.
        holder.llTop.setId(position);
        holder.cbPresent.setId(position);

        // A fee-due flag of "1" overrides any stored attendance: the row is forced to absent,
        // every box is disabled so nothing can be changed, and the row turns red. The listeners
        // are attached only after this block, so these setChecked calls report nothing to the
        // activity; for that reason, absent is passed to the activity directly.
        if (FeesDue.equalsIgnoreCase("1"))
        {
            holder.cbPresent.setChecked(false);
            holder.cbAbsent.setChecked(true);
            holder.cbHalfday.setChecked(false);
            holder.cbLeave.setChecked(false);
            holder.cbLate.setChecked(false);

            holder.cbAbsent.setEnabled(false);
            holder.cbLate.setEnabled(false);
            holder.cbHalfday.setEnabled(false);
            holder.cbLeave.setEnabled(false);
            holder.cbPresent.setEnabled(false);

            holder.llView.setBackgroundColor(context.getResources().getColor(R.color.red));

            ((TeacherStudentAttendanceActivity)context).setStudentStatus(position, Constant.STUDENT_ABSENT);
        }
        else
        {
            // Outside the fee-due case, the message is hidden and the background cleared. The box
            // matching the stored status is checked and disabled, so tapping it again cannot
            // uncheck it and leave the row with no choice. Statuses are compared ignoring case.
            holder.tvMessage.setVisibility(View.GONE);
            holder.llView.setBackgroundColor(context.getResources().getColor(R.color.transparent));
            if (TakenAttendance.equalsIgnoreCase(Constant.STUDENT_PRESENT))
            {
                holder.cbPresent.setChecked(true);
                holder.cbAbsent.setChecked(false);
                holder.cbHalfday.setChecked(false);
                holder.cbLeave.setChecked(false);
                holder.cbLate.setChecked(false);

                holder.cbPresent.setEnabled(false);
            }
            else if (TakenAttendance.equalsIgnoreCase(Constant.STUDENT_ABSENT))
            {
                holder.cbPresent.setChecked(false);
                holder.cbAbsent.setChecked(true);
                holder.cbHalfday.setChecked(false);
                holder.cbLate.setChecked(false);
                holder.cbLeave.setChecked(false);

                holder.cbAbsent.setEnabled(false);
            }
            else if (TakenAttendance.equalsIgnoreCase(Constant.STUDENT_HALFDAY))
            {
                holder.cbPresent.setChecked(false);
                holder.cbAbsent.setChecked(false);
                holder.cbHalfday.setChecked(true);
                holder.cbLate.setChecked(false);
                holder.cbLeave.setChecked(false);

                holder.cbHalfday.setEnabled(false);
            }
            else if (TakenAttendance.equalsIgnoreCase(Constant.STUDENT_LEAVE))
            {
                holder.cbPresent.setChecked(false);
                holder.cbAbsent.setChecked(false);
                holder.cbHalfday.setChecked(false);
                holder.cbLate.setChecked(false);
                holder.cbLeave.setChecked(true);

                holder.cbLeave.setEnabled(false);
            }
            else if (TakenAttendance.equalsIgnoreCase(Constant.STUDENT_LATE))
            {
                holder.cbPresent.setChecked(false);
                holder.cbAbsent.setChecked(false);
                holder.cbHalfday.setChecked(false);
                holder.cbLeave.setChecked(false);
                holder.cbLate.setChecked(true);

                holder.cbLate.setEnabled(false);
            }
            else {
                // A status that matches none of the constants, including an empty one, shows
                // present; unlike the fee-due branch, no status is passed to the activity here.
                holder.cbPresent.setChecked(true);
                holder.cbPresent.setEnabled(false);
            }
        }

        // All five listeners follow the same pattern and must keep the same steps: report, uncheck
        // the other four, disable their own box. Example: on a row showing absent, tapping late
        // calls setStudentStatus(position, STUDENT_LATE). Unchecking absent then fires its
        // listener with false, which re-enables the absent box, and finally late is disabled. Each
        // tap reports one status.
        holder.cbPresent.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView,
                                         boolean isChecked) {
                buttonView.getId();
                // Only the checked transition reports. Unchecking the other boxes below calls their
                // listeners with false, and those only re-enable their box without reporting.
                if(isChecked)
                {
                    ((TeacherStudentAttendanceActivity)context).setStudentStatus(position, Constant.STUDENT_PRESENT);
                    // Checking this box again changes nothing, since it is already checked. The
                    // calls that matter are the unchecks of the others, each of which fires that
                    // box's listener with false.
                    holder.cbPresent.setChecked(true);
                    holder.cbAbsent.setChecked(false);
                    holder.cbHalfday.setChecked(false);
                    holder.cbLeave.setChecked(false);
                    holder.cbLate.setChecked(false);
                    // Disabling comes after the others are unchecked, so the chosen box ends up
                    // checked and locked until another box is picked.
                    holder.cbPresent.setEnabled(false);
                }
                else buttonView.setEnabled(true);
            }

        });

        // Reports STUDENT_ABSENT. On a fee-due row this box is disabled, so a tap never reaches
        // this listener there.
        holder.cbAbsent.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView,
                                         boolean isChecked) {
                buttonView.getId();
                if(isChecked)
                {
                    ((TeacherStudentAttendanceActivity)context).setStudentStatus(position, Constant.STUDENT_ABSENT);
                    holder.cbPresent.setChecked(false);
                    holder.cbAbsent.setChecked(true);
                    holder.cbHalfday.setChecked(false);
                    holder.cbLate.setChecked(false);
                    holder.cbLeave.setChecked(false);
                    holder.cbAbsent.setEnabled(false);
                }
                else buttonView.setEnabled(true);
            }

        });

        // Reports STUDENT_HALFDAY, using the same uncheck-then-disable order as the present
        // listener.
        holder.cbHalfday.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView,
                                         boolean isChecked) {
                buttonView.getId();
                if(isChecked)
                {
                    ((TeacherStudentAttendanceActivity)context).setStudentStatus(position, Constant.STUDENT_HALFDAY);
                    holder.cbPresent.setChecked(false);
                    holder.cbAbsent.setChecked(false);
                    holder.cbHalfday.setChecked(true);
                    holder.cbLate.setChecked(false);
                    holder.cbLeave.setChecked(false);
                    holder.cbHalfday.setEnabled(false);
                }
                else buttonView.setEnabled(true);
            }

        });

        // Reports STUDENT_LEAVE; unchecking the box that was chosen before re-enables it through
        // its own listener.
        holder.cbLeave.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView,
                                         boolean isChecked) {
                buttonView.getId();
                if(isChecked)
                {
                    ((TeacherStudentAttendanceActivity)context).setStudentStatus(position, Constant.STUDENT_LEAVE);
                    holder.cbPresent.setChecked(false);
                    holder.cbAbsent.setChecked(false);
                    holder.cbHalfday.setChecked(false);
                    holder.cbLate.setChecked(false);
                    holder.cbLeave.setChecked(true);
                    holder.cbLeave.setEnabled(false);
                }
                else buttonView.setEnabled(true);
            }
        });

        // Reports STUDENT_LATE, the last of the five listeners, all attached after the initial
        // states were set.
        holder.cbLate.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView,
                                         boolean isChecked) {
                buttonView.getId();
                if(isChecked)
                {
                    ((TeacherStudentAttendanceActivity)context).setStudentStatus(position, Constant.STUDENT_LATE);
                    holder.cbPresent.setChecked(false);
                    holder.cbAbsent.setChecked(false);
                    holder.cbHalfday.setChecked(false);
                    holder.cbLeave.setChecked(false);
                    holder.cbLate.setChecked(true);
                    holder.cbLate.setEnabled(false);
                }
                else buttonView.setEnabled(true);
            }

        });

    }
}

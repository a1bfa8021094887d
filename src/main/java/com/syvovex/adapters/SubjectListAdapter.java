/*
 * Lists a teacher's subjects as tappable rows, each showing the subject name and a colour strip
 * chosen by position. Tapping a row opens TeacherStudentAttendanceActivity. The intent carries the
 * date and teacher given to the constructor, the fixed marker "from" = "subject", and the tapped
 * subject's id and name.
 */
package com.syvovex.adapters;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syvovex.R;
import com.syvovex.activities.TeacherStudentAttendanceActivity;
import com.syvovex.model.SubjectList;
import com.syvovex.model.TeacherSenderList;
import com.syvovex.utility.Utilities;

import java.util.List;

public class SubjectListAdapter  extends RecyclerView.Adapter<SubjectListAdapter.MyViewHolder> {
    Context context;
    String todaysDate;
    List<SubjectList.Details> details;
    TeacherSenderList teacherSenderList;

    public SubjectListAdapter(Context context,List<SubjectList.Details> details,String todaysdate,TeacherSenderList teacherSenderList){

        this.context=context;
        this.details=details;
        this.todaysDate=todaysdate;
        this.teacherSenderList=teacherSenderList;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.
                from(parent.getContext()).
                inflate(R.layout.subject_attendance_list_item, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public int getItemCount() {
        return details.size();
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        // The holder is not recycled, so the position captured by the click listener below stays
        // tied to this row.
        holder.setIsRecyclable(false);
        holder.tvSubjectname.setText(details.get(position).getSubject_Name());
        holder.ivFirstLine.setBackgroundColor(Utilities.getLineColor(position,context));

        // The listener reads the data list when it is tapped, not when it is bound, so it uses
        // whatever entry is at that position at click time.
        holder.rel_main.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // These extra keys have to match the ones the target activity reads. Renaming any
                // of them on one side only would leave that value missing on the other side.
                Intent i=new Intent(context, TeacherStudentAttendanceActivity.class);
                i.putExtra("date",todaysDate);
                // The teacher object is passed whole through the intent, which requires its type
                // to be Serializable or Parcelable for a putExtra overload to accept it.
                i.putExtra("teacher",teacherSenderList);
                i.putExtra("from","subject");
                i.putExtra("subjectid",details.get(position).getSubject_ID());
                i.putExtra("subname",details.get(position).getSubject_Name());
                context.startActivity(i);
            }
        });

    }


    /**
     * Holds the subject name view, the colour strip and the clickable root layout of one row.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder{
        public TextView tvSubjectname;
        View ivFirstLine;
        RelativeLayout rel_main;
        public MyViewHolder(View view){

            super(view);
            tvSubjectname=(TextView)view.findViewById(R.id.tvSubjectname);
            ivFirstLine=view.findViewById(R.id.ivFirstLine);
            rel_main=(RelativeLayout)view.findViewById(R.id.rel_main);

        }

    }
}

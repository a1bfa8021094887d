/*
 * Binds a list of Test objects to exam_list_item rows for ExamListFragment, showing each test's
 * type, name, details and date, plus a result link when a result exists. Tapping the result link
 * calls the fragment's gotoResult with the row position. Tapping the row passes it to the
 * OnItemClickListener set through setmOnItemClickListener.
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
import com.syvovex.model.Test;
import com.syvovex.utility.Utilities;

import java.util.ArrayList;

public class TestListAdapter extends RecyclerView.Adapter<TestListAdapter.MyViewHolder> {

    Context context;
    private ArrayList<Test> testlist;
    ExamListFragment fragment;
    Singleton singleton;

    public TestListAdapter(Context context, ArrayList<Test> list, ExamListFragment fragment) {
        this.testlist = list;
        this.context = context;
        this.fragment = fragment;
        singleton = Singleton.getInstance();
    }

    @Override
    public TestListAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.exam_list_item, parent, false);

        MyViewHolder myViewHolder = new MyViewHolder(itemView);
        return myViewHolder;
    }

    public void setmOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    /**
     * Read at click time, not bind time, so it can be set after rows are shown; while it is null,
     * tapping a row throws.
     */
    private OnItemClickListener mOnItemClickListener;

    public interface OnItemClickListener {
        public void onItemClick(View view, int position);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        final Test test = testlist.get(position);
        String from = test.getTest_Date();
        String to = test.getTest_Date();
        holder.tvTesttype.setVisibility(View.VISIBLE);
        // Any type other than "1" reads as a surprise test; a null type throws, as nothing here
        // catches it.
        if (test.getTest_Type().equals("1")) {
            holder.tvTesttype.setText("Scheduled Test");
        } else {
            holder.tvTesttype.setText("Surprise Test");
        }


        test.isDateSame();
        // When Utilities.isDateSame holds, changeDateUI receives the labels, the from date is
        // reformatted by convertDateFormat1 and the to date is shown as is. Otherwise both dates
        // get a ": " prefix.
        if (Utilities.isDateSame(from,to)) {
            Utilities.changeDateUI(holder.tvFromDate, holder.tvToDate, holder.tvFromlbl, holder.tvTolbl);
            holder.tvFromDate.setText(Utilities.convertDateFormat1(from));
            holder.tvToDate.setText(to);
        } else {
            holder.tvFromDate.setText(": " + from);
            holder.tvToDate.setText(": " + to);
        }
        holder.tvFirstExam.setText(test.getTest_Name());
        holder.tvFirstExamSmall.setText(test.getTest_Details());
        // A result of "1", in either letter case, shows the link in green and clickable; any other
        // value hides it and sets the disabled color.
        if (test.getTest_Result().equalsIgnoreCase("1")) {
            holder.tvResult.setTextColor(context.getResources().getColor(R.color.green));
            holder.tvResult.setClickable(true);
            holder.tvResult.setVisibility(View.VISIBLE);
        } else {
            holder.tvResult.setTextColor(context.getResources().getColor(R.color.result_disable));
            holder.tvResult.setClickable(false);
            holder.tvResult.setVisibility(View.GONE);
        }
        // Checks the result again at click time and passes the fragment the position captured at
        // this bind.
        holder.tvResult.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (test.getTest_Result().equalsIgnoreCase("1")) {
                    fragment.gotoResult(position);
                    holder.tvResult.setTextColor(context.getResources().getColor(R.color.green));
                } else {
                    holder.tvResult.setTextColor(context.getResources().getColor(R.color.result_disable));
                    holder.tvResult.setVisibility(View.GONE);
                }

            }
        });

        // Forwards the tapped view and the bound position to the registered item listener.
        holder.relativeLayout_main.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOnItemClickListener.onItemClick(v, position);
            }
        });
        // The last row shows both divider lines, colored for position and position + 1; other rows
        // hide the second line and color the first for their own position.
        if (position == testlist.size() - 1) {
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
        return testlist.size();
    }

    /**
     * Views from exam_list_item; tvFromlbl and tvTolbl are the date labels passed to changeDateUI.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView tvFirstExam, tvFirstExamSmall, tvFromDate, tvToDate, tvResult, tvFromlbl, tvTolbl, tvTesttype;
        public View ivFirstLine, ivLastLine;
        RelativeLayout relativeLayout_main;

        public MyViewHolder(View view) {
            super(view);
            tvFirstExam = (TextView) view.findViewById(R.id.tvFirstExam);
            tvFirstExamSmall = (TextView) view.findViewById(R.id.tvFirstExamSmall);
            tvFromDate = (TextView) view.findViewById(R.id.tvFromDate);
            tvToDate = (TextView) view.findViewById(R.id.tvToDate);
            tvFromlbl = (TextView) view.findViewById(R.id.tvFrom);
            tvTolbl = (TextView) view.findViewById(R.id.tvTo);
            tvResult = (TextView) view.findViewById(R.id.tvResult);
            tvTesttype = (TextView) view.findViewById(R.id.tvTesttype);
            ivFirstLine = view.findViewById(R.id.ivFirstLine);
            ivLastLine = view.findViewById(R.id.ivLastLine);
            relativeLayout_main = (RelativeLayout) view.findViewById(R.id.relativeLayout_main);

        }


    }


}

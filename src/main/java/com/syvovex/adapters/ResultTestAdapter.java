/*
 * Shows one row per ResultTest in a RecyclerView, inflating restult_list_item for each row and
 * copying the subject name, test mark, required mark, obtained marks and grade into its TextViews.
 * The list given to the constructor is read directly, by position when binding and by size for the
 * row count. The Context is used only to look up the black text color.
 */
package com.syvovex.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.syvovex.R;
import com.syvovex.model.ResultTest;

import java.util.ArrayList;

public class ResultTestAdapter extends RecyclerView.Adapter<ResultTestAdapter.MyViewHolder> {

    private ArrayList<ResultTest> resultTestList;
    Context context;

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView tvSubject,tvMark,tvRequiredMark,tvObtainedMark,tvGrade,tvpaper;
        public View ivline3;
        public MyViewHolder(View view) {
            super(view);

            tvSubject = (TextView) view.findViewById(R.id.tvSubject);
            tvMark = (TextView) view.findViewById(R.id.tvMark);
            tvRequiredMark = (TextView) view.findViewById(R.id.tvRequiredMark);
            tvObtainedMark = (TextView) view.findViewById(R.id.tvObtainedMark);
            tvGrade = (TextView) view.findViewById(R.id.tvGrade);
            tvpaper = (TextView) view.findViewById(R.id.tvpaper);
            ivline3 = view.findViewById(R.id.ivline3);
        }
    }

    /**
     * Keeps the caller's list itself rather than a copy, so the row count and the bound values
     * follow whatever that list holds when RecyclerView next asks.
     */
    public ResultTestAdapter(Context context,ArrayList<ResultTest> moviesList) {
        this.resultTestList = moviesList;
        this.context=context;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.restult_list_item, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // The paper name is written to tvpaper, but the view is then set GONE on every bind, so it
        // never shows. Subject and paper text are set to black on each bind, which also resets any
        // color a reused holder carried.
        ResultTest resultTest = resultTestList.get(position);
        holder.tvSubject.setText(resultTest.getSubject_Name());
        holder.tvpaper.setText(resultTest.getSubjectexampaper_Papername());
        holder.tvpaper.setVisibility(View.GONE);
        holder.tvSubject.setTextColor(context.getResources().getColor(R.color.black));
        holder.tvpaper.setTextColor(context.getResources().getColor(R.color.black));
        holder.tvMark.setText(resultTest.getTest_Mark());
        holder.tvRequiredMark.setText(resultTest.getTest_RequiredMark());
        holder.tvObtainedMark.setText(resultTest.getResTest_Marks());
        holder.tvGrade.setText(resultTest.getExam_Grade_Grade());
    }

    @Override
    public int getItemCount() {
        // Follows the current size of the shared list; an empty list gives no rows, and
        // onBindViewHolder is then never called.
        return resultTestList.size();
    }
}

/*
 * Lists self-assessment topics in a RecyclerView and asks for more data when the user scrolls to
 * the end. The constructor attaches a scroll listener to the given RecyclerView. While isLoading
 * is true, that listener watches for the last item to become visible, then calls the
 * OnLoadMoreListener once and clears isLoading; the caller must set isLoading back to true before
 * another request can fire. Each bound row shows dates, names and a status label, plus a colored
 * divider line, with an extra closing line under the last row.
 */
package com.syvovex.adapters;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.syvovex.R;
import com.syvovex.listener.OnLoadMoreListener;
import com.syvovex.model.SelfAssessmentClass;
import com.syvovex.utility.Utilities;

import java.util.ArrayList;

public class SelfAssessmentListAdapter extends RecyclerView.Adapter<SelfAssessmentListAdapter.MyViewHolder>{

    private ArrayList<SelfAssessmentClass.TopicData> assessmentlist;
    Context context;
    /**
     * Public so the owner can re-arm paging: true means the next scroll callback that finds the
     * last item visible triggers onLoadMore, after which the listener sets it to false.
     */
    public boolean isLoading;
    private OnLoadMoreListener mOnLoadMoreListener;
    /**
     * Refreshed on every scroll callback from the list size and the layout manager, and used only
     * for the end-of-list check in onScrolled.
     */
    private int totalItemCount, lastVisibleItem;
    RecyclerView mRecyclerView;

    public class MyViewHolder extends RecyclerView.ViewHolder {

        TextView tvFromDate,tvToDate,tvTitle,tvSubject,tvStandard,tvDivision,tvStatus;
        View ivFirstLine,ivLastLine;
        public MyViewHolder(View view) {
            super(view);

            tvFromDate = (TextView) view.findViewById(R.id.tvFromDate);
            tvToDate = (TextView) view.findViewById(R.id.tvToDate);
            tvTitle = (TextView) view.findViewById(R.id.tvTitle);
            tvSubject = (TextView) view.findViewById(R.id.tvSubject);
            tvStandard = (TextView) view.findViewById(R.id.tvStandard);
            tvDivision = (TextView) view.findViewById(R.id.tvDivision);
            ivFirstLine = view.findViewById(R.id.ivFirstLine);
            ivLastLine = view.findViewById(R.id.ivLastLine);
            tvStatus = (TextView) view.findViewById(R.id.tvStatus);
        }
    }

    /**
     * May be set after construction, since the scroll listener reads this field at scroll time;
     * while it is null, reaching the end still clears isLoading without loading anything.
     */
    public void setOnLoadMoreListener(OnLoadMoreListener mOnLoadMoreListener) {
        this.mOnLoadMoreListener = mOnLoadMoreListener;
    }

    public SelfAssessmentListAdapter(Context context, ArrayList<SelfAssessmentClass.TopicData> moviesList, boolean isLoading,final RecyclerView mRecyclerView) {
        this.assessmentlist = moviesList;
        this.context = context;
        this.isLoading = isLoading;
        this.mRecyclerView = mRecyclerView;

        // The RecyclerView must already have a LinearLayoutManager before this adapter is built,
        // or this cast fails; the listener keeps using this manager even if another one is set
        // later.
        final LinearLayoutManager linearLayoutManager = (LinearLayoutManager) mRecyclerView.getLayoutManager();
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                totalItemCount = assessmentlist.size();
                lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();
                // Example: with 20 topics, totalItemCount is 20 and the trigger fires when
                // findLastVisibleItemPosition returns 19. With an empty list both sides are -1,
                // because that method returns NO_POSITION (-1) when nothing is visible, so a
                // scroll callback while isLoading is true fires then too.
                if (SelfAssessmentListAdapter.this.isLoading && lastVisibleItem == totalItemCount - 1) {
                    if (mOnLoadMoreListener != null) {
                        mOnLoadMoreListener.onLoadMore();
                    }
                    SelfAssessmentListAdapter.this.isLoading=false;
                }
            }
        });

    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.self_assessment_list_item, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        SelfAssessmentClass.TopicData assessment = assessmentlist.get(position);
        holder.tvFromDate.setText(assessment.getTOPIC_Startdate());
        holder.tvToDate.setText(assessment.getTOPIC_Enddate());
        holder.tvTitle.setText(assessment.getTOPIC_Name());
        holder.tvStandard.setText(assessment.getStandard_Name());
        holder.tvDivision.setText(assessment.getClass_Name());
        holder.tvSubject.setText(assessment.getSubject_Name());

        // Any status other than "0" shows FINISHED. The status must be non-null, because equals is
        // called on it. Setting empty text in the "0" case also clears a label left by a reused
        // holder.
        if (assessment.getTOPIC_Teacher_Status().equals("0"))
        {
            holder.tvStatus.setText("");
        }
        else
        {
            holder.tvStatus.setText("FINISHED");
        }

        // Both branches set the visibility of ivLastLine because holders are reused; without the
        // GONE below, a holder last used for the final row would keep its closing line. For the
        // last of 5 rows, position 4, the top line takes color 4 and the closing line takes color
        // 5.
        if (position==assessmentlist.size()-1)
        {
            holder.ivFirstLine.setVisibility(View.VISIBLE);
            holder.ivFirstLine.setBackgroundColor(Utilities.getLineColor(position,context));

            holder.ivLastLine.setVisibility(View.VISIBLE);
            holder.ivLastLine.setBackgroundColor(Utilities.getLineColor(position+1,context));
        }
        else{
            holder.ivLastLine.setVisibility(View.GONE);
            holder.ivFirstLine.setVisibility(View.VISIBLE);
            holder.ivFirstLine.setBackgroundColor(Utilities.getLineColor(position,context));
        }
    }

    @Override
    public int getItemCount() {
        return assessmentlist.size();
    }

}

/*
 * Lists fee records grouped by academic year, inflating each row from header_layout. Each row
 * shows the year and holds its own nested RecyclerView. A ManageFeesAdpter feeds that nested list
 * with the year's fee-type list.
 */
package com.syvovex.adapters;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.syvovex.R;
import com.syvovex.model.ResultFees;

import java.util.ArrayList;

public class NewManageFeesAdapter extends RecyclerView.Adapter<NewManageFeesAdapter.MyViewHolder> {

    ArrayList<ResultFees.AllDetails> feesTypeModelArrayList;
    Context context;
    /**
     * Holds only the inner adapter created by the most recent bind; each row's RecyclerView keeps
     * its own adapter.
     */
    ManageFeesAdpter manageFeesAdpter;

    public NewManageFeesAdapter(Context context, ArrayList<ResultFees.AllDetails> feesTypeModelArrayList) {
        this.feesTypeModelArrayList = feesTypeModelArrayList;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return feesTypeModelArrayList.size();

    }
    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.header_layout, parent, false);
        return new MyViewHolder(view);
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView txtAcadamicYear;

        public RecyclerView rvFeesData;

        public MyViewHolder(View view) {
            super(view);
            txtAcadamicYear =  view.findViewById(R.id.txtAcadamicYear);
            rvFeesData =  view.findViewById(R.id.rvFeesData);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull  MyViewHolder holder, int position) {

        // A local alias of the same list object, not a copy.
        ArrayList<ResultFees.AllDetails> feesTypeModelArrayList1 = feesTypeModelArrayList;

        holder.txtAcadamicYear.setText(feesTypeModelArrayList1.get(position).getAcademic_year());
        // A new inner adapter and LinearLayoutManager are created on every bind. So a recycled row
        // is pointed at the current year's fees and does not keep showing the previous year's.
        manageFeesAdpter = new ManageFeesAdpter(context,feesTypeModelArrayList1.get(position).getFeesType());
        LinearLayoutManager manager = new LinearLayoutManager(context);
        holder.rvFeesData.setLayoutManager(manager);
        holder.rvFeesData.setAdapter(manageFeesAdpter);
    }
}

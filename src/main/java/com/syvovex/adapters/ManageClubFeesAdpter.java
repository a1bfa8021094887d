/*
 * Lists club fees in RecyclerView rows built from the manage_fees_items layout, which carries more
 * fields than this adapter fills. Each bind hides the third and fourth sections and the amount,
 * type and term-value texts. It then writes the fee name, the term type name and the fee amount.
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
import com.syvovex.model.ResultFees;

import java.util.List;

public class ManageClubFeesAdpter extends RecyclerView.Adapter<ManageClubFeesAdpter.MyViewHolder> {


    Context context;
    /**
     * Kept by reference as a List, so the caller can pass any List implementation.
     */
    List<ResultFees.ClubFeesType> feesTypeModelArrayList;


    public ManageClubFeesAdpter(Context c, List<ResultFees.ClubFeesType> feesTypeModelArrayList ) {
        this.feesTypeModelArrayList = feesTypeModelArrayList;
        context = c;

    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent,
                                           int viewType) {

        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.manage_fees_items, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        final ResultFees.ClubFeesType classList = feesTypeModelArrayList.get(position);

        // ManageFeesAdpter fills the amount, type and term-value views in this same layout; club
        // fee rows show none of them.
        holder.rel_fourth.setVisibility(View.GONE);
        holder.rel_third.setVisibility(View.GONE);

            holder.tvamount.setVisibility(View.GONE);
            holder.tvtype.setVisibility(View.GONE);
            holder.tvterms_value.setVisibility(View.GONE);

        holder.tvfeesname.setText(classList.getClubfees_Name());
        holder.tvterms.setText(classList.getTerms_TypeName());
        // The amount goes into tvcurrency, the one value slot left visible. No currency symbol is
        // appended here, unlike in ManageFeesAdpter.
        holder.tvcurrency.setText(classList.getClubfeesd_Amount());

        }

    @Override
    public int getItemCount() {
        return feesTypeModelArrayList.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView tvfeesname, tvterms, tvamount, tvcurrency,tvtype,tvterms_value;
        RelativeLayout rel_fourth,rel_third;

        /**
         * Looks up every view once, including the two RelativeLayout sections that only this
         * adapter changes.
         */
        public MyViewHolder(View view) {
            super(view);
            tvfeesname = (TextView) view.findViewById(R.id.tvfeesname);
            tvterms = (TextView) view.findViewById(R.id.tvterms);
            tvamount = (TextView) view.findViewById(R.id.tvamount);
            tvcurrency = (TextView) view.findViewById(R.id.tvcurrency);
            tvtype = (TextView) view.findViewById(R.id.tvtype);
            tvterms_value=(TextView)view.findViewById(R.id.tvterms_value);
            rel_fourth=(RelativeLayout)view.findViewById(R.id.rel_fourth);
            rel_third=(RelativeLayout)view.findViewById(R.id.rel_third);

        }
    }
}

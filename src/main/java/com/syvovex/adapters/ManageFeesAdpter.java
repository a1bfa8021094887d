/*
 * Binds FeesType records into manage_fees_items rows. Each row shows the fee name, the term type,
 * a "Term N" label, a unit or fixed line with the per-unit amount, and the total followed by the
 * currency symbol. Only the Fees_Types value decides between unit and fixed wording.
 */
package com.syvovex.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.syvovex.R;
import com.syvovex.model.ResultFees;

import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;

public class ManageFeesAdpter extends RecyclerView.Adapter<ManageFeesAdpter.MyViewHolder> {


    Context context;
    ArrayList<ResultFees.FeesType> feesTypeModelArrayList;


    public ManageFeesAdpter(Context c, ArrayList<ResultFees.FeesType> feesTypeModelArrayList ) {
        this.feesTypeModelArrayList = feesTypeModelArrayList;
        context = c;

    }

    @NotNull
    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent,
                                           int viewType) {

        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.manage_fees_items, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        // The same list as the field; every value below is read with get(position).
        ArrayList<ResultFees.FeesType> classList = feesTypeModelArrayList;

        holder.tvfeesname.setText(classList.get(position).getFees_Name());
        holder.tvterms.setText(classList.get(position).getTerms_TypeName());
        // A term number of 2 shows "Term 2".
        holder.tvterms_value.setText("Term "+classList.get(position).getTerms_num());

        // Fees_Types "1", compared ignoring case, means unit-based, so a unit count of 3 shows "3
        // Units". Any other value shows "Fixed". The per-unit fee goes to tvamount either way.
        // getFees_Types must not return null, or equalsIgnoreCase throws.
        if (classList.get(position).getFees_Types().equalsIgnoreCase("1")){
            holder.tvtype.setText(classList.get(position).getFeesresult_num_unit() +" Units");
            holder.tvamount.setText(classList.get(position).getFeesresult_pr_unit_fees());

        }
        else {
            holder.tvtype.setText("Fixed");
            holder.tvamount.setText(classList.get(position).getFeesresult_pr_unit_fees());
        }

        // The total and the symbol are joined by one space, so a total of 500 with symbol X gives
        // "500 X".
        holder.tvcurrency.setText(classList.get(position).getFeesresult_Total_Amount()+" "+classList.get(position).getCurrency_Symbol());

    }

    @Override
    public int getItemCount() {
        return feesTypeModelArrayList.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView tvfeesname, tvterms, tvamount, tvcurrency,tvtype,tvterms_value;

        public MyViewHolder(View view) {
            super(view);
            tvfeesname = (TextView) view.findViewById(R.id.tvfeesname);
            tvterms = (TextView) view.findViewById(R.id.tvterms);
            tvamount = (TextView) view.findViewById(R.id.tvamount);
            tvcurrency = (TextView) view.findViewById(R.id.tvcurrency);
            tvtype = (TextView) view.findViewById(R.id.tvtype);
            tvterms_value=(TextView)view.findViewById(R.id.tvterms_value);

        }
    }
}

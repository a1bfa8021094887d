/*
 * Lists the food items of one day, each with a name and a checkbox that is ticked when its stored
 * status is "1". A checkbox toggle and a tap on the row both report the item's position to
 * OnFoodchange.liked. The adapter never changes details itself, so the checkbox shows the stored
 * status again on each bind.
 */
package com.syvovex.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syvovex.Addinterfaces.OnFoodchange;
import com.syvovex.R;
import com.syvovex.model.FoodList;
import com.syvovex.utility.Utilities;

import java.util.List;

public class FooddetailAdapter extends RecyclerView.Adapter<FooddetailAdapter.MyViewHolder> {

    Context context;
    OnFoodchange foodListener;

    List<FoodList.Details> details;


    public FooddetailAdapter(Context context, List<FoodList.Details> details, OnFoodchange foodListener) {
        this.context = context;
        this.details = details;
        this.foodListener = foodListener;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

       TextView txt_food_name;
       CheckBox checkbox_food;
        View ivFirstLine,ivLastLine;
        LinearLayout linearLayout;

        public MyViewHolder(View itemView) {
            super(itemView);


            txt_food_name = (TextView) itemView.findViewById(R.id.txt_food_name);
            checkbox_food = (CheckBox) itemView.findViewById(R.id.checkbox_food);
            ivFirstLine = itemView.findViewById(R.id.ivFirstLine);
            ivLastLine = itemView.findViewById(R.id.ivLastLine);
            linearLayout = (LinearLayout) itemView.findViewById(R.id.linear_main);


        }
    }


    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.food_detail_item, parent, false);
        return new MyViewHolder(itemView);
    }


    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {

        // The holder is kept out of recycling, so the checkbox state set for one item never
        // appears on another.
        holder.setIsRecyclable(false);

        holder.txt_food_name.setText(details.get(position).getFood_Name());
        // The old listener is removed before the stored state is applied, so calling setChecked
        // during binding does not fire liked.
        holder.checkbox_food.setOnCheckedChangeListener(null);
        if (details.get(position).getFoodstudents_Status().equals("1")) {
            holder.checkbox_food.setChecked(true);
        } else {
            holder.checkbox_food.setChecked(false);
        }


        // Only a change made by the user after binding reaches the listener, with the position
        // captured at bind time.
        holder.checkbox_food.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                foodListener.liked(position);
            }
        });

        // A tap on the row sends the same callback but does not toggle the checkbox here, so the
        // box changes only after the data is updated and the row is bound again.
        holder.linearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                foodListener.liked(position);
            }
        });

        // The first line takes the colour for the position. Only the last item shows a closing
        // line, in the colour for position + 1.
        holder.ivFirstLine.setBackgroundColor(Utilities.getLineColor(position, context));
        if (position == details.size() - 1) {
            holder.ivLastLine.setBackgroundColor(Utilities.getLineColor(position + 1, context));
            holder.ivLastLine.setVisibility(View.VISIBLE);
        } else {
            holder.ivLastLine.setVisibility(View.GONE);

        }
    }

    @Override
    public int getItemCount() {
        return details.size();
    }
}

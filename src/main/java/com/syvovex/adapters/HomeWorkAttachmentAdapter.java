/*
 * Shows homework attachments as RecyclerView rows from homework_attachment_list_item, writing each
 * attachment's homework name field into the row's text view. The holder looks up its views once at
 * creation, and binding only sets text.
 */
package com.syvovex.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.syvovex.R;
import com.syvovex.model.HomeWorkAttachment;

import java.util.ArrayList;

public class HomeWorkAttachmentAdapter extends RecyclerView.Adapter<HomeWorkAttachmentAdapter.MyViewHolder> {

    Context context;
    /**
     * Held by reference; its size drives getItemCount and its entries are read field by field.
     */
    private ArrayList<HomeWorkAttachment> homeWorkAttachmentsList;

    public HomeWorkAttachmentAdapter(Context c,
                                     ArrayList<HomeWorkAttachment> homeWorkAttachmentsList) {
        this.homeWorkAttachmentsList = homeWorkAttachmentsList;
        context = c;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {

        // Only the text is set per row; the image view keeps whatever the layout defines.
        holder.tvFiletype.setText(homeWorkAttachmentsList.get(position).Homework_Attachment_HomeworkName);
    }

    @Override
    public int getItemCount() {
        return homeWorkAttachmentsList.size();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent,
                                           int viewType) {

        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.homework_attachment_list_item, parent, false);

        return new MyViewHolder(itemView);
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView tvFiletype;
        public ImageView ivAttachment;

        /**
         * Lookups run once per inflated row, so later binds don't repeat findViewById.
         */
        public MyViewHolder(View view) {
            super(view);
            ivAttachment = (ImageView) view.findViewById(R.id.ivAttachment);
            tvFiletype = (TextView) view.findViewById(R.id.tvFiletype);
        }
    }

}

/*
 * Shows holiday gallery images in a RecyclerView, one per HolidayGallery entry, with a caption and
 * an image from the same image URL. The caption comes from Utilities.getExtension applied to that
 * URL, and Glide loads the picture into the row's ImageView.
 */
package com.syvovex.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.syvovex.R;
import com.syvovex.model.HolidayGallery;
import com.syvovex.utility.Utilities;

import java.util.ArrayList;

public class HolidayGalleryListAdapter extends RecyclerView.Adapter<HolidayGalleryListAdapter.MyViewHolder> {
    Context context;
    private ArrayList<HolidayGallery> holidayGalleryList;


    public HolidayGalleryListAdapter(Context context, ArrayList<HolidayGallery> holidayGalleryList) {
        this.holidayGalleryList = holidayGalleryList;
        this.context = context;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public ImageView ivGllaryimage;
        TextView tvImageName;

        public MyViewHolder(View itemView) {
            super(itemView);

            ivGllaryimage = (ImageView) itemView.findViewById(R.id.ivGallery);
            tvImageName = (TextView) itemView.findViewById(R.id.tvImageName);


        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.holiday_gallery_list_item, parent, false);

        MyViewHolder viewHolder = new MyViewHolder(itemView);
        return viewHolder;
    }

    @Override
    public int getItemCount() {
        return holidayGalleryList.size();

    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        // The holder is kept out of recycling, so a Glide load started for one position is not
        // shown in another position's row.
        holder.setIsRecyclable(false);
        final HolidayGallery holidayGallery = holidayGalleryList.get(position);

        // The caption is whatever getExtension returns for the image string. A null image value
        // throws on toString before anything is loaded.
        holder.tvImageName.setText(Utilities.getExtension(holidayGalleryList.get(position).getHolidayGallery_Image().toString()));

        String image_url = holidayGallery.getHolidayGallery_Image();

        // Glide ties the request to the given context's lifecycle and fills the ImageView
        // asynchronously once the image has been fetched and decoded.
        Glide.with(context)
                .load(image_url)
                .into(holder.ivGllaryimage);
    }
}

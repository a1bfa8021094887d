/*
 * Binds event gallery items to RecyclerView rows built from event_gallery_list_item, the same
 * layout the grid adapter uses. Each bind picks the thumbnail for video items or the full image
 * otherwise, sets the play icon to match, and hands the URL to Glide for loading into the row's
 * image view.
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
import com.syvovex.model.EventGallery;

import java.util.ArrayList;

public class EventGalleryListAdapter extends RecyclerView.Adapter<EventGalleryListAdapter.MyViewHolder> {

    private ArrayList<EventGallery> eventGalleryList;
    Context context;


    public class MyViewHolder extends RecyclerView.ViewHolder
    {
        public ImageView ivGllaryimage,playicon;
        public TextView tvImageName;
        public MyViewHolder(View view)
        {
            super(view);

            ivGllaryimage = (ImageView) view.findViewById(R.id.ivGallery);
            playicon= (ImageView)view.findViewById(R.id.playicon);
            tvImageName = (TextView) view.findViewById(R.id.tvImageName);
        }
    }
    public EventGalleryListAdapter(Context context, ArrayList<EventGallery> eventGalleryList) {

        this.eventGalleryList = eventGalleryList;
        this.context = context;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.event_gallery_list_item, parent, false);

        return new MyViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return eventGalleryList.size();
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {

        EventGallery eventGallery = eventGalleryList.get(position);
        String image_url="";
        // Exactly "1" marks a video, and any other non-null value is treated as an image. Both
        // branches set the icon's visibility because holders are recycled, and INVISIBLE keeps the
        // icon's space in the layout.
        if (eventGallery.getEventGallery_isVideo().equals("1")) {
            image_url = eventGallery.getEventGallery_ThumbImage();
            holder.playicon.setVisibility(View.VISIBLE);
        }
        else
        {
            holder.playicon.setVisibility(View.INVISIBLE);
            image_url = eventGallery.getEventGallery_Image();
        }
        // The Glide request is tied to the adapter's context, not to the parent passed to
        // onCreateViewHolder.
        Glide.with(context).load(image_url).into(holder.ivGllaryimage);

    }


}

/*
 * Supplies grid cells for an event gallery through the BaseAdapter contract: getCount sizes the
 * grid from the list, and getView builds or reuses a cell for each position. Each cell shows an
 * image loaded with Glide, a play icon for video items, and a label from Utilities.getExtension.
 * The child views of each new cell are found once and cached in a MyViewHolder stored as the
 * view's tag.
 */
package com.syvovex.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.syvovex.R;
import com.syvovex.model.EventGallery;
import com.syvovex.utility.Utilities;

import java.util.ArrayList;

public class EventGalleryGridViewAdapter extends BaseAdapter {

    private ArrayList<EventGallery> eventGalleryList;
    Context context;


    /**
     * Caches the cell's child views so a reused convertView skips the findViewById lookups.
     */
    public class MyViewHolder
    {
        public ImageView ivGllaryimage,playicon;
        public TextView tvImageName;

    }
    public EventGalleryGridViewAdapter(Context context, ArrayList<EventGallery> eventGalleryList) {

        this.eventGalleryList = eventGalleryList;
        this.context = context;
    }

    @Override
    public int getCount() {
        return eventGalleryList.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        MyViewHolder holder = null;
        View row=convertView;

        LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (row == null) {
            holder=new MyViewHolder();
            // With a null root, the layout_ attributes on the item layout's root element are not
            // applied.
            row = inflater.inflate(R.layout.event_gallery_list_item, null);

            holder.ivGllaryimage = (ImageView) row.findViewById(R.id.ivGallery);
            holder.playicon= (ImageView)row.findViewById(R.id.playicon);
            holder.tvImageName = (TextView) row.findViewById(R.id.tvImageName);
            row.setTag(holder);
        }
        else {
            holder=(MyViewHolder)row.getTag();
        }

        EventGallery eventGallery = eventGalleryList.get(position);
        String image_url="";
        // Both branches set the play icon's visibility and the label, because a reused cell still
        // holds the previous item's values. isVideo must be non-null since equals is called on it.
        // Video items show their thumbnail and their video's extension, others their image and its
        // extension.
        if (eventGallery.getEventGallery_isVideo().equals("1")) {
            image_url = eventGallery.getEventGallery_ThumbImage();
            holder.playicon.setVisibility(View.VISIBLE);
            holder.tvImageName.setText(Utilities.getExtension(eventGallery.getEventGallery_Video()));
        }
        else
        {
            holder.playicon.setVisibility(View.INVISIBLE);
            image_url = eventGallery.getEventGallery_Image();
            holder.tvImageName.setText(Utilities.getExtension(eventGallery.getEventGallery_Image())
            );
        }
        Glide.with(context).load(image_url).into(holder.ivGllaryimage);

        return row;
    }
}

/*
 * Lists notifications with their message and creation date. Each row's background is tinted by its
 * read flag, and timeline segments are coloured by position. The date string is shown as stored,
 * without the reformatting that the other adapters apply.
 */
package com.syvovex.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syvovex.R;
import com.syvovex.model.Notification;
import com.syvovex.utility.Utilities;

import java.util.ArrayList;

public class NotificationListAdapter extends RecyclerView.Adapter<NotificationListAdapter.MyViewHolder> {

    private ArrayList<Notification> notificationlist;

    Context context;

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView textView_sendby;
        public TextView textView_date;
        public TextView textView_title;
        public TextView textView_descreption;
        View  ivFirstLine,ivLastLine;
        LinearLayout linearLayout_main;

        public MyViewHolder(View view) {
            super(view);
            textView_date =  view.findViewById(R.id.textView_date);
            textView_title =  view.findViewById(R.id.textView_lbl_title);
            textView_descreption =  view.findViewById(R.id.textView_descreptino);
            ivFirstLine = view.findViewById(R.id.ivFirstLine);
            ivLastLine = view.findViewById(R.id.ivLastLine);
            // linear_one is cast to LinearLayout because its background is tinted on every bind.
            linearLayout_main = (LinearLayout) view.findViewById(R.id.linear_one);

        }
    }


    public NotificationListAdapter(Context context, ArrayList<Notification> notificationlist) {
        this.notificationlist = notificationlist;
        this.context = context;

    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.notification_list_item, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {

        Notification notification = notificationlist.get(position);
        final String description = notificationlist.get(position).getNotificationsweb_Msg();
        String date = notificationlist.get(position).getNotificationsweb_CreateDate();
        holder.textView_date.setText(date);
        holder.textView_descreption.setText(description);

        // Only the final row shows the lower segment, coloured for position + 1; with 5
        // notifications, for example, row 4 uses the colours for 4 and 5. The else branch hides
        // that segment again on recycled holders.
        if(position==(notificationlist.size()-1))
        {
            holder.ivFirstLine.setVisibility(View.VISIBLE);
            holder.ivFirstLine.setBackgroundColor(Utilities.getLineColor(position,context));
            holder.ivLastLine.setVisibility(View.VISIBLE);
            holder.ivLastLine.setBackgroundColor(Utilities.getLineColor(position+1,context));

        }
        else
        {
            holder.ivLastLine.setVisibility(View.GONE);
            holder.ivFirstLine.setVisibility(View.VISIBLE);
            holder.ivFirstLine.setBackgroundColor(Utilities.getLineColor(position,context));
        }

        // Flag "0" marks the row unread, and any other value gets the read colour. Both branches
        // set a colour, so a recycled row never keeps the previous row's tint.
        if(notification.getNotificationsweb_Flag().equalsIgnoreCase("0"))
        {
            holder.linearLayout_main.setBackgroundColor
                    (context.getResources().getColor(R.color.noti_listitem_unread));
        }
        else
        {
            holder.linearLayout_main.setBackgroundColor
                    (context.getResources().getColor(R.color.noti_listitem_read));
        }
    }

    @Override
    public int getItemCount() {
        return notificationlist.size();
    }


}

/*
 * Binds NavDrawerItem entries into drawer menu rows with a title and an icon. A module type of "1"
 * shows the row's top section, while any other value shows a spacer view. Only row 0 shows the top
 * image. A row titled "notification" shows a badge whose number comes from the shared Singleton.
 * delete removes an entry and animates just that row.
 */
package com.syvovex.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nex3z.notificationbadge.NotificationBadge;
import com.syvovex.R;
import com.syvovex.classes.Singleton;
import com.syvovex.drawer.NavDrawerItem;

import java.util.Collections;
import java.util.List;

public class MenuListAdapter extends RecyclerView.Adapter<MenuListAdapter.MyViewHolder> {

    private Context context;
    /**
     * Replaced by the constructor's list, which is kept by reference.
     */
    List<NavDrawerItem> data = Collections.emptyList();
    private LayoutInflater inflater;
    Singleton singleton;

    public MenuListAdapter(Context context, List<NavDrawerItem> data) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.data = data;
        singleton = Singleton.getInstance();
    }

    /**
     * The list must support remove. notifyItemRemoved animates one row out instead of rebinding
     * them all.
     */
    public void delete(int position) {
        data.remove(position);
        notifyItemRemoved(position);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = inflater.inflate(R.layout.menu_list_item, parent, false);
        MyViewHolder holder = new MyViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {

        NavDrawerItem current = data.get(position);
        holder.title.setText(current.getTitle());
        holder.imageView.setImageResource(current.getIcon());
        // Both branches set both views, since a recycled holder keeps the previous row's
        // visibility. getModuleType must not return null.
        if (data.get(position).getModuleType().equalsIgnoreCase("1")) {
            holder.llTop.setVisibility(View.VISIBLE);
            holder.Dummy.setVisibility(View.GONE);
        } else {
            holder.llTop.setVisibility(View.GONE);
            holder.Dummy.setVisibility(View.VISIBLE);
        }

        if (position == 0) {
            holder.img_top.setVisibility(View.VISIBLE);
        } else {
            holder.img_top.setVisibility(View.GONE);
        }

        // The title match ignores case, so "Notification" also counts. The stored count must be a
        // plain integer string, or Integer.parseInt throws NumberFormatException.
        if(current.getTitle().equalsIgnoreCase("notification")){
            holder.badge.setNumber(Integer.parseInt(singleton.getNotificationCount()));
            holder.badge.setVisibility(View.VISIBLE);
        }
        else holder.badge.setVisibility(View.GONE);


    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView title;
        ImageView imageView;
        ImageView img_top;
        LinearLayout llTop;
        View Dummy;
        NotificationBadge badge;


        public MyViewHolder(View itemView) {
            super(itemView);
            title = (TextView) itemView.findViewById(R.id.textview_menuitem);
            imageView = (ImageView) itemView.findViewById(R.id.imageView_menuitem);
            img_top = (ImageView) itemView.findViewById(R.id.img_top);
            llTop = (LinearLayout) itemView.findViewById(R.id.llTop);
            Dummy = itemView.findViewById(R.id.vDummy);
            badge=(NotificationBadge)itemView.findViewById(R.id.badge);
        }
    }
}

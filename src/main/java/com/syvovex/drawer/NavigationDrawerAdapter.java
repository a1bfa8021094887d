/*
 * Turns a list of NavDrawerItem into drawer rows, inflating nav_drawer_row for each item. A row's
 * visibility comes from its item's module type. The badge comes from the count that the host
 * activities store in the Singleton, so a host calls notifyDataSetChanged after updating that
 * count.
 */
package com.syvovex.drawer;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syvovex.R;
import com.syvovex.classes.Singleton;

import java.util.Collections;
import java.util.List;

/**
 * Drawer rows. Every item keeps its row, so a row's position stays its displayView index; rows
 * with module type "0" are collapsed. The row titled "notification" shows the unread count.
 */
public class NavigationDrawerAdapter extends RecyclerView.Adapter<NavigationDrawerAdapter.MyViewHolder> {

    List<NavDrawerItem> data = Collections.emptyList();
    private LayoutInflater inflater;
    Singleton singleton;

    public NavigationDrawerAdapter(Context context, List<NavDrawerItem> data) {
        inflater = LayoutInflater.from(context);
        // The list is kept by reference, not copied; the hosts build a new adapter instead of
        // editing it.
        this.data = data;
        singleton = Singleton.getInstance();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.nav_drawer_row, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        NavDrawerItem current = data.get(position);
        holder.title.setText(current.getTitle());
        holder.icon.setImageResource(current.getIcon());
        // Only "1", in any letter case, shows the row. "0" or any other value collapses it to GONE
        // while its position stays.
        if (current.getModuleType().equalsIgnoreCase("1")) {
            holder.llRow.setVisibility(View.VISIBLE);
        } else {
            holder.llRow.setVisibility(View.GONE);
        }
        // The count is null until the first unread-count reply arrives; "0" shows no badge.
        String count = singleton.getNotificationCount();
        // The title match is case-insensitive, so "Notification" matches too. For example, a count
        // of "3" shows a badge reading "3".
        if (current.getTitle().equalsIgnoreCase("notification") && count != null && !count.equals("0")) {
            holder.badge.setText(count);
            holder.badge.setVisibility(View.VISIBLE);
        } else {
            // Reset on every bind, because a recycled holder may still carry another row's badge.
            holder.badge.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        // Hidden rows are counted too, which keeps positions equal to the hosts' displayView
        // cases.
        return data.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        LinearLayout llRow;
        TextView title, badge;
        ImageView icon;

        public MyViewHolder(View itemView) {
            super(itemView);
            llRow = (LinearLayout) itemView.findViewById(R.id.llRow);
            title = (TextView) itemView.findViewById(R.id.title);
            icon = (ImageView) itemView.findViewById(R.id.icon);
            badge = (TextView) itemView.findViewById(R.id.badge);
        }
    }
}

/*
 * Lists newsletters, each with a title, HTML-rendered details, a reformatted post date and, for
 * parent logins, a permission status label. The login type comes from the Singleton instance
 * fetched once in the constructor. Each row also draws timeline segments coloured by position; the
 * bottom segment is shown only on the last row.
 */
package com.syvovex.adapters;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.syvovex.R;
import com.syvovex.classes.Singleton;
import com.syvovex.model.NewsLetter;
import com.syvovex.utility.Constant;
import com.syvovex.utility.Utilities;

import java.util.ArrayList;

public class NewsLetterAdapter extends RecyclerView.Adapter<NewsLetterAdapter.MyViewHolder> {

    private ArrayList<NewsLetter> newsLetterList;
    /**
     * Every bind reads the login type from this object, so a login type must be present before the
     * list is shown.
     */
    Singleton singleton;

    Context context;


    public class MyViewHolder extends RecyclerView.ViewHolder {

        TextView tvNewsLetterTitle, tvNewsLetterDescription, tvpostdate, tvpermission;
        View ivFirstLine, ivLastLine;

        public MyViewHolder(View view) {
            super(view);
            tvNewsLetterTitle = view.findViewById(R.id.tvNewsLetterTitle);
            ivFirstLine = view.findViewById(R.id.ivFirstLine);
            ivLastLine = view.findViewById(R.id.ivLastLine);
            tvNewsLetterDescription = view.findViewById(R.id.tvNewsLetterDescription);
            tvpostdate = view.findViewById(R.id.tvsubmitdate);
            tvpermission = view.findViewById(R.id.tvpermission);


        }
    }


    public NewsLetterAdapter(Context context, ArrayList<NewsLetter> newsLetterList) {
        this.newsLetterList = newsLetterList;
        this.context = context;
        singleton = Singleton.getInstance();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.newsletter_list_item, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        // Holders are never reused, so a GONE set on the permission label or the bottom segment
        // cannot carry over to another row. The cost is that every bound row is inflated fresh.
        holder.setIsRecyclable(false);
        NewsLetter newsLetter = newsLetterList.get(position);
        String title = newsLetter.getNewsletter_Title();
        String description = newsLetter.getNewsletter_Details();

        holder.tvNewsLetterTitle.setText(title);
        holder.ivFirstLine.setBackgroundColor(Utilities.getLineColor(position, context));
        // Html.fromHtml renders any tags in the stored details as styled text instead of showing
        // them literally.
        holder.tvNewsLetterDescription.setText(Html.fromHtml(description));
        // The stored date string is passed through Utilities.getddmmyyyy before display.
        String converteddate = Utilities.getddmmyyyy(newsLetter.getNewsletter_Date());
        holder.tvpostdate.setText(converteddate);

        // Statuses "0" to "2" each set a label and a colour, and "3" hides the label. Any other
        // value leaves the layout's own text and colour. For every login that is not a parent
        // login, the label is hidden.
        if (singleton.getLoginType().equalsIgnoreCase(Constant.TAG_LOGIN_TYPE_PARENTS)) {
            if (newsLetter.getNewsletter_Parentpermittion().getNewsletter_Parentpermittion_Status().equalsIgnoreCase("0")) {
                holder.tvpermission.setText("Grant Permission");
                holder.tvpermission.setTextColor(context.getResources().getColor(R.color.app_pink));
            } else if (newsLetter.getNewsletter_Parentpermittion().getNewsletter_Parentpermittion_Status().equalsIgnoreCase("1")) {
                holder.tvpermission.setText("Permission Granted");
                holder.tvpermission.setTextColor(context.getResources().getColor(R.color.green));
            } else if (newsLetter.getNewsletter_Parentpermittion().getNewsletter_Parentpermittion_Status().equalsIgnoreCase("2")) {
                holder.tvpermission.setText("Permission Denied");
                holder.tvpermission.setTextColor(Color.RED);
            } else if (newsLetter.getNewsletter_Parentpermittion().getNewsletter_Parentpermittion_Status().equalsIgnoreCase("3")) {
                holder.tvpermission.setVisibility(View.GONE);
            }
        } else {
            holder.tvpermission.setVisibility(View.GONE);
        }

        // For example, with 4 newsletters, row 3 shows both segments, and its lower one is
        // coloured for position 4; rows 0 to 2 hide the lower segment.
        if (position == newsLetterList.size() - 1) {
            holder.ivFirstLine.setVisibility(View.VISIBLE);
            holder.ivFirstLine.setBackgroundColor(Utilities.getLineColor(position, context));
            holder.ivLastLine.setVisibility(View.VISIBLE);
            holder.ivLastLine.setBackgroundColor(Utilities.getLineColor(position + 1, context));

        } else {
            holder.ivLastLine.setVisibility(View.GONE);
            holder.ivFirstLine.setVisibility(View.VISIBLE);
            holder.ivFirstLine.setBackgroundColor(Utilities.getLineColor(position, context));
        }
    }

    @Override
    public int getItemCount() {
        return newsLetterList.size();
    }


}

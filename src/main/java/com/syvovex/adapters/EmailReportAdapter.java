/*
 * Lists email reports as rows with a title, details rendered from HTML, and a created date
 * formatted by Utilities.getddmmyyyy, using the newsletter_list_item layout. Each row has a top
 * line in its position's color. Only the last row adds a bottom line, colored for the following
 * position. The layout's permission label is hidden on every row.
 */
package com.syvovex.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.syvovex.R;
import com.syvovex.classes.Singleton;
import com.syvovex.model.EmailReport;
import com.syvovex.utility.Utilities;

import java.util.ArrayList;

public class EmailReportAdapter extends RecyclerView.Adapter<EmailReportAdapter.MyViewHolder> {

    private ArrayList<EmailReport.Newsletterdetails> emailReportArrayList;
    Context context;
    Singleton singleton;

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView tvNewsLetterDescription, tvNewsLetterTitle, tvpostdate,tvpermission;
        View ivFirstLine, ivLastLine;

        public MyViewHolder(View view) {
            super(view);
            tvNewsLetterTitle = (TextView) view.findViewById(R.id.tvNewsLetterTitle);
            ivFirstLine = view.findViewById(R.id.ivFirstLine);
            ivLastLine = view.findViewById(R.id.ivLastLine);
            tvNewsLetterDescription = (TextView) view.findViewById(R.id.tvNewsLetterDescription);
            tvpostdate = (TextView) view.findViewById(R.id.tvsubmitdate);
            tvpermission = (TextView) view.findViewById(R.id.tvpermission);
        }
    }


    public EmailReportAdapter(Context context, ArrayList<EmailReport.Newsletterdetails> emailReportArrayList) {
        this.emailReportArrayList = emailReportArrayList;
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
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        // The holder is kept out of recycling, so rows don't inherit visibility or colors from
        // other positions.
        holder.setIsRecyclable(false);
        EmailReport.Newsletterdetails emailReportlist = emailReportArrayList.get(position);
        String title = emailReportlist.getEmailreport_Title();
        String description = emailReportlist.getEmailreport_Details();



        holder.tvNewsLetterTitle.setText(title);
        holder.ivFirstLine.setBackgroundColor(Utilities.getLineColor(position, context));
        // Html.fromHtml parses the details as HTML, so markup in them styles the text instead of
        // showing up as literal tags.
        holder.tvNewsLetterDescription.setText(Html.fromHtml(description));
        holder.tvpostdate.setText(Utilities.getddmmyyyy(emailReportlist.getEmailreport_Createdate()));

        // The shared layout has a permission label that email reports don't use, so it is hidden
        // on every bind.
        holder.tvpermission.setVisibility(View.GONE);
        // With four reports, only row 3 shows ivLastLine, colored for position 4; rows 0 to 2 hide
        // it.
        if (position == emailReportArrayList.size() - 1) {
            holder.ivFirstLine.setVisibility(View.VISIBLE);
            holder.ivFirstLine.setBackgroundColor(Utilities.getLineColor(position, context));
            holder.ivLastLine.setVisibility(View.VISIBLE);
            holder.ivLastLine.setBackgroundColor(Utilities.getLineColor(position+1,context));
        } else {
            holder.ivLastLine.setVisibility(View.GONE);
            holder.ivFirstLine.setVisibility(View.VISIBLE);
            holder.ivFirstLine.setBackgroundColor(Utilities.getLineColor(position,context));
        }

    }

    @Override
    public int getItemCount() {
        // The count follows the list passed to the constructor, so any change to that list must be
        // followed by a notify call.
        return emailReportArrayList.size();
    }

}

/*
 * Turns each attachment's document URL into a short file-type label for a RecyclerView list. The
 * adapter keeps the caller's list by reference and inflates one homework_attachment_list_item row
 * per holder. On each bind it reads the URL at that position and writes the label into the row's
 * file-type text view.
 */
package com.syvovex.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syvovex.R;
import com.syvovex.model.EmailReport;

import java.util.ArrayList;

public class EmailReportAttachmentAdapter extends RecyclerView.Adapter<EmailReportAttachmentAdapter.MyViewHolder> {

    /**
     * Held by reference, so getItemCount and each bind see later changes the caller makes to this
     * list, though rows redraw only after the adapter is notified.
     */
    private ArrayList<EmailReport.Emailreport_Attachment> attachmentList;
    Context context;


    public class MyViewHolder extends RecyclerView.ViewHolder
    {
        public ImageView ivAttachment;
        public RelativeLayout rlTop;
        TextView tvFiletype;

        public MyViewHolder(View view)
        {
            super(view);

            ivAttachment = (ImageView) view.findViewById(R.id.ivAttachment);
            rlTop = (RelativeLayout) view.findViewById(R.id.rlTop);
            tvFiletype = (TextView) view.findViewById(R.id.tvFiletype);
        }
    }

    public EmailReportAttachmentAdapter(Context context, ArrayList<EmailReport.Emailreport_Attachment> attachmentList) {

        this.attachmentList = attachmentList;
        this.context = context;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {

        // A null URL clears the label.
        if (attachmentList.get(position).getEmailreport_Attachment_DocumentURL() != null) {
            // Lowercased so the checks below match any case. The first matching test wins, and
            // contains looks anywhere in the URL, so a URL ending in .docx gives DOC and one
            // holding both .jpg and .pdf gives JPG.
            String Attachmentfilename = attachmentList.get(position).getEmailreport_Attachment_DocumentURL().toLowerCase();
            String fileExtension;
            if (Attachmentfilename.contains(".jpg"))
                fileExtension = "JPG";
            else if (Attachmentfilename.contains(".png"))
                fileExtension = "PNG";
            else if (Attachmentfilename.contains(".pdf"))
                fileExtension = "PDF";
            else if (Attachmentfilename.contains(".doc"))
                fileExtension = "DOC";
            else if (Attachmentfilename.contains(".xlsx"))
                fileExtension = "XLSX";
            else
                fileExtension = "OTHER";
            holder.tvFiletype.setText("" + fileExtension.toUpperCase());
        } else {
            holder.tvFiletype.setText("");
        }

    }

    @Override
    public int getItemCount() {
        // Reads the size on every call, so the list must not be null.
        return attachmentList.size();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.homework_attachment_list_item, parent, false);

        return new MyViewHolder(view);
    }
}

/*
 * Shows each newsletter attachment as a tile labelled with its file type, which is read from the
 * document URL. The image and top container views are looked up, but only the type label is set on
 * bind.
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
import com.syvovex.model.NewsLetterAttachments;

import java.util.ArrayList;

public class NewsLetterAttachmentAdapter extends RecyclerView.Adapter<NewsLetterAttachmentAdapter.MyViewHolder> {

    private ArrayList<NewsLetterAttachments> attachmentList;

    Context context;

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public ImageView ivAttachment;
        public RelativeLayout rlTop;
        TextView tvFiletype;

        public MyViewHolder(View view) {
            super(view);

            ivAttachment =  view.findViewById(R.id.ivAttachment);
            rlTop =  view.findViewById(R.id.rlTop);
            tvFiletype =  view.findViewById(R.id.tvFiletype);

        }
    }


    public NewsLetterAttachmentAdapter(Context context, ArrayList<NewsLetterAttachments> attachmentList) {
        this.attachmentList = attachmentList;
        this.context = context;
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {

        // With a null URL the label is set to OTHER.
        if(attachmentList.get(position).getNewsletter_Attachment_DocumentURL()!=null){

            // Lowercasing first makes the match case-insensitive, so "Report.PDF" gives PDF. The
            // checks run in order and the first substring found wins: "a.docx" gives DOC, while
            // "a.jpeg" and "a.xls" fall through to OTHER.
            String documentURL = attachmentList.get(position).getNewsletter_Attachment_DocumentURL().toLowerCase();
            String extension = "OTHER";
            if(documentURL.contains(".jpg"))
            {
                extension= "JPG";
            }
            else if(documentURL.contains(".png"))
            {
                extension= "PNG";
            }
            else if(documentURL.contains(".pdf"))
            {
                extension= "PDF";
            }
            else if(documentURL.contains(".doc"))
            {
                extension= "DOC";
            }
            else if(documentURL.contains(".xlsx"))
            {
                extension= "XLSX";
            }else {
                extension="OTHER";
            }
            // The label is already upper case, so this conversion leaves it unchanged.
            holder.tvFiletype.setText(""+extension.toUpperCase());
        } else {
            holder.tvFiletype.setText("OTHER");
        }
    }

    @Override
    public int getItemCount() {
        return attachmentList.size();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Reuses the homework attachment row layout for newsletter tiles.
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.homework_attachment_list_item, parent, false);

        return new MyViewHolder(itemView);
    }


}

/*
 * Lists a post's inline comments in a nested RecyclerView, one row per Commnetlist entry. Each row
 * shows the commenter's name, the Base64-decoded comment text cut to two lines, and a relative
 * timestamp from Function.
 */
package com.syvovex.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.syvovex.R;
import com.syvovex.model.PostList.Commnetlist;
import com.syvovex.utility.Function;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;

public class PostListCommentAdapter extends RecyclerView.Adapter<PostListCommentAdapter.MyViewHolder> {


    ArrayList<Commnetlist> commnetlist;
    Context context;
    Function fun;


    /**
     * Keeps the caller's list by reference; PostListAdapter builds a new instance for each post
     * card it binds.
     */
    public PostListCommentAdapter(Context context, ArrayList<Commnetlist> commnetlist) {
        this.context = context;
        this.commnetlist = commnetlist;
        fun = new Function(context);

    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View itemView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.post_comment_list_item, viewGroup, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // No try wraps this bind, so an exception from decoding or from the date helper propagates
        // out to the RecyclerView.
        Commnetlist commnetres = commnetlist.get(position);
        holder.txt_teacher_name.setText("" + commnetres.getName());
        holder.txt_comment_discription.setText("" + Convertbase64(commnetres.getPostComment_Content()));
        holder.txt_time.setText("" + fun.checkDate_Diffrences(commnetres.getPostComment_Create_Date()));
        // The line limit and ellipsis are applied on every bind, so each comment shows at most two
        // lines and is cut off at the end.
        holder.txt_comment_discription.setMaxLines(2);
        holder.txt_comment_discription.setEllipsize(TextUtils.TruncateAt.END);
    }

    /**
     * Same decoding as PostListAdapter.Convertbase64: Base64.DEFAULT, then UTF-8, giving null only
     * if UTF-8 were unsupported.
     */
    public String Convertbase64(String base64) {
        byte[] data = Base64.decode(base64, Base64.DEFAULT);
        String text = null;
        try {
            text = new String(data, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return text;
    }

    @Override
    public int getItemCount() {
        return commnetlist.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView txt_teacher_name, txt_comment_discription, txt_time;


        public MyViewHolder(View view) {
            super(view);

            txt_teacher_name = (TextView) view.findViewById(R.id.txt_teacher_name);
            txt_comment_discription = (TextView) view.findViewById(R.id.txt_comment_discription);
            txt_time = (TextView) view.findViewById(R.id.txt_time);

        }
    }
}

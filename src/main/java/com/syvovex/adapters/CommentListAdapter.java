/*
 * Shows a post's comments with the author's name, Base64-decoded text and a relative time from
 * Function.checkDate_Diffrences. Each comment has a divider whose color cycles through five colors
 * by position. Tapping a row's ll1 opens a popup with a delete item, which asks for confirmation
 * and then passes the row position to CommentListingActivity.CommentDeleteList. A scroll listener
 * calls the OnLoadMoreListener once the last comment is visible, gated by the public isLoading
 * flag.
 */
package com.syvovex.adapters;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.PopupMenu;
import android.support.v7.widget.RecyclerView;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syvovex.R;
import com.syvovex.activities.CommentListingActivity;
import com.syvovex.listener.OnLoadMoreListener;
import com.syvovex.model.PostList.Commnetlist;
import com.syvovex.utility.Function;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;

public class CommentListAdapter extends RecyclerView.Adapter<CommentListAdapter.MyViewHolder> {

    ArrayList<Commnetlist> commnetlist;
    Context context;
    private OnLoadMoreListener mOnLoadMoreListener;
    RecyclerView mRecyclerView;
    /**
     * Despite its name, true means another page may be requested. It starts from
     * isLoadMoreEnabled, the scroll listener clears it after firing, and only outside code can set
     * it back to true for the next page.
     */
    public boolean isLoading;
    private int lastVisibleItem, totalItemCount;
    Function fun;
    CommentListingActivity commentListingActivity;

    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView txt_teacher_name, txt_comment_discription, txt_time;
        LinearLayout ll1;
        View view1;

        public MyViewHolder(View view) {
            super(view);
            txt_teacher_name = (TextView) view.findViewById(R.id.txt_teacher_name);
            txt_comment_discription = (TextView) view.findViewById(R.id.txt_comment_discription);
            txt_time = (TextView) view.findViewById(R.id.txt_time);
            ll1 = (LinearLayout) view.findViewById(R.id.ll1);
            view1 = view.findViewById(R.id.view);
        }
    }

    public CommentListAdapter(Context context, ArrayList<Commnetlist> commnetlist, RecyclerView recyclerView,
                              boolean isLoadMoreEnabled,CommentListingActivity commentListingActivity) {
        this.context = context;
        this.commnetlist = commnetlist;
        this.mRecyclerView = recyclerView;
        this.isLoading = isLoadMoreEnabled;
        this.commentListingActivity = commentListingActivity;

        final LinearLayoutManager linearLayoutManager = (LinearLayoutManager) mRecyclerView.getLayoutManager();

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // The count comes from the adapter's own list rather than from the layout manager,
                // so the check below refers to the last comment.
                totalItemCount = CommentListAdapter.this.commnetlist.size();
                lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();

                // Load more once the last comment becomes visible
                if (isLoading) {

                    // Fires only when exactly the final item is visible; with 10 comments,
                    // lastVisibleItem must equal 9.
                    if (lastVisibleItem == totalItemCount - 1) {

                        if (mOnLoadMoreListener != null) {
                            mOnLoadMoreListener.onLoadMore();
                        }
                        // Cleared even when no listener is registered, so no further loads fire
                        // until isLoading is set to true again.
                        isLoading = false;
                    }
                }
            }
        });

        // onBindViewHolder uses this Function instance to build the relative time text.
        fun = new Function(context);
    }

    public void setOnLoadMoreListener(OnLoadMoreListener onLoadMoreListener) {
        this.mOnLoadMoreListener = onLoadMoreListener;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.post_comment_list_item, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        final Commnetlist comment = commnetlist.get(position);
        // The "" + concatenation turns a null name into the text "null" rather than an empty
        // field.
        holder.txt_teacher_name.setText("" + comment.getName());
        String commentdis = Convertbase64(comment.getPostComment_Content());
        holder.txt_comment_discription.setText("" + commentdis);
        holder.txt_time.setText("" + fun.checkDate_Diffrences(comment.getPostComment_Create_Date()));

        // Each bind sets a new listener that replaces the previous one, so the popup uses the
        // position from the latest bind.
        holder.ll1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showPopup(view, position);
            }
        });

        // The divider color repeats every five rows; position 7 gives 7 % 5 = 2, which selects
        // divider_3.
        int col = position % 5;
        if (col == 0) {
            holder.view1.setBackgroundColor(context.getResources().getColor(R.color.divider_1));
        } else if (col == 1) {
            holder.view1.setBackgroundColor(context.getResources().getColor(R.color.divider_2));
        } else if (col == 2) {
            holder.view1.setBackgroundColor(context.getResources().getColor(R.color.divider_3));
        } else if (col == 3) {
            holder.view1.setBackgroundColor(context.getResources().getColor(R.color.divider_4));
        } else if (col == 4) {
            holder.view1.setBackgroundColor(context.getResources().getColor(R.color.divider_5));
        }

    }

    /**
     * Decodes with Base64.DEFAULT and reads the bytes as UTF-8. If the charset lookup fails, the
     * stack trace is printed and null is returned. Input that isn't valid Base64 makes
     * Base64.decode throw IllegalArgumentException.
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

    private void showPopup(View v, final int position) {
        // v is the clicked ll1 itself, so this lookup returns that same view and the popup anchors
        // to the tapped row.
        View menuItemView = v.findViewById(R.id.ll1);
        PopupMenu popup = new PopupMenu(context, menuItemView);
        MenuInflater inflater = popup.getMenuInflater();
        inflater.inflate(R.menu.menu_delete, popup.getMenu());
        popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                if (item.getItemId() == R.id.delete) {
                    // Only the delete item does anything, and it carries the row position through
                    // the confirmation dialog.
                    showAlertDialog(context, "Are you sure you want to delete ?", position);
                }
                // Returning false reports that the click was not consumed.
                return false;
            }
        });
        popup.show();
    }

    public void showAlertDialog(Context context, String message, final int position) {

        AlertDialog.Builder alertDialog = new AlertDialog.Builder(context, R.style.DialogThemee);
        // Setting Dialog Title
        alertDialog.setTitle(context.getString(R.string.app_name));
        // Setting Dialog Message
        alertDialog.setMessage(message);
        // On pressing Ok button
        alertDialog.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                // The adapter doesn't remove the comment itself. The activity must update the list
                // and notify the adapter.
                commentListingActivity.CommentDeleteList(position);
                Log.e("TAG", "Deleted ------------ ");
            }
        });
        alertDialog.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        // Showing Alert Message
        alertDialog.show();

    }
}

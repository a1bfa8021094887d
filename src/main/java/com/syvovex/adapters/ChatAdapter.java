/*
 * Renders a paged chat history in which each message appears as a left or right bubble, and null
 * entries in the list render as a loading spinner row. A scroll listener attached in the
 * constructor calls the OnLoadMoreListener when the last visible item is within five of the end.
 * isLoading then blocks further calls until the owner calls setLoaded after adding the next page.
 * A message goes on the right only when its sender id matches the logged-in user's id from the
 * first student record in Singleton and its chat type maps to the current login type.
 */
package com.syvovex.adapters;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.syvovex.R;
import com.syvovex.classes.Singleton;
import com.syvovex.listener.OnLoadMoreListener;
import com.syvovex.model.ChatHistory;
import com.syvovex.utility.Constant;

import java.util.ArrayList;

public class ChatAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private ArrayList<ChatHistory> chatList;
    RecyclerView mRecyclerView;
    Context context;
    Singleton singleton;
    private OnLoadMoreListener mOnLoadMoreListener;
    private boolean isLoading;
    /**
     * How many items from the end the last visible item must be before more history is requested.
     */
    private int visibleThreshold = 5;
    private int lastVisibleItem, totalItemCount;
    /**
     * getItemViewType and onCreateViewHolder compare view types against these two values.
     */
    int VIEW_TYPE_ITEM = 0;
    int VIEW_TYPE_LOADING = 1;

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView tvMessageleft, tvMessageright;
        LinearLayout llLeft, llRight;

        public MyViewHolder(View view) {
            super(view);

            tvMessageleft = (TextView) view.findViewById(R.id.tvMessageleft);
            tvMessageright = (TextView) view.findViewById(R.id.tvMessageright);
            llLeft = (LinearLayout) view.findViewById(R.id.llChatLeft);
            llRight = (LinearLayout) view.findViewById(R.id.llChatRight);
        }
    }
    static class LoadingViewHolder extends RecyclerView.ViewHolder {
        public ProgressBar progressBar;

        public LoadingViewHolder(View itemView) {
            super(itemView);

            progressBar = (ProgressBar) itemView.findViewById(R.id.progressBar1);
        }
    }
    public void setOnLoadMoreListener(OnLoadMoreListener onLoadMoreListener) {
        this.mOnLoadMoreListener = onLoadMoreListener;
    }
    public ChatAdapter(Context context, ArrayList<ChatHistory> chatList, RecyclerView recyclerView) {
        this.chatList = chatList;
        mRecyclerView = recyclerView;
        this.context = context;
        singleton = Singleton.getInstance();
        // The RecyclerView must already have a LinearLayoutManager before this constructor runs,
        // because the cast here and the scroll listener depend on it.
        final LinearLayoutManager linearLayoutManager = (LinearLayoutManager) mRecyclerView.getLayoutManager();

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                totalItemCount = linearLayoutManager.getItemCount();
                lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();
                // With 30 items and the last visible item at position 25, 30 <= 25 + 5 triggers a
                // load; at position 24 it does not.
                if (!isLoading && totalItemCount <= (lastVisibleItem + visibleThreshold)) {
                    if (mOnLoadMoreListener != null) {
                        mOnLoadMoreListener.onLoadMore();
                    }
                    // Set even when no listener is registered, so loading stays blocked until
                    // setLoaded is called.
                    isLoading = true;
                }
            }
        });
    }

    @Override
    public int getItemViewType(int position) {
        // A null entry marks a loading row; every non-null entry is a message.
        return chatList.get(position) == null ? VIEW_TYPE_LOADING : VIEW_TYPE_ITEM;
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == VIEW_TYPE_ITEM) {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.chat_list_item, parent, false);

            return new MyViewHolder(itemView);
        } else if (viewType == VIEW_TYPE_LOADING) {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.layout_loading_item, parent, false);

            return new LoadingViewHolder(itemView);
        }
        return null;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {

        if (holder instanceof MyViewHolder) {
            // Any exception in this block skips binding, for example a null chat type or an empty
            // student list. The row is then cleared and both bubbles are hidden.
            try {
                MyViewHolder myViewHolder = (MyViewHolder) holder;
                // LoginId keeps its default when the current login type matches none of the three
                // role branches below.
                String chat_message = "", chat_To_ID, LoginId = "1", chat_From_ID, LoginType = "";
                chat_message = chatList.get(position).getChat_Text();
                // Despite its name, chat_To_ID holds the chat type code, which the next block maps
                // to the sender's login type. Codes outside those lists leave LoginType as it was
                // initialized.
                chat_To_ID = chatList.get(position).getChat_Type();

                // Map the chat type to the login type of its sender
                if (chat_To_ID.equals("1") || chat_To_ID.equals("3") ||  chat_To_ID.equals("7") || chat_To_ID.equals("8")){
                    LoginType = Constant.TAG_LOGIN_TYPE_TEACHER;
                }else if (chat_To_ID.equals("2")|| chat_To_ID.equals("9")) {
                    LoginType = Constant.TAG_LOGIN_TYPE_PARENTS;
                } else if (chat_To_ID.equals("4") || chat_To_ID.equals("5") || chat_To_ID.equals("6") || chat_To_ID.equals("10")
                        || chat_To_ID.equals("11")) {
                    LoginType = Constant.TAG_LOGIN_TYPE_PRINCIPAL;
                }

                // The user's own id is read from the first student entry, through the details
                // object for the current role. An empty list throws here and falls into the catch
                // block.
                if (singleton.getLoginType().equals(Constant.TAG_LOGIN_TYPE_PARENTS)) {
                    LoginId = singleton.getArrayList_Students().get(0).getParentDetails().getParent_ID();
                } else if (singleton.getLoginType().equals(Constant.TAG_LOGIN_TYPE_TEACHER)) {
                    LoginId = singleton.getArrayList_Students().get(0).getTeacherDetails().getTeacher_ID();
                } else if (singleton.getLoginType().equals(Constant.TAG_LOGIN_TYPE_PRINCIPAL)) {
                    LoginId = singleton.getArrayList_Students().get(0).getEmployeeDetail().getEmployee_ID();
                }
                chat_From_ID = chatList.get(position).getChat_From_ID();
                Log.e("ISSUE","CUrrentLoginType---> "+singleton.getLoginType());
                Log.e("ISSUE","LoginType---> "+LoginType);

                // Matching the id alone could also match a message from another role that has the
                // same id. So the role mapped from the chat type must also equal the current login
                // type.
                if (LoginId.equals(chat_From_ID) && singleton.getLoginType().equals(LoginType)) {
                    // Each branch sets both bubble visibilities, so a recycled holder never keeps
                    // a stale bubble from its previous position.
                    myViewHolder.tvMessageright.setText(chat_message);
                    myViewHolder.llLeft.setVisibility(View.GONE);
                    myViewHolder.llRight.setVisibility(View.VISIBLE);
                } else {
                    myViewHolder.tvMessageleft.setText(chat_message);
                    myViewHolder.llLeft.setVisibility(View.VISIBLE);
                    myViewHolder.llRight.setVisibility(View.GONE);
                }
            } catch (Exception e) {
                MyViewHolder myViewHolder = (MyViewHolder) holder;
                myViewHolder.tvMessageleft.setText("");
                myViewHolder.tvMessageright.setText("");
                myViewHolder.llLeft.setVisibility(View.GONE);
                myViewHolder.llRight.setVisibility(View.GONE);
            }

        } else if (holder instanceof LoadingViewHolder) {
            LoadingViewHolder loadingViewHolder = (LoadingViewHolder) holder;
            // Loading rows only need their progress bar switched to indeterminate; they carry no
            // data.
            loadingViewHolder.progressBar.setIndeterminate(true);
        }

    }

    @Override
    public int getItemCount() {
        return chatList.size();
    }


    public void setLoaded() {
        // Re-enables the scroll trigger. Call it after the new page has been added, so that the
        // next approach to the end requests another page.
        isLoading = false;
    }
}

/*
 * Shows logbook entries in a RecyclerView list that grows page by page, where a null entry in the
 * list stands for a progress-spinner row. The constructor reads the RecyclerView's
 * LinearLayoutManager and attaches a scroll listener. Once the last entry is on screen, that
 * listener calls the registered OnLoadMoreListener and flips the shared isLoading flag, so it
 * fires once per page. The caller then appends data or a null placeholder, notifies the adapter,
 * and calls setLoaded to re-arm the listener. Item rows also draw timeline segments whose colours
 * come from Utilities.getLineColor by position.
 */
package com.syvovex.adapters;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.syvovex.R;
import com.syvovex.listener.OnLoadMoreListener;
import com.syvovex.model.MyLogbookResponse;
import com.syvovex.utility.Utilities;

import java.util.ArrayList;

public class MyLogbookListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    ImageLoader imageLoader;
    DisplayImageOptions options;

    ArrayList<MyLogbookResponse.Data> logbookList;
    Context context;

    /**
     * The scroll listener and the caller share this gate; it is public so the owning screen can
     * read or set it directly.
     */
    public boolean isLoading;

    private int visibleThreshold = 5;

    /**
     * Refreshed on each scroll callback and read only inside it.
     */
    private int lastVisibleItem, totalItemCount;
    RecyclerView mRecyclerView;


    /**
     * Optional; when it is null, reaching the end still flips isLoading, but nothing is asked to
     * load.
     */
    private OnLoadMoreListener mOnLoadMoreListener;


    /**
     * getItemViewType returns one of these two values: a non-null entry maps to VIEW_TYPE_ITEM and
     * a null entry to VIEW_TYPE_LOADING.
     */
    int VIEW_TYPE_ITEM = 0;
    int VIEW_TYPE_LOADING = 1;


    /**
     * The RecyclerView must already hold a LinearLayoutManager when this runs, because it is read
     * and cast once here. The list is kept by reference, so entries the caller appends later are
     * seen by both the listener and getItemCount.
     */
    public MyLogbookListAdapter(Context context, ArrayList<MyLogbookResponse.Data> logbookList, RecyclerView recyclerView) {
        this.logbookList = logbookList;
        this.context = context;
        this.mRecyclerView = recyclerView;
        options = new DisplayImageOptions.Builder()
                        .showImageOnLoading(R.drawable.image_not_found)
                .showImageForEmptyUri(R.drawable.image_not_found)
                .showImageOnFail(R.drawable.image_not_found).cacheInMemory(true)
                .cacheOnDisk(true).considerExifParams(true)
                .bitmapConfig(Bitmap.Config.ARGB_8888).build();

        imageLoader = ImageLoader.getInstance();
        imageLoader.init(ImageLoaderConfiguration.createDefault(context));
        final LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                totalItemCount = logbookList.size();
                lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();
                // Fires when the last visible position equals the last index; for example, with 20
                // entries and position 19 on screen. With an empty list both sides are -1 (no
                // visible position), so it fires then too. Setting isLoading afterwards blocks
                // repeat calls until setLoaded.
                if (!isLoading && lastVisibleItem == totalItemCount-1) {
                    // End has been reached
                    if (mOnLoadMoreListener != null) {
                        mOnLoadMoreListener.onLoadMore();
                    }
                    isLoading = true;
                }
            }
        });
    }

    /**
     * Same setup, but the gate works the other way round. The caller passes the starting
     * isLoading, and the listener fires only while it is true, then sets it false. So with this
     * constructor setLoaded stops further calls until isLoading is set true again.
     */
    public MyLogbookListAdapter(Context context, ArrayList<MyLogbookResponse.Data> logbookList, RecyclerView recyclerView, boolean isLoading) {
        this.logbookList = logbookList;
        this.isLoading = isLoading;
        this.context = context;
        this.mRecyclerView = recyclerView;
        options = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.image_not_found)
                .showImageForEmptyUri(R.drawable.image_not_found)
                .showImageOnFail(R.drawable.image_not_found).cacheInMemory(true)
                .cacheOnDisk(true).considerExifParams(true)
                .bitmapConfig(Bitmap.Config.ARGB_8888).build();

        imageLoader = ImageLoader.getInstance();
        imageLoader.init(ImageLoaderConfiguration.createDefault(context));
        final LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                totalItemCount = logbookList.size();
                lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();
                // For example, if the adapter is built with true and holds 10 entries, scrolling
                // to position 9 calls onLoadMore once and clears the flag.
                if (MyLogbookListAdapter.this.isLoading && lastVisibleItem == totalItemCount-1) {
                    // End has been reached
                    if (mOnLoadMoreListener != null) {
                        mOnLoadMoreListener.onLoadMore();
                    }
                    MyLogbookListAdapter.this.isLoading = false;
                }
            }
        });
    }

    /**
     * Can be set after construction, because the scroll listener reads the field on each callback.
     */
    public void setOnLoadMoreListener(OnLoadMoreListener onLoadMoreListener) {
        this.mOnLoadMoreListener = onLoadMoreListener;
    }

    /**
     * Item rows get the date and description. Any exception while binding is printed, and the row's
     * date and description are cleared so no recycled content is shown.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Only holders created for VIEW_TYPE_ITEM reach this branch, so the entry at this position
        // is non-null.
        if(holder instanceof MyViewHolder){

            try {

                final MyViewHolder viewHolder = (MyViewHolder) holder;
                MyLogbookResponse.Data data = new MyLogbookResponse.Data();
                 data = logbookList.get(position);

                final String description = data.getTeacherlog_logbook();
                String date = data.getTeacherlog_logDate();
                // The raw date string goes through Utilities.changeDatetoAMPM before it is shown.
                viewHolder.textView_date.setText(Utilities.changeDatetoAMPM(date));
                viewHolder.textView_descreption.setText(description);

                // Only the last row shows the bottom segment, coloured as if for the next
                // position. For example, with 3 entries, row 2 gets the colours for 2 and 3, while
                // rows 0 and 1 hide it. Holders are recycled, so the else branch must hide
                // ivLastLine explicitly.
                if(position==(logbookList.size()-1))
                {
                    viewHolder.ivFirstLine.setVisibility(View.VISIBLE);
                    viewHolder.ivFirstLine.setBackgroundColor(Utilities.getLineColor(position,context));
                    viewHolder.ivLastLine.setVisibility(View.VISIBLE);
                    viewHolder.ivLastLine.setBackgroundColor(Utilities.getLineColor(position+1,context));

                }
                else
                {
                    viewHolder.ivLastLine.setVisibility(View.GONE);
                    viewHolder.ivFirstLine.setVisibility(View.VISIBLE);
                    viewHolder.ivFirstLine.setBackgroundColor(Utilities.getLineColor(position,context));
                }

            }catch (Exception e){
                e.printStackTrace();
                ((MyViewHolder) holder).textView_date.setText("");
                ((MyViewHolder) holder).textView_descreption.setText("");
            }

        }
        else if(holder instanceof LoadingViewHolder){
            LoadingViewHolder virwHolder = (LoadingViewHolder)holder;
            // Spinner rows carry no data; only the progress bar is set to indeterminate.
            virwHolder.progressBar.setIndeterminate(true);
        }

    }

    @Override
    public int getItemCount() {
        return logbookList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // A null left in the list keeps showing as a spinner row until the caller removes it.
        return logbookList.get(position)==null ? VIEW_TYPE_LOADING : VIEW_TYPE_ITEM;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        RecyclerView.ViewHolder vh;

        // Item rows reuse the notification_list_item layout. Any view type other than the two
        // constants yields null, and getItemViewType never returns such a type.
        if(viewType==VIEW_TYPE_ITEM){
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.notification_list_item,parent,false);
            vh =  new MyViewHolder(view);
            return vh;
        }
        else if(viewType == VIEW_TYPE_LOADING){
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.layout_loading_item,parent,false);
            vh =  new LoadingViewHolder(view);
            return vh;
        }
        else
            return null;

    }

    /**
     * Holds the date and description views that are bound above, plus the two timeline segment
     * views.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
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
            linearLayout_main = (LinearLayout) view.findViewById(R.id.linear_one);

        }

    }


    /**
     * With the first constructor, this re-arms the end-of-list callback; call it after the new
     * page has been added.
     */
    public void setLoaded(){
        isLoading = false;
    }

    static class LoadingViewHolder extends RecyclerView.ViewHolder{

        public ProgressBar progressBar;

        public LoadingViewHolder (View itemView){
            super(itemView);
            progressBar = itemView.findViewById(R.id.progressBar1);
        }
    }

}

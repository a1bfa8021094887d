/*
 * Feeds a RecyclerView with inbox or outbox message rows, turning each MessageInboxOutbox into a
 * sender or recipient name, message text and date, and turning a null list entry into a spinner
 * row. getItemViewType picks the row kind, onCreateViewHolder inflates the matching layout and
 * onBindViewHolder fills it. Each constructor also hooks a scroll listener onto the given
 * RecyclerView. That listener calls the OnLoadMoreListener when the last entry's position is the
 * last visible one, gated by the shared isLoading flag that the caller resets through setLoaded or
 * the public field. The mode string passed in, "0" or "1", steers both the name choice and the
 * read/unread shading.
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
import com.syvovex.model.MessageInboxOutbox;
import com.syvovex.utility.Utilities;

import java.util.ArrayList;

public class TeacherListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    Context context;
    /**
     * Gates the load-more callback, and its meaning depends on which constructor built the
     * adapter. With the four-argument constructor, true means a load is pending and blocks the
     * callback. With the five-argument one, true allows one callback and is set to false once it
     * fires.
     */
    public boolean isLoading;
    /**
     * Both are rewritten on every scroll event and are only read inside that same listener call.
     */
    private int lastVisibleItem, totalItemCount;
    private OnLoadMoreListener mOnLoadMoreListener;
    RecyclerView mRecyclerView;
    DisplayImageOptions options;
    ImageLoader imageLoader;

    private int visibleThreshold = 5;
    //  This is the array list that will be used to hold the data
    ArrayList<MessageInboxOutbox> teacherList;

    /**
     * Returned by getItemViewType and matched in onCreateViewHolder: a null list entry gets
     * VIEW_TYPE_LOADING, and any other entry gets VIEW_TYPE_ITEM.
     */
    int VIEW_TYPE_ITEM = 0;
    int VIEW_TYPE_LOADING = 1;
    /**
     * Mode compared against "0" and "1" in onBindViewHolder. Any other value skips the background
     * shading and leaves the name empty, except for message types "1", "29" and "30".
     */
    String InboxOutboxStatus = "";

    /**
     * Keeps the caller's list by reference, so rows and the scroll check both see entries the
     * caller adds later.
     */
    public TeacherListAdapter(Context context, ArrayList<MessageInboxOutbox> list, String InboxOutboxStatus, RecyclerView recyclerView) {
        this.teacherList = list;
        this.context = context;
        this.mRecyclerView = recyclerView;
        // Uses the same placeholder drawable while loading, for an empty URI and on failure, with
        // both memory and disk caching.
        options = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.image_not_found) // resource or drawable
                .showImageForEmptyUri(R.drawable.image_not_found) // resource or drawable
                .showImageOnFail(R.drawable.image_not_found) // resource or drawable
                .cacheInMemory(true).cacheOnDisk(true).considerExifParams(true)
                .bitmapConfig(Bitmap.Config.ARGB_8888).build();
        // Initialises the shared ImageLoader singleton with the default configuration built from
        // this context.
        imageLoader = ImageLoader.getInstance();
        imageLoader.init(ImageLoaderConfiguration.createDefault(context));
        this.InboxOutboxStatus = InboxOutboxStatus;
        // The RecyclerView must already have a LinearLayoutManager set. Any other manager type
        // throws ClassCastException here, and a missing one leaves this null, so the first scroll
        // event fails.
        final LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        final RecyclerView finalRecyclerView = recyclerView;
        finalRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // Read on each scroll event rather than once, so entries added after construction
                // count.
                totalItemCount = list.size();
                lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();
                // Fires only when no load is pending and the final position is the last visible
                // one. For example, with 20 entries, last visible position 19 triggers it;
                // isLoading then stays true, so later scroll events do nothing until setLoaded
                // clears it.
                if (!isLoading && lastVisibleItem == totalItemCount - 1) {
                    if (mOnLoadMoreListener != null) {
                        mOnLoadMoreListener.onLoadMore();
                    }
                    // Set even when no listener is registered, so without a listener the trigger
                    // is still used up until setLoaded runs.
                    isLoading = true;
                }
            }
        });
    }
    /**
     * Same setup as the four-argument constructor, but with the flag's sense reversed: the caller
     * passes true to allow one load-more call and must write true to isLoading again to allow the
     * next.
     */
    public TeacherListAdapter(Context context, ArrayList<MessageInboxOutbox> list, String InboxOutboxStatus, RecyclerView recyclerView,boolean isLoading) {
        this.teacherList = list;
        this.context = context;
        this.isLoading = isLoading;
        this.mRecyclerView = recyclerView;
        options = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.image_not_found) // resource or drawable
                .showImageForEmptyUri(R.drawable.image_not_found) // resource or drawable
                .showImageOnFail(R.drawable.image_not_found) // resource or drawable
                .cacheInMemory(true).cacheOnDisk(true).considerExifParams(true)
                .bitmapConfig(Bitmap.Config.ARGB_8888).build();
        imageLoader = ImageLoader.getInstance();
        imageLoader.init(ImageLoaderConfiguration.createDefault(context));
        this.InboxOutboxStatus = InboxOutboxStatus;
        final LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        final RecyclerView finalRecyclerView = recyclerView;
        finalRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                totalItemCount = list.size();
                lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();
                // The outer-instance prefix is needed because the constructor parameter isLoading
                // shadows the field. A bare isLoading here would read the value captured at
                // construction, not the live flag.
                if (TeacherListAdapter.this.isLoading && lastVisibleItem == totalItemCount - 1) {
                    if (mOnLoadMoreListener != null) {
                        mOnLoadMoreListener.onLoadMore();
                    }
                    // Turns the trigger off after one call. setLoaded also writes false, so only a
                    // direct write of true to the public field turns it back on in this mode.
                    TeacherListAdapter.this.isLoading = false;
                }
            }
        });
    }

    /**
     * Can be set after construction, since both scroll listeners read the field on each event;
     * while it is null the call is skipped.
     */
    public void setOnLoadMoreListener(OnLoadMoreListener mOnLoadMoreListener) {
        this.mOnLoadMoreListener = mOnLoadMoreListener;
    }

    /**
     * Holds the text views, the two divider lines and the row container from teacher_list_item.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        View ivFirstLine, ivLastLine;
        TextView tvName, tvMessage, tvDate;
        LinearLayout llTop;

        public MyViewHolder(View root) {
            super(root);
            tvName = (TextView) root.findViewById(R.id.tvName);
            tvMessage = (TextView) root.findViewById(R.id.tvMessage);
            tvDate = (TextView) root.findViewById(R.id.tvDate);
            ivFirstLine = root.findViewById(R.id.ivline1);
            ivLastLine = root.findViewById(R.id.ivline2);
            llTop = (LinearLayout) root.findViewById(R.id.llTop);

        }

    }

    /**
     * Fills an item row, or starts the spinner on a loading row; because views are recycled, all
     * three texts are rewritten on every bind.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof MyViewHolder) {
            // A null message type or status is read as an empty string. A null mode string throws
            // on equals, and the catch then clears the row's texts so no earlier message shows.
            try {
                MyViewHolder viewHolder = (MyViewHolder) holder;
                MessageInboxOutbox teacher = new MessageInboxOutbox();
                teacher = teacherList.get(position);
                String message_Type = teacher.getMessage_Type() == null ? "" : teacher.getMessage_Type();
                String message_Text = teacher.getMessage_Text();
                String message_Create_Date = teacher.getMessage_Create_Date();
                String message_Status = teacher.getMessage_Status() == null ? "" : teacher.getMessage_Status();
                String name = "";
                // Chooses whose name to show from the message type and the mode. For example, type
                // "2" shows the parent name in mode "0" and the teacher name in mode "1". A type
                // outside "1" to "30" leaves the name empty.
                if (message_Type.equals("1")) {
                    // Type "1" sets the teacher name before checking the mode, so that name stays
                    // when the mode is neither "0" nor "1".
                    name = teacher.getTeacher_Name();
                    if (InboxOutboxStatus.equals("0")) {
                        name = teacher.getTeacher_Name();
                    } else if (InboxOutboxStatus.equals("1")) {
                        name = teacher.getParent_Name();
                    }
                } else if (message_Type.equals("2")) {
                    if (InboxOutboxStatus.equals("0")) {
                        name = teacher.getParent_Name();
                    } else if (InboxOutboxStatus.equals("1")) {
                        name = teacher.getTeacher_Name();
                    }
                } else if (message_Type.equals("3")) {
                    if (InboxOutboxStatus.equals("0")) {
                        name = teacher.getTeacher_Name();
                    } else if (InboxOutboxStatus.equals("1")) {
                        name = teacher.getStudent_Name();
                    }
                } else if (message_Type.equals("4")) {
                    if (InboxOutboxStatus.equals("0")) {
                        name = teacher.getAdmin_FullName();
                    } else if (InboxOutboxStatus.equals("1")) {
                        name = teacher.getTeacher_Name();
                    }
                } else if (message_Type.equals("5")) {
                    if (InboxOutboxStatus.equals("0")) {
                        name = teacher.getAdmin_FullName();
                    } else if (InboxOutboxStatus.equals("1")) {
                        name = teacher.getStudent_Name();
                    }
                } else if (message_Type.equals("6")) {
                    if (InboxOutboxStatus.equals("0")) {
                        name = teacher.getAdmin_FullName();
                    } else if (InboxOutboxStatus.equals("1")) {
                        name = teacher.getParent_Name();
                    }
                } else if (message_Type.equals("7")) {
                    if (InboxOutboxStatus.equals("0")) {
                        name = teacher.getTeacher_Name();
                    } else if (InboxOutboxStatus.equals("1")) {
                        name = teacher.getAdmin_FullName();
                    }
                } else if (message_Type.equals("8")) {
                    // Types "8", "10", "15" and "21" read the same field in both modes.
                    if (InboxOutboxStatus.equals("0")) {
                        name = teacher.getFrom_Teacher_Name();
                    } else if (InboxOutboxStatus.equals("1")) {
                        name = teacher.getFrom_Teacher_Name();
                    }
                } else if (message_Type.equals("9")) {
                    if (InboxOutboxStatus.equals("0")) {
                        name = teacher.getParent_Name();
                    } else if (InboxOutboxStatus.equals("1")) {
                        name = teacher.getAdmin_FullName();
                    }
                } else if (message_Type.equals("10")) {
                    if (InboxOutboxStatus.equals("0")) {
                        name = teacher.getAdmin_FullName();
                    } else if (InboxOutboxStatus.equals("1")) {
                        name = teacher.getAdmin_FullName();
                    }
                } else if (message_Type.equals("11")) {
                    if (InboxOutboxStatus.equals("0")) {
                        name = teacher.getFrom_Teacher_Name();
                    } else if (InboxOutboxStatus.equals("1")) {
                        name = teacher.getFrom_Employee_Name();
                    }

                } else if (message_Type.equals("12")) {
                    if (InboxOutboxStatus.equals("0")) {
                        name = teacher.getFrom_Teacher_Name();
                    } else if (InboxOutboxStatus.equals("1")) {
                        name = teacher.getFrom_Employee_Name();
                    }
                } else if (message_Type.equals("13")) {
                    if (InboxOutboxStatus.equals("0")) {
                        name = teacher.getFrom_Teacher_Name();
                    } else if (InboxOutboxStatus.equals("1")) {
                        name = teacher.getFrom_School_Name();
                    }

                } else if (message_Type.equals("14")) {
                    if (InboxOutboxStatus.equals("0")) {
                        name = teacher.getFrom_Employee_Name();
                    } else if (InboxOutboxStatus.equals("1")) {
                        name = teacher.getFrom_Teacher_Name();
                    }
                } else if (message_Type.equals("15")) {
                    if (InboxOutboxStatus.equals("0")) {
                        name = teacher.getFrom_Employee_Name();
                    } else if (InboxOutboxStatus.equals("1")) {
                        name = teacher.getFrom_Employee_Name();
                    }
                } else if (message_Type.equals("16")) {
                    if (InboxOutboxStatus.equals("0")) {
                        name = teacher.getFrom_Employee_Name();
                    } else if (InboxOutboxStatus.equals("1")) {
                        name = teacher.getFrom_School_Name();
                    }
                } else if (message_Type.equals("17")) {
                    if (InboxOutboxStatus.equals("0")) {
                        name = teacher.getFrom_School_Name();
                    } else if (InboxOutboxStatus.equals("1")) {
                        name = teacher.getFrom_Teacher_Name();
                    }

                } else if (message_Type.equals("18")) {
                    if (InboxOutboxStatus.equals("0")) {
                        name = teacher.getFrom_School_Name();
                    } else if (InboxOutboxStatus.equals("1")) {
                        name = teacher.getFrom_Employee_Name();
                    }
                } else if (message_Type.equals("19")) {
                    if (InboxOutboxStatus.equals("0")) {
                        name = teacher.getFrom_School_Name();
                    } else if (InboxOutboxStatus.equals("1")) {
                        name = teacher.getFrom_Employee_Name();
                    }
                } else if (message_Type.equals("20")) {
                    if (InboxOutboxStatus.equals("0")) {
                        name = teacher.getFrom_Employee_Name();
                    } else if (InboxOutboxStatus.equals("1")) {
                        name = teacher.getFrom_Teacher_Name();
                    }
                } else if (message_Type.equals("21")) {
                    if (InboxOutboxStatus.equals("0")) {
                        name = teacher.getFrom_Employee_Name();
                    } else if (InboxOutboxStatus.equals("1")) {
                        name = teacher.getFrom_Employee_Name();
                    }
                } else if (message_Type.equals("22")) {
                    if (InboxOutboxStatus.equals("0")) {
                        name = teacher.getFrom_Employee_Name();
                    } else if (InboxOutboxStatus.equals("1")) {
                        name = teacher.getFrom_School_Name();
                    }

                } else if (message_Type.equals("23")) {
                    if (InboxOutboxStatus.equals("0")) {
                        name = teacher.getFrom_Employee_Name();
                    } else if (InboxOutboxStatus.equals("1")) {
                        name = teacher.getParent_Name();
                    }
                } else if (message_Type.equals("24")) {
                    if (InboxOutboxStatus.equals("0")) {
                        name = teacher.getFrom_Employee_Name();
                    } else if (InboxOutboxStatus.equals("1")) {
                        name = teacher.getStudent_Name();
                    }
                } else if (message_Type.equals("25")) {
                    if (InboxOutboxStatus.equals("0")) {
                        name = teacher.getFrom_Employee_Name();
                    } else if (InboxOutboxStatus.equals("1")) {
                        name = teacher.getParent_Name();
                    }

                } else if (message_Type.equals("26")) {
                    if (InboxOutboxStatus.equals("0")) {
                        name = teacher.getFrom_Employee_Name();
                    } else if (InboxOutboxStatus.equals("1")) {
                        name = teacher.getStudent_Name();
                    }
                } else if (message_Type.equals("27")) {
                    if (InboxOutboxStatus.equals("0")) {
                        name = teacher.getParent_Name();
                    } else if (InboxOutboxStatus.equals("1")) {
                        name = teacher.getFrom_Employee_Name();
                    }
                } else if (message_Type.equals("28")) {
                    if (InboxOutboxStatus.equals("0")) {
                        name = teacher.getParent_Name();
                    } else if (InboxOutboxStatus.equals("1")) {
                        name = teacher.getFrom_Employee_Name();
                    }

                } else if (message_Type.equals("29")) {
                    // Types "29" and "30" ignore the mode and always use the employee name.
                    name = teacher.getFrom_Employee_Name();
                } else if (message_Type.equals("30")) {
                    name = teacher.getFrom_Employee_Name();
                }


                // Only mode "0" shades the row: unread color for status "0", read color for "1".
                // Other statuses and mode "1" leave the background as the recycled view already
                // had it.
                if (InboxOutboxStatus.equals("0")) {
                    if (message_Status.equals("0")) {
                        viewHolder.llTop.setBackgroundColor(context.getResources().getColor(R.color.noti_listitem_unread));
                    } else if (message_Status.equals("1")) {
                        viewHolder.llTop.setBackgroundColor(context.getResources().getColor(R.color.noti_listitem_read));
                    }
                } else if (InboxOutboxStatus.equals("1")) {

                }
                viewHolder.tvName.setText(name);
                viewHolder.tvMessage.setText(message_Text);
                // Prefixed with a space; a null date shows as " null" through string
                // concatenation.
                viewHolder.tvDate.setText(" " + message_Create_Date);
                // The last row shows both divider lines, colored for position and position + 1,
                // while other rows show only the first. For example, with 3 entries, position 2
                // uses the colors for 2 and 3, and positions 0 and 1 hide the second line. Both
                // branches set visibility explicitly because views are recycled.
                if (position == teacherList.size() - 1) {
                    viewHolder.ivFirstLine.setVisibility(View.VISIBLE);
                    viewHolder.ivFirstLine.setBackgroundColor(Utilities.getLineColor(position, context));
                    viewHolder.ivLastLine.setVisibility(View.VISIBLE);
                    viewHolder.ivLastLine.setBackgroundColor(Utilities.getLineColor(position + 1, context));
                } else {
                    viewHolder.ivLastLine.setVisibility(View.GONE);
                    viewHolder.ivFirstLine.setVisibility(View.VISIBLE);
                    viewHolder.ivFirstLine.setBackgroundColor(Utilities.getLineColor(position, context));
                }
            } catch (Exception e) {
                // Only the texts are cleared here; the divider lines and background keep whatever
                // state the recycled view had.
                MyViewHolder viewHolder = (MyViewHolder) holder;
                viewHolder.tvName.setText("");
                viewHolder.tvMessage.setText("");
                viewHolder.tvDate.setText("");
            }
        } else if (holder instanceof LoadingViewHolder) {
            LoadingViewHolder loadingViewHolder = (LoadingViewHolder) holder;
            // A loading row carries no data, so binding only sets the bar spinning without a fixed
            // progress value.
            loadingViewHolder.progressBar.setIndeterminate(true);
        }
    }

    /**
     * Includes the null loading entries, since they are ordinary list entries.
     */
    @Override
    public int getItemCount() {
        return teacherList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // A null entry marks a loading row; the position must be inside the list, or get throws.
        return teacherList.get(position) == null ? VIEW_TYPE_LOADING : VIEW_TYPE_ITEM;
    }


    /**
     * Static because it needs no adapter state, only the progress bar from layout_loading_item.
     */
    static class LoadingViewHolder extends RecyclerView.ViewHolder {
        public ProgressBar progressBar;

        public LoadingViewHolder(View view) {
            super(view);
            progressBar = (ProgressBar) view.findViewById(R.id.progressBar1);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder vh = null;
        View v;
        // Inflated without attaching to the parent, since RecyclerView adds the view itself. A
        // view type other than the two constants would return null, but getItemViewType only
        // produces those two.
        if (viewType == VIEW_TYPE_ITEM) {
            //  Inflate the layout, initialize the View Holder
            v = LayoutInflater.from(parent.getContext()).inflate(R.layout.teacher_list_item, parent, false);
            vh = new MyViewHolder(v);

        } else if (viewType == VIEW_TYPE_LOADING) {
            v = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_loading_item, parent, false);
            vh = new LoadingViewHolder(v);
        }

        return vh;
    }

    /**
     * Clears the flag. With the four-argument constructor this turns load-more back on; with the
     * five-argument one it keeps load-more off.
     */
    public void setLoaded() {
        isLoading = false;
    }

}

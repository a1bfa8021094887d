/*
 * Drives a RecyclerView feed of posts in which each non-null list entry is shown as a full post
 * card and each null entry as a spinner row used while more posts load. The constructor attaches a
 * scroll listener that calls the registered OnLoadMoreListener once the last entry is visible and
 * the public isLoading flag is set. onBindViewHolder fills a card from a Postlistdata:
 * Base64-decoded title and body, relative time, like and comment counts, images, a media pager and
 * inline comments. It also wires clicks that either open other activities or write the row index
 * into the fragment's positions field and then call a fragment method. Deleting goes through
 * showPopup and then showAlertDialog before it reaches the fragment.
 */
package com.syvovex.adapters;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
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
import android.view.inputmethod.InputMethodManager;
import android.webkit.MimeTypeMap;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.github.vivchar.viewpagerindicator.ViewPagerIndicator;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.syvovex.R;
import com.syvovex.activities.AddPostActivity;
import com.syvovex.activities.CommentListingActivity;
import com.syvovex.classes.FullImageTransparentActivity;
import com.syvovex.classes.Singleton;
import com.syvovex.fragments.PostListFragment;
import com.syvovex.like.LikeButton;
import com.syvovex.like.OnLikeListener;
import com.syvovex.listener.OnLoadMoreListener;
import com.syvovex.model.MediaResponse;
import com.syvovex.model.PostList.Postlistdata;
import com.syvovex.model.ViewPagerMedia;
import com.syvovex.utility.Constant;
import com.syvovex.utility.Function;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;

/**
 * Mixes two row kinds through getItemViewType, so every bind path checks the holder type before
 * casting it.
 */
public class PostListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Kept by reference to the caller's list, not copied, so changes the owner makes to that list
     * are what the adapter renders, with null entries standing for loading rows.
     */
    ArrayList<Postlistdata> postListResults;
    PostListFragment postListFragment;
    ImageLoader imageLoader;
    DisplayImageOptions options;
    private OnLoadMoreListener mOnLoadMoreListener;
    /**
     * Gate for the load-more callback: the scroll listener fires only while this is true and then
     * clears it, so the owner must set it back to true before another page can be requested.
     */
    public boolean isLoading;
    /**
     * Index of the row most recently bound; it is overwritten on every bind, so it does not
     * identify the row a user tapped.
     */
    int positions;
    Context context;
    /**
     * Scratch reference to the entry being bound, also replaced on each bind; the click listeners
     * look entries up by their captured position instead.
     */
    Postlistdata postListResult;
    String TAG = PostListFragment.class.getSimpleName();
    Function fun;
    /**
     * Values returned by getItemViewType and tested in onCreateViewHolder; a null list entry maps
     * to VIEW_TYPE_LOADING.
     */
    int VIEW_TYPE_ITEM = 0;
    int VIEW_TYPE_LOADING = 1;
    Singleton singleton;
    private int lastVisibleItem, totalItemCount, visibleThreshold = 5;
    /**
     * Replaced by a new PostListCommentAdapter on every bind of a post card, so it refers only to
     * the last bound row.
     */
    PostListCommentAdapter commentListAdapter;
    RecyclerView mRecyclerView;

    public PostListAdapter(Context context, ArrayList<Postlistdata> postListResults, PostListFragment postListFragment, RecyclerView mRecyclerView, boolean isLoading) {
        this.context = context;
        singleton = Singleton.getInstance();
        this.postListResults = postListResults;
        this.postListFragment = postListFragment;
        this.mRecyclerView = mRecyclerView;
        this.isLoading = isLoading;
        imageLoader = ImageLoader.getInstance();
        // Initialises the shared ImageLoader singleton with a default configuration before any
        // displayImage call in onBindViewHolder.
        imageLoader.init(ImageLoaderConfiguration.createDefault(context));
        // Every image uses the same placeholder while loading, for an empty URI and on failure,
        // and is cached both in memory and on disk.
        options = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.image_not_found).showImageForEmptyUri(R.drawable.image_not_found).showImageOnFail(R.drawable.image_not_found).cacheInMemory(true).cacheOnDisk(true).considerExifParams(true).bitmapConfig(Bitmap.Config.ARGB_8888).build();


        // The RecyclerView must already have a LinearLayoutManager when this adapter is built; any
        // other manager type makes this cast throw.
        final LinearLayoutManager linearLayoutManager = (LinearLayoutManager) mRecyclerView.getLayoutManager();
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                totalItemCount = postListResults.size();
                lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();
                // Example: with 10 entries, totalItemCount is 10, so the request fires when the
                // last visible position is 9 and isLoading is true. The flag is then cleared so
                // further scroll events at the bottom do not repeat the request.
                if (PostListAdapter.this.isLoading && lastVisibleItem == totalItemCount - 1) {

                    if (mOnLoadMoreListener != null) {
                        mOnLoadMoreListener.onLoadMore();
                    }
                    PostListAdapter.this.isLoading = false;
                }
            }
        });
        // Function supplies the relative-time text shown on each card.
        fun = new Function(context);


    }

    @Override
    public int getItemViewType(int position) {
        // Example: for a list [post, post, null], position 2 returns VIEW_TYPE_LOADING and gets
        // the spinner row.
        return postListResults.get(position) == null ? VIEW_TYPE_LOADING : VIEW_TYPE_ITEM;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        if (viewType == VIEW_TYPE_ITEM) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.post_list_item, parent, false);
            return new MyViewHolder(itemView);
        } else if (viewType == VIEW_TYPE_LOADING) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_loading_item, parent, false);
            return new LoadingViewHolder(view);
        }
        // getItemViewType yields only the two types above, so this return is not reached through
        // it.
        return null;
    }

    /**
     * The owner calls this to receive the scroll listener's load-more signal; with no listener
     * set, the signal only clears isLoading.
     */
    public void setOnLoadMoreListener(OnLoadMoreListener mOnLoadMoreListener) {
        this.mOnLoadMoreListener = mOnLoadMoreListener;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {

        // Everything in this branch sits inside one try. An exception from decoding, from parsing
        // a count or from a null field stops binding at that point, and the remaining views keep
        // whatever the recycled holder last displayed.
        if (holder instanceof MyViewHolder) {
            try {
                final MyViewHolder userViewHolder = (MyViewHolder) holder;
                postListResult = postListResults.get(position);
                positions = position;
                userViewHolder.txt_teacher_name.setText("" + postListResult.getTeacher_Name());
                // Title and content arrive Base64-encoded and are decoded as UTF-8; newlines in
                // the content become spaces so it reads as one run of text.
                userViewHolder.txt_postname.setText("" + Convertbase64(postListResult.getPost_Title_Encode()));
                String strig = Convertbase64(postListResult.getPost_Content_Encode()).replace("\n", " ");
                userViewHolder.txt_comment_discription.setText("" + strig);
                // A missing or empty date shows nothing; a date the Function helper cannot convert
                // falls back to the raw string.
                if (postListResult.getPost_Create_Date() != null) {
                    if (!postListResult.getPost_Create_Date().isEmpty()) {
                        try {
                            userViewHolder.txt_time.setText(fun.checkDate_Diffrences(postListResult.getPost_Create_Date()));
                        } catch (Exception e) {
                            userViewHolder.txt_time.setText(postListResult.getPost_Create_Date());
                        }
                    } else {
                        userViewHolder.txt_time.setText("");
                    }
                } else {
                    userViewHolder.txt_time.setText("");
                }

                // A value of "0" hides the comment controls and zeroes the heart button's margins.
                // A value of "1" shows them and restores the margins saved in the holder's
                // constructor, which matters because a recycled card may have been zeroed earlier.
                // Any other value leaves the recycled state as it is.
                if (postListResults.get(position).getPost_allowCommnet().equals("0")) {
                    userViewHolder.txt_comment.setVisibility(View.GONE);
                    userViewHolder.img_comment.setVisibility(View.GONE);
                    userViewHolder.llbottom.setVisibility(View.GONE);
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) userViewHolder.heart_button.getLayoutParams();
                    layoutParams.setMargins(0, 0, 0, 0);
                    userViewHolder.heart_button.setLayoutParams(layoutParams);


                } else if (postListResults.get(position).getPost_allowCommnet().equals("1")) {
                    userViewHolder.txt_comment.setVisibility(View.VISIBLE);
                    userViewHolder.img_comment.setVisibility(View.VISIBLE);
                    userViewHolder.llbottom.setVisibility(View.VISIBLE);
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) userViewHolder.heart_button.getLayoutParams();
                    layoutParams.setMargins(userViewHolder.heartMargins[0], userViewHolder.heartMargins[1], userViewHolder.heartMargins[2], userViewHolder.heartMargins[3]);
                    userViewHolder.heart_button.setLayoutParams(layoutParams);

                }

                // Both the comment icon and the comment count open the comment screen with the
                // post ID and the whole post, recording the row on the fragment first; the
                // allow-comment flag is checked again at click time.
                userViewHolder.img_comment.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        if (postListResults.get(position).getPost_allowCommnet().equals("1")) {
                            postListFragment.positions = position;
                            Intent intent = new Intent(context, CommentListingActivity.class);
                            intent.putExtra("postid", postListResults.get(position).getPost_ID());
                            intent.putExtra("post", postListResults.get(position));
                            context.startActivity(intent);
                        }
                    }
                });
                userViewHolder.txt_comment.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        if (postListResults.get(position).getPost_allowCommnet().equals("1")) {
                            postListFragment.positions = position;
                            Intent intent = new Intent(context, CommentListingActivity.class);
                            intent.putExtra("postid", postListResults.get(position).getPost_ID());
                            intent.putExtra("post", postListResults.get(position));
                            context.startActivity(intent);

                        }
                    }
                });

                // Only a teacher viewing a post they authored gets the menu button. Other teachers
                // get INVISIBLE, so the layout keeps its space, and other login types get GONE.
                if (singleton.getLoginType().equals(Constant.TAG_LOGIN_TYPE_TEACHER)) {
                    String TeacherId = singleton.getTeacherDetails().getTeacher_ID();
                    if (postListResult.getPost_Author().equalsIgnoreCase(TeacherId)) {
                        userViewHolder.img_more.setVisibility(View.VISIBLE);
                    } else {
                        userViewHolder.img_more.setVisibility(View.INVISIBLE);
                    }
                } else {
                    userViewHolder.img_more.setVisibility(View.GONE);
                }
                // Counts come as strings and are parsed to pick the plural: 2 gives "2  Likes",
                // while 0 and 1 give "0  Like" and "1  Like". A non-numeric count throws and ends
                // the bind.
                if (Integer.parseInt(postListResult.getTotalPostLike()) > 1) {
                    userViewHolder.txt_likes.setText(postListResult.getTotalPostLike() + "  Likes");
                } else {
                    userViewHolder.txt_likes.setText(postListResult.getTotalPostLike() + "  Like");
                }
                if (Integer.parseInt(postListResult.getTotalCommnetCount()) > 1) {
                    userViewHolder.txt_comment.setText(postListResult.getTotalCommnetCount() + "  Comments");
                } else {
                    userViewHolder.txt_comment.setText(postListResult.getTotalCommnetCount() + "  Comment");
                }


                imageLoader.displayImage(postListResult.getTeacher_Image(), userViewHolder.image_user, options);


                // For a video post the thumbnail stands in for the main image, and the play icon
                // below is shown.
                if (postListResult.getPost_Isvideo().equalsIgnoreCase("1")) {
                    imageLoader.displayImage(postListResult.getPost_Thumbimage(), userViewHolder.img_post, options);
                } else {
                    imageLoader.displayImage(postListResult.getPost_Image(), userViewHolder.img_post, options);
                }
                if (postListResult.getUserPostLike().equalsIgnoreCase("1")) {
                    userViewHolder.heart_button.setLiked(true);
                } else {
                    userViewHolder.heart_button.setLiked(false);
                }
                if (postListResult.getPost_Isvideo().equalsIgnoreCase("1")) {
                    userViewHolder.img_play.setVisibility(View.VISIBLE);
                } else {
                    userViewHolder.img_play.setVisibility(View.GONE);
                }
                userViewHolder.img_post.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        Log.e("position", String.valueOf(position));
                        // A video opens through an ACTION_VIEW intent whose MIME type is looked up
                        // from the URL's file extension (for example mp4 gives video/mp4), and the
                        // type is null when nothing matches. An image opens full screen in
                        // FullImageTransparentActivity.
                        if (postListResults.get(position).getPost_Isvideo().equalsIgnoreCase("1")) {
                            String url = postListResults.get(position).getPost_Videourl();
                            String extension = MimeTypeMap.getFileExtensionFromUrl(url);
                            String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
                            Intent intent = new Intent(Intent.ACTION_VIEW);
                            intent.setDataAndType(Uri.parse(postListResults.get(position).getPost_Videourl()), mimeType);
                            context.startActivity(intent);
                        } else {
                            Intent intent = new Intent(context, FullImageTransparentActivity.class);
                            intent.putExtra("Images", postListResults.get(position).getPost_Image());
                            context.startActivity(intent);

                        }
                    }
                });
                // Liking and unliking take the same path: the row index is stored on the fragment
                // and Likeunlike is called with no arguments, so the index has to be set first.
                userViewHolder.heart_button.setOnLikeListener(new OnLikeListener() {
                    @Override
                    public void liked(LikeButton likeButton) {
                        postListFragment.positions = position;
                        postListFragment.Likeunlike();
                    }

                    @Override
                    public void unLiked(LikeButton likeButton) {
                        postListFragment.positions = position;
                        postListFragment.Likeunlike();

                    }
                });

                // The "view more" link and its divider appear only when the post carries inline
                // comments; the click handler checks the list again.
                if (postListResult.getCommnetlist().size() == 0) {
                    userViewHolder.txt_view_more.setVisibility(View.GONE);
                    userViewHolder.view1.setVisibility(View.GONE);
                } else {
                    userViewHolder.txt_view_more.setVisibility(View.VISIBLE);
                    userViewHolder.view1.setVisibility(View.VISIBLE);


                }
                userViewHolder.txt_view_more.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (postListResults.get(position).getCommnetlist().size() > 0) {
                            postListFragment.positions = position;
                            Intent intent = new Intent(context, CommentListingActivity.class);
                            intent.putExtra("postid", postListResults.get(position).getPost_ID());
                            intent.putExtra("post", postListResults.get(position));
                            context.startActivity(intent);
                        }
                    }
                });

                // Blank input is ignored. Otherwise the keyboard is hidden using the focused view,
                // or the send button if nothing has focus, which requires the adapter's context to
                // be an Activity. 500 ms later the captured text is passed to the fragment with
                // this post's ID and the field is cleared.
                userViewHolder.ivSend.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        final String comment = userViewHolder.edtcomment.getText().toString().trim();
                        if (comment.length() > 0) {
                            InputMethodManager inputManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                            //check if no view has focus:
                            View view1 = ((Activity) context).getCurrentFocus();
                            if (view1 == null) {
                                view1 = view;
                            }
                            inputManager.hideSoftInputFromWindow(view1.getWindowToken(), 0);
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    postListFragment.Addcomment(comment, postListResults.get(position).getPost_ID());
                                    userViewHolder.edtcomment.getText().clear();

                                }
                            }, 500);
                        }
                    }
                });
                userViewHolder.img_more.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        showPopup(view, position);
                    }
                });
                // Each bind gives the nested list a fresh comment adapter over this post's own
                // comment list.
                commentListAdapter = new PostListCommentAdapter(context, postListResult.getCommnetlist());
                userViewHolder.rvPost_comment_list.setAdapter(commentListAdapter);
                userViewHolder.rvPost_comment_list.setLayoutManager(new LinearLayoutManager(context));

                try {
                    ArrayList<ViewPagerMedia> listmedia = new ArrayList<>();
                    // Each media item becomes one pager page. Url_IsVideo "0" gives type 1 with
                    // the image URL and an empty thumbnail; any other value gives type 2 with the
                    // video URL and its thumbnail.
                    for (int z = 0; z < postListResult.getMedia().size(); z++) {
                        MediaResponse imageUrllist = postListResult.getMedia().get(z);
                        ViewPagerMedia viewmediadata = new ViewPagerMedia();
                        if (imageUrllist.getUrl_IsVideo().equals("0")) {
                            viewmediadata.setMediaPath(imageUrllist.getUrl_Image());
                            viewmediadata.setMediaType(1);
                            viewmediadata.setVideoThumb("");
                        } else {
                            viewmediadata.setMediaPath(imageUrllist.getUrl_Videourl());
                            viewmediadata.setMediaType(2);
                            viewmediadata.setVideoThumb(imageUrllist.getUrl_Thumbimage());
                        }
                        listmedia.add(viewmediadata);
                    }
                    ViewPagerImageAdapter adapter = new ViewPagerImageAdapter(context, listmedia);
                    ((MyViewHolder) holder).viewPager.setAdapter(adapter);
                    ((MyViewHolder) holder).viewPagerIndicator.setupWithViewPager(((MyViewHolder) holder).viewPager);
                } catch (Exception e) {
                    // If building the pages fails, the pager gets an empty adapter so it does not
                    // keep pages from the post this holder showed before; the indicator is not
                    // rebound in that case.
                    e.printStackTrace();
                    ((MyViewHolder) holder).viewPager.setAdapter(new ViewPagerImageAdapter(context, new ArrayList<ViewPagerMedia>()));
                }


            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (holder instanceof LoadingViewHolder) {
            LoadingViewHolder loadingViewHolder = (LoadingViewHolder) holder;
            // Spinner rows carry no data; the progress bar just runs indeterminate.
            loadingViewHolder.progressBar.setIndeterminate(true);
        }

    }

    /**
     * Builds the owner's menu for one post. Edit opens AddPostActivity with the post serialised
     * into a Bundle under "postdetail" and isPostDetail set to true. Delete records the row on the
     * fragment and asks for confirmation through showAlertDialog. The view passed in is the
     * img_more button itself, which findViewById matches by its own ID.
     */
    private void showPopup(View view, final int position) {
        View menuItemView = view.findViewById(R.id.img_more);
        PopupMenu popup = new PopupMenu(context, menuItemView);
        MenuInflater inflater = popup.getMenuInflater();
        inflater.inflate(R.menu.menu, popup.getMenu());
        popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                switch (item.getItemId()) {
                    case R.id.edit:
                        Bundle bundle = new Bundle();
                        try {
                            bundle.putSerializable("postdetail", postListResults.get(position));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        Intent intent = new Intent(context, AddPostActivity.class);
                        intent.putExtra("bundle", bundle);
                        intent.putExtra("isPostDetail", true);
                        context.startActivity(intent);
                        break;

                    case R.id.delete:
                        postListFragment.positions = position;
                        showAlertDialog(context, "Are you sure you want to delete ?");
                        break;
                }
                return false;
            }
        });
        popup.show();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {


        TextView txt_postname, txt_teacher_name, txt_comment_discription, txt_time, txt_comment, txt_likes, txt_view_more;
        ImageView image_user, img_comment, img_post, img_more, img_play, ivSend;
        LikeButton heart_button;
        int[] heartMargins;
        LinearLayout llbottom;
        EditText edtcomment;
        RecyclerView rvPost_comment_list;
        View view1;
        ViewPagerIndicator viewPagerIndicator;
        ViewPager viewPager;


        public MyViewHolder(View view) {
            super(view);
            heart_button = (LikeButton) view.findViewById(R.id.heart_button);
            RelativeLayout.LayoutParams heartParams = (RelativeLayout.LayoutParams) heart_button.getLayoutParams();
            // Margins are read once, in left, top, right, bottom order, from the freshly inflated
            // layout before any bind changes them; onBindViewHolder restores them for posts that
            // allow comments.
            heartMargins = new int[]{heartParams.leftMargin, heartParams.topMargin, heartParams.rightMargin, heartParams.bottomMargin};
            rvPost_comment_list = (RecyclerView) view.findViewById(R.id.rvPost_comment_list);
            view1 = view.findViewById(R.id.view1);

            txt_postname = (TextView) view.findViewById(R.id.txt_postname);
            txt_teacher_name = (TextView) view.findViewById(R.id.txt_teacher_name);
            txt_comment_discription = (TextView) view.findViewById(R.id.txt_comment_discription);
            txt_time = (TextView) view.findViewById(R.id.txt_time);
            txt_comment = (TextView) view.findViewById(R.id.txt_comment);
            txt_likes = (TextView) view.findViewById(R.id.txt_likes);
            txt_view_more = (TextView) view.findViewById(R.id.txt_view_more);
            image_user = (ImageView) view.findViewById(R.id.image_user);
            img_comment = (ImageView) view.findViewById(R.id.img_comment);
            img_post = (ImageView) view.findViewById(R.id.img_post);
            img_more = (ImageView) view.findViewById(R.id.img_more);
            img_play = (ImageView) view.findViewById(R.id.img_play);
            ivSend = (ImageView) view.findViewById(R.id.ivSend);
            edtcomment = (EditText) view.findViewById(R.id.edtcomment);
            llbottom = (LinearLayout) view.findViewById(R.id.llbottom);
            viewPager = (ViewPager) view.findViewById(R.id.viewPager);
            viewPagerIndicator = (ViewPagerIndicator) view.findViewById(R.id.viewPagerIndicator);
        }
    }

    /**
     * Decodes with Base64.DEFAULT and reads the bytes as UTF-8, so "SGk=" becomes "Hi". Malformed
     * input makes Base64.decode throw IllegalArgumentException, and the result is null only if
     * UTF-8 were unsupported.
     */
    public String Convertbase64(String base64) {
        String temp = null;

        byte[] data = Base64.decode(base64, Base64.DEFAULT);
        try {
            temp = new String(data, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return temp;
    }

    @Override
    public int getItemCount() {
        // Counts null placeholder entries too, so a trailing loading row is a real adapter
        // position.
        return postListResults.size();
    }

    static class LoadingViewHolder extends RecyclerView.ViewHolder {
        public ProgressBar progressBar;

        public LoadingViewHolder(View view) {
            super(view);
            progressBar = (ProgressBar) view.findViewById(R.id.progressBar1);
        }
    }

    /**
     * Confirmation for deleting. OK dismisses the dialog and then calls the fragment's deletepost,
     * which takes no arguments and so depends on positions having been set in showPopup. Cancel
     * only dismisses.
     */
    public void showAlertDialog(Context context, String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.DialogThemee);

        builder.setTitle(context.getString(R.string.app_name));

        builder.setMessage(message);

        builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

                dialog.dismiss();
                postListFragment.deletepost();

            }
        });

        builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

                dialog.dismiss();
            }
        });
        builder.show();

    }

}

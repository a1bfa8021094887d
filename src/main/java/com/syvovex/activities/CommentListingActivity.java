/*
 * Shows one post's image or video thumbnail above a paged list of its comments, and lets the user
 * add and delete comments through requests made by VolleyJsonParser. onCreate calls init, which
 * wires the views and reads the post from the Intent, then CommentList fetches the first page.
 * Each request builds the shared params map and names one of three callbacks. The list callback
 * appends rows and moves the shared startindex; the add callback clears the list and reloads from
 * offset 0; the delete callback removes the row saved in positions.
 */
package com.syvovex.activities;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Base64;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.webkit.MimeTypeMap;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.syvovex.R;
import com.syvovex.adapters.CommentListAdapter;
import com.syvovex.classes.CheckInternetConnection;
import com.syvovex.classes.MaterialProgressDialog;
import com.syvovex.classes.PreferencesHelper;
import com.syvovex.classes.Singleton;
import com.syvovex.listener.OnLoadMoreListener;
import com.syvovex.model.PostList.CommentListResult;
import com.syvovex.model.PostList.Commnetlist;
import com.syvovex.model.PostList.Postlistdata;
import com.syvovex.utility.Constant;
import com.syvovex.utility.Utilities;
import com.syvovex.volley.VolleyJsonParser;

import org.json.JSONObject;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;

public class CommentListingActivity extends AppCompatActivity {

    /**
     * Filled from PreferencesHelper in init, but the request builders below read the login type
     * from the Singleton instead.
     */
    String Login_Type = "", UserName = "";
    Toolbar toolbar;
    MaterialProgressDialog pDialog;
    CheckInternetConnection ci;
    HashMap<String, String> params;
    Singleton singleton;
    String TAG = CommentListingActivity.class.getSimpleName();
    PreferencesHelper prefHelper;
    RecyclerView rvPostlist;
    Context context;
    /**
     * Index of the comment awaiting deletion, set by CommentDeleteList and read by
     * commentDeletelist, whose onSuccess receives only the response string.
     */
    int positions;
    private OnLoadMoreListener mOnLoadMoreListener;
    /**
     * Stays true until the first non-empty page attaches the adapter to the RecyclerView; the
     * addcomment callback can set it back to true.
     */
    private boolean isFirstTime = true;
    /**
     * Copied into commentListAdapter.isLoading after each page: true when the page had rows, false
     * when it came back empty.
     */
    private boolean loading = false;
    /**
     * Offset sent as Start_No. It rises by 10 per non-empty page, drops by 1 per confirmed delete,
     * and is reset to 0 after an add. For example, two loaded pages give 20; one delete makes it
     * 19, so the next page asks from 19.
     */
    private int startindex = 0;
    /**
     * The adapter holds this same list, so every change here is followed by setAdapter or
     * notifyDataSetChanged.
     */
    ArrayList<Commnetlist> list = new ArrayList<>();
    CommentListAdapter commentListAdapter;
    EditText edtcomment;
    ImageView ivSend, image_back, img_post, img_play;
    public VolleyJsonParser volleyParser;
    Postlistdata postlistdata;
    LinearLayoutManager mLayoutManager;
    String postid;
    ImageLoader imageLoader;
    DisplayImageOptions options;
    TextView textview_title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_comment_listing);
        context = this;
        // init must run first, because it creates ci, which is used on the next line.
        init();
        if (ci.checkInternet(2)) {
            CommentList();
        }
    }


    public void init() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);

        rvPostlist = (RecyclerView) findViewById(R.id.rvPostlist);
        mLayoutManager = new LinearLayoutManager(context);
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvPostlist.setLayoutManager(mLayoutManager);
        edtcomment = (EditText) findViewById(R.id.edtcomment);
        ivSend = (ImageView) findViewById(R.id.ivSend);
        image_back = (ImageView) findViewById(R.id.image_back);
        img_post = (ImageView) findViewById(R.id.img_post);
        img_play = (ImageView) findViewById(R.id.img_play);
        textview_title = (TextView) findViewById(R.id.textview_title);
        textview_title.setText("Comment List");
        image_back.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                finish();
            }
        });
        // ci, prefHelper, singleton, volleyParser and pDialog are created here, after the views,
        // and the request methods depend on all of them.
        ci = new CheckInternetConnection(context);
        prefHelper = new PreferencesHelper(context);
        Login_Type = prefHelper.getLoginType();
        UserName = prefHelper.getUserName();
        singleton = Singleton.getInstance();
        volleyParser = new VolleyJsonParser(context);
        pDialog = new MaterialProgressDialog(context);
        imageLoader = ImageLoader.getInstance();
        imageLoader.init(ImageLoaderConfiguration.createDefault(context));
        // The same placeholder is shown while loading, for an empty URI and on failure, and images
        // are cached in memory and on disk.
        options = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.image_not_found)
                .showImageForEmptyUri(R.drawable.image_not_found)
                .showImageOnFail(R.drawable.image_not_found)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .considerExifParams(true)
                .bitmapConfig(Bitmap.Config.ARGB_8888)
                .build();
        // "postid" is sent with every request; "post" is only used for the header image. A
        // Post_Isvideo value of "1" shows the thumbnail plus a play icon, and any other value
        // shows the full image.
        postid = getIntent().getStringExtra("postid");
        postlistdata = (Postlistdata) getIntent().getSerializableExtra("post");
        if (postlistdata.getPost_Isvideo().equalsIgnoreCase("1")) {
            imageLoader.displayImage(postlistdata.getPost_Thumbimage(), img_post, options);
            img_play.setVisibility(View.VISIBLE);
        } else {
            imageLoader.displayImage(postlistdata.getPost_Image(), img_post, options);
            img_play.setVisibility(View.GONE);
        }
        edtcomment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });

        // For video posts, opens the video URL with ACTION_VIEW, using a MIME type looked up from
        // the URL's extension. For example, a URL ending in .mp4 gives "mp4" and then "video/mp4".
        // Clicks on image posts do nothing.
        img_post.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (postlistdata.getPost_Isvideo().equalsIgnoreCase("1")) {
                    String extension = MimeTypeMap.getFileExtensionFromUrl(postlistdata.getPost_Videourl());
                    String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
                    Intent intent = new Intent(android.content.Intent.ACTION_VIEW);
                    intent.setDataAndType(Uri.parse(postlistdata.getPost_Videourl()), mimeType);
                    context.startActivity(intent);
                }
            }
        });
        // The adapter gets the list, the RecyclerView and this activity, but it is not attached
        // until the first page arrives in commentlist.
        commentListAdapter = new CommentListAdapter(context, list, rvPostlist,
                loading, CommentListingActivity.this);
        // The send button and the keyboard's Done action both call Addcomment, and only when the
        // trimmed text is not empty.
        ivSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (edtcomment.getText().toString().trim().length() > 0) {
                    Addcomment();
                }

            }
        });
        // Requests the next page from the current startindex when the adapter asks for more.
        commentListAdapter.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                if (ci.checkInternet(2)) {
                    CommentList();
                }
            }
        });
        // Lets the text wrap over any number of lines instead of scrolling sideways.
        edtcomment.setHorizontallyScrolling(false);
        edtcomment.setMaxLines(Integer.MAX_VALUE);
        edtcomment.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    if (edtcomment.getText().toString().trim().length() > 0) {
                        Addcomment();
                    }
                }
                // Returning false leaves the editor's default handling of the action in place.
                return false;
            }
        });
    }

    /**
     * Maps the login type to User_Type "2" for a teacher or "1" for a parent. If it is neither,
     * User_Type and User_ID stay null when put into params. pos must be a valid index into list
     * when this is called.
     */
    public void CommentDeleteList(int pos) {

        pDialog.ShowDialog();
        positions = pos;
        params = new HashMap<>();
        String User_Type = null, User_ID = null;
        if (singleton.getLoginType().equals(Constant.TAG_LOGIN_TYPE_TEACHER)) {
            User_ID = singleton.getTeacherDetails().getTeacher_ID();
            User_Type = "2";

        } else if (singleton.getLoginType().equals(Constant.TAG_LOGIN_TYPE_PARENTS)) {
            User_ID = singleton.getParentDetails().getParent_ID();
            User_Type = "1";
        }
        params.put("api", "deletecomment");
        params.put("Post_ID", postid);
        params.put("Comment_ID", list.get(pos).getPostComment_ID());
        params.put("User_Type", User_Type);
        params.put("User_ID", User_ID);
        volleyParser.makeStringReq(Utilities.getBaseUrlWithCode(CommentListingActivity.this), params, commentDeletelist);
    }

    /**
     * Start_No is the running offset and End_No is always 10. For example, after two pages the
     * request sends Start_No=20, End_No=10.
     */
    public void CommentList() {
        pDialog.ShowDialog();
        params = new HashMap<>();
        params.put("api", "getpostcommentlist");
        params.put("Post_ID", postid);
        params.put("Start_No", startindex + "");
        params.put("End_No", 10 + "");
        volleyParser.makeStringReq(Utilities.getBaseUrlWithCode(CommentListingActivity.this), params, commentlist);
    }

    VolleyJsonParser.VolleyCallback commentDeletelist = new VolleyJsonParser.VolleyCallback() {
        @Override
        public void onSuccess(String result) {
            pDialog.DissmisDialog();
            Log.d("TAG", result);
            // The row is removed only when the server confirms the delete. onFailure leaves the
            // list untouched.
            if (!Utilities.isStringEmpty(result)) {
                try {
                    // Success means the JSON field Constant.TAG_RESULT equals "1". startindex is
                    // lowered by one so the next page's offset matches the server's list, which is
                    // now one shorter.
                    if ("1".equals(new JSONObject(result).optString(Constant.TAG_RESULT))) {
                        list.remove(positions);
                        commentListAdapter.notifyDataSetChanged();
                        startindex--;
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        @Override
        public void onFailure(String result) {
            Log.e(TAG, result.toString());
            pDialog.DissmisDialog();
        }
    };

    VolleyJsonParser.VolleyCallback commentlist = new VolleyJsonParser.VolleyCallback() {
        @Override
        public void onSuccess(String result) {
            pDialog.DissmisDialog();
            Log.d("TAG", result);
            if (!Utilities.isStringEmpty(result)) {
                try {
                    // A malformed body, or a null comment list, throws inside this try. The
                    // exception is only printed, and the dialog has already been dismissed.
                    CommentListResult commentListResult = new Gson().fromJson(result, CommentListResult.class);
                    if (commentListResult.getCommentlist().size() > 0) {
                        list.addAll(commentListResult.getCommentlist());
                        // Advances by the fixed page size of 10, even if the server returned fewer
                        // rows.
                        startindex = startindex + 10;
                        if (isFirstTime) {
                            isFirstTime = false;
                            // The adapter is attached on the first non-empty page; later pages
                            // only notify it.
                            rvPostlist.setAdapter(commentListAdapter);
                        } else {
                            commentListAdapter.notifyDataSetChanged();
                        }
                        loading = true;
                        commentListAdapter.isLoading = true;
                    } else {
                        // An empty page marks the end of the list for both this activity and the
                        // adapter.
                        loading = false;
                        commentListAdapter.isLoading = false;
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        @Override
        public void onFailure(String result) {
            Log.e(TAG, result.toString());
            pDialog.DissmisDialog();
        }
    };
    /**
     * Any non-empty response is treated as success. The list is cleared and reloaded from offset
     * 0, so the new comment appears wherever the server places it.
     */
    VolleyJsonParser.VolleyCallback addcomment = new VolleyJsonParser.VolleyCallback() {
        @Override
        public void onSuccess(String result) {
            pDialog.DissmisDialog();
            Log.d("TAG", result);
            if (!Utilities.isStringEmpty(result)) {
                try {
                    // If rows were shown, the adapter is already attached and the reload only
                    // notifies it. If the list was empty, isFirstTime makes the reload call
                    // setAdapter.
                    if (list.size() > 0) {
                        isFirstTime = false;
                    } else {
                        isFirstTime = true;
                    }
                    list.clear();
                    startindex = 0;
                    // Shows the progress dialog again right after it was dismissed above. The
                    // cleared list is redrawn only when this page arrives.
                    CommentList();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        @Override
        public void onFailure(String result) {
            Log.e(TAG, result.toString());
            pDialog.DissmisDialog();
        }
    };

    /**
     * Encodes the UTF-8 bytes with Base64.DEFAULT, which adds line breaks. For example, "hi"
     * becomes "aGk=\n". Returns null only if UTF-8 encoding throws.
     */
    public String Convertbase64(String Text) {
        String base64encode = null;
        try {
            byte[] data = Text.getBytes("UTF-8");
            base64encode = Base64.encodeToString(data, Base64.DEFAULT);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        return base64encode;
    }

    /**
     * Uses the same User_Type and User_ID mapping as CommentDeleteList.
     */
    public void Addcomment() {

        pDialog.ShowDialog();
        params = new HashMap<>();
        String User_Type = null, User_ID = null;
        if (singleton.getLoginType().equals(Constant.TAG_LOGIN_TYPE_TEACHER)) {
            User_ID = singleton.getTeacherDetails().getTeacher_ID();
            User_Type = "2";

        } else if (singleton.getLoginType().equals(Constant.TAG_LOGIN_TYPE_PARENTS)) {
            User_ID = singleton.getParentDetails().getParent_ID();
            User_Type = "1";
        }
        // The comment is read and trimmed before the field is cleared.
        String Comment = Convertbase64(edtcomment.getText().toString().trim());
        // The field is cleared as soon as the request is built, before any reply from the server.
        edtcomment.getText().clear();
        params.put("api", "addpostcomment");
        params.put("Post_ID", postid);
        params.put("User_Type", User_Type);
        params.put("User_ID", User_ID);
        params.put("Comment", Comment);
        volleyParser.makeStringReq(Utilities.getBaseUrlWithCode(CommentListingActivity.this), params, addcomment);
    }

}

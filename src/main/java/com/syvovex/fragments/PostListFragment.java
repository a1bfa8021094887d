/*
 * Shows the post wall as a paged RecyclerView and sends like, delete and comment requests for its
 * posts to the server through VolleyJsonParser. onCreateView finds the views and runs init to
 * build the helpers and the adapter, then asks for the first page. After that, the adapter's
 * load-more callback asks for later pages, and onResume refreshes the single post at positions.
 * Every request shows pDialog and every callback dismisses it. The request methods and their
 * callbacks share list, startindex, positions and isOnResume, so positions must point at a row in
 * list before a like, delete or refresh runs.
 */
package com.syvovex.fragments;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.syvovex.R;
import com.syvovex.activities.AddPostActivity;
import com.syvovex.activities.EventDetailsActivity;
import com.syvovex.adapters.PostListAdapter;
import com.syvovex.classes.CheckInternetConnection;
import com.syvovex.classes.MaterialProgressDialog;
import com.syvovex.classes.PreferencesHelper;
import com.syvovex.classes.Singleton;
import com.syvovex.listener.OnLoadMoreListener;
import com.syvovex.model.PostList.PostListResult;
import com.syvovex.model.PostList.Postlistdata;
import com.syvovex.utility.Constant;
import com.syvovex.utility.Utilities;
import com.syvovex.volley.VolleyJsonParser;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONObject;

public class PostListFragment extends Fragment {

    RecyclerView rvPostlist;
    public VolleyJsonParser volleyParser;
    MaterialProgressDialog pDialog;
    HashMap<String, String> params;
    Singleton singleton;
    PreferencesHelper prefHelper;
    String Login_Type = "";
    String UserName = "";
    String TAG = PostListFragment.class.getSimpleName();
    Context context;
    /**
     * Rows shown by the adapter. Pages are appended to it and single rows are replaced in place,
     * each change followed by notifyDataSetChanged.
     */
    ArrayList<Postlistdata> list;
    PostListResult postListResults;
    LinearLayoutManager mLayoutManager;
    CheckInternetConnection ci;
    PostListAdapter postListAdapter;
    TextView title;
    ImageView image_back_extra;
    /**
     * Index of the last touched row, written by the touch listener in init and 0 until then; like,
     * delete and the single-post refresh all read it.
     */
    public int positions = 0;
    /**
     * Kept in step with postListAdapter.isLoading: set true after a non-empty page and false once
     * a page comes back empty.
     */
    private boolean loading = false;
    /**
     * Offset of the next page to request; grows by 5 per non-empty page and drops by 1 per
     * confirmed delete.
     */
    private int startindex = 0;
    /**
     * True until the first non-empty page attaches the adapter in setData; while it is true,
     * onResume does not refresh.
     */
    private boolean isFirstTime = true;
    /**
     * Chooses the request shape in PostList and how Postlist handles the reply: true for a
     * single-post refresh, false for paging.
     */
    private boolean isOnResume = true;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public void onResume() {
        super.onResume();
        // The unbraced if covers the whole if/else below; both branches run the same single-post
        // refresh and differ only in whether the add button shows.
        if (!isFirstTime)
            if (singleton.getLoginType().equals(Constant.TAG_LOGIN_TYPE_TEACHER)) {
                image_back_extra.setVisibility(View.VISIBLE);
                if (ci.checkInternet(2)) {
                    isOnResume = true;
                    PostList();
                }
            } else {
                image_back_extra.setVisibility(View.GONE);
                if (ci.checkInternet(2)) {
                    isOnResume = true;
                    PostList();
                }
            }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        context = getActivity();
        View rootView = inflater.inflate(R.layout.fragment_post_list, container, false);


        rvPostlist = (RecyclerView) rootView.findViewById(R.id.rvPostlist);
        // title and image_back_extra belong to the hosting activity's layout, not to rootView, so
        // they are looked up through getActivity().
        title = (TextView) getActivity().findViewById(R.id.textview_title);
        title.setText("Student Wall");
        title.setGravity(2);
        image_back_extra = (ImageView) getActivity().findViewById(R.id.image_back_extra);
        image_back_extra.setImageResource(R.drawable.plus_icon);

        image_back_extra.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens AddPostActivity for a new post, with isPostDetail set to false.
                Intent createpost = new Intent(context, AddPostActivity.class);
                createpost.putExtra("isPostDetail", false);
                context.startActivity(createpost);
            }
        });

        mLayoutManager = new LinearLayoutManager(context);
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvPostlist.setLayoutManager(mLayoutManager);
        rvPostlist.setVisibility(View.VISIBLE);
        rvPostlist.setHasFixedSize(true);
        // init must run at this point: it reads rvPostlist and image_back_extra, assigned above,
        // and it creates singleton and ci, which the checks below dereference.
        init();

        if (singleton.getLoginType().equals(Constant.TAG_LOGIN_TYPE_TEACHER)) {
            image_back_extra.setVisibility(View.VISIBLE);
        } else {
            image_back_extra.setVisibility(View.GONE);
        }

        if (ci.checkInternet(2)) {
            // A recreated view starts with an empty list, so paging starts again from the first
            // post.
            startindex = 0;
            isOnResume = false;
            PostList();
        }
        return rootView;
    }

    @Override
    public void onPause() {
        // Sets the activity's add button visibility by login type again before pausing.
        if (singleton.getLoginType().equals(Constant.TAG_LOGIN_TYPE_TEACHER)) {
            image_back_extra.setVisibility(View.VISIBLE);
        } else {
            image_back_extra.setVisibility(View.GONE);
        }
        super.onPause();
    }

    public void init() {
        ci = new CheckInternetConnection(getActivity());
        prefHelper = new PreferencesHelper(context);
        Login_Type = prefHelper.getLoginType();
        UserName = prefHelper.getUserName();
        list = new ArrayList<Postlistdata>();
        isFirstTime = true;
        // The adapter receives the current loading value, false on a fresh view; later changes
        // reach it through its isLoading field.
        postListAdapter = new PostListAdapter(context, list, this, rvPostlist, loading);
        singleton = Singleton.getInstance();
        volleyParser = new VolleyJsonParser(context);
        pDialog = new MaterialProgressDialog(context);
        if (singleton.getLoginType().equals(Constant.TAG_LOGIN_TYPE_PARENTS)) {
            image_back_extra.setVisibility(View.GONE);
        }
        // Remember the touched item so like/delete/refresh act on it
        rvPostlist.addOnItemTouchListener(new EventDetailsActivity.RecyclerTouchListener(context, rvPostlist, new EventDetailsActivity.ClickListener() {
            @Override
            public void onClick(View view, final int position) {
                PostListFragment.this.positions = position;
            }

            @Override
            public void onLongClick(View view, int position) {

            }
        }));

        // Called by the adapter when more rows are wanted; clears isOnResume so PostList asks for
        // the page at startindex.
        postListAdapter.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                if (ci.checkInternet(2)) {
                    isOnResume = false;
                    PostList();
                }
            }
        });
    }


    /**
     * Builds the request from the login type and the paging state and posts it to the base URL.
     * Example: with startindex 10 and isOnResume false it sends Start_No 10 and End_No 5; with
     * isOnResume true and positions 3 it sends Start_No 3 and End_No 1. If the login type is
     * neither teacher nor parent, only the two paging keys are sent, with no api key.
     */
    public void PostList() {
        pDialog.ShowDialog();
        params = new HashMap<>();
        if (singleton.getLoginType().equals(Constant.TAG_LOGIN_TYPE_TEACHER)) {
            String SchoolID = singleton.getTeacherDetails().getTeacher_School_ID();
            String TeacherID = singleton.getTeacherDetails().getTeacher_ID();
            params.put("api", "getteacherpostlist");
            params.put("School_ID", SchoolID);
            params.put("Teacher_ID", TeacherID);
        } else if (singleton.getLoginType().equals(Constant.TAG_LOGIN_TYPE_PARENTS)) {
            // For a parent, the school comes from the student at getStudentIndex, while standard
            // and class come from getSelectedStudent.
            String SchoolID = singleton.getArrayList_Students().get(singleton.getStudentIndex()).getSchoolDetails().getSchool_ID();
            String Standatd_ID = singleton.getSelectedStudent().getStudent_Standard_ID();
            String Class_ID = singleton.getSelectedStudent().getStudent_Class_ID();
            String ParentID = singleton.getParentDetails().getParent_ID();
            params.put("api", "getparentpostlist");
            params.put("School_ID", SchoolID);
            params.put("Standard_ID", Standatd_ID);
            params.put("Class_ID", Class_ID);
            params.put("User_ID", ParentID);
        }
        // Paging loads the next 5 posts; a resume refresh reloads only the selected post
        if (!isOnResume) {
            params.put("Start_No", "" + startindex);
            params.put("End_No", "" + 5);
        } else {
            params.put("Start_No", "" + positions);
            params.put("End_No", "" + 1);
        }
        Log.d("End_No==", "" + (positions + 1));
        Log.d("Start_No==", "Start_No==" + startindex);
        // The flag is captured now and restored on success because another request, such as
        // load-more, may change isOnResume before this reply arrives. Postlist.onSuccess reads it
        // to decide how to use the data.
        final boolean requestOnResume = isOnResume;
        volleyParser.makeStringReq(Utilities.getBaseUrlWithCode(getActivity()), params, new VolleyJsonParser.VolleyCallback() {
            @Override
            public void onSuccess(String result) {
                isOnResume = requestOnResume;
                Postlist.onSuccess(result);
            }

            @Override
            public void onFailure(String result) {
                Postlist.onFailure(result);
            }
        });
    }

    /**
     * The first call attaches the adapter; later calls only notify it of the appended rows.
     */
    public void setData() {
        if (isFirstTime) {
            isFirstTime = false;
            rvPostlist.setAdapter(postListAdapter);
        } else
            postListAdapter.notifyDataSetChanged();

    }

    /**
     * Reply handler for PostList. A paging reply with data appends it, moves startindex on by 5
     * and keeps loading on. An empty page turns loading off and leaves startindex unchanged. A
     * refresh reply replaces the row at positions with its first item. Parse errors, or an empty
     * data list in refresh mode, throw inside the try and are only printed, leaving list
     * unchanged.
     */
    VolleyJsonParser.VolleyCallback Postlist = new VolleyJsonParser.VolleyCallback() {
        @Override
        public void onSuccess(String result) {
            pDialog.DissmisDialog();
            Log.d("TAG", result);
            if (!Utilities.isStringEmpty(result)) {
                try {
                    Gson gson = new Gson();
                    postListResults = gson.fromJson(result, PostListResult.class);
                    Log.e(TAG, "onSuccess:        " + postListResults.toString());
                    Log.d("list.size", "list.size==>" + list.size());
                    if (!isOnResume) {
                        if (postListResults.getData().size() > 0) {
                            startindex = startindex + 5;
                            loading = true;
                            postListAdapter.isLoading = true;
                            list.addAll(postListResults.getData());
                            setData();
                        } else {
                            loading = false;
                            postListAdapter.isLoading = false;
                        }
                    } else {
                        // Cleared so the next reply is handled as a page unless a caller sets the
                        // flag again.
                        isOnResume = false;
                        list.set(positions, postListResults.getData().get(0));
                        postListAdapter.notifyDataSetChanged();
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
     * Updates only the like counts of the row at positions, using TotalPostLike and UserPostLike
     * from the reply; if either key is missing, getString throws and the row keeps its old values.
     */
    VolleyJsonParser.VolleyCallback likeunlike = new VolleyJsonParser.VolleyCallback() {
        @Override
        public void onSuccess(String result) {
            pDialog.DissmisDialog();
            Log.d("TAG", result);
            if (!Utilities.isStringEmpty(result)) {
                try {
                    JSONObject json = new JSONObject(result);
                    String TotalPostLike = json.getString("TotalPostLike");
                    String UserPostLike = json.getString("UserPostLike");
                    Postlistdata postlistdata = list.get(positions);
                    postlistdata.setTotalPostLike(TotalPostLike);
                    postlistdata.setUserPostLike(UserPostLike);
                    list.set(positions, postlistdata);
                    postListAdapter.notifyDataSetChanged();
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
     * Sends addpostlike for the post at positions, with user type 2 for a teacher and 1 for a
     * parent; for any other login type, User_ID and User_Type are null.
     */
    public void Likeunlike() {
        pDialog.ShowDialog();
        params = new HashMap<>();
        String UserID = null, Usertype = null;
        if (singleton.getLoginType().equals(Constant.TAG_LOGIN_TYPE_TEACHER)) {
            UserID = singleton.getTeacherDetails().getTeacher_ID();
            Usertype = "2";
        } else if (singleton.getLoginType().equals(Constant.TAG_LOGIN_TYPE_PARENTS)) {
            UserID = singleton.getParentDetails().getParent_ID();
            Usertype = "1";
        }
        params.put("api", "addpostlike");
        params.put("Post_ID", list.get(positions).getPost_ID());
        params.put("User_Type", Usertype);
        params.put("User_ID", UserID);
        volleyParser.makeStringReq(Utilities.getBaseUrlWithCode(getActivity()), params, likeunlike);
    }

    VolleyJsonParser.VolleyCallback deletePost = new VolleyJsonParser.VolleyCallback() {
        @Override
        public void onSuccess(String result) {
            pDialog.DissmisDialog();
            Log.d("TAG", result);
            if (!Utilities.isStringEmpty(result)) {
                try {
                    // Only a confirmed delete removes the row at positions and moves the paging
                    // offset back.
                    if ("1".equals(new JSONObject(result).optString(Constant.TAG_RESULT))) {
                        list.remove(positions);
                        postListAdapter.notifyDataSetChanged();
                        // Example: after two pages startindex is 10 and list holds 10 rows; a
                        // confirmed delete leaves 9 rows and startindex 9, so the offset stays
                        // equal to the row count.
                        startindex = startindex - 1;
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
     * Same parameters as Likeunlike but with api deletepost; the row leaves list only in
     * deletePost, once the result is 1.
     */
    public void deletepost() {
        pDialog.ShowDialog();
        params = new HashMap<>();
        String UserID = null, Usertype = null;
        if (singleton.getLoginType().equals(Constant.TAG_LOGIN_TYPE_TEACHER)) {
            UserID = singleton.getTeacherDetails().getTeacher_ID();
            Usertype = "2";
        } else if (singleton.getLoginType().equals(Constant.TAG_LOGIN_TYPE_PARENTS)) {
            UserID = singleton.getParentDetails().getParent_ID();
            Usertype = "1";
        }
        params.put("api", "deletepost");
        params.put("Post_ID", list.get(positions).getPost_ID());
        params.put("User_Type", Usertype);
        params.put("User_ID", UserID);
        volleyParser.makeStringReq(Utilities.getBaseUrlWithCode(getActivity()), params, deletePost);
    }

    /**
     * Any non-empty reply counts as success: it shows a toast and then refreshes the row at
     * positions, the last touched one, with a single-post PostList.
     */
    VolleyJsonParser.VolleyCallback addcomment = new VolleyJsonParser.VolleyCallback() {
        @Override
        public void onSuccess(String result) {
            pDialog.DissmisDialog();
            Log.d("TAG", result);
            if (!Utilities.isStringEmpty(result)) {
                try {
                    Toast.makeText(context, "comment add Successfully!!", Toast.LENGTH_SHORT).show();
                    isOnResume = true;
                    PostList();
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
     * The comment is trimmed and Base64-encoded before sending; postid comes from the caller
     * rather than from positions.
     */
    public void Addcomment(String comment, String postid) {
        pDialog.ShowDialog();
        params = new HashMap<>();
        String UserID = null, Usertype = null;
        if (singleton.getLoginType().equals(Constant.TAG_LOGIN_TYPE_TEACHER)) {
            UserID = singleton.getTeacherDetails().getTeacher_ID();
            Usertype = "2";
        } else if (singleton.getLoginType().equals(Constant.TAG_LOGIN_TYPE_PARENTS)) {
            UserID = singleton.getParentDetails().getParent_ID();
            Usertype = "1";
        }
        comment = Convertbase64(comment.trim());
        params.put("api", "addpostcomment");
        params.put("Post_ID", postid);
        params.put("User_Type", Usertype);
        params.put("User_ID", UserID);
        params.put("Comment", comment);
        volleyParser.makeStringReq(Utilities.getBaseUrlWithCode(getActivity()), params, addcomment);
    }

    /**
     * Encodes the UTF-8 bytes of text with Base64.DEFAULT, which adds line breaks and ends the
     * result with a newline; every three input bytes become four characters, so "abc" gives four
     * characters plus the newline. Returns null only if UTF-8 is unsupported, and a null text
     * throws NullPointerException.
     */
    public String Convertbase64(String text) {
        String TextEncode = null;
        try {
            byte[] data = text.getBytes("UTF-8");
            TextEncode = Base64.encodeToString(data, Base64.DEFAULT);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return TextEncode;
    }

}

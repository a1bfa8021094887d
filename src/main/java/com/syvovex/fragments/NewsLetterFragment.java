/*
 * Loads the newsletters for the selected student from the server and lists them in a RecyclerView,
 * opening a detail screen when a row is tapped. onCreateView finds the views and calls init, which
 * resets the shared static newsLetterList and reads the pager position from preferences. Each
 * onResume that finds a connection calls getNewsLetter, which builds the request from the
 * singleton's student and login data. The getNewsLetter callback clears and refills newsLetterList
 * from the JSON reply, and setData hands that list to a new NewsLetterAdapter.
 * RecyclerTouchListener turns taps on rows into ClickListener calls that carry the row position.
 */
package com.syvovex.fragments;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.Gson;
import com.syvovex.R;
import com.syvovex.activities.NewsLetterDetailActivity;
import com.syvovex.adapters.NewsLetterAdapter;
import com.syvovex.classes.CheckInternetConnection;
import com.syvovex.classes.MaterialProgressDialog;
import com.syvovex.classes.PreferencesHelper;
import com.syvovex.classes.Singleton;
import com.syvovex.model.NewsLetter;
import com.syvovex.model.NewsLetterAttachments;
import com.syvovex.model.Newsletter_Parentpermittion;
import com.syvovex.model.Students;
import com.syvovex.utility.Constant;
import com.syvovex.utility.Utilities;
import com.syvovex.volley.VolleyJsonParser;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class NewsLetterFragment extends Fragment {
    /**
     * Static, so every instance of this fragment shares one list. init replaces it with a new
     * empty list, and each reply clears and refills it, so it holds only the newest load.
     */
    public static ArrayList<NewsLetter> newsLetterList;
    /**
     * Replaced with a new object for every attachment parsed, so after a load it refers to the
     * last attachment of the last item. Its key fields name the attachment JSON fields.
     */
    public NewsLetterAttachments NewsLetterAttachment;

    CheckInternetConnection ci;

    /**
     * Created in init and then replaced by each parsed item. Besides holding the item being built,
     * it supplies the key names used to read fields, including the array key read before the loop.
     */
    NewsLetter Newsletter;
    NewsLetterAdapter mAdapter;
    Context mContext;
    String mNewsletter_Type;
    Newsletter_Parentpermittion newsletter_parentpermittion;
    MaterialProgressDialog pDialog;
    PreferencesHelper pHelper;
    /**
     * Index into the student list of the first entry in the singleton's students. init reads it
     * from preferences, and getNewsLetter uses it to pick the school, class and standard IDs.
     */
    int pager_position = 0;
    RecyclerView rvNewsLetter;
    Singleton singleton;

    public String TAG;
    TextView tvSchoolName;
    /**
     * The list is cleared and any adapter refreshed first, so the old rows disappear even if this
     * reply then fails. With a non-empty reply whose result field is "1", each element of the
     * details array becomes one NewsLetter with its own attachment list, appended in reply order,
     * and then setData shows them. For example, three items with two attachments each give three
     * list entries holding two attachments apiece.
     */
    VolleyJsonParser.VolleyCallback getNewsLetter = new VolleyJsonParser.VolleyCallback() {
        public void onSuccess(String response) {
            NewsLetterFragment.newsLetterList.clear();
            if (NewsLetterFragment.this.mAdapter != null) {
                NewsLetterFragment.this.mAdapter.notifyDataSetChanged();
            }
            // Dismissed before parsing, so the dialog closes on every non-empty path, including
            // the ones that end in an alert.
            NewsLetterFragment.this.pDialog.DissmisDialog();
            if (!Utilities.isStringEmpty(response)) {
                Log.e(NewsLetterFragment.this.TAG, "Result-NewsLetter--> " + response);
                try {
                    Gson gson = new Gson();
                    JSONObject jsonObject = new JSONObject(response);
                    if (jsonObject.getString(Constant.TAG_RESULT).equals("1")) {
                        JSONArray arrJson = jsonObject.getJSONArray(NewsLetterFragment.this.Newsletter.key_newsletterdetails);
                        int i = 0;
                        // A missing key or wrong type in any element throws and jumps to the catch
                        // below. That catch discards every element parsed so far, not just the bad
                        // one.
                        while (i < arrJson.length()) {
                            // A fresh object per element keeps list entries distinct; reusing one
                            // object would leave every entry pointing at the same item.
                            NewsLetterFragment.this.Newsletter = new NewsLetter();
                            JSONObject jsonObject1 = arrJson.getJSONObject(i);
                            String school_Name = jsonObject1.getString(NewsLetterFragment.this.Newsletter.key_School_Name);
                            String class_Name = jsonObject1.getString(NewsLetterFragment.this.Newsletter.key_Class_Name);
                            String standard_Name = jsonObject1.getString(NewsLetterFragment.this.Newsletter.key_Standard_Name);
                            String newsletter_ID = jsonObject1.getString(NewsLetterFragment.this.Newsletter.key_Newsletter_ID);
                            String newsletter_School_ID = jsonObject1.getString(NewsLetterFragment.this.Newsletter.key_Newsletter_School_ID);
                            String newsletter_Standard_ID = jsonObject1.getString(NewsLetterFragment.this.Newsletter.key_Newsletter_Standard_ID);
                            String newsletter_Class_ID = jsonObject1.getString(NewsLetterFragment.this.Newsletter.key_Newsletter_Class_ID);
                            String newsletter_Title = jsonObject1.getString(NewsLetterFragment.this.Newsletter.key_Newsletter_Title);
                            String newsletter_Details = jsonObject1.getString(NewsLetterFragment.this.Newsletter.key_Newsletter_Details);
                            String newsletter_Status = jsonObject1.getString(NewsLetterFragment.this.Newsletter.key_Newsletter_Status);
                            String newsletter_Date = jsonObject1.getString(NewsLetterFragment.this.Newsletter.key_Newsletter_Date);
                            // Only parent logins receive the newsletter type and permission data
                            if (NewsLetterFragment.this.singleton.getLoginType().equals(Constant.TAG_LOGIN_TYPE_PARENTS)) {
                                NewsLetterFragment.this.mNewsletter_Type = jsonObject1.getString(NewsLetterFragment.this.Newsletter.key_Newsletter_Type);
                                // The permission field is read as text with getString and mapped
                                // by Gson onto Newsletter_Parentpermittion. For other login types
                                // these two setters are never called.
                                NewsLetterFragment.this.newsletter_parentpermittion = gson.fromJson(jsonObject1.getString(NewsLetterFragment.this.Newsletter.key_Newsletter_Parentpermittion), Newsletter_Parentpermittion.class);
                                NewsLetterFragment.this.Newsletter.setNewsletter_Type(NewsLetterFragment.this.mNewsletter_Type);
                                NewsLetterFragment.this.Newsletter.setNewsletter_Parentpermittion(NewsLetterFragment.this.newsletter_parentpermittion);
                            }
                            NewsLetterFragment.this.Newsletter.setSchool_Name(school_Name);
                            NewsLetterFragment.this.Newsletter.setClass_Name(class_Name);
                            NewsLetterFragment.this.Newsletter.setStandard_Name(standard_Name);
                            NewsLetterFragment.this.Newsletter.setNewsletter_ID(newsletter_ID);
                            NewsLetterFragment.this.Newsletter.setNewsletter_School_ID(newsletter_School_ID);
                            NewsLetterFragment.this.Newsletter.setNewsletter_Standard_ID(newsletter_Standard_ID);
                            NewsLetterFragment.this.Newsletter.setNewsletter_Class_ID(newsletter_Class_ID);
                            NewsLetterFragment.this.Newsletter.setNewsletter_Title(newsletter_Title);
                            NewsLetterFragment.this.Newsletter.setNewsletter_Details(newsletter_Details);
                            NewsLetterFragment.this.Newsletter.setNewsletter_Status(newsletter_Status);
                            NewsLetterFragment.this.Newsletter.setNewsletter_Date(newsletter_Date);
                            // getJSONArray throws when the attachment field is absent or is not an
                            // array, so every item must carry one. An empty array gives an empty
                            // attachment list.
                            JSONArray attachmentJson = jsonObject1.getJSONArray(NewsLetterFragment.this.Newsletter.key_Newsletter_Attachment);
                            ArrayList<NewsLetterAttachments> newsLetterAttachmentsArrayList = new ArrayList<>();
                            for (int j = 0; j < attachmentJson.length(); j++) {
                                NewsLetterFragment.this.NewsLetterAttachment = new NewsLetterAttachments();
                                JSONObject attachment = attachmentJson.getJSONObject(j);
                                String Newsletter_Attachment_ID = attachment.getString(NewsLetterFragment.this.NewsLetterAttachment.key_Newsletter_Attachment_ID);
                                String Newsletter_Attachment_NewsletterID = attachment.getString(NewsLetterFragment.this.NewsLetterAttachment.key_Newsletter_Attachment_NewsletterID);
                                String Newsletter_Attachment_DocumentURL = attachment.getString(NewsLetterFragment.this.NewsLetterAttachment.key_Newsletter_Attachment_DocumentURL);
                                String Newsletter_Attachment_Status = attachment.getString(NewsLetterFragment.this.NewsLetterAttachment.key_Newsletter_Attachment_Status);
                                NewsLetterFragment.this.NewsLetterAttachment.setNewsletter_Attachment_ID(Newsletter_Attachment_ID);
                                NewsLetterFragment.this.NewsLetterAttachment.setNewsletter_Attachment_NewsletterID(Newsletter_Attachment_NewsletterID);
                                NewsLetterFragment.this.NewsLetterAttachment.setNewsletter_Attachment_DocumentURL(Newsletter_Attachment_DocumentURL);
                                NewsLetterFragment.this.NewsLetterAttachment.setNewsletter_Attachment_Status(Newsletter_Attachment_Status);
                                newsLetterAttachmentsArrayList.add(NewsLetterFragment.this.NewsLetterAttachment);
                            }
                            NewsLetterFragment.this.Newsletter.setAttachmentList(newsLetterAttachmentsArrayList);
                            NewsLetterFragment.newsLetterList.add(NewsLetterFragment.this.Newsletter);
                            i++;
                        }
                        // With an empty details array, setData finds no items and shows the oops
                        // alert instead of an empty list.
                        NewsLetterFragment.this.setData();
                        return;
                    }
                    NewsLetterFragment.this.pDialog.DissmisDialog();
                    Utilities.showAlertDialog(NewsLetterFragment.this.mContext, NewsLetterFragment.this.getString(R.string.lbl_oops));
                } catch (Exception e) {
                    e.printStackTrace();
                    NewsLetterFragment.newsLetterList.clear();
                    if (NewsLetterFragment.this.mAdapter != null) {
                        NewsLetterFragment.this.mAdapter.notifyDataSetChanged();
                    }
                    Utilities.showAlertDialog(NewsLetterFragment.this.mContext, NewsLetterFragment.this.getString(R.string.lbl_oops));
                }
            } else {
                NewsLetterFragment.this.pDialog.DissmisDialog();
                Utilities.showAlertDialog(NewsLetterFragment.this.mContext, NewsLetterFragment.this.getString(R.string.lbl_oops));
            }
        }

        // Unlike onSuccess, this leaves newsLetterList untouched, so rows from an earlier load
        // stay visible behind the alert.
        public void onFailure(String result) {
            Log.e(NewsLetterFragment.this.TAG, "Error " + result.toString());
            Utilities.showAlertDialog(NewsLetterFragment.this.mContext, NewsLetterFragment.this.getString(R.string.lbl_oops));
            NewsLetterFragment.this.pDialog.DissmisDialog();
        }
    };
    public String SchoolName;

    /**
     * TAG becomes the class's simple name and is used as the log tag by both callbacks.
     */
    public NewsLetterFragment() {
        String simpleName = NewsLetterFragment.class.getSimpleName();
        this.TAG = simpleName;
    }

    /**
     * init runs after the views are found because it writes the school name into tvSchoolName and
     * attaches the touch listener to rvNewsLetter.
     */
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.mContext = getActivity();
        View rootView = inflater.inflate(R.layout.newsletter_list, container, false);
        this.tvSchoolName = (TextView) rootView.findViewById(R.id.tvSchoolName);
        this.rvNewsLetter = (RecyclerView) rootView.findViewById(R.id.rvNewsLetter);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        this.rvNewsLetter.setLayoutManager(linearLayoutManager);
        this.rvNewsLetter.setItemAnimator(new DefaultItemAnimator());
        init();
        return rootView;
    }

    /**
     * newsLetterList is replaced here, so a newly created view starts with an empty shared list
     * until the next reply arrives.
     */
    public void init() {
        this.pDialog = new MaterialProgressDialog(this.mContext);
        this.ci = new CheckInternetConnection(this.mContext);
        this.Newsletter = new NewsLetter();
        this.NewsLetterAttachment = new NewsLetterAttachments();
        newsLetterList = new ArrayList<>();
        this.singleton = Singleton.getInstance();
        this.pHelper = new PreferencesHelper(this.mContext);
        this.pager_position = this.pHelper.getPagerPosition();
        String schoolName = this.singleton.getSchoolName();
        this.SchoolName = schoolName;
        this.tvSchoolName.setText(schoolName);
        RecyclerView recyclerView = this.rvNewsLetter;
        RecyclerTouchListener recyclerTouchListener = new RecyclerTouchListener(getActivity(), this.rvNewsLetter, new ClickListener() {
            public void onClick(View view, int position) {
                Intent detailActivity = new Intent(NewsLetterFragment.this.mContext, NewsLetterDetailActivity.class);
                // position is the tapped row's layout position, which lines up with newsLetterList
                // because the adapter is built from that list in the same order.
                detailActivity.putExtra("position", position);
                NewsLetterFragment.this.startActivity(detailActivity);
            }

            // RecyclerTouchListener detects long presses, but they are ignored here.
            public void onLongClick(View view, int position) {
            }
        });
        recyclerView.addOnItemTouchListener(recyclerTouchListener);
    }

    /**
     * Reloads on every resume, including the return from the detail screen. When the connection
     * check fails, no request is sent and the rows already shown stay.
     */
    public void onResume() {
        super.onResume();
        if (this.ci.checkInternet(2)) {
            getNewsLetter();
        }
    }

    /**
     * Builds a new adapter on each successful load instead of updating the existing one. An empty
     * list shows the oops alert and leaves any previous adapter attached.
     */
    public void setData() {
        if (newsLetterList.size() > 0) {
            this.mAdapter = new NewsLetterAdapter(this.mContext, newsLetterList);
            this.rvNewsLetter.setAdapter(this.mAdapter);
            return;
        }
        Utilities.showAlertDialog(this.mContext, getString(R.string.lbl_oops));
    }

    /**
     * pager_position must be within the inner student list, or get throws after the progress
     * dialog is already showing. Parent logins call getnewsletter_new and add their Parent_ID,
     * which is why the callback reads type and permission only for parents. Other logins call
     * getnewsletter.
     */
    public void getNewsLetter() {
        this.pDialog.ShowDialog();
        HashMap<String, String> map = new HashMap<>();
        map.put("School_ID", this.singleton.getArrayList_Students().get(0).getArrayListStudents().get(this.pager_position).getStudent_School_ID());
        map.put("Class_ID", this.singleton.getArrayList_Students().get(0).getArrayListStudents().get(this.pager_position).getStudent_Class_ID());
        map.put("Standard_ID", this.singleton.getArrayList_Students().get(0).getArrayListStudents().get(this.pager_position).getStudent_Standard_ID());
        VolleyJsonParser volleyJsonParser = new VolleyJsonParser(this.mContext);
        if (this.singleton.getLoginType().equals(Constant.TAG_LOGIN_TYPE_PARENTS)) {
            map.put("api", "getnewsletter_new");
            map.put("Parent_ID", this.singleton.getParentDetails().Parent_ID);
        } else {
            map.put("api", "getnewsletter");
        }
        volleyJsonParser.makeStringReq(Utilities.getBaseUrlWithCode(getActivity()), map, this.getNewsLetter);
    }

    public interface ClickListener {
        void onClick(View view, int i);

        void onLongClick(View view, int i);
    }

    /**
     * Feeds touch events to a GestureDetector and reports taps and long presses on RecyclerView
     * rows through ClickListener.
     */
    public static class RecyclerTouchListener implements RecyclerView.OnItemTouchListener {
        public ClickListener clickListener;
        private GestureDetector gestureDetector;

        public RecyclerTouchListener(Context context, final RecyclerView recyclerView, final ClickListener clickListener) {
            this.clickListener = clickListener;
            this.gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
                // Returning true makes the detector's onTouchEvent report the up event of a tap as
                // handled, and that result is what triggers onClick in onInterceptTouchEvent.
                public boolean onSingleTapUp(MotionEvent e) {
                    return true;
                }

                // A long press under no row, or with no listener set, is dropped.
                public void onLongPress(MotionEvent e) {
                    View child = recyclerView.findChildViewUnder(e.getX(), e.getY());
                    if (child != null && clickListener != null) {
                        clickListener.onLongClick(child, recyclerView.getChildLayoutPosition(child));
                    }
                }
            });
        }

        public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
            View child = rv.findChildViewUnder(e.getX(), e.getY());
            // The detector only receives events that land on a row, because the && stops before
            // onTouchEvent when no child is under the touch or no listener is set.
            if (child != null && this.clickListener != null && this.gestureDetector.onTouchEvent(e)) {
                this.clickListener.onClick(child, rv.getChildLayoutPosition(child));
            }
            // Returning false never intercepts, so rows and scrolling still receive every event.
            return false;
        }

        public void onTouchEvent(RecyclerView rv, MotionEvent e) {
        }

        public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
        }
    }
}

/*
 * Shows one newsletter's title, HTML body, date and a three-column grid of attachments, and lets
 * the user open or download those attachments. The item comes from the static
 * NewsLetterFragment.newsLetterList at the intent's "position". When the screen is opened from a
 * notification, the list is first refetched through a Volley request and the item is found by its
 * "newsLatterID" extra. For parents, type "1" newsletters show a permission label whose text and
 * colour follow the parent permission status; tapping it opens NewsLetterSignatureActivity, and
 * onResume closes this screen once the static signatureDone flag is true. Tapping an attachment
 * opens a local copy under the external-storage Attachments folder, or offers a DownloadManager
 * download whose progress a Timer polls into a dialog. The field reference keeps the newest
 * download id, and taps are blocked while that download is pending, running or paused.
 */
package com.syvovex.activities;

import android.app.DownloadManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.syvovex.R;
import com.syvovex.adapters.NewsLetterAttachmentAdapter;
import com.syvovex.classes.MaterialProgressDialog;
import com.syvovex.classes.PreferencesHelper;
import com.syvovex.classes.Singleton;
import com.syvovex.fragments.NewsLetterFragment;
import com.syvovex.model.NewsLetter;
import com.syvovex.model.NewsLetterAttachments;
import com.syvovex.model.Newsletter_Parentpermittion;
import com.syvovex.utility.Constant;
import com.syvovex.utility.Utilities;
import com.syvovex.volley.VolleyJsonParser;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONObject;

public class NewsLetterDetailActivity extends AppCompatActivity implements View.OnClickListener {
    Singleton singleton;
    TextView tvNewsletterTitle, tvNewsletterDesc, tvDate, tvSignature, textview_title;
    ImageLoader imageLoader;
    DisplayImageOptions options;
    ImageView image_back;
    /**
     * Scratch object that the response parser replaces for each attachment entry; init only gives
     * it a placeholder, and its key_ fields supply the JSON key names.
     */
    public NewsLetterAttachments NewsLetterAttachment;
    /**
     * Attachments of the newsletter on screen; the tap handler indexes it by the tapped grid
     * position, and setData hands it to the adapter.
     */
    ArrayList<NewsLetterAttachments> atattachmentList;
    RecyclerView rvAttachment;
    public String TAG = NewsLetterDetailActivity.class.getSimpleName();
    NewsLetterAttachmentAdapter adapter;
    MaterialProgressDialog MpDialog;
    /**
     * Scratch object replaced for every parsed newsletter; its key_ fields also name the JSON keys
     * read from the response.
     */
    NewsLetter Newsletter;
    Context context;
    LinearLayout linear_attchment, linear_date;
    public DownloadManager downloadmanager;
    /**
     * Id returned by the most recent enqueue in this activity; it stays null until a download
     * starts, and while null the tap handler skips the status query.
     */
    Long reference;
    /**
     * Status name from checkStatus for the tracked download; it starts as "" so the equals checks
     * work before any query.
     */
    String DownloadStatus = "";
    /**
     * Target file of the latest startDownload; openFileRunnable reads it after the delay.
     */
    public File FileAttachments;
    /**
     * Filled by the response callback, then it becomes the fragment's static list.
     */
    public ArrayList<NewsLetter> newsLetterList;
    /**
     * Numeric newsletter ids, appended in the same order as newsLetterList is built, so indexOf on
     * an id gives that item's position.
     */
    public ArrayList<Integer> tempnewsLetterList;
    /**
     * Index into NewsLetterFragment.newsLetterList; setData, the permission label and the
     * signature intent all read the item at this index.
     */
    int position=0;
    PreferencesHelper pHelper;
    /**
     * Static, so another screen can set it; onResume closes this one when it is true.
     */
    public static boolean signatureDone;
    /**
     * Created in init on the main thread, so the delayed openFileRunnable runs there and can start
     * an activity.
     */
    Handler handler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.newsletter_details);
        singleton = Singleton.getInstance();
        context=this;
        // Reset on creation, so a value left true from an earlier signature does not make onResume
        // close this new screen at once.
        signatureDone=false;
        try {
            // Without the extra, position defaults to 0, the first newsletter.
            position = getIntent().getIntExtra("position", 0);
        } catch (Exception e) {
            e.printStackTrace();
        }

        init();
    }

    /**
     * Filled per item while parsing, for parents only.
     */
    Newsletter_Parentpermittion newsletter_parentpermittion;
    String Newsletter_Type;

    @Override
    protected void onResume() {
        super.onResume();
        // Closes the detail as soon as the user returns here with the flag set, instead of showing
        // an outdated permission label.
        if(signatureDone){
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        // Stops the polling task so it no longer queries DownloadManager or posts to the dialog
        // after the activity is gone.
        if (downloadTimer != null) {
            downloadTimer.cancel();
        }
        super.onDestroy();
    }

    /**
     * Creates the helpers and views, then takes one of two paths: from a notification it fetches
     * the list and getNewsLetter's callback fills the screen; otherwise it reads the already
     * loaded static list. The order matters, because getNewsLetter shows MpDialog, which is
     * created first here.
     */
    public void init() {
        MpDialog = new MaterialProgressDialog(context);
        Newsletter = new NewsLetter();
        NewsLetterAttachment = new NewsLetterAttachments();
        newsLetterList=new ArrayList<>();
        tempnewsLetterList=new ArrayList<>();
        singleton = Singleton.getInstance();
        pHelper = new PreferencesHelper(context);
        // Selects which student's school, class and standard getNewsLetter sends.
        pager_position= pHelper.getPagerPosition();
        handler= new Handler();
        boolean isFromNotification=false;
        if(getIntent()!=null){
            isFromNotification=getIntent().getBooleanExtra("isFromNotification" ,false);
        }
        linear_attchment = (LinearLayout) findViewById(R.id.linear_attchment);
        linear_date = (LinearLayout) findViewById(R.id.linear_date);


        image_back = (ImageView) findViewById(R.id.image_back);
        image_back.setOnClickListener(this);
        imageLoader = ImageLoader.getInstance();
        imageLoader.init(ImageLoaderConfiguration.createDefault(this));
        options =
                new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.image_not_found)
                        .showImageForEmptyUri(R.drawable.image_not_found)
                        .showImageOnFail(R.drawable.image_not_found).cacheInMemory(true)
                        .cacheOnDisk(true).considerExifParams(true)
                        .bitmapConfig(Bitmap.Config.ARGB_8888).build();
        textview_title = (TextView) findViewById(R.id.textview_title);
        textview_title.setText("Newsletter");


        tvNewsletterTitle = (TextView) findViewById(R.id.tvTitle);
        tvNewsletterDesc = (TextView) findViewById(R.id.tvDescriprion);
        tvDate = (TextView) findViewById(R.id.tvDate);
        tvSignature=(TextView)findViewById(R.id.tvSignature);
        tvSignature.setOnClickListener(this);
        rvAttachment = (RecyclerView) findViewById(R.id.rvNewsLetterAttachments);
        // Attachments appear three per row.
        GridLayoutManager mLayoutManager = new GridLayoutManager(this, 3);
        rvAttachment.setHasFixedSize(true);
        rvAttachment.setLayoutManager(mLayoutManager);
        rvAttachment.setNestedScrollingEnabled(false);
        // Each tapped attachment decides between opening a local file, warning about a running
        // download, or offering a download.
        rvAttachment.addOnItemTouchListener(new RecyclerTouchListener(context, rvAttachment, new ClickListener() {
            @Override
            public void onClick(View view, final int position) {
                final String linkToDownload = atattachmentList.get(position).getNewsletter_Attachment_DocumentURL();
                // The local name is the last segment of the URL; for example ".../docs/fees.pdf"
                // gives "fees.pdf". That is the same path startDownload writes to, so exists()
                // finds earlier downloads.
                String[] parts = linkToDownload.split("/");
                String FileName = parts[parts.length - 1].toString();
                String ExternalStorageDirectoryPath = Environment
                        .getExternalStorageDirectory()
                        .getAbsolutePath();
                File attachmetsFile = new File(ExternalStorageDirectoryPath + "/skoolbuzz/Attachments/" + FileName);
                // Only the download this instance enqueued last is checked; downloads from earlier
                // visits are not tracked.
                if (reference != null) {

                    downloadmanager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);

                    DownloadManager.Query query = new DownloadManager.Query();
                    query.setFilterById(reference);
                    Cursor c = downloadmanager.query(query);
                    // If the row is gone, DownloadStatus keeps its previous value.
                    if (c.moveToFirst()) {
                        DownloadStatus = checkStatus(c);
                    }
                    c.close();
                    // While the tracked download is unfinished, every tap, even on another
                    // attachment, only shows the "download running" alert.
                    if (DownloadStatus.equals("STATUS_RUNNING") || DownloadStatus.equals("STATUS_PENDING") || DownloadStatus.equals("STATUS_PAUSED")) {

                        Utilities.showAlertDialog(context, getString(R.string.txt_dwnld_running));
                    } else {
                        // A finished or failed tracked download falls through to the same choice
                        // as no download at all: open the file if it exists, otherwise offer to
                        // download it.
                        if (attachmetsFile.exists()) {
                            openFile(attachmetsFile);
                        } else {
                            showDownloadDialog(linkToDownload);
                        }
                    }
                } else {
                    if (attachmetsFile.exists()) {
                        openFile(attachmetsFile);
                    } else {
                        showDownloadDialog(linkToDownload);
                    }
                }

            }

            @Override
            public void onLongClick(View view, int position) {

            }
        }));

        // From a notification the static list may not hold this item yet, so it is fetched first
        // and the rest happens in the callback.
        if(isFromNotification){
            getNewsLetter();
        }else{
            // Closes the screen before any index is used if the list is missing or the position is
            // out of range, which would otherwise throw.
            if (NewsLetterFragment.newsLetterList == null || position < 0 || position >= NewsLetterFragment.newsLetterList.size()) {
                finish();
                return;
            }
            atattachmentList = NewsLetterFragment.newsLetterList.get(position).getAttachmentList();

            // Only parents get the permission label; everyone else has it hidden and the date row
            // centred.
            if (singleton.getLoginType().equals(Constant.TAG_LOGIN_TYPE_PARENTS)) {
                // Type "1" needs parent permission. Status "0" prompts, "1" shows green "granted",
                // "2" shows red "denied" and "3" hides the label; any other value leaves the label
                // unchanged.
                if(NewsLetterFragment.newsLetterList.get(position).getNewsletter_Type().equalsIgnoreCase("1")){
                    tvSignature.setVisibility(View.VISIBLE);
                    if(NewsLetterFragment.newsLetterList.get(position).getNewsletter_Parentpermittion().getNewsletter_Parentpermittion_Status().equalsIgnoreCase("0")){
                        tvSignature.setText("Grant Permission");
                    }else if(NewsLetterFragment.newsLetterList.get(position).getNewsletter_Parentpermittion().getNewsletter_Parentpermittion_Status().equalsIgnoreCase("1")){
                        tvSignature.setText("Permission Granted");
                        tvSignature.setTextColor(getResources().getColor(R.color.green));
                    }else if(NewsLetterFragment.newsLetterList.get(position).getNewsletter_Parentpermittion().getNewsletter_Parentpermittion_Status().equalsIgnoreCase("2")){
                        tvSignature.setText("Permission Denied");
                        tvSignature.setTextColor(Color.RED);
                    }else if(NewsLetterFragment.newsLetterList.get(position).getNewsletter_Parentpermittion().getNewsletter_Parentpermittion_Status().equalsIgnoreCase("3")){
                        tvSignature.setVisibility(View.GONE);
                    }

                    // Only type "1" newsletters toggle the attachment section here; other types
                    // keep the visibility the layout gives them.
                    if (NewsLetterFragment.newsLetterList.get(position).getAttachmentList().size() > 0) {
                        linear_attchment.setVisibility(View.VISIBLE);
                        rvAttachment.setVisibility(View.VISIBLE);
                    } else {
                        linear_attchment.setVisibility(View.GONE);
                        rvAttachment.setVisibility(View.GONE);
                    }
                }else if(NewsLetterFragment.newsLetterList.get(position).getNewsletter_Type().equalsIgnoreCase("0")){
                    tvSignature.setVisibility(View.GONE);
                    RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) linear_date.getLayoutParams();
                    params.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
                    linear_date.setLayoutParams(params);
                }

            } else {
                tvSignature.setVisibility(View.GONE);
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) linear_date.getLayoutParams();
                params.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
                linear_date.setLayoutParams(params);
            }
        // Reached only on the local-list path; the notification path calls setData from the
        // response callback.
        setData();
        }
    }
    /**
     * Takes the ids from the student at pager_position within the first entry of the singleton's
     * student list. Parents call "getnewsletter_new" with their Parent_ID, which returns type and
     * permission fields; other logins call "getnewsletter". The progress dialog shown here is
     * dismissed in the callback.
     */
    public void getNewsLetter() {
        MpDialog.ShowDialog();
        String schoolID = singleton.getArrayList_Students().get(0).getArrayListStudents().get(pager_position).getStudent_School_ID();
        String classID = singleton.getArrayList_Students().get(0).getArrayListStudents().get(pager_position).getStudent_Class_ID();
        String standardID = singleton.getArrayList_Students().get(0).getArrayListStudents().get(pager_position).getStudent_Standard_ID();
        HashMap<String, String> param = new HashMap<>();
        param.put("School_ID", schoolID);
        param.put("Class_ID", classID);
        param.put("Standard_ID", standardID);
        VolleyJsonParser request = new VolleyJsonParser(context);
        if(singleton.getLoginType().equals(Constant.TAG_LOGIN_TYPE_PARENTS)) {
            param.put("api", "getnewsletter_new");
            param.put("Parent_ID", singleton.getParentDetails().Parent_ID);
        }
        else {
            param.put("api", "getnewsletter");
        }
        String baseUrl = Utilities.getBaseUrlWithCode(this);
        request.makeStringReq(baseUrl, param, getNewsLetter);
    }
    /**
     * Loaded from preferences in init, before getNewsLetter reads it.
     */
    int pager_position=0;
    /**
     * Parses the newsletter list, installs it as the fragment's static list, finds the item named
     * by the notification, then applies the same display rules and setData.
     */
    VolleyJsonParser.VolleyCallback getNewsLetter = new VolleyJsonParser.VolleyCallback() {
        @Override
        public void onSuccess(String result) {
            newsLetterList.clear();
            MpDialog.DissmisDialog();
            if (!Utilities.isStringEmpty(result)) {
                Log.e(TAG, "Result-NewsLetter--> " + result);
                try {
                    Gson gson = new Gson();
                    JSONObject jobj = new JSONObject(result);
                    // Only a result of "1" is parsed; any other value shows the "oops" alert.
                    if (jobj.getString(Constant.TAG_RESULT).equals("1")) {
                        JSONArray jarr_Stories = jobj.getJSONArray(Newsletter.key_newsletterdetails);
                        for (int i = 0; i < jarr_Stories.length(); i++) {
                            Newsletter = new NewsLetter();
                            JSONObject jobj1 = jarr_Stories.getJSONObject(i);
                            String School_Name = jobj1.getString(Newsletter.key_School_Name);
                            String Class_Name = jobj1.getString(Newsletter.key_Class_Name);
                            String Standard_Name = jobj1.getString(Newsletter.key_Standard_Name);
                            String Newsletter_ID = jobj1.getString(Newsletter.key_Newsletter_ID);
                            String Newsletter_School_ID = jobj1.getString(Newsletter.key_Newsletter_School_ID);
                            String Newsletter_Standard_ID = jobj1.getString(Newsletter.key_Newsletter_Standard_ID);
                            String Newsletter_Class_ID = jobj1.getString(Newsletter.key_Newsletter_Class_ID);
                            String Newsletter_Title = jobj1.getString(Newsletter.key_Newsletter_Title);
                            String Newsletter_Details = jobj1.getString(Newsletter.key_Newsletter_Details);
                            String Newsletter_Status = jobj1.getString(Newsletter.key_Newsletter_Status);
                            String Newsletter_Date = jobj1.getString(Newsletter.key_Newsletter_Date);
                            // Type and permission are read only for parents, matching the extra
                            // fields of "getnewsletter_new". The permission object is parsed with
                            // Gson from the nested JSON text.
                            if (singleton.getLoginType().equals(Constant.TAG_LOGIN_TYPE_PARENTS)) {
                                Newsletter_Type = jobj1.getString(Newsletter.key_Newsletter_Type);
                                newsletter_parentpermittion=gson.fromJson(jobj1.getString(Newsletter.key_Newsletter_Parentpermittion) ,Newsletter_Parentpermittion.class);
                                Newsletter.setNewsletter_Type(Newsletter_Type);
                                Newsletter.setNewsletter_Parentpermittion(newsletter_parentpermittion);

                            }
                            Newsletter.setSchool_Name(School_Name);
                            Newsletter.setClass_Name(Class_Name);
                            Newsletter.setStandard_Name(Standard_Name);
                            Newsletter.setNewsletter_ID(Newsletter_ID);
                            // Integer.parseInt throws on a non-numeric id, and the catch below
                            // turns that into the "oops" alert.
                            tempnewsLetterList.add(Integer.parseInt(""+Newsletter_ID));
                            Newsletter.setNewsletter_School_ID(Newsletter_School_ID);
                            Newsletter.setNewsletter_Standard_ID(Newsletter_Standard_ID);
                            Newsletter.setNewsletter_Class_ID(Newsletter_Class_ID);
                            Newsletter.setNewsletter_Title(Newsletter_Title);
                            Newsletter.setNewsletter_Details(Newsletter_Details);
                            Newsletter.setNewsletter_Status(Newsletter_Status);
                            Newsletter.setNewsletter_Date(Newsletter_Date);
                            // getJSONArray throws if the attachment key is missing, which aborts
                            // the whole parse into the catch.
                            JSONArray attachmentns = jobj1.getJSONArray(Newsletter.key_Newsletter_Attachment);
                            ArrayList<NewsLetterAttachments> tempArrayAttachment = new ArrayList<>();
                            for (int j = 0; j < attachmentns.length(); j++) {
                                // A fresh object for each entry keeps the list entries distinct
                                // instead of all pointing at one instance.
                                NewsLetterAttachment = new NewsLetterAttachments();
                                JSONObject jobj2 = attachmentns.getJSONObject(j);
                                String Attachment_ID = jobj2.getString(NewsLetterAttachment.key_Newsletter_Attachment_ID);
                                String Attachment_NewsletterID = jobj2.getString(NewsLetterAttachment.key_Newsletter_Attachment_NewsletterID);
                                String Attachment_DocumentURL = jobj2.getString(NewsLetterAttachment.key_Newsletter_Attachment_DocumentURL);
                                String Attachment_Status = jobj2.getString(NewsLetterAttachment.key_Newsletter_Attachment_Status);

                                NewsLetterAttachment.setNewsletter_Attachment_ID(Attachment_ID);
                                NewsLetterAttachment.setNewsletter_Attachment_NewsletterID(Attachment_NewsletterID);
                                NewsLetterAttachment.setNewsletter_Attachment_DocumentURL(Attachment_DocumentURL);
                                NewsLetterAttachment.setNewsletter_Attachment_Status(Attachment_Status);
                                tempArrayAttachment.add(NewsLetterAttachment);
                            }
                            Newsletter.setAttachmentList(tempArrayAttachment);
                            newsLetterList.add(Newsletter);
                        }
                        if(NewsLetterFragment.newsLetterList ==null)
                        {
                            NewsLetterFragment.newsLetterList=new ArrayList<>();
                        }
                        // From here setData and onClick read the freshly fetched list.
                        NewsLetterFragment.newsLetterList =newsLetterList;
                        if(getIntent()!=null) {

                            // Looks up the notification's id among the parsed ids. For example,
                            // ids parsed as [12, 15, 20] with extra "15" give position 1. An id
                            // that is not present gives -1, and the get below then throws into the
                            // catch, which shows the alert.
                            position = tempnewsLetterList.indexOf(Integer.parseInt(""+getIntent().getExtras().getString("newsLatterID")));
                        }
                        atattachmentList = NewsLetterFragment.newsLetterList.get(position).getAttachmentList();
                        // Applies the same parent display rules as init, now for the item just
                        // found.
                        if (singleton.getLoginType().equals(Constant.TAG_LOGIN_TYPE_PARENTS)) {
                            if(NewsLetterFragment.newsLetterList.get(position).getNewsletter_Type().equalsIgnoreCase("1")){

                                tvSignature.setVisibility(View.VISIBLE);
                                String permissionStatus = NewsLetterFragment.newsLetterList.get(position).getNewsletter_Parentpermittion().getNewsletter_Parentpermittion_Status();
                                if (permissionStatus.equalsIgnoreCase("0")) {
                                    tvSignature.setText("Grant Permission");
                                } else if (permissionStatus.equalsIgnoreCase("1")) {
                                    tvSignature.setText("Permission Granted");
                                    tvSignature.setTextColor(getResources().getColor(R.color.green));
                                } else if (permissionStatus.equalsIgnoreCase("2")) {
                                    tvSignature.setText("Permission Denied");
                                    tvSignature.setTextColor(Color.RED);
                                } else if (permissionStatus.equalsIgnoreCase("3")) {
                                    tvSignature.setVisibility(View.GONE);
                                }
                                if (NewsLetterFragment.newsLetterList.get(position).getAttachmentList().size() > 0) {
                                    linear_attchment.setVisibility(View.VISIBLE);
                                    rvAttachment.setVisibility(View.VISIBLE);
                                } else {
                                    linear_attchment.setVisibility(View.GONE);
                                    rvAttachment.setVisibility(View.GONE);
                                }
                            }else if(NewsLetterFragment.newsLetterList.get(position).getNewsletter_Type().equalsIgnoreCase("0")){
                                tvSignature.setVisibility(View.GONE);
                                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) linear_date.getLayoutParams();
                                params.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
                                linear_date.setLayoutParams(params);
                            }
                        }
                        // Fills the views only after position and atattachmentList refer to the
                        // fetched item.
                        setData();
                    } else {
                        MpDialog.DissmisDialog();
                        Utilities.showAlertDialog(context, getString(R.string.lbl_oops));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Utilities.showAlertDialog(context, getString(R.string.lbl_oops));
                }

            } else {
                MpDialog.DissmisDialog();
                Utilities.showAlertDialog(context, getString(R.string.lbl_oops));
            }
        }

        @Override
        public void onFailure(String result) {
            Log.e(TAG, "Error " + result.toString());
            Utilities.showAlertDialog(context, getString(R.string.lbl_oops));
            MpDialog.DissmisDialog();
        }
    };

    /**
     * Reads the item at position from the static list. The date is reformatted by the Utilities
     * helper and the details are rendered as HTML. A new adapter over atattachmentList is attached
     * on every call.
     */
    public void setData() {
        String newsletterTitle = NewsLetterFragment.newsLetterList.get(position).getNewsletter_Title();
        String newsletterDesc = NewsLetterFragment.newsLetterList.get(position).getNewsletter_Details();
        String newsletterDate = NewsLetterFragment.newsLetterList.get(position).getNewsletter_Date();
        newsletterDate = Utilities.convertToEventFormatONlyDate(newsletterDate);
        textview_title.setText("Newsletter");
        tvNewsletterTitle.setText(newsletterTitle);
        tvNewsletterDesc.setText(Html.fromHtml(newsletterDesc));
        tvDate.setText(newsletterDate);
        adapter = new NewsLetterAttachmentAdapter(context, atattachmentList);
        rvAttachment.setAdapter(adapter);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.image_back:
                this.finish();
                break;
            case R.id.tvSignature:
                Intent intent=new Intent(this,NewsLetterSignatureActivity.class);
                String Newsletter_ID =  NewsLetterFragment.newsLetterList.get(position).getNewsletter_ID();
                intent.putExtra("position",position);
                intent.putExtra("Newsletter_ID" ,Newsletter_ID);
                intent.putExtra("Parent_ID",singleton.getParentDetails().getParent_ID());
                intent.putExtra("Students_ID",singleton.getArrayList_Students().get(singleton.getStudentIndex()).getStudentDetails().getStudent_ID());
                startActivity(intent);
                break;
        }
    }

    /**
     * Lets the tap handler receive grid taps and long presses with the item's layout position.
     */
    public static interface ClickListener {
        public void onClick(View view, int position);

        public void onLongClick(View view, int position);
    }

    /**
     * Turns raw touches on the RecyclerView into item taps and long presses using a
     * GestureDetector, without taking over the touch stream.
     */
    public static class RecyclerTouchListener implements RecyclerView.OnItemTouchListener {

        private GestureDetector gestureDetector;
        public ClickListener clickListener;

        public RecyclerTouchListener(Context context, final RecyclerView recyclerView, final ClickListener clickListener) {
            this.clickListener = clickListener;
            gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
                @Override
                public boolean onSingleTapUp(MotionEvent e) {
                    return true;
                }

                public
                @Override
                void onLongPress(MotionEvent e) {
                    // Finds the item under the press point; a press between items reports nothing.
                    View child = recyclerView.findChildViewUnder(e.getX(), e.getY());
                    if (child != null && clickListener != null) {
                        clickListener.onLongClick(child, recyclerView.getChildLayoutPosition(child));
                    }
                }
            });
        }

        @Override
        public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {

            View child = rv.findChildViewUnder(e.getX(), e.getY());
            if (child != null && clickListener != null && gestureDetector.onTouchEvent(e)) {
                clickListener.onClick(child, rv.getChildLayoutPosition(child));
            }
            return false;
        }

        @Override
        public void onTouchEvent(RecyclerView rv, MotionEvent e) {

        }

        @Override
        public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {

        }
    }

    /**
     * Percentage written on the timer thread and read by the UI runnable that follows it.
     */
    int dl_progress;
    /**
     * Newest polling timer, kept so onDestroy can cancel it.
     */
    Timer downloadTimer;

    /**
     * Asks before downloading: "Yes" starts the download, "No" only dismisses the dialog.
     */
    public void showDownloadDialog(final String linkToDownload) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.DialogThemee);
        builder.setTitle("Download");
        builder.setMessage("Are you sure, you want to Download this Attachment ?");

        builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                startDownload(context, linkToDownload);
            }
        });

        builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.show();
    }

    private ProgressDialog pDialog;

    /**
     * Builds the same local path as the tap handler and enqueues a public-directory download. It
     * stores the id in reference so later taps can see the download, then shows a 0 to 100
     * progress dialog that a timer updates.
     */
    public void startDownload(final Context context, String linkToDownload) {
        String[] parts = linkToDownload.split("/");
        String FileName = parts[parts.length - 1].toString();
        String ExternalStorageDirectoryPath = Environment
                .getExternalStorageDirectory()
                .getAbsolutePath();
        // Kept in a field so openFileRunnable can open the file once the download finishes.
        FileAttachments = new File(ExternalStorageDirectoryPath + "/skoolbuzz/Attachments/" + FileName);
        try {
            final DownloadManager downloadmanager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
            Uri uri = Uri.parse(linkToDownload);
            DownloadManager.Request request = new DownloadManager.Request(uri);
            request.setTitle(FileName);
            request.setVisibleInDownloadsUi(true);
            // The relative directory and file name match the path built above, so exists() later
            // finds the file.
            request.setDestinationInExternalPublicDir("/skoolbuzz/Attachments/", FileName);
            // Overwrites any earlier id, so only the newest download is tracked.
            reference = downloadmanager.enqueue(request);
            Utilities.showToast(context, getResources().getString(R.string.msg_download));
            pDialog = new ProgressDialog(context);
            pDialog.setMessage("Downloading file. Please wait...");
            pDialog.setIndeterminate(false);
            pDialog.setMax(100);
            pDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            // Cancelling the dialog does not stop the download or the timer.
            pDialog.setCancelable(true);
            pDialog.show();
            final Timer myTimer = new Timer();
            downloadTimer = myTimer;
            final TimerTask myTask = new TimerTask() {

                @Override
                public void run() {

                    DownloadManager.Query query = new DownloadManager.Query();
                    query.setFilterById(reference);
                    Cursor cursor = downloadmanager.query(query);
                    // A missing row or a failed download ends polling: the cursor is closed, the
                    // timer stopped and the dialog dismissed on the UI thread, and no file is
                    // opened.
                    if (!cursor.moveToFirst() || cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS)) == DownloadManager.STATUS_FAILED) {
                        cursor.close();
                        myTimer.cancel();
                        runOnUiThread(new Runnable() {
                            public void run() {
                                pDialog.dismiss();
                            }
                        });
                        return;
                    }
                    boolean successful = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS)) == DownloadManager.STATUS_SUCCESSFUL;
                    int bytes_downloaded = cursor.getInt(cursor
                            .getColumnIndex(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR));
                    int bytes_total = cursor.getInt(cursor
                            .getColumnIndex(DownloadManager.COLUMN_TOTAL_SIZE_BYTES));

                    cursor.close();
                    // long arithmetic so large files do not overflow
                    dl_progress = successful ? 100 : (bytes_total > 0 ? (int) (bytes_downloaded * 100L / bytes_total) : 0);
                    runOnUiThread(new Runnable() {
                        public void run() {
                            pDialog.setProgress(dl_progress);
                            // Reaching 100 from byte counts alone also ends polling before the
                            // status turns successful. openFileRunnable checks exists() itself, so
                            // a file still missing after the 2000 ms delay is not opened.
                            if (dl_progress == 100) {
                                pDialog.dismiss();
                                myTimer.cancel();
                                handler.postDelayed(openFileRunnable, 2000);
                            }
                        }
                    });


                }
            };
            // The status is polled every 10 ms, starting at once, until progress reaches 100 or the
            // download fails or disappears, and the timer cancels itself.
            myTimer.schedule(myTask, 0, 10);
        } catch (Exception e) {
            // A bad URL or a refused enqueue lands here with an alert, and no timer is left
            // running.
            e.printStackTrace();
            Utilities.showAlertDialog(context, getString(R.string.lbl_oops));
        }
        Log.e(TAG, "File not Exists");
    }
    /**
     * Opens the downloaded file only if it is on disk when the delay ends.
     */
    Runnable openFileRunnable = new Runnable() {

        @Override
        public void run (){
            if(FileAttachments.exists())
            {
                openFile(FileAttachments);
            }
        }
    };

    public void openFile(File fAttachments) {
        String path= fAttachments.getAbsolutePath();
        String FileExtentions= path.substring(path.lastIndexOf(".") + 1);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // Needed because the intent may also be started from the delayed runnable.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Uri pdfUri = getOutputMediaFileUri(fAttachments, intent);
        if (FileExtentions.equalsIgnoreCase("jpg") || FileExtentions.equalsIgnoreCase("png") || FileExtentions.equalsIgnoreCase("jpeg")) {
            intent.setDataAndType(pdfUri, "image/*");
        } else if (FileExtentions.equalsIgnoreCase("pdf")) {
            intent.setDataAndType(pdfUri, "application/pdf");
        }
        // If no app can show the file, the exception is only printed and nothing opens.
        try {
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public  Uri getOutputMediaFileUri(File file, Intent intent) {
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Uri photoURI = FileProvider.getUriForFile(context, context.getApplicationContext().getPackageName() + ".provider", file);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            return photoURI;
        } else {
            return Uri.fromFile(file);
        }
    }

    /**
     * The cursor must already be on a row; the caller moves to the first one. It maps the
     * DownloadManager status to the names the tap handler compares against, and any other status
     * returns "".
     */
    public String checkStatus(Cursor c) {
        String statusText = "";
        int status = c.getInt(c.getColumnIndex(DownloadManager.COLUMN_STATUS));
        c.getInt(c.getColumnIndex(DownloadManager.COLUMN_REASON));
        switch (status) {
            case DownloadManager.STATUS_FAILED:
                statusText = "STATUS_FAILED";
                break;
            case DownloadManager.STATUS_PAUSED:
                statusText = "STATUS_PAUSED";
                break;
            case DownloadManager.STATUS_PENDING:
                statusText = "STATUS_PENDING";
                break;
            case DownloadManager.STATUS_RUNNING:
                statusText = "STATUS_RUNNING";
                break;
            case DownloadManager.STATUS_SUCCESSFUL:
                statusText = "STATUS_SUCCESSFUL";
                break;
        }
        return statusText;
    }
}

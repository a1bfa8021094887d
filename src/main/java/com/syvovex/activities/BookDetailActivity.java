/*
 * Shows the attachments of one book or newsletter entry in a three-column grid and opens, or
 * downloads and then opens, the file behind a tapped attachment. When launched with the
 * isFromNotification extra, getNewsLetter posts the selected student's school, class and standard
 * IDs through VolleyJsonParser. The getNewsLetter callback parses the JSON reply into NewsLetter
 * models and binds the attachments of the entry at the intent's position. A tap maps the
 * attachment URL to a file under external storage, then opens it, reports a download already in
 * progress, or asks to start one. startDownload enqueues the file with DownloadManager and polls
 * its progress on a Timer, and openFileRunnable opens the file once it completes. The reference,
 * FileAttachments, pDialog, downloadTimer and handler fields are shared by these steps, and
 * onDestroy tears them down.
 */
package com.syvovex.activities;

import android.app.DownloadManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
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

public class BookDetailActivity extends AppCompatActivity implements View.OnClickListener {

    PreferencesHelper pHelper;
    Singleton singleton;
    Context context;
    MaterialProgressDialog MpDialog;
    ImageLoader imageLoader;
    DisplayImageOptions options;
    /**
     * Cleared in onCreate and checked in onResume: if it is true when the activity comes back to
     * the foreground, the activity closes. It is public and static, so any code in the process can
     * set it.
     */
    public static boolean signatureDone;
    /**
     * Index into newsLetterList, taken from the "position" extra (0 if absent). It picks whose
     * attachments are shown and is passed on to the signature screen.
     */
    int position=0;
    TextView textview_title,tvNewsletterTitle,tvNewsletterDesc,tvDate,tvSignature;
    public String TAG = BookDetailActivity.class.getSimpleName();
    ImageView image_back;
    RecyclerView rvAttachment;
    Newsletter_Parentpermittion newsletter_parentpermittion;
    /**
     * DownloadManager id of the most recent download enqueued by this instance, and null until the
     * first one. The tap handler uses it to look up status, and the polling task uses it to read
     * progress.
     */
    Long reference;
    public NewsLetterAttachments NewsLetterAttachment;
    NewsLetterAttachmentAdapter adapter;
    public DownloadManager downloadmanager;
    /**
     * Status name from checkStatus for the last looked-up download. If a query returns no row, it
     * keeps its previous value.
     */
    String DownloadStatus = "";
    NewsLetter Newsletter;
    String Newsletter_Type;
    LinearLayout linear_attchment, linear_date;
    /**
     * Attachments of the selected entry, assigned only in onSuccess. The tap handler indexes it by
     * the tapped grid position.
     */
    ArrayList<NewsLetterAttachments> atattachmentList;
    /**
     * Read from preferences in init. It chooses the student inside the first entry of the
     * singleton's student list whose IDs go into the request.
     */
    int pager_position = 0;
    public ArrayList<NewsLetter> newsLetterList;
    /**
     * Receives every parsed Newsletter_ID as an Integer. Unlike newsLetterList, nothing here
     * clears it, so repeated responses add to it.
     */
    public ArrayList<Integer> tempnewsLetterList;
    /**
     * Local destination of the most recent startDownload call. openFileRunnable reads it when it
     * runs, not when it is posted.
     */
    public File FileAttachments;
    private ProgressDialog pDialog;
    /**
     * Download percent, 0 to 100. It is written on the Timer thread and read inside the Runnable
     * posted to the UI thread.
     */
    int dl_progress;
    Handler handler;
    /**
     * Latest polling timer, kept so onDestroy can cancel it if the activity closes mid-download.
     */
    Timer downloadTimer;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.book_details);
        singleton = Singleton.getInstance();
        context = this;
        // Reset so that a value left over from an earlier instance does not make this new one
        // finish in its first onResume.
        signatureDone = false;

        try {
            position = getIntent().getIntExtra("position", 0);

        } catch (Exception e) {
            e.printStackTrace();
        }
        init();


    }


    @Override
    protected void onResume() {
        super.onResume();
        // For example, when a screen started from here sets the flag and then returns, this
        // activity closes instead of showing the details again.
        if (signatureDone) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        // Cancelling the timer stops further DownloadManager queries and UI posts once the
        // activity is gone.
        if (downloadTimer != null) {
            downloadTimer.cancel();
        }
        // Drops an open-file callback still waiting out its 2000 ms delay, so no viewer is
        // launched after this screen has been left.
        handler.removeCallbacks(openFileRunnable);
        // Dismissing here keeps the progress dialog from outliving its window.
        if (pDialog != null && pDialog.isShowing()) {
            pDialog.dismiss();
        }
        super.onDestroy();
    }

    /**
     * Called from the TimerTask, which runs on the Timer's own thread. The timer is cancelled
     * there, but the dialog is dismissed through runOnUiThread because dialogs must be touched on
     * the main thread.
     */
    private void stopPolling(Timer timer) {
        timer.cancel();
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                pDialog.dismiss();
            }
        });
    }


    /**
     * Creates the helpers, the handler and the views, and wires the grid's tap handling. handler
     * is created here, and onDestroy relies on it. Data is fetched only when the activity was
     * opened from a notification; otherwise this code attaches no adapter to the grid.
     */
    public void init() {
        MpDialog = new MaterialProgressDialog(context);
        Newsletter = new NewsLetter();
        NewsLetterAttachment = new NewsLetterAttachments();
        newsLetterList = new ArrayList<>();
        tempnewsLetterList = new ArrayList<>();
        singleton = Singleton.getInstance();
        pHelper = new PreferencesHelper(context);
        // Must be read before getNewsLetter, which uses it to index the student list.
        pager_position = pHelper.getPagerPosition();
        handler = new Handler();
        boolean isFromNotification = false;
        if (getIntent() != null) {
            isFromNotification = getIntent().getBooleanExtra("isFromNotification", false);
        }
        linear_attchment = (LinearLayout) findViewById(R.id.linear_attchment);
        linear_date = (LinearLayout) findViewById(R.id.linear_date);
        image_back = (ImageView) findViewById(R.id.image_back);
        image_back.setOnClickListener(this);
        imageLoader = ImageLoader.getInstance();
        imageLoader.init(ImageLoaderConfiguration.createDefault(this));

        this.options = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.image_not_found)
                .showImageForEmptyUri(R.drawable.image_not_found)
                .showImageOnFail(R.drawable.image_not_found)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .considerExifParams(true)
                .bitmapConfig(Bitmap.Config.ARGB_8888)
                .build();

        textview_title = (TextView) findViewById(R.id.textview_title);
        textview_title.setText("BOOK DETAILS");

        tvNewsletterTitle = (TextView) findViewById(R.id.tvTitle);
        tvNewsletterDesc = (TextView) findViewById(R.id.tvDescriprion);
        tvDate = (TextView) findViewById(R.id.tvDate);
        tvSignature = (TextView) findViewById(R.id.tvSignature);
        tvSignature.setOnClickListener(this);

        rvAttachment = (RecyclerView) findViewById(R.id.rvNewsLetterAttachments);
        // Three attachments per row.
        RecyclerView.LayoutManager mLayoutManager = new GridLayoutManager(this, 3);
        rvAttachment.setHasFixedSize(true);
        rvAttachment.setLayoutManager(mLayoutManager);
        rvAttachment.setNestedScrollingEnabled(false);
        rvAttachment.addOnItemTouchListener(new RecyclerTouchListener(context, rvAttachment, new ClickListener() {
            @Override
            public void onClick(View view, int position) {
                String downloadurl = atattachmentList.get(position).getNewsletter_Attachment_DocumentURL();
                String string = downloadurl;
                String[] parts = string.split("/");
                String part5 = parts[parts.length - 1].toString();

                String localPath = Environment.getExternalStorageDirectory().getAbsolutePath();

                // This path matches the destination startDownload gives DownloadManager, so a
                // finished download is found here on later taps.
                File file = new File(localPath + "/skoolbuzz/Attachments/" + part5);
                // A download was enqueued by this instance, so its current state is asked for
                // before deciding what to do.
                if (reference != null) {
                    downloadmanager = (DownloadManager) context.getSystemService(DOWNLOAD_SERVICE);
                    DownloadManager.Query query = new DownloadManager.Query();
                    query.setFilterById(reference);
                    Cursor c = downloadmanager.query(query);
                    // An empty cursor, for example for a removed download, leaves DownloadStatus
                    // unchanged.
                    if (c.moveToFirst()) {
                        DownloadStatus = checkStatus(c);
                    }
                    c.close();
                    // A running, pending or paused download blocks a new one. A failed one falls
                    // through to the file check and can offer the download dialog again.
                    if (DownloadStatus.equals("STATUS_RUNNING") || DownloadStatus.equals("STATUS_PENDING") || DownloadStatus.equals("STATUS_PAUSED")) {
                        Utilities.showAlertDialog(context, getString(R.string.txt_dwnld_running));
                    } else {
                        if (file.exists()) {
                            openFile(file);
                        } else {
                            showDownloadDialog(downloadurl);
                        }
                    }
                } else {
                    // No download is being tracked, so only the presence of the local file decides
                    // between opening it and offering a download.
                    if (file.exists()) {
                        openFile(file);
                    } else {
                        showDownloadDialog(downloadurl);
                    }
                }


            }

            @Override
            public void onLongClick(View view, int position) {

            }
        }));

        // Launches without this extra do not fetch, so the grid is filled only through the
        // notification path.
        if (isFromNotification) {
            getNewsLetter();
        }
    }

    /**
     * Builds the request from the student at pager_position within the first element of the
     * singleton's student list and shows the progress dialog. The reply goes to the getNewsLetter
     * callback field, which shares this method's name, and that callback dismisses the dialog.
     */
    public void getNewsLetter() {
        // Showing progress dialog before making http request
        MpDialog.ShowDialog();

        String School_ID = singleton.getArrayList_Students().get(0).getArrayListStudents().get(pager_position).getStudent_School_ID();
        String Class_ID = singleton.getArrayList_Students().get(0).getArrayListStudents().get(pager_position).getStudent_Class_ID();
        String Standard_ID = singleton.getArrayList_Students().get(0).getArrayListStudents().get(pager_position).getStudent_Standard_ID();
        HashMap<String, String> param = new HashMap<String, String>();
        param.put("School_ID", School_ID);
        param.put("Class_ID", Class_ID);
        param.put("Standard_ID", Standard_ID);


        VolleyJsonParser lVolleyParser = new VolleyJsonParser(context);
        // Parent logins call "getnewsletter_new" and add Parent_ID. Every other login type calls
        // "getnewsletter" without it.
        if (singleton.getLoginType().equals(Constant.TAG_LOGIN_TYPE_PARENTS)) {
            param.put("api", "getnewsletter_new");
            param.put("Parent_ID", singleton.getParentDetails().Parent_ID);
        } else {
            param.put("api", "getnewsletter");
        }
        lVolleyParser.makeStringReq(Utilities.getBaseUrlWithCode(BookDetailActivity.this), param, getNewsLetter);
    }


    //VolleyCallBack Interface
    VolleyJsonParser.VolleyCallback getNewsLetter = new VolleyJsonParser.VolleyCallback() {

        @Override
        public void onSuccess(String result) {
            // Cleared first so that position indexes only the entries of this response.
            newsLetterList.clear();
            MpDialog.DissmisDialog();

            if (!Utilities.isStringEmpty(result)) {
                Log.e(TAG, "Result-NewsLetter--> " + result);

                try {
                    Gson gson = new Gson();
                    JSONObject json = new JSONObject(result);
                    // A result of "1" means the reply holds data. Anything else shows the generic
                    // error alert.
                    if (json.getString(Constant.TAG_RESULT).equals("1")) {
                        JSONArray jArray = json.getJSONArray(Newsletter.key_newsletterdetails);

                        for (int i = 0; i < jArray.length(); i++) {
                            // The Newsletter field is replaced on each pass, so after the loop it
                            // refers to the last parsed entry. Its key_ constants are read through
                            // whichever instance it holds.
                            Newsletter = new NewsLetter();
                            JSONObject jObj = jArray.getJSONObject(i);

                            String School_Name = jObj.getString(Newsletter.key_School_Name);
                            String Class_Name = jObj.getString(Newsletter.key_Class_Name);
                            String Standard_Name = jObj.getString(Newsletter.key_Standard_Name);
                            String Newsletter_ID = jObj.getString(Newsletter.key_Newsletter_ID);
                            String Newsletter_School_ID = jObj.getString(Newsletter.key_Newsletter_School_ID);
                            String Newsletter_Standard_ID = jObj.getString(Newsletter.key_Newsletter_Standard_ID);
                            String Newsletter_Class_ID = jObj.getString(Newsletter.key_Newsletter_Class_ID);
                            String Newsletter_Title = jObj.getString(Newsletter.key_Newsletter_Title);
                            String Newsletter_Details = jObj.getString(Newsletter.key_Newsletter_Details);
                            String Newsletter_Status = jObj.getString(Newsletter.key_Newsletter_Status);
                            String Newsletter_Date = jObj.getString(Newsletter.key_Newsletter_Date);

                            // Only parent logins read the type and the permission object. The
                            // permission object is a nested JSON string that Gson maps to
                            // Newsletter_Parentpermittion.
                            if (singleton.getLoginType().equals(Constant.TAG_LOGIN_TYPE_PARENTS)) {
                                Newsletter_Type = jObj.getString(Newsletter.key_Newsletter_Type);
                                newsletter_parentpermittion = gson.fromJson(jObj.getString(Newsletter.key_Newsletter_Parentpermittion), Newsletter_Parentpermittion.class);
                                Newsletter.setNewsletter_Type(Newsletter_Type);
                                Newsletter.setNewsletter_Parentpermittion(newsletter_parentpermittion);
                            }

                            Newsletter.setSchool_Name(School_Name);
                            Newsletter.setClass_Name(Class_Name);
                            Newsletter.setStandard_Name(Standard_Name);
                            Newsletter.setNewsletter_ID(Newsletter_ID);

                            // A non-numeric ID throws NumberFormatException. The catch below takes
                            // it, so parsing stops with no alert, and the dialog was already
                            // dismissed at the top of onSuccess.
                            tempnewsLetterList.add(Integer.parseInt("" + Newsletter_ID));
                            Newsletter.setNewsletter_School_ID(Newsletter_School_ID);
                            Newsletter.setNewsletter_Standard_ID(Newsletter_Standard_ID);
                            Newsletter.setNewsletter_Class_ID(Newsletter_Class_ID);
                            Newsletter.setNewsletter_Title(Newsletter_Title);
                            Newsletter.setNewsletter_Details(Newsletter_Details);
                            Newsletter.setNewsletter_Status(Newsletter_Status);
                            Newsletter.setNewsletter_Date(Newsletter_Date);

                            // getJSONArray throws if the attachment key is missing, and that
                            // likewise ends the whole parse in the catch block.
                            JSONArray jaattachments = jObj.getJSONArray(Newsletter.key_Newsletter_Attachment);
                            ArrayList<NewsLetterAttachments> attachmentList = new ArrayList<>();
                            for (int a = 0; a < jaattachments.length(); a++) {
                                NewsLetterAttachment = new NewsLetterAttachments();
                                JSONObject at_jObj = jaattachments.getJSONObject(a);
                                String Newsletter_Attachment_ID = at_jObj.getString(NewsLetterAttachment.key_Newsletter_Attachment_ID);
                                String Newsletter_Attachment_NewsletterID = at_jObj.getString(NewsLetterAttachment.key_Newsletter_Attachment_NewsletterID);
                                String Newsletter_Attachment_DocumentURL = at_jObj.getString(NewsLetterAttachment.key_Newsletter_Attachment_DocumentURL);
                                String Newsletter_Attachment_Status = at_jObj.getString(NewsLetterAttachment.key_Newsletter_Attachment_Status);

                                NewsLetterAttachment.setNewsletter_Attachment_ID(Newsletter_Attachment_ID);
                                NewsLetterAttachment.setNewsletter_Attachment_NewsletterID(Newsletter_Attachment_NewsletterID);
                                NewsLetterAttachment.setNewsletter_Attachment_DocumentURL(Newsletter_Attachment_DocumentURL);
                                NewsLetterAttachment.setNewsletter_Attachment_Status(Newsletter_Attachment_Status);

                                attachmentList.add(NewsLetterAttachment);
                            }
                            Newsletter.setAttachmentList(attachmentList);

                            newsLetterList.add(Newsletter);
                        }
                        // If position is past the end, for example position 5 with three entries,
                        // the IndexOutOfBoundsException is caught below and no adapter is set.
                        atattachmentList = newsLetterList.get(position).getAttachmentList();
                        adapter = new NewsLetterAttachmentAdapter(context, atattachmentList);
                        rvAttachment.setAdapter(adapter);

                    } else {
                        MpDialog.DissmisDialog();
                        Utilities.showAlertDialog(context, getString(R.string.lbl_oops));
                    }
                } catch (Exception e) {
                    // Parse failures are only printed, and the user sees no alert for them.
                    e.printStackTrace();
                }
            } else {
                MpDialog.DissmisDialog();
                Utilities.showAlertDialog(context, getString(R.string.lbl_oops));
            }

        }

        @Override
        public void onFailure(String result) {
            // Network or request failure: the alert is shown and the progress dialog is closed.
            Log.e(TAG, "Error " + result.toString());
            Utilities.showAlertDialog(context, getString(R.string.lbl_oops));
            MpDialog.DissmisDialog();
        }
    };

    @Override
    public void onClick(View v) {
        // The back arrow closes the screen. The signature text opens NewsLetterSignatureActivity
        // with the entry position, the parent ID and a student ID.
        switch (v.getId()) {
            case R.id.image_back:
                finish();
                break;

            case R.id.tvSignature:
                Intent i = new Intent(BookDetailActivity.this, NewsLetterSignatureActivity.class);
                i.putExtra("position", position);
                i.putExtra("Parent_ID", singleton.getParentDetails().getParent_ID());
                // This student is chosen by the singleton's student index, not by the
                // pager_position and first-element lookup that getNewsLetter uses.
                i.putExtra("Students_ID", singleton.getArrayList_Students().get(singleton.getStudentIndex()).getStudentDetails().getStudent_ID());
                startActivity(i);
                break;
        }
    }


    /**
     * Callbacks fired by RecyclerTouchListener with the layout position of the touched grid cell.
     */
    public interface ClickListener {
        void onClick(View view, int position);

        void onLongClick(View view, int position);
    }

    /**
     * Confirmation step before a download. "Yes" hands the URL to startDownload, and "No" only
     * closes the dialog.
     */
    public void showDownloadDialog(final String linkToDownload) {
        final android.support.v7.app.AlertDialog.Builder builderSingle = new android.support.v7.app.AlertDialog.Builder(
                context, R.style.DialogThemee);
        builderSingle.setTitle("Download");
        builderSingle.setMessage("Are you sure, you want to Download this Attachment ?");
        builderSingle.setPositiveButton("Yes",
                new DialogInterface.OnClickListener() {


                    @Override
                    public void onClick(DialogInterface dialog,
                                        int which) {

                        startDownload(context, linkToDownload);
                    }
                });

        builderSingle.setNegativeButton("No",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();

                    }
                });
        builderSingle.show();


    }

    /**
     * Derives the same file name and path as the tap handler and enqueues the URL with
     * DownloadManager. It then shows a 0–100 horizontal progress dialog and starts a Timer task
     * that reads the download's progress from DownloadManager.
     */
    public void startDownload(Context context, String s) {

        String string = s;
        String[] parts = string.split("/");
        String part5 = parts[parts.length - 1].toString();

        String localPath = Environment.getExternalStorageDirectory().getAbsolutePath();
        FileAttachments = new File(localPath + "/skoolbuzz/Attachments/" + part5);

        try {
            final DownloadManager downloadmanager = (DownloadManager) context.getSystemService(DOWNLOAD_SERVICE);
            Uri uri = Uri.parse(s);
            DownloadManager.Request request = new DownloadManager.Request(uri);
            request.setTitle(part5);
            request.setVisibleInDownloadsUi(true);
            // Same subdirectory the tap handler checks, under the public external storage root.
            request.setDestinationInExternalPublicDir("/skoolbuzz/Attachments/", part5);
            // Overwrites any earlier id, so only the latest download is tracked by the tap handler
            // and the polling.
            reference = downloadmanager.enqueue(request);
            Utilities.showToast(context, getResources().getString(R.string.msg_download));

            pDialog = new ProgressDialog(context);
            pDialog.setMessage("Downloading file. Please wait...");
            pDialog.setIndeterminate(false);
            pDialog.setMax(100);
            pDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            // Cancelling the dialog does not cancel the timer or the download, and the polling
            // task keeps calling setProgress on it.
            pDialog.setCancelable(true);
            pDialog.show();

            final Timer myTimer = new Timer();
            downloadTimer = myTimer;
            // Starts at once and repeats every 10 ms on the Timer's background thread until
            // stopPolling or the completion branch cancels it.
            myTimer.schedule(new TimerTask() {

                @Override
                public void run() {

                    DownloadManager.Query q = new DownloadManager.Query();
                    q.setFilterById(reference);

                    Cursor cursor = downloadmanager.query(q);
                    // No row for this id, for example after the download was removed, so polling
                    // stops.
                    if (!cursor.moveToFirst()) {
                        cursor.close();
                        stopPolling(myTimer);
                        return;
                    }
                    int bytes_downloaded = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR));
                    int bytes_total = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_TOTAL_SIZE_BYTES));
                    int status = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS));

                    cursor.close();

                    // A failed download stops polling and does not schedule the file to open.
                    if (status == DownloadManager.STATUS_FAILED) {
                        stopPolling(myTimer);
                        return;
                    }

                    // Success forces 100. Otherwise the percent uses long arithmetic to avoid int
                    // overflow: for example, 30,000,000 of 60,000,000 bytes gives 3,000,000,000 /
                    // 60,000,000 = 50, where an int product would overflow. An unknown total (0 or
                    // less) shows 0.
                    if (status == DownloadManager.STATUS_SUCCESSFUL) {
                        dl_progress = 100;
                    } else if (bytes_total > 0) {
                        dl_progress = (int) (bytes_downloaded * 100L / bytes_total);
                    } else {
                        dl_progress = 0;
                    }

                    // Progress and dismissal must run on the main thread, so they are posted from
                    // the timer thread.
                    runOnUiThread(new Runnable() {

                        @Override
                        public void run() {
                            pDialog.setProgress(dl_progress);

                            // Completion is recognised only when the percent is exactly 100,
                            // meaning the download succeeded. Then the dialog closes, polling
                            // stops and the file is opened 2000 ms later.
                            if (dl_progress == 100) {
                                pDialog.dismiss();
                                myTimer.cancel();
                                handler.postDelayed(openFileRunnable, 2000);
                            }
                        }
                    });
                }
            }, 0, 10);


        } catch (Exception e) {
            e.printStackTrace();
            Utilities.showAlertDialog(context, getString(R.string.lbl_oops));
        }

        // This line runs after every call, whether or not enqueueing succeeded, because it follows
        // the try/catch.
        Log.e(TAG, "File not Exists");


    }


    /**
     * Posted on handler 2000 ms after a download completes. It opens FileAttachments only if the
     * file exists by then.
     */
    Runnable openFileRunnable = new Runnable()
    {
        @Override
        public void run() {
            if (FileAttachments.exists()) {
                openFile(
                        FileAttachments);
            }

        }
    };

    public void openFile(File file) {
        String path = file.getAbsolutePath();

        String type =path.substring(path.lastIndexOf(".") + 1);

        Uri uri = Uri.fromFile(file);
        Intent intent = new Intent(Intent.ACTION_VIEW);

        // The viewer is started in a new task.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (type.equalsIgnoreCase("jpg") || type.equalsIgnoreCase("png") || type
                .equalsIgnoreCase("jpeg")) {
            intent.setDataAndType(uri, "image/*");
        } else if (type.equalsIgnoreCase("pdf")) {
            intent.setDataAndType(uri, "application/pdf");
        }

        // A failure to start a viewer, such as when no app handles the intent, is only printed.
        try {
            startActivity(intent);

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * The cursor must already be on a row. Maps DownloadManager's status code to its constant's
     * name, and any code outside the five listed returns "".
     */
    public String checkStatus(Cursor c) {
        String statusText = "";

        int status = c.getInt(c.getColumnIndex(DownloadManager.COLUMN_STATUS));
        int reason = c.getInt(c.getColumnIndex(DownloadManager.COLUMN_REASON));
        String LocalFileName = c.getString(c.getColumnIndex(DownloadManager.COLUMN_LOCAL_FILENAME));

        switch (status) {
            case DownloadManager.STATUS_SUCCESSFUL:
                statusText = "STATUS_SUCCESSFUL";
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
            case DownloadManager.STATUS_FAILED:
                statusText = "STATUS_FAILED";
                break;
        }


        return statusText;
    }

    /**
     * Turns raw touches on the grid into item taps and long presses through a GestureDetector. It
     * is static, so it holds only the context, view and listener it is given.
     */
    public static class RecyclerTouchListener implements RecyclerView.OnItemTouchListener {

        public ClickListener clickListener;

        private GestureDetector gestureDetector;

        public RecyclerTouchListener(final Context context, final RecyclerView recyclerView, final ClickListener clickListener) {
            this.clickListener = clickListener;
            gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
                @Override
                public boolean onSingleTapUp(MotionEvent e) {
                    // Returning true makes the detector report the finger-up of a tap, which is
                    // what triggers onClick in onInterceptTouchEvent.
                    return true;
                }

                @Override
                public void onLongPress(MotionEvent e) {
                    // Long presses are delivered from inside the detector, for the cell under the
                    // press point.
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
            // Because of short-circuiting, the detector sees an event only when a cell lies under
            // the touch and a listener is set. Returning false leaves scrolling and the cells' own
            // touch handling to RecyclerView.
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
     * The body is empty, so calling it has no effect.
     */
    public void setData() {
    }
}

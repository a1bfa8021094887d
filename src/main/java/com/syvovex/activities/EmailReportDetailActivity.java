/*
 * Shows one email report's title, HTML details, date and a three-column grid of attachments. The
 * report comes either from EmailReportFragment.emailReportList at the intent's "position" index
 * or, when opened from a notification, from a fetch of all reports for the selected student,
 * picking the one whose ID matches the "newsLatterID" extra. Tapping an attachment opens a local
 * copy in the Attachments folder on external storage if one exists; otherwise it offers to
 * download the file through DownloadManager. A Timer polls that download and opens the file two
 * seconds after it reaches 100%. The download id is kept in reference, so a later tap is refused
 * while that download is pending, running or paused.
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
import android.widget.TextView;

import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.syvovex.R;
import com.syvovex.adapters.EmailReportAttachmentAdapter;
import com.syvovex.classes.MaterialProgressDialog;
import com.syvovex.classes.PreferencesHelper;
import com.syvovex.classes.Singleton;
import com.syvovex.fragments.EmailReportFragment;
import com.syvovex.model.EmailReport;
import com.syvovex.model.Students;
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

/**
 * Activity that also acts as its own click listener, handling the back arrow and the signature
 * label in onClick.
 */
public class EmailReportDetailActivity extends AppCompatActivity implements View.OnClickListener {
    ImageLoader imageLoader;
    TextView textview_title,tvEmailReportTitle,tvEmailReportDesc,tvDate;
    ImageView image_back;
    DisplayImageOptions options;
    Context context;
    /**
     * Index into EmailReportFragment.emailReportList of the report shown. It comes from the
     * "position" extra (default 0) or, after a notification fetch, from the matching ID's index in
     * tempEmailReportList. setData and the signature click both read it.
     */
    int position=0;
    LinearLayout linear_date,linear_attchment;
    /**
     * Attachments of the shown report. The adapter and the tap handler both index into it with the
     * tapped grid position, so it must be set before setData runs.
     */
    ArrayList<EmailReport.Emailreport_Attachment> atattachmentList;
    /**
     * Static and public, so code outside this instance can set it; onCreate resets it to false and
     * onResume finishes the screen when it is true.
     */
    public static boolean signatureDone = false;
    public String TAG = EmailReportDetailActivity.class.getSimpleName();
    TextView tvSignature;

    /**
     * Reports parsed from the fetch response; cleared at the start of each successful callback and
     * then installed as EmailReportFragment.emailReportList.
     */
    public ArrayList<EmailReport.Newsletterdetails> emailReportArrayList;
    RecyclerView rvAttachment;
    Singleton singleton;
    private ProgressDialog pDialog;
    EmailReport emailReport;
    public EmailReport.Emailreport_Attachment EmailReportAttachment;
    EmailReportAttachmentAdapter adapter;
    public File FileAttachments;
    /**
     * Parsed report IDs in the same order as emailReportArrayList, so indexOf an ID gives the
     * index of that report in the list.
     */
    public ArrayList<Integer> tempEmailReportList;
    String Newsletter_Type;

    MaterialProgressDialog MpDialog;
    /**
     * Index of the selected student, read from preferences in init. It picks which student's
     * school, class, standard and student IDs are sent in the fetch.
     */
    int pager_position = 0;
    PreferencesHelper pHelper;
    Handler handler;
    /**
     * Percentage from 0 to 100, written on the timer thread and read inside the runnable posted to
     * the UI thread.
     */
    int dl_progress;
    /**
     * DownloadManager id of the most recently enqueued download; it stays null until the first
     * download starts, and the tap handler uses that to decide whether to query a status.
     */
    Long reference;
    public DownloadManager downloadmanager;
    /**
     * Last status name from checkStatus; it keeps its previous value when a query returns no row.
     */
    String DownloadStatus = "";
    /**
     * Held so onDestroy can cancel polling that is still scheduled.
     */
    Timer downloadTimer;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.newsletter_details);
        singleton  = Singleton.getInstance();
        context = this;
        // Reset on each creation so a true value left from an earlier screen does not make
        // onResume close this one at once.
        signatureDone = false;

        try {
            // A missing extra yields 0, the first report in the list.
            position = getIntent().getIntExtra("position",0);
        }catch (Exception e){
            e.printStackTrace();
        }

        // init needs the layout set above, because it looks up views by id.
        init();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Once signatureDone has become true, coming back to this screen closes it instead of
        // showing the report again.
        if (signatureDone == true){
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        // Stops further scheduled polls so they do not keep querying DownloadManager and posting
        // to a destroyed activity.
        if (downloadTimer != null) {
            downloadTimer.cancel();
        }
        super.onDestroy();
    }

    /**
     * Handles the getemailreport response. It parses every report and its attachments, replaces
     * the shared fragment list with them, then selects the report whose ID matches the
     * "newsLatterID" extra and displays it.
     */
    VolleyJsonParser.VolleyCallback getEmailReport = new VolleyJsonParser.VolleyCallback() {
        @Override
        public void onSuccess(String result) {
            // Clearing first makes a repeated call replace the earlier results instead of
            // appending to them.
            emailReportArrayList.clear();
            MpDialog.DissmisDialog();
            if (!Utilities.isStringEmpty(result)) {
                Log.e(TAG, "Result-NewsLetter--> " + result);
                try {
                    Gson gson = new Gson();
                    JSONObject jsonObject = new JSONObject(result);
                    // Only a TAG_RESULT of "1" counts as success; any other value shows the oops
                    // alert.
                    if (jsonObject.getString(Constant.TAG_RESULT).equals("1")) {
                        JSONArray jsonArrayNewsletterDetails = jsonObject.getJSONArray(emailReport.key_newsletterdetails);
                        for (int i = 0; i < jsonArrayNewsletterDetails.length(); i++) {

                            // A fresh EmailReport per item; the JSON key names are read from that
                            // instance's key_ fields.
                            emailReport = new EmailReport();
                            JSONObject jsonObjectNewsletterDetails = jsonArrayNewsletterDetails.getJSONObject(i);
                            String school_name = jsonObjectNewsletterDetails.getString(emailReport.key_School_Name);
                            String class_name = jsonObjectNewsletterDetails.getString(emailReport.key_Class_Name);
                            String Standard_name = jsonObjectNewsletterDetails.getString(emailReport.key_Standard_Name);

                            String Emailreport_ID = jsonObjectNewsletterDetails.getString(emailReport.key_Emailreport_ID);
                            String Emailreport_School_ID = jsonObjectNewsletterDetails.getString(emailReport.key_Emailreport_School_ID);
                            String Emailreport_Standard_ID = jsonObjectNewsletterDetails.getString(emailReport.key_Emailreport_Standard_ID);
                            String Emailreport_Class_ID = jsonObjectNewsletterDetails.getString(emailReport.key_Emailreport_Class_ID);
                            String Emailreport_Title = jsonObjectNewsletterDetails.getString(emailReport.key_Emailreport_Title);
                            String Emailreport_Details = jsonObjectNewsletterDetails.getString(emailReport.key_Emailreport_Details);
                            String Emailreport_Status = jsonObjectNewsletterDetails.getString(emailReport.key_Emailreport_Status);
                            String Emailreport_Createdate = jsonObjectNewsletterDetails.getString(emailReport.key_Emailreport_Createdate);

                            EmailReport.Newsletterdetails newsletterDetails = new EmailReport.Newsletterdetails();
                            newsletterDetails.setSchool_Name(school_name);
                            newsletterDetails.setClass_Name(class_name);
                            newsletterDetails.setStandard_Name(Standard_name);
                            newsletterDetails.setEmailreport_ID(Emailreport_ID);
                            newsletterDetails.setEmailreport_School_ID(Emailreport_School_ID);
                            newsletterDetails.setEmailreport_Standard_ID(Emailreport_Standard_ID);
                            newsletterDetails.setEmailreport_Class_ID(Emailreport_Class_ID);
                            newsletterDetails.setEmailreport_Title(Emailreport_Title);
                            newsletterDetails.setEmailreport_Details(Emailreport_Details);
                            newsletterDetails.setEmailreport_Status(Emailreport_Status);
                            newsletterDetails.setEmailreport_Createdate(Emailreport_Createdate);

                            // Each report carries an attachment array; each element becomes one
                            // Emailreport_Attachment, kept in the server's order.
                            JSONArray jsonArrayEmailReportAttachment = jsonObjectNewsletterDetails.getJSONArray(emailReport.key_Emailreport_Attachment);
                            ArrayList<EmailReport.Emailreport_Attachment> arrayEmailReportAttachment = new ArrayList<EmailReport.Emailreport_Attachment>();
                            for (int j = 0; j < jsonArrayEmailReportAttachment.length(); j++) {
                                EmailReportAttachment = new EmailReport.Emailreport_Attachment();
                                JSONObject jsonObjectAttachment = jsonArrayEmailReportAttachment.getJSONObject(j);

                                String Emailreport_Attachment_ID = jsonObjectAttachment.getString(EmailReportAttachment.key_Emailreport_Attachment_ID);
                                String Emailreport_Attachment_EmailreportID = jsonObjectAttachment.getString(EmailReportAttachment.key_Emailreport_Attachment_EmailreportID);
                                String Emailreport_Attachment_DocumentURL = jsonObjectAttachment.getString(EmailReportAttachment.key_Emailreport_Attachment_DocumentURL);
                                String Emailreport_Attachment_Status = jsonObjectAttachment.getString(EmailReportAttachment.key_Emailreport_Attachment_Status);

                                EmailReportAttachment.setEmailreport_Attachment_ID(Emailreport_Attachment_ID);
                                EmailReportAttachment.setEmailreport_Attachment_EmailreportID(Emailreport_Attachment_EmailreportID);
                                EmailReportAttachment.setEmailreport_Attachment_DocumentURL(Emailreport_Attachment_DocumentURL);
                                EmailReportAttachment.setEmailreport_Attachment_Status(Emailreport_Attachment_Status);

                                arrayEmailReportAttachment.add(EmailReportAttachment);
                            }
                            newsletterDetails.setEmailreport_Attachment(arrayEmailReportAttachment);
                            emailReportArrayList.add(newsletterDetails);
                            // IDs are stored as ints so the later indexOf can match the parsed
                            // extra. For example, IDs "12" and "15" give [12, 15], and an extra of
                            // "15" then gives position 1. A non-numeric ID throws and ends in the
                            // catch alert.
                            tempEmailReportList.add(Integer.parseInt(Emailreport_ID));
                        }

                        if(EmailReportFragment.emailReportList == null){
                            EmailReportFragment.emailReportList = new ArrayList<>();
                        }

                        // From here on, setData and onClick read the freshly fetched reports
                        // through the fragment's list.
                        EmailReportFragment.emailReportList = emailReportArrayList;

                        if(getIntent() != null){
                            // An ID not in the list makes indexOf return -1; the get below then
                            // throws, and the catch shows the oops alert.
                            position = tempEmailReportList.indexOf(Integer.parseInt(""+getIntent().getExtras().getString("newsLatterID")));
                        }
                        atattachmentList = EmailReportFragment.emailReportList.get(position).getEmailreport_Attachment();
                        tvSignature.setVisibility(View.GONE);
                        setData();

                    } else {
                        MpDialog.DissmisDialog();
                        Utilities.showAlertDialog(context,getString(R.string.lbl_oops));
                    }
                } catch (Exception je) {
                    je.printStackTrace();
                    Utilities.showAlertDialog(context,getString(R.string.lbl_oops));
                }
            } else {
                MpDialog.DissmisDialog();
                Utilities.showAlertDialog(context,getString(R.string.lbl_oops));
            }
        }

        @Override
        public void onFailure(String result) {
            Log.e(TAG, "Error " + result.toString());
            Utilities.showAlertDialog(context,getString(R.string.lbl_oops));
            MpDialog.DissmisDialog();
        }
    };

    /**
     * Builds the helpers the callbacks rely on, wires the views, configures the image loader and
     * the attachment grid, then shows a report either by fetching (notification path) or from the
     * fragment's list.
     */
    public void init() {
        MpDialog = new MaterialProgressDialog(context);
        EmailReportAttachment = new EmailReport.Emailreport_Attachment();
        emailReport = new EmailReport();
        emailReportArrayList = new ArrayList<EmailReport.Newsletterdetails>();
        tempEmailReportList = new ArrayList<>();
        singleton = Singleton.getInstance();
        pHelper = new PreferencesHelper(context);
        // Selects which student's IDs getEmailReport will send.
        pager_position = pHelper.getPagerPosition();
        handler = new Handler();
        boolean isFromNotification = false;
        if(getIntent() != null){
            isFromNotification = getIntent().getBooleanExtra("isFromNotification", false);
        }

        linear_attchment =(LinearLayout) findViewById(R.id.linear_attchment);
        linear_date = (LinearLayout) findViewById(R.id.linear_date);

        image_back = (ImageView) findViewById(R.id.image_back);
        image_back.setOnClickListener(this);

        // create imageLoader object
        imageLoader = ImageLoader.getInstance();
        // Initialises the shared ImageLoader singleton with the library's default configuration.
        imageLoader.init(ImageLoaderConfiguration.createDefault(this));

        // Default display options for loaded images
        options = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.image_not_found)
                .showImageForEmptyUri(R.drawable.image_not_found).showImageOnFail(R.drawable.image_not_found)
                .cacheInMemory(true).cacheOnDisk(true).considerExifParams(true)
                .bitmapConfig(Bitmap.Config.ARGB_8888).build();

        textview_title = (TextView) findViewById(R.id.textview_title);
        textview_title.setText("EMAIL REPORT");

        tvEmailReportTitle = (TextView) findViewById(R.id.tvTitle);
        tvEmailReportDesc = (TextView) findViewById(R.id.tvDescriprion);
        tvDate = (TextView) findViewById(R.id.tvDate);

        tvSignature=(TextView) findViewById(R.id.tvSignature);
        tvSignature.setOnClickListener(this);

        tvSignature.setVisibility(View.GONE);

        rvAttachment = (RecyclerView) findViewById(R.id.rvNewsLetterAttachments);
        // Three attachment tiles per row.
        GridLayoutManager mLayoutManager = new GridLayoutManager(this, 3);
        rvAttachment.setHasFixedSize(true);
        rvAttachment.setLayoutManager(mLayoutManager);
        rvAttachment.setNestedScrollingEnabled(false);

        // On a tap, the local file name is the last path segment of the URL. For example,
        // ".../docs/report.pdf" gives "report.pdf", and the local path then ends in
        // /Attachments/report.pdf, the same path startDownload writes to.
        rvAttachment.addOnItemTouchListener(new RecyclerTouchListener(context, rvAttachment, new ClickListener() {
            @Override
            public void onClick(View view, final int position) {
                String downloadLink = atattachmentList.get(position).getEmailreport_Attachment_DocumentURL();
                String[] fileName = downloadLink.split("/");
                String finalFileName = fileName[fileName.length - 1].toString();
                String extStorageDirectory = Environment.getExternalStorageDirectory().getAbsolutePath();
                File folder = new File(extStorageDirectory + "/skoolbuzz/Attachments/" + finalFileName);
                // If a download was started here, its current status is checked first; a pending,
                // running or paused download blocks both opening and a new download, and an alert
                // is shown instead.
                if (reference != null) {
                    downloadmanager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);

                    DownloadManager.Query query = new DownloadManager.Query();

                    query.setFilterById(reference);
                    Cursor c = downloadmanager.query(query);
                    // If the download's row has been removed, the cursor is empty and
                    // DownloadStatus keeps its previous value.
                    if (c.moveToFirst()) {
                        DownloadStatus = checkStatus(c);
                    }
                    c.close();
                    if (DownloadStatus.equals("STATUS_RUNNING") || DownloadStatus.equals("STATUS_PENDING") || DownloadStatus.equals("STATUS_PAUSED")) {
                        Utilities.showAlertDialog(context, getString(R.string.txt_dwnld_running));
                    } else if (folder.exists()) {
                        openFile(folder);
                    } else {
                        showDownloadDialog(downloadLink);
                    }
                } else {
                    // No download has been started in this activity, so the choice is only between
                    // opening an existing file and offering to download it.
                    if (folder.exists()) {
                        openFile(folder);
                    } else {
                        showDownloadDialog(downloadLink);
                    }
                }
            }

            @Override
            public void onLongClick(View view, int position) {

            }
        }));

        // The notification path fetches the reports. The other path needs position to be a valid
        // index into the fragment's list; otherwise the screen closes without showing anything.
        if(isFromNotification){
            getEmailReport();
        }else {
            if (EmailReportFragment.emailReportList == null || position < 0 || position >= EmailReportFragment.emailReportList.size()) {
                finish();
                return;
            }
            atattachmentList = EmailReportFragment.emailReportList.get(position).getEmailreport_Attachment();
            setData();
        }
    }

    /**
     * Shows the progress dialog and posts api=getemailreport with the school, class, standard and
     * student IDs. The student is taken from the first entry's student list at pager_position, and
     * the response goes to the getEmailReport callback.
     */
    public void getEmailReport(){
        MpDialog.ShowDialog();
        String studet_schoolID = singleton.getArrayList_Students().get(0).getArrayListStudents().get(pager_position).getStudent_School_ID();
        String studet_classID = singleton.getArrayList_Students().get(0).getArrayListStudents().get(pager_position).getStudent_Class_ID();
        String stud_standardID = singleton.getArrayList_Students().get(0).getArrayListStudents().get(pager_position).getStudent_Standard_ID();
        String studente_ID = singleton.getArrayList_Students().get(0).getArrayListStudents().get(pager_position).getStudent_ID();
        HashMap<String, String> params = new HashMap<>();
        VolleyJsonParser volleyJsonParser = new VolleyJsonParser(context);

        params.put("api", "getemailreport");
        params.put("School_ID", studet_schoolID);
        params.put("Class_ID", studet_classID);
        params.put("Standard_ID", stud_standardID);
        params.put("Students_ID", studente_ID);

        volleyJsonParser.makeStringReq(Utilities.getBaseUrlWithCode(EmailReportDetailActivity.this), params, getEmailReport);
    }

    /**
     * Shows the title, the HTML-rendered details and the formatted created date of the report at
     * position, then binds a new adapter over atattachmentList. It needs a valid position and a
     * set attachment list.
     */
    public void setData() {

        String emailReportTitle = EmailReportFragment.emailReportList.get(position).getEmailreport_Title();
        String emailReportDescripition = EmailReportFragment.emailReportList.get(position).getEmailreport_Details();
        String date = Utilities.convertToEventFormatONlyDate(EmailReportFragment.emailReportList.get(position).getEmailreport_Createdate());
        textview_title.setText("EMAIL REPORT");
        tvEmailReportTitle.setText(emailReportTitle);
        tvEmailReportDesc.setText(Html.fromHtml(emailReportDescripition));
        tvDate.setText(date);

        adapter = new EmailReportAttachmentAdapter(context,atattachmentList);
        rvAttachment.setAdapter(adapter);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.image_back:
                finish();
                break;

            // Opens the signature screen with the position, the report ID, the parent ID and the
            // ID of the student at singleton.getStudentIndex().
            case R.id.tvSignature:
                Intent intentSignature = new Intent(EmailReportDetailActivity.this,NewsLetterSignatureActivity.class);
                String NL_ID = EmailReportFragment.emailReportList.get(position).getEmailreport_ID();
                intentSignature.putExtra("position",position);
                intentSignature.putExtra("Newsletter_ID",NL_ID);
                intentSignature.putExtra("Parent_ID",singleton.getParentDetails().getParent_ID());
                intentSignature.putExtra("Students_ID",singleton.getArrayList_Students().get(singleton.getStudentIndex()).getStudentDetails().getStudent_ID());
                startActivity(intentSignature);
                break;
        }
    }

    /**
     * Confirmation before downloading: Yes calls startDownload with the same link, and No only
     * closes the dialog.
     */
    public void showDownloadDialog(final String linkToDownload) {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(context, R.style.DialogThemee);
        alertDialog.setTitle("Download");
        alertDialog.setMessage("Are you sure, you want to Download this Attachment ?");
        alertDialog.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                startDownload(context, linkToDownload);
            }
        });

        alertDialog.setNegativeButton("No", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        alertDialog.show();
    }

    /**
     * Enqueues the file with DownloadManager, shows a toast and a horizontal progress dialog from
     * 0 to 100, then polls the download's progress until it finishes or fails.
     */
    public void startDownload(final Context context, final String linkToDownload){
        String[] fileName = linkToDownload.split("/");
        String finalFileName = fileName[fileName.length-1].toString();
        String extStorageDirectory = Environment.getExternalStorageDirectory().getAbsolutePath();
        // Remembered so openFileRunnable can open this path once the download completes.
        FileAttachments = new File(extStorageDirectory + "/skoolbuzz/Attachments/"+finalFileName);


        try {
            final DownloadManager downloadmanager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
            Uri uri = Uri.parse(linkToDownload);
            DownloadManager.Request request = new DownloadManager.Request(uri);
            request.setTitle(finalFileName);
            request.setVisibleInDownloadsUi(true);
            // Saved as finalFileName in the Attachments folder on public external storage, so the
            // tap handler's exists check finds it later.
            request.setDestinationInExternalPublicDir("/skoolbuzz/Attachments/", finalFileName);
            // Overwrites any earlier id, so only the latest download is tracked by the tap handler
            // and the poller.
            reference = downloadmanager.enqueue(request);
            Utilities.showToast(context, getResources().getString(R.string.msg_download));
            pDialog = new ProgressDialog(context);
            pDialog.setMessage("Downloading file. Please wait...");
            pDialog.setIndeterminate(false);
            pDialog.setMax(100);
            pDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            pDialog.setCancelable(true);
            pDialog.show();

            // Poll the download progress and open the file once it completes
            final Timer myTimer = new Timer();
            downloadTimer = myTimer;
            TimerTask myTask = new TimerTask() {
                @Override
                public void run() {
                    DownloadManager.Query q = new DownloadManager.Query();
                    q.setFilterById(reference);

                    Cursor c = downloadmanager.query(q);
                    // If the download's row is gone or its status is FAILED, polling stops and the
                    // dialog closes without opening anything.
                    if (!c.moveToFirst() || c.getInt(c.getColumnIndex(DownloadManager.COLUMN_STATUS)) == DownloadManager.STATUS_FAILED) {
                        c.close();
                        myTimer.cancel();
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                pDialog.dismiss();
                            }
                        });
                        return;
                    }
                    boolean successful = c.getInt(c.getColumnIndex(DownloadManager.COLUMN_STATUS)) == DownloadManager.STATUS_SUCCESSFUL;
                    int bytes_downloaded = c.getInt(c.getColumnIndex(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR));
                    int bytes_total = c.getInt(c.getColumnIndex(DownloadManager.COLUMN_TOTAL_SIZE_BYTES));
                    c.close();

                    // SUCCESSFUL counts as 100. Otherwise the value is downloaded * 100 / total,
                    // using a long product because 30,000,000 bytes * 100 would exceed the int
                    // maximum of 2,147,483,647. For example, 250,000 of 1,000,000 bytes gives 25,
                    // and a total that is not yet known (zero or less) gives 0.
                    dl_progress = successful ? 100 : (bytes_total > 0 ? (int) ((bytes_downloaded * 100L) / bytes_total) : 0);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            pDialog.setProgress(dl_progress);
                            // At 100% the dialog closes, the timer stops, and openFileRunnable
                            // runs 2000 ms later through handler.
                            if (dl_progress == 100) {
                                pDialog.dismiss();
                                myTimer.cancel();
                                handler.postDelayed(openFileRunnable, 2000);

                            }
                        }
                    });
                }

            };
            // The first poll runs immediately, then one runs every 10 ms on the timer's thread.
            myTimer.schedule(myTask, 0, 10);
        } catch (Exception e) {
            e.printStackTrace();
            Utilities.showAlertDialog(context, getString(R.string.lbl_oops));
        }
        Log.e(TAG, "File not Exists");
    }

    /**
     * The extension is the text after the last dot, compared without regard to case; for example,
     * "/x/report.PDF" gives "PDF" and takes the PDF branch. A path with no dot gives lastIndexOf
     * -1, so the whole path is used and neither branch matches.
     */
    public void openFile(File downloadFile) {
        String extension = null;
        String path = downloadFile.getAbsolutePath();
        int i = path.lastIndexOf(".");
        extension = path.substring(i + 1);

        Intent intent = new Intent(Intent.ACTION_VIEW);
        // NEW_TASK lets the viewer open in its own task.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        Uri uri = getOutputMediaFileUri(downloadFile, intent);

        // Only images and PDFs get an explicit MIME type
        if (extension.equalsIgnoreCase("jpg") || extension.equalsIgnoreCase("png")|| extension.equalsIgnoreCase("jpeg")) {
            intent.setDataAndType(uri, "image/*");
        } else if (extension.equalsIgnoreCase("pdf")) {
            intent.setDataAndType(uri, "application/pdf");
        }

        // If no app can handle the intent, or the launch otherwise throws, the error is only
        // logged.
        try {
            startActivity(intent);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public Uri getOutputMediaFileUri(File file, Intent intent){
        Uri photoURI;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            photoURI = FileProvider.getUriForFile(context,context.getApplicationContext().getPackageName() + ".provider",file);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            photoURI = Uri.fromFile(file);
        }
        return photoURI;
    }

    /**
     * Posted once a download reaches 100%; it opens the file only if it exists at the path set by
     * startDownload.
     */
    Runnable openFileRunnable = new Runnable() {
        @Override
        public void run() {
            if (FileAttachments.exists()) {
                openFile(FileAttachments);
            }
        }
    };

    /**
     * Maps the cursor's DownloadManager status to the names the tap handler compares against; any
     * other status returns "".
     */
    public String checkStatus(Cursor cursor) {
        int status = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS));
        int reason = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_REASON));
        switch (status) {

            case DownloadManager.STATUS_PENDING:
                return "STATUS_PENDING";

            case DownloadManager.STATUS_RUNNING:
                return "STATUS_RUNNING";

            case DownloadManager.STATUS_PAUSED:
                return "STATUS_PAUSED";

            case DownloadManager.STATUS_SUCCESSFUL:
                return "STATUS_SUCCESSFUL";

            case DownloadManager.STATUS_FAILED:
                return "STATUS_FAILED";
        }
        return "";
    }

    /**
     * Callback for grid taps; position is the tapped child's layout position.
     */
    public interface ClickListener {
        void onClick(View view, int position);
        void onLongClick(View view, int position);
    }

    /**
     * Turns raw touch events on the RecyclerView into tap and long-press callbacks for the child
     * under the finger, using a GestureDetector.
     */
    public static class RecyclerTouchListener implements RecyclerView.OnItemTouchListener {

        private GestureDetector gestureDetector;
        public ClickListener clickListener;

        public RecyclerTouchListener(Context context, final RecyclerView recycleView, final ClickListener clickListener) {
            this.clickListener = clickListener;
            gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
                @Override
                public boolean onSingleTapUp(MotionEvent e) {
                    return true;
                }
                @Override
                public void onLongPress(MotionEvent e) {
                    View child = recycleView.findChildViewUnder(e.getX(), e.getY());
                    if (child != null && clickListener != null) {
                        clickListener.onLongClick(child, recycleView.getChildLayoutPosition(child));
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
}

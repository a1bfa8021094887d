/*
 * Shows one homework from HomeworkListFragment's static list, chosen by the "position" extra, and
 * lists its attachments in a three-column grid. A tap maps the attachment URL to a file named
 * after the URL's last path segment under Downloads plus ATTACHMENTS. The same path is the
 * download destination, so after a download finishes the next tap opens the local file instead of
 * fetching it again.
 */
package com.syvovex.activities;

import android.app.DownloadManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import com.syvovex.R;
import com.syvovex.adapters.HomeWorkAttachmentAdapter;
import com.syvovex.fragments.HomeworkListFragment;
import com.syvovex.model.Homework;
import com.syvovex.utility.Utilities;

import java.io.File;

/**
 * Shows one homework of HomeworkListFragment.homeworkList with its attachments; a tapped
 * attachment is opened from the attachments folder or downloaded there.
 */
public class HomeWorkDetailActivity extends AppCompatActivity {

    // Downloads may only go to a standard public folder, so attachments are kept under Downloads.
    static final String ATTACHMENTS = "skoolbuzz/Attachments/";
    Context context;
    Homework homework;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_homework_detail);
        context = this;
        int position = getIntent().getIntExtra("position", 0);
        // A missing list or an out-of-range position closes the screen before any view is filled.
        if (HomeworkListFragment.homeworkList == null || position < 0 || position >= HomeworkListFragment.homeworkList.size()) {
            finish();
            return;
        }
        homework = HomeworkListFragment.homeworkList.get(position);

        findViewById(R.id.image_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ((TextView) findViewById(R.id.textview_title)).setText(getString(R.string.header_HOMEWORK));
        ((TextView) findViewById(R.id.tvSubjectName)).setText(homework.getSubject_Name());
        // The description is rendered as HTML; when it is null the view keeps its layout text.
        if (homework.getHW_Description() != null) {
            ((TextView) findViewById(R.id.tvSubjectDetail)).setText(Html.fromHtml(homework.getHW_Description()));
        }
        ((TextView) findViewById(R.id.tvpostdate)).setText(Utilities.convertToEventFormatONlyDate(homework.getHW_Create_Date()));
        ((TextView) findViewById(R.id.tvsubmitdate)).setText(Utilities.convertToEventFormatONlyDate(homework.getHW_Date()));

        RecyclerView rvAttachment = (RecyclerView) findViewById(R.id.rvAttachment);
        rvAttachment.setLayoutManager(new GridLayoutManager(this, 3));
        // Nested scrolling is off so the grid moves with the outer scrolling container instead of
        // scrolling by itself.
        rvAttachment.setNestedScrollingEnabled(false);
        rvAttachment.addOnItemTouchListener(new HomeworkListFragment.RecyclerTouchListener(context, rvAttachment, new HomeworkListFragment.ClickListener() {
            @Override
            public void onClick(View view, int position) {
                // This position is the tapped cell's index in the same attachment list the adapter
                // shows.
                String link = homework.getHomeWorkAttachmentList().get(position).getHomework_Attachment_DocumentURL();
                // For example, a link ending in "/files/notes.pdf" maps to
                // Downloads/skoolbuzz/Attachments/notes.pdf.
                File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), ATTACHMENTS + fileName(link));
                if (file.exists()) {
                    openFile(file);
                } else {
                    showDownloadDialog(link);
                }
            }

            @Override
            public void onLongClick(View view, int position) {
            }
        }));
        rvAttachment.setAdapter(new HomeWorkAttachmentAdapter(context, homework.getHomeWorkAttachmentList()));
    }

    /**
     * Returns the text after the last "/". String.split drops trailing empty parts, so "a/b/"
     * gives "b", and a link without a slash is returned whole.
     */
    private String fileName(String link) {
        String[] parts = link.split("/");
        return parts[parts.length - 1];
    }

    public void showDownloadDialog(final String link) {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(context, R.style.DialogThemee);
        alertDialog.setTitle("Download");
        alertDialog.setMessage("Are you sure, you want to Download this Attachment ?");
        alertDialog.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                try {
                    // The system DownloadManager runs the download on its own, even after this
                    // screen closes, so the toast only confirms it was queued. A link that is not
                    // http or https makes Request throw; the catch only logs it.
                    DownloadManager.Request request = new DownloadManager.Request(Uri.parse(link));
                    request.setTitle(fileName(link));
                    request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, ATTACHMENTS + fileName(link));
                    ((DownloadManager) getSystemService(Context.DOWNLOAD_SERVICE)).enqueue(request);
                    Utilities.showToast(context, getString(R.string.msg_download));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        alertDialog.setNegativeButton("No", null);
        alertDialog.show();
    }

    public void openFile(File file) {
        String path = file.getAbsolutePath();
        // The extension is the text after the last dot; a path without a dot yields the whole
        // path, matches no type and falls through to plain setData.
        String extension = path.substring(path.lastIndexOf(".") + 1);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(context, getPackageName() + ".provider", file);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            uri = Uri.fromFile(file);
        }
        if (extension.equalsIgnoreCase("jpg") || extension.equalsIgnoreCase("png") || extension.equalsIgnoreCase("jpeg")) {
            intent.setDataAndType(uri, "image/*");
        } else if (extension.equalsIgnoreCase("pdf")) {
            intent.setDataAndType(uri, "application/pdf");
        } else {
            // Without a type the system matches viewers by the Uri alone. If no app handles it,
            // startActivity throws ActivityNotFoundException, which is caught and only logged.
            intent.setData(uri);
        }
        try {
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

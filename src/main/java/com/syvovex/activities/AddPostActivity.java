/*
 * Saves a wall post in two stages. savePost sends the text fields to "addpost" or "editpost", and
 * only when that reply's result is "1" does uploadNext walk mediaList, sending each picked file as
 * its own multipart request tied to Post_ID. getClassList fills the class spinner on start, and in
 * edit mode it preselects the row whose standard and class ids match the post. Title and content
 * travel as UTF-8 text in Base64, and the stored ones are decoded for display. The progress dialog
 * stays up from the save request until the last upload ends or a step fails.
 */
package com.syvovex.activities;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Base64;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.Volley;
import com.google.gson.Gson;
import com.syvovex.R;
import com.syvovex.adapters.ImageAdapter;
import com.syvovex.adapters.TeacherClassAdpter;
import com.syvovex.classes.CheckInternetConnection;
import com.syvovex.classes.MaterialProgressDialog;
import com.syvovex.classes.Singleton;
import com.syvovex.model.MediaWithType;
import com.syvovex.model.PostList.Postlistdata;
import com.syvovex.model.PostList.TeacherClassList;
import com.syvovex.utility.Constant;
import com.syvovex.utility.Utilities;
import com.syvovex.volley.MultipartRequest;
import com.syvovex.volley.VolleyJsonParser;

import org.apache.http.entity.mime.MultipartEntityBuilder;
import org.json.JSONArray;
import org.json.JSONObject;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * Teacher writes a wall post for one of their classes, with picked pictures and videos, or edits
 * the post passed in "bundle"; the files are uploaded one by one after the post is saved.
 */
public class AddPostActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Used both as the picker request code and as the type stored in MediaWithType, so uploadNext
     * sends Isvideo "0" for this value and "1" for any other.
     */
    static final int SELECT_IMAGE = 1;
    static final int SELECT_VIDEO = 2;
    Context context;
    Spinner spClass;
    EditText etTitle, etContent;
    CheckBox cbAllowComment;
    RecyclerView rvImages;
    ImageAdapter imageAdapter;
    MaterialProgressDialog pDialog;
    Singleton singleton;
    /**
     * Filled by getClassList in server order; spinner positions index straight into it, which is
     * how savePost finds the chosen class.
     */
    ArrayList<TeacherClassList> classList = new ArrayList<TeacherClassList>();
    /**
     * ImageAdapter is given this same list, so every addition here must be followed by a notify
     * call on the adapter to show up in the grid.
     */
    ArrayList<MediaWithType> mediaList = new ArrayList<MediaWithType>();
    boolean isPostDetail;
    Postlistdata postdetail;
    /**
     * Post_ID is the post that uploaded files attach to; message is the save reply's text, shown
     * as a toast once the last upload is done.
     */
    String Post_ID, message;
    /**
     * Index in mediaList of the file being uploaded; a successful save resets it to 0 and only a
     * successful upload response advances it.
     */
    int uploadIndex;
    /**
     * Created on the first upload and reused for the rest of the chain, then stopped in onDestroy.
     */
    RequestQueue requestQueue;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_post);
        context = this;
        singleton = Singleton.getInstance();
        pDialog = new MaterialProgressDialog(context);
        // Edit mode needs a "bundle" extra holding a Serializable Postlistdata under "postdetail";
        // without it the read on the edit branch throws a NullPointerException.
        isPostDetail = getIntent().getBooleanExtra("isPostDetail", false);

        spClass = (Spinner) findViewById(R.id.spClass);
        etTitle = (EditText) findViewById(R.id.etTitle);
        etContent = (EditText) findViewById(R.id.etContent);
        cbAllowComment = (CheckBox) findViewById(R.id.cbAllowComment);
        rvImages = (RecyclerView) findViewById(R.id.rvImages);
        rvImages.setLayoutManager(new GridLayoutManager(context, 3));
        imageAdapter = new ImageAdapter(context, mediaList);
        rvImages.setAdapter(imageAdapter);
        findViewById(R.id.image_back).setOnClickListener(this);
        findViewById(R.id.tvAddImage).setOnClickListener(this);
        findViewById(R.id.tvAddVideo).setOnClickListener(this);
        findViewById(R.id.tvPost).setOnClickListener(this);

        TextView title = (TextView) findViewById(R.id.textview_title);
        if (isPostDetail) {
            title.setText("EDIT POST");
            postdetail = (Postlistdata) getIntent().getBundleExtra("bundle").getSerializable("postdetail");
            etTitle.setText(decode(postdetail.getPost_Title_Encode()));
            etContent.setText(decode(postdetail.getPost_Content_Encode()));
            // Only the string "1" checks the box; any other value, null included, leaves it
            // unchecked.
            cbAllowComment.setChecked("1".equals(postdetail.getPost_allowCommnet()));
        } else {
            title.setText("ADD POST");
        }
        // The list starts empty, so this hides the grid until a file is picked.
        checkFilesSize();

        // Without a connection the classes are never loaded, so classList stays empty and savePost
        // refuses with "Please select class".
        if (new CheckInternetConnection(context).checkInternet(2)) {
            getClassList();
        }
    }

    /**
     * Called after a file is removed from the grid too: the grid shows only while files are picked.
     */
    public void checkFilesSize() {
        rvImages.setVisibility(mediaList.size() > 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.image_back:
                finish();
                break;
            case R.id.tvAddImage:
                startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), SELECT_IMAGE);
                break;
            case R.id.tvAddVideo:
                startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Video.Media.EXTERNAL_CONTENT_URI), SELECT_VIDEO);
                break;
            case R.id.tvPost:
                savePost();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && data != null && data.getData() != null) {
            // The request code doubles as the media type: 1 image, 2 video.
            mediaList.add(new MediaWithType(getPath(data.getData()), requestCode));
            imageAdapter.notifyDataSetChanged();
            checkFilesSize();
        }
    }

    /**
     * Reads the DATA column of the first row the content resolver returns and closes the cursor.
     * If there is no cursor, no row or a null value, it falls back to the Uri's own path.
     */
    private String getPath(Uri uri) {
        String path = null;
        Cursor cursor = getContentResolver().query(uri, new String[]{MediaStore.MediaColumns.DATA}, null, null, null);
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                path = cursor.getString(0);
            }
            cursor.close();
        }
        return path != null ? path : uri.getPath();
    }

    /**
     * Reverses encode using Base64 with default flags and UTF-8 bytes, so a title saved by
     * savePost comes back unchanged. Malformed Base64 makes Base64.decode throw
     * IllegalArgumentException.
     */
    private String decode(String text) {
        return new String(Base64.decode(text, Base64.DEFAULT), StandardCharsets.UTF_8);
    }

    /**
     * Base64.DEFAULT wraps long output and ends it with a newline, so the encoded title and
     * content sent to the server carry line breaks.
     */
    private String encode(String text) {
        return Base64.encodeToString(text.getBytes(StandardCharsets.UTF_8), Base64.DEFAULT);
    }

    /**
     * The callback dismisses the dialog on either outcome. The teacher's school and teacher ids
     * come from the Singleton's teacher details.
     */
    public void getClassList() {
        pDialog.ShowDialog();
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("api", "getteacherclasslist");
        params.put("School_ID", singleton.getTeacherDetails().getTeacher_School_ID());
        params.put("Teacher_ID", singleton.getTeacherDetails().getTeacher_ID());
        new VolleyJsonParser(context).makeStringReq(Utilities.getBaseUrlWithCode(context), params, getClassList);
    }

    VolleyJsonParser.VolleyCallback getClassList = new VolleyJsonParser.VolleyCallback() {
        @Override
        public void onSuccess(String result) {
            pDialog.DissmisDialog();
            try {
                JSONObject jsonObject = new JSONObject(result);
                // Any result other than "1" is reported as no data and leaves the spinner without
                // an adapter.
                if (!jsonObject.getString(Constant.TAG_RESULT).equals("1")) {
                    Utilities.showAlertDialog(context, getString(R.string.no_data_found));
                    return;
                }
                JSONArray data = jsonObject.getJSONArray("data");
                Gson gson = new Gson();
                // Cleared first so a repeated load does not list classes twice.
                classList.clear();
                // Defaults to the first class. In edit mode it becomes the index whose standard
                // and class ids both equal the post's, e.g. a post for standard 3, class 2 selects
                // the row with those ids; if several rows match, the last one wins.
                int selected = 0;
                for (int i = 0; i < data.length(); i++) {
                    TeacherClassList item = gson.fromJson(data.getJSONObject(i).toString(), TeacherClassList.class);
                    if (isPostDetail && item.getTCSS_Standard_ID().equals(postdetail.getPost_Standard_ID())
                            && item.getTCSS_Class_ID().equals(postdetail.getPost_Class_ID())) {
                        selected = i;
                    }
                    classList.add(item);
                }
                spClass.setAdapter(new TeacherClassAdpter(context, classList));
                spClass.setSelection(selected);
            } catch (Exception e) {
                e.printStackTrace();
                Utilities.showAlertDialog(context, getString(R.string.lbl_oops));
            }
        }

        @Override
        public void onFailure(String result) {
            pDialog.DissmisDialog();
            Utilities.showAlertDialog(context, getString(R.string.lbl_oops));
        }
    };

    /**
     * Checks run in order and stop at the first failure: classes loaded, then title, then content.
     * The text is trimmed first, so text of only spaces counts as empty.
     */
    public void savePost() {
        String title = etTitle.getText().toString().trim();
        String content = etContent.getText().toString().trim();
        if (classList.isEmpty()) {
            Utilities.showToast(context, "Please select class");
        } else if (title.length() == 0) {
            Utilities.showToast(context, "Please enter title");
        } else if (content.length() == 0) {
            Utilities.showToast(context, "Please enter description");
        } else if (new CheckInternetConnection(context).checkInternet(2)) {
            TeacherClassList item = classList.get(spClass.getSelectedItemPosition());
            pDialog.ShowDialog();
            HashMap<String, String> params = new HashMap<String, String>();
            // An edit sends the known Post_ID. An add lets the server create the id, which the
            // savePost callback reads back.
            if (isPostDetail) {
                params.put("api", "editpost");
                params.put("Post_ID", postdetail.getPost_ID());
            } else {
                params.put("api", "addpost");
            }
            params.put("School_ID", singleton.getTeacherDetails().getTeacher_School_ID());
            params.put("Teacher_ID", singleton.getTeacherDetails().getTeacher_ID());
            params.put("Standard_ID", item.getTCSS_Standard_ID());
            params.put("Class_ID", item.getTCSS_Class_ID());
            params.put("Post_Title", encode(title));
            params.put("Post_Content", encode(content));
            params.put("Post_allowCommnet", cbAllowComment.isChecked() ? "1" : "0");
            new VolleyJsonParser(context).makeStringReq(Utilities.getBaseUrlWithCode(context), params, savePost);
        }
    }

    VolleyJsonParser.VolleyCallback savePost = new VolleyJsonParser.VolleyCallback() {
        @Override
        public void onSuccess(String result) {
            try {
                JSONObject jsonObject = new JSONObject(result);
                message = jsonObject.getString("message");
                if (jsonObject.getString(Constant.TAG_RESULT).equals("1")) {
                    // Files picked while editing attach to the existing post; for a new post the
                    // id comes from the reply.
                    Post_ID = isPostDetail ? postdetail.getPost_ID() : jsonObject.getString("Post_ID");
                    uploadIndex = 0;
                    uploadNext();
                } else {
                    pDialog.DissmisDialog();
                    Utilities.showAlertDialog(context, message);
                }
            } catch (Exception e) {
                e.printStackTrace();
                pDialog.DissmisDialog();
                Utilities.showAlertDialog(context, getString(R.string.lbl_oops));
            }
        }

        @Override
        public void onFailure(String result) {
            pDialog.DissmisDialog();
            Utilities.showAlertDialog(context, getString(R.string.lbl_oops));
        }
    };

    /**
     * Sends the picked files one per request; when all are sent the screen closes.
     */
    public void uploadNext() {
        // Also taken at once when no files were picked, so a post without media closes right after
        // it is saved.
        if (uploadIndex >= mediaList.size()) {
            pDialog.DissmisDialog();
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        MediaWithType media = mediaList.get(uploadIndex);
        MultipartEntityBuilder builder = MultipartEntityBuilder.create();
        builder.addTextBody("api", "addpostFile");
        builder.addTextBody("Post_ID", Post_ID);
        builder.addTextBody("Isvideo", media.getMediaType() == 1 ? "0" : "1");
        builder.addBinaryBody("File", new File(media.getMediaPath()));
        MultipartRequest request = new MultipartRequest(Utilities.getBaseUrlWithCode(context), builder.build(), Response.class,
                new HashMap<String, String>(), new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                // Advances only after the server answers, so files go one at a time in list order.
                // The response body is not checked.
                uploadIndex++;
                uploadNext();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // The chain stops here: files after this one are not sent and the screen stays
                // open, while the post and any earlier files are already stored.
                pDialog.DissmisDialog();
                Utilities.showAlertDialog(context, getString(R.string.lbl_oops));
            }
        });
        // No retry, so a slow upload is not stored twice.
        request.setRetryPolicy(new DefaultRetryPolicy(60000, 0, 1.0f));
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(context);
        }
        requestQueue.add(request);
    }

    @Override
    protected void onDestroy() {
        // Stopping the queue halts dispatch of any upload still queued. The field is cleared so a
        // later upload would build a new queue.
        if (requestQueue != null) {
            requestQueue.stop();
            requestQueue = null;
        }
        super.onDestroy();
    }
}

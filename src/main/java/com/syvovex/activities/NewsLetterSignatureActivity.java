/*
 * Collects a parent's signature for one newsletter, or records that the parent denies permission.
 * onCreate picks the item from the shared NewsLetterFragment.newsLetterList using the "position"
 * extra. For a parent login on a type "1" newsletter, it shows either the empty signature pad
 * (status "0") or the saved signature with change and deny buttons (status "1"). Submitting turns
 * the drawn pad into JPEG bytes and posts them with intent extras as a multipart Volley request,
 * while denying posts a "deniedSignature" string request through VolleyJsonParser. A successful
 * reply sets NewsLetterDetailActivity.signatureDone and closes the screen.
 */
package com.syvovex.activities;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.Volley;
import com.github.gcacace.signaturepad.views.SignaturePad;
import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.syvovex.R;
import com.syvovex.classes.Singleton;
import com.syvovex.fragments.NewsLetterFragment;
import com.syvovex.utility.Constant;
import com.syvovex.utility.Utilities;
import com.syvovex.volley.MultipartRequest;
import com.syvovex.volley.VolleyJsonParser;

import java.io.ByteArrayOutputStream;
import java.util.HashMap;

import org.apache.http.HttpEntity;
import org.apache.http.entity.ContentType;
import org.apache.http.entity.mime.MultipartEntityBuilder;
import org.json.JSONObject;

public class NewsLetterSignatureActivity extends AppCompatActivity implements View.OnClickListener {
    Context context;
    Singleton singleton;
    Button change_sign;
    /**
     * JPEG bytes of the last submitted signature, filled by sendshipment.
     */
    byte[] byteArray = null;
    Button btn_deni_permission;
    private RequestQueue requestQueue;
    /**
     * Extra parameters handed to MultipartRequest; this class never puts anything in the map, so
     * it is always passed empty.
     */
    private HashMap<String, String> params;
    /**
     * Set by the pad's first stroke and checked before submitting; onClear leaves it as it is, so
     * clearing the pad does not reset it.
     */
    private boolean isSignatured = false;
    /**
     * Index into NewsLetterFragment.newsLetterList, read from the "position" extra and reused by
     * every later lookup.
     */
    int position = 0;
    LinearLayout linear_signature;
    Bitmap signatureBitmap;
    private ByteArrayOutputStream baos;

    ImageLoader imageLoader;
    DisplayImageOptions options;

    SignaturePad signature_pad;
    Button tvSubmitSign;
    ImageView img_signature, img_back;
    private VolleyJsonParser volleyParser;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news_letter_signature);
        context = this;
        volleyParser = new VolleyJsonParser(context);
        requestQueue = Volley.newRequestQueue(context);
        params = new HashMap<>();
        singleton = Singleton.getInstance();
        position = getIntent().getIntExtra("position", 0);
        // Every later lookup calls newsLetterList.get(position), so a missing list or an index
        // outside 0..size-1 ends the activity here instead of throwing; the return skips all view
        // setup.
        if (NewsLetterFragment.newsLetterList == null || position < 0 || position >= NewsLetterFragment.newsLetterList.size()) {
            finish();
            return;
        }

        tvSubmitSign = (Button) findViewById(R.id.tvSubmitSign);
        tvSubmitSign.setOnClickListener(this);

        change_sign = (Button) findViewById(R.id.change_sign);
        change_sign.setOnClickListener(this);

        btn_deni_permission = (Button) findViewById(R.id.btn_deni_permission);
        btn_deni_permission.setOnClickListener(this);

        img_back = (ImageView) findViewById(R.id.image_back);
        img_back.setOnClickListener(this);

        img_signature = (ImageView) findViewById(R.id.img_signature);
        linear_signature = (LinearLayout) findViewById(R.id.linear_signature);

        imageLoader = ImageLoader.getInstance();
        // ImageLoader is a process-wide singleton and must be initialised before displayImage is
        // called below.
        imageLoader.init(ImageLoaderConfiguration.createDefault(NewsLetterSignatureActivity.this));
        // Shows the image_not_found drawable while loading, for an empty URI and on failure, and
        // caches decoded images both in memory and on disk.
        options = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.image_not_found)
                .showImageForEmptyUri(R.drawable.image_not_found)
                .showImageOnFail(R.drawable.image_not_found)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .considerExifParams(true)
                .bitmapConfig(Bitmap.Config.ARGB_8888)
                .build();
        signature_pad = (SignaturePad) findViewById(R.id.signature_pad);
        // Only onStartSigning does anything: it records that the pad has been drawn on, so the
        // submit button will accept it.
        signature_pad.setOnSignedListener(new SignaturePad.OnSignedListener() {
            @Override
            public void onStartSigning() {
                isSignatured = true;
            }

            @Override
            public void onSigned() {

            }

            @Override
            public void onClear() {

            }
        });

        // Visibility changes here only for a parent login on a type "1" newsletter; any other case
        // keeps the layout's own visibility. Status "0" shows the pad alone, while status "1"
        // hides the pad and submit button and shows the saved signature with the change and deny
        // buttons. Any other status value changes nothing.
        if (singleton.getLoginType().equals(Constant.TAG_LOGIN_TYPE_PARENTS) && NewsLetterFragment.newsLetterList.get(position).getNewsletter_Type().equalsIgnoreCase("1")) {
            if (NewsLetterFragment.newsLetterList.get(position).getNewsletter_Parentpermittion().getNewsletter_Parentpermittion_Status().equalsIgnoreCase("0")) {
                linear_signature.setVisibility(View.GONE);
                img_signature.setVisibility(View.GONE);
                signature_pad.setVisibility(View.VISIBLE);
            } else if (NewsLetterFragment.newsLetterList.get(position).getNewsletter_Parentpermittion().getNewsletter_Parentpermittion_Status().equalsIgnoreCase("1")) {
                img_signature.setVisibility(View.VISIBLE);
                linear_signature.setVisibility(View.VISIBLE);
                String signatureUrl = NewsLetterFragment.newsLetterList.get(position).getNewsletter_Parentpermittion().getNewsletter_Parentpermittion_Signatureurl();
                // A null URL skips loading and leaves the image view empty.
                if (signatureUrl != null) {
                    imageLoader.displayImage(signatureUrl, img_signature, options);
                }
                signature_pad.setVisibility(View.GONE);
                tvSubmitSign.setVisibility(View.GONE);
                change_sign.setVisibility(View.VISIBLE);
                btn_deni_permission.setVisibility(View.VISIBLE);
            }
        }


    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_deni_permission:
                DenyPermission();
                break;
            // Swaps from the saved-signature view back to a blank pad, so a new signature can be
            // drawn and submitted.
            case R.id.change_sign:
                signature_pad.setVisibility(View.VISIBLE);
                tvSubmitSign.setVisibility(View.VISIBLE);
                change_sign.setVisibility(View.GONE);
                btn_deni_permission.setVisibility(View.GONE);
                linear_signature.setVisibility(View.GONE);
                img_signature.setVisibility(View.GONE);
                break;
            case R.id.image_back:
                finish();
                break;
            case R.id.tvSubmitSign:

                // With no stroke on the pad, the upload is refused with an alert instead of
                // sending a blank image.
                if (isSignatured) {
                    sendshipment();
                } else {
                    Utilities.showAlertDialog(context, "Please Add Signature First!");
                }

                break;
            default:
                break;
        }
    }

    /**
     * Shows the progress dialog and posts api=deniedSignature with the item's Newsletterper_ID;
     * the reply goes to getNewsLetter, which closes the dialog.
     */
    public void DenyPermission() {
        volleyParser.showDialog();
        HashMap<String, String> param = new HashMap<>();
        String NewsLetter_Parent_Perm_ID = NewsLetterFragment.newsLetterList.get(position).getNewsletter_Parentpermittion().getNewsletterper_ID();
        param.put("api", "deniedSignature");
        // String concatenation turns a null ID into the text "null" rather than putting a null
        // value in the map.
        param.put("Newsletterper_ID", NewsLetter_Parent_Perm_ID + "");
        volleyParser.makeStringReq(Utilities.getBaseUrlWithCode(this), param, getNewsLetter);
    }

    /**
     * Callback for the deny-permission request
     */
    VolleyJsonParser.VolleyCallback getNewsLetter = new VolleyJsonParser.VolleyCallback() {
        @Override
        public void onSuccess(String result) {
            volleyParser.dismissDialog();
            // An empty reply, a reply that is not JSON or lacks the result key (caught below), and
            // a result other than "1" all show the same oops alert and keep the screen open.
            if (!Utilities.isStringEmpty(result)) {
                try {
                    Gson gson = new Gson();
                    JSONObject jsonObject = new JSONObject(result);
                    Log.d("", "onSuccess: " + result);
                    if (jsonObject.getString(Constant.TAG_RESULT).equals("1")) {
                        // Sets the static NewsLetterDetailActivity.signatureDone flag before
                        // finishing, as the upload success path does too.
                        NewsLetterDetailActivity.signatureDone = true;
                        finish();
                    } else {
                        volleyParser.dismissDialog();
                        Utilities.showAlertDialog(context, getString(R.string.lbl_oops));
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    Utilities.showAlertDialog(context, getString(R.string.lbl_oops));
                }
            } else {
                volleyParser.dismissDialog();
                Utilities.showAlertDialog(context, getString(R.string.lbl_oops));
            }
        }

        @Override
        public void onFailure(String msg) {
            Utilities.showAlertDialog(context, getString(R.string.lbl_oops));
            volleyParser.dismissDialog();
        }
    };

    /**
     * Builds the upload from the pad bitmap and the intent's Newsletter_ID, Parent_ID and
     * Students_ID extras, then queues it on this activity's own RequestQueue; the reply goes to
     * the listeners created below.
     */
    public void sendshipment() {
        signatureBitmap = signature_pad.getSignatureBitmap();
        // Initialize a new ByteArrayOutputStream instance
        baos = new ByteArrayOutputStream();


        // Quality 100 is the least lossy JPEG setting; the bytes are kept in byteArray for the
        // body part.
        signatureBitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        byteArray = baos.toByteArray();


        MultipartEntityBuilder builder = MultipartEntityBuilder.create();
        if (getIntent() != null) {
            builder.addTextBody("Newsletter_ID", getIntent().getStringExtra("Newsletter_ID"));
            builder.addTextBody("api", "add_parentsignature");
            builder.addTextBody("Parent_ID", getIntent().getStringExtra("Parent_ID"));
            builder.addTextBody("Students_ID", getIntent().getStringExtra("Students_ID"));
            // The file part is named after the parent, so a Parent_ID of "42" gives "42.png".
            builder.addBinaryBody("Signature", byteArray, ContentType.create("image/png"), getIntent().getStringExtra("Parent_ID") + ".png");

        }
        Log.d("", "api: add_parentsignature");
        Log.d("", "Newsletter_ID: " + getIntent().getStringExtra("Newsletter_ID"));
        Log.d("", "Parent_ID: " + getIntent().getStringExtra("Parent_ID"));
        Log.d("", "Signature: " + byteArray);
        final HttpEntity entity = builder.build();
        // Response.class is passed as the type argument and the empty params map as extra
        // parameters; each call creates new listener instances.
        MultipartRequest multipartRequest = new MultipartRequest(Utilities.getBaseUrlWithCode(this), entity, Response.class, params, createSuccessListener(), createErrorListener());
        // Allows 10 000 ms per attempt, with Volley's default retry count and backoff multiplier.
        multipartRequest.setRetryPolicy(new DefaultRetryPolicy(10 * 1000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        requestQueue.add(multipartRequest);
    }

    /**
     * Multipart response listener
     */
    Response.Listener<String> createSuccessListener() {
        // Any delivered response counts as success: the body is only logged, then the flag is set
        // and the screen closes without checking a result code.
        return new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                volleyParser.dismissDialog();
                try {
                    Log.d("result", "result==>" + response);
                    NewsLetterDetailActivity.signatureDone = true;
                    finish();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
    }

    /**
     * Error listener for multipart requests
     */
    public Response.ErrorListener createErrorListener() {
        // On a network or server error, the dialog closes and the screen stays open with the
        // signature still drawn; no message is shown.
        return new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                volleyParser.dismissDialog();
            }
        };
    }

    @Override
    protected void onDestroy() {
        // Stopping the queue halts its dispatcher threads once the activity is gone, so requests
        // still waiting in it are no longer processed.
        if (requestQueue != null) {
            requestQueue.stop();
        }
        super.onDestroy();
    }
}

/*
 * Sends POST form requests on one process-wide Volley queue tied to the application context. Each
 * reply's text, or the error's text, goes to the caller's VolleyCallback. Each instance keeps the
 * context it was built with; that context reaches the queue and also builds the progress dialog.
 * The caller shows and dismisses that dialog around its requests; makeStringReq never touches it.
 */
package com.syvovex.volley;

import android.content.Context;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.syvovex.classes.MaterialProgressDialog;

import java.io.UnsupportedEncodingException;
import java.util.Map;

/**
 * Posts form fields through one shared Volley queue and hands the reply text to a VolleyCallback.
 */
public class VolleyJsonParser {

    /**
     * Static, so every instance shares one queue; sQueueContext records which application context
     * built it.
     */
    private static RequestQueue sQueue;
    private static Context sQueueContext;

    private final Context mContext;
    private MaterialProgressDialog mDialog;

    public VolleyJsonParser(Context context) {
        mContext = context;
    }

    /**
     * Synchronized, so two threads cannot each build a queue. Mapping to the application context
     * lets any activity reuse the queue. A different application context stops the old queue and
     * builds a new one.
     */
    private static synchronized RequestQueue getQueue(Context context) {
        Context app = context.getApplicationContext();
        if (sQueue == null || sQueueContext != app) {
            if (sQueue != null) {
                sQueue.stop();
            }
            sQueue = Volley.newRequestQueue(app);
            sQueueContext = app;
        }
        return sQueue;
    }

    public void makeStringReq(String url, final Map<String, String> params, final VolleyCallback callback) {
        StringRequest request = new StringRequest(Request.Method.POST, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        callback.onSuccess(response);
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        callback.onFailure(error.toString());
                    }
                }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                // Volley form-encodes this map as the request body when it sends the request.
                return params;
            }

            @Override
            protected Response<String> parseNetworkResponse(NetworkResponse response) {
                // Uses the charset in the reply's Content-Type, or UTF-8 when none is given, and
                // falls back to the platform default if the name is unsupported.
                try {
                    return Response.success(new String(response.data,
                                    HttpHeaderParser.parseCharset(response.headers, "UTF-8")),
                            HttpHeaderParser.parseCacheHeaders(response));
                } catch (UnsupportedEncodingException e) {
                    return Response.success(new String(response.data),
                            HttpHeaderParser.parseCacheHeaders(response));
                }
            }
        };
        // Allows a 10 s timeout per try, with Volley's default retry count and backoff multiplier.
        request.setRetryPolicy(new DefaultRetryPolicy(10000,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        getQueue(mContext).add(request);
    }

    public void initProcessDialog() {
        mDialog = new MaterialProgressDialog(mContext);
        mDialog.initProcessDialog();
    }

    /**
     * Builds the dialog on first use, so showDialog works without initProcessDialog; dismissDialog
     * before any show does nothing.
     */
    public void showDialog() {
        if (mDialog == null) {
            initProcessDialog();
        }
        mDialog.ShowDialog();
    }

    public void dismissDialog() {
        if (mDialog != null) {
            mDialog.DissmisDialog();
        }
    }

    /**
     * onFailure receives VolleyError.toString(), not a server reply body.
     */
    public interface VolleyCallback {
        void onSuccess(String result);

        void onFailure(String result);
    }
}

/*
 * Sends one prebuilt multipart entity as a Volley POST and passes the decoded reply text to a
 * listener. The same entity supplies both the Content-Type, with its boundary, and the body bytes,
 * so the header and the body agree.
 */
package com.syvovex.volley;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.VolleyLog;
import com.android.volley.toolbox.HttpHeaderParser;

import org.apache.http.HttpEntity;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.HashMap;

/**
 * Volley POST whose body and content type come from a multipart HttpEntity; the reply is text.
 */
public class MultipartRequest extends com.android.volley.Request<String> {

    private final HttpEntity mEntity;
    private final Response.Listener<String> mListener;

    public MultipartRequest(String url, HttpEntity entity, Class<?> cls, HashMap<String, String> params,
                            Response.Listener<String> listener, Response.ErrorListener errorListener) {
        super(Method.POST, url, errorListener);
        mEntity = entity;
        mListener = listener;
    }

    @Override
    public String getBodyContentType() {
        // Uses the entity's own header value, so the boundary it names matches the parts that
        // getBody writes.
        return mEntity.getContentType().getValue();
    }

    @Override
    public byte[] getBody() {
        // Volley wants the body as a byte array, so the whole entity is buffered in memory; the
        // checked IOException is rethrown unchecked because getBody cannot declare it.
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        try {
            mEntity.writeTo(bos);
        } catch (IOException e) {
            VolleyLog.e("IOException writing to ByteArrayOutputStream");
            throw new IllegalStateException("Could not write multipart entity", e);
        }
        return bos.toByteArray();
    }

    @Override
    protected Response<String> parseNetworkResponse(NetworkResponse response) {
        String parsed;
        try {
            // Uses the charset named in the reply headers, or UTF-8 if none is named; an
            // unsupported name falls back to the platform default.
            parsed = new String(response.data, HttpHeaderParser.parseCharset(response.headers, "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            parsed = new String(response.data);
        }
        return Response.success(parsed, HttpHeaderParser.parseCacheHeaders(response));
    }

    @Override
    protected void deliverResponse(String response) {
        // Volley calls this on the main thread by default, so the listener may touch views.
        mListener.onResponse(response);
    }
}

/*
 * Volley request that uploads a bitmap as JPEG bytes and reports success with Boolean.TRUE. The
 * response body is never read, and the listener is only handed that constant.
 */
package com.dradatix.aston.client.http;

import android.graphics.Bitmap;

import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;

import java.io.ByteArrayOutputStream;
import java.util.Collections;
import java.util.Map;

/**
 * Sends the bitmap, encoded as JPEG, as the raw request body (e.g. a PUT to an upload URL).
 * Any 2xx answer counts as success.
 */
public class ImageUploadRequest extends Request<Boolean> {

    private final Bitmap mBitmap;
    private final Map<String, String> mHeaders;
    private final Response.Listener<Boolean> mListener;

    /**
     * headers may be null for none.
     */
    public ImageUploadRequest(int method, String url, Bitmap bitmap, Map<String, String> headers,
                              Response.Listener<Boolean> listener, Response.ErrorListener errorListener) {
        super(method, url, errorListener);
        mBitmap = bitmap;
        mHeaders = headers;
        mListener = listener;
    }

    @Override
    public Map<String, String> getHeaders() {
        // OkHttpStack copies this map into a new HashMap, which needs a non-null map, so a null
        // header map becomes an empty one here.
        return mHeaders == null ? Collections.<String, String>emptyMap() : mHeaders;
    }

    @Override
    public String getBodyContentType() {
        return "image/jpeg";
    }

    @Override
    public byte[] getBody() {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Encoded again on every getBody call, at JPEG quality 90 of 100, so a retried request
        // compresses the bitmap once more.
        mBitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        return out.toByteArray();
    }

    @Override
    protected Response<Boolean> parseNetworkResponse(NetworkResponse response) {
        // TRUE is returned whatever the body holds; statuses outside 200–299 are turned into
        // errors by Volley's BasicNetwork before this is reached.
        return Response.success(Boolean.TRUE, HttpHeaderParser.parseCacheHeaders(response));
    }

    @Override
    protected void deliverResponse(Boolean response) {
        mListener.onResponse(response);
    }
}

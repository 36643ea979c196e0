/*
 * Volley request that turns an optional body into JSON with a Gson from JsonUtils and parses the
 * answer into T. Volley calls getHeaders, getBodyContentType and getBody when sending. It then
 * calls parseNetworkResponse with the raw bytes, and finally deliverResponse with the parsed
 * value, which goes to the listener.
 */
package com.dradatix.aston.client.http;

import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.dradatix.aston.client.json.JsonUtils;
import com.google.gson.Gson;

import java.lang.reflect.Type;
import java.nio.charset.Charset;
import java.util.Map;

/**
 * Sends body as JSON and parses the answer into the response type with the club's Gson. A Void
 * response type, or an empty body, gives null.
 */
public class GsonRequest<T> extends Request<T> {

    /**
     * A fresh Gson from JsonUtils.createGson is made for each request object.
     */
    private final Gson mGson = JsonUtils.createGson();
    private final Type mType;
    private final Object mBody;
    private final Map<String, String> mHeaders;
    private final Response.Listener<T> mListener;

    public GsonRequest(int method, String url, Class<T> responseClass, Object body, Map<String, String> headers,
                       Response.Listener<T> listener, Response.ErrorListener errorListener) {
        // The cast picks the Type constructor; a Class is a Type, so both constructors fill the
        // same fields.
        this(method, url, (Type) responseClass, body, headers, listener, errorListener);
    }

    public GsonRequest(int method, String url, Type responseType, Object body, Map<String, String> headers,
                       Response.Listener<T> listener, Response.ErrorListener errorListener) {
        super(method, url, errorListener);
        mType = responseType;
        mBody = body;
        mHeaders = headers;
        mListener = listener;
    }

    @Override
    public Map<String, String> getHeaders() {
        return mHeaders;
    }

    @Override
    public String getBodyContentType() {
        return "application/json; charset=utf-8";
    }

    @Override
    public byte[] getBody() {
        // A null body sends no bytes; otherwise the JSON is encoded as UTF-8, matching the charset
        // named in the content type.
        return mBody == null ? null : mGson.toJson(mBody).getBytes(Charset.forName("UTF-8"));
    }

    @Override
    @SuppressWarnings("unchecked")
    protected Response<T> parseNetworkResponse(NetworkResponse response) {
        try {
            // Decodes with the charset from the Content-Type header, falling back to UTF-8 when
            // the header names none.
            String json = new String(response.data, HttpHeaderParser.parseCharset(response.headers, "UTF-8"));
            T result = mType == Void.class ? null : (T) mGson.fromJson(json, mType);
            return Response.success(result, HttpHeaderParser.parseCacheHeaders(response));
        } catch (Exception e) {
            // Any failure, such as malformed JSON or an unsupported charset, becomes a ParseError,
            // which goes to the error listener instead of the listener.
            return Response.error(new ParseError(e));
        }
    }

    @Override
    protected void deliverResponse(T response) {
        mListener.onResponse(response);
    }
}

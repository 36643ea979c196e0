/*
 * Builds and holds a single process-wide Volley RequestQueue, with a disk cache under the app's
 * cache directory and an HttpStack that runs each Volley request through OkHttp. getRequestQueue
 * returns null until init has run. For each request, OkHttpStack copies Volley's headers, method,
 * body and timeout onto an OkHttp call and runs it synchronously on Volley's network thread. It
 * then rebuilds the answer as an Apache HttpResponse, the form BasicNetwork reads.
 */
package com.dradatix.aston.client.http;

import android.content.Context;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.DiskBasedCache;
import com.android.volley.toolbox.HttpStack;
import com.squareup.okhttp.Headers;
import com.squareup.okhttp.MediaType;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.RequestBody;
import com.squareup.okhttp.Response;
import com.squareup.okhttp.ResponseBody;

import org.apache.http.HttpResponse;
import org.apache.http.ProtocolVersion;
import org.apache.http.entity.BasicHttpEntity;
import org.apache.http.message.BasicHttpResponse;
import org.apache.http.message.BasicStatusLine;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * Holds the one Volley queue every club request goes through. The HTTP stack is OkHttp, because
 * the API uses PATCH, which HttpURLConnection outside Android refuses.
 */
public class VolleyManager {

    /**
     * Null until init; once set it is never replaced, since later init calls return early.
     */
    private static RequestQueue sRequestQueue;

    /**
     * Only the first call builds the queue. A cache size of 0 or less keeps Volley's default.
     */
    public static synchronized void init(Context context, int cacheSize) {
        if (sRequestQueue != null) {
            return;
        }
        File cacheDir = new File(context.getCacheDir(), "volley");
        // cacheSize is a byte limit; the one-argument DiskBasedCache constructor uses Volley's
        // built-in limit instead.
        DiskBasedCache cache = cacheSize > 0 ? new DiskBasedCache(cacheDir, cacheSize) : new DiskBasedCache(cacheDir);
        sRequestQueue = new RequestQueue(cache, new BasicNetwork(new OkHttpStack()));
        // start launches the cache and network dispatcher threads; requests added before this
        // would sit in the queue unprocessed.
        sRequestQueue.start();
    }

    public static RequestQueue getRequestQueue() {
        return sRequestQueue;
    }

    private static class OkHttpStack implements HttpStack {
        // Indexed by Volley's Request.Method values (GET = 0 ... PATCH = 7).
        private static final String[] METHODS = {"GET", "POST", "PUT", "DELETE", "HEAD", "OPTIONS", "TRACE", "PATCH"};
        private final OkHttpClient mClient = new OkHttpClient();

        @Override
        public HttpResponse performRequest(Request<?> request, Map<String, String> additionalHeaders)
                throws IOException, AuthFailureError {
            // Cloned so the per-request timeouts below change only this copy, not the shared
            // client every request clones from.
            OkHttpClient client = mClient.clone();
            client.setConnectTimeout(request.getTimeoutMs(), TimeUnit.MILLISECONDS);
            client.setReadTimeout(request.getTimeoutMs(), TimeUnit.MILLISECONDS);

            com.squareup.okhttp.Request.Builder builder = new com.squareup.okhttp.Request.Builder().url(request.getUrl());
            Map<String, String> headers = new HashMap<>(request.getHeaders());
            // Entries in additionalHeaders, such as cache validation headers Volley adds, replace
            // request headers that have the same name.
            headers.putAll(additionalHeaders);
            for (Map.Entry<String, String> header : headers.entrySet()) {
                // OkHttp's header builder rejects null values, so such entries are dropped instead
                // of sent.
                if (header.getValue() != null) {
                    builder.header(header.getKey(), header.getValue());
                }
            }
            int method = request.getMethod();
            byte[] body = request.getBody();
            // OkHttp requires a request body for POST, PUT and PATCH, so a missing body becomes an
            // empty one of zero bytes.
            if (body == null && (method == Request.Method.POST || method == Request.Method.PUT || method == Request.Method.PATCH)) {
                body = new byte[0];
            }
            // OkHttp forbids a body on GET and HEAD, so none is attached to them even when getBody
            // returned bytes.
            builder.method(METHODS[method], body == null || method == Request.Method.GET || method == Request.Method.HEAD
                    ? null : RequestBody.create(MediaType.parse(request.getBodyContentType()), body));

            Response response = client.newCall(builder.build()).execute();
            // The status line always says HTTP/1.1, whatever protocol OkHttp used; only the code
            // and message come from the response.
            BasicHttpResponse result = new BasicHttpResponse(
                    new BasicStatusLine(new ProtocolVersion("HTTP", 1, 1), response.code(), response.message()));
            ResponseBody responseBody = response.body();
            BasicHttpEntity entity = new BasicHttpEntity();
            // The body is streamed to Volley rather than read here; contentLength may be -1 when
            // the server gave no length.
            entity.setContent(responseBody.byteStream());
            entity.setContentLength(responseBody.contentLength());
            if (responseBody.contentType() != null) {
                entity.setContentType(responseBody.contentType().toString());
            }
            result.setEntity(entity);
            Headers responseHeaders = response.headers();
            // Copied by index rather than through a map, so repeated headers such as Set-Cookie
            // keep every value.
            for (int i = 0; i < responseHeaders.size(); i++) {
                result.addHeader(responseHeaders.name(i), responseHeaders.value(i));
            }
            return result;
        }
    }
}

/*
 * Adds client identity and session headers to each outgoing Spring REST request, logs the
 * request's size, URI, method and header names, and then passes it down the chain. Its
 * dependencies are field-injected from the activity component of the context given to the
 * constructor. That component must be in place before the first request is intercepted.
 */
package com.dradatix.tidy.rest;

import android.content.Context;
import android.util.Log;

import com.dradatix.tidy.domain.interfaces.Preferences;
import com.dradatix.tidy.domain.interfaces.TidyConfiguration;
import com.dradatix.tidy.domain.interfaces.UserAgentProvider;
import com.dradatix.tidy.ioc.ActivityComponentProvider;

import java.io.IOException;

import javax.inject.Inject;

import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpRequest;
import org.springframework.http.client.ClientHttpRequestExecution;
import org.springframework.http.client.ClientHttpRequestInterceptor;
import org.springframework.http.client.ClientHttpResponse;

public class TidyRestInterceptor implements ClientHttpRequestInterceptor {

    private static final String TAG = TidyRestInterceptor.class.getName();

    @Inject
    Preferences tidyPrefs;

    @Inject
    TidyConfiguration tidyConfig;

    @Inject
    UserAgentProvider mUserAgentProvider;

    /**
     * The context must implement ActivityComponentProvider, or this cast throws ClassCastException
     * while the interceptor is being constructed.
     */
    public TidyRestInterceptor(Context context) {
        ((ActivityComponentProvider) context).getActivityComponent().inject(this);
    }

    @Override
    public ClientHttpResponse intercept(HttpRequest request, byte[] body, ClientHttpRequestExecution execution) throws IOException {
        HttpHeaders headers = request.getHeaders();
        // headers.add appends rather than replaces, so a request that already carries one of these
        // headers ends up with two values for it.
        headers.add("User-Agent", mUserAgentProvider.provideUserAgent());
        headers.add("Tidy-App-Key", tidyConfig.getTidyAppKey());
        headers.add("Tidy-Auth-Key", tidyPrefs.getSessionKey());
        headers.add("Tidy-Session-ID",tidyPrefs.getSessionId());

        // Body and header values may carry credentials, so only their size and names are logged
        Log.v(TAG,"Body: "+body.length+" bytes");
        Log.v(TAG,"Endpoint: "+request.getURI());
        Log.v(TAG,"Method: "+request.getMethod());
        Log.v(TAG,"Headers: "+request.getHeaders().keySet());

        // Hands the modified request to the next interceptor or to the actual HTTP call, and
        // returns that response unchanged.
        return execution.execute(request, body);
    }
}

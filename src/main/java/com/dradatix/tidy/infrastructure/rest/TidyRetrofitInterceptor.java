/*
 * Adds the user agent, the app key from configuration, and the session key and id from preferences
 * to each outgoing request. The factory installs it on the RestAdapter, so every call declared in
 * the API interface carries these headers.
 */
package com.dradatix.tidy.infrastructure.rest;

import com.dradatix.tidy.domain.interfaces.Preferences;
import com.dradatix.tidy.domain.interfaces.TidyConfiguration;
import com.dradatix.tidy.domain.interfaces.UserAgentProvider;

import retrofit.RequestInterceptor;

/**
 * Adds the Tidy headers to every request.
 */
public class TidyRetrofitInterceptor implements RequestInterceptor {

    private static final String HEADER_TIDY_APP_KEY = "Tidy-App-Key";
    private static final String HEADER_TIDY_AUTH_KEY = "Tidy-Auth-Key";
    private static final String HEADER_TIDY_SESS_ID = "Tidy-Session-ID";
    private static final String HEADER_USER_AGENT = "User-Agent";

    private final Preferences mPreferences;
    private final TidyConfiguration mConfiguration;
    private final UserAgentProvider mUserAgentProvider;

    public TidyRetrofitInterceptor(TidyConfiguration configuration, Preferences preferences, UserAgentProvider userAgentProvider) {
        mPreferences = preferences;
        mConfiguration = configuration;
        mUserAgentProvider = userAgentProvider;
    }

    @Override
    public void intercept(RequestFacade request) {
        request.addHeader(HEADER_USER_AGENT, mUserAgentProvider.provideUserAgent());
        request.addHeader(HEADER_TIDY_APP_KEY, mConfiguration.getTidyAppKey());
        request.addHeader(HEADER_TIDY_AUTH_KEY, mPreferences.getSessionKey());
        request.addHeader(HEADER_TIDY_SESS_ID, mPreferences.getSessionId());
    }
}

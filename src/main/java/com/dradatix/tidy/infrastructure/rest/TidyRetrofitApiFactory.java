package com.dradatix.tidy.infrastructure.rest;

import com.dradatix.tidy.domain.interfaces.Preferences;
import com.dradatix.tidy.domain.interfaces.TidyConfiguration;
import com.dradatix.tidy.domain.interfaces.UserAgentProvider;

import retrofit.RestAdapter;

/**
 * Hides the complexity of building and configuring the TidyRetrofitApi object.
 */
public class TidyRetrofitApiFactory {

    /**
     * Used as the endpoint for every API built by this factory.
     */
    private String mRootUrl;

    public TidyRetrofitApiFactory(String rootUrl) {
        mRootUrl = rootUrl;
    }

    /**
     * Every call builds a new adapter and interceptor. Headers are therefore tied to the objects
     * passed here.
     */
    public TidyRetrofitApi create(TidyConfiguration configuration, Preferences preferences, UserAgentProvider userAgentProvider) {

        // BASIC keeps auth headers and credentials in request bodies out of the log
        RestAdapter restAdapter = new RestAdapter.Builder()
                .setEndpoint(mRootUrl)
                .setRequestInterceptor(new TidyRetrofitInterceptor(configuration, preferences, userAgentProvider))
                .setLogLevel(RestAdapter.LogLevel.BASIC)
                .build();

        TidyRetrofitApi service = restAdapter.create(TidyRetrofitApi.class);

        return service;
    }


}

package com.dradatix.tidy.infrastructure.rest;

import org.springframework.http.client.SimpleClientHttpRequestFactory;

/**
 * HttpURLConnection-based factory for the RestTemplate client, with the same 15 s limits as the
 * club client.
 */
public class TidyClientRequestFactory extends SimpleClientHttpRequestFactory {

    private static final int TIMEOUT_MS = 15000;

    public TidyClientRequestFactory() {
        setConnectTimeout(TIMEOUT_MS);
        setReadTimeout(TIMEOUT_MS);
    }
}

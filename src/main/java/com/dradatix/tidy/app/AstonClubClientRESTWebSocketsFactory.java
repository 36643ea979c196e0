/*
 * Builds AstonClub REST clients and WebSocket event emitters from the configuration's root URI,
 * WebSocket URI and client id, together with the injected user agent provider and preferences.
 * Each getClient or getEventEmitter call creates a new object and reads the access token from the
 * token provider at that moment. That token is frozen into a StaticTokenProvider, so a client or
 * emitter already built keeps the token it was created with.
 */
package com.dradatix.tidy.app;

import com.dradatix.tidy.domain.interfaces.AstonClubClient;
import com.dradatix.tidy.domain.interfaces.AstonClubClientFactory;
import com.dradatix.tidy.domain.interfaces.AstonClubEventEmitter;
import com.dradatix.tidy.domain.interfaces.AstonClubTokenProvider;
import com.dradatix.tidy.domain.interfaces.Preferences;
import com.dradatix.tidy.domain.interfaces.TidyConfiguration;
import com.dradatix.tidy.domain.interfaces.UserAgentProvider;
import com.dradatix.tidy.infrastructure.AstonClubRESTClient;
import com.dradatix.tidy.infrastructure.AstonClubWebSocketsEventClient;

public class AstonClubClientRESTWebSocketsFactory implements AstonClubClientFactory {
    private final TidyApplication mApplication;
    private final AstonClubTokenProvider mTokenProvider;
    private final UserAgentProvider mUserAgentProvider;
    private Preferences mPreferences;

    TidyConfiguration mTidyConfiguration;

    public AstonClubClientRESTWebSocketsFactory(
            TidyApplication application,
            TidyConfiguration tidyConfiguration,
            AstonClubTokenProvider tokenProvider,
            UserAgentProvider userAgentProvider,
            Preferences preferences
            ) {
        this.mApplication = application;
        this.mTidyConfiguration = tidyConfiguration;
        this.mTokenProvider = tokenProvider;
        this.mUserAgentProvider = userAgentProvider;
        this.mPreferences = preferences;
    }

    @Override
    public AstonClubClient getClient() {
        return new AstonClubRESTClient(
                mApplication,
                new StaticTokenProvider(this.mTokenProvider.getAstonClubAccessToken()),
                this.mTidyConfiguration.getAstonRootUri(),
                this.mTidyConfiguration.getAstonClientId(),
                mUserAgentProvider,
                mPreferences
        );
    }

    @Override
    public AstonClubEventEmitter getEventEmitter() {
        return new AstonClubWebSocketsEventClient(
                new StaticTokenProvider(this.mTokenProvider.getAstonClubAccessToken()),
                this.mTidyConfiguration.getAstonWsUri()
        );
    }

    /**
     * An inner, non-static class, so each instance also holds a reference to the enclosing
     * factory. It returns the same string on every call, including null if the provider gave null.
     */
    public class StaticTokenProvider implements AstonClubTokenProvider {
        private final String mToken;

        public StaticTokenProvider(String token) {
            this.mToken = token;
        }

        @Override
        public String getAstonClubAccessToken() {
            return this.mToken;
        }
    }
}

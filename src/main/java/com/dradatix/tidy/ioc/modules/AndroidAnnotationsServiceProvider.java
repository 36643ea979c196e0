/*
 * Static helpers that build objects for the injection modules: a REST client whose request factory
 * is replaced before it is returned, and a Preferences adapter wrapped around TidyPreferences_.
 */
package com.dradatix.tidy.ioc.modules;

import android.content.Context;

import com.dradatix.tidy.domain.interfaces.Preferences;
import com.dradatix.tidy.infrastructure.rest.TidyClientRequestFactory;
import com.dradatix.tidy.rest.TidyRestClient_;
import com.dradatix.tidy.util.PreferencesImpl;
import com.dradatix.tidy.util.TidyPreferences_;

public class AndroidAnnotationsServiceProvider {

    public static TidyRestClient_ createTidyRestClient(Context context) {
        TidyRestClient_ tidyRestClient = new TidyRestClient_(context);
        setupRestClient(tidyRestClient);
        return tidyRestClient;
    }

    private static void setupRestClient(TidyRestClient_ restClient) {
        // Replacing the factory before the client is returned means every request made through
        // that client goes through TidyClientRequestFactory.
        restClient.getRestTemplate().setRequestFactory(new TidyClientRequestFactory());
    }

    public static Preferences getTidyPreferences(Context context) {
        final TidyPreferences_ prefs = new TidyPreferences_(context);
        // Each call creates a new TidyPreferences_ and a new PreferencesImpl wrapper.
        // ApplicationModule.providePreferences obtains the app's Preferences this way.
        return new PreferencesImpl(prefs);
    }
}

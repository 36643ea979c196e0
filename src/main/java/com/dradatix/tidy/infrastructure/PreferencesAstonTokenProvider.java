/*
 * Supplies the Aston Club access token by reading it from the injected Preferences on each call,
 * with no caching in this class.
 */
package com.dradatix.tidy.infrastructure;

import com.dradatix.tidy.domain.interfaces.AstonClubTokenProvider;
import com.dradatix.tidy.domain.interfaces.Preferences;

public class PreferencesAstonTokenProvider implements AstonClubTokenProvider {

    private Preferences mPreferences;

    public PreferencesAstonTokenProvider(Preferences preferences) {
        mPreferences = preferences;
    }

    @Override
    public String getAstonClubAccessToken() {
        return mPreferences.getAstonToken();
    }
}

/*
 * Lazily creates one shared TidyConfigurationImpl_. The first getInstance_ call builds it on the
 * application context, and init_ copies every configuration string and flag from Resources into
 * the inherited fields. Later calls return that same instance whatever context they pass, and the
 * values are never read again.
 */
package com.dradatix.tidy.util;

import android.content.Context;
import android.content.res.Resources;

import com.dradatix.tidy.R;

import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Shared instance; the settings are read once from the application's resources.
 */
public final class TidyConfigurationImpl_
    extends TidyConfigurationImpl
{

    private Context context_;
    /**
     * Because this is static, the instance and its values last as long as the process.
     */
    private static TidyConfigurationImpl_ instance_;

    private TidyConfigurationImpl_(Context context) {
        context_ = context;
    }

    public static TidyConfigurationImpl_ getInstance_(Context context) {
        if (instance_ == null) {
            // The current view-change notifier is swapped out for null while the bean is built,
            // and the caller's notifier is put back afterwards.
            OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(null);
            // The application context is used, so the singleton holds no reference to an activity.
            instance_ = new TidyConfigurationImpl_(context.getApplicationContext());
            instance_.init_();
            OnViewChangedNotifier.replaceNotifier(previousNotifier);
        }
        return instance_;
    }

    private void init_() {
        // Runs only once, so a later configuration change, such as a new locale, does not refresh
        // these values.
        Resources resources_ = context_.getResources();
        tidyAppKey = resources_.getString(R.string.config_tidy_app_key);
        astonRootUri = resources_.getString(R.string.config_aston_root_uri);
        astonWsUri = resources_.getString(R.string.config_aston_ws_uri);
        astonClientId = resources_.getString(R.string.config_aston_client_id);
        astonPackageName = resources_.getString(R.string.config_aston_package_name);
        astonMerchantName = resources_.getString(R.string.config_aston_merchant_name);
        astonMerchantId = resources_.getString(R.string.config_aston_merchant_id);
        astonLoginEnabled = resources_.getBoolean(R.bool.astonclub_login);
        astonLimitRequired = resources_.getBoolean(R.bool.astonclub_limitrequired);
        socialLinkFacebook = resources_.getString(R.string.config_social_link_facebook);
        socialLinkTumblr = resources_.getString(R.string.config_social_link_tumblr);
        socialLinkTwitter = resources_.getString(R.string.config_social_link_twitter);
        socialLinkLinkedin = resources_.getString(R.string.config_social_link_linkedin);
        socialLinkInstagram = resources_.getString(R.string.config_social_link_instagram);
        socialLinkYoutube = resources_.getString(R.string.config_social_link_youtube);
        socialLinkYelp = resources_.getString(R.string.config_social_link_yelp);
        socialLinkUrbanSpoon = resources_.getString(R.string.config_social_link_urbanspoon);
    }

}

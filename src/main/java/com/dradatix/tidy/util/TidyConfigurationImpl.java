/*
 * Holds the app's configuration as package-private fields, each annotated with the string or
 * boolean resource it comes from, and returns them unchanged through the TidyConfiguration
 * getters. The annotations drive AndroidAnnotations: the TidyConfigurationImpl_ subclass assigns
 * every field from Resources in one shared instance, so that subclass is the one to use. An
 * instance made directly with new keeps the Java defaults, which are null strings and false flags.
 */
package com.dradatix.tidy.util;

import com.dradatix.tidy.R;
import com.dradatix.tidy.domain.interfaces.TidyConfiguration;

import org.androidannotations.annotations.EBean;
import org.androidannotations.annotations.res.BooleanRes;
import org.androidannotations.annotations.res.StringRes;

/**
 * Every value is a setting from res/values/config.xml (or the astonclub_* flags), filled once by
 * the generated subclass.
 */
@EBean(scope = EBean.Scope.Singleton)
public class TidyConfigurationImpl implements TidyConfiguration {

    /**
     * These fields are package-private so the subclass in the same package can assign them. A new
     * field also needs a matching assignment in that subclass's init_, because each field is set
     * there explicitly.
     */
    @StringRes(R.string.config_tidy_app_key) String tidyAppKey;
    @StringRes(R.string.config_aston_root_uri) String astonRootUri;
    @StringRes(R.string.config_aston_ws_uri) String astonWsUri;
    @StringRes(R.string.config_aston_client_id) String astonClientId;
    @StringRes(R.string.config_aston_package_name) String astonPackageName;
    @StringRes(R.string.config_aston_merchant_name) String astonMerchantName;
    @StringRes(R.string.config_aston_merchant_id) String astonMerchantId;
    @BooleanRes(R.bool.astonclub_login) boolean astonLoginEnabled;
    @BooleanRes(R.bool.astonclub_limitrequired) boolean astonLimitRequired;
    @StringRes(R.string.config_social_link_facebook) String socialLinkFacebook;
    @StringRes(R.string.config_social_link_tumblr) String socialLinkTumblr;
    @StringRes(R.string.config_social_link_twitter) String socialLinkTwitter;
    @StringRes(R.string.config_social_link_linkedin) String socialLinkLinkedin;
    @StringRes(R.string.config_social_link_instagram) String socialLinkInstagram;
    @StringRes(R.string.config_social_link_youtube) String socialLinkYoutube;
    @StringRes(R.string.config_social_link_yelp) String socialLinkYelp;
    @StringRes(R.string.config_social_link_urbanspoon) String socialLinkUrbanSpoon;

    /**
     * Each getter returns the field exactly as loaded; nothing is checked or trimmed, so an empty
     * resource string comes back empty.
     */
    @Override
    public String getTidyAppKey() {
        return tidyAppKey;
    }

    @Override
    public String getAstonRootUri() {
        return astonRootUri;
    }

    @Override
    public String getAstonWsUri() {
        return astonWsUri;
    }

    @Override
    public String getAstonClientId() {
        return astonClientId;
    }

    @Override
    public boolean isAstonLoginEnabled() {
        return astonLoginEnabled;
    }

    @Override
    public String getSocialLinkFacebook() {
        return socialLinkFacebook;
    }

    @Override
    public String getSocialLinkTumblr() {
        return socialLinkTumblr;
    }

    @Override
    public String getSocialLinkTwitter() {
        return socialLinkTwitter;
    }

    @Override
    public String getSocialLinkLinkedin() {
        return socialLinkLinkedin;
    }

    @Override
    public String getSocialLinkInstagram() {
        return socialLinkInstagram;
    }

    @Override
    public String getSocialLinkYoutube() {
        return socialLinkYoutube;
    }

    @Override
    public String getSocialLinkYelp() {
        return socialLinkYelp;
    }

    @Override
    public String getSocialLinkUrbanSpoon() {
        return socialLinkUrbanSpoon;
    }

    @Override
    public boolean getAstonLimitRequired() {
        return astonLimitRequired;
    }

    @Override
    public String getAstonPackageName() {
        return astonPackageName;
    }

    @Override
    public String getAstonMerchantName() {
        return astonMerchantName;
    }

    @Override
    public String getAstonMerchantId() {
        return astonMerchantId;
    }
}

/*
 * Answers feature-flag queries from boolean resources of the given context, read again on each
 * call, except the Facebook and email checks, which always return true.
 */
package com.dradatix.tidy.settings;

import android.content.Context;

import com.dradatix.tidy.R;
import com.dradatix.tidy.domain.interfaces.FeatureFlags;

public class FeatureFlagsImpl implements FeatureFlags{

    Context mContext;
    public FeatureFlagsImpl(Context context) {
        mContext = context;
    }

    @Override
    public boolean isAstonIntegrated() {
        return mContext.getResources().getBoolean(R.bool.astonclub_integrated);
    }

    /**
     * Reads the same resource as isAstonIntegrated, so these two flags can never differ.
     */
    @Override
    public boolean hasAstonPayButton() {
        return isAstonIntegrated();
    }

    @Override
    public boolean hasAstonAuthentication() {
        return mContext.getResources().getBoolean(R.bool.astonclub_login);
    }

    @Override
    public boolean isRequireLimit() {
        return mContext.getResources().getBoolean(R.bool.astonclub_limitrequired);
    }

    @Override
    public boolean hasFacebookAuthentication() {
        return true;
    }

    @Override
    public boolean hasEmailAuthentication() {
        return true;
    }
}

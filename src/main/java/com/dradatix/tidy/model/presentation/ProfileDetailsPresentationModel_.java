/*
 * Concrete subclass that create instantiates. It keeps the Context passed in; init_ is empty, so
 * rebind only replaces that Context.
 */
package com.dradatix.tidy.model.presentation;

import android.content.Context;

public final class ProfileDetailsPresentationModel_
    extends ProfileDetailsPresentationModel
{

    private Context context_;

    private ProfileDetailsPresentationModel_(Context context) {
        context_ = context;
        init_();
    }

    /**
     * Returns a new instance on each call; nothing is cached or shared.
     */
    public static ProfileDetailsPresentationModel_ getInstance_(Context context) {
        return new ProfileDetailsPresentationModel_(context);
    }

    private void init_() {
    }

    public void rebind(Context context) {
        context_ = context;
        init_();
    }

}

/*
 * Wraps FacebookConnectSetting in a final subclass that can only be built through getInstance_,
 * which passes the context to the parent constructor and keeps it in context_ for later rebinding.
 */
package com.dradatix.tidy.settings;

import android.content.Context;

public final class FacebookConnectSetting_
    extends FacebookConnectSetting
{

    private Context context_;

    private FacebookConnectSetting_(Context context) {
        super(context);
        context_ = context;
        init_();
    }

    public static FacebookConnectSetting_ getInstance_(Context context) {
        return new FacebookConnectSetting_(context);
    }

    private void init_() {
    }

    /**
     * Replaces only the stored context; the inherited userProvider stays as it was injected.
     */
    public void rebind(Context context) {
        context_ = context;
        init_();
    }

}

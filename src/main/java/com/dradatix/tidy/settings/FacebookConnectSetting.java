package com.dradatix.tidy.settings;

import android.content.Context;

import com.dradatix.tidy.activity.TidyActivity;
import com.dradatix.tidy.ioc.ActivityComponentProvider;
import com.dradatix.tidy.provider.DataProvider;
import com.dradatix.tidy.provider.UserProvider;

public class FacebookConnectSetting extends Setting {

    /**
     * Package-private so the generated members injector in this package can assign it directly. It
     * is null until injection has run.
     */
    UserProvider userProvider;

    /**
     * The context must implement ActivityComponentProvider, or this cast throws
     * ClassCastException. The component's inject call is expected to fill userProvider.
     */
    public FacebookConnectSetting(Context context){
        ((ActivityComponentProvider) context).getActivityComponent().inject(this);
    }

    /**
     * This method should return true if the setting is currently set.
     * For example, if used to represent "Location Services".If the location services are on
     * this method should return true
     *
     * @return true if setting is in a toggled state
     */
    @Override
    public boolean isEnabled() {
        return userProvider.isFacebookConnected();
    }

    /**
     * This method should toggle the physical setting.
     * Internal actions should be performed against the system as well
     *
     * @param tidyActivity currently running activity
     */
    @Override
    public void toggleSetting(TidyActivity tidyActivity, final SettingsToggleListener listener) {

        // Forwards the provider's outcome to the caller's listener. Both callbacks accept a null
        // listener and then do nothing.
        DataProvider.DataProviderListener providerListener = new DataProvider.DataProviderAdapter(){
            @Override
            public void onProviderSuccess() {
                if(listener != null) {
                    listener.onToggleFinished();
                }
            }

            @Override
            public void onProviderFailure(String err) {
                if(listener != null) {
                    listener.onToggleFailed(err);
                }
            }
        };

        // The direction is decided from the connection state at call time: connected means remove,
        // anything else means add.
        if(userProvider.isFacebookConnected()){
            userProvider.removeFacebookService(providerListener);
        } else{
            userProvider.addFacebookService(tidyActivity, providerListener);
        }

    }
}

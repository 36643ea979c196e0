/*
 * Promo flow step that asks the user to turn on location services: init fills a permission label
 * with the merchant name, enable asks SettingsProvider to toggle the setting with this fragment as
 * listener, and the success callback advances the flow only once the setting reads as enabled. The
 * step needs input only while location services are off.
 */
package com.dradatix.tidy.fragment.promo.view;

import android.graphics.Bitmap;
import android.location.LocationManager;
import android.util.Log;
import android.widget.TextView;

import com.dradatix.tidy.R;
import com.dradatix.tidy.domain.interfaces.TidyConfiguration;
import com.dradatix.tidy.ioc.components.ActivityComponent;
import com.dradatix.tidy.provider.DataProvider;
import com.dradatix.tidy.provider.SettingsProvider;

import javax.inject.Inject;

import butterknife.Bind;
import butterknife.BindString;

public class PromoLocationServicesViewFragment extends PromoFlowViewFragment implements DataProvider.DataProviderListener {
    private static final String TAG = PromoLocationServicesViewFragment.class.getName();

    @Inject
    TidyConfiguration tidyConfig;

    LocationManager locationManager;

    @Inject
    SettingsProvider settingsProvider;

    @Bind(R.id.label_permission)
    TextView labelPermission;

    @BindString(R.string.permission_format)
    String permissionFormat;

    @Override
    public PromoFlowViewFragment injectDependencies(ActivityComponent ac) {
        ac.inject(this);
        return this;
    }

    @Override
    public boolean shouldTrack() {
        return true;
    }

    /**
     * Injection must come first because tidyConfig is read below; labelPermission and
     * permissionFormat must already be bound.
     */
    public void init() {
        getTidyActivity().getActivityComponent().inject(this);

        String permissionText = String.format(
                permissionFormat,
                tidyConfig.getAstonMerchantName());
        labelPermission.setText(permissionText);
    }


    public void enable() {
        settingsProvider.toggleLocationServicesSetting(getTidyActivity(), this);
    }

    /**
     * A success callback alone does not advance: if the toggle left location services off, the
     * step stays.
     */
    public void onProviderSuccess() {
        if (settingsProvider.isLocationServicesEnabled()) {
            viewListener.OnPromoFlowViewNext();
        }
    }

    @Override
    public void onProviderFailure(String err) {
        Log.e(TAG, "Failed to enable location services: " + err);
    }

    @Override
    public void onProviderStringGet(String string) {}
    @Override
    public void onProviderBitmapGet(Bitmap bitmap) {}
    @Override
    public void onProviderUpdateDistance(float distance) {}

    @Override
    public boolean isInputNeeded() {
        return !settingsProvider.isLocationServicesEnabled();
    }
}

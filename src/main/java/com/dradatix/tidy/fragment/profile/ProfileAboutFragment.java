/*
 * Shows a merchant location's phone, address, website and opening hours, and turns taps on the
 * phone, address and website rows into a call, a map lookup or a web link through
 * mServiceProvider. The location id comes from the arguments written by create, else from
 * mPreferences. afterCreateView binds the four rows, then asks mMerchantContext for the location
 * and fills the rows in the callback. The injected fields must be set before afterCreateView runs,
 * since it uses both mMerchantContext and mPreferences.
 */
package com.dradatix.tidy.fragment.profile;

import android.os.Bundle;
import android.view.View;

import com.dradatix.tidy.R;
import com.dradatix.tidy.domain.AndroidOs;
import com.dradatix.tidy.domain.interfaces.AsyncResultCallback;
import com.dradatix.tidy.domain.interfaces.Preferences;
import com.dradatix.tidy.domain.models.data.MerchantLocationEntity;
import com.dradatix.tidy.domain.services.MerchantContext;
import com.dradatix.tidy.fragment.TidyFragment;
import com.dradatix.tidy.ioc.components.ActivityComponent;
import com.dradatix.tidy.ui.component.AboutDetailView;

public class ProfileAboutFragment extends TidyFragment implements View.OnClickListener {

    /**
     * Bundle key shared by create, which writes it, and getLocationId, which reads it.
     */
    public static final String ARG_LOCATION_ID = "ProfileAboutFragment.LOCATION_ID";

    private static final String TAG = ProfileAboutFragment.class.getName();
    /**
     * Used only in onClick, which passes it the text shown in the tapped row.
     */
    AndroidOs mServiceProvider;
    private AboutDetailView mPhoneDetails;
    private AboutDetailView mAddressDetails;
    private AboutDetailView mWebsiteDetails;
    /**
     * No click listener is registered on this row, so a tap on the hours does nothing here.
     */
    private AboutDetailView mHoursDetails;
    MerchantContext mMerchantContext;
    Preferences mPreferences;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_profile_about;
    }

    @Override
    protected void injectUsing(ActivityComponent component) {
        component.inject(this);
    }

    @Override
    protected void afterCreateView(View fragmentView) {
        super.afterCreateView(fragmentView);

        mPhoneDetails = (AboutDetailView) fragmentView.findViewById(R.id.viewPhone);
        mAddressDetails = (AboutDetailView) fragmentView.findViewById(R.id.viewAddress);
        mWebsiteDetails = (AboutDetailView) fragmentView.findViewById(R.id.viewWebsite);
        mHoursDetails = (AboutDetailView) fragmentView.findViewById(R.id.viewHours);

        // All three rows share this fragment as listener, and onClick tells them apart by
        // reference.
        mPhoneDetails.setOnClickListener(this);
        mAddressDetails.setOnClickListener(this);
        mWebsiteDetails.setOnClickListener(this);

        final String locationId = getLocationId();
        // When neither the arguments nor the preferences give an id, no request is made and the
        // rows stay as the layout defines them.
        if (locationId != null) {
            mMerchantContext.getLocation(locationId, new AsyncResultCallback<MerchantLocationEntity>() {
                @Override
                public void onSuccess(MerchantLocationEntity result) {
                    // A null location leaves all four rows untouched.
                    if (result != null) {
                        final String phone = result.getPhone();
                        // A null or empty value hides the row with GONE, so it takes no space;
                        // with phone "" the row is hidden, though its text is still set to "".
                        mPhoneDetails.setVisibility(phone != null && !phone.equals("") ? View.VISIBLE : View.GONE);
                        mPhoneDetails.setTextContent(phone);

                        final String website = result.getWebsite();
                        mWebsiteDetails.setVisibility(website != null && !website.equals("") ? View.VISIBLE : View.GONE);
                        mWebsiteDetails.setTextContent(website);

                        final String hours = result.getOpeningHoursText();
                        mHoursDetails.setVisibility(hours != null && !hours.equals("") ? View.VISIBLE : View.GONE);
                        mHoursDetails.setTextContent(hours);

                        // Visibility depends only on the street; locality, region and postal code
                        // are not checked.
                        final String address = result.getAddressStreet();
                        mAddressDetails.setVisibility(address != null && !address.equals("") ? View.VISIBLE : View.GONE);
                        // Same test as the visibility above. Only when a street exists is the text
                        // replaced, so a hidden address row keeps whatever text it had.
                        if (address != null && address.length() > 0) {
                            // Three lines: street, then locality, then region and postal code
                            // joined by a space, e.g. "1 Main St\nSpringfield\nIL 62701"; onClick
                            // hands this whole text to openGoogleMapsAtAddress.
                            final StringBuilder sb = new StringBuilder();
                            sb.append(result.getAddressStreet()).append("\n");
                            sb.append(result.getAddressLocality()).append("\n");
                            sb.append(result.getAddressRegion()).append(" ").append(result.getAddressPostalCode());
                            mAddressDetails.setTextContent(sb.toString());
                        }
                    }
                }

                @Override
                public void onFail(Exception ex) {
                }
            });
        }
    }

    @Override
    public boolean shouldTrack() {
        return true;
    }

    @Override
    public void onClick(View v) {
        // Each action gets the row's current text, so it acts on exactly what the location
        // callback last displayed.
        if (v == mPhoneDetails) mServiceProvider.requestPhoneCall(mPhoneDetails.getTextContent());
        else if (v == mAddressDetails) mServiceProvider.openGoogleMapsAtAddress(mAddressDetails.getTextContent());
        else if (v == mWebsiteDetails) mServiceProvider.openWebLink(mWebsiteDetails.getTextContent());
    }

    /**
     * Factory for a fragment bound to one location; a null id is stored as null, and getLocationId
     * then falls back to the saved one.
     */
    public static ProfileAboutFragment create(final String locationId) {
        final Bundle bundle = new Bundle();
        bundle.putString(ARG_LOCATION_ID, locationId);
        final ProfileAboutFragment fragment = new ProfileAboutFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    private String getLocationId() {
        // Location from the arguments, else the saved one
        final Bundle b = getArguments();
        String locationIdToDisplay = null;
        if (b != null) {
            // With the default null, both a missing key and a stored null fall through to the
            // preference below.
            locationIdToDisplay = b.getString(ARG_LOCATION_ID, null);
        }
        if (locationIdToDisplay == null) {
            locationIdToDisplay = mPreferences.getLocationId();
        }
        return locationIdToDisplay;
    }
}

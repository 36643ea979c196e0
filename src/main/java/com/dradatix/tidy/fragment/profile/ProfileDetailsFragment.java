/*
 * Shows the current user's profile: photo, name, mobile, email and points from the current user,
 * plus a credit balance read through AstonClubClient. afterCreateView binds the views and calls
 * load, which starts two independent requests, one for the profile image and one for the current
 * user. When the user has a non-empty Aston id, getAstonCredit chains two more calls: it looks up
 * the location saved in preferences to get that merchant's Aston id, then fetches the customer and
 * shows their credit at that merchant. A failure in the user, location or customer request shows
 * an alert with the exception's message.
 */
package com.dradatix.tidy.fragment.profile;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dradatix.tidy.R;
import com.dradatix.tidy.domain.exceptions.AstonClubException;
import com.dradatix.tidy.domain.interfaces.AstonClubClient;
import com.dradatix.tidy.domain.interfaces.AsyncResultCallback;
import com.dradatix.tidy.domain.interfaces.Preferences;
import com.dradatix.tidy.domain.interfaces.UserFeedbackService;
import com.dradatix.tidy.domain.models.astonclub.Customer;
import com.dradatix.tidy.domain.models.data.MerchantLocationEntity;
import com.dradatix.tidy.domain.models.data.UserEntity;
import com.dradatix.tidy.domain.services.MerchantContext;
import com.dradatix.tidy.domain.services.UserContext;
import com.dradatix.tidy.domain.util.Format;
import com.dradatix.tidy.fragment.TidyFragment;
import com.dradatix.tidy.ioc.components.ActivityComponent;
import com.dradatix.tidy.provider.DataProvider;
import com.dradatix.tidy.provider.ImageProvider;
import com.dradatix.tidy.ui.component.ProfileStatView;

public class ProfileDetailsFragment extends TidyFragment {

    private static final String TAG = ProfileDetailsFragment.class.getName();

    UserContext mUserContext;
    MerchantContext mMerchantContext;

    private TextView mNameText;
    private ProfileStatView mPointsText;
    private ProfileStatView mCreditsText;
    private TextView mEmailText;
    private TextView mMobileText;
    private ImageView mProfileImage;

    ImageProvider mImageProvider;
    UserFeedbackService mUserFeedbackService;
    AstonClubClient mAstonClubClient;
    Preferences mPreferences;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_profile_details;
    }

    @Override
    protected void afterCreateView(View fragmentView) {
        super.afterCreateView(fragmentView);

        mProfileImage = (ImageView) fragmentView.findViewById(R.id.image_profile_photo);

        // Get stats views
        mCreditsText = (ProfileStatView) fragmentView.findViewById(R.id.stats_credits);
        mPointsText = (ProfileStatView) fragmentView.findViewById(R.id.stats_points);

        // Get contact info views
        mEmailText = (TextView) fragmentView.findViewById(R.id.text_email);
        mNameText = (TextView) fragmentView.findViewById(R.id.text_name);
        mMobileText = (TextView) fragmentView.findViewById(R.id.text_mobile);

        // load must come after the views are bound, because its callbacks write straight into
        // them.
        load();
    }

    private void load() {
        // get profile image
        mImageProvider.retrieveUserProfileImage(new DataProvider.DataProviderAdapter() {
            @Override
            public void onProviderBitmapGet(Bitmap bitmap) {
                mProfileImage.setImageBitmap(bitmap);
            }
        });

        // Get aston id
        mUserContext.getCurrent(new AsyncResultCallback<UserEntity>() {
            @Override
            public void onSuccess(UserEntity result) {
                if (result != null){
                    mMobileText.setText(result.getMobile());
                    // First and last name are joined with a single space.
                    mNameText.setText(result.getFirstName() + " " + result.getLastName());
                    mEmailText.setText(result.getEmail());

                    mPointsText.setValueString(Format.tidyPoints(result.getPoints()));

                    // The credit lookup runs only for a user with a non-empty Aston id; otherwise
                    // the credits stat keeps its layout value.
                    final String aston = result.getAstonId();
                    if (aston != null && !aston.equals("")) {
                        // The merchant is taken from the location id saved in preferences, not
                        // from fragment arguments.
                        String merchantIdToView = mPreferences.getLocationId();
                        getAstonCredit(merchantIdToView);
                    }
                }
            }

            @Override
            public void onFail(Exception ex) {
                // Only an alert is shown; fields already filled stay as they are.
                mUserFeedbackService.showAlert(ex.getMessage());
            }
        });
    }

    /**
     * Two nested async calls: the location lookup, then AstonClubClient.getMe. The location's
     * Aston id is held in astonMerchantId so the inner callback can pick that merchant's credit
     * out of the customer record.
     */
    private void getAstonCredit(String merchantIdToView) {
        mMerchantContext.getLocation(merchantIdToView, new AsyncResultCallback<MerchantLocationEntity>() {
            @Override
            public void onSuccess(MerchantLocationEntity result) {
                // A null location ends the chain without an alert, and the credits stat is not
                // updated.
                if (result != null) {
                    final String astonMerchantId = result.getAstonId();
                    mAstonClubClient.getMe(new AstonClubClient.ResponseHandler<Customer>() {
                        @Override
                        public void onResult(Customer result) {
                            if (result != null) {
                                // The double credit is narrowed to float for Format.currency; e.g.
                                // 12.5 passes unchanged, while values needing more than float
                                // precision lose digits.
                                final double credit = result.getMerchantCredit(astonMerchantId);
                                mCreditsText.setValueString(Format.currency((float) credit));
                            }
                        }

                        @Override
                        public void onError(AstonClubException ex) {
                            // This is the helper declared on the enclosing location callback, so a
                            // customer-request error ends in the same alert as a location failure.
                            handleFail(ex);
                        }
                    });

                }
            }

            @Override
            public void onFail(Exception ex) {
                handleFail(ex);
            }

            // Shared by onFail and the nested getMe error handler.
            private void handleFail(Exception ex) {
                mUserFeedbackService.showAlert(ex.getMessage());
            }
        });
    }


    @Override
    protected void injectUsing(ActivityComponent component) {
        component.inject(this);
    }

    @Override
    public boolean shouldTrack() {
        return true;
    }

}

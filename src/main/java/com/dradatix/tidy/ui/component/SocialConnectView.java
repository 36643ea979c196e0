/*
 * Shows link buttons for the social networks of the saved merchant location, or hides its main
 * layout when there are none. Construction inflates view_social_connect, injects dependencies when
 * the context is an ActivityComponentProvider, and then calls afterViews. afterViews reads the
 * stored location id and fetches that location asynchronously through MerchantContext. The success
 * callback asks SocialNetworkLinkButtonFactory for buttons with this view as their listener, so a
 * button tap comes back to onClick, which opens the link through AndroidOs. A failed fetch shows
 * the exception message as an alert.
 */
package com.dradatix.tidy.ui.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import com.dradatix.tidy.R;
import com.dradatix.tidy.domain.AndroidOs;
import com.dradatix.tidy.domain.interfaces.AsyncResultCallback;
import com.dradatix.tidy.domain.interfaces.Preferences;
import com.dradatix.tidy.domain.interfaces.UserFeedbackService;
import com.dradatix.tidy.domain.models.data.MerchantLocationEntity;
import com.dradatix.tidy.domain.services.MerchantContext;
import com.dradatix.tidy.ioc.ActivityComponentProvider;
import com.dradatix.tidy.ui.button.SocialNetworkLinkButtonFactory;

import java.util.List;

public class SocialConnectView extends RelativeLayout implements SocialNetworkLinkButtonFactory.OnClickListener {

    private static final String TAG = SocialConnectView.class.getName();

    private static final int LAYOUT_ID = R.layout.view_social_connect;

    private ViewGroup mLayoutMain;
    private ViewGroup mLayoutButtons;

    /**
     * Package-visible so the members injector can set them; all of them stay null when the context
     * offers no component.
     */
    AndroidOs mServiceProvider;
    Preferences mPreferences;
    MerchantContext mMerchantContext;
    UserFeedbackService mUserFeedbackService;

    public SocialConnectView(Context context) {
        super(context);
        init(context);
    }

    public SocialConnectView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public SocialConnectView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        // The two-argument inflate with a non-null root attaches the layout to this view and
        // returns this view, so the lookups search its children.
        View v = LayoutInflater.from(context).inflate(LAYOUT_ID, this);

        mLayoutMain = (ViewGroup) v.findViewById(R.id.layout_main);
        mLayoutButtons = (ViewGroup) v.findViewById(R.id.layout_buttons);

        if (context instanceof ActivityComponentProvider) {
            inject((ActivityComponentProvider) context);
        }

        // Must come after injection, because afterViews reads mPreferences and mMerchantContext.
        afterViews();
    }

    private void inject(ActivityComponentProvider provider) {
        provider.getActivityComponent().inject(this);
    }

    public void afterViews() {
        // Returns early in the layout editor and when injection was skipped, so no service is
        // called while its field is unset.
        if (isInEditMode() || mPreferences == null) {
            return;
        }
        final String locationId = mPreferences.getLocationId();
        // Without a saved location id nothing is fetched, and the layout keeps its inflated state.
        if (locationId != null && !isInEditMode()) {
            mMerchantContext.getLocation(locationId, new AsyncResultCallback<MerchantLocationEntity>() {
                @Override
                public void onSuccess(MerchantLocationEntity result) {
                    // A null result changes nothing.
                    if (result != null) {
                        List<ImageButton> linkButtons = SocialNetworkLinkButtonFactory
                                .getAllSocialNetworkLinkButtons(
                                        getContext(),
                                        result,
                                        SocialConnectView.this
                                );
                        if ( linkButtons.size() == 0 ) { // just hide the social connect view
                            mLayoutMain.setVisibility(GONE);
                        } else {
                            // Buttons are appended to the button container in the order the
                            // factory returns them.
                            for (ImageButton button : linkButtons) {
                                mLayoutButtons.addView(button);
                            }
                        }
                    }
                }

                @Override
                public void onFail(Exception ex) {
                    // ex must be non-null here, because its message is read.
                    mUserFeedbackService.showAlert(ex.getMessage());
                }
            });
        }
    }

    // interface callback

    @Override
    public void onClick(String link) {
        // Each button made by the factory calls this with its own link.
        mServiceProvider.openWebLink(link);
    }
}

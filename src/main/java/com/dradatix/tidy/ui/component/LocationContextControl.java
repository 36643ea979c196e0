/*
 * Shows the current merchant location in a tappable bar that expands into a pull-to-refresh list
 * of locations, acting as the view half of a presenter pair. The presenter is injected only when
 * the context is an ActivityComponentProvider. It pushes state in through setLocation,
 * renderLocations, setTransactionNumber and showControl, while taps, swipes and lifecycle calls
 * are forwarded back to it. Expanding animates the container from its first measured height to two
 * thirds of the screen and asks the presenter for fresh locations; collapsing returns to the
 * remembered height. mLocations holds the latest rendered list, and both item clicks and zone
 * changes read from it.
 */
package com.dradatix.tidy.ui.component;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dradatix.tidy.R;
import com.dradatix.tidy.domain.interfaces.Navigator;
import com.dradatix.tidy.domain.interfaces.UserFeedbackService;
import com.dradatix.tidy.domain.models.data.MerchantLocation;
import com.dradatix.tidy.domain.models.data.MerchantLocationEntity;
import com.dradatix.tidy.domain.services.MerchantContext;
import com.dradatix.tidy.ioc.ActivityComponentProvider;
import com.dradatix.tidy.lifecycle.LifecycleListener;
import com.dradatix.tidy.presentation.locationcontext.LocationContextPresenter;
import com.dradatix.tidy.presentation.locationcontext.LocationContextView;
import com.dradatix.tidy.ui.help.HighlightableView;
import com.dradatix.tidy.util.Animate;
import com.dradatix.tidy.util.PermissionCheck;

import java.util.ArrayList;
import java.util.List;

/**
 * Widget that lists detected locations or allows to choose a location
 */
public class LocationContextControl extends RelativeLayout implements SwipeRefreshLayout.OnRefreshListener, View.OnClickListener,
        AdapterView.OnItemClickListener, LifecycleListener, LocationContextView, HighlightableView {

    /**
     * Used as the duration of the height animation and as both the start delay and the duration,
     * in milliseconds, of the caret rotation, so the caret turns only after a span equal to the
     * resize.
     */
    private static final int ANIM_DUR = 250;
    private static final int LAYOUT_ID = R.layout.component_locationcontext;
    private static final int LOCATION_CONTEXT_ID = R.id.location_context_container;
    private static final int LOCATION_LIST_ID = R.id.list_locations;
    private static final int CONTEXT_BAR_ID = R.id.context_bar;

    private static final String TAG = LocationContextControl.class.getName();

    private LinearLayout mLocationContextContainer;
    private ListView mLocationsList;
    private SwipeRefreshLayout mSwipeRefreshLayout;
    private TextView mTextLocation;
    private TextView mTextTransactionLabel;
    private TextView mTextTransactionNum;
    private ImageView mUpIconImage;
    private ImageView mPinIconImage;
    private RelativeLayout mContextBar;

    /**
     * True while the list is open; set by toggleExpand and read by the no-argument toggle to pick
     * the direction.
     */
    private boolean mExpanded;
    private DisplayMetrics mDisplayMetrics;
    /**
     * Collapsed height, taken from getHeight() on the first expand and reused as the collapse
     * target; 0 means it has not been captured yet.
     */
    private int mCurrentHeight;

    /**
     * Latest list given to renderLocations, with each entry passed through MerchantLocation.clone;
     * null until the first render. Row positions in the list widget index into it.
     */
    private List<MerchantLocationEntity> mLocations;

    /**
     * Set by setTransactionNumber; when true, a tap on the context bar opens transaction details
     * instead of toggling the list.
     */
    private boolean mHasTransaction;

    /**
     * Package-visible so the members injector can assign them; they stay null when the context is
     * not an ActivityComponentProvider.
     */
    LocationContextPresenter mLocationContextPresenter;
    MerchantContext mMerchantContext;
    UserFeedbackService mUserFeedbackService;
    Navigator mNavigator;
    PermissionCheck mPermissionCheck;

    public LocationContextControl(Context context) {
        super(context);
        init(context);
    }

    public LocationContextControl(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public LocationContextControl(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        mExpanded = false;

        // Inflating with attachToRoot true returns this control, so the lookups below search its
        // children.
        View v = LayoutInflater.from(context).inflate(LAYOUT_ID, this, true);

        mLocationContextContainer = (LinearLayout) v.findViewById(LOCATION_CONTEXT_ID);
        mLocationsList = (ListView) v.findViewById(LOCATION_LIST_ID);
        mLocationsList.setOnItemClickListener(this);
        mSwipeRefreshLayout = (SwipeRefreshLayout) v.findViewById(R.id.swipe_container);
        mTextLocation = (TextView) v.findViewById(R.id.txt_location);
        mTextTransactionLabel = (TextView) v.findViewById(R.id.txt_transactionLabel);
        mTextTransactionNum = (TextView) v.findViewById(R.id.txt_transactionNum);
        mUpIconImage = (ImageView) v.findViewById(R.id.img_iconUp);
        mPinIconImage = (ImageView) v.findViewById(R.id.img_iconPin);

        mContextBar = (RelativeLayout) v.findViewById(CONTEXT_BAR_ID);
        // The bar and the pin share this control's onClick, which tells them apart by identity.
        mContextBar.setOnClickListener(this);
        mPinIconImage.setOnClickListener(this);

        // inject dependencies
        if (context instanceof ActivityComponentProvider) {
            // Injection must come before attachView, because attachView is called on the presenter
            // field that the injector sets.
            inject((ActivityComponentProvider) context);
            mLocationContextPresenter.attachView(this);
        }

        mSwipeRefreshLayout.setOnRefreshListener(this);

        // The screen height in these metrics sets the expanded height in toggleExpand.
        mDisplayMetrics = context.getResources().getDisplayMetrics();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Resume presenter after view is attached to window
        if (mLocationContextPresenter != null) {
            mLocationContextPresenter.onResume();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Pause presenter before view is detached from window
        if (mLocationContextPresenter != null) {
            mLocationContextPresenter.onPause();
        }
    }

    private void inject(ActivityComponentProvider provider) {
        provider.getActivityComponent().inject(this);
    }

    @Override
    public void onClick(View v) {
        // Three cases: the bar with a transaction opens details, the pin selects the closest
        // location, and anything else, including the bar without a transaction, toggles the list.
        if (v == mContextBar && mHasTransaction) {
            mLocationContextPresenter.showTransactionDetails();
        } else if (v == mPinIconImage) {
            autoSelectClosestLocation();
        } else {
            toggleExpand();
        }
    }

    /**
     * Asks the presenter to select the closest merchant location.
     */
    public void autoSelectClosestLocation() {
        mLocationContextPresenter.autoSelectClosestLocation();
    }

    public boolean isExpanded() {
        return mExpanded;
    }

    public void expand() {
        toggleExpand(true);
    }

    public void collapse() {
        toggleExpand(false);
    }

    private void toggleExpand() {
        toggleExpand(!mExpanded);
    }

    private void toggleExpand(boolean expand) {
        ObjectAnimator caretRotate;

        if (expand) {
            // Two thirds of the screen height, truncated; for example, heightPixels 1920 gives
            // 1286 pixels.
            int targetHeight = (int) (mDisplayMetrics.heightPixels * 0.67);
            // Only the first expand records the height, so every later expand starts from, and
            // every collapse returns to, the original collapsed size.
            if (mCurrentHeight == 0) {
                mCurrentHeight = getHeight();
            }
            Animate.expand(mLocationContextContainer, ANIM_DUR, mCurrentHeight, targetHeight, targetHeight);
            mExpanded = true;
            caretRotate = ObjectAnimator.ofFloat(mUpIconImage, ROTATION, 0, 180);
            // Each open reloads the list with false; the swipe gesture in onRefresh passes true
            // instead.
            mLocationContextPresenter.refreshLocations(false);
        } else {
            int targetCollapseHeight = mCurrentHeight;
            Animate.collapse(mLocationContextContainer, ANIM_DUR, targetCollapseHeight, false);
            caretRotate = ObjectAnimator.ofFloat(mUpIconImage, ROTATION, 180, 0);
            mExpanded = false;
        }

        // The caret turns 0→180 on open and 180→0 on close, starting 250 ms after the resize
        // starts and ending at 500 ms.
        caretRotate.setStartDelay(ANIM_DUR);
        caretRotate.setDuration(ANIM_DUR);
        caretRotate.start();
    }

    /**
     * Refresh locations and select the location whose id matches the zone id.
     *
     * @param zoneId id of the location to select.
     */
    public void setLocationOnZoneChanged(String zoneId) {
        // The loop below searches mLocations as it stands when this call returns; if no list has
        // been rendered yet, it returns without selecting anything.
        mLocationContextPresenter.refreshLocations(false);
        if (mLocations == null) {
            return;
        }
        // zoneId must be non-null because equals is called on it; every entry with a matching id
        // is passed to selectLocation, not just the first.
        for (MerchantLocationEntity location : mLocations) {
            Log.d(TAG, "setLocationOnZoneChanged: " + location.getId() + location.getName());
            if (zoneId.equals(location.getId())) {
                mLocationContextPresenter.selectLocation(location);
                Log.d(TAG, "real location ");
            }
        }
    }

    /* View callbacks */

    @Override
    public void setLocation(MerchantLocationEntity location) {
        String locationInfo;
        // Picks one of three texts: the named location, a prompt to choose a store when the
        // permission check fails, or a locating placeholder when permissions are granted but no
        // location is known yet.
        if (location != null) {
            locationInfo = "You're at:  " + location.getName();
        } else if (!mPermissionCheck.isAllPermissionAllowed()) {
            locationInfo = "Select a store";
        } else {
            locationInfo = "You're at:  Locating...";
        }
        mTextLocation.setText(locationInfo);
    }

    @Override
    public void renderLocations(List<MerchantLocationEntity> locations) {
        // locations must be non-null because its size is read; the adapter is built over the same
        // list object stored in mLocations, so click positions line up with it.
        mLocations = cloneLocations(locations);
        mLocationsList.setAdapter(new LocationListAdapter(getContext(), mLocations));
        // Ends the spinner started by a swipe refresh.
        if (mSwipeRefreshLayout.isRefreshing()) {
            mSwipeRefreshLayout.setRefreshing(false);
        }
    }

    /**
     * Builds a list in the same order with one MerchantLocation.clone result per entry; an empty
     * input gives an empty list.
     */
    private List<MerchantLocationEntity> cloneLocations(List<MerchantLocationEntity> locations) {
        List<MerchantLocationEntity> res = new ArrayList<>(locations.size());
        for (MerchantLocationEntity location : locations) {
            res.add(MerchantLocation.clone(location));
        }
        return res;
    }

    @Override
    public void setTransactionNumber(String number) {
        // A null number means no transaction: the caret shows and the label and number hide; any
        // other value does the reverse. setText still runs with null, which leaves the number view
        // empty.
        if (number == null) {
            mHasTransaction = false;
            mUpIconImage.setVisibility(VISIBLE);
            mTextTransactionLabel.setVisibility(GONE);
            mTextTransactionNum.setVisibility(GONE);
        } else {
            mHasTransaction = true;
            mUpIconImage.setVisibility(GONE);
            mTextTransactionLabel.setVisibility(VISIBLE);
            mTextTransactionNum.setVisibility(VISIBLE);
        }
        mTextTransactionNum.setText(number);
    }

    @Override
    public void showControl(boolean show) {
        if (show) {
            setVisibility(VISIBLE);
        } else {
            setVisibility(GONE);
        }
    }

    /* Interface callbacks */

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The position comes from the adapter built over mLocations, so it indexes the same list;
        // after the selection the list is toggled, which closes it when it was open.
        if (mLocations != null) {
            MerchantLocationEntity location = mLocations.get(position);
            mLocationContextPresenter.selectLocation(location);
            toggleExpand();
        }
    }

    @Override
    public void onRefresh() {
        // renderLocations later clears the spinner this gesture started.
        mLocationContextPresenter.refreshLocations(true);
    }

    /**
     * These lifecycle callbacks pass straight to the presenter without a null check.
     */
    @Override
    public void onStart() {
        mLocationContextPresenter.onStart();
    }

    @Override
    public void onStop() {
        mLocationContextPresenter.onStop();
    }

    @Override
    public void onResume() {
        mLocationContextPresenter.onResume();
    }

    @Override
    public void onPause() {
        mLocationContextPresenter.onPause();
    }

    @Override
    public void onDestroy() {

    }

    /**
     * List data adapter for the list widget
     */
    private class LocationListAdapter extends ArrayAdapter<MerchantLocationEntity> implements OnClickListener {

        /**
         * Resource id 0 is never used for inflation, because getView inflates listitem_location
         * itself.
         */
        public LocationListAdapter(Context context, List<MerchantLocationEntity> locations) {
            super(context, 0, locations);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            MerchantLocationEntity location = getItem(position);
            // Reuses a recycled row when one is given; the tag and listener are set again on every
            // bind, so a reused row never keeps another location's id.
            if (convertView == null) {
                convertView = LayoutInflater.from(getContext()).inflate(R.layout.listitem_location, parent, false);
            }

            TextView text = (TextView) convertView.findViewById(R.id.text_name);
            View info = convertView.findViewById(R.id.btn_info);

            info.setTag(location.getId());
            info.setOnClickListener(this);

            text.setText(location.getName());

            return convertView;
        }

        @Override
        public void onClick(View v) {
            // The tag holds the id of the row's location, set in getView; null tags are ignored.
            String locationId = (String) v.getTag();
            if (locationId != null) {
                mNavigator.goToContact(locationId);
            }
        }
    }

    // -------------------------------------------------------------------------
    //  Help
    // -------------------------------------------------------------------------

    @Override
    public View getHighlightView() {
        // The help overlay highlights the context bar with square corners, since the radius is 0.
        return mContextBar;
    }

    @Override
    public float getHighlightRadius() {
        return 0;
    }

    @Override
    public String getHighlightText() {
        return getResources().getString(R.string.help_location);
    }
}

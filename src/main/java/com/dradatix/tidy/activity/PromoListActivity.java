/*
 * Main promotion list screen and the view side of a PromoListPresenter. It shows the promotion
 * items it receives in a vertical recycler view and drives the swipe-to-refresh spinner for
 * loading state. It reacts to zone changes and passes refreshes and item taps back to the
 * presenter. The spend context, credits bar and location control register as lifecycle listeners.
 * A help-overlay tutorial can be requested by an intent extra, an intent with the tutorial action,
 * or showInAppTutorialIfRequired; the flags mShowTutorial, mShowTutorialOnResume and mIsRunning
 * hold it back until the activity is resumed. Hands-free zone monitoring starts only when
 * permissions, preferences and zone config all allow it.
 */
package com.dradatix.tidy.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;

import com.dradatix.tidy.R;
import com.dradatix.tidy.adapter.promotion.OldPromotionAdapter;
import com.dradatix.tidy.adapter.promotion.PromoTypeBackgroundFactory;
import com.dradatix.tidy.domain.event.ZoneMonitor;
import com.dradatix.tidy.domain.interfaces.ImageDownloader;
import com.dradatix.tidy.domain.interfaces.Preferences;
import com.dradatix.tidy.domain.models.data.PromotionEntity;
import com.dradatix.tidy.ioc.components.ActivityComponent;
import com.dradatix.tidy.presentation.MvpActivity;
import com.dradatix.tidy.presentation.promolist.PromoListItem;
import com.dradatix.tidy.presentation.promolist.PromoListPresenter;
import com.dradatix.tidy.presentation.promolist.PromoListView;
import com.dradatix.tidy.ui.component.CreditsContextComponent;
import com.dradatix.tidy.ui.component.LocationContextControl;
import com.dradatix.tidy.ui.component.PromoListRecyclerView;
import com.dradatix.tidy.ui.component.SpendContext;
import com.dradatix.tidy.ui.component.StatusView;
import com.dradatix.tidy.ui.help.HelpOverlay;
import com.dradatix.tidy.ui.help.HighlightableView;
import com.dradatix.tidy.util.Graphics;
import com.dradatix.tidy.util.PermissionCheck;

import java.util.List;

import javax.inject.Inject;

public class PromoListActivity extends MvpActivity<PromoListPresenter, PromoListView> implements
        SwipeRefreshLayout.OnRefreshListener,
        OldPromotionAdapter.OnItemClickListener,
        PromoListView {

    /**
     * Marker extra: onCreate uses hasExtra, so only its presence matters, not its value.
     */
    public static final String EXTRA_TUTORIAL = "PromoListActivity:Tutorial";
    /**
     * Intent action that startActivity intercepts to show the tutorial instead of launching
     * anything.
     */
    public static final String ACTION_TUTORIAL = "RUN_TUTORIAL";

    private static final String TAG = PromoListActivity.class.getName();

    @Inject
    ImageDownloader mImageDownloader;

    @Inject
    Preferences mPreferences;

    @Inject
    ZoneMonitor mZoneMonitor;

    @Inject
    PermissionCheck mPermissionCheck;

    // Containing components
    private SpendContext mSpendContext;
    private CreditsContextComponent mCredits;
    private LocationContextControl mLocationContextControl;
    private SwipeRefreshLayout mSwipeRefresh;
    private StatusView mNoPromos;
    private PromoListRecyclerView mPromoRecyclerView;

    private HelpOverlay mHelpOverlay;

    /**
     * Set when the tutorial has been requested but not yet shown successfully.
     */
    private boolean mShowTutorial;
    /**
     * Set when a tutorial request arrives while the activity is not resumed; onResume consumes it.
     */
    private boolean mShowTutorialOnResume;
    /**
     * True between onResume and onPause.
     */
    private boolean mIsRunning;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The spend context is built in code rather than found in the layout, gets its margins
        // here, and is later handed to the adapter in showPromotions.
        mSpendContext = new SpendContext(this);

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // Converts 5 dp to pixels; at a density of 2.0 that is 10 px, giving a 30 px top margin
        // and a 20 px bottom margin.
        int pixels = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5, getResources().getDisplayMetrics());
        params.setMargins(0, pixels * 3, 0, pixels * 2);

        mSpendContext.setLayoutParams(params);

        mNoPromos = (StatusView) findViewById(R.id.status_noItems);
        mCredits = (CreditsContextComponent) findViewById(R.id.credits_context);

        mLocationContextControl = (LocationContextControl) findViewById(R.id.location_context);

        // We've got quite a few things that do things on startup/resume
        addLifecycleListener(mLocationContextControl);
        addLifecycleListener(mSpendContext);
        addLifecycleListener(mCredits);

        initSwipeRefresh();
        initPromoListRecyclerView();

        mHelpOverlay = (HelpOverlay) findViewById(R.id.overlay_help);
        // This only records the request; the overlay is shown later through
        // showInAppTutorialIfRequired.
        if (getIntent().hasExtra(EXTRA_TUTORIAL)) {
            mShowTutorial = true;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        mIsRunning = true;

        // Shows a tutorial that was deferred while paused; the flag is cleared first, so it runs
        // once per deferral.
        if (mShowTutorialOnResume) {
            mShowTutorialOnResume = false;
            showInAppTutorial();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();

        mIsRunning = false;

        if (mHelpOverlay.getVisibility() == View.VISIBLE) {
            mHelpOverlay.setVisibility(View.GONE);
        }
    }

    @Override
    public void startActivity(Intent intent) {
        // Intents with the tutorial action are consumed here and never launched; any other intent,
        // including one with no action, goes through normally.
        String action = intent.getAction();
        if (action != null && intent.getAction().equals(ACTION_TUTORIAL))
            showInAppTutorial();
        else {
            // Everything else gets forwarded to the super implementation
            super.startActivity(intent);
        }
    }

    @Override
    public void showInAppTutorialIfRequired() {
        // While paused, the request is parked for onResume. While running, mShowTutorial is
        // cleared only after showInAppTutorial returns, so a failure is logged and leaves the
        // request pending for the next call.
        if (mShowTutorial) {
            if (!mIsRunning) {
                mShowTutorialOnResume = true;
            }
            else {
                try {
                    showInAppTutorial();
                    mShowTutorial = false;
                }
                catch (Throwable t) {
                    Log.e(TAG, "Could not run tutorial");
                }
            }
        }
    }

    @Override
    public void refreshStats() {
        mCredits.refresh();
    }

    private void showInAppTutorial() {
        HighlightableView[] views;
        // The location control is highlighted only when preferences report multiple locations,
        // giving five views instead of four, in the order toolbar left, toolbar right, spend
        // context, location control, list.
        if (mPreferences.hasMultipleLocations()) {
            views = new HighlightableView[] {
                    getToolbar().getLeftHighlight(),
                    getToolbar().getRightHighlight(),
                    mSpendContext,
                    mLocationContextControl,
                    mPromoRecyclerView};
        }
        else {
            views = new HighlightableView[] {
                    getToolbar().getLeftHighlight(),
                    getToolbar().getRightHighlight(),
                    mSpendContext,
                    mPromoRecyclerView};
        }

        mHelpOverlay.highlightViews(views);

        // The presenter is told the tutorial ran on every path that reaches this method, including
        // the action-intent path.
        getPresenter().setTutorialRun();
    }

    @Override
    public void onBackPressed() {
        // Back first collapses an expanded location control; only a later press falls through to
        // the default back handling.
        if(mLocationContextControl.isExpanded()){
            mLocationContextControl.collapse();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected boolean finishOnNavigateAway() {
        return false;
    }

    @Override
    protected boolean hasToolbar() {
        return true;
    }

    @Override
    protected boolean hasNavigationDrawer() {
        return true;
    }

    @Override
    protected boolean hasNotificationDrawer() {
        return true;
    }

    @Override
    protected void injectUsing(ActivityComponent component) {
        component.inject(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_promo_list_old;
    }

    private void initSwipeRefresh() {
        mSwipeRefresh = (SwipeRefreshLayout) findViewById(R.id.swipe_container);
        mSwipeRefresh.setOnRefreshListener(this);
        mSwipeRefresh.setColorSchemeResources(R.color.secondary, R.color.primary);
    }

    private void initPromoListRecyclerView() {
        mPromoRecyclerView = (PromoListRecyclerView) findViewById(R.id.recycler_promo_card_list);
        mPromoRecyclerView.setHasFixedSize(true);
        mPromoRecyclerView.setLayoutManager(getPromoListLayoutManager());
    }

    private LinearLayoutManager getPromoListLayoutManager() {
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        return manager;
    }

    @Override
    public void showPromotions(List<PromoListItem> promotionList) {
        // The empty-state view shows for both a null and an empty list; the adapter is still
        // replaced, even with a null list.
        mNoPromos.setVisibility(promotionList == null || promotionList.size() == 0 ? View.VISIBLE : View.GONE);

        PromoTypeBackgroundFactory bgFactory = new PromoTypeBackgroundFactory(getResources());

        // The adapter offset is 15 dp plus the location bar height; at density 2.0 that is 30 px
        // plus the bar's pixel height.
        int offset = (int)Graphics.getDpAsPx(15, getResources()) + getResources().getDimensionPixelSize(R.dimen.location_context_bar_height);
        // A new adapter and background factory are built on every call, so each update rebuilds
        // the whole list.
        OldPromotionAdapter promoAdapter = new OldPromotionAdapter(this, promotionList, mSpendContext, offset, mImageDownloader, bgFactory, this);
        mPromoRecyclerView.setAdapter(promoAdapter);
    }

    @Override
    public void showLoading() {
        // The spinner is changed only when its state differs, so repeated calls have no extra
        // effect.
        if (!mSwipeRefresh.isRefreshing()) {
            mSwipeRefresh.setRefreshing(true);
        }
    }

    @Override
    public void hideLoading() {
        if (mSwipeRefresh.isRefreshing()) {
            mSwipeRefresh.setRefreshing(false);
        }
    }

    @Override
    public void onItemClicked(PromotionEntity promotionEntity) {
        getPresenter().selectPromotion(promotionEntity);
    }

    @Override
    public void onRefresh() {
        getPresenter().refreshPromotions();
    }

    @Override
    public boolean shouldTrack() {
        return true;
    }

    public static void start(Context context) {
        context.startActivity(getIntent(context));
    }

    public static Intent getIntent(Context context) {
        Intent intent = new Intent(context, PromoListActivity.class);

        return intent;
    }

    public static Intent getTutorialIntent(Context context) {
        Intent intent = new Intent(context, PromoListActivity.class);
        intent.putExtra(EXTRA_TUTORIAL, true);

        return intent;
    }

    /**
     * All three checks must pass to start monitoring. If any fails, hands-free is switched off in
     * preferences, so later calls also fail the preference check until it is re-enabled.
     */
    public void checkHandsFree() {
        if (mPermissionCheck.isAllPermissionAllowed() && mPreferences.isHandsFreeEnabled() && mZoneMonitor.checkConfig()) {
            mZoneMonitor.startMonitoring();
        } else {
            mPreferences.setHandsFree(false);
        }
    }

    @Override
    public void onZoneChanged(final String zoneId) {
        Log.d(TAG, zoneId);
        // Zone changes are ignored while a check-in is active; otherwise the view updates are
        // posted with runOnUiThread, because they touch views.
        if (!mPreferences.hasActiveCheckIn()) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mLocationContextControl.setLocationOnZoneChanged(zoneId);
                    mCredits.refresh();
                    // Auto check-in runs only when the zone differs from the last merchant
                    // recorded for hands-free, so reporting the same zone again does not check in
                    // again.
                    if(!zoneId.equals(mPreferences.getLastMerchantIdInHandsFree())){
                        Log.d(TAG, "run: auto check in");
                        mSpendContext.autoCheckIn();
                    }
                }
            });
        }
    }

    @Override
    public void showClosestLocation() {
        mLocationContextControl.autoSelectClosestLocation();
    }

}

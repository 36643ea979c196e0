/*
 * Lists notification cards with pull-to-refresh and reacts when one is tapped. refresh asks
 * NotificationProvider for a card adapter through a callback, then shows exactly one of three
 * states: the list, an empty layout, or an error layout plus an error dialog. A tap looks the card
 * up in the last delivered adapter and opens either a redeem dialog or a plain OK dialog. The
 * views are looked up in afterCreateView, so refresh and refreshIfRequired must only run after the
 * view is created.
 */
package com.dradatix.tidy.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.dradatix.tidy.R;
import com.dradatix.tidy.adapter.NotificationCardAdapter;
import com.dradatix.tidy.dialog.ErrorDialogFragment;
import com.dradatix.tidy.domain.interfaces.UserFeedbackService;
import com.dradatix.tidy.fragment.redeem.RedeemDialogFragment;
import com.dradatix.tidy.ioc.components.ActivityComponent;
import com.dradatix.tidy.lifecycle.LifecycleListener;
import com.dradatix.tidy.provider.InventoryProvider;
import com.dradatix.tidy.provider.NotificationProvider;
import com.dradatix.tidy.provider.model.NotificationCard;

import javax.inject.Inject;

public class NotificationFragment extends TidyFragment implements SwipeRefreshLayout.OnRefreshListener, AdapterView.OnItemClickListener, LifecycleListener {
    private static String TAG = NotificationFragment.class.getName();
    private SwipeRefreshLayout mSwipeRefreshLayout;
    private ListView listNotifications;

    private ViewGroup layoutError;
    private ViewGroup layoutEmpty;
    /**
     * Set at the start of every refresh, not on success, so after one attempt, even a failed one,
     * refreshIfRequired does nothing; only a swipe or a direct refresh call reloads.
     */
    private boolean mIsRefreshed;
    @Inject
    NotificationProvider notificationProvider;
    @Inject
    InventoryProvider inventoryProvider;
    @Inject
    UserFeedbackService mUserFeedbackService;
    /**
     * Null until the first successful load; a failure keeps the previous adapter.
     */
    private NotificationCardAdapter mAdapter;

    public static NotificationFragment create() {
        return new NotificationFragment();
    }

    /**
     * Called by the base onCreateView after injection; registers this fragment as both the
     * item-click and the swipe listener.
     */
    @Override
    protected void afterCreateView(View view) {
        mSwipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipe_container);
        listNotifications = (ListView) view.findViewById(R.id.listNotifications);
        layoutError = (ViewGroup) view.findViewById(R.id.layoutError);
        layoutEmpty = (ViewGroup) view.findViewById(R.id.layoutEmpty);

        mSwipeRefreshLayout.setColorSchemeResources(R.color.secondary, R.color.primary);

        listNotifications.setOnItemClickListener(this);
        mSwipeRefreshLayout.setOnRefreshListener(this);
    }

    public void refreshIfRequired() {
        if (!mIsRefreshed) {
            refresh();
        }
    }

    public void refresh() {
        mIsRefreshed = true;
        // The spinner is turned off only in the two callbacks, so it keeps spinning until the
        // provider answers one way or the other.
        mSwipeRefreshLayout.setRefreshing(true);
        notificationProvider.getNotificationCardAdapter(new NotificationProvider.NotificationProviderAdapter() {
            @Override
            public void OnProviderCardAdapterGet(NotificationCardAdapter adapter) {

                mSwipeRefreshLayout.setRefreshing(false);
                mAdapter = adapter;

                // if the list is empty, show the empty state
                if (adapter.data().size() == 0) {
                    showEmpty();
                } else {
                    showList();
                    // The adapter is attached only when it has cards; in the empty case the list
                    // keeps its old adapter but stays hidden.
                    listNotifications.setAdapter(adapter);
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onProviderFailure(String err) {
                mSwipeRefreshLayout.setRefreshing(false);
                showError();
                ErrorDialogFragment.showErrorDialog(getActivity(), err);
            }
        });
    }

    /**
     * Whether a card is redeemable is decided against the current inventory; the redeem dialog
     * uses its own toString as the fragment tag.
     */
    public void notificationSelected(NotificationCard notificationCard) {
        if (notificationCard.isRedeemable(inventoryProvider)) {
            RedeemDialogFragment dialogFragment = notificationProvider.getRedeemDialogForNotificationCard(notificationCard);
            dialogFragment.show(getFragmentManager(), dialogFragment.toString());
        } else {
            mUserFeedbackService.showOkDialog(notificationCard.getTitle(), null);
        }
    }

    /**
     * Each show method makes exactly one of the list, error and empty views visible and hides the
     * other two.
     */
    private void showError() {
        listNotifications.setVisibility(View.GONE);
        layoutError.setVisibility(View.VISIBLE);
        layoutEmpty.setVisibility(View.GONE);
    }

    private void showList() {
        listNotifications.setVisibility(View.VISIBLE);
        layoutError.setVisibility(View.GONE);
        layoutEmpty.setVisibility(View.GONE);
    }

    private void showEmpty() {
        layoutEmpty.setVisibility(View.VISIBLE);
        listNotifications.setVisibility(View.GONE);
        layoutError.setVisibility(View.GONE);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_notifications;
    }

    @Override
    protected void injectUsing(ActivityComponent activityComponent) {
        activityComponent.inject(this);
    }

    /**
     * Returning true makes the base onStart send this screen to analytics.
     */
    @Override
    public boolean shouldTrack() {
        return true;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Clicks before the first successful load are ignored; position indexes the adapter data
        // directly because no header views are added to the list.
        if (mAdapter != null) {
            NotificationCard card = mAdapter.data().get(position);
            notificationSelected(card);
        }
    }

    @Override
    public void onRefresh() {
        // A swipe always reloads, whatever mIsRefreshed holds.
        refresh();
    }

}

/*
 * Runs a promotion as a sequence of step fragments that each subclass supplies in order through
 * onCreateViewFragments. Steps are swapped one at a time into promo_layout_main through the child
 * fragment manager, skipping any whose isInputNeeded is false, and a loading fragment is overlaid
 * during asynchronous work. Leaving the first step checks with PromoProvider, picks a merchant
 * location and starts the promotion; the updated flow that comes back replaces the stored one for
 * later steps. Finish and cancel go to a PromoFlowFragmentListener, so setPromotionFlow and
 * setPromoFragmentListener must be called before the view is created.
 */
package com.dradatix.tidy.fragment.promo.flow;

import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dradatix.tidy.R;
import com.dradatix.tidy.dialog.ErrorDialogFragment;
import com.dradatix.tidy.domain.interfaces.AsyncResultCallback;
import com.dradatix.tidy.domain.models.data.MerchantLocationEntity;
import com.dradatix.tidy.domain.services.LocationContext;
import com.dradatix.tidy.fragment.TidyAAFragment;
import com.dradatix.tidy.fragment.promo.view.PromoFlowViewFragment;
import com.dradatix.tidy.fragment.promo.view.PromoLoadingViewFragment_;
import com.dradatix.tidy.provider.PromoProvider;
import com.dradatix.tidy.provider.UserProvider;
import com.dradatix.tidy.provider.model.PromotionFlow;

import java.util.ArrayList;

import javax.inject.Inject;

public abstract class PromoFlowFragment extends TidyAAFragment implements PromoFlowViewFragment.PromoFlowViewListener {
    private static final String TAG = PromoFlowFragment.class.getName();
    @Inject PromoProvider promoProvider;
    @Inject UserProvider userProvider;
    @Inject LocationContext mLocationContext;

    /**
     * Replaced by the flow returned when the promotion starts. Each step receives the current
     * value when it is shown, so later steps see the updated flow.
     */
    private PromotionFlow promotionFlow;
    private PromoFlowFragmentListener flowListener;
    /**
     * Non-null exactly while the loading overlay is attached; both loading methods use it as that
     * flag.
     */
    private PromoLoadingViewFragment_ loadingFragment;

    /**
     * Starts as an empty list, so calls made before onCreateView see no steps instead of null.
     */
    private ArrayList<PromoFlowViewFragment> viewFragments = new ArrayList<PromoFlowViewFragment> ();

    /**
     * The step last passed to showViewFragment, or null until one is shown.
     */
    private PromoFlowViewFragment currentFragment;

    @Override
    protected int getLayoutId() {
        return 0;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.fragment_promo_flow, container, false);
        // The step list is rebuilt each time the view is created, and step 0 is shown without
        // animation before the view is returned.
        viewFragments = onCreateViewFragments();
        showViewFragment(0);
        return view;
    }

    protected void afterViews() {
        getTidyActivity().getActivityComponent().inject(this);
    }

    public interface PromoFlowFragmentListener {
        void onFlowFinished();
        void onFlowCancelled();
    }

    public void setPromoFragmentListener(PromoFlowFragmentListener listener) {
        flowListener = listener;
    }

    protected abstract ArrayList<PromoFlowViewFragment> onCreateViewFragments();

    protected void showViewFragment(int id, int in, int out) {
        // Out-of-range ids are ignored, which leaves the current step and any overlay as they are.
        if (id >= 0 && id < viewFragments.size()) {
            currentFragment = viewFragments.get(id);
            // The listener and flow are set on every show, so a step shown after the promotion
            // started gets the updated flow.
            currentFragment.setPromoFlowViewListener(this);
            currentFragment.setPromoFlow(promotionFlow);

            // Any loading overlay is removed before the new step replaces the old one.
            if (loadingFragment != null) {
                OnPromoFlowViewStopLoading();
            }
            FragmentManager fm = getChildFragmentManager();
            FragmentTransaction ft = fm.beginTransaction();
            ft.setCustomAnimations(in, out);
            ft.replace(R.id.promo_layout_main, currentFragment);
            // The back-stack entry is named after the step's class. commitAllowingStateLoss lets
            // this run even after state was saved, and executePendingTransactions completes the
            // swap before the method returns.
            ft.addToBackStack(currentFragment.getClass().getName());
            ft.commitAllowingStateLoss();
            fm.executePendingTransactions();
        }
    }

    protected void showViewFragment(int id) {
        showViewFragment(id, 0,0);
    }

    /**
     * The overlay stays up for the whole call. On success, the provider's updated flow is stored
     * before the caller's listener runs. On failure, the error is shown in a dialog and then
     * passed to the listener. listener may be null.
     */
    protected void startPromotion(String locationId, final PromoProvider.PromoProviderListener listener) {
        this.OnPromoFlowViewStartLoading();
        promoProvider.startPromotionForPromotionFlow(promotionFlow, locationId, new PromoProvider.PromoProviderAdapter() {
            @Override
            public void OnProviderStartPromotion(PromotionFlow updatedFlow) {
                PromoFlowFragment.this.promotionFlow = updatedFlow;
                PromoFlowFragment.this.OnPromoFlowViewStopLoading();
                if (listener != null) {
                    listener.OnProviderStartPromotion(PromoFlowFragment.this.promotionFlow);
                }
            }
            @Override
            public void onProviderFailure(String err) {
                PromoFlowFragment.this.OnPromoFlowViewStopLoading();
                ErrorDialogFragment.showErrorDialog(getActivity(), err);
                if (listener != null) {
                    listener.onProviderFailure(err);
                }
            }
        });
    }

    /**
     * Returns -1 when no step is shown.
     */
    protected int getCurrentIndex() {
        return viewFragments.indexOf(currentFragment);
    }

    @Override
    public void OnPromoFlowViewNext() {
        int currentIndex = getCurrentIndex();
        // Example: if isFacebookCheckIn is true and the user is on index 2, that step is removed
        // from the list. The index becomes 1, and next index 2 now points to the step that
        // followed the removed one.
        if (promotionFlow.isFacebookCheckIn() && currentIndex > 0) {
            viewFragments.remove(viewFragments.get(currentIndex));
            currentIndex--;
        }
        int nextIndex = currentIndex + 1;
        // Leaving the first step does not move on directly. The promotion is started first and the
        // next step is shown from that callback; if PromoProvider refuses, an error dialog is
        // shown instead.
        if (currentIndex == 0) {
            if(promoProvider.canStartPromotionForPromotionFlow(promotionFlow)) {
                getLocationAndStartPromotion();
            } else {
                ErrorDialogFragment.showErrorDialog(getActivity(), "Sorry, you cannot start this promotion at this time.");
            }
        } else {
            showNextFragment(nextIndex);
        }
    }

    protected void showNextFragment(int nextId) {
        // Search for the next view fragment that requires input and show it.
        PromoFlowViewFragment nextFragment = viewFragments.get(nextId);
        // Steps are passed over while isInputNeeded is false; if no step at or after nextId needs
        // input, get throws IndexOutOfBoundsException. Example: if nextId is 1 and step 1 needs no
        // input, step 2 is shown.
        while (!nextFragment.isInputNeeded()) {
            nextFragment = viewFragments.get(++nextId);
        }

        showViewFragment(nextId, R.animator.slide_left_in, R.animator.slide_left_out);

        // If the flow just got finished by showing a fragment...
        if (nextId == viewFragments.size() - 1) {
            flowListener.onFlowFinished();
        }
    }

    private void getLocationAndStartPromotion() {
        // The location is looked up first; a null result sends a null location id to
        // startPromotion.
        mLocationContext.autoSelectLastOrClosestMerchantLocation(new AsyncResultCallback<MerchantLocationEntity>() {
            @Override
            public void onSuccess(MerchantLocationEntity result) {
                String s = result == null ? null : result.getId();
                startPromotion(s, new PromoProvider.PromoProviderAdapter() {
                    @Override
                    public void OnProviderStartPromotion(PromotionFlow promotionFlow) {
                        // The current step is still the one at index 0 here, so the search for the
                        // next step that needs input starts from index 1.
                        int nextIndex = PromoFlowFragment.this.getCurrentIndex() + 1;
                        showNextFragment(nextIndex);
                    }
                });
            }

            @Override
            public void onFail(Exception ex) {
                // Only a toast is shown on failure; no loading overlay has been added yet on this
                // path, so there is nothing to remove.
                showToast(ex.getMessage());
            }
        });
    }


    @Override
    public void OnPromoFlowViewClose() {
        // flowListener must be set before any step can close the flow.
        flowListener.onFlowCancelled();
    }

    @Override
    public void OnPromoFlowViewStartLoading() {
        // Repeated calls add only one overlay. It is added on top of the current step through
        // getFragmentManager, not through the child manager that holds the steps.
        if (loadingFragment == null) {
            loadingFragment = new PromoLoadingViewFragment_();
            FragmentManager fm = getFragmentManager();
            FragmentTransaction ft = fm.beginTransaction();
            ft.add(R.id.promo_layout_main, loadingFragment);
            ft.commitAllowingStateLoss();
            fm.executePendingTransactions();
        }
    }

    @Override
    public void OnPromoFlowViewStopLoading() {
        if (loadingFragment != null) {
            FragmentManager fm = getFragmentManager();
            FragmentTransaction ft = fm.beginTransaction();
            ft.remove(loadingFragment);
            ft.commitAllowingStateLoss();
            fm.executePendingTransactions();
            // The field is cleared so the next start adds a new overlay.
            loadingFragment = null;
        }
    }

    public void setPromotionFlow(PromotionFlow promotionFlow) {
        this.promotionFlow = promotionFlow;
    }

    /**
     * True when the shown step is the last in the list. With an empty list and nothing shown,
     * indexOf gives -1 and size()-1 is also -1, so the result is true.
     */
    public boolean isFlowComplete() {
        return viewFragments.indexOf(currentFragment) == viewFragments.size()-1;
    }
}

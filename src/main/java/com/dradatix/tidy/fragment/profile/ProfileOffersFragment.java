/*
 * Lists inventory cards and shows one of four exclusive states: loading, list, empty or error.
 * init injects dependencies through the host TidyActivity, switches to loading and asks
 * inventoryProvider for a card adapter. providerListener then shows either the list or the empty
 * view, or on failure shows an error dialog and the error state. Tapping a card opens the redeem
 * dialog built by inventoryProvider, and dismissing that dialog calls init again, so the list
 * reloads.
 */
package com.dradatix.tidy.fragment.profile;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.dradatix.tidy.activity.TidyActivity;
import com.dradatix.tidy.adapter.InventoryCardAdapter;
import com.dradatix.tidy.dialog.ErrorDialogFragment;
import com.dradatix.tidy.fragment.TidyAAFragment;
import com.dradatix.tidy.fragment.redeem.RedeemDialogFragment;
import com.dradatix.tidy.fragment.redeem.RedeemDialogFragment_;
import com.dradatix.tidy.provider.InventoryProvider;
import com.dradatix.tidy.provider.model.InventoryCard;

public class ProfileOffersFragment extends TidyAAFragment implements RedeemDialogFragment.RedeemDialogListener {

    private static final String TAG = ProfileOffersFragment.class.getName();

    InventoryProvider inventoryProvider;

    public ListView listviewInventory;
    /**
     * These views and listviewInventory must be assigned before init or any provider callback,
     * since every show method uses all four.
     */
    public ViewGroup layoutLoading, layoutError, layoutEmpty;

    InventoryProvider.InventoryProviderAdapter providerListener = new InventoryProvider.InventoryProviderAdapter() {
        @Override
        public void OnProviderGetCardAdapter(InventoryCardAdapter mCardAdapter) {
            // The size check picks the visible state, but the adapter is set on the list in both
            // cases, so the list holds it even while hidden.
            if (mCardAdapter.data().size() == 0) {
                showEmpty();
            }
            else {
                showList();
            }

            // set list adapter
            listviewInventory.setAdapter(mCardAdapter);
            mCardAdapter.notifyDataSetChanged();
        }

        @Override
        public void onProviderFailure(String err) {
            // When the fragment is no longer attached, neither the dialog nor the error state is
            // shown, since the dialog needs an activity.
            Activity activity = getActivity();
            if (activity != null) {
                ErrorDialogFragment.showErrorDialog(ProfileOffersFragment.this.getActivity(), err);

                showError();
            }
        }
    };

    /**
     * Precondition: the fragment is attached to a TidyActivity, or the cast fails. Injection runs
     * on every call, including each reload from OnDialogDismiss.
     */
    public void init() {
        TidyActivity activity = (TidyActivity)getActivity();
        activity.getActivityComponent().inject(this);

        showLoading();
        inventoryProvider.getInventoryAdapter(providerListener);
    }


    public void listviewInventoryItemClicked(final InventoryCard inventoryCard){
        RedeemDialogFragment_ redeemDialog = inventoryProvider.getRedeemDialogForInventoryCard(inventoryCard);
        // Registers this fragment so OnDialogDismiss fires when the dialog closes; the dialog's
        // toString serves as its fragment tag.
        redeemDialog.setRedeemDialogListener(ProfileOffersFragment.this);
        redeemDialog.show(getFragmentManager(), redeemDialog.toString());
    }

    @Override
    public void OnDialogDismiss() {
        // Reloads after every dismissal, so the list reflects the inventory once the dialog has
        // closed.
        init();
    }

    @Override
    public boolean shouldTrack() {
        return true;
    }

    /**
     * Each show method sets all four views, so exactly one of them is visible afterwards.
     */
    private void showList(){
        listviewInventory.setVisibility(View.VISIBLE);
        layoutEmpty.setVisibility(View.GONE);
        layoutError.setVisibility(View.GONE);
        layoutLoading.setVisibility(View.GONE);
    }

    private void showError(){
        listviewInventory.setVisibility(View.GONE);
        layoutEmpty.setVisibility(View.GONE);
        layoutError.setVisibility(View.VISIBLE);
        layoutLoading.setVisibility(View.GONE);
    }

    private void showEmpty(){
        listviewInventory.setVisibility(View.GONE);
        layoutEmpty.setVisibility(View.VISIBLE);
        layoutError.setVisibility(View.GONE);
        layoutLoading.setVisibility(View.GONE);
    }

    private void showLoading(){
        listviewInventory.setVisibility(View.GONE);
        layoutEmpty.setVisibility(View.GONE);
        layoutError.setVisibility(View.GONE);
        layoutLoading.setVisibility(View.VISIBLE);
    }

    @Override
    protected int getLayoutId() {
        return 0;
    }
}

/*
 * Loads promotions through PromotionContext, wraps each one as a PromoListItem and hands the list
 * to the caller's callback. getPromotions may first clear the PromotionContext cache and the
 * PromoManager memory cache, then runs either the all-locations or the single-location query. A
 * location label is attached to items only when GlobalContext reports multiple locations.
 * startPromotion shows the dialog from PromoProvider on the held Activity, and setTutorialRun
 * writes a flag to Preferences.
 */
package com.dradatix.tidy.presentation.promolist;

import android.app.Activity;
import android.app.DialogFragment;

import com.dradatix.tidy.domain.GlobalContext;
import com.dradatix.tidy.domain.interfaces.AsyncResultCallback;
import com.dradatix.tidy.domain.interfaces.Preferences;
import com.dradatix.tidy.domain.models.data.MerchantLocationEntity;
import com.dradatix.tidy.domain.models.data.PromotionEntity;
import com.dradatix.tidy.domain.services.PromotionContext;
import com.dradatix.tidy.fragment.promo.dialog.PromoDialogFragment;
import com.dradatix.tidy.infrastructure.manager.PromoManager;
import com.dradatix.tidy.provider.PromoProvider;

import java.util.ArrayList;
import java.util.List;

public class PromoListModelImpl implements PromoListModel {

    private final Activity mContext;
    private final PromotionContext mPromotionContext;
    private final PromoProvider mPromoProvider;
    private final PromoManager mPromoManager;
    private final GlobalContext mGlobalContext;
    private final Preferences mPreferences;

    public PromoListModelImpl(Activity context, PromotionContext promotionContext, PromoProvider promoProvider,
                              PromoManager promoManager, GlobalContext globalContext, Preferences preferences) {

        mContext = context;
        mPromotionContext = promotionContext;
        mPromoProvider = promoProvider;
        mPromoManager = promoManager;
        mGlobalContext = globalContext;
        mPreferences = preferences;
    }

    @Override
    public void getPromotions(
            MerchantLocationEntity location,
            final AsyncResultCallback<List<PromoListItem>> listener,
            boolean forceRefresh) {

        // Both caches are cleared before the query below is issued; when the flag is false they
        // are left as they are.
        if (forceRefresh) {
            mPromotionContext.clearCache();
            mPromoManager.clearMemoryCache();
        }

        // Forwards failures unchanged and maps successes. hasMultipleLocations is read when the
        // result arrives, not when the request is made.
        AsyncResultCallback<List<PromotionEntity>> handler = new AsyncResultCallback<List<PromotionEntity>>() {
            @Override
            public void onSuccess(List<PromotionEntity> result) {
                listener.onSuccess(mapResults(result, mGlobalContext.hasMultipleLocations()));
            }

            @Override
            public void onFail(Exception ex) {
                listener.onFail(ex);
            }
        };

        if (location == null) {
            mPromotionContext.getPromotionsForAllLocations(handler);
        } else {
            mPromotionContext.getPromotionsForLocation(
                    location.getId(),
                    handler);
        }
    }

    /**
     * Keeps the input order and presizes the list to it; promos must be non-null. For example,
     * isAllLocations true gives "all locations" even when ids are present; false with null or
     * empty ids gives "no locations"; otherwise the label comes from PromotionContext. When
     * includeLocations is false, getLocations stays null.
     */
    private List<PromoListItem> mapResults(
            final List<PromotionEntity> promos,
            boolean includeLocations) {

        ArrayList<PromoListItem> results = new ArrayList<>(promos.size());

        for (PromotionEntity promo : promos) {

            PromoListItem result = new PromoListItem(promo);

            if (includeLocations) {
                String[] ids = promo.getLocationIds();
                if (promo.isAllLocations()) {
                    result.setLocations("all locations");
                } else if (ids != null && ids.length > 0) {
                    result.setLocations(mPromotionContext.getLocationsStringFromIds(promo.getLocationIds()));
                } else {
                    result.setLocations("no locations");
                }
            }

            results.add(result);
        }

        return results;
    }

    @Override
    public void startPromotion(String promotionId, PromoDialogFragment.OnCompleteListener listener) {

        // The dialog is shown before the listener is attached. A dialog that is not a
        // PromoDialogFragment makes the listener fire at once with false, so the presenter reloads
        // without clearing caches.
        DialogFragment fragment = mPromoProvider.getPromotionDialog(promotionId);
        fragment.show(mContext.getFragmentManager(), null);

        if (fragment instanceof PromoDialogFragment) {
            ((PromoDialogFragment) fragment).setOnCompleteListener(listener);
        } else {
            // the dialog cannot report completion, so notify the listener now
            listener.onComplete(false);
        }
    }

    @Override
    public void setTutorialRun() {
        // Always writes true; this model has no way to reset the flag.
        mPreferences.setHasRunTutorial(true);
    }
}

/*
 * Screen operations the promo list presenter calls: showing items, toggling loading, refreshing
 * stats, showing the closest location or tutorial, and reacting to zone changes.
 */
package com.dradatix.tidy.presentation.promolist;

import com.dradatix.tidy.presentation.BaseView;

import java.util.List;

public interface PromoListView extends BaseView<PromoListPresenter, PromoListView> {
    void showPromotions(List<PromoListItem> items);

    void showLoading();

    void hideLoading();

    void showClosestLocation();

    void refreshStats();

    void showInAppTutorialIfRequired();

    void onZoneChanged(String zoneName);
}

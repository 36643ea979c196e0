/*
 * Presenter contract for the promo list: acting on a chosen promotion, forcing a reload and
 * recording that the tutorial was shown.
 */
package com.dradatix.tidy.presentation.promolist;

import com.dradatix.tidy.domain.models.data.PromotionEntity;
import com.dradatix.tidy.presentation.BasePresenter;

public interface PromoListPresenter extends BasePresenter<PromoListView, PromoListModel, PromoListPresenter> {

    void selectPromotion(PromotionEntity promotionEntity);

    void refreshPromotions();

    void setTutorialRun();
}

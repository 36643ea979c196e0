/*
 * Model contract for the promo list screen: loading promotions, starting a promotion's dialog flow
 * with a completion listener, and recording that the tutorial ran.
 */
package com.dradatix.tidy.presentation.promolist;

import com.dradatix.tidy.domain.interfaces.AsyncResultCallback;
import com.dradatix.tidy.domain.models.data.MerchantLocationEntity;
import com.dradatix.tidy.fragment.promo.dialog.PromoDialogFragment;
import com.dradatix.tidy.presentation.BaseModel;

import java.util.List;

public interface PromoListModel extends BaseModel<PromoListPresenter, PromoListModel> {
    /**
     * A null location asks for all locations; true as the third argument clears cached promotions
     * before loading, and the result arrives through the listener.
     */
    void getPromotions(MerchantLocationEntity location, AsyncResultCallback<List<PromoListItem>> listener, boolean clearCache);

    void startPromotion(String promotionId, PromoDialogFragment.OnCompleteListener listener);

    void setTutorialRun();
}

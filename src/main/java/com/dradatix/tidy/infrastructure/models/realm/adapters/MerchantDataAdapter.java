/*
 * Copies a merchant's id and name between the held Merchant and a RealmMerchant, writing in place
 * in both directions.
 */
package com.dradatix.tidy.infrastructure.models.realm.adapters;

import com.dradatix.tidy.domain.models.data.Merchant;
import com.dradatix.tidy.infrastructure.models.realm.RealmMerchant;

public class MerchantDataAdapter extends RealmDataAdapter<Merchant, RealmMerchant> {
    public MerchantDataAdapter(Merchant merchant) {
        super(merchant);
    }

    public MerchantDataAdapter() {
        super(new Merchant());
    }

    @Override
    public Merchant softCopyFrom(RealmMerchant from) {
        dataModel.setId(from.getId());
        dataModel.setName(from.getName());

        return dataModel;
    }

    @Override
    public RealmMerchant softCopyTo(RealmMerchant to) {
        to.setId(dataModel.getId());
        to.setName(dataModel.getName());

        return to;
    }

}

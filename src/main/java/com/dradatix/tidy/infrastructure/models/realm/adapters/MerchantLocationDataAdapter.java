/*
 * Copies a merchant location's id and name between the held MerchantLocation and a
 * RealmMerchantLocation. Each direction changes an existing object and returns it.
 */
package com.dradatix.tidy.infrastructure.models.realm.adapters;

import com.dradatix.tidy.domain.models.data.MerchantLocation;
import com.dradatix.tidy.infrastructure.models.realm.RealmMerchantLocation;

public class MerchantLocationDataAdapter extends RealmDataAdapter<MerchantLocation, RealmMerchantLocation> {
    public MerchantLocationDataAdapter(MerchantLocation location) {
        super(location);
    }

    /**
     * The no-argument form wraps an empty MerchantLocation, ready to be filled by softCopyFrom
     * from a stored record.
     */
    public MerchantLocationDataAdapter() {
        super(new MerchantLocation());
    }

    @Override
    public MerchantLocation softCopyFrom(RealmMerchantLocation from) {
        dataModel.setId(from.getId());
        dataModel.setName(from.getName());

        return dataModel;
    }

    @Override
    public RealmMerchantLocation softCopyTo(RealmMerchantLocation to) {
        to.setId(dataModel.getId());
        to.setName(dataModel.getName());

        return to;
    }
}

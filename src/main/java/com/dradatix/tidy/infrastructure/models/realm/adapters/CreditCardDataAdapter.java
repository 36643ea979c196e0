/*
 * Maps a CreditCard to and from its RealmCreditCard form, field by field. Both directions replace
 * a null last4 or name with an empty string, while the id, mask, card type and default flag are
 * copied as they are.
 */
package com.dradatix.tidy.infrastructure.models.realm.adapters;

import com.dradatix.tidy.domain.models.data.CreditCard;
import com.dradatix.tidy.infrastructure.models.realm.RealmCreditCard;

public class CreditCardDataAdapter extends RealmDataAdapter<CreditCard, RealmCreditCard> {
    public CreditCardDataAdapter(CreditCard dataModel) {
        super(dataModel);
    }

    public CreditCardDataAdapter() {
        super(new CreditCard());
    }

    @Override
    public RealmCreditCard softCopyTo(RealmCreditCard to) {
        to.setIsDefault(dataModel.isDefault());
        to.setId(dataModel.getId());
        to.setMask(dataModel.getMask());
        to.setCardType(dataModel.getCardType());
        // A null last4 is stored as an empty string, and a value such as "1234" passes through
        // unchanged.
        to.setLast4(dataModel.getLast4() == null ? "" : dataModel.getLast4());
        to.setName(dataModel.getName()== null ? "" : dataModel.getName());

        dataModel.getId();
        to.getId();

        return to;
    }

    @Override
    public CreditCard softCopyFrom(RealmCreditCard from) {
        dataModel.setIsDefault(from.isDefault());
        dataModel.setMask(from.getMask());
        // Applies the same null-to-empty rule as softCopyTo, so a card read back never carries a
        // null name or last4.
        dataModel.setName(from.getName() == null ? "" : from.getName());
        dataModel.setLast4(from.getLast4() == null ? "" : from.getLast4());
        dataModel.setId(from.getId());
        dataModel.setCardType(from.getCardType());

        return dataModel;
    }
}

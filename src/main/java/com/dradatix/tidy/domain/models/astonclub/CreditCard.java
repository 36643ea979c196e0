/*
 * Club-side card record that implements CreditCardEntity field for field, so club cards and stored
 * cards can be handled through one interface. Each accessor reads or writes its own field without
 * checks; fields start as null, and the default flag starts as false.
 */
package com.dradatix.tidy.domain.models.astonclub;

import com.dradatix.tidy.domain.models.data.CreditCardEntity;

public class CreditCard implements CreditCardEntity {
    private String id;
    /**
     * mask and last4 are separate strings as received; neither is derived from the other here.
     */
    private String mask;
    private String cardType;
    /**
     * Exposed as isDefault/setIsDefault; the setter's parameter is named _default because default
     * is a Java keyword.
     */
    private boolean isDefault;
    private String name;
    private String last4;

    @Override
    public String getId() {
        return id;
    }

    @Override
    public void setId(String id) {
        this.id = id;
    }

    @Override
    public String getMask() {
        return mask;
    }

    @Override
    public void setMask(String mask) {
        this.mask = mask;
    }

    @Override
    public String getCardType() {
        return cardType;
    }

    @Override
    public void setCardType(String cardType) {
        this.cardType = cardType;
    }

    @Override
    public boolean isDefault() {
        return isDefault;
    }

    @Override
    public void setIsDefault(boolean _default) {
        isDefault = _default;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public void setName(String name) {
        this.name = name;
    }

    @Override
    public String getLast4() {
        return last4;
    }

    @Override
    public void setLast4(String last4) {
        this.last4 = last4;
    }
}

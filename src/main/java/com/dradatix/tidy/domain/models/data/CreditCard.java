/*
 * Stored copy of a card summary that implements the same CreditCardEntity accessors as the club
 * card, so either kind can feed card views. It is also a DataModel whose isNull answer is fixed.
 */
package com.dradatix.tidy.domain.models.data;

/**
 * Stored card summary, copied from the club's card list.
 */
public class CreditCard extends DataModel implements CreditCardEntity {
    private String id;
    private String cardType;
    private String last4;
    /**
     * Accessors are isDefault/setIsDefault; the parameter name _default avoids the Java keyword.
     */
    private boolean isDefault;
    /**
     * Stored exactly as copied; nothing here builds it from last4.
     */
    private String mask;
    private String name;

    @Override
    public String getId() {
        return id;
    }

    @Override
    public void setId(String id) {
        this.id = id;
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
    public String getLast4() {
        return last4;
    }

    @Override
    public void setLast4(String last4) {
        this.last4 = last4;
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
    public String getMask() {
        return mask;
    }

    @Override
    public void setMask(String mask) {
        this.mask = mask;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public void setName(String name) {
        this.name = name;
    }

    /**
     * Always false, so isNull checks treat every instance as present, even one whose fields were
     * never set.
     */
    @Override
    public boolean isNull() {
        return false;
    }
}

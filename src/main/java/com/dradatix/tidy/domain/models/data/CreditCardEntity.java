/*
 * Describes a stored payment card: id, card type, last four digits, mask, holder name and default
 * flag, all readable and writable.
 */
package com.dradatix.tidy.domain.models.data;

public interface CreditCardEntity {
    String getId();

    void setId(String id);

    String getCardType();

    void setCardType(String cardType);

    String getLast4();

    void setLast4(String last4);

    boolean isDefault();

    void setIsDefault(boolean _default);

    String getMask();

    void setMask(String mask);

    String getName();

    void setName(String name);

}

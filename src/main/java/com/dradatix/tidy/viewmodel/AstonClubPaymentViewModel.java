/*
 * Holds the state of a payment screen: the merchant, the spending limit the user types, the cards
 * on offer and the one chosen. The limit is kept as an int; text from the input goes in through
 * setLimitString and comes back out through getLimitString. Setting the card list, the chosen card
 * or the limit text fires a property change so observers can refresh.
 */
package com.dradatix.tidy.viewmodel;

import com.dradatix.tidy.domain.models.data.CreditCardEntity;

import java.util.Collection;
import java.util.Map;

public class AstonClubPaymentViewModel extends AstonClubCreditCardViewModel {
    /**
     * isUnderMinimum compares against this, and getMinimumLimit exposes it for display.
     */
    private static final int MIN_LIMIT = 10;

    private boolean mRequiresLimit;
    private String mMerchantName;
    private String mMerchantId;
    private int mLimit;
    private String mLimitString;
    private CreditCardEntity mSelectedCard;
    private Map<String, CreditCardEntity> mAllCards;

    public boolean isRequiresLimit() {
        return mRequiresLimit;
    }

    public void setRequiresLimit(boolean requiresLimit) {
        this.mRequiresLimit = requiresLimit;
    }

    public String getMerchantName() {
        return mMerchantName;
    }

    public void setMerchantName(String merchantName) {
        this.mMerchantName = merchantName;
    }

    public String getMerchantId() {
        return mMerchantId;
    }

    public void setMerchantId(String merchantId) {
        this.mMerchantId = merchantId;
    }

    public int getLimit() {
        return mLimit;
    }

    public void setLimit(int limit) {
        this.mLimit = limit;
    }

    /**
     * Zero, the default before any input, also counts as under the minimum.
     */
    public boolean isUnderMinimum() {
        return mLimit < MIN_LIMIT;
    }

    public int getMinimumLimit() {
        return MIN_LIMIT;
    }

    /**
     * A limit of 0 shows as an empty field instead of "0"; 25 shows as "25".
     */
    public String getLimitString() {
        return mLimit == 0 ? "" : Integer.toString(mLimit);
    }

    /**
     * Returns the map's live values view, or null when no cards have been set.
     */
    public Collection<CreditCardEntity> getCards() {
        return mAllCards == null ? null : mAllCards.values();
    }

    public CreditCardEntity getSelectedCard() {
        return mSelectedCard;
    }

    public void setSelectedCard(CreditCardEntity selectedCard) {
        this.mSelectedCard = selectedCard;
        firePropertyChange("selectedCard");
    }

    public boolean isCardSelectable() {
        return true;
    }

    public Map<String, CreditCardEntity> getAllCards() {
        return mAllCards;
    }

    public void setAllCards(Map<String, CreditCardEntity> allCards) {
        this.mAllCards = allCards;
        firePropertyChange("cards");
    }


    private static final String LOADING_MESSAGE = "Loading...";

    /**
     * Fires both events even when parsing fails, so observers refresh either way. Example: "25"
     * sets the limit to 25 and underMinimum turns false; "abc" or "" leaves the previous limit
     * unchanged, so clearing the field does not reset it to 0.
     */
    public void setLimitString(String limitString) {
        tryParseLimitString(limitString);
        firePropertyChange("limitString");
        firePropertyChange("underMinimum");
    }

    /**
     * Integer.parseInt accepts an optional sign, so "-5" is stored as -5, which is under the
     * minimum. Values too large for an int throw and are ignored.
     */
    private boolean tryParseLimitString(String limitString) {
        boolean parsed = false;
        try {
            Integer newLimit = Integer.parseInt(limitString);
            mLimit = newLimit;
            parsed = true;
        } catch (NumberFormatException nfe) {
        }
        return parsed;
    }
}

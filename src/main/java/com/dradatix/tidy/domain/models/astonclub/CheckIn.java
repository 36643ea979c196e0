/*
 * Mutable holder for a check-in: identifiers, a name, the card used, amounts and a card-update
 * flag, each with a getter and setter. Every field starts at its Java default (null, 0.0f or
 * false) until set.
 */
package com.dradatix.tidy.domain.models.astonclub;

public class CheckIn {
    private String id;

    private String number;

    private String merchantId;

    private String name;

    private String cardId;

    /**
     * Charge total, limit, remaining limit and tip amount are plain strings, so any arithmetic
     * needs parsing by the caller and no number format is enforced here.
     */
    private String chargeTotal;
    private String limit;
    private String limitRemaining;
    private String tipAmount;
    /**
     * Unlike the amounts, the tip rate is a float, which reads as 0.0f when never set.
     */
    private float tipRate;
    /**
     * Defaults to false, so a check-in built without calling setCanUpdateCard reports that its
     * card cannot be updated.
     */
    private boolean canUpdateCard;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getMerchantId() {
        return merchantId;
    }

    public void setMerchantId(String merchantId) {
        this.merchantId = merchantId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getChargeTotal() {
        return chargeTotal;
    }

    public void setChargeTotal(String chargeTotal) {
        this.chargeTotal = chargeTotal;
    }

    public String getCardId() {
        return cardId;
    }

    public void setCardId(String cardId) {
        this.cardId = cardId;
    }

    public String getLimit() {
        return limit;
    }

    public void setLimit(String limit) {
        this.limit = limit;
    }

    public String getLimitRemaining() {
        return limitRemaining;
    }

    public void setLimitRemaining(String limitRemaining) {
        this.limitRemaining = limitRemaining;
    }

    public String getTipAmount() {
        return tipAmount;
    }

    public void setTipAmount(String tipAmount) {
        this.tipAmount = tipAmount;
    }

    public float getTipRate() {
        return tipRate;
    }

    public void setTipRate(float tipRate) {
        this.tipRate = tipRate;
    }

    public boolean isCanUpdateCard() {
        return canUpdateCard;
    }

    public void setCanUpdateCard(boolean canUpdateCard) {
        this.canUpdateCard = canUpdateCard;
    }
}

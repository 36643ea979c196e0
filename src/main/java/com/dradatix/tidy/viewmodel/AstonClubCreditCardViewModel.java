package com.dradatix.tidy.viewmodel;

import com.dradatix.tidy.model.presentation.PresentationModel;

/**
 * Base for the view models of screens that take a card: holds the payment nonce from the card
 * entry.
 */
public class AstonClubCreditCardViewModel extends PresentationModel {

    private String nonce;

    public String getNonce() {
        return nonce;
    }

    public void setNonce(String nonce) {
        this.nonce = nonce;
        firePropertyChange("nonce");
    }
}

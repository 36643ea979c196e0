/*
 * Screen navigation contract with one method per destination. Several methods take a replace flag,
 * and feedback can be reached with or without an event id.
 */
package com.dradatix.tidy.domain.interfaces;

public interface Navigator {

    void goToFeedback(String merchantId);

    void goToFeedback(String eventId, String merchantId);

    void goToAstonConnect(boolean replace);

    /**
     * runTutorial is a second flag alongside replace, used only for the manage-payment screen.
     */
    void goToManagePayment(boolean replace, boolean runTutorial);

    void goToAddCard(boolean replace);

    void goToTransaction(boolean replace);

    void goToPayment();

    void goToPromoList(boolean replace);

    void goToPromoListWithTutorial(boolean replace);

    void goToProfile();

    void goToLanding(boolean replace);

    void goToGrantLocationPermission();

    /**
     * Passes the merchant's id and name to the completion screen.
     */
    void goToTransactionComplete(String merchantId, String merchantName);

    void goToContact(String email);

    void goToSettings();
}

/*
 * Declares merchant-level settings as paired getters and setters. They cover a numeric default
 * tip, a flag for whether a pay button is shown, and several string values for button and tutorial
 * entries. Implementations decide where the values are stored.
 */
package com.dradatix.tidy.domain.models.data;

public interface MerchantSettingsEntity {

    /**
     * Holds a double, so a tip amount keeps fractional values rather than rounding to whole units.
     */
    double getDefaultTip();
    void setDefaultTip(double tip);

    boolean isShowPayButton();
    void setShowPayButton(boolean showPayButton);

    String getBtnPayInStore();
    void setBtnPayInStore(String btnPayInStore);

    String getTutorialPayment();
    void setTutorialPayment(String tutorialPayment);

    String getTutorialPromotion();
    void setTutorialPromotion(String tutorialPromotion);

    String getBtnPreorder();
    void setBtnPreorder(String btnPreorder);


    String getTutorialMenu();
    void setTutorialMenu(String tutorialMenu);

    String getTutorialLocations();
    void setTutorialLocations(String tutorialLocations);

    String getTutorialAlerts();
    void setTutorialAlerts(String tutorialAlerts);
}

/*
 * Holds merchant-wide settings mapped from JSON by Gson: five tutorial strings, a flag for showing
 * the pay button, a default tip and two button strings. Every field is @Expose-annotated and
 * reached through a plain getter and setter pair that implements MerchantSettingsEntity, so the
 * class adds no defaults, checks or derived values of its own.
 */
package com.dradatix.tidy.domain.models.data;

import com.google.gson.annotations.Expose;

public class MerchantSettings implements MerchantSettingsEntity {

    /**
     * The five tutorial strings stay null unless the JSON supplies them or a setter runs.
     */
    @Expose
    private String tutorialPayment;

    @Expose
    private String tutorialMenu;

    @Expose
    private String tutorialAlerts;

    @Expose
    private String tutorialPromotion;

    @Expose
    private String tutorialLocations;

    /**
     * A primitive boolean, so when the JSON omits it, it reads as false.
     */
    @Expose
    private boolean showPayButton;

    /**
     * A primitive double, so an absent value reads as 0.0 and cannot be told apart from an
     * explicit zero.
     */
    @Expose
    private double defaultTip;

    /**
     * Both button strings may be null, and this class supplies no fallback text.
     */
    @Expose
    private String btnPreorder;

    @Expose
    private String btnPayInStore;

    @Override
    public String getTutorialPayment() {
        return tutorialPayment;
    }

    @Override
    public void setTutorialPayment(final String tutorialPayment) {
        this.tutorialPayment = tutorialPayment;
    }

    @Override
    public String getTutorialMenu() {
        return tutorialMenu;
    }

    @Override
    public void setTutorialMenu(final String tutorialMenu) {
        this.tutorialMenu = tutorialMenu;
    }

    @Override
    public String getTutorialAlerts() {
        return tutorialAlerts;
    }

    @Override
    public void setTutorialAlerts(final String tutorialAlerts) {
        this.tutorialAlerts = tutorialAlerts;
    }

    @Override
    public String getTutorialPromotion() {
        return tutorialPromotion;
    }

    @Override
    public void setTutorialPromotion(final String tutorialPromotion) {
        this.tutorialPromotion = tutorialPromotion;
    }

    @Override
    public String getTutorialLocations() {
        return tutorialLocations;
    }

    @Override
    public void setTutorialLocations(final String tutorialLocations) {
        this.tutorialLocations = tutorialLocations;
    }

    @Override
    public boolean isShowPayButton() {
        return showPayButton;
    }

    @Override
    public void setShowPayButton(final boolean showPayButton) {
        this.showPayButton = showPayButton;
    }

    @Override
    public double getDefaultTip() {
        return defaultTip;
    }

    @Override
    public void setDefaultTip(final double defaultTip) {
        this.defaultTip = defaultTip;
    }

    @Override
    public String getBtnPreorder() {
        return btnPreorder;
    }

    @Override
    public void setBtnPreorder(final String btnPreorder) {
        this.btnPreorder = btnPreorder;
    }

    @Override
    public String getBtnPayInStore() {
        return btnPayInStore;
    }

    @Override
    public void setBtnPayInStore(final String btnPayInStore) {
        this.btnPayInStore = btnPayInStore;
    }
}

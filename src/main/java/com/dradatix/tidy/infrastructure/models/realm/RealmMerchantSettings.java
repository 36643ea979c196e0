/*
 * Holds a merchant's settings as a Realm-persisted object that is also a MerchantSettingsEntity,
 * so domain code reads and writes it through that interface with no separate wrapper. Each
 * accessor only reads or assigns its own field, with no checking or conversion. Once the object is
 * stored in a Realm, its setters must run inside a write transaction, as Realm requires for
 * managed objects.
 */
package com.dradatix.tidy.infrastructure.models.realm;

import com.dradatix.tidy.domain.models.data.MerchantSettingsEntity;

import io.realm.RealmObject;

public class RealmMerchantSettings extends RealmObject implements MerchantSettingsEntity {
    /**
     * The five tutorial fields are plain strings with no format enforced here, and on a new object
     * they start as null.
     */
    private String tutorialPayment;
    private String tutorialMenu;
    private String tutorialAlerts;
    private String tutorialPromotion;
    private String tutorialLocations;
    /**
     * Starts false on a new object, so the flag stays off until setShowPayButton(true) is called.
     */
    private boolean showPayButton;
    /**
     * Stored exactly as given with no range check, and a new object starts at 0.0.
     */
    private double defaultTip;
    /**
     * Both button texts are null until set.
     */
    private String btnPreorder;
    private String btnPayInStore;

    @Override
    public String getTutorialPayment() {
        return tutorialPayment;
    }

    @Override
    public void setTutorialPayment(String tutorialPayment) {
        this.tutorialPayment = tutorialPayment;
    }

    @Override
    public String getTutorialMenu() {
        return tutorialMenu;
    }

    @Override
    public void setTutorialMenu(String tutorialMenu) {
        this.tutorialMenu = tutorialMenu;
    }

    @Override
    public String getTutorialAlerts() {
        return tutorialAlerts;
    }

    @Override
    public void setTutorialAlerts(String tutorialAlerts) {
        this.tutorialAlerts = tutorialAlerts;
    }

    @Override
    public String getTutorialPromotion() {
        return tutorialPromotion;
    }

    @Override
    public void setTutorialPromotion(String tutorialPromotion) {
        this.tutorialPromotion = tutorialPromotion;
    }

    @Override
    public String getTutorialLocations() {
        return tutorialLocations;
    }

    @Override
    public void setTutorialLocations(String tutorialLocations) {
        this.tutorialLocations = tutorialLocations;
    }

    @Override
    public boolean isShowPayButton() {
        return showPayButton;
    }

    @Override
    public void setShowPayButton(boolean showPayButton) {
        this.showPayButton = showPayButton;
    }

    @Override
    public double getDefaultTip() {
        return defaultTip;
    }

    @Override
    public void setDefaultTip(double defaultTip) {
        this.defaultTip = defaultTip;
    }

    @Override
    public String getBtnPreorder() {
        return btnPreorder;
    }

    @Override
    public void setBtnPreorder(String btnPreorder) {
        this.btnPreorder = btnPreorder;
    }

    @Override
    public String getBtnPayInStore() {
        return btnPayInStore;
    }

    @Override
    public void setBtnPayInStore(String btnPayInStore) {
        this.btnPayInStore = btnPayInStore;
    }
}

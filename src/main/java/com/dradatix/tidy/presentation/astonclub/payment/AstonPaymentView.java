/*
 * View contract for the payment screen: ending in failure or success, loading indicators,
 * navigation mode, title, and opening the limit step, which returns its own view.
 */
package com.dradatix.tidy.presentation.astonclub.payment;

import com.dradatix.tidy.activity.TidyActivity;
import com.dradatix.tidy.presentation.BaseView;

public interface AstonPaymentView
        extends BaseView<AstonPaymentPresenter, AstonPaymentView> {
    void onActivityFail(String message);
    void onActivitySuccess();
    AstonPaymentSetLimitView doRequestLimit();
    void showLoading();
    void showLoading(String message);
    void hideLoading();
    void setNavMode(TidyActivity.NavigationMode back);
    void setTitle(String title);
}

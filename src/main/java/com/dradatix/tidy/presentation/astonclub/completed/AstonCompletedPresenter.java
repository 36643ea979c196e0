/*
 * Presenter contract for the completed screen: takes a merchant and a rating, opens comments, and
 * finishes.
 */
package com.dradatix.tidy.presentation.astonclub.completed;

import com.dradatix.tidy.presentation.BasePresenter;

public interface AstonCompletedPresenter extends BasePresenter<AstonCompletedView, AstonCompletedModel, AstonCompletedPresenter> {
    void setMerchant(String merchantId);
    void setRating(int rating);
    void addComments();
    void done();
}

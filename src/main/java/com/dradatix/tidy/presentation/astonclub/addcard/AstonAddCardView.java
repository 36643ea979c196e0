/*
 * Add-card view: reports whether the user already has a card and shows or hides a loading message.
 */
package com.dradatix.tidy.presentation.astonclub.addcard;

import com.dradatix.tidy.presentation.BaseView;

public interface AstonAddCardView
        extends BaseView<AstonAddCardPresenter, AstonAddCardView>, AstonAddCardBaseView {
    boolean hasCard();
    void showLoading(CharSequence message);
    void hideLoading();
}

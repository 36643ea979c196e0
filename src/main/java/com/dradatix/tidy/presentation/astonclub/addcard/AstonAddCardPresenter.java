/*
 * Presenter contract for the add-card screen; RESULT_SUCCESS is the Bundle key that carries the
 * outcome.
 */
package com.dradatix.tidy.presentation.astonclub.addcard;

import com.dradatix.tidy.presentation.BasePresenter;

public interface AstonAddCardPresenter
        extends BasePresenter<AstonAddCardView, AstonAddCardModel, AstonAddCardPresenter> {
    String RESULT_SUCCESS = "AstonAddCardPresenter.SUCCESS";
}

/*
 * Completed-screen view: shows the user's name and is told when the screen is finished.
 */
package com.dradatix.tidy.presentation.astonclub.completed;

import com.dradatix.tidy.presentation.BaseView;

public interface AstonCompletedView extends BaseView<AstonCompletedPresenter, AstonCompletedView> {
    void updateName(String name);
    void onComplete();
}

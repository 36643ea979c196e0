/*
 * Presenter contract for navigation: loading drawer content, filling a menu item's icon from a
 * URL, and opening the profile.
 */
package com.dradatix.tidy.presentation.navigation;

import android.view.MenuItem;

import com.dradatix.tidy.presentation.BasePresenter;

public interface NavigationPresenter extends BasePresenter<NavigationView, NavigationModel, NavigationPresenter> {
    void load();
    void loadMenuIcon(MenuItem item, String icon);
    void goToProfile();
}

/*
 * Screen contract for the navigation drawer: menu items, user details and the profile photo are
 * each rendered separately as their data arrives.
 */
package com.dradatix.tidy.presentation.navigation;

import android.graphics.Bitmap;

import com.dradatix.tidy.domain.models.data.MenuItemEntity;
import com.dradatix.tidy.domain.models.data.UserEntity;
import com.dradatix.tidy.presentation.BaseView;

import java.util.List;

public interface NavigationView extends BaseView<NavigationPresenter, NavigationView> {
    void renderMenuItems(List<MenuItemEntity> items);
    void renderUserDetails(UserEntity user);
    void renderProfilePhoto(Bitmap image);
}

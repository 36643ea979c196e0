/*
 * Fills the navigation view with data from several services. load starts three independent
 * asynchronous requests, for the profile image, the current user and the merchant's menu items,
 * and each one renders into the view when it arrives, in no fixed order. Menu icons are downloaded
 * one item at a time on request and set directly on the MenuItem. Profile navigation is delegated
 * to Navigator, and the presenter itself receives the user result.
 */
package com.dradatix.tidy.presentation.navigation;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.util.Log;
import android.view.MenuItem;

import com.dradatix.tidy.domain.interfaces.AsyncResultCallback;
import com.dradatix.tidy.domain.interfaces.ImageDownloader;
import com.dradatix.tidy.domain.interfaces.Navigator;
import com.dradatix.tidy.domain.models.data.MenuItemEntity;
import com.dradatix.tidy.domain.models.data.UserEntity;
import com.dradatix.tidy.domain.services.MerchantContext;
import com.dradatix.tidy.domain.services.UserContext;
import com.dradatix.tidy.presentation.BasePresenterImpl;
import com.dradatix.tidy.provider.DataProvider;
import com.dradatix.tidy.provider.ImageProvider;

import java.util.List;

public class NavigationPresenterImpl extends BasePresenterImpl<NavigationView , NavigationModel , NavigationPresenter>
        implements AsyncResultCallback<UserEntity>, NavigationPresenter {

    private final static String TAG = NavigationPresenterImpl.class.getSimpleName();
    private final Navigator mNavigator;
    private final UserContext mUserContext;
    private final MerchantContext mMerchantContext;
    private final ImageDownloader mImageDownloader;
    private final ImageProvider mImageProvider;

    public NavigationPresenterImpl(NavigationModel model, Navigator navigator, UserContext userContext, MerchantContext merchantContext,
            ImageDownloader imageDownloader, ImageProvider imageProvider) {
        super(model);
        mNavigator = navigator;
        mUserContext = userContext;
        mMerchantContext = merchantContext;
        mImageDownloader = imageDownloader;
        mImageProvider = imageProvider;
    }

    @Override
    public void load() {
        // The adapter overrides only the bitmap callback, so the image is rendered only when a
        // bitmap is delivered.
        mImageProvider.retrieveUserProfileImage(new DataProvider.DataProviderAdapter() {
            @Override
            public void onProviderBitmapGet(Bitmap bitmap) {
                getView().renderProfilePhoto(bitmap);
            }
        });
        // The user arrives in onSuccess(UserEntity) on this presenter.
        mUserContext.getCurrent(this);
        mMerchantContext.getMenuItems(new AsyncResultCallback<List<MenuItemEntity>>() {
            @Override
            public void onSuccess(List<MenuItemEntity> result) {
                // Qualified with the outer class because an unqualified call here would recurse
                // into this anonymous callback's own onSuccess.
                NavigationPresenterImpl.this.onSuccess(result);
            }

            @Override
            public void onFail(Exception ex) {
                // A menu load failure is only logged with its stack trace; the view is not told.
                Log.e(TAG, String.valueOf(ex.getMessage()), ex);
            }
        });
    }

    @Override
    public void loadMenuIcon(final MenuItem item, String iconUrl) {
        mImageDownloader.download(iconUrl, new AsyncResultCallback<Bitmap>() {
            @Override
            public void onSuccess(Bitmap result) {
                // A null bitmap leaves the item's current icon as it is.
                if (result != null) {
                    item.setIcon(new BitmapDrawable(result));
                }
            }

            @Override
            public void onFail(Exception ex) {

            }
        });
    }

    @Override
    public void goToProfile() {
        mNavigator.goToProfile();
    }

    /**
     * An overload, not an interface override, which receives the menu list from the anonymous
     * callback in load.
     */
    public void onSuccess(List<MenuItemEntity> items) {
        getView().renderMenuItems(items);
    }

    @Override
    public void onSuccess(UserEntity result) {
        getView().renderUserDetails(result);
    }

    @Override
    public void onFail(Exception ex) {
    }
}

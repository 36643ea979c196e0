/*
 * Loads the current user's profile photo, clips it to a circle and hands it to a
 * DataProviderListener; userManager must be injected after construction.
 * ImageManager.getBitmapAsync may return a bitmap straight away. That bitmap, or the bundled
 * default image when none comes back, is reported immediately, and the asynchronous load can
 * report again later through the same listener. A listener may therefore get onProviderBitmapGet
 * more than once.
 */
package com.dradatix.tidy.provider;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;

import com.dradatix.tidy.R;
import com.dradatix.tidy.domain.interfaces.UserManager;
import com.dradatix.tidy.domain.models.data.User;
import com.dradatix.tidy.infrastructure.manager.ImageManager;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

/**
 * This provider is used for manipulating and loading images.
 */
public class ImageProvider extends DataProvider {

    private static final String TAG = ImageProvider.class.getName();

    UserManager userManager;

    public ImageProvider(Context context) {
    }

    public void retrieveUserProfileImage(final DataProviderListener listener) {
        User currentUser = userManager.getCurrentUser();
        // With no current user, nothing is reported to the listener at all.
        if (currentUser != null) {
            Bitmap temp = ImageManager.getBitmapAsync(getContext(), currentUser.getPhotoUrl(), new SimpleImageLoadingListener() {
                @Override
                public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                    if (loadedImage == null) {
                        // something went wrong with picture loading
                        handleProviderError(listener, "Image not found");
                    } else {
                        Bitmap finalBitmap = ImageManager.circleClipBitmap(loadedImage);
                        handleProviderBitmapGet(finalBitmap, listener);
                    }
                }

                @Override
                public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                    // A failed load passes FailReason's string form as the error message.
                    handleProviderError(listener, failReason.toString());
                }
            });

            if (temp != null) {
                temp = ImageManager.circleClipBitmap(temp);
                handleProviderBitmapGet(temp, listener);
            } else {
                // When no bitmap comes back at once, the packaged default profile image is sent
                // unclipped.
                Bitmap defaultBitmap = BitmapFactory.decodeResource(getContext().getResources(),
                        R.drawable.profile_default);
                handleProviderBitmapGet(defaultBitmap, listener);
            }
        }
    }
}

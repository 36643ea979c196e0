/*
 * Fetches images in two ways. download loads a Bitmap through ImageManager and translates that
 * loader's three outcome callbacks into the caller's AsyncResultCallback, turning failure and
 * cancellation into an exception. downloadIntoView hands the URL to Picasso, which loads the image
 * straight into the given ImageView and reports nothing back.
 */
package com.dradatix.tidy.infrastructure;

import android.app.Activity;
import android.graphics.Bitmap;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.dradatix.tidy.domain.interfaces.AsyncResultCallback;
import com.dradatix.tidy.domain.interfaces.ImageDownloader;
import com.dradatix.tidy.infrastructure.manager.ImageManager;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.squareup.picasso.Picasso;

public class ImageDownloaderImpl implements ImageDownloader {

    private Activity mActivity;

    private static final String TAG = ImageDownloaderImpl.class.getSimpleName();

    public ImageDownloaderImpl(Activity activity) {
        mActivity = activity;
    }

    @Override
    public void download(String url, final AsyncResultCallback<Bitmap> listener) {

        // Exactly one of the three overridden callbacks is expected per load, so the caller's
        // listener gets either one onSuccess or one onFail.
        ImageManager.getBitmapAsync(mActivity, url, new SimpleImageLoadingListener() {

            @Override
            public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                super.onLoadingFailed(imageUri, view, failReason);

                Throwable ex = failReason.getCause();

                if (ex != null) {
                    Log.e(TAG, String.valueOf(ex.getMessage()));
                }

                // The failure cause may be absent or may have no message; in either case the fixed
                // text Error retrieving image is used, so onFail never receives a null message.
                String message = null;
                if (ex != null) {
                    message = ex.getMessage();
                }

                if (message == null) {
                    message = "Error retrieving image";
                }

                listener.onFail(new Exception(message));
            }

            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap image) {
                super.onLoadingComplete(imageUri, view, image);
                listener.onSuccess(image);
            }

            @Override
            public void onLoadingCancelled(String imageUri, View view) {
                super.onLoadingCancelled(imageUri, view);
                // Cancellation is reported as a failure with the message Canceled, since the
                // callback has no separate cancel outcome.
                listener.onFail(new Exception("Canceled"));
            }

        });

    }

    @Override
    public void downloadIntoView(String url, ImageView imageView) {

        // Bound to the Activity, not the ImageDownloader callback path.
        Picasso.with(mActivity)
                .load(url)
                .into(imageView);
    }
}

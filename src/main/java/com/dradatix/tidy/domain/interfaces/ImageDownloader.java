/*
 * Downloads images by URL, either straight into an ImageView or as a Bitmap through a callback.
 */
package com.dradatix.tidy.domain.interfaces;

import android.graphics.Bitmap;
import android.widget.ImageView;

public interface ImageDownloader {

    void downloadIntoView(String url, ImageView targetView);

    void download(String url, AsyncResultCallback<Bitmap> callback);
}

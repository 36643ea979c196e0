/*
 * Loads remote images through the shared Universal Image Loader instance and clips bitmaps to
 * circles. Every load goes through getLoader, which sets the loader up with default settings on
 * first use, so callers need no setup step. All loads share one options object, so results land in
 * both caches and a later call can hand back the memory copy at once while the listener still gets
 * the fresh result.
 */
package com.dradatix.tidy.infrastructure.manager;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageSize;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.nostra13.universalimageloader.utils.MemoryCacheUtils;

import java.util.List;

/**
 * Loads remote images through Universal Image Loader, cached in memory and on disk.
 */
public class ImageManager {

    /**
     * Built once and shared by every load, so every image fetched here is put in the caches that
     * the memory lookup in getBitmapAsync reads.
     */
    private static final DisplayImageOptions OPTIONS = new DisplayImageOptions.Builder()
            .cacheInMemory(true)
            .cacheOnDisk(true)
            .build();

    private static ImageLoader getLoader(Context context) {
        ImageLoader loader = ImageLoader.getInstance();
        // The loader is set up only once; it is given the application context, so the singleton
        // never holds the caller's own context.
        if (!loader.isInited()) {
            loader.init(ImageLoaderConfiguration.createDefault(context.getApplicationContext()));
        }
        return loader;
    }

    public static Bitmap getBitmapAsync(Context context, String url, ImageLoadingListener listener) {
        return getBitmapAsync(context, null, url, listener);
    }

    /**
     * Always starts a load that reports to the listener; also returns the bitmap already in the
     * memory cache, or null.
     */
    public static Bitmap getBitmapAsync(Context context, ImageSize size, String url, ImageLoadingListener listener) {
        ImageLoader loader = getLoader(context);
        // With a null url the cache lookup is skipped and the method returns null, though
        // loadImage is still called with that null url.
        List<Bitmap> cached = url == null ? null : MemoryCacheUtils.findCachedBitmapsForImageUri(url, loader.getMemoryCache());
        loader.loadImage(url, size, OPTIONS, listener);
        // If several sizes of the same image are in memory, whichever the cache lists first is
        // returned.
        return cached == null || cached.isEmpty() ? null : cached.get(0);
    }

    /**
     * A new bitmap holding the centred circle of the source.
     */
    public static Bitmap circleClipBitmap(Bitmap source) {
        int size = Math.min(source.getWidth(), source.getHeight());
        Bitmap output = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        canvas.drawCircle(size / 2f, size / 2f, size / 2f, paint);
        // The circle drawn just before acts as an opaque mask; SRC_IN then keeps source pixels
        // only inside it, leaving the corners transparent.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        // The square side is the shorter edge and the crop is centred: for a 300x200 source, size
        // is 200, left is 50 and top is 0, so the middle 200x200 block is used.
        int left = (source.getWidth() - size) / 2;
        int top = (source.getHeight() - size) / 2;
        canvas.drawBitmap(source, new Rect(left, top, left + size, top + size), new Rect(0, 0, size, size), paint);
        return output;
    }
}

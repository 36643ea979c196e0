/*
 * ImageProvider that reposts each of the six handle* callbacks to a main-looper Handler, so the
 * base logic runs on the UI thread even when the image loader calls back from another thread.
 * Instances come only from getInstance_, since the constructor is private.
 */
package com.dradatix.tidy.provider;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

public final class ImageProvider_ extends ImageProvider  {
	private Context context_;
	/**
	 * A handler of this instance's own on the main looper, separate from DataProvider's shared
	 * UIHandler.
	 */
	private Handler handler_ = new Handler(Looper.getMainLooper());

	private ImageProvider_(Context context) {
		super(context);
		context_ = context;
		init_();
	}

	public static ImageProvider_ getInstance_(Context context) {
		return new ImageProvider_(context);
	}

	private void init_() {
	}

	/**
	 * Swaps the stored context and reruns init_, whose body is empty.
	 */
	public void rebind(Context context) {
		context_ = context;
		init_();
	}

	@Override
	public void handleProviderImageGet(final ImageView imageView, final Bitmap bitmap) {
		// Posting makes delivery asynchronous: the call returns before the listener runs, and
		// posts from one thread run in the order they were made because one handler queues them.
		handler_.post(new Runnable() {
			@Override
			public void run() {
				ImageProvider_.super.handleProviderImageGet(imageView, bitmap);
			}
		}
		);
	}

	@Override
	public void handleProviderBitmapGet(final Bitmap bitmap, final DataProviderListener listener) {
		handler_.post(new Runnable() {
			@Override
			public void run() {
				ImageProvider_.super.handleProviderBitmapGet(bitmap, listener);
			}
		}
		);
	}

	@Override
	public void handleProviderUpdateDistance(final DataProviderListener listener, final float distance) {
		handler_.post(new Runnable() {
			@Override
			public void run() {
				ImageProvider_.super.handleProviderUpdateDistance(listener, distance);
			}
		}
		);
	}

	@Override
	public void handleProviderStringGet(final String string, final DataProviderListener listener) {
		handler_.post(new Runnable() {
			@Override
			public void run() {
				ImageProvider_.super.handleProviderStringGet(string, listener);
			}
		}
		);
	}

	@Override
	public void handleProviderError(final DataProviderListener listener, final String err) {
		handler_.post(new Runnable() {
			@Override
			public void run() {
				ImageProvider_.super.handleProviderError(listener, err);
			}
		}
		);
	}

	@Override
	public void handleProviderSuccess(final DataProviderListener listener) {
		handler_.post(new Runnable() {
			@Override
			public void run() {
				ImageProvider_.super.handleProviderSuccess(listener);
			}
		}
		);
	}

}

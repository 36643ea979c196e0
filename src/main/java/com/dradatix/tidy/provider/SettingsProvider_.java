/*
 * Extends SettingsProvider so that each inherited handle callback is posted to a Handler on the
 * main looper. Each one therefore runs later on the main thread, whatever thread called it.
 * Instances come only from getInstance_. init_ is empty, so rebind only replaces the stored
 * context_.
 */
package com.dradatix.tidy.provider;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

public final class SettingsProvider_ extends SettingsProvider {

	private Context context_;
	/**
	 * Tied to the main looper, so every superclass callback below runs on the main thread after
	 * the calling method has returned.
	 */
	private Handler handler_ = new Handler(Looper.getMainLooper());

	private SettingsProvider_(Context context) {
		super(context);
		context_ = context;
		init_();
	}

	/**
	 * Returns a new object on every call.
	 */
	public static SettingsProvider_ getInstance_(Context context) {
		return new SettingsProvider_(context);
	}

	/**
	 * Empty, so neither the constructor nor rebind does any work beyond storing the context.
	 */
	private void init_() {
	}

	public void rebind(Context context) {
		context_ = context;
		init_();
	}

	/**
	 * The bitmap reference is captured and passed on when the Runnable runs on the main thread.
	 */
	public void handleProviderBitmapGet(final Bitmap bitmap, final DataProvider.DataProviderListener dataProviderListener) {
		handler_.post(new Runnable() {

			public void run() {
				SettingsProvider_.super.handleProviderBitmapGet(bitmap, dataProviderListener);
			}
		}
		);
	}

	public void handleProviderImageGet(final ImageView imageView, final Bitmap bitmap) {
		handler_.post(new Runnable() {

			public void run() {
				SettingsProvider_.super.handleProviderImageGet(imageView, bitmap);
			}
		}
		);
	}

	public void handleProviderStringGet(final String string, final DataProvider.DataProviderListener dataProviderListener) {
		handler_.post(new Runnable() {

			public void run() {
				SettingsProvider_.super.handleProviderStringGet(string, dataProviderListener);
			}
		}
		);
	}

	public void handleProviderSuccess(final DataProvider.DataProviderListener dataProviderListener) {
		handler_.post(new Runnable() {

			public void run() {
				SettingsProvider_.super.handleProviderSuccess(dataProviderListener);
			}
		}
		);
	}

	public void handleProviderUpdateDistance(final DataProvider.DataProviderListener dataProviderListener, final float distance) {
		handler_.post(new Runnable() {

			public void run() {
				SettingsProvider_.super.handleProviderUpdateDistance(dataProviderListener, distance);
			}
		}
		);
	}

	/**
	 * An error reaches the listener only after the main thread processes this post, not during the
	 * call.
	 */
	public void handleProviderError(final DataProvider.DataProviderListener dataProviderListener, final String error) {
		handler_.post(new Runnable() {

			public void run() {
				SettingsProvider_.super.handleProviderError(dataProviderListener, error);
			}
		}
		);
	}
}

/*
 * Extends PromoProvider so that callbacks and slow work run on the right threads. Each handle
 * method posts the superclass call to a Handler on the main looper, so it runs later on the main
 * thread whatever thread made the call. The retrieve, finish, abandon and refresh methods pass the
 * superclass call to BackgroundExecutor and return at once. A Throwable from those tasks goes to
 * the default uncaught-exception handler. Instances come only from getInstance_, which fills the
 * inherited alarmManager field from the given context before the object is returned.
 */
package com.dradatix.tidy.provider;

import android.app.AlarmManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import com.dradatix.tidy.provider.model.PromotionCard;
import com.dradatix.tidy.provider.model.PromotionFlow;

import java.util.List;

import org.androidannotations.api.BackgroundExecutor;

public final class PromoProvider_ extends PromoProvider {

	/**
	 * The context last bound through the constructor or rebind. init_ reads it to look up the
	 * alarm service.
	 */
	private Context context_;
	/**
	 * Bound to the main looper, so every Runnable posted here runs on the main thread, not on the
	 * thread that called the handle method.
	 */
	private Handler handler_ = new Handler(Looper.getMainLooper());

	/**
	 * context_ must be assigned before init_ runs, because init_ dereferences it to get the
	 * AlarmManager.
	 */
	private PromoProvider_(Context context) {
		super(context);
		context_ = context;
		init_();
	}

	/**
	 * Builds a new object on every call with no caching, so two callers get separate instances
	 * with separate alarmManager lookups.
	 */
	public static PromoProvider_ getInstance_(Context context) {
		return new PromoProvider_(context);
	}

	private void init_() {
		// alarmManager is inherited from PromoProvider. This line sets it from the current
		// context_, so it changes whenever the context is rebound.
		alarmManager = ((AlarmManager) context_.getSystemService(Context.ALARM_SERVICE));
	}

	/**
	 * Replaces the context and repeats init_, so alarmManager is fetched again from the new
	 * context.
	 */
	public void rebind(Context context) {
		context_ = context;
		init_();
	}

	/**
	 * Returns right after posting, so the caller cannot assume the listener has been told when
	 * this returns. The final parameters let the Runnable capture them.
	 */
	public void handleProviderError(final DataProvider.DataProviderListener dataProviderListener, final String error) {
		handler_.post(new Runnable() {

			public void run() {
				PromoProvider_.super.handleProviderError(dataProviderListener, error);
			}
		}
		);
	}

	public void handleProviderImageGet(final ImageView imageView, final Bitmap bitmap) {
		handler_.post(new Runnable() {

			public void run() {
				PromoProvider_.super.handleProviderImageGet(imageView, bitmap);
			}
		}
		);
	}

	public void handleProviderUpdateDistance(final DataProvider.DataProviderListener dataProviderListener, final float distance) {
		handler_.post(new Runnable() {

			public void run() {
				PromoProvider_.super.handleProviderUpdateDistance(dataProviderListener, distance);
			}
		}
		);
	}

	public void handleProviderStringGet(final String string, final DataProvider.DataProviderListener dataProviderListener) {
		handler_.post(new Runnable() {

			public void run() {
				PromoProvider_.super.handleProviderStringGet(string, dataProviderListener);
			}
		}
		);
	}

	public void handleProviderSuccess(final DataProvider.DataProviderListener dataProviderListener) {
		handler_.post(new Runnable() {

			public void run() {
				PromoProvider_.super.handleProviderSuccess(dataProviderListener);
			}
		}
		);
	}

	public void handleProviderBitmapGet(final Bitmap bitmap, final DataProvider.DataProviderListener dataProviderListener) {
		handler_.post(new Runnable() {

			public void run() {
				PromoProvider_.super.handleProviderBitmapGet(bitmap, dataProviderListener);
			}
		}
		);
	}

	/**
	 * Posts delivery of the card list to the main thread. The list reference is captured as it is
	 * and read when the Runnable runs.
	 */
	public void handlePromotionCardsGet(final PromoProvider.PromoProviderListener promoProviderListener, final List<PromotionCard> promotionCards) {
		handler_.post(new Runnable() {

			public void run() {
				PromoProvider_.super.handlePromotionCardsGet(promoProviderListener, promotionCards);
			}
		}
		);
	}

	/**
	 * Queues the superclass work on BackgroundExecutor and returns at once. Any outcome reaches
	 * the caller only through promoProviderListener.
	 */
	public void finishPromotionForPromotionFlow(final PromotionFlow promotionFlow, final String serviceName,
	                                            final PromoProvider.PromoProviderListener promoProviderListener) {
		BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {

			public void execute() {
				// Catching Throwable keeps the failure from escaping execute. Instead it goes to
				// the process-wide default handler for the worker thread.
				try {
					PromoProvider_.super.finishPromotionForPromotionFlow(promotionFlow, serviceName, promoProviderListener);
				} catch (Throwable e) {
					Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
				}
			}
		}
		);
	}

	/**
	 * Returns before any cards are fetched. The result can arrive only through
	 * promoProviderListener.
	 */
	public void retrievePromotionCards(final PromoProvider.PromoProviderListener promoProviderListener) {
		BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {

			public void execute() {
				try {
					PromoProvider_.super.retrievePromotionCards(promoProviderListener);
				} catch (Throwable e) {
					Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
				}
			}
		}
		);
	}

	/**
	 * Runs on a background task with no listener, so the caller gets no signal of completion or
	 * failure except through the uncaught-exception handler.
	 */
	public void abandonPromotionForPromotionFlow(final PromotionFlow promotionFlow, final String serviceName) {
		BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {

			public void execute() {
				try {
					PromoProvider_.super.abandonPromotionForPromotionFlow(promotionFlow, serviceName);
				} catch (Throwable e) {
					Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
				}
			}
		}
		);
	}

	/**
	 * Queues the icon lookup in the background. Its result can reach the caller only through
	 * dataProviderListener.
	 */
	public void retrieveIconForPromotionCard(final PromotionCard promotionCard, final DataProvider.DataProviderListener dataProviderListener) {
		BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {

			public void execute() {
				try {
					PromoProvider_.super.retrieveIconForPromotionCard(promotionCard, dataProviderListener);
				} catch (Throwable e) {
					Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
				}
			}
		}
		);
	}

	/**
	 * Queues a refresh with no arguments and no listener. A failure inside it is seen only by the
	 * default uncaught-exception handler.
	 */
	public void refreshAllPromotionsInBackground() {
		BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {

			public void execute() {
				try {
					PromoProvider_.super.refreshAllPromotionsInBackground();
				} catch (Throwable e) {
					Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
				}
			}
		}
		);
	}
}

/*
 * Subclass built through getInstance_ that keeps the given context; because init_ is empty, rebind
 * only swaps the stored context.
 */
package com.dradatix.tidy.rest;

import android.content.Context;

public final class TidyRestInterceptor_ extends TidyRestInterceptor {

	private Context context_;

	private TidyRestInterceptor_(Context context) {
		super(context);
		context_ = context;
		init_();
	}

	public static TidyRestInterceptor_ getInstance_(Context context) {
		return new TidyRestInterceptor_(context);
	}

	private void init_() {
	}

	public void rebind(Context context) {
		context_ = context;
		init_();
	}

}

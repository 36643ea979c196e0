/*
 * Builds a RoboBinding ViewBinder that knows the app's custom views. instance registers
 * LokeMenubar and ProfileStatView with their bindings, then creates a binder for the given
 * context.
 */
package com.dradatix.tidy.binding;

import android.content.Context;

import com.dradatix.llib.binding.LokeMenubarViewBinding;
import com.dradatix.llib.ui.LokeMenubar;
import com.dradatix.tidy.ui.component.ProfileStatView;

import org.robobinding.ViewBinder;
import org.robobinding.binder.BinderFactory;
import org.robobinding.binder.BinderFactoryBuilder;

public class TidyViewBinder {

	@SuppressWarnings("unused")
	private static final String TAG = TidyViewBinder.class.getName();

	/**
	 * Creates a ViewBinder with the mappings between the custom Views and their bindings.
	 * */
	public static ViewBinder instance(Context context) {
		// A fresh factory is built on every call, so each caller gets its own binder. A custom
		// view left out of these mappings cannot be bound.
		BinderFactory binderFactory = new BinderFactoryBuilder()
			.mapView(LokeMenubar.class, new LokeMenubarViewBinding())
			.mapView(ProfileStatView.class, new ProfileStatViewBinding())
			.build();
		return binderFactory.createViewBinder(context);
	}

	
}

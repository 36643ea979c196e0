/*
 * Holds app-wide state: the Application, a primed flag, and a multiple-locations query delegated
 * to Preferences.
 */
package com.dradatix.tidy.domain;

import android.app.Application;

import com.dradatix.tidy.domain.interfaces.Preferences;

public class GlobalContext {
	/**
	 * Starts false and changes only through setPrimed.
	 */
	private boolean mPrimed;
	private Application mApplication;
	private final Preferences mPreferences;

	public GlobalContext(Application application, Preferences preferences) {
		mApplication = application;
		mPreferences = preferences;
	}
	
	public Application getApplication() {
		return mApplication;
	}
	
	public boolean isPrimed() {
		return mPrimed;
	}
	
	public void setPrimed(boolean primed) {
		mPrimed = primed;
	}
	
	public boolean hasMultipleLocations() {
		return mPreferences.hasMultipleLocations();
	}
	
}

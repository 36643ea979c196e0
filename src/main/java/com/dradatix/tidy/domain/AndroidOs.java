package com.dradatix.tidy.domain;

import android.content.Intent;

import java.util.Map;

/**
 * Android OS related methods.
 * 
 */

public interface AndroidOs {

	/**
	 * Builds and returns an intent for the given action, extras and package.
	 */
	public Intent getApplicationIntent(String action, Map<String, String> extras, String packageName);
	
	/**
	 * Tells if the package is installed on this device.
	 */
	public boolean isPackageInstalled(String packageName);
	
	/**
	 * These hand off to other applications and return nothing, so callers get no result or failure
	 * back.
	 */
	public void openGoogleMapsAtAddress(String address);
	
	public void openWebLink(String url);
	
	public void requestPhoneCall(String phoneNumber);
	
}

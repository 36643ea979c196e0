/*
 * Contract for the Aston Club integration. It covers async requests for details and card data
 * reported through AsyncResultCallback, an install check, opening the app, the request texts and
 * check-in.
 */
package com.dradatix.tidy.domain;

import com.dradatix.tidy.domain.interfaces.AsyncResultCallback;

public interface AstonClub {
	public void requestAstonClubDetails(AsyncResultCallback<String> listener);
	public void requestAstonClubCreditCard(AsyncResultCallback<String> listener);
	public boolean isAstonClubInstalled();
	public void openAstonClubApplication();
	public String getAstonClubRequestText();
	public String getAstonClubRequestButtonText();
	public void doAstonClubCheckIn();
}

/*
 * Asks the user to connect an Aston Club account as one step of a promotion flow. init fills the
 * request label and login button with AstonClub texts, and login hands off to the navigator's
 * Aston connect screen. When the fragment resumes, onResume moves the flow on once the user
 * context reports a connection. isInputNeeded uses that same check.
 */
package com.dradatix.tidy.fragment.promo.view;

import android.widget.Button;
import android.widget.TextView;

import com.dradatix.tidy.domain.AstonClub;
import com.dradatix.tidy.domain.interfaces.Navigator;
import com.dradatix.tidy.domain.services.UserContext;
import com.dradatix.tidy.ioc.components.ActivityComponent;

public class PromoAcConnectViewFragment extends PromoFlowViewFragment
{
	private static final String TAG = PromoAcConnectViewFragment.class.getName();

	@Override
	public PromoFlowViewFragment injectDependencies(ActivityComponent component)
	{
		component.inject(this);
		return this;
	}

	//
	// Views
	//

	TextView labelRequest;
	Button buttonLogin;

	AstonClub serviceProvider;

	Navigator mNavigator;

	UserContext mUserContext;

	//
	// Init
	//

	public void init()
	{
		getTidyActivity().getActivityComponent().inject(this);

		labelRequest.setText(serviceProvider.getAstonClubRequestText());
		buttonLogin.setText(serviceProvider.getAstonClubRequestButtonText());
	}

	// Skips this step once the Aston Club account is connected
	@Override
	public void onResume()
	{
		super.onResume();

		if (mUserContext.isAstonClubConnected())
		{
			viewListener.OnPromoFlowViewNext();
		}
	}

	//
	// Actions
	//

	public void login()
	{
		mNavigator.goToAstonConnect(false);
	}

	//
	// Overrides
	//

	@Override
	public boolean isInputNeeded()
	{
		// True only while no account is connected, which is the same condition under which
		// onResume leaves the user on this step.
		return mUserContext.isAstonClubConnected() == false;
	}

	@Override
	public boolean shouldTrack()
	{
		return true;
	}
}

/*
 * Checks for a default credit card as one step of a promotion flow. init fills the request label
 * and open button with AstonClub texts, and openAston sends the user to the Aston connect screen
 * through the navigator. isInputNeeded is true only while CreditCardProvider reports no default
 * card.
 */
package com.dradatix.tidy.fragment.promo.view;

import android.widget.Button;
import android.widget.TextView;

import com.dradatix.tidy.domain.AstonClub;
import com.dradatix.tidy.domain.interfaces.Navigator;
import com.dradatix.tidy.ioc.components.ActivityComponent;
import com.dradatix.tidy.provider.CreditCardProvider;
import com.dradatix.tidy.provider.UserProvider;

public class PromoCreditCardViewFragment extends PromoFlowViewFragment
{
	@Override
	protected int getLayoutId()
	{
		return 0;
	}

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
	Button buttonOpen;

	AstonClub serviceProvider;
	UserProvider userProvider;
	CreditCardProvider creditCardProvider;
	Navigator mNavigator;

	//
	// Init
	//

	public void init()
	{
		getTidyActivity().getActivityComponent().inject(this);

		labelRequest.setText(serviceProvider.getAstonClubRequestText());
		buttonOpen.setText(serviceProvider.getAstonClubRequestButtonText());
	}

	//
	// Actions
	//

	public void openAston()
	{
		mNavigator.goToAstonConnect(false);
	}

	//
	// Overrides
	//

	@Override
	public boolean isInputNeeded()
	{
		// When a default card is already set, this returns false and the step asks for no input.
		return creditCardProvider.hasDefaultCreditCard() == false;
	}
}

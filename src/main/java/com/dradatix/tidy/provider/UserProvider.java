/*
 * Links the user domain managers to listeners in the UI layer. It reads the current user, formats
 * the points balance and the profile, and links or unlinks Facebook and AstonClub logins. Results
 * from the managers arrive through DataManagerListener or AsyncResultCallback and are handed to
 * the inherited handleProvider* methods, which pass them to the supplied DataProviderListener. The
 * retrieval methods answer at once and also subscribe to userManager, so the listener is called
 * again after each later data update. The injected fields stay null until injection has finished,
 * so afterInject and every other method can only run after that.
 */
package com.dradatix.tidy.provider;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;

import com.dradatix.tidy.R;
import com.dradatix.tidy.activity.TidyActivity;
import com.dradatix.tidy.domain.AstonClub;
import com.dradatix.tidy.domain.Facebook;
import com.dradatix.tidy.domain.enumeration.ExternalService;
import com.dradatix.tidy.domain.interfaces.AsyncResultCallback;
import com.dradatix.tidy.domain.interfaces.Navigator;
import com.dradatix.tidy.domain.interfaces.UserManager;
import com.dradatix.tidy.domain.models.data.DataModel;
import com.dradatix.tidy.domain.models.data.User;
import com.dradatix.tidy.domain.services.AuthManager;
import com.dradatix.tidy.domain.services.DataManager;
import com.dradatix.tidy.domain.services.MerchantManager;
import com.dradatix.tidy.domain.util.Format;
import com.dradatix.tidy.infrastructure.manager.CreditCardManager;
import com.dradatix.tidy.infrastructure.manager.DataManagerImpl;
import com.dradatix.tidy.infrastructure.manager.InventoryManager;
import com.dradatix.tidy.infrastructure.manager.PromoManager;
import com.dradatix.tidy.provider.model.UserProfile;

import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.EBean;
import org.androidannotations.annotations.UiThread;

import javax.inject.Inject;

import dagger.Lazy;

@EBean
public class UserProvider extends DataProvider {
	private static final String TAG = UserProvider.class.getName();

	/**
	 * Wrapped in Lazy, so the Navigator is resolved only when get() is first called, which in this
	 * class happens only on logout.
	 */
	@Inject Lazy<Navigator> mNavigatorLazy;
	@Inject UserManager userManager;
	@Inject AuthManager authManager;
	@Inject CreditCardManager creditCardManager;
	@Inject MerchantManager merchantManager;
	@Inject PromoManager promoManager;
	@Inject InventoryManager inventoryManager;
	@Inject Facebook mFacebook;
	@Inject AstonClub mAstonClub;

	/**
	 * Adds a profile callback to the base listener, and handleProviderUserProfileGet is the only
	 * method here that calls it.
	 */
	public static interface UserProviderListener extends DataProviderListener {
		public void OnProviderUserProfileGet(UserProfile userInfo);
	}

	/**
	 * Empty implementation of the profile callback, so callers can override only the callbacks
	 * they need.
	 */
	public static class UserProviderAdapter extends DataProviderAdapter implements UserProviderListener {

		@Override
		public void OnProviderUserProfileGet(UserProfile userInfo) {
		}

	}

	public UserProvider(Context context) {
	}

	/**
	 * Subscribes this provider itself to userManager updates. userManager must already be
	 * injected, or this call throws NullPointerException.
	 */
	public void afterInject() {
		userManager.subscribe(this);
	}

	public String getTidyPointsFormat(int value) {
		return Format.tidyPoints(value);
	}

	/**
	 * Uses 0 points when no user is loaded, so a string is still produced. The formatted number is
	 * then put into the format_tidy_points resource string with String.format.
	 */
	private String getAvailableTidyPoints() {
		User user = userManager.getCurrentUser();
		int points = 0;
		if (user != null) {
			points = user.getPoints();
		}
		String updateString = getResourceString(R.string.format_tidy_points);
		String priceString = getTidyPointsFormat(points);
		updateString = String.format(updateString, priceString);
		return updateString;
	}

	/**
	 * Builds a new UserProfile on each call. If there is no current user, the null is passed to
	 * UserProfile as it is.
	 */
	public UserProfile getUserProfile() {
		return new UserProfile(userManager.getCurrentUser());
	}

	@UiThread
	protected void handleProviderUserProfileGet(UserProfile info, UserProviderListener listener) {
		if (listener != null) {
			listener.OnProviderUserProfileGet(info);
		}
	}

	/**
	 * Runs on a background thread. The first string is sent at once through
	 * handleProviderStringGet, and the subscription formats and sends it again after each
	 * userManager update. Every call adds another subscription.
	 */
	@Background
	public void retrieveAvailableTidyPoints(final DataProviderListener listener) {
		userManager.subscribe(new DataManagerImpl.DataUpdateAdapter() {
			@Override
			public void onDataDidUpdate(DataModel dataModel) {
				handleProviderStringGet(getAvailableTidyPoints(), listener);
			}
		});
		handleProviderStringGet(getAvailableTidyPoints(), listener);
	}

	/**
	 * Returns the current profile to the caller at once. Later changes reach the listener through
	 * handleProviderUserProfileGet on the UI thread, and each call adds another subscription.
	 */
	public UserProfile retrieveUserProfile(UserProviderListener listener) {
		userManager.subscribe(new DataManagerImpl.DataUpdateAdapter() {
			@Override
			public void onDataDidUpdate(DataModel dataModel) {
				handleProviderUserProfileGet(getUserProfile(), listener);
			}
		});
		return getUserProfile();
	}

	/**
	 * Used by both remove methods. The listener hears of success only after userManager reports
	 * that the removal worked, and for FACEBOOK the local Facebook session is logged out before
	 * that.
	 */
	private void removeLoginService(final ExternalService service, final DataProviderListener listener) {
		userManager.removeLoginService(service, new DataManager.DataManagerListener() {
			@Override
			public void onManagerSuccess() {
				if (service == ExternalService.FACEBOOK) {
					mFacebook.logOutFacebook();
				}
				handleProviderSuccess(listener);
			}

			@Override
			public void onManagerFailure(String error) {
				handleProviderError(listener, error);
			}
		});
	}

	/**
	 * Chains two steps: the Facebook id and token are fetched, then registered with userManager. A
	 * failure in the first step reports the exception message, and a failure in the second reports
	 * the manager's error string; both go through handleProviderError.
	 */
	public void addFacebookService(final TidyActivity activity, final DataProviderListener listener) {
		mFacebook.requestFacebookDetails(new AsyncResultCallback<Facebook.FacebookResult>() {
			@Override
			public void onSuccess(Facebook.FacebookResult result) {
				userManager.addFacebookService(result.id, result.token, new DataManager.DataManagerListener() {
					@Override
					public void onManagerSuccess() {
						handleProviderSuccess(listener);
					}

					@Override
					public void onManagerFailure(String error) {
						handleProviderError(listener, error);
					}
				});
			}

			@Override
			public void onFail(Exception error) {
				handleProviderError(listener, error.getMessage());
			}
		});
	}

	/**
	 * Same two-step chain as the Facebook method, except that the AstonClub step yields a code,
	 * which is registered with addAstonClubServiceByCode.
	 */
	public void addAstonClubService(final TidyActivity activity, final DataProviderListener listener) {
		mAstonClub.requestAstonClubDetails(new AsyncResultCallback<String>() {

			@Override
			public void onSuccess(String code) {
				userManager.addAstonClubServiceByCode(code, new DataManager.DataManagerListener() {

					@Override
					public void onManagerSuccess() {
						handleProviderSuccess(listener);
					}

					@Override
					public void onManagerFailure(String error) {
						handleProviderError(listener, error);
					}

				});
			}

			@Override
			public void onFail(Exception error) {
				handleProviderError(listener, error.getMessage());
			}
		});
	}

	/**
	 * Clears the stored user, auth, inventory, promotions, credit cards and Facebook session
	 * first, and only then navigates to the landing screen.
	 */
	public void currentUserLogout(Activity activity) {
		userManager.deleteCurrentUser();
		authManager.deleteCurrentAuth();
		inventoryManager.deleteInventory();
		promoManager.deleteAllPromotions();
		creditCardManager.deleteAllCreditCards();
		mFacebook.logOutFacebook();
		mNavigatorLazy.get().goToLanding(true);
	}

	public void refreshUser() {
		refreshUser(false);
	}
	
	/**
	 * The user update and the merchant update start together, and the merchant update does not
	 * wait for the user update. Credit cards are refreshed only after a successful user update,
	 * and a failed update is ignored.
	 */
	public void refreshUser(final boolean forceRefresh) {
		userManager.updateUser(new DataManager.DataManagerListener() {
			@Override
			public void onManagerSuccess() {
				refreshCreditCards(forceRefresh);
			}

			@Override
			public void onManagerFailure(String error) {
				// Fail silently
			}
		});
		merchantManager.updateMerchant(null, false);
	}

	/**
	 * Fetches AstonClub cards only when the user is AstonClub-connected and has no default card. A
	 * user who already has a default card gets no refresh.
	 */
	@UiThread
	protected void refreshCreditCards(boolean forceRefresh) {
		if (isAstonClubConnected() && !creditCardManager.hasDefaultCreditCard()) {
			creditCardManager.refreshAstonClubCreditCards(null);
		}
	}

	public void removeFacebookService(DataProviderListener parentListener) {
		removeLoginService(ExternalService.FACEBOOK, parentListener);
	}

	/**
	 * Wraps the caller's listener so that all local credit cards are deleted before success is
	 * passed on. Failures and strings pass straight through, distance and bitmap callbacks are
	 * dropped, and a null caller listener is accepted.
	 */
	public void removeAstonClubService(final DataProviderListener listener) {
		removeLoginService(ExternalService.ASTONCLUB, new DataProviderListener() {
			@Override
			public void onProviderSuccess() {
				creditCardManager.deleteAllCreditCards();
				if (listener != null) {
					listener.onProviderSuccess();
				}
			}
			@Override
			public void onProviderFailure(String errorMessage) {
				if (listener != null) {
					listener.onProviderFailure(errorMessage);
				}
			}
			@Override
			public void onProviderStringGet(String message) {
				if (listener != null) {
					listener.onProviderStringGet(message);
				}
			}
			@Override
			public void onProviderUpdateDistance(float distance) {
			}
			@Override
			public void onProviderBitmapGet(Bitmap bitmap) {
			}
		});
	}

	/**
	 * Asks the Facebook helper directly, whereas isAstonClubConnected reads the stored user
	 * record.
	 */
	public boolean isFacebookConnected() {
		return mFacebook.isLoggedIn();
	}

	/**
	 * Returns false when no user is loaded, so callers need not check for a logged-out state
	 * first.
	 */
	public boolean isAstonClubConnected() {
		User user = userManager.getCurrentUser();
		return user == null ? false : user.isAstonClubConnected();
	}
	

}

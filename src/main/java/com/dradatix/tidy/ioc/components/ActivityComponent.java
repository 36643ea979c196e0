/*
 * Lists what one activity-level component hands out. Two getters return the activity it serves,
 * once as the platform Activity and once as TidyActivity. Each void inject overload takes an
 * object of one exact type and fills its injectable members. Activities, fragments, providers, a
 * REST interceptor, a presentation model, a setting and UI components are all served through this
 * one interface. Each caller first obtains the component and then passes itself to the overload
 * declared for its own class.
 */
package com.dradatix.tidy.ioc.components;

import android.app.Activity;

import com.dradatix.tidy.activity.AstonClubAddCardActivity;
import com.dradatix.tidy.activity.AstonClubCurrentTransactionActivity;
import com.dradatix.tidy.activity.AstonClubLeaveActivity;
import com.dradatix.tidy.activity.AstonClubPaymentActivity;
import com.dradatix.tidy.activity.AstonClubSmsVerifyActivity;
import com.dradatix.tidy.activity.AstonConnectActivity;
import com.dradatix.tidy.activity.AuthenticatedWebViewActivity;
import com.dradatix.tidy.activity.LandingActivity;
import com.dradatix.tidy.activity.PaymentMethodListActivity;
import com.dradatix.tidy.activity.PaymentWebViewActivity;
import com.dradatix.tidy.activity.ProfileActivity;
import com.dradatix.tidy.activity.PromoActivity;
import com.dradatix.tidy.activity.PromoListActivity;
import com.dradatix.tidy.activity.SettingsActivity;
import com.dradatix.tidy.activity.TidyActivity;
import com.dradatix.tidy.activity.VoucherActivity;
import com.dradatix.tidy.domain.Facebook;
import com.dradatix.tidy.fragment.NotificationFragment;
import com.dradatix.tidy.fragment.SupportFragment;
import com.dradatix.tidy.fragment.TidyFragment;
import com.dradatix.tidy.fragment.astonclub.payment.SetLimitFragment;
import com.dradatix.tidy.fragment.astonclub.transaction.ActiveTransactionFragment;
import com.dradatix.tidy.fragment.astonclub.transaction.CompletedTransactionFragment;
import com.dradatix.tidy.fragment.landing.LandingLoginFragment;
import com.dradatix.tidy.fragment.profile.ProfileAboutFragment;
import com.dradatix.tidy.fragment.profile.ProfileDetailsFragment;
import com.dradatix.tidy.fragment.profile.ProfileOffersFragment;
import com.dradatix.tidy.fragment.promo.dialog.PromoDialogFragment;
import com.dradatix.tidy.fragment.promo.flow.PromoFlowFragment;
import com.dradatix.tidy.fragment.promo.flow.PromoRsvpFlowFragment;
import com.dradatix.tidy.fragment.promo.view.PromoAcConnectViewFragment;
import com.dradatix.tidy.fragment.promo.view.PromoAppShareViewFragment;
import com.dradatix.tidy.fragment.promo.view.PromoCompleteViewFragment;
import com.dradatix.tidy.fragment.promo.view.PromoCreditCardViewFragment;
import com.dradatix.tidy.fragment.promo.view.PromoFbConnectViewFragment;
import com.dradatix.tidy.fragment.promo.view.PromoFbPublishViewFragment;
import com.dradatix.tidy.fragment.promo.view.PromoGiftViewFragment;
import com.dradatix.tidy.fragment.promo.view.PromoLocationServicesViewFragment;
import com.dradatix.tidy.fragment.promo.view.PromoProximityViewFragment;
import com.dradatix.tidy.fragment.promo.view.PromoSpendConfirmViewFragment;
import com.dradatix.tidy.fragment.redeem.RedeemConfirmFragment;
import com.dradatix.tidy.fragment.shared.PinEntryFragment;
import com.dradatix.tidy.ioc.annotations.PerActivity;
import com.dradatix.tidy.model.presentation.ProfileDetailsPresentationModel;
import com.dradatix.tidy.provider.ActionProvider;
import com.dradatix.tidy.provider.CreditCardProvider;
import com.dradatix.tidy.provider.ImageProvider;
import com.dradatix.tidy.provider.InventoryProvider;
import com.dradatix.tidy.provider.LocationProvider;
import com.dradatix.tidy.provider.NotificationProvider;
import com.dradatix.tidy.provider.PromoProvider;
import com.dradatix.tidy.provider.SettingsProvider;
import com.dradatix.tidy.provider.UserProvider;
import com.dradatix.tidy.rest.TidyRestInterceptor;
import com.dradatix.tidy.settings.FacebookConnectSetting;
import com.dradatix.tidy.ui.component.CreditsContextComponent;
import com.dradatix.tidy.ui.component.LocationContextControl;
import com.dradatix.tidy.ui.component.SocialConnectView;
import com.dradatix.tidy.ui.component.SpendContext;

@PerActivity
public interface ActivityComponent {
    /**
     * Returns the activity as the platform type. Because Activity is a Context, callers that only
     * need a Context can use this without depending on the app's own base class.
     */
    Activity getActivity();
    /**
     * Returns the activity typed as the app's TidyActivity, for callers that need members that
     * only that type declares.
     */
    TidyActivity getTidyActivity();

    /**
     * Dagger picks which members to inject from the parameter's declared type. Every concrete
     * activity with its own injected fields therefore needs its own overload, and one left out of
     * this list does not get those fields set by this component.
     */
    void inject(AstonClubAddCardActivity instance);
    void inject(AstonClubCurrentTransactionActivity instance);
    void inject(AstonClubLeaveActivity instance);
    void inject(AstonClubPaymentActivity instance);
    void inject(AstonClubSmsVerifyActivity instance);
    void inject(AstonConnectActivity instance);
    void inject(AuthenticatedWebViewActivity instance);
    void inject(LandingActivity instance);
    void inject(PaymentMethodListActivity instance);
    void inject(PaymentWebViewActivity instance);
    void inject(ProfileActivity instance);
    void inject(PromoActivity instance);
    void inject(PromoListActivity instance);
    void inject(SettingsActivity instance);
    /**
     * Java chooses the overload from the argument's static type at compile time. Calling
     * inject(this) inside TidyActivity, or passing any variable typed TidyActivity, lands here
     * even when the runtime object is a subclass, and then only the fields TidyActivity and its
     * superclasses declare are filled.
     */
    void inject(TidyActivity instance);
    void inject(VoucherActivity instance);

    /**
     * Facebook is a domain object rather than a screen, yet it takes its dependencies from this
     * same activity-level graph.
     */
    void inject(Facebook instance);

    /**
     * Fragments follow the same rule. A fragment class missing from this list either fails to
     * compile when it calls inject(this), or, if it extends a listed type such as TidyFragment,
     * falls back to that overload and gets only that type's fields.
     */
    void inject(NotificationFragment instance);
    void inject(SupportFragment instance);
    void inject(TidyFragment instance);
    void inject(SetLimitFragment instance);
    void inject(ActiveTransactionFragment instance);
    void inject(CompletedTransactionFragment instance);
    void inject(LandingLoginFragment instance);
    void inject(ProfileAboutFragment instance);
    void inject(ProfileDetailsFragment instance);
    void inject(ProfileOffersFragment instance);
    void inject(PromoDialogFragment instance);
    void inject(PromoFlowFragment instance);
    void inject(PromoRsvpFlowFragment instance);
    void inject(PromoAcConnectViewFragment instance);
    void inject(PromoAppShareViewFragment instance);
    void inject(PromoCompleteViewFragment instance);
    void inject(PromoCreditCardViewFragment instance);
    void inject(PromoFbConnectViewFragment instance);
    void inject(PromoFbPublishViewFragment instance);
    void inject(PromoGiftViewFragment instance);
    void inject(PromoLocationServicesViewFragment instance);
    void inject(PromoProximityViewFragment instance);
    void inject(PromoSpendConfirmViewFragment instance);
    void inject(RedeemConfirmFragment instance);
    void inject(PinEntryFragment instance);

    /**
     * The presentation model draws its dependencies from the same graph as the activities and
     * fragments above.
     */
    void inject(ProfileDetailsPresentationModel instance);

    /**
     * Providers are filled the same way. A members-injection method never constructs the object,
     * so the caller must already hold the provider instance it passes in.
     */
    void inject(ActionProvider instance);
    void inject(CreditCardProvider instance);
    void inject(ImageProvider instance);
    void inject(InventoryProvider instance);
    void inject(LocationProvider instance);
    void inject(NotificationProvider instance);
    void inject(PromoProvider instance);
    void inject(SettingsProvider instance);
    void inject(UserProvider instance);

    /**
     * The REST interceptor is injected through this activity-level component, so the values it
     * receives come from whichever component instance is used.
     */
    void inject(TidyRestInterceptor instance);

    /**
     * The setting and UI component classes end the list. Like every entry here, each must be
     * passed in as an object that already exists.
     */
    void inject(FacebookConnectSetting instance);
    void inject(CreditsContextComponent instance);
    void inject(LocationContextControl instance);
    void inject(SocialConnectView instance);
    void inject(SpendContext instance);
}

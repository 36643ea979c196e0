/*
 * Builds the object graph for one activity-level scope on top of a parent ApplicationComponent,
 * and fills the injected members of activities, fragments, custom views and provider classes on
 * request. The Builder collects the modules and the application component. Its build() hands
 * itself to the private constructor, which runs initialize and then initialize1 to wire every
 * Provider and MembersInjector field once. Bindings wrapped in ScopedProvider are created on first
 * use and then reused for the life of this component, so objects injected through the same
 * component get the same instance of each scoped binding. Bindings taken from the application
 * component are fetched through it on every request and must not be null. Each inject method hands
 * its argument to a prebuilt MembersInjector, and most of these chain to a parent injector for
 * superclass members.
 */
package com.dradatix.tidy.ioc.components;

import android.app.Activity;
import android.content.Context;

import com.facebook.CallbackManager;
import com.facebook.login.LoginManager;
import com.dradatix.tidy.SettingsManager;
import com.dradatix.tidy.activity.AstonClubAddCardActivity;
import com.dradatix.tidy.activity.AstonClubCurrentTransactionActivity;
import com.dradatix.tidy.activity.AstonClubCurrentTransactionActivity_MembersInjector;
import com.dradatix.tidy.activity.AstonClubLeaveActivity;
import com.dradatix.tidy.activity.AstonClubLeaveActivity_MembersInjector;
import com.dradatix.tidy.activity.AstonClubPaymentActivity;
import com.dradatix.tidy.activity.AstonClubPaymentActivity_MembersInjector;
import com.dradatix.tidy.activity.AstonClubSmsVerifyActivity;
import com.dradatix.tidy.activity.AstonClubSmsVerifyActivity_MembersInjector;
import com.dradatix.tidy.activity.AstonConnectActivity;
import com.dradatix.tidy.activity.AstonConnectActivity_MembersInjector;
import com.dradatix.tidy.activity.AuthenticatedWebViewActivity;
import com.dradatix.tidy.activity.AuthenticatedWebViewActivity_MembersInjector;
import com.dradatix.tidy.activity.LandingActivity;
import com.dradatix.tidy.activity.PaymentMethodListActivity;
import com.dradatix.tidy.activity.PaymentMethodListActivity_MembersInjector;
import com.dradatix.tidy.activity.PaymentWebViewActivity;
import com.dradatix.tidy.activity.PaymentWebViewActivity_MembersInjector;
import com.dradatix.tidy.activity.ProfileActivity;
import com.dradatix.tidy.activity.ProfileActivity_MembersInjector;
import com.dradatix.tidy.activity.PromoActivity;
import com.dradatix.tidy.activity.PromoActivity_MembersInjector;
import com.dradatix.tidy.activity.PromoListActivity;
import com.dradatix.tidy.activity.PromoListActivity_MembersInjector;
import com.dradatix.tidy.activity.SettingsActivity;
import com.dradatix.tidy.activity.SettingsActivity_MembersInjector;
import com.dradatix.tidy.activity.TidyAAActivity;
import com.dradatix.tidy.activity.TidyActivity;
import com.dradatix.tidy.activity.TidyActivity_MembersInjector;
import com.dradatix.tidy.activity.TidyFragmentActivity;
import com.dradatix.tidy.activity.VoucherActivity;
import com.dradatix.tidy.activity.VoucherActivity_MembersInjector;
import com.dradatix.tidy.activity.WebViewActivity;
import com.dradatix.tidy.analytics.TidyAnalyticHandler;
import com.dradatix.tidy.domain.AndroidOs;
import com.dradatix.tidy.domain.AstonClub;
import com.dradatix.tidy.domain.Authenticator;
import com.dradatix.tidy.domain.Facebook;
import com.dradatix.tidy.domain.GlobalContext;
import com.dradatix.tidy.domain.event.EventBus;
import com.dradatix.tidy.domain.event.ZoneMonitor;
import com.dradatix.tidy.domain.interfaces.AstonClubClient;
import com.dradatix.tidy.domain.interfaces.AstonClubEventClient;
import com.dradatix.tidy.domain.interfaces.AstonClubTokenProvider;
import com.dradatix.tidy.domain.interfaces.BackgroundMonitor;
import com.dradatix.tidy.domain.interfaces.CurrentLocationProvider;
import com.dradatix.tidy.domain.interfaces.ErrorReporter;
import com.dradatix.tidy.domain.interfaces.HapticFeedbackService;
import com.dradatix.tidy.domain.interfaces.ImageDownloader;
import com.dradatix.tidy.domain.interfaces.IntentProvider;
import com.dradatix.tidy.domain.interfaces.Navigator;
import com.dradatix.tidy.domain.interfaces.NotificationService;
import com.dradatix.tidy.domain.interfaces.Preferences;
import com.dradatix.tidy.domain.interfaces.PushNotificationReceiver;
import com.dradatix.tidy.domain.interfaces.SupportManager;
import com.dradatix.tidy.domain.interfaces.TidyApiClient;
import com.dradatix.tidy.domain.interfaces.TidyConfiguration;
import com.dradatix.tidy.domain.interfaces.UserAgentProvider;
import com.dradatix.tidy.domain.interfaces.UserFeedbackService;
import com.dradatix.tidy.domain.interfaces.UserManager;
import com.dradatix.tidy.domain.interfaces.data.CreditCardRepository;
import com.dradatix.tidy.domain.interfaces.data.MerchantRepository;
import com.dradatix.tidy.domain.interfaces.data.PromotionRepository;
import com.dradatix.tidy.domain.interfaces.data.UserRepository;
import com.dradatix.tidy.domain.services.AuthManager;
import com.dradatix.tidy.domain.services.DataPrimer;
import com.dradatix.tidy.domain.services.LocationContext;
import com.dradatix.tidy.domain.services.MerchantContext;
import com.dradatix.tidy.domain.services.MerchantManager;
import com.dradatix.tidy.domain.services.PromotionContext;
import com.dradatix.tidy.domain.services.TransactionContext;
import com.dradatix.tidy.domain.services.UserContext;
import com.dradatix.tidy.fragment.NotificationFragment;
import com.dradatix.tidy.fragment.NotificationFragment_MembersInjector;
import com.dradatix.tidy.fragment.SupportFragment;
import com.dradatix.tidy.fragment.SupportFragment_MembersInjector;
import com.dradatix.tidy.fragment.TidyAAFragment;
import com.dradatix.tidy.fragment.TidyFragment;
import com.dradatix.tidy.fragment.TidyFragment_MembersInjector;
import com.dradatix.tidy.fragment.astonclub.payment.SetLimitFragment;
import com.dradatix.tidy.fragment.astonclub.payment.SetLimitFragment_MembersInjector;
import com.dradatix.tidy.fragment.astonclub.transaction.ActiveTransactionFragment;
import com.dradatix.tidy.fragment.astonclub.transaction.CompletedTransactionFragment;
import com.dradatix.tidy.fragment.landing.LandingFragment;
import com.dradatix.tidy.fragment.landing.LandingLoginFragment;
import com.dradatix.tidy.fragment.profile.ProfileAboutFragment;
import com.dradatix.tidy.fragment.profile.ProfileAboutFragment_MembersInjector;
import com.dradatix.tidy.fragment.profile.ProfileDetailsFragment;
import com.dradatix.tidy.fragment.profile.ProfileDetailsFragment_MembersInjector;
import com.dradatix.tidy.fragment.profile.ProfileOffersFragment;
import com.dradatix.tidy.fragment.profile.ProfileOffersFragment_MembersInjector;
import com.dradatix.tidy.fragment.promo.dialog.PromoDialogFragment;
import com.dradatix.tidy.fragment.promo.dialog.PromoDialogFragment_MembersInjector;
import com.dradatix.tidy.fragment.promo.flow.PromoFlowFragment;
import com.dradatix.tidy.fragment.promo.flow.PromoFlowFragment_MembersInjector;
import com.dradatix.tidy.fragment.promo.flow.PromoRsvpFlowFragment;
import com.dradatix.tidy.fragment.promo.view.PromoAcConnectViewFragment;
import com.dradatix.tidy.fragment.promo.view.PromoAcConnectViewFragment_MembersInjector;
import com.dradatix.tidy.fragment.promo.view.PromoAppShareViewFragment;
import com.dradatix.tidy.fragment.promo.view.PromoAppShareViewFragment_MembersInjector;
import com.dradatix.tidy.fragment.promo.view.PromoCompleteViewFragment;
import com.dradatix.tidy.fragment.promo.view.PromoCompleteViewFragment_MembersInjector;
import com.dradatix.tidy.fragment.promo.view.PromoCreditCardViewFragment;
import com.dradatix.tidy.fragment.promo.view.PromoCreditCardViewFragment_MembersInjector;
import com.dradatix.tidy.fragment.promo.view.PromoFbConnectViewFragment;
import com.dradatix.tidy.fragment.promo.view.PromoFbConnectViewFragment_MembersInjector;
import com.dradatix.tidy.fragment.promo.view.PromoFbPublishViewFragment;
import com.dradatix.tidy.fragment.promo.view.PromoFbPublishViewFragment_MembersInjector;
import com.dradatix.tidy.fragment.promo.view.PromoFlowViewFragment;
import com.dradatix.tidy.fragment.promo.view.PromoGiftViewFragment;
import com.dradatix.tidy.fragment.promo.view.PromoGiftViewFragment_MembersInjector;
import com.dradatix.tidy.fragment.promo.view.PromoLocationServicesViewFragment;
import com.dradatix.tidy.fragment.promo.view.PromoLocationServicesViewFragment_MembersInjector;
import com.dradatix.tidy.fragment.promo.view.PromoProximityViewFragment;
import com.dradatix.tidy.fragment.promo.view.PromoProximityViewFragment_MembersInjector;
import com.dradatix.tidy.fragment.promo.view.PromoSpendConfirmViewFragment;
import com.dradatix.tidy.fragment.promo.view.PromoSpendConfirmViewFragment_MembersInjector;
import com.dradatix.tidy.fragment.redeem.RedeemConfirmFragment;
import com.dradatix.tidy.fragment.redeem.RedeemConfirmFragment_MembersInjector;
import com.dradatix.tidy.fragment.redeem.RedeemFragment;
import com.dradatix.tidy.fragment.shared.PinEntryFragment;
import com.dradatix.tidy.infrastructure.manager.ActionManager;
import com.dradatix.tidy.infrastructure.manager.CreditCardManager;
import com.dradatix.tidy.infrastructure.manager.InventoryManager;
import com.dradatix.tidy.infrastructure.manager.NotificationManager;
import com.dradatix.tidy.infrastructure.manager.PromoManager;
import com.dradatix.tidy.infrastructure.realm.DataService;
import com.dradatix.tidy.infrastructure.realm.RealmProvider;
import com.dradatix.tidy.infrastructure.realm.RealmQueryHandler;
import com.dradatix.tidy.infrastructure.rest.TidyRetrofitApiFactory;
import com.dradatix.tidy.ioc.modules.ActivityModule;
import com.dradatix.tidy.ioc.modules.ActivityModule_ProvideActionManagerFactory;
import com.dradatix.tidy.ioc.modules.ActivityModule_ProvideActionProviderFactory;
import com.dradatix.tidy.ioc.modules.ActivityModule_ProvideActivityFactory;
import com.dradatix.tidy.ioc.modules.ActivityModule_ProvideAndroidOsFactory;
import com.dradatix.tidy.ioc.modules.ActivityModule_ProvideAstonClubClientFactory;
import com.dradatix.tidy.ioc.modules.ActivityModule_ProvideAstonClubEventClientFactory;
import com.dradatix.tidy.ioc.modules.ActivityModule_ProvideAstonClubFactory;
import com.dradatix.tidy.ioc.modules.ActivityModule_ProvideAuthManagerFactory;
import com.dradatix.tidy.ioc.modules.ActivityModule_ProvideAuthenticatorFactory;
import com.dradatix.tidy.ioc.modules.ActivityModule_ProvideCreditCardManagerFactory;
import com.dradatix.tidy.ioc.modules.ActivityModule_ProvideCreditCardProviderFactory;
import com.dradatix.tidy.ioc.modules.ActivityModule_ProvideCreditCardRepositoryFactory;
import com.dradatix.tidy.ioc.modules.ActivityModule_ProvideCurrentLocationProviderFactory;
import com.dradatix.tidy.ioc.modules.ActivityModule_ProvideDataPrimerFactory;
import com.dradatix.tidy.ioc.modules.ActivityModule_ProvideFacebookCallbackManagerFactory;
import com.dradatix.tidy.ioc.modules.ActivityModule_ProvideFacebookFactory;
import com.dradatix.tidy.ioc.modules.ActivityModule_ProvideFacebookLoginManagerFactory;
import com.dradatix.tidy.ioc.modules.ActivityModule_ProvideImageDownloaderFactory;
import com.dradatix.tidy.ioc.modules.ActivityModule_ProvideImageProviderFactory;
import com.dradatix.tidy.ioc.modules.ActivityModule_ProvideInventoryManagerFactory;
import com.dradatix.tidy.ioc.modules.ActivityModule_ProvideInventoryProviderFactory;
import com.dradatix.tidy.ioc.modules.ActivityModule_ProvideLocationContextFactory;
import com.dradatix.tidy.ioc.modules.ActivityModule_ProvideLocationProviderFactory;
import com.dradatix.tidy.ioc.modules.ActivityModule_ProvideMerchantContextFactory;
import com.dradatix.tidy.ioc.modules.ActivityModule_ProvideMerchantManagerFactory;
import com.dradatix.tidy.ioc.modules.ActivityModule_ProvideMerchantRepositoryFactory;
import com.dradatix.tidy.ioc.modules.ActivityModule_ProvideNavigatorFactory;
import com.dradatix.tidy.ioc.modules.ActivityModule_ProvideNotificationManagerFactory;
import com.dradatix.tidy.ioc.modules.ActivityModule_ProvideNotificationProviderFactory;
import com.dradatix.tidy.ioc.modules.ActivityModule_ProvideNotificationServiceFactory;
import com.dradatix.tidy.ioc.modules.ActivityModule_ProvidePermissionCheckFactory;
import com.dradatix.tidy.ioc.modules.ActivityModule_ProvidePromoManagerFactory;
import com.dradatix.tidy.ioc.modules.ActivityModule_ProvidePromoProviderFactory;
import com.dradatix.tidy.ioc.modules.ActivityModule_ProvidePromotionContextFactory;
import com.dradatix.tidy.ioc.modules.ActivityModule_ProvidePromotionRepositoryFactory;
import com.dradatix.tidy.ioc.modules.ActivityModule_ProvideSettingFacebookConnectFactory;
import com.dradatix.tidy.ioc.modules.ActivityModule_ProvideSettingsManagerFactory;
import com.dradatix.tidy.ioc.modules.ActivityModule_ProvideSettingsProviderFactory;
import com.dradatix.tidy.ioc.modules.ActivityModule_ProvideSupportManagerFactory;
import com.dradatix.tidy.ioc.modules.ActivityModule_ProvideTidyActivityFactory;
import com.dradatix.tidy.ioc.modules.ActivityModule_ProvideTidyRetrofitApiFactoryFactory;
import com.dradatix.tidy.ioc.modules.ActivityModule_ProvideTransactionContextFactory;
import com.dradatix.tidy.ioc.modules.ActivityModule_ProvideUserContextFactory;
import com.dradatix.tidy.ioc.modules.ActivityModule_ProvideUserFeedbackServiceFactory;
import com.dradatix.tidy.ioc.modules.ActivityModule_ProvideUserManagerFactory;
import com.dradatix.tidy.ioc.modules.ActivityModule_ProvideUserProviderFactory;
import com.dradatix.tidy.ioc.modules.ActivityModule_ProvideUserRepositoryFactory;
import com.dradatix.tidy.ioc.modules.ActivityModule_ProvidesTidyApiClientFactory;
import com.dradatix.tidy.ioc.modules.AstonModule;
import com.dradatix.tidy.ioc.modules.AstonModule_ProvideAstonAddCardModelFactory;
import com.dradatix.tidy.ioc.modules.AstonModule_ProvideAstonAddCardPresenterFactory;
import com.dradatix.tidy.ioc.modules.AstonModule_ProvideAstonCompletedModelFactory;
import com.dradatix.tidy.ioc.modules.AstonModule_ProvideAstonCompletedPresenterFactory;
import com.dradatix.tidy.ioc.modules.AstonModule_ProvideAstonConnectModelFactory;
import com.dradatix.tidy.ioc.modules.AstonModule_ProvideAstonConnectPresenterFactory;
import com.dradatix.tidy.ioc.modules.AstonModule_ProvideAstonPaymentModelFactory;
import com.dradatix.tidy.ioc.modules.AstonModule_ProvideAstonPaymentPresenterFactory;
import com.dradatix.tidy.ioc.modules.AstonModule_ProvideAstonPaymentSetLimitPresenterFactory;
import com.dradatix.tidy.ioc.modules.AstonModule_ProvideAstonTransactionModelFactory;
import com.dradatix.tidy.ioc.modules.AstonModule_ProvideAstonTransactionPresenterFactory;
import com.dradatix.tidy.ioc.modules.AstonVerifyModule;
import com.dradatix.tidy.ioc.modules.AstonVerifyModule_ProvideAstonPaymentModelFactory;
import com.dradatix.tidy.ioc.modules.AstonVerifyModule_ProvideAstonPaymentPresenterFactory;
import com.dradatix.tidy.ioc.modules.CreditContextModule;
import com.dradatix.tidy.ioc.modules.CreditContextModule_ProvideCreditsContextModelFactory;
import com.dradatix.tidy.ioc.modules.CreditContextModule_ProvideCreditsContextPresenterFactory;
import com.dradatix.tidy.ioc.modules.LandingModule;
import com.dradatix.tidy.ioc.modules.LandingModule_ProvideModelFactory;
import com.dradatix.tidy.ioc.modules.LandingModule_ProvidePresenterFactory;
import com.dradatix.tidy.ioc.modules.LocationContextModule;
import com.dradatix.tidy.ioc.modules.LocationContextModule_ProvideLocationContextModelFactory;
import com.dradatix.tidy.ioc.modules.LocationContextModule_ProvideLocationContextPresenterFactory;
import com.dradatix.tidy.ioc.modules.NavigationModule;
import com.dradatix.tidy.ioc.modules.NavigationModule_ProvideCreditsContextPresenterFactory;
import com.dradatix.tidy.ioc.modules.NavigationModule_ProvideNavigationFactory;
import com.dradatix.tidy.ioc.modules.PaymentModule;
import com.dradatix.tidy.ioc.modules.PaymentModule_ProvidePaymentManageModelFactory;
import com.dradatix.tidy.ioc.modules.PaymentModule_ProvidePaymentManagePresenterFactory;
import com.dradatix.tidy.ioc.modules.PromoListModule;
import com.dradatix.tidy.ioc.modules.PromoListModule_ProvidePromoListModelFactory;
import com.dradatix.tidy.ioc.modules.PromoListModule_ProvidePromoListPresenterFactory;
import com.dradatix.tidy.ioc.modules.SpendContextModule;
import com.dradatix.tidy.ioc.modules.SpendContextModule_ProvideSpendContextModelFactory;
import com.dradatix.tidy.ioc.modules.SpendContextModule_ProvideSpendContextPresenterFactory;
import com.dradatix.tidy.ioc.modules.ViewModelModule;
import com.dradatix.tidy.ioc.modules.VoucherModule;
import com.dradatix.tidy.ioc.modules.VoucherModule_ProvidesVoucherApplyModelFactory;
import com.dradatix.tidy.ioc.modules.VoucherModule_ProvidesVoucherApplyPresenterFactory;
import com.dradatix.tidy.model.presentation.ProfileDetailsPresentationModel;
import com.dradatix.tidy.model.presentation.ProfileDetailsPresentationModel_MembersInjector;
import com.dradatix.tidy.presentation.MvpActivity;
import com.dradatix.tidy.presentation.MvpActivity_MembersInjector;
import com.dradatix.tidy.presentation.MvpFragment;
import com.dradatix.tidy.presentation.MvpFragmentActivity;
import com.dradatix.tidy.presentation.MvpFragmentActivity_MembersInjector;
import com.dradatix.tidy.presentation.MvpFragment_MembersInjector;
import com.dradatix.tidy.presentation.StepFragment;
import com.dradatix.tidy.presentation.astonclub.addcard.AstonAddCardModel;
import com.dradatix.tidy.presentation.astonclub.addcard.AstonAddCardPresenter;
import com.dradatix.tidy.presentation.astonclub.addcard.AstonAddCardView;
import com.dradatix.tidy.presentation.astonclub.completed.AstonCompletedModel;
import com.dradatix.tidy.presentation.astonclub.completed.AstonCompletedPresenter;
import com.dradatix.tidy.presentation.astonclub.completed.AstonCompletedView;
import com.dradatix.tidy.presentation.astonclub.connect.AstonConnectModel;
import com.dradatix.tidy.presentation.astonclub.connect.AstonConnectPresenter;
import com.dradatix.tidy.presentation.astonclub.connect.AstonConnectView;
import com.dradatix.tidy.presentation.astonclub.payment.AstonPaymentModel;
import com.dradatix.tidy.presentation.astonclub.payment.AstonPaymentPresenter;
import com.dradatix.tidy.presentation.astonclub.payment.AstonPaymentSetLimitPresenter;
import com.dradatix.tidy.presentation.astonclub.payment.AstonPaymentView;
import com.dradatix.tidy.presentation.astonclub.transaction.AstonTransactionModel;
import com.dradatix.tidy.presentation.astonclub.transaction.AstonTransactionPresenter;
import com.dradatix.tidy.presentation.astonclub.transaction.AstonTransactionView;
import com.dradatix.tidy.presentation.astonclub.verify.AstonVerifyModel;
import com.dradatix.tidy.presentation.astonclub.verify.AstonVerifyPresenter;
import com.dradatix.tidy.presentation.astonclub.verify.AstonVerifyView;
import com.dradatix.tidy.presentation.creditscontext.CreditsContextModel;
import com.dradatix.tidy.presentation.creditscontext.CreditsContextPresenter;
import com.dradatix.tidy.presentation.landing.LandingModel;
import com.dradatix.tidy.presentation.landing.LandingPresenter;
import com.dradatix.tidy.presentation.landing.LandingView;
import com.dradatix.tidy.presentation.locationcontext.LocationContextModel;
import com.dradatix.tidy.presentation.locationcontext.LocationContextPresenter;
import com.dradatix.tidy.presentation.navigation.NavigationModel;
import com.dradatix.tidy.presentation.navigation.NavigationPresenter;
import com.dradatix.tidy.presentation.payment.PaymentMethodManageModel;
import com.dradatix.tidy.presentation.payment.PaymentMethodManagePresenter;
import com.dradatix.tidy.presentation.payment.PaymentMethodManageView;
import com.dradatix.tidy.presentation.promolist.PromoListModel;
import com.dradatix.tidy.presentation.promolist.PromoListPresenter;
import com.dradatix.tidy.presentation.promolist.PromoListView;
import com.dradatix.tidy.presentation.spendcontext.SpendContextModel;
import com.dradatix.tidy.presentation.spendcontext.SpendContextPresenter;
import com.dradatix.tidy.presentation.voucherapply.VoucherApplyModel;
import com.dradatix.tidy.presentation.voucherapply.VoucherApplyPresenter;
import com.dradatix.tidy.presentation.voucherapply.VoucherApplyView;
import com.dradatix.tidy.provider.ActionProvider;
import com.dradatix.tidy.provider.ActionProvider_MembersInjector;
import com.dradatix.tidy.provider.CreditCardProvider;
import com.dradatix.tidy.provider.CreditCardProvider_MembersInjector;
import com.dradatix.tidy.provider.ImageProvider;
import com.dradatix.tidy.provider.ImageProvider_MembersInjector;
import com.dradatix.tidy.provider.InventoryProvider;
import com.dradatix.tidy.provider.InventoryProvider_MembersInjector;
import com.dradatix.tidy.provider.LocationProvider;
import com.dradatix.tidy.provider.NotificationProvider;
import com.dradatix.tidy.provider.NotificationProvider_MembersInjector;
import com.dradatix.tidy.provider.PromoProvider;
import com.dradatix.tidy.provider.PromoProvider_MembersInjector;
import com.dradatix.tidy.provider.SettingsProvider;
import com.dradatix.tidy.provider.SettingsProvider_MembersInjector;
import com.dradatix.tidy.provider.UserProvider;
import com.dradatix.tidy.provider.UserProvider_MembersInjector;
import com.dradatix.tidy.rest.TidyRestInterceptor;
import com.dradatix.tidy.rest.TidyRestInterceptor_MembersInjector;
import com.dradatix.tidy.settings.FacebookConnectSetting;
import com.dradatix.tidy.settings.FacebookConnectSetting_MembersInjector;
import com.dradatix.tidy.ui.component.CreditsContextComponent;
import com.dradatix.tidy.ui.component.CreditsContextComponent_MembersInjector;
import com.dradatix.tidy.ui.component.LocationContextControl;
import com.dradatix.tidy.ui.component.LocationContextControl_MembersInjector;
import com.dradatix.tidy.ui.component.SocialConnectView;
import com.dradatix.tidy.ui.component.SocialConnectView_MembersInjector;
import com.dradatix.tidy.ui.component.SpendContext;
import com.dradatix.tidy.ui.component.SpendContext_MembersInjector;
import com.dradatix.tidy.util.PermissionCheck;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.ScopedProvider;

import javax.inject.Provider;

/**
 * All fields are assigned once while the constructor runs and are only read afterwards; no public
 * method reassigns any of them, so the wiring is fixed for the life of an instance. Instances come
 * only from Builder.build(), because the constructor is private. Call getActivity, getTidyActivity
 * or any inject method only on a fully built component.
 */
public final class DaggerActivityComponent implements ActivityComponent {
  /**
   * Fields named get...Provider are anonymous Factory objects set in initialize; they forward to
   * the application component on every call and cache nothing here. Fields named provide... or
   * provides... wrap a module factory in ScopedProvider, which creates the value on the first
   * get() and returns that same object afterwards, giving one instance per component.
   */
  private Provider<Context> getContextProvider;
  private Provider<EventBus> getEventBusProvider;
  private Provider<GlobalContext> getGlobalContextProvider;
  private Provider<TidyConfiguration> getTidyConfigurationProvider;
  private Provider<BackgroundMonitor> getBackgroundMonitorProvider;
  private Provider<AstonClubTokenProvider> getAstonClubTokenProvider;
  private Provider<ErrorReporter> getErrorReporterProvider;
  private Provider<UserAgentProvider> getUserAgentProvider;
  private Provider<UserRepository> provideUserRepositoryProvider;
  private Provider<Activity> provideActivityProvider;
  private Provider<RealmProvider> getRealmProvider;
  private Provider<TidyActivity> provideTidyActivityProvider;
  private Provider<NavigationModel> provideNavigationProvider;
  private Provider<PermissionCheck> providePermissionCheckProvider;
  private Provider<Navigator> provideNavigatorProvider;
  private Provider<Preferences> getPreferencesProvider;
  private Provider<TidyAnalyticHandler> getTidyAnalyticHandlerProvider;
  private Provider<TidyRetrofitApiFactory> provideTidyRetrofitApiFactoryProvider;
  private Provider<AstonClubClient> provideAstonClubClientProvider;
  private Provider<TidyApiClient> providesTidyApiClientProvider;
  private Provider<UserContext> provideUserContextProvider;
  private Provider<CreditCardRepository> provideCreditCardRepositoryProvider;
  private Provider<MerchantRepository> provideMerchantRepositoryProvider;
  private Provider<MerchantContext> provideMerchantContextProvider;
  private Provider<ImageDownloader> provideImageDownloaderProvider;
  private Provider<ImageProvider> provideImageProvider;
  /**
   * Despite its name, this provider yields the NavigationPresenter built by NavigationModule; the
   * CreditsContextPresenter lives in provideCreditsContextPresenterProvider1. It is scoped, so
   * every activity injected through this component receives the same NavigationPresenter.
   */
  private Provider<NavigationPresenter> provideCreditsContextPresenterProvider;
  /**
   * MembersInjector fields form chains. Each one either sets its own class's members and hands
   * superclass members to a parent injector, or, when built with MembersInjectors.delegatingTo,
   * adds nothing and reuses its parent unchanged. A chain root built on MembersInjectors.noOp()
   * sets nothing for the superclass.
   */
  private MembersInjector<TidyActivity> tidyActivityMembersInjector;
  private MembersInjector<WebViewActivity> webViewActivityMembersInjector;
  private MembersInjector<AuthenticatedWebViewActivity> authenticatedWebViewActivityMembersInjector;
  private MembersInjector<PaymentWebViewActivity> paymentWebViewActivityMembersInjector;
  private Provider<PromotionRepository> providePromotionRepositoryProvider;
  private Provider<PromotionContext> providePromotionContextProvider;
  private Provider<PromoProvider> providePromoProvider;
  private MembersInjector<PromoActivity> promoActivityMembersInjector;
  private Provider<DataService> getDataServiceProvider;
  private Provider<RealmQueryHandler> getRealmQueryHandlerProvider;
  private Provider<UserManager> provideUserManagerProvider;
  private Provider<InventoryManager> provideInventoryManagerProvider;
  private Provider<CreditCardManager> provideCreditCardManagerProvider;
  private Provider<PromoManager> providePromoManagerProvider;
  private Provider<PromoListPresenter> providePromoListPresenterProvider;
  /**
   * This injector is typed for MvpActivity with the promo list presenter. The numbered siblings
   * mvpActivityMembersInjector1 to 4 are the same MvpActivity injector created with other
   * presenter providers: add card, landing, payment methods and voucher, in that order.
   */
  private MembersInjector<MvpActivity<PromoListPresenter, PromoListView>> mvpActivityMembersInjector;
  private MembersInjector<TidyFragmentActivity> tidyFragmentActivityMembersInjector;
  /**
   * The three MvpFragmentActivity injectors differ only in their presenter. The one with no suffix
   * supplies the AstonVerifyPresenter, suffix 1 the AstonConnectPresenter, and suffix 2 the
   * AstonPaymentPresenter.
   */
  private MembersInjector<MvpFragmentActivity<AstonVerifyPresenter, AstonVerifyView>> mvpFragmentActivityMembersInjector;
  private Provider<PromoListModel> providePromoListModelProvider;
  private Provider<HapticFeedbackService> getHapticFeedbackServiceProvider;
  private Provider<UserFeedbackService> provideUserFeedbackServiceProvider;
  private Provider<ZoneMonitor> getZoneMonitorProvider;
  private MembersInjector<PromoListActivity> promoListActivityMembersInjector;
  private Provider<LocationContext> provideLocationContextProvider;
  private Provider<TransactionContext> provideTransactionContextProvider;
  private Provider<AstonClubEventClient> provideAstonClubEventClientProvider;
  private Provider<CurrentLocationProvider> provideCurrentLocationProvider;
  private Provider<NotificationService> provideNotificationServiceProvider;
  /**
   * Holds the AstonVerifyPresenter from AstonVerifyModule, not an AstonPaymentPresenter; the
   * AstonPaymentPresenter is provideAstonPaymentPresenterProvider1. The same swap applies to the
   * models: provideAstonPaymentModelProvider holds an AstonVerifyModel, while
   * provideAstonPaymentModelProvider1 holds an AstonPaymentModel.
   */
  private Provider<AstonVerifyPresenter> provideAstonPaymentPresenterProvider;
  private Provider<AstonVerifyModel> provideAstonPaymentModelProvider;
  private MembersInjector<AstonClubSmsVerifyActivity> astonClubSmsVerifyActivityMembersInjector;
  private Provider<AstonConnectPresenter> provideAstonConnectPresenterProvider;
  private Provider<AstonConnectModel> provideAstonConnectModelProvider;
  private Provider<AstonAddCardPresenter> provideAstonAddCardPresenterProvider;
  private Provider<AstonAddCardModel> provideAstonAddCardModelProvider;
  private MembersInjector<MvpFragmentActivity<AstonConnectPresenter, AstonConnectView>> mvpFragmentActivityMembersInjector1;
  private MembersInjector<AstonConnectActivity> astonConnectActivityMembersInjector;
  private Provider<AstonPaymentModel> provideAstonPaymentModelProvider1;
  private Provider<AstonPaymentPresenter> provideAstonPaymentPresenterProvider1;
  private MembersInjector<MvpFragmentActivity<AstonPaymentPresenter, AstonPaymentView>> mvpFragmentActivityMembersInjector2;
  private MembersInjector<AstonClubPaymentActivity> astonClubPaymentActivityMembersInjector;
  private MembersInjector<MvpActivity<AstonAddCardPresenter, AstonAddCardView>> mvpActivityMembersInjector1;
  private MembersInjector<AstonClubAddCardActivity> astonClubAddCardActivityMembersInjector;
  private MembersInjector<AstonClubLeaveActivity> astonClubLeaveActivityMembersInjector;
  private Provider<AuthManager> provideAuthManagerProvider;
  private Provider<CallbackManager> provideFacebookCallbackManagerProvider;
  private Provider<LoginManager> provideFacebookLoginManagerProvider;
  private Provider<Facebook> provideFacebookProvider;
  private Provider<CreditCardProvider> provideCreditCardProvider;
  private Provider<AstonClub> provideAstonClubProvider;
  private Provider<Authenticator> provideAuthenticatorProvider;
  private Provider<PushNotificationReceiver> getPushNotificationReceiverProvider;
  private Provider<LandingModel> provideModelProvider;
  private Provider<DataPrimer> provideDataPrimerProvider;
  private Provider<LandingPresenter> providePresenterProvider;
  private MembersInjector<MvpActivity<LandingPresenter, LandingView>> mvpActivityMembersInjector2;
  private MembersInjector<LandingActivity> landingActivityMembersInjector;
  private MembersInjector<ProfileActivity> profileActivityMembersInjector;
  private Provider<SettingsManager> provideSettingsManagerProvider;
  private Provider<UserProvider> provideUserProvider;
  private Provider<SettingsProvider> provideSettingsProvider;
  private MembersInjector<SettingsActivity> settingsActivityMembersInjector;
  private MembersInjector<AstonClubCurrentTransactionActivity> astonClubCurrentTransactionActivityMembersInjector;
  private Provider<AstonPaymentSetLimitPresenter> provideAstonPaymentSetLimitPresenterProvider;
  private MembersInjector<SetLimitFragment> setLimitFragmentMembersInjector;
  private Provider<PaymentMethodManageModel> providePaymentManageModelProvider;
  private Provider<PaymentMethodManagePresenter> providePaymentManagePresenterProvider;
  private MembersInjector<MvpActivity<PaymentMethodManagePresenter, PaymentMethodManageView>> mvpActivityMembersInjector3;
  private MembersInjector<PaymentMethodListActivity> paymentMethodListActivityMembersInjector;
  private Provider<VoucherApplyModel> providesVoucherApplyModelProvider;
  private Provider<VoucherApplyPresenter> providesVoucherApplyPresenterProvider;
  private MembersInjector<MvpActivity<VoucherApplyPresenter, VoucherApplyView>> mvpActivityMembersInjector4;
  private MembersInjector<VoucherActivity> voucherActivityMembersInjector;
  private MembersInjector<TidyFragment> tidyFragmentMembersInjector;
  private MembersInjector<ProfileDetailsFragment> profileDetailsFragmentMembersInjector;
  private Provider<AstonCompletedModel> provideAstonCompletedModelProvider;
  private Provider<AstonCompletedPresenter> provideAstonCompletedPresenterProvider;
  /**
   * The two MvpFragment injectors split by presenter. This one carries the
   * AstonCompletedPresenter, and mvpFragmentMembersInjector1 carries the
   * AstonTransactionPresenter.
   */
  private MembersInjector<MvpFragment<AstonCompletedPresenter, AstonCompletedView>> mvpFragmentMembersInjector;
  private MembersInjector<CompletedTransactionFragment> completedTransactionFragmentMembersInjector;
  private MembersInjector<StepFragment> stepFragmentMembersInjector;
  private MembersInjector<PinEntryFragment> pinEntryFragmentMembersInjector;
  private Provider<NotificationProvider> provideNotificationProvider;
  private Provider<InventoryProvider> provideInventoryProvider;
  private MembersInjector<NotificationFragment> notificationFragmentMembersInjector;
  private MembersInjector<LandingFragment> landingFragmentMembersInjector;
  private MembersInjector<LandingLoginFragment> landingLoginFragmentMembersInjector;
  private Provider<AndroidOs> provideAndroidOsProvider;
  private MembersInjector<ProfileAboutFragment> profileAboutFragmentMembersInjector;
  private MembersInjector<TidyAAFragment> tidyAAFragmentMembersInjector;
  private MembersInjector<ProfileOffersFragment> profileOffersFragmentMembersInjector;
  private Provider<ActionProvider> provideActionProvider;
  private MembersInjector<PromoDialogFragment> promoDialogFragmentMembersInjector;
  private MembersInjector<PromoFlowFragment> promoFlowFragmentMembersInjector;
  private MembersInjector<PromoRsvpFlowFragment> promoRsvpFlowFragmentMembersInjector;
  private MembersInjector<PromoFlowViewFragment> promoFlowViewFragmentMembersInjector;
  private MembersInjector<PromoCompleteViewFragment> promoCompleteViewFragmentMembersInjector;
  private MembersInjector<PromoCreditCardViewFragment> promoCreditCardViewFragmentMembersInjector;
  private MembersInjector<PromoFbConnectViewFragment> promoFbConnectViewFragmentMembersInjector;
  private MembersInjector<PromoFbPublishViewFragment> promoFbPublishViewFragmentMembersInjector;
  private MembersInjector<PromoGiftViewFragment> promoGiftViewFragmentMembersInjector;
  private MembersInjector<PromoLocationServicesViewFragment> promoLocationServicesViewFragmentMembersInjector;
  private MembersInjector<PromoProximityViewFragment> promoProximityViewFragmentMembersInjector;
  private MembersInjector<PromoSpendConfirmViewFragment> promoSpendConfirmViewFragmentMembersInjector;
  private MembersInjector<RedeemFragment> redeemFragmentMembersInjector;
  private MembersInjector<RedeemConfirmFragment> redeemConfirmFragmentMembersInjector;
  private MembersInjector<PromoAcConnectViewFragment> promoAcConnectViewFragmentMembersInjector;
  private MembersInjector<PromoAppShareViewFragment> promoAppShareViewFragmentMembersInjector;
  private Provider<AstonTransactionModel> provideAstonTransactionModelProvider;
  private Provider<AstonTransactionPresenter> provideAstonTransactionPresenterProvider;
  private MembersInjector<MvpFragment<AstonTransactionPresenter, AstonTransactionView>> mvpFragmentMembersInjector1;
  private MembersInjector<ActiveTransactionFragment> activeTransactionFragmentMembersInjector;
  private Provider<SupportManager> provideSupportManagerProvider;
  private MembersInjector<SupportFragment> supportFragmentMembersInjector;
  private MembersInjector<TidyAAActivity> tidyAAActivityMembersInjector;
  private Provider<IntentProvider> getIntentProvider;
  private MembersInjector<SocialConnectView> socialConnectViewMembersInjector;
  private Provider<SpendContextModel> provideSpendContextModelProvider;
  private Provider<SpendContextPresenter> provideSpendContextPresenterProvider;
  private MembersInjector<SpendContext> spendContextMembersInjector;
  private Provider<CreditsContextModel> provideCreditsContextModelProvider;
  /**
   * The CreditsContextPresenter from CreditContextModule. The suffix 1 separates it from
   * provideCreditsContextPresenterProvider, which holds a NavigationPresenter.
   */
  private Provider<CreditsContextPresenter> provideCreditsContextPresenterProvider1;
  private MembersInjector<CreditsContextComponent> creditsContextComponentMembersInjector;
  private Provider<LocationContextModel> provideLocationContextModelProvider;
  private Provider<LocationContextPresenter> provideLocationContextPresenterProvider;
  private MembersInjector<LocationContextControl> locationContextControlMembersInjector;
  private Provider<LocationProvider> provideLocationProvider;
  private Provider<ActionManager> provideActionManagerProvider;
  private MembersInjector<ActionProvider> actionProviderMembersInjector;
  private MembersInjector<CreditCardProvider> creditCardProviderMembersInjector;
  private MembersInjector<ImageProvider> imageProviderMembersInjector;
  private MembersInjector<InventoryProvider> inventoryProviderMembersInjector;
  private Provider<NotificationManager> provideNotificationManagerProvider;
  private MembersInjector<NotificationProvider> notificationProviderMembersInjector;
  private MembersInjector<PromoProvider> promoProviderMembersInjector;
  private Provider<FacebookConnectSetting> provideSettingFacebookConnectProvider;
  private MembersInjector<SettingsProvider> settingsProviderMembersInjector;
  private Provider<MerchantManager> provideMerchantManagerProvider;
  private MembersInjector<UserProvider> userProviderMembersInjector;
  private MembersInjector<FacebookConnectSetting> facebookConnectSettingMembersInjector;
  private MembersInjector<TidyRestInterceptor> tidyRestInterceptorMembersInjector;
  private MembersInjector<ProfileDetailsPresentationModel> profileDetailsPresentationModelMembersInjector;

  /**
   * The assert only runs when the JVM has assertions enabled; otherwise a null builder fails in
   * initialize at its first read of builder.activityModule. initialize must run before
   * initialize1, because the second reads fields the first assigns, such as
   * mvpActivityMembersInjector3, tidyActivityMembersInjector and
   * provideAstonPaymentPresenterProvider1. Swapping the calls would pass null references into the
   * factories and injectors built in initialize1.
   */
  private DaggerActivityComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
    initialize1(builder);
  }

  /**
   * Returns an empty Builder. activityModule and applicationComponent must be set before build();
   * every other module is optional.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order inside this method matters. Each factory receives the provider fields by value at the
   * moment of the call, so a field must be assigned on an earlier line before it is passed on. For
   * example, provideNavigatorProvider is built after providePermissionCheckProvider because the
   * navigator factory takes it; reversing those two lines would hand the factory a null reference.
   */
  private void initialize(final Builder builder) {
    // The Activity and the TidyActivity come from two separate scoped factories of ActivityModule,
    // so each is cached on its own. Which object each one returns is decided by the module.
    this.provideActivityProvider = ScopedProvider.create(ActivityModule_ProvideActivityFactory.create(builder.activityModule));
    this.provideTidyActivityProvider = ScopedProvider.create(ActivityModule_ProvideTidyActivityFactory.create(builder.activityModule));
    // Forwards to the application component on every get() instead of caching, so that component
    // governs the lifetime of the instance. The anonymous class captures the builder rather than
    // the component and reads builder.applicationComponent at each call. A null result becomes a
    // NullPointerException, because the component method is not marked @Nullable. Every
    // get...Provider factory below repeats this pattern for its own type.
    this.getTidyAnalyticHandlerProvider = new Factory<TidyAnalyticHandler>() {
      @Override
      public TidyAnalyticHandler get() {
        TidyAnalyticHandler provided = builder.applicationComponent.getTidyAnalyticHandler();
        if (provided == null) {
          throw new NullPointerException("Cannot return null from a non-@Nullable component method");
        }
        return provided;
      }
    };
    // The NavigationModel is scoped. In this component only the NavigationPresenter factory that
    // builds provideCreditsContextPresenterProvider consumes it.
    this.provideNavigationProvider = ScopedProvider.create(NavigationModule_ProvideNavigationFactory.create(builder.navigationModule));
    this.providePermissionCheckProvider = ScopedProvider.create(ActivityModule_ProvidePermissionCheckFactory.create(builder.activityModule));
    // Both the permission check and the Navigator are scoped. The same PermissionCheck therefore
    // reaches the Navigator, PromoListActivity, LocationContextControl and the SettingsManager.
    this.provideNavigatorProvider = ScopedProvider.create(ActivityModule_ProvideNavigatorFactory.create(builder.activityModule, providePermissionCheckProvider));
    this.getRealmProvider = new Factory<RealmProvider>() {
      @Override
      public RealmProvider get() {
        RealmProvider provided = builder.applicationComponent.getRealmProvider();
        if (provided == null) {
          throw new NullPointerException("Cannot return null from a non-@Nullable component method");
        }
        return provided;
      }
    };
    // The user and credit card repositories both read the application-level RealmProvider through
    // getRealmProvider. Each repository is scoped here, so each component makes its own repository
    // objects over whatever RealmProvider the application component returns.
    this.provideUserRepositoryProvider = ScopedProvider.create(ActivityModule_ProvideUserRepositoryFactory.create(builder.activityModule, getRealmProvider));
    this.provideCreditCardRepositoryProvider = ScopedProvider.create(ActivityModule_ProvideCreditCardRepositoryFactory.create(builder.activityModule, getRealmProvider));
    this.provideTidyRetrofitApiFactoryProvider = ScopedProvider.create(ActivityModule_ProvideTidyRetrofitApiFactoryFactory.create(builder.activityModule));
    this.getTidyConfigurationProvider = new Factory<TidyConfiguration>() {
      @Override
      public TidyConfiguration get() {
        TidyConfiguration provided = builder.applicationComponent.getTidyConfiguration();
        if (provided == null) {
          throw new NullPointerException("Cannot return null from a non-@Nullable component method");
        }
        return provided;
      }
    };
    this.getPreferencesProvider = new Factory<Preferences>() {
      @Override
      public Preferences get() {
        Preferences provided = builder.applicationComponent.getPreferences();
        if (provided == null) {
          throw new NullPointerException("Cannot return null from a non-@Nullable component method");
        }
        return provided;
      }
    };
    this.getUserAgentProvider = new Factory<UserAgentProvider>() {
      @Override
      public UserAgentProvider get() {
        UserAgentProvider provided = builder.applicationComponent.getUserAgentProvider();
        if (provided == null) {
          throw new NullPointerException("Cannot return null from a non-@Nullable component method");
        }
        return provided;
      }
    };
    // The API client is scoped and built from the TidyActivity, the Retrofit factory,
    // configuration, preferences and user agent. It is the one TidyApiClient that the user,
    // merchant and promotion contexts, the managers, the landing model and the voucher and support
    // flows share within this component.
    this.providesTidyApiClientProvider = ScopedProvider.create(ActivityModule_ProvidesTidyApiClientFactory.create(builder.activityModule, provideTidyActivityProvider, provideTidyRetrofitApiFactoryProvider, getTidyConfigurationProvider, getPreferencesProvider, getUserAgentProvider));
    this.getContextProvider = new Factory<Context>() {
      @Override
      public Context get() {
        Context provided = builder.applicationComponent.getContext();
        if (provided == null) {
          throw new NullPointerException("Cannot return null from a non-@Nullable component method");
        }
        return provided;
      }
    };
    this.getAstonClubTokenProvider = new Factory<AstonClubTokenProvider>() {
      @Override
      public AstonClubTokenProvider get() {
        AstonClubTokenProvider provided = builder.applicationComponent.getAstonClubTokenProvider();
        if (provided == null) {
          throw new NullPointerException("Cannot return null from a non-@Nullable component method");
        }
        return provided;
      }
    };
    // The AstonClubClient is scoped like the TidyApiClient and takes the application Context plus
    // the token provider. It must be assigned before UserContext, because the user context factory
    // takes it as an argument.
    this.provideAstonClubClientProvider = ScopedProvider.create(ActivityModule_ProvideAstonClubClientFactory.create(builder.activityModule, getContextProvider, getTidyConfigurationProvider, getAstonClubTokenProvider, getUserAgentProvider, getPreferencesProvider));
    // UserContext combines both repositories, both API clients and preferences. Because it is
    // scoped, every presenter, model and fragment below that takes provideUserContextProvider
    // works with one UserContext per component, so whatever state it holds is shared among them.
    this.provideUserContextProvider = ScopedProvider.create(ActivityModule_ProvideUserContextFactory.create(builder.activityModule, provideUserRepositoryProvider, provideCreditCardRepositoryProvider, providesTidyApiClientProvider, provideAstonClubClientProvider, getPreferencesProvider));
    this.provideMerchantRepositoryProvider = ScopedProvider.create(ActivityModule_ProvideMerchantRepositoryFactory.create(builder.activityModule, getRealmProvider));
    // MerchantContext is built from its repository, the API client and preferences. It must come
    // before the navigation presenter, the payment web view injector and the transaction and
    // location contexts, which all receive it.
    this.provideMerchantContextProvider = ScopedProvider.create(ActivityModule_ProvideMerchantContextFactory.create(builder.activityModule, provideMerchantRepositoryProvider, providesTidyApiClientProvider, getPreferencesProvider));
    this.provideImageDownloaderProvider = ScopedProvider.create(ActivityModule_ProvideImageDownloaderFactory.create(builder.activityModule));
    this.provideImageProvider = ScopedProvider.create(ActivityModule_ProvideImageProviderFactory.create(builder.activityModule));
    // NavigationModule's presenter factory assembles the NavigationPresenter from the navigation
    // model, navigator, user and merchant contexts and the two image helpers. All six providers
    // are assigned above, which is why this line follows the image providers.
    this.provideCreditsContextPresenterProvider = ScopedProvider.create(NavigationModule_ProvideCreditsContextPresenterFactory.create(builder.navigationModule, provideNavigationProvider, provideNavigatorProvider, provideUserContextProvider, provideMerchantContextProvider, provideImageDownloaderProvider, provideImageProvider));
    // Root of the activity chain. Its parent is noOp, so nothing is set for TidyActivity's
    // superclass; it sets the analytics handler and the NavigationPresenter. Every activity
    // injector in this component reaches these two members through this one.
    this.tidyActivityMembersInjector = TidyActivity_MembersInjector.create(MembersInjectors.noOp(), getTidyAnalyticHandlerProvider, provideCreditsContextPresenterProvider);
    // WebViewActivity adds no members, so its injector reuses the TidyActivity one. It serves as
    // the parent of the two web view injectors that follow; no inject method takes a
    // WebViewActivity directly.
    this.webViewActivityMembersInjector = MembersInjectors.<WebViewActivity>delegatingTo(tidyActivityMembersInjector);
    this.authenticatedWebViewActivityMembersInjector = AuthenticatedWebViewActivity_MembersInjector.create(webViewActivityMembersInjector, getPreferencesProvider);
    // The payment web view adds configuration, user agent, the Aston Club token provider and the
    // scoped user and merchant contexts to what the parent chain sets.
    this.paymentWebViewActivityMembersInjector = PaymentWebViewActivity_MembersInjector.create(webViewActivityMembersInjector, getTidyConfigurationProvider, getUserAgentProvider, getAstonClubTokenProvider, provideUserContextProvider, provideMerchantContextProvider);
    this.providePromoProvider = ScopedProvider.create(ActivityModule_ProvidePromoProviderFactory.create(builder.activityModule));
    // The scoped PromoProvider created just above is the same instance that later reaches the
    // promo list model, PromoDialogFragment and the promo view fragments.
    this.promoActivityMembersInjector = PromoActivity_MembersInjector.create(tidyActivityMembersInjector, providePromoProvider);
    this.providePromotionRepositoryProvider = ScopedProvider.create(ActivityModule_ProvidePromotionRepositoryFactory.create(builder.activityModule, getRealmProvider));
    // PromotionContext needs the promotion and merchant repositories and the API client, so all
    // three are assigned before it.
    this.providePromotionContextProvider = ScopedProvider.create(ActivityModule_ProvidePromotionContextFactory.create(builder.activityModule, providePromotionRepositoryProvider, provideMerchantRepositoryProvider, providesTidyApiClientProvider));
    this.getDataServiceProvider = new Factory<DataService>() {
      @Override
      public DataService get() {
        DataService provided = builder.applicationComponent.getDataService();
        if (provided == null) {
          throw new NullPointerException("Cannot return null from a non-@Nullable component method");
        }
        return provided;
      }
    };
    this.getRealmQueryHandlerProvider = new Factory<RealmQueryHandler>() {
      @Override
      public RealmQueryHandler get() {
        RealmQueryHandler provided = builder.applicationComponent.getRealmQueryHandler();
        if (provided == null) {
          throw new NullPointerException("Cannot return null from a non-@Nullable component method");
        }
        return provided;
      }
    };
    // The four managers share their first arguments: API client, configuration, DataService,
    // Activity and query handler. Each is scoped. PromoManager is built last because its factory
    // takes the user, inventory and credit card manager providers, so those three lines must stay
    // above it.
    this.provideUserManagerProvider = ScopedProvider.create(ActivityModule_ProvideUserManagerFactory.create(builder.activityModule, providesTidyApiClientProvider, getTidyConfigurationProvider, getDataServiceProvider, provideActivityProvider, getRealmQueryHandlerProvider, getPreferencesProvider));
    this.provideInventoryManagerProvider = ScopedProvider.create(ActivityModule_ProvideInventoryManagerFactory.create(builder.activityModule, providesTidyApiClientProvider, getTidyConfigurationProvider, getDataServiceProvider, provideActivityProvider, getRealmQueryHandlerProvider, getPreferencesProvider));
    this.provideCreditCardManagerProvider = ScopedProvider.create(ActivityModule_ProvideCreditCardManagerFactory.create(builder.activityModule, providesTidyApiClientProvider, getTidyConfigurationProvider, getDataServiceProvider, provideActivityProvider, getRealmQueryHandlerProvider, provideAstonClubClientProvider, getPreferencesProvider));
    this.providePromoManagerProvider = ScopedProvider.create(ActivityModule_ProvidePromoManagerFactory.create(builder.activityModule, providesTidyApiClientProvider, getTidyConfigurationProvider, getDataServiceProvider, provideActivityProvider, getRealmQueryHandlerProvider, provideUserManagerProvider, provideInventoryManagerProvider, provideCreditCardManagerProvider));
    this.getGlobalContextProvider = new Factory<GlobalContext>() {
      @Override
      public GlobalContext get() {
        GlobalContext provided = builder.applicationComponent.getGlobalContext();
        if (provided == null) {
          throw new NullPointerException("Cannot return null from a non-@Nullable component method");
        }
        return provided;
      }
    };
    // The promo list model combines the Activity, promotion context, PromoProvider, PromoManager,
    // global context and preferences. It is scoped, so the presenter and any later request share
    // one model.
    this.providePromoListModelProvider = ScopedProvider.create(PromoListModule_ProvidePromoListModelFactory.create(builder.promoListModule, provideActivityProvider, providePromotionContextProvider, providePromoProvider, providePromoManagerProvider, getGlobalContextProvider, getPreferencesProvider));
    this.getHapticFeedbackServiceProvider = new Factory<HapticFeedbackService>() {
      @Override
      public HapticFeedbackService get() {
        HapticFeedbackService provided = builder.applicationComponent.getHapticFeedbackService();
        if (provided == null) {
          throw new NullPointerException("Cannot return null from a non-@Nullable component method");
        }
        return provided;
      }
    };
    // Wraps the application haptic service in a scoped UserFeedbackService. This single instance
    // is handed to most presenters and to several activities, fragments and views below.
    this.provideUserFeedbackServiceProvider = ScopedProvider.create(ActivityModule_ProvideUserFeedbackServiceFactory.create(builder.activityModule, getHapticFeedbackServiceProvider));
    // The current location provider depends on the Navigator, so the navigator wiring above must
    // already be in place.
    this.provideCurrentLocationProvider = ScopedProvider.create(ActivityModule_ProvideCurrentLocationProviderFactory.create(builder.activityModule, provideNavigatorProvider));
    this.provideAstonClubEventClientProvider = ScopedProvider.create(ActivityModule_ProvideAstonClubEventClientFactory.create(builder.activityModule, getTidyConfigurationProvider, getAstonClubTokenProvider));
    this.getIntentProvider = new Factory<IntentProvider>() {
      @Override
      public IntentProvider get() {
        IntentProvider provided = builder.applicationComponent.getIntentProvider();
        if (provided == null) {
          throw new NullPointerException("Cannot return null from a non-@Nullable component method");
        }
        return provided;
      }
    };
    this.provideNotificationServiceProvider = ScopedProvider.create(ActivityModule_ProvideNotificationServiceFactory.create(builder.activityModule, getContextProvider, getIntentProvider));
    this.getBackgroundMonitorProvider = new Factory<BackgroundMonitor>() {
      @Override
      public BackgroundMonitor get() {
        BackgroundMonitor provided = builder.applicationComponent.getBackgroundMonitor();
        if (provided == null) {
          throw new NullPointerException("Cannot return null from a non-@Nullable component method");
        }
        return provided;
      }
    };
    // TransactionContext needs the merchant and user contexts, preferences, both Aston Club
    // clients, the notification service and the background monitor. That is why the event client,
    // notification service and background monitor providers are assigned just above it.
    this.provideTransactionContextProvider = ScopedProvider.create(ActivityModule_ProvideTransactionContextFactory.create(builder.activityModule, provideMerchantContextProvider, provideUserContextProvider, getPreferencesProvider, provideAstonClubClientProvider, provideAstonClubEventClientProvider, provideNotificationServiceProvider, getBackgroundMonitorProvider));
    this.getEventBusProvider = new Factory<EventBus>() {
      @Override
      public EventBus get() {
        EventBus provided = builder.applicationComponent.getEventBus();
        if (provided == null) {
          throw new NullPointerException("Cannot return null from a non-@Nullable component method");
        }
        return provided;
      }
    };
    // LocationContext takes TransactionContext, so it must follow it; it also reads the
    // application EventBus. Being scoped, it is the one location context shared by the promo list
    // presenter, the payment presenter, the spend, credits and location presenters, and the promo
    // flow fragments.
    this.provideLocationContextProvider = ScopedProvider.create(ActivityModule_ProvideLocationContextFactory.create(builder.activityModule, provideCurrentLocationProvider, provideMerchantContextProvider, provideTransactionContextProvider, getEventBusProvider, getPreferencesProvider));
    this.providePromoListPresenterProvider = ScopedProvider.create(PromoListModule_ProvidePromoListPresenterFactory.create(builder.promoListModule, providePromoListModelProvider, provideUserFeedbackServiceProvider, provideLocationContextProvider, getEventBusProvider));
    // The MvpActivity injector for the promo list supplies the PromoListPresenter on top of the
    // TidyActivity members. PromoListActivity then adds its own fields through the next injector.
    this.mvpActivityMembersInjector = MvpActivity_MembersInjector.create(tidyActivityMembersInjector, providePromoListPresenterProvider);
    this.getZoneMonitorProvider = new Factory<ZoneMonitor>() {
      @Override
      public ZoneMonitor get() {
        ZoneMonitor provided = builder.applicationComponent.getZoneMonitor();
        if (provided == null) {
          throw new NullPointerException("Cannot return null from a non-@Nullable component method");
        }
        return provided;
      }
    };
    // Injecting a PromoListActivity therefore sets the analytics handler and NavigationPresenter,
    // the PromoListPresenter, and then the image downloader, preferences, zone monitor and
    // permission check.
    this.promoListActivityMembersInjector = PromoListActivity_MembersInjector.create(mvpActivityMembersInjector, provideImageDownloaderProvider, getPreferencesProvider, getZoneMonitorProvider, providePermissionCheckProvider);
    // TidyFragmentActivity has no members of its own, so it reuses the TidyActivity injector. The
    // three MvpFragmentActivity injectors and the leave, profile and current transaction activity
    // injectors all build on it.
    this.tidyFragmentActivityMembersInjector = MembersInjectors.delegatingTo(tidyActivityMembersInjector);
    // AstonVerifyModule supplies a verify model and presenter here, even though the fields and
    // factories carry AstonPayment names. The model needs only the Activity and the Aston Club
    // client.
    this.provideAstonPaymentModelProvider = ScopedProvider.create(AstonVerifyModule_ProvideAstonPaymentModelFactory.create(builder.astonVerifyModule, provideActivityProvider, provideAstonClubClientProvider));
    this.provideAstonPaymentPresenterProvider = ScopedProvider.create(AstonVerifyModule_ProvideAstonPaymentPresenterFactory.create(builder.astonVerifyModule, provideAstonPaymentModelProvider, provideUserFeedbackServiceProvider));
    this.mvpFragmentActivityMembersInjector = MvpFragmentActivity_MembersInjector.create(tidyFragmentActivityMembersInjector, provideAstonPaymentPresenterProvider);
    // The SMS verify activity gets the AstonVerifyPresenter twice: once through its
    // MvpFragmentActivity parent and once for its own field. Because the provider is scoped, both
    // fields receive the same instance.
    this.astonClubSmsVerifyActivityMembersInjector = AstonClubSmsVerifyActivity_MembersInjector.create(mvpFragmentActivityMembersInjector, provideAstonPaymentPresenterProvider);
    this.provideAstonConnectModelProvider = ScopedProvider.create(AstonModule_ProvideAstonConnectModelFactory.create(builder.astonModule, provideUserContextProvider, provideAstonClubClientProvider, provideNavigatorProvider));
    this.provideAstonAddCardModelProvider = ScopedProvider.create(AstonModule_ProvideAstonAddCardModelFactory.create(builder.astonModule, provideTidyActivityProvider, provideAstonClubClientProvider, provideUserContextProvider, getTidyAnalyticHandlerProvider, getPreferencesProvider));
    // The connect presenter takes the connect model, the add card model, the Activity, the
    // feedback service and the AstonVerifyPresenter provider, here named
    // provideAstonPaymentPresenterProvider. The add card model line therefore sits above this one.
    this.provideAstonConnectPresenterProvider = ScopedProvider.create(AstonModule_ProvideAstonConnectPresenterFactory.create(builder.astonModule, provideAstonConnectModelProvider, provideAstonAddCardModelProvider, provideActivityProvider, provideUserFeedbackServiceProvider, provideAstonPaymentPresenterProvider));
    this.mvpFragmentActivityMembersInjector1 = MvpFragmentActivity_MembersInjector.create(tidyFragmentActivityMembersInjector, provideAstonConnectPresenterProvider);
    this.astonConnectActivityMembersInjector = AstonConnectActivity_MembersInjector.create(mvpFragmentActivityMembersInjector1, provideUserFeedbackServiceProvider);
    // This is the AstonPaymentModel from AstonModule, built from the TidyActivity, the Aston Club
    // client and the transaction context.
    this.provideAstonPaymentModelProvider1 = ScopedProvider.create(AstonModule_ProvideAstonPaymentModelFactory.create(builder.astonModule, provideTidyActivityProvider, provideAstonClubClientProvider, provideTransactionContextProvider));
    // The AstonPaymentPresenter takes ten dependencies, among them the credit card manager,
    // location context and notification service, and every one is assigned above. The set limit
    // presenter in initialize1 is built from this same scoped provider.
    this.provideAstonPaymentPresenterProvider1 = ScopedProvider.create(AstonModule_ProvideAstonPaymentPresenterFactory.create(builder.astonModule, provideAstonPaymentModelProvider1, provideAstonClubClientProvider, provideCreditCardManagerProvider, provideMerchantContextProvider, provideUserContextProvider, provideLocationContextProvider, provideUserFeedbackServiceProvider, provideTidyActivityProvider, provideNotificationServiceProvider, getPreferencesProvider));
    this.mvpFragmentActivityMembersInjector2 = MvpFragmentActivity_MembersInjector.create(tidyFragmentActivityMembersInjector, provideAstonPaymentPresenterProvider1);
    // Like the SMS verify activity, the payment activity gets the AstonPaymentPresenter both
    // through its MvpFragmentActivity parent and directly. Scoping makes the two the same object;
    // the activity also gets preferences.
    this.astonClubPaymentActivityMembersInjector = AstonClubPaymentActivity_MembersInjector.create(mvpFragmentActivityMembersInjector2, provideAstonPaymentPresenterProvider1, getPreferencesProvider);
    this.provideAstonAddCardPresenterProvider = ScopedProvider.create(AstonModule_ProvideAstonAddCardPresenterFactory.create(builder.astonModule, provideAstonAddCardModelProvider, provideUserFeedbackServiceProvider));
    this.mvpActivityMembersInjector1 = MvpActivity_MembersInjector.create(tidyActivityMembersInjector, provideAstonAddCardPresenterProvider);
    // The add card activity declares nothing extra, so its injector is the MvpActivity one that
    // carries the AstonAddCardPresenter.
    this.astonClubAddCardActivityMembersInjector = MembersInjectors.delegatingTo(mvpActivityMembersInjector1);
    // The leave activity hangs straight off the TidyFragmentActivity chain with no presenter, and
    // adds the transaction context and the Aston Club client.
    this.astonClubLeaveActivityMembersInjector = AstonClubLeaveActivity_MembersInjector.create(tidyFragmentActivityMembersInjector, provideTransactionContextProvider, provideAstonClubClientProvider);
    this.provideAuthManagerProvider = ScopedProvider.create(ActivityModule_ProvideAuthManagerFactory.create(builder.activityModule, providesTidyApiClientProvider, getTidyConfigurationProvider, getDataServiceProvider, provideActivityProvider, getPreferencesProvider, provideUserManagerProvider));
    this.provideFacebookCallbackManagerProvider = ScopedProvider.create(ActivityModule_ProvideFacebookCallbackManagerFactory.create(builder.activityModule));
    this.provideFacebookLoginManagerProvider = ScopedProvider.create(ActivityModule_ProvideFacebookLoginManagerFactory.create(builder.activityModule));
    // Facebook is built from the scoped CallbackManager and LoginManager of the Facebook SDK.
    // Within one component, the promo publish fragment, UserProvider and the Authenticator all get
    // this same Facebook object.
    this.provideFacebookProvider = ScopedProvider.create(ActivityModule_ProvideFacebookFactory.create(builder.activityModule, provideFacebookCallbackManagerProvider, provideFacebookLoginManagerProvider));
    this.provideCreditCardProvider = ScopedProvider.create(ActivityModule_ProvideCreditCardProviderFactory.create(builder.activityModule));
    // AstonClub depends on configuration, the UserManager and the scoped CreditCardProvider. The
    // Authenticator on the next line combines AuthManager, API client, UserManager, preferences,
    // Facebook and AstonClub, so all of these must be assigned first.
    this.provideAstonClubProvider = ScopedProvider.create(ActivityModule_ProvideAstonClubFactory.create(builder.activityModule, getTidyConfigurationProvider, provideUserManagerProvider, provideCreditCardProvider));
    this.provideAuthenticatorProvider = ScopedProvider.create(ActivityModule_ProvideAuthenticatorFactory.create(builder.activityModule, provideAuthManagerProvider, providesTidyApiClientProvider, provideUserManagerProvider, getPreferencesProvider, provideFacebookProvider, provideAstonClubProvider));
    this.getPushNotificationReceiverProvider = new Factory<PushNotificationReceiver>() {
      @Override
      public PushNotificationReceiver get() {
        PushNotificationReceiver provided = builder.applicationComponent.getPushNotificationReceiver();
        if (provided == null) {
          throw new NullPointerException("Cannot return null from a non-@Nullable component method");
        }
        return provided;
      }
    };
    // The landing model needs the Authenticator and the push receiver. That is why the
    // authenticator wiring and getPushNotificationReceiverProvider are set up just before it.
    this.provideModelProvider = ScopedProvider.create(LandingModule_ProvideModelFactory.create(builder.landingModule, getPreferencesProvider, provideActivityProvider, providesTidyApiClientProvider, provideAuthenticatorProvider, getPushNotificationReceiverProvider));
    // DataPrimer takes preferences, the merchant, user and transaction contexts and the global
    // context. In this component only the landing presenter consumes it.
    this.provideDataPrimerProvider = ScopedProvider.create(ActivityModule_ProvideDataPrimerFactory.create(builder.activityModule, getPreferencesProvider, provideMerchantContextProvider, provideUserContextProvider, provideTransactionContextProvider, getGlobalContextProvider));
    this.getErrorReporterProvider = new Factory<ErrorReporter>() {
      @Override
      public ErrorReporter get() {
        ErrorReporter provided = builder.applicationComponent.getErrorReporter();
        if (provided == null) {
          throw new NullPointerException("Cannot return null from a non-@Nullable component method");
        }
        return provided;
      }
    };
    // The landing presenter is the only consumer of the ErrorReporter here. Its model, feedback
    // service, navigator and data primer all come from scoped providers.
    this.providePresenterProvider = ScopedProvider.create(LandingModule_ProvidePresenterFactory.create(builder.landingModule, provideModelProvider, provideUserFeedbackServiceProvider, provideNavigatorProvider, provideDataPrimerProvider, getErrorReporterProvider, getPreferencesProvider));
    this.mvpActivityMembersInjector2 = MvpActivity_MembersInjector.create(tidyActivityMembersInjector, providePresenterProvider);
    this.landingActivityMembersInjector = MembersInjectors.delegatingTo(mvpActivityMembersInjector2);
    // ProfileActivity builds on the TidyFragmentActivity chain and adds only the Navigator.
    this.profileActivityMembersInjector = ProfileActivity_MembersInjector.create(tidyFragmentActivityMembersInjector, provideNavigatorProvider);
    // TidyAAActivity adds nothing, so it reuses the TidyActivity injector. It is the parent for
    // SettingsActivity; no inject method takes a TidyAAActivity.
    this.tidyAAActivityMembersInjector = MembersInjectors.delegatingTo(tidyActivityMembersInjector);
    this.provideUserProvider = ScopedProvider.create(ActivityModule_ProvideUserProviderFactory.create(builder.activityModule));
    this.provideSettingsProvider = ScopedProvider.create(ActivityModule_ProvideSettingsProviderFactory.create(builder.activityModule));
    // SettingsActivity adds the scoped UserProvider and SettingsProvider plus preferences.
    this.settingsActivityMembersInjector = SettingsActivity_MembersInjector.create(tidyAAActivityMembersInjector, provideUserProvider, provideSettingsProvider, getPreferencesProvider);
    this.astonClubCurrentTransactionActivityMembersInjector = AstonClubCurrentTransactionActivity_MembersInjector.create(tidyFragmentActivityMembersInjector, provideNavigatorProvider, getPreferencesProvider);
    // The payment methods model comes from PaymentModule and uses the Aston Club client, user and
    // transaction contexts and analytics. The presenter on the next line needs this model, so the
    // model comes first.
    this.providePaymentManageModelProvider = ScopedProvider.create(PaymentModule_ProvidePaymentManageModelFactory.create(builder.paymentModule, provideAstonClubClientProvider, provideUserContextProvider, provideTransactionContextProvider, getTidyAnalyticHandlerProvider));
    this.providePaymentManagePresenterProvider = ScopedProvider.create(PaymentModule_ProvidePaymentManagePresenterFactory.create(builder.paymentModule, providePaymentManageModelProvider, provideNavigatorProvider, provideUserContextProvider, getPreferencesProvider, provideUserFeedbackServiceProvider));
    // This MvpActivity injector carries the payment methods presenter. It is consumed as the
    // parent of PaymentMethodListActivity at the start of initialize1.
    this.mvpActivityMembersInjector3 = MvpActivity_MembersInjector.create(tidyActivityMembersInjector, providePaymentManagePresenterProvider);
  }

  /**
   * Continues the wiring and relies on fields set in initialize, such as
   * mvpActivityMembersInjector3, tidyActivityMembersInjector,
   * provideAstonPaymentPresenterProvider1 and the scoped contexts. The constructor must therefore
   * call it second.
   */
  private void initialize1(final Builder builder) {
    this.paymentMethodListActivityMembersInjector = PaymentMethodListActivity_MembersInjector.create(mvpActivityMembersInjector3, provideNavigatorProvider, getPreferencesProvider);
    // The voucher model needs only the API client. The presenter on the next line adds the
    // application Context and the analytics handler.
    this.providesVoucherApplyModelProvider = ScopedProvider.create(VoucherModule_ProvidesVoucherApplyModelFactory.create(builder.voucherModule, providesTidyApiClientProvider));
    this.providesVoucherApplyPresenterProvider = ScopedProvider.create(VoucherModule_ProvidesVoucherApplyPresenterFactory.create(builder.voucherModule, providesVoucherApplyModelProvider, getContextProvider, getTidyAnalyticHandlerProvider));
    this.mvpActivityMembersInjector4 = MvpActivity_MembersInjector.create(tidyActivityMembersInjector, providesVoucherApplyPresenterProvider);
    this.voucherActivityMembersInjector = VoucherActivity_MembersInjector.create(mvpActivityMembersInjector4, provideUserFeedbackServiceProvider);
    // Root of the fragment chain. Its parent is noOp and it sets only the analytics handler. Most
    // fragment injectors below descend from it, either directly or through the TidyAAFragment,
    // LandingFragment, StepFragment or MvpFragment injectors.
    this.tidyFragmentMembersInjector = TidyFragment_MembersInjector.create(MembersInjectors.noOp(), getTidyAnalyticHandlerProvider);
    // The profile details fragment gets the user and merchant contexts, ImageProvider, feedback
    // service, Aston Club client and preferences on top of the analytics handler.
    this.profileDetailsFragmentMembersInjector = ProfileDetailsFragment_MembersInjector.create(tidyFragmentMembersInjector, provideUserContextProvider, provideMerchantContextProvider, provideImageProvider, provideUserFeedbackServiceProvider, provideAstonClubClientProvider, getPreferencesProvider);
    // The completed transaction model and presenter feed mvpFragmentMembersInjector. The presenter
    // also takes the feedback service and the Navigator.
    this.provideAstonCompletedModelProvider = ScopedProvider.create(AstonModule_ProvideAstonCompletedModelFactory.create(builder.astonModule, provideAstonClubClientProvider, provideUserContextProvider));
    this.provideAstonCompletedPresenterProvider = ScopedProvider.create(AstonModule_ProvideAstonCompletedPresenterFactory.create(builder.astonModule, provideAstonCompletedModelProvider, provideUserFeedbackServiceProvider, provideNavigatorProvider));
    this.mvpFragmentMembersInjector = MvpFragment_MembersInjector.create(tidyFragmentMembersInjector, provideAstonCompletedPresenterProvider);
    this.completedTransactionFragmentMembersInjector = MembersInjectors.delegatingTo(mvpFragmentMembersInjector);
    // StepFragment adds nothing, so it reuses the TidyFragment injector. It is the parent of
    // SetLimitFragment; no inject method takes a StepFragment.
    this.stepFragmentMembersInjector = MembersInjectors.delegatingTo(tidyFragmentMembersInjector);
    // The set limit presenter is built from provideAstonPaymentPresenterProvider1. Within one
    // component it therefore draws on the same AstonPaymentPresenter that AstonClubPaymentActivity
    // receives.
    this.provideAstonPaymentSetLimitPresenterProvider = ScopedProvider.create(AstonModule_ProvideAstonPaymentSetLimitPresenterFactory.create(builder.astonModule, provideAstonPaymentPresenterProvider1));
    this.setLimitFragmentMembersInjector = SetLimitFragment_MembersInjector.create(stepFragmentMembersInjector, provideAstonPaymentSetLimitPresenterProvider, provideNavigatorProvider);
    this.pinEntryFragmentMembersInjector = MembersInjectors.delegatingTo(tidyFragmentMembersInjector);
    // The NotificationProvider and InventoryProvider are scoped. The InventoryProvider is shared
    // by the notification, profile offers and redeem confirm fragments and by the PromoProvider
    // and NotificationProvider injections.
    this.provideNotificationProvider = ScopedProvider.create(ActivityModule_ProvideNotificationProviderFactory.create(builder.activityModule));
    this.provideInventoryProvider = ScopedProvider.create(ActivityModule_ProvideInventoryProviderFactory.create(builder.activityModule));
    this.notificationFragmentMembersInjector = NotificationFragment_MembersInjector.create(tidyFragmentMembersInjector, provideNotificationProvider, provideInventoryProvider, provideUserFeedbackServiceProvider);
    this.landingFragmentMembersInjector = MembersInjectors.delegatingTo(tidyFragmentMembersInjector);
    // LandingLoginFragment reaches TidyFragment through two delegating steps, LandingFragment and
    // then TidyFragment.
    this.landingLoginFragmentMembersInjector = MembersInjectors.delegatingTo(landingFragmentMembersInjector);
    this.provideAndroidOsProvider = ScopedProvider.create(ActivityModule_ProvideAndroidOsFactory.create(builder.activityModule));
    this.profileAboutFragmentMembersInjector = ProfileAboutFragment_MembersInjector.create(tidyFragmentMembersInjector, provideAndroidOsProvider, provideMerchantContextProvider, getPreferencesProvider);
    // TidyAAFragment adds nothing. It is the parent of the profile offers, promo flow, promo flow
    // view and redeem injectors; no inject method takes a TidyAAFragment.
    this.tidyAAFragmentMembersInjector = MembersInjectors.delegatingTo(tidyFragmentMembersInjector);
    this.profileOffersFragmentMembersInjector = ProfileOffersFragment_MembersInjector.create(tidyAAFragmentMembersInjector, provideInventoryProvider);
    this.provideActionProvider = ScopedProvider.create(ActivityModule_ProvideActionProviderFactory.create(builder.activityModule));
    // PromoDialogFragment starts from noOp rather than the fragment chain. Injecting it sets only
    // the PromoProvider, preferences and ActionProvider, not the analytics handler.
    this.promoDialogFragmentMembersInjector = PromoDialogFragment_MembersInjector.create(MembersInjectors.noOp(), providePromoProvider, getPreferencesProvider, provideActionProvider);
    this.promoFlowFragmentMembersInjector = PromoFlowFragment_MembersInjector.create(tidyAAFragmentMembersInjector, providePromoProvider, provideUserProvider, provideLocationContextProvider);
    // PromoRsvpFlowFragment declares nothing extra and reuses the promo flow injector unchanged.
    this.promoRsvpFlowFragmentMembersInjector = MembersInjectors.delegatingTo(promoFlowFragmentMembersInjector);
    // PromoFlowViewFragment adds nothing. It is the shared parent of the promo view fragment
    // injectors that follow; no inject method takes it directly.
    this.promoFlowViewFragmentMembersInjector = MembersInjectors.delegatingTo(tidyAAFragmentMembersInjector);
    this.promoCompleteViewFragmentMembersInjector = PromoCompleteViewFragment_MembersInjector.create(promoFlowViewFragmentMembersInjector, providePromoProvider);
    // The credit card view gets AstonClub, UserProvider, CreditCardProvider and Navigator. These
    // scoped objects are the same ones PromoProvider receives when it is injected.
    this.promoCreditCardViewFragmentMembersInjector = PromoCreditCardViewFragment_MembersInjector.create(promoFlowViewFragmentMembersInjector, provideAstonClubProvider, provideUserProvider, provideCreditCardProvider, provideNavigatorProvider);
    this.promoFbConnectViewFragmentMembersInjector = PromoFbConnectViewFragment_MembersInjector.create(promoFlowViewFragmentMembersInjector, provideUserProvider);
    this.promoFbPublishViewFragmentMembersInjector = PromoFbPublishViewFragment_MembersInjector.create(promoFlowViewFragmentMembersInjector, provideFacebookProvider);
    this.promoGiftViewFragmentMembersInjector = PromoGiftViewFragment_MembersInjector.create(promoFlowViewFragmentMembersInjector, providePromoProvider, getPreferencesProvider);
    this.promoLocationServicesViewFragmentMembersInjector = PromoLocationServicesViewFragment_MembersInjector.create(promoFlowViewFragmentMembersInjector, getTidyConfigurationProvider, provideSettingsProvider);
    this.promoProximityViewFragmentMembersInjector = PromoProximityViewFragment_MembersInjector.create(promoFlowViewFragmentMembersInjector, providePromoProvider, provideActionProvider, getPreferencesProvider, provideLocationContextProvider);
    this.promoSpendConfirmViewFragmentMembersInjector = PromoSpendConfirmViewFragment_MembersInjector.create(promoFlowViewFragmentMembersInjector, providePromoProvider, getPreferencesProvider);
    this.redeemFragmentMembersInjector = MembersInjectors.delegatingTo(tidyAAFragmentMembersInjector);
    // RedeemFragment adds nothing; RedeemConfirmFragment builds on it with the InventoryProvider.
    this.redeemConfirmFragmentMembersInjector = RedeemConfirmFragment_MembersInjector.create(redeemFragmentMembersInjector, provideInventoryProvider);
    this.promoAcConnectViewFragmentMembersInjector = PromoAcConnectViewFragment_MembersInjector.create(promoFlowViewFragmentMembersInjector, provideAstonClubProvider, provideNavigatorProvider, provideUserContextProvider);
    this.promoAppShareViewFragmentMembersInjector = PromoAppShareViewFragment_MembersInjector.create(promoFlowViewFragmentMembersInjector, providePromoProvider, provideActionProvider, getPreferencesProvider);
    // The transaction model takes the transaction context, the Aston Club client and the user
    // context. Its presenter and mvpFragmentMembersInjector1 follow, and ActiveTransactionFragment
    // reuses that injector unchanged.
    this.provideAstonTransactionModelProvider = ScopedProvider.create(AstonModule_ProvideAstonTransactionModelFactory.create(builder.astonModule, provideTransactionContextProvider, provideAstonClubClientProvider, provideUserContextProvider));
    this.provideAstonTransactionPresenterProvider = ScopedProvider.create(AstonModule_ProvideAstonTransactionPresenterFactory.create(builder.astonModule, provideAstonTransactionModelProvider, provideUserFeedbackServiceProvider, provideNavigatorProvider));
    this.mvpFragmentMembersInjector1 = MvpFragment_MembersInjector.create(tidyFragmentMembersInjector, provideAstonTransactionPresenterProvider);
    this.activeTransactionFragmentMembersInjector = MembersInjectors.delegatingTo(mvpFragmentMembersInjector1);
    // The SupportManager needs only the API client.
    this.provideSupportManagerProvider = ScopedProvider.create(ActivityModule_ProvideSupportManagerFactory.create(builder.activityModule, providesTidyApiClientProvider));
    this.supportFragmentMembersInjector = SupportFragment_MembersInjector.create(tidyFragmentMembersInjector, provideSupportManagerProvider, provideUserFeedbackServiceProvider);
    // SocialConnectView starts from noOp, so only the four listed dependencies are set: AndroidOs,
    // preferences, merchant context and feedback service.
    this.socialConnectViewMembersInjector = SocialConnectView_MembersInjector.create(MembersInjectors.noOp(), provideAndroidOsProvider, getPreferencesProvider, provideMerchantContextProvider, provideUserFeedbackServiceProvider);
    this.provideSpendContextModelProvider = ScopedProvider.create(SpendContextModule_ProvideSpendContextModelFactory.create(builder.spendContextModule, provideActivityProvider, provideTransactionContextProvider, provideMerchantContextProvider, provideUserContextProvider));
    // The spend presenter takes its model plus the Activity, location context, feedback service,
    // navigator, preferences and user context. Its model, on the line above, must therefore exist
    // first.
    this.provideSpendContextPresenterProvider = ScopedProvider.create(SpendContextModule_ProvideSpendContextPresenterFactory.create(builder.spendContextModule, provideSpendContextModelProvider, provideActivityProvider, provideLocationContextProvider, provideUserFeedbackServiceProvider, provideNavigatorProvider, getPreferencesProvider, provideUserContextProvider));
    this.spendContextMembersInjector = SpendContext_MembersInjector.create(MembersInjectors.noOp(), provideSpendContextPresenterProvider);
    this.provideCreditsContextModelProvider = ScopedProvider.create(CreditContextModule_ProvideCreditsContextModelFactory.create(builder.creditContextModule, provideUserContextProvider, provideAstonClubClientProvider));
    // Unlike most presenters here, the credits presenter takes the Activity before its model.
    this.provideCreditsContextPresenterProvider1 = ScopedProvider.create(CreditContextModule_ProvideCreditsContextPresenterFactory.create(builder.creditContextModule, provideActivityProvider, provideCreditsContextModelProvider, provideLocationContextProvider));
    this.creditsContextComponentMembersInjector = CreditsContextComponent_MembersInjector.create(MembersInjectors.noOp(), provideCreditsContextPresenterProvider1);
    // The location context model and presenter both take the scoped LocationContext. The presenter
    // also receives the transaction context, global context, navigator and Activity, and the
    // control below gets it together with its own four dependencies.
    this.provideLocationContextModelProvider = ScopedProvider.create(LocationContextModule_ProvideLocationContextModelFactory.create(builder.locationContextModule, provideMerchantContextProvider, provideLocationContextProvider));
    this.provideLocationContextPresenterProvider = ScopedProvider.create(LocationContextModule_ProvideLocationContextPresenterFactory.create(builder.locationContextModule, provideLocationContextModelProvider, provideUserFeedbackServiceProvider, provideLocationContextProvider, provideTransactionContextProvider, getGlobalContextProvider, provideNavigatorProvider, provideActivityProvider));
    this.locationContextControlMembersInjector = LocationContextControl_MembersInjector.create(MembersInjectors.noOp(), provideLocationContextPresenterProvider, provideMerchantContextProvider, provideUserFeedbackServiceProvider, provideNavigatorProvider, providePermissionCheckProvider);
    // This scoped LocationProvider from ActivityModule is used only by ActionProvider injection.
    // inject(LocationProvider) itself sets nothing.
    this.provideLocationProvider = ScopedProvider.create(ActivityModule_ProvideLocationProviderFactory.create(builder.activityModule));
    this.provideActionManagerProvider = ScopedProvider.create(ActivityModule_ProvideActionManagerFactory.create(builder.activityModule, providesTidyApiClientProvider, getTidyConfigurationProvider, getDataServiceProvider, provideActivityProvider));
    // The provider classes injected from here on all start from noOp. Each gets only the
    // dependencies listed in its own injector, with no inherited members.
    this.actionProviderMembersInjector = ActionProvider_MembersInjector.create(MembersInjectors.noOp(), provideLocationProvider, provideActionManagerProvider, provideNavigatorProvider);
    this.creditCardProviderMembersInjector = CreditCardProvider_MembersInjector.create(MembersInjectors.noOp(), provideCreditCardManagerProvider);
    this.imageProviderMembersInjector = ImageProvider_MembersInjector.create(MembersInjectors.noOp(), provideUserManagerProvider);
    this.inventoryProviderMembersInjector = InventoryProvider_MembersInjector.create(MembersInjectors.noOp(), getTidyConfigurationProvider, provideInventoryManagerProvider);
    this.provideNotificationManagerProvider = ScopedProvider.create(ActivityModule_ProvideNotificationManagerFactory.create(builder.activityModule, providesTidyApiClientProvider, getTidyConfigurationProvider, getDataServiceProvider, provideActivityProvider));
    this.notificationProviderMembersInjector = NotificationProvider_MembersInjector.create(MembersInjectors.noOp(), provideNotificationManagerProvider, provideInventoryManagerProvider, provideInventoryProvider);
    // PromoProvider receives eight dependencies: UserProvider, AstonClub, SettingsProvider,
    // CreditCardProvider, InventoryProvider, ImageProvider, PromoManager and configuration.
    this.promoProviderMembersInjector = PromoProvider_MembersInjector.create(MembersInjectors.noOp(), provideUserProvider, provideAstonClubProvider, provideSettingsProvider, provideCreditCardProvider, provideInventoryProvider, provideImageProvider, providePromoManagerProvider, getTidyConfigurationProvider);
    this.provideSettingFacebookConnectProvider = ScopedProvider.create(ActivityModule_ProvideSettingFacebookConnectFactory.create(builder.activityModule, provideActivityProvider));
    // The SettingsManager takes ten providers, including the FacebookConnectSetting, so the line
    // above must come first. It also takes the zone monitor and the permission check.
    this.provideSettingsManagerProvider = ScopedProvider.create(ActivityModule_ProvideSettingsManagerFactory.create(builder.activityModule, providesTidyApiClientProvider, getTidyConfigurationProvider, getDataServiceProvider, provideActivityProvider, provideSettingFacebookConnectProvider, getPreferencesProvider, provideTidyActivityProvider, getZoneMonitorProvider, provideMerchantContextProvider, providePermissionCheckProvider));
    this.settingsProviderMembersInjector = SettingsProvider_MembersInjector.create(MembersInjectors.noOp(), provideSettingsManagerProvider);
    // The MerchantManager is consumed only by the UserProvider injector on the next line.
    this.provideMerchantManagerProvider = ScopedProvider.create(ActivityModule_ProvideMerchantManagerFactory.create(builder.activityModule, providesTidyApiClientProvider, getTidyConfigurationProvider, getDataServiceProvider, provideActivityProvider, getRealmQueryHandlerProvider));
    // UserProvider receives nine dependencies: the auth, user, credit card, merchant, promo and
    // inventory managers, Facebook, AstonClub and the Navigator.
    this.userProviderMembersInjector = UserProvider_MembersInjector.create(MembersInjectors.noOp(), provideAuthManagerProvider, provideUserManagerProvider, provideCreditCardManagerProvider, provideMerchantManagerProvider, providePromoManagerProvider, provideInventoryManagerProvider, provideFacebookProvider, provideAstonClubProvider, provideNavigatorProvider);
    this.facebookConnectSettingMembersInjector = FacebookConnectSetting_MembersInjector.create(MembersInjectors.noOp(), provideUserProvider);
    // Unlike the others, this injector takes no parent at all. It sets preferences, configuration
    // and user agent, all from the application component, so nothing it supplies is cached here.
    this.tidyRestInterceptorMembersInjector = TidyRestInterceptor_MembersInjector.create(getPreferencesProvider, getTidyConfigurationProvider, getUserAgentProvider);
    this.profileDetailsPresentationModelMembersInjector = ProfileDetailsPresentationModel_MembersInjector.create(MembersInjectors.noOp(), provideUserProvider, provideImageProvider);
  }

  /**
   * Returns the scoped Activity. ActivityModule creates it on the first call, and repeated calls
   * on one component return that same object.
   */
  @Override
  public Activity getActivity() {
    return provideActivityProvider.get();
  }

  /**
   * Same behaviour for the TidyActivity, which is cached separately from the Activity above.
   */
  @Override
  public TidyActivity getTidyActivity() {
    return provideTidyActivityProvider.get();
  }

  /**
   * Sets the analytics handler and the NavigationPresenter. Java chooses the overload by the
   * argument's static type, so a subclass passed through a TidyActivity reference gets only these
   * members and not its own.
   */
  @Override
  public void inject(TidyActivity tidyActivity) {
    tidyActivityMembersInjector.injectMembers(tidyActivity);
  }

  /**
   * Sets the analytics handler and NavigationPresenter through the web view chain, then
   * preferences.
   */
  @Override
  public void inject(AuthenticatedWebViewActivity authenticatedWebViewActivity) {
    authenticatedWebViewActivityMembersInjector.injectMembers(authenticatedWebViewActivity);
  }

  /**
   * Walks the same web view chain and then sets the six payment web view dependencies.
   */
  @Override
  public void inject(PaymentWebViewActivity paymentWebViewActivity) {
    paymentWebViewActivityMembersInjector.injectMembers(paymentWebViewActivity);
  }

  /**
   * Sets the TidyActivity members and then the shared PromoProvider.
   */
  @Override
  public void inject(PromoActivity promoActivity) {
    promoActivityMembersInjector.injectMembers(promoActivity);
  }

  @Override
  public void inject(PromoListActivity promoListActivity) {
    promoListActivityMembersInjector.injectMembers(promoListActivity);
  }

  /**
   * Sets the TidyActivity members and the AstonVerifyPresenter; the same scoped instance goes into
   * both the MvpFragmentActivity field and the activity's own field.
   */
  @Override
  public void inject(AstonClubSmsVerifyActivity smsVerifyActivity) {
    astonClubSmsVerifyActivityMembersInjector.injectMembers(smsVerifyActivity);
  }

  /**
   * Sets the TidyActivity members, the AstonConnectPresenter through the MvpFragmentActivity
   * parent, and then the feedback service.
   */
  @Override
  public void inject(AstonConnectActivity astonConnectActivity) {
    astonConnectActivityMembersInjector.injectMembers(astonConnectActivity);
  }

  /**
   * Sets the TidyActivity members, the AstonPaymentPresenter twice as one scoped instance, and
   * preferences.
   */
  @Override
  public void inject(AstonClubPaymentActivity astonClubPaymentActivity) {
    astonClubPaymentActivityMembersInjector.injectMembers(astonClubPaymentActivity);
  }

  /**
   * Sets the TidyActivity members and the AstonAddCardPresenter, with nothing specific to the add
   * card activity itself.
   */
  @Override
  public void inject(AstonClubAddCardActivity astonClubAddCardActivity) {
    astonClubAddCardActivityMembersInjector.injectMembers(astonClubAddCardActivity);
  }

  /**
   * Sets the TidyActivity members, the transaction context and the Aston Club client; the leave
   * activity receives no presenter.
   */
  @Override
  public void inject(AstonClubLeaveActivity astonClubLeaveActivity) {
    astonClubLeaveActivityMembersInjector.injectMembers(astonClubLeaveActivity);
  }

  /**
   * Sets the TidyActivity members and the LandingPresenter only.
   */
  @Override
  public void inject(LandingActivity landingActivity) {
    landingActivityMembersInjector.injectMembers(landingActivity);
  }

  /**
   * Uses the no-op injector, so the object is left as it was. The scoped LocationProvider that
   * ActionProvider receives is created by ActivityModule instead.
   */
  @Override
  public void inject(LocationProvider locationProvider) {
    MembersInjectors.<LocationProvider>noOp().injectMembers(locationProvider);
  }

  /**
   * Sets the TidyActivity members and then the Navigator.
   */
  @Override
  public void inject(ProfileActivity profileActivity) {
    profileActivityMembersInjector.injectMembers(profileActivity);
  }

  /**
   * Sets the TidyActivity members, the UserProvider, SettingsProvider and preferences.
   */
  @Override
  public void inject(SettingsActivity settingsActivity) {
    settingsActivityMembersInjector.injectMembers(settingsActivity);
  }

  /**
   * Sets the TidyActivity members, the Navigator and preferences.
   */
  @Override
  public void inject(AstonClubCurrentTransactionActivity astonClubCurrentTransactionActivity) {
    astonClubCurrentTransactionActivityMembersInjector.injectMembers(astonClubCurrentTransactionActivity);
  }

  /**
   * Sets the TidyActivity members, the payment methods presenter, the Navigator and preferences.
   */
  @Override
  public void inject(PaymentMethodListActivity paymentMethodListActivity) {
    paymentMethodListActivityMembersInjector.injectMembers(paymentMethodListActivity);
  }

  /**
   * Sets the TidyActivity members, the voucher presenter and the feedback service.
   */
  @Override
  public void inject(VoucherActivity voucherActivity) {
    voucherActivityMembersInjector.injectMembers(voucherActivity);
  }

  /**
   * Sets only the analytics handler. As with the activity overload, a subclass passed through a
   * TidyFragment reference gets nothing beyond this.
   */
  @Override
  public void inject(TidyFragment tidyFragment) {
    tidyFragmentMembersInjector.injectMembers(tidyFragment);
  }

  /**
   * Sets the analytics handler and the six profile details dependencies.
   */
  @Override
  public void inject(ProfileDetailsFragment detailsFragment) {
    profileDetailsFragmentMembersInjector.injectMembers(detailsFragment);
  }

  /**
   * Sets the analytics handler and the AstonCompletedPresenter.
   */
  @Override
  public void inject(CompletedTransactionFragment completedTransactionFragment) {
    completedTransactionFragmentMembersInjector.injectMembers(completedTransactionFragment);
  }

  /**
   * Sets the analytics handler through StepFragment, then the set limit presenter and the
   * Navigator.
   */
  @Override
  public void inject(SetLimitFragment setLimitFragment) {
    setLimitFragmentMembersInjector.injectMembers(setLimitFragment);
  }

  /**
   * Sets only the analytics handler, since PinEntryFragment adds nothing.
   */
  @Override
  public void inject(PinEntryFragment pinEntryFragment) {
    pinEntryFragmentMembersInjector.injectMembers(pinEntryFragment);
  }

  /**
   * Sets the analytics handler, NotificationProvider, InventoryProvider and feedback service.
   */
  @Override
  public void inject(NotificationFragment notificationFragment) {
    notificationFragmentMembersInjector.injectMembers(notificationFragment);
  }

  /**
   * Sets only the analytics handler after two delegating steps.
   */
  @Override
  public void inject(LandingLoginFragment landingLoginFragment) {
    landingLoginFragmentMembersInjector.injectMembers(landingLoginFragment);
  }

  /**
   * Sets the analytics handler, AndroidOs, merchant context and preferences.
   */
  @Override
  public void inject(ProfileAboutFragment profileAboutFragment) {
    profileAboutFragmentMembersInjector.injectMembers(profileAboutFragment);
  }

  /**
   * Sets the analytics handler through TidyAAFragment, then the InventoryProvider.
   */
  @Override
  public void inject(ProfileOffersFragment profileOffersFragment) {
    profileOffersFragmentMembersInjector.injectMembers(profileOffersFragment);
  }

  /**
   * Sets the PromoProvider, preferences and ActionProvider; the analytics handler is not set here.
   */
  @Override
  public void inject(PromoDialogFragment promoDialogFragment) {
    promoDialogFragmentMembersInjector.injectMembers(promoDialogFragment);
  }

  /**
   * Receives exactly what a PromoFlowFragment receives: the analytics handler, PromoProvider,
   * UserProvider and LocationContext.
   */
  @Override
  public void inject(PromoRsvpFlowFragment promoRsvpFlowFragment) {
    promoRsvpFlowFragmentMembersInjector.injectMembers(promoRsvpFlowFragment);
  }

  /**
   * Sets the analytics handler through TidyAAFragment, then the PromoProvider, UserProvider and
   * LocationContext.
   */
  @Override
  public void inject(PromoFlowFragment promoFlowFragment) {
    promoFlowFragmentMembersInjector.injectMembers(promoFlowFragment);
  }

  /**
   * Sets the analytics handler through the promo flow view chain, then the PromoProvider.
   */
  @Override
  public void inject(PromoCompleteViewFragment promoCompleteViewFragment) {
    promoCompleteViewFragmentMembersInjector.injectMembers(promoCompleteViewFragment);
  }

  /**
   * Sets the analytics handler, AstonClub, UserProvider, CreditCardProvider and Navigator.
   */
  @Override
  public void inject(PromoCreditCardViewFragment promoCreditCardViewFragment) {
    promoCreditCardViewFragmentMembersInjector.injectMembers(promoCreditCardViewFragment);
  }

  /**
   * Sets the analytics handler and the UserProvider.
   */
  @Override
  public void inject(PromoFbConnectViewFragment promoFbConnectViewFragment) {
    promoFbConnectViewFragmentMembersInjector.injectMembers(promoFbConnectViewFragment);
  }

  /**
   * Sets the analytics handler and the scoped Facebook object.
   */
  @Override
  public void inject(PromoFbPublishViewFragment promoFbPublishViewFragment) {
    promoFbPublishViewFragmentMembersInjector.injectMembers(promoFbPublishViewFragment);
  }

  /**
   * Sets the analytics handler, PromoProvider and preferences.
   */
  @Override
  public void inject(PromoGiftViewFragment promoGiftViewFragment) {
    promoGiftViewFragmentMembersInjector.injectMembers(promoGiftViewFragment);
  }

  /**
   * Sets the analytics handler, configuration and SettingsProvider.
   */
  @Override
  public void inject(PromoLocationServicesViewFragment promoLocationServicesViewFragment) {
    promoLocationServicesViewFragmentMembersInjector.injectMembers(promoLocationServicesViewFragment);
  }

  /**
   * Sets the analytics handler, PromoProvider, ActionProvider, preferences and LocationContext.
   */
  @Override
  public void inject(PromoProximityViewFragment promoProximityViewFragment) {
    promoProximityViewFragmentMembersInjector.injectMembers(promoProximityViewFragment);
  }

  /**
   * Sets the analytics handler, PromoProvider and preferences.
   */
  @Override
  public void inject(PromoSpendConfirmViewFragment promoSpendConfirmViewFragment) {
    promoSpendConfirmViewFragmentMembersInjector.injectMembers(promoSpendConfirmViewFragment);
  }

  /**
   * Sets the analytics handler through the redeem chain, then the InventoryProvider.
   */
  @Override
  public void inject(RedeemConfirmFragment redeemConfirmFragment) {
    redeemConfirmFragmentMembersInjector.injectMembers(redeemConfirmFragment);
  }

  /**
   * Sets the analytics handler, AstonClub, Navigator and user context.
   */
  @Override
  public void inject(PromoAcConnectViewFragment promoAcConnectViewFragment) {
    promoAcConnectViewFragmentMembersInjector.injectMembers(promoAcConnectViewFragment);
  }

  /**
   * Sets the analytics handler, PromoProvider, ActionProvider and preferences.
   */
  @Override
  public void inject(PromoAppShareViewFragment promoAppShareViewFragment) {
    promoAppShareViewFragmentMembersInjector.injectMembers(promoAppShareViewFragment);
  }

  /**
   * Sets the analytics handler and the AstonTransactionPresenter.
   */
  @Override
  public void inject(ActiveTransactionFragment activeTransactionFragment) {
    activeTransactionFragmentMembersInjector.injectMembers(activeTransactionFragment);
  }

  /**
   * Sets the analytics handler, SupportManager and feedback service.
   */
  @Override
  public void inject(SupportFragment supportFragment) {
    supportFragmentMembersInjector.injectMembers(supportFragment);
  }

  @Override
  public void inject(SocialConnectView socialConnectView) {
    socialConnectViewMembersInjector.injectMembers(socialConnectView);
  }

  /**
   * Sets only the spend context presenter, because the view's injector starts from noOp.
   */
  @Override
  public void inject(SpendContext spendContext) {
    spendContextMembersInjector.injectMembers(spendContext);
  }

  /**
   * Sets only the CreditsContextPresenter held in provideCreditsContextPresenterProvider1.
   */
  @Override
  public void inject(CreditsContextComponent creditsContextComponent) {
    creditsContextComponentMembersInjector.injectMembers(creditsContextComponent);
  }

  /**
   * Sets the location context presenter, merchant context, feedback service, Navigator and
   * permission check.
   */
  @Override
  public void inject(LocationContextControl locationContextControl) {
    locationContextControlMembersInjector.injectMembers(locationContextControl);
  }

  /**
   * Sets the scoped LocationProvider, ActionManager and Navigator.
   */
  @Override
  public void inject(ActionProvider actionProvider) {
    actionProviderMembersInjector.injectMembers(actionProvider);
  }

  @Override
  public void inject(CreditCardProvider creditCardProvider) {
    creditCardProviderMembersInjector.injectMembers(creditCardProvider);
  }

  @Override
  public void inject(ImageProvider imageProvider) {
    imageProviderMembersInjector.injectMembers(imageProvider);
  }

  @Override
  public void inject(InventoryProvider inventoryProvider) {
    inventoryProviderMembersInjector.injectMembers(inventoryProvider);
  }

  @Override
  public void inject(NotificationProvider notificationProvider) {
    notificationProviderMembersInjector.injectMembers(notificationProvider);
  }

  @Override
  public void inject(PromoProvider promoProvider) {
    promoProviderMembersInjector.injectMembers(promoProvider);
  }

  /**
   * Uses the no-op injector, so the Facebook object passed in is left as it was.
   */
  @Override
  public void inject(Facebook facebook) {
    MembersInjectors.<Facebook>noOp().injectMembers(facebook);
  }

  @Override
  public void inject(SettingsProvider settingsProvider) {
    settingsProviderMembersInjector.injectMembers(settingsProvider);
  }

  /**
   * Sets the nine manager and service dependencies, which draw on the same scoped managers that
   * PromoProvider and the other provider classes use.
   */
  @Override
  public void inject(UserProvider userProvider) {
    userProviderMembersInjector.injectMembers(userProvider);
  }

  /**
   * Sets the UserProvider. The scoped FacebookConnectSetting held by this component is created by
   * ActivityModule and is not passed through this method.
   */
  @Override
  public void inject(FacebookConnectSetting facebookConnectSetting) {
    facebookConnectSettingMembersInjector.injectMembers(facebookConnectSetting);
  }

  @Override
  public void inject(TidyRestInterceptor importTidyRestInterceptor) {
    tidyRestInterceptorMembersInjector.injectMembers(importTidyRestInterceptor);
  }

  @Override
  public void inject(ProfileDetailsPresentationModel profileDetailsPresentationModel) {
    profileDetailsPresentationModelMembersInjector.injectMembers(profileDetailsPresentationModel);
  }

  /**
   * Collects modules before build(). Only activityModule and applicationComponent must be
   * supplied; the others fall back to instances made with their no-argument constructors. The
   * built component keeps a reference to this builder, because the anonymous factories read
   * builder.applicationComponent at call time.
   */
  public static final class Builder {
    private ActivityModule activityModule;
    private PromoListModule promoListModule;
    private ViewModelModule viewModelModule;
    private NavigationModule navigationModule;
    private SpendContextModule spendContextModule;
    private LandingModule landingModule;
    private AstonModule astonModule;
    private AstonVerifyModule astonVerifyModule;
    private CreditContextModule creditContextModule;
    private LocationContextModule locationContextModule;
    private VoucherModule voucherModule;
    private PaymentModule paymentModule;
    /**
     * Source of every get...Provider binding. Each factory reads this field on every get(), rather
     * than copying it once at build time.
     */
    private ApplicationComponent applicationComponent;

    private Builder() {
    }

    /**
     * A missing activityModule fails first. Defaults are then written into this builder's own
     * fields before applicationComponent is checked, so a failed build still leaves those defaults
     * set. Each successful call returns a new component with its own scoped instances, but
     * components built from one builder share the same module objects and builder.
     */
    public ActivityComponent build() {
      if (activityModule == null) {
        throw new IllegalStateException("activityModule must be set");
      }
      if (promoListModule == null) {
        this.promoListModule = new PromoListModule();
      }
      if (viewModelModule == null) {
        this.viewModelModule = new ViewModelModule();
      }
      if (navigationModule == null) {
        this.navigationModule = new NavigationModule();
      }
      if (spendContextModule == null) {
        this.spendContextModule = new SpendContextModule();
      }
      if (landingModule == null) {
        this.landingModule = new LandingModule();
      }
      if (astonModule == null) {
        this.astonModule = new AstonModule();
      }
      if (astonVerifyModule == null) {
        this.astonVerifyModule = new AstonVerifyModule();
      }
      if (creditContextModule == null) {
        this.creditContextModule = new CreditContextModule();
      }
      if (locationContextModule == null) {
        this.locationContextModule = new LocationContextModule();
      }
      if (voucherModule == null) {
        this.voucherModule = new VoucherModule();
      }
      if (paymentModule == null) {
        this.paymentModule = new PaymentModule();
      }
      if (applicationComponent == null) {
        throw new IllegalStateException("applicationComponent must be set");
      }
      return new DaggerActivityComponent(this);
    }

    /**
     * Rejects null at once with a NullPointerException naming the module, rather than waiting for
     * build(), and returns this for chaining. Each module setter below follows the same pattern.
     */
    public Builder activityModule(ActivityModule activityModule) {
      if (activityModule == null) {
        throw new NullPointerException("activityModule");
      }
      this.activityModule = activityModule;
      return this;
    }

    public Builder promoListModule(PromoListModule promoListModule) {
      if (promoListModule == null) {
        throw new NullPointerException("promoListModule");
      }
      this.promoListModule = promoListModule;
      return this;
    }

    public Builder viewModelModule(ViewModelModule viewModelModule) {
      if (viewModelModule == null) {
        throw new NullPointerException("viewModelModule");
      }
      this.viewModelModule = viewModelModule;
      return this;
    }

    public Builder navigationModule(NavigationModule navigationModule) {
      if (navigationModule == null) {
        throw new NullPointerException("navigationModule");
      }
      this.navigationModule = navigationModule;
      return this;
    }

    public Builder spendContextModule(SpendContextModule spendContextModule) {
      if (spendContextModule == null) {
        throw new NullPointerException("spendContextModule");
      }
      this.spendContextModule = spendContextModule;
      return this;
    }

    public Builder landingModule(LandingModule landingModule) {
      if (landingModule == null) {
        throw new NullPointerException("landingModule");
      }
      this.landingModule = landingModule;
      return this;
    }

    public Builder astonModule(AstonModule astonModule) {
      if (astonModule == null) {
        throw new NullPointerException("astonModule");
      }
      this.astonModule = astonModule;
      return this;
    }

    public Builder astonVerifyModule(AstonVerifyModule astonVerifyModule) {
      if (astonVerifyModule == null) {
        throw new NullPointerException("astonVerifyModule");
      }
      this.astonVerifyModule = astonVerifyModule;
      return this;
    }

    public Builder creditContextModule(CreditContextModule creditContextModule) {
      if (creditContextModule == null) {
        throw new NullPointerException("creditContextModule");
      }
      this.creditContextModule = creditContextModule;
      return this;
    }

    public Builder locationContextModule(LocationContextModule locationContextModule) {
      if (locationContextModule == null) {
        throw new NullPointerException("locationContextModule");
      }
      this.locationContextModule = locationContextModule;
      return this;
    }

    public Builder voucherModule(VoucherModule voucherModule) {
      if (voucherModule == null) {
        throw new NullPointerException("voucherModule");
      }
      this.voucherModule = voucherModule;
      return this;
    }

    public Builder paymentModule(PaymentModule paymentModule) {
      if (paymentModule == null) {
        throw new NullPointerException("paymentModule");
      }
      this.paymentModule = paymentModule;
      return this;
    }

    /**
     * Because a built component reads builder.applicationComponent when its factories run, calling
     * this again after build() changes what that component's get...Provider factories return.
     */
    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      if (applicationComponent == null) {
        throw new NullPointerException("applicationComponent");
      }
      this.applicationComponent = applicationComponent;
      return this;
    }
  }
}

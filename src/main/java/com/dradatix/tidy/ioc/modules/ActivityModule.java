/*
 * Builds the objects one TidyActivity needs: navigation and permission checks, domain contexts,
 * Realm-backed repositories, the Tidy REST client, Aston Club REST and websocket clients,
 * managers, Facebook login pieces and a set of providers. Each method takes its dependencies as
 * parameters. Factories such as ActivityModule_ProvideActionManagerFactory pull those values from
 * Provider instances and call the method from their get(). Every method carries the @PerActivity
 * annotation. Several providers come from a getInstance_ call and are then injected through
 * activity.getActivityComponent(), so those methods need the activity's component to be available
 * when they run.
 */
package com.dradatix.tidy.ioc.modules;

import android.app.Activity;
import android.content.Context;

import com.facebook.CallbackManager;
import com.facebook.login.LoginManager;
import com.dradatix.tidy.SettingsManager;
import com.dradatix.tidy.activity.TidyActivity;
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
import com.dradatix.tidy.domain.interfaces.HapticFeedbackService;
import com.dradatix.tidy.domain.interfaces.ImageDownloader;
import com.dradatix.tidy.domain.interfaces.IntentProvider;
import com.dradatix.tidy.domain.interfaces.Navigator;
import com.dradatix.tidy.domain.interfaces.NotificationService;
import com.dradatix.tidy.domain.interfaces.Preferences;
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
import com.dradatix.tidy.infrastructure.AstonClubRESTClient;
import com.dradatix.tidy.infrastructure.AstonClubWebSocketsEventClient;
import com.dradatix.tidy.infrastructure.ImageDownloaderImpl;
import com.dradatix.tidy.infrastructure.UserFeedbackServiceImpl;
import com.dradatix.tidy.infrastructure.manager.ActionManager;
import com.dradatix.tidy.infrastructure.manager.AuthManagerImpl;
import com.dradatix.tidy.infrastructure.manager.CreditCardManager;
import com.dradatix.tidy.infrastructure.manager.InventoryManager;
import com.dradatix.tidy.infrastructure.manager.MerchantManagerImpl;
import com.dradatix.tidy.infrastructure.manager.NotificationManager;
import com.dradatix.tidy.infrastructure.manager.PromoManager;
import com.dradatix.tidy.infrastructure.manager.SupportManagerImpl;
import com.dradatix.tidy.infrastructure.manager.UserManagerImpl;
import com.dradatix.tidy.infrastructure.provider.CurrentLocationProviderImpl;
import com.dradatix.tidy.infrastructure.realm.DataService;
import com.dradatix.tidy.infrastructure.realm.RealmCreditCardRepository;
import com.dradatix.tidy.infrastructure.realm.RealmMerchantRepository;
import com.dradatix.tidy.infrastructure.realm.RealmPromotionRepository;
import com.dradatix.tidy.infrastructure.realm.RealmProvider;
import com.dradatix.tidy.infrastructure.realm.RealmQueryHandler;
import com.dradatix.tidy.infrastructure.realm.RealmUserRepository;
import com.dradatix.tidy.infrastructure.rest.TidyRetrofitApiFactory;
import com.dradatix.tidy.ioc.annotations.PerActivity;
import com.dradatix.tidy.provider.ActionProvider;
import com.dradatix.tidy.provider.ActionProvider_;
import com.dradatix.tidy.provider.AndroidOsProvider;
import com.dradatix.tidy.provider.AstonClubProvider;
import com.dradatix.tidy.provider.CreditCardProvider;
import com.dradatix.tidy.provider.CreditCardProvider_;
import com.dradatix.tidy.provider.FacebookProvider;
import com.dradatix.tidy.provider.ImageProvider;
import com.dradatix.tidy.provider.ImageProvider_;
import com.dradatix.tidy.provider.InventoryProvider;
import com.dradatix.tidy.provider.InventoryProvider_;
import com.dradatix.tidy.provider.LocationProvider;
import com.dradatix.tidy.provider.LocationProvider_;
import com.dradatix.tidy.provider.NotificationProvider;
import com.dradatix.tidy.provider.NotificationProvider_;
import com.dradatix.tidy.provider.PromoProvider;
import com.dradatix.tidy.provider.PromoProvider_;
import com.dradatix.tidy.provider.SettingsProvider;
import com.dradatix.tidy.provider.SettingsProvider_;
import com.dradatix.tidy.provider.UserProvider;
import com.dradatix.tidy.provider.UserProvider_;
import com.dradatix.tidy.rest.TidyApiClientImpl;
import com.dradatix.tidy.rest.TidyRestClient_;
import com.dradatix.tidy.settings.FacebookConnectSetting;
import com.dradatix.tidy.settings.FacebookConnectSetting_;
import com.dradatix.tidy.util.NavigatorImpl;
import com.dradatix.tidy.util.NotificationServiceImpl;
import com.dradatix.tidy.util.PermissionCheck;

import dagger.Lazy;

public class ActivityModule {

    /**
     * The single activity that every method here either returns or builds from. It is set once in
     * the constructor, so one module instance serves exactly one activity.
     */
    private final TidyActivity activity;

    public ActivityModule(TidyActivity activity) {
        this.activity = activity;
    }

    /**
     * Returns the same object as provideTidyActivity. Code that asks for the plain Activity type
     * and code that asks for TidyActivity therefore share one instance.
     */
    @PerActivity
    Activity provideActivity() {
        return activity;
    }

    @PerActivity
    TidyActivity provideTidyActivity() {
        return activity;
    }

    @PerActivity
    Navigator provideNavigator(PermissionCheck permissionCheck) {
        // The navigator wraps the held activity together with the PermissionCheck from the graph.
        // CurrentLocationProviderImpl later receives this navigator instead of a PermissionCheck.
        return new NavigatorImpl(activity, permissionCheck);
    }

    @PerActivity
    DataPrimer provideDataPrimer(Preferences preferences, MerchantContext merchantContext, UserContext userContext,
                                 TransactionContext transactionContext, GlobalContext globalContext) {
        // This side effect runs every time this method runs, before the DataPrimer is built. It
        // hands this scope's MerchantContext to the application-level ZoneMonitor through
        // setConfig. It depends on getApplicationComponent() returning a ready component, and the
        // DataPrimer itself receives only the parameters on the next line.
        activity.getApplicationComponent().getZoneMonitor().setConfig(merchantContext);
        return new DataPrimer(preferences, merchantContext, userContext, transactionContext, globalContext);
    }

    @PerActivity
    PermissionCheck providePermissionCheck() {
        // The permission check is bound to the held activity. Navigator and SettingsManager both
        // take it as a parameter.
        return new PermissionCheck(activity);
    }

    //--------------------------------------------------------------------------
    // domain layer
    //--------------------------------------------------------------------------

    @PerActivity
    UserContext provideUserContext(UserRepository userRepository, CreditCardRepository creditCardRepository,
                                   TidyApiClient tidyApiClient, AstonClubClient astonClubClient,
                                   Preferences preferences) {
        // Requesting UserContext pulls in two Realm repositories built on RealmProvider, plus both
        // the Tidy and Aston Club REST clients. It therefore triggers the construction chains in
        // providesTidyApiClient and provideAstonClubClient.
        return new UserContext(userRepository, creditCardRepository, tidyApiClient, astonClubClient, preferences);
    }

    @PerActivity
    TransactionContext provideTransactionContext(MerchantContext merchantContext,
                                                 UserContext userContext, Preferences preferences, AstonClubClient astonClubClient,
                                                 AstonClubEventClient astonClubEvents, NotificationService notificationService,
                                                 BackgroundMonitor backgroundMonitor) {
        // Unlike the other contexts, TransactionContext also receives the held activity directly.
        // It depends on MerchantContext and UserContext, so those are resolved first. It also
        // depends on both Aston Club clients: the REST one and the websocket event one.
        return new TransactionContext(activity, merchantContext, userContext, preferences, astonClubClient,
                astonClubEvents, notificationService, backgroundMonitor);
    }

    @PerActivity
    PromotionContext providePromotionContext(PromotionRepository promotionRepository, MerchantRepository merchantRepository,
                                             TidyApiClient tidyApiClient) {
        // PromotionContext combines the promotion and merchant Realm repositories with the Tidy
        // API client.
        return new PromotionContext(promotionRepository, merchantRepository, tidyApiClient);
    }

    @PerActivity
    MerchantContext provideMerchantContext(MerchantRepository merchantRepository, TidyApiClient tidyApiClient,
                                           Preferences preferences) {
        // In this module, MerchantContext is an input to DataPrimer, TransactionContext,
        // LocationContext and SettingsManager.
        return new MerchantContext(merchantRepository, tidyApiClient, preferences);
    }

    /**
     * This method and the three after it each wrap the graph's RealmProvider in their own
     * Realm-backed repository class.
     */
    @PerActivity
    UserRepository provideUserRepository(RealmProvider realmProvider) {
        return new RealmUserRepository(realmProvider);
    }

    @PerActivity
    PromotionRepository providePromotionRepository(RealmProvider realmProvider) {
        return new RealmPromotionRepository(realmProvider);
    }

    @PerActivity
    MerchantRepository provideMerchantRepository(RealmProvider realmProvider) {
        return new RealmMerchantRepository(realmProvider);
    }

    @PerActivity
    CreditCardRepository provideCreditCardRepository(RealmProvider realmProvider) {
        return new RealmCreditCardRepository(realmProvider);
    }

    @PerActivity
    TidyApiClient providesTidyApiClient(TidyActivity context, Lazy<TidyRetrofitApiFactory> apiFactoryLazy,
                                        TidyConfiguration configuration, Preferences preferences,
                                        UserAgentProvider userAgentProvider) {
        // The AndroidAnnotations REST client is created for the given TidyActivity through
        // AndroidAnnotationsServiceProvider in this package.
        TidyRestClient_ aaClient = AndroidAnnotationsServiceProvider.createTidyRestClient(context);
        // The Retrofit factory is passed as a dagger Lazy. provideTidyRetrofitApiFactory, and its
        // read of the URL string, therefore runs only when TidyApiClientImpl first calls get() on
        // it, not when this client is built.
        return new TidyApiClientImpl(aaClient, apiFactoryLazy, configuration, preferences, userAgentProvider);
    }

    @PerActivity
    TidyRetrofitApiFactory provideTidyRetrofitApiFactory() {
        // The base URL is the config_tidy_api_url setting, not a TidyConfiguration value. Every
        // client in this scope uses this same endpoint.
        return new TidyRetrofitApiFactory(activity.getString(com.dradatix.tidy.R.string.config_tidy_api_url));
    }

    @PerActivity
    LocationContext provideLocationContext(CurrentLocationProvider currentLocationProvider, MerchantContext merchantContext,
                                           TransactionContext transactionContext, EventBus eventBus, Preferences preferences) {
        // Building LocationContext also builds TransactionContext, and with it MerchantContext,
        // UserContext and both Aston Club clients. That makes it one of the heavier requests in
        // this scope.
        return new LocationContext(currentLocationProvider, merchantContext, transactionContext, eventBus, preferences);
    }

    @PerActivity
    CurrentLocationProvider provideCurrentLocationProvider(Navigator navigator) {
        // The location provider gets the held activity and the Navigator. Any permission handling
        // it does goes through that navigator's PermissionCheck.
        return new CurrentLocationProviderImpl(activity, navigator);
    }

    @PerActivity
    ImageDownloader provideImageDownloader() {
        return new ImageDownloaderImpl(activity);
    }


    @PerActivity
    NotificationService provideNotificationService(Context context, IntentProvider intentProvider) {
        // This method takes Context from the graph rather than using the held activity field,
        // unlike most methods here.
        return new NotificationServiceImpl(context, intentProvider);
    }

    //--------------------------------------------------------------------------
    // managers
    //--------------------------------------------------------------------------

    @PerActivity
    AuthManager provideAuthManager(TidyApiClient apiClient, TidyConfiguration configuration,
                                   DataService dataService, Activity context, Preferences tidyPrefs,
                                   UserManager userManager) {
        // AuthManager depends on UserManager, so UserManager and its RealmQueryHandler are
        // resolved before this constructor runs.
        return new AuthManagerImpl(apiClient, configuration, dataService, context, tidyPrefs, userManager);
    }


    @PerActivity
    ActionManager provideActionManager(TidyApiClient apiClient, TidyConfiguration configuration,
                                       DataService dataService, Activity context) {
        // ActionManager and NotificationManager take only the four inputs every manager here
        // shares: API client, configuration, DataService and the Activity.
        return new ActionManager(apiClient, configuration, dataService, context);
    }


    @PerActivity
    CreditCardManager provideCreditCardManager(TidyApiClient apiClient, TidyConfiguration configuration,
                                               DataService dataService, Activity context, RealmQueryHandler queryHandler,
                                               AstonClubClient astonClubClient, Preferences preferences) {
        // CreditCardManager is the only manager given the Aston Club REST client. PromoManager
        // takes it as a dependency, so that client is built whenever promotions are requested.
        return new CreditCardManager(apiClient, configuration, dataService, context, queryHandler, astonClubClient, preferences);
    }

    @PerActivity
    MerchantManager provideMerchantManager(TidyApiClient apiClient, TidyConfiguration configuration,
                                           DataService dataService, Activity context, RealmQueryHandler queryHandler,
                                           TidyConfiguration tidyConfiguration) {
        // configuration and tidyConfiguration are both satisfied by the single TidyConfiguration
        // binding, so the implementation receives the same object twice.
        return new MerchantManagerImpl(apiClient, configuration, dataService, context, queryHandler, tidyConfiguration);
    }


    @PerActivity
    UserManager provideUserManager(TidyApiClient apiClient, TidyConfiguration configuration,
                                   DataService dataService, Activity context, RealmQueryHandler queryHandler,
                                   Preferences tidyPrefs) {
        return new UserManagerImpl(apiClient, configuration, dataService, context, queryHandler, tidyPrefs);
    }

    @PerActivity
    InventoryManager provideInventoryManager(TidyApiClient apiClient, TidyConfiguration configuration,
                                             DataService dataService, Activity context,
                                             RealmQueryHandler queryHandler, Preferences preferences) {
        // InventoryManager also feeds PromoManager below.
        return new InventoryManager(apiClient, configuration, dataService, context, queryHandler, preferences);
    }

    @PerActivity
    NotificationManager provideNotificationManager(TidyApiClient apiClient, TidyConfiguration configuration,
                                                   DataService dataService, Activity context) {
        return new NotificationManager(apiClient, configuration, dataService, context);
    }

    @PerActivity
    PromoManager providePromoManager(TidyApiClient apiClient, TidyConfiguration configuration, DataService dataService,
                                     Activity context, RealmQueryHandler queryHandler,
                                     UserManager userManager, InventoryManager inventoryManager, CreditCardManager creditCardManager) {
        // PromoManager sits on top of three other managers. Requesting it first builds
        // UserManager, InventoryManager and CreditCardManager, along with the Aston Club client
        // that the card manager needs.
        return new PromoManager(apiClient, configuration, dataService, context, queryHandler, userManager, inventoryManager, creditCardManager);
    }

    @PerActivity
    SettingsManager provideSettingsManager(TidyApiClient apiClient, TidyConfiguration configuration,
                                           DataService dataService, Activity context, FacebookConnectSetting settingFacebookConnect,
                                           Preferences preferences, TidyActivity tidyActivity, ZoneMonitor zoneMonitor,
                                           MerchantContext merchantContext, PermissionCheck permissionCheck) {
        // context and tidyActivity both resolve to the held activity, because provideActivity and
        // provideTidyActivity return the same object.
        return new SettingsManager(apiClient, configuration, dataService, context, settingFacebookConnect, preferences,
                tidyActivity, zoneMonitor, merchantContext, permissionCheck);
    }

    @PerActivity
    FacebookConnectSetting provideSettingFacebookConnect(Activity context) {
        // Unlike the providers further down, the setting comes straight from its getInstance_ with
        // no follow-up inject call.
        return FacebookConnectSetting_.getInstance_(context);
    }

    @PerActivity
    SupportManager provideSupportManager(TidyApiClient tidyApiClient) {
        return new SupportManagerImpl(tidyApiClient);
    }

    //--------------------------------------------------------------------------
    // aston
    //--------------------------------------------------------------------------

    @PerActivity
    AstonClubClient provideAstonClubClient(Context context, TidyConfiguration tidyConfiguration,
                                           AstonClubTokenProvider tokenProvider, UserAgentProvider userAgentProvider,
                                           Preferences preferences) {
        // The root URI and client id both come from TidyConfiguration. The token provider is the
        // same binding that the websocket event client uses below.
        return new AstonClubRESTClient(context, tokenProvider, tidyConfiguration.getAstonRootUri(),
                tidyConfiguration.getAstonClientId(), userAgentProvider, preferences);
    }

    @PerActivity
    AstonClubEventClient provideAstonClubEventClient(TidyConfiguration tidyConfiguration,
                                                     AstonClubTokenProvider tokenProvider) {
        // The event client uses the websocket URI from TidyConfiguration rather than the REST root
        // URI, and shares the token provider with the REST client.
        return new AstonClubWebSocketsEventClient(tokenProvider, tidyConfiguration.getAstonWsUri());
    }


    //--------------------------------------------------------------------------
    // providers
    //--------------------------------------------------------------------------

    @PerActivity
    ActionProvider provideActionProvider() {
        TidyActivity activity = this.activity;
        // getInstance_ returns the provider instance from its underscore class for this activity.
        ActionProvider provider = ActionProvider_.getInstance_(activity);
        // inject fills the provider's fields from the activity component before the provider is
        // returned. The component must already be set on the activity when this method runs. The
        // card, image, inventory, location, notification, promo, settings and user providers below
        // follow the same steps.
        activity.getActivityComponent().inject(provider);
        return provider;
    }

    @PerActivity
    Authenticator provideAuthenticator(AuthManager authManager, TidyApiClient apiClient,
                                       UserManager userManager, Preferences preferences,
                                       Facebook facebook, AstonClub astonClub) {
        // Authenticator gathers AuthManager, UserManager, preferences and the Facebook and
        // AstonClub bindings. Building it therefore also pulls in the Facebook SDK objects and the
        // CreditCardProvider chain.
        return new Authenticator(authManager, apiClient, userManager, preferences, facebook, astonClub);
    }

    @PerActivity
    CreditCardProvider provideCreditCardProvider() {
        TidyActivity activity = this.activity;
        CreditCardProvider provider = CreditCardProvider_.getInstance_(activity);
        activity.getActivityComponent().inject(provider);
        return provider;
    }

    @PerActivity
    ImageProvider provideImageProvider() {
        TidyActivity activity = this.activity;
        ImageProvider provider = ImageProvider_.getInstance_(activity);
        activity.getActivityComponent().inject(provider);
        return provider;
    }

    @PerActivity
    InventoryProvider provideInventoryProvider() {
        TidyActivity activity = this.activity;
        InventoryProvider provider = InventoryProvider_.getInstance_(activity);
        activity.getActivityComponent().inject(provider);
        return provider;
    }

    @PerActivity
    LocationProvider provideLocationProvider() {
        TidyActivity activity = this.activity;
        LocationProvider provider = LocationProvider_.getInstance_(activity);
        activity.getActivityComponent().inject(provider);
        return provider;
    }

    @PerActivity
    NotificationProvider provideNotificationProvider() {
        TidyActivity activity = this.activity;
        NotificationProvider provider = NotificationProvider_.getInstance_(activity);
        activity.getActivityComponent().inject(provider);
        return provider;
    }

    @PerActivity
    PromoProvider providePromoProvider() {
        TidyActivity activity = this.activity;
        PromoProvider provider = PromoProvider_.getInstance_(activity);
        activity.getActivityComponent().inject(provider);
        return provider;
    }

    @PerActivity
    AndroidOs provideAndroidOs() {
        return new AndroidOsProvider(activity);
    }

    @PerActivity
    Facebook provideFacebook(CallbackManager callbackManager, LoginManager loginManager) {
        // FacebookProvider receives the held activity plus the CallbackManager and LoginManager
        // from the two methods below.
        return new FacebookProvider(activity, callbackManager, loginManager);
    }

    @PerActivity
    CallbackManager provideFacebookCallbackManager() {
        // CallbackManager.Factory.create() makes a new callback manager each time this method is
        // called.
        return CallbackManager.Factory.create();
    }

    @PerActivity
    LoginManager provideFacebookLoginManager() {
        // LoginManager.getInstance() returns the Facebook SDK's process-wide login manager, so the
        // object is shared beyond this activity whatever scope is applied here.
        return LoginManager.getInstance();
    }

    @PerActivity
    AstonClub provideAstonClub(TidyConfiguration tidyConfig, UserManager userManager, CreditCardProvider creditCardProvider) {
        // AstonClubProvider needs CreditCardProvider, which comes from the getInstance_ and inject
        // steps in provideCreditCardProvider.
        return new AstonClubProvider(activity, tidyConfig, userManager, creditCardProvider);
    }

    @PerActivity
    SettingsProvider provideSettingsProvider() {
        TidyActivity activity = this.activity;
        SettingsProvider provider = SettingsProvider_.getInstance_(activity);
        activity.getActivityComponent().inject(provider);
        return provider;
    }

    @PerActivity
    UserProvider provideUserProvider() {
        TidyActivity activity = this.activity;
        UserProvider provider = UserProvider_.getInstance_(activity);
        activity.getActivityComponent().inject(provider);
        // This is the only provider here whose afterInject is called explicitly. It must come
        // after inject so that the injected fields are in place when it runs.
        provider.afterInject();
        return provider;
    }

    @PerActivity
    UserFeedbackService provideUserFeedbackService(HapticFeedbackService hapticFeedback) {
        // The feedback service pairs the held activity with the HapticFeedbackService binding.
        return new UserFeedbackServiceImpl(activity, hapticFeedback);
    }
}

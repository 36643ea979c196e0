/*
 * Holds the running TidyApplication and supplies the application-wide services built from it:
 * contexts, event bus, notifications, Realm data access, the club client factory, monitors,
 * analytics and error reporting. Most methods pass the stored application into a new
 * implementation. Others take their inputs as parameters so the graph can chain them:
 * IntentProvider feeds NotificationService, Preferences feeds AstonClubTokenProvider, and those
 * feed AstonClubClientFactory and then BackgroundMonitor. Methods that call a constructor return a
 * fresh object on every call.
 */
package com.dradatix.tidy.ioc.modules;

import android.content.Context;

import com.dradatix.tidy.RollbarErrorReporter;
import com.dradatix.tidy.analytics.TidyAnalyticHandler;
import com.dradatix.tidy.analytics.TidyAnalyticHandler_;
import com.dradatix.tidy.app.AstonClubClientRESTWebSocketsFactory;
import com.dradatix.tidy.app.BackgroundMonitorImpl;
import com.dradatix.tidy.app.TidyApplication;
import com.dradatix.tidy.domain.GlobalContext;
import com.dradatix.tidy.domain.event.EventBus;
import com.dradatix.tidy.domain.event.ZoneMonitor;
import com.dradatix.tidy.domain.interfaces.AstonClubClientFactory;
import com.dradatix.tidy.domain.interfaces.AstonClubTokenProvider;
import com.dradatix.tidy.domain.interfaces.BackgroundMonitor;
import com.dradatix.tidy.domain.interfaces.ErrorReporter;
import com.dradatix.tidy.domain.interfaces.FeatureFlags;
import com.dradatix.tidy.domain.interfaces.HapticFeedbackService;
import com.dradatix.tidy.domain.interfaces.IntentProvider;
import com.dradatix.tidy.domain.interfaces.NotificationService;
import com.dradatix.tidy.domain.interfaces.Preferences;
import com.dradatix.tidy.domain.interfaces.PushNotificationReceiver;
import com.dradatix.tidy.domain.interfaces.TidyConfiguration;
import com.dradatix.tidy.domain.interfaces.UserAgentProvider;
import com.dradatix.tidy.event.BlueDotZoneMonitor;
import com.dradatix.tidy.event.OttoEventBus;
import com.dradatix.tidy.infrastructure.GcmPushNotificationReceiver;
import com.dradatix.tidy.infrastructure.HapticFeedbackServiceImpl;
import com.dradatix.tidy.infrastructure.PreferencesAstonTokenProvider;
import com.dradatix.tidy.infrastructure.models.realm.DataModelMapper;
import com.dradatix.tidy.infrastructure.realm.DataService;
import com.dradatix.tidy.infrastructure.realm.RealmProvider;
import com.dradatix.tidy.infrastructure.realm.RealmQueryHandler;
import com.dradatix.tidy.provider.IntentProviderImpl;
import com.dradatix.tidy.realm.DataServiceImpl;
import com.dradatix.tidy.settings.FeatureFlagsImpl;
import com.dradatix.tidy.util.NotificationServiceImpl;
import com.dradatix.tidy.util.TidyConfigurationImpl_;
import com.dradatix.tidy.web.UserAgentProviderImpl;

public class ApplicationModule {
    /**
     * The one shared input of this module. Nothing checks it for null, so a null here reaches
     * every service built from it.
     */
    private final TidyApplication application;

    public ApplicationModule(TidyApplication application) {
        this.application = application;
    }

    /**
     * Returns the same object as provideTidyApplication, exposed as a plain Context.
     */
    Context provideApplicationContext() {
        return application;
    }

    GlobalContext provideGlobalContext(Preferences preferences) {
        return new GlobalContext(application, preferences);
    }

    TidyApplication provideTidyApplication() {
        return application;
    }

    EventBus provideEventBus() {
        return new OttoEventBus();
    }

    PushNotificationReceiver providePushNotificationReceiver(NotificationService notificationService) {
        return new GcmPushNotificationReceiver(application, notificationService);
    }

    RealmProvider provideRealmProvider() {
        return new RealmProvider(application);
    }

    TidyAnalyticHandler provideTidyAnalyticHandler() {
        return TidyAnalyticHandler_.getInstance_(application);
    }

    FeatureFlags provideFeatureFlags() {
        return new FeatureFlagsImpl(application);
    }

    HapticFeedbackService provideHapticFeedbackService() {
        return new HapticFeedbackServiceImpl(application);
    }

    /**
     * Depends, through its parameters, on NotificationService and AstonClubClientFactory. Those in
     * turn need IntentProvider and the token, configuration, user agent and preferences inputs
     * that other methods here supply.
     */
    BackgroundMonitor provideBackgroundMonitor(NotificationService notificationService, AstonClubClientFactory astonClubClientFactory, HapticFeedbackService hapticFeedbackService) {
        return new BackgroundMonitorImpl(notificationService, astonClubClientFactory, hapticFeedbackService);
    }

    /**
     * Uses the TidyApplication passed in as a parameter rather than the stored field.
     */
    IntentProvider provideIntentProvider(TidyApplication tidyApplication) {
        return new IntentProviderImpl(tidyApplication);
    }

    NotificationService provideNotificationService(IntentProvider intentProvider) {
        return new NotificationServiceImpl(application, intentProvider);
    }

    /**
     * Uses the Context parameter rather than the stored application and delegates to
     * TidyConfigurationImpl_.getInstance_. Whether instances are reused is decided inside that
     * method.
     */
    TidyConfiguration providesTidyConfiguration(Context context) {
        return TidyConfigurationImpl_.getInstance_(context);
    }

    UserAgentProvider provideUserAgentProvider() {
        return new UserAgentProviderImpl(application);
    }

    /**
     * Token, configuration, user agent and preferences all arrive as parameters; only the
     * application is taken from the field.
     */
    AstonClubClientFactory provideAstonClubClientFactory(TidyConfiguration tidyConfiguration, AstonClubTokenProvider tokenProvider, UserAgentProvider userAgentProvider, Preferences tidyPreferences) {
        return new AstonClubClientRESTWebSocketsFactory(application, tidyConfiguration, tokenProvider, userAgentProvider, tidyPreferences);
    }

    AstonClubTokenProvider provideAstonClubTokenProvider(Preferences tidyPreferences) {
        return new PreferencesAstonTokenProvider(tidyPreferences);
    }

    /**
     * Delegates to AndroidAnnotationsServiceProvider, which wraps a new TidyPreferences_ in
     * PreferencesImpl on each call. The token provider, the club client factory and GlobalContext
     * all take this Preferences type.
     */
    Preferences providePreferences(Context applicationContext) {
        return AndroidAnnotationsServiceProvider.getTidyPreferences(applicationContext);
    }

    DataService provideRealmService(Context appContext) {
        return new DataServiceImpl(appContext);
    }

    DataModelMapper provideDataModelMapper() {
        return new DataModelMapper();
    }

    /**
     * Combines the mapper, a context and the Realm provider; this module also supplies the mapper
     * and the Realm provider through provideDataModelMapper and provideRealmProvider.
     */
    RealmQueryHandler provideRealmQueryHandler(
            DataModelMapper dataModelMapper, Context context,
            RealmProvider realmProvider
    ) {
        return new RealmQueryHandler(dataModelMapper, context, realmProvider);
    }

    ErrorReporter provideErrorReporter() {
        return new RollbarErrorReporter(application);
    }

    ZoneMonitor provideZoneMonitor(Context context, EventBus eventBus) {
        return new BlueDotZoneMonitor(context, eventBus);
    }
}

/*
 * Declares the application-wide component. The getters export long-lived services such as the
 * event bus, Realm access, preferences, configuration and monitors, and two inject methods fill
 * fields of the application object and the Realm service. DaggerApplicationComponent implements
 * it, so each getter there returns what its matching provider yields.
 */
package com.dradatix.tidy.ioc.components;

import android.content.Context;

import com.dradatix.tidy.analytics.TidyAnalyticHandler;
import com.dradatix.tidy.app.TidyApplication;
import com.dradatix.tidy.domain.GlobalContext;
import com.dradatix.tidy.domain.event.EventBus;
import com.dradatix.tidy.domain.event.ZoneMonitor;
import com.dradatix.tidy.domain.interfaces.AstonClubTokenProvider;
import com.dradatix.tidy.domain.interfaces.BackgroundMonitor;
import com.dradatix.tidy.domain.interfaces.ErrorReporter;
import com.dradatix.tidy.domain.interfaces.HapticFeedbackService;
import com.dradatix.tidy.domain.interfaces.IntentProvider;
import com.dradatix.tidy.domain.interfaces.Preferences;
import com.dradatix.tidy.domain.interfaces.PushNotificationReceiver;
import com.dradatix.tidy.domain.interfaces.TidyConfiguration;
import com.dradatix.tidy.domain.interfaces.UserAgentProvider;
import com.dradatix.tidy.infrastructure.realm.DataService;
import com.dradatix.tidy.infrastructure.realm.RealmProvider;
import com.dradatix.tidy.infrastructure.realm.RealmQueryHandler;
import com.dradatix.tidy.service.RealmService;

/**
 * Under Dagger's component-dependency rules, a component that depends on this one sees only these
 * getters. Bindings built inside the implementation but not listed here, such as
 * NotificationService, stay internal.
 */
public interface ApplicationComponent {
    // Exported dependencies
    Context getContext();
    TidyApplication getTidyApplication();
    EventBus getEventBus();
    RealmProvider getRealmProvider();
    PushNotificationReceiver getPushNotificationReceiver();
    BackgroundMonitor getBackgroundMonitor();
    TidyConfiguration getTidyConfiguration();
    /**
     * In DaggerApplicationComponent this binding is not cached, so each call runs the module
     * method again instead of returning one shared object.
     */
    IntentProvider getIntentProvider();
    ErrorReporter getErrorReporter();
    TidyAnalyticHandler getTidyAnalyticHandler();
    AstonClubTokenProvider getAstonClubTokenProvider();
    HapticFeedbackService getHapticFeedbackService();
    UserAgentProvider getUserAgentProvider();
    DataService getDataService();
    RealmQueryHandler getRealmQueryHandler();
    Preferences getPreferences();
    GlobalContext getGlobalContext();
    ZoneMonitor getZoneMonitor();

    // Members injection: fills the @Inject fields of the given instance.
    void inject(TidyApplication tidyApplication);
    /**
     * The implementation hands this instance to a no-op injector, so the call sets nothing on the
     * RealmService.
     */
    void inject(RealmService realmService);
}

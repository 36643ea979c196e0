/*
 * Builds the application-wide object graph from a single ApplicationModule. The Builder takes the
 * module, build() checks it, and the constructor runs initialize, which assigns one Provider per
 * binding in dependency order. Most providers are wrapped in ScopedProvider, so the first get()
 * calls the module and later calls return the same object. IntentProvider and NotificationService
 * are bare factories that call the module on every get(). Getters only call get(), so objects are
 * created on first request, not during initialize. inject(TidyApplication) fills the application's
 * fields from the BackgroundMonitor and ErrorReporter providers, while inject(RealmService)
 * changes nothing.
 */
package com.dradatix.tidy.ioc.components;

import android.content.Context;

import com.dradatix.tidy.analytics.TidyAnalyticHandler;
import com.dradatix.tidy.app.TidyApplication;
import com.dradatix.tidy.app.TidyApplication_MembersInjector;
import com.dradatix.tidy.domain.GlobalContext;
import com.dradatix.tidy.domain.event.EventBus;
import com.dradatix.tidy.domain.event.ZoneMonitor;
import com.dradatix.tidy.domain.interfaces.AstonClubClientFactory;
import com.dradatix.tidy.domain.interfaces.AstonClubTokenProvider;
import com.dradatix.tidy.domain.interfaces.BackgroundMonitor;
import com.dradatix.tidy.domain.interfaces.ErrorReporter;
import com.dradatix.tidy.domain.interfaces.HapticFeedbackService;
import com.dradatix.tidy.domain.interfaces.IntentProvider;
import com.dradatix.tidy.domain.interfaces.NotificationService;
import com.dradatix.tidy.domain.interfaces.Preferences;
import com.dradatix.tidy.domain.interfaces.PushNotificationReceiver;
import com.dradatix.tidy.domain.interfaces.TidyConfiguration;
import com.dradatix.tidy.domain.interfaces.UserAgentProvider;
import com.dradatix.tidy.infrastructure.models.realm.DataModelMapper;
import com.dradatix.tidy.infrastructure.realm.DataService;
import com.dradatix.tidy.infrastructure.realm.RealmProvider;
import com.dradatix.tidy.infrastructure.realm.RealmQueryHandler;
import com.dradatix.tidy.ioc.modules.ApplicationModule;
import com.dradatix.tidy.ioc.modules.ApplicationModule_ProvideApplicationContextFactory;
import com.dradatix.tidy.ioc.modules.ApplicationModule_ProvideAstonClubClientFactoryFactory;
import com.dradatix.tidy.ioc.modules.ApplicationModule_ProvideAstonClubTokenProviderFactory;
import com.dradatix.tidy.ioc.modules.ApplicationModule_ProvideBackgroundMonitorFactory;
import com.dradatix.tidy.ioc.modules.ApplicationModule_ProvideDataModelMapperFactory;
import com.dradatix.tidy.ioc.modules.ApplicationModule_ProvideErrorReporterFactory;
import com.dradatix.tidy.ioc.modules.ApplicationModule_ProvideEventBusFactory;
import com.dradatix.tidy.ioc.modules.ApplicationModule_ProvideGlobalContextFactory;
import com.dradatix.tidy.ioc.modules.ApplicationModule_ProvideHapticFeedbackServiceFactory;
import com.dradatix.tidy.ioc.modules.ApplicationModule_ProvideIntentProviderFactory;
import com.dradatix.tidy.ioc.modules.ApplicationModule_ProvideNotificationServiceFactory;
import com.dradatix.tidy.ioc.modules.ApplicationModule_ProvidePreferencesFactory;
import com.dradatix.tidy.ioc.modules.ApplicationModule_ProvidePushNotificationReceiverFactory;
import com.dradatix.tidy.ioc.modules.ApplicationModule_ProvideRealmProviderFactory;
import com.dradatix.tidy.ioc.modules.ApplicationModule_ProvideRealmQueryHandlerFactory;
import com.dradatix.tidy.ioc.modules.ApplicationModule_ProvideRealmServiceFactory;
import com.dradatix.tidy.ioc.modules.ApplicationModule_ProvideTidyAnalyticHandlerFactory;
import com.dradatix.tidy.ioc.modules.ApplicationModule_ProvideTidyApplicationFactory;
import com.dradatix.tidy.ioc.modules.ApplicationModule_ProvideUserAgentProviderFactory;
import com.dradatix.tidy.ioc.modules.ApplicationModule_ProvideZoneMonitorFactory;
import com.dradatix.tidy.ioc.modules.ApplicationModule_ProvidesTidyConfigurationFactory;
import com.dradatix.tidy.service.RealmService;

import dagger.MembersInjector;
import dagger.internal.MembersInjectors;
import dagger.internal.ScopedProvider;

import javax.inject.Provider;

public final class DaggerApplicationComponent implements ApplicationComponent {
  /**
   * Each field is assigned once in initialize and never reassigned. After construction they act as
   * fixed wiring for the life of this component.
   */
  private Provider<Context> provideApplicationContextProvider;
  private Provider<TidyApplication> provideTidyApplicationProvider;
  private Provider<EventBus> provideEventBusProvider;
  private Provider<RealmProvider> provideRealmProvider;
  private Provider<IntentProvider> provideIntentProvider;
  private Provider<NotificationService> provideNotificationServiceProvider;
  private Provider<PushNotificationReceiver> providePushNotificationReceiverProvider;
  private Provider<TidyConfiguration> providesTidyConfigurationProvider;
  private Provider<Preferences> providePreferencesProvider;
  private Provider<AstonClubTokenProvider> provideAstonClubTokenProvider;
  private Provider<UserAgentProvider> provideUserAgentProvider;
  private Provider<AstonClubClientFactory> provideAstonClubClientFactoryProvider;
  private Provider<HapticFeedbackService> provideHapticFeedbackServiceProvider;
  private Provider<BackgroundMonitor> provideBackgroundMonitorProvider;
  private Provider<ErrorReporter> provideErrorReporterProvider;
  private Provider<TidyAnalyticHandler> provideTidyAnalyticHandlerProvider;
  /**
   * Backs getDataService. The module's realm-service factory builds it with the application
   * Context.
   */
  private Provider<DataService> provideRealmServiceProvider;
  private Provider<DataModelMapper> provideDataModelMapperProvider;
  private Provider<RealmQueryHandler> provideRealmQueryHandlerProvider;
  private Provider<GlobalContext> provideGlobalContextProvider;
  private Provider<ZoneMonitor> provideZoneMonitorProvider;
  /**
   * Built once in initialize and reused by every inject(TidyApplication) call.
   */
  private MembersInjector<TidyApplication> tidyApplicationMembersInjector;

  private DaggerApplicationComponent(Builder builder) {  
    // Only the Builder calls this constructor, and build() never passes null. The assert therefore
    // cannot fire from that path, and it only runs when assertions are enabled.
    assert builder != null;
    initialize(builder);
  }

  /**
   * The only way to construct the component: call applicationModule(...) and then build().
   */
  public static Builder builder() {  
    return new Builder();
  }

  /**
   * Each factory captures the Provider fields it is given at create() time. A dependency must
   * therefore be assigned before any line that passes it on. For example, the TidyApplication
   * provider feeds IntentProvider, which feeds NotificationService, which feeds both the push
   * receiver and BackgroundMonitor. Moving one of these lines above its dependency would hand null
   * to the factory.
   */
  private void initialize(final Builder builder) {  
    // Wrapping in ScopedProvider means the first get() runs the module method and every later
    // get() returns that same object, for this component instance only.
    this.provideApplicationContextProvider = ScopedProvider.create(ApplicationModule_ProvideApplicationContextFactory.create(builder.applicationModule));
    this.provideTidyApplicationProvider = ScopedProvider.create(ApplicationModule_ProvideTidyApplicationFactory.create(builder.applicationModule));
    this.provideEventBusProvider = ScopedProvider.create(ApplicationModule_ProvideEventBusFactory.create(builder.applicationModule));
    this.provideRealmProvider = ScopedProvider.create(ApplicationModule_ProvideRealmProviderFactory.create(builder.applicationModule));
    // This factory is not wrapped in ScopedProvider, so every get() calls the module again. It
    // depends on the cached TidyApplication provider assigned just above.
    this.provideIntentProvider = ApplicationModule_ProvideIntentProviderFactory.create(builder.applicationModule, provideTidyApplicationProvider);
    // Also unscoped. The push receiver and the background monitor each call get() on it once, when
    // they are first built, so that is two separate module calls.
    this.provideNotificationServiceProvider = ApplicationModule_ProvideNotificationServiceFactory.create(builder.applicationModule, provideIntentProvider);
    // Scoped, so the receiver obtains its NotificationService only once, on its own first
    // creation.
    this.providePushNotificationReceiverProvider = ScopedProvider.create(ApplicationModule_ProvidePushNotificationReceiverFactory.create(builder.applicationModule, provideNotificationServiceProvider));
    this.providesTidyConfigurationProvider = ScopedProvider.create(ApplicationModule_ProvidesTidyConfigurationFactory.create(builder.applicationModule, provideApplicationContextProvider));
    this.providePreferencesProvider = ScopedProvider.create(ApplicationModule_ProvidePreferencesFactory.create(builder.applicationModule, provideApplicationContextProvider));
    // Preferences is scoped, so this token provider, the client factory and GlobalContext all
    // receive the same Preferences object.
    this.provideAstonClubTokenProvider = ScopedProvider.create(ApplicationModule_ProvideAstonClubTokenProviderFactory.create(builder.applicationModule, providePreferencesProvider));
    this.provideUserAgentProvider = ScopedProvider.create(ApplicationModule_ProvideUserAgentProviderFactory.create(builder.applicationModule));
    // The first get() here also builds the configuration (from Context), the token provider (from
    // Preferences) and the user agent provider if they do not exist yet, then caches the resulting
    // client factory.
    this.provideAstonClubClientFactoryProvider = ScopedProvider.create(ApplicationModule_ProvideAstonClubClientFactoryFactory.create(builder.applicationModule, providesTidyConfigurationProvider, provideAstonClubTokenProvider, provideUserAgentProvider, providePreferencesProvider));
    this.provideHapticFeedbackServiceProvider = ScopedProvider.create(ApplicationModule_ProvideHapticFeedbackServiceFactory.create(builder.applicationModule));
    // The first request for the monitor triggers a chain. It builds NotificationService, which
    // builds IntentProvider and TidyApplication. It also builds the AstonClub client factory with
    // its four inputs, and the haptic service.
    this.provideBackgroundMonitorProvider = ScopedProvider.create(ApplicationModule_ProvideBackgroundMonitorFactory.create(builder.applicationModule, provideNotificationServiceProvider, provideAstonClubClientFactoryProvider, provideHapticFeedbackServiceProvider));
    this.provideErrorReporterProvider = ScopedProvider.create(ApplicationModule_ProvideErrorReporterFactory.create(builder.applicationModule));
    this.provideTidyAnalyticHandlerProvider = ScopedProvider.create(ApplicationModule_ProvideTidyAnalyticHandlerFactory.create(builder.applicationModule));
    this.provideRealmServiceProvider = ScopedProvider.create(ApplicationModule_ProvideRealmServiceFactory.create(builder.applicationModule, provideApplicationContextProvider));
    this.provideDataModelMapperProvider = ScopedProvider.create(ApplicationModule_ProvideDataModelMapperFactory.create(builder.applicationModule));
    // Uses the same cached RealmProvider that getRealmProvider returns, along with the mapper and
    // the application Context.
    this.provideRealmQueryHandlerProvider = ScopedProvider.create(ApplicationModule_ProvideRealmQueryHandlerFactory.create(builder.applicationModule, provideDataModelMapperProvider, provideApplicationContextProvider, provideRealmProvider));
    this.provideGlobalContextProvider = ScopedProvider.create(ApplicationModule_ProvideGlobalContextFactory.create(builder.applicationModule, providePreferencesProvider));
    this.provideZoneMonitorProvider = ScopedProvider.create(ApplicationModule_ProvideZoneMonitorFactory.create(builder.applicationModule, provideApplicationContextProvider, provideEventBusProvider));
    // The no-op first argument stands for the supertype's members, so only TidyApplication's own
    // fields are set, from the BackgroundMonitor and ErrorReporter providers in that order.
    this.tidyApplicationMembersInjector = TidyApplication_MembersInjector.create(MembersInjectors.noOp(), provideBackgroundMonitorProvider, provideErrorReporterProvider);
  }

  @Override
  public Context getContext() {  
    // Every getter below just calls get() on its matching field. Nothing is built until first
    // asked for, and scoped fields return one object across calls.
    return provideApplicationContextProvider.get();
  }

  @Override
  public TidyApplication getTidyApplication() {  
    return provideTidyApplicationProvider.get();
  }

  @Override
  public EventBus getEventBus() {  
    return provideEventBusProvider.get();
  }

  @Override
  public RealmProvider getRealmProvider() {  
    return provideRealmProvider.get();
  }

  @Override
  public PushNotificationReceiver getPushNotificationReceiver() {  
    return providePushNotificationReceiverProvider.get();
  }

  @Override
  public BackgroundMonitor getBackgroundMonitor() {  
    return provideBackgroundMonitorProvider.get();
  }

  @Override
  public TidyConfiguration getTidyConfiguration() {  
    return providesTidyConfigurationProvider.get();
  }

  @Override
  public IntentProvider getIntentProvider() {  
    // Unlike the other getters, this one is backed by an unscoped factory, so two calls run the
    // module method twice.
    return provideIntentProvider.get();
  }

  @Override
  public ErrorReporter getErrorReporter() {  
    return provideErrorReporterProvider.get();
  }

  @Override
  public TidyAnalyticHandler getTidyAnalyticHandler() {  
    return provideTidyAnalyticHandlerProvider.get();
  }

  @Override
  public AstonClubTokenProvider getAstonClubTokenProvider() {  
    return provideAstonClubTokenProvider.get();
  }

  @Override
  public HapticFeedbackService getHapticFeedbackService() {  
    return provideHapticFeedbackServiceProvider.get();
  }

  @Override
  public UserAgentProvider getUserAgentProvider() {  
    return provideUserAgentProvider.get();
  }

  @Override
  public DataService getDataService() {  
    return provideRealmServiceProvider.get();
  }

  @Override
  public RealmQueryHandler getRealmQueryHandler() {  
    return provideRealmQueryHandlerProvider.get();
  }

  @Override
  public Preferences getPreferences() {  
    return providePreferencesProvider.get();
  }

  @Override
  public GlobalContext getGlobalContext() {  
    return provideGlobalContextProvider.get();
  }

  @Override
  public ZoneMonitor getZoneMonitor() {  
    return provideZoneMonitorProvider.get();
  }

  @Override
  public void inject(TidyApplication tidyApplication) {  
    // Delegates to the injector prepared in initialize. This may trigger the BackgroundMonitor
    // chain on first use.
    tidyApplicationMembersInjector.injectMembers(tidyApplication);
  }

  @Override
  public void inject(RealmService realmService) {  
    // Uses a fresh no-op injector, so realmService is left exactly as it was passed in.
    MembersInjectors.<RealmService>noOp().injectMembers(realmService);
  }

  public static final class Builder {
    /**
     * Stays null until applicationModule(...) is called, and build() refuses to proceed without
     * it.
     */
    private ApplicationModule applicationModule;
  
    private Builder() {  
    }
    
    /**
     * Throws IllegalStateException when no module was set. Each call creates a separate component
     * with its own ScopedProvider caches, so a second build() runs the module's provide methods
     * again rather than sharing cached objects.
     */
    public ApplicationComponent build() {  
      if (applicationModule == null) {
        throw new IllegalStateException("applicationModule must be set");
      }
      return new DaggerApplicationComponent(this);
    }
  
    /**
     * Rejects null right away with NullPointerException instead of leaving the failure to build().
     * Calling it a second time replaces the earlier module.
     */
    public Builder applicationModule(ApplicationModule applicationModule) {  
      if (applicationModule == null) {
        throw new NullPointerException("applicationModule");
      }
      this.applicationModule = applicationModule;
      return this;
    }
  }
}

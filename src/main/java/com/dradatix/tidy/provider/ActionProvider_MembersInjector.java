/*
 * Fills the injected fields of an ActionProvider: locationProvider, actionManager and mNavigator.
 * DataProvider's own fields are injected first through the supertype injector, then each field
 * here is read from its Provider on every injection call. The static create method only wraps the
 * constructor.
 */
package com.dradatix.tidy.provider;

import com.dradatix.tidy.domain.interfaces.Navigator;
import com.dradatix.tidy.infrastructure.manager.ActionManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ActionProvider_MembersInjector
    implements MembersInjector<ActionProvider> {
  private final MembersInjector<DataProvider> supertypeInjector;
  private final Provider<LocationProvider> locationProvider;
  private final Provider<ActionManager> actionManagerProvider;
  private final Provider<Navigator> mNavigatorProvider;

  public ActionProvider_MembersInjector(
      MembersInjector<DataProvider> supertypeInjector,
      Provider<LocationProvider> locationProvider,
      Provider<ActionManager> actionManagerProvider,
      Provider<Navigator> mNavigatorProvider) {
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert locationProvider != null;
    this.locationProvider = locationProvider;
    assert actionManagerProvider != null;
    this.actionManagerProvider = actionManagerProvider;
    assert mNavigatorProvider != null;
    this.mNavigatorProvider = mNavigatorProvider;
  }

  @Override
  public void injectMembers(ActionProvider instance) {
    // A null target fails at once with a NullPointerException instead of part-way through the
    // assignments.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Runs first so the fields inherited from DataProvider are set before the subclass fields.
    supertypeInjector.injectMembers(instance);
    // Each get() runs per injection, so whether instances share these collaborators depends on how
    // the providers are bound.
    instance.locationProvider = locationProvider.get();
    instance.actionManager = actionManagerProvider.get();
    instance.mNavigator = mNavigatorProvider.get();
  }

  public static MembersInjector<ActionProvider> create(
      MembersInjector<DataProvider> supertypeInjector,
      Provider<LocationProvider> locationProvider,
      Provider<ActionManager> actionManagerProvider,
      Provider<Navigator> mNavigatorProvider) {
    return new ActionProvider_MembersInjector(
        supertypeInjector, locationProvider, actionManagerProvider, mNavigatorProvider);
  }
}

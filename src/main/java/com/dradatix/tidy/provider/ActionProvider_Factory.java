/*
 * Dagger factory for ActionProvider: each get() call builds a new instance from the provided
 * Context and then runs the members injector on it, so the injected fields are set before the
 * instance is returned.
 */
package com.dradatix.tidy.provider;

import android.content.Context;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class ActionProvider_Factory implements Factory<ActionProvider> {
  private final MembersInjector<ActionProvider> membersInjector;
  private final Provider<Context> contextProvider;

  public ActionProvider_Factory(
      MembersInjector<ActionProvider> membersInjector, Provider<Context> contextProvider) {
    // Java assert statements only run when assertions are enabled; otherwise null arguments are
    // stored unchecked.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public ActionProvider get() {
    // Builds a plain ActionProvider, not ActionProvider_, so the main-thread callbacks and the
    // resource strings of that subclass do not apply to instances made here.
    ActionProvider instance = new ActionProvider(contextProvider.get());
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<ActionProvider> create(
      MembersInjector<ActionProvider> membersInjector, Provider<Context> contextProvider) {
    return new ActionProvider_Factory(membersInjector, contextProvider);
  }
}

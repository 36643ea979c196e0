/*
 * Supplies UserProvider objects for dependency injection. Each get() constructs a new instance
 * with a context taken from contextProvider and then fills its fields through the members
 * injector. The asserts check the arguments only when assertions are enabled.
 */
package com.dradatix.tidy.provider;

import android.content.Context;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class UserProvider_Factory implements Factory<UserProvider> {
  private final MembersInjector<UserProvider> membersInjector;
  private final Provider<Context> contextProvider;
  
  public UserProvider_Factory(MembersInjector<UserProvider> membersInjector, Provider<Context> contextProvider) {
      assert membersInjector != null;
      this.membersInjector = membersInjector;
      assert contextProvider != null;
      this.contextProvider = contextProvider;
  }
  
  @Override
  public UserProvider get() {
    // The object is constructed first because the injector needs an existing instance to write
    // fields into.
    UserProvider instance = new UserProvider(contextProvider.get());
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<UserProvider> create(MembersInjector<UserProvider> membersInjector, Provider<Context> contextProvider) {  
    return new UserProvider_Factory(membersInjector, contextProvider);
  }
}

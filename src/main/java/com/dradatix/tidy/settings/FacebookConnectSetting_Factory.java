/*
 * Supplies FacebookConnectSetting instances to Dagger: get builds one with a context from the
 * provider, then runs the members injector so its fields are filled after the constructor
 * finishes.
 */
package com.dradatix.tidy.settings;

import android.content.Context;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class FacebookConnectSetting_Factory implements Factory<FacebookConnectSetting> {
  private final MembersInjector<FacebookConnectSetting> membersInjector;

  private final Provider<Context> contextProvider;

  public FacebookConnectSetting_Factory(MembersInjector<FacebookConnectSetting> membersInjector, Provider<Context> contextProvider) {  
    // These asserts run only when Java assertions are enabled; otherwise a null argument is stored
    // and fails when first used.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public FacebookConnectSetting get() {  
    // The constructor casts this context to ActivityComponentProvider, so any other context throws
    // ClassCastException before injectMembers runs.
    FacebookConnectSetting instance = new FacebookConnectSetting(contextProvider.get());
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<FacebookConnectSetting> create(MembersInjector<FacebookConnectSetting> membersInjector, Provider<Context> contextProvider) {  
    return new FacebookConnectSetting_Factory(membersInjector, contextProvider);
  }
}

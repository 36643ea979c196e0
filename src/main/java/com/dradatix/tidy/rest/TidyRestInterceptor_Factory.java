/*
 * Dagger factory that creates a TidyRestInterceptor from the provided context and then injects its
 * fields through the members injector. Since the constructor already injects from the activity
 * component, the fields are set twice, and the values from the members injector are the ones kept.
 */
package com.dradatix.tidy.rest;

import android.content.Context;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class TidyRestInterceptor_Factory implements Factory<TidyRestInterceptor> {
  private final MembersInjector<TidyRestInterceptor> membersInjector;

  private final Provider<Context> contextProvider;

  public TidyRestInterceptor_Factory(MembersInjector<TidyRestInterceptor> membersInjector, Provider<Context> contextProvider) {  
    // These asserts only run when Java assertions are enabled; otherwise a null provider fails
    // later, in get.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public TidyRestInterceptor get() {  
    TidyRestInterceptor instance = new TidyRestInterceptor(contextProvider.get());
    // Runs after the constructor, so it overwrites whatever the activity component injected.
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<TidyRestInterceptor> create(MembersInjector<TidyRestInterceptor> membersInjector, Provider<Context> contextProvider) {  
    return new TidyRestInterceptor_Factory(membersInjector, contextProvider);
  }
}

/*
 * Creates a new ImageProvider on each get call. It passes a context taken from the context
 * provider to the constructor, then runs the members injector so the injected fields are set
 * before the instance is returned.
 */
package com.dradatix.tidy.provider;

import android.content.Context;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class ImageProvider_Factory implements Factory<ImageProvider> {
  private final MembersInjector<ImageProvider> membersInjector;
  private final Provider<Context> contextProvider;

  public ImageProvider_Factory(MembersInjector<ImageProvider> membersInjector, Provider<Context> contextProvider) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public ImageProvider get() {
    // The context is fetched anew for every instance built.
    ImageProvider instance = new ImageProvider(contextProvider.get());
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<ImageProvider> create(MembersInjector<ImageProvider> membersInjector, Provider<Context> contextProvider) {
    return new ImageProvider_Factory(membersInjector, contextProvider);
  }
}

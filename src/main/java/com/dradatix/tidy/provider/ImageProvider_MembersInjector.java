/*
 * Populates an existing ImageProvider: DataProvider-level members go in first, then userManager is
 * filled from its provider, which retrieveUserProfileImage relies on.
 */
package com.dradatix.tidy.provider;

import com.dradatix.tidy.domain.interfaces.UserManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ImageProvider_MembersInjector implements MembersInjector<ImageProvider> {
  private final MembersInjector<DataProvider> supertypeInjector;
  private final Provider<UserManager> userManagerProvider;

  public ImageProvider_MembersInjector(MembersInjector<DataProvider> supertypeInjector,
      Provider<UserManager> userManagerProvider) {
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert userManagerProvider != null;
    this.userManagerProvider = userManagerProvider;
  }

  @Override
  public void injectMembers(ImageProvider instance) {
    // Rejects a null instance with NullPointerException before any injection happens.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    // Each call takes a new value from the provider; without this step userManager stays null and
    // retrieveUserProfileImage would throw on its first line.
    instance.userManager = userManagerProvider.get();
  }

  public static MembersInjector<ImageProvider> create(MembersInjector<DataProvider> supertypeInjector,
      Provider<UserManager> userManagerProvider) {
    return new ImageProvider_MembersInjector(supertypeInjector, userManagerProvider);
  }
}

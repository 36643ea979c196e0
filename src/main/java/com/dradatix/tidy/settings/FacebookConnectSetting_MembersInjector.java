/*
 * Fills the fields of a FacebookConnectSetting: injectMembers rejects null, runs the Setting
 * injector first so inherited fields are set, then assigns userProvider from its provider on every
 * call.
 */
package com.dradatix.tidy.settings;

import com.dradatix.tidy.provider.UserProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FacebookConnectSetting_MembersInjector
    implements MembersInjector<FacebookConnectSetting> {
  private final MembersInjector<Setting> supertypeInjector;
  private final Provider<UserProvider> userProvider;

  public FacebookConnectSetting_MembersInjector(
      MembersInjector<Setting> supertypeInjector, Provider<UserProvider> userProvider) {  
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert userProvider != null;
    this.userProvider = userProvider;
  }

  @Override
  public void injectMembers(FacebookConnectSetting instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    // The field has package access, so this direct write works only because this class is in the
    // same package as FacebookConnectSetting.
    instance.userProvider = userProvider.get();
  }

  public static MembersInjector<FacebookConnectSetting> create(
      MembersInjector<Setting> supertypeInjector, Provider<UserProvider> userProvider) {  
    return new FacebookConnectSetting_MembersInjector(supertypeInjector, userProvider);
  }
}

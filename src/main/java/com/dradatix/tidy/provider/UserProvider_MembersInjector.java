/*
 * Fills the injected fields of a UserProvider: first the DataProvider fields through the supertype
 * injector, then each manager and helper from its own Provider. Every field gets the provider's
 * object at injection time, except the navigator, which gets a DoubleCheckLazy so that the
 * Navigator is looked up only when first used. The providers are stored once in the constructor,
 * so one injector can fill many instances. Whether those instances share managers depends on how
 * the providers are scoped.
 */
package com.dradatix.tidy.provider;

import com.dradatix.tidy.domain.AstonClub;
import com.dradatix.tidy.domain.Facebook;
import com.dradatix.tidy.domain.interfaces.Navigator;
import com.dradatix.tidy.domain.interfaces.UserManager;
import com.dradatix.tidy.domain.services.AuthManager;
import com.dradatix.tidy.domain.services.MerchantManager;
import com.dradatix.tidy.infrastructure.manager.CreditCardManager;
import com.dradatix.tidy.infrastructure.manager.InventoryManager;
import com.dradatix.tidy.infrastructure.manager.PromoManager;

import dagger.MembersInjector;
import dagger.internal.DoubleCheckLazy;

import javax.inject.Provider;

/**
 * Holds one Provider for each injected field, plus the injector for the superclass fields.
 */
public final class UserProvider_MembersInjector implements MembersInjector<UserProvider> {
  private final MembersInjector<DataProvider> supertypeInjector;
  private final Provider<AuthManager> authManagerProvider;
  private final Provider<UserManager> userManagerProvider;
  private final Provider<CreditCardManager> creditCardManagerProvider;
  private final Provider<MerchantManager> merchantManagerProvider;
  private final Provider<PromoManager> promoManagerProvider;
  private final Provider<InventoryManager> inventoryManagerProvider;
  private final Provider<Facebook> mFacebookProvider;
  private final Provider<AstonClub> mAstonClubProvider;
  /**
   * Kept as a plain Provider and turned into a Lazy only inside injectMembers.
   */
  private final Provider<Navigator> mNavigatorLazyProvider;
  
  /**
   * The asserts reject null providers only when the JVM runs with assertions enabled. Otherwise a
   * null is stored and fails later, inside injectMembers.
   */
  public UserProvider_MembersInjector(
      MembersInjector<DataProvider> supertypeInjector, 
      Provider<AuthManager> authManagerProvider, 
      Provider<UserManager> userManagerProvider, 
      Provider<CreditCardManager> creditCardManagerProvider, 
      Provider<MerchantManager> merchantManagerProvider, 
      Provider<PromoManager> promoManagerProvider, 
      Provider<InventoryManager> inventoryManagerProvider, 
      Provider<Facebook> mFacebookProvider, 
      Provider<AstonClub> mAstonClubProvider, 
      Provider<Navigator> mNavigatorLazyProvider) {
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert authManagerProvider != null;
    this.authManagerProvider = authManagerProvider;
    assert userManagerProvider != null;
    this.userManagerProvider = userManagerProvider;
    assert creditCardManagerProvider != null;
    this.creditCardManagerProvider = creditCardManagerProvider;
    assert merchantManagerProvider != null;
    this.merchantManagerProvider = merchantManagerProvider;
    assert promoManagerProvider != null;
    this.promoManagerProvider = promoManagerProvider;
    assert inventoryManagerProvider != null;
    this.inventoryManagerProvider = inventoryManagerProvider;
    assert mFacebookProvider != null;
    this.mFacebookProvider = mFacebookProvider;
    assert mAstonClubProvider != null;
    this.mAstonClubProvider = mAstonClubProvider;
    assert mNavigatorLazyProvider != null;
    this.mNavigatorLazyProvider = mNavigatorLazyProvider;
  }

  @Override
  public void injectMembers(UserProvider instance) {
    // Rejects a null target here with a clear message instead of failing at the first field write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Superclass fields are set before the UserProvider fields, so the DataProvider state is in
    // place first.
    supertypeInjector.injectMembers(instance);
    instance.authManager = authManagerProvider.get();
    instance.userManager = userManagerProvider.get();
    instance.creditCardManager = creditCardManagerProvider.get();
    instance.merchantManager = merchantManagerProvider.get();
    instance.promoManager = promoManagerProvider.get();
    instance.inventoryManager = inventoryManagerProvider.get();
    instance.mFacebook = mFacebookProvider.get();
    instance.mAstonClub = mAstonClubProvider.get();
    // Creates a new DoubleCheckLazy for each instance. Its first get() calls the provider once and
    // caches the result, also across threads, so later logouts on the same instance reuse that
    // Navigator.
    instance.mNavigatorLazy = DoubleCheckLazy.create(mNavigatorLazyProvider);
  }
  
  /**
   * Static entry point that matches the constructor and takes the providers in the same order.
   */
  public static MembersInjector<UserProvider> create(
      MembersInjector<DataProvider> supertypeInjector, 
      Provider<AuthManager> authManagerProvider, 
      Provider<UserManager> userManagerProvider, 
      Provider<CreditCardManager> creditCardManagerProvider, 
      Provider<MerchantManager> merchantManagerProvider, 
      Provider<PromoManager> promoManagerProvider, 
      Provider<InventoryManager> inventoryManagerProvider, 
      Provider<Facebook> mFacebookProvider, 
      Provider<AstonClub> mAstonClubProvider, 
      Provider<Navigator> mNavigatorLazyProvider) {  
    return new UserProvider_MembersInjector(supertypeInjector, authManagerProvider, userManagerProvider, creditCardManagerProvider, merchantManagerProvider, promoManagerProvider, inventoryManagerProvider, mFacebookProvider, mAstonClubProvider, mNavigatorLazyProvider);
  }
}

/*
 * Fills the package-visible dependency fields of a PromoProvider after it is constructed. The
 * constructor stores a members injector for DataProvider and eight typed Providers. injectMembers
 * rejects null, lets the DataProvider injector set the inherited fields first, then assigns each
 * PromoProvider field from its matching Provider. It calls get() on each Provider on every
 * injection, so whether instances are shared depends on how each Provider is bound. create only
 * forwards to the constructor.
 */
package com.dradatix.tidy.provider;

import com.dradatix.tidy.domain.AstonClub;
import com.dradatix.tidy.domain.interfaces.TidyConfiguration;
import com.dradatix.tidy.infrastructure.manager.PromoManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PromoProvider_MembersInjector implements MembersInjector<PromoProvider> {
  /**
   * Sets the fields declared on DataProvider, which this class does not assign itself.
   */
  private final MembersInjector<DataProvider> supertypeInjector;
  private final Provider<UserProvider> userProvider;
  /**
   * Supplies an AstonClub, which is stored in the PromoProvider field named serviceProvider.
   */
  private final Provider<AstonClub> serviceProvider;
  private final Provider<SettingsProvider> settingsProvider;
  private final Provider<CreditCardProvider> creditCardProvider;
  private final Provider<InventoryProvider> inventoryProvider;
  private final Provider<ImageProvider> imageProvider;
  private final Provider<PromoManager> promoManagerProvider;
  private final Provider<TidyConfiguration> tidyConfigProvider;

  public PromoProvider_MembersInjector(
      MembersInjector<DataProvider> supertypeInjector,
      Provider<UserProvider> userProvider,
      Provider<AstonClub> serviceProvider,
      Provider<SettingsProvider> settingsProvider,
      Provider<CreditCardProvider> creditCardProvider,
      Provider<InventoryProvider> inventoryProvider,
      Provider<ImageProvider> imageProvider,
      Provider<PromoManager> promoManagerProvider,
      Provider<TidyConfiguration> tidyConfigProvider) {
    // These null checks apply only when assertions are enabled. With them off, a null Provider
    // causes an exception on the first injectMembers call.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert userProvider != null;
    this.userProvider = userProvider;
    assert serviceProvider != null;
    this.serviceProvider = serviceProvider;
    assert settingsProvider != null;
    this.settingsProvider = settingsProvider;
    assert creditCardProvider != null;
    this.creditCardProvider = creditCardProvider;
    assert inventoryProvider != null;
    this.inventoryProvider = inventoryProvider;
    assert imageProvider != null;
    this.imageProvider = imageProvider;
    assert promoManagerProvider != null;
    this.promoManagerProvider = promoManagerProvider;
    assert tidyConfigProvider != null;
    this.tidyConfigProvider = tidyConfigProvider;
  }

  @Override
  public void injectMembers(PromoProvider instance) {
    // Fails with an explicit message instead of a bare dereference in the supertype injector.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Runs first, so inherited DataProvider fields are set before any PromoProvider field.
    supertypeInjector.injectMembers(instance);
    // Each of these get() calls happens once per injection, in the order listed.
    instance.userProvider = userProvider.get();
    instance.serviceProvider = serviceProvider.get();
    instance.settingsProvider = settingsProvider.get();
    instance.creditCardProvider = creditCardProvider.get();
    instance.inventoryProvider = inventoryProvider.get();
    instance.imageProvider = imageProvider.get();
    instance.promoManager = promoManagerProvider.get();
    instance.tidyConfig = tidyConfigProvider.get();
  }

  /**
   * Static helper that takes the same nine arguments as the constructor and returns the injector.
   */
  public static MembersInjector<PromoProvider> create(
      MembersInjector<DataProvider> supertypeInjector,
      Provider<UserProvider> userProvider,
      Provider<AstonClub> serviceProvider,
      Provider<SettingsProvider> settingsProvider,
      Provider<CreditCardProvider> creditCardProvider,
      Provider<InventoryProvider> inventoryProvider,
      Provider<ImageProvider> imageProvider,
      Provider<PromoManager> promoManagerProvider,
      Provider<TidyConfiguration> tidyConfigProvider) {
    return new PromoProvider_MembersInjector(supertypeInjector, userProvider, serviceProvider, settingsProvider, creditCardProvider, inventoryProvider, imageProvider, promoManagerProvider, tidyConfigProvider);
  }
}

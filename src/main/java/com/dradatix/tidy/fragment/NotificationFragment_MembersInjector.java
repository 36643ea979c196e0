/*
 * Fills the @Inject fields of a NotificationFragment from three Providers after first delegating
 * to an injector for its TidyFragment superclass. Each injectMembers call asks every provider for
 * a value with get(), so whether instances are shared depends on the providers supplied. The
 * fields it sets are package-private, so this class must stay in the fragment's package.
 */
package com.dradatix.tidy.fragment;

import com.dradatix.tidy.domain.interfaces.UserFeedbackService;
import com.dradatix.tidy.provider.InventoryProvider;
import com.dradatix.tidy.provider.NotificationProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NotificationFragment_MembersInjector
    implements MembersInjector<NotificationFragment> {
  private final MembersInjector<TidyFragment> supertypeInjector;
  private final Provider<NotificationProvider> notificationProvider;
  private final Provider<InventoryProvider> inventoryProvider;
  private final Provider<UserFeedbackService> mUserFeedbackServiceProvider;

  public NotificationFragment_MembersInjector(
      MembersInjector<TidyFragment> supertypeInjector,
      Provider<NotificationProvider> notificationProvider,
      Provider<InventoryProvider> inventoryProvider,
      Provider<UserFeedbackService> mUserFeedbackServiceProvider) {
    // These checks run only when assertions are enabled; otherwise a null provider is stored and
    // fails later inside injectMembers.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert notificationProvider != null;
    this.notificationProvider = notificationProvider;
    assert inventoryProvider != null;
    this.inventoryProvider = inventoryProvider;
    assert mUserFeedbackServiceProvider != null;
    this.mUserFeedbackServiceProvider = mUserFeedbackServiceProvider;
  }

  @Override
  public void injectMembers(NotificationFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Superclass members are set first, then this fragment's own three fields.
    supertypeInjector.injectMembers(instance);
    instance.notificationProvider = notificationProvider.get();
    instance.inventoryProvider = inventoryProvider.get();
    instance.mUserFeedbackService = mUserFeedbackServiceProvider.get();
  }

  /**
   * Static factory that just calls the constructor, with the same checks.
   */
  public static MembersInjector<NotificationFragment> create(
      MembersInjector<TidyFragment> supertypeInjector,
      Provider<NotificationProvider> notificationProvider,
      Provider<InventoryProvider> inventoryProvider,
      Provider<UserFeedbackService> mUserFeedbackServiceProvider) {  
      return new NotificationFragment_MembersInjector(
          supertypeInjector, notificationProvider, inventoryProvider, mUserFeedbackServiceProvider);
  }
}

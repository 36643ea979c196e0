/*
 * Injects the PromoListActivity fields. injectMembers first hands the instance to the MvpActivity
 * injector so the base-class fields are set. It then assigns the image downloader, preferences,
 * zone monitor and permission check, with one provider get per field on each call. These direct
 * field writes need those fields to be non-private in the same package. The constructor stores the
 * five arguments, and create is a static wrapper around it.
 */
package com.dradatix.tidy.activity;

import com.dradatix.tidy.domain.event.ZoneMonitor;
import com.dradatix.tidy.domain.interfaces.ImageDownloader;
import com.dradatix.tidy.domain.interfaces.Preferences;
import com.dradatix.tidy.presentation.MvpActivity;
import com.dradatix.tidy.presentation.promolist.PromoListPresenter;
import com.dradatix.tidy.presentation.promolist.PromoListView;
import com.dradatix.tidy.util.PermissionCheck;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PromoListActivity_MembersInjector implements MembersInjector<PromoListActivity> {
  /**
   * Covers everything declared by the MvpActivity base parameterised with the same presenter and
   * view types.
   */
  private final MembersInjector<MvpActivity<PromoListPresenter, PromoListView>> supertypeInjector;
  private final Provider<ImageDownloader> mImageDownloaderProvider;
  private final Provider<Preferences> mPreferencesProvider;
  private final Provider<ZoneMonitor> mZoneMonitorProvider;
  private final Provider<PermissionCheck> mPermissionCheckProvider;

  public PromoListActivity_MembersInjector(
      MembersInjector<MvpActivity<PromoListPresenter, PromoListView>> supertypeInjector,
      Provider<ImageDownloader> mImageDownloaderProvider,
      Provider<Preferences> mPreferencesProvider,
      Provider<ZoneMonitor> mZoneMonitorProvider,
      Provider<PermissionCheck> mPermissionCheckProvider) {
    // These checks are assertions and run only when assertions are enabled; otherwise a null
    // provider is stored and fails at its first get.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert mImageDownloaderProvider != null;
    this.mImageDownloaderProvider = mImageDownloaderProvider;
    assert mPreferencesProvider != null;
    this.mPreferencesProvider = mPreferencesProvider;
    assert mZoneMonitorProvider != null;
    this.mZoneMonitorProvider = mZoneMonitorProvider;
    assert mPermissionCheckProvider != null;
    this.mPermissionCheckProvider = mPermissionCheckProvider;
  }

  @Override
  public void injectMembers(PromoListActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Supertype fields are set first, then this class's four fields in declaration order.
    supertypeInjector.injectMembers(instance);
    instance.mImageDownloader = mImageDownloaderProvider.get();
    instance.mPreferences = mPreferencesProvider.get();
    instance.mZoneMonitor = mZoneMonitorProvider.get();
    instance.mPermissionCheck = mPermissionCheckProvider.get();
  }

  public static MembersInjector<PromoListActivity> create(
      MembersInjector<MvpActivity<PromoListPresenter, PromoListView>> supertypeInjector,
      Provider<ImageDownloader> mImageDownloaderProvider,
      Provider<Preferences> mPreferencesProvider,
      Provider<ZoneMonitor> mZoneMonitorProvider,
      Provider<PermissionCheck> mPermissionCheckProvider) {
    return new PromoListActivity_MembersInjector(supertypeInjector, mImageDownloaderProvider, mPreferencesProvider, mZoneMonitorProvider, mPermissionCheckProvider);
  }
}

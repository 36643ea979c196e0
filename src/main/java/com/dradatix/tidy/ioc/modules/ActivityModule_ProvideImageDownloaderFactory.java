/*
 * Obtains an ImageDownloader from ActivityModule.provideImageDownloader each time get() is called;
 * the result is not cached, and a null result raises NullPointerException rather than being
 * returned.
 */
package com.dradatix.tidy.ioc.modules;

import com.dradatix.tidy.domain.interfaces.ImageDownloader;

import dagger.internal.Factory;

/**
 * Supplies an ImageDownloader from ActivityModule.provideImageDownloader.
 */
public final class ActivityModule_ProvideImageDownloaderFactory implements Factory<ImageDownloader> {
  private final ActivityModule module;

  public ActivityModule_ProvideImageDownloaderFactory(ActivityModule module) {
    // With assertions off, this check does nothing and a null module fails at get().
    assert module != null;
    this.module = module;
  }

  @Override
  public ImageDownloader get() {
    ImageDownloader provided = module.provideImageDownloader();
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<ImageDownloader> create(ActivityModule module) {
    return new ActivityModule_ProvideImageDownloaderFactory(module);
  }
}

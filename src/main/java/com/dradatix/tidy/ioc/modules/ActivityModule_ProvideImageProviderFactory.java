/*
 * Delegates each get() to ActivityModule.provideImageProvider without caching, and throws
 * NullPointerException if the module produces null instead of an ImageProvider.
 */
package com.dradatix.tidy.ioc.modules;

import com.dradatix.tidy.provider.ImageProvider;

import dagger.internal.Factory;

/**
 * Supplies an ImageProvider from ActivityModule.provideImageProvider.
 */
public final class ActivityModule_ProvideImageProviderFactory implements Factory<ImageProvider> {
  private final ActivityModule module;

  public ActivityModule_ProvideImageProviderFactory(ActivityModule module) {
    // Only enforced when assertions are enabled; a null module otherwise fails at get().
    assert module != null;
    this.module = module;
  }

  @Override
  public ImageProvider get() {
    ImageProvider provided = module.provideImageProvider();
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<ImageProvider> create(ActivityModule module) {
    return new ActivityModule_ProvideImageProviderFactory(module);
  }
}

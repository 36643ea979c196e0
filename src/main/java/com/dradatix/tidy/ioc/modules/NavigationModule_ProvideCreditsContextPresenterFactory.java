/*
 * Produces a NavigationPresenter by resolving six providers and passing the results to
 * NavigationModule.provideCreditsContextPresenter, which builds a NavigationPresenterImpl. Because
 * that module method is package-private, this class must live in the same package as
 * NavigationModule. The factory stores only references, and all the work happens in get(). Each
 * get() call re-resolves every provider and re-invokes the module, with no caching here. create is
 * a static shorthand for the constructor.
 */
package com.dradatix.tidy.ioc.modules;

import com.dradatix.tidy.domain.interfaces.ImageDownloader;
import com.dradatix.tidy.domain.interfaces.Navigator;
import com.dradatix.tidy.domain.services.MerchantContext;
import com.dradatix.tidy.domain.services.UserContext;
import com.dradatix.tidy.presentation.navigation.NavigationModel;
import com.dradatix.tidy.presentation.navigation.NavigationPresenter;
import com.dradatix.tidy.provider.ImageProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NavigationModule_ProvideCreditsContextPresenterFactory implements Factory<NavigationPresenter> {
  private final NavigationModule module;
  private final Provider<NavigationModel> modelProvider;
  private final Provider<Navigator> navigatorProvider;
  private final Provider<UserContext> userContextProvider;
  private final Provider<MerchantContext> merchantContextProvider;
  private final Provider<ImageDownloader> imageDownloaderProvider;
  /**
   * Unlike the other fields, this provider's name has no Provider suffix; it still holds a
   * Provider of ImageProvider, and get() calls imageProvider.get() to obtain the ImageProvider
   * instance.
   */
  private final Provider<ImageProvider> imageProvider;

  public NavigationModule_ProvideCreditsContextPresenterFactory(NavigationModule module, Provider<NavigationModel> modelProvider, Provider<Navigator> navigatorProvider, Provider<UserContext> userContextProvider, Provider<MerchantContext> merchantContextProvider, Provider<ImageDownloader> imageDownloaderProvider, Provider<ImageProvider> imageProvider) {  
    // These checks are enforced only when assertions are enabled; otherwise null inputs are
    // accepted and fail on first use in get().
    assert module != null;
    this.module = module;
    assert modelProvider != null;
    this.modelProvider = modelProvider;
    assert navigatorProvider != null;
    this.navigatorProvider = navigatorProvider;
    assert userContextProvider != null;
    this.userContextProvider = userContextProvider;
    assert merchantContextProvider != null;
    this.merchantContextProvider = merchantContextProvider;
    assert imageDownloaderProvider != null;
    this.imageDownloaderProvider = imageDownloaderProvider;
    assert imageProvider != null;
    this.imageProvider = imageProvider;
  }

  @Override public NavigationPresenter get() {
    // Arguments are evaluated left to right, so the model is resolved first and the ImageProvider
    // last; an exception from any provider aborts the call before the module is reached.
    NavigationPresenter provided = module.provideCreditsContextPresenter(modelProvider.get(), navigatorProvider.get(), userContextProvider.get(), merchantContextProvider.get(), imageDownloaderProvider.get(), imageProvider.get());
    // A null from the module becomes a NullPointerException instead of a null return.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<NavigationPresenter> create(NavigationModule module, Provider<NavigationModel> modelProvider, Provider<Navigator> navigatorProvider, Provider<UserContext> userContextProvider, Provider<MerchantContext> merchantContextProvider, Provider<ImageDownloader> imageDownloaderProvider, Provider<ImageProvider> imageProvider) {  
    return new NavigationModule_ProvideCreditsContextPresenterFactory(module, modelProvider, navigatorProvider, userContextProvider, merchantContextProvider, imageDownloaderProvider, imageProvider);
  }
}

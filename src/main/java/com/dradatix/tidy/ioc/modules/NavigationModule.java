/*
 * Declares how the navigation model and presenter are built. provideNavigation returns a fresh
 * NavigationModelImpl and needs no inputs. provideCreditsContextPresenter combines a
 * NavigationModel with a navigator, user and merchant contexts and two image helpers into a
 * NavigationPresenterImpl. Both methods are package-private and construct a new object on every
 * call.
 */
package com.dradatix.tidy.ioc.modules;

import com.dradatix.tidy.domain.interfaces.ImageDownloader;
import com.dradatix.tidy.domain.interfaces.Navigator;
import com.dradatix.tidy.domain.services.MerchantContext;
import com.dradatix.tidy.domain.services.UserContext;
import com.dradatix.tidy.ioc.annotations.PerActivity;
import com.dradatix.tidy.presentation.navigation.NavigationModel;
import com.dradatix.tidy.presentation.navigation.NavigationModelImpl;
import com.dradatix.tidy.presentation.navigation.NavigationPresenter;
import com.dradatix.tidy.presentation.navigation.NavigationPresenterImpl;
import com.dradatix.tidy.provider.ImageProvider;

@PerActivity
public class NavigationModule {

    @PerActivity
    NavigationModel provideNavigation() {
        return new NavigationModelImpl();
    }

    @PerActivity
    NavigationPresenter provideCreditsContextPresenter(final NavigationModel model, final Navigator navigator,
            final UserContext userContext, final MerchantContext merchantContext,
            final ImageDownloader imageDownloader, final ImageProvider imageProvider) {

        // Arguments are passed through unchanged and in the same order they are received.
        return new NavigationPresenterImpl(model, navigator, userContext, merchantContext, imageDownloader,
                imageProvider);
    }

}

/*
 * Supplies objects for the Aston Club screens. Two view models are built with no arguments, a
 * connect view model is built from a Context, and a connect presenter is built from that view
 * model, a verify presenter, the TidyActivity and user, merchant, card and Aston Club services.
 * Each method carries @PerActivity while the class itself has no scope annotation. Requesting the
 * presenter also resolves the connect view model.
 */
package com.dradatix.tidy.ioc.modules;

import android.content.Context;

import com.dradatix.tidy.activity.TidyActivity;
import com.dradatix.tidy.domain.AstonClub;
import com.dradatix.tidy.domain.interfaces.AstonClubClient;
import com.dradatix.tidy.domain.interfaces.UserManager;
import com.dradatix.tidy.domain.services.MerchantManager;
import com.dradatix.tidy.domain.services.UserContext;
import com.dradatix.tidy.infrastructure.manager.CreditCardManager;
import com.dradatix.tidy.ioc.annotations.PerActivity;
import com.dradatix.tidy.model.presentation.AstonClubAddCardViewModel;
import com.dradatix.tidy.presentation.astonclub.verify.AstonVerifyPresenter;
import com.dradatix.tidy.presenter.AstonClubConnectPresenter;
import com.dradatix.tidy.presenter.AstonClubConnectPresenterImpl;
import com.dradatix.tidy.provider.UserProvider;
import com.dradatix.tidy.viewmodel.AstonClubConnectViewModel;
import com.dradatix.tidy.viewmodel.AstonClubPaymentViewModel;

import dagger.Module;
import dagger.Provides;

@Module
public class ViewModelModule {

    @PerActivity
    @Provides
    AstonClubPaymentViewModel provideAstonClubPaymentViewModel() {
        return new AstonClubPaymentViewModel();
    }

    @PerActivity
    @Provides
    AstonClubConnectPresenter provideAstonClubConnectPresenter(AstonClubConnectViewModel astonClubViewModel, AstonVerifyPresenter verifyPresenter, TidyActivity mContext, UserManager userManager, UserContext userContext, MerchantManager merchantManager, CreditCardManager creditCardManager, AstonClubClient astonClubClient, AstonClub serviceProvider, UserProvider userProvider) {
        return new AstonClubConnectPresenterImpl(astonClubViewModel, verifyPresenter, mContext, userManager, userContext, merchantManager, creditCardManager, astonClubClient, serviceProvider, userProvider);
    }

    @PerActivity
    @Provides
    AstonClubConnectViewModel provideAstonClubConnectViewModel(Context mContext) {
        return new AstonClubConnectViewModel(mContext);
    }

    @PerActivity
    @Provides
    AstonClubAddCardViewModel provideAstonClubAddCardViewModel() {
        return new AstonClubAddCardViewModel();
    }
}

/*
 * Binds the voucher-apply screen. The model wraps the TidyApiClient, and the presenter combines
 * that model with a Context and the analytics handler. Both methods are package-private and
 * @PerActivity, and the presenter depends on the model binding.
 */
package com.dradatix.tidy.ioc.modules;

import android.content.Context;

import com.dradatix.tidy.analytics.TidyAnalyticHandler;
import com.dradatix.tidy.domain.interfaces.TidyApiClient;
import com.dradatix.tidy.ioc.annotations.PerActivity;
import com.dradatix.tidy.presentation.voucherapply.VoucherApplyModel;
import com.dradatix.tidy.presentation.voucherapply.VoucherApplyModelImpl;
import com.dradatix.tidy.presentation.voucherapply.VoucherApplyPresenter;
import com.dradatix.tidy.presentation.voucherapply.VoucherApplyPresenterImpl;

import dagger.Module;
import dagger.Provides;

@Module
@PerActivity
public class VoucherModule {

    @PerActivity
    @Provides
    VoucherApplyModel providesVoucherApplyModel(TidyApiClient tidyApiClient) {
        // A new model on each call. Scope-based reuse depends on the component wrapping this
        // binding.
        return new VoucherApplyModelImpl(tidyApiClient);
    }

    @PerActivity
    @Provides
    VoucherApplyPresenter providesVoucherApplyPresenter(VoucherApplyModel voucherApplyModel, Context mContext, TidyAnalyticHandler tidyAnalyticHandler) {
        // Arguments are forwarded in the same order they are declared.
        return new VoucherApplyPresenterImpl(voucherApplyModel, mContext, tidyAnalyticHandler);
    }

}

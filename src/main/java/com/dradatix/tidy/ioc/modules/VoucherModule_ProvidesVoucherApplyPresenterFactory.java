/*
 * Supplies a VoucherApplyPresenter on demand by pulling a model, a Context and an analytics
 * handler from their providers and passing them to the VoucherModule's provider method. The
 * constructor only stores its four dependencies, and each get() call invokes all three providers'
 * get(), so whether instances are reused depends on those providers.
 */
package com.dradatix.tidy.ioc.modules;

import android.content.Context;

import com.dradatix.tidy.analytics.TidyAnalyticHandler;
import com.dradatix.tidy.presentation.voucherapply.VoucherApplyModel;
import com.dradatix.tidy.presentation.voucherapply.VoucherApplyPresenter;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class VoucherModule_ProvidesVoucherApplyPresenterFactory implements Factory<VoucherApplyPresenter> {
    private final VoucherModule module;
    private final Provider<VoucherApplyModel> modelProvider;
    private final Provider<Context> mContextProvider;
    private final Provider<TidyAnalyticHandler> tidyAnalyticHandlerProvider;

    public VoucherModule_ProvidesVoucherApplyPresenterFactory(VoucherModule module, Provider<VoucherApplyModel> modelProvider, Provider<Context> mContextProvider, Provider<TidyAnalyticHandler> tidyAnalyticHandlerProvider) {
        // These checks only run when the JVM has assertions enabled; otherwise a null dependency
        // is stored and fails later, inside get().
        assert module != null;
        this.module = module;
        assert modelProvider != null;
        this.modelProvider = modelProvider;
        assert mContextProvider != null;
        this.mContextProvider = mContextProvider;
        assert tidyAnalyticHandlerProvider != null;
        this.tidyAnalyticHandlerProvider = tidyAnalyticHandlerProvider;
    }

    @Override
    public VoucherApplyPresenter get() {
        VoucherApplyPresenter provided = module.providesVoucherApplyPresenter(modelProvider.get(), mContextProvider.get(), tidyAnalyticHandlerProvider.get());
        // The provider method is not marked nullable, so a null result is turned into an immediate
        // NullPointerException instead of reaching the caller.
        if (provided == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return provided;
    }

    /**
     * Static shortcut that builds the same factory the constructor does.
     */
    public static Factory<VoucherApplyPresenter> create(VoucherModule module, Provider<VoucherApplyModel> modelProvider, Provider<Context> mContextProvider, Provider<TidyAnalyticHandler> tidyAnalyticHandlerProvider) {
        return new VoucherModule_ProvidesVoucherApplyPresenterFactory(module, modelProvider, mContextProvider, tidyAnalyticHandlerProvider);
    }
}

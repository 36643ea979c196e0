/*
 * Fills the package-visible fields of AstonClubLeaveActivity. It rejects a null instance, runs the
 * supertype injector for the fields inherited from TidyFragmentActivity, then assigns the
 * TransactionContext and the AstonClubClient from their providers. The constructor keeps the three
 * injectors and providers, and create is a static factory around it.
 */
package com.dradatix.tidy.activity;

import com.dradatix.tidy.domain.interfaces.AstonClubClient;
import com.dradatix.tidy.domain.services.TransactionContext;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AstonClubLeaveActivity_MembersInjector
        implements MembersInjector<AstonClubLeaveActivity> {
    private final MembersInjector<TidyFragmentActivity> supertypeInjector;
    private final Provider<TransactionContext> mTransactionContextProvider;
    private final Provider<AstonClubClient> mAstonClubClientProvider;

    public AstonClubLeaveActivity_MembersInjector(
            MembersInjector<TidyFragmentActivity> supertypeInjector,
            Provider<TransactionContext> mTransactionContextProvider,
            Provider<AstonClubClient> mAstonClubClientProvider) {
        // Asserts check only when Java assertions are enabled, so these null checks may not run.
        assert supertypeInjector != null;
        this.supertypeInjector = supertypeInjector;
        assert mTransactionContextProvider != null;
        this.mTransactionContextProvider = mTransactionContextProvider;
        assert mAstonClubClientProvider != null;
        this.mAstonClubClientProvider = mAstonClubClientProvider;
    }

    @Override
    public void injectMembers(AstonClubLeaveActivity instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // The base activity's members are injected before the two fields below.
        supertypeInjector.injectMembers(instance);
        // onCreate calls getMerchantName and checkOut on this field, so it must be assigned before
        // onCreate runs.
        instance.mTransactionContext = mTransactionContextProvider.get();
        instance.mAstonClubClient = mAstonClubClientProvider.get();
    }

    public static MembersInjector<AstonClubLeaveActivity> create(
            MembersInjector<TidyFragmentActivity> supertypeInjector,
            Provider<TransactionContext> mTransactionContextProvider,
            Provider<AstonClubClient> mAstonClubClientProvider) {
        return new AstonClubLeaveActivity_MembersInjector(
                supertypeInjector, mTransactionContextProvider, mAstonClubClientProvider);
    }
}

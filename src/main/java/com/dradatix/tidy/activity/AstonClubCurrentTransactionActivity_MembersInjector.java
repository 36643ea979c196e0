/*
 * Fills the package-visible fields of AstonClubCurrentTransactionActivity. After a null check it
 * runs the supertype injector for the inherited fields. It then assigns a Navigator and a
 * Preferences, each taken from its Provider at injection time. create is a static factory that
 * passes its arguments straight to the constructor.
 */
package com.dradatix.tidy.activity;

import com.dradatix.tidy.domain.interfaces.Navigator;
import com.dradatix.tidy.domain.interfaces.Preferences;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AstonClubCurrentTransactionActivity_MembersInjector
        implements MembersInjector<AstonClubCurrentTransactionActivity> {
    private final MembersInjector<TidyFragmentActivity> supertypeInjector;
    private final Provider<Navigator> mNavigatorProvider;
    private final Provider<Preferences> mPreferencesProvider;

    public AstonClubCurrentTransactionActivity_MembersInjector(
            MembersInjector<TidyFragmentActivity> supertypeInjector,
            Provider<Navigator> mNavigatorProvider,
            Provider<Preferences> mPreferencesProvider) {
        // These asserts check only when Java assertions are enabled; otherwise the providers are
        // stored without checking.
        assert supertypeInjector != null;
        this.supertypeInjector = supertypeInjector;
        assert mNavigatorProvider != null;
        this.mNavigatorProvider = mNavigatorProvider;
        assert mPreferencesProvider != null;
        this.mPreferencesProvider = mPreferencesProvider;
    }

    @Override
    public void injectMembers(AstonClubCurrentTransactionActivity instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Inherited members are injected first, and the two subclass fields are assigned after
        // that.
        supertypeInjector.injectMembers(instance);
        // Provider.get is called on each injection, so whether the activity gets a shared or a
        // fresh instance depends on how the provider is bound.
        instance.mNavigator = mNavigatorProvider.get();
        instance.mPreferences = mPreferencesProvider.get();
    }

    public static MembersInjector<AstonClubCurrentTransactionActivity> create(
            MembersInjector<TidyFragmentActivity> supertypeInjector,
            Provider<Navigator> mNavigatorProvider,
            Provider<Preferences> mPreferencesProvider) {
        return new AstonClubCurrentTransactionActivity_MembersInjector(
                supertypeInjector, mNavigatorProvider, mPreferencesProvider);
    }
}

/*
 * Fills the package-visible fields of AstonClubPaymentActivity. It runs the injector of its
 * MvpFragmentActivity supertype, parameterised with the same presenter and view types, then
 * assigns a payment presenter and a Preferences from their providers. A null instance causes a
 * NullPointerException before any injection. create is a static factory with the same arguments as
 * the constructor.
 */
package com.dradatix.tidy.activity;

import com.dradatix.tidy.domain.interfaces.Preferences;
import com.dradatix.tidy.presentation.MvpFragmentActivity;
import com.dradatix.tidy.presentation.astonclub.payment.AstonPaymentPresenter;
import com.dradatix.tidy.presentation.astonclub.payment.AstonPaymentView;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AstonClubPaymentActivity_MembersInjector implements MembersInjector<AstonClubPaymentActivity> {
    private final MembersInjector<MvpFragmentActivity<AstonPaymentPresenter, AstonPaymentView>>
            supertypeInjector;
    private final Provider<AstonPaymentPresenter> mPaymentPresenterProvider;
    private final Provider<Preferences> mPreferencesProvider;

    public AstonClubPaymentActivity_MembersInjector(
            MembersInjector<MvpFragmentActivity<AstonPaymentPresenter, AstonPaymentView>>
            supertypeInjector,
            Provider<AstonPaymentPresenter> mPaymentPresenterProvider,
            Provider<Preferences> mPreferencesProvider) {
        // Asserts check only when Java assertions are enabled; without them the stored providers
        // are not checked.
        assert supertypeInjector != null;
        this.supertypeInjector = supertypeInjector;
        assert mPaymentPresenterProvider != null;
        this.mPaymentPresenterProvider = mPaymentPresenterProvider;
        assert mPreferencesProvider != null;
        this.mPreferencesProvider = mPreferencesProvider;
    }

    @Override
    public void injectMembers(AstonClubPaymentActivity instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Injection runs from the base class down: whatever MvpFragmentActivity needs is set
        // before this class's own fields.
        supertypeInjector.injectMembers(instance);
        // Assigned from its own provider, separately from anything the supertype injector sets, so
        // this field gets the instance that provider returns.
        instance.mPaymentPresenter = mPaymentPresenterProvider.get();
        instance.mPreferences = mPreferencesProvider.get();
    }

    public static MembersInjector<AstonClubPaymentActivity> create(
            MembersInjector<MvpFragmentActivity<AstonPaymentPresenter, AstonPaymentView>>
                    supertypeInjector,
            Provider<AstonPaymentPresenter> mPaymentPresenterProvider,
            Provider<Preferences> mPreferencesProvider) {
        return new AstonClubPaymentActivity_MembersInjector(
                supertypeInjector, mPaymentPresenterProvider, mPreferencesProvider);
    }
}

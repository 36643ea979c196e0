/*
 * Injects a CreditsContextComponent. The RelativeLayout injector handles the inherited members,
 * then mPresenter is assigned a CreditsContextPresenter from its provider. The field is written
 * directly, so it must stay accessible from this package.
 */
package com.dradatix.tidy.ui.component;

import android.widget.RelativeLayout;

import com.dradatix.tidy.presentation.creditscontext.CreditsContextPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Dagger members injector for CreditsContextComponent.
 * It injects the RelativeLayout members first, then mPresenter.
 */
public final class CreditsContextComponent_MembersInjector implements MembersInjector<CreditsContextComponent> {
  private final MembersInjector<RelativeLayout> supertypeInjector;
  private final Provider<CreditsContextPresenter> mPresenterProvider;

  public CreditsContextComponent_MembersInjector(MembersInjector<RelativeLayout> supertypeInjector, Provider<CreditsContextPresenter> mPresenterProvider) {
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert mPresenterProvider != null;
    this.mPresenterProvider = mPresenterProvider;
  }

  @Override
  public void injectMembers(CreditsContextComponent instance) {
    // Refusing null up front means neither the supertype step nor the provider is touched on a bad
    // call.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    // One presenter is fetched per injection; calling injectMembers again overwrites the field
    // with the provider's next result.
    instance.mPresenter = mPresenterProvider.get();
  }

  public static MembersInjector<CreditsContextComponent> create(MembersInjector<RelativeLayout> supertypeInjector, Provider<CreditsContextPresenter> mPresenterProvider) {
    return new CreditsContextComponent_MembersInjector(supertypeInjector, mPresenterProvider);
  }
}

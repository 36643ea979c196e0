/*
 * Injects a SpendContext. Inherited LinearLayout members go through the supertype injector, then
 * mPresenter is set to a SpendContextPresenter taken from its provider.
 */
package com.dradatix.tidy.ui.component;

import android.widget.LinearLayout;

import com.dradatix.tidy.presentation.spendcontext.SpendContextPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Dagger members injector for SpendContext.
 * It injects the LinearLayout members first, then mPresenter.
 */
public final class SpendContext_MembersInjector implements MembersInjector<SpendContext> {
  private final MembersInjector<LinearLayout> supertypeInjector;
  private final Provider<SpendContextPresenter> mPresenterProvider;

  /**
   * The constructor and create only keep references; the asserts on them are checked only when
   * Java assertions are enabled.
   */
  public SpendContext_MembersInjector(MembersInjector<LinearLayout> supertypeInjector, Provider<SpendContextPresenter> mPresenterProvider) {
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert mPresenterProvider != null;
    this.mPresenterProvider = mPresenterProvider;
  }

  @Override
  public void injectMembers(SpendContext instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    // Runs after the supertype step, so the presenter is assigned last, with one provider call per
    // injectMembers.
    instance.mPresenter = mPresenterProvider.get();
  }

  public static MembersInjector<SpendContext> create(MembersInjector<LinearLayout> supertypeInjector, Provider<SpendContextPresenter> mPresenterProvider) {
    return new SpendContext_MembersInjector(supertypeInjector, mPresenterProvider);
  }
}

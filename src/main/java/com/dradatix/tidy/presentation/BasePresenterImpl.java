package com.dradatix.tidy.presentation;

import android.content.Intent;

/**
 * Holds the model and the attached view. The lifecycle methods do nothing here; subclasses
 * override the ones they need and call super.
 */
public abstract class BasePresenterImpl
        <TView extends BaseView<TPresenter, TView>,
         TModel extends BaseModel<TPresenter, TModel>,
         TPresenter extends BasePresenter<TView, TModel, TPresenter>>
        implements BasePresenter<TView, TModel, TPresenter> {

    private final TModel mModel;
    private TView mView;

    public BasePresenterImpl(TModel model) {
        mModel = model;
    }

    @Override
    public void attachView(TView view) {
        mView = view;
    }

    /**
     * Null until attachView has been called.
     */
    protected TView getView() {
        return mView;
    }

    protected TModel getModel() {
        return mModel;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onResume() {
    }

    @Override
    public void onPause() {
    }

    @Override
    public void onStop() {
    }

    @Override
    public void onDestroy() {
    }

    @Override
    public boolean onBackPressed() {
        return true;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}

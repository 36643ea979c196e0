package com.dradatix.tidy.presentation;

import android.content.Intent;

/**
 * Self-typed presenter interface: TPresenter names the implementing interface. The screen
 * attaches its view and forwards its lifecycle calls.
 */
public interface BasePresenter
        <TView extends BaseView<TPresenter, TView>,
         TModel extends BaseModel<TPresenter, TModel>,
         TPresenter extends BasePresenter<TView, TModel, TPresenter>> {

    void attachView(TView view);

    void onStart();

    void onResume();

    void onPause();

    void onStop();

    void onDestroy();

    /**
     * Returns true when the screen may go on with its own back handling.
     */
    boolean onBackPressed();

    void onActivityResult(int requestCode, int resultCode, Intent data);
}

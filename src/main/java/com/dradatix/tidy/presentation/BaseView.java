/*
 * Generic marker type that ties a view to its presenter type and declares no methods.
 */
package com.dradatix.tidy.presentation;

public interface BaseView
        <TPresenter extends BasePresenter<TView, ? extends BaseModel, TPresenter>,
         TView extends BaseView<TPresenter, TView>> {
}

/*
 * Generic marker type that ties a model to its presenter type and declares no methods.
 */
package com.dradatix.tidy.presentation;

public interface BaseModel
        <TPresenter extends BasePresenter<? extends BaseView, TModel, TPresenter>,
         TModel extends BaseModel<TPresenter, TModel>> {
}

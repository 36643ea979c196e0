/*
 * Fragment that shows a loading message in a StatusView. create() stores the message on the new
 * instance before any view exists, and the @AfterViews hook copies it into viewLoading only once
 * the view has been bound.
 */
package com.dradatix.tidy.fragment;

import com.dradatix.tidy.R;
import com.dradatix.tidy.ui.component.StatusView;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.fragment_loading)
public class LoadingFragment extends TidyAAFragment {

    private String mMessage;
    @ViewById
    protected StatusView viewLoading;

    public static LoadingFragment create(String message) {
        LoadingFragment loadingFragment = LoadingFragment_.builder().build();
        loadingFragment.setMessage(message);
        return loadingFragment;
    }

    private void setMessage(String message) {
        mMessage = message;
    }

    @AfterViews
    void calledAfterViewInjection() {

        viewLoading.setStatusText(mMessage);

    }

    /**
     * Opting out means the base onStart sends no analytics for this screen.
     */
    @Override
    public boolean shouldTrack() {
        return false;
    }
}

/*
 * Lets LoadingFragment have its views found and bound without code of its own. Lookups go through
 * the view stored in contentView_. A per-instance notifier links onCreate, where the listener
 * registers, to onViewCreated, where it fires. The lifecycle order onCreate, then onCreateView,
 * then onViewCreated is what lets onViewChanged see a built view. The nested builder yields an
 * instance carrying arguments.
 */
package com.dradatix.tidy.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dradatix.tidy.R;
import com.dradatix.tidy.ui.component.StatusView;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Inflates R.layout.fragment_loading, binds viewLoading and then shows the message.
 */
public final class LoadingFragment_
    extends LoadingFragment
    implements HasViews, OnViewChangedListener
{

    /**
     * Kept per instance, so the listener registered on it is notified only for this fragment's own
     * view.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private View contentView_;

    public static LoadingFragment_.FragmentBuilder_ builder() {
        return new LoadingFragment_.FragmentBuilder_();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // This notifier is current only around init_, so the registration there lands on it; the
        // previous one is put back so other objects being set up keep theirs.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T findViewById(int id) {
        // Before onCreateView has stored a view, every lookup returns null.
        if (contentView_ == null) {
            return null;
        }
        return contentView_.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            // Inflated without attaching; the container supplies only layout parameters, and the
            // fragment manager adds the view itself.
            contentView_ = inflater.inflate(R.layout.fragment_loading, container, false);
        }
        return contentView_;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Firing the notifier calls onViewChanged with this fragment, so its lookups run through
        // the findViewById override above.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        viewLoading = ((StatusView) hasViews.findViewById(R.id.viewLoading));
        // Runs only after viewLoading is assigned, so it can use the field.
        calledAfterViewInjection();
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<LoadingFragment_.FragmentBuilder_, LoadingFragment>
    {

        @Override
        public LoadingFragment build() {
            LoadingFragment_ fragment_ = new LoadingFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}

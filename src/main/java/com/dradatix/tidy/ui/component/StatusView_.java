/*
 * A StatusView subclass that inflates view_status into itself, binds the three child views and
 * then runs afterViews. Each constructor registers this instance as a listener on the instance's
 * own notifier. onFinishInflate inflates the layout once and fires that notifier, which calls
 * onViewChanged to assign the fields. The static build methods construct an instance and call
 * onFinishInflate directly, for views created in code rather than from XML.
 */
package com.dradatix.tidy.ui.component;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.TextView;

import com.dradatix.tidy.R;
import com.dradatix.tidy.ui.image.ProgressBar;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class StatusView_
    extends StatusView
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public StatusView_(Context context) {
        super(context);
        init_();
    }

    public static StatusView build(Context context) {
        StatusView_ instance = new StatusView_(context);
        instance.onFinishInflate();
        return instance;
    }

    public StatusView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public StatusView_(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init_();
    }

    public static StatusView build(Context context, AttributeSet attrs) {
        StatusView_ instance = new StatusView_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    public static StatusView build(Context context, AttributeSet attrs, int defStyle) {
        StatusView_ instance = new StatusView_(context, attrs, defStyle);
        instance.onFinishInflate();
        return instance;
    }

    /**
     * Keeps the layout from being inflated twice if onFinishInflate runs both from build and from
     * the framework.
     */
    private boolean alreadyInflated_ = false;

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.view_status, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    /**
     * Briefly makes this instance's notifier the current one, so registerOnViewChangedListener
     * attaches this view to it. It then restores the previous notifier so that other views being
     * set up keep theirs.
     */
    private void init_() {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    /**
     * Looks up the children through HasViews and calls afterViews only after all three are
     * assigned, since afterViews uses each of them.
     */
    @Override
    public void onViewChanged(HasViews hasViews) {
        progressBar = ((ProgressBar) hasViews.findViewById(R.id.progressBar));
        imageIcon = ((ImageView) hasViews.findViewById(R.id.imageIcon));
        labelStatus = ((TextView) hasViews.findViewById(R.id.labelStatus));
        afterViews();
    }

}

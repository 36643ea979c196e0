/*
 * Extends PromoProximityViewFragment with bindings for fragment_promo_proximity: a progress group,
 * an error group with its StatusView, a distance text view, and a retry view whose taps call the
 * parent's retry. The binding runs when onViewCreated fires this instance's notifier. init follows
 * it, so the parent sees the progress and error groups already assigned.
 */
package com.dradatix.tidy.fragment.promo.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dradatix.tidy.R;
import com.dradatix.tidy.ui.component.StatusView;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Binds the @Bind views of the proximity step; retry checks in again.
 */
public final class PromoProximityViewFragment_
    extends PromoProximityViewFragment
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private View contentView_;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T findViewById(int id) {
        if (contentView_ == null) {
            return null;
        }
        return contentView_.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fragment_promo_proximity, container, false);
        }
        return contentView_;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Firing here, after super.onViewCreated, means the parent's onViewCreated runs before any
        // field of this step is bound.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // layout_progress and layout_error are cast to ViewGroup, so any container type in the
        // layout fits; view_status_error must be a StatusView or the cast throws.
        layoutProgress = ((ViewGroup) hasViews.findViewById(R.id.layout_progress));
        statusError = ((StatusView) hasViews.findViewById(R.id.view_status_error));
        layoutError = ((ViewGroup) hasViews.findViewById(R.id.layout_error));
        distanceText = ((TextView) hasViews.findViewById(R.id.distance_text));
        {
            // retry has no field of its own; it is found only to attach the listener, and is
            // skipped when absent.
            View view = hasViews.findViewById(R.id.retry);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        PromoProximityViewFragment_.this.retry();
                    }

                }
                );
            }
        }
        // init is called after all four fields and the retry listener are in place.
        init();
    }

}

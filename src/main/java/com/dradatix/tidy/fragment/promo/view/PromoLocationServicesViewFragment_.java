/*
 * Extends PromoLocationServicesViewFragment with resource and view injection. permissionFormat is
 * read from string resources during onCreate, and once the view exists the label_permission text
 * view is bound to labelPermission and the enable view is wired to the parent's enable. init is
 * called last, with both the string and the label available.
 */
package com.dradatix.tidy.fragment.promo.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dradatix.tidy.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Binds the @Bind label and @BindString format; enable turns location services on.
 */
public final class PromoLocationServicesViewFragment_
    extends PromoLocationServicesViewFragment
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
        // Inflation happens only when the parent's onCreateView returns null; attachToRoot false
        // leaves adding the view to the container to the fragment manager.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fragment_promo_locationservices, container, false);
        }
        return contentView_;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // This runs before super.onCreate, so the parent's onCreate can already use
        // permissionFormat. getActivity is non-null here because a fragment is attached before its
        // onCreate.
        permissionFormat = getActivity().getResources().getString(R.string.permission_format);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        labelPermission = ((TextView) hasViews.findViewById(R.id.label_permission));
        {
            // A layout without an enable view gets no listener, so taps reach nothing and enable
            // is never called from this class.
            View view = hasViews.findViewById(R.id.enable);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        PromoLocationServicesViewFragment_.this.enable();
                    }

                }
                );
            }
        }
        init();
    }

}

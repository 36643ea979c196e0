/*
 * Adds view binding for the shared popup layout to the decision dialog. onCreate registers this
 * fragment with its own notifier. onCreateView inflates dialog_popup when the superclass gives no
 * view. onViewCreated fires the notifier, which calls onViewChanged to look up the icon, labels
 * and buttons, set default click handlers and then run afterViews. The widget fields stay null
 * until onViewCreated, so no code may touch them earlier.
 */
package com.dradatix.tidy.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.dradatix.tidy.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Inflates the popup layout. The buttons dismiss through onPositive/onNegative unless
 * afterViews puts the caller's listeners on them.
 */
public final class DecisionDialogFragment_
    extends DecisionDialogFragment
    implements HasViews, OnViewChangedListener
{

    /**
     * Per-instance notifier; firing it in onViewCreated reaches only the listeners registered
     * during this fragment's onCreate.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private View contentView_;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // This notifier is swapped in around init_ and super.onCreate so that registrations made
        // during them land here, and the previous global notifier is put back afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T findViewById(int id) {
        // Before onCreateView, or if it produced no view, lookups return null instead of throwing.
        if (contentView_ == null) {
            return null;
        }
        return contentView_.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A view from the superclass wins; the popup layout is the fallback, inflated unattached
        // so the dialog machinery attaches it.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.dialog_popup, container, false);
        }
        return contentView_;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each cast assumes the id holds that widget type in the layout; an id missing from the
        // view yields null.
        imageIcon = ((ImageView) hasViews.findViewById(R.id.imageIcon));
        labelTitle = ((TextView) hasViews.findViewById(R.id.labelTitle));
        labelMessage = ((TextView) hasViews.findViewById(R.id.labelMessage));
        buttonPositive = ((Button) hasViews.findViewById(R.id.buttonPositive));
        buttonNegative = ((Button) hasViews.findViewById(R.id.buttonNegative));
        {
            View view = hasViews.findViewById(R.id.buttonPositive);
            // The null check lets a view without this button bind without failing.
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        DecisionDialogFragment_.this.onPositive();
                    }

                }
                );
            }
        }
        {
            View view = hasViews.findViewById(R.id.buttonNegative);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        DecisionDialogFragment_.this.onNegative();
                    }

                }
                );
            }
        }
        // Runs last, so it sees every field set and can replace the click listeners installed just
        // above.
        afterViews();
    }

}

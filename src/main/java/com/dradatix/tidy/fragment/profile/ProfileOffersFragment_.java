/*
 * Connects ProfileOffersFragment to its layout. onCreate registers the fragment on its own
 * notifier. onCreateView keeps the superclass view or, if that is null, inflates the offers
 * layout. onViewCreated fires the notifier, whose onViewChanged call binds the list and three
 * state layouts, attaches the row listener and only then calls init. findViewById reads from the
 * stored content view, so it returns null before onCreateView.
 */
package com.dradatix.tidy.fragment.profile;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.dradatix.tidy.R;
import com.dradatix.tidy.provider.model.InventoryCard;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Inflates the offers layout; a tapped row opens its redeem dialog.
 */
public final class ProfileOffersFragment_
    extends ProfileOffersFragment
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private View contentView_;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // This notifier is current only while init_ runs, so the registration goes to this
        // fragment; the previous notifier is restored afterwards.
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
            // Inflated without attaching; the fragment manager adds the view to the container.
            contentView_ = inflater.inflate(R.layout.fragment_profile_offers, container, false);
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
        listviewInventory = ((ListView) hasViews.findViewById(R.id.listviewInventory));
        layoutLoading = ((ViewGroup) hasViews.findViewById(R.id.layoutLoading));
        layoutError = ((ViewGroup) hasViews.findViewById(R.id.layoutError));
        layoutEmpty = ((ViewGroup) hasViews.findViewById(R.id.layoutEmpty));
        {
            // The list is fetched again as an AdapterView to attach the listener. If the layout
            // lacks it, no listener is set and listviewInventory stays null.
            AdapterView<?> view = ((AdapterView<?> ) hasViews.findViewById(R.id.listviewInventory));
            if (view!= null) {
                view.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // Every adapter item must be an InventoryCard, or this cast throws. The
                        // position indexes the adapter directly, so a tap at position 2 passes
                        // getItem(2).
                        ProfileOffersFragment_.this.listviewInventoryItemClicked(((InventoryCard) parent.getAdapter().getItem(position)));
                    }

                }
                );
            }
        }
        // init runs last, after all four fields and the listener are set.
        init();
    }

}

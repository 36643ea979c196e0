/*
 * Completes IntroCardsView using the AndroidAnnotations view API. The constructor reads the three
 * start offsets from dimension resources. onFinishInflate inflates view_intro_cards into this view
 * once and fires onViewChanged, which finds the three card images and sends every touch on the
 * intro layout to introLayoutTouch. build creates an instance outside XML inflation and calls
 * onFinishInflate itself, so the children exist before the caller uses it.
 */
package com.dradatix.tidy.ui.component;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.dradatix.tidy.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class IntroCardsView_ extends IntroCardsView
        implements HasViews, OnViewChangedListener {

    /**
     * Keeps the children from being inflated twice if onFinishInflate runs more than once.
     */
    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public IntroCardsView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public static IntroCardsView build(Context context, AttributeSet attrs) {
        IntroCardsView_ instance = new IntroCardsView_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.view_intro_cards, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // This view's own notifier is installed while registering, so this view is registered on
        // it; the previous notifier is restored afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        Resources resources_ = getContext().getResources();
        welcome3StartX = resources_.getDimension(R.dimen.welcome_card_3_startX);
        welcome2StartX = resources_.getDimension(R.dimen.welcome_card_2_startX);
        welcome1StartX = resources_.getDimension(R.dimen.welcome_card_1_startX);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        imageWelcome3 = (ImageView) hasViews.findViewById(R.id.imageWelcome3);
        imageWelcome2 = (ImageView) hasViews.findViewById(R.id.imageWelcome2);
        imageWelcome1 = (ImageView) hasViews.findViewById(R.id.imageWelcome1);
        View view = hasViews.findViewById(R.id.layout_intro_cards);
        if (view != null) {
            view.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent event) {
                    IntroCardsView_.this.introLayoutTouch(view, event);
                    // Returns true to consume every event, so the layout keeps receiving the move
                    // events of the gesture.
                    return true;
                }
            });
        }
    }
}

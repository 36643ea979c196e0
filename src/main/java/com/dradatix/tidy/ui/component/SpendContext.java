/*
 * A compound view with a spend card and a preorder card. It passes clicks and lifecycle callbacks
 * to an injected SpendContextPresenter and redraws itself when the presenter calls
 * updateSpendContext. Both cards start hidden until the presenter reports state. Injection happens
 * only when the context is an ActivityComponentProvider. The presenter is given this view in
 * onResume, so updates depend on onResume having run with an injected presenter. The view also
 * offers itself as the help-highlight target.
 */
package com.dradatix.tidy.ui.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dradatix.tidy.R;
import com.dradatix.tidy.ioc.ActivityComponentProvider;
import com.dradatix.tidy.lifecycle.LifecycleListener;
import com.dradatix.tidy.presentation.spendcontext.SpendContextPresenter;
import com.dradatix.tidy.presentation.spendcontext.SpendContextView;
import com.dradatix.tidy.ui.help.HighlightableView;

import javax.inject.Inject;

public class SpendContext
        extends LinearLayout
        implements
            View.OnClickListener,
            LifecycleListener,
            SpendContextView,
            HighlightableView {

    private static final String TAG = SpendContext.class.getSimpleName();

    private static final int LAYOUT_ID = R.layout.view_press_to_pay;

    private static final int BUTTON_ID_SPEND = R.id.cardSpend;
    private static final int TITLE_ID_SPEND = R.id.text_titleSpend;

    private static final int BUTTON_ID_PREORDER= R.id.cardPreorder;
    private static final int TITLE_ID_PREORDER = R.id.text_titlePreorder;

    private TextView mTitleTextSpend;
    private TextView mTitleTextPreorder;
    private View mSpendButton;
    private View mPreorderButton;

    @Inject
    SpendContextPresenter mPresenter;

    public SpendContext(Context context) {
        super(context);
        init(context);
    }
    public SpendContext(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }
    public SpendContext(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Inflates the layout with this view as root and caches the title and card views. It registers
     * this as each card's click listener, so onClick can tell the cards apart by identity. Hiding
     * both cards here keeps them out of view until the first updateSpendContext.
     */
    private void init(Context context) {
        View v = LayoutInflater.from(context).inflate(LAYOUT_ID, this, true);

        mTitleTextSpend = (TextView) v.findViewById(TITLE_ID_SPEND);
        mTitleTextPreorder = (TextView) v.findViewById(TITLE_ID_PREORDER);

        mSpendButton = (View) v.findViewById(BUTTON_ID_SPEND);
        mSpendButton.setOnClickListener(this);

        mSpendButton.setVisibility(GONE);

        mPreorderButton = (View) v.findViewById(BUTTON_ID_PREORDER);
        mPreorderButton.setOnClickListener(this);

        mPreorderButton.setVisibility(GONE);

        // With any other context no injection happens and mPresenter stays null. onResume is the
        // one callback that checks for null before using it.
        if (context instanceof ActivityComponentProvider) {

            inject((ActivityComponentProvider) context);

        }

    }

    @Override
    public void onStart() {
        mPresenter.onStart();
    }

    @Override
    public void onStop() {
        mPresenter.onStop();
    }

    /**
     * The view is attached on every resume, and attachView runs before the presenter's own
     * onResume.
     */
    @Override
    public void onResume() {
        if (mPresenter != null) {
            mPresenter.attachView(this);
            mPresenter.onResume();
        }
    }

    @Override
    public void onPause() {
        mPresenter.onPause();
    }

    @Override
    public void onDestroy() {
    }

    private void inject(ActivityComponentProvider provider) {
        provider
                .getActivityComponent()
                .inject(this);
    }

    /**
     * Sends an outside listener to the spend card rather than the container. This replaces the
     * listener set in init, so afterwards spend clicks go to l and no longer pass through onClick
     * to the presenter.
     */
    @Override
    public void setOnClickListener(OnClickListener l) {
        mSpendButton.setOnClickListener(l);
    }

    /**
     * Compares identity against the cached cards to route each click to the matching presenter
     * handler. Clicks from any other view are ignored.
     */
    @Override
    public void onClick(View v) {
        if (v == mSpendButton) {
            mPresenter.handleSpendButtonClick();
        }
        else if (v == mPreorderButton) {
            mPresenter.handlePreorderButtonClick();
        }
    }

    @Override
    public View getHighlightView() {
        return this;
    }

    /**
     * Returns 0 as the highlight radius, unlike TidyToolbar's items, which use their view height.
     */
    @Override
    public float getHighlightRadius() {
        return 0;
    }

    @Override
    public String getHighlightText() {
        return getResources().getString(R.string.help_spend);
    }

    /**
     * Hides the whole component when neither card is visible, so an empty container takes no
     * space. For example, spend false and preorder true shows the container with only the preorder
     * card. Titles are set even on hidden cards.
     */
    @Override
    public void updateSpendContext(SpendContextPresenter.ButtonState result) {
        boolean neitherButtonVisible = !result.isSpendButtonVisible && !result.isPreorderButtonVisible;
        setVisibility(neitherButtonVisible ? GONE : VISIBLE);

        mTitleTextSpend.setText(result.spendButtonText);
        mSpendButton.setVisibility(result.isSpendButtonVisible ? VISIBLE : GONE);

        mTitleTextPreorder.setText(result.preorderButtonText);
        mPreorderButton.setVisibility(result.isPreorderButtonVisible ? VISIBLE : GONE);

    }

    /**
     * Goes straight to the presenter, so it needs injection to have happened.
     */
    public void autoCheckIn() {
        mPresenter.autoCheckIn();
    }

    public boolean isAstonClubConnected() {
        return mPresenter.isAstonClubConnected();
    }
}

/*
 * Inflates a panel showing points, a dollar amount and a greeting. It serves as the view for an
 * injected presenter, which pushes values through showPoints, showDollars and showName. Injection
 * and attaching happen in init only when the context is an ActivityComponentProvider; otherwise
 * mPresenter stays null, which onResume allows for and refresh does not. Of the lifecycle
 * callbacks, only onResume does anything, and it forwards to the presenter.
 */
package com.dradatix.tidy.ui.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dradatix.tidy.R;
import com.dradatix.tidy.ioc.ActivityComponentProvider;
import com.dradatix.tidy.lifecycle.LifecycleListener;
import com.dradatix.tidy.presentation.creditscontext.CreditsContextPresenter;
import com.dradatix.tidy.presentation.creditscontext.CreditsContextView;

import javax.inject.Inject;

public class CreditsContextComponent extends RelativeLayout
        implements LifecycleListener, CreditsContextView {

    private static final int LAYOUT_ID = R.layout.view_credits_context;

    private TextView mPointsText;
    private TextView mDollarsText;
    private TextView mWelcomeText;

    /**
     * Filled by the activity component in inject; null when the context is not an
     * ActivityComponentProvider.
     */
    @Inject
    CreditsContextPresenter mPresenter;

    public CreditsContextComponent(Context context) {
        super(context);
        init(context);
    }

    public CreditsContextComponent(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public CreditsContextComponent(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        View v = LayoutInflater.from(context).inflate(LAYOUT_ID, this, true);
        mPointsText = (TextView) v.findViewById(R.id.text_points);
        mDollarsText = (TextView) v.findViewById(R.id.text_dollars);
        mWelcomeText = (TextView) v.findViewById(R.id.text_welcome);
        if (context instanceof ActivityComponentProvider) {
            inject((ActivityComponentProvider) context);
            // Attached after the three text views are looked up, so any show call from the
            // presenter finds them ready.
            mPresenter.attachView(this);
        }
    }

    private void inject(ActivityComponentProvider componentProvider) {
        componentProvider.getActivityComponent().inject(this);
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onStop() {

    }

    @Override
    public void onResume() {
        if (mPresenter != null) {
            mPresenter.onResume();
        }
    }

    @Override
    public void onPause() {

    }

    @Override
    public void onDestroy() {

    }

    @Override
    public void showPoints(String points) {
        mPointsText.setText(points);
    }

    @Override
    public void showDollars(String dollars) {
        // Null or empty hides the dollar line with GONE, so it takes no space; any other value
        // sets the text and makes it visible again.
        if (dollars == null || dollars.equals("")) {
            mDollarsText.setVisibility(View.GONE);
        }
        else {
            mDollarsText.setText(dollars);
            mDollarsText.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showName(String name) {
        String format = getResources().getString(R.string.format_hi_name);
        // A null name becomes an empty string, so String.format does not print the word null.
        mWelcomeText.setText(String.format(format, name != null ? name : ""));
    }

    public void refresh() {
        // Requires the presenter to have been injected in init.
        mPresenter.refresh();
    }
}

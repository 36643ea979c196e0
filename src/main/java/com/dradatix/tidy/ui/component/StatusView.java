/*
 * A status row that shows either an icon or a loading spinner beside a text label, configured from
 * XML attributes. init reads the attributes into fields, and afterViews applies them once the
 * child views are bound. StatusView_ binds progressBar, imageIcon and labelStatus before calling
 * afterViews. When the loading attribute is set, visibility changes start and stop the spinner.
 */
package com.dradatix.tidy.ui.component;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dradatix.tidy.R;
import com.dradatix.tidy.ui.image.ProgressBar;

public class StatusView extends RelativeLayout {

    private static final String TAG = StatusView.class.getName();
    /**
     * Package-visible so the subclass can assign them after inflation; they are null until then.
     */
    ProgressBar progressBar;
    ImageView imageIcon;
    TextView labelStatus;

    private String statusText;
    private int    statusIcon;
    private int    statusColor;
    private boolean statusLoading;
    private int progressBarColor;

    /**
     * This constructor skips init, leaving statusText null and the other attribute fields at zero
     * or false.
     */
    public StatusView(Context context) {
        super(context);
    }

    public StatusView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public StatusView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs);
    }

    /**
     * Reads the StatusView attributes by index: 0 text, 1 icon resource (default icon_info), 2
     * text color (default black), 3 loading flag (default false). Missing text becomes empty. The
     * TypedArray is recycled once all values are read.
     */
    public void init(Context   context, AttributeSet attrs ) {
        final TypedArray arr =  context.obtainStyledAttributes(attrs, R.styleable.StatusView);
        statusText    = arr.getString(0);
        statusIcon    = arr.getResourceId(1, R.drawable.icon_info);
        statusColor   = arr.getColor(2, getResources().getColor(android.R.color.black));

        statusLoading =
                arr.getBoolean(3, false);

        // The spinner color always starts as the primary color. setProgressBarColor changes it,
        // and the new color takes effect at the next visibility change.
        progressBarColor = getResources().getColor(R.color.primary);

        if(statusText == null) {
            statusText = "";
        }

        arr.recycle();
    }

    /**
     * Needs all three child views bound first. In loading mode the spinner replaces the icon. The
     * spinner is stopped at once if this view is not visible, because onVisibilityChanged is what
     * starts it.
     */
    public void afterViews() {
        if(statusLoading) {
            imageIcon.setVisibility(View.GONE);
            progressBar.setVisibility(View.VISIBLE);

            if(getVisibility() != View.VISIBLE) {
                progressBar.stop();
            }

        } else {
            imageIcon.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.GONE);

        }

        labelStatus.setTextColor(statusColor);
        labelStatus.setText(statusText);
        imageIcon.setImageResource(statusIcon);


    }

    /**
     * Does nothing if the label has not been bound yet.
     */
    public void setStatusText(String text) {
        if(labelStatus != null) {
            labelStatus.setText(text);
        }
    }

    public void showLoading(boolean show) {
        if(show) {
            showLoading();
        } else {
            hideLoading();
        }
    }

    /**
     * Also makes the whole view visible. If the visibility actually changes, onVisibilityChanged
     * then starts the spinner in loading mode.
     */
    public void showLoading() {
        imageIcon.setVisibility(View.GONE);
        progressBar.setVisibility(View.VISIBLE);
        setVisibility(View.VISIBLE);
    }

    /**
     * Hides the whole view first, then restores the icon so it is ready for the next time the view
     * is shown.
     */
    public void hideLoading() {
        setVisibility(View.GONE);
        imageIcon.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.GONE);
    }

    /**
     * Acts only in loading mode: becoming visible applies progressBarColor and starts the spinner,
     * and any other visibility stops it. The spinner is fetched lazily because this can run before
     * the views are bound.
     */
    @Override
    protected void onVisibilityChanged ( View changedView, int  visibility) {
        super.onVisibilityChanged(changedView, visibility);

        if(statusLoading) {
            ProgressBar progressBar = getProgressBar();

            if(progressBar != null) {
                if (visibility == View.VISIBLE) {

                    progressBar.setColor(progressBarColor);
                    progressBar.start();
                } else {
                    progressBar.stop();
                }
            }
        }
    }

    /**
     * Falls back to findViewById when the field is unset and caches the result. It can still
     * return null before inflation.
     */
    private ProgressBar getProgressBar() {
        if(progressBar == null ) {
            progressBar = (ProgressBar)findViewById(R.id.progressBar);
        }

        return progressBar;
    }

    public void setProgressBarColor(int color) {
        progressBarColor = color;

    }
}

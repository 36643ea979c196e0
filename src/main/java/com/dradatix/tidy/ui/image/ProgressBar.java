/*
 * Draws the material progress bar library's IndeterminateProgressDrawable in a plain View, sized
 * from the drawable's intrinsic size plus padding and drawn inside the padding. The view is the
 * drawable's callback and verifyDrawable accepts it, so the drawable's redraw requests reach this
 * view. mStopped remembers an explicit stop() so that reattaching does not restart the spinner,
 * while detaching always stops it.
 */
package com.dradatix.tidy.ui.image;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import me.zhanghai.android.materialprogressbar.IndeterminateProgressDrawable;

/**
 * Circular indeterminate progress indicator. It spins while attached unless stop() was called;
 * start() resumes it.
 */
public class ProgressBar extends View {

    private final IndeterminateProgressDrawable mDrawable;
    private boolean mStopped;

    public ProgressBar(Context context) {
        this(context, null);
    }

    public ProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        mDrawable = new IndeterminateProgressDrawable(context);
        mDrawable.setCallback(this);
    }

    public void start() {
        mStopped = false;
        mDrawable.start();
    }

    public void stop() {
        mStopped = true;
        mDrawable.stop();
    }

    public void setColor(int color) {
        mDrawable.setTint(color);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (!mStopped) {
            mDrawable.start();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        mDrawable.stop();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The desired size is the intrinsic size plus padding, for example 48 + 8 + 8 = 64;
        // resolveSize keeps an EXACTLY size and caps the result under AT_MOST.
        setMeasuredDimension(resolveSize(mDrawable.getIntrinsicWidth() + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(mDrawable.getIntrinsicHeight() + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Bounds are set again on every draw, so changes to size or padding take effect.
        mDrawable.setBounds(getPaddingLeft(), getPaddingTop(),
                getWidth() - getPaddingRight(), getHeight() - getPaddingBottom());
        mDrawable.draw(canvas);
    }

    @Override
    protected boolean verifyDrawable(Drawable who) {
        return who == mDrawable || super.verifyDrawable(who);
    }
}

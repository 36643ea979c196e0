/*
 * Animates a view's layout height open or shut by rewriting LayoutParams.height on each frame of
 * an Animation and asking for a new layout. The expand overloads measure the view against its
 * parent's inner width to find its natural height. When no duration is given they take about 1 ms
 * per dp of height. They end at a final height, which is WRAP_CONTENT by default. The collapse
 * overloads shrink from the last measured height to a finish height and can hide the view. Both
 * use accelerate-decelerate easing and call an optional OnCompleteListener, with null, on the last
 * frame.
 */
package com.dradatix.tidy.util;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.Transformation;

import com.dradatix.tidy.presentation.OnCompleteListener;

public class Animate {

    public static void expand(final View v) {
        View parent = (View) v.getParent();
        // The width is fixed at the parent's width minus its padding and the height is left
        // unspecified, so the measured height is the content's full height at that width. The
        // parent must already have been laid out; otherwise its width is 0.
        v.measure(View.MeasureSpec.makeMeasureSpec(parent.getWidth() - parent.getPaddingLeft() - parent.getPaddingRight(), View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        int targetHeight = v.getMeasuredHeight();
        // The three-argument overload gives WRAP_CONTENT as the final height, so the view can
        // resize itself once the animation ends.
        expand(v, 0, targetHeight);
    }

    public static void expand(final View v, int duration) {
        View parent = (View) v.getParent();
        v.measure(View.MeasureSpec.makeMeasureSpec(parent.getWidth() - parent.getPaddingLeft() - parent.getPaddingRight(), View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        int targetHeight = v.getMeasuredHeight();
        // Unlike the overload above, the final height here is the fixed measured height, not
        // WRAP_CONTENT.
        expand(v, duration, 0, targetHeight, targetHeight);
    }

    public static void expand(final View v, int startingHeight, int targetHeight) {
        expand(v, startingHeight, targetHeight, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    public static void expand(final View v, int startingHeight, int startingTargetHeight, final int finishTargetHeight) {
        // 1dp/ms
        float density = v.getContext().getResources().getDisplayMetrics().density;
        // The duration depends only on the target height, not on how far the view grows. For
        // example, a 300 px target at density 2.0 gives 150 ms.
        int duration = (int) (startingTargetHeight / density);

        expand(v, duration, startingHeight, startingTargetHeight, finishTargetHeight);
    }

    public static void expand(final View v, int duration, int startingHeight, int startingTargetHeight, final int finishTargetHeight) {
        Animate.expand(v, duration, startingHeight, startingTargetHeight, finishTargetHeight, null);
    }

    public static void expand(final View v, int duration, int startingHeight, final int startingTargetHeight, final int finishTargetHeight, final OnCompleteListener listener) {
        // The starting height is set before the view is made VISIBLE, so it does not show at full
        // size before the first frame.
        v.getLayoutParams().height = startingHeight;
        v.setVisibility(View.VISIBLE);
        Animation a = new Animation() {
            @Override
            protected void applyTransformation(float interpolatedTime, Transformation t) {
                int height = 0;
                // The last frame jumps to finishTargetHeight, which may be a special value such as
                // WRAP_CONTENT rather than a pixel height.
                if (interpolatedTime == 1) {
                    height = finishTargetHeight;
                } else {
                    // Frames scale from 0 up to startingTargetHeight, not from startingHeight,
                    // which applies only until the first frame runs. For example, a target of 200
                    // at interpolatedTime 0.5 gives 100.
                    height = (int) (startingTargetHeight * interpolatedTime);
                }

                v.getLayoutParams().height = height;
                v.requestLayout();

                if (interpolatedTime == 1 && listener != null) {
                    listener.onComplete(null);
                }
            }

            @Override
            public boolean willChangeBounds() {
                return true;
            }
        };

        a.setInterpolator(new AccelerateDecelerateInterpolator());

        a.setDuration(duration);
        v.startAnimation(a);
    }

    public static void collapse(final View v) {
        // Collapses to height 0 and sets the view to GONE.
        collapse(v, 0, true);
    }

    public static void collapse(final View v, final int finishHeight, boolean hideView) {
        // Uses the height from the view's last measure pass, at about 1 ms per dp. For example,
        // 400 px at density 2.0 gives 200 ms.
        final int initialHeight = v.getMeasuredHeight();
        // 1dp/ms
        float density = v.getContext().getResources().getDisplayMetrics().density;
        int duration = (int) (initialHeight / density);

        collapse(v, duration, finishHeight, hideView);
    }

    public static void collapse(final View v, int duration, final int finishHeight, boolean hideView) {
        collapse(v, duration, finishHeight, hideView, null);
    }

    public static void collapse(final View v, int duration, final int finishHeight, final boolean hideView, final OnCompleteListener listener) {
        final int initialHeight = v.getMeasuredHeight();

        // If finishHeight is larger than the current height, diff is negative and the view grows
        // instead of shrinking.
        final int diff = initialHeight - finishHeight;

        Animation a = new Animation() {
            @Override
            protected void applyTransformation(float interpolatedTime, Transformation t) {
                if (interpolatedTime == 1) {
                    // When hiding, the layout height is left at the last in-between value rather
                    // than set to finishHeight.
                    if (hideView) {
                        v.setVisibility(View.GONE);
                    } else {
                        v.getLayoutParams().height = finishHeight;
                    }
                    v.requestLayout();

                    if (listener != null) {
                        listener.onComplete(null);
                    }
                } else {
                    // For example, an initial height of 400 and a finish height of 100 give a diff
                    // of 300, so at interpolatedTime 0.5 the height is 400 - 150 = 250.
                    v.getLayoutParams().height = initialHeight - (int) (diff * interpolatedTime);
                    v.requestLayout();
                }
            }

            @Override
            public boolean willChangeBounds() {
                return true;
            }
        };

        a.setInterpolator(new AccelerateDecelerateInterpolator());

        a.setDuration(duration);
        v.startAnimation(a);
    }
}

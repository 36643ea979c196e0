/*
 * Shows tooltips as children of this FrameLayout: addTooltip records each ToolTip and adds its
 * container at full width, and dismiss removes every one and empties the list. onLayout lets
 * FrameLayout lay the children out first. It then converts each anchor's window position into this
 * layout's coordinates and moves the container vertically and its pointer horizontally with
 * translations, so positions follow the anchors without changing layout params.
 */
package com.dradatix.tidy.ui.control;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Full-size layer that shows tooltips next to their anchors. Positions follow the anchors on
 * every layout pass.
 */
public class ToolTipLayout extends FrameLayout {

    private final List<ToolTip> mToolTips = new ArrayList<>();
    private final int[] mLocation = new int[2];
    private final int[] mAnchorLocation = new int[2];

    public ToolTipLayout(Context context) {
        super(context);
    }

    public ToolTipLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void addTooltip(ToolTip toolTip, boolean animate) {
        mToolTips.add(toolTip);
        addView(toolTip.view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        if (animate) {
            toolTip.view.setAlpha(0f);
            toolTip.view.animate().alpha(1f);
        }
    }

    public void dismiss(boolean animate) {
        for (ToolTip toolTip : mToolTips) {
            final View view = toolTip.view;
            if (animate) {
                view.animate().alpha(0f).withEndAction(new Runnable() {
                    @Override
                    public void run() {
                        removeView(view);
                    }
                });
            } else {
                removeView(view);
            }
        }
        // The list is cleared at once, so views that are still fading out are no longer positioned
        // by onLayout.
        mToolTips.clear();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        getLocationInWindow(mLocation);
        for (ToolTip toolTip : mToolTips) {
            toolTip.anchor.getLocationInWindow(mAnchorLocation);
            // This is the anchor's position relative to this layout; for example, a layout at
            // window y 100 and an anchor at y 340 give anchorTop 240.
            int anchorLeft = mAnchorLocation[0] - mLocation[0];
            int anchorTop = mAnchorLocation[1] - mLocation[1];
            View view = toolTip.view;
            boolean above = (toolTip.gravity & Gravity.VERTICAL_GRAVITY_MASK) == Gravity.TOP;
            // Heights come from the layout pass that just ran. With anchorTop 240, an 80-high
            // tooltip shown above gets translationY 160, and one shown below a 48-high anchor gets
            // 288.
            view.setTranslationY(above ? anchorTop - view.getHeight() : anchorTop + toolTip.anchor.getHeight());
            // Centers the pointer on the anchor: anchorLeft 40, anchor width 100 and pointer width
            // 20 give 40 + 40 = 80.
            toolTip.pointer.setTranslationX(anchorLeft + (toolTip.anchor.getWidth() - toolTip.pointer.getWidth()) / 2f);
        }
    }
}

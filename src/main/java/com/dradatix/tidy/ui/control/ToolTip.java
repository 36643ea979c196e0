/*
 * Builds a tooltip as a vertical LinearLayout that stacks the caller's content view and a
 * ToolTipPointerView, with the pointer on the anchor's side. Builder collects the settings, and
 * build() passes them to the private constructor, which creates and assembles the views at once.
 * The fields are package-private so ToolTipLayout can read the anchor, gravity, container and
 * pointer each time it positions the tooltip.
 */
package com.dradatix.tidy.ui.control;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

/**
 * A content view with a pointer toward its anchor. Gravity TOP places it above the anchor and
 * BOTTOM below. ToolTipLayout shows and positions it.
 */
public class ToolTip {

    final View anchor;
    final int gravity;
    final LinearLayout view;
    final View pointer;

    private ToolTip(Builder b) {
        anchor = b.anchor;
        gravity = b.gravity;
        view = new LinearLayout(b.context);
        view.setOrientation(LinearLayout.VERTICAL);
        pointer = new ToolTipPointerView(b.context, b.color, gravity);
        // The pointer is square; if pointerSize is never set it stays 0, which gives a zero-size
        // pointer.
        LinearLayout.LayoutParams pointerParams = new LinearLayout.LayoutParams(b.pointerSize, b.pointerSize);
        LinearLayout.LayoutParams contentParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The pointer sits on the side facing the anchor.
        if ((gravity & Gravity.VERTICAL_GRAVITY_MASK) == Gravity.TOP) {
            view.addView(b.contentView, contentParams);
            view.addView(pointer, pointerParams);
        } else {
            view.addView(pointer, pointerParams);
            view.addView(b.contentView, contentParams);
        }
    }

    public static class Builder {
        private final Context context;
        private View anchor;
        /**
         * Without a gravity() call the tooltip goes below its anchor.
         */
        private int gravity = Gravity.BOTTOM;
        private int color;
        private int pointerSize;
        private View contentView;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder anchor(View anchor) {
            this.anchor = anchor;
            return this;
        }

        public Builder gravity(int gravity) {
            this.gravity = gravity;
            return this;
        }

        public Builder color(int color) {
            this.color = color;
            return this;
        }

        public Builder pointerSize(int pointerSize) {
            this.pointerSize = pointerSize;
            return this;
        }

        public Builder contentView(View contentView) {
            this.contentView = contentView;
            return this;
        }

        /**
         * Each call creates a new container and pointer from the builder's context.
         */
        public ToolTip build() {
            return new ToolTip(this);
        }
    }
}

/*
 * A LokeMenubar that exposes its left and right buttons as help-highlight targets and gives access
 * to its title label. Each highlight call builds a new HighlightableComponent, which looks up its
 * view by id and resolves its help string when it is constructed.
 */
package com.dradatix.tidy.ui.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.dradatix.llib.ui.LokeMenubar;
import com.dradatix.tidy.R;
import com.dradatix.tidy.ui.help.HighlightableView;

public class TidyToolbar extends LokeMenubar {
    public TidyToolbar(Context context) {
        super(context);
    }
    public TidyToolbar(Context context, AttributeSet attributes) {
        super(context, attributes);
    }

    public HighlightableView getLeftHighlight() {
        return new HighlightableComponent(R.id.menubar_button_left, R.string.help_menu);
    }

    public HighlightableView getRightHighlight() {
        return new HighlightableComponent(R.id.menubar_button_right, R.string.help_notifications);
    }

    public TextView getLabelTitle() {
        return (TextView)findViewById(R.id.menubar_label_title);
    }

    /**
     * An inner class so it can use the toolbar's findViewById and getResources. The view and the
     * text are captured once, at construction.
     */
    private class HighlightableComponent implements HighlightableView {

        private View mHighlightView;
        private String mText;

        public HighlightableComponent(int viewId, int stringId) {
            mHighlightView = findViewById(viewId);
            mText = getResources().getString(stringId);
        }

        @Override
        public View getHighlightView() {
            return mHighlightView;
        }

        /**
         * Uses the view's current height as the radius, so a 48-pixel-tall button gives 48. The
         * height is read at call time, so the value is 0 before layout.
         */
        @Override
        public float getHighlightRadius() {
            return getHighlightView().getHeight();
        }

        @Override
        public String getHighlightText() {
            return mText;
        }
    }
}

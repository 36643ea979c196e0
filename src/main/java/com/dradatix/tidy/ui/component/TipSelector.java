/*
 * A row of tip-percentage choices (0, 5, 10, 15 and 20) plus a text showing the tip amount.
 * Clicking a choice or calling setTipRate moves the highlight background between the choice views
 * and records the rate. Clicks also notify an optional OnTipChangedListener. Each choice's
 * percentage is stored as its view tag, so onClick reads the rate from the clicked view.
 */
package com.dradatix.tidy.ui.component;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dradatix.tidy.R;

import java.util.ArrayList;
import java.util.List;

public class TipSelector extends LinearLayout implements View.OnClickListener {

    private static final int LAYOUT_ID = R.layout.component_tip_selector;
    private TextView mTipAmount;
    private List<TextView> mViews;
    private View mSelectedView;
    private Drawable mSelectedBg;
    private Drawable mUnselectedBg;
    private int mSelected;

    public interface OnTipChangedListener {
        void onChanged(int newTip);
    }

    private OnTipChangedListener mOnTipChangedListener;

    public TipSelector(Context context) {
        super(context);
        init(context);
    }
    public TipSelector(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }
    public TipSelector(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * The selected background is one shared drawable. Unselected backgrounds are built fresh from
     * the unselected drawable's constant state each time they are applied.
     */
    private void init(Context context) {
        mSelectedBg = getResources().getDrawable(R.drawable.circle_neutral_mid);
        mUnselectedBg = getResources().getDrawable(R.drawable.circle_neutral_light);

        View v = LayoutInflater.from(context).inflate(LAYOUT_ID, this, true);

        mTipAmount = (TextView) v.findViewById(R.id.text_tipAmount);
        mViews = new ArrayList<>();

        // Enumerate all the tip-base views
        int[] ids = { R.id.text_zero, R.id.text_five, R.id.text_ten, R.id.text_fifteen, R.id.text_twenty };

        // Tags are assigned by position, so the ids must stay in ascending 5% order: the first
        // view gets 0 and the fifth gets 20.
        int percent = 0;

        for (int id : ids) {
            TextView tv = (TextView) v.findViewById(id);
            tv.setTag(percent);
            tv.setOnClickListener(this);
            mViews.add(tv);
            percent += 5;
        }

        // 0% starting selected by default
        mSelectedView = mViews.get(0);
    }

    /**
     * Visually selects the item for the given tip base (%)
     * @param rate [0-100]
     */
    public void setTipRate(int rate) {
        // Clears the previous highlight first. The index is the rate divided by 5, rounded down,
        // so 12 highlights the 10% view and 30 gives index 6, clamped to the 20% view. mSelected
        // keeps the raw rate (12 or 30), not the highlighted percentage.
        mSelectedView.setBackground(mUnselectedBg.getConstantState().newDrawable(getResources()));
        int index = rate / 5;

        // Clamp to the highest defined tip-base
        if (index >= mViews.size()) {
            index = mViews.size() - 1;
        }

        mSelectedView = mViews.get(index);
        mSelectedView.setBackground(mSelectedBg);
        mSelected = rate;
    }

    /**
     * Displays decorated text alongside the tip base.
     * @param amount
     */
    public void setTipAmount(String amount) {
        mTipAmount.setText(amount);
    }

    public int getSelectedTip() {
        return mSelected;
    }

    @Override
    public void onClick(View v) {
        // The rate comes from the tag set in init, for example 15 for the fourth view. Unlike
        // setTipRate, this path notifies the listener.
        v.setBackground(mSelectedBg);
        mSelectedView.setBackground(mUnselectedBg.getConstantState().newDrawable(getResources()));
        mSelectedView = v;
        mSelected = (int) v.getTag();

        if (mOnTipChangedListener != null) {
            mOnTipChangedListener.onChanged(mSelected);
        }
    }

    public void setOnTipChangedListener(OnTipChangedListener onTipChangedListener) {
        mOnTipChangedListener = onTipChangedListener;
    }
}

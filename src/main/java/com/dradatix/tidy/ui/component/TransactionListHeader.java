/*
 * A header block for the transaction list that inflates transaction_list_header into itself. It
 * exposes setters for the check-in number, the name and the remaining limit. TransactionListView
 * creates one and forwards its own setters to it.
 */
package com.dradatix.tidy.ui.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dradatix.tidy.R;

public class TransactionListHeader extends RelativeLayout {

    private static final int LAYOUT_ID = R.layout.transaction_list_header;
    private TextView mCheckInNumberText;
    private TextView mNameText;
    private TextView mLimitText;


    public TransactionListHeader(Context context) {
        super(context);
        init(context);
    }
    public TransactionListHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public TransactionListHeader(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        View v = LayoutInflater.from(context).inflate(LAYOUT_ID, this, true);
        mNameText = (TextView) v.findViewById(R.id.txtName);
        mCheckInNumberText = (TextView) v.findViewById(R.id.txtCheckInNum);
        mLimitText = (TextView) v.findViewById(R.id.txtLimit);
    }

    public void setCheckInNumber(String number) {
        mCheckInNumberText.setText(number);
    }

    public void setName(String name) {
        mNameText.setText(name);
    }

    /**
     * A null value hides the limit line. Any other value shows the line with fixed text in front,
     * so "$20" becomes "Limit remaining $20".
     */
    public void setLimitRemaining(String limitRemaining) {

        if (limitRemaining != null) {
            mLimitText.setText("Limit remaining " + limitRemaining);
            mLimitText.setVisibility(VISIBLE);
        }
        else {
            mLimitText.setVisibility(GONE);
        }
    }
}

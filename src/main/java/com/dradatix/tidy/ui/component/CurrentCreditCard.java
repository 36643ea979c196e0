/*
 * Shows the card currently chosen for payment, with a change-payment button whose clicks go to one
 * listener. The label is the card's name, or its mask when the name is null or empty, next to its
 * type image and a fee label from a per-type fee map. The fee text is computed only inside
 * setSelectedCard, so setFees must come first; fees set later do not show until the card is set
 * again. Passing null shows a fixed no-card message and clears the image and fee.
 */
package com.dradatix.tidy.ui.component;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dradatix.tidy.R;
import com.dradatix.tidy.domain.models.data.CreditCardEntity;
import com.dradatix.tidy.domain.util.Format;
import com.dradatix.tidy.ui.image.CreditCardImage;
import com.dradatix.tidy.ui.text.ThemeBoldText;

import java.math.BigDecimal;
import java.util.Map;

public class CurrentCreditCard extends RelativeLayout implements View.OnClickListener {

    private static final int LAYOUT_ID = R.layout.component_creditcard_current;

    private Button mChangePayment;
    private ImageView mSelectedCardImage;
    private ThemeBoldText mTextSelectedCard;
    private TextView mTextFee;

    /**
     * Fee per card type; a null map or a missing type leaves the fee label empty.
     */
    private Map<String, BigDecimal> mFees;
    private CreditCardEntity mSelectedCard;
    private OnChangePaymentListener mListener;

    private static final String NO_CARD_TEXT = "No card selected";

    public CurrentCreditCard(Context context) {
        super(context);
        init(context);
    }

    public CurrentCreditCard(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public CurrentCreditCard(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        View v = LayoutInflater.from(context).inflate(LAYOUT_ID, this, true);
        mTextSelectedCard = (ThemeBoldText) v.findViewById(R.id.textSelectedCard);
        mChangePayment = (Button) v.findViewById(R.id.btn_change_payment);
        mSelectedCardImage = (ImageView) v.findViewById(R.id.imageSelectedCard);
        mTextFee = (TextView) v.findViewById(R.id.text_fee);
        mChangePayment.setOnClickListener(this);
    }

    public void setFees(Map<String, BigDecimal> fees) {
        this.mFees = fees;
    }

    /**
     * GONE rather than INVISIBLE, so a hidden button frees its space in the layout.
     */
    public void isChangeButtonShown (boolean showChangeButton) {
        mChangePayment.setVisibility(showChangeButton ? VISIBLE : GONE);
    }

    public void setSelectedCard(CreditCardEntity card) {
        // Stored first because getSelectedCardImage reads this field, not the argument.
        this.mSelectedCard = card;
        if (card == null) {
            mTextSelectedCard.setText(NO_CARD_TEXT);
            mSelectedCardImage.setImageBitmap(null);
            mTextFee.setText("");
        } else {
            // For example, a card whose name is null or "" shows its mask instead.
            mTextSelectedCard.setText(card.getName() != null && !card.getName().equals("") ? card.getName() : card.getMask());
            mSelectedCardImage.setImageBitmap(getSelectedCardImage());
            mTextFee.setText(getFeeText(card.getCardType()));
        }
    }

    private String getFeeText(String cardType) {
        // Returns null when there is no fee entry, and setText(null) then shows empty text.
        return mFees != null && mFees.containsKey(cardType) ? "+" + Format.percent(mFees.get(cardType)) + " fee" : null;
    }

    private Bitmap getSelectedCardImage() {
        Bitmap bitmap = null;
        // With no card the bitmap stays null, and setImageBitmap(null) clears the image.
        if (mSelectedCard != null) {
            String type = mSelectedCard.getCardType();
            bitmap = CreditCardImage.getCardImageForType(type, getResources());
        }
        return bitmap;
    }

    public void setOnChangePaymentListener(OnChangePaymentListener changePaymentListener) {
        this.mListener = changePaymentListener;
    }

    @Override
    public void onClick(View v) {
        // A listener must be set through setOnChangePaymentListener before the button can be
        // clicked.
        mListener.onChangeButtonClick();
    }

    public interface OnChangePaymentListener {
        void onChangeButtonClick();
    }
}

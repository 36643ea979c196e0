/*
 * Shows a swipe-to-refresh list of credit cards, each row with its mask, a fee for its type and a
 * selected marker, plus an add-card button. User actions are reported to a single Listener. Cards
 * and fees arrive through setAvailableCards, which also stops the refresh spinner. A row tap
 * stores that card as selected, rebuilds the adapter so the marker moves, then notifies the
 * listener. A pull to refresh asks the listener to reload, and with a listener set the spinner
 * runs until setAvailableCards is called again.
 */
package com.dradatix.tidy.ui.component;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dradatix.tidy.R;
import com.dradatix.tidy.domain.models.data.CreditCardEntity;
import com.dradatix.tidy.domain.util.Format;
import com.dradatix.tidy.ui.image.CreditCardImage;

import java.math.BigDecimal;
import java.util.Collection;
import java.util.Map;

public class CreditCardSelector extends RelativeLayout
        implements SwipeRefreshLayout.OnRefreshListener, View.OnClickListener, AdapterView.OnItemClickListener {

    private static final int LAYOUT_ID = R.layout.component_creditcard_selector;

    /**
     * Array built from the collection given to setAvailableCards; list positions index straight
     * into it. It stays null until that first call.
     */
    private CreditCardEntity[] mCards;
    private CreditCardEntity mSelectedCard;
    /**
     * Fee per card type, keyed by getCardType; when null, rows show no fee text.
     */
    private Map<String, BigDecimal> mFees;
    private BigDecimal mHundred;

    private View mAddCardButton;
    private ListView mListCards;
    private SwipeRefreshLayout mSwipeRefreshLayout;
    private Listener mListener;

    public CreditCardSelector(Context context) {
        super(context);
        init(context);
    }

    public CreditCardSelector(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public CreditCardSelector(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        mHundred = new BigDecimal(100);
        // attachToRoot is true, so the returned view is this layout and the lookups below search
        // its newly added children.
        View v = LayoutInflater.from(context).inflate(LAYOUT_ID, this, true);
        mAddCardButton = v.findViewById(R.id.btnAddCard);
        mListCards = (ListView) v.findViewById(R.id.listCards);
        mSwipeRefreshLayout = (SwipeRefreshLayout) v.findViewById(R.id.swipe_container);

        mListCards.setOnItemClickListener(this);
        mAddCardButton.setOnClickListener(this);
        mSwipeRefreshLayout.setOnRefreshListener(this);
    }


    public void setListener(Listener listener) {
        this.mListener = listener;
    }

    private void onCardSelected(CreditCardEntity card) {
        if (this.mListener != null) {
            this.mListener.onCardSelected(card);
        }
    }

    private void addCardClick() {
        if (this.mListener != null) {
            this.mListener.onAddCardClick();
        }
    }

    /**
     * No bounds check; the index is a list position, and the adapter is built from this same
     * array, so positions and indexes match.
     */
    private CreditCardEntity getCard(int index) {
        return this.mCards[index];
    }

    /**
     * Replaces cards and fees, then stops the spinner and rebuilds the list. The selection is
     * matched by id, so a card whose id is in the new set stays marked. Row order follows the
     * collection's iteration order.
     */
    public void setAvailableCards(Collection<CreditCardEntity> cards, Map<String, BigDecimal> fees) {
        this.mFees = fees;
        this.mCards = new CreditCardEntity[cards.size()];
        cards.toArray(this.mCards);
        mSwipeRefreshLayout.setRefreshing(false);
        populateList();
    }

    /**
     * Builds a new adapter instead of updating the old one, so every visible row is redrawn with
     * the new marker. Passing null removes the marker from every row.
     */
    public void setSelectedCard(CreditCardEntity card) {
        mSelectedCard = card;
        populateList();
    }

    public CreditCardEntity getSelectedCard() {
        return mSelectedCard;
    }

    /**
     * Rows compare ids, not object identity, so a reloaded card with the same id still shows as
     * selected.
     */
    private String getSelectedCardId() {
        return this.mSelectedCard == null ? null : this.mSelectedCard.getId();
    }

    private void populateList() {
        // Does nothing until setAvailableCards has supplied cards.
        if (mCards != null && mListCards != null) {

            ArrayAdapter<CreditCardEntity> adapter = new CreditCardArrayAdapter(getContext(), mCards, mFees);
            mListCards.setAdapter(adapter);
        }
    }

    @Override
    public void onClick(View v) {
        if (v == mAddCardButton) {
            addCardClick();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The selection is stored and the list redrawn before the listener is told. A listener
        // that calls getSelectedCard therefore already sees this card.
        final CreditCardEntity card = getCard(position);
        setSelectedCard(card);
        onCardSelected(card);
    }

    @Override
    public void onRefresh() {
        // With no listener, no reload is requested, so the spinner started by the pull is stopped
        // at once.
        if (mListener == null) {
            mSwipeRefreshLayout.setRefreshing(false);
        }
        else {
            // The spinner keeps running until setAvailableCards is called.
            mListener.refreshCards();
        }
    }

    public interface Listener {

        void onCardSelected(CreditCardEntity card);

        void onAddCardClick();

        void refreshCards();
    }

    /**
     * Non-static inner class, so rows can read the outer selection through getSelectedCardId and
     * use the outer getResources.
     */
    public class CreditCardArrayAdapter extends ArrayAdapter<CreditCardEntity> {

        private final Context context;
        private final CreditCardEntity[] values;
        private final Map<String, BigDecimal> mFees;

        public CreditCardArrayAdapter(Context context, CreditCardEntity[] values, Map<String, BigDecimal> fees) {
            // Resource id -1 because getView inflates its own row layout and never uses
            // ArrayAdapter's default text view.
            super(context, -1, values);
            this.context = context;
            this.values = values;
            this.mFees = fees;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View rowView;
            // Reuses a recycled row when one is given. Text, fee, type image and marker are all
            // set below, so nothing from the row's previous card is left.
            if (convertView != null) {
                rowView = convertView;
            } else {
                rowView = inflater.inflate(R.layout.component_creditcard_item, parent, false);
            }
            TextView textName = (TextView) rowView.findViewById(R.id.textName);
            TextView textFee = (TextView) rowView.findViewById(R.id.textFee);
            ImageView imageType = (ImageView) rowView.findViewById(R.id.imageType);
            ImageView imageSelected = (ImageView) rowView.findViewById(R.id.image);

            CreditCardEntity card = values[position];

            String selectedCardId = getSelectedCardId();
            String thisCardId = card.getId();
            String cardMask = card.getMask();
            String cardType = card.getCardType();
            // thisCardId.equals(null) is false, so with no selection no row is marked.
            boolean isSelected = thisCardId.equals(selectedCardId);

            textName.setText(cardMask);
            // getFee may return null, and setText(null) leaves the fee text empty.
            textFee.setText(getFee(cardType));

            Bitmap cardImage = CreditCardImage.getCardImageForType(cardType, getResources());
            imageType.setImageBitmap(cardImage);

            imageSelected.setBackground(getResources().getDrawable(isSelected ? R.drawable.selected_true : R.drawable.selected_false));

            return rowView;
        }

        private String getFee(String cardType) {
            // A type with an entry in the map gives "+", then Format.percent of that value, then "
            // fee". A missing type or a null map gives null.
            return mFees != null && mFees.containsKey(cardType) ? "+" + Format.percent(mFees.get(cardType)) + " fee" : null;
        }
    }
}

/*
 * An expandable list of transactions topped by a TransactionListHeader. Each group row summarises
 * one transaction, and its children are that transaction's line items. setSource wraps the array
 * in a TransactionsListAdapter and installs it, while the header setters forward to the header
 * view. setTip forwards to a TipSelector footer, and tip changes arriving at onChanged are relayed
 * to an outside listener; setTip acts only while mFooter is set.
 */
package com.dradatix.tidy.ui.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.dradatix.tidy.R;
import com.dradatix.tidy.domain.models.astonclub.Transaction;
import com.dradatix.tidy.domain.models.astonclub.TransactionItem;
import com.dradatix.tidy.domain.util.TidyDate;
import com.dradatix.tidy.ui.component.TipSelector.OnTipChangedListener;

public class TransactionListView extends ExpandableListView implements TipSelector.OnTipChangedListener {
    private static final boolean ENABLE_TIP_SELECTOR = false;
    private TransactionListHeader mHeader;
    private TipSelector mFooter;


    public TransactionListView(Context context) {
        super(context);
        init(context);
    }

    public TransactionListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public TransactionListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * The header is added in init so it is in place before setSource installs an adapter.
     */
    private void init(Context context) {

        mHeader = new TransactionListHeader(context);
        addHeaderView(mHeader);
    }

    /**
     * Builds a new adapter on every call, replacing any previous one, and removes the default
     * expand indicator from group rows.
     */
    public void setSource(Transaction[] source) {
        TransactionsListAdapter adapter = new TransactionsListAdapter(getContext(), source);
        setAdapter(adapter);
        setGroupIndicator(null);
    }

    public void setCheckInNumber(String number) {
        mHeader.setCheckInNumber(number);
    }

    public void setName(String name) {
        mHeader.setName(name);
    }

    public void setLimitRemaining(String limitRemaining) {
        mHeader.setLimitRemaining(limitRemaining);
    }

    /**
     * Does nothing while mFooter is null.
     */
    public void setTip(int tipRate, String tipAmount) {
        if (mFooter != null) {
            mFooter.setTipRate(tipRate);
            mFooter.setTipAmount(tipAmount);
        }
    }

    /**
     * OnTipChangedListener is TipSelector's interface, imported by name. Footer tip changes are
     * relayed through onChanged.
     */
    private OnTipChangedListener mOnTipChangedListener;

    public void setOnTipChangedListener(OnTipChangedListener onTipChangedListener) {
        mOnTipChangedListener = onTipChangedListener;
    }

    /**
     * Passes the footer's new tip rate on to the outside listener, if one is set.
     */
    @Override
    public void onChanged(int newTip) {

        if (mOnTipChangedListener != null) {
            mOnTipChangedListener.onChanged(newTip);
        }
    }

    /**
     * Reads the array given to setSource directly. Group positions index into that array, and
     * child positions index into each transaction's getLineItems array.
     */
    public class TransactionsListAdapter extends BaseExpandableListAdapter {

        private final String TAG = TransactionsListAdapter.class.getName();
        private final Transaction[] mData;
        private final Context mContext;


        public TransactionsListAdapter(Context context, Transaction[] data) {
            mContext = context;
            mData = data;
        }

        @Override
        public void onGroupExpanded(int groupPosition) {
            super.onGroupExpanded(groupPosition);
        }

        @Override
        public void onGroupCollapsed(int groupPosition) {
            super.onGroupCollapsed(groupPosition);
        }

        @Override
        public boolean areAllItemsEnabled() {
            return super.areAllItemsEnabled();
        }

        @Override
        public int getGroupCount() {
            return mData.length;
        }

        /**
         * A transaction with one line item or none reports no children, so only multi-item
         * transactions expand. For example, 3 items give 3 children and 1 item gives 0.
         */
        @Override
        public int getChildrenCount(int groupPosition) {
            Transaction t = mData[groupPosition];
            int count = t.getLineItems().length;
            if (count <= 1) count = 0;
            return count;
        }

        @Override
        public Object getGroup(int groupPosition) {
            return mData[groupPosition];
        }

        /**
         * A single item shows that item's name. Any other count shows the count, so 3 gives "3
         * items" and 0 gives "0 items".
         */
        private String getTransactionName(Transaction transaction, int groupPosition) {
            TransactionItem[] items = transaction.getLineItems();
            int count = items.length;
            return count == 1 ? items[0].getName() : count + " items";
        }

        @Override
        public Object getChild(int groupPosition, int childPosition) {
            Transaction t = mData[groupPosition];
            return t.getLineItems()[childPosition];
        }

        /**
         * Ids are the positions themselves, so child ids repeat across groups.
         */
        @Override
        public long getGroupId(int groupPosition) {
            return groupPosition;
        }

        @Override
        public long getChildId(int groupPosition, int childPosition) {
            return childPosition;
        }

        @Override
        public boolean hasStableIds() {
            return true;
        }

        /**
         * Reuses convertView when the list supplies one and inflates list_transaction only
         * otherwise. It then fills in the name, the charge total and a relative time computed from
         * the updatedAt time in milliseconds.
         */
        @Override
        public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {

            Transaction transaction = (Transaction) getGroup(groupPosition);

            if (convertView == null) {
                convertView = LayoutInflater
                        .from(getContext())
                        .inflate(R.layout.list_transaction, parent, false);
            }

            TextView name = (TextView) convertView.findViewById(R.id.text_name);
            TextView amount = (TextView) convertView.findViewById(R.id.text_amount);
            TextView timeAgo = (TextView) convertView.findViewById(R.id.text_timeAgo);

            name.setText(getTransactionName(transaction, groupPosition));
            amount.setText(transaction.getChargeTotal());
            timeAgo.setText(TidyDate.getTimeAgo(transaction.getUpdatedAt().getTime()));

            return convertView;
        }

        /**
         * Recycles rows the same way as getGroupView, using list_transaction_item. Each child row
         * shows one line item's name and amount.
         */
        @Override
        public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {

            TransactionItem item = (TransactionItem) getChild(groupPosition, childPosition);

            if (convertView == null) {
                convertView = LayoutInflater
                        .from(getContext())
                        .inflate(R.layout.list_transaction_item, parent, false);
            }

            TextView name = (TextView) convertView.findViewById(R.id.textName);
            TextView amount = (TextView) convertView.findViewById(R.id.textAmount);

            name.setText(item.getName());
            amount.setText(item.getAmount());

            return convertView;
        }

        @Override
        public boolean isChildSelectable(int groupPosition, int childPosition) {
            return true;
        }
    }

}

/*
 * Shows the user's saved cards in a list where they can add a card, choose the default card, or
 * mark cards for deletion. The activity collects the user's choices and passes them to the
 * presenter. The presenter calls back through the view methods (renderCreditCards,
 * completeSelectCard, showCheckOutMessage, loading) to update the screen. Three fields hold the
 * state all handlers share: mCards, mSelectedCardId and mDeleteList. Delete mode has no flag of
 * its own; it is on while the toolbar's right button is visible. Each change of delete state
 * builds a new adapter from the current list, selection and marks.
 */
package com.dradatix.tidy.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dradatix.tidy.R;
import com.dradatix.tidy.adapter.payment.CreditCardArrayAdapter;
import com.dradatix.tidy.adapter.payment.CreditCardTouchHelper;
import com.dradatix.tidy.adapter.payment.CreditCardViewHolder;
import com.dradatix.tidy.domain.interfaces.Navigator;
import com.dradatix.tidy.domain.interfaces.Preferences;
import com.dradatix.tidy.domain.models.data.CreditCardEntity;
import com.dradatix.tidy.ioc.components.ActivityComponent;
import com.dradatix.tidy.presentation.MvpActivity;
import com.dradatix.tidy.presentation.payment.PaymentMethodManagePresenter;
import com.dradatix.tidy.presentation.payment.PaymentMethodManageView;
import com.dradatix.tidy.ui.component.SimpleDividerItemDecoration;
import com.dradatix.tidy.ui.component.TidyToolbar;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class PaymentMethodListActivity extends MvpActivity<PaymentMethodManagePresenter, PaymentMethodManageView>
        implements View.OnClickListener, CreditCardTouchHelper.CreditCardTouchHelperListener, CreditCardViewHolder.OnItemClickListener, PaymentMethodManageView {

    /**
     * Intent extra keys written by start and read back in init; SELECTED_CARD_ID is the result
     * extra set by completeSelectCard.
     */
    private static final String ALLOW_DELETE = "ALLOW_DELETE";
    private static final String RETURN_ON_SELECT_CARD = "RETURN_ON_SELECT_CARD";
    private static final String SELECTED_CARD_ID = "SELECTED_CARD_ID";

    /**
     * Used both as the request code in start and as the result code passed to setResult in
     * completeSelectCard, so callers must compare against this constant rather than RESULT_OK.
     */
    public static final int CARD_SELECT_REQUEST = 7667;


    private boolean allowDelete;
    private boolean returnOnSelectCard;

    private ProgressDialog mProgressDialog;
    private RecyclerView mRecyclerView;
    private CreditCardArrayAdapter mAdapter;

    private View mRightButton;
    private TextView mTitleText;
    private List<CreditCardEntity> mCards;
    /**
     * IDs of cards marked for deletion. The same list instance is handed to every adapter built
     * here, so clearing or editing it here changes what the next adapter shows.
     */
    private List<String> mDeleteList = new ArrayList<>();
    /**
     * Starts from the stored default card in init and is replaced by renderCreditCards and by
     * onItemClick.
     */
    private String mSelectedCardId;

    @Inject
    Navigator mNavigator;

    @Inject
    Preferences mPreferences;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Menu navigation at start; disableDelete later switches to BACK or MENU depending on
        // picker mode.
        setNavigationMode(NavigationMode.MENU);
        init();
    }

    @Override
    protected boolean hasToolbar() {
        return true;
    }

    @Override
    protected boolean hasNavigationDrawer() {
        return true;
    }

    @Override
    public void rightMenuButton(View v) {
        // The right button is only visible in delete mode, so this sends every marked card ID to
        // the presenter in a single call.
        getPresenter().deleteCardList(mDeleteList);
    }

    @Override
    public void leftMenuButton(View v) {
        super.leftMenuButton(v);
    }

    @Override
    protected boolean hasNotificationDrawer() {
        return false;
    }

    @Override
    protected void injectUsing(ActivityComponent activityComponent) {
        activityComponent.inject(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_payment;
    }

    private void init() {
        // When the extras are missing, deletion defaults to allowed and picker mode defaults to
        // off.
        this.allowDelete = getIntent().getBooleanExtra(ALLOW_DELETE, true);
        this.returnOnSelectCard = getIntent().getBooleanExtra(RETURN_ON_SELECT_CARD, false);

        TidyToolbar toolbar = (TidyToolbar) findViewById(R.id.menubar);
        mRecyclerView = (RecyclerView) findViewById(R.id.payment_list);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.addItemDecoration(new SimpleDividerItemDecoration(this));

        mRightButton = toolbar.getRightHighlight().getHighlightView();
        // Hidden until enableDelete shows it; onBackPressed reads this visibility to tell whether
        // delete mode is on.
        mRightButton.setVisibility(View.GONE);
        mTitleText = toolbar.getLabelTitle();
        RelativeLayout addPayment = (RelativeLayout) findViewById(R.id.add_payment);
        addPayment.setOnClickListener(this);

        // The touch helper reports row gestures back through the listener methods this activity
        // implements, such as onDelete.
        ItemTouchHelper.Callback callback = new CreditCardTouchHelper(this);
        ItemTouchHelper helper = new ItemTouchHelper(callback);
        helper.attachToRecyclerView(mRecyclerView);

        mSelectedCardId = mPreferences.getDefaultCardId();

        mProgressDialog = new ProgressDialog(this);
        // Cannot be dismissed by the user, so it stays up until the presenter calls hideLoading.
        mProgressDialog.setCancelable(false);

        // The tracking event is sent only when the screen is opened as a card picker.
        if (returnOnSelectCard)
            getPresenter().trackStartPaymentMethodManageEvent();
    }

    @Override
    public void renderCreditCards(List<CreditCardEntity> result, String defaultCard) {
        // Both fields are replaced before the adapter is built. disableDelete then clears any
        // marks and builds the adapter again, so a fresh render always ends with delete mode off.
        this.mCards = result;
        this.mSelectedCardId = defaultCard;
        mAdapter = new CreditCardArrayAdapter(this, mCards, mSelectedCardId, false, mDeleteList);
        mRecyclerView.setAdapter(mAdapter);

        disableDelete();
    }

    @Override
    public void completeSelectCard() {
        Intent intent = new Intent();
        intent.putExtra(SELECTED_CARD_ID, mSelectedCardId);
        this.setResult(CARD_SELECT_REQUEST, intent);
        this.finish();
    }


    public static void start(Activity activity, boolean allowDelete, boolean returnCardOnSelect) {
        Intent intent = new Intent(activity, PaymentMethodListActivity.class);
        intent.putExtra(ALLOW_DELETE, allowDelete);
        intent.putExtra(RETURN_ON_SELECT_CARD, returnCardOnSelect);
        // Only picker mode is started for a result, so completeSelectCard's result reaches a
        // caller only in that case.
        if (!returnCardOnSelect)
            activity.startActivity(intent);
        else
            activity.startActivityForResult(intent, CARD_SELECT_REQUEST);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.add_payment:
                // Passes the current card count, or 0 if the presenter has not rendered a list
                // yet.
                getPresenter().addPayment(mCards == null ? 0 : mCards.size());
                break;
        }
    }

    /**
     * The position indexes mCards, so this needs renderCreditCards to have run. The flag tells the
     * presenter whether this screen is acting as a picker.
     */
    @Override
    public void onItemClick(int adapterPosition) {
        // setting default card
        mSelectedCardId = mCards.get(adapterPosition).getId();

        getPresenter().setDefaultCard(mSelectedCardId, returnOnSelectCard);
    }

    /**
     * Entry into delete mode; when deletion is disabled only a toast is shown and nothing is
     * marked.
     */
    @Override
    public void onDeleteEnable(int adapterPosition) {
        if(!allowDelete)
            Toast.makeText(this, R.string.not_allow_delete, Toast.LENGTH_LONG).show();
        else
            enableDelete(adapterPosition);
    }

    @Override
    public void onItemSelectedForDeleteList(int adapterPosition) {
        mDeleteList.add(mCards.get(adapterPosition).getId());
        // Every mark builds a new adapter with the delete button shown.
        updateRecyclerView(true);
    }

    @Override
    public void onItemRemoveFromDeleteList(int adapterPosition) {
        // Removes by ID value, not by index. When the last mark is removed the screen leaves
        // delete mode; otherwise the list is redrawn with the remaining marks.
        mDeleteList.remove(mCards.get(adapterPosition).getId());

        if (mDeleteList.size() == 0) {
            disableDelete();
            updateRecyclerView(false);
        } else {
            updateRecyclerView(true);
        }

    }


    /**
     * A new adapter is built instead of updating the old one so that the delete-button flag takes
     * effect. mAdapter is replaced, so later refreshView calls reach the adapter currently on
     * screen.
     */
    private void updateRecyclerView(boolean showDeleteButton) {
        mAdapter = new CreditCardArrayAdapter(this, mCards, mSelectedCardId, showDeleteButton, mDeleteList);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.notifyDataSetChanged();

    }

    /**
     * The title is swapped for the delete button and navigation switches to BACK before the card
     * is marked, so the first mark happens after the screen is already in delete mode.
     */
    private void enableDelete(int adapterPosition) {

        mRightButton.setVisibility(View.VISIBLE);
        mTitleText.setVisibility(View.GONE);
        setNavigationMode(NavigationMode.BACK);

        onItemSelectedForDeleteList(adapterPosition);
    }


    private void disableDelete() {

        mRightButton.setVisibility(View.GONE);
        mTitleText.setVisibility(View.VISIBLE);

        // In picker mode BACK is kept so the user can return to the caller; otherwise the menu
        // comes back.
        if (returnOnSelectCard) {
            setNavigationMode(NavigationMode.BACK);
        } else {
            setNavigationMode(NavigationMode.MENU);
        }
        // The list is cleared before the rebuild so that the new adapter shows no card as marked.
        mDeleteList.clear();
        updateRecyclerView(false);
    }

    @Override
    public void onBackPressed() {

        // if on delete mode, just leave delete mode, else go back
        if (mRightButton.getVisibility() == View.VISIBLE) {
            disableDelete();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onDelete(final int position) {

        // Refreshing the adapter redraws the list unchanged after the blocked delete gesture.
        if(!allowDelete) {
            Toast.makeText(this, R.string.not_allow_delete, Toast.LENGTH_LONG).show();
            mAdapter.refreshView();
        }
        else {
            remindUserDeleteCard(position);
        }
    }

    /**
     * The card ID is looked up from mCards only when Delete is pressed. The dialog cannot be
     * cancelled, so the user must choose Delete or Cancel, and Cancel refreshes the list.
     */
    private void remindUserDeleteCard(final int position) {
        new AlertDialog.Builder(this).setMessage(R.string.text_remind_delete_card)
                .setPositiveButton(R.string.btn_delete, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();

                        getPresenter().deleteCard(mCards.get(position).getId());
                    }
                })
                .setNegativeButton(R.string.btn_cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {

                        dialogInterface.dismiss();
                        mAdapter.refreshView();

                    }
                })
                .setCancelable(false)
                .show();
    }

    @Override
    public void showLoading(CharSequence message) {
        // Uses the one non-cancellable dialog created in init.
        mProgressDialog.setTitle(message);
        mProgressDialog.show();
    }

    @Override
    public void hideLoading() {
        mProgressDialog.dismiss();
    }

    @Override
    public void showCheckOutMessage() {
        // Called by the presenter. The message is followed by a refresh so the list is redrawn.
        Toast.makeText(this, "By removing your active card, you've been automatically checked-out.", Toast.LENGTH_SHORT).show();
        mAdapter.refreshView();

    }
}

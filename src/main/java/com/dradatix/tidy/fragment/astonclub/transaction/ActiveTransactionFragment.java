/*
 * Shows an ongoing AstonClub visit: a header and charge list filled by the transaction presenter
 * through the view callbacks, a running total, a live clock, the selected card with its fees, and
 * a leave button. While the fragment is resumed, a background thread posts a message each second
 * to a main-looper handler, which writes the current time into the clock text; pausing interrupts
 * and drops that thread. Tip changes arrive from the charge list as whole percentages, go to the
 * presenter as fractions, and come back through updateTip. Completion is reported to the
 * payment-method listener when one is set, otherwise the activity is finished.
 */
package com.dradatix.tidy.fragment.astonclub.transaction;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dradatix.tidy.R;
import com.dradatix.tidy.domain.models.astonclub.Transaction;
import com.dradatix.tidy.domain.models.data.CreditCardEntity;
import com.dradatix.tidy.ioc.components.ActivityComponent;
import com.dradatix.tidy.presentation.MvpFragment;
import com.dradatix.tidy.presentation.astonclub.transaction.AstonTransactionPresenter;
import com.dradatix.tidy.presentation.astonclub.transaction.AstonTransactionView;
import com.dradatix.tidy.presentation.payment.OnPaymentMethodManageListener;
import com.dradatix.tidy.ui.component.CurrentCreditCard;
import com.dradatix.tidy.ui.component.StatusView;
import com.dradatix.tidy.ui.component.TipSelector;
import com.dradatix.tidy.ui.component.TransactionListHeader;
import com.dradatix.tidy.ui.component.TransactionListView;

import java.math.BigDecimal;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * Displays active AstonClub transactions.
 */
public class ActiveTransactionFragment extends MvpFragment<AstonTransactionPresenter, AstonTransactionView>
    implements View.OnClickListener,
    AstonTransactionView,
    CurrentCreditCard.OnChangePaymentListener, TipSelector.OnTipChangedListener {

  private Button btnLeave;
  private TransactionListView listCharges;
  private StatusView statusView;

  private TextView txtClock;
  private Thread mClockTimer;
  /**
   * Bound to the main looper so handleMessage, and with it the clock text update, runs on the UI
   * thread although the messages come from mClockTimer.
   */
  private ClockHandler mClockHandler = new ClockHandler(Looper.getMainLooper());

  private TextView txtTotalAmount;
  private RelativeLayout mContainer;
  private CurrentCreditCard mCurrentCreditCard;
  private View mScrollView;
  private TransactionListHeader mTransactionHeader;

  /**
   * Last spend state applied by updateHasSpend; it starts false, so a first call with false
   * changes nothing and the layout's own visibilities stay.
   */
  private boolean mHasSpend;
  /**
   * Null when built through the one-argument factory, in which case onDone finishes the activity
   * instead.
   */
  private OnPaymentMethodManageListener mOnPaymentMethodManageListener;

  //region Static Factories

  /**
   * Creates an instance of {@link ActiveTransactionFragment}.
   *
   * @param hasMerchantLimit whether the merchant has set a limit; when true the change-card button is hidden.
   */
  public static ActiveTransactionFragment create(boolean hasMerchantLimit) {
    ActiveTransactionFragment fragment = new ActiveTransactionFragment();

    Bundle args = new Bundle();
    args.putBoolean("hasMerchantLimit", hasMerchantLimit);
    fragment.setArguments(args);

    return fragment;
  }

  public static ActiveTransactionFragment create(OnPaymentMethodManageListener
      paymentMethodManageListener, boolean hasMerchantLimit) {
    ActiveTransactionFragment frag = create(hasMerchantLimit);
    frag.setOnPaymentMethodManageListener(paymentMethodManageListener);
    return frag;
  }
  //endregion

  //region Overrides
  @Override
  protected int getLayoutId() {
    return R.layout.fragment_astonclub_transaction_blank;

  }

  @Override
  protected void afterCreateView(View view) {
    super.afterCreateView(view);
    bindViews(view);
  }

  private void bindViews(View view) {
    mContainer = (RelativeLayout) view.findViewById(R.id.container);
    mTransactionHeader = (TransactionListHeader) view.findViewById(R.id.header_transaction);
    txtTotalAmount = (TextView) view.findViewById(R.id.txtTotalAmount);
    btnLeave = (Button) view.findViewById(R.id.btnLeave);
    listCharges = (TransactionListView) view.findViewById(R.id.listCharges);
    txtClock = (TextView) view.findViewById(R.id.txtClock);
    statusView = (StatusView) view.findViewById(R.id.statusLoading);
    mCurrentCreditCard = (CurrentCreditCard) view.findViewById(R.id.currentCreditCard);
    mCurrentCreditCard.setOnChangePaymentListener(this);
    // The change-card button is shown only when the merchant has no limit; a missing argument
    // counts as having one, which hides the button.
    mCurrentCreditCard.isChangeButtonShown(!getArguments().getBoolean("hasMerchantLimit", true));

    mScrollView = view.findViewById(R.id.scrollview);


    //set listeners
    btnLeave.setOnClickListener(this);
    listCharges.setOnTipChangedListener(this);
  }

  private void leave() {
    getPresenter().checkOut();
  }

  @Override
  protected void injectUsing(ActivityComponent activityComponent) {
    activityComponent.inject(this);
  }

  @Override
  protected AstonTransactionView getAsView(View view) {
    return this;
  }

  @Override
  public void onResume() {
    super.onResume();
    // A new thread is made on every resume; when onPause interrupts it, sleep throws
    // InterruptedException and the catch ends run.
    mClockTimer = new Thread() {
      @Override
      public void run() {
        try {
          // noinspection InfiniteLoopStatement
          while (true && !isInterrupted()) {
            // update clock every second
            sleep(1000);
            // The fragment rides along as the message object, but ClockHandler ignores it and
            // reads the current time itself.
            Message completeMessage = mClockHandler.obtainMessage(0, ActiveTransactionFragment.this);
            completeMessage.sendToTarget();
          }
        } catch (InterruptedException e) {
          // wake up
        }
      }
    };
    mClockTimer.start();
  }

  @Override
  public void onPause() {
    super.onPause();
    // The null check covers a pause with no running timer; clearing the field drops the reference
    // to the stopped thread.
    if (mClockTimer != null) {
      mClockTimer.interrupt();
      mClockTimer = null;
    }
  }

  //endregion

  //region Listeners

  @Override
  public void onClick(View v) {
    if (v == btnLeave) {
      this.leave();
    }
  }
  //endregion

  @Override
  public void onDone() {
    // With a listener, completion is reported with an empty Bundle and the activity stays open.
    if (mOnPaymentMethodManageListener != null) {
      mOnPaymentMethodManageListener.onComplete(new Bundle());
    } else {
      getActivity().finish();
    }
  }

  @Override
  public void updateNumber(String checkInNumber) {
    mTransactionHeader.setCheckInNumber(checkInNumber);
    listCharges.setCheckInNumber(checkInNumber);
  }

  @Override
  public void updateTip(float tipRate, String tipAmount) {
    // tipRate is a fraction; for example 0.15 becomes 15, and the int cast drops any part of a
    // percent.
    int rate = (int) (tipRate * 100f);
    listCharges.setTip(rate, tipAmount);
  }

  @Override
  public void updateTotal(String chargeTotal) {
    txtTotalAmount.setText(chargeTotal);
  }

  @Override
  public void updateName(String userName) {
    mTransactionHeader.setName(userName);
    listCharges.setName(userName);
  }

  @Override
  public void updateLimit(String merchantLimit, String limitRemaining) {
    mTransactionHeader.setLimitRemaining(limitRemaining);
    listCharges.setLimitRemaining(limitRemaining);
  }

  @Override
  public void updateMerchantName(String merchantName) {
    btnLeave.setText("Leave "+merchantName);
    getActivity().setTitle(merchantName);
  }

  @Override
  public void updateTransactions(Transaction[] transactions) {
    listCharges.setSource(transactions);
  }

  @Override
  public void updateHasSpend(boolean hasSpend) {
    // Repeat calls with the same state return early, so the crossfade runs only when the spend
    // state flips.
    if (hasSpend == mHasSpend) {
      return;
    }

    mHasSpend = hasSpend;
    final int endVis1;
    final int endVis2;
    // Both views are made visible first so the one fading in can be seen; the end listener then
    // hides the one that faded out.
    mScrollView.setVisibility(View.VISIBLE);
    listCharges.setVisibility(View.VISIBLE);

    // With spend, the scroll view fades out and ends GONE while the charge list fades in; without
    // spend, the reverse.
    if (hasSpend) {
      endVis1 = View.GONE;
      endVis2 = View.VISIBLE;
    } else {
      endVis1 = View.VISIBLE;
      endVis2 = View.GONE;
    }
    // animate transitions
    ObjectAnimator valueAnimator;
    ObjectAnimator animator = null;

    if (hasSpend) {
      valueAnimator = ObjectAnimator.ofFloat(mScrollView, View.ALPHA, 1.0F, 0.0F);
      animator = ObjectAnimator.ofFloat(listCharges, View.ALPHA, 0.0F, 1.0F);

    } else {
      valueAnimator = ObjectAnimator.ofFloat(mScrollView, View.ALPHA, 0.0F, 1.0F);
      animator = ObjectAnimator.ofFloat(listCharges, View.ALPHA, 1.0F, 0.0F);
    }

    valueAnimator.addListener(new Animator.AnimatorListener() {
      @Override
      public void onAnimationStart(Animator animation) {

      }

      @Override
      public void onAnimationEnd(Animator animation) {
        mScrollView.setVisibility(endVis1);
        listCharges.setVisibility(endVis2);
      }


      @Override
      public void onAnimationCancel(Animator animation) {

      }

      @Override
      public void onAnimationRepeat(Animator animation) {

      }
    });
    AnimatorSet animatorSet = new AnimatorSet();
    // Both fades start together in one set; no duration is set here, so the animator default
    // applies.
    animatorSet.play(valueAnimator).with(animator);
    animatorSet.start();

  }

  @Override
  public void showLoading(String message) {
    statusView.setStatusText(message);
    statusView.setVisibility(View.VISIBLE);
    // INVISIBLE rather than GONE keeps the container's space in the layout while the status view
    // shows.
    mContainer.setVisibility(View.INVISIBLE);
  }

  @Override
  public void hideLoading() {
    statusView.setVisibility(View.GONE);
    mContainer.setVisibility(View.VISIBLE);
  }

  @Override
  public void updateCanChangeCard(boolean canChangeCard) {

  }

  @Override
  public void renderCreditCards(List<CreditCardEntity> results, CreditCardEntity selected,
      Map<String, BigDecimal> fees) {
    mCurrentCreditCard.setFees(fees);
    mCurrentCreditCard.setSelectedCard(selected);
  }

  private class ClockHandler extends Handler {

    /**
     * Uses the default locale's time style as it stands when the handler is created.
     */
    DateFormat mDateFormat = SimpleDateFormat.getTimeInstance();

    public ClockHandler(Looper looper) {
      super(looper);
    }

    @Override
    public void handleMessage(Message inputMessage) {
      txtClock.setText(mDateFormat.format(new Date()));
    }
  }

  public void setOnPaymentMethodManageListener(OnPaymentMethodManageListener
      onPaymentMethodManageListener) {
    mOnPaymentMethodManageListener = onPaymentMethodManageListener;
  }

  @Override
  public void onChanged(int newTip) {
    // The tip selector reports whole percentages; for example 20 becomes 0.2 for the presenter,
    // which reports back through updateTip.
    float tip = newTip / 100f;
    getPresenter().setTip(tip);
  }


  @Override
  public void onChangeButtonClick() {
    // Does nothing without a listener set through the two-argument create or the setter; the
    // one-argument factory leaves it null.
    if (mOnPaymentMethodManageListener != null) {
      mOnPaymentMethodManageListener.onChangePaymentMethod();
    }
  }
}

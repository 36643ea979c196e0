/*
 * Lets the user type a spending limit as a whole number and passes it to the set-limit step
 * presenter, beside a view of the selected credit card and its fees. Each edit of the limit field
 * goes through afterTextChanged to the presenter's checkLimit, which can answer through
 * showUnderMinimum to reveal or hide the minimum notice. Confirming with the button or the
 * keyboard's Go action sends the parsed value to setLimit. The presenter and navigator are filled
 * in by injection before use. The limit field takes focus and shows the keyboard on resume, and
 * loses both on pause.
 */
package com.dradatix.tidy.fragment.astonclub.payment;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.dradatix.tidy.R;
import com.dradatix.tidy.domain.interfaces.Navigator;
import com.dradatix.tidy.domain.models.data.CreditCardEntity;
import com.dradatix.tidy.ioc.components.ActivityComponent;
import com.dradatix.tidy.presentation.BaseStepPresenter;
import com.dradatix.tidy.presentation.StepFragment;
import com.dradatix.tidy.presentation.astonclub.payment.AstonPaymentSetLimitPresenter;
import com.dradatix.tidy.presentation.astonclub.payment.AstonPaymentSetLimitView;
import com.dradatix.tidy.presentation.astonclub.payment.AstonPaymentSteps;
import com.dradatix.tidy.ui.component.CurrentCreditCard;
import com.dradatix.tidy.util.Animate;
import com.dradatix.tidy.util.Keyboard;

import java.math.BigDecimal;
import java.util.List;
import java.util.Map;

public class SetLimitFragment extends StepFragment implements TextWatcher,
        View.OnClickListener, AstonPaymentSetLimitView,
        CurrentCreditCard.OnChangePaymentListener {

  private EditText mEditLimit;
  private View mTextLimit;
  private View mEditAmount;
  private View mTextMinimum;
  private View mButtonConfirm;
  private TextView mTextPreAuthWarning;
  private CurrentCreditCard mCurrentCreditCard;
  /**
   * Becomes true once the first text change has collapsed the pre-authorisation warning, so that
   * collapse runs once per created view; afterCreateView resets it to false.
   */
  private boolean mPreAuthHidden;
  /**
   * Both fields are package-private so SetLimitFragment_MembersInjector can assign them directly
   * when injectUsing runs.
   */
  Navigator mNavigator;
  AstonPaymentSetLimitPresenter mPresenter;

  //region Static Factories
  public static SetLimitFragment create() {
    return new SetLimitFragment();
  }
  //endregion

  protected int getLayoutResId() {
    return R.layout.fragment_astonclub_setlimit;
  }

  @Override
  protected void afterCreateView(View view) {
    super.afterCreateView(view);

    mPreAuthHidden = false;
    mEditLimit = (EditText) view.findViewById(R.id.editLimit);
    mTextPreAuthWarning = (TextView) view.findViewById(R.id.textPreAuthWarning);
    mCurrentCreditCard = (CurrentCreditCard) view.findViewById(R.id.currentCreditCard);

    mEditLimit.addTextChangedListener(this);

    mTextLimit = view.findViewById(R.id.textLimit);
    mEditAmount = view.findViewById(R.id.editAmount);
    mTextMinimum = view.findViewById(R.id.textMinimum);
    mButtonConfirm = view.findViewById(R.id.buttonConfirm);

    // Treats the keyboard's Go action like a press of the confirm button; returning false still
    // lets the editor apply its default handling of the action.
    mEditLimit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override
      public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_GO) {
          onClick(mEditLimit);
        }
        return false;
      }
    });

    mTextLimit.setOnClickListener(this);
    mEditAmount.setOnClickListener(this);
    mTextMinimum.setOnClickListener(this);
    mButtonConfirm.setOnClickListener(this);
    mCurrentCreditCard.setOnChangePaymentListener(this);

  }

  @Override
  public void onResume() {
    super.onResume();
    setFocus();
  }

  @Override
  public void onPause() {
    super.onPause();
    clearFocus();
  }

  @Override
  protected int getStepId() {
    return AstonPaymentSteps.STEP_SET_LIMIT;
  }

  @Override
  protected BaseStepPresenter getStepPresenter() {
    return mPresenter;
  }

  protected void setFocus() {
    Keyboard.getFocusAndShowKeyboard(mEditLimit, getActivity());
  }

  protected void clearFocus() {
    Keyboard.loseFocusAndHideKeyboard(mEditLimit, getActivity());
  }

  private void confirmLimit() {
    int limit = readLimit();
    // readLimit gives -1 when the text is not an int, so empty or non-numeric input is ignored
    // here; "-5" parses but is also dropped by this check, while "250" clears focus and calls
    // setLimit(250).
    if (limit >= 0) {
      clearFocus();
      mPresenter.setLimit(limit);
    }
  }

  private int readLimit() {
    String strLimit = mEditLimit.getText().toString();
    // Kept when parsing fails, for example on "", "12.5" or a number beyond Integer.MAX_VALUE.
    int limit = -1;
    try {
      limit = Integer.parseInt(strLimit);
    } catch (NumberFormatException nfe) {
      // invalid input
    }
    return limit;
  }

  @Override
  protected int getLayoutId() {
    return R.layout.fragment_astonclub_setlimit;
  }

  @Override
  protected void injectUsing(ActivityComponent activityComponent) {
    activityComponent.inject(this);

  }

  @Override
  public void onClick(View v) {
    // Tapping the limit label, the amount area or the minimum notice only focuses the field; the
    // confirm button and the Go action, which passes mEditLimit, both confirm.
    if (v == mTextLimit || v == mEditAmount || v == mTextMinimum) {
      setFocus();
    } else if (v == mButtonConfirm || v == mEditLimit) {
      confirmLimit();
    } else if (v == mCurrentCreditCard) {
      clearFocus();

    }
  }

  @Override
  public void beforeTextChanged(CharSequence s, int start, int count, int after) {

  }

  @Override
  public void onTextChanged(CharSequence s, int start, int before, int count) {

  }

  @Override
  public void afterTextChanged(Editable s) {
    if (!mPreAuthHidden) {
      Animate.collapse(mTextPreAuthWarning);
      mPreAuthHidden = true;
    }
    // Runs on every edit, so an emptied field reaches the presenter as -1 and a typed negative
    // number as its own value.
    mPresenter.checkLimit(readLimit());
  }

  @Override
  public void renderCreditCards(List<CreditCardEntity> cards, CreditCardEntity selectedCard,
      Map<String, BigDecimal> fees) {
    mCurrentCreditCard.setFees(fees);
    mCurrentCreditCard.setSelectedCard(selectedCard);
  }

  @Override
  public void showUnderMinimum(boolean show) {
    final int duration = 200;
    if (show) {
      // The visibility checks stop the 200 ms animation from re-running when the notice is already
      // in the requested state.
      if (mTextMinimum.getVisibility() != View.VISIBLE) {
        Animate.expand(mTextMinimum, duration);
      }
    } else {
      if (mTextMinimum.getVisibility() == View.VISIBLE) {
        Animate.collapse(mTextMinimum, duration, 0, true);
      }
    }
  }

  @Override
  public void onChangeButtonClick() {
    mNavigator.goToManagePayment(false, true);
  }
}

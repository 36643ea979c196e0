/*
 * A screen where the user types a voucher code and submits it to a VoucherApplyPresenter. The
 * apply button starts disabled, and the text watcher enables it only while the field holds at
 * least one character. A click reads the field and passes the code to the presenter. The presenter
 * answers through the view methods, which show an OK dialog through the injected feedback service
 * or clear the field after success.
 */
package com.dradatix.tidy.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.dradatix.tidy.R;
import com.dradatix.tidy.domain.interfaces.UserFeedbackService;
import com.dradatix.tidy.ioc.components.ActivityComponent;
import com.dradatix.tidy.presentation.MvpActivity;
import com.dradatix.tidy.presentation.voucherapply.VoucherApplyPresenter;
import com.dradatix.tidy.presentation.voucherapply.VoucherApplyView;

import javax.inject.Inject;

public class VoucherActivity extends MvpActivity<VoucherApplyPresenter, VoucherApplyView>
    implements TextWatcher, View.OnClickListener, VoucherApplyView {

  private final String TAG = VoucherActivity.class.getSimpleName();

  @Inject
  UserFeedbackService mUserFeedbackService;

  private Button mVoucherApplyButton;
  private EditText mVoucherEditText;

  public String mVoucherCodeEntered = "";

  private final String DEFAULT_TITLE = "Voucher";

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    setNavigationMode(NavigationMode.BACK);

    mVoucherApplyButton = (Button) findViewById(R.id.voucher_apply_button);
    mVoucherApplyButton.setOnClickListener(this);
    // Enabled later by afterTextChanged once the field has text.
    mVoucherApplyButton.setEnabled(false);

    mVoucherEditText = (EditText) findViewById(R.id.voucher_enter_text);
    mVoucherEditText.addTextChangedListener(this);

    setTitleText(DEFAULT_TITLE);
  }

  @Override
  protected boolean hasToolbar() {
    return true;
  }

  @Override
  protected boolean hasNavigationDrawer() {
    return false;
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
    return R.layout.activity_voucher;
  }

  @Override
  public boolean shouldTrack() {
    return true;
  }

  @Override
  public void onClick(View v) {
    switch (v.getId()) {
      case R.id.voucher_apply_button:
        // Kept in a public field, so the last submitted code stays readable after the presenter
        // call.
        mVoucherCodeEntered = mVoucherEditText.getText().toString();
        Log.v(TAG, "voucher text entered is " + mVoucherCodeEntered);
        getPresenter().applyVoucherCode(mVoucherCodeEntered);
        break;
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
    // A length is never negative, so this branch means an empty field; clearing the field after
    // success also lands here and disables the button again.
    if (s.length() <= 0) {
      mVoucherApplyButton.setEnabled(false);
    } else {
      mVoucherApplyButton.setEnabled(true);
    }
  }

  @Override
  public void showBlockingMessage(String title, String message) {
    // The feedback service takes the message before the title, the reverse of this method's
    // parameter order.
    mUserFeedbackService.showOkDialog(message, title, null);
  }

  @Override
  public void resetInputIfSuccess(boolean voucherApplySuccess) {
    if(voucherApplySuccess){
      // Setting empty text fires afterTextChanged, which disables the apply button.
      mVoucherEditText.setText("");
    }
  }

}

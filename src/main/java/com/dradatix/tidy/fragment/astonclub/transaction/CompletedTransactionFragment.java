/*
 * Shows the thank-you screen after a finished AstonClub transaction, tinting the rating stars and
 * passing the user's choices to the completed-transaction presenter. Taps on done and comments
 * call done and addComments, and a rating change sends its whole-star value to setRating. The
 * presenter answers through updateName and onComplete, the latter finishing the activity.
 * setMerchant hands a merchant id straight to the presenter, so it needs the presenter to be
 * available.
 */
package com.dradatix.tidy.fragment.astonclub.transaction;

import android.graphics.PorterDuff;
import android.graphics.drawable.LayerDrawable;
import android.os.Build;
import android.view.View;
import android.widget.Button;
import android.widget.RatingBar;
import android.widget.TextView;

import com.dradatix.tidy.R;
import com.dradatix.tidy.ioc.components.ActivityComponent;
import com.dradatix.tidy.presentation.MvpFragment;
import com.dradatix.tidy.presentation.astonclub.completed.AstonCompletedPresenter;
import com.dradatix.tidy.presentation.astonclub.completed.AstonCompletedView;

/**
 * A fragment for a successful AstonClub transaction.
 */
public class CompletedTransactionFragment extends MvpFragment<AstonCompletedPresenter, AstonCompletedView> implements View.OnClickListener, RatingBar.OnRatingBarChangeListener, AstonCompletedView {
  private TextView mTextThanks;
  private Button mDoneButton;
  private Button mCommentsButton;
  private RatingBar mRatingBar;

  @Override
  protected void afterCreateView(View view) {
    super.afterCreateView(view);

    mTextThanks = (TextView) view.findViewById(R.id.text_thanks);
    mDoneButton = (Button) view.findViewById(R.id.btn_done);
    mCommentsButton = (Button) view.findViewById(R.id.btn_comments);
    mRatingBar = (RatingBar) view.findViewById(R.id.rating);
    mCommentsButton.setOnClickListener(this);
    mDoneButton.setOnClickListener(this);
    mRatingBar.setOnRatingBarChangeListener(this);

    // This sets the colour of the stars to the secondary colour
    int starColor = getResources().getColor(R.color.secondary);
    LayerDrawable stars = (LayerDrawable) mRatingBar.getProgressDrawable();

    // Before Lollipop each of the progress drawable's layers 0 to 2 gets its own colour filter;
    // later versions tint the whole LayerDrawable with setTint.
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
      stars.getDrawable(2).setColorFilter(starColor, PorterDuff.Mode.SRC_ATOP);
      stars.getDrawable(1).setColorFilter(starColor, PorterDuff.Mode.SRC_ATOP);
      stars.getDrawable(0).setColorFilter(starColor, PorterDuff.Mode.SRC_ATOP);
    } else {
      stars.setTint(starColor);
    }
  }

  @Override
  public void updateName(String name) {
    // The name is joined as given, so a null name shows as the text "null".
    mTextThanks.setText("Thanks " + name + "!");
  }

  @Override
  public void onComplete() {
    getActivity().finish();
  }

  @Override
  protected int getLayoutId() {
    return R.layout.fragment_astonclub_transactioncomplete;
  }

  @Override
  protected void injectUsing(ActivityComponent component) {
    component.inject(this);
  }

  @Override
  protected AstonCompletedView getAsView(View view) {
    return this;
  }

  @Override
  public void onClick(View v) {
    if (v == mDoneButton) {
      getPresenter().done();
    } else if (v == mCommentsButton) {
      getPresenter().addComments();
    }
  }

  private void setRating(int rating) {
    getPresenter().setRating(rating);
  }

  public void setMerchant(String merchantId) {
    getPresenter().setMerchant(merchantId);
  }

  //region Rating Bar change listener

  @Override
  public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {

    // The float rating is truncated, so 3.5 stars becomes 3; fromUser is not checked, so changes
    // made in code are forwarded too.
    final int iRating = (int) rating;

    setRating(iRating);


  }
  //endregion
}

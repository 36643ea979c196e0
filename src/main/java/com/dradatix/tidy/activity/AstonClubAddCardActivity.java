/*
 * Screen for adding a card. It has no toolbar or drawers and reports its outcome back to whoever
 * launched it. The presenter drives it through the view methods: it may register a completion
 * listener, shows and hides a progress dialog through showLoading and hideLoading, reads hasCard,
 * and finally calls onComplete. There are two entry points. startForResult expects a result back,
 * while start only passes whether a card already exists.
 */
package com.dradatix.tidy.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.dradatix.tidy.ioc.components.ActivityComponent;
import com.dradatix.tidy.presentation.MvpActivity;
import com.dradatix.tidy.presentation.OnCompleteListener;
import com.dradatix.tidy.presentation.astonclub.addcard.AstonAddCardPresenter;
import com.dradatix.tidy.presentation.astonclub.addcard.AstonAddCardView;

public class AstonClubAddCardActivity extends MvpActivity<AstonAddCardPresenter, AstonAddCardView> implements AstonAddCardView {

    private ProgressDialog mProgressDialog;
    private OnCompleteListener mOnCompleteListener;
    /**
     * Read once in onCreate from the HAS_CARD extra. It is false when the screen was opened with
     * startForResult, which sets no extra.
     */
    private boolean mHasCard;

    private static final String HAS_CARD = "HAS_CARD";
    /**
     * Used as the request code in startForResult and as the result code in onComplete, so a caller
     * can match either one against this value.
     */
    public static final int RESULT_ADDED = 37347;

    public static void startForResult(Activity context) {
        Intent intent = new Intent(context, AstonClubAddCardActivity.class);
        context.startActivityForResult(intent, RESULT_ADDED);
    }

    public static void start(Context context, boolean hasCard) {
        Intent intent = new Intent(context, AstonClubAddCardActivity.class);
        intent.putExtra(HAS_CARD, hasCard);
        context.startActivity(intent);
    }

    @Override
    protected boolean hasToolbar() {
        return false;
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
        return 0;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mProgressDialog = new ProgressDialog(this);
        // The dialog cannot be cancelled, so the user cannot dismiss it while a request runs; only
        // hideLoading closes it.
        mProgressDialog.setCancelable(false);

        setNavigationMode(NavigationMode.BACK);
        setTitleText("Add New Card");

        mHasCard = getIntent().getBooleanExtra(HAS_CARD, false);
    }

    @Override
    public void setOnCompleteListener(OnCompleteListener completeListener) {
        mOnCompleteListener = completeListener;
    }

    @Override
    public void onComplete(Bundle results) {
        // The optional listener is notified first. The results bundle is then put into the result
        // intent, and finish ends the screen no matter what the listener did.
        if (mOnCompleteListener != null) mOnCompleteListener.onComplete(results);
        Intent intent = new Intent();
        intent.putExtras(results);
        setResult(RESULT_ADDED, intent);
        finish();
    }

    @Override
    public void showLoading(CharSequence message) {
        mProgressDialog.setTitle(message);
        mProgressDialog.show();
    }

    @Override
    public void hideLoading() {
        mProgressDialog.dismiss();
    }

    @Override
    public boolean hasCard() {
        return mHasCard;
    }
}

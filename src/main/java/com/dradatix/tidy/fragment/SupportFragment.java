/*
 * Screen for typing a message and sending it as a support request. create or init supply a subject
 * and an optional completion listener; the send button calls sendComment, which rejects an empty
 * message, falls back to a default title when no subject is set, and passes both to
 * SupportManager. The async callback shows an alert and then either notifies the listener or
 * finishes the host activity.
 */
package com.dradatix.tidy.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;

import com.dradatix.tidy.R;
import com.dradatix.tidy.domain.interfaces.AsyncCallback;
import com.dradatix.tidy.domain.interfaces.OnCompleteListener;
import com.dradatix.tidy.domain.interfaces.SupportManager;
import com.dradatix.tidy.domain.interfaces.UserFeedbackService;
import com.dradatix.tidy.ioc.components.ActivityComponent;

import javax.inject.Inject;

public class SupportFragment extends TidyFragment implements View.OnClickListener {


    @Inject
	SupportManager mSupportManager;
	private EditText mEditText;
	private ImageButton mSendButton;
	private String mSubject;
	private OnCompleteListener mListener;
	@Inject
	UserFeedbackService mUserFeedbackService;
	
	public static SupportFragment create(String subject, OnCompleteListener listener) {
		return new SupportFragment().init(subject, listener);
	}
	
	/**
	 * Returns this so create can chain construction and setup in one expression.
	 */
	public SupportFragment init(String subject, OnCompleteListener listener) {

		mSubject = subject;
		mListener = listener;
		
		return this;

	}
	
	public void setSubject(String subject) {
		mSubject = subject;
	}
	
	public void setOnCompleteListener(OnCompleteListener listener) {
		mListener = listener;
	}
	
	@Override
	protected void afterCreateView(View view) {
		
		mEditText = (EditText) view.findViewById(R.id.edit_text);
		mSendButton = (ImageButton) view.findViewById(R.id.btn_send);
		mSendButton.setOnClickListener(this);
		
	}

	private void sendComment() {
		
		String message = mEditText.getText().toString();
		// Only the exact empty string is rejected; a message made of spaces is sent.
		if (message.equals("")) {
			showToast("Cannot send without text");
		} else {
			String title = mSubject == null ? "Android Customer Comment" : mSubject;
			mSupportManager.sendSupportRequest(title, message, new AsyncCallback() {
				
				@Override
				public void onSuccess() {
					// A screen left while sending has no activity or resources to report to.
					if (!isAdded()) {
						return;
					}
					mUserFeedbackService.showAlert(getString(R.string.message_sent));
					// Without a listener, success ends the whole host activity.
					if (mListener != null) {
						mListener.complete();
					} else {
						getActivity().finish();
					}
				}
				
				@Override
				public void onFail(Exception e) {
					// On failure the screen stays open and shows the exception's message as is.
					mUserFeedbackService.showAlert(e.getMessage());
				}
			});
		}
	}

	@Override
	protected int getLayoutId() {
		return R.layout.fragment_support;
	}

	@Override
	protected void injectUsing(ActivityComponent activityComponent) {
		activityComponent.inject(this);
	}

	@Override
	public void onClick(View v) {
		
		// Only the send button is registered with this listener in afterCreateView.
		if (v == mSendButton) {
			sendComment();
		}
	}
}

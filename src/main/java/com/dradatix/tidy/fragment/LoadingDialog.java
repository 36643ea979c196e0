/*
 * Dialog fragment that shows one message both as its title and in the StatusView of the loading
 * layout. setMessage must be called before the view is created, because onCreateView reads the
 * message only once and later calls do not change what is shown.
 */
package com.dradatix.tidy.fragment;

import android.app.DialogFragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dradatix.tidy.R;
import com.dradatix.tidy.ui.component.StatusView;

public class LoadingDialog extends DialogFragment {

    private String mMessage;
    protected StatusView viewLoading;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_loading, container);
        viewLoading = (StatusView) view.findViewById(R.id.viewLoading);

        getDialog().setTitle(mMessage);
        viewLoading.setStatusText(mMessage);

        return view;
    }

    public void setMessage(String message) {
        mMessage = message;
    }

}

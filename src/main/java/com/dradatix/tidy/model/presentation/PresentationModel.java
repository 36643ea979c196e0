/*
 * Base for RoboBinding presentation models that lets a model ask its host to show an Activity
 * intent or a dialog fragment through a listener. Only subclasses can set the listener, and it
 * stays null until they do.
 */
package com.dradatix.tidy.model.presentation;

import android.app.DialogFragment;
import android.content.Intent;

import org.robobinding.presentationmodel.AbstractPresentationModel;

public abstract class PresentationModel extends AbstractPresentationModel{

    private PresentationModelListener mListener;

    protected void setPresentationModelListener(PresentationModelListener listener) {
        this.mListener = listener;
    }

    public PresentationModelListener getPresentationModelListener() {
        return mListener;
    }

    public interface PresentationModelListener {
        public void onPresentActivity(Intent intent);

        public void onPresentDialogFragment(DialogFragment fragment);
    }
}

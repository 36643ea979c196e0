/*
 * A plain Fragment that reports its create, start, pause and stop steps to an optional
 * LokeFragmentListener, the same interface LokeDialogFragment uses. LokeFragmentListenerAdapter
 * has empty bodies, so callers can override only the steps they need.
 */
package com.dradatix.llib.fragment;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class LokeFragment extends Fragment
{

    private LokeFragmentListener fragmentListener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // Unlike the other callbacks here, create is reported before the superclass call rather
        // than after it.
        if (fragmentListener != null)
            fragmentListener.OnFragmentCreate();

        // The base Fragment returns null here, so this class supplies no view unless a subclass
        // overrides the method.
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onStart()
    {
        super.onStart();
        if (fragmentListener != null)
            fragmentListener.OnFragmentStart();
    }

    @Override
    public void onPause()
    {
        super.onPause();

        if (fragmentListener != null)
            fragmentListener.OnFragmentPause();
    }

    @Override
    public void onStop()
    {
        super.onStop();

        if (fragmentListener != null)
            fragmentListener.OnFragmentStop();
    }

    public void setFragmentListener(LokeFragmentListener fragmentListener)
    {
        // Only one listener is held: a later call replaces the earlier one, and passing null turns
        // every notification off.
        this.fragmentListener = fragmentListener;
    }

    public interface LokeFragmentListener
    {
        void OnFragmentCreate();

        void OnFragmentStart();

        void OnFragmentPause();

        void OnFragmentStop();

    }

    /**
     * Every method is an empty no-op, so a subclass overriding only OnFragmentStart still
     * satisfies the whole interface.
     */
    public static class LokeFragmentListenerAdapter implements LokeFragmentListener
    {

        @Override
        public void OnFragmentCreate()
        {

        }

        @Override
        public void OnFragmentStart()
        {

        }

        @Override
        public void OnFragmentStop()
        {

        }

        @Override
        public void OnFragmentPause()
        {

        }
    }
}

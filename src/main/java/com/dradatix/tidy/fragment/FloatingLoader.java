/*
 * Fragment with no layout or behaviour of its own; create() returns an instance built by
 * FloatingLoader_.builder().
 */
package com.dradatix.tidy.fragment;

import android.app.Fragment;

import org.androidannotations.annotations.EFragment;

@EFragment
public class FloatingLoader extends Fragment {

    public static FloatingLoader create() {
        return FloatingLoader_.builder().build();
    }

}

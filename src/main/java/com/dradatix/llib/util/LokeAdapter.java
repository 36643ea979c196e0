package com.dradatix.llib.util;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import java.util.ArrayList;

/**
 * ArrayAdapter over a list it keeps as data. getView inflates the row layout when there is no
 * view to reuse; subclasses fill the row.
 */
public class LokeAdapter<T> extends ArrayAdapter<T> {

    protected ArrayList<T> data;
    private final int layoutRes;

    public LokeAdapter(Context context, int layoutRes, ArrayList<T> data) {
        super(context, layoutRes, data);
        this.data = data;
        this.layoutRes = layoutRes;
    }

    public ArrayList<T> data() {
        return data;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(layoutRes, parent, false);
        }
        return convertView;
    }
}

/*
 * Shows a value and a name in two text views inflated from view_profile_stat, and can set both
 * texts from XML attributes of the ProfileStatView styleable. The constructors that take
 * attributes inflate first and then read the attributes, while the one-argument constructor only
 * inflates. The public setters can change either text afterwards.
 */
package com.dradatix.tidy.ui.component;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dradatix.tidy.R;

/**
 * Stat label view for the profile
 */
public class ProfileStatView extends RelativeLayout {

    private static final String TAG = ProfileStatView.class.getName();

    private TextView labelValue;
    private TextView labelName;

    public ProfileStatView (Context context) {
        super(context);
        setup(context);
    }

    public ProfileStatView (Context context, AttributeSet attrs) {
        super(context, attrs);
        setup(context, attrs);
    }

    public ProfileStatView (Context context, AttributeSet attrs, int defStyle) {
        super (context, attrs, defStyle);
        setup(context, attrs);
    }

    private void setup(Context context) {
        // Inflates with this view as root and attachToRoot true, so root is this view and the
        // lookups search its children.
        View root = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                .inflate(R.layout.view_profile_stat, this, true);

        labelValue = (TextView)root.findViewById(R.id.stat_label_value);
        labelName = (TextView)root.findViewById(R.id.stat_label_name);
    }

    private void setup(Context context, AttributeSet attrs) {
        this.setup(context);

        TypedArray arr = context.obtainStyledAttributes(attrs, R.styleable.ProfileStatView);

        // styleable indices: 1 = value, 0 = name
        String valString = arr.getString(1);
        String nameString = arr.getString(0);
        // Recycled right after the two reads, since a typed array must not be read after recycle.
        arr.recycle();

        // A missing attribute comes back null, and the setters skip null, which leaves the
        // layout's own text.
        this.setValueString(valString);
        this.setNameString(nameString);
    }

    public void setNameString(String name) {
        if (name != null) {
            this.labelName.setText(name);
        }
    }

    public void setValueString(String val) {
        if (val != null) {
            this.labelValue.setText(val);
        }
    }
}

package com.dradatix.tidy.ui.component;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dradatix.tidy.R;

/**
 * Row with an icon, a title and content, set from XML attributes. The whole row is hidden when the
 * content is empty.
 */
public class AboutDetailView extends RelativeLayout {

    private static final String TAG = AboutDetailView.class.getName();
    private static final int LAYOUT_ID = R.layout.view_about_detail;

    private ViewGroup mMainLayout;
    private TextView mLabelContent;
    private TextView mLabelTitle;
    private ImageView mImageIcon;

    private String mTextContent;
    private String mTextTitle;
    private int mIconResourceId;

    public AboutDetailView(Context context) {
        super(context);
        init(context, null);
    }

    public AboutDetailView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public AboutDetailView(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        // Inflating with this as the root attaches the layout's children directly to this view.
        View v = LayoutInflater.from(context).inflate(LAYOUT_ID, this);
        mMainLayout = (ViewGroup) v.findViewById(R.id.mainLayout);
        mLabelContent = (TextView) v.findViewById(R.id.labelContent);
        mLabelTitle = (TextView) v.findViewById(R.id.labelTitle);
        mImageIcon = (ImageView) v.findViewById(R.id.imageIcon);

        // Without XML attributes, afterViews() is not run here. The texts stay null and the icon
        // id stays 0 until set otherwise.
        if (attrs != null) {
            TypedArray arr =
                    context.obtainStyledAttributes(attrs,
                            R.styleable.AboutDetailView);

            // Styleable indexes 0, 1 and 2 are read as title, content and icon. They must match
            // the order of the attributes in R.styleable.AboutDetailView.
            mTextTitle = arr.getString(0);
            mTextContent = arr.getString(1);
            mIconResourceId = arr.getResourceId(2, 0);
            arr.recycle();
            // Missing attributes become "" so the labels show blank text rather than null.
            mTextTitle = mTextTitle == null ? "" : mTextTitle;
            mTextContent = mTextContent == null ? "" : mTextContent;
            afterViews();
        }
    }

    public void afterViews() {
        mLabelTitle.setText(mTextTitle);
        mLabelContent.setText(mTextContent);
        mImageIcon.setImageResource(mIconResourceId);

        // Hiding happens only here. A later setTextContent with non-empty text does not make the
        // layout visible again.
        if (mTextContent == null || mTextContent.length() == 0) {
            mMainLayout.setVisibility(View.GONE);
        }
    }

    public String getTextContent() {
        return mTextContent;
    }

    public void setTextContent(String content) {
        this.mTextContent = content;
        mLabelContent.setText(content);
    }

}

/*
 * Shows a caret bitmap whose on-screen direction comes from a layout attribute. The direction code
 * is read once when the view is inflated. On each drawable state change, updateDirection decodes
 * the down-pointing caret resource, sets the view's rotation for that code and installs the
 * bitmap. A view built with only a Context keeps direction 0 and is never rotated.
 */
package com.dradatix.tidy.ui.image;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.dradatix.tidy.R;

public class Caret extends ImageView {

    /**
     * Direction codes are compared with the integer read from the first Caret styleable attribute;
     * DOWN needs no rotation because the drawable already points down.
     */
    protected final static int UP = 1;
    protected final static int DOWN = 2;
    protected final static int LEFT = 3;
    protected final static int RIGHT = 4;

    /**
     * These are the only codes flip accepts; any other value makes flip return null.
     */
    protected final static int FLIP_VERTICAL = 1;
    protected final static int FLIP_HORIZONTAL = 2;

    /**
     * Stays 0 when the attribute is absent or the view was built without attributes, and 0 skips
     * the rotation switch.
     */
    private int mInitialDir;

    public Caret(Context context) {
        super(context);
    }

    public Caret(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, 0);
    }

    public Caret(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs, defStyle);
    }

    private void init(Context context, AttributeSet attrs, int defStyle) {
        TypedArray styled = context.obtainStyledAttributes(
                attrs, R.styleable.Caret, defStyle, 0);
        // Index 0 is the first attribute in the Caret styleable, with 0 as the fallback when it is
        // not set.
        mInitialDir = styled.getInt(0, 0);
        styled.recycle();
    }

    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();
        updateDirection();
    }

    /**
     * The whole view is rotated, not the bitmap: LEFT sets the view's rotation to 90 degrees
     * clockwise, so a down-pointing caret points left. RIGHT sets -90, which points it right.
     */
    private void updateDirection() {
        Bitmap originalCaret = BitmapFactory.decodeResource(getResources(),
                R.drawable.icon_caret_down);
        if (mInitialDir > 0) {
            switch (mInitialDir) {
                case DOWN:
                    // DO nothing here, this is the original direction
                    break;
                case LEFT:
                    rotate(90);
                    break;
                case RIGHT:
                    rotate(-90);
                    break;
                case UP:
                    rotate(180);
                default:
                    break;
            }
        }
        setImageBitmap(originalCaret);
    }

    /**
     * A negative scale on one axis mirrors the image, and filtering is on. The result is a new
     * bitmap the size of src.
     */
    private static Bitmap flip(Bitmap src, int type) {
        Matrix m = new Matrix();
        if (type == FLIP_VERTICAL) {
            m.preScale(1, -1);
        } else if (type == FLIP_HORIZONTAL) {
            m.preScale(-1, 1);
        } else {
            return null;
        }
        return Bitmap.createBitmap(src, 0, 0, src.getWidth(), src.getHeight(), m, true);
    }

    /**
     * setRotation replaces the view's current rotation instead of adding to it, so repeated state
     * changes do not build up extra turns.
     */
    private void rotate(int degree) {
        setRotation(degree);
    }
}

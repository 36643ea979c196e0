package com.dradatix.tidy.ui.control;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.view.Gravity;
import android.view.View;

/**
 * A custom pointing triangle to give as an indicator on the tooltip.
 * Acts as the triangle point as if it were any other triangle.
 */
public class ToolTipPointerView extends View {
  private int mGravity;
  private Paint mPaint;

  /**
   * Creates a view with desired elements to point in a given
   * direction.
   *
   * @param context Context passed on from the caller.
   * @param color Color of the pointer.
   * @param gravity Int representing the direction the pointer faces.
   */
  public ToolTipPointerView(Context context, int color, int gravity) {
    super(context);
    mGravity = gravity;
    mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    mPaint.setColor(color);
    mPaint.setStyle(Paint.Style.FILL);
  }

  @Override
  protected void onDraw(Canvas canvas) {
    super.onDraw(canvas);
    Path path = new Path();
    // Vertical gravity is tested first, so TOP|LEFT draws the TOP shape. TOP puts the base on the
    // top edge and the apex at the bottom middle; BOTTOM is the reverse.
    if ((mGravity & Gravity.VERTICAL_GRAVITY_MASK) == Gravity.TOP) {
      path.moveTo(0, 0);
      path.lineTo(getWidth() / 2, getHeight());
      path.lineTo(getWidth(), 0);
      path.lineTo(0, 0);
    }
    else if ((mGravity & Gravity.VERTICAL_GRAVITY_MASK) == Gravity.BOTTOM) {
      path.moveTo(0, getHeight());
      path.lineTo(getWidth() / 2, 0);
      path.lineTo(getWidth(), getHeight());
      path.lineTo(0, getHeight());
    }
    else if ((mGravity & Gravity.LEFT) == Gravity.LEFT) {
      path.moveTo(0, 0);
      path.lineTo(getWidth(), getHeight() / 2);
      path.lineTo(0, getHeight());
      path.lineTo(0, 0);
    }
    else if ((mGravity & Gravity.RIGHT) == Gravity.RIGHT) {
      path.moveTo(getWidth(), 0);
      path.lineTo(0, getHeight() / 2);
      path.lineTo(getWidth(), getHeight());
      path.lineTo(getWidth(),0);
    }
    canvas.drawPath(path, mPaint);
  }
}

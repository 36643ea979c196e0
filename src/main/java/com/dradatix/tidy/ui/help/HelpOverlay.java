package com.dradatix.tidy.ui.help;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dradatix.tidy.R;
import com.dradatix.tidy.ui.control.ToolTip;
import com.dradatix.tidy.ui.control.ToolTipLayout;
import com.dradatix.tidy.util.Graphics;

import java.util.ArrayDeque;
import java.util.Arrays;
import java.util.List;
import java.util.Queue;

/**
 * An entirely custom help overlay, exposable as XML, to guide users
 * through a step-by-step process of identifying different UI elements
 * by highlighting them.
 */
public class HelpOverlay extends FrameLayout implements View.OnClickListener {
  private boolean mIsInit;
  private Rect mRect = new Rect();
  private Point mPoint = new Point();
  private ToolTipLayout mToolTipLayout;
  private Paint mDarkenPaint;
  private Paint mClearPaint;
  private Button mRightButton;
  private Button mLeftButton;
  private Queue<HighlightableView> mShowQueue;

  /**
   * Creates an overlay with the given {@link Context}.
   *
   * @param context Context passed on from the caller.
   */
  public HelpOverlay(Context context) {
    super(context);
  }

  /**
   * Creates a highlightable overlay with the given {@link Context} and
   * {@link AttributeSet} values. This is exposable as an XML tag.
   *
   * @param context Non-null {@link Context} passed from the caller.
   * @param attrs Non-null {@link AttributeSet} passed from the caller.
   */
  public HelpOverlay(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  /**
   * Creates a highlightable overlay with the given {@link Context},
   * {@link AttributeSet} values, and a default style. This is exposable
   * as an XML tag.
   *
   * @param context Non-null {@link Context} passed from the caller.
   * @param attrs Non-null {@link AttributeSet} passed from the caller.
   * @param defStyleAttr Non-null resource style level passed from the caller.
   */
  public HelpOverlay(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  /**
   * Initializes the overlay with desired attributes. Called lazily by
   * {@link #highlightView(HighlightableView)} on first use.
   *
   * @param context Context used to create views and elements within this class.
   */
  private void init(Context context) {
    mIsInit = true;
    mDarkenPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    mDarkenPaint.setColor(Color.argb(128, 0, 0, 0));
    mClearPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    mClearPaint.setColor(0xffffffff);
    // CLEAR makes drawn pixels fully transparent, so the paint colour has no effect; this paint
    // cuts the hole.
    mClearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
    createTooltip(context);
    createButtons(context);
    // Starts hidden so the first show() fades in.
    setVisibility(GONE);
  }

  /**
   * Creates a tooltip layout element from scratch, adding it as a child.
   * Does not set any items yet. For that, use the tooltip's specific function.
   *
   * @param context Context required for creating this object.
   */
  private void createTooltip(Context context) {
    mToolTipLayout = new ToolTipLayout(context);
    FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    mToolTipLayout.setLayoutParams(params);
    addView(mToolTipLayout);
  }

  /**
   * Returns a set of radius values, for rounded rectangle shapes.
   *
   * @param radius Float value for all radius values in the shape.
   * @return Float array of eight values, two for each of the four corners.
   */
  private float[] getRadii(float radius) {
    // RoundRectShape takes an x and a y radius for each of the four corners, eight values in all.
    return new float[] { radius, radius, radius, radius,
        radius, radius, radius, radius };
  }

  /**
   * Creates two buttons at the left and right edges of the overlay.
   * The left button is for a 'cancel,' while the right means 'next' or 'done.'
   *
   * @param context {@link Context} to use for resources and creating views.
   */
  private void createButtons(Context context) {
    RelativeLayout layout = new RelativeLayout(context);

    // Semi-transparent rounded background shared by both buttons.
    context.getResources().getDrawable(R.drawable.bg_button_primary);
    ShapeDrawable sd = new ShapeDrawable(new RoundRectShape(
        getRadii(Graphics.getDpAsPx(3, getResources())), null, null));
    sd.getPaint().setColor(Color.argb(64, 0, 0, 0));
    sd.getPaint().setStyle(Paint.Style.FILL);
    Drawable filledBg = sd;
    int sideMargin = (int) Graphics.getDpAsPx(15, getResources());
    mRightButton = new Button(context);
    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
        RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
    params.setMargins(sideMargin, sideMargin, sideMargin, sideMargin);
    params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
    mRightButton.setLayoutParams(params);
    mRightButton.setBackground(filledBg);
    mRightButton.setText("Done");
    mRightButton.setTextColor(Color.WHITE);
    mRightButton.setOnClickListener(this);
    layout.addView(mRightButton);
    mLeftButton = new Button(context);
    params = new RelativeLayout.LayoutParams(
        RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
    params.setMargins(sideMargin, sideMargin, sideMargin, sideMargin);
    params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
    mLeftButton.setLayoutParams(params);
    mLeftButton.setBackground(filledBg.getConstantState().newDrawable());
    mLeftButton.setText("Cancel");
    mLeftButton.setTextColor(Color.WHITE);
    mLeftButton.setOnClickListener(this);
    mLeftButton.setVisibility(View.GONE);
    layout.addView(mLeftButton);
    addView(layout);
  }

  /**
   * Highlights a highlightable view. This darkens the background and
   * cuts a clear rounded hole around the view, then shows a tooltip
   * with the view's help text.
   *
   * @param highlightableView {@link HighlightableView} containing the renderable
   *                                                   view and text.
   */
  public void highlightView(HighlightableView highlightableView) {
    if (!mIsInit) {
      init(getContext());
    }
    // These are the settings for a single highlight. next() overrides them after this call
    // returns.
    mRightButton.setText("Done");
    mLeftButton.setVisibility(View.GONE);
    View view = highlightableView.getHighlightView();
    // A tap anywhere on the overlay advances, like the right button. onClick removes this listener
    // and the next highlight registers it again.
    setOnClickListener(this);
    // If the view has no visible part on screen, no hole or tooltip is made, and the overlay shows
    // with whatever background it already has.
    boolean isVisible = view.getGlobalVisibleRect(mRect, mPoint);
    if (isVisible) {
      // Global rects include the status bar. Subtracting it maps top into this overlay, which
      // starts below the status bar.
      int offset = getOffset(); // returns the status bar height.
      int top = mRect.top - offset;
      int left = mRect.left;
      ViewGroup parent = (ViewGroup) getParent();
      int absoluteHeight = parent.getHeight() + offset;
      // mRect.bottom is still in screen coordinates, which is why absoluteHeight adds the offset
      // back before comparing.
      int bottomGap = absoluteHeight - mRect.bottom;

      int gravity = Gravity.TOP;
      // With parent height 1800 and offset 60, absoluteHeight is 1860. A view at global top 1260
      // and bottom 1360 gives top 1200 and bottomGap 500, so gravity stays TOP and the tooltip
      // goes above.
      if (bottomGap > top) {   // There's more space at the bottom.
        gravity = Gravity.BOTTOM;
      }

      // topGap holds the space below the view as a share of the full height, e.g. 500 / 1860 ≈
      // 0.27. Buttons move to the top when the tooltip is below the view and that share is under
      // half, or when the tooltip is above and it is under a fifth; otherwise they stay at the
      // bottom.
      float topGap = (float) bottomGap / absoluteHeight;
      int layoutRule = RelativeLayout.ALIGN_PARENT_BOTTOM;
      if (gravity == Gravity.BOTTOM && topGap < 0.5 ||
          gravity == Gravity.TOP && topGap < 0.2) {
        layoutRule = RelativeLayout.ALIGN_PARENT_TOP;
      }

      mRect.offsetTo(left, top);
      RectF rect = new RectF(mRect.left, mRect.top, mRect.right, mRect.bottom);
      // A new full-size bitmap is made for each highlight. It must start transparent and be
      // darkened before the round rect is drawn, since the clear paint only cuts into what is
      // already there.
      Bitmap bitmap = Bitmap.createBitmap(parent.getWidth(), parent.getHeight(), Bitmap.Config.ARGB_8888);
      Canvas canvas = new Canvas(bitmap);
      bitmap.eraseColor(Color.TRANSPARENT);
      canvas.drawPaint(mDarkenPaint);
      canvas.drawRoundRect(rect, highlightableView.getHighlightRadius(),
          highlightableView.getHighlightRadius(), mClearPaint);
      setBackground(new BitmapDrawable(getResources(), bitmap));
      int pointerSize = getResources().getDimensionPixelSize(R.dimen.tooltip_pointer_size);
      View toolTipContent = getTooltipContent(highlightableView.getHighlightText());
      RelativeLayout.LayoutParams leftParams = (RelativeLayout.LayoutParams) mLeftButton.getLayoutParams();
      RelativeLayout.LayoutParams rightParams = (RelativeLayout.LayoutParams) mRightButton.getLayoutParams();
      // Both vertical rules are removed first so only one alignment applies per highlight.
      leftParams.removeRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
      rightParams.removeRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
      leftParams.removeRule(RelativeLayout.ALIGN_PARENT_TOP);
      rightParams.removeRule(RelativeLayout.ALIGN_PARENT_TOP);
      leftParams.addRule(layoutRule);
      rightParams.addRule(layoutRule);
      mLeftButton.setLayoutParams(leftParams);
      mRightButton.setLayoutParams(rightParams);
      ToolTip t = new ToolTip.Builder(getContext()).
          anchor(highlightableView.getHighlightView()).
          gravity(gravity).color(Color.WHITE)
          .pointerSize(pointerSize).contentView(toolTipContent).build();

      mToolTipLayout.addTooltip(t, false);
    }
    show();
  }

  /**
   * Returns a generating view that lets us display the given text. This
   * creates a frame layout holding a text view with margins, padding and
   * a tooltip background, then returns the frame layout. This also sets the
   * text to the passed text.
   *
   * @param text String containing the text we want in the tooltip textview.
   * @return A tooltip {@link View} with the help text.
   */
  private View getTooltipContent(String text) {
    int sideMargin = (int) Graphics.getDpAsPx(15, getResources());
    int padding = (int) Graphics.getDpAsPx(30, getResources());
    Context context = getContext();
    FrameLayout layout = new FrameLayout(context);
    TextView textView = new TextView(context);
    textView.setText(text);
    textView.setBackground(getResources().getDrawable(R.drawable.bg_tooltip));
    // LayoutParams here is FrameLayout.LayoutParams. Wrapping the text view in a FrameLayout lets
    // its 15dp side margins apply.
    LayoutParams params = new LayoutParams(
        LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
    params.setMargins(sideMargin, 0, sideMargin, 0);
    textView.setPadding(padding, padding, padding, padding);
    textView.setLayoutParams(params);
    layout.addView(textView);
    return layout;
  }

  /**
   * Explains each highlightable view in a chain. This replaces the
   * internal show queue whenever it's called and shows the first entry.
   *
   * @param highlightableViews List of {@link HighlightableView} views which we
   *                          want to chain.
   */
  public void highlightViews(List<HighlightableView> highlightableViews) {
    // Replaces any chain in progress. ArrayDeque rejects null entries, so a null in the list
    // throws; an empty list just hides the overlay.
    mShowQueue = new ArrayDeque<>(highlightableViews);
    next();
  }

  /**
   * Same as {@link #highlightViews(List)}, but passes an array instead
   * of a parameterized list. Converts the input to a list as-is and returns.
   *
   * @param highlightableViews Array of values we want to display in the overlay.
   */
  public void highlightViews(HighlightableView[] highlightableViews) {
    List<HighlightableView> views = Arrays.asList(highlightableViews);
    highlightViews(views);
  }

  /**
   * Returns the height of the status bar, used to shift the highlighted
   * view's global coordinates into this overlay's coordinates. The title
   * bar height is only logged.
   *
   * @return Int offset value for the status bar.
   */
  private int getOffset() {
    // The context must be the Activity itself, or this cast throws.
    Activity activity = (Activity) getContext();
    Rect rectangle = new Rect();
    Window window = activity.getWindow();
    window.getDecorView().getWindowVisibleDisplayFrame(rectangle);
    int statusBarHeight = rectangle.top;
    int contentViewTop = window.findViewById(Window.ID_ANDROID_CONTENT).getTop();
    int titleBarHeight = contentViewTop - statusBarHeight;
    Log.i("*** Sample :: ", "StatusBar Height= " + statusBarHeight + " , TitleBar Height = " + titleBarHeight);
    return statusBarHeight;
  }

  @Override
  public void onClick(View v) {
    setOnClickListener(null);
    // Cancel ends the chain at once and leaves the rest of the queue until highlightViews replaces
    // it. Anything else, the right button or a tap on the overlay, dismisses the tooltip and
    // advances.
    if (v == mLeftButton) {
      mToolTipLayout.dismiss(true);
      hide();
    }
    else {
      mToolTipLayout.dismiss(true);
      next();
    }
  }

  /**
   * Shows the help overlay with a fade-in animation, unless the overlay
   * is already shown, in which case nothing happens.
   */
  private void show() {
    // Highlights shown while already visible swap content without fading again.
    if (getVisibility() != View.VISIBLE) {
      ObjectAnimator animator = ObjectAnimator.ofFloat(this, ALPHA, 0, 1);
      animator.start();
      setVisibility(View.VISIBLE);
    }
  }

  /**
   * Hides the help overlay with a fade-out animation, then clears its
   * background and restores its alpha.
   */
  private void hide() {
    ObjectAnimator animator = ObjectAnimator.ofFloat(this, ALPHA, 1, 0);
    animator.addListener(new Animator.AnimatorListener() {
      @Override
      public void onAnimationStart(Animator animation) {

      }

      @Override
      public void onAnimationEnd(Animator animation) {
        // Drops the reference to the highlight bitmap. Alpha goes back to 1 because the fade left
        // it at 0 and show() animates from 0 again.
        setBackground(null);
        setVisibility(View.GONE);
        setAlpha(1.0f);
      }

      @Override
      public void onAnimationCancel(Animator animation) {

      }

      @Override
      public void onAnimationRepeat(Animator animation) {

      }
    });
    animator.start();
  }

  /**
   * Goes to the next highlight entry in the current chain. If there is
   * no internal chain entry, assumes the process just ended and hides
   * the overlay.
   */
  private void next() {
    if (mShowQueue != null && mShowQueue.size() != 0) {
      // The head is removed before highlighting, so hasNext tells whether another entry follows
      // this one.
      HighlightableView view = mShowQueue.remove();
      highlightView(view);
      boolean hasNext = mShowQueue.size() > 0;
      mRightButton.setText(hasNext ? "Next >" : "Done");
      mLeftButton.setVisibility(hasNext ? View.VISIBLE : View.GONE);
    }
    else {
      hide();
    }
  }
}

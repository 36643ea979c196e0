package com.dradatix.tidy.ui.control;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.dradatix.tidy.R;
import com.dradatix.tidy.ui.color.PrimaryOnCheckedColorState;
import com.dradatix.tidy.util.Graphics;

/**
 * A custom gender selector. This control contains two radio buttons of male
 * (left) and female (right), whose icon changes based on checked state. In
 * addition, if a radio button is checked state, the user can unselect it
 * and put the option in the "not specified" area. Users can also listen
 * to gender changes with the {@link Listener} interface, which passes along
 * either a {@link Gender} element, representing male, female, or not specified.
 */
public class GenderSelector extends RadioGroup implements View.OnClickListener,
    RadioGroup.OnCheckedChangeListener {
  /**
   * Enumeration representing selected gender states.
   */
  public enum Gender {
    NOT_SPECIFIED, MALE, FEMALE
  }

  /**
   * Listener interface for changes in selected gender.
   */
  public interface Listener {
    /**
     * Called when a gender change event is detected.
     *
     * @param gender {@link Gender} containing the new gender.
     */
    void onGenderChanged(Gender gender);
  }

  /** Starting index and id's of the radio buttons. **/
  private static final int NONE_ID = 0;
  private static final int MALE_ID = 1;
  private static final int FEMALE_ID = 2;

  /** Member elements. **/
  private int mSelectedId;
  private RadioButton mMaleButton;
  private RadioButton mFemaleButton;
  private boolean mJustChanged;
  private Listener mListener;

  /**
   * Creates a gender selector control with no gender selected.
   *
   * @param context Context passed on from the caller.
   */
  public GenderSelector(Context context) {
    super(context);
    init(context);
  }

  /**
   * Creates a gender selector control with no gender selected, exposable
   * as an XML tag.
   *
   * @param context Context passed on from the caller.
   * @param attrs Attributes passed on from the caller.
   */
  public GenderSelector(Context context, AttributeSet attrs) {
    super(context, attrs);
    init(context);
  }

  /**
   * Initializes the new control, sets a couple attributes, and creates
   * the radio buttons as child elements.
   *
   * @param context Context passed on from the caller, used to get information
   *                about the device.
   */
  private void init(Context context) {
    mSelectedId = NONE_ID;
    setOrientation(HORIZONTAL);
    mMaleButton = createButton(Gender.MALE, context);
    mFemaleButton = createButton(Gender.FEMALE, context);
    addView(mMaleButton);
    addView(mFemaleButton);
    // Registered after both buttons are added. They start unchecked, so adding them reports no
    // change.
    setOnCheckedChangeListener(this);
  }

  /**
   * Listens to gender changes from the user.
   *
   * @param listener Listener to register to this control.
   */
  public void setListener(Listener listener) {
    mListener = listener;
  }

  /**
   * Converts a {@link Gender} into the ID of the radio button representing it.
   *
   * @param gender {@link Gender} which we want to know its ID.
   * @return Int value representing the viewed element's ID.
   */
  private int getId(Gender gender) {
    // Anything other than MALE or FEMALE maps to 0, which no button uses.
    return gender == Gender.MALE ? MALE_ID :
        gender == Gender.FEMALE ? FEMALE_ID : NONE_ID;
  }

  /**
   * Passes an ID to get the represented gender of it. If the ID belongs to
   * a radio button, returns its gender; otherwise, defaults to "not specified."
   *
   * @param id ID of the element in question.
   * @return {@link Gender} represented by the ID.
   */
  private Gender getGender(int id) {
    return id == MALE_ID ? Gender.MALE : id == FEMALE_ID ? Gender.FEMALE :
        Gender.NOT_SPECIFIED;
  }

  /**
   * Creates a RadioButton, with changing icon and color, corresponding to the
   * passed gender.
   *
   * @param gender The gender we want this button to represent.
   * @param context Context used to reference resources.
   * @return A {@link RadioButton} for the given gender.
   */
  private RadioButton createButton(Gender gender, Context context) {
    RadioButton button = new RadioButton(context);
    int drawableId = gender == Gender.MALE ? R.drawable.ic_rb_male :
        R.drawable.ic_rb_female;
    Drawable d = getResources().getDrawable(drawableId);
    PrimaryOnCheckedColorState state = new PrimaryOnCheckedColorState(d,
        getResources().getColor(R.color.text),
        getResources().getColor(R.color.primary));
    button.setButtonDrawable(state);
    button.setChecked(false);
    // The ids 1 and 2 are what the group passes to onCheckedChanged and what getGender maps back.
    // They must stay distinct and differ from -1, which the group reports when nothing is checked.
    button.setId(getId(gender));
    button.setOnClickListener(this);
    // The 10dp margin is on left and right only, so the two buttons sit 20dp apart.
    int margins = (int) Graphics.getDpAsPx(10, context.getResources());
    LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
        ViewGroup.LayoutParams.WRAP_CONTENT);
    params.setMargins(margins, 0, margins, 0);
    button.setLayoutParams(params);
    return button;
  }

  /**
   * Finds the radio button for the given ID, or null if there is none.
   *
   * @param selectedId int representing the selected ID of a radio button.
   * @return {@link RadioButton} of the selected ID
   */
  private RadioButton getButton(int selectedId) {
    return (selectedId == MALE_ID ? mMaleButton : selectedId == FEMALE_ID ?
        mFemaleButton : null);
  }

  /**
   * Returns the current gender selection. If neither radio button is
   * selected, assumes the user has not selected a choice.
   *
   * @return Male or female if one is checked, not specified otherwise.
   */
  public GenderSelector.Gender getSelectedGender() {
    return mMaleButton.isChecked() ? Gender.MALE :
        mFemaleButton.isChecked() ? Gender.FEMALE : Gender.NOT_SPECIFIED;
  }

  @Override
  public void onClick(View v) {
    // A click on an unchecked button checks it first, which fires onCheckedChanged and sets
    // mJustChanged before this runs. A click on an already checked button changes nothing, so the
    // flag stays false and the check is cleared, leaving "not specified".
    if (!mJustChanged && v == mMaleButton && mMaleButton.isChecked()) {
      clearCheck();
    }
    else if (!mJustChanged && v == mFemaleButton && mFemaleButton.isChecked()) {
      clearCheck();
    }
    // Reset after clearCheck, because clearCheck itself fires onCheckedChanged and sets the flag
    // again. Left set, it would stop the next click on a checked button from clearing it.
    mJustChanged = false;
  }

  @Override
  public void onCheckedChanged(RadioGroup group, int checkedId) {
    if (mListener != null) {
      // After clearCheck the group reports -1, and getGender maps that to NOT_SPECIFIED.
      mListener.onGenderChanged(getGender(checkedId));
    }
    mJustChanged = true;
  }
}

/*
 * Title bar built from the ui_menubar layout, with a centre label and image, left and right
 * buttons, and left and right icons. Both constructors inflate the layout and cache its child
 * views first. The XML constructor then reads the LokeMenubar attributes and passes each value to
 * the matching public setter. The setters write straight to the cached children, so setup(Context)
 * must run before any of them. Callers can use the same setters later to change the bar at
 * runtime.
 */
package com.dradatix.llib.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dradatix.llib.R;
import com.dradatix.llib.util.LokeFont;

public class LokeMenubar extends RelativeLayout {
	
	private static final String TAG = "LokeMenubar";
	
	/**
	 * Cached once by setup(Context) from the inflated layout; every setter below relies on these
	 * references.
	 */
	private TextView labelTitle;
	private Button   buttonRight;
	private Button   buttonLeft;
	private ImageView iconRight;
	private ImageView iconLeft;
	private ImageView imageTitle;
	
	
	public LokeMenubar(Context context) {
		super(context);
		setup(context);
	}

	public LokeMenubar(Context context, AttributeSet attrs) {
		super(context, attrs);
		setup(context,attrs);
	}
	
	
	//--- setup
	private void setup(Context context){
		LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Because attachToRoot is true, inflate returns this menubar itself, so the lookups search
		// the newly inflated children.
		ViewGroup v = (ViewGroup) inflater.inflate(R.layout.ui_menubar, this, true);
		iconLeft    = (ImageView)v.findViewById(R.id.menubar_icon_left);
		iconRight   = (ImageView)v.findViewById(R.id.menubar_icon_right);
		buttonLeft  = (Button)v.findViewById(R.id.menubar_button_left);
		buttonRight = (Button)v.findViewById(R.id.menubar_button_right);
		imageTitle  = (ImageView)v.findViewById(R.id.menubar_image_title);
		labelTitle  = (TextView)v.findViewById(R.id.menubar_label_title);
	}
	
	private void setup(Context context, AttributeSet attrs){
	    setup(context);
	    if(!isInEditMode()){
			// Each missing attribute gets a default: a null string, resource id 0 or white. The
			// setters treat null text and fonts as "leave unchanged", while id 0 clears an image
			// or background, and white is always applied as a text colour.
			TypedArray arr = context.obtainStyledAttributes(attrs, R.styleable.LokeMenubar);

			String titleCenter		= arr.getString(R.styleable.LokeMenubar_titleCenter);
			String titleLeft		= arr.getString(R.styleable.LokeMenubar_titleLeft);
			String titleRight		= arr.getString(R.styleable.LokeMenubar_titleRight);
			String fontCenter		= arr.getString(R.styleable.LokeMenubar_fontCenter);
			String fontLeft			= arr.getString(R.styleable.LokeMenubar_fontLeft);
			String fontRight		= arr.getString(R.styleable.LokeMenubar_fontRight);
			int    iconCenter		= arr.getResourceId(R.styleable.LokeMenubar_iconCenter, 0);
			// These locals hold resource ids, not views.
			int    buttonLeftImage	= arr.getResourceId(R.styleable.LokeMenubar_iconLeft, 0);
			int    buttonRightImage	= arr.getResourceId(R.styleable.LokeMenubar_iconRight,0);
			int    bgLeft			= arr.getResourceId(R.styleable.LokeMenubar_bgLeft,0);
			int    bgRight			= arr.getResourceId(R.styleable.LokeMenubar_bgRight,0);
			int    textColorRight 	= arr.getColor(R.styleable.LokeMenubar_titleColorRight, android.graphics.Color.WHITE);
			int    textColorLeft 	= arr.getColor(R.styleable.LokeMenubar_titleColorLeft, android.graphics.Color.WHITE);
			int    textColorCenter 	= arr.getColor(R.styleable.LokeMenubar_titleColorCenter, android.graphics.Color.WHITE);
			int    iconRightImage 	    = arr.getResourceId(R.styleable.LokeMenubar_iconImageRight,0);
			
			arr.recycle();
			setRightIconImage(iconRightImage);
			
			setFontCenter(fontCenter);
			setFontLeft(fontLeft);
			setFontRight(fontRight);
			
			setTitleText(titleCenter);
			setLeftButtonTitle(titleLeft);
			setRightButtonTitle(titleRight);
			setTitleImage(iconCenter);
			setLeftButtonImage(buttonLeftImage);
			setRightButtonImage(buttonRightImage);
			setLeftButtonBackground(bgLeft);
			setRightButtonBackground(bgRight);
			setTitleColorLeft(textColorLeft);
			setTitleColorRight(textColorRight);
			setTitleColorCenter(textColorCenter);
		}
	}
	
	
	
	
	//--- setters 
	public void setLeftButtonTitle(String text){
		// A null title keeps whatever text the layout already gives the button.
		if(text != null)
			buttonLeft.setText(text);
	}
	
	public void setRightButtonTitle(String text){
		if(text != null)
			buttonRight.setText(text);
	}
	
	/**
	 * The drawable sits left of the button text at its intrinsic size, replacing any earlier left
	 * drawable; id 0 removes it.
	 */
	public void setLeftButtonImage(int id){
		buttonLeft.setCompoundDrawablesWithIntrinsicBounds(id, 0, 0, 0);
	}
	
	/**
	 * Wrapping the bitmap with the view's resources sets the drawable's density to the screen's.
	 */
	public void setLeftButtonImage(Bitmap bitmap){
		buttonLeft.setCompoundDrawablesWithIntrinsicBounds(new BitmapDrawable(getResources(),bitmap), null, null, null);
	}
	
	public void setLeftIconImage(int id){
		iconLeft.setImageResource(id);
	}
	
	public void setRightIconImage(int id){
		iconRight.setImageResource(id);
	}
	
	public void setLeftIconBitmap(Bitmap bitmap){
		iconLeft.setImageBitmap(bitmap);
	}
	
	public void setRightIconBitmap(Bitmap bitmap){
		iconRight.setImageBitmap(bitmap);
	}
	
	public void setRightButtonImage(Bitmap bitmap){
		buttonRight.setCompoundDrawablesWithIntrinsicBounds(null, null, new BitmapDrawable(getResources(),bitmap), null);
	}
	
	/**
	 * Places the drawable right of the button text, mirroring setLeftButtonImage.
	 */
	public void setRightButtonImage(int id){
		buttonRight.setCompoundDrawablesWithIntrinsicBounds(0, 0, id, 0);
	}
	
	
	/**
	 * Id 0 removes the background, which is what the XML setup passes when bgLeft is absent.
	 */
	public void setLeftButtonBackground(int id){
		 buttonLeft.setBackgroundResource(id);
	}
	
	public void setRightButtonBackground(int id){
		buttonRight.setBackgroundResource(id);
	}
	
	public void setTitleText(String text){
		if(text != null)
			labelTitle.setText(text);
	}
	
	/**
	 * Id 0 clears the centre image, which is the XML default when iconCenter is absent.
	 */
	public void setTitleImage(int id){
		imageTitle.setImageResource(id);
	}
	
	/**
	 * Takes a resolved colour value, not a resource id; the XML setup always calls the three
	 * colour setters, defaulting to white.
	 */
	public void setTitleColorLeft(int color){
		buttonLeft.setTextColor(color);
	}
	
	public void setTitleColorRight(int color){
		buttonRight.setTextColor(color);
	}
	
	public void setTitleColorCenter(int color){
		labelTitle.setTextColor(color);
	}
	
	/**
	 * Skipped in the layout editor as well as for null, so fonts load only at runtime, and null
	 * keeps the current typeface.
	 */
	public void setFontLeft(String fontfile){
		if(fontfile != null && !isInEditMode())
			buttonLeft.setTypeface(LokeFont.getFont(fontfile));
	}
	
	public void setFontRight(String fontfile){
		if(fontfile != null && !isInEditMode())
			buttonRight.setTypeface(LokeFont.getFont(fontfile));
	}
	
	public void setFontCenter(String fontfile){
		if(fontfile != null && !isInEditMode())
			labelTitle.setTypeface(LokeFont.getFont(fontfile));
	}

	
}

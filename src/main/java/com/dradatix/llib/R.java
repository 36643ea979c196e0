package com.dradatix.llib;

public final class R {
    public static final class animator {
        public static final int slide_down_in = 2131034116;
        public static final int slide_down_out = 2131034117;
        public static final int slide_left_in = 2131034118;
        public static final int slide_left_out = 2131034119;
        public static final int slide_right_in = 2131034120;
        public static final int slide_right_out = 2131034121;
        public static final int slide_up_in = 2131034122;
        public static final int slide_up_out = 2131034123;
        public static final int stay_still = 2131034124;
    }

    public static final class attr {
        public static final int bgLeft = 2130772084;
        public static final int bgMain = 2130772075;
        public static final int bgRight = 2130772083;
        public static final int catchTouch = 2130772074;
        public static final int fontCenter = 2130772089;
        public static final int fontLeft = 2130772088;
        public static final int fontRight = 2130772090;
        public static final int iconCenter = 2130772076;
        public static final int iconImageRight = 2130772080;
        public static final int iconLeft = 2130772078;
        public static final int iconRight = 2130772079;
        public static final int offTextColor = 2130772092;
        public static final int onTextColor = 2130772091;
        public static final int titleCenter = 2130772077;
        public static final int titleColorCenter = 2130772087;
        public static final int titleColorLeft = 2130772085;
        public static final int titleColorRight = 2130772086;
        public static final int titleLeft = 2130772081;
        public static final int titleRight = 2130772082;
        public static final int typeface = 2130771977;
    }

    public static final class color {
        public static final int dark_transparent = 2131689561;
    }

    public static final class id {
        public static final int menubar_button_left = 2131755467;
        public static final int menubar_button_right = 2131755471;
        public static final int menubar_icon_left = 2131755466;
        public static final int menubar_icon_right = 2131755470;
        public static final int menubar_image_title = 2131755469;
        public static final int menubar_label_title = 2131755468;
        public static final int menubar_layout_main = 2131755465;
    }

    public static final class layout {
        public static final int ui_menubar = 2130903196;
        public static final int ui_view_loading = 2130903197;
    }

    public static final class styleable {
        public static final int[] LokeButton = {attr.typeface};
        public static final int LokeButton_typeface = 0;
        public static final int[] LokeEditText = {attr.typeface};
        public static final int LokeEditText_typeface = 0;
        public static final int[] LokeLinearLayout = {attr.catchTouch};
        public static final int LokeLinearLayout_catchTouch = 0;
        public static final int[] LokeMenubar = {attr.bgMain, attr.iconCenter, attr.titleCenter, attr.iconLeft, attr.iconRight, attr.iconImageRight, attr.titleLeft, attr.titleRight, attr.bgRight, attr.bgLeft, attr.titleColorLeft, attr.titleColorRight, attr.titleColorCenter, attr.fontLeft, attr.fontCenter, attr.fontRight};
        public static final int LokeMenubar_bgLeft = 9;
        public static final int LokeMenubar_bgMain = 0;
        public static final int LokeMenubar_bgRight = 8;
        public static final int LokeMenubar_fontCenter = 14;
        public static final int LokeMenubar_fontLeft = 13;
        public static final int LokeMenubar_fontRight = 15;
        public static final int LokeMenubar_iconCenter = 1;
        public static final int LokeMenubar_iconImageRight = 5;
        public static final int LokeMenubar_iconLeft = 3;
        public static final int LokeMenubar_iconRight = 4;
        public static final int LokeMenubar_titleCenter = 2;
        public static final int LokeMenubar_titleColorCenter = 12;
        public static final int LokeMenubar_titleColorLeft = 10;
        public static final int LokeMenubar_titleColorRight = 11;
        public static final int LokeMenubar_titleLeft = 6;
        public static final int LokeMenubar_titleRight = 7;
        public static final int[] LokeTextView = {attr.typeface};
        public static final int LokeTextView_typeface = 0;
        public static final int[] LokeToggleButton = {attr.typeface, attr.onTextColor, attr.offTextColor};
        public static final int LokeToggleButton_offTextColor = 2;
        public static final int LokeToggleButton_onTextColor = 1;
        public static final int LokeToggleButton_typeface = 0;
    }
}

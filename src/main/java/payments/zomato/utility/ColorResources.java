/*
 * Holds named int constants in the nested Color2 class, one for each color name, and has no
 * methods or logic. The values rise in the same order as the alphabetically sorted names. All but
 * two fields get their value in the declaration. renamedcolor_light_grey and
 * renamedcolor_transparent are declared blank and are assigned in Color2's static initializer,
 * which changes how Java treats them, as noted at those fields.
 */
package payments.zomato.utility;

/**
 * The class is final, so it cannot be subclassed. Its only member is the nested Color2 class, and
 * it declares no fields of its own.
 */
public final class ColorResources {
    /**
     * Color2 is a static nested class, so its fields are reached as ColorResources.Color2.name
     * without any outer instance. Every field is public static final int, and nothing in the class
     * reads or changes them, so all their meaning lies with the code that takes these values.
     */
    public static final class Color2 {
        /**
         * A final field initialised with a constant expression in its declaration is a
         * compile-time constant. javac copies the number into every class that reads it, so
         * changing a value here has no effect on those callers until they are recompiled as well.
         */
        public static final int blue = 2131099691;
        public static final int notification_action_color_filter = 2131099985;
        public static final int notification_icon_bg_color = 2131099986;
        public static final int notification_material_background_media_default_color = 2131099987;
        public static final int primary_text_default_material_dark = 2131100143;
        /**
         * This name sorts before the renamed block, and its value 2131100157 is likewise below the
         * 2131100165 of the next field. That leaves a gap of seven numbers between them that no
         * field in this class uses.
         */
        public static final int reanamedcolor_separator_background_grey = 2131100157;
        public static final int renamedblack_dark_gradient = 2131100165;
        public static final int renamedblack_light_gradient = 2131100166;
        public static final int renamedblue_dark_gradient = 2131100167;
        public static final int renamedblue_light_gradient = 2131100168;
        public static final int renamedcolor_absolute_black = 2131100169;
        public static final int renamedcolor_background = 2131100170;
        public static final int renamedcolor_black = 2131100171;
        public static final int renamedcolor_darkest_grey = 2131100172;
        public static final int renamedcolor_disabled_grey = 2131100173;
        public static final int renamedcolor_edittext_hint = 2131100174;
        public static final int renamedcolor_edittext_text = 2131100175;
        public static final int renamedcolor_facebook = 2131100176;
        public static final int renamedcolor_facebook_dark = 2131100177;
        public static final int renamedcolor_google = 2131100178;
        public static final int renamedcolor_google_dark = 2131100179;
        public static final int renamedcolor_green = 2131100180;
        public static final int renamedcolor_green_dull = 2131100181;
        public static final int renamedcolor_green_feedback = 2131100182;
        public static final int renamedcolor_iconfont_red = 2131100183;
        public static final int renamedcolor_iconfont_unset = 2131100184;
        /**
         * Declared blank, so the value comes from the static initializer below. Without a constant
         * initializer this field is not a compile-time constant: callers read it at run time, the
         * first read triggers Color2's class initialisation, and it cannot be used as a case label
         * in a switch.
         */
        public static final int renamedcolor_light_grey;
        public static final int renamedcolor_light_grey_for_tabs = 2131100186;
        public static final int renamedcolor_light_grey_with_alpha = 2131100187;
        public static final int renamedcolor_light_orange = 2131100188;
        public static final int renamedcolor_light_red = 2131100189;
        public static final int renamedcolor_material_green = 2131100190;
        public static final int renamedcolor_new_gold = 2131100191;
        public static final int renamedcolor_pink_separator = 2131100192;
        public static final int renamedcolor_primary = 2131100193;
        public static final int renamedcolor_primary_trans = 2131100194;
        public static final int renamedcolor_red = 2131100195;
        public static final int renamedcolor_red_dark = 2131100196;
        public static final int renamedcolor_section_header_divider = 2131100197;
        public static final int renamedcolor_separator_background_black = 2131100198;
        public static final int renamedcolor_separator_background_dark = 2131100199;
        public static final int renamedcolor_separator_background_light = 2131100200;
        public static final int renamedcolor_separator_background_light_grey = 2131100201;
        public static final int renamedcolor_sign_up = 2131100202;
        public static final int renamedcolor_sign_up_dark = 2131100203;
        public static final int renamedcolor_tab_background = 2131100204;
        public static final int renamedcolor_text_grey = 2131100205;
        public static final int renamedcolor_text_view_green = 2131100206;
        public static final int renamedcolor_text_view_grey = 2131100207;
        public static final int renamedcolor_textview_bodytext = 2131100208;
        public static final int renamedcolor_textview_titletext = 2131100209;
        public static final int renamedcolor_textview_underline = 2131100210;
        /**
         * Same blank-final pattern as renamedcolor_light_grey. Its value, assigned in the static
         * block, is 2131100211, which sits between the 2131100210 above and the 2131100212 below,
         * so the sorted order of values still holds.
         */
        public static final int renamedcolor_transparent;
        public static final int renamedcolor_white = 2131100212;
        public static final int renamedcolor_white_shade_2 = 2131100213;
        public static final int renamedcolor_white_trans_ninety = 2131100214;
        public static final int renamedcolor_white_trans_ten = 2131100215;
        public static final int renamedcolor_white_with_alpha = 2131100216;
        public static final int renamedcolor_yellow = 2131100217;
        public static final int renamedcolor_yellow_dark = 2131100218;
        public static final int renamedcolor_yellow_dull = 2131100219;
        public static final int renamedcolor_zbutton_order = 2131100220;
        public static final int renamedcolor_zbutton_order_disabled = 2131100221;
        public static final int renamedcolor_zbutton_submit = 2131100222;
        public static final int renamedcolor_zbutton_submit_disabled = 2131100223;
        public static final int renamedcolor_zbutton_text = 2131100224;
        public static final int renamedcolor_zomato_verified_blue = 2131100225;
        public static final int renameddateRangePickerSelectedDayBg = 2131100226;
        public static final int renameddelivery_close = 2131100227;
        public static final int renamedgold_dark_gradient = 2131100228;
        public static final int renamedgold_light_gradient = 2131100229;
        public static final int renamedgreen_dark_gradient = 2131100230;
        public static final int renamedgreen_light_gradient = 2131100231;
        public static final int renamedgrey_nitro_feedback = 2131100232;
        public static final int renamedphoto_feedback_ripple = 2131100233;
        public static final int renamedpurple_dark_gradient = 2131100234;
        public static final int renamedred_dark_gradient = 2131100235;
        public static final int renamedred_light_gradient = 2131100236;
        public static final int renamedrunnr_orange = 2131100237;
        public static final int renamedstatus_bar_color = 2131100238;
        public static final int renamedsushi_color_bg_grey_2 = 2131100239;
        public static final int renamedsushi_color_black = 2131100240;
        public static final int renamedsushi_color_blue = 2131100241;
        public static final int renamedsushi_color_dark_grey = 2131100242;
        public static final int renamedsushi_color_dark_red = 2131100243;
        public static final int renamedsushi_color_disabled2 = 2131100244;
        public static final int renamedsushi_color_dodgy_grey = 2131100245;
        public static final int renamedsushi_color_dusty_grey = 2131100246;
        public static final int renamedsushi_color_exclusive_yellow = 2131100247;
        public static final int renamedsushi_color_gold = 2131100248;
        public static final int renamedsushi_color_green = 2131100249;
        public static final int renamedsushi_color_green_trans_15 = 2131100250;
        public static final int renamedsushi_color_grey = 2131100251;
        public static final int renamedsushi_color_home_grid = 2131100252;
        public static final int renamedsushi_color_light_violet = 2131100253;
        public static final int renamedsushi_color_pink = 2131100254;
        public static final int renamedsushi_color_red = 2131100255;
        public static final int renamedsushi_color_shade_grey = 2131100256;
        public static final int renamedsushi_color_teal_green = 2131100257;
        public static final int renamedsushi_color_temp_grey = 2131100258;
        public static final int renamedsushi_color_white = 2131100259;
        public static final int renamedsushi_color_yellow = 2131100260;
        public static final int renamedtext_shadow = 2131100261;
        public static final int renamedtoolbar_feedback = 2131100262;
        public static final int renamedtreats_text = 2131100263;
        public static final int renamedwhite_feedback_color = 2131100264;
        public static final int renamedz_color_blue = 2131100265;
        public static final int renamedz_color_button_grey = 2131100266;
        public static final int renamedz_color_divider = 2131100267;
        public static final int renamedz_color_error_red = 2131100268;
        public static final int renamedz_color_gold_type = 2131100269;
        public static final int renamedz_color_green = 2131100270;
        public static final int renamedz_color_grey = 2131100271;
        public static final int renamedz_color_primary_red = 2131100272;
        public static final int renamedz_color_purple_light = 2131100273;
        public static final int renamedz_color_separator = 2131100274;
        public static final int renamedz_gold_color = 2131100275;
        public static final int renamedz_gold_text_color = 2131100276;
        public static final int renamedz_pastel_green = 2131100277;
        public static final int renamedz_text_color = 2131100278;
        /**
         * The sequence jumps here from 2131100278 to 2131100286, and again to 2131100292 for the
         * next field, so the numbers are not contiguous.
         */
        public static final int ripple_material_light = 2131100286;
        public static final int secondary_text_default_material_dark = 2131100292;
        public static final int secondary_text_default_material_light = 2131100293;

        static {
            // The static initializer runs once, when Color2 is first initialised, and is the only
            // place these two blank finals are assigned. Java requires each to be assigned exactly
            // once, so deleting either line or adding a second assignment is a compile error.
            // 2131100185 falls between 2131100184 and 2131100186, and 2131100211 fills the
            // matching gap further down.
            renamedcolor_light_grey = 2131100185;
            renamedcolor_transparent = 2131100211;
        }

        /**
         * An explicit public no-argument constructor. An instance can be created but offers
         * nothing beyond the static fields, which belong to the class and are shared by every
         * caller.
         */
        public Color2() {
        }
    }
}

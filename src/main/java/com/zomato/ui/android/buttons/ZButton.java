/*
 * Builds a styled Button whose look comes from three choices (a type, a size and a font face),
 * which readAttributes reads from XML or a constructor receives directly, and which
 * applyButtonStyle then applies in one pass. applyButtonStyle sets the typeface, text colour, caps
 * and letter spacing, a fixed label for the two preset types, a background tinted by type and
 * enabled state, and a text size and minimum width by size. onMeasure then forces a fixed height
 * and horizontal padding for the size on every measure. The setters for type, font face and custom
 * colour re-run either the full styling or only the background tint, so fields must hold their
 * final values before applyButtonStyle runs.
 */
package com.zomato.ui.android.buttons;

import android.animation.AnimatorInflater;
import android.animation.StateListAnimator;
import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Build;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.Button;

import com.zomato.commons.logging.ZCrashLogger;
import com.zomato.ui.android.R;
import com.zomato.ui.android.utils.ViewUtils;
import com.zomato.ui.android.utils.fonts.FontWrapper;

public class ZButton extends Button {

    /**
     * Default type for buttons built from code without a type; it is also what an unknown XML type
     * value leaves in place.
     */
    private static final ZButtonType defaultButtonType = ZButtonType.SUBMIT;
    /**
     * Default size for the code constructors; the XML size value 0 and unknown size values also
     * give LARGE.
     */
    private static final ZButtonSize defaultButtonSize = ZButtonSize.LARGE;
    private Context context;
    /**
     * Static, so the value is shared by every ZButton; it is only set when a
     * CUSTOM_COLOR_WITH_ICON button has DEFAULT or LARGE size.
     */
    private static int iconSize = 0;

    private FontWrapper.Fonts fontType;
    private ZButtonFontFace fontFace  = ZButtonFontFace.BOLD;

    /**
     * Only customTextColor has an initializer here; customColor starts at 0 until readAttributes
     * or a setter assigns it. getResources works during field initialisation because the Button
     * superclass constructor has already run.
     */
    private int customColor, customTextColor = getResources().getColor(R.color.color_zbutton_text);
    /**
     * Rounded background by default; readAttributes swaps in the square drawable when rounding is
     * disabled, and setRippleBackgroundWithColor always tints whatever this id points to.
     */
    private int backgroundResId = R.drawable.zbutton_background_rounded_base;
    private boolean allCaps = false;

    /**
     * Letter spacing is only applied when allCaps is also true.
     */
    private boolean kerningEnabled = true;
    private boolean roundingDisabled = false;

    private ZButtonType buttonType = defaultButtonType;
    private ZButtonSize buttonSize = defaultButtonSize;

    public enum ZButtonFontFace {
        REGULAR, BOLD
    }

    public enum ZButtonType {
        SUBMIT, ORDER_ONLINE, CUSTOM_COLOR, CUSTOM_COLOR_WITH_ICON
    }

    public enum ZButtonSize {
        DEFAULT, MINI, LARGE, LARGEST, LARGE_WITH_MINI_TEXT
    }

    public int getButtonCustomColor() {
        return customColor;
    }

    /**
     * Stores the colour and re-tints the background at once, darkened by 0.6 when the view is
     * disabled. The type is left as it is, so a later applyButtonStyle on a SUBMIT or ORDER_ONLINE
     * button replaces this tint with the preset colour.
     */
    public void setButtonCustomColor(int customColor) {
        this.customColor = customColor;

        if(this.isEnabled()) {
            setRippleBackgroundWithColor(this.customColor);
        } else {
            setRippleBackgroundWithColor(ViewUtils.darkenColor(this.customColor,0.6f));
        }

    }

    /**
     * Same tinting as setButtonCustomColor, but the caller chooses which state to draw, whatever
     * isEnabled() returns.
     */
    public void setCustomColorForState(int color, boolean isEnabled){
        this.customColor = color;
        if(isEnabled){
            setRippleBackgroundWithColor(this.customColor);
        }
        else{
            setRippleBackgroundWithColor(ViewUtils.darkenColor(this.customColor,0.6f));
        }

    }

    /**
     * Code-built buttons skip readAttributes, so the default text colour and SUBMIT/LARGE
     * apply.
     */
    public ZButton(Context context) {
        super(context);
        this.context = context;
        applyButtonStyle();
    }

    /**
     * Attributes are read before styling because applyButtonStyle uses the fields they set.
     */
    public ZButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        readAttributes(attrs, context);
        applyButtonStyle();
    }

    public ZButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        readAttributes(attrs, context);
        applyButtonStyle();
    }

    /**
     * Size stays LARGE; the type is set before styling so the matching label and colour are
     * applied.
     */
    public ZButton(Context context, ZButtonType buttonType) {
        super(context);
        this.context = context;
        this.buttonType = buttonType;
        applyButtonStyle();
    }

    public ZButton(Context context, ZButtonType buttonType, ZButtonSize buttonSize) {
        super(context);
        this.context = context;
        this.buttonType = buttonType;
        this.buttonSize = buttonSize;
        applyButtonStyle();
    }

    private void readAttributes(AttributeSet attrs, Context context) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ZButton);

        // Values outside 0 to 3 match no case below, so the type stays SUBMIT.
        int type = typedArray.getInt(R.styleable.ZButton_zbutton_type, 0);
        // Reset to the default text colour so that types 0 and 1 never use
        // zbutton_custom_text_color.
        customTextColor = getResources().getColor(R.color.color_zbutton_text);
        allCaps = typedArray.getBoolean(R.styleable.ZButton_zbutton_text_caps, false);
        roundingDisabled = typedArray.getBoolean(R.styleable.ZButton_zbutton_disable_rounding, false);
        // Green is the fallback for types 0 and 1. Types 2 and 3 re-read the same attribute below
        // with a grey fallback, so a missing custom colour gives green or grey depending on the
        // type.
        customColor = typedArray.getColor(R.styleable.ZButton_zbutton_custom_color, context.getResources().getColor(R.color.color_green));
        kerningEnabled = typedArray.getBoolean(R.styleable.ZButton_kerning_post_lollipop, true);
        readFontFace(typedArray);

        if (roundingDisabled)
            backgroundResId = R.drawable.zbutton_background;
        else
            backgroundResId = R.drawable.zbutton_background_rounded_base;
        switch (type) {
            case 0:
                buttonType = ZButtonType.SUBMIT;
                break;
            case 1:
                buttonType = ZButtonType.ORDER_ONLINE;
                break;
            case 2:
                buttonType = ZButtonType.CUSTOM_COLOR;
                customColor = typedArray.getColor(R.styleable.ZButton_zbutton_custom_color, getResources().getColor(R.color.color_text_grey));
                customTextColor = typedArray.getColor(R.styleable.ZButton_zbutton_custom_text_color, getResources().getColor(R.color.color_zbutton_text));
                break;
            case 3:
                buttonType = ZButtonType.CUSTOM_COLOR_WITH_ICON;
                customColor = typedArray.getColor(R.styleable.ZButton_zbutton_custom_color, getResources().getColor(R.color.color_text_grey));
                customTextColor = typedArray.getColor(R.styleable.ZButton_zbutton_custom_text_color, getResources().getColor(R.color.color_zbutton_text));
                break;
        }
        // Value 0 maps to LARGE rather than DEFAULT, so XML never selects DEFAULT, and values
        // above 4 also leave LARGE.
        int size = typedArray.getInt(R.styleable.ZButton_zbutton_size, 0);
        switch (size) {
            case 0:
                buttonSize = defaultButtonSize;
                break;
            case 1:
                buttonSize = ZButtonSize.MINI;
                break;
            case 2:
                buttonSize = ZButtonSize.LARGE;
                break;
            case 3:
                buttonSize = ZButtonSize.LARGEST;
                break;
            case 4:
                buttonSize = ZButtonSize.LARGE_WITH_MINI_TEXT;
                break;
        }
        // Recycled only after readFontFace has read from the same array.
        typedArray.recycle();
    }

    private void readFontFace(TypedArray typedArray) {

        // Defaults to -1 when the attribute is absent, and anything other than 0 yields BOLD.
        int face = typedArray.getInt(R.styleable.ZButton_zbutton_fontface, -1);
        switch (face) {
            case 0:
                fontFace = ZButtonFontFace.REGULAR;
                break;
            case 1:
                fontFace = ZButtonFontFace.BOLD;
                break;
            default:
                fontFace = ZButtonFontFace.BOLD;
                break;
        }

    }

    /**
     * Must run before setTypeface in applyButtonStyle, because fontType stays null until it does.
     */
    private void resolveFontType() {


        switch (fontFace) {

            case REGULAR:
                fontType = FontWrapper.Fonts.Regular;
                break;
            case BOLD:
                fontType =  FontWrapper.Fonts.Bold;
                break;
            default:
                break;

        }

    }

    public void applyButtonStyle() {
        try {

            resolveFontType();
            // The inner catch logs a font failure and lets the rest of the styling continue.
            try {
                setTypeface(FontWrapper.getTypefaceWithContext(getContext(), fontType));
            } catch (Exception e) {
                ZCrashLogger.logException(e);
            }

            setTextColor(customTextColor);

            // The press animator is only loaded on API 22 and above; older versions keep the
            // default.
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
                StateListAnimator stateListAnimator = AnimatorInflater.loadStateListAnimator(context, R.drawable.custom_statelist);
                setStateListAnimator(stateListAnimator);
            }

            setAllCaps(allCaps);
            // Example: allCaps true with kerningEnabled false gives capitals with unchanged letter
            // spacing.
            if (allCaps) {
                if (kerningEnabled) {
                    TypedValue kernOut = new TypedValue();
                    getResources().getValue(R.dimen.textview_sectionheader_kern, kernOut, true);
                    setLetterSpacing(kernOut.getFloat());
                }
            } else {
                setAllCaps(allCaps);
            }

            // Only the two preset types get a fixed label; custom types keep whatever text they
            // already have, including android:text from XML.
            switch (buttonType) {
                case SUBMIT:
                    setText(getResources().getString(R.string.zbutton_submit));
                    break;
                case ORDER_ONLINE:
                    setText(getResources().getString(R.string.zbutton_order_online));
                    break;
            }

            // The background is chosen from the enabled state at the moment of styling. For
            // example, a disabled CUSTOM_COLOR button with customColor C draws darkenColor(C,
            // 0.6f). Calling setEnabled later does not re-tint the background.
            if (this.isEnabled()) {
                switch (buttonType) {
                    case SUBMIT:
                        setRippleBackgroundWithColor(getResources().getColor(R.color.color_zbutton_submit));
                        break;
                    case ORDER_ONLINE:
                        setRippleBackgroundWithColor(getResources().getColor(R.color.color_zbutton_order));
                        break;
                    case CUSTOM_COLOR:
                        setRippleBackgroundWithColor(customColor);
                        break;
                    case CUSTOM_COLOR_WITH_ICON:
                        setRippleBackgroundWithColor(customColor);
                        break;
                }
            } else {
                switch (buttonType) {
                    case SUBMIT:
                        setRippleBackgroundWithColor(getResources().getColor(R.color.color_zbutton_submit_disabled));
                        break;
                    case ORDER_ONLINE:
                        setRippleBackgroundWithColor(getResources().getColor(R.color.color_zbutton_order_disabled));
                        break;
                    case CUSTOM_COLOR:
                        setRippleBackgroundWithColor(ViewUtils.darkenColor(customColor,0.6f));
                        break;
                    case CUSTOM_COLOR_WITH_ICON:
                        setRippleBackgroundWithColor(ViewUtils.darkenColor(customColor,0.6f));
                        break;
                }
            }

            // DEFAULT and LARGE share their settings. MINI sets no minimum width, and
            // LARGE_WITH_MINI_TEXT keeps the large width with mini text. Sizes come from
            // getDimension and are set in pixels.
            switch (buttonSize) {
                case DEFAULT:
                case LARGE:
                    setMinimumWidth((int) getResources().getDimension(R.dimen.zbutton_minimum_width_large));
                    if (allCaps)
                        setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.zbutton_text_large_caps));
                    else
                        setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.zbutton_text_large));
                    // Only DEFAULT and LARGE sizes record the icon size.
                    if (buttonType == ZButtonType.CUSTOM_COLOR_WITH_ICON) {
                        iconSize = context.getResources().getDimensionPixelOffset(R.dimen.iconfont_size);
                    }
                    break;
                case LARGEST:
                    setMinimumWidth((int) getResources().getDimension(R.dimen.zbutton_minimum_width_large));
                    if (allCaps)
                        setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.zbutton_text_large_caps));
                    else
                        setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.zbutton_text_largest));
                    break;
                case MINI:
                    if (allCaps)
                        setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.zbutton_text_large_caps));
                    else
                        setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.zbutton_text_large));
                    break;
                case LARGE_WITH_MINI_TEXT:
                    setMinimumWidth((int) getResources().getDimension(R.dimen.zbutton_minimum_width_large));
                    if (allCaps)
                        setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.zbutton_text_mini_caps));
                    else
                        setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.zbutton_text_mini));
                    break;
            }
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        } catch (Exception e) {
            ZCrashLogger.logException(e);
        }
        refreshDrawableState();
    }

    public ZButtonType getZButtonType() {
        return buttonType;
    }

    /**
     * Restyles only when the type actually changes, so setting the same type keeps a background
     * set by setCustomBackgroundDrawable.
     */
    public void setZButtonType(ZButtonType buttonType) {
        if (this.buttonType != buttonType) {
            this.buttonType = buttonType;
            applyButtonStyle();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Width comes from the normal measure. The height is then replaced by a fixed dimension
        // per size, ignoring heightMeasureSpec, and MINI shares LARGE's medium height. Every size
        // sets the same left and right padding with zero top and bottom, which overrides padding
        // given in XML.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        switch (buttonSize) {
            case DEFAULT:
                setMeasuredDimension(getMeasuredWidth(), (int) getResources().getDimension(R.dimen.zbutton_height_default));
                setPadding((int) getResources().getDimension(R.dimen.zbutton_padding_left_default), 0, (int) getResources().getDimension(R.dimen.zbutton_padding_left_default), 0);
                break;
            case LARGE:
                setMeasuredDimension(getMeasuredWidth(), (int) getResources().getDimension(R.dimen.zbutton_height_medium));
                setPadding((int) getResources().getDimension(R.dimen.zbutton_padding_left_default), 0, (int) getResources().getDimension(R.dimen.zbutton_padding_left_default), 0);
                break;
            case LARGEST:
                setMeasuredDimension(getMeasuredWidth(), (int) getResources().getDimension(R.dimen.zbutton_height_largest));
                setPadding((int) getResources().getDimension(R.dimen.zbutton_padding_left_default), 0, (int) getResources().getDimension(R.dimen.zbutton_padding_left_default), 0);
                break;
            case MINI:
                setMeasuredDimension(getMeasuredWidth(), (int) getResources().getDimension(R.dimen.zbutton_height_medium));
                setPadding((int) getResources().getDimension(R.dimen.zbutton_padding_left_default), 0, (int) getResources().getDimension(R.dimen.zbutton_padding_left_default), 0);
                break;
            case LARGE_WITH_MINI_TEXT:
                setMeasuredDimension(getMeasuredWidth(), (int) getResources().getDimension(R.dimen.zbutton_height_large));
                setPadding((int) getResources().getDimension(R.dimen.zbutton_padding_left_default), 0, (int) getResources().getDimension(R.dimen.zbutton_padding_left_default), 0);
                break;
        }
    }

    private FontWrapper.Fonts getButtonTypeFace() {
        return fontType;
    }

    private void setRippleBackgroundWithColor(int color) {        //use drawable with resId as the preferred background resource
        // The drawable must be a LayerDrawable whose layer 0 is a GradientDrawable, or the casts
        // throw. The color is set on a mutated copy, so other buttons keep their own color.
        LayerDrawable drawable = (LayerDrawable) getResources().getDrawable(backgroundResId).mutate();
        // getDrawable(0) takes the first layer by index, and setColor replaces any colour or
        // gradient that layer had.
        GradientDrawable gradientDrawable = (GradientDrawable) drawable.getDrawable(0);
        gradientDrawable.setColor(color);
        setBackground(drawable);
    }

    /**
     * Bypasses the tinting path, so the next applyButtonStyle or setButtonCustomColor call
     * replaces this background.
     */
    public void setCustomBackgroundDrawable(Drawable drawable) {
        ViewUtils.setViewBackground(this, drawable);
    }

    private void setCustomTextSize(float textSize) {
        setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
    }

    /**
     * Always restyles, even when the face is unchanged, so the text colour, label and background
     * are reapplied as well.
     */
    public void setZButtonFontFace(ZButtonFontFace fontFace){
        this.fontFace = fontFace;
        applyButtonStyle();
    }
}

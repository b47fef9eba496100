/*
 * Styles a TextView from a small set of design types (hero, body, section header, badges and
 * others), each mapped to a font size, text color, typeface, caps, letter spacing and, for some
 * types, a background and padding. Settings come from XML attributes read once in readAttributes,
 * or from the type-taking constructor and the setters. Each of these stores values into fields and
 * then calls applyStyle, which reads all of those fields and pushes the whole style onto the view
 * again. setColorType is the one setter that only recolors and skips applyStyle. Errors raised
 * while styling are logged rather than thrown.
 */
package com.zomato.ui.android.textViews;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.zomato.commons.logging.ZCrashLogger;
import com.zomato.ui.android.R;
import com.zomato.ui.android.utils.ViewUtils;
import com.zomato.ui.android.utils.fonts.FontWrapper;
import com.zomato.ui.android.utils.fonts.FontWrapper.Fonts;

public class ZTextView extends TextView {
    public static final int greyColor = R.color.color_text_grey;
    public static final int blackColor = R.color.color_black;
    public static final int whiteColor = R.color.color_white;
    public static final int goldColor = R.color.color_new_gold;
    public static final ZTextViewType defaultType = ZTextViewType.BODY;
    public static final int bodyTextStyle = R.dimen.textview_bodytext;
    public static final int bodyTextColor = R.color.color_textview_bodytext;
    private boolean forceItalic;
    /**
     * Only SUBTEXT_LOWERCASE checks this flag; SUBTEXT and BUTTON_TEXT apply letter spacing
     * whatever its value.
     */
    private boolean kerningEnabled = true;
    private Fonts fontStyle = Fonts.Regular;
    /**
     * Typeface style passed to setTypeface: 0 is normal and 2 is italic. Once forceItalic has set
     * it to 2, nothing here sets it back.
     */
    private int textStyle = 0;
    /**
     * BODY stays in place only when no attributes are read, or when the XML type id is out of
     * range. A view inflated from XML without ztextview_type becomes HERO, because that attribute
     * defaults to 0.
     */
    private ZTextViewType type = defaultType;
    /**
     * resolveColor picks the final text color from this value, so it decides the color rather than
     * the per-type colorResource.
     */
    private ZTextViewTextColorType colorType = ZTextViewTextColorType.BLACK;
    private ZTextViewTextSectionHeaderType sectionHeaderType = ZTextViewTextSectionHeaderType.REGULAR;
    private ZTextViewTextSectionHeaderSeparatorType separatorType = ZTextViewTextSectionHeaderSeparatorType.DEFAULT;
    // -2147483647 marks a color that was not set
    private int customColor = -2147483647;
    /**
     * The first applyStyle run replaces the sentinel with the green resource color, so after that
     * this field always holds a real color.
     */
    private int badgeColor = -2147483647;
    /**
     * When true, applyStyle leaves the view at 0.75 alpha.
     */
    private boolean opacityEnabled;
    /**
     * Enables the press-dimming touch listener installed by setupTouchFeedback.
     */
    private boolean feedbackEnabled = false;
    /**
     * When true, every applyStyle run rewrites the current text through capitalizeText.
     */
    private boolean capitalizeFirstWord = false;
    /**
     * mapFontFaceToFonts turns this into fontStyle at the start of each applyStyle run;
     * SECTION_HEADER and BUTTON_TEXT then force bold regardless.
     */
    private ZTextViewFontFace fontFace = ZTextViewFontFace.REGULAR;

    public enum ZTextViewFontFace {
        REGULAR,
        BOLD
    }

    /**
     * CUSTOM takes customColor, and falls back to black while customColor still holds the
     * sentinel.
     */
    public enum ZTextViewTextColorType {
        BLACK,
        GREY,
        WHITE,
        CUSTOM
    }

    /**
     * Read only for SECTION_HEADER, where it selects one of four border backgrounds.
     */
    public enum ZTextViewTextSectionHeaderSeparatorType {
        DEFAULT,
        TOP,
        BOTTOM,
        NONE
    }

    public enum ZTextViewTextSectionHeaderType {
        REGULAR,
        BIG
    }

    /**
     * XML ids reach these constants through the explicit switch in readAttributes, not through
     * ordinal(). For example, id 1 is TITLE, whose ordinal is 4.
     */
    public enum ZTextViewType {
        HERO,
        PRIMARY,
        SUBTEXT,
        BODY,
        TITLE,
        SECTION_HEADER,
        OVERLAY,
        TINY,
        TINIER,
        UNDERLINE,
        WEEK_BADGE,
        CUSTOM,
        CAPTION,
        MICRO,
        BUTTON_TEXT,
        SUBTEXT_LOWERCASE,
        WEEK_BADGE_SMALL,
        SMALL,
        WEEK_BADGE_MICRO_MINI
    }

    public ZTextView(Context context) {
        super(context);
        // In the layout editor preview no attributes are read and no style is applied, so the view
        // renders as a plain TextView.
        if (!isInEditMode()) {
            applyStyle();
        }
    }

    public ZTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (!isInEditMode()) {
            readAttributes(context, attrs);
            applyStyle();
        }
    }

    public ZTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        if (!isInEditMode()) {
            readAttributes(context, attrs);
            applyStyle();
        }
    }

    public ZTextView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        if (!isInEditMode()) {
            readAttributes(context, attrs);
            applyStyle();
        }
    }

    /**
     * Reads no attributes, so colorType, fontFace and the other fields keep their initial values
     * (BLACK, REGULAR) until a setter changes them.
     */
    public ZTextView(Context context, ZTextViewType type) {
        super(context);
        this.type = type;
        if (!isInEditMode()) {
            applyStyle();
        }
    }

    /**
     * Must run before applyStyle, which only reads the fields filled here. Integer enum ids from
     * XML are turned into the enums, and the default color type depends on the chosen view type.
     */
    private void readAttributes(Context context, AttributeSet attrs) {
        int colorTypeId;
        int typeId;
        int sectionHeaderTypeId;
        int separatorTypeId;
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.ZTextView);
        // A missing type attribute yields 0, which maps to HERO below.
        typeId = array.getInt(R.styleable.ZTextView_ztextview_type, 0);
        sectionHeaderTypeId = array.getInt(R.styleable.ZTextView_ztextview_section_header_type, 0);
        separatorTypeId = array.getInt(R.styleable.ZTextView_ztextview_section_header_separator_type, 0);
        kerningEnabled = array.getBoolean(R.styleable.ZTextView_ztextview_kerning, true);
        // Each case sets the type and the color id to use when XML gives none: 0 black, 1 grey, 2
        // white. For example, WEEK_BADGE without a color attribute reads 2 and becomes WHITE.
        switch (typeId) {
            case 0:
                type = ZTextViewType.HERO;
                colorTypeId = array.getInt(R.styleable.ZTextView_ztextview_textcolor_type, 0);
                break;
            case 1:
                type = ZTextViewType.TITLE;
                colorTypeId = array.getInt(R.styleable.ZTextView_ztextview_textcolor_type, 0);
                break;
            case 2:
                type = ZTextViewType.SECTION_HEADER;
                colorTypeId = array.getInt(R.styleable.ZTextView_ztextview_textcolor_type, 1);
                // Only section headers read this id; an unknown value leaves REGULAR in place.
                switch (sectionHeaderTypeId) {
                    case 0:
                        sectionHeaderType = ZTextViewTextSectionHeaderType.REGULAR;
                        break;
                    case 1:
                        sectionHeaderType = ZTextViewTextSectionHeaderType.BIG;
                        break;
                }
                break;
            case 3:
                type = ZTextViewType.TINY;
                colorTypeId = array.getInt(R.styleable.ZTextView_ztextview_textcolor_type, 1);
                break;
            case 4:
                type = ZTextViewType.OVERLAY;
                colorTypeId = array.getInt(R.styleable.ZTextView_ztextview_textcolor_type, 1);
                break;
            case 5:
                type = ZTextViewType.BODY;
                colorTypeId = array.getInt(R.styleable.ZTextView_ztextview_textcolor_type, 1);
                break;
            case 6:
                type = ZTextViewType.SUBTEXT;
                colorTypeId = array.getInt(R.styleable.ZTextView_ztextview_textcolor_type, 1);
                break;
            case 7:
                type = ZTextViewType.PRIMARY;
                colorTypeId = array.getInt(R.styleable.ZTextView_ztextview_textcolor_type, 0);
                break;
            case 8:
                type = ZTextViewType.UNDERLINE;
                colorTypeId = array.getInt(R.styleable.ZTextView_ztextview_textcolor_type, 2);
                break;
            case 9:
                type = ZTextViewType.WEEK_BADGE;
                colorTypeId = array.getInt(R.styleable.ZTextView_ztextview_textcolor_type, 2);
                break;
            case 10:
                type = ZTextViewType.CUSTOM;
                colorTypeId = array.getInt(R.styleable.ZTextView_ztextview_textcolor_type, 0);
                break;
            case 11:
                type = ZTextViewType.CAPTION;
                colorTypeId = array.getInt(R.styleable.ZTextView_ztextview_textcolor_type, 0);
                break;
            case 12:
                type = ZTextViewType.MICRO;
                colorTypeId = array.getInt(R.styleable.ZTextView_ztextview_textcolor_type, 1);
                break;
            case 13:
                type = ZTextViewType.BUTTON_TEXT;
                colorTypeId = array.getInt(R.styleable.ZTextView_ztextview_textcolor_type, 0);
                break;
            case 14:
                type = ZTextViewType.SUBTEXT_LOWERCASE;
                colorTypeId = array.getInt(R.styleable.ZTextView_ztextview_textcolor_type, 1);
                break;
            case 15:
                type = ZTextViewType.TINIER;
                colorTypeId = array.getInt(R.styleable.ZTextView_ztextview_textcolor_type, 0);
                break;
            case 16:
                type = ZTextViewType.WEEK_BADGE_SMALL;
                colorTypeId = array.getInt(R.styleable.ZTextView_ztextview_textcolor_type, 0);
                break;
            case 17:
                type = ZTextViewType.SMALL;
                colorTypeId = array.getInt(R.styleable.ZTextView_ztextview_textcolor_type, 1);
                break;
            case 18:
                type = ZTextViewType.WEEK_BADGE_MICRO_MINI;
                colorTypeId = array.getInt(R.styleable.ZTextView_ztextview_textcolor_type, 2);
                break;
            default:
                // An unknown type id leaves type at its BODY default and forces black, ignoring
                // any XML color type.
                colorTypeId = 0;
                break;
        }

        // Ids outside 0 to 3 match no case, so colorType keeps its BLACK default.
        switch (colorTypeId) {
            case 0:
                colorType = ZTextViewTextColorType.BLACK;
                break;
            case 1:
                colorType = ZTextViewTextColorType.GREY;
                break;
            case 2:
                colorType = ZTextViewTextColorType.WHITE;
                break;
            case 3:
                colorType = ZTextViewTextColorType.CUSTOM;
                break;

        }

        // Unknown separator ids leave DEFAULT in place.
        switch (separatorTypeId) {
            case 0:
                separatorType = (ZTextViewTextSectionHeaderSeparatorType.DEFAULT);
                break;
            case 1:
                separatorType = (ZTextViewTextSectionHeaderSeparatorType.TOP);
                break;
            case 2:
                separatorType = (ZTextViewTextSectionHeaderSeparatorType.BOTTOM);
                break;
            case 3:
                separatorType = (ZTextViewTextSectionHeaderSeparatorType.NONE);
                break;

        }


        forceItalic = array.getBoolean(R.styleable.ZTextView_ztextview_force_italic, false);
        // getColor returns a resolved color value, or the sentinel when the attribute is absent.
        customColor = array.getColor(R.styleable.ZTextView_ztextview_custom_text_color, -2147483647);
        badgeColor = array.getColor(R.styleable.ZTextView_ztextview_badge_color, -2147483647);
        feedbackEnabled = array.getBoolean(R.styleable.ZTextView_ztextview_enable_feedback, false);
        opacityEnabled = array.getBoolean(R.styleable.ZTextView_ztextview_enable_opacity, false);
        capitalizeFirstWord = array.getBoolean(R.styleable.ZTextView_ztextview_capitalizefirstword, false);
        // The font face must be read before recycle, because a recycled TypedArray must not be
        // used again.
        readFontFaceAttribute(array);
        array.recycle();
    }

    /**
     * A missing attribute and any unknown id both give REGULAR.
     */
    private void readFontFaceAttribute(TypedArray array) {
        switch (array.getInt(R.styleable.ZTextView_ztextview_fontface, 0)) {
            case 0:
                fontFace = ZTextViewFontFace.REGULAR;
                return;
            case 1:
                fontFace = ZTextViewFontFace.BOLD;
                return;
            default:
                fontFace = ZTextViewFontFace.REGULAR;
                return;
        }
    }

    /**
     * Re-applies the full style from the fields, so every setter can call it after changing a
     * field. Later steps override earlier ones: the section header color is set after the general
     * text color, and per-type bold is set after the font face mapping.
     */
    public void applyStyle() {
        try {
            // 1 is Paint.ANTI_ALIAS_FLAG. OR-ing keeps any flag already set, including an
            // underline flag left from an earlier UNDERLINE styling.
            setPaintFlags(getPaintFlags() | 1 | 1);
            // Runs before the type switch so SECTION_HEADER and BUTTON_TEXT can overwrite
            // fontStyle with bold.
            mapFontFaceToFonts();
            // These are the defaults for any type without its own case, which here means only
            // CUSTOM.
            int customFontsize = bodyTextStyle;
            int colorResource = bodyTextColor;
            switch (type) {
                case HERO:
                    customFontsize = R.dimen.textview_herotext;
                    break;
                case PRIMARY:
                    customFontsize = R.dimen.textview_primarytext;
                    break;
                case SUBTEXT:
                    customFontsize = R.dimen.textview_subtext;
                    setAllCaps(true);
                    // setLetterSpacing exists only from API 21, so older devices get no extra
                    // spacing.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        TypedValue f = new TypedValue();
                        // resolveRefs true follows references, and getFloat reads a float-typed
                        // resource. A missing resource throws NotFoundException, which the outer
                        // catch logs, skipping the remaining steps.
                        getResources().getValue(R.dimen.textview_subtext_kern, f, true);
                        setLetterSpacing(f.getFloat());
                    }
                    break;
                case BODY:
                    customFontsize = R.dimen.textview_bodytext;
                    break;
                case TITLE:
                    customFontsize = R.dimen.textview_titletext;
                    setAllCaps(false);
                    break;
                case SECTION_HEADER:
                    customFontsize = R.dimen.textview_subtext;
                    setAllCaps(true);
                    // Overrides the font face from mapFontFaceToFonts, so section headers are
                    // always bold.
                    fontStyle = Fonts.Bold;
                    switch (separatorType) {
                        case DEFAULT:
                            setBackgroundResource(R.drawable.textview_section_header_border_background_default);
                            break;
                        case TOP:
                            setBackgroundResource(R.drawable.textview_section_header_border_background_top);
                            break;
                        case BOTTOM:
                            setBackgroundResource(R.drawable.textview_section_header_border_background_bottom);
                            break;
                        case NONE:
                            setBackgroundResource(R.drawable.textview_section_header_border_background_none);
                            break;
                    }
                    // getDimension returns pixels, and the int cast truncates them. The BIG header
                    // type swaps in larger top and bottom paddings.
                    int top_padding, bottom_padding;
                    if (sectionHeaderType == ZTextViewTextSectionHeaderType.REGULAR) {
                        top_padding = (int) getResources().getDimension(R.dimen.section_header_top_padding);
                        bottom_padding = (int) getResources().getDimension(R.dimen.section_header_bottom_padding);
                    } else {
                        top_padding = (int) getResources().getDimension(R.dimen.section_header_top_big_padding);
                        bottom_padding = (int) getResources().getDimension(R.dimen.section_header_bottom_big_padding);
                    }
                    setPadding((int) getResources().getDimension(R.dimen.padding_side), top_padding, (int) getResources().getDimension(R.dimen.padding_side), bottom_padding);
                    // Section headers stay on one line and truncate with a trailing ellipsis.
                    setMaxLines(1);
                    setEllipsize(TextUtils.TruncateAt.END);
                    break;
                case OVERLAY:
                    customFontsize = R.dimen.textview_overlaytext;
                    break;
                case SMALL:
                    customFontsize = R.dimen.internal_textview_thirteen;
                    break;
                case TINY:
                    customFontsize = R.dimen.textview_tinytext;
                    break;
                case TINIER:
                    customFontsize = R.dimen.internal_textview_eleven;
                    break;
                case MICRO:
                    customFontsize = R.dimen.textview_microtext;
                    break;
                case UNDERLINE:
                    customFontsize = R.dimen.textview_underline;
                    colorResource = R.color.color_textview_underline;
                    // 8 is Paint.UNDERLINE_TEXT_FLAG.
                    setPaintFlags(getPaintFlags() | 8);
                    break;
                case WEEK_BADGE:
                    customFontsize = R.dimen.textview_weekbadge;
                    setAllCaps(true);
                    break;
                case WEEK_BADGE_SMALL:
                    customFontsize = R.dimen.textview_weekbadge_small;
                    setAllCaps(true);
                    break;
                case CAPTION:
                    customFontsize = R.dimen.textview_caption;
                    break;
                case BUTTON_TEXT:
                    fontStyle = Fonts.Bold;
                    customFontsize = R.dimen.textview_buttontext;
                    setAllCaps(true);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        TypedValue f = new TypedValue();
                        getResources().getValue(R.dimen.textview_buttontext_kern, f, true);
                        setLetterSpacing(f.getFloat());
                    }
                    break;
                case SUBTEXT_LOWERCASE:
                    customFontsize = R.dimen.textview_subtext;
                    // This is the only type whose letter spacing depends on kerningEnabled.
                    if (kerningEnabled && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        TypedValue f = new TypedValue();
                        getResources().getValue(R.dimen.textview_subtext_kern, f, true);
                        setLetterSpacing(f.getFloat());
                    }
                    break;
                case WEEK_BADGE_MICRO_MINI:
                    customFontsize = R.dimen.textview_week_badge_micro_mini;
                    setAllCaps(true);
                    break;
            }
            int colorId = customColor != -2147483647 ? customColor : colorResource;

            // The final color comes from colorType through resolveColor: BLACK, GREY and WHITE map
            // to fixed resources, and CUSTOM uses customColor, or black when it is unset.
            setTextColorOfZTextView(colorId);
            // CUSTOM keeps whatever text size the view already has, such as one set in XML.
            if (!type.equals(ZTextViewType.CUSTOM)) {
                // getDimension has already scaled the value to pixels, so the PX unit keeps it
                // from being scaled a second time.
                setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(customFontsize));
            }
            if (forceItalic) {
                textStyle = 2;
            }
            // Green is only the fallback; a badge color from XML or setBadgeColor is kept.
            if (badgeColor == -2147483647) {
                badgeColor = getResources().getColor(R.color.color_green);
            }

            try {
                // FontWrapper supplies the typeface for fontStyle. Any Throwable falls back to
                // Typeface.DEFAULT without textStyle, so italic is lost, but the remaining steps
                // still run.
                Typeface typeFace = FontWrapper.getTypefaceWithContext(getContext(), getTypeFace());
                setTypeface(typeFace, textStyle);
            } catch (Throwable t) {
                setTypeface(Typeface.DEFAULT);
                t.printStackTrace();
            }

            // Section headers always end up dark grey, whatever colorType set earlier.
            if (type == ZTextViewType.SECTION_HEADER) {
                setTextColor(getResources().getColor(R.color.color_darkest_grey));
            }
            if (type.equals(ZTextViewType.WEEK_BADGE)) {
                // mutate gives this view its own drawable state, so setting the color does not
                // tint other users of the same resource. A drawable that is not a GradientDrawable
                // throws here, and the outer catch logs it.
                GradientDrawable bgShape = (GradientDrawable) getResources().getDrawable(R.drawable.ztextview_week_badge).mutate();
                bgShape.setColor(badgeColor);
                ViewUtils.setBackgroundCompat(this, bgShape);
                int top_bottom_padding = (int) (getResources().getDimension(R.dimen.padding_tiny));
                int top_bottom_toggle_padding = (int) (getResources().getDimension(R.dimen.padding_very_small));
                int side_padding = (int) (getResources().getDimension(R.dimen.new_padding_7));
                getResources().getDimension(R.dimen.padding_medium);
                setPadding(side_padding, top_bottom_toggle_padding, side_padding, top_bottom_padding);
                setMinimumWidth((int) getResources().getDimension(R.dimen.ztext_view_week_badge_min_width));
                setGravity(Gravity.CENTER_HORIZONTAL);
            } else if (type.equals(ZTextViewType.WEEK_BADGE_SMALL)) {
                GradientDrawable bgShape = (GradientDrawable) getResources().getDrawable(R.drawable.ztextview_week_badge).mutate();
                bgShape.setColor(badgeColor);
                ViewUtils.setBackgroundCompat(this, bgShape);
                int top_bottom_toggle_padding = (int) (getResources().getDimension(R.dimen.padding_tiny));
                int side_padding = (int) (getResources().getDimension(R.dimen.padding_very_small));
                setPadding(side_padding, top_bottom_toggle_padding, side_padding, top_bottom_toggle_padding);
                setMinimumWidth((int) getResources().getDimension(R.dimen.ztext_view_week_badge_min_width));
                setGravity(Gravity.CENTER_HORIZONTAL);
            } else if (type.equals(ZTextViewType.WEEK_BADGE_MICRO_MINI)) {
                GradientDrawable bgShape = (GradientDrawable) getResources().getDrawable(R.drawable.ztextview_week_badge).mutate();
                bgShape.setColor(badgeColor);
                bgShape.setCornerRadius(getResources().getDimension(R.dimen.bubble_padding_side));
                ViewUtils.setBackgroundCompat(this, bgShape);
                int top_bottom_toggle_padding = (int) (getResources().getDimension(R.dimen.bubble_padding_side));
                int side_padding = (int) (getResources().getDimension(R.dimen.padding_tiny));
                setPadding(side_padding, top_bottom_toggle_padding, side_padding, top_bottom_toggle_padding);
                setGravity(Gravity.CENTER_HORIZONTAL);
            }

            // setOnTouchListener replaces any earlier listener, so repeated applyStyle runs still
            // leave only one.
            setupTouchFeedback();
            if (opacityEnabled) {
                setAlpha(0.75f);
            } else {
                setAlpha(1.0f);
            }
            // Runs on every applyStyle. Text set later with setText is not capitalized until
            // applyStyle runs again.
            if (capitalizeFirstWord) {
                setText(capitalizeText(getText().toString()));
            }
        } catch (Resources.NotFoundException e) {
            ZCrashLogger.logException(e);
        } catch (Exception e) {
            ZCrashLogger.logException(e);
        }
    }

    private void setTextColorOfZTextView(int colorResId) {
        setTextColorResourceToText(resolveColor(colorResId));
    }

    /**
     * The argument is a resource id, except in the CUSTOM case, where it is already a color value.
     */
    private void setTextColorResourceToText(int colorResId) {
        if (colorType == ZTextViewTextColorType.CUSTOM) {
            if (customColor != -2147483647) {
                setTextColor(colorResId);
            } else {
                setTextColor(getResources().getColor(R.color.color_black));
            }
        } else {
            setTextColor(getResources().getColor(colorResId));
        }
    }

    /**
     * Maps colorType to a color resource, or to the raw customColor for CUSTOM.
     */
    private int resolveColor(int colorResId) {
        switch (colorType) {
            case BLACK:
                return R.color.color_black;
            case GREY:
                return R.color.color_text_grey;
            case WHITE:
                return R.color.color_white;
            case CUSTOM:
                return customColor;
            default:
                return colorResId;
        }
    }

    /**
     * Only the two enum constants exist, so each call sets fontStyle from fontFace.
     */
    private void mapFontFaceToFonts() {
        switch (fontFace) {
            case REGULAR:
                fontStyle = Fonts.Regular;
                return;
            case BOLD:
                fontStyle = Fonts.Bold;
                return;
            default:
                return;
        }
    }

    /**
     * Dims the view while it is pressed. The listener consumes every event, so it calls
     * performClick itself to keep click listeners working.
     */
    private void setupTouchFeedback() {
        if (feedbackEnabled) {
            setOnTouchListener(new OnTouchListener() {
                public boolean onTouch(View v, MotionEvent event) {
                    // A null view consumes the event and does nothing else.
                    if (v == null) {
                        return true;
                    }
                    // 0 is ACTION_DOWN and 1 is ACTION_UP.
                    switch (event.getAction()) {
                        case 0:
                            setAlpha(0.65f);
                            break;
                        case 1:
                            // Restores full opacity, not the 0.75 that opacityEnabled sets.
                            setAlpha(1.0f);
                            // Returning true keeps TextView's own touch handling from running, so
                            // without this call a click listener would never fire.
                            v.performClick();
                            break;
                        // Any finger movement ends the dimming early, and a later ACTION_UP still
                        // triggers performClick.
                        case MotionEvent.ACTION_MOVE:
                        case MotionEvent.ACTION_CANCEL:
                            setAlpha(1.0f);
                            break;
                    }
                    return true;
                }
            });
        }
    }

    private Fonts getTypeFace() {
        return fontStyle;
    }

    public ZTextViewType getTextViewType() {
        return type;
    }

    /**
     * Changing the type re-runs the whole style. Properties only some types set, such as all caps,
     * padding or background, are not cleared by types that skip them.
     */
    public void setTextViewType(ZTextViewType type) {
        this.type = type;
        applyStyle();
    }

    public void setTypeAndFontFace(ZTextViewType type, ZTextViewFontFace fontFace) {
        this.type = type;
        this.fontFace = fontFace;
        applyStyle();
    }

    public void setTypeFaceAndColorType(ZTextViewType type, ZTextViewFontFace fontFace, ZTextViewTextColorType colorType) {
        this.type = type;
        this.fontFace = fontFace;
        this.colorType = colorType;
        applyStyle();
    }

    /**
     * Takes an ARGB color value, not a resource id, and switches the color type to CUSTOM so
     * resolveColor uses it.
     */
    public void setCustomColor(int color) {
        if (colorType != ZTextViewTextColorType.CUSTOM) {
            colorType = ZTextViewTextColorType.CUSTOM;
        }
        customColor = color;
        applyStyle();
    }

    public void setKerningEnabled(boolean kerningEnabled1) {
        kerningEnabled = kerningEnabled1;
        applyStyle();
    }

    /**
     * Only the three badge types paint this color, as the fill of their background shape.
     */
    public void setBadgeColor(int color) {
        badgeColor = color;
        applyStyle();
    }

    public void setFontFace(ZTextViewFontFace fontFace) {
        this.fontFace = fontFace;
        applyStyle();
    }

    /**
     * Recolors only, without applyStyle. A section header therefore takes the new color instead of
     * its dark grey, and CUSTOM with no customColor shows black.
     */
    public void setColorType(ZTextViewTextColorType type) {
        colorType = type;
        setTextColorOfZTextView(bodyTextColor);
    }

    public void setTextViewSectionHeaderSeparatorType(ZTextViewTextSectionHeaderSeparatorType separatorType) {
        this.separatorType = separatorType;
        applyStyle();
    }

    /**
     * Upper-cases the first character and lower-cases the rest; for example, "hELLO World" becomes
     * "Hello world". A single character is upper-cased, and null or empty text is returned
     * unchanged.
     */
    private String capitalizeText(String text) {
        if (!(TextUtils.isEmpty(text) || text.length() <= 1)) {
            return text.substring(0, 1).toUpperCase() + text.subSequence(1, text.length()).toString().toLowerCase();
        }
        if (!TextUtils.isEmpty(text)) {
            return text.toUpperCase();
        }
        return text;
    }
}

/*
 * Styles an EditText from XML attributes: readAttributes fills the style type, the force-bold flag
 * and optional custom text and hint colors. applyTextStyle then turns these into typeface,
 * antialiasing, text size, colors and minimum height. The attribute constructors read attributes
 * first because applyTextStyle depends on them. The context-only constructor skips reading, so
 * STANDARD size, regular font and the default colors apply.
 */
package com.zomato.ui.android.editTexts;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.EditText;

import com.zomato.commons.logging.ZCrashLogger;
import com.zomato.ui.android.R;
import com.zomato.ui.android.utils.fonts.FontWrapper;

/**
 * EditText whose font, text size and colors come from its {@link EditTextStandardType} and attributes.
 * {@link com.zomato.ui.android.utils.fonts.FontWrapper}
 * {@link #fontType}
 * {@link #textStyleType}
 * {@link #forceBold}
 */
public class EditTextStandard extends EditText {

    public enum EditTextStandardType {
        PRIMARY,
        STANDARD,
        CUSTOM,
        PRIMARY_SIZE
    }

    public static final EditTextStandardType DEFAULT_TYPE = EditTextStandardType.STANDARD;
    public static final int DEFAULT_TEXT_SIZE = R.dimen.edittexts_edittext_standard_size;

    private int minHeight;
    // defines the type of font to be used for the edittext
    private boolean forceBold;
    private FontWrapper.Fonts fontType = FontWrapper.Fonts.Regular;
    /**
     * -Integer.MAX_VALUE marks "no custom color"; a color whose int equals this value is treated
     * as unset and replaced by the default.
     */
    private int customTextColor = -Integer.MAX_VALUE;
    private int customHintColor = -Integer.MAX_VALUE;
    private EditTextStandardType textStyleType = DEFAULT_TYPE;

    public EditTextStandard(Context context) {

        super(context);
        applyTextStyle(context);
    }

    public EditTextStandard(Context context, AttributeSet attrs) {

        super(context, attrs);
        readAttributes(attrs);
        applyTextStyle(context);
    }

    public EditTextStandard(Context context, AttributeSet attrs, int defStyle) {

        super(context, attrs, defStyle);
        readAttributes(attrs);
        applyTextStyle(context);
    }

    private void readAttributes(AttributeSet attrs) {

        TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.EditTextStandard);

        customTextColor = a.getColor(R.styleable.EditTextStandard_edittextstandard_custom_text_color,
                -Integer.MAX_VALUE);

        customHintColor = a.getColor(R.styleable.EditTextStandard_edittextstandard_custom_hint_color,
                -Integer.MAX_VALUE);

        // The XML enum maps 0 to STANDARD, 1 to PRIMARY, 2 to CUSTOM and 3 to PRIMARY_SIZE; any
        // other value leaves textStyleType at DEFAULT_TYPE.
        int mValue = a.getInt(R.styleable.EditTextStandard_editextstandard_type, 0);
        switch (mValue) {
            case 0:
                textStyleType = EditTextStandardType.STANDARD;
                break;
            case 1:
                textStyleType = EditTextStandardType.PRIMARY;
                break;
            case 2:
                textStyleType = EditTextStandardType.CUSTOM;
                break;
            case 3:
                textStyleType = EditTextStandardType.PRIMARY_SIZE;

        }

        forceBold = a.getBoolean(R.styleable.EditTextStandard_edittextstandard_force_bold, false);

        // The TypedArray is recycled only after every attribute has been read.
        a.recycle();
    }

    private void applyTextStyle(Context context) {

        // In the layout editor preview none of the styling below is applied, so the view shows
        // platform defaults there.
        if (isInEditMode()) {
            return;
        }

        int textSize = DEFAULT_TEXT_SIZE;

        // CUSTOM keeps DEFAULT_TEXT_SIZE here, but that size is never applied to it further down.
        // PRIMARY_SIZE falls into the empty default branch, so its value stays.
        switch (textStyleType) {
            case STANDARD:
                textSize = R.dimen.edittexts_edittext_standard_size;
                break;
            case PRIMARY:
                textSize = R.dimen.edittexts_edittext_primary_size;
                break;
            case PRIMARY_SIZE:
                textSize = R.dimen.textview_primarytext;
            default:
                break;
        }

        // fontType is recomputed from forceBold on every call, overriding the field initializer.
        fontType = forceBold ? FontWrapper.Fonts.Bold : FontWrapper.Fonts.Regular;
        // If loading the font fails, the error is logged and the existing typeface is kept, so
        // construction still finishes.
        try {
            setTypeface(FontWrapper.getTypefaceWithContext(getContext(), getTypeFace()));
        } catch (Exception e) {
            ZCrashLogger.logException(e);
        }
        int paintFlags = getPaintFlags();
        paintFlags |= Paint.ANTI_ALIAS_FLAG;
        paintFlags |= Paint.ANTI_ALIAS_FLAG;
        setPaintFlags(paintFlags);

        if (!textStyleType.equals(EditTextStandardType.CUSTOM)) {
            // getDimension already returns pixels, so the px unit stops the size from being scaled
            // a second time. CUSTOM keeps whatever size XML or the theme set.
            setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(textSize));
        }
        // An unset custom text color falls back to the shared edit-text color resource; the hint
        // color below follows the same rule.
        if (customTextColor != -Integer.MAX_VALUE) {
            setTextColor(customTextColor);
        } else {
            setTextColor(getResources().getColor(R.color.color_edittext_text));
        }
        if (customHintColor != -Integer.MAX_VALUE) {
            setHintTextColor(customHintColor);
        } else {
            setHintTextColor(getResources().getColor(R.color.color_edittext_hint));
        }

        // The dimension is truncated to whole pixels, stored in minHeight, and applied as the
        // minimum height.
        minHeight = (int) getResources().getDimension(R.dimen.edittexts_editext_min_height);
        setMinimumHeight(minHeight);
    }

    private FontWrapper.Fonts getTypeFace() {
        return fontType;
    }
}

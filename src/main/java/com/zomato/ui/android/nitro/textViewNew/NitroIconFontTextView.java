package com.zomato.ui.android.nitro.textViewNew;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.core.content.ContextCompat;

import com.zomato.commons.logging.ZCrashLogger;
import com.zomato.sushilib.utils.FontUtils;
import com.zomato.ui.android.R;
import com.zomato.ui.lib.utils.CustomFontSpan;

/**
 * This view will contain all the functionality for IconFont+TextView.
 * It has :-
 *
 * Icon font + Highlighted text!
 */
public class NitroIconFontTextView extends NitroTextView {
    private String[] placeholders;
    private int[] placeholderColors;
    private float[] placeholderSizes;
    private boolean allCaps;

    public NitroIconFontTextView(Context context) {
        super(context);
        init();
    }

    public NitroIconFontTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public NitroIconFontTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * An XML textAllCaps would upper-case the whole string after spans are built; it is turned off
     * here and remembered so buildSpannedText can upper-case the plain text first.
     */
    private void init() {
        if (getTransformationMethod() != null && getTransformationMethod().getClass().getSimpleName()
                .equals("AllCapsTransformationMethod")) {
            super.setAllCaps(false);
            allCaps = true;
        }
    }

    @Override
    public void setAllCaps(boolean allCaps) {
        this.allCaps = allCaps;
        // Upper-casing is applied manually before the $ placeholders are substituted.
        super.setAllCaps(false);
    }

    /**
     * Replaces each "$" in order with placeholders[i] and wraps it in an icon-font span. Example:
     * "Rated $ by $" with {"a","b"} gives "Rated a by b", spans at 6 and 11. Colors and sizes fall
     * back to the current text color and size when their arrays are null or shorter.
     */
    private CharSequence buildSpannedText(
            CharSequence text, String[] placeholders, int[] placeholderColors, float[] placeholderSizes) {
        if (placeholders == null || TextUtils.isEmpty(text)) {
            return text;
        }

        // Get spans from original text. Want to retain them.
        SpannableString original = new SpannableString(text);
        // Spans are read from the input so they can be put back at the matching offsets after
        // substitution.
        Object[] spans = original.getSpans(0, text.length(), Object.class);

        // Process placeholders in text. Remember where we performed substitutions.
        // Plain text is upper-cased before substitution so placeholder glyph codes keep their case.
        StringBuilder replaced = new StringBuilder(allCaps ? text.toString().toUpperCase() : text);
        int[] mPlaceholderStarts = new int[placeholders.length];

        for (int i = 0; i < placeholders.length; i++) {
            // Always searches from the start; a placeholder that itself contains "$" would be
            // matched again on the next pass.
            int start = replaced.indexOf("$");

            // If a replacement is missing, better to just return original text than a half-replaced one.
            if (start < 0) {
                // Fewer "$" than placeholders returns the input unchanged rather than a partly
                // replaced string.
                return text;
            }

            // A placeholder longer than one character shifts every later offset; the
            // copied-back spans are moved to match.
            replaced.replace(start, start + 1, placeholders[i]);
            mPlaceholderStarts[i] = start;
        }

        String result = replaced.toString();

        // Colorize new text, positioned at previously recorded positions.
        SpannableString coloredSpan = new SpannableString(result);
        for (int i = 0; i < placeholders.length; i++) {
            int color = placeholderColors == null || placeholderColors.length <= i ?
                    getCurrentTextColor() : placeholderColors[i];
            float size = placeholderSizes == null || placeholderSizes.length <= i ?
                    getTextSize() : placeholderSizes[i];
            try {
                Typeface iconFontFace = FontUtils.Companion.getFontFromAttr(getContext(), R.attr.fontFamilyIcon);
                coloredSpan.setSpan(new CustomFontSpan(iconFontFace, color, size),
                                    mPlaceholderStarts[i],
                                    mPlaceholderStarts[i] + placeholders[i].length(),
                                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            } catch (Resources.NotFoundException e) {
                ZCrashLogger.logException(e);
                // When the icon font cannot be loaded, the whole view turns red instead of
                // throwing.
                setTextColor(ContextCompat.getColor(getContext(), R.color.sushi_red_500));
            }
        }

        // Copy spans from the original text back.
        for (Object span : spans) {
            // Original span flags are replaced by 0 when the spans are copied back.
            coloredSpan.setSpan(
                    span, shiftOffset(original.getSpanStart(span), mPlaceholderStarts, placeholders),
                    shiftOffset(original.getSpanEnd(span), mPlaceholderStarts, placeholders), 0);
        }

        return coloredSpan;
    }

    private static int shiftOffset(int offset, int[] starts, String[] placeholders) {
        int total = 0;
        int shift = 0;
        for (int i = 0; i < starts.length; i++) {
            int delta = placeholders[i].length() - 1;
            if (starts[i] - total < offset) {
                shift += delta;
            }
            total += delta;
        }
        return offset + shift;
    }

    /*
     * Swaps out placeholders in original text with the {@code String[] placeholders},
     * applying colors to each substituded string respectively.
     * Default colors will be set as the getCurrentTextColor() If no colors have been assigned for placeholders.
     */
    @Override
    public void setText(CharSequence text, BufferType type) {
        // Every plain setText goes through the stored placeholders, so text set later is
        // substituted too.
        super.setText(text == null ? null :
                              buildSpannedText(text, placeholders, placeholderColors, placeholderSizes), type);
    }

    /*
     * Swaps out placeholders in original text with the {@code String[] placeholders},
     * applying colors to each substituded string respectively.
     * Default colors will be set as the getCurrentTextColor() If no colors have been assigned for placeholders.
     */
    public void setSpannedText(
            CharSequence text, String[] placeholders, int[] placeholderColors, float[] placeholderSizes) {
        // Stored so later setText calls reuse the same placeholders, colors and sizes.
        this.placeholders = placeholders;
        this.placeholderColors = placeholderColors;
        this.placeholderSizes = placeholderSizes;

        super.setText(buildSpannedText(text, placeholders, placeholderColors, placeholderSizes), BufferType.SPANNABLE);
    }

    /*
     * Swaps out placeholders in original text with the {@code String[] placeholders},
     * applying colors to each substituded string respectively.
     * Default colors will be set as the getCurrentTextColor() If no colors have been assigned for placeholders.
     * // If the text is null or empty, we set the visibility to GONE for the view.
     */
    public void setSpannedTextAndVisibility(
            CharSequence text, String[] placeholders, int[] placeholderColors, float[] placeholderSizes) {

        // Visibility follows the raw input text, not the substituted result.
        setSpannedText(text, placeholders, placeholderColors, placeholderSizes);

        if (TextUtils.isEmpty(text)) {
            setVisibility(GONE);
        } else {
            setVisibility(VISIBLE);
        }
    }
}

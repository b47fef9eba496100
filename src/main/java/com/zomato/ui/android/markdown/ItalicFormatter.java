/*
 * Span formatter for the _ marker. It italicises the range between two markers with an exclusive
 * span, so text inserted at either edge stays plain.
 */
package com.zomato.ui.android.markdown;

import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.StyleSpan;

public class ItalicFormatter implements SpanFormatter {

    @Override
    public SpannableStringBuilder applySpan(SpannableStringBuilder spannable, int start, int end) {
        spannable.setSpan(new StyleSpan(Typeface.ITALIC), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannable;
    }

    @Override
    public String getMarker() {
        return "_";
    }
}

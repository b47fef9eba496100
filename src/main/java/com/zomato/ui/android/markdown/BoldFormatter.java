/*
 * Span formatter for the ** marker. It makes the range between two markers bold with an exclusive
 * span, so text inserted at either edge does not become bold.
 */
package com.zomato.ui.android.markdown;

import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.StyleSpan;

public class BoldFormatter implements SpanFormatter {

    @Override
    public SpannableStringBuilder applySpan(SpannableStringBuilder spannable, int start, int end) {
        spannable.setSpan(new StyleSpan(Typeface.BOLD), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannable;
    }

    @Override
    public String getMarker() {
        return "**";
    }
}

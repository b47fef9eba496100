/*
 * Span formatter for the ~~ marker. It strikes through the range between two markers with an
 * exclusive span, so text inserted at either edge is not struck.
 */
package com.zomato.ui.android.markdown;

import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.StrikethroughSpan;

public class StrikethroughFormatter implements SpanFormatter {

    @Override
    public SpannableStringBuilder applySpan(SpannableStringBuilder spannable, int start, int end) {
        spannable.setSpan(new StrikethroughSpan(), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannable;
    }


    @Override
    public String getMarker() {
        return "~~";
    }
}

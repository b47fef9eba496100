/*
 * Contract for one inline marker: the marker string, and how to style a range between two markers.
 */
package com.zomato.ui.android.markdown;

import android.text.SpannableStringBuilder;

public interface SpanFormatter {
    SpannableStringBuilder applySpan(SpannableStringBuilder spannable, int start, int end);

    String getMarker();
}

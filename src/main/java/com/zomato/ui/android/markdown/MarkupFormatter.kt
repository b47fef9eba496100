/*
 * The shared contract: take a spannable builder and return it with its markup rendered.
 */
package com.zomato.ui.android.markdown

import android.text.SpannableStringBuilder

internal interface MarkupFormatter {

    fun format(stringBuilder: SpannableStringBuilder): SpannableStringBuilder
}

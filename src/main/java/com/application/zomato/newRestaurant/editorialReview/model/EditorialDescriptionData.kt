/*
 * Builds a collapsible description text row. It passes the text, fixed arguments and the
 * nitro_between_padding offset to ItemResTextData, then sets the truncation length, the joining
 * text and the action text.
 */
package com.application.zomato.newRestaurant.editorialReview.model

import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.StyleSpan
import com.application.zomato.R
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.restaurantkit.newRestaurant.models.kt.ItemResTextData
import com.zomato.ui.android.markdown.MarkdownMarker
import com.zomato.ui.android.nitro.textViewNew.NitroTextView

class EditorialDescriptionData(text: CharSequence, maxLines: Int, title: String?) : ItemResTextData(
        text,
        13,
        0,
        0,
        0,
        0,
        ResourceUtils.getDimensionPixelOffset(R.dimen.nitro_between_padding)
), MarkdownMarker {

    /**
     * maxLines becomes truncationLength. A null or empty title is passed through unchanged and is
     * not wrapped in spans.
     */
    init {
        truncationLength = maxLines
        joiningText = "\n"
        // A non-empty action text is shown bold across its whole length
        truncationActionText = (if (TextUtils.isEmpty(title)) title else SpannableString(title)
                .apply {
                    setSpan(StyleSpan(Typeface.BOLD), 0, length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    // A LineOffsetSpan sized by nitro_vertical_padding_8 covers the same whole
                    // range as the bold span. SPAN_EXCLUSIVE_EXCLUSIVE keeps both spans from
                    // growing over text inserted at either edge.
                    val offsetSpan = NitroTextView.LineOffsetSpan(ResourceUtils.getDimensionPixelSize(R.dimen.nitro_vertical_padding_8))
                    setSpan(offsetSpan, 0, length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                })
    }
}

/*
 * Turns a LinkTextData item into what the link-text layout shows: the body text with a semibold,
 * text-colored span over the bold phrase, the image URL, and a one-entry map from the link phrase
 * to its target. As a NitroTextView deeplink listener, it takes tapped links and passes only the
 * item's own link to the optional LinkTextListener. Every getter reads the current item, so it
 * reflects the last item that was set.
 */
package com.library.tonguestun.faworderingsdk.zbenefits.rv.linktext

import android.graphics.Typeface
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import com.library.tonguestun.faworderingsdk.R
import com.library.tonguestun.faworderingsdk.zbenefits.SpanFactory
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.android.mvvm.viewmodel.recyclerview.SingleItemViewModel
import com.zomato.ui.android.nitro.textViewNew.NitroTextView
import com.zomato.ui.android.utils.fonts.FontWrapper
import java.util.HashMap

class LinkTextViewModel(private val listener: LinkTextListener? = null) : SingleItemViewModel<LinkTextData>(), NitroTextView.DeeplinkListener {
    // Text with the bold part, if found, set in semibold
    val styledText: CharSequence?
        get() {
            // Only an empty bold phrase returns the plain text. A null bold phrase still yields a
            // SpannableString, but with no span on it.
            if (item?.boldText?.isEmpty() == true) return item?.text

            val spannable = SpannableString(item?.text)

            item?.boldText?.let { boldText ->
                val boldIndex = item?.text?.indexOf(boldText) ?: 0
                if (boldIndex >= 0) {
                    val typeface: Typeface = FontWrapper.getTypeface(FontWrapper.Fonts.Semibold)
                    val typefaceSpan = SpanFactory.createTypefaceSpan(typeface,
                            ResourceUtils.getColor2(R.color.z_text_color))
                    spannable.setSpan(typefaceSpan, boldIndex, boldIndex + boldText.length,
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
            }

            return spannable
        }

    fun getImageUrl(): String? {
        return item?.imageUrl
    }

    fun getLinkMap(): HashMap<String, String>? {
        // Returns null when there is no link phrase. A missing link target maps to an empty
        // string.
        return item?.linkText?.let { linkText ->
            val map = hashMapOf<String, String>()
            map[linkText] = item?.link ?: ""
            return map
        }
    }

    override fun fireDeeplink(link: String?) {
        // Null and empty links stop here, which keeps the later non-null assertion from failing.
        if (TextUtils.isEmpty(link)) return
        // Only the item's own link is passed on
        if (link.equals(item?.link)) {
            listener?.onDeeplink(link!!)
        }
    }

    interface LinkTextListener {
        fun onDeeplink(link: String)
    }
}

/*
 * Link span for the terms text: a tap opens the given URL in an in-app web view titled from a
 * string resource. Drawing removes the underline and applies the configured font and color.
 * PhoneVerificationFragment.createLinkSpan creates one instance per policy link.
 */
package com.application.zomato.phoneverification.view

import android.app.Activity
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import com.library.zomato.ordering.webview.WebViewActivity
import com.zomato.ui.android.utils.fonts.FontWrapper

class TermsClickableSpan(
    private val activity: Activity,
    private val url: String,
    private val titleResId: Int,
    private val fontType: FontWrapper.Fonts,
    private val linkTextColor: Int
) : ClickableSpan() {

    override fun onClick(widget: View) {
        activity.startActivity(
            WebViewActivity.createIntent(
                activity, url, activity.resources
                    .getString(titleResId)
            )
        )
    }

    override fun updateDrawState(ds: TextPaint) {
        // The super call sets the default link color and underline, which the next lines override.
        super.updateDrawState(ds)
        ds.isUnderlineText = false
        ds.typeface = FontWrapper.getTypeface(fontType)
        ds.color = linkTextColor
    }
}

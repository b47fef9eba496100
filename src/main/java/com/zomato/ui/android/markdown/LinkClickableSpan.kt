/*
 * A span that opens its stored link through LoginHelper.handleLink when tapped, and skips empty
 * links.
 */
package com.zomato.ui.android.markdown

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import com.zomato.zdatakit.accessibility.LoginHelper

class LinkClickableSpan constructor(private val link: CharSequence) : ClickableSpan() {

    override fun onClick(widget: View) {
        widget.context?.takeIf {
            link.isNotEmpty()
        }?.let { context ->
            LoginHelper.handleLink(context, link.toString())
        }
    }

    override fun updateDrawState(ds: TextPaint) {
        // super is not called, so ClickableSpan's default link colour is not applied either.
        ds.isUnderlineText = false
    }
}

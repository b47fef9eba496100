/*
 * Mutable holder for the snippet's upper part: an optional title and subtitle.
 */
package com.application.zomato.red.screens.cancelmembership.snippets

import com.zomato.ui.lib.data.text.ZTextData

data class GoldRefundInfoSnippetHead(
    var title: ZTextData? = null,
    var subTitle: ZTextData? = null
)

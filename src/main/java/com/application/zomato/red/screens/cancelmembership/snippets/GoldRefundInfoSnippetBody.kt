/*
 * Mutable holder for the lower part of a refund info snippet: three optional text lines and an
 * optional button.
 */
package com.application.zomato.red.screens.cancelmembership.snippets

import com.zomato.ui.lib.data.button.ButtonData
import com.zomato.ui.lib.data.text.ZTextData

data class GoldRefundInfoSnippetBody(
    var pretitle: ZTextData? = null,
    var title: ZTextData? = null,
    var subtitle: ZTextData? = null,
    var button: ButtonData? = null
)

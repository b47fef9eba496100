/*
 * Callback the button's view model calls on click, passing the item's action, which may be null.
 */
package com.library.tonguestun.faworderingsdk.viewrender.snippetactionbutton

import com.library.tonguestun.faworderingsdk.pendingInfo.models.ButtonActionData

interface SnippetActionButtonListener {
    fun onAction(buttonAction: ButtonActionData?)
}

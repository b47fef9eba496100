/*
 * Callbacks for action and link clicks; the profile fragment passes its view model to the
 * confirmation dialog as this listener.
 */
package com.library.tonguestun.faworderingsdk.user.view

import com.zomato.ui.lib.data.action.ActionItemData

interface ProfileActionListener {
    fun onActionClicked(itemData: ActionItemData?)
    fun onLinkClicked(it: String?)
}

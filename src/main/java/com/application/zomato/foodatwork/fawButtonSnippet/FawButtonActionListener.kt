/*
 * Callback contract that receives the optional click action of whichever button was tapped.
 */
package com.application.zomato.foodatwork.fawButtonSnippet

import com.zomato.ui.lib.data.action.ActionItemData

interface FawButtonActionListener {
    fun onLeftButtonAction(actionItemData: ActionItemData?)

    fun onRightButtonAction(actionItemData: ActionItemData?)
}

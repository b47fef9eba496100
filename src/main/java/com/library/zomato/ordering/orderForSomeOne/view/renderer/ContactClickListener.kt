/*
 * Handles a tap on a contact row's right button. It first sends the button's tracking data. A
 * VerifyPrimaryNumberActionData then goes to the renderer's onAction, and a
 * delete_secondary_contact action type goes to onDelete for the row's item. Any other action does
 * nothing beyond tracking.
 */
package com.library.zomato.ordering.orderForSomeOne.view.renderer

import android.view.View
import com.library.zomato.ordering.orderForSomeOne.data.ContactSectionItem
import com.library.zomato.ordering.orderForSomeOne.data.VerifyPrimaryNumberActionData
import com.zomato.ui.lib.data.action.ActionItemData
import com.zomato.ui.lib.init.InitProviderHolder

internal class ContactClickListener(
    private val clickAction: ActionItemData,
    private val view: View,
    private val renderer: ContactRenderer,
    private val item: ContactSectionItem
) : View.OnClickListener {

    override fun onClick(clicked: View?) {
        InitProviderHolder.trackingProvider?.sendBatch(item.rightButton?.trackingDataList)
        val verifyPrimaryNumberActionData = clickAction.actionData as? VerifyPrimaryNumberActionData
        if (verifyPrimaryNumberActionData != null) {
            renderer.interaction.onAction(verifyPrimaryNumberActionData)
        } else {
            // view is never null here, so takeIf only tests the action type.
            view.takeIf { clickAction.actionType == "delete_secondary_contact" }?.let {
                renderer.interaction.onDelete(item)
            }
        }
    }
}

/*
 * Click handler for the refund info snippet's button: it sends the button's tracking data, then
 * passes the stored click action to whatever interaction the snippet view holds at click time.
 */
package com.application.zomato.red.screens.cancelmembership.snippets

import android.view.View
import com.zomato.ui.lib.data.action.ActionItemData
import com.zomato.ui.lib.init.InitProviderHolder
import com.zomato.ui.lib.uitracking.Trackable

internal class ButtonClickListener(
    private val clickAction: ActionItemData,
    private val body: GoldRefundInfoSnippetBody,
    private val snippetView: GoldRefundInfoSnippetView
) : View.OnClickListener {
    override fun onClick(v: View?) {
        InitProviderHolder.trackingProvider?.sendBatch((body.button as? Trackable)?.trackingDataList)
        snippetView.interaction?.onActionClick(clickAction)
    }
}

package com.application.zomato.foodatwork.fawcontent

import com.zomato.ui.lib.data.action.DeeplinkActionData

/**
 * The host of the food at work linking page: told when the page is done and when one of its
 * actions is a deeplink to open.
 */
interface FoodAtWorkLinkingInteraction {
    fun onDismiss()
    /**
     * Nullable: the data, or its url, may be absent.
     */
    fun onDeeplinkAction(deeplinkActionData: DeeplinkActionData?)
}

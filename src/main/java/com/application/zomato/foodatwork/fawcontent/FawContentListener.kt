/*
 * Lets the content view report that it closed or pass on a deeplink action.
 */
package com.application.zomato.foodatwork.fawcontent

import com.zomato.ui.lib.data.action.DeeplinkActionData

interface FawContentListener {

    fun onDismiss()

    fun onDeeplinkAction(deeplinkActionData: DeeplinkActionData)
}

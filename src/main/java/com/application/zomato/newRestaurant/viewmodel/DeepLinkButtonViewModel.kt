package com.application.zomato.newRestaurant.viewmodel

import androidx.databinding.BaseObservable
import com.application.zomato.newRestaurant.models.data.v14.DeepLinkButtonData
import com.zomato.ui.lib.data.action.DeeplinkActionData

/**
 * One deeplink button of a horizontal button list: shows the button's text and, on a tap, hands
 * its deeplink url to the listener.
 */
class DeepLinkButtonViewModel(private val data: DeepLinkButtonData?, private val listener: UrlListener?) : BaseObservable() {

    val text: String?
        get() = data?.text

    fun performClick() {
        // Only a DeeplinkActionData action yields a url; any other action type, or none, passes
        // null.
        listener?.onUrlClicked((data?.clickAction?.actionData as? DeeplinkActionData)?.url)
    }
}

/*
 * Sends tracking data for UI models at once: it walks a snippet list response item by item
 * recursively, and sends each Trackable model's tracking list to the UIKit tracker.
 */
package com.library.zomato.ordering

import com.library.zomato.ordering.uikit.UIKitDataTrackerProviderImpl
import com.zomato.ui.lib.organisms.snippets.models.SnippetItemListResponse
import com.zomato.ui.lib.uitracking.Trackable

object TrackingDataDispatcher {
    @JvmStatic
    fun trackItems(data: Any?) {
        if (data is SnippetItemListResponse<*>) {
            data.itemList?.forEach {
                trackItems(it)
            }
        } else if (data is Trackable) {
            UIKitDataTrackerProviderImpl.sendImmediate(data.trackingDataList)
        }
    }
}

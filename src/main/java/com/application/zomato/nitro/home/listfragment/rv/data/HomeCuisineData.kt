/*
 * Wraps one cuisine response and its list position as a type 3 horizontal-list item that can be
 * diffed, impression-tracked and told whether it sits first or last. The adapter sets the
 * first/last flags through the position-listener overrides, and the view model reads them back
 * through the is-getters.
 */
package com.application.zomato.nitro.home.listfragment.rv.data

import com.application.zomato.nitro.home.data.HomeCuisineResponse
import com.application.zomato.tracking2.AnalyticsTracker
import com.zomato.ui.android.mvvm.data.HorizontalRvListItemData
import com.zomato.ui.android.mvvm.data.position.ItemPositionListener
import com.zomato.ui.android.mvvm.viewmodel.recyclerview.DiffItemAdapter
import com.zomato.ui.lib.utils.rv.data.ImpressionTracker

class HomeCuisineData(
    var data: HomeCuisineResponse?,
    var position: Int?
) : HorizontalRvListItemData(3), ItemPositionListener, DiffItemAdapter.DiffItem,
    ImpressionTracker {
    var isTracked = false
    var firstDataItem = false
    var lastDataItem = false

    /**
     * A missing response or key gives the id "", so such items all share one id.
     */
    override val id: String
        get() = data?.key ?: ""
    override val content: String
        get() = if (data == null) "" else buildContentText()

    /**
     * Sets the flag before logging, which makes shouldTrack return false from then on; a null
     * position is sent as -1.
     */
    override fun trackImpression(position: Int) {
        isTracked = true
        AnalyticsTracker.trackCuisineImpression(data?.value, this.position ?: -1)
    }

    override fun shouldTrack(): Boolean {
        return if (isTracked) false else true
    }

    fun isLastDataItem(): Boolean {
        return lastDataItem
    }

    override fun setLastItemData(lastItem: Boolean) {
        lastDataItem = lastItem
    }

    fun isFirstDataItem(): Boolean {
        return firstDataItem
    }

    override fun setFirstItemData(firstItem: Boolean) {
        firstDataItem = firstItem
    }

    /**
     * Appends the parts with no separator, so text "A", key "k" and value "v" give "Text : AKey :
     * kValue : v".
     */
    private fun buildContentText(): String {
        val sb = StringBuilder()
        sb.append("Text : ").append(if (data?.text == null) "" else data?.text)
        sb.append("Key : ").append(if (data?.key == null) "" else data?.key)
        sb.append("Value : ").append(if (data?.value == null) "" else data?.value)
        return sb.toString()
    }
}

/*
 * Holds the display fields for one restaurant card in a horizontal list, with an optional typed
 * payload in innerData. RecyclerDataList sets the first and last flags through
 * ItemPositionListener, and the impression hooks let a tracker fire once for each instance.
 */
package com.zomato.ui.android.mvvm.data

import android.text.SpannableStringBuilder
import com.zomato.ui.android.mvvm.data.position.ItemPositionListener
import com.zomato.ui.lib.utils.rv.data.ImpressionTracker
import com.zomato.zdatakit.userModals.UserRating

abstract class BaseHRVRestaurantData<T>(
        dataType: Int
) : HorizontalRvListItemData(dataType), ItemPositionListener, ImpressionTracker {

    /**
     * Set to true by RecyclerDataList for items in the first span row; nothing here resets it.
     */
    var firstDataItem: Boolean = false

    var lastDataItem: Boolean = false

    override fun getType(): Int = dataType

    var resName: String = ""
    var resImageURL: String = ""
    var rating: UserRating? = null
    var resLocalityVerbose: String = ""
    var descriptionText: String = ""
    var highlightText: String = ""
    var secondaryDescriptionTextBuilder: SpannableStringBuilder? = null
    var ratingColor: String = ""
    var innerData: T? = null
    var isTracked: Boolean = false
    var lineCount: Int = 0
    var dummyText: String = ""
    var discount: String = ""

    open fun isLastDataItem() = lastDataItem

    override fun setLastItemData(lastDataItem: Boolean) {
        this.lastDataItem = lastDataItem
    }

    open fun isFirstDataItem() = firstDataItem

    override fun setFirstItemData(firstDataItem: Boolean) {
        this.firstDataItem = firstDataItem
    }

    /**
     * True until trackImpression has run once; the position argument is ignored, so each object
     * records one impression.
     */
    override fun shouldTrack() = isTracked.not()

    override fun trackImpression(position: Int) {
        isTracked = true
    }
}

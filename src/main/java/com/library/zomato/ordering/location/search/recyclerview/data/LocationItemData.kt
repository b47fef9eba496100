/*
 * Carries the data for one location row and decides when two such rows look alike to the diff. The
 * equals method compares eleven of the thirteen fields and leaves out position and identifier. Two
 * rows that differ only in those two fields count as unchanged, so they are not bound again.
 */
package com.library.zomato.ordering.location.search.recyclerview.data

import com.library.zomato.ordering.location.model.ZomatoLocation
import com.zomato.ui.lib.data.IconData

class LocationItemData : LocationSearchRvData {

    var icon: IconData? = null
    var title: String? = null
    var subTitle: String? = null
    var distance: String? = null
    var position: Int = 0
    /**
     * The adapter reports a tap on this row only when both identifier and zomatoLocation are
     * non-null. The identifier is then passed to onLocationSelected along with the row.
     */
    var identifier: String? = null
    var showTopSeparator: Boolean = false
    var showBottomSeparator: Boolean = true
    /**
     * Its addressId sets the row's talkback label and delete prompt. A value of 0 means a saved
     * location, and any other value, including a null location, means an address. It is compared
     * with its own equals.
     */
    var zomatoLocation: ZomatoLocation? = null
    var shouldShowDelivers: Boolean = false
    var delivers: Boolean = true
    var showEditOptions: Boolean = false
    var loading: Boolean = false

    override fun getType(): Int =
        LocationSearchRvData.LOCATION_ITEM

    /**
     * The identity check comes first, then the class check, then field by field. The first field
     * that differs returns false, and the result is true only when all eleven match.
     */
    override fun equals(other: Any?): Boolean {
        return when {
            this === other -> true
            javaClass != other?.javaClass -> false
            else -> {
                other as LocationItemData
                if (title != other.title) false
                else if (subTitle != other.subTitle) false
                else if (showTopSeparator != other.showTopSeparator) false
                else if (showBottomSeparator != other.showBottomSeparator) false
                else if (zomatoLocation != other.zomatoLocation) false
                else if (shouldShowDelivers != other.shouldShowDelivers) false
                else if (delivers != other.delivers) false
                else if (showEditOptions != other.showEditOptions) false
                else if (loading != other.loading) false
                else if (icon != other.icon) false
                else if (distance != other.distance) false
                else true
            }
        }
    }
}

/*
 * Text item whose constructor sets content, style and padding, with mutable gravity, expansion and
 * truncation settings that default to off.
 */
package com.zomato.restaurantkit.newRestaurant.models.kt

import android.view.Gravity
import com.zomato.restaurantkit.newRestaurant.models.CustomRestaurantData

open class ItemResTextData(var text: CharSequence, var textViewType: Int, var textColor: Int,
                           var topPadding: Int, var bottomPadding: Int, var sidePadding: Int,
                           val lineSpacingExtra: Int = 0) : CustomRestaurantData {

    /**
     * getType returns dataType, so callers or subclasses can reassign it from the default 126 to
     * change the reported type.
     */
    override fun getType(): Int = dataType

    var dataType : Int = 126
    var gravity : Int = Gravity.START
    var expanded : Boolean = false
    var joiningText : String? = null
    var shouldSetMovementMethod: Boolean = false

    var truncationActionText: CharSequence? = null

    var truncationLength: Int = 0
}

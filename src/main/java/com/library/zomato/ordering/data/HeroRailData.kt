/*
 * Identifies a menu, a category and a list of item ids, along with a tracking type, and the whole
 * object can be cloned.
 */
package com.library.zomato.ordering.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

class HeroRailData : Serializable, Cloneable {

    @SerializedName("menu_id")
    @Expose
    var menuId: String? = null
        private set

    @SerializedName("category_id")
    @Expose
    var categoryId: String? = null
        private set

    @SerializedName("item_ids")
    @Expose
    var itemIds: ArrayList<String>? = ArrayList<String>()

    @SerializedName("tracking_dish_type")
    @Expose
    var trackingDishType: String? = null
        private set

    /**
     * super.clone() copies the object shallowly, so the copy and the original share one itemIds
     * list, and changes made to that list through either object show in both.
     */
    @Throws(CloneNotSupportedException::class)
    public override fun clone(): Any {
        return super.clone()
    }
}

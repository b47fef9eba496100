/*
 * A multi-item section whose items are IconLabelModel entries. It adds a title text read from the
 * "title" key.
 */
package com.application.zomato.newRestaurant.models.data.v14

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.library.zomato.ordering.restaurant.data.RestaurantSectionMultipleItemData
import com.zomato.ui.lib.data.text.TextData

class RestaurantIconLabelListModel : RestaurantSectionMultipleItemData<IconLabelModel>() {
    /**
     * Internal, so only code in the same module can read or set the title.
     */
    @SerializedName("title")
    @Expose
    internal var title: TextData? = null
}

/*
 * Grid section model that reuses the generic multiple-item base with DeepLinkGridDataModel entries
 * and adds an optional subtitle text.
 */
package com.library.zomato.ordering.restaurant.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.lib.data.text.TextData

class CoreFeaturesGridModel : RestaurantSectionMultipleItemData<DeepLinkGridDataModel>() {

    @Expose
    @SerializedName("subtitle")
    var subtitle: TextData? = null
}

/*
 * Extends BaseUserActionButtonData with the ShareData read from key share, and as a data class its
 * equals and hashCode look only at share.
 */
package com.application.zomato.newRestaurant.models.data.v14

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.restaurantkit.newRestaurant.models.ShareData

data class ShareUserActionButtonData(@SerializedName("share") @Expose var share : ShareData?) : BaseUserActionButtonData() {
}

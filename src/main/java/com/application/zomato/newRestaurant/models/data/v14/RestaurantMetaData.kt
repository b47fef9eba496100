/*
 * Holds restaurant metadata that Gson fills from JSON, one field per key named in its
 * @SerializedName, with @Expose marking the field for a Gson that honours that annotation. It is
 * Serializable so Java serialization can write it. The var fields (photos, location, share and
 * name) can be replaced after parsing, while the val fields keep what was parsed.
 */
package com.application.zomato.newRestaurant.models.data.v14

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.restaurantkit.newRestaurant.models.BookmarkData
import com.zomato.restaurantkit.newRestaurant.models.ShareData
import com.zomato.zdatakit.common.AppIndexInfo
import com.zomato.zdatakit.userModals.UserRating
import java.io.Serializable

class RestaurantMetaData : Serializable {

    @SerializedName("bookmark")
    @Expose
    val bookmarkData: BookmarkData? = null

    @SerializedName("status")
    @Expose
    val status: String? = null

    @SerializedName("rating")
    @Expose
    val rating: UserRating? = null

    /**
     * Every property has an initializer, so a no-argument constructor exists and Int.MIN_VALUE
     * stays when user_review_id is absent, which tells a missing id apart from a real 0.
     */
    @SerializedName("user_review_id")
    @Expose
    val userReviewId = Int.MIN_VALUE

    @SerializedName("photos_meta")
    @Expose
    var photosMetaData: RestaurantPhotoMetadata? = null

    @SerializedName("location")
    @Expose
    var location: RestaurantMapLocationData? = null

    @SerializedName("share")
    @Expose
    var share: ShareData? = null

    @SerializedName("app_indexing_info")
    @Expose
    val appIndexingInfo: AppIndexInfo? = null

    @SerializedName("table_category_details")
    @Expose
    val tableCategoryDetails: TableCategoryDetails ?= null

    @SerializedName("name")
    @Expose
    var name: String? = null
}

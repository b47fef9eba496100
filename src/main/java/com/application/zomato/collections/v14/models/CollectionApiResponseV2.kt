/*
 * Gson model for one collection payload, returned by both collection endpoints. Each property's
 * JSON key comes from its @SerializedName.
 */
package com.application.zomato.collections.v14.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.lib.snippets.SnippetResponseData
import com.zomato.zdatakit.common.AppIndexInfo
import com.zomato.zdatakit.restaurantModals.RestaurantCompact
import com.zomato.zdatakit.userModals.UserCompact

data class CollectionApiResponseV2(
        @SerializedName("app_horizontal_tile_url")
        @Expose private val appHorizontalTileUrl: String? = null,
        @SerializedName("app_long_tile_url")
        @Expose private val appLongTileUrl: String? = null,
        @SerializedName("collection_type")
        @Expose private val collectionType: String? = null,
        @SerializedName("description")
        @Expose val description: String? = null,
        @SerializedName("image_url")
        @Expose val imageUrl: String? = null,
        @SerializedName("is_bookmarked")
        @Expose private val isBookmarked: Int? = null,
        @SerializedName("name")
        @Expose val name: String? = null,
        @SerializedName("num_bookmarks")
        @Expose private val numBookmarks: Int? = null,
        @SerializedName("num_restaurants")
        @Expose val numRestaurants: Int? = null,
        @SerializedName("subtitle")
        @Expose private val subtitle: String? = null,
        @SerializedName("tags")
        @Expose private val tags: String? = null,
        @SerializedName("user_collection_id")
        @Expose private val userCollectionId: Int? = null,
        @SerializedName("collection_items")
        @Expose val collectionItems: List<SnippetResponseData>? = null,
        @SerializedName("app_indexing_info")
        @Expose private val appIndexInfoSection: AppIndexInfo.AppIndexInfoSection? = null,
        @SerializedName("user")
        @Expose private val mUser: UserCompact? = null,
        @SerializedName("restaurant")
        @Expose private val restaurant: RestaurantCompact? = null,
        @SerializedName("url")
        @Expose private val mWebViewUrl: String? = null,
        @SerializedName("type")
        @Expose private val mCollectionTypeForEvents: String? = null,
        @SerializedName("GAText")
        @Expose private val gaTitle: String = "",
        @SerializedName("share_url")
        @Expose val shareUrl: String = ""
)

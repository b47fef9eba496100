/*
 * Holds the top-level Gson model of a crystal screen response, with one nullable field per JSON
 * section, so any section missing from the payload stays null. It is Serializable so the whole
 * parsed response can be passed on as one object.
 */
package com.library.zomato.ordering.crystalrevolution.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * mapData, orderStatusData and items are var, so they can be replaced after parsing; the other
 * sections are fixed once deserialized.
 */
data class CrystalResponse(
        @Expose @SerializedName("order_details") val orderDetails: OrderDetails?,
        @Expose @SerializedName("header_data") val headerData: HeaderData?,
        @Expose @SerializedName("banners") val banners: List<CrystalSnippetItemsData>?,
        @Expose @SerializedName("map_data") var mapData: MapData?,
        @Expose @SerializedName("floating_view_data") val floatingViewData: FloatingViewData?,
        @Expose @SerializedName("delivery_bg_data") val deliveryBgData: DeliveryBgData?,
        @Expose @SerializedName("announcement_data") val announcementData: AnnouncementData?,
        @Expose @SerializedName("blocker_data") val blockerData: BlockerData?,
        @Expose @SerializedName("order_status_data") var orderStatusData: OrderStatusData?,
        @Expose @SerializedName("items") var items: List<CrystalSnippetItemsData?>?
) : Serializable

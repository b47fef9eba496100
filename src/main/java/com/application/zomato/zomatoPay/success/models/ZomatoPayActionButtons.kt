/*
 * Gson model for a row of action buttons, chosen by ZomatoPaySuccessItemDeserializer when the JSON
 * type is ZOMATO_PAY_ACTION_BUTTONS; the same class also serves as a CartSectionItem and as a
 * Trackable item.
 */
package com.application.zomato.zomatoPay.success.models

import com.application.zomato.zomatoPay.cartPage.data.models.CartSectionItem
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.lib.data.action.ActionItemData
import com.zomato.ui.lib.data.image.ImageData
import com.zomato.ui.lib.data.text.TextData
import com.zomato.ui.lib.uitracking.Trackable
import com.zomato.ui.lib.uitracking.TrackingData

/**
 * Tracking entries are read from either the tracking_data or the tracking key. isTracked starts
 * false and is a var, so it can be set once the item has been tracked.
 */
class ZomatoPayActionButtons(
        @Expose
        @SerializedName("type")
        override val type: String? = null,
        @Expose
        @SerializedName("image")
        var image: ImageData? = null,
        @Expose
        @SerializedName("title")
        var title: TextData? = null,
        @Expose
        @SerializedName("click_action")
        var clickAction: ActionItemData? = null,
        @Expose
        @SerializedName(value = "tracking_data", alternate = ["tracking"])
        override var trackingDataList: List<TrackingData>? = null,
        override var isTracked: Boolean = false,
        private val trackingItems: List<TrackingData>? = null) : CartSectionItem, PaySuccessItem, Trackable

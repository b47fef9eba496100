/*
 * Models a status card parsed by Gson, with an image, styled title and subtitles, button settings,
 * promo fields, deeplink, tracking text and suggested restaurants. Because it is Serializable,
 * every nested type must also be Serializable for Java serialization to succeed.
 */
package com.application.zomato.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class StatusCard(
    @SerializedName("image") @Expose val image: String?,
    @SerializedName("title") @Expose val title: TextModel?,
    @SerializedName("subtitle") @Expose val subtitle: TextModel?,
    @SerializedName("subtitle2") @Expose val description: TextModel?,
    @SerializedName("is_runnr") @Expose val isRunnr: Int = 0,
    @SerializedName("button_theme") @Expose val buttonTheme: String?,
    @SerializedName("promo_image") @Expose val promo_image: String?,
    @SerializedName("promo_offer") @Expose val promo_offer: String?,
    @SerializedName("deeplink") @Expose val deeplink: String?,
    @SerializedName("button_text") @Expose val buttonText: String?,
    @SerializedName("button_state") @Expose val buttonState: Int = 0,
    @SerializedName("delivery_time") @Expose val deliveryTimeText: String?,
    @SerializedName("tracking_text") @Expose val trackingText: String?,
    @SerializedName("action_type") @Expose var actionType: String?,
    @SerializedName("suggested_restaurants") @Expose val suggestedRestaurants: ArrayList<SuggestedRestaurantsContainer>?
) : Serializable

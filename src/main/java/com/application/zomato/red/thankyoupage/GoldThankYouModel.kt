/*
 * Holds the thank-you page fields that Gson parses. Each JSON key is mapped to a nullable property
 * through SerializedName, so a missing key leaves that property null. The nested ActionButton also
 * implements Serializable, which lets the whole object be serialized with Java serialization.
 */
package com.application.zomato.red.thankyoupage

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class GoldThankYouModel (
    @SerializedName("action_button")
    @Expose
    val actionButton: ActionButton?,
    @SerializedName("banner_image_url")
    @Expose
    val bannerImageUrl: String?,
    @SerializedName("greeting_subtext")
    @Expose
    val greetingSubText: String?,
    @SerializedName("greeting_text")
    @Expose
    val greetingText: String?,
    @SerializedName("plan_text")
    @Expose
    val planText: String?,
    @SerializedName("profile_image_url")
    @Expose
    val profileImageUrl: String?,
    @SerializedName("validity_text")
    @Expose
    val validityText: String?)
    : Serializable {
    data class ActionButton(
        @SerializedName("deeplink")
        @Expose
        val deeplink: String?,
        @SerializedName("icon")
        @Expose
        val icon: String?,
        @SerializedName("title")
        @Expose
        val title: String?
    ) : Serializable
}

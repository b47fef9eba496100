/*
 * Describes an alert read from JSON by Gson: a blocking flag, visual content and up to three
 * buttons, each part optional.
 */
package com.library.zomato.ordering.crystalrevolution.data.snippets

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.lib.data.IconData
import com.zomato.ui.lib.data.button.ButtonData
import com.zomato.ui.lib.data.image.ImageData
import com.zomato.ui.lib.data.text.TextData

import java.io.Serializable

/**
 * Every property is nullable with no default, so Kotlin callers must pass all eight. Java
 * serialization also needs the nested icon, text, image and button values to be Serializable.
 */
data class AlertData(
        @Expose @SerializedName("is_blocking") val isBlocking: Boolean?,
        @Expose @SerializedName("icon") val icon: IconData?,
        @Expose @SerializedName("title") val title: TextData?,
        @Expose @SerializedName("image") val image: ImageData?,
        @Expose @SerializedName("message") val message: TextData?,
        @Expose @SerializedName("positive_action") val positiveAction: ButtonData?,
        @Expose @SerializedName("negative_action") val negativeAction: ButtonData?,
        @Expose @SerializedName("neutral_action") val neutralAction: ButtonData?
): Serializable

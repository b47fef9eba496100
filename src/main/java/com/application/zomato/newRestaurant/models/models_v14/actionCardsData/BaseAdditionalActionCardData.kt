/*
 * Holds the fields common to every action card's data object and is what Gson builds when no
 * subclass matches. The fields are private or have private setters, so they are set only by Gson
 * and read through the getters. Gold and ZPay cards subclass it to add their own data.
 */
package com.application.zomato.newRestaurant.models.models_v14.actionCardsData

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.lib.data.IconData
import com.zomato.ui.lib.data.action.ActionItemData
import com.zomato.ui.lib.data.image.ImageData

open class BaseAdditionalActionCardData() : AdditionalActionCardData {
    @Expose
    @SerializedName("type")
    private var type: String? = null

    /**
     * Gives read-only access to the private type field under a separate name.
     */
    val type2: String?
        get() = type

    @Expose
    @SerializedName("is_enabled")
    private var isEnabled: Boolean? = true

    @Expose
    @SerializedName("click_action")
    private var clickAction: ActionItemData? = null

    @Expose
    @SerializedName("icon")
    var icon: IconData? = null
        private set


    @Expose
    @SerializedName("image")
    var image: ImageData? = null
        private set

    /**
     * If the field ends up null, this still reports true, so callers see a card as enabled unless
     * the JSON says false.
     */
    fun isEnabled(): Boolean? = isEnabled ?: true

    fun getClickAction() = clickAction

    /**
     * Maps each action card type constant to its wire string, for example TYPE_TR to
     * "TABLE_RESERVATION".
     */
    enum class ActionCardType(val type: String) {
        TYPE_ABOUT("ABOUT"),
        TYPE_ORDER("ORDER"),
        TYPE_TAKEAWAY("TAKEAWAY"),
        TYPE_GOLD("GOLD"),
        TYPE_DEALS("DEALS"),
        TYPE_ZPAY("ZPAY"),
        TYPE_TR("TABLE_RESERVATION"),
        TYPE_DAILY_MENU("DAILY_MENU"),
        TYPE_INFINITY_DINING("INFINITY_DINING")
    }
}

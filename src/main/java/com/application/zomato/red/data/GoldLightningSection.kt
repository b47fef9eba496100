/*
 * Holds a section read by Gson, where the JSON keys "footer", "ribbon", "title", "subtitle",
 * "click_action" and "timer" map to differently named properties, e.g. "footer" to footerText and
 * "timer" to timerData. Private setters keep every property read-only outside the class, and all
 * of them stay null when their key is absent.
 */
package com.application.zomato.red.data

import com.application.zomato.red.planpage.model.data.Sections
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.lib.data.text.TextData
import com.zomato.zdatakit.restaurantModals.ClickActionData

class GoldLightningSection : Sections() {

    @SerializedName("footer")
    @Expose
    var footerText: TextData? = null
        private set

    @SerializedName("ribbon")
    @Expose
    var ribbonText: TextData? = null
        private set

    @SerializedName("title")
    @Expose
    var titleText: TextData? = null
        private set

    @SerializedName("subtitle")
    @Expose
    var subTitleText: TextData? = null
        private set

    @SerializedName("click_action")
    @Expose
    var clickAction: ClickActionData? = null
        private set

    @SerializedName("timer")
    @Expose
    var timerData: LightningTimerData? = null
        private set

}

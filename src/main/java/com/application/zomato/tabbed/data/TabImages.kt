/*
 * Gson model that holds the icon entries for a tab's active and inactive states.
 */
package com.application.zomato.tabbed.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class TabImages {
    @Expose
    @SerializedName("active")
    var active: IconEntry? = null
        private set
    @Expose
    @SerializedName("inactive")
    var inactive: IconEntry? = null
        private set
}

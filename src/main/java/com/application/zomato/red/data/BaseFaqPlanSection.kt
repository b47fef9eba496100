/*
 * Holds the fields shared by FAQ plan sections, filled by Gson from JSON keys such as
 * "action_button" and "cta_icon". Private setters leave them readable but not writable from
 * outside, and the class is open so subclasses can add their own fields.
 */
package com.application.zomato.red.data

import com.application.zomato.red.planpage.model.data.Sections
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

open class BaseFaqPlanSection : Sections() {
    @SerializedName("action_button")
    @Expose
    var actionButton: ActionButton? = null
        private set

    @SerializedName("action_buttons")
    @Expose
    var actionButtons: List<ActionButton>? = null
        private set

    @SerializedName("image")
    @Expose
    var image: String? = null
        private set

    @SerializedName("heading")
    @Expose
    var heading: String? = null
        private set

    @SerializedName("subheading")
    @Expose
    var subheading: String? = null
        private set

    @SerializedName("cta_icon")
    @Expose
    var icon: String? = null
        private set
}

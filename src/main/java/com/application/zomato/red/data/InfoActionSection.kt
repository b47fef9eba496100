/*
 * A data class and Sections subtype that holds a heading, a subheading, bottom text and an
 * ActionButton from JSON. All four are nullable, and the data-class equals compares all four.
 */
package com.application.zomato.red.data

import com.application.zomato.red.planpage.model.data.Sections
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class InfoActionSection(
        @SerializedName("heading")
        @Expose val heading: String?,

        @SerializedName("subheading")
        @Expose val subheading: String?,

        @SerializedName("bottom_text")
        @Expose val bottomText: String?,

        @SerializedName("action_button")
        @Expose val actionButton: ActionButton?
) : Sections()

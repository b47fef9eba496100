/*
 * Holds a weight as a nullable number and its display string; both setters are private, so Gson
 * fills them.
 */
package com.library.zomato.ordering.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class Weight {
    @Expose
    @SerializedName("value")
    var value: Double? = null
        private set

    @Expose
    @SerializedName("display_string")
    var displayString: String? = null
        private set
}

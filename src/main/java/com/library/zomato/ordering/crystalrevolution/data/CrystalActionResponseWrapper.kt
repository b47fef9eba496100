/*
 * Gson fills crystalActionResponse from the JSON key response.
 */
package com.library.zomato.ordering.crystalrevolution.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class CrystalActionResponseWrapper {
    @SerializedName("response")
    @Expose
    var crystalActionResponse: CrystalActionResponse? = null
        /**
         * The setter is private, so other code can only read the value that Gson writes by
         * reflection.
         */
        private set
}

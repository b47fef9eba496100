/*
 * Reads the "response" JSON object into a CrystalResponse; the private setter leaves it writable
 * only by Gson's reflection or by this class.
 */
package com.library.zomato.ordering.crystalrevolution.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

open class CrystalResponseWrapper {
    @Expose
    @SerializedName("response")
    var crystalResponse: CrystalResponse? = null
        private set
}

/*
 * Describes an animation by url and by height and width kept as strings, each read from the JSON
 * key of the same name, and tracks its playback state in a mutable integer.
 */
package com.zomato.ui.lib.data.image

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class AnimationData constructor( @SerializedName("url") @Expose var url: String? = null, @SerializedName("height") @Expose var height: String? = null, @SerializedName("width") @Expose val width: String? = null) : Serializable {

    /**
     * Has no Gson annotations, unlike the constructor fields, and starts at DEFAULT (0).
     */
    var currentState = DEFAULT

    companion object {
        const val DEFAULT: Int = 0
        const val LOADED: Int = 1
        const val PLAYED : Int = 2
    }
}

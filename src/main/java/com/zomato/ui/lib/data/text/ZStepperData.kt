/*
 * Serializable Gson model for a stepper's title text and size name, which it maps to an integer
 * size constant.
 */
package com.zomato.ui.lib.data.text

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.io.Serializable

class ZStepperData  (

    @SerializedName("title")
    @Expose
    var title: TextData? = null,

    @SerializedName("size")
    @Expose
    var size: String? = "normal"

) : Serializable {

    /**
     * Matches are exact and case-sensitive: "small" gives 2 and "mini" gives 3, while null,
     * "normal" or any other value gives NORMAL, which is 1.
     */
    fun getSizeType() : Int {
        if("small" == size) {
            return SMALL
        } else if("mini" == size) {
            return MINI
        }
        return NORMAL
    }

    companion object {
        const val SMALL = 2
        const val NORMAL = 1
        const val MINI = 3
    }

}

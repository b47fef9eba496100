/*
 * Serializable Gson model pairing a font weight with a size, both non-null strings, used by
 * TextData for its font.
 */
package com.zomato.ui.lib.data.text

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class TextSizeData(
        @SerializedName("weight")
        @Expose
        val weight: String,
        @SerializedName("size")
        @Expose
        val size: String
): Serializable {}

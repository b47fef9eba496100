/*
 * Gson model for a header's right buttons and right image, read from the "header_data" key of the
 * tabbed response.
 */
package com.application.zomato.tabbed.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.lib.data.IconData
import com.zomato.ui.lib.data.image.ImageData

data class SnippetHeaderData (@Expose
                              @SerializedName("right_buttons")
                              val rightButtons: List<IconData>?,
                              @Expose
                              @SerializedName("right_image")
                              val rightImage: ImageData?
) {
    /**
     * The output is labelled SearchSnippetHeaderData, not with the class name, and it prints
     * rightImage as image.
     */
    override fun toString(): String {
        return "SearchSnippetHeaderData(rightButtons=$rightButtons, image=$rightImage)"
    }
}

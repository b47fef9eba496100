/*
 * Gson model of a generic merchant post that inherits share handling from MerchantPost. Gson fills
 * the fields by reflection, and the private setters keep other code from changing them after
 * parsing. Every field stays null when its key is missing.
 */
package com.zomato.zdatakit.restaurantModals

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.util.ArrayList

class GenericPost : MerchantPost() {
    @SerializedName("friendly_timing_str")
    @Expose
    var friendlyTimingStr: String? = null
        private set

    @SerializedName("tag_title")
    @Expose
    var tagTitle: String? = null
        private set

    @SerializedName("tag_text_color")
    @Expose
    var tagTextColor: String? = null
        private set

    @SerializedName("tag_bg_color")
    @Expose
    var tagBgColor: String? = null
        private set

    @SerializedName("title")
    @Expose
    var title: String? = null
        private set

    /**
     * Filled from the description_mark_down key, not from a plain description key.
     */
    @SerializedName("description_mark_down")
    @Expose
    var description: String? = null
        private set

    @SerializedName("photos")
    @Expose
    var photos: ArrayList<ZPhotoDetails>? = null
        private set

    @SerializedName("post_id")
    @Expose
    var postId: String? = null
        private set

    companion object {
        const val POST_TYPE = "generic"
    }
}

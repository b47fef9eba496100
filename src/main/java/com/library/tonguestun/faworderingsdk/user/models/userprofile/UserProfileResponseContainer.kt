/*
 * One snippet of the profile page: type string, optional layout config and an Any payload that
 * callers cast by type; Gson reads it only through UserProfileJsonDeserializer.
 */
package com.library.tonguestun.faworderingsdk.user.models.userprofile

import com.google.gson.annotations.Expose
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.zomato.ui.lib.organisms.snippets.models.LayoutData
import java.io.Serializable

@JsonAdapter(UserProfileJsonDeserializer::class)
open class UserProfileResponseContainer(
    @Expose @SerializedName(LAYOUT_DATA_KEY) val layoutData: LayoutData?,
    @Expose @SerializedName(TYPE) val type: String?,
    @Expose @SerializedName(DATA_KEY) val data: Any?
) : Serializable {
    /**
     * Key names shared with the deserializer, which reads the same keys by hand.
     */
    companion object {
        const val TYPE = "type"
        const val DATA_KEY = "data"
        const val LAYOUT_DATA_KEY = "layout_config"
    }
}

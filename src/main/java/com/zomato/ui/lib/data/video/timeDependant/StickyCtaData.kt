/*
 * Section item for type ORDER_ITEM_ACTION_ACTIVE, holding a title, a subtitle and a nested data
 * object.
 */
package com.zomato.ui.lib.data.video.timeDependant

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.lib.data.button.ButtonData
import com.zomato.ui.lib.data.text.TextData
import java.io.Serializable

class StickyCtaData  : VideoTimeDependantSectionItem() {

    @Expose
    @SerializedName("title")
    var title: TextData? = null

    @Expose
    @SerializedName("subtitle")
    var subtitle: TextData? = null

    @Expose
    @SerializedName("data")
    var data: StickyCtaInnerData? = null

    /**
     * Nesting puts the button under data.action_button in the JSON rather than at the item's top
     * level.
     */
    class StickyCtaInnerData : Serializable {
        @Expose
        @SerializedName("action_button")
        var button: ButtonData? = null
    }
}

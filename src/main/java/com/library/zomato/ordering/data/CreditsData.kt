/*
 * Holds the credits title, a selection flag and the popup used when applying credits. All three
 * are parsed by Gson and can only be read from outside the class.
 */
package com.library.zomato.ordering.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.lib.data.text.TextData

class CreditsData {

    @SerializedName("title")
    @Expose
    var title: TextData? = null
        private set

    @SerializedName("is_selected")
    @Expose
    var isSelected: Int? = null
        /**
         * This is an Int, not a Boolean, and it is null when the key is absent.
         */
        private set

    @SerializedName("apply_popup_obj")
    @Expose
    var applyPopupObj: PopupObject? = null
        private set
}

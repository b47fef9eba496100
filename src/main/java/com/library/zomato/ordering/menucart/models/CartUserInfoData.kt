/*
 * Gson-mapped cart row describing the user, with title, subtitle, user details, a right button, a
 * contact id and an optional tour object. Every field is nullable and starts as null, so absent
 * keys stay null.
 */
package com.library.zomato.ordering.menucart.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.library.zomato.ordering.data.User
import com.zomato.ui.android.tour.models.TourData
import com.zomato.ui.lib.data.button.ButtonData
import com.zomato.ui.lib.data.text.TextData
import com.zomato.ui.lib.utils.rv.data.UniversalRvData

class CartUserInfoData : UniversalRvData {
    @SerializedName("subtitle")
    @Expose
    var subtitle: TextData? = null
    @SerializedName("title")
    @Expose
    var title: TextData? = null
    @SerializedName("user_details")
    @Expose
    var user: User? = null
    @SerializedName("right_button")
    @Expose
    var rightButton: ButtonData? = null
    @SerializedName("contact_id")
    @Expose
    var contactId: String? = null

    /**
     * tourData can be filled by Gson's reflection but its setter is private, so other callers can
     * only read it.
     */
    @SerializedName("tour_object")
    @Expose
    var tourData : TourData? = null
        private set
}

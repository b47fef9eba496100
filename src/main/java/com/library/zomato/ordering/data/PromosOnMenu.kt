/*
 * Gson-mapped list of menu promos with colours for applied and not-applied states.
 */
package com.library.zomato.ordering.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.lib.data.ColorData

class PromosOnMenu {
    /**
     * This starts as an empty list, so an absent promos key leaves an empty list rather than null.
     */
    @SerializedName("promos") @Expose var promos : ArrayList<OrderPromo> = arrayListOf()
    @SerializedName("is_applied_color") @Expose var appliedColor : ColorData? = null
    @SerializedName("is_not_applied_color") @Expose var notAppliedColor : ColorData? = null
}

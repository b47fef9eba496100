/*
 * Gson fills each section of the benefits payload from its JSON key, and any key missing from the
 * response leaves that field null.
 */
package com.library.tonguestun.faworderingsdk.zbenefits.model

import com.google.gson.annotations.SerializedName

class BenefitsAttributes {

    @SerializedName("header")
    val header: Header? = null

    @SerializedName("instructions")
    val instructions: Instructions? = null

    @SerializedName("activity")
    val activity: ActionMessages? = null

    @SerializedName("coupons")
    val coupons: Coupons? = null

    @SerializedName("redirect")
    val redirect: Redirect? = null

    /**
     * Each quick link reuses the Redirect shape.
     */
    @SerializedName("quick_links")
    val quickLinks: List<Redirect>? = null
}

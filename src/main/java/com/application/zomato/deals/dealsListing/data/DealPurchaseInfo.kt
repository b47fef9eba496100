/*
 * Gson model for the purchase-info section of a deals tab, made of composite text labels
 * (pre-title, title, subtitle and footer) and two buttons. DealsPageTabSectionItemDeserializer
 * picks this class when type is "DEAL_PURCHASE_INFO".
 */
package com.application.zomato.deals.dealsListing.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.lib.data.button.ButtonData
import com.zomato.ui.lib.organisms.snippets.deals.type1.CompositeTextLabel

/**
 * Same shape as DealRedeemInfo, except that the second button is read from the JSON key "button2"
 * rather than "buttonSubtitle1". Every field is nullable and defaults to null.
 */
class DealPurchaseInfo(
    @SerializedName("type")
    @Expose
    override val type: String? = null,

    @SerializedName("composite_pre_title")
    @Expose
    val compositePreTitle: CompositeTextLabel? = null,

    @SerializedName("composite_title")
    @Expose
    val compositeTitle: CompositeTextLabel? = null,

    @SerializedName("composite_subtitle")
    @Expose
    val compositeSubtitle: CompositeTextLabel? = null,

    @SerializedName("button2")
    @Expose
    val button2: ButtonData? = null,

    @SerializedName("button")
    @Expose
    val button: ButtonData? = null,

    @SerializedName("footer_composite_text")
    @Expose
    val footerCompositeText: CompositeTextLabel? = null

) : DealsSectionItem

/*
 * Gson model for the redeem-info section of a deals tab, holding composite pre-title, title,
 * subtitle and footer labels plus two buttons. DealsPageTabSectionItemDeserializer picks this
 * class when type is "DEAL_REDEEM_INFO".
 */
package com.application.zomato.deals.dealsListing.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.lib.data.button.ButtonData
import com.zomato.ui.lib.organisms.snippets.deals.type1.CompositeTextLabel

/**
 * The secondary button's JSON key is the camel-case "buttonSubtitle1", unlike the snake-case keys
 * around it, so the payload must use that exact spelling.
 */
class DealRedeemInfo(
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

    @SerializedName("buttonSubtitle1")
    @Expose
    val buttonSubtitle1: ButtonData? = null,

    @SerializedName("button")
    @Expose
    val button: ButtonData? = null,

    @SerializedName("footer_composite_text")
    @Expose
    val footerCompositeText: CompositeTextLabel? = null

) : DealsSectionItem

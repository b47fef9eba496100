/*
 * Abstract base for Gson snippet models: it holds a secondary click action, accessibility text and
 * ad data, and inherits tracking lists and state from TrackableData.
 */
package com.zomato.ui.lib.organisms

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.lib.data.action.ActionItemData
import com.zomato.ui.lib.data.ads.AdData
import java.io.Serializable

/**
 * Every constructor parameter defaults to null, and the JSON key accessibility_text fills
 * contentDescription.
 */
abstract class BaseSnippetData(
    @SerializedName("secondary_click_action")
    @Expose
    open var secondaryClickAction: ActionItemData? = null,

    @SerializedName("accessibility_text")
    @Expose
    override val contentDescription: String? = null,

    @SerializedName("ad_data")
    @Expose
    override val adData: AdData? = null

) : TrackableData(), AdDataProvider, ContentDescriptionProvider, Serializable

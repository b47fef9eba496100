package com.library.tonguestun.faworderingsdk.location.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.library.tonguestun.faworderingsdk.home.models.FwTextData

/**
 * A cafe (location) of a city; its section lists the cafeterias (buildings) the user can pick.
 */
class Cafe(
    @Expose @SerializedName("id") val id: String? = null,
    @Expose @SerializedName("section") val section: CafeSection? = null
)

/**
 * The cafe's titled section; its menu items are the cafeterias.
 */
class CafeSection(
    @Expose @SerializedName("title") val title: String? = null,
    @Expose @SerializedName("menu") val menu: CafeMenu? = null
)

class CafeMenu(
    @Expose @SerializedName("items") val items: List<CafeteriaItem>? = null
)

/**
 * name is formatted text data, not a plain string.
 */
class CafeteriaItem(
    @Expose @SerializedName("id") val id: String? = null,
    @Expose @SerializedName("name") val name: FwTextData? = null
)

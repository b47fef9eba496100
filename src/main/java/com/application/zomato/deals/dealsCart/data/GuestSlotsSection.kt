/*
 * Cart section that lists guest slots under a title, parsed by Gson as a DealsCartSection.
 */
package com.application.zomato.deals.dealsCart.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.lib.data.ColorData
import com.zomato.ui.lib.data.text.TextData

/**
 * Every parameter defaults to null, so a response without "guest_slots" gives a null list rather
 * than an empty one.
 */
class GuestSlotsSection(
    @SerializedName("type") @Expose private val type: String? = null,
    @SerializedName("title") @Expose val title: TextData? = null,
    @SerializedName("bg_color") @Expose private val bgColor: ColorData? = null,
    @SerializedName("guest_slots") @Expose val guestSlots: List<GuestSlot>? = null
) : DealsCartSection

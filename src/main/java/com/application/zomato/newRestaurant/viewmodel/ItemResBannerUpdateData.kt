package com.application.zomato.newRestaurant.viewmodel

import com.zomato.ui.lib.utils.rv.data.UniversalRvData

/**
 * Immutable banner row carrying the update text with its text color, text view type and background
 * color.
 */
data class ItemResBannerUpdateData(val resUpdateBannerText: String, val textColor: Int, val textViewType: Int,
                                   val backgroundColor: Int) : UniversalRvData

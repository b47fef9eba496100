/*
 * Recycler-view row data pairing a type string with a list of review tags, with data-class
 * equality.
 */
package com.zomato.library.mediakit.reviews.display.data

import com.zomato.ui.lib.utils.rv.data.UniversalRvData
import com.zomato.zdatakit.restaurantModals.ReviewTag

data class DetailedReviewTagLayoutData(val type: String, val tags: ArrayList<out ReviewTag>): UniversalRvData

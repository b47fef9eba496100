/*
 * List row data carrying one review, added by ReviewListMapper only for reviews with a nonzero id.
 */
package com.application.zomato.review.display.data

import com.zomato.ui.lib.utils.rv.data.UniversalRvData
import com.zomato.zdatakit.restaurantModals.Review

data class ReviewSocialActionData constructor(val review: Review): UniversalRvData

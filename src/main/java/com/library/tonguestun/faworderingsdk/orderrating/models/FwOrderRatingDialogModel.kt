/*
 * Holds the inputs for an order-rating dialog: tag groups keyed by pairs in insertion order, the
 * rating details, the order id, and a starting rating that defaults to 0.
 */
package com.library.tonguestun.faworderingsdk.orderrating.models

import com.library.tonguestun.faworderingsdk.user.models.RatingDetails
import java.io.Serializable

data class FwOrderRatingDialogModel(val data: LinkedHashMap<Pair<String, String>, List<Pair<String, String>>>,
                                    val ratingDetails: RatingDetails,
                                    val orderId: String,
                                    var initRating: Int = 0) : Serializable

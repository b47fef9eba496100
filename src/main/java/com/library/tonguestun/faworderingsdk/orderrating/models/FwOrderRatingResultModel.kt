/*
 * Carries a chosen rating, an optional comment, optional selected tags, and the order id.
 */
package com.library.tonguestun.faworderingsdk.orderrating.models

data class FwOrderRatingResultModel(val rating: Int, val comment: String?, val result: HashMap<String, List<String>>?, val orderId: String)

package com.library.zomato.ordering.menucart.gold.data

/**
 * A gold action with what its tracking needs: the restaurant and whether the user has gold.
 */
data class GoldActionWithTrackingData(
    val resId: Int,
    val userGold: Boolean,
    val data: GoldActionData?
)

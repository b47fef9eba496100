package com.library.zomato.ordering.menucart.gold

import com.library.zomato.ordering.menucart.gold.data.GoldPlanResult

/**
 * Reports the outcome of a gold plan action, with the source the action came from.
 */
interface GoldPlanResultListener {

    fun onPlanResult (source: Int, result: GoldPlanResult)
}

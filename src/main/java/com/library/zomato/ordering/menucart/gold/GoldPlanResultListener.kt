package com.library.zomato.ordering.menucart.gold

import com.library.zomato.ordering.menucart.gold.data.GoldPlanResult

/**
 * Reports the outcome of a gold plan action for the plan with planId.
 */
interface GoldPlanResultListener {

    fun onPlanResult (planId: Int, result: GoldPlanResult)
}

/*
 * Pairs a chosen gold plan's id with its cost.
 */
package com.library.zomato.ordering.menucart.gold.data

data class GoldPlanResult(val planId: Int, val cost: Double)

package com.zomato.ui.android.tour.models

/**
 * The connector line of a tour step: from (startX, startY) by the highlighted hole to
 * (endX, endY) where the step's details begin.
 */
data class HighlightBounds(
    val startX: Int,
    val startY: Float,
    val endX: Int,
    val endY: Float
)

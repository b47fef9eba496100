/*
 * Holds the colors, text sizes, stroke, radius and fade durations of a spotlight tour, with
 * defaults read from app color and dimension resources when an instance is created.
 */
package com.zomato.ui.android.tour.models

import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.android.R

/**
 * As a data class, copy() keeps every current value, so copy(animFactor = 2) does not rescale the
 * durations that were derived from the old factor.
 */
data class SpotlightConfig(
    val canSkip : Boolean = true,
    val takeFocus : Boolean = true,
    val maskColor : Int = ResourceUtils.getColor(R.color.mask_color),
    val lineColor: Int = ResourceUtils.getColor(R.color.sushi_color_white),
    val titleColor: Int = ResourceUtils.getColor(R.color.sushi_color_white),
    val subtitleColor: Int = ResourceUtils.getColor(R.color.sushi_color_white),
    val nextButtonColor: Int = ResourceUtils.getColor(R.color.sushi_color_white),
    val animFactor: Long = 1,
    val introFadeDuration: Long = (350 * animFactor),
    val baseFadeDuration: Long = (200 * animFactor),
    val detailsFadeAnimDuration: Long = baseFadeDuration,
    val skipButtonFadeAnimDuration: Long = (100 * animFactor) + baseFadeDuration,
    val lineAnimDuration: Long = baseFadeDuration,
    val titleSize: Float = ResourceUtils.getDimensionPixelSize(R.dimen.tour_title_size).toFloat(),
    val subtitleSize: Float = ResourceUtils.getDimensionPixelSize(R.dimen.tour_subtitle_size).toFloat(),
    val nextButtonSize: Float = ResourceUtils.getDimensionPixelSize(R.dimen.tour_next_button_size).toFloat(),
    val lineStroke: Int = ResourceUtils.getDimensionPixelSize(R.dimen.tour_line_stroke),
    val circleRadius: Float = ResourceUtils.getDimensionPixelSize(R.dimen.tour_circle_radius).toFloat(),
    val statusBarHeight: Int = 0
)

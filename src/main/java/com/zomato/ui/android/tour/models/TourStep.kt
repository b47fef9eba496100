/*
 * One tour step: the Target2 it refers to, its title and subtitle, its position, and an optional
 * eraser shape and size.
 */
package com.zomato.ui.android.tour.models

import com.zomato.ui.android.tour.target.Target2

class TourStep(target: Target2,
                        title: String,
                        subtitle: String,
                        position: Int,
                        eraserType: EraserType = EraserType.DECIDE,
                        eraserSize: Float? = 0F) {
    val target: Target2 = target
    val title: String = title
    val subtitle: String = subtitle
    val eraserType: EraserType = eraserType
    val eraserSize: Float? = eraserSize
    /**
     * The only mutable field, so a step can be renumbered after construction.
     */
    var position: Int = position
}

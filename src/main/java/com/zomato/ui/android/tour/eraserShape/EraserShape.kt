/*
 * An animated hole shape drawn one frame per call; start reverses it.
 */
package com.zomato.ui.android.tour.eraserShape

import android.graphics.Canvas
import android.graphics.Paint

internal interface EraserShape {
    val size: Float
    var onShrinkEnd: () -> Unit
    fun draw(canvas: Canvas, erasePaint: Paint): Boolean
    fun start()
}

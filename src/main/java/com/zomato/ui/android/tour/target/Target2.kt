/*
 * The geometry of a tour target, read as a center point, a bounds rect, and its sides and size.
 */
package com.zomato.ui.android.tour.target

import android.graphics.Point
import android.graphics.Rect
import android.view.View

interface Target2 {
    val view: View?
    val center: Point
    val bounds: Rect
    val top: Int
    val bottom: Int
    val right: Int
    val height: Int
    val width: Int
}

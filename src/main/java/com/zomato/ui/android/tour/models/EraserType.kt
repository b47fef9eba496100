/*
 * Three eraser shape choices; TourStep defaults its eraserType to DECIDE.
 */
package com.zomato.ui.android.tour.models

enum class EraserType {
    RECTANGLE,
    CIRCLE,
    DECIDE
}

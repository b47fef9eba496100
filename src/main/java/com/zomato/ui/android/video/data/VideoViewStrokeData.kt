/*
 * Declares mutable stroke and rounded-corner flags for serializable video data.
 */
package com.zomato.ui.android.video.data

import java.io.Serializable

interface VideoViewStrokeData : Serializable {
    var showStroke: Boolean
    var makeCornersRounded: Boolean
}

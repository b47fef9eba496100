/*
 * Data-binding view model that derives corner radius, stroke width and stroke color from optional
 * stroke data, reading resources on every access. Null data or false flags give a radius of 0, a
 * width of 0 and the black color.
 */
package com.zomato.ui.android.video.baseViewModels.controls

import androidx.databinding.BaseObservable
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.android.R
import com.zomato.ui.android.video.data.VideoViewStrokeData

class VideoStrokeViewModel(
    private var strokeData: VideoViewStrokeData? = null
) : BaseObservable() {

    /**
     * Replacing the data does not call notifyChange, so bound views see the new values only when
     * they read the properties again.
     */
    fun updateStrokeData(strokeData: VideoViewStrokeData?) {
        this.strokeData = strokeData
    }

    val cornerRadius: Float
        get() = if (strokeData?.makeCornersRounded == true) {
            ResourceUtils
                .getDimensionPixelOffset(
                    R.dimen.sushi_corner_radius
                ).toFloat()
        } else 0f

    val strokeWidth: Int
        get() = if (strokeData?.showStroke == true) {
            ResourceUtils
                .getDimensionPixelOffset(
                    R.dimen.corner_stroke_one_half
                )
        } else 0

    /**
     * The color follows showStroke, not makeCornersRounded.
     */
    val strokeColor: Int
        get() = ResourceUtils
            .getColor(
                if (strokeData?.showStroke == true) {
                    R.color.sushi_grey_700
                } else {
                    R.color.sushi_black
                }
            )
}

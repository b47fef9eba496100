/*
 * Colors a progress bar from ColorData values, either by putting color filters on the layers of a
 * layered progress drawable or by setting tint lists. Each ColorData is turned into a color by
 * getColorFromData, and a value that comes back null leaves the bar unchanged. setGradientColor
 * passes the resolved list to setGradientColors and, below Android M, also filters the progress
 * layer with the first color.
 */
package com.zomato.ui.lib.atom

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.PorterDuff
import android.graphics.drawable.LayerDrawable
import android.os.Build
import android.util.AttributeSet
import android.widget.ProgressBar
import com.zomato.ui.lib.data.ColorData
import com.zomato.ui.lib.utils.getColorFromData
import com.zomato.ui.lib.utils.getOrNull
import com.zomato.ui.lib.utils.setGradientColors

class ZProgressBar : ProgressBar {
    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(
        context,
        attrs,
        0
    )

    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int
    ) : super(context, attrs, defStyleAttr)

    fun setProgressListColor(colorlist: List<ColorData>) {
        // The drawable and its layer are mutated so the filter is not written into state shared
        // with other drawables from the same resource.
        val mutatedDrawable = progressDrawable?.mutate()
        val progressLayer =
            (mutatedDrawable as? LayerDrawable)
                ?.findDrawableByLayerId(android.R.id.progress)?.mutate()
        // Only the first color is used. An empty list or a null color applies no filter, and
        // neither does a drawable that is not a LayerDrawable with a progress layer.
        colorlist.getOrNull(0)?.let { context.getColorFromData(it) }?.let { colorValue ->
            progressLayer?.setColorFilter(colorValue, PorterDuff.Mode.SRC)
            (mutatedDrawable as? LayerDrawable)?.setDrawableByLayerId(
                android.R.id.progress,
                progressLayer
            )
            progressDrawable = mutatedDrawable
        }
    }

    fun setBackGroundColor(color: ColorData?) {
        val mutatedDrawable = progressDrawable?.mutate()
        val backgroundLayer =
            (mutatedDrawable as? LayerDrawable)
                ?.findDrawableByLayerId(android.R.id.background)?.mutate()
        color?.let { context.getColorFromData(it) }?.let { colorValue ->
            backgroundLayer?.setColorFilter(colorValue, PorterDuff.Mode.SRC)
            (mutatedDrawable as? LayerDrawable)?.setDrawableByLayerId(
                android.R.id.background,
                backgroundLayer
            )
            progressDrawable = mutatedDrawable
        }
    }

    fun setProgressColor(color: ColorData) {
        val colorValue = context.getColorFromData(color)
        colorValue?.let {
            progressTintList = ColorStateList.valueOf(it)
        }
    }

    fun setProgressBackgroundTint(color: ColorData) {
        val colorValue = context.getColorFromData(color)
        colorValue?.let {
            progressBackgroundTintList = ColorStateList.valueOf(it)
        }
    }

    /**
     * Builds a new list of the non-null items, and a null receiver gives an empty list.
     */
    fun <T> List<T?>?.filterNulls(): List<T> {
        return ArrayList<T>().apply {
            this@filterNulls?.forEach {
                if (it != null) {
                    add(it)
                }
            }
        }
    }

    fun setGradientColor(colors: List<ColorData>?) {
        val colorDataList = colors.filterNulls()
        val colorList = colorDataList.map { context.getColorFromData(it) }.filterNulls()
        // Some entries may not resolve, so colorList can be shorter than colorDataList. Both lists
        // must be non-empty before the gradient is set.
        if (colorDataList.isNotEmpty() && colorList.isNotEmpty()) {
            this.setGradientColors(colorDataList, colorList)
        }
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            setProgressListColor(colorDataList)
        }
    }
}

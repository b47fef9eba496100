package com.zomato.ui.lib.data.text

import android.content.Context

import androidx.annotation.AttrRes
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat

import com.zomato.ui.lib.data.ColorData
import com.zomato.ui.lib.utils.getColorFromAttr
import com.zomato.ui.lib.utils.getColorFromData
import com.zomato.ui.lib.utils.getPrimaryTextColor

import java.io.Serializable

/**
 * Resolves one color from network data, a theme attribute or a color resource; Integer.MIN_VALUE
 * marks an unset id.
 */
class ZColorData private constructor(
        @ColorRes private val colorRes: Int,
        @AttrRes private val colorAttr: Int,
        private val colorData: ColorData? = null
): Serializable{

    /**
     * Integer.MIN_VALUE is used as the sentinel because it is not expected to be a real resource
     * id.
     */
    companion object {
        /**
         * Create a new Color resolution helper object (ZColorData) to get a
         * color from either ColorData model type or
         * a Color resource or an Attr.
         *
         * @param colorData color data from network. Can be null. Has the highest priority
         * @param defaultColorAttr if color data is null, then set a default attr resource id to get the color
         * @param defaultColorRes if color data is null, and default color attr is Integer.MIN_VALUE,
         * then set a default color resource id to get the color
         *
         * @return a color resolution object that can be reused to get properly formatted and themed color.
         */
        @JvmOverloads
        fun create(colorData: ColorData?, @AttrRes defaultColorAttr: Int = Integer.MIN_VALUE, @ColorRes defaultColorRes: Int = Integer.MIN_VALUE): ZColorData =
                ZColorData(colorData = colorData, colorAttr = defaultColorAttr, colorRes = defaultColorRes)
    }

    /**
     * Get a color for a provided context, falling back to the
     * primary text color when nothing can be resolved.
     *
     * This method should normally be your default call to get the color
     * to use in setTextColor or setBackgroundColor for a single time operations.
     * Will resolve either ColorData or Color Attr or Color resource. In that order.
     *
     * @param context of the view
     * @return an integer value of the resolved color or the primary text color.
     */
    fun getColor(context: Context)= getColor(context, context.getPrimaryTextColor())

    /**
     * Get a Color for a provided context with fallback color integer passed
     *
     * This method should normally be your default call to get the color
     * to use in setTextColor or setBackgroundColor for a single time operations.
     * Will resolve either ColorData or Color Attr or Color resource. In that order.
     *
     * @param context of the view
     * @param colorInt default fallback color
     * @return an integer value of the color Int or the provided [colorInt].
     * In case of not available color values in theme attributes, will return a default color [colorInt]
     */
    fun getColor(context: Context, @ColorInt colorInt: Int) = resolveColor(context) ?: colorInt

    /**
     * Priority is colorData, then attr, then res; a non-null colorData wins even if the attr and
     * res are set.
     */
    @ColorInt
    private fun resolveColor(context: Context): Int? =
            when {
                // Its result may be null, in which case the attr and res are not tried and the
                // caller's fallback is used.
                colorData != null -> context.getColorFromData(colorData)
                colorAttr != Integer.MIN_VALUE -> context.getColorFromAttr(colorAttr)
                // Throws if colorRes is not a valid color resource.
                colorRes != Integer.MIN_VALUE -> ContextCompat.getColor(context, colorRes)
                else -> null
            }

}

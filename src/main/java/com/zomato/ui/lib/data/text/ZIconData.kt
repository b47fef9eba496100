package com.zomato.ui.lib.data.text

import android.content.Context
import android.text.TextUtils

import androidx.annotation.AttrRes
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes

import com.zomato.ui.lib.data.IconData
import com.zomato.ui.lib.utils.orEmpty

import java.io.Serializable

/**
 * Icon code, size and color resolved once at creation; icon is never null and is empty when
 * nothing resolves.
 */
class ZIconData private constructor(
		val icon: String,
		val size: Int?,
		private val textColorData: ZColorData
) : Serializable {

	companion object {
		/**
		 * Create a new ZIcon object to get appropriately themed and sized icon
		 * values from the network data.
		 *
		 * @param iconData icon data from network, can be null
		 * @param defaultIcon in case of network data being null/empty for the icon code, use this as default icon code
		 * @param defaultIconSize in case of network data being null/empty for the icon size, use this as default icon size
		 * @param defaultColorAttr in case of network data being null for the icon color data, use this as default color attr
		 * @param defaultColorRes in case of network data being null/empty for the icon color data and color attr, use this as default color resource
		 *
		 * @return a ZIcon object that can be reused to get curated sized and themed icon.
		 * The returned object contains the size of the icon and ZColorData.
		 * The ZColorData further contains glyph color and a color resolution function.
		 */
		@JvmOverloads
		fun create(
				iconData: IconData?,
				defaultIcon: String? = null,
				@AttrRes defaultColorAttr: Int = Integer.MIN_VALUE,
				@ColorRes defaultColorRes: Int = Integer.MIN_VALUE,
				defaultIconSize: Int? = null
		): ZIconData {
			// An empty network code counts as missing, so the default icon is used then.
			val iconCode = resolveIconCode(iconData, defaultIcon)
			// Size falls back only when it is null; a network size of 0 is kept.
			val size = iconData?.size ?: defaultIconSize
			// Defaults are passed through unchanged, so MIN_VALUE still means unset inside
			// ZColorData.
			val color = ZColorData.create(iconData?.color, defaultColorAttr, defaultColorRes)

			return ZIconData(
					icon = iconCode,
					size = size,
					textColorData = color
			)
		}

		/**
		 * Example: a code of "" with a default of "x" gives "x"; both empty gives "".
		 */
		private fun resolveIconCode(iconData: IconData?, defaultIcon: String?): String  = when {
			!TextUtils.isEmpty(iconData?.code) -> iconData?.code.orEmpty()
			!TextUtils.isEmpty(defaultIcon) -> defaultIcon.orEmpty()
			else -> ""
		}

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
	fun getColor(context: Context) = textColorData.getColor(context)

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
	fun getColor(context: Context, @ColorInt colorInt: Int) = textColorData.getColor(context, colorInt)

}

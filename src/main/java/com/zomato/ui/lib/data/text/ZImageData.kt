/*
 * Holds what an image view needs (URL, background color sources, option, dimensions, scale type
 * and content description), and the private constructor means instances come only from create.
 * create copies fields from an ImageData, which may be null, and wraps its bgColor with two
 * fallback ints in a ZColorData. getBackgroundColor later resolves the color against a Context,
 * preferring the hex string over that ZColorData. equals, hashCode and toString all cover the same
 * eight constructor fields.
 */
package com.zomato.ui.lib.data.text

import android.content.Context
import android.widget.ImageView
import com.zomato.ui.lib.data.action.ActionItemData
import com.zomato.ui.lib.data.interfaces.ImageDimensionInterface
import com.zomato.ui.lib.data.image.ImageData
import com.zomato.ui.lib.organisms.ContentDescriptionProvider
import com.zomato.ui.lib.utils.getColorFromAttr
import com.zomato.ui.lib.utils.parseColorOr

class ZImageData private constructor (
    private val url: String?,
    private val bgColorData: ZColorData,
    private val bgColorHex : String?,
    private val clickAction : ActionItemData?,
    private val option: Int,
    private val imageDimensionInterface: ImageDimensionInterface?,
    private val scaleType : ImageView.ScaleType?,
    override val contentDescription: String?
) : ContentDescriptionProvider {

    fun getUrl() = url

    fun getOption() = option

    fun getImageDimensionInterface() = imageDimensionInterface

    fun getScaleType() = scaleType

    /**
     * The hex string is used only when it is non-null and not blank, so a null, empty or
     * whitespace-only hex such as " " falls through to bgColorData.getColor. When the hex is used,
     * the theme's android colorBackground is looked up on that call and handed to parseColorOr as
     * its default.
     */
    fun getBackgroundColor(context : Context): Int {
        return bgColorHex
            ?.takeIf { it.isNotBlank() }
            ?.parseColorOr (
                defaultColor = context.getColorFromAttr(
                    android.R.attr.colorBackground
                )
            )
            ?: bgColorData.getColor(context)
    }

    companion object {
        /**
         * When imageData is null, every field taken from it becomes null, but bgColorData is still
         * built from the fallbacks. alphaFallback is passed as defaultColorAttr and colorFallback
         * as defaultColorRes.
         */
        fun create(
            imageData: ImageData? = null,
            alphaFallback: Int = Integer.MIN_VALUE,
            colorFallback: Int = Integer.MIN_VALUE,
            option: Int = 0,
            scaleType: ImageView.ScaleType? = null,
            contentDescription: String? = null
        ) = ZImageData(
            url = imageData?.url,
            bgColorData = ZColorData.create(
                colorData = imageData?.bgColor,
                defaultColorAttr = alphaFallback,
                defaultColorRes = colorFallback
            ),
            bgColorHex = imageData?.backgroundColorHex,
            clickAction = imageData?.clickAction,
            option = option,
            imageDimensionInterface = imageData?.imageDimensionInterface,
            scaleType = scaleType,
            contentDescription = contentDescription
        )
    }

    override fun equals(other: Any?): Boolean {
        if (this === other)
            return true
        return if (other is ZImageData) {
            url == other.url
                    && bgColorData == other.bgColorData
                    && bgColorHex == other.bgColorHex
                    && clickAction == other.clickAction
                    && option == other.option
                    && imageDimensionInterface == other.imageDimensionInterface
                    && scaleType == other.scaleType
                    && contentDescription == other.contentDescription
        }
        else false
    }

    /**
     * Mixes in the same eight fields that equals compares, with null counting as 0, so equal
     * instances always get equal hashes.
     */
    override fun hashCode(): Int {
        var result = url?.hashCode() ?: 0
        result = 31 * result + bgColorData.hashCode()
        result = 31 * result + (bgColorHex?.hashCode() ?: 0)
        result = 31 * result + (clickAction?.hashCode() ?: 0)
        result = 31 * result + option
        result = 31 * result + (imageDimensionInterface?.hashCode() ?: 0)
        result = 31 * result + (scaleType?.hashCode() ?: 0)
        result = 31 * result + (contentDescription?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "ZImageData(url=$url, bgColor=$bgColorData, bgColorHex=$bgColorHex, clickAction=$clickAction, option=$option, imageDimensionInterface=$imageDimensionInterface, scaleType=$scaleType, contentDescription=$contentDescription)"
    }
}

/*
 * Models styled text: the resolved text, optional prefix and suffix, a type that resolveFontSize
 * may replace with a size from the TextData font, color, start and end icons, visibility, line
 * count and alignment. create merges an optional TextData with plain fallback arguments, picking
 * the text through resolveText and selectText. Its contentDescription, maxLines and font win over
 * the matching arguments. withText copies the styling of an existing instance onto new text.
 * Colors are resolved against a Context on each call, and icon colors receive the text color as
 * their default.
 */
package com.zomato.ui.lib.data.text

import android.content.Context
import android.text.TextUtils
import android.view.View
import com.zomato.ui.lib.organisms.ContentDescriptionProvider
import com.zomato.ui.lib.utils.getTextSizeFromData
import com.zomato.ui.lib.utils.orEmpty
import java.io.Serializable

class ZTextData private constructor(
    val text: CharSequence,
    val prefixText: CharSequence?,
    val suffixText: CharSequence?,
    val trimLength: Int?,
    val type: Int?,
    private val textColorData: ZColorData,
    private val iconStart: ZIconData,
    private val iconEnd: ZIconData,
    val visibility: Int,
    override val contentDescription: String?,
    val numberOfLines: Int,
    val textAlignment: String?
) : ContentDescriptionProvider, Serializable {

    fun getIconStart(): String? = iconStart.icon
    fun getIconEnd(): String? = iconEnd.icon

    /**
     * The text color is resolved first and passed to the icon's getColor as its second argument.
     */
    fun getIconStartColor(context: Context): Int {
        return iconStart.getColor(context, getTextColor(context))
    }

    fun getIconEndColor(context: Context): Int {
        return iconEnd.getColor(context, getTextColor(context))
    }

    /**
     * A null or empty start icon selects the end icon's color, even when the end icon is empty
     * too. For example, iconStart "" with iconEnd "star" gives the end color.
     */
    fun getIconColor(context: Context): Int {
        return if (TextUtils.isEmpty(getIconStart())) getIconEndColor(context) else getIconStartColor(context)
    }

    fun getTextColor(context: Context): Int {
        return textColorData.getColor(context)
    }

    /**
     * Same lookup, but defaultColor is passed through to ZColorData.getColor.
     */
    fun getTextColor(context: Context, defaultColor: Int): Int {
        return textColorData.getColor(context, defaultColor)
    }


    companion object {

        /**
        * Additional text priority can have the following values
        *  1 : picks the textData text only unless this is empty value
        *  2 : picks plainText text only unless plainText is empty
        *  3 : picks text only unless this is empty value
         * */
        fun create(
            type: Int,
            textData: TextData? = null,
            plainText: String? = null,
            prefixText: String? = null,
            suffixText: String? = null,
            trimLength: Int? = 0,
            text: CharSequence? = null,
            textColorAttr: Int = Integer.MIN_VALUE,
            colorResId: Int = Integer.MIN_VALUE,
            iconStart: String = "",
            iconStartWidth: Int = Integer.MIN_VALUE,
            iconStartHeight: Int = Integer.MIN_VALUE,
            iconEnd: String = "",
            iconEndWidth: Int = Integer.MIN_VALUE,
            iconEndHeight: Int = Integer.MIN_VALUE,
            visibilityWhenNull: Int = View.VISIBLE,
            contentDescription: String? = null,
            textPriority: Int = 1,
            trimLengthDefaultValue: Int = Integer.MIN_VALUE,
            spaceHolderValue: String? = null,
            maxLines: Int = Integer.MIN_VALUE
        ): ZTextData {

            // For example, textData null, plainText "Menu" and textPriority 1 gives "Menu" through
            // the ordered second pass. Visibility is View.VISIBLE whenever textData is non-null,
            // even if its text is blank, and visibilityWhenNull only when textData is null.
            val textResult = resolveText(
                textData = textData,
                plainText = plainText,
                textFallback = text,
                textPriority = textPriority
            )

            // A contentDescription on textData takes precedence over the argument. Prefix and
            // suffix become "" when prefixText and suffixText are null.
            return ZTextData(
                text = textResult,
                prefixText = prefixText.orEmpty(),
                suffixText = suffixText.orEmpty(),
                trimLength = trimLength,
                type = resolveFontSize(textData, type),
                textColorData = ZColorData.create(
                    colorData = textData?.color,
                    defaultColorAttr = textColorAttr,
                    defaultColorRes = colorResId
                ),
                iconStart = ZIconData.create(
                    iconData = textData?.prefixIcon,
                    defaultIcon = iconStart,
                    defaultIconSize = textData?.prefixIcon?.size
                ),
                iconEnd = ZIconData.create(
                    iconData = textData?.suffixIcon,
                    defaultIcon = iconEnd,
                    defaultIconSize = textData?.suffixIcon?.size
                ),
                visibility = if (textData == null) visibilityWhenNull else View.VISIBLE,
                contentDescription = textData?.contentDescription ?: contentDescription,
                numberOfLines = textData?.maxLines ?: maxLines,
                textAlignment = textData?.alignment

            )
        }

        /**
         * Returns null when textData is null. Otherwise it keeps type, color, icons, visibility,
         * content description, line count and alignment, swaps in the new text (null becomes ""),
         * and resets prefix and suffix to "" and trimLength to 0.
         */
        fun withText(text: CharSequence?, textData: ZTextData?): ZTextData? {
            return textData?.let {
                return ZTextData(
                    text = text ?: "",
                    prefixText = "",
                    suffixText = "",
                    trimLength = 0,
                    type = it.type,
                    textColorData = it.textColorData,
                    iconStart = it.iconStart,
                    iconEnd = it.iconEnd,
                    visibility = it.visibility,
                    contentDescription = it.contentDescription,
                    numberOfLines = it.numberOfLines,
                    textAlignment = it.textAlignment
                )
            }
        }

        /**
         * A non-null font on textData replaces fontSize entirely. Without a textData or a font,
         * the passed type comes back unchanged.
         */
        private fun resolveFontSize(textData: TextData?, fontSize: Int?): Int? {
            val font = textData?.font ?: return fontSize
            return font.getTextSizeFromData()
        }

        /**
         * Two passes: first only the source numbered textPriority is tried; if that gives blank
         * text, every source is tried in order 1, 2, 3. E.g. textPriority = 2, plainText = "",
         * textData.text = "Hi" gives "Hi". A textPriority outside 1..3 matches nothing in the
         * first pass, so the ordered pass decides.
         */
        private fun resolveText(
            textData: TextData?,
            plainText: String?,
            textFallback: CharSequence?,
            textPriority : Int
        ) : CharSequence {

            val result = selectText(textData, plainText, textFallback) {
                it == textPriority
            }

            // isNullOrBlank is stricter than the emptiness check in selectText, so whitespace
            // counts as missing here yet can still win the second pass. With textPriority 1,
            // textData.text " " and plainText "Hi", both passes return " ".
            return if(result.isNullOrBlank()) selectText(textData, plainText, textFallback) {
                true
            } else {
                result
            }
        }

        /**
         * Returns the first source, checked in order 1 textData.text, 2 plainText, 3 textFallback,
         * that passes condition and is non-empty. Returns "" when none does, never null.
         */
        private fun selectText(
            textData: TextData?,
            plainText: String?,
            textFallback: CharSequence?,
            condition : (Int) -> Boolean
        ): CharSequence {

            // Each orEmpty only satisfies the non-null return type, because the isEmpty check
            // before it already rules out null.
            return if (condition(1) && !TextUtils.isEmpty(textData?.text)) {
                textData?.text.orEmpty()
            }
            else if (condition(2) && !TextUtils.isEmpty(plainText)) {
                plainText.orEmpty()
            }
            else if (condition(3) && !TextUtils.isEmpty(textFallback)) {
                textFallback.orEmpty()
            }
            else {
                ""
            }
        }
    }
}

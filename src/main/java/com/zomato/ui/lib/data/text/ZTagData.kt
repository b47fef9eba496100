/*
 * Builds a tag from a TagData that may be null, as a ZColorData for its color and a ZTextData for
 * its label, with caller-supplied replacement ints as fallbacks; create is the only way to get
 * one.
 */
package com.zomato.ui.lib.data.text

import com.zomato.ui.lib.data.TagData

class ZTagData private constructor (
    private val colorData: ZColorData,
    private val textData: ZTextData
) {

    fun getColorData(): ZColorData = colorData

    fun getTextData(): ZTextData = textData

    companion object Factory {
        fun create(
            tagData : TagData?,
            colorReplacementColor: Int = Integer.MIN_VALUE,
            colorReplacementAlpha: Int = Integer.MIN_VALUE,
            textReplacementColor: Int = Integer.MIN_VALUE,
            textReplacementAlpha: Int = Integer.MIN_VALUE
        ) : ZTagData {

            // The arguments cross over by name: colorReplacementAlpha becomes defaultColorAttr,
            // and textReplacementColor and textReplacementAlpha become colorResId and
            // textColorAttr. The label keeps type 26 unless tagText carries a font.
            return ZTagData(
                colorData = ZColorData.create(
                    colorData = tagData?.tagColorData,
                    defaultColorAttr = colorReplacementAlpha,
                    defaultColorRes = colorReplacementColor
                ),
                textData = ZTextData.create(
                        type = 26,
                        textData = tagData?.tagText,
                        colorResId = textReplacementColor,
                        textColorAttr = textReplacementAlpha
                )
            )
        }
    }
}

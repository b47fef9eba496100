/*
 * Supplies one icon-and-text row through IconFontItemData. bindData stores an IconTextRvData and
 * calls notifyChange, and the overrides read the text and icon from it, falling back to empty
 * values when nothing is bound. Colour, style and alignment are the same for every row.
 */
package com.application.zomato.zomaland.viewmodels

import com.application.zomato.R
import com.application.zomato.zomaland.rvdata.IconTextRvData
import com.zomato.commons.helpers.ResourceProvider
import com.zomato.commons.helpers.orEmpty
import com.zomato.ui.android.mvvm.viewmodel.recyclerview.ItemViewModel

class IconTextViewModel(private val resourceManager: ResourceProvider) : ItemViewModel<Any>(), IconFontItemData {

    private var iconTextData: IconTextRvData? = null

    override fun setItem(item: Any?) {
        bindData(item as IconTextRvData?)
    }

    fun bindData(data: IconTextRvData?) {
        iconTextData = data
        notifyChange()
    }

    override fun getText(): CharSequence {
        return iconTextData?.formattedText.orEmpty()
    }

    /**
     * Always a single entry. When no data is bound it holds an empty string rather than being an
     * empty array.
     */
    override fun getIconStrings(): Array<String?>? {
        return arrayOf(iconTextData?.iconString.orEmpty())
    }

    override fun getIconColors(): IntArray? {
        return intArrayOf(resourceManager.getDimensionResource(R.color.color_text_grey))
    }

    override fun getIconStyle(): Int {
        return 4
    }

    override fun getIconAlignment(): Int {
        return 0
    }

    /**
     * Returns an empty array rather than null, so callers receive zero stroke widths.
     */
    override fun getStrokeWidths(): FloatArray? {
        return FloatArray(0)
    }
}

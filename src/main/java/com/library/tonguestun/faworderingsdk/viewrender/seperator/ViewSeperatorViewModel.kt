/*
 * Exposes a ViewSeperatorData to a data-bound separator layout, substituting defaults when the
 * data or one of its fields is null. setItem casts and stores the item, then notifies observers so
 * the getters are read again.
 */
package com.library.tonguestun.faworderingsdk.viewrender.seperator

import android.graphics.drawable.Drawable
import com.library.tonguestun.faworderingsdk.R
import com.library.tonguestun.faworderingsdk.viewrender.snippettwotext.MarginData
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.android.mvvm.viewmodel.recyclerview.ItemViewModel

class ViewSeperatorViewModel : ItemViewModel<Any>() {

    private var seperatorData: ViewSeperatorData? = null

    /**
     * The cast accepts null but throws ClassCastException for any item of another type.
     */
    override fun setItem(item: Any?) {
        setSeperatorData(item as ViewSeperatorData?)
    }

    fun setSeperatorData(data: ViewSeperatorData?) {
        seperatorData = data

        notifyChange()
    }

    fun getMarginData(): MarginData {
        return seperatorData?.marginData ?: MarginData()
    }

    fun getVisiblity(): Int? {
        return seperatorData?.visiblity
    }

    fun getSeparatorHeight(): Int {
        // Without data or an explicit height, the height comes from the divider_height dimension.
        return seperatorData?.separatorHeight
            ?: ResourceUtils.getDimensionPixelOffset(R.dimen.divider_height)
    }

    fun getSeparatorBackground(): Drawable {
        // Without a background, the color_divider colour resource is used.
        return seperatorData?.separatorBackground ?: ResourceUtils.getDrawable(R.color.color_divider)
    }
}

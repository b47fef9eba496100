/*
 * Binds a spacer row whose size, background colour and horizontal padding come from ItemData.
 * Defaults apply whenever no item has been set or an optional field is null.
 */
package com.application.zomato.infinity.misc.viewmodels

import com.application.zomato.R
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.android.mvvm.viewmodel.recyclerview.ItemViewModel
import com.zomato.ui.lib.utils.rv.data.UniversalRvData

class SpaceVM : ItemViewModel<Any>() {

    companion object {

        /**
         * backgroundColor is a colour resource id. backgroundColorResourceValue, when set, is used
         * as the colour directly.
         */
        class ItemData(
            val space: Int = ResourceUtils.getDimensionPixelSize2(R.dimen.sushi_spacing_base),
            var backgroundColor: Int = R.color.color_transparent,
            val backgroundColorResourceValue: Int? = null,
            val type: Int = -1,
            val horizontalPadding: Int? = null) : UniversalRvData

    }

    private var itemData: ItemData? = null

    override fun setItem(item: Any?) {
        setItemData(item as ItemData?)
    }

    /**
     * A null item is ignored and the previous values stay bound.
     */
    fun setItemData(item: ItemData?){
        if(item == null) return
        itemData = item
        notifyChange()
    }

    val space2: Int
        get() {
            // space is non-null, so the fallback applies only before any item has been set.
            return itemData?.space ?: ResourceUtils.getDimensionPixelSize2(R.dimen.sushi_spacing_base)
        }

    // An explicit colour value takes precedence over the colour resource
    val backgroundColor2: Int
        get() {
            itemData?.backgroundColorResourceValue?.let { return it }
            // The resource id is resolved to a colour here. It falls back to the transparent
            // colour when no item is set.
            return ResourceUtils.getColor2(itemData?.backgroundColor ?: R.color.color_transparent)
        }


    /**
     * Padding is 0 when no item or no padding is set.
     */
    val horizontalPadding2: Int
        get() {
            itemData?.horizontalPadding?.let { return it }
            return 0
        }
}

/*
 * Exposes one OrderItemDetailData row to data binding. The text getters pass item fields through
 * and return null while no item is bound. The padding and background getters fall back to resource
 * defaults when the item or its field is missing.
 */
package com.library.tonguestun.faworderingsdk.orderstatus.rv.items.itemdetails

import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.view.View
import com.library.tonguestun.faworderingsdk.R
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.android.mvvm.viewmodel.recyclerview.SingleItemViewModel

class OrderItemDetailViewModel : SingleItemViewModel<OrderItemDetailData>() {
    fun getItemName(): String? = item?.itemName

    fun getQuantity(): String? = item?.quantity

    fun getCancelledItemText(): String? = item?.cancelledItemText

    /**
     * TextUtils.isEmpty treats both null and empty as empty, so the cancelled note is hidden when
     * no text is set and when no item is bound.
     */
    fun getCancelledTextVisibility(): Int {
        return if (TextUtils.isEmpty(item?.cancelledItemText)) View.GONE else View.VISIBLE
    }

    fun getPrice(): String? = item?.price

    fun getTotalPrice(): String? = item?.totalPrice

    fun getCategoryIconUrl(): String? = item?.categoryIconUrl

    /**
     * Uses sushi_spacing_base, in pixels, when the item or its viewPadding is absent, and the
     * other three sides resolve the same way.
     */
    fun getPaddingStart(): Int {
        return item?.viewPadding?.startPadding
            ?: ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_base)
    }

    fun getPaddingEnd(): Int {
        return item?.viewPadding?.endPadding ?: ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_base)
    }

    fun getPaddingTop(): Int {
        return item?.viewPadding?.topPadding
            ?: ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_base)
    }

    fun getPaddingBottom(): Int {
        return item?.viewPadding?.bottomPadding
            ?: ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_base)
    }

    fun getBackgroundDrawable(): Drawable {
        return item?.background ?: ResourceUtils.getDrawable(
            R.color.sushi_white
        )
    }
}

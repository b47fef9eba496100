/*
 * Holds a ShimmerData and exposes its visibility as an Int; setItem ignores null and calls
 * notifyChange after storing.
 */
package com.application.zomato.infinity.misc.viewmodels

import com.zomato.ui.android.mvvm.viewmodel.recyclerview.ItemViewModel
import com.zomato.ui.lib.utils.rv.data.UniversalRvData

class InfinityShimmerVM : ItemViewModel<InfinityShimmerVM.Companion.ShimmerData>() {

    private var shimmerData: ShimmerData? = null

    override fun setItem(item: ShimmerData?) {
        item ?: return
        shimmerData = item
        notifyChange()
    }

    /**
     * Falls back to 0, which equals View.VISIBLE, when no data has been set.
     */
    fun getShimmerVisibility(): Int = shimmerData?.visibility ?: 0

    companion object {
        class ShimmerData : UniversalRvData {
            var visibility: Int = 0
        }
    }
}

/*
 * Exposes a `TwoTextItemData` to the layout and forwards its payload to an optional listener when
 * the row triggers `submitPayload`.
 */
package com.library.tonguestun.faworderingsdk.orderstatus.rv.items.twotext

import com.library.tonguestun.faworderingsdk.basecomponent.interfaces.EventListener
import com.zomato.ui.android.mvvm.viewmodel.recyclerview.SingleItemViewModel

class TwoTextItemViewModel(
    private val listener: EventListener? = null
) : SingleItemViewModel<TwoTextItemData>() {

    val firstText: String?
        get() = item?.firstText

    val secondText: String?
        get() = item?.secondText

    /**
     * Sends null to the listener when no item is bound or the item has no payload; nothing is sent
     * when there is no listener.
     */
    fun submitPayload() {
        listener?.onEvent(item?.payLoad)
    }

}

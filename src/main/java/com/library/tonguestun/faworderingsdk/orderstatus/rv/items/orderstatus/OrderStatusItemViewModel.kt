/*
 * Exposes the bound order-status item to the layout as texts, visibility flags and a status style,
 * all recomputed from item on each read.
 */
package com.library.tonguestun.faworderingsdk.orderstatus.rv.items.orderstatus

import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.view.View
import com.library.tonguestun.faworderingsdk.R
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.android.mvvm.viewmodel.recyclerview.SingleItemViewModel

class OrderStatusItemViewModel : SingleItemViewModel<OrderStatusItemData>() {

    val orderStatus: String?
        get() = item?.orderStatus

    val firstText: String?
        get() = item?.firstText

    /**
     * TextUtils.isEmpty treats null and empty alike, so a missing line or an unbound item gives
     * GONE.
     */
    val firstTextVisibility: Int
        get() = if (TextUtils.isEmpty(firstText)) View.GONE else View.VISIBLE

    val secondText: String?
        get() = item?.secondText

    val secondTextVisibility: Int
        get() = if (TextUtils.isEmpty(secondText)) View.GONE else View.VISIBLE

    /**
     * Matching is exact and case-sensitive, so "placed" or null falls to the green drawable;
     * statusType applies the same test.
     */
    val statusBackground: Drawable
        get() = when (orderStatus) {
            "Placed" -> ResourceUtils.getDrawable(R.drawable.rating_yellow_background)
            else -> ResourceUtils.getDrawable(R.drawable.rating_green_background)
        }

    val statusType: Int
        get() = when (orderStatus) {
            "Placed" -> 7
            else -> 2
        }
}

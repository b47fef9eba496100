/*
 * Exposes a BadgeData count as a float score for a bound view. onBind stores the badge and
 * notifies all bindings.
 */
package com.application.zomato.user.feed.ui.rv.viewmodel

import com.application.zomato.user.feed.ui.rv.data.BadgeData
import com.zomato.ui.android.mvvm.viewmodel.recyclerview.ItemViewModel

class PostScoreViewModel : ItemViewModel<BadgeData>() {
    private var item: BadgeData? = null

    override fun setItem(item: BadgeData?) {
        onBind(item as BadgeData)
    }

    fun onBind(item: BadgeData) {
        this.item = item
        notifyChange()
    }

    /**
     * A missing badge or a missing count yields 0f.
     */
    val score: Float
        get() = item?.count?.toFloat() ?: 0f
}

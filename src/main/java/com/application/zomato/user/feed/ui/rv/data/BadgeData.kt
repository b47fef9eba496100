/*
 * Row model for a titled badge with an optional count, reporting view type 1030 to the list.
 */
package com.application.zomato.user.feed.ui.rv.data

import com.zomato.ui.android.mvvm.models.RvModel

class BadgeData(private val title: String?, val count: Int?, private val priority: Int = 1) : RvModel {
    override fun getType(): Int {
        return 1030
    }
}

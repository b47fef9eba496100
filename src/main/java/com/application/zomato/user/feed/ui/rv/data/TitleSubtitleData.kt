package com.application.zomato.user.feed.ui.rv.data

import com.zomato.ui.android.mvvm.models.RvModel

/**
 * Row model holding a non-null title and subtitle, view type 1037.
 */
class TitleSubtitleData(val title: String, val subtitle: String) : RvModel {
    override fun getType(): Int {
        return 1037
    }
}

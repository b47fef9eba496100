/*
 * Feeds a TitleSubtitleData to a two-text item. setData stores it and refreshes all bindings, and
 * either text falls back to an empty string when the data or its field is missing.
 */
package com.application.zomato.user.feed.ui.rv.viewmodel

import com.application.zomato.user.feed.ui.rv.data.TitleSubtitleData
import com.zomato.ui.android.mvvm.viewmodel.recyclerview.ItemViewModel

class PostTextViewModel : ItemViewModel<Any>() {
    private var data: TitleSubtitleData? = null

    override fun setItem(item: Any) {
        setData(item as TitleSubtitleData)
    }

    fun setData(data: TitleSubtitleData) {
        this.data = data
        notifyChange()
    }

    val primaryText: String
        get() = data?.title.orEmpty()

    val secondaryText: String
        get() = data?.subtitle.orEmpty()
}

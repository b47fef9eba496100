/*
 * Binds a post header section's image and title to a feed item. setItem and setHeader store the
 * section and call notifyChange, so both properties are re-read.
 */
package com.application.zomato.user.feed.ui.rv.viewmodel

import com.application.zomato.user.feed.data.api.models.PostHeaderWithImageSection
import com.zomato.ui.android.mvvm.viewmodel.recyclerview.ItemViewModel

class PostHeaderViewModel : ItemViewModel<Any>() {
    private var header: PostHeaderWithImageSection? = null

    override fun setItem(item: Any?) {
        setHeader(item as PostHeaderWithImageSection)
    }

    fun setHeader(header: PostHeaderWithImageSection) {
        this.header = header
        notifyChange()
    }

    val imageUrl: String?
        get() = header?.image

    /**
     * The title falls back to an empty string, while imageUrl stays nullable for the image
     * binding.
     */
    val title: String
        get() = header?.title.orEmpty()
}

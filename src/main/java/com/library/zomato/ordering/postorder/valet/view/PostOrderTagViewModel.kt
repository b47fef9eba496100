/*
 * Exposes one tag item's text to data binding and reports tag clicks to a ValetActionListener.
 */
package com.library.zomato.ordering.postorder.valet.view

import com.library.zomato.ordering.postorder.data.PostOrderTagItem
import com.zomato.ui.android.mvvm.viewmodel.recyclerview.ItemBindable

/**
 * ViewModel for Tag block
 */
class PostOrderTagViewModel : ItemBindable<Any?> {
    private var tagItem: PostOrderTagItem? = null
    /**
     * May be null because setInteraction accepts null; clicks are then ignored.
     */
    private var interaction: ValetActionListener? = null

    override fun setItem(item: Any?) {
        setTagItem(item as PostOrderTagItem)
    }

    fun setInteraction(interaction: ValetActionListener?) {
        this.interaction = interaction
    }

    fun setTagItem(item: PostOrderTagItem) {
        tagItem = item
    }

    fun getTagText(): String? {
        return tagItem?.tagText?.text
    }

    /**
     * Callback for Tag
     */
    fun onClick() {
        // Fires even before a tag item is set, and passes null text in that case.
        interaction?.onActionClick(getTagText())
    }
}

/*
 * Binds a recommended-by block: the description is run through MarkdownFormatter, up to three list
 * entries are exposed as strings, and visibility hides the whole block when all three are empty.
 */
package com.application.zomato.newRestaurant.viewmodel

import android.text.TextUtils
import android.view.View
import com.zomato.ui.android.markdown.MarkdownFormatter
import com.zomato.ui.android.mvvm.viewmodel.recyclerview.ItemViewModel

class RecommendedByViewModel : ItemViewModel<ItemRecommendedByData>() {
    private var data: ItemRecommendedByData? = null

    override fun setItem(item: ItemRecommendedByData?) {
        setData(item as ItemRecommendedByData)
    }

    fun setData(data: ItemRecommendedByData) {
        this.data = data
        notifyChange()
    }

    val descriptionMarkdown: CharSequence
        get() {
            // A null description is formatted as an empty string, so the formatter never receives
            // null.
            val description = data?.description ?: ""
            return MarkdownFormatter.format(description)
        }

    /**
     * An index past the end and a null entry both give "", so a one-item list yields a set
     * firstItem and empty second and third items.
     */
    private fun getListItem(position: Int): String {
        val list = data?.list
        return if (list != null && list.size > position) {
            list[position] ?: ""
        } else {
            ""
        }
    }

    val firstItem: String
        get() = getListItem(0)

    val secondItem: String
        get() = getListItem(1)

    val thirdItem: String
        get() = getListItem(2)

    /**
     * Only the first three entries count: a list whose first three entries are empty stays GONE
     * even if later entries have text, and the description plays no part.
     */
    val visibility: Int
        get() =
            if (TextUtils.isEmpty(firstItem) && TextUtils.isEmpty(secondItem) && TextUtils.isEmpty(thirdItem)) {
                View.GONE
            } else View.VISIBLE

}

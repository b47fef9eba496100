/*
 * Binds a SnippetSimpleTextWithIconData to a row layout and forwards row clicks. setItem stores
 * the item, and the getters derive visibility, spacing, margin and background from it, falling
 * back to defaults when fields are null. notifyClick passes the item's contentId, title text and
 * key to the optional listener given at construction.
 */
package com.library.tonguestun.faworderingsdk.viewrender.textwithtwoicon

import android.graphics.drawable.Drawable
import android.view.View
import com.library.tonguestun.faworderingsdk.R
import com.library.tonguestun.faworderingsdk.viewrender.snippettwotext.MarginData
import com.library.tonguestun.faworderingsdk.viewrender.snippettwotext.PaddingData
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.android.mvvm.viewmodel.recyclerview.ItemViewModel
import com.zomato.ui.lib.data.IconData
import com.zomato.ui.lib.data.text.ZTextData

internal class SnippetSimpleTextWithIconViewModel(
    private val listener: ItemActionListener? = null,
) : ItemViewModel<Any>() {
    private var item: SnippetSimpleTextWithIconData? = null
    override fun setItem(item: Any?) {
        setData(item as SnippetSimpleTextWithIconData?)
    }

    fun setData(data: SnippetSimpleTextWithIconData?) {
        // A null item is stored too, which clears the row so every getter falls back to its
        // default.
        this.item = data
        notifyChange()
    }

    fun getLeftIconSpacing(): Int {
        // lastOrNull() yields null when the icon code is empty
        val char = item?.leftIcon?.code
            ?.lastOrNull { it.toString().isNotEmpty() }
        // A code with at least one character gets macro spacing beside the icon; a null or empty
        // code gets 0.
        return if (char != null) {
            ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_macro)
        } else {
            0
        }
    }

    fun getLeftIconVisibility(): Int {
        // Only a null code hides the icon, so an empty code stays visible but gets zero spacing
        // from getLeftIconSpacing.
        return if (item?.leftIcon?.code != null) View.VISIBLE else View.GONE
    }

    fun getRightIconVisibility(): Int {
        return if (item?.rightIcon?.code != null) View.VISIBLE else View.GONE
    }

    fun getMargin(): MarginData {
        return item?.margin ?: MarginData()
    }

    fun getRightText(): String? {
        // With no rightText, the right icon's code is shown as text instead; if both are null, the
        // result is null.
        return item?.rightText ?: item?.rightIcon?.code
    }

    fun getPadding(): PaddingData? {
        return item?.padding
    }

    fun getLeftIcon(): IconData? {
        return item?.leftIcon
    }

    fun getRightIcon(): IconData? {
        return item?.rightIcon
    }

    fun getTitle(): ZTextData? {
        return item?.title
    }

    /**
     * Falls back to the white colour resource when no unselected background is set.
     */
    fun getBackgroundDrawable(): Drawable {
        return item?.background?.unselectedBackground
            ?: ResourceUtils.getDrawable(R.color.sushi_white)
    }

    fun notifyClick() {
        listener?.onItemClick(
            item?.contentId,
            item?.title?.text?.toString(),
            item?.key
        )
    }

    interface ItemActionListener {
        fun onItemClick(contentId: Any?, title: String?, key: Any?)
    }
}

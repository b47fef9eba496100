/*
 * Adapts a SnippetImageWithTwoTextData item for a data-bound layout. setItem casts and forwards to
 * setData, which keeps the item and calls notifyChange. The getters then derive what the layout
 * needs: the texts, their gravities, the title visibility, padding and margin. Each one has a
 * fallback for when no item is stored.
 */
package com.library.tonguestun.faworderingsdk.viewrender.snippetimagewithtwotext

import android.text.TextUtils
import android.view.Gravity
import android.view.View

import com.library.tonguestun.faworderingsdk.viewrender.snippettwotext.MarginData
import com.zomato.ui.android.mvvm.viewmodel.recyclerview.ItemViewModel
import com.zomato.ui.lib.data.text.ZTextData

class SnippetImageWithTwoTextViewModel : ItemViewModel<Any>() {
    private var data: SnippetImageWithTwoTextData? = null

    override fun setItem(item: Any?) {
        // The cast throws ClassCastException for a non-null item of any other type.
        setData(item as SnippetImageWithTwoTextData?)
    }

    fun setData(item: SnippetImageWithTwoTextData?) {
        // Null is skipped, so the last item bound stays in place.
        if (item == null) return
        data = item
        notifyChange()
    }

    val title: ZTextData?
        get() = data?.title

    /**
     * Falls back to Gravity.START only when no item is stored, since the data field itself is
     * non-null.
     */
    val titleGravity: Int
        get() = data?.titleGravity ?: Gravity.START

    val subTitleGravity: Int
        get() = data?.subTitleGravity ?: Gravity.START

    /**
     * The title is GONE when its text is null or empty, for example when no item is stored or the
     * title is missing, and VISIBLE otherwise.
     */
    val titleVisibility: Int
        get() {
            val titleText = data?.title?.text
            return if (!TextUtils.isEmpty(titleText)) {
                View.VISIBLE
            } else {
                View.GONE
            }
        }

    val subTitle: ZTextData?
        get() = data?.subTitle

    val statusIconUrl: String?
        get() = data?.statusIconUrl

    val paddingTop: Int
        get() = data?.padding?.topPadding ?: 0

    val paddingBottom: Int
        get() = data?.padding?.bottomPadding ?: 0

    val paddingStart: Int
        get() = data?.padding?.startPadding ?: 0

    /**
     * Never null: when no margin is set, each read builds a new default MarginData.
     */
    val margin: MarginData
        get() = data?.margin ?: MarginData()
}

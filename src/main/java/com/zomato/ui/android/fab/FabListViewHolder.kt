/*
 * Shows one FAB menu entry as a title and subtitle, styles both by the item's highlight flag, and
 * reports taps to a FabListListener.
 */
package com.zomato.ui.android.fab

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.android.R
import com.zomato.ui.android.utils.ViewUtils
import com.zomato.ui.lib.atom.ZTextView
import com.zomato.ui.lib.utils.getColorFromAttr

class FabListViewHolder(root: View, private val listener: FabListListener) :
    RecyclerView.ViewHolder(root) {

    private val titleView: ZTextView = root.findViewById(R.id.title)
    private val subtitleView: ZTextView = root.findViewById(R.id.subtitle)

    /**
     * Holds the last item passed to bind, which the click listener set once in init reads. It is
     * null before the first bind, so taps on an unbound row do nothing.
     */
    private var selectedData: MenuFab.FabListData? = null

    init {
        ViewUtils.setUniformRoundedBackground(
            root,
            root.context.getColorFromAttr(android.R.attr.colorBackground),
            0f,
            ResourceUtils.getColor2(R.color.grey_nitro_feedback)
        )
        root.setOnClickListener {
            selectedData?.let { data ->
                listener.onItemClick(data, adapterPosition)
            }
        }
    }

    fun bind(fabListData: MenuFab.FabListData) {
        selectedData = fabListData
        titleView.text = fabListData.title
        subtitleView.text = fabListData.subTitle
        // Both views are restyled on every bind, so a recycled holder never keeps the previous
        // item's text type.
        if (fabListData.isHighlighted) {
            titleView.setTextViewType(35)
            subtitleView.setTextViewType(35)
        } else {
            titleView.setTextViewType(15)
            subtitleView.setTextViewType(15)
        }
    }

    interface FabListListener {
        fun onItemClick(fabListData: MenuFab.FabListData, position: Int)
    }
}

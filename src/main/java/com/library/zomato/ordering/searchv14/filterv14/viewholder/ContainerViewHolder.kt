/*
 * Shows a filter container row with colours that mark whether the user selected it, and reports
 * taps along with the row's current adapter position.
 */
package com.library.zomato.ordering.searchv14.filterv14.viewholder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.library.zomato.ordering.R
import com.library.zomato.ordering.searchv14.filterv14.data.FilterObject.FilterContainer
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.lib.atom.ZTextView
import com.zomato.ui.lib.utils.setTextOrHide

class ContainerViewHolder(viewGroup: ViewGroup, private val listener: OnContainerClickListener? = null) :
    RecyclerView.ViewHolder(
        LayoutInflater.from(viewGroup.context)
            .inflate(R.layout.layout_filter_v14_container_item, viewGroup, false)
    ) {
    private val titleView: ZTextView = itemView.findViewById(R.id.title)
    private val labelView: ZTextView = itemView.findViewById(R.id.label)
    private val lineBackground: View = itemView.findViewById(R.id.lineBackground)

    /**
     * Receives the tapped container together with its adapter position at the moment of the tap.
     */
    interface OnContainerClickListener {
        fun onContainerClick(position: Int, container: FilterContainer)
    }

    fun bind(container: FilterContainer?) {
        val isSelectedByUser = container?.isSelectedByUser ?: false

        // A selected row gets a red line on a white background. An unselected row has both the
        // line and the row in grey, so the line blends into the row.
        val bgColor = if (isSelectedByUser) R.color.sushi_red_400 else R.color.sushi_grey_100
        lineBackground.setBackgroundColor(ResourceUtils.getColor2(bgColor))

        itemView.setBackgroundColor(
            ResourceUtils.getColor2(
                if (isSelectedByUser) R.color.sushi_white else R.color.sushi_grey_100
            )
        )

        titleView.setTextOrHide(container?.textData?.text)
        labelView.setTextOrHide(container?.subTitle)
        // adapterPosition is read when the tap happens, not when the row is bound, so it stays
        // correct after items move. A tap is dropped when the position is NO_POSITION, for example
        // while the row is being removed, and also when the container is null.
        itemView.setOnClickListener {
            container?.apply {
                if (adapterPosition != RecyclerView.NO_POSITION) {
                    listener?.onContainerClick(adapterPosition, this)
                }
            }
        }
    }
}

/*
 * Header row for an expandable menu section. It supplies the row layout's views to
 * ExpandableHeaderViewHolder through the same overrides as the category header, and reports
 * toggles to HeaderClickListener with the section id, the expanded state and a position from
 * resolvePosition.
 */
package com.library.zomato.ordering.menucart.rv.viewholders

import com.library.zomato.ordering.R
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.library.zomato.ordering.menucart.rv.data.MenuExpandableHeaderData
import com.zomato.ui.android.separatorNew.NitroZSeparator
import com.zomato.ui.lib.atom.ZCircularTextView
import com.zomato.ui.lib.atom.ZTextView

class MenuExpandableHeaderViewHolder(
        itemView: View,
        private val listener: HeaderClickListener?
) : ExpandableHeaderViewHolder<MenuExpandableHeaderData>(itemView) {

    /**
     * Returned by resolvePosition in place of NO_POSITION; starts at 0.
     */
    private var fallbackPosition: Int = 0

    /**
     * Unlike CategoryClickListener, this callback carries no menuId.
     */
    interface HeaderClickListener {
        fun onToggle(id: String?, expanded: Boolean, pos: Int)
    }

    override fun getExpandableIconView(): ImageView? = itemView.findViewById(R.id.expandable_icon)

    override fun getTitleView(): ZTextView? = itemView.findViewById(R.id.title)

    override fun getSubtitleView(): ZTextView? = itemView.findViewById(R.id.subtitle)

    override fun getCountView(): ZCircularTextView? = itemView.findViewById(R.id.count)

    override fun getSeparatorView(): NitroZSeparator? = itemView.findViewById(R.id.separator)

    override fun getContentView(): ViewGroup = itemView.findViewById(R.id.content)

    /**
     * For example, a holder bound at row 5 reports 5, while a detached holder reports
     * fallbackPosition instead of -1. A null listener drops the toggle.
     */
    override fun onToggle(expanded: Boolean, data: MenuExpandableHeaderData) {
        listener?.onToggle(data.id, expanded, resolvePosition())
    }

    // -1 means the holder currently has no adapter position
    private fun resolvePosition(): Int = if (adapterPosition == RecyclerView.NO_POSITION) fallbackPosition else adapterPosition
}

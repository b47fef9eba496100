/*
 * Header row for an expandable menu category. Its overrides hand the row layout's views to
 * ExpandableHeaderViewHolder, the title is styled once at creation, and toggles are passed to
 * CategoryClickListener with the category id, menuId and adapter position.
 */
package com.library.zomato.ordering.menucart.rv.viewholders

import com.library.zomato.ordering.R
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.library.zomato.ordering.menucart.rv.data.MenuExpandableCategoryHeaderData
import com.zomato.ui.android.separatorNew.NitroZSeparator
import com.zomato.ui.lib.atom.ZCircularTextView
import com.zomato.ui.lib.atom.ZTextView

class MenuCategoryHeaderViewHolder(
    itemView: View,
    private val listener: CategoryClickListener?
) : ExpandableHeaderViewHolder<MenuExpandableCategoryHeaderData>(itemView) {

    /**
     * The styling is applied once per holder rather than on each bind, so recycled rows keep it.
     * It is skipped if the layout has no title view.
     */
    init {
        getTitleView()?.apply {
            setTextViewType(23)
            letterSpacing = 0.2f
            isAllCaps = true
        }
    }

    interface CategoryClickListener {
        fun onToggle(id: String?, menuId: String?, expanded: Boolean, pos: Int)
    }

    override fun getExpandableIconView(): ImageView? = itemView.findViewById(R.id.expandable_icon)

    override fun getTitleView(): ZTextView? = itemView.findViewById(R.id.title)

    override fun getSubtitleView(): ZTextView? = itemView.findViewById(R.id.subtitle)

    override fun getCountView(): ZCircularTextView? = itemView.findViewById(R.id.count)

    override fun getSeparatorView(): NitroZSeparator? = itemView.findViewById(R.id.separator)

    override fun getContentView(): ViewGroup = itemView.findViewById(R.id.content)

    /**
     * adapterPosition is passed through unchanged and may be NO_POSITION (-1) for a detached
     * holder. A null listener drops the toggle.
     */
    override fun onToggle(expanded: Boolean, data: MenuExpandableCategoryHeaderData) {
        listener?.onToggle(data.id, data.menuId, expanded, adapterPosition)
    }
}

/*
 * Builds holders for ZHorizontalListActionData items by creating a ZHorizontalListActionView in
 * code with the optional listener. Unlike the card renderers above, it sets no layout params on
 * the view and passes an extra 2 to ViewWidthRenderer. It also overrides getClickView so the icon
 * child is reported as the clickable view.
 */
package com.zomato.ui.lib.utils.rv.viewrenderer

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zomato.ui.lib.R
import com.zomato.ui.lib.organisms.snippets.imagetext.typeListAction.ZHorizontalListActionData
import com.zomato.ui.lib.organisms.snippets.imagetext.typeListAction.ZHorizontalListActionView
import com.zomato.ui.lib.utils.rv.viewrenderer.base.DataViewHolder
import com.zomato.ui.lib.utils.rv.viewrenderer.base.ViewWidthRenderer

class HorizontalListActionRenderer @JvmOverloads constructor(
    private val listener: ZHorizontalListActionView.HorizontalListActionInteraction? = null
) : ViewWidthRenderer<ZHorizontalListActionData>(ZHorizontalListActionData::class.java, 2) {

    override fun createViewHolder(parent: ViewGroup): DataViewHolder<ZHorizontalListActionData> {
        return createView(parent)
    }

    fun createView(parent: ViewGroup): DataViewHolder<ZHorizontalListActionData> {
        // The listener is the last constructor argument, so the null and zero positional arguments
        // before it must stay in this order.
        val zHorizontalListActionView = ZHorizontalListActionView(parent.context, null, 0, 0, listener)
        return DataViewHolder(zHorizontalListActionView, zHorizontalListActionView)
    }

    /**
     * Returns null when holderView is null or has no child with id icon.
     */
    override fun getClickView(holderView: View?): View? {
        return holderView?.findViewById(R.id.icon)
    }
}

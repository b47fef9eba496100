/*
 * Renders blank spacer rows: a plain View with no binding or view model, full width and a default
 * height taken from nitro_dummy_bottom_space. When the bound item is a DummySpaceItem, its own
 * height and background colour replace the defaults.
 */
package com.zomato.ui.android.recyclerViews.universalRV.renderers

import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.android.R
import com.zomato.ui.android.mvvm.adapter.BindingViewHolder
import com.zomato.ui.android.mvvm.adapter.RvItem
import com.zomato.ui.android.mvvm.viewmodel.recyclerview.ItemBindable
import com.zomato.ui.android.recyclerViews.universalRV.models.DummySpaceItem
import com.zomato.ui.lib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.utils.rv.viewrenderer.base.ViewRenderer2

class DummySpaceRenderer : ViewRenderer2<UniversalRvData, BindingViewHolder<RvItem, ItemBindable<RvItem>>>(UniversalRvData::class.java) {

    override fun createViewHolder(parent: ViewGroup): BindingViewHolder<RvItem, ItemBindable<RvItem>> {
        return inflateViewHolder(parent)
    }

    override fun bindView(item: UniversalRvData, viewHolder: BindingViewHolder<RvItem, ItemBindable<RvItem>>?) {
        bindItem(item, viewHolder)
    }

    private fun inflateViewHolder(parent: ViewGroup): BindingViewHolder<RvItem, ItemBindable<RvItem>> {
        val view = View(parent.context)
        val size = ResourceUtils.getDimensionPixelOffset(R.dimen.nitro_dummy_bottom_space)
        view.layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, size)
        // The view model is null since a spacer has nothing to bind.
        return BindingViewHolder<RvItem, ItemBindable<RvItem>>(view, null)
    }

    private fun bindItem(item: UniversalRvData, viewHolder: BindingViewHolder<RvItem, ItemBindable<RvItem>>?) {
        // Any other UniversalRvData leaves the view untouched, so a recycled spacer keeps the
        // height and colour of the item it last showed.
        if (item is DummySpaceItem) {
            viewHolder?.itemView?.layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, item.height)
            // backgroundColor goes through ResourceUtils.getColor before it is applied.
            viewHolder?.itemView?.setBackgroundColor(ResourceUtils.getColor(item.backgroundColor))
        }
    }
}

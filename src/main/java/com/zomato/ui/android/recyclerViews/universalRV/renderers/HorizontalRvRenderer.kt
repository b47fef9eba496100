/*
 * Renders HorizontalRvData as a nested horizontal RecyclerView inside an outer list. Each created
 * holder builds its own UniversalAdapter over the renderer list given to the constructor, so all
 * nested lists share those renderers. The presenter feeds each bound HorizontalRvData to its base
 * view model and then resets the scroll position. Constructor values set the nested list's side
 * padding, the row's bottom margin and the nested list's background.
 */
package com.zomato.ui.android.recyclerViews.universalRV.renderers

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.android.R
import com.zomato.ui.android.binding.HorizontalRvListBinding
import com.zomato.ui.android.helpers.LinearLayoutManager
import com.zomato.ui.android.mvvm.adapter.BindingViewHolder
import com.zomato.ui.android.recyclerViews.universalRV.viewmodels.HorizontalRvViewModel
import com.zomato.ui.lib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.lib.utils.rv.data.HorizontalRvData
import com.zomato.ui.lib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.utils.rv.viewrenderer.base.BaseSimpleRenderer
import com.zomato.ui.lib.utils.rv.viewrenderer.base.ViewRenderer2

class HorizontalRvRenderer(
    private val items: MutableList<in ViewRenderer2<UniversalRvData, RecyclerView.ViewHolder>>,
    private val rightPadding: Int = 0,
    private val leftPadding: Int = 0,
    private val bottomMargin: Int = 0,
    private val backgroundColor: Int = ResourceUtils.getColor(R.color.color_white)
) : BaseSimpleRenderer<HorizontalRvData>(HorizontalRvData::class.java) {

    override fun createViewHolder(parent: ViewGroup): BindingViewHolder<HorizontalRvData, HorizontalRvViewModel> {
        return inflateViewHolder(parent)
    }

    private fun inflateViewHolder(parent: ViewGroup): BindingViewHolder<HorizontalRvData, HorizontalRvViewModel> {
        val itemView = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_horizontal_rv_list, parent, false)
        val binding = HorizontalRvListBinding.bind(itemView)
        // The cast turns the in-projected list back into a readable list of renderers. It holds
        // only while the list contains nothing but such renderers.
        val adapter = UniversalAdapter(items as List<ViewRenderer2<UniversalRvData, RecyclerView.ViewHolder>>)
        val cellViewModel = HorizontalRvPresenter(binding, adapter, adapter)

        // bottomMargin from the constructor is written onto the row's margin params.
        itemView.layoutParams = (itemView.layoutParams as? ViewGroup.MarginLayoutParams)?.apply {
            bottomMargin = this@HorizontalRvRenderer.bottomMargin
        }

        binding.data = cellViewModel
        binding.recyclerView.apply {
            setPadding(leftPadding, 0, rightPadding, 0)
            // With clipToPadding off, the first and last items start inside the side padding but
            // scroll through it instead of being cut off at the edge.
            clipToPadding = false
            layoutManager = LinearLayoutManager(parent.context, RecyclerView.HORIZONTAL, false)
            this.adapter = adapter
            setBackgroundColor(backgroundColor)
        }
        return BindingViewHolder(binding, cellViewModel)
    }

    private class HorizontalRvPresenter(
        private val binding: HorizontalRvListBinding,
        private val adapter: UniversalAdapter,
        adapter1: UniversalAdapter
    ) : HorizontalRvViewModel(adapter1) {

        /**
         * Any item that is not a HorizontalRvData, including null, throws a cast exception here.
         */
        override fun setItem(item_T: Any?) {
            setData(item_T as HorizontalRvData)
        }

        override fun setData(item_T: HorizontalRvData) {
            super.setData(item_T)
            // Posted so it runs after the new data is laid out. Without it, a recycled holder
            // would show the new row scrolled to wherever the previous row was left.
            binding.recyclerView.post { binding.recyclerView.scrollToPosition(0) }
        }
    }
}

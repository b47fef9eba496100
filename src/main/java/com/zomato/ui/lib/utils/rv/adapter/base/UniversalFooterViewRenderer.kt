/*
 * Renders a footer row. createViewHolder hands creation to the injected FooterProvider, using the
 * parent's context. bindView adds nothing to the base ViewRenderer2 binding.
 */
package com.zomato.ui.lib.utils.rv.adapter.base

import android.view.ViewGroup
import com.zomato.ui.lib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.lib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.utils.rv.viewrenderer.base.ViewRenderer2

class UniversalFooterViewRenderer(
        private val provider: UniversalAdapter.FooterProvider
) : ViewRenderer2<
    UniversalFooterViewRenderer.FooterRendererData,
    ItemViewHolder
>(FooterRendererData::class.java) {
    override fun bindView(data: FooterRendererData, holder: ItemViewHolder?) {
        return super.bindView(data, holder)
    }

    override fun createViewHolder(parent: ViewGroup): ItemViewHolder {
        return createFooterViewHolder(parent)
    }

    fun createFooterViewHolder(parent: ViewGroup): ItemViewHolder {
        return provider.createFooterView(parent.context)
    }

    // Row data for the footer. Its class is the one this renderer passes to ViewRenderer2, and
    // payload is mutable with a null default.
    data class FooterRendererData(
            /**
             * A generic object which can be attached to this item
             */
            var payload: Any? = null
    ) : UniversalRvData
}

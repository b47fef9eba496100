/*
 * Renders tab items sized so that a set number of them fit across the screen. Each inflated
 * edv_tab_item gets a computed fixed width and a page-side start margin. Binding forwards the data
 * to EdvTabViewHolder, which carries the optional click listener.
 */
package com.library.zomato.ordering.menucart.rv.renderers

import com.library.zomato.ordering.R
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.library.zomato.ordering.menucart.rv.data.EDVTabData
import com.library.zomato.ordering.menucart.rv.viewholders.EdvTabViewHolder
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.lib.utils.getFloatResource
import com.zomato.ui.lib.utils.getScreenWidth
import com.zomato.ui.lib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.utils.rv.viewrenderer.base.ViewRenderer2

class EdvTabRenderer(private val holderListener: EdvTabViewHolder.TabClickListener? = null, private val spanCount: Int) : ViewRenderer2<EDVTabData, RecyclerView.ViewHolder>(EDVTabData::class.java) {
    override fun bindView(data: EDVTabData, holder: RecyclerView.ViewHolder?) = bindItem(data as EDVTabData, holder as EdvTabViewHolder?)

    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder = inflateViewHolder(parent)

    fun inflateViewHolder(parent: ViewGroup): EdvTabViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.edv_tab_item, parent, false)
        // spanCount is read through getFloatResource, so it acts as a resource reference whose
        // float value sets how many tabs share the screen width.
        val rvSpan = view.context.getFloatResource(spanCount)
        val marginSpace = ResourceUtils.getDimensionPixelSize(R.dimen.sushi_spacing_page_side)
        // The width is the screen width, minus one margin per whole tab plus one more, divided by
        // the span. For a 1080 px screen, span 2.5 and 16 px margins: (1080 - 3 * 16) / 2.5 =
        // 412.8, truncated to 412 px.
        val width =  ((view.context.getScreenWidth() - (rvSpan.toInt() + 1) * marginSpace) / rvSpan).toInt()
        view.layoutParams = ViewGroup.MarginLayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
            marginStart = ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_page_side)
        }
        return EdvTabViewHolder(view, holderListener)
    }

    fun bindItem(item: EDVTabData, holder: EdvTabViewHolder?) {
        super.bindView(item, holder)
        holder?.run {
            bind(item)
        }
    }
}

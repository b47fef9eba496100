/*
 * Inflates and sizes the item cards and routes full binds and selection payloads to
 * ViewPagerSnippetType2ItemViewHolder. The card width divides the screen among itemsPerPage cards,
 * and each card gets the listener passed in at construction.
 */
package com.zomato.ui.lib.organisms.snippets.viewpager.type2

import android.view.LayoutInflater
import android.view.ViewGroup
import com.zomato.ui.lib.R
import com.zomato.ui.lib.utils.getDimensionPixelOffset
import com.zomato.ui.lib.utils.getScreenWidth
import com.zomato.ui.lib.utils.rv.viewrenderer.base.ViewRenderer2

class ViewPagerSnippetType2ItemViewRenderer(
    private val listener: ViewPagerSnippetType2ItemViewHolder.ViewPagerSnippetType2ItemListener? = null,
    private val itemsPerPage: Int,
) : ViewRenderer2<ViewPagerSnippetType2ItemData, ViewPagerSnippetType2ItemViewHolder>(ViewPagerSnippetType2ItemData::class.java) {

    override fun createViewHolder(parent: ViewGroup): ViewPagerSnippetType2ItemViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.layout_viewpager_type2_item, parent, false)

        // Screen width shared by the visible items, minus the side spacing around each of them
        val itemWidth = (view.context.getScreenWidth() - ((itemsPerPage.takeIf { it > 1 } ?: 2) + 1) * view.context.getDimensionPixelOffset(R.dimen.sushi_spacing_page_side)) / (itemsPerPage.takeIf { it > 1 } ?: 2)
        // For example, with itemsPerPage 3, a 1080 px screen and 16 px side spacing, the width is
        // (1080 − 4·16) / 3 = 338 px after integer division; an itemsPerPage of 0 or 1 is treated
        // as 2.
        val params = ViewGroup.MarginLayoutParams(itemWidth, ViewGroup.LayoutParams.WRAP_CONTENT)
        view.layoutParams = params
        return ViewPagerSnippetType2ItemViewHolder(view, listener)
    }

    override fun bindView(
        data: ViewPagerSnippetType2ItemData,
        holder: ViewPagerSnippetType2ItemViewHolder?
    ) {
        super.bindView(data, holder)
        holder?.bindItem(data)
    }

    override fun rebindView(
        data: ViewPagerSnippetType2ItemData,
        holder: ViewPagerSnippetType2ItemViewHolder?,
        payloads: List<Any>
    ) {
        super.rebindView(data, holder, payloads)

        // Only selection payloads are handled; any other payload type is ignored here after the
        // base rebind.
        for (payload in payloads) {
            when (payload) {
                is ViewPagerSnippetType2ItemSelectedPayload -> {
                    holder?.setSelectedId(payload.id)
                }
            }
        }
    }
}

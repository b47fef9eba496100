/*
 * Renders FooterData as an empty View with no layout file, full list width and the height of
 * menu_button_height, so the row only reserves blank space.
 */
package com.library.zomato.ordering.menucart.rv.renderers

import com.library.zomato.ordering.R
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.library.zomato.ordering.menucart.rv.data.FooterData
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.lib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.utils.rv.viewrenderer.base.ViewRenderer2

class FooterRenderer : ViewRenderer2<FooterData, RecyclerView.ViewHolder>(FooterData::class.java) {

    override fun bindView(data: FooterData, holder: RecyclerView.ViewHolder?) =
        bindItem(data as FooterData, holder)

    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder =
        FooterViewHolder(View(parent.context).apply {
            layoutParams =
                RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ResourceUtils.getDimensionPixelOffset(R.dimen.menu_button_height))
        })

    fun bindItem(item: FooterData, holder: RecyclerView.ViewHolder?) {
        // Nothing needs binding beyond the base renderer's work, because the footer view has no
        // content.
        super.bindView(item, holder)
    }

    /**
     * A bare holder is enough, since nothing in the footer view is ever updated.
     */
    class FooterViewHolder(view : View) : RecyclerView.ViewHolder(view)
}

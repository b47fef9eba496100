/*
 * Renderer for ShowRvData items: it creates a ShowViewHolder per parent and binds by passing the
 * item straight to the holder, without calling the base bindView.
 */
package com.application.zomato.zomaland.renderers

import android.view.ViewGroup
import com.application.zomato.zomaland.rvdata.ShowRvData
import com.application.zomato.zomaland.viewholders.ShowViewHolder
import com.zomato.ui.lib.utils.rv.viewrenderer.base.ViewRenderer2

class ShowRenderer : ViewRenderer2<ShowRvData, ShowViewHolder>(ShowRvData::class.java) {
    override fun createViewHolder(parent: ViewGroup): ShowViewHolder {
        return ShowViewHolder(parent)
    }

    override fun bindView(item: ShowRvData, holder: ShowViewHolder?) {
        holder?.bind(item)
    }
}

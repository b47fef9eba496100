/*
 * Renders DummyViewData rows as a bare, empty View built from the parent's context, so each row
 * holds a position in the list without showing content. createViewHolder and bindView only forward
 * to the public helpers, and binding adds nothing beyond the base class bindView.
 */
package com.zomato.ui.lib.utils.rv.viewrenderer

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zomato.ui.lib.organisms.snippets.helper.DummyViewData
import com.zomato.ui.lib.utils.rv.viewrenderer.base.ViewRenderer2

class DummyViewRenderer : ViewRenderer2<DummyViewData, DummyViewRenderer.DummyViewHolder>(DummyViewData::class.java) {

    override fun createViewHolder(parent: ViewGroup): DummyViewHolder {
        return createDummyViewHolder(parent)
    }

    override fun bindView(data: DummyViewData, holder: DummyViewHolder?) {
        bindDummyView(data, holder)
    }

    fun createDummyViewHolder(parent: ViewGroup): DummyViewHolder {
        // No layout params or children are set here; whatever size the view gets is left to its
        // parent.
        return DummyViewHolder(View(parent.context))
    }

    fun bindDummyView(item: DummyViewData, holder: DummyViewHolder?) {
        super.bindView(item, holder)
    }

    class DummyViewHolder(view: View) : RecyclerView.ViewHolder(view)
}

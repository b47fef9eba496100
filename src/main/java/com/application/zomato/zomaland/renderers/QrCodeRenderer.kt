/*
 * Renderer that lets a recycler adapter show QrCodeItemData items: it builds a QrCodeViewHolder
 * with the shared ResourceProvider and, on bind, runs the base binding before passing the item to
 * the holder.
 */
package com.application.zomato.zomaland.renderers

import android.view.ViewGroup
import com.application.zomato.zomaland.QrCodeViewHolder
import com.application.zomato.zomaland.rvdata.QrCodeItemData
import com.zomato.commons.helpers.ResourceProvider
import com.zomato.ui.lib.utils.rv.viewrenderer.base.ViewRenderer2

class QrCodeRenderer(private val resourceManager: ResourceProvider) :
    ViewRenderer2<QrCodeItemData, QrCodeViewHolder>(QrCodeItemData::class.java) {
    override fun createViewHolder(parent: ViewGroup): QrCodeViewHolder {
        return QrCodeViewHolder(parent, resourceManager)
    }

    override fun bindView(item: QrCodeItemData, holder: QrCodeViewHolder?) {
        super.bindView(item, holder)
        // A null holder is skipped by the ?. call.
        holder?.bind(item)
    }
}

/*
 * Shows a UniversalOverlayData item through a NitroOverlayHolder and sends the overlay's retry
 * click back to the injected OverlayListener.
 */
package com.library.zomato.ordering.menucart.rv.renderers

import android.view.ViewGroup
import com.zomato.ui.android.overlay.NitroOverlay
import com.zomato.ui.android.overlay.NitroOverlayData
import com.zomato.ui.android.overlay.NitroOverlayHolder
import com.zomato.ui.android.recyclerViews.universalRV.models.UniversalOverlayData
import com.zomato.ui.lib.utils.rv.viewrenderer.base.ViewRenderer2

class OverlayRenderer(private val listener: OverlayListener) :
    ViewRenderer2<UniversalOverlayData, NitroOverlayHolder>(UniversalOverlayData::class.java) {

    /**
     * This is the callback for the screen that hosts the list. onRetry takes no arguments, so the
     * clicked overlay's data is not passed on.
     */
    interface OverlayListener {
        fun onRetry()
    }

    override fun createViewHolder(parent: ViewGroup): NitroOverlayHolder =
        NitroOverlayHolder(parent.context, 1).apply {
            // The retry hook is set once per holder when it is created, so every later bind of a
            // recycled holder reuses the same listener.
            setOverlayClickInterface(object : NitroOverlay.RetryListener<NitroOverlayData> {
                override fun onRetryClicked(data: NitroOverlayData) = listener.onRetry()
            })
        }

    override fun bindView(item: UniversalOverlayData, holder: NitroOverlayHolder?) {
        super.bindView(item, holder)
        holder?.setData(item)
    }
}

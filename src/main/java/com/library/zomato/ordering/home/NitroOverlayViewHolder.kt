/*
 * Load-more footer holder whose item view is a NitroOverlay. The LoadMoreViewHolder overrides
 * switch the overlay between a cleared state, content and error. A retry tap in the error state
 * asks the provider to load more again.
 */
package com.library.zomato.ordering.home

import android.content.Context
import android.view.ViewGroup
import com.zomato.ui.android.overlay.NitroOverlay
import com.zomato.ui.android.overlay.NitroOverlayData
import com.zomato.ui.lib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.lib.utils.rv.adapter.base.LoadMoreViewHolder

class NitroOverlayViewHolder(
    context: Context,
    provider: UniversalAdapter.LoadMoreProvider
) :
    LoadMoreViewHolder(
        NitroOverlay<NitroOverlayData>(
            context,
            3
        )
    ) {
    /**
     * The same object as itemView, cast once so that the overlay methods can be reached.
     */
    private val overlay: NitroOverlay<NitroOverlayData> =
        this.itemView as NitroOverlay<NitroOverlayData>
    private val provider: UniversalAdapter.LoadMoreProvider = provider

    init {
        overlay.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
    }

    override fun clearState() {
        overlay.setItem(NitroOverlayData().apply {
            sizeType = 3
            progressBarType = 0
        })
    }

    override fun showContent(tag: Any?) {
        overlay.setOverlayType(2)
    }

    override fun showError(tag: Any?) {
        overlay.setOverlayType(1)
        overlay.setOverlayClickInterface(object : NitroOverlay.RetryListener<NitroOverlayData?> {
            override fun onRetryClicked(data: NitroOverlayData?) {
                // Retry re-enters the provider's load-more request directly; this holder keeps no
                // page state of its own.
                provider.onLoadMoreRequest()
            }
        })
    }
}

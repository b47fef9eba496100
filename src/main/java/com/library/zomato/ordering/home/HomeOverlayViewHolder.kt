/*
 * Shows a list's load-more slot as a NitroOverlay that switches between a shimmer, another overlay
 * type and an error state with retry. The overridden clearState, showContent and showError hooks
 * each build or update NitroOverlayData and push it with setItem. The payload decides the branch:
 * a LoadingState object picks the shimmer layout, and an ErrorState builds an empty-state view
 * from connectivity and its message. Retry clicks hand the same payload back to the
 * LoadMoreProvider.
 */
package com.library.zomato.ordering.home

import android.content.Context
import android.text.TextUtils
import com.library.zomato.ordering.R
import com.zomato.commons.network.util.NetworkUtils
import com.zomato.ui.android.emptyStates.EmptyStateData
import com.zomato.ui.android.overlay.NitroOverlay
import com.zomato.ui.android.overlay.NitroOverlayData
import com.zomato.ui.android.utils.EmptyStateImages
import com.zomato.ui.lib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.lib.utils.rv.adapter.base.LoadMoreViewHolder

class HomeOverlayViewHolder(context: Context, private val provider: UniversalAdapter.LoadMoreProvider) :
    LoadMoreViewHolder(NitroOverlay<NitroOverlayData>(context, 3)) {
    private val overlay: NitroOverlay<NitroOverlayData>

    // Payloads that choose between the shimmer, loader and error overlays
    sealed class PayloadState {
        object LoadingState : PayloadState()
        class ErrorState(val message: String? = null) : PayloadState()
    }

    init {
        // The superclass gets a NitroOverlay as its item view, so this cast keeps a typed handle
        // on that same view.
        overlay = itemView as NitroOverlay<NitroOverlayData>
    }

    override fun clearState() {
        var data = NitroOverlayData()
        data.setSizeType(3)
        data.setProgressBarType(0)
        overlay.setItem(data)
    }

    override fun showContent(payload: Any?) {
        // This is an identity check against the singleton object, so any other payload, including
        // null, takes the else branch.
        if (payload === PayloadState.LoadingState) {
            var data = NitroOverlayData()
            data.setOverlayType(3)
            data.setShimmerLayoutID(R.layout.shimmer_home_order)
            overlay.setItem(data)
        } else {
            var data = NitroOverlayData()
            data.setOverlayType(2)
            data.setProgressBarType(0)
            overlay.setItem(data)
        }
    }

    override fun showError(payload: Any?) {
        if (payload is PayloadState.ErrorState) {
            overlay.setOverlayType(1)
            // The existing data is reused so that only its no-content view changes; with no prior
            // data the overlay receives null and shows no message.
            val data = overlay.getData()
            if (data != null) {
                data.setNoContentViewData(buildEmptyState(payload.message))
                overlay.setItem(data)
            } else {
                overlay.setItem(null)
            }
            overlay.setOverlayClickInterface(object : NitroOverlay.RetryListener<NitroOverlayData> {
                override fun onRetryClicked(overlayData: NitroOverlayData) {
                    // The original ErrorState goes back to the provider unchanged, so a reload
                    // request carries the same message it failed with.
                    provider.onLoadMoreRequest(payload)
                }
            })
        } else {
            overlay.setOverlayType(1)
            overlay.setOverlayClickInterface(object : NitroOverlay.RetryListener<NitroOverlayData> {
                override fun onRetryClicked(overlayData: NitroOverlayData) {
                    provider.onLoadMoreRequest(payload)
                }
            })
        }
    }

    /**
     * When offline, type 0 is used whatever the message is. When online, a null or empty message
     * gives type 1, and a message such as "x" gives type -1 with the cart image and "x" as its
     * text.
     */
    private fun buildEmptyState(message: String?): EmptyStateData {
        var data = EmptyStateData()
        if (NetworkUtils.isAppNetworkConnected()) {
            if (TextUtils.isEmpty(message)) {
                data.type = 1
            } else {
                data.type = -1
                data.setImage(EmptyStateImages.EMPTY_CART_ICON_RES)
                data.message = message ?: ""
            }
        } else {
            data.type = 0
        }
        return data
    }
}

/*
 * Publishes screen overlay states through the overlayState LiveData, so observers of that LiveData
 * receive each new overlay. Every show or hide method builds a fresh NitroOverlayData with its own
 * overlayType, sizeType and extras, then hands it to postOverlay. The async flag picks direct
 * assignment on the calling thread or posting from another thread. The last overlay sent replaces
 * the previous one. Overlays that set a refresh click listener route taps to onRetry.
 */
package com.library.tonguestun.faworderingsdk.basecomponent.baseviewmodel

import androidx.lifecycle.MutableLiveData
import com.library.tonguestun.faworderingsdk.R
import com.library.tonguestun.faworderingsdk.communicator.FoodAtWorkSDK
import com.zomato.commons.network.util.NetworkUtils
import com.zomato.ui.android.overlay.NitroOverlayData
import com.zomato.zdatakit.callbacks.ClickListener

open class BaseViewModel2 : BaseViewModel() {
    val overlayState: MutableLiveData<NitroOverlayData> = MutableLiveData()

    private fun postOverlay(overlayData: NitroOverlayData, async: Boolean) {
        // Direct assignment must happen on the main thread and reaches observers at once.
        // postValue works from any thread but delivers later, and only the last of several quick
        // posts arrives.
        if (!async) overlayState.value = overlayData else overlayState.postValue(overlayData)
    }

    /**
     * Does nothing here; subclasses override it to react to the retry taps wired up below.
     */
    open fun onRetry() {}


    fun showFullPageLoader(async: Boolean = false) {
        val overlay = NitroOverlayData().apply {
            overlayType = 2
            sizeType = 1
            // The lambda calls onRetry only when tapped, so a subclass override is used.
            ncvRefreshClickListener = ClickListener { onRetry() }
            progressBarType = 1
        }
        postOverlay(overlay, async)
    }

    fun showShimmerLoader(async: Boolean = false) {
        val overlay = NitroOverlayData().apply {
            overlayType = 3
            sizeType = 1
            shimmerLayoutID = R.layout.layout_item_loading_shimmer
        }
        postOverlay(overlay, async)
    }

    fun showFullPageNCV(async: Boolean = false) {
        val overlay = NitroOverlayData().apply {
            overlayType = 1
            sizeType = 1
            ncvRefreshClickListener = ClickListener { onRetry() }
            // The no-content view type depends on network availability
            val ncvType = if (NetworkUtils.isNetworkConnected(FoodAtWorkSDK.appContext)) {
                1
            } else {
                0
            }
            this.ncvType = ncvType
        }
        postOverlay(overlay, async)
    }

    /**
     * Hiding sends a new overlay with type 0 rather than clearing the LiveData, so observers still
     * get a value.
     */
    fun hideFullPageNCV(async: Boolean = false) {
        val overlay = NitroOverlayData().apply {
            overlayType = 0
            sizeType = 1
            ncvRefreshClickListener = ClickListener { onRetry() }
        }
        postOverlay(overlay, async)
    }

    /**
     * Unlike showFullPageNCV, ncvType is always 2 whatever the network state; open so subclasses
     * can replace it.
     */
    open fun showNoContent(async: Boolean = false) {
        val overlay = NitroOverlayData().apply {
            overlayType = 1
            sizeType = 1
            ncvRefreshClickListener = ClickListener { onRetry() }
            val ncvType = 2
            this.ncvType = ncvType
        }
        postOverlay(overlay, async)
    }
}

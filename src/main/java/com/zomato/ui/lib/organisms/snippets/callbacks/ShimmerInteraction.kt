package com.zomato.ui.lib.organisms.snippets.callbacks

/**
 * Callback for the retry button of a shimmer (loading) card.
 */
interface ShimmerInteraction {
    /**
     * Called on a retry tap; the implementer decides what to load again.
     */
    fun onShimmerRetryClicked()
}

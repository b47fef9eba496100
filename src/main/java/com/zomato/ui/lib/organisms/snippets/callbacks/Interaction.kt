package com.zomato.ui.lib.organisms.snippets.callbacks

import com.zomato.zdatakit.restaurantModals.Review

/**
 * What the page hosting a restaurant's snippets does when one of its reviews is tapped.
 */
interface Interaction {
    /**
     * review may be null; check it before opening anything for it.
     */
    fun onReviewClicked(review: Review?)
}

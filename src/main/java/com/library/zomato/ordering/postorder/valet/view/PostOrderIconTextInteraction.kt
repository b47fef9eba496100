package com.library.zomato.ordering.postorder.valet.view

import com.library.zomato.ordering.postorder.data.PostOrderIconTextData

/**
 * Listener for Item clicks inside PostOrderIconText Flow
 */
interface PostOrderIconTextInteraction {
    /**
     * Receives the whole item rather than a field, so the listener decides what to act on.
     */
    fun onIconTextClicked(data : PostOrderIconTextData)
}

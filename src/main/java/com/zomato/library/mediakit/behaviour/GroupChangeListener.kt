package com.zomato.library.mediakit.behaviour

import android.view.ViewGroup

/**
 * Told when the page whose scrolling child takes part in nested scrolling changes.
 */
interface GroupChangeListener {
    /**
     * Implementations must accept null, since the parameter allows it.
     */
    fun onGroupChanged(group: ViewGroup?)
}

/*
 * Callback through which HeaderViewHolder reports taps on its back button.
 */
package com.zomato.ui.lib.utils.rv.viewrenderer.viewholder

interface ViewInteraction {
    fun onBackClick()
}

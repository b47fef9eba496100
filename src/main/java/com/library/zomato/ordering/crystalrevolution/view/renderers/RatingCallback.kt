/*
 * Called by RatingItemRenderer after a tag button toggles its selection.
 */
package com.library.zomato.ordering.crystalrevolution.view.renderers

interface RatingCallback {
    fun onSelectionChanged()
}

/*
 * Extends the tag selection callbacks with notices for a selected position, cleared selection and
 * changed tags.
 */
package com.zomato.library.mediakit.reviews.writereview.view

interface ReviewTagEventListener : ReviewTagSelectionListener {
    fun onPositionSelected(categoryIndex: Int)
    fun onSelectionCleared()
    fun onTagsChanged()
}

/*
 * Holds the data for one album cell: TextData2 carries the title, cover URL and view type, and
 * this class adds the category id used to match a tapped cell back to its album and an already
 * formatted photo count label.
 */
package com.zomato.library.mediakit.photos.album

import com.zomato.ui.android.nitro.textViewNew.TextData2

class PhotoAlbumItem(
    private val categoryId: String?,
    title: String?,
    private val countLabel: String?,
    imageUrl: String?,
    type: Int
) :
    TextData2(title, imageUrl, type) {

    fun getCategoryId(): String? {
        return categoryId
    }

    fun getCountLabel(): String? {
        return countLabel
    }
}

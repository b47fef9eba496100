/*
 * Picks the tags for a star rating: it reads that rating's tag-id list from the tag map, then
 * collects each matching tag from data.tags, in id-list order.
 */
package com.library.zomato.ordering.crystalrevolution.util

import com.library.zomato.ordering.crystalrevolution.data.snippets.RatingData
import com.library.zomato.ordering.crystalrevolution.data.snippets.RatingTagData

fun filterRatingTags(rating: Int, data: RatingData?): ArrayList<RatingTagData> {
    var tags: List<Number> = listOf()
    // A rating outside 1 to 5, or a null data or tag map, leaves the id list empty, so an empty
    // list is returned.
    when (rating) {
        1 -> tags = data?.tagMap?.tag1Map ?: ArrayList()
        2 -> tags = data?.tagMap?.tag2Map ?: ArrayList()
        3 -> tags = data?.tagMap?.tag3Map ?: ArrayList()
        4 -> tags = data?.tagMap?.tag4Map ?: ArrayList()
        5 -> tags = data?.tagMap?.tag5Map ?: ArrayList()
    }

    val selectedTags = ArrayList<RatingTagData>()
    for (tagId in tags) {
        val tagIntId = tagId.toInt()
        // Matched tag objects are changed in place and added as they are, so an id listed twice
        // adds the same tag twice.
        data?.tags?.forEach { tag ->
            if (tag.id == tagIntId) {
                tag.isSelected = false
                tag.rating = rating
                selectedTags.add(tag)
            }
        }
    }
    return selectedTags
}

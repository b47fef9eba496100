/*
 * Maps a playlist resource to its active index, giving null unless the load succeeded with data
 * and a non-null activeIndex.
 */
package com.library.zomato.ordering.watch.fullScreenVideoPlayer2

import androidx.arch.core.util.Function
import com.zomato.commons.network.Resource

object ActiveIndexMapper : Function<Resource<PlaylistData>, Int?> {

    override fun apply(input: Resource<PlaylistData>): Int? {
        if (input.status == Resource.Status.SUCCESS) {
            input.data?.apply {
                return activeIndex
            }
        }
        return null
    }
}

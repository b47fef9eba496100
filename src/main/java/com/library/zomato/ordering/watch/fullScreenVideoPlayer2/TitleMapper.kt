/*
 * Wraps a loaded playlist's title as white ZTextData; any other status gives null.
 */
package com.library.zomato.ordering.watch.fullScreenVideoPlayer2

import com.library.zomato.ordering.R
import androidx.arch.core.util.Function
import com.zomato.commons.network.Resource
import com.zomato.ui.lib.data.text.ZTextData

object TitleMapper: Function<Resource<PlaylistData>, ZTextData?> {

    override fun apply(input: Resource<PlaylistData>): ZTextData? {
        if (input.status == Resource.Status.SUCCESS) {
            // Still called when data or title is null, so the result then depends on
            // ZTextData.create.
            return ZTextData.create(
                25,
                input.data?.title,
                colorResId = R.color.sushi_white
            )
        }
        return null
    }
}

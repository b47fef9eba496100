/*
 * Builds recycler items for a playlist resource: on success it hands the raw snippet list to
 * SearchResultCurator.buildSnippets; any other status gives null.
 */
package com.library.zomato.ordering.watch.fullScreenVideoPlayer2

import androidx.arch.core.util.Function
import com.library.zomato.ordering.searchv14.source.curators.SearchResultCurator
import com.zomato.commons.network.Resource
import com.zomato.ui.lib.utils.rv.data.UniversalRvData

object ResultsMapper: Function<Resource<PlaylistData>, List<UniversalRvData>?> {

    override fun apply(input: Resource<PlaylistData>): List<UniversalRvData>? {
        if (input.status == Resource.Status.SUCCESS) {
            // Null when data or results is missing, and passed on as is.
            val snippets = input.data?.results
            return SearchResultCurator.buildSnippets(snippets)
        }
        return null
    }
}

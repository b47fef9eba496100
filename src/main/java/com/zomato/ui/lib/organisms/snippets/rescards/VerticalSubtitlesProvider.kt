/*
 * Declares an optional list of VerticalSubtitleListingData entries for implementing types.
 */
package com.zomato.ui.lib.organisms.snippets.rescards

import com.zomato.ui.lib.data.listing.VerticalSubtitleListingData

interface VerticalSubtitlesProvider {
    val verticalSubtitles: List<VerticalSubtitleListingData>?
}

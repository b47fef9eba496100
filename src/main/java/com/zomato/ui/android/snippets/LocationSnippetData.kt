/*
 * Bundles two optional action icons and an optional image; each field may be null.
 */
package com.zomato.ui.android.snippets

import com.zomato.ui.lib.data.IconData
import com.zomato.ui.lib.data.image.ImageData

data class LocationSnippetData(
    val firstActionIconFont: IconData?,
    val secondActionIconFont: IconData?,
    val image: ImageData?
    )

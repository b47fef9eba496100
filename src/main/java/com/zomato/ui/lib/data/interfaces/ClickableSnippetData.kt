package com.zomato.ui.lib.data.interfaces

import com.zomato.ui.lib.data.image.ImageData

/**
 * Snippet data with a title and an image.
 */
interface ClickableSnippetData : TitleDataProvider {
    /**
     * The image shown with the title; it may be null.
     */
    val imageData: ImageData?
}

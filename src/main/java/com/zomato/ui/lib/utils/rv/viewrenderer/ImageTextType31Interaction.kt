package com.zomato.ui.lib.utils.rv.viewrenderer

import com.zomato.ui.lib.organisms.snippets.imagetext.type31.ImageTextSnippetDataType31

/**
 * Told when a type 31 image-text item that has button data is clicked.
 */
interface ImageTextType31Interaction {
    /**
     * data may be null; check it before use.
     */
    fun onType31Click(data: ImageTextSnippetDataType31?)
}

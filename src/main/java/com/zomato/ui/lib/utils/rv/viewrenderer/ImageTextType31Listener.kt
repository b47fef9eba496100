/*
 * Callback for reacting to a click on an ImageTextSnippetDataType31 item.
 */
package com.zomato.ui.lib.utils.rv.viewrenderer

import com.zomato.ui.lib.organisms.snippets.imagetext.type31.ImageTextSnippetDataType31

interface ImageTextType31Listener {
    fun onImageTextClicked(item: ImageTextSnippetDataType31)
}

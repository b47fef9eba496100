/*
 * Declares an optional TagData shown as the image top tag.
 */
package com.zomato.ui.lib.organisms.snippets.rescards

import com.zomato.ui.lib.data.TagData

interface ImageTopTagProvider {
    val imageTopTagText: TagData?
}

package com.zomato.ui.lib.data.interfaces

import com.zomato.ui.lib.data.text.TextData

/**
 * Snippet data that carries a title; lists read it to measure or label their items.
 */
interface TitleDataProvider {
    /**
     * Null when the item has no title; readers must handle that.
     */
    val titleData: TextData?
}

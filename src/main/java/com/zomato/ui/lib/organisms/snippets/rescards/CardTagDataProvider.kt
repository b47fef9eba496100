/*
 * Declares an optional card TagData that implementing data types can supply.
 */
package com.zomato.ui.lib.organisms.snippets.rescards

import com.zomato.ui.lib.data.TagData

interface CardTagDataProvider {
    val cardTagData: TagData?
}

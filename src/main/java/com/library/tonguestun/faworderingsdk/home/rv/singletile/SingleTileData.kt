/*
 * Carries a single tile's image URL and an optional payload returned to the listener on tap.
 */
package com.library.tonguestun.faworderingsdk.home.rv.singletile

import com.library.tonguestun.faworderingsdk.recyclerview.RecyclerViewItemTypes

class SingleTileData(
    val imageUrl: String,
    val payload: Any? = null
):RecyclerViewItemTypes{
    override fun getType() = 43757
}

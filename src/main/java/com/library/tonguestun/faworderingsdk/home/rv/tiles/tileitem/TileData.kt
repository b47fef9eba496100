/*
 * Carries a tile's image URL and an optional payload passed to the listener when tapped.
 */
package com.library.tonguestun.faworderingsdk.home.rv.tiles.tileitem

import com.library.tonguestun.faworderingsdk.recyclerview.RecyclerViewItemTypes

class TileData(
    val imageUrl: String,
    val payload: Any? = null
):RecyclerViewItemTypes{
    override fun getType() = 43722
}

/*
 * Immutable row model for a home tile that carries display strings, a rating tag and status
 * colors, all optional, and is shown through TileRenderer and TileViewModel.
 */
package com.library.tonguestun.faworderingsdk.home.rv

import com.library.tonguestun.faworderingsdk.recyclerview.RecyclerViewItemTypes
import com.zomato.ui.lib.data.ColorData
import com.zomato.ui.lib.data.text.ZColorData
import com.zomato.ui.lib.data.text.ZTagData

class HomeTileData (val id: String? = null,
                    val imageUrl: String? = null,
                    val title: String? = null,
                    val subText: String? = null,
                    val rating: ZTagData? = null,
                    val openNowText: String? = null,
                    val waitingTimeText: String? = null,
                    val servingStatusText: String? = null,
                    val counterStatusTextColor: ZColorData? = null,
                    val counterStatusDividerBg: ColorData? = null) : RecyclerViewItemTypes {

    /**
     * Every instance reports this same fixed view type, so every tile is treated as one kind of
     * row.
     */
    override fun getType(): Int {
        return 43690
    }
}

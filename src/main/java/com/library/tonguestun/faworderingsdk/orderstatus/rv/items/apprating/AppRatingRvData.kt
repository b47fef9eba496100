package com.library.tonguestun.faworderingsdk.orderstatus.rv.items.apprating

import com.library.tonguestun.faworderingsdk.recyclerview.RecyclerViewItemTypes
import com.library.tonguestun.faworderingsdk.user.models.RatingPrompt

/**
 * Card state lives here rather than in the view model, so a rebound holder shows the answer
 * already given.
 */
class AppRatingRvData(val appRatingDetails: RatingPrompt) : RecyclerViewItemTypes {
    // 0: not answered yet, 1: positive answer given, 2: negative answer given
    var previousAction: Int = 0
    /**
     * View type id for this row; it must differ from every other RecyclerViewItemTypes id.
     */
    override fun getType(): Int = 43759
}

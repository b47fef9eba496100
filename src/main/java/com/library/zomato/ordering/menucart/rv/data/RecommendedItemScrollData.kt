/*
 * Serializable data class for a recommended-items list update: an added flag, a position, the
 * items and whether to scroll.
 */
package com.library.zomato.ordering.menucart.rv.data

import com.zomato.ui.lib.utils.rv.data.UniversalRvData
import java.io.Serializable

data class RecommendedItemScrollData(
    val isAdded: Boolean,
    val position: Int,
    val items: List<UniversalRvData>,
    val shouldScroll: Boolean
) : Serializable

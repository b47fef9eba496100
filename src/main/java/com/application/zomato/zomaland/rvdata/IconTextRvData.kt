/*
 * Pairs preformatted text with an icon string as one recycler-view row.
 */
package com.application.zomato.zomaland.rvdata

import com.zomato.ui.lib.utils.rv.data.UniversalRvData

class IconTextRvData(
    val formattedText: String,
    val iconString: String
) : UniversalRvData

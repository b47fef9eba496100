/*
 * Header row holding an image URL, title, subtitle and a count text.
 */
package com.application.zomato.zomaland.rvdata

import com.zomato.ui.lib.utils.rv.data.UniversalRvData

class PageImageHeaderData(
    val imageUrl: String,
    val title: String,
    val subtitle: String,
    val countText: String
) : UniversalRvData

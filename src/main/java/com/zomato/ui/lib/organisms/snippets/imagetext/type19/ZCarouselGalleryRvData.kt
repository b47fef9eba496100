/*
 * Holds carousel gallery items and a nullable auto-scroll flag that defaults to true.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.type19

import com.zomato.ui.lib.utils.rv.data.UniversalRvData

data class ZCarouselGalleryRvData(
    val data: List<CarouselGalleryItem>? = null,
    var shouldAutoScroll: Boolean? = true
) : UniversalRvData

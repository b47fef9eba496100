package com.zomato.ui.lib.organisms.snippets.imagetext.type19

import java.io.Serializable

/**
 * One page of the carousel gallery: its type ("type_19" or "type_16") and that snippet's data.
 */
data class CarouselGalleryItem(
    val type: String? = null,
    val data: Any? = null
) : Serializable

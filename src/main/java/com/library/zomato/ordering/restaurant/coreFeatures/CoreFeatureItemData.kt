/*
 * Plain holder for one core feature's title, subtitle, image and type string; the companion
 * constants give the known type values.
 */
package com.library.zomato.ordering.restaurant.coreFeatures

import com.zomato.ui.lib.data.image.ImageData

class CoreFeatureItemData (
    val title: String?,
    val subtitle: String?,
    val imageUri: ImageData?,
    val type: String?
) { companion object {
    const val HYPERPURE = "HYPERPURE"
    const val LIVESTREAM = "LIVESTREAM"
    const val HYGIENE = "HYGIENE"
    const val TAMPER_PROOF = "TAMPER_PROOF"
}}

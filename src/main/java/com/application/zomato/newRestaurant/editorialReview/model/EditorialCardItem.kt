/*
 * Declares the nullable texts, colours and image that a card row exposes, with list view type 1001
 * by default.
 */
package com.application.zomato.newRestaurant.editorialReview.model

import com.zomato.ui.android.mvvm.adapter.RvItem

interface EditorialCardItem : RvItem {

    val titleText: String?

    val titleColor: String?

    val subtitleText: String?

    val subtitleColor: String?

    val image: String?

    override fun getType(): Int =
        1001
}

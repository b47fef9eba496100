/*
 * Defines the shared fields that a card data type must supply: text, images, a rating tag and two
 * flags. Every member is nullable, including the Boolean flags, so implementers may leave any of
 * them unset; clickAction restates the member from ClickActionProvider.
 */
package com.zomato.ui.lib.organisms.snippets.rescards

import com.zomato.ui.lib.data.TagData
import com.zomato.ui.lib.data.action.ActionItemData
import com.zomato.ui.lib.data.image.ImageData
import com.zomato.ui.lib.data.text.TextData
import com.zomato.ui.lib.organisms.snippets.callbacks.ClickActionProvider
import com.zomato.ui.lib.utils.rv.data.UniversalRvData

interface ZResCardBaseData : ClickActionProvider, UniversalRvData {
    val title: TextData?
    val isInActive: Boolean?
    val imageData: ImageData?
    val rating: TagData?
    val subtitle: TextData?
    override val clickAction: ActionItemData?
    val rightBottomFeatureImage: ImageData?
    val isAd: Boolean?
    val infoTitle: TextData?
}

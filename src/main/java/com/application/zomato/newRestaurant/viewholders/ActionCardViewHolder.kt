/*
 * Fills one action-card row from ActionCardItemRendererData: title, description, an icon glyph and
 * a background colour. The two text views and the icon view are looked up once, when the holder is
 * built, and bind can be called again on each reuse. Colours come from the card data, with fixed
 * resources used whenever a colour cannot be resolved.
 */
package com.application.zomato.newRestaurant.viewholders

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.R
import com.application.zomato.newRestaurant.domain.presenters.RestaurantAdapterInteractionImpl
import com.application.zomato.newRestaurant.models.models_v14.actionCardsData.ActionCardItemRendererData
import com.application.zomato.newRestaurant.models.models_v14.actionCardsData.BaseAdditionalActionCardData
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.lib.atom.ZIconFontTextView
import com.zomato.ui.lib.atom.ZTextView
import com.zomato.ui.lib.data.text.ZTextData
import com.zomato.ui.lib.utils.bindZTextData
import com.zomato.ui.lib.utils.getColorFromData

/**
 * The holder keeps interactionListener, but bind never uses it.
 */
class ActionCardViewHolder(itemView: View, private val interactionListener: RestaurantAdapterInteractionImpl) : RecyclerView.ViewHolder(itemView) {
    private val titleView: ZTextView? = itemView.findViewById(R.id.title)
    private val descView: ZTextView? = itemView.findViewById(R.id.desc)
    private val offerLogoView: ZIconFontTextView? = itemView.findViewById(R.id.offerLogoImage1)

    fun bind(rendererData: ActionCardItemRendererData) {
        // A null actionCardData ends binding here, so a reused holder keeps whatever text and
        // colours it was last given.
        val actionCardData = rendererData.actionCardData ?: return // restrict null actionCardData
        // The numbers 36 and 23 are passed to ZTextData.create as they stand. Both texts are
        // coloured sushi_black.
        titleView.bindZTextData(ZTextData.create(36, actionCardData.title, colorResId = R.color.sushi_black))
        descView.bindZTextData(ZTextData.create(23, actionCardData.subtitle, colorResId = R.color.sushi_black))
        // The safe cast gives null when additionalData is not a BaseAdditionalActionCardData. The
        // icon text is then null, and the icon colour falls back.
        val additionalInfo = (actionCardData.additionalData as? BaseAdditionalActionCardData)
        offerLogoView?.text = additionalInfo?.icon?.code
        // The icon turns sushi_red_300 when the view has no context or when getColorFromData
        // returns null for the icon colour.
        offerLogoView?.let { logoView ->
            (logoView.context?.getColorFromData(additionalInfo?.icon?.color) ?: ResourceUtils.getColor(
                    R.color.sushi_red_300
                )).let {
                logoView.setTextColor(it)
            }
        }
        // When bgColor resolves to null, the row background falls back to sushi_green_300.
        itemView.setBackgroundColor(
            (itemView.context.getColorFromData(actionCardData.bgColor) ?: ResourceUtils.getColor(
                R.color.sushi_green_300
            )))
    }
}

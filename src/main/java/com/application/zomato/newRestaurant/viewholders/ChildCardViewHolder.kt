/*
 * Binds each child CardView inside a ZCollapsingCardStack. It sets the title, subtitle,
 * background, an optional tag, an icon image, an item count and a tap handler. A tap marks that
 * card as selected in the stack, then passes a bundle and the card's extra data to
 * RestaurantAdapterInteractionImpl.handleActionCard. The order matters: the stack is updated
 * before the listener acts. A null actionCardData still binds the card, with null texts and the
 * fallback colour.
 */
package com.application.zomato.newRestaurant.viewholders

import android.os.Bundle
import android.view.View
import android.widget.Space
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.R
import com.application.zomato.newRestaurant.domain.presenters.RestaurantAdapterInteractionImpl
import com.application.zomato.newRestaurant.models.models_v14.actionCardsData.ActionCardItemRendererData
import com.application.zomato.newRestaurant.models.models_v14.actionCardsData.BaseAdditionalActionCardData
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.android.utils.ViewUtils
import com.zomato.ui.lib.atom.ZIconFontTextView
import com.zomato.ui.lib.atom.ZRoundedImageView
import com.zomato.ui.lib.atom.ZTag
import com.zomato.ui.lib.atom.ZTextView
import com.zomato.ui.lib.data.text.ZTagData
import com.zomato.ui.lib.data.text.ZTextData
import com.zomato.ui.lib.organisms.stacks.ZCollapsingCardStack
import com.zomato.ui.lib.utils.bindZTextData
import com.zomato.ui.lib.utils.getColorFromData
import com.zomato.zimageloader.ZImageLoader

class ChildCardViewHolder(val cardStackView: ZCollapsingCardStack, val interactionListener: RestaurantAdapterInteractionImpl) : RecyclerView.ViewHolder(cardStackView) {
    /**
     * Views are found inside childItemView, not in the holder's root. The stack can therefore call
     * this once for each child card it holds.
     */
    fun bindChild(childItemView: CardView, childRendererData: ActionCardItemRendererData) {
        val actionCardData = childRendererData.actionCardData
        // additionalInfo is null when the data is missing or is not a
        // BaseAdditionalActionCardData. A tap is then ignored, because the check below needs a
        // true result.
        val additionalInfo = (actionCardData?.additionalData as? BaseAdditionalActionCardData)
        childItemView.findViewById<ZTextView?>(R.id.titleTextView).apply {
            bindZTextData(ZTextData.create(24, actionCardData?.title, colorResId = R.color.sushi_black))
        }

        childItemView.findViewById<ZTextView?>(R.id.subtitleTextView).apply {
            bindZTextData(ZTextData.create(22, actionCardData?.subtitle, colorResId = R.color.sushi_grey_400))
        }

        (childItemView.context.getColorFromData(actionCardData?.bgColor) ?: ResourceUtils.getColor(
                R.color.sushi_green_300
            )).let {
                childItemView.setCardBackgroundColor(it)
        }

        // The tag appears only when its text has non-blank content. A null or all-whitespace text
        // such as "  " hides it.
        val tag = actionCardData?.tag?.tagText?.text
        val cardTag = childItemView.findViewById<ZTag>(R.id.cardTag)
        if (!tag.isNullOrBlank()) {
            // The whole tag object is passed to ZTagData.create, not just the text that was
            // checked.
            cardTag.setZTagData(ZTagData.create(actionCardData?.tag))
            cardTag.visibility = View.VISIBLE
            childItemView.findViewById<Space>(R.id.space).visibility = View.VISIBLE
        } else {
            cardTag.visibility = View.GONE
        }

        childItemView.findViewById<ZRoundedImageView?>(R.id.iconImageView).apply {
            // The image URL may be null. The trailing 5 is handed to ZImageLoader.load unchanged.
            ZImageLoader.load(this, null, additionalInfo?.image?.url, 5)
        }

        childItemView.apply {
            setOnClickListener {
                // Taps do nothing unless isEnabled() is true; the model reads a missing flag as true.
                if(additionalInfo?.isEnabled() == true) {
                    // The bundle asks for bottom-sheet mode with pull-to-collapse. It also carries
                    // the tapped card's on-screen rectangle under expand_from_rect.
                    val bundle = Bundle().apply {
                        putBoolean("IS_BOTTOM_SHEET_MODE", true)
                        putBoolean("enable_pull_collapse", true)
                        putParcelable("expand_from_rect", ViewUtils.getRectOnScreen(it))
                    }

                    // The tapped view is marked selected in the stack before the listener is
                    // called.
                    cardStackView.setSelectedCard(it)
                    // The listener receives type2, the bundle, the extra data and the renderer's
                    // itemTypeIdentifier.
                    interactionListener.handleActionCard(
                        additionalInfo?.type2,
                        bundle,
                        additionalInfo,
                        childRendererData.itemTypeIdentifier
                    )
                }
            }

            // A null itemCount leaves the count views as they were. A count of 0 or less hides
            // them, and a count of 4 shows them with the text "4".
            actionCardData?.itemCount?.let {
                val visibility = if (it > 0) View.VISIBLE else View.GONE
                setItemCount(this, visibility, it.toString())
            }
        }
    }

    /**
     * The count icon and the count text always share the same visibility, and only the text gets
     * the count.
     */
    private fun setItemCount(view: View, visibility: Int, count: String) {
        view.findViewById<ZIconFontTextView>(R.id.icon).apply {
            this.visibility = visibility
        }

        view.findViewById<ZTextView>(R.id.itemCount).apply {
            this.visibility = visibility
            text = count
        }
    }

}

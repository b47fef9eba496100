/*
 * Binds the active-order card. applyMargins first replaces the item's layout params from
 * layoutConfigData. Then, when activeStateData is present, the method fills the title and
 * subtitle, shows the pre-title and offer label only when they have text, and styles the action
 * button. The button's background colour also styles its parent layout. A tap is routed to
 * interactionListener through OrderActiveStateClickListener. When activeStateData is null, only
 * the margins change, and the views keep whatever an earlier bind left in them.
 */
package com.application.zomato.newRestaurant.viewholders

import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.R
import com.application.zomato.newRestaurant.domain.presenters.RestaurantAdapterInteractionImpl
import com.application.zomato.newRestaurant.models.data.v14.ActiveStateOrderData
import com.application.zomato.newRestaurant.models.models_v14.rendererdata.OrderActiveStateItemRendererData
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.sushilib.atoms.drawables.icon.IconDrawableBuilder
import com.zomato.ui.android.mvvm.viewmodel.ViewBindings
import com.zomato.ui.lib.atom.ZButton
import com.zomato.ui.lib.atom.ZTextView
import com.zomato.ui.lib.data.text.ZTextData
import com.zomato.ui.lib.utils.bindZTextData
import com.zomato.ui.lib.utils.getColorFromData

class OrderActiveStateViewHolder(itemView: View, val interactionListener: RestaurantAdapterInteractionImpl): RecyclerView.ViewHolder(itemView) {

    private val titleText = itemView.findViewById<ZTextView>(R.id.title)
    private val preTitleText = itemView.findViewById<ZTextView>(R.id.preTitle)
    private val subtitleText = itemView.findViewById<ZTextView>(R.id.subtitle)
    private val offerText = itemView.findViewById<ZTextView>(R.id.offerText)
    private val actionButton = itemView.findViewById<ZButton>(R.id.actionButton)
    /**
     * buttonParent takes the corner style built from the action button's background colour below.
     */
    private val buttonParent = itemView.findViewById<LinearLayout>(R.id.btnParent)

    fun bind(restaurantGoldDeliveryItemRendererData: OrderActiveStateItemRendererData) {
        applyMargins(restaurantGoldDeliveryItemRendererData)

        restaurantGoldDeliveryItemRendererData.activeStateData?.let {
            titleText.bindZTextData(ZTextData.create(25, it.title, textColorAttr = android.R.attr.textColorPrimary))
            subtitleText.bindZTextData(ZTextData.create(13, it.subtitle, textColorAttr = android.R.attr.textColorSecondary))

            // Pre-title and offer are hidden when their text is null or empty, and shown
            // otherwise.
            if(it.data?.preTitle?.text.isNullOrEmpty()) {
                preTitleText.visibility = View.GONE
            } else {
                preTitleText.visibility = View.VISIBLE
                preTitleText.bindZTextData(ZTextData.create(12, it.data?.preTitle, colorResId = R.color.sushi_yellow_700))
            }

            if(it.data?.offerButton?.text.isNullOrEmpty()) {
                offerText.visibility = View.GONE
            } else {
                offerText.visibility = View.VISIBLE
                offerText.text = it.data?.offerButton?.text
            }

            // The button text is assigned even when actionButtonData is null, so the text from an
            // earlier bind does not carry over.
            val actionButtonData = it.data?.actionButton
            actionButton.text = actionButtonData?.text
            // The end icon is set only when the action button has a suffix icon code.
            (actionButtonData?.suffixIcon?.code as? String)?.let { iconCode ->
                actionButton.setDrawableEnd(actionButton, IconDrawableBuilder(actionButton.context).setSize(R.dimen.sushi_spacing_micro).setIcon(iconCode).build())
            }
            // The button fill and the parent's corner style both come from this one bgColor. If
            // getColorFromData cannot resolve it, the button still gets setButtonColorData, but
            // the parent keeps its earlier style. When it resolves, the same colour is passed
            // twice, along with two dimension offsets converted to floats.
            actionButtonData?.bgColor?.let { buttonBgColor ->
                actionButton.setButtonColorData(buttonBgColor)
                itemView.context.getColorFromData(buttonBgColor)?.let { color ->
                    ViewBindings.applyCornerStyle(buttonParent, ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_micro).toFloat(), color, color, ResourceUtils.getDimensionPixelOffset(R.dimen.separator_height).toFloat())
                }
            }

            // A new listener is created on each bind. It captures the current data and this
            // holder, and reaches interactionListener through the holder.
            actionButton.setOnClickListener(OrderActiveStateClickListener(it, this))
        }
    }

    /**
     * Builds fresh MarginLayoutParams with match-parent width and wrap-content height instead of
     * editing the existing ones, so any other values in the item's previous params are dropped.
     * Each margin from layoutConfigData goes through ResourceUtils.getDimensionPixelOffset, and
     * the resulting pixel offset is stored.
     */
    private fun applyMargins(restaurantGoldDeliveryItemRendererData: OrderActiveStateItemRendererData) {
        val marginLayoutParams = android.view.ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        marginLayoutParams.bottomMargin = ResourceUtils.getDimensionPixelOffset(restaurantGoldDeliveryItemRendererData.layoutConfigData.marginBottom)
        marginLayoutParams.topMargin = ResourceUtils.getDimensionPixelOffset(restaurantGoldDeliveryItemRendererData.layoutConfigData.marginTop)
        marginLayoutParams.leftMargin = ResourceUtils.getDimensionPixelOffset(restaurantGoldDeliveryItemRendererData.layoutConfigData.marginStart)
        marginLayoutParams.rightMargin = ResourceUtils.getDimensionPixelOffset(restaurantGoldDeliveryItemRendererData.layoutConfigData.marginEnd)

        itemView.layoutParams = marginLayoutParams
    }

    /**
     * This is a nested class rather than an inner one, so it reaches the holder through the
     * explicit viewHolder reference. onClick always calls handleOrderAction with false and null,
     * whatever view was tapped.
     */
    class OrderActiveStateClickListener(private val activeStateData: ActiveStateOrderData, private val viewHolder: OrderActiveStateViewHolder): View.OnClickListener {
        override fun onClick(v: View?) {
            viewHolder.interactionListener.handleOrderAction(false, null)
        }

    }
}

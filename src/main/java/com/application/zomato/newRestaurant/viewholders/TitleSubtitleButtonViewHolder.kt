/*
 * Binds a title, a subtitle and an action button row. bind first replaces the item's layout params
 * with margins taken from the renderer's layout config. It then fills the title, subtitle and
 * button from the nested TitleSubtitleButtonData. bindActionButton styles the button's fill,
 * parent corners, text color and suffix icon. It then either makes the button unclickable or
 * attaches a listener that routes clicks by the data's section item type.
 */
package com.application.zomato.newRestaurant.viewholders

import android.graphics.drawable.Drawable
import android.view.View
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.R
import com.application.zomato.newRestaurant.domain.presenters.RestaurantAdapterInteractionImpl
import com.application.zomato.newRestaurant.models.models_v14.TitleSubtitleButtonData
import com.application.zomato.newRestaurant.models.models_v14.rendererdata.TitleSubtitleButtonRendererData
import com.library.zomato.ordering.restaurant.data.BaseRestaurantSectionItemData
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.sushilib.atoms.drawables.IconDrawable
import com.zomato.ui.android.mvvm.viewmodel.ViewBindings
import com.zomato.ui.lib.atom.ZButton
import com.zomato.ui.lib.atom.ZTextView
import com.zomato.ui.lib.data.text.ZTextData
import com.zomato.ui.lib.utils.bindZTextData
import com.zomato.ui.lib.utils.getColorFromData

class TitleSubtitleButtonViewHolder(itemView: View, val interactionListener: RestaurantAdapterInteractionImpl) : RecyclerView.ViewHolder(itemView) {
    private var titleView: ZTextView? = null
    private var subtitleView: ZTextView? = null
    private var actionButton: ZButton? = null
    private var buttonParent: LinearLayout? = null

    init {
        titleView = itemView.findViewById(R.id.title)
        subtitleView = itemView.findViewById(R.id.subtitle)
        actionButton = itemView.findViewById(R.id.actionButton)
        buttonParent = itemView.findViewById(R.id.btnParent)


    }

    fun bind(resItemGoldRendererData: TitleSubtitleButtonRendererData) {

        // New params are built on every bind, so margins never carry over from a previous item;
        // each margin is a dimension resource id from layoutConfigData that is turned into pixels.
        val layoutParams = ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.WRAP_CONTENT)
        layoutParams.bottomMargin = ResourceUtils.getDimensionPixelOffset(resItemGoldRendererData.layoutConfigData.marginBottom)
        layoutParams.topMargin = ResourceUtils.getDimensionPixelOffset(resItemGoldRendererData.layoutConfigData.marginTop)
        layoutParams.leftMargin = ResourceUtils.getDimensionPixelOffset(resItemGoldRendererData.layoutConfigData.marginStart)
        layoutParams.rightMargin = ResourceUtils.getDimensionPixelOffset(resItemGoldRendererData.layoutConfigData.marginEnd)
        itemView.layoutParams = layoutParams

        // When the nested data is null, the title, subtitle and button keep their previous
        // contents.
        resItemGoldRendererData.restaurantGoldDeliveryItemData?.let {
            // The title uses the theme's primary text color attribute and the subtitle the
            // tertiary one, each with its own numeric type value.
            titleView.bindZTextData(
                ZTextData.Companion.create(
                    textColorAttr = android.R.attr.textColorPrimary,
                    textData = it.title,
                    type = 25
                )
            )
            subtitleView.bindZTextData(
                ZTextData.Companion.create(
                    textColorAttr = android.R.attr.textColorTertiary,
                    textData = it.subtitle,
                    type = 13
                )
            )
            bindActionButton(it)
        }

    }

    private fun bindActionButton(data: TitleSubtitleButtonData) {
        val actionButtonData = data.actionButton
        actionButton?.text = actionButtonData?.text
        // Without a bgColor, the button's fill and the parent's corner styling are left unchanged.
        actionButtonData?.bgColor?.let { colorData ->
            actionButton?.setButtonColorData(colorData)
            buttonParent?.let {
                val color = itemView.context.getColorFromData(colorData)
                // Corner styling is applied only when the ColorData resolves to a color; the
                // resolved color is passed twice, with the micro spacing and separator height
                // dimensions as the other two values.
                color?.let { color1 ->
                    ViewBindings.applyCornerStyle(it, ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_micro).toFloat(), color1, color1, ResourceUtils.getDimensionPixelOffset(R.dimen.separator_height).toFloat())

                }
            }

        }

        actionButtonData?.let{
            val textColorId = ResourceUtils.getColor(R.color.sushi_color_white)
            // Text is white when the data has no color or when its color cannot be resolved.
            it.color?.let {
                actionButton?.setTextColor(actionButton?.context?.getColorFromData(it) ?: textColorId)
            }  ?: run {
                actionButton?.setTextColor(textColorId)
            }

            //set icon
            var suffixDrawable: Drawable? = null
            // The suffix icon is built only when an icon code and a context exist; otherwise null
            // is passed to setTextDrawable.
            it.suffixIcon?.code?.let { code ->
                actionButton?.context?.let { context ->
                    suffixDrawable = IconDrawable.Builder(context).setSpacing(R.dimen.sushi_spacing_micro).setIconCode(code).build()
                }
            }
            actionButton?.setTextDrawable(actionButton, suffixDrawable)
        }


        val isActionDisabled = 1
        // Only the exact value 1 disables the action; a null or other value falls through to the
        // clickable branch. The early return means no new listener is set on this path.
        if (actionButtonData?.isActionDisabled == isActionDisabled) {
            actionButton?.isClickable = false
            return
        }

        // Clickability is reset explicitly because recycled holders may have been disabled by an
        // earlier bind.
        actionButton?.isClickable = true

        actionButton?.setOnClickListener {
            // Gold items go to handleGoldAction with their click action and redData, and table
            // reservation items open table booking. Any other type runs its click action, and
            // nothing happens when the click action is null.
            if (data.type == BaseRestaurantSectionItemData.SectionItemTypes.TYPE_TSB_GOLD.type) {
                interactionListener.handleGoldAction(data.actionButton?.clickAction, data.redData, null)
            } else if (data.type == BaseRestaurantSectionItemData.SectionItemTypes.TYPE_TSB_TR.type) {
                interactionListener.onTableBookingClick()
            } else {
                data.actionButton?.clickAction?.let {
                    interactionListener.onAction(it)
                }
            }
        }
    }
}

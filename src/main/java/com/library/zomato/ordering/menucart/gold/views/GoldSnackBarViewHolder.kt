/*
 * Shows or hides a snack bar row built from GoldElementData, and passes taps on its action button
 * to the listener. bind pulls the snack bar data and save price out of the nested state data and
 * stores them in fields. The click handler set up in init reads those fields only when its delayed
 * callback fires, so a tap reports whatever the latest bind stored. The row starts hidden and
 * becomes visible only when bind gets data with state data and showSnackBar set. The title is the
 * message text when that is not blank, otherwise the snack bar title with its amount placeholder
 * filled and an optional icon.
 */
package com.library.zomato.ordering.menucart.gold.views

import android.view.Gravity
import android.view.View
import androidx.core.content.ContextCompat
import com.library.zomato.ordering.R
import com.library.zomato.ordering.menucart.gold.data.GoldActionData
import com.library.zomato.ordering.menucart.gold.data.GoldElementData
import com.library.zomato.ordering.menucart.gold.data.GoldSnackBarData
import com.library.zomato.ordering.menucart.gold.helpers.GoldDialogHelper
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.commons.helpers.orEmpty
import com.zomato.sushilib.atoms.buttons.SushiButton
import com.zomato.ui.lib.atom.ZButton
import com.zomato.ui.lib.atom.ZIconFontTextView
import com.zomato.ui.lib.atom.ZTextView
import com.zomato.ui.lib.data.button.ButtonData
import com.zomato.ui.lib.data.text.ZTextData
import com.zomato.ui.lib.utils.bindZTextData
import com.zomato.ui.lib.utils.getButtonTypeCode
import com.zomato.ui.lib.utils.getColorFromData

class GoldSnackBarViewHolder(
    private val itemView: View,
    val listener: GoldPlanListener?,
    private val position: Int = 8,
) {

    /**
     * Overwritten on every bind, including with null; the click handler reads it later, so a tap
     * after a rebind uses the new button action.
     */
    private var snackBarData: GoldSnackBarData? = null
    private var savePrice: String? = null
    private val clickDelay = 200L

    init {
        itemView.findViewById<ZButton>(R.id.action_button)?.setOnClickListener {
            // The listener is called 200 ms after the tap, with snackBarData and savePrice as they
            // are at that moment rather than at tap time.
            it?.postDelayed({
                listener?.onGoldAction(
                    GoldActionData(
                        actionItemData = snackBarData?.button?.clickAction,
                        source = position,
                        replaceWithText = savePrice.orEmpty())
                )
            }, clickDelay)
        }
        // Stays hidden until bind finds something to show.
        itemView.visibility = View.GONE
    }

    fun bind(data: GoldElementData?) {
        // Both fields are stored before the visibility check, so they are updated even when the
        // row ends up hidden.
        snackBarData = data?.stateData?.stateData?.snackBarData
        savePrice = data?.stateData?.stateData?.savePrice

        val snackbar = data?.stateData
        if (data != null && snackbar != null && data.showSnackBar) {

            // A non-blank message replaces the snack bar title and hides the icon; a blank or null
            // message falls back to the title and icon below.
            if (data.messageData?.text?.isNotBlank() == true){
                itemView.findViewById<ZTextView>(R.id.title)?.bindZTextData(data.messageData)
                itemView.findViewById<ZIconFontTextView>(R.id.icon)?.visibility = View.GONE
            }
            else {
                itemView.findViewById<ZTextView>(R.id.title)?.bindZTextData(ZTextData.create(
                    type = 23,
                    textData = snackBarData?.title,
                    textColorAttr = android.R.attr.textColorPrimary,
                ))
                // Replaces the text that bindZTextData just set with the placeholder-filled
                // version, keeping the styling from the ZTextData; a null savePrice becomes an
                // empty string.
                itemView.findViewById<ZTextView>(R.id.title)?.text =
                    GoldDialogHelper.replaceAmountPlaceholder(snackBarData?.title?.text, savePrice.orEmpty())

                itemView.findViewById<ZIconFontTextView>(R.id.icon)?.apply {
                    text = snackBarData?.icon?.code
                    setTextColor(itemView.context.getColorFromData(snackBarData?.icon?.color) ?:
                    ResourceUtils.getColor(R.color.sushi_cider_400))
                    // The icon is shown only when the icon code yields non-blank text.
                    visibility = if (this.text?.isNotBlank() == true) View.VISIBLE else View.GONE
                }
            }

            // When the action button is shown, the title is start-aligned beside it; otherwise it
            // is centred across the row.
            itemView.findViewById<ZTextView>(R.id.title)?.gravity =
                if (snackBarData?.button != null && data.showAction) Gravity.START or Gravity.CENTER_VERTICAL
                else Gravity.CENTER
            bindActionButton(snackBarData?.button, data.showAction)

            // Uses sushi_cider_100 when the data colour is missing or resolves to null.
            itemView.setBackgroundColor(itemView.context.getColorFromData(snackBarData?.bgColor) ?:
                ContextCompat.getColor(itemView.context, R.color.sushi_cider_100))
            itemView.visibility = View.VISIBLE

        } else {
            itemView.visibility = View.GONE
        }
    }

    /**
     * isActionVisible is nullable, and only true shows the button; null is treated like false.
     */
    private fun bindActionButton(data: ButtonData?, isActionVisible: Boolean?) {
        itemView.findViewById<ZButton>(R.id.action_button)?.apply {
            if (data != null && isActionVisible == true) {
                bind(data)
                // Outline buttons get the data colour, a corner radius and a bgColor tint over
                // their background. Other types reset the radius to 0 and clear the tint, so a
                // reused button does not keep outline styling from an earlier bind.
                if (getButtonTypeCode(data.type) == SushiButton.TYPE_OUTLINE) {
                    setButtonColorData(data.color)
                    val cornerSize = itemView.context?.resources?.getDimensionPixelOffset(R.dimen.menu_fab_corner_radius) ?: 0
                    setCornerRadius(cornerSize)
                    val color = context?.getColorFromData(data.bgColor) ?: ResourceUtils.getColor(R.color.z_color_background)
                    background?.setColorFilter(color, android.graphics.PorterDuff.Mode.SRC_ATOP)
                } else {
                    setCornerRadius(0)
                    background?.clearColorFilter()
                }
                visibility = View.VISIBLE
            } else {
                visibility = View.GONE
            }
        }
    }
}

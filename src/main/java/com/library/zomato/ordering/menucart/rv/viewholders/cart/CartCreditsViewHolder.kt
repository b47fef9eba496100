/*
 * Binds a cart credits checkbox that works in one of two modes, chosen by whether the data carries
 * a popup object. Without one, the box toggles normally and reports each change to the listener.
 * With one, the row and the box only open the popup, the box is made unclickable, and its text
 * uses a lighter default grey. bind clears the old listener before setting the checked state, so a
 * recycled row does not fire callbacks for its previous data.
 */
package com.library.zomato.ordering.menucart.rv.viewholders.cart

import android.os.Build
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.library.zomato.ordering.R
import com.library.zomato.ordering.data.PopupObject
import com.library.zomato.ordering.menucart.rv.data.cart.CartCreditsData
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.sushilib.molecules.inputfields.SushiCheckBox
import com.zomato.ui.lib.utils.getColorFromData

class CartCreditsViewHolder(itemView: View, val creditsClickListener: CartCreditsClickListener) : RecyclerView.ViewHolder(itemView) {

    private var checkBox: SushiCheckBox

    init {

        checkBox = itemView.findViewById(R.id.checkbox)
    }

    fun bind(cartCreditsData: CartCreditsData) {
        // Clearing the old listener first stops the isChecked assignment below from reporting a
        // change the user did not make.
        checkBox.setOnCheckedChangeListener(null)
        checkBox.checkChangeAllowedListener = { true }
        checkBox.isChecked = cartCreditsData.selected
        checkBox.text = cartCreditsData.title?.text ?: ""
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // The style is applied before the text color calls below, so the data's color, or the
            // grey fallback, overrides the color in the style.
            checkBox.setTextAppearance(R.style.CartCreditsCheckStyle)
        } else {
            checkBox.setTextAppearance(checkBox.context, R.style.CartCreditsCheckStyle)
        }
        if (cartCreditsData.popupObject == null) {
            checkBox.setOnCheckedChangeListener { _, isChecked -> creditsClickListener.onCreditsCheckedChange(isChecked) }
            checkBox.setTextColor(checkBox.context.getColorFromData(cartCreditsData.title?.color) ?: ResourceUtils.getColor2(R.color.sushi_grey_800))
            checkBox.checkChangeAllowedListener = { true }
            checkBox.isClickable = true
            // Clears the popup click handlers left by an earlier bind.
            checkBox.setOnClickListener(null)
            itemView.setOnClickListener(null)
            return
        }

        // So there is a popup data
        itemView.setOnClickListener { notifyPopupSelected(cartCreditsData.popupObject) }
        checkBox.setOnClickListener { notifyPopupSelected(cartCreditsData.popupObject) }
        // In popup mode any checked change becomes a popup request rather than a credits toggle.
        checkBox.setOnCheckedChangeListener { _, _ -> notifyPopupSelected(cartCreditsData.popupObject) }
        checkBox.setTextColor(checkBox.context.getColorFromData(cartCreditsData.title?.color) ?: ResourceUtils.getColor2(R.color.sushi_grey_600))
        checkBox.isClickable = false
        checkBox.checkChangeAllowedListener = { false }
    }

    private fun notifyPopupSelected(popupObject: PopupObject?) {
        // A null popup does nothing, so callers can pass the nullable field straight in.
        if (popupObject == null) {
            return
        }
        creditsClickListener.onPopupClick(popupObject)
    }

    /**
     * Listener
     */
    interface CartCreditsClickListener {
        fun onPopupClick(popupObject: PopupObject)
        fun onCreditsCheckedChange(isChecked: Boolean)
    }
}

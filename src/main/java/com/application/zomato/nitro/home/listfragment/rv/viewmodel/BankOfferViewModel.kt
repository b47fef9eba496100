/*
 * Renders a bank offer as a restaurant-style tile. Taps go to the adapter listener only when it
 * implements the click interface declared below, and secondary taps log the offer's tap event
 * name. The layout overrides give a fixed height dimension and a width inset by side padding on
 * both sides, scale the image to fit, and colour from the offer's background colour.
 */
package com.application.zomato.nitro.home.listfragment.rv.viewmodel

import android.widget.ImageView
import com.application.zomato.R
import com.application.zomato.app.AppHelper
import com.application.zomato.nitro.home.data.BankOffer
import com.application.zomato.tracking2.AnalyticsTracker
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.android.mvvm.adapter.AdapterListener
import com.zomato.ui.android.mvvm.viewmodel.recyclerview.RestaurantViewModel

class BankOfferViewModel(adapterListener: AdapterListener?) : RestaurantViewModel<BankOffer>() {
    /**
     * The safe cast leaves the listener null when the adapter listener lacks the interface, and
     * clicks then do nothing.
     */
    private var listener: BankOfferClickListener? = adapterListener as? BankOfferClickListener?

    override fun onPrimaryClick() {
        listener?.onBankOfferClicked(getData()?.innerData)
    }

    /**
     * Despite its name, this returns the pixel size of the bank-offer height dimension.
     */
    override val gravity: Int
        get() = ResourceUtils.getDimensionPixelOffset(R.dimen.app_home_bank_offer_height)

    override val visibilityOverride: Int
        get() {
        // The available width minus side padding on both edges; for example, a maxWidth of 1000
        // with padding 40 gives 920.
        return maxWidth - ResourceUtils.getDimensionPixelOffset(R.dimen.nitro_side_padding) * 2
    }

    override val scaleType: ImageView.ScaleType
        get() = ImageView.ScaleType.FIT_CENTER

    override val bottomGap: Int
        get() {
            // Falls back to the default text colour when the offer colour is missing or unparsable
            val color: Int = AppHelper.parseColor(getData()?.innerData?.bgColor)
            return if (color == 0) ResourceUtils.getColor(R.color.z_text_color) else color
        }

    override fun onSecondaryClick() {
        AnalyticsTracker.trackLocationEvent(getData()?.innerData?.tapEname)
    }

    /**
     * No spacing between parts, two description lines, and no locality lines.
     */
    override val betweenPadding: Int
        get() = 0
    override val descriptionLines: Int
        get() = 2
    override val localityLines: Int
        get() = 0

    interface BankOfferClickListener {
        fun onBankOfferClicked(bankOffer: BankOffer?)
    }
}

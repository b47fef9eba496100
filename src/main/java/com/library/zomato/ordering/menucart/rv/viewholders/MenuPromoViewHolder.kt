/*
 * Shows a promo row with a title, a subtitle and an optional image from MenuPromoData. bindPromo
 * stores the data that both the row click and the loading callback pass on. A click reports
 * onPromoClicked and onShowLoading reports onPromoAction. Before the first bind, or with no
 * listener, both do nothing.
 */
package com.library.zomato.ordering.menucart.rv.viewholders

import com.library.zomato.ordering.R
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.library.zomato.ordering.menucart.rv.data.MenuPromoData
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.android.utils.parseColorOrDefault
import com.zomato.ui.lib.atom.ZRoundedImageView
import com.zomato.ui.lib.atom.ZTextView
import com.zomato.ui.lib.utils.getPrimaryTextColor
import com.zomato.ui.lib.utils.orEmpty
import com.zomato.ui.lib.utils.rv.viewrenderer.LoadingStateListener
import com.zomato.zimageloader.ZImageLoader

class MenuPromoViewHolder(itemView: View, private val listener: PromoListener? = null) : RecyclerView.ViewHolder(itemView), LoadingStateListener {

    private val titleText: ZTextView = itemView.findViewById(R.id.title)
    private val subtitleText: ZTextView = itemView.findViewById(R.id.subtitle)
    private val promoImage: ZRoundedImageView = itemView.findViewById(R.id.image)
    /**
     * Null until bindPromo runs, which makes the click and loading callbacks do nothing before
     * then.
     */
    private var promoData: MenuPromoData? = null

    interface PromoListener {
        fun onPromoClicked(data: MenuPromoData)
        fun onPromoAction(data: MenuPromoData)
    }

    init {
        itemView.setOnClickListener {
            promoData?.run { listener?.onPromoClicked(this) }
        }
    }

    fun bindPromo(menuPromoData: MenuPromoData) {
        promoData = menuPromoData
        val promo = menuPromoData.promo
        titleText.text = promo.titleData?.text.orEmpty()
        subtitleText.text = promo.subtitleData?.text.orEmpty()
        // The title falls back to blue 500 and the subtitle to the theme's primary text color when
        // their color strings don't parse.
        titleText.setTextColor(parseColorOrDefault(promo.titleData?.color, ResourceUtils.getColor(R.color.sushi_blue_500)))

        // A null or empty image string hides the image view instead of loading.
        promo.promoImage?.takeIf { it.isNotEmpty() }?.let {
            ZImageLoader.load(promoImage, null, it)
            promoImage.visibility = View.VISIBLE
        } ?: run {
            promoImage.visibility = View.GONE
        }
        subtitleText.setTextColor(parseColorOrDefault(promo.subtitleData?.color, itemView.context.getPrimaryTextColor()))
    }

    override fun onShowLoading() {
        promoData?.run {
            listener?.onPromoAction(this)
        }
    }

    /**
     * Left empty; hiding the loading state changes nothing here.
     */
    override fun onHideLoading() {
    }
}

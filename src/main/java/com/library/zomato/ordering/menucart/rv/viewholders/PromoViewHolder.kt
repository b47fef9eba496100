/*
 * Renders one `OrderPromo` in a `RecyclerView` row. `bind` stores the promo in a field and redraws
 * every view from it, looking each view up by id on each call. The click listener built in `init`
 * reads that field when tapped, so it always acts on the most recently bound promo. A tap reports
 * the voucher code, relabels the action button and disables the tapped view. Each `bind` resets
 * the visibility and styling that the branches change, so a recycled holder does not keep a
 * previous promo's state.
 */
package com.library.zomato.ordering.menucart.rv.viewholders

import com.library.zomato.ordering.R
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.library.zomato.ordering.data.OrderPromo
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.android.separatorNew.NitroZSeparator
import com.zomato.ui.android.utils.TextSpanUtils
import com.zomato.ui.android.utils.ViewUtils
import com.zomato.ui.lib.atom.ZButton
import com.zomato.ui.lib.atom.ZRoundedImageView
import com.zomato.ui.lib.atom.ZTextView
import com.zomato.ui.lib.utils.getPrimaryTextColor
import com.zomato.ui.lib.utils.orEmpty
import com.zomato.ui.lib.utils.setTextOrHide
import com.zomato.zimageloader.ZImageLoader

class PromoViewHolder(itemView: View, private val interaction: PromoInteraction?) : RecyclerView.ViewHolder(itemView) {

    /**
     * Null until the first `bind`; while it is null, clicks do nothing because the voucher code
     * reads as null.
     */
    private var orderPromo: OrderPromo? = null

    init {
        // One listener is shared by the code row and the action button.
        val clickListener: View.OnClickListener? = View.OnClickListener { v ->
            if (!orderPromo?.voucherCode.isNullOrEmpty()) {
                // The emptiness check has already passed, so `orEmpty` only narrows the type to
                // non-null.
                interaction?.onCodeCopied(orderPromo?.voucherCode.orEmpty())
                itemView.findViewById<ZButton>(R.id.promo_action)?.setTextOrHide(ResourceUtils.getString(R.string.order_copied))
                // Only the tapped view is disabled. If the row was tapped, the action button stays
                // enabled.
                v?.isEnabled = false
            }
        }
        itemView.findViewById<ConstraintLayout>(R.id.promoCodeLayout)?.setOnClickListener(clickListener)
        itemView.findViewById<ZButton>(R.id.promo_action)?.setOnClickListener(clickListener)
    }


    fun bind(orderPromo: OrderPromo) {
        this.orderPromo = orderPromo
        bindViews()
    }

    /**
     * Delegates to `parseColorOrDefault`, passing `defaultColor` as the fallback.
     */
    private fun resolveColor(colorCode: String?, defaultColor: Int): Int {
        return TextSpanUtils.parseColorOrDefault(colorCode, defaultColor)
    }

    private fun bindViews() {
        // Promo info
        if (orderPromo?.image.isNullOrEmpty()) {
            // With no image URL the view is hidden and nothing is loaded.
            itemView.findViewById<ZRoundedImageView>(R.id.image)?.visibility = View.GONE
        } else {
            ZImageLoader.load(itemView.findViewById<ZRoundedImageView>(R.id.image), orderPromo?.image)
            itemView.findViewById<ZRoundedImageView>(R.id.image)?.visibility = View.VISIBLE
        }

        itemView.findViewById<ZTextView>(R.id.promo_title)?.setTextOrHide(orderPromo?.title)
        itemView.findViewById<ZTextView>(R.id.promo_subtitle)?.setTextOrHide(orderPromo?.subtitle)

        itemView.findViewById<ZTextView>(R.id.promo_code)?.setTextOrHide(orderPromo?.buttonTitle?.text)
        // Falls back to the theme's primary text color when `buttonTitle` or its color is null.
        itemView.findViewById<ZTextView>(R.id.promo_code)?.setTextColor(resolveColor(orderPromo?.buttonTitle?.color, itemView.context.getPrimaryTextColor()))

        // Promo Image
        val promoImage = orderPromo?.promoImage
        if (!promoImage.isNullOrEmpty()) {
            itemView.findViewById<ZRoundedImageView>(R.id.promo_image).visibility = View.VISIBLE
            ZImageLoader.load(itemView.findViewById<ZRoundedImageView>(R.id.promo_image), null, promoImage, 0,
                    null, R.drawable.ic_bg, R.drawable.ic_bg)
        } else {
            itemView.findViewById<ZRoundedImageView>(R.id.promo_image).visibility = View.GONE
        }

        // Shown again on every `bind`, because the no-code branch and the title check below can
        // hide them. Without this reset, a recycled row would stay hidden.
        itemView.findViewById<ConstraintLayout>(R.id.promoCodeLayout)?.visibility = View.VISIBLE
        itemView.findViewById<NitroZSeparator>(R.id.promo_code_top_separator)?.visibility = View.VISIBLE
        // Only an explicit `true` takes this branch; null and `false` both take the `else` branch.
        if (orderPromo?.codeAvailable == true) {
            // Text type and caps are set in both branches, so a recycled holder never keeps the
            // other branch's style.
            itemView.findViewById<ZTextView>(R.id.promo_code)?.setTextViewType(34)
            itemView.findViewById<ZTextView>(R.id.promo_code)?.setAllCaps(true)
            // Fill from `buttonBgColor` (default `sushi_red_100`), a stroke of width
            // `sushi_spacing_pico`, and a border from `buttonBorderColor` (default
            // `sushi_red_400`).
            ViewUtils.setBackgroundWithStroke(itemView.findViewById<ZTextView>(R.id.promo_code),
                    resolveColor(orderPromo?.buttonBgColor, ResourceUtils.getColor(R.color.sushi_red_100)),
                    ResourceUtils.getDimension(R.dimen.sushi_spacing_pico),
                    resolveColor(orderPromo?.buttonBorderColor, ResourceUtils.getColor(R.color.sushi_red_400)))
            itemView.findViewById<ZButton>(R.id.promo_action)?.setTextOrHide(orderPromo?.buttonSubTitle?.text)
            itemView.findViewById<ZButton>(R.id.promo_action)?.setTextColor(resolveColor(orderPromo?.buttonSubTitle?.color, ResourceUtils.getColor(R.color.sushi_red_400)))
            itemView.findViewById<ZButton>(R.id.promo_action)?.visibility = View.VISIBLE
            // Re-enables the button, undoing the disable from an earlier copy tap.
            itemView.findViewById<ZButton>(R.id.promo_action)?.isEnabled = true
        } else {
            itemView.findViewById<ZTextView>(R.id.promo_code)?.setAllCaps(false)
            itemView.findViewById<ZTextView>(R.id.promo_code)?.setTextViewType(12)
            // A transparent background replaces the stroked one applied in the code branch.
            itemView.findViewById<ZTextView>(R.id.promo_code)?.setBackgroundColor(ResourceUtils.getColor(R.color.color_transparent))
            itemView.findViewById<ZButton>(R.id.promo_action)?.visibility = View.GONE

            // With no code but a promo image, the code row and its separator are hidden. They are
            // made visible again before this branch on every bind.
            orderPromo?.promoImage?.let { promoImage ->
                if (promoImage.isNotEmpty()) {
                    itemView.findViewById<ConstraintLayout>(R.id.promoCodeLayout)?.visibility = View.GONE
                    itemView.findViewById<NitroZSeparator>(R.id.promo_code_top_separator)?.visibility = View.GONE
                }
            }
        }

        // Runs after both branches, so it overrides the separator visibility set above. For
        // example, title `""` and subtitle `null` hide the separator even when a code is shown.
        if (orderPromo?.title.isNullOrEmpty()) {
            if (orderPromo?.subtitle.isNullOrEmpty()) {
                itemView.findViewById<NitroZSeparator>(R.id.promo_code_top_separator).visibility = View.GONE
            }
        }
    }

    interface PromoInteraction {
        /**
         * Called only with a non-empty voucher code, after the emptiness check in the click
         * listener.
         */
        fun onCodeCopied(code: String)
    }
}

/*
 * Shows a single gold plan benefit card with heading, subheading, call-to-action button, tag and
 * image. The card's stroked background and debounced click handler are set once in init. Each bind
 * stores the current BenefitSectionItem in a field that the click handler reads at tap time, so
 * taps report the deeplink and tracking identifier of whatever was bound last.
 */
package com.application.zomato.red.screens.search.recyclerview.viewholders

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.application.zomato.R
import com.application.zomato.app.AppHelper
import com.application.zomato.red.data.BenefitSectionItem
import com.application.zomato.red.screens.search.recyclerview.GoldPlanBenefitType1Data
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.android.helpers.DebouncedClickListener
import com.zomato.ui.android.mvvm.adapter.BindingViewHolder
import com.zomato.ui.android.mvvm.viewmodel.recyclerview.ItemBindable
import com.zomato.ui.android.utils.ViewUtils
import com.zomato.ui.lib.atom.ZButton
import com.zomato.ui.lib.atom.ZTextView
import com.zomato.ui.lib.utils.setTextOrHide
import com.zomato.ui.lib.utils.getAccentColor
import com.zomato.ui.lib.utils.getPrimaryTextColor
import com.zomato.ui.lib.utils.decodeHexEntity
import com.zomato.zimageloader.ZImageLoader

class GoldPlanBenefitType1ViewHolder(itemView: View, private val listener: ActionListener?) : BindingViewHolder<Any, ItemBindable<Any>>(itemView, null) {

    interface ActionListener {
        fun onAction(deeplink: String?, identifier: String?)
    }

    /**
     * Read by the click handler from init, so it must be updated on every bind for taps to report
     * the right item.
     */
    private var data: BenefitSectionItem? = null

    init {
        itemView.let {
            ViewUtils.setStrokedBackground(
                it, ResourceUtils.getColor2(R.color.z_color_background), ResourceUtils.getDimension2(R.dimen.sushi_corner_radius),
                ResourceUtils.getColor2(R.color.sushi_grey_300), ResourceUtils.getDimensionPixelOffset2(R.dimen.half_dp)
            )

            // The debounced listener stays attached for the holder's lifetime. The bound deeplink
            // decides whether taps reach it.
            it.setOnClickListener(object : DebouncedClickListener() {
                override fun onDebouncedClick(view: View?) {
                    listener?.onAction(data?.deeplink, data?.trackingIdentifier)
                }
            })
        }
    }

    override fun bind(data: Any?) {
        bindItem(data as GoldPlanBenefitType1Data?)
    }

    /**
     * When data or its sectionItem is null, nothing changes, and the views and stored item from
     * the previous bind remain.
     */
    fun bindItem(data: GoldPlanBenefitType1Data?) {
        data?.sectionItem?.let {
            bindData(it)
        }
    }

    fun bindData(data: BenefitSectionItem) {
        this.data = data
        itemView.findViewById<ZTextView>(R.id.title)?.let {
            // Uses the item's heading color when it parses, otherwise the theme's primary text
            // color.
            it.setTextColor(AppHelper.parseColorOrDefault(data.headingColor, it.context.getPrimaryTextColor()))
            it.setTextOrHide(data.heading)
        }
        itemView.findViewById<ZTextView>(R.id.subtitle).let {
            it.setTextColor(AppHelper.parseColorOrDefault(data.subheadingColor, it.context.getPrimaryTextColor()))
            it.setTextOrHide(data.subheading)
        }
        itemView.findViewById<ZButton>(R.id.action)?.let {
            it.setTextColor(AppHelper.parseColorOrDefault(data.ctaColor, it.context.getAccentColor()))
            it.setTextOrHide(data.ctaText)
            // The CTA icon text is decoded from a hex entity before it is set as the button's end
            // drawable.
            it.setDrawableEnd(it, data.ctaIcon.decodeHexEntity())
            // The button is clickable only when a deeplink is present.
            it.isClickable = !data.deeplink.isNullOrEmpty()
        }
        itemView.findViewById<ZTextView>(R.id.tag)?.let {
            it.setTextOrHide(data.tagText)
            val cornerRadius = ResourceUtils.getDimension2(R.dimen.corner_radius_small)
            // Holds four x/y pairs. The first and last pairs get cornerRadius and the middle two
            // stay square.
            val topEndRadius = floatArrayOf(
                cornerRadius, cornerRadius, 0f,
                0f, 0f, 0f, cornerRadius, cornerRadius
            )
            ViewUtils.setRippleRoundedBackground(it, AppHelper.parseColorOrDefault(data.tagColor, itemView.context.getAccentColor()), topEndRadius, ResourceUtils.getColor2(R.color.sushi_grey_300))
        }
        itemView.findViewById<ImageView>(R.id.image).let {
            // With an empty or null image URL the image is set to GONE, so it takes no space.
            it.loadImage(data.image, View.GONE)
        }
        // With a null or empty deeplink the card is not clickable, so taps do not reach the
        // listener set in init.
        itemView.isClickable = !data.deeplink.isNullOrEmpty()
    }


    /**
     * Loads a non-empty URL and makes the view visible. Otherwise it applies the given visibility
     * value.
     */
    private fun ImageView.loadImage(imageUrl: String?, dimension: Int) {
        if (!imageUrl.isNullOrEmpty()) {
            ZImageLoader.load(this, null, imageUrl)
            visibility = View.VISIBLE
        } else {
            visibility = dimension
        }
    }


    companion object Factory {
        /**
         * Inflates layout_gold_plan_benefit_type_1 unattached, and init then styles it and wires
         * its click.
         */
        fun create(parent: ViewGroup, listener: ActionListener?): GoldPlanBenefitType1ViewHolder {
            return GoldPlanBenefitType1ViewHolder(
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.layout_gold_plan_benefit_type_1, parent, false), listener
            )
        }
    }

}

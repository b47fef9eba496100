/*
 * Shows a row of two gold plan benefit cells, first_item and second_item. Init styles both cells
 * and gives each a debounced click handler. At tap time the handler picks firstItem or secondItem
 * from the stored data. Binding stores the data, fills or hides each cell and then sizes the whole
 * row from viewSize.
 */
package com.application.zomato.red.screens.search.recyclerview.viewholders

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.application.zomato.R
import com.application.zomato.app.AppHelper
import com.application.zomato.red.data.BenefitSectionItem
import com.application.zomato.red.screens.search.recyclerview.GoldPlanBenefitType2Data
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.android.helpers.DebouncedClickListener
import com.zomato.ui.android.mvvm.adapter.BindingViewHolder
import com.zomato.ui.android.mvvm.viewmodel.recyclerview.ItemBindable
import com.zomato.ui.android.utils.ViewUtils
import com.zomato.ui.lib.atom.ZTextView
import com.zomato.ui.lib.utils.setTextOrHide
import com.zomato.ui.lib.utils.getAccentColor
import com.zomato.ui.lib.utils.getPrimaryTextColor
import com.zomato.ui.lib.utils.getSecondaryTextColor
import com.zomato.zimageloader.ZImageLoader

class GoldPlanBenefitType2ViewHolder(itemView: View, private val listener: GoldPlanBenefitType1ViewHolder.ActionListener?) :
    BindingViewHolder<Any, ItemBindable<Any>>(itemView, null) {

    /**
     * Both cell click handlers read this field, so it must be assigned before or during every
     * bind.
     */
    private var data: GoldPlanBenefitType2Data? = null

    init {
        // The boolean fixes which item a cell's click reports: true selects firstItem and false
        // selects secondItem.
        bindItemFrame(itemView.findViewById(R.id.first_item), true)
        bindItemFrame(itemView.findViewById(R.id.second_item), false)
    }

    private fun bindItemFrame(view: View, isFirst: Boolean) {
        val bgColor = ResourceUtils.getColor2(R.color.z_color_background)
        val rTopStart = ResourceUtils.getDimension2(R.dimen.sushi_corner_radius)
        ViewUtils.setRoundedBackground(view, bgColor, rTopStart)
        // The inner text container gets the same rounded background color as its cell.
        ViewUtils.setRoundedBackground(view.findViewById(R.id.text_container), bgColor, rTopStart)
        view.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(view: View?) {
                // Resolved at tap time, so a recycled holder reports the currently bound item.
                val item = if (isFirst) data?.firstItem else data?.secondItem
                listener?.onAction(item?.deeplink, item?.trackingIdentifier)
            }
        })
    }

    override fun bind(data: Any?) {
        bindData(data as GoldPlanBenefitType2Data?)
    }

    fun bindData(data: GoldPlanBenefitType2Data?) {
        // Stored before the cells are bound, so clicks always match the cells on screen.
        this.data = data
        bindItem(itemView.findViewById<View>(R.id.first_item), data?.firstItem)
        bindItem(itemView.findViewById<View>(R.id.second_item), data?.secondItem)
        // Sizes the holder's whole item view, not the individual cells.
        setItemWidth(itemView, data?.viewSize)
    }

    fun bindItem(view: View, data: BenefitSectionItem?) {
        // A missing item hides its cell entirely.
        if (data == null) {
            view.visibility = View.GONE
        } else {
            view.findViewById<ZTextView>(R.id.title)?.let {
                it.setTextColor(AppHelper.parseColorOrDefault(data.headingColor, it.context.getPrimaryTextColor()))
                it.setTextOrHide(data.heading)
            }
            view.findViewById<ZTextView>(R.id.subtitle).let {
                // Unlike the single-card holder, the subheading falls back to the secondary text
                // color.
                it.setTextColor(AppHelper.parseColorOrDefault(data.subheadingColor, it.context.getSecondaryTextColor()))
                it.setTextOrHide(data.subheading)
            }
            view.findViewById<ZTextView>(R.id.tag)?.let {
                it.setTextOrHide(data.tagText)
                val cornerRadius = ResourceUtils.getDimension2(R.dimen.corner_radius_small)
                // Holds four x/y pairs. The two middle pairs get cornerRadius, and the first and
                // last stay square.
                val topEndRadius = floatArrayOf(
                    0f, 0f, cornerRadius, cornerRadius, cornerRadius, cornerRadius,
                    0f, 0f
                )
                ViewUtils.setRippleRoundedBackground(it, AppHelper.parseColorOrDefault(data.tagColor, view.context.getAccentColor()), topEndRadius, ResourceUtils.getColor2(R.color.sushi_grey_300))
            }
            view.findViewById<ImageView>(R.id.image).let {
                it.loadImage(data.image, View.GONE)
            }
            // A cell without a deeplink is not clickable, so its listener is not reached by taps.
            view.isClickable = !data.deeplink.isNullOrEmpty()
            // Restores visibility because a recycled cell may have been hidden by an earlier null
            // item.
            view.visibility = View.VISIBLE
        }
    }

    /**
     * Loads a non-empty URL and shows the image. Otherwise it applies the given visibility, GONE
     * here.
     */
    private fun ImageView.loadImage(imageUrl: String?, dimension: Int) {
        if (!imageUrl.isNullOrEmpty()) {
            ZImageLoader.load(this, null, imageUrl)
            visibility = View.VISIBLE
        } else {
            visibility = dimension
        }
    }


    // A view size of 0 (or none) gives half the screen width minus spacing, otherwise the width wraps its content
    private fun setItemWidth(view: View, type: Int?) {
        // (type ?: 0) is compared, because the elvis operator binds tighter than equality. For
        // example, a screen width of 1080 and a spacing of 16 give (1080 − 48) / 2 = 516.
        ViewUtils.setViewWidth(
            view, if (type ?: 0 == 0) (ViewUtils.getScreenWidth() - (ResourceUtils.getDimensionPixelOffset2(R.dimen.sushi_spacing_base) * 3)) / 2
            else ViewGroup.LayoutParams.WRAP_CONTENT
        )
    }

    /**
     * Reuses the single-card ActionListener, so one implementation serves both benefit layouts.
     */
    companion object Factory {
        fun create(parent: ViewGroup, listener: GoldPlanBenefitType1ViewHolder.ActionListener?):
                GoldPlanBenefitType2ViewHolder {
            return GoldPlanBenefitType2ViewHolder(LayoutInflater.from(parent.context)
                .inflate(R.layout.layout_gold_plan_benefit_type_2, parent, false), listener
            )
        }
    }

}

/*
 * Drives a floating gold membership button on a menu page. bindData reads the fab data and save
 * price from an OrderGoldStateData, styles the button through bindFab, and then slides and fades
 * the container in or out. Each visibility change is queued as a delayed Runnable in
 * pendingAnimation, so a new bindData cancels any pending or running animation before scheduling
 * its own. Taps are delayed and then send the current click action, position and save price to
 * GoldPlanListener.
 */
package com.library.zomato.ordering.menucart.gold.views

import com.library.zomato.ordering.R
import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import com.library.zomato.ordering.menucart.gold.data.GoldActionData
import com.library.zomato.ordering.menucart.gold.data.GoldFabData
import com.library.zomato.ordering.menucart.gold.data.OrderGoldStateData
import com.library.zomato.ordering.menucart.gold.helpers.GoldDialogHelper
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.commons.helpers.orEmpty
import com.zomato.ui.android.utils.ViewUtils
import com.zomato.ui.lib.atom.ZTextView
import com.zomato.ui.lib.utils.getColorFromData

/**
 * Gold membership floating action button on the menu page.
 * Also manages all animations and interpolations for it's container View item
 */
class GoldFabController(val itemView: View, val actionListener: GoldPlanListener?) {
    private var fabData: GoldFabData? = null
    private var savePrice: String? = null

    /**
     * Holds the scheduled show or hide animation so it can be removed before it runs. It is
     * cleared when an animation ends or is cancelled.
     */
    private var pendingAnimation: Runnable? = null
    private val clickDelay = 1000L
    private val postDelay = 200L
    private val animDuration = 300L
    private var position: Int = 0

    init {
        itemView.findViewById<ZTextView>(R.id.gold_fab_button)?.apply {
            setOnClickListener {
                // The callback runs postDelay (200 ms) after the tap and reads fabData and
                // savePrice at that moment, so a bindData in between changes what is sent. A null
                // savePrice is sent as an empty string.
                it?.postDelayed({ actionListener?.onGoldAction(GoldActionData(fabData?.clickAction, position, savePrice.orEmpty())) }, postDelay)
            }
        }
    }

    fun bindData(data: OrderGoldStateData?) {
        fabData = data?.stateData?.fabData
        savePrice = data?.stateData?.savePrice

        fabData?.let {
            bindFab(it)
            // Animate visibility for the Fab to appear
            animateVisibility(true)
        } ?: run {
            // Animate visibility to hide the Fab
            animateVisibility(false)
        }
    }

    private fun bindFab(fabData: GoldFabData?) {
        val fabButton = itemView.findViewById<ZTextView>(R.id.gold_fab_button)

        fabButton?.apply {
            fabData?.let { fabData ->
                val titleData = fabData.titleData ?: return@let

                val textData = titleData.tagText
                text = GoldDialogHelper.replaceAmountPlaceholder(textData?.text, savePrice.orEmpty())

                val textColor = itemView.context?.getColorFromData(textData?.color) ?: ResourceUtils.getColor2(R.color.sushi_cider_400)
                setTextColor(textColor)

                val bgColor = context?.getColorFromData(titleData.tagColorData) ?: ResourceUtils.getColor2(R.color.sushi_white)
                val radius = ResourceUtils.getDimension2(R.dimen.menu_fab_corner_radius)
                // The stroke color follows the text color, and the border color comes from the
                // title's borderColor. Each falls back to sushi_cider_400 when no color resolves.
                val strokeColor = itemView.context?.getColorFromData(textData?.color) ?: ResourceUtils.getColor2(R.color.sushi_cider_400)
                val borderColor = itemView.context?.getColorFromData(titleData.borderColor)
                        ?: ResourceUtils.getColor2(R.color.sushi_cider_400)
                ViewUtils.setRoundedStrokeBackground(
                        this,
                        bgColor,
                        radius,
                        strokeColor,
                        borderColor
                        )

                setTextDrawableStart(textData?.prefixIcon?.code)
                setTextDrawableEnd(textData?.suffixIcon?.code)
                // Both icons share one tint: the prefix icon's color is used first, and the suffix
                // icon's color only when the prefix has none.
                val iconColor = textData?.prefixIcon?.color ?: textData?.suffixIcon?.color

                //set drawable padding
                compoundDrawablePadding = ResourceUtils.getDimensionPixelOffset2(R.dimen.sushi_spacing_between)
                //apply the color if any
                val drawableColor = itemView.context?.getColorFromData(iconColor) ?: ResourceUtils.getColor2(R.color.sushi_cider_400)
                setCompoundDrawableColor(drawableColor)
            }
        }
    }

    private fun animateVisibility(show: Boolean) {
        // First stop any running animations
        itemView.clearAnimation()
        itemView.removeCallbacks(pendingAnimation)

        // If identical to desired visibility state then just return
        if (itemView.visibility == if (show) View.VISIBLE else View.INVISIBLE) return

        pendingAnimation = Runnable {
            itemView.animate().translationX(computeTranslationX(show))
                    .setInterpolator(AccelerateDecelerateInterpolator()).setDuration(animDuration)
                    .alpha(if (show) 1.0F else 0.0F)
                    .setListener(object : AnimatorListenerAdapter() {
                        override fun onAnimationStart(animation: Animator?) {
                            // Mark visible and initial alpha before animating in
                            itemView.visibility = View.VISIBLE
                            // Showing starts from alpha 0 and hiding from alpha 1, so the fade
                            // covers the full range even after an interrupted animation.
                            itemView.alpha = if (show) 0.0F else 1.0F
                        }

                        override fun onAnimationCancel(animation: Animator?) {
                            super.onAnimationCancel(animation)
                            // A cancelled animation finishes like a completed one, so a hide still
                            // ends INVISIBLE and pendingAnimation is cleared.
                            onAnimationEnd(animation)
                        }

                        override fun onAnimationEnd(animation: Animator?) {
                            if (!show) {
                                itemView.visibility = View.INVISIBLE
                            }
                            pendingAnimation = null
                        }
                    }).start()
        }

        // Starting only after animDuration (300 ms) gives a quick run of bindData calls time to
        // cancel the animation first.
        itemView.postDelayed(pendingAnimation, animDuration)
    }

    private fun computeTranslationX(show: Boolean): Float {
        val fabButton = itemView.findViewById<ZTextView>(R.id.gold_fab_button)

        // The hidden offset is the button width minus twice the page side spacing. For example, a
        // 300 px button with 16 px spacing slides the container 268 px to the right when hidden,
        // and showing returns it to 0.
        val xOffset = fabButton!!.width.toFloat() - 2 * ResourceUtils.getDimensionPixelOffset2(R.dimen.sushi_spacing_page_side)
        return if (show) 0.0F else xOffset
    }

}

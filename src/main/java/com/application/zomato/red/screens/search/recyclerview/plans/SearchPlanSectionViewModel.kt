/*
 * Drives a row that shows two plan cards side by side from a SearchPlanPairItem, with the left
 * plan as primary and the right as secondary. Every text and image getter reads the current pair
 * and falls back to an empty value. The right card's whole block is hidden when there is no right
 * plan. Each card's click listener forwards the plan and its slot, 0 for left and 1 for right, to
 * the callback, but only when that plan has a CTA deeplink.
 */
package com.application.zomato.red.screens.search.recyclerview.plans

import android.view.View
import com.application.zomato.red.data.SearchPlanSectionItem
import com.application.zomato.red.screens.search.recyclerview.SearchPlanPairItem
import com.zomato.ui.android.internal.click.DelayedClickListener
import com.zomato.ui.android.mvvm.viewmodel.recyclerview.ItemViewModel

class SearchPlanSectionViewModel(val callback: SearchPlanSectionListener?) : ItemViewModel<Any>() {
    interface SearchPlanSectionListener {
        fun onSectionClicked(planSection: SearchPlanSectionItem, pos: Int)
    }

    /**
     * Begins as an empty pair so the getters work before binding; outside code can read it, but
     * only bindSectionData replaces it.
     */
    var sectionData: SearchPlanPairItem = SearchPlanPairItem(null, null)
        private set

    override fun setItem(item: Any?) {
        bindSectionData(item as SearchPlanPairItem?)
    }

    fun bindSectionData(sectionData: SearchPlanPairItem?) {
        // A null item keeps the previous pair and does not trigger notifyChange.
        sectionData ?: return
        this.sectionData = sectionData
        notifyChange()
    }

    fun getSecondaryVisibility(): Int =
        if (sectionData.rightPlan == null) View.GONE else View.VISIBLE

    fun getPrimaryImage(): String = sectionData.leftPlan?.image ?: ""

    fun getSecondaryImage(): String = sectionData.rightPlan?.image ?: ""

    fun getPrimaryHeading(): CharSequence = sectionData.leftPlan?.heading ?: ""

    fun getSecondaryHeading(): CharSequence = sectionData.rightPlan?.heading ?: ""

    fun getPrimarySubheading(): CharSequence = sectionData.leftPlan?.subheading ?: ""

    fun getSecondarySubheading(): CharSequence = sectionData.rightPlan?.subheading ?: ""

    fun getPrimaryCtaText(): CharSequence = sectionData.leftPlan?.ctaText ?: ""

    fun getSecondaryCtaText(): CharSequence = sectionData.rightPlan?.ctaText ?: ""

    fun getPrimaryClickListener(): DelayedClickListener {
        return DelayedClickListener(object : DelayedClickListener.ClickCallback {
            override fun onClick(v: View?) {
                // The pair is read at click time, not when the listener is built, so a rebind
                // takes effect without new listeners; a left plan with no ctaDeeplink is ignored.
                sectionData.leftPlan?.takeIf { it.ctaDeeplink != null }?.let {
                    callback?.onSectionClicked(it, 0)
                }
            }
        })
    }

    fun getSecondaryClickListener(): DelayedClickListener {
        return DelayedClickListener(object : DelayedClickListener.ClickCallback {
            override fun onClick(v: View?) {
                sectionData.rightPlan?.takeIf { it.ctaDeeplink != null }?.let {
                    callback?.onSectionClicked(it, 1)
                }
            }
        })
    }

    fun getPrimaryCtaVisibility(): Int =
        if (sectionData.leftPlan?.ctaText.isNullOrEmpty()) View.GONE else View.VISIBLE

    fun getSecondaryCtaVisibility(): Int =
        if (sectionData.rightPlan?.ctaText.isNullOrEmpty()) View.GONE else View.VISIBLE
}

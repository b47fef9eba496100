/*
 * Presents a suspended-plan card from a SuspendedPlanSectionItem. The text getters read the
 * wrapped SuspendedPlanSection, and each text block is hidden when its string is empty or missing.
 * The action button appears only when the section has an actionButton, and a click hands the whole
 * item back to the listener. The same listener also serves as the countdown callback; the timer is
 * configured from the section's timerConfig and is hidden when there is none.
 */
package com.application.zomato.red.screens.search.recyclerview.plans

import android.text.TextUtils
import android.view.View
import com.application.zomato.nitro.home.timer.CountDownTimerView
import com.application.zomato.red.data.SuspendedPlanSection
import com.application.zomato.red.screens.search.recyclerview.SuspendedPlanSectionItem
import com.zomato.ui.android.mvvm.viewmodel.recyclerview.ItemViewModel

class SuspendedPlanViewModel(private val listener: SuspendedPlanListener?) : ItemViewModel<Any>() {
    interface SuspendedPlanListener: CountDownTimerView.CountDownCallback {
        fun onSectionAction(section: SuspendedPlanSectionItem)
    }

    /**
     * Wraps a default SuspendedPlanSection so the getters have an object before the first bind.
     */
    private var sectionData : SuspendedPlanSectionItem = SuspendedPlanSectionItem(SuspendedPlanSection())

    override fun setItem(item: Any?) {
        bindSectionData(item as SuspendedPlanSectionItem?)
    }

    fun bindSectionData(data: SuspendedPlanSectionItem?) {
        // A null input keeps the previous section and skips notifyChange.
        sectionData = data ?: return
        notifyChange()
    }

    fun getTitleText(): String = sectionData.planSection.title ?: ""

    fun getSubtitleText(): String = sectionData.planSection.subtitle ?: ""

    fun getHeadingText(): String = sectionData.planSection.heading ?: ""

    fun getSubheadingText(): String = sectionData.planSection.subheading ?: ""

    fun getActionButtonTitle(): String = sectionData.planSection.actionButton?.title ?: ""

    fun getActionButtonVisibility(): Int =
        if (sectionData.planSection.actionButton == null) View.GONE else View.VISIBLE

    fun getTitleVisibility(): Int =
        if (TextUtils.isEmpty(getTitleText())) View.GONE else View.VISIBLE

    fun getSubtitleVisibility(): Int =
        if (TextUtils.isEmpty(getSubtitleText())) View.GONE else View.VISIBLE

    fun getHeadingVisibility(): Int =
        if (TextUtils.isEmpty(getHeadingText())) View.GONE else View.VISIBLE

    fun getSubheadingVisibility(): Int =
        if (TextUtils.isEmpty(getSubheadingText())) View.GONE else View.VISIBLE

    fun onActionClicked() {
        listener?.onSectionAction(sectionData)
    }

    fun getTimerVisibility() : Int = if (getTimerConfigData() == null) View.GONE else View.VISIBLE

    /**
     * Builds a new TimerConfig on every call, including each call made from getTimerVisibility.
     */
    fun getTimerConfigData() : CountDownTimerView.TimerConfig? = sectionData.planSection.timerConfig?.let {
        CountDownTimerView.TimerConfig(it)
    }

    fun getTimerListener(): CountDownTimerView.CountDownCallback? = listener
}

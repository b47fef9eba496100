/*
 * Backs a list row holding up to three radio-style plan options taken from a PlanSectionListItem.
 * Binding the data builds one PlanRadioViewModel for each plan present and marks the one whose
 * index equals selectedIndex. The layout reads those child models and the visibility getters. Each
 * child reports taps back through onPlanSelected, which records the new index on the shared
 * section data and forwards the chosen plan to the outer listener.
 */
package com.application.zomato.red.screens.search.recyclerview.plans

import android.view.View
import com.application.zomato.red.data.PlanSectionItem
import com.application.zomato.red.screens.search.recyclerview.PlanSectionListItem
import com.zomato.ui.android.mvvm.viewmodel.recyclerview.ItemViewModel

class PlanListViewModel(private val listener: PlanSectionClickListener?) : ItemViewModel<Any>(), PlanRadioViewModel.PlanRadioListener {
    interface PlanSectionClickListener {
        fun onItemClicked(item: PlanSectionItem)
    }

    /**
     * Starts as an empty section with index 0, so sectionData is never null before the first bind.
     */
    private var sectionData: PlanSectionListItem = PlanSectionListItem(ArrayList(), 0)
    private var firstItem: PlanSectionItem? = null
    private var secondItem: PlanSectionItem? = null
    private var thirdItem: PlanSectionItem? = null

    private var firstViewModel : PlanRadioViewModel? = null
    private var secondViewModel : PlanRadioViewModel? = null
    private var thirdViewModel : PlanRadioViewModel? = null

    override fun setItem(item: Any?) {
        bindSectionData(item as PlanSectionListItem?)
    }

    fun bindSectionData(data: PlanSectionListItem?) {
        // A null item keeps the previous data and child models and skips notifyChange.
        sectionData = data ?: return
        val count = sectionData.planSections.size
        // Each row is rebuilt only when the list is long enough; the second and third rows are
        // cleared when a shorter list is bound.
        if (count >= 1) {
            firstItem = sectionData.planSections[0]
            firstItem?.let {
                // The selected flag is fixed when the child is built, so a different selectedIndex
                // shows only after the section is bound again; for selectedIndex 1, only the
                // second row is built selected.
                firstViewModel = PlanRadioViewModel(sectionData.selectedIndex == 0, 0, this).also {
                    viewModel -> viewModel.bindPlanItem(it)
                }
            }
        }
        if (count >= 2) {
            secondItem = sectionData.planSections[1]
            secondItem?.let {
                secondViewModel = PlanRadioViewModel(sectionData.selectedIndex == 1, 1, this).also {
                        viewModel -> viewModel.bindPlanItem(it)
                }
            }
        } else {
            secondItem = null
            secondViewModel = null
        }
        if (count >= 3) {
            thirdItem = sectionData.planSections[2]
            thirdItem?.let {
                thirdViewModel = PlanRadioViewModel(sectionData.selectedIndex == 2, 2, this).also {
                    viewModel -> viewModel.bindPlanItem(it)
                }
            }
        } else {
            thirdItem = null
            thirdViewModel = null
        }
        notifyChange()
    }

    fun getFirstViewModel(): PlanRadioViewModel? = firstViewModel

    fun getSecondViewModel(): PlanRadioViewModel? = secondViewModel

    fun getThirdViewModel(): PlanRadioViewModel? = thirdViewModel

    /**
     * Returns GONE exactly when the last bind had fewer than two plans, because secondItem is set
     * to null in that case.
     */
    fun getSecondVisibility(): Int = if (secondItem == null) View.GONE else View.VISIBLE

    fun getThirdVisibility(): Int = if (thirdItem == null) View.GONE else View.VISIBLE

    /**
     * position is the index the child received when it was built, so it indexes planSections
     * directly; no rows are rebuilt here, so the selection icons change only after a later bind.
     */
    override fun onPlanSelected(position: Int) {
        sectionData.selectedIndex = position
        listener?.onItemClicked(sectionData.planSections[position])
    }
}

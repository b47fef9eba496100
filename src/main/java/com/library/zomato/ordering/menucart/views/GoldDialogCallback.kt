/*
 * Bridges gold unlock view holder events to the menu fragment's view model and to the hosting
 * dialog, which it dismisses on cancel or on completion. The same constant 4 is passed to onClose
 * and to onPlanSelected, the latter together with the stored count.
 */
package com.library.zomato.ordering.menucart.views

import com.library.zomato.ordering.menucart.gold.views.GoldUnlockViewHolder
import com.zomato.commons.helpers.orEmpty

class GoldDialogCallback(private val dialog: androidx.appcompat.app.AlertDialog?, private val fragment: MenuFragment, private val count: Int, private val text: String) : GoldUnlockViewHolder.UnlockListener {
    override fun onCancelClicked() {
        fragment.viewModel?.onClose(4)
        dialog?.dismiss()
    }

    override fun onUnlockComplete() {
        dialog?.dismiss()
    }

    /**
     * Empty string when the view model or its savings text is null.
     */
    override fun getSavedAmount(): String {
        return fragment.viewModel?.formattedSavings.orEmpty()
    }

    override fun onProgressFinished() {
        fragment.viewModel?.onPlanSelected(4, count)
    }
}

/*
 * A menu customisation bottom sheet that sets its height to a fixed share of the screen and hands
 * dismissal to its parent fragment, which must implement DishSearchCustomisationListener.
 */
package com.library.zomato.ordering.menucart.views

import android.content.DialogInterface
import android.os.Bundle
import com.zomato.ui.android.utils.ViewUtils

class DishSearchMenuCustomizationFragment : MenuCustomizationFragment() {

    interface DishSearchCustomisationListener {
        fun onDismissRequested()
    }

    // The parent container is told to close instead of handling the dismiss here
    override fun onDismiss(dialog: DialogInterface) {
        (parentFragment as DishSearchCustomisationListener).onDismissRequested()
    }

    /**
     * With a 2000 px screen, the sheet and its peek height become 1600 px.
     */
    private val sheetHeightRatio: Double = 0.8

    override fun adjustSheetHeight() {
        // Posted to mView's queue, so the height is set later on the UI thread rather than during
        // this call.
        mView.post {
            val sheetHeight = (ViewUtils.getScreenHeight() * sheetHeightRatio).toInt()
            ViewUtils.setViewHeight(mView, sheetHeight)
            setPeekHeight(sheetHeight)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {

        fun newInstance(
                itemId: String, position: Int = 0
        ): DishSearchMenuCustomizationFragment {
            val fragment = DishSearchMenuCustomizationFragment()
            val args = BaseMenuCustomizationFragment.buildArguments(itemId)
            // The position is stored next to the arguments that buildArguments returns, and it is
            // 0 when the caller leaves it out.
            args.putInt("position", position)
            fragment.arguments = args
            return fragment
        }

    }
}

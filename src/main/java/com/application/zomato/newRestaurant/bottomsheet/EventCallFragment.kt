/*
 * Shows a call section in a bottom sheet by hosting a RestaurantCallFragment inside a frame layout
 * built in code. This fragment's arguments are passed to the child with a hideStatusBar flag
 * added. Once the dialog appears, a shared show listener sets the sheet's peek height to its full
 * measured height, so the sheet opens showing all of its content.
 */
package com.application.zomato.newRestaurant.bottomsheet

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.application.zomato.R
import com.application.zomato.restaurant.RestaurantCallFragment
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.zomato.ui.android.baseClasses.BaseBottomSheetProviderFragment
import com.zomato.ui.android.utils.RestaurantSectionCurator

class EventCallFragment : RoundedBottomSheetDialogFragment() {

    override val dialogTheme: Int
        get() = R.style.BottomSheetDialogTheme

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val frameLayout = FrameLayout(inflater.context).apply { id = R.id.event_call_frame_layout }
        val restaurantCallFragment = RestaurantCallFragment()
        // The child receives this fragment's own arguments bundle with the flag added. If there
        // are no arguments, the child gets null and the flag is never set.
        val bundle = arguments
        bundle?.putBoolean("hideStatusBar", true)
        restaurantCallFragment.arguments = bundle
        RestaurantSectionCurator.addFragment(
            restaurantCallFragment,
            frameLayout.id,
            childFragmentManager,
            "CALL_FRAGMENT_POPUP")
        // The dialog already exists at this point, so setting the listener here means it runs when
        // the dialog is first shown.
        dialog?.setOnShowListener(BottomSheetShowListener)
        return frameLayout
    }

    private object BottomSheetShowListener : DialogInterface.OnShowListener {
        override fun onShow(dialogInterface: DialogInterface?) {
            val d = dialogInterface as BottomSheetDialog
            val frameLayout = d.findViewById<FrameLayout>(R.id.design_bottom_sheet)!!
            val coordinatorLayout = frameLayout.parent as CoordinatorLayout
            val bottomSheetBehavior = BottomSheetBehavior.from(frameLayout)
            // Setting the peek height to the sheet's current height makes the collapsed state show
            // the whole sheet. The posted call then asks the coordinator's parent to lay out again
            // after the current pass.
            frameLayout.height.let { bottomSheetBehavior.setPeekHeight(it) }
            coordinatorLayout.post { coordinatorLayout.parent.requestLayout() }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}

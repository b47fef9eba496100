package com.library.zomato.ordering.menucart.views

import android.os.Handler
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.library.zomato.ordering.menucart.models.CartUserInfoData
import com.library.zomato.ordering.menucart.rv.data.cart.CartOnTimeOrFreeData
import com.library.zomato.ordering.menucart.tours.OfseTourManager
import com.library.zomato.ordering.menucart.tours.OtofTourManager
import com.zomato.ui.android.tour.models.TourData
import com.zomato.ui.android.tour.models.TourType

/**
 * runnable that brings the cart item targeted by an onboarding tour (OFSE / OTOF) into view and shows the tour on it
 */
class CartTourScrollRunnable(private val tourData: TourData, private val fragment: CartFragment) : Runnable {

    override fun run() {
        val activity = fragment.activity ?: return
        if (activity.isFinishing)
            return

        // When the layout manager isn't linear both bounds are -1, which always takes the scroll
        // branch.
        val lastPos = (fragment.recyclerView.layoutManager as? LinearLayoutManager)?.findLastVisibleItemPosition() ?: -1
        val firstPos = (fragment.recyclerView.layoutManager as? LinearLayoutManager)?.findFirstVisibleItemPosition() ?: -1

        // calculate index of the item the tour points at
        val userItemIndex = fragment.adapter.getItems().indexOfFirst {
            (tourData.id == TourType.OFSE_TOUR && it is CartUserInfoData) ||
                    tourData.id == TourType.OTOF_TOUR && it is CartOnTimeOrFreeData
        }

        // if the item is already visible, just show the tour on it
        if(firstPos != RecyclerView.NO_POSITION && userItemIndex >= firstPos && lastPos != RecyclerView.NO_POSITION && userItemIndex <= lastPos) {
            // look up the view by its adapter position; a null result falls through
            // to the delayed retry.
            val viewAtIndex = fragment.recyclerView.findViewHolderForAdapterPosition(userItemIndex)?.itemView
            if (viewAtIndex != null) {
                when(tourData.id) {
                    TourType.OFSE_TOUR -> OfseTourManager.showIntroTour(activity, viewAtIndex, fragment.dialog?.window, tourData)
                    TourType.OTOF_TOUR -> OtofTourManager.showIntroTour(activity, viewAtIndex, fragment.dialog?.window, tourData)
                    else -> {}
                }
                return
            }
        } else {
            // scroll to the item
            fragment.smoothScroller.setTargetPosition(userItemIndex)
            fragment.recyclerView.layoutManager?.startSmoothScroll(fragment.smoothScroller)
        }

        // slight delay of 400 ms for the scroll to catch up
        Handler().postDelayed({
            // find the item's index again
            val targetIndex = fragment.adapter.getItems().indexOfFirst {
                (tourData.id == TourType.OFSE_TOUR && it is CartUserInfoData) ||
                        tourData.id == TourType.OTOF_TOUR && it is CartOnTimeOrFreeData
            }
            // get the view at that index
            val targetChild = fragment.recyclerView.findViewHolderForAdapterPosition(targetIndex)?.itemView
            targetChild?.let {
                when(tourData.id) {
                    TourType.OFSE_TOUR -> OfseTourManager.showIntroTour(activity, it, fragment.dialog?.window, tourData)
                    TourType.OTOF_TOUR -> OtofTourManager.showIntroTour(activity, it, fragment.dialog?.window, tourData)
                    else -> {}
                }
            }
        }, 400)
    }
}

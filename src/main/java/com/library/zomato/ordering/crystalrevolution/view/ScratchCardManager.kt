/*
 * Shows a scratch card as fragments inside one container and moves it between a collapsed bottom
 * card and an expanded top card. Construction immediately tries to add the bottom card, but only
 * for floating data of the scratch-card type that has details. After that, the caller drives
 * updateCards to expand, collapse, or clear the cards. No field records which card is on screen.
 * Every decision comes from looking up the two fragment tags in the FragmentManager, so those tag
 * strings must stay identical everywhere. Each transition also sends an analytics event carrying
 * the card amount.
 */
package com.library.zomato.ordering.crystalrevolution.view

import com.library.zomato.ordering.R
import android.content.Context
import android.view.View
import androidx.fragment.app.FragmentManager
import androidx.transition.Transition
import androidx.transition.TransitionInflater
import com.library.zomato.ordering.crystalrevolution.data.FloatingViewData
import com.library.zomato.ordering.crystalrevolution.tracking.data.ScratchCardTrackingData
import com.library.zomato.ordering.crystalrevolution.viewmodel.CrystalContextAware
import com.library.zomato.ordering.utils.OrderAnalytics
import com.zomato.commons.logging.ZLogger

class ScratchCardManager(
    private val mContext: Context,
    private val fragmentManager: FragmentManager,
    private val containerView: View,
    private val viewModel: CrystalContextAware?,
    private val floatingData: FloatingViewData?,
    private val trackingData: ScratchCardTrackingData
) {
    /**
     * Compared with floatingData.type. Data of any other type logs a message and shows no card.
     */
    private val cardType = "scratch_card"
    /**
     * Inflated once and used as both the enter and the return shared-element transition of the
     * bottom fragment.
     */
    private var sharedTransition: Transition? =
        TransitionInflater.from(mContext).inflateTransition(R.transition.shared_element)

    /**
     * Its parameters match updateCards(scratchCard, makeVisible).
     */
    interface CardActionListener {
        fun onCardToggled(scratchCard: View?, makeVisible: Boolean)
    }

    /**
     * This block runs after the property initializers above it, so sharedTransition is already set
     * when showScratchCard uses it. Moving this block above that property would pass null
     * transitions.
     */
    init {
        showScratchCard()
    }

    private fun showScratchCard() {
        if (floatingData != null) {
            if (floatingData.type == cardType) {
                val scratchCardDetails = floatingData.scratchCardDetails
                if (scratchCardDetails != null) {
                    val bottomCard = fragmentManager.findFragmentByTag("ScratchCardBottomFragment")

                    // Skips the add and the impression event if a bottom card is already
                    // registered under the tag, so a second manager does not stack a duplicate
                    // card.
                    if (bottomCard !is ScratchCardBottomFragment) {
                        val fragment = ScratchCardBottomFragment.newInstance(scratchCardDetails, trackingData)
                        fragment.sharedElementEnterTransition = sharedTransition
                        fragment.sharedElementReturnTransition = sharedTransition

                        // replace swaps out whatever fragment is in the container. Adding to the
                        // back stack lets Back pop the bottom card. commit only schedules the
                        // change, it does not apply it immediately.
                        fragmentManager
                            .beginTransaction()
                            .replace(containerView.id, fragment, "ScratchCardBottomFragment")
                            .addToBackStack(null)
                            .commit()

                        // A null amount is tracked as an empty string.
                        val amount = scratchCardDetails.amount?.toString() ?: ""
                        OrderAnalytics.trackScratchCardAction(trackingData, amount, ScratchCardTrackingData.EVENT_IMPRESSION)
                    }
                } else {
                    ZLogger.log("Scratch card data not found")
                }
            } else {
                ZLogger.log("Scratch snippet type not found")
            }
        } else {
            ZLogger.log("No data")
        }
    }

    /**
     * Goes by the tag only. A top card committed just before this call may not be found yet,
     * because commit runs asynchronously.
     */
    fun isTopCardShown(): Boolean {
        val topCard = fragmentManager.findFragmentByTag("ScratchCardTopFragment")
        return topCard != null
    }

    /**
     * Returns without doing anything when there are no card details. The non-null view expands or
     * collapses the card. A null view with makeVisible true clears both cards.
     */
    fun updateCards(scratchCard: View?, makeVisible: Boolean) {
        val scratchCardDetails = floatingData?.scratchCardDetails ?: return

        if (scratchCard != null) {
            val topCard = fragmentManager.findFragmentByTag("ScratchCardTopFragment") as? ScratchCardTopFragment

            // With no top card present, the card always expands and makeVisible is ignored.
            if (topCard == null) {
                // Expand into the top card
                val fragment = ScratchCardTopFragment.create(scratchCardDetails, trackingData)

                // The given view is mapped to the transition name "scratchTransition". The top
                // card's layout needs a view with that name for the shared animation to run.
                fragmentManager
                    .beginTransaction()
                    .setReorderingAllowed(true)
                    .addSharedElement(scratchCard, "scratchTransition")
                    .replace(containerView.id, fragment, "ScratchCardTopFragment")
                    .commit()

                OrderAnalytics.trackScratchCardAction(trackingData, scratchCardDetails.amount?.toString() ?: "", ScratchCardTrackingData.EVENT_EXPANDED)
            } else {
                // Collapse back the scratch card
                val bottomCard = fragmentManager.findFragmentByTag("ScratchCardBottomFragment")
                val transaction = fragmentManager.beginTransaction()

                // With a top card already shown and makeVisible true, only the view model is
                // attached. The fragments stay as they are.
                if (makeVisible) {
                    viewModel?.attach(mContext)
                } else {
                    OrderAnalytics.trackScratchCardAction(trackingData, topCard.amountText, ScratchCardTrackingData.EVENT_COLLAPSED)

                    // Removes the top card and, if a bottom card exists, puts it back with the
                    // shared element in the same transaction. With no bottom card, the container
                    // is simply left empty.
                    transaction.remove(topCard)
                    bottomCard?.let {
                        transaction.setReorderingAllowed(true)
                            .addSharedElement(scratchCard, "scratchTransition")
                            .replace(containerView.id, it, "ScratchCardBottomFragment")
                    }

                    transaction.commit()
                }
            }
        } else {
            // With a null view and makeVisible false, nothing happens.
            if (makeVisible) {
                // Card scratched: clear the top and bottom cards
                val topCard = fragmentManager.findFragmentByTag("ScratchCardTopFragment") as? ScratchCardTopFragment
                val bottomCard = fragmentManager.findFragmentByTag("ScratchCardBottomFragment")
                val transaction = fragmentManager.beginTransaction()

                // The scratched event is sent only when a top card exists. Both removals are
                // committed together as one transaction.
                topCard?.let {
                    OrderAnalytics.trackScratchCardAction(trackingData, it.amountText, ScratchCardTrackingData.EVENT_SCRATCHED)
                    transaction.remove(it)
                }
                bottomCard?.let {
                    transaction.remove(it)
                }

                transaction.commit()
            }
        }
    }
}

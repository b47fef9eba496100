/*
 * Sets the spacing around each unlock-flow list item by matching the item's data type and writing
 * pixel insets into the supplied rect. Four padding sizes are read once, when the decoration is
 * built, and each branch applies some mix of them. Most branches set a top gap plus equal left and
 * right insets, so the vertical space between two rows comes from the lower row's top. Types that
 * no branch matches keep the offsets left by the base call.
 */
package com.application.zomato.red.nitro.unlockflow.view

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.R
import com.application.zomato.red.nitro.unlockflow.data.GoldBoldColorText
import com.application.zomato.red.nitro.unlockflow.data.GoldSectionBulletDescription
import com.application.zomato.red.nitro.unlockflow.data.GoldSectionDescription
import com.application.zomato.red.nitro.unlockflow.data.GoldSectionHeader
import com.application.zomato.red.nitro.unlockflow.data.GoldTypeData
import com.application.zomato.red.nitro.unlockflow.data.SubHeaderText
import com.application.zomato.red.nitro.unlockflow.data.UnlockActionData
import com.application.zomato.red.nitro.unlockflow.data.UnlockInfoData
import com.application.zomato.red.nitro.unlockflow.data.UnlockTileData
import com.application.zomato.red.nitro.unlockflow.data.UnlockUrlData
import com.application.zomato.red.nitro.unlockflow.data.GoldCardItem
import com.application.zomato.red.nitro.unlockflow.view.holders.GoldTextRVData
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.restaurantkit.newRestaurant.models.SeperatorData
import com.zomato.ui.android.buttons.WideButton
import com.zomato.ui.android.buttons.zbutton.ZButtonViewData
import com.zomato.ui.android.mvvm.adapter.RvItem
import com.zomato.ui.android.nitro.pageheader.PageHeaderItem
import com.zomato.ui.android.recyclerViews.universalRV.models.ActionButtonData

class UnlockFlowItemDecoration : BaseItemDecoration() {

    /**
     * These values are resolved only once, at construction, so a dimension change made later at
     * runtime takes effect only on a new decoration instance.
     */
    private val sidePadding =
        ResourceUtils.getDimensionPixelSize(R.dimen.nitro_side_padding)
    /**
     * getDimensionPixelOffset truncates the scaled value, while getDimensionPixelSize, used by the
     * other fields, rounds it and gives at least one pixel for a non-zero size.
     */
    private val bigPadding =
        ResourceUtils.getDimensionPixelOffset(R.dimen.new_padding_size_18)
    private val betweenPadding =
        ResourceUtils.getDimensionPixelSize(R.dimen.nitro_between_padding)
    private val smallBetweenPadding =
        ResourceUtils.getDimensionPixelSize(R.dimen.nitro_between_padding_small)

    override fun getDecorOffsets(
        recyclerViewDataInterface: RvItem,
        outRect: Rect?,
        view: View?,
        parent: RecyclerView?,
        state: RecyclerView.State?
    ) {
        // The first matching `is` branch wins, and there is no else branch. An item type added to
        // the list without a case here gets no extra spacing.
        when (recyclerViewDataInterface) {

            is PageHeaderItem -> {
                // The header gets only a small top gap and no side insets, so it spans the full
                // width of the list.
                outRect?.apply {
                    top = smallBetweenPadding
                }
            }

            is GoldTextRVData -> {
                // The base class has already filtered out NO_POSITION, so this is a real adapter
                // position; a null view or parent falls back to 0. For example, a text row at
                // position 0 gets a top of bigPadding, and the same row at position 4 gets
                // betweenPadding.
                val position = view?.let { parent?.getChildAdapterPosition(it) } ?: 0
                outRect?.apply {
                    left = sidePadding
                    right = sidePadding
                    top = if (position == 0) bigPadding else betweenPadding
                }
            }

            is GoldSectionHeader -> {
                outRect?.apply {
                    left = sidePadding
                    right = sidePadding
                    top = bigPadding
                }
            }

            is ActionButtonData -> {
                outRect?.apply {
                    left = sidePadding
                    right = sidePadding
                    top = bigPadding
                }
            }

            is GoldSectionDescription -> {
                outRect?.apply {
                    left = sidePadding
                    right = sidePadding
                    top = betweenPadding
                }
            }

            is GoldTypeData -> {
                outRect?.apply {
                    left = sidePadding
                    right = sidePadding
                    top = smallBetweenPadding
                }
            }

            is GoldBoldColorText -> {
                // This branch swaps the usual roles: bigPadding gives the horizontal insets and
                // sidePadding gives the top gap.
                outRect?.apply {
                    left = bigPadding
                    right = bigPadding
                    top = sidePadding
                }
            }

            is SubHeaderText -> {
                outRect?.apply {
                    left = sidePadding
                    right = sidePadding
                    top = betweenPadding
                }
            }

            is UnlockTileData -> {
                outRect?.apply {
                    top = sidePadding
                    left = sidePadding
                    right = sidePadding
                }
            }

            is WideButton.WideButtonData -> {
                outRect?.apply {
                    left = sidePadding
                    right = sidePadding
                    top = sidePadding
                }
            }

            is SeperatorData -> {
                // Separator, info and image rows get only a top gap, so they stay full width with
                // no side insets.
                outRect?.apply {
                    top = sidePadding
                }
            }

            is UnlockInfoData -> {
                outRect?.apply {
                    top = sidePadding
                }
            }

            is GoldCardItem -> {
                // The card also sets a bottom gap, and it adds to the top gap of the next row. The
                // card gets no horizontal inset.
                outRect?.apply {
                    top = bigPadding
                    bottom = betweenPadding
                }
            }

            is UnlockActionData -> {
                outRect?.apply {
                    top = bigPadding
                }
            }

            is UnlockUrlData -> {
                outRect?.apply {
                    top = sidePadding
                }
            }

            is GoldSectionBulletDescription -> {
                outRect?.apply {
                    left = sidePadding
                    right = sidePadding
                    top = betweenPadding
                }
            }

            is ZButtonViewData -> {
                // The button is the only other type that sets a bottom gap; it also has side
                // insets and a large top gap.
                outRect?.apply {
                    left = sidePadding
                    right = sidePadding
                    top = bigPadding
                    bottom = betweenPadding
                }
            }
        }
    }
}

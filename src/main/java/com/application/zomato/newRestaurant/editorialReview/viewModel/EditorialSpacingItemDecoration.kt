/*
 * Sets the spacing around each editorial review row according to the type of item it shows. The
 * parent ColorDividerDecoration computes its offsets first, and this class then overwrites or
 * extends them for each item type, reading the adapter's data. For photo grids it looks back in
 * the adapter list to decide whether a photo sits below another photo or below a video.
 */
package com.application.zomato.newRestaurant.editorialReview.viewModel

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.newRestaurant.editorialReview.model.EditorialButtonData
import com.application.zomato.newRestaurant.editorialReview.model.EditorialSectionHeaderSubtitleData
import com.application.zomato.newRestaurant.editorialReview.model.EditorialSpaceData
import com.application.zomato.newRestaurant.editorialReview.model.data.EditorialReviewVideo
import com.zomato.ui.android.blurtext.model.BlurTextData
import com.zomato.ui.android.mvvm.adapter.ItemAdapter
import com.zomato.ui.android.nitro.CaptionImageView
import com.zomato.ui.lib.utils.getOrNull

class EditorialSpacingItemDecoration(
    dividerHeight: Int,
    dividerColor: Int,
    private val buttonTopSpacing: Int,
    private val bottomSpacing: Int
) : ColorDividerDecoration(dividerHeight, dividerColor) {

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        super.getItemOffsets(outRect, view, parent, state)
        val position = parent.getChildAdapterPosition(view)
        (parent.adapter as? ItemAdapter<*>)?.apply {
            when (getItemOrNull(position)) {
                is EditorialSpaceData, is BlurTextData -> {
                    // Spacers and blur text get only the divider height on top and lose any other
                    // offset the parent gave them.
                    outRect.top = dividerHeight
                    outRect.left = 0
                    outRect.right = 0
                    outRect.bottom = 0
                }
                is EditorialSectionHeaderSubtitleData -> {
                    // Keeps the offsets set by the parent decoration
                }
                is EditorialButtonData -> {
                    outRect.top = buttonTopSpacing
                    // Bottom spacing is added to the parent's bottom offset, while the top offset
                    // is replaced.
                    outRect.bottom += bottomSpacing
                }
                is EditorialReviewVideo -> {
                    // For example, a divider height of 8 gives a top offset of 20 pixels after
                    // truncation.
                    outRect.top = (dividerHeight * 2.5f).toInt()
                }
                is CaptionImageView.PhotoItem -> {
                    when (val layoutParams = view.layoutParams) {
                        is GridLayoutManager.LayoutParams -> {
                            // Photo in the same column of the previous row, if any
                            val topPhotoItem =
                                if ((position - (layoutParams.spanIndex + 1)) >= 0) {
                                    this.getItemOrNull(
                                        position - (layoutParams.spanIndex + 1)
                                    ) as? CaptionImageView.PhotoItem
                                } else {
                                    null
                                }

                            if (topPhotoItem != null) {
                                outRect.top = itemSpacing
                            } else {
                                // When the earlier item is not a photo, the photo gets item
                                // spacing right after a video and the divider height otherwise.
                                val previousItem = getItemOrNull(position - 1)
                                if (previousItem is EditorialReviewVideo) {
                                    outRect.top = itemSpacing
                                } else {
                                    outRect.top = dividerHeight
                                }
                            }
                        }
                        else -> {
                            outRect.top = dividerHeight
                        }
                    }
                }
                else -> {
                    outRect.top = dividerHeight
                }
            }
        }
    }
}

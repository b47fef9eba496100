/*
 * Builds a vertical layout that shows one row of rating buttons for a survey page. setData wraps
 * the page data in a RatingPageViewModel and binds it. It then waits for the first global layout,
 * so the row has a measured width before populateButtons inflates one equally weighted button per
 * rating item. setInteraction and clearData work only after setData has created the view model;
 * before that, both do nothing.
 */
package com.application.zomato.npsreview.view

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewTreeObserver
import android.widget.LinearLayout
import androidx.databinding.DataBindingUtil
import com.application.zomato.R
import com.application.zomato.databinding.NpsRatingBinding
import com.application.zomato.databinding.NpsReviewBinding3
import com.application.zomato.npsreview.viewmodel.NpsSurveyViewModel
import com.application.zomato.npsreview.viewmodel.RatingPageViewModel
import com.application.zomato.npsreview.viewmodel.RatingTapListener
import com.zomato.library.mediakit.reviews.api.model.RatingPageItemData
import com.zomato.ui.android.utils.ViewUtils

class RatingScaleItemView(context: Context) : LinearLayout(context) {

    private val binding: NpsRatingBinding
    private var viewModel: RatingPageViewModel? = null
    private fun populateButtons() {
        // Returns early when setData has not run yet or the view model has no item list.
        val totalItems: Int = viewModel?.ratingItems?.size ?: return
        val parentView = binding.root
        val topPadding = ViewUtils.dpToPxSystem(3f).toInt()
        val bottomPadding = topPadding
        // Button height is derived from the row width shared among all items
        val itemHeight = (parentView.width + topPadding + bottomPadding) / totalItems
        // Each item is inflated with this view passed only as the source of its layout params,
        // because attachToRoot is false; the item is attached to the binding root below.
        viewModel?.ratingItems?.forEach { item ->
            val itemBinding = DataBindingUtil.inflate<NpsReviewBinding3>(
                LayoutInflater.from(context),
                R.layout.rating_button_item, this@RatingScaleItemView, false
            )
            itemBinding.setViewModel(item)
            // A width of 0 with weight 1 makes the items share the row's width equally.
            val parentLinearLayoutParams = LayoutParams(0, LayoutParams.WRAP_CONTENT)
            parentLinearLayoutParams.weight = 1f
            parentView.addView(itemBinding.root, parentLinearLayoutParams)
            val linearLayoutParams = itemBinding.frame.layoutParams
            // Example: with a 300 px row, 5 items and 6 px for each padding, itemHeight is (300 +
            // 6 + 6) / 5 = 62 in integer division, so each frame is 62 - 12 = 50 px tall.
            linearLayoutParams.height = itemHeight - topPadding - bottomPadding
            itemBinding.frame.layoutParams = linearLayoutParams
        }
    }

    init {
        orientation = LinearLayout.VERTICAL
        // Because attachToRoot is true, the layout becomes a child of this view when the view is
        // constructed.
        binding = DataBindingUtil.inflate(
            LayoutInflater.from(context),
            R.layout.rating_scale_item_view, this, true
        )
    }

    fun setData(data: RatingPageItemData) {
        viewModel = RatingPageViewModel(data)
        binding.setViewModel(viewModel)
        // The row's width is still zero before the first layout pass, so the buttons wait for it.
        // The listener removes itself, so populateButtons runs once for each call to setData.
        viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                viewTreeObserver.removeOnGlobalLayoutListener(this)
                populateButtons()
            }
        })
    }

    fun setInteraction(interaction: NpsSurveyViewModel) {
        viewModel?.listener = interaction as RatingTapListener?
    }

    fun clearData() {
        viewModel?.clearSelection()
    }
}

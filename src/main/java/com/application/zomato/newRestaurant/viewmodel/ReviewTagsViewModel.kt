/*
 * Stores a pill-list item and turns its tag list into one ReviewTagViewModel per tag, with all of
 * them sharing a single click listener. A tag click is always tracked first. It then opens the
 * review-tag flow when the tag has a post key, or else opens a deeplink when the click action type
 * is "deeplink".
 */
package com.application.zomato.newRestaurant.viewmodel

import com.application.zomato.newRestaurant.models.data.ReviewTagsPillData
import com.zomato.library.mediakit.reviews.display.viewmodel.ReviewTagViewModel
import com.zomato.restaurantkit.newRestaurant.view2.RestaurantView
import com.zomato.ui.android.mvvm.viewmodel.recyclerview.ItemViewModel
import com.zomato.zdatakit.restaurantModals.ReviewTag

class ReviewTagsViewModel(val interaction: RestaurantView?) : ItemViewModel<Any>() {

    private var pillData: ReviewTagsPillData? = null

    override fun setItem(`object`: Any?) {
        setPillData(`object` as ReviewTagsPillData)
    }

    fun setPillData(data: ReviewTagsPillData?) {
        pillData = data
        notifyChange()
    }

    fun buildTagViewModels(): ArrayList<ReviewTagViewModel> {
        val items = arrayListOf<ReviewTagViewModel>()
        val tagClickListener: ReviewTagViewModel.TagClickListener =
            object : ReviewTagViewModel.TagClickListener {
                override fun onTagClicked(tag: ReviewTag) {
                    interaction?.trackEvent(tag.text, pillData?.snippetType)
                    // A post key takes priority over any click action.
                    if (tag.postKey != null) {
                        interaction?.onReviewTagSelected(tag)
                        return
                    } else if (tag.clickAction?.type == "deeplink") {
                        val deeplinkData = tag.clickAction?.deeplink
                        (interaction as? ClickListener)?.openDeeplink(deeplinkData?.url)
                    }
                }
            }

        // Each call builds a fresh list, which is empty when no pill data or tag list is set.
        pillData?.tagList?.forEach {
            // Any element that is not a ReviewTag throws here.
            val tag = ReviewTagViewModel(it as ReviewTag, tagClickListener)
            items.add(tag)
        }
        return items
    }
}

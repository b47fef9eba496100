/*
 * Creates holders for user review snippets on the restaurant page. inflateHolder inflates
 * user_review_snippet and binds it to a ReviewViewModel built from the listener. It also registers
 * a handler on the snippet that routes review and tag taps back through getInteractionListener.
 * The returned RestaurantReviewViewHolder keeps the binding and the view model, and binding
 * RestaurantReviewData into it is left to BaseSimpleRenderer.
 */
package com.application.zomato.newRestaurant.viewrenderers

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.R
import com.application.zomato.databinding.UserReviewSnippetBinding
import com.application.zomato.newRestaurant.callbacks.RestaurantActionListener
import com.zomato.restaurantkit.newRestaurant.viewholders.RestaurantReviewViewHolder
import com.zomato.restaurantkit.newRestaurant.models.RestaurantReviewData
import com.zomato.restaurantkit.newRestaurant.view2.RestaurantView
import com.zomato.restaurantkit.newRestaurant.viewmodel.ReviewViewModel
import com.zomato.library.mediakit.reviews.display.actions2.ReviewActionHandler
import com.zomato.ui.android.mvvm.adapter.BindingViewHolder
import com.zomato.ui.lib.utils.rv.viewrenderer.base.BaseSimpleRenderer
import com.zomato.zdatakit.restaurantModals.Review
import com.zomato.zdatakit.restaurantModals.ReviewTag

class RestaurantReviewRenderer(
    private val restaurantInteractionListener: RestaurantActionListener
) : BaseSimpleRenderer<RestaurantReviewData>(RestaurantReviewData::class.java) {
    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder = inflateHolder(parent)

    fun getInteractionListener(): RestaurantActionListener {
        return restaurantInteractionListener
    }

    fun inflateHolder(parent: ViewGroup): RestaurantReviewViewHolder {
        val itemView = LayoutInflater.from(parent.context).inflate(R.layout.user_review_snippet, parent, false)
        // The listener given to the constructor must also implement RestaurantView, otherwise this
        // cast throws ClassCastException when the first holder is created.
        val viewModel = ReviewViewModel(restaurantInteractionListener as RestaurantView)
        val reviewBinding = UserReviewSnippetBinding.bindView(itemView)
        reviewBinding.setViewModel(viewModel)
        reviewBinding.snippet.setTagInteraction(object : ReviewActionHandler {


            // categoryID is ignored here, and a null review produces no callback.
            override fun onReviewAction(review: Review?, categoryID: String) {
                val listener = getInteractionListener()
                if (review != null) {
                    listener.onReviewClicked(review)
                }
            }

            // Every tag tap is forwarded to onReviewTagSelected with no checks.
            override fun onTagClicked(tag: ReviewTag) {
                getInteractionListener().onReviewTagSelected(tag)
            }
        })
        return RestaurantReviewViewHolder(reviewBinding, viewModel)
    }

}

/*
 * Hosts the reviews list screen: a single ReviewsDisplayFragment registered under a fixed tag,
 * plus a toolbar with a write-review action. The fragment is looked up by that tag whenever the
 * activity needs its restaurant or its selected tags, so the tag string must match everywhere it
 * is used. On retry, the activity opens ReviewsSearchActivity for request code 2334, passing the
 * fragment's selected tags and restaurant id. onActivityResult then feeds the returned tag list
 * back into the fragment. The companion builds the launch intent, and its extras become the
 * fragment's arguments.
 */
package com.application.zomato.review.display.view

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.databinding.DataBindingUtil
import com.application.zomato.R
import com.application.zomato.databinding.SingleFrameBinding
import com.application.zomato.review.display.listeners.ReviewRetryListener
import com.application.zomato.review.display.model.SearchableTag
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.library.mediakit.host.MediaKit
import com.zomato.library.mediakit.reviews.writereview.WriteReviewActivity
import com.zomato.ui.android.baseClasses.ZToolBarActivity
import com.zomato.ui.android.nitro.snippets.restaurant.data.RestaurantSnippetData
import com.zomato.ui.android.toolbar.ZToolBar
import com.zomato.ui.android.utils.FragmentUtils
import com.zomato.zdatakit.restaurantModals.ReviewTag
import java.io.Serializable

class ReviewDisplayActivity : ZToolBarActivity(), ReviewRetryListener {

    private lateinit var binding: SingleFrameBinding

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        // Data binding inflates the layout; binding.frameContainer is the container the fragment
        // is added to.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_review_display)
        showFinish()
        // setupFragment needs binding, so it must run after setContentView.
        setupFragment()
    }

    private fun showFinish() {
        setToolbarTitle2(ResourceUtils.getString(R.string.Reviews))
        val supportActionBar = supportActionBar
        // The hard cast assumes the base activity installed a ZToolBar as the action bar's custom
        // view; a null action bar or any other view throws here.
        val toolBar = supportActionBar?.customView as ZToolBar
        toolBar.setSecondActionIconAndColor(
                ResourceUtils.getString(R.string.icon_font_write),
                ResourceUtils.getColor(R.color.sushi_red_500)
        )
        toolBar.setSecondActionVisibility(View.VISIBLE)
        toolBar.setOnSecondActionClickListener {
            // The fragment is looked up at click time rather than captured, so a recreated
            // fragment is still found. If none is attached, null is passed on as the restaurant.
            val fragment =
                    supportFragmentManager.findFragmentByTag("ReviewsDisplayFragment") as? ReviewsDisplayFragment
            WriteReviewActivity.launchFromRestaurantSnippet(
                    this@ReviewDisplayActivity,
                    RestaurantSnippetData.get(fragment?.getRestaurantCompact()),
                    "reviews_page_top_right_button"
            )
        }
        toolBar.setToolBarType(ZToolBar.ZToolbarType.SINGLE_TITLE_ICON_ACTION)
    }

    private fun setupFragment() {
        var fragment = supportFragmentManager
                .findFragmentByTag("ReviewsDisplayFragment") as? ReviewsDisplayFragment
        // After recreation the fragment manager restores the existing fragment, so a new one is
        // added only when none is found; this avoids stacking duplicates.
        if (fragment == null) {
            // The intent extras res_id, SELECTED_TAG, SEARCH_KEYWORD and CURRENT_FILTERS become
            // the fragment's arguments.
            fragment = ReviewsDisplayFragment.newInstance(intent.extras)
            FragmentUtils.addFragment(fragment, binding.frameContainer.id, supportFragmentManager, "ReviewsDisplayFragment")
        }
    }

    override fun onRetry() {
        val fragment = supportFragmentManager
                .findFragmentByTag("ReviewsDisplayFragment") as? ReviewsDisplayFragment

        val tags = fragment?.getSelectedTags()
        // With no fragment or no restaurant, the id falls back to 0.
        val resId = fragment?.getRestaurantCompact()?.id ?: 0

        ReviewsSearchActivity.launch(
            this,
            resId,
            tags
        )
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val fragment = supportFragmentManager
                .findFragmentByTag("ReviewsDisplayFragment") as? ReviewsDisplayFragment
        // 2334 is the request code that ReviewsSearchActivity.launch uses. Only the request code
        // and non-null data are checked; resultCode is not consulted.
        if (requestCode == 2334 && fragment != null && data != null) {
            data.getSerializableExtra("key_selected_tags")?.let {
                // The unchecked cast matches the ArrayList<SearchableTag> that
                // ReviewsSearchActivity and ReviewSearchFragment put under this key.
                fragment.setSelectedTags(it as ArrayList<SearchableTag>)
            }
        }
    }

    companion object {
        @JvmStatic
        fun createIntent(context: Context,
                         resId: Int,
                         triggerPoint: String,
                         tag: ReviewTag?,
                         searchKeyword: String?): Intent {
            return buildIntent(
                context,
                resId,
                triggerPoint,
                tag,
                searchKeyword
            )
        }

        /**
         * Same as createIntent, but also carries the caller's current filter set.
         */
        @JvmStatic
        fun createIntentWithFilters(context: Context,
                                    resId: Int,
                                    triggerPoint: String,
                                    tag: ReviewTag?,
                                    searchKeyword: String?,
                                    currentFilters: Set<String>?): Intent {
            return buildIntent(
                context,
                resId,
                triggerPoint,
                tag,
                searchKeyword,
                currentFilters
            )
        }

        /**
         * Both public factories end here. Before building the intent, it notifies the media kit's
         * reviewLimit hook, if one is set, with the restaurant id and trigger point.
         */
        fun buildIntent(context: Context,
                        resId: Int,
                        triggerPoint: String,
                        tag: ReviewTag? = null,
                        searchKeyword: String? = null,
                        currentFilters: Set<String>? = null): Intent {
            MediaKit.mediaKitCommunicator
                    .reviewLimit?.onLabelTapped(
                    resId,
                    triggerPoint
                )
            val intent = Intent(context, ReviewDisplayActivity::class.java)
            intent.putExtra("res_id", resId)
            intent.putExtra("SELECTED_TAG", tag)
            intent.putExtra("SEARCH_KEYWORD", searchKeyword)
            // The safe cast stores null when the set's runtime class is not Serializable, so those
            // filters are dropped from the intent.
            intent.putExtra("CURRENT_FILTERS", currentFilters as? Serializable)
            return intent
        }
    }
}

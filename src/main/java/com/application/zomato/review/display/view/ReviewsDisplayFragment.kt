/*
 * Shows a paged list of reviews for one restaurant, with a row of filter pills above it and bottom
 * bars whose visibility follows the list state. onCreate builds a ReviewsDisplayViewModel from the
 * "res_id" argument. onViewCreated subscribes to its LiveData, builds the main and pill adapters
 * and calls reload, after which review pages, pills, progress and empty state arrive through those
 * streams. Taps on rendered rows go to ReviewActionsListener, which opens detail screens, sends
 * likes or deletions, or adds tag filters through the view model. A NetworkObservable observer,
 * registered in observeViewModel and removed in onDestroy, applies deletions, comment counts and
 * translation feedback back onto the list.
 */
package com.application.zomato.review.display.view

import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.R
import com.application.zomato.databinding.ReviewDisplayBinding
import com.application.zomato.review.display.listeners.ReviewActionListener
import com.application.zomato.review.display.listeners.ReviewRetryListener
import com.application.zomato.review.display.model.SearchableTag
import com.application.zomato.review.display.viewmodel.ReviewSocialActionViewModel
import com.application.zomato.review.display.viewmodel.ReviewsDisplayViewModel
import com.application.zomato.review.renderers.ReviewSocialActionRenderer
import com.application.zomato.review.renderers.ReviewTextSnippetRenderer
import com.application.zomato.review.renderers.ReviewUserSnippetRenderer
import com.library.zomato.ordering.home.HomeFooterProvider
import com.library.zomato.ordering.home.HomeSectionAdapterFactory
import com.library.zomato.ordering.home.NitroOverlayViewHolder
import com.library.zomato.ordering.searchv14.SearchPillsHelper
import com.zomato.commons.helpers.AppPreferences
import com.zomato.commons.helpers.ListUtils
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.commons.network.util.NetworkUtils
import com.zomato.library.mediakit.host.MediaKit
import com.zomato.library.mediakit.photos.photodetails.PhotoDetailsActivity
import com.zomato.library.mediakit.photos.photodetails.PhotoDetailsModel
import com.zomato.library.mediakit.reviews.display.actions.ReviewActions
import com.zomato.library.mediakit.reviews.display.view.ReviewDetails
import com.zomato.library.mediakit.reviews.display.view.ReviewOptionBottomSheet
import com.zomato.library.mediakit.reviews.display.view.ReviewActionListener as ReviewOptionsListener
import com.zomato.ui.android.baseClasses.BaseFragment
import com.zomato.ui.android.dialogs.ZCustomAlertDialog
import com.zomato.ui.android.emptyStates.NoContentView
import com.zomato.ui.android.helpers.LinearLayoutManager
import com.zomato.ui.android.helpers.UrlOpener
import com.zomato.ui.android.mvvm.models.ReviewRvData
import com.zomato.ui.android.nitro.snippets.user.data.UserSnippetData
import com.zomato.ui.android.nitro.snippets.user.data.UserSnippetViewModel
import com.zomato.ui.android.observables.response.CountResponse
import com.zomato.ui.android.observables.response.ReviewTranslationFeedback
import com.zomato.ui.android.observables.response.SelectionResponse
import com.zomato.ui.android.recyclerViews.universalRV.renderers.SeparatorRenderer2
import com.zomato.ui.android.snippets.network.observable.NetworkObservable
import com.zomato.ui.android.snippets.network.observable.ObservableSourceType
import com.zomato.ui.android.utils.TextSpanUtils
import com.zomato.ui.lib.data.action.ActionItemData
import com.zomato.ui.lib.data.action.DeeplinkActionData
import com.zomato.ui.lib.organisms.snippets.interactions.RestaurantInteraction
import com.zomato.ui.lib.organisms.snippets.rescards.ZResCardBaseData
import com.zomato.ui.lib.organisms.snippets.rescards.type1.SimpleRestaurantCardType1
import com.zomato.ui.lib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.lib.utils.rv.adapter.base.LoadMoreViewHolder
import com.zomato.ui.lib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.utils.rv.viewrenderer.TextItemRenderer
import com.zomato.ui.lib.utils.rv.viewrenderer.SimpleRestaurantCardType1Renderer
import com.zomato.zdatakit.restaurantModals.RestaurantCompact
import com.zomato.zdatakit.restaurantModals.Review
import com.zomato.zdatakit.restaurantModals.ReviewTag
import com.zomato.zdatakit.restaurantModals.TranslationReview
import com.zomato.zdatakit.accessibility.LoginHelper
import java.util.ArrayList
import java.util.Observable

class ReviewsDisplayFragment : BaseFragment(), ReviewsDisplayViewModel.ReviewListInteraction {

    /**
     * Restaurant id read from the "res_id" argument; stays 0 when there are no arguments, and is
     * passed to the view model factory, the detail screens and the tracking calls.
     */
    private var resId: Int = 0
    private var mainAdapter: UniversalAdapter? = null
    /**
     * Created in setupStickyHeader, which must run before filterItemsLiveData delivers a value,
     * since that observer reads this field directly.
     */
    private lateinit var stickyAdapter: UniversalAdapter
    /**
     * Null until onCreateView, so every view access goes through safe calls.
     */
    private var binding: ReviewDisplayBinding? = null

    private lateinit var viewModel: ReviewsDisplayViewModel

    /**
     * Receives events from the NetworkObservable singleton. Objects of any type other than the
     * three handled here are ignored. This is a java.util.Observer rather than LiveData, so it
     * keeps receiving events until onDestroy removes it.
     */
    private val reviewObserver = java.util.Observer { _: Observable?, obj: Any? ->
        if (obj == null) {
            return@Observer
        }
        if (obj is SelectionResponse) {
            // Only removals that come from review details drop a row; obj.position is passed to
            // the view model as it is.
            if (obj.sourceType == ObservableSourceType.REVIEW_DETAILS) {
                viewModel.removeReview(obj.position)
            }
        } else if (obj is CountResponse) {
            viewModel.updateCommentCount(obj.count, obj.isEnabled)
        } else if (obj is ReviewTranslationFeedback) {
            // Marks the translation feedback of the matching review as sent
            val reviewId = obj.requestId
            // Index of the first row holding a TranslationReview with the feedback's request id. A
            // null adapter returns early through the elvis, and no match gives -1.
            val position =
                mainAdapter?.getItems()?.indexOfFirst {
                    it is ReviewRvData
                            && it.review != null
                            && it.review?.reviewId == reviewId
                            && it.review is TranslationReview
                } ?: return@Observer
            if(position == -1) {
                return@Observer
            }
            ((mainAdapter?.getItemOrNull(position) as ReviewRvData).review as TranslationReview).apply {
                reviewTranslationFeedbackResponse = obj.response
                sendingFeedback = false
                feedbackGiven = true
                // Rows that were showing the feedback buttons switch to showing the response;
                // other rows only record the response and the flags.
                if (showFeedbackButtons) {
                    showFeedbackButtons = false
                    showFeedbackResponse = true
                }
            }
            // Redraws just the updated row instead of the whole list.
            mainAdapter?.notifyItemChanged(position)
        }
    }

    /**
     * Called from onCreate. ViewModelProvider keeps the instance in this fragment's store, so on
     * recreation the existing view model is returned and the factory's resId, bundle and
     * interaction are not used again.
     */
    fun initViewModel() {
        arguments?.let {
            resId = it.getInt("res_id")
        }
        viewModel =
            ViewModelProvider(
                this,
                ReviewsDisplayViewModel.ReviewViewModelFactory(
                    resId = resId,
                    bundle = arguments,
                    interaction = this
                )
            )[ReviewsDisplayViewModel::class.java]
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initViewModel()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Copies the arguments into the saved state, next to whatever the superclass stored.
        arguments?.let { outState.putAll(it) }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.review_display_fragment, container, false)
        // Binds the inflated layout and hands it the view model so the layout's bindings can read
        // from it.
        binding = ReviewDisplayBinding.bind(view)
        binding?.setViewModel(viewModel)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The search bar is shown disabled; a click asks the host activity to retry, but only when
        // that activity implements ReviewRetryListener.
        binding?.searchBar?.setDisabledWithClickListener {
            if (activity is ReviewRetryListener) {
                (activity as ReviewRetryListener).onRetry()
            }
        }
        // Order matters: setupMainAdapter registers the reviews observer and setupStickyHeader
        // creates stickyAdapter, so both exist before reload starts producing data. Until
        // setupMainAdapter runs, the load-more observer's mainAdapter call is skipped by the safe
        // call.
        observeViewModel()
        setupMainAdapter()
        setupStickyHeader()
        viewModel.reload()
    }

    private fun observeViewModel() {
        // Observed with the fragment itself as lifecycle owner, not viewLifecycleOwner. A true
        // value shows the spinner and hides the list, false does the reverse, and null changes
        // nothing.
        viewModel.progressLiveData.observe(this, Observer {
            it?.let {
                if (it) {
                    binding?.progressView?.visibility = View.VISIBLE
                    binding?.recyclerView?.visibility = View.GONE
                } else {
                    binding?.progressView?.visibility = View.GONE
                    binding?.recyclerView?.visibility = View.VISIBLE
                }
            }
        })

        viewModel.loadMoreStateLiveData.observe(this, Observer {
            mainAdapter?.notifyLoadMoreRequestState(it)
        })

        viewModel.emptyLiveData.observe(this, Observer {
            it?.let {
                NoContentView.setContentVisible(binding?.noContentView, it)
            }
        })

        // The pair holds (showBottomBar, showPrimaryBottomBar).
        viewModel.pagingStateLiveData.observe(this, Observer {
            setBottomBarVisibility(it.first, it.second)
        })

        NetworkObservable.getInstance().addObserver(reviewObserver)
    }

    /**
     * The first flag drives bottomBar and the second drives bottomBarSecondary; true makes a bar
     * VISIBLE, false makes it GONE.
     */
    private fun setBottomBarVisibility(showBottomBar: Boolean, showPrimaryBottomBar: Boolean) {
        binding?.bottomBar?.visibility = if (showBottomBar) View.VISIBLE else View.GONE
        binding?.bottomBarSecondary?.visibility = if (showPrimaryBottomBar.not()) View.GONE else View.VISIBLE
    }

    private fun setupMainAdapter() {
        // One listener instance serves every renderer that takes one, so all row actions go
        // through ReviewActionsListener.
        val listener = ReviewActionsListener()
        mainAdapter = UniversalAdapter(listOf(
            ReviewTextSnippetRenderer(listener),
            ReviewUserSnippetRenderer(listener),
            ReviewSocialActionRenderer(listener),
            SeparatorRenderer2(),
            SimpleRestaurantCardType1Renderer(listener),
            TextItemRenderer()))
        mainAdapter?.apply {
            // The load-more provider pages while viewModel.hasMore is true; the footer is enabled
            // only once hasMore is false, so the two alternate.
            setLoadMoreProvider(StickyHeaderProvider())
            setFooterProvider(
                object : HomeFooterProvider() {
                    override fun isFooterEnabled(): Boolean {
                        return !viewModel.hasMore
                    }
                }
            )
        }

        // Each value is a pair of items and an append flag. The load-more state is marked FINISHED
        // first, then the list is cleared when the flag is false and the items inserted. For
        // example, (page1, false) replaces the list and (page2, true) appends to it.
        viewModel.reviewsLiveData.observe(viewLifecycleOwner, Observer {
            if (it != null) {
                mainAdapter?.notifyLoadMoreRequestState(UniversalAdapter.LoadMoreRequestState.FINISHED)
                if (!it.second) {
                    mainAdapter?.clearItems()
                }
                mainAdapter?.insertItems(it.first)
                // The main bottom bar shows only when the list is still empty after insertion, and
                // the secondary bar is always shown here. With 0 items both bars are visible; with
                // 12 items only the secondary one is.
                setBottomBarVisibility((mainAdapter?.itemCount ?: 0) <= 0, true)
            }
        })

        binding?.recyclerView?.apply {
            layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
            adapter = mainAdapter
            addItemDecoration(CardSpacingDecoration())
        }
    }

    /**
     * Adds sushi_spacing_base between neighbouring SimpleRestaurantCardType1 rows and no offset
     * elsewhere. For rows card, card, review, row 1 gets top spacing because row 0 is a card, and
     * bottom 0 because row 2 is a review. Row 0 returns early, so it never gets an offset.
     */
    inner class CardSpacingDecoration : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            super.getItemOffsets(outRect, view, parent, state)

            var position = parent.getChildAdapterPosition(view)
            if (position == 0) {
                return
            }

            // The as? casts turn anything that is not UniversalRvData into null, so that neighbour
            // counts as not being a card.
            val currentDataObject = mainAdapter?.getItemOrNull(position) as? UniversalRvData
            val prevDataObject = mainAdapter?.getItemOrNull(position-1) as? UniversalRvData
            val nextDataObject = mainAdapter?.getItemOrNull(position+1) as? UniversalRvData

            outRect.top = if (currentDataObject is SimpleRestaurantCardType1
                && prevDataObject is SimpleRestaurantCardType1) ResourceUtils.getDimensionPixelOffset(
                R.dimen.sushi_spacing_base
            ) else 0

            outRect.bottom = if (currentDataObject is SimpleRestaurantCardType1
                && nextDataObject is SimpleRestaurantCardType1) ResourceUtils.getDimensionPixelOffset(
                R.dimen.sushi_spacing_base
            ) else 0
        }
    }

    override fun onDestroy() {
        // Removes the observer from the singleton before destruction so it no longer calls into
        // this fragment's view model.
        NetworkObservable.getInstance().deleteObserver(reviewObserver)
        super.onDestroy()
    }

    /**
     * Passes through to the view model, letting the host read or restore the tag selection.
     */
    fun getSelectedTags(): ArrayList<SearchableTag> {
        return viewModel.selectedTags
    }

    fun setSelectedTags(selectedTags: ArrayList<SearchableTag>) {
        viewModel.setSelectedTags(selectedTags)
    }

    private fun setupStickyHeader() {
        // The pill adapter is built by the helper from the view model; the observer below gets a
        // pair of pill items and a flag saying whether the list itself changed.
        stickyAdapter = SearchPillsHelper.createPillsAdapter(viewModel)
        binding?.pillsRecyclerView?.let {
            SearchPillsHelper.setupPillsRecyclerView(it)
            it.adapter = stickyAdapter
        }

        viewModel.filterItemsLiveData.observe(this, Observer {
            // When the flag is false the items are unchanged, so existing pills are only redrawn.
            if (it.second.not()) {
                stickyAdapter.notifyDataSetChanged()
                return@Observer
            }
            // An empty list clears the adapter if needed and hides the pills and their shadow; a
            // non-empty list replaces the items and shows both.
            if (ListUtils.isEmpty(it.first)) {
                if (stickyAdapter.itemCount > 0) {
                    stickyAdapter.clearItems()
                }
                binding?.pillsRecyclerView?.visibility = View.GONE
                binding?.shadow?.visibility = View.GONE
            } else {
                stickyAdapter.replaceItems(it.first)
                binding?.pillsRecyclerView?.visibility = View.VISIBLE
                binding?.shadow?.visibility = View.VISIBLE
            }
            // The scroll back to the first pill is posted so it runs after layout, and it is
            // checked against attachment because the view may be detached by the time the runnable
            // runs.
            binding?.pillsRecyclerView?.post {
                if (binding?.pillsRecyclerView?.isAttachedToWindow == true) {
                    binding?.pillsRecyclerView?.scrollToPosition(0)
                }
            }
        })
    }

    /**
     * ReviewListInteraction callback that gives the view model this fragment's context, which is
     * null when the fragment is not attached.
     */
    override fun getContext2(): Context? {
        return context
    }

    private fun showReviewOptions(review: Review?) {
        // Owner options apply only when the author id equals the stored uid, the communicator
        // reports no saved draft, and the user is logged in. The result and a listener built for
        // this review go to the bottom sheet.
        val isMyReview = review?.user?.id == AppPreferences.getUid()
                && !MediaKit.getCommunicator().isDraftSaved
                && TextSpanUtils.isLoggedIn()
        ReviewOptionBottomSheet.show(
            childFragmentManager,
            isMyReview,
            buildReviewOptionsListener(review)
        )
    }

    private fun buildReviewOptionsListener(
        review: Review?
    ): ReviewOptionsListener {
        // Delete asks for confirmation first, onViewRestaurant goes to editReview, and onDismiss
        // does nothing.
        return object : ReviewOptionsListener {
            override fun onDeleteRequested() {
                activity?.let {
                    val builder = ZCustomAlertDialog.Builder(it)
                    builder.setMessage(getString(R.string.delete_review_dialog_message))
                    builder.setPositiveRes(R.string.delete_text)
                        .setNegativeRes(R.string.discard)
                        .setListener(
                            object : ZCustomAlertDialog.Listener {
                                override fun onPositive(dialog: ZCustomAlertDialog?) {
                                    // The dialog is dismissed before the deletion request is sent.
                                    dialog?.dismiss()
                                    deleteReview(review)
                                }

                                override fun onNegative(dialog: ZCustomAlertDialog?) {
                                    dialog?.dismiss()
                                }
                            }
                        ).show()
                }
            }

            override fun onDismiss() {
            }

            override fun onViewRestaurant() {
                editReview(review)
            }
        }
    }

    private fun deleteReview(review: Review?) {
        // The deletion is requested by review id; a null review does nothing.
        review?.let {
            ReviewActions.deleteReview(it.reviewId)
        }
    }

    private fun editReview(review: Review?) {
        // Editing opens only when the review has a restaurant and the fragment is attached to an
        // activity.
        if (review?.restaurant != null) {
            activity?.let {
                MediaKit.communicator.openEditReview(it, resId, review)
            }
        }
    }

    fun getRestaurantCompact(): RestaurantCompact? {
        // Restaurant held by the view model; it is also copied onto reviews in openReviewDetails.
        return viewModel.restaurant
    }

    inner class StickyHeaderProvider : HomeSectionAdapterFactory() {

        override fun createLoadMoreView(context: Context): LoadMoreViewHolder {
            return NitroOverlayViewHolder(context, this)
        }

        override fun canLoadMore(): Boolean {
            return viewModel.hasMore
        }

        override fun onLoadMoreRequest(adapter: Any?) {
            // Lets the base class handle the request first, then asks the view model for the next
            // page, whose items arrive through reviewsLiveData with the append flag set.
            super.onLoadMoreRequest(adapter)
            viewModel.loadMore()
        }
    }

    /**
     * One object implements all four listener interfaces and is shared by every renderer built in
     * setupMainAdapter.
     */
    inner class ReviewActionsListener : ReviewActionListener,
        ReviewSocialActionViewModel.ReviewSocialActionListener,
        UserSnippetViewModel.UserSnippetListener, RestaurantInteraction {

        override fun onLikeClicked(review: Review?, isLiked: Boolean) {
            // A like is sent only when there is a review and a network connection; otherwise the
            // tap is dropped.
            if (review != null && NetworkUtils.isNetworkConnected(context)) {
                ReviewActions.likeReview(review, isLiked)
            }
        }

        override fun onShareClicked(review: Review?) {
            if (review != null) {
                val id = review.reviewId
                // The share text built from the review is passed to openScreenByName. Tracking
                // with source "listing" runs only when the communicator and its reviewLimit are
                // both non-null.
                val textToShare = ReviewActions.getShareText(review)
                val host = MediaKit.getCommunicator()
                activity?.let { context ->
                    host.openScreenByName(context, textToShare)
                    val trackingHost = MediaKit.getCommunicator()
                    if (trackingHost != null && trackingHost.reviewLimit != null) {
                        trackingHost.reviewLimit?.onQuestionAnswered(resId, id, "listing")
                    }
                }
            }
        }

        override fun onCommentClicked(review: Review?) {
            activity?.let {
                if (review != null) {
                    // Opens review details with the flag set to true (openReviewDetails passes
                    // false) and with the current selected filter keys.
                    ReviewDetails.startReviewActivity(
                        it,
                        review.reviewId,
                        resId,
                        true,
                        review,
                        viewModel.getSelectedKeys()
                    )
                    if (MediaKit.getCommunicator() != null && MediaKit.getCommunicator().reviewLimit != null) {
                        MediaKit.getCommunicator().reviewLimit?.onRatingCleared(
                            resId,
                            review.reviewId
                        )
                    }
                }
            }
        }

        override fun onReviewAction(review: Review?, categoryID: String) {
            openReviewDetails(review)
        }

        override fun onTagClicked(tag: ReviewTag) {
            viewModel.addTag(tag)
        }

        override fun onMoreClicked(review: Review?) {
            if (review != null) {
                // A missing user id becomes 0 and a missing review id becomes "". String templates
                // turn a null city id into the text "null".
                val uid = review.user?.id ?: 0
                val reviewId = review.id ?: ""
                val cityId = "${review.user?.cityId}"
                val host = MediaKit.getCommunicator()
                activity?.let { context ->
                    host.openReviewWithText(context, uid, reviewId, cityId)
                }
            }
        }

        override fun onReviewSelected(review: Review?) {
            activity?.let {
                // The external URL opens in a custom tab only when the activity is not finishing
                // and the URL is non-empty.
                if (!it.isFinishing && !TextUtils.isEmpty(review?.externalUrl)) {
                    UrlOpener.openCustomTab(review?.externalUrl, activity, null)
                }
            }
        }

        override fun onFollowClicked(data: UserSnippetData?) {
            activity?.let {
                // Opens the profile of the snippet's user; a null data or uid does nothing.
                data?.uid?.let { uid ->
                    openUserProfile(it, uid)
                }
            }
        }

        override fun onReviewReceived(review: Review) = openReviewDetails(review)

        fun openReviewDetails(review: Review?) {
            if (review != null) {
                // Copies the view model's restaurant onto the review before launch, so the details
                // screen gets it even when the review arrived without one.
                review.restaurant = viewModel.restaurant
            }
            activity?.let {
                if (review != null) {
                    ReviewDetails.startReviewActivity(
                        it,
                        review.reviewId,
                        resId,
                        false,
                        review,
                        viewModel.getSelectedKeys()
                    )
                    if (MediaKit.getCommunicator() != null && MediaKit.getCommunicator().reviewLimit != null) {
                        MediaKit.getCommunicator().reviewLimit?.onRatingCleared(resId, review.reviewId)
                    }
                }
            }
        }
        
        private fun openUserProfile(context: Context, id: Int) {
            val extras = Bundle()
            // The user id goes into the extras under "USERID" before the communicator's openEditor
            // call.
            extras.putInt("USERID", id)
            MediaKit.communicator.openEditor(context, extras)
        }

        override fun onReviewClicked(review: Review?) {
            // Tapping a review opens the options bottom sheet rather than the details screen.
            showReviewOptions(review)
        }

        override fun onUserClicked(data: UserSnippetData?) {

        }

        override fun onClick(v: View?) {
        }

        override fun onReviewChanged(position: Int, item: Review) {
            // With a saved draft, the review must have a restaurant, and the PhotoDetailsModel
            // singleton is filled before PhotoDetailsActivity starts, because that activity is
            // given no extras. Without a draft, the photo bundle goes to the review service
            // instead.
            if (MediaKit.getCommunicator().isDraftSaved == true) {
                if (item.restaurant == null) return
                buildPhotoDetails(position, item)
                startActivity(Intent(context, PhotoDetailsActivity::class.java))
            } else {
                val data = buildPhotoBundle(position, item)
                MediaKit.getCommunicator().startReviewService(context, data)
            }
        }

        private fun buildPhotoBundle(position: Int, item: Review): Bundle {
            val photoIds = ArrayList<String>()
            // Photo ids are collected in container order. For 3 photos tapped at index 1 the
            // bundle holds 3 ids, position 1 and total_photo_count 3.
            for (container in item.photoContainers) {
                val photoDetails = container.photoDetails
                photoIds.add(photoDetails.id)
            }

            val bundle = Bundle()
            bundle.putString("source", "user_reviews")
            bundle.putSerializable("photo_id_array", photoIds)
            bundle.putInt("position", position)
            bundle.putInt("total_photo_count", item.photoContainers.size)
            bundle.putString("navigate", "user_page")
            bundle.putInt("nav_user_id", 0)
            return bundle
        }


        private fun buildPhotoDetails(position: Int, item: Review) {
            // Declared non-null; callers pass only reviews that have a restaurant.
            val restaurantForReview: RestaurantCompact = item.restaurant
            // Fills the shared singleton with restaurant id, name, image and locality, page source
            // "order_reviews_page", the photo containers, the tapped position and the photo count.
            val model = PhotoDetailsModel.getInstance()
            model.init(restaurantForReview.id, "order_reviews_page", restaurantForReview.name, item.photoContainers, position, item.photoContainers.size, "", restaurantForReview.thumbimage, restaurantForReview.localityVerbose)
        }

        override fun onCardClick(
            data: ZResCardBaseData?,
            actionItemData: ActionItemData?
        ) {
            // Only click actions carrying DeeplinkActionData open anything; any other action type
            // is ignored.
            val deeplinkActionData: DeeplinkActionData? = data?.clickAction?.actionData as? DeeplinkActionData
            if (deeplinkActionData != null) {
                openDeeplink(deeplinkActionData.url)
            }
        }

        private fun openDeeplink(deeplink: String?) {
            if (deeplink != null && deeplink != null) {
                // The deeplink opens through LoginHelper only while the fragment is attached to an
                // activity.
                activity?.let { LoginHelper.openDeeplink(it, deeplink) }
            }
        }
    }

    companion object Factory {
        fun newInstance(args: Bundle?): ReviewsDisplayFragment {
            val fragment = ReviewsDisplayFragment()
            // Null args leave arguments unset, so initViewModel keeps resId at 0.
            if (args != null) {
                fragment.arguments = args
            }
            return fragment
        }
    }
}

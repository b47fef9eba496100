/*
 * Shows one review with its management replies and user comments, and lets the user comment,
 * reply, edit or delete. The review id and restaurant id come from the launch intent or the saved
 * state. The restaurant id picks a shared ReviewsRepository, and every handler re-reads the cached
 * Review from it through getReview. The repository is created and asked to load in onCreate,
 * reattached with a new fetch listener in onResume and detached in onStop. Its callbacks and
 * NetworkObservable updates patch the cached review and call bindReview, which rewires the
 * snippet, both comment lists and the post bar. The managementMessageVisible flag decides whether
 * the input posts a management reply or an ordinary comment.
 */
package com.zomato.library.mediakit.reviews.display.view

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.TypedValue
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.Toast
import androidx.appcompat.widget.Toolbar
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.makeramen.roundedimageview.RoundedImageView
import com.zomato.commons.common.RepositoryNeverInitializedException
import com.zomato.commons.helpers.AppPreferences
import com.zomato.commons.helpers.KeyboardPadder
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.commons.logging.ZCrashLogger
import com.zomato.commons.network.util.NetworkUtils
import com.zomato.library.mediakit.R
import com.zomato.library.mediakit.binding.ReviewTagBinding
import com.zomato.library.mediakit.host.MediaKit
import com.zomato.library.mediakit.photos.photodetails.PhotoDetailsActivity
import com.zomato.library.mediakit.photos.photodetails.PhotoDetailsModel
import com.zomato.library.mediakit.reviews.display.actions.ReviewActions
import com.zomato.library.mediakit.reviews.display.adapter.ReviewAdapter
import com.zomato.library.mediakit.reviews.display.marker.ReviewMarker
import com.zomato.library.mediakit.reviews.display.marker.ReviewListViewModel as ReviewsRepository
import com.zomato.library.mediakit.reviews.display.model.ReviewMediaItem
import com.zomato.library.mediakit.reviews.display.viewmodel.ManagementCommentsViewModel
import com.zomato.library.mediakit.reviews.display.viewmodel.ReviewCommentsViewModel
import com.zomato.library.mediakit.reviews.display.viewmodel.ReviewTagViewModel
import com.zomato.library.mediakit.reviews.views.PhotoClickListener
import com.zomato.library.mediakit.reviews.views.ReviewSnippet
import com.zomato.library.mediakit.reviews.views.tagpills.ReviewSectionViewModel
import com.zomato.ui.android.baseClasses.ZToolBarActivity
import com.zomato.ui.android.binding.PageHeaderUikitBinding
import com.zomato.ui.android.collectionViews.ZBottomSheetHouse
import com.zomato.ui.android.dialogs.ZCustomAlertDialog
import com.zomato.ui.android.emptyStates.EmptyStateController
import com.zomato.ui.android.helpers.UrlOpener
import com.zomato.ui.android.nitro.pageheader.PageHeaderItem
import com.zomato.ui.android.nitro.pageheader.PageHeaderViewModel
import com.zomato.ui.android.nitro.tablecell.ZListItem
import com.zomato.ui.android.observables.response.CountResponse
import com.zomato.ui.android.observables.response.IndexedSelectionResponse
import com.zomato.ui.android.observables.response.PhotoResponse
import com.zomato.ui.android.observables.response.ReviewResponse
import com.zomato.ui.android.observables.response.SelectionResponse
import com.zomato.ui.android.observables.response.SourcedSelectionResponse
import com.zomato.ui.android.separatorNew.NitroZSeparator
import com.zomato.ui.android.snippets.network.observable.NetworkObservable
import com.zomato.ui.android.snippets.network.observable.ObservableSourceType
import com.zomato.ui.android.toolbar.ZToolBar
import com.zomato.ui.android.utils.TextSpanUtils
import com.zomato.ui.android.utils.ViewUtils
import com.zomato.ui.lib.atom.ZTextView
import com.zomato.ui.lib.molecules.ZTextInputField
import com.zomato.ui.lib.utils.getAccentColor
import com.zomato.zdatakit.accessibility.LoginHelper
import com.zomato.zdatakit.callbacks.ClickListener
import com.zomato.zdatakit.callbacks.ItemSelectionListener
import com.zomato.zdatakit.callbacks.PositionClickListener
import com.zomato.zdatakit.callbacks.ReviewShareListener
import com.zomato.zdatakit.listeners.DataChangeListener
import com.zomato.zdatakit.restaurantModals.Rate
import com.zomato.zdatakit.restaurantModals.RestaurantCompact
import com.zomato.zdatakit.restaurantModals.Review
import com.zomato.zdatakit.restaurantModals.ReviewTag
import com.zomato.zimageloader.ZImageLoader
import java.io.Serializable
import java.util.Observable
import java.util.Observer

/**
 * Acts as the screen and as a ReviewMarker. It is also a DataChangeListener, taking rating changes
 * through onRecordUpdated, and a java.util Observer registered with NetworkObservable and with the
 * repository.
 */
class ReviewDetails : ZToolBarActivity(), ReviewMarker, DataChangeListener, Observer {

    /**
     * Both ids default to 0 and stay 0 when neither the intent nor the saved state supplies them.
     * resId can later change through onRestaurantIdChanged, and getReview always uses its current
     * value.
     */
    private var reviewId = 0
    private var resId = 0

    private var overlayViewHolder: EmptyStateController? = null
    /**
     * Assigned in initRepository or resumeRepository. Most uses dereference it with !!, so it must
     * be set before onStop, onDestroy or any post, delete or photo action runs.
     */
    private var repository: ReviewsRepository? = null
    /**
     * When true, the send button posts a management reply instead of a comment. onReplyRequested
     * sets it; a successful post, a tap on the banner or the back key clears it.
     */
    private var managementMessageVisible: Boolean = false
    private var postCommentEditText: ZTextInputField? = null
    private var managementMessageLayout: ViewGroup? = null
    /**
     * Tag filters from the launch intent, handed on unchanged when a tag opens another review
     * list.
     */
    private var currentFilters: Set<String>? = null
    /**
     * Returned by showFinish and used as the bundle key for the restaurant id on restaurant
     * clicks.
     */
    private val resIdKey: String = RES_ID
    private val successKey: String = "success"
    private var postLayoutVisible = true

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_review_details)
        configureToolbar(false)
        setToolbarTitleWithIndent(ResourceUtils.getString(R.string.post), true, 0)

        // Created before the repository because the fetch listener, the review-response handler
        // and the delete handler all dereference overlayViewHolder with !!.
        initOverlayViewHolder()

        // With no extras at all, the ids are restored from the saved state only when both keys are
        // present. With extras present, a missing key reads as 0 and the saved state is ignored.
        if (intent.extras == null) {
            if (savedInstanceState != null && savedInstanceState.containsKey(RES_ID) && savedInstanceState.containsKey(
                    REVIEW_ID
                )
            ) {
                reviewId = savedInstanceState.getInt(REVIEW_ID, 0)
                resId = savedInstanceState.getInt(RES_ID, 0)
            }
        } else {
            reviewId = intent.getIntExtra(REVIEW_ID, 0)
            resId = intent.getIntExtra(RES_ID, 0)
        }
        // The safe cast gives null when the extra is absent or is not a set, so currentFilters may
        // be null.
        currentFilters =
            intent.getSerializableExtra(REVIEW_TAG_FILTER_LIST) as? MutableSet<String>
        // Gives the comment field container a transparent, rounded background whose grey stroke
        // width comes from the height1 dimension.
        ViewUtils.setViewBackground(
            findViewById<View>(R.id.postLayout).findViewById<View>(R.id.commentFieldContainer),
            ViewUtils.createRoundedStrokeDrawable(
                ResourceUtils.getColor(R.color.color_transparent),
                ResourceUtils.getDimension(R.dimen.size_20),
                ResourceUtils.getColor(R.color.sushi_grey_300),
                ResourceUtils.getDimension(R.dimen.height1).toInt()
            )
        )
        postCommentEditText =
            findViewById<View>(R.id.postLayout).findViewById<View>(R.id.commentEditText) as ZTextInputField?
        managementMessageLayout =
            findViewById<View>(R.id.postLayout).findViewById<View>(R.id.management_message_layout) as ViewGroup?
        postCommentEditText!!.editText!!.background = null
        postCommentEditText!!.editText!!.setPadding(0, 0, 0, 0)
        postCommentEditText!!.editText!!.isSingleLine = true
        // The size is applied in pixels because the dimension is already resolved to a pixel
        // offset.
        postCommentEditText!!.editText!!.setTextSize(
            TypedValue.COMPLEX_UNIT_PX,
            ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_textsize_400).toFloat()
        )
        // Creates or reuses the repository for resId, seeds it with any review in the intent and
        // starts loading the review page.
        initRepository()

        registerObservers()

        val userCommentsRecyclerView = findViewById<RecyclerView>(R.id.userCommentsRecyclerView)
        // Recomputes the bottom padding on every layout pass so the last comment can scroll clear
        // of the post bar. For example, a 120 px post bar gives 140 px of padding.
        userCommentsRecyclerView.viewTreeObserver.addOnGlobalLayoutListener(object :
            ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                val recyclerView = findViewById<RecyclerView>(R.id.userCommentsRecyclerView)
                val postLayout = findViewById<View>(R.id.postLayout)
                recyclerView.setPadding(
                    0,
                    0,
                    0,
                    postLayout.height + POST_LAYOUT_BOTTOM_MARGIN
                )
            }
        })

        // An ADD_COMMENT launch focuses the comment field after the usual delay and toggles the
        // keyboard straight away.
        if (intent.getBooleanExtra(ADD_COMMENT, false)) {
            postLayoutVisible = true
            val commentEditText = findViewById<ZTextInputField>(R.id.commentEditText)
            showKeyboard(commentEditText)
        }

        updatePageHeader()
    }

    /**
     * The header is bound and shown only when the communicator reports that photos can be added;
     * otherwise it is hidden.
     */
    private fun updatePageHeader() {
        if (MediaKit.getCommunicator().canAddPhotos()) {
            val headerBinding: PageHeaderUikitBinding? =
                DataBindingUtil.bind<PageHeaderUikitBinding>(findViewById<View>(R.id.page_header_layout))
            if (headerBinding != null) {
                val headerTitle = ResourceUtils.getString(R.string.post)
                headerBinding.setData(buildPageHeaderItem(headerTitle))
            }

            val pageHeaderLayout = findViewById<LinearLayout>(R.id.page_header)
            pageHeaderLayout.visibility = View.VISIBLE
        } else {
            val pageHeaderLayout = findViewById<LinearLayout>(R.id.page_header)
            pageHeaderLayout.visibility = View.GONE
        }
    }

    /**
     * Shows the oldest management comment as a section, or hides the section when the review has
     * none.
     */
    private fun bindManagementResponse(review: Review) {
        if (review.oldestManagementComment != null) {
            val binding: ReviewTagBinding? =
                DataBindingUtil.bind<ReviewTagBinding>(findViewById<View>(R.id.management_response_layout))
            val viewModel = buildManagementResponse(review)
            binding?.setViewModel(viewModel)
            val managementResponseLayout = findViewById<View>(R.id.management_response_layout)
            // The view model is marked shown before the section is made visible.
            viewModel.setShown(true)
            managementResponseLayout.visibility = View.VISIBLE
        } else {
            val managementResponseLayout = findViewById<View>(R.id.management_response_layout)
            managementResponseLayout.visibility = View.GONE
        }
    }

    /**
     * Reads oldestManagementComment without a null check, so callers must first confirm it exists,
     * as bindManagementResponse does.
     */
    private fun buildManagementResponse(review: Review): ReviewSectionViewModel {
        val viewModel = ReviewSectionViewModel(
            review.oldestManagementComment.reply,
            review.oldestManagementComment.userCompact.get_thumb_image(),
            review.oldestManagementComment.friendlyTime,
            review.oldestManagementComment.name
        )
        viewModel.setCount(MAX_CAR_DIMENSION)
        return viewModel
    }

    /**
     * Runs on every resume, including the first one after onCreate, so a review cached by
     * initRepository is also bound here.
     */
    override fun onResume() {
        super.onResume()
        resumeRepository()
    }

    /**
     * Detaches the screen by attaching a null listener for resId. resumeRepository attaches a new
     * one on the next resume.
     */
    override fun onStop() {
        super.onStop()
        repository!!.attachView(resId, null)
    }

    /**
     * Fetches the repository for the current resId, which may differ from the one used in
     * onCreate. It then reattaches the listener and observer and binds the review if it is already
     * cached.
     */
    private fun resumeRepository() {
        try {
            repository = ReviewsRepository.get(resId)
            repository!!.attachView(resId, createDetailFetchListener())
            repository!!.addObserver(this)
            val review = getReview(reviewId)
            if (review != null) {
                bindReview(review)
            }
        } catch (e: RepositoryNeverInitializedException) {
            ZCrashLogger.logException(e)
            initRepository()
        }
    }

    /**
     * getOrCreateWithView and attachView each receive a separate new listener object. The explicit
     * attachView makes sure an already existing repository also reports to this screen.
     */
    private fun initRepository() {
        repository =
            ReviewsRepository.getOrCreateWithView(resId, createDetailFetchListener())
        repository!!.attachView(resId, createDetailFetchListener())
        // The filter text defaults to an empty string when FILTER_QUERY is missing.
        val sourceExtra = intent.getStringExtra(FILTER_QUERY)
        repository!!.setFilterText(sourceExtra ?: "")
        // Reply mode stays on until onDestroy switches it off.
        repository!!.setReplyMode(true)
        repository!!.addObserver(this)
        val intent = intent
        // A review passed in the intent seeds the cache under reviewId before the page load, so
        // bindReview can show it before any network result.
        val review: Serializable? =
            if (intent != null) intent.getSerializableExtra(REVIEW) else null
        if (review != null) {
            repository!!.putReview(reviewId, review as Review)
        }
        // Loading is requested even when a review was seeded.
        repository!!.loadReviewPage(reviewId)
    }

    /**
     * The retry action reruns the whole repository setup, which also reloads the review page.
     */
    private fun initOverlayViewHolder() {
        overlayViewHolder = EmptyStateController(findViewById<View>(R.id.overlay_viewholder))
        overlayViewHolder!!.setRefreshListener(object : ClickListener {
            override fun onClick(view: View) {
                initRepository()
            }
        })
    }

    /**
     * Registered once in onCreate and removed again by unregisterObservers in onDestroy.
     */
    private fun registerObservers() {
        NetworkObservable.getInstance().addObserver(this)
        MediaKit.getCommunicator().registerCallback(this)
    }

    /**
     * Only NetworkObservable notifications are handled. The type checks run in order, so an
     * argument matching several response types goes to the first matching handler, and any other
     * type is ignored.
     */
    override fun update(observable: Observable?, arg: Any?) {
        if (observable is NetworkObservable) {
            if (arg is IndexedSelectionResponse) {
                handleLikeUpdate(arg)
            } else if (arg is CountResponse) {
                handleSnippetUpdate(arg)
            } else if (arg is SourcedSelectionResponse) {
                handleFollowUpdate(arg)
            } else if (arg is SelectionResponse) {
                handleDeleteResult(arg)
            } else if (arg is PhotoResponse) {
                handlePhotoUpdate(arg)
            } else if (arg is ReviewResponse) {
                handleReviewResponse(arg)
            }
        }
    }

    override fun onRecordUpdated(
        recordType: Int,
        recordId: Int,
        position: Int,
        record: Any,
        state: Int,
        changed: Boolean,
        message: String?
    ) {
        // Acts only on record type 400 carrying a Rate with a rating number. The number is halved
        // before it is stored, so 8 becomes 4, and then the review is rebound.
        if (recordType == 400 && record is Rate) {
            if (record.getRatingNumber() != null) {
                val review = getReview(reviewId)
                if (review != null) {
                    review.setRating(record.getRatingNumber()!! / 2)
                    bindReview(review)
                }
            }
        }
    }

    private fun buildPageHeaderItem(title: String?): PageHeaderViewModel {
        val headerData = PageHeaderItem(title)
        return PageHeaderViewModel(headerData)
    }

    /**
     * Null or FAILURE responses change nothing, so the overlay keeps its current state. FINISHED
     * hides the overlay, caches the returned review under its own id and rebinds the displayed
     * one. STARTED shows the progress overlay.
     */
    private fun handleReviewResponse(response: ReviewResponse?) {
        if (response == null || response.sourceType === ObservableSourceType.FAILURE) {
        } else if (response.type == ReviewResponse.Type.FINISHED) {
            overlayViewHolder!!.setVisible(false)
            overlayViewHolder!!.showProgress(false)
            if (response.review != null) {
                repository!!.putReview(
                    response.review.reviewId, response.review
                )
                // The displayed review is re-read from the cache because the returned review is
                // stored under its own id, which may not be reviewId.
                if (getReview(reviewId) != null) (getReview(reviewId))?.let { bindReview(it) }
            }
        } else if (response.type == ReviewResponse.Type.STARTED) {
            overlayViewHolder!!.setVisible(true)
            overlayViewHolder!!.showProgress(true)
        }
    }

    /**
     * Matches the update by comparing response.position with reviewId. The liked flag and like
     * count are then copied onto the cached review.
     */
    private fun handleLikeUpdate(response: IndexedSelectionResponse?) {
        if (response == null || reviewId != response.position || getReview(reviewId) == null) {
            return
        }

        getReview(reviewId)?.let { it.setLikedByBrowser(response.isSelected) }

        getReview(reviewId)?.setLikesCount(response.count)
        // The view is rebound only when the change came from a source other than REVIEW_DETAILS.
        if (response.sourceType !== ObservableSourceType.REVIEW_DETAILS) {
            getReview(reviewId)?.let { bindReview(it) }
        }
    }


    /**
     * Applies a photo update. photoIndex is matched against the review id,
     * and photoCount is used as the index into the photo containers. An index past the end of the
     * list throws.
     */
    private fun handlePhotoUpdate(response: PhotoResponse?) {
        if (response == null || reviewId != response.photoIndex || getReview(reviewId) == null) {
            return
        }

        val review = getReview(reviewId)
        if (review != null) {
            val photoContainers = review.getPhotoContainers()
            if (photoContainers != null) {
                val container = photoContainers[response.photoCount]
                if (container != null) {
                    container.setPhotoDetails(response.photo)
                }
            }
        }

        // Unlike the like and follow handlers, this one rebinds only for ZGALLERY or
        // REVIEW_DETAILS sources.
        if (response.sourceType === ObservableSourceType.ZGALLERY || response.sourceType === ObservableSourceType.REVIEW_DETAILS) {
            getReview(reviewId)?.let { bindReview(it) }
        }
    }

    /**
     * Applies a follow change when response.position equals the id of the review's author. The
     * followed flag and follower count are copied onto that cached user.
     */
    private fun handleFollowUpdate(response: SourcedSelectionResponse?) {
        if (response == null) {
            return
        }

        val review = getReview(reviewId)
        if (review != null) {
            val user = review.getUser()
            if (user != null) {
                if (user.getId() == response.position) {
                    val followedReview = getReview(reviewId)
                    if (followedReview != null) {
                        val followedUser = followedReview.getUser()
                        followedUser?.setFollowedByBrowser(response.isSelected)
                    }

                    val countedReview = getReview(reviewId)
                    if (countedReview != null) {
                        val countedUser = countedReview.getUser()
                        countedUser?.followersCount = response.count
                    }

                    // As with likes, the rebind is skipped for REVIEW_DETAILS sources.
                    if (response.sourceType !== ObservableSourceType.REVIEW_DETAILS) {
                        getReview(reviewId)?.let { bindReview(it) }
                    }
                }
            }
        }
    }

    /**
     * Proceeds only when response.count equals reviewId. It then refreshes the snippet with the
     * cached review without rewiring any listeners.
     */
    private fun handleSnippetUpdate(response: CountResponse?) {
        if (response == null || reviewId != response.count || getReview(reviewId) == null) {
            return
        }

        findViewById<ReviewSnippet>(R.id.review_details_snippet)
            .setReview(getReview(reviewId))
    }

    /**
     * Acts only when response.position equals the displayed review's id. The overlay is hidden
     * first; a selected response then closes the screen, and an unselected one shows a generic
     * error toast.
     */
    private fun handleDeleteResult(response: SelectionResponse?) {
        if (response == null || getReview(reviewId) == null) {
            return
        }

        val review = getReview(reviewId)
        if (review != null) {
            if (review.getReviewId() == response.position) {
                overlayViewHolder!!.setVisible(false)
                overlayViewHolder!!.showProgress(false)
                if (response.isSelected) {
                    finish()
                } else {
                    Toast.makeText(
                        this@ReviewDetails,
                        getString(R.string.something_went_wrong_generic),
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }
        }
    }

    /**
     * Builds a new listener on every call. Its callbacks drive the overlay states and keep resId
     * in step with the repository.
     */
    private fun createDetailFetchListener(): ReviewsRepository.ReviewScreen {
        return object : ReviewsRepository.ReviewScreen {
            override fun onRestaurantIdChanged(restaurantId: Int) {
                // Later getReview calls look up the cache under this new restaurant id.
                resId = restaurantId
            }

            /**
             * Binds whatever review is cached for reviewId and hides the overlay.
             */
            override fun onStart2() {
                getReview(reviewId)?.let { bindReview(it) }
                overlayViewHolder!!.setVisible(false)
            }

            /**
             * Shows the overlay with its progress indicator.
             */
            override fun onResume2() {
                overlayViewHolder!!.setVisible(true)
                overlayViewHolder!!.showProgress(true)
            }

            override fun onPreUnlock() {}
            /**
             * This is the listener's own callback, not the activity's onStop; it shows the
             * no-content state in the overlay.
             */
            override fun onStop() {
                overlayViewHolder!!.setVisible(true)
                overlayViewHolder!!.showNoContent(true)
            }
        }
    }

    /**
     * Called after every change to the cached review to redraw the screen. It wires all snippet
     * listeners, then sets up the management response, the management banner, both comment lists
     * and the post bar, in that order.
     */
    fun bindReview(review: Review) {
        // The overflow menu appears only for the signed-in user's own review, outside the default
        // app, while logged in.
        var overflowVisible = false
        if (getReview(reviewId) != null) {
            val user = getReview(reviewId)?.getUser()
            if (user != null && user.getId() == AppPreferences.getUid()) {
                val communicator = MediaKit.getCommunicator()
                if (!communicator.isDefaultApp && TextSpanUtils.isLoggedIn()) {
                    overflowVisible = true
                }
            }
        }
        val reviewSnippet =
            findViewById<ReviewSnippet>(R.id.review_details_snippet)

        // The id delivered to onPositionChanged is sent to openEditor under the USER_ID key.
        reviewSnippet.setReview(review, object : ItemSelectionListener {
            override fun onPositionChanged(userId: Int) {
                val bundle = Bundle()
                bundle.putInt(USER_ID, userId)
                MediaKit.mediaKitCommunicator.openEditor(
                    this@ReviewDetails,
                    bundle
                )
            }

            override fun onItemChanged(item: Any?) {}
        })
        reviewSnippet.setCanShowTranslationOptions(true)
        reviewSnippet.setOnNitroUserSnippetClickListener(object : ClickListener {
            override fun onClick(view: View) {
                openUserProfileById(review.user.id)
            }
        })
        reviewSnippet.setOverflowVisible(overflowVisible)
        reviewSnippet.setOverflowClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                showReviewOptionsSheet()
            }
        })
        reviewSnippet.setOnRestaurantSnippetClickListener(object : ClickListener {
            override fun onClick(view: View) {
                val bundle = Bundle()
                // showFinish returns the RES_ID key, so the restaurant id travels under "res_id".
                bundle.putInt(showFinish(), fetchRestaurant().id)
                MediaKit.mediaKitCommunicator.startReviewService(
                    this@ReviewDetails,
                    bundle
                )
            }
        })
        // In the default app, the shared PhotoDetailsModel is filled and PhotoDetailsActivity
        // opened. Otherwise the photo ids go in a bundle to startReviewActivity.
        reviewSnippet.setOnReviewImageClickListener(object : PositionClickListener {
            override fun onItemClick(position: Int, view: View) {
                val restaurant = fetchRestaurant()
                if (MediaKit.getCommunicator().isDefaultApp) {
                    val photoContainerList = (getReview(reviewId)?.photoContainers)
                    if (photoContainerList != null) {
                        val totalPhotoCount = photoContainerList.size
                        // The model comes from getInstance, and the activity started below is
                        // launched after init stores these values. When photoContainers is null,
                        // init is skipped but the activity still starts.
                        val photoDetailsModel: PhotoDetailsModel = PhotoDetailsModel.getInstance()
                        photoDetailsModel.init(
                            restaurant.id,
                            "order_reviews_page",
                            restaurant.name,
                            getReview(reviewId)?.photoContainers,
                            position,
                            totalPhotoCount,
                            "",
                            restaurant.thumbimage,
                            restaurant.localityVerbose
                        )
                    }
                    val photoDetailsIntent =
                        Intent(this@ReviewDetails, PhotoDetailsActivity::class.java)
                    startActivity(photoDetailsIntent)
                } else {
                    // The id list stays null when the review has no photo containers, and that
                    // null is still put in the bundle.
                    var photoIdArray: ArrayList<String>? = null
                    val photoContainers = getReview(reviewId)?.getPhotoContainers()
                    if (photoContainers != null) {
                        photoIdArray = ArrayList()
                        for (slidePhotoContainer in photoContainers) {
                            val zPhotoDetails = slidePhotoContainer.getPhotoDetails()
                            val id = zPhotoDetails.getId()
                            photoIdArray.add(id)
                        }
                    }
                    val bundle = Bundle()
                    bundle.putString("source", "user_reviews")

                    bundle.putSerializable("photo_id_array", photoIdArray)
                    bundle.putInt("position", position)
                    // total_photo_count is added only when photo containers exist; for example,
                    // three containers give 3.
                    if (getReview(reviewId)?.photoContainers != null) {
                        bundle.putInt(
                            "total_photo_count",
                            getReview(reviewId)?.photoContainers!!.size
                        )
                    }
                    bundle.putString("navigate", "user_page")
                    bundle.putInt("nav_user_id", repository!!.getCurrentUserId())
                    bundle.putInt("reviewId", reviewId)
                    MediaKit.mediaKitCommunicator.startReviewActivity(
                        this@ReviewDetails,
                        bundle
                    )
                }
            }
        })

        // The comment button focuses the field after the delay in showKeyboard and toggles the
        // keyboard.
        reviewSnippet.setCommentClickListener(object : ClickListener {
            override fun onClick(view: View) {
                postLayoutVisible = false
                val commentEditText = findViewById<ZTextInputField>(
                    R.id.commentEditText
                )
                showKeyboard(commentEditText)
            }
        })

        reviewSnippet.setShareClickListener(object : ReviewShareListener {
            override fun onReviewShareClicked(deeplink: String?) {
                // Empty or null deep links are ignored, which also keeps the !! below from
                // failing.
                if (!TextUtils.isEmpty(deeplink)) {
                    MediaKit.mediaKitCommunicator.openScreenByName(this@ReviewDetails, deeplink!!)
                }
            }
        })
        reviewSnippet.setOnFullPostClick(object : ClickListener {
            override fun onClick(view: View) {
                // Opens the review's external URL in a custom tab only when it is non-empty.
                if (!TextUtils.isEmpty(review.externalUrl)) {
                    UrlOpener.openCustomTab(
                        review.externalUrl,
                        this@ReviewDetails,
                        null
                    )
                }
            }
        })
        // Photo clicks and photo toggles are reported to reviewLimit with the "detail" source, and
        // only when reviewLimit is not null.
        reviewSnippet.setSnippetTrackingInterface(object : PhotoClickListener {
            override fun onPhotoClicked(position: Int) {
                val reviewLimit = MediaKit.mediaKitCommunicator.reviewLimit
                reviewLimit?.onQuestionAnswered(resId, position, "detail")
            }

            override fun onPhotoAction(position: Int, selected: Boolean) {
                val reviewLimit = MediaKit.mediaKitCommunicator.reviewLimit
                reviewLimit?.onTagToggled(resId, position, "detail", selected)
            }
        })
        reviewSnippet.setTagClickListener(object : ReviewTagViewModel.TagClickListener {
            override fun onTagClicked(tag: ReviewTag) {
                // Tags without a postKey do nothing when tapped.
                if (TextUtils.isEmpty(tag.postKey)) {
                    return
                }
                val communicator = MediaKit.getCommunicator()
                val intent =
                    communicator.createReviewIntentWithTags(
                        this@ReviewDetails,
                        resId,
                        "detail",
                        tag,
                        currentFilters
                    )
                startActivity(intent)
            }
        })

        // Needs both the cached review and its user. The user's city id is passed as a string
        // built by concatenation.
        reviewSnippet.setLikeCommentViewClickListener(object : ClickListener {
            override fun onClick(view: View) {
                val review = getReview(reviewId)
                if (review != null) {
                    val user = review.getUser()
                    if (user != null) {
                        MediaKit.getCommunicator().openReviewWithText(
                            this@ReviewDetails,
                            user.getId(),
                            review.getId(),
                            "" + review.getUser()?.getCityId())
                    }
                }
            }
        })
        // These steps run after the snippet is wired and all read the same review.
        bindManagementResponse(review)
        setupManagementLayout()

        setupCommentViewModels(review)

        setupPostComment()
    }

    /**
     * Repeats the ownership test from bindReview to decide which options the sheet offers.
     */
    private fun showReviewOptionsSheet() {
        var myReview = false
        if (getReview(reviewId) != null) {
            val user = getReview(reviewId)?.getUser()
            if (user != null && user.getId() == AppPreferences.getUid()) {
                val communicator = MediaKit.getCommunicator()
                if (!communicator.isDefaultApp && TextSpanUtils.isLoggedIn()) {
                    myReview = true
                }
            }
        }
        ReviewOptionBottomSheet.show(
            supportFragmentManager,
            myReview,
            createOptionsListener()
        )
    }

    /**
     * Delete first asks for confirmation. Only the positive button calls
     * ReviewActions.deleteReview for this reviewId; the negative button just dismisses the dialog.
     */
    private fun createOptionsListener(): ReviewActionListener {
        return object : ReviewActionListener {
            override fun onViewRestaurant() {
                openReviewInApp()
            }

            override fun onDeleteRequested() {
                val builder = ZCustomAlertDialog.Builder(
                    this@ReviewDetails
                )
                val message = getString(R.string.delete_review_dialog_message)
                builder
                    .setMessage(message)
                    .setPositiveRes(R.string.delete_text)
                    .setNegativeRes(R.string.cancel)
                    .setListener(object : ZCustomAlertDialog.Listener {
                        override fun onPositive(dialog: ZCustomAlertDialog?) {
                            dialog?.dismiss()
                            ReviewActions.deleteReview(reviewId)
                        }

                        override fun onNegative(dialog: ZCustomAlertDialog?) {
                            dialog?.dismiss()
                        }
                    })
                    .show()
            }

            override fun onDismiss() {}

        }
    }

    /**
     * Tapping the management banner leaves reply mode and hides the banner, so the next post is an
     * ordinary comment.
     */
    private fun setupManagementLayout() {
        managementMessageLayout!!.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                postLayoutVisible = true
                managementMessageVisible = false
                managementMessageLayout!!.visibility = View.GONE
            }
        })
    }

    /**
     * Elevates the post bar and shows the management banner again if reply mode is on.
     */
    private fun setupPostComment() {
        val postLayout = findViewById<View>(R.id.postLayout)
        postLayout.elevation = ResourceUtils.getDimension(R.dimen.padding_big)
        if (managementMessageVisible) {
            managementMessageLayout!!.visibility = View.VISIBLE
        }
        // The send button is enabled only while the trimmed text is non-empty, so text of only
        // spaces keeps it disabled.
        postCommentEditText!!.editText!!.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                charSequence: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(
                charSequence: CharSequence?,
                start: Int, before: Int, count: Int
            ) {
                val emptyText = TextUtils.isEmpty(charSequence?.trim())
                updatePostButton(!emptyText)
            }

            override fun afterTextChanged(editable: Editable?) {}
        })

        // Every back key event is consumed here. Reply mode is cleared and the base back handling
        // runs directly, bypassing this class's onBackPressed.
        postCommentEditText!!.editText!!.setOnKeyListener(object : View.OnKeyListener {
            override fun onKey(view: View?, keyCode: Int, keyEvent: KeyEvent?): Boolean {
                if (keyEvent != null && keyEvent.keyCode == KeyEvent.KEYCODE_BACK) {
                    closeManagementMessageView()
                }
                return keyEvent != null && keyEvent.keyCode == KeyEvent.KEYCODE_BACK
            }
        })

        // The button starts disabled until text is typed.
        updatePostButton(false)
        val sendTextView = findViewById<ZTextView>(R.id.postCommentTextView)
        sendTextView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                // Logged-in users post a management reply or a comment depending on
                // managementMessageVisible, and blank text posts nothing. Logged-out users get the
                // keyboard hidden and the review flow opened instead.
                if (TextSpanUtils.isLoggedIn()) {
                    val comment =
                        findViewById<ZTextInputField>(R.id.commentEditText).editText!!
                            .text.toString()
                    if (!TextUtils.isEmpty(comment.trim())) {
                        if (managementMessageVisible) {
                            repository!!.postManagementReply(reviewId, comment)
                        } else {
                            repository!!.postComment(reviewId, comment)
                        }
                    }
                } else {
                    hideKeyboard()
                    MediaKit.mediaKitCommunicator.openReviewFlow(
                        this@ReviewDetails,
                        false,
                        "ReviewAddComment"
                    )
                }
            }
        })

        // Loads the stored thumbUrl into the avatar, using an empty string when none is saved.
        ZImageLoader.load(
            findViewById<RoundedImageView>(R.id.userImage),
            null,
            AppPreferences.getString("thumbUrl", ""),
            0
        )
    }

    /**
     * Sets the enabled state and the colour together: blue when enabled, grey when disabled.
     */
    private fun updatePostButton(enabled: Boolean) {
        val sendTextView = findViewById<ZTextView>(R.id.postCommentTextView)
        sendTextView.setEnabled(enabled)

        findViewById<ZTextView>(R.id.postCommentTextView)
            .setTextColor(
                ResourceUtils.getColor(
                    if (enabled)
                        R.color.sushi_blue_400
                    else
                        R.color.sushi_grey_400
                )
            )
    }

    /**
     * Resets reply state and hides the banner, then calls the base back handling directly.
     */
    private fun closeManagementMessageView() {
        postLayoutVisible = true
        managementMessageVisible = false
        managementMessageLayout!!.visibility = View.GONE

        super.onBackPressed()
    }

    /**
     * Builds two comment view models over the same repository, one for management replies and one
     * for user comments. Each is attached to its own RecyclerView.
     */
    private fun setupCommentViewModels(review: Review) {
        val ref = this
        val managementCommentsViewModel = ManagementCommentsViewModel.create(
            ref, repository!!,
            object : ManagementCommentsViewModel.Listener {
                // After a post, the input is cleared and unfocused, the scroll view moves to the
                // bottom of this list, and reply mode ends.
                override fun onCommentPosted(position: Int) {
                    hideKeyboard()
                    findViewById<ZTextInputField>(R.id.commentEditText).editText!!.setText(
                        ""
                    )
                    findViewById<ZTextInputField>(R.id.commentEditText).editText!!.clearFocus()
                    val sv = findViewById<ScrollView>(R.id.scrollView)
                    val rv = findViewById<RecyclerView>(R.id.managementCommentsRecyclerView)
                    sv.smoothScrollTo(0, rv.bottom)


                    postLayoutVisible = true
                    managementMessageVisible = false
                    managementMessageLayout!!.visibility = View.GONE
                }

                override fun onLoginRequired() {
                    MediaKit.getCommunicator().login(this@ReviewDetails)
                }
            },
            reviewId
        )
        managementCommentsViewModel.setListener(object :
            ManagementCommentsViewModel.Callback {
            // Sets managementMessageVisible before calling showKeyboard, because showKeyboard
            // reads the flag to decide whether the banner shows.
            override fun onReplyRequested() {
                postLayoutVisible = false
                managementMessageVisible = true
                val commentEditText =
                    findViewById<ZTextInputField>(R.id.commentEditText)
                showKeyboard(commentEditText)
            }
        })
        managementCommentsViewModel.attachTo(
            findViewById<RecyclerView>(R.id.managementCommentsRecyclerView)
        )
        // The separator is shown only when the repository reports more than one management
        // comment.
        findViewById<NitroZSeparator>(R.id.separator).visibility = if (
            repository!!.hasMultipleManagementComments(review)
        ) View.VISIBLE else View.GONE
        val reviewCommentsViewModel = ReviewCommentsViewModel.create(
            ref, repository!!,
            object : ReviewCommentsViewModel.Listener {
                override fun onLoginRequired() {
                    MediaKit.getCommunicator().login(this@ReviewDetails)
                }

                override fun onCommentPosted(position: Int) {
                    hideKeyboard()
                    findViewById<ZTextInputField>(R.id.commentEditText).editText!!.setText(
                        ""
                    )
                    findViewById<ZTextInputField>(R.id.commentEditText).editText!!.clearFocus()
                    val sv = findViewById<ScrollView>(R.id.scrollView)
                    val rv = findViewById<RecyclerView>(R.id.userCommentsRecyclerView)
                    sv.smoothScrollTo(
                        0,
                        rv.bottom
                    )

                    postLayoutVisible = true
                    managementMessageVisible = false
                    managementMessageLayout!!.visibility = View.GONE
                }
            },
            reviewId
        )
        reviewCommentsViewModel.setListener(
            object : ReviewCommentsViewModel.ItemListener {
                // Losing focus brings the post bar back and hides the keyboard. Gaining focus
                // takes focus off the main input and opens the keyboard on the comment item's
                // view.
                override fun onInputFocusChanged(hasFocus: Boolean, view: View) {
                    if (!hasFocus) {
                        val postLayout = findViewById<View>(R.id.postLayout)
                        postLayout.visibility = View.VISIBLE
                        hideKeyboard()
                    } else {
                        findViewById<ZTextInputField>(
                            R.id.commentEditText
                        ).editText!!.clearFocus()
                        postLayoutVisible = true
                        showKeyboard(view)
                    }
                }

                // item.position is passed as the user id for the profile to open.
                override fun onCommentTapped(item: ReviewMediaItem?) {
                    if (item != null) {
                        openUserProfileById(item.position)
                    }
                }

                // A long press opens the edit and delete sheet. Without a network connection,
                // either action opens login instead.
                override fun onCommentLongPressed(item: ReviewMediaItem) {
                    showCommentOptions(item, object : View.OnClickListener {
                        override fun onClick(view: View) {
                            val adapter = reviewCommentsViewModel.adapter
                            // Edit also needs the adapter to be a ReviewAdapter. It expands the
                            // comment for editing and hides the post bar.
                            if (NetworkUtils.isNetworkConnected(this@ReviewDetails) && adapter is ReviewAdapter) {
                                findViewById<ZTextInputField>(R.id.commentEditText).editText!!.clearFocus()
                                adapter.setCommentExpanded(item)
                                val postLayout = findViewById<View>(R.id.postLayout)
                                postLayout.visibility = View.GONE
                            } else {
                                MediaKit.getCommunicator().login(this@ReviewDetails)
                            }
                        }
                    }, object : View.OnClickListener {
                        override fun onClick(view: View) {
                            if (NetworkUtils.isNetworkConnected(this@ReviewDetails)) {
                                repository!!.deleteComment(reviewId, item)
                            } else {
                                MediaKit.getCommunicator().login(this@ReviewDetails)
                            }
                        }
                    })
                }

                override fun onBackgroundTapped() {
                    hideKeyboard()
                }
            }
        )
        reviewCommentsViewModel.attachTo(
            findViewById<RecyclerView>(R.id.userCommentsRecyclerView)
        )
    }

    /**
     * Focus is requested 200 ms later through ViewFocusRunnable, while the keyboard is toggled at
     * once. The banner visibility is then synced with managementMessageVisible.
     */
    fun showKeyboard(view: View) {
        view.postDelayed(
            ViewFocusRunnable(view),
            200L
        )
        KeyboardPadder.toggleKeyboard(this)

        if (managementMessageVisible) {
            managementMessageLayout!!.visibility = View.VISIBLE
        } else {
            managementMessageLayout!!.visibility = View.GONE
        }
    }

    override fun onPause() {
        super.onPause()
        hideKeyboard()
    }

    /**
     * Clears whatever view has focus, then hides the keyboard.
     */
    fun hideKeyboard() {
        val oldFocus = currentFocus
        oldFocus?.clearFocus()
        KeyboardPadder.hideKeyboard(this)
    }

    /**
     * Reads from the repository registered for the current resId rather than the repository field,
     * so the result follows resId changes. Returns null when the review is not cached.
     */
    fun getReview(reviewId: Int): Review? {
        if (ReviewsRepository.get(resId).getReview(reviewId) != null) {
            return ReviewsRepository.get(resId).getReview(reviewId)
        }
        return null
    }

    /**
     * Expects the review to be cached. Used by the restaurant and photo click handlers.
     */
    private fun fetchRestaurant(): RestaurantCompact {
        val viewModel = ReviewsRepository.get(resId)
        val review = viewModel.getReview(reviewId)
        val restaurant = review.getRestaurant()
        return restaurant
    }

    /**
     * Observers are removed before reply mode is switched off.
     */
    override fun onDestroy() {
        unregisterObservers()
        repository!!.setReplyMode(false)
        super.onDestroy()
    }

    /**
     * These ids are read back in onCreate only when the new intent carries no extras.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt(RES_ID, resId)
        outState.putInt(REVIEW_ID, reviewId)
    }

    private fun unregisterObservers() {
        NetworkObservable.getInstance().deleteObserver(this)
        repository!!.removeObserver(this)
        MediaKit.getCommunicator().unregisterCallback(this)
    }

    /**
     * Returns early without a model or a sheet host. Each button dismisses the sheet and then
     * calls its listener with the sheet view; the blank area only dismisses.
     */
    private fun showCommentOptions(
        model: ReviewMediaItem?,
        editListener: View.OnClickListener, deleteListener: View.OnClickListener
    ) {
        if (model == null || findViewById<ZBottomSheetHouse?>(
                R.id.parentLayout
            ) == null
        ) {
            return
        }
        findViewById<ZBottomSheetHouse>(R.id.parentLayout).visibility = View.VISIBLE

        val sheetView =
            LayoutInflater.from(this@ReviewDetails)
                .inflate(R.layout.comment_bottom_sheet, null)
        val deleteButton = sheetView.findViewById(R.id.deleteButton) as ZListItem
        deleteButton.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                dismissBottomSheetView()
                deleteListener.onClick(sheetView)
            }
        })
        val editButton = sheetView.findViewById(R.id.editButton) as ZListItem
        editButton.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                dismissBottomSheetView()
                editListener.onClick(sheetView)
            }
        })
        val blankView = sheetView.findViewById<View>(R.id.blank_view)
        blankView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                dismissBottomSheetView()
            }
        })
        // The sheet appears 200 ms after the keyboard is hidden.
        hideKeyboard()
        findViewById<ZBottomSheetHouse>(R.id.parentLayout)
            .postDelayed(object : Runnable {
                override fun run() {
                    findViewById<ZBottomSheetHouse>(R.id.parentLayout).showSheet(sheetView)
                }
            }, 200)
    }

    /**
     * Dismisses only when a host exists and its sheet is showing.
     */
    private fun dismissBottomSheetView() {
        if (findViewById<ZBottomSheetHouse>(R.id.parentLayout) != null) {
            if (findViewById<ZBottomSheetHouse>(R.id.parentLayout).isSheetShowing) {
                findViewById<ZBottomSheetHouse>(R.id.parentLayout).dismissSheet()
            }
        }
    }

    override fun onBackPressed() {
        hideKeyboard()
        super.onBackPressed()
    }

    /**
     * onCreate passes false, which gives the plain review toolbar with an empty title. With true,
     * both icons use the context's accent colour, or red when there is no context, and the first
     * icon opens the edit-review screen.
     */
    private fun configureToolbar(isDualIconToolBar: Boolean) {
        if (!isDualIconToolBar) {
            setToolbarWithTitle(
                findViewById<Toolbar>(R.id.toolbar_review),
                "",
                true,
                0
            )
        } else {
            toolbar?.setTitleLeftIndent(true)
            toolbar?.setToolBarType(ZToolBar.ZToolbarType.SINGLE_TITLE_DUAL_ICON_ACTION)
            val firstActionToolbar = toolbar
            if (firstActionToolbar != null) {
                val icon = ResourceUtils.getString(R.string.icon_font_add_edit)
                val res = toolbar?.context
                firstActionToolbar.setFirstActionIconAndColor(
                    icon,
                    if (res != null) res.getAccentColor() else ResourceUtils.getColor(
                        R.color.sushi_red_400
                    )
                )
            }
            val secondActionToolbar = toolbar
            if (secondActionToolbar != null) {
                val icon = ResourceUtils.getString(R.string.icon_font_trash)
                val res = toolbar?.context
                secondActionToolbar.setSecondActionIconAndColor(
                    icon,
                    if (res != null) res.getAccentColor() else ResourceUtils.getColor(
                        R.color.sushi_red_400
                    )
                )
            }
            toolbar?.setOnFirstActionClickListener(object : View.OnClickListener {
                override fun onClick(view: View) {
                    openReviewInApp()
                }
            })

        }
    }

    /**
     * Opens the editor with the user id under USER_ID, the same way the snippet's position
     * listener does.
     */
    private fun openUserProfileById(userId: Int) {
        val bundle = Bundle()
        bundle.putInt(USER_ID, userId)
        MediaKit.mediaKitCommunicator.openEditor(
            this@ReviewDetails,
            bundle
        )
    }

    /**
     * Does nothing when the review is not cached; otherwise it passes resId and the cached review
     * to openEditReview.
     */
    private fun openReviewInApp() {
        if (repository!!.getReview(reviewId) != null) {
            MediaKit.mediaKitCommunicator.openEditReview(
                this@ReviewDetails,
                resId,
                repository!!.getReview(reviewId)
            )
        }
    }

    override fun onRecordRemoved(recordType: Int, recordId: Int, message: String?, record: Any?) {}

    /**
     * Returns the RES_ID key string, not a restaurant id.
     */
    fun showFinish(): String {
        return resIdKey
    }

    companion object {
        const val REVIEW_ID = "review_id"
        const val RES_ID = "res_id"
        private const val REVIEW = "review"
        const val FILTER_QUERY = "source"
        const val ADD_COMMENT = "add comment"
        const val IS_PUSH_NOTIFICATION = "isSourcePushNotification"
        /**
         * Pixels added below the post bar height when padding the comments list.
         */
        private const val POST_LAYOUT_BOTTOM_MARGIN = 20

        private const val USER_ID = "USERID"

        const val REVIEW_TAG_FILTER_LIST = "current_filters"

        /**
         * Adds the source as FILTER_QUERY, which initRepository later uses as the filter text,
         * plus the push-notification flag.
         */
        fun createIntentWithSource(
            context: Context,
            reviewId: Int,
            source: String,
            isNotificationSource: Boolean
        ): Intent {
            val intent = createIntent(context, reviewId)
            intent.putExtra(FILTER_QUERY, source)
            intent.putExtra(IS_PUSH_NOTIFICATION, isNotificationSource)
            return intent
        }

        /**
         * Passed to setCount on the management response view model.
         */
        private const val MAX_CAR_DIMENSION = 50

        /**
         * Carries only the review id, so resId falls back to 0 unless the saved state supplies it.
         */
        fun createIntent(context: Context, reviewId: Int): Intent {
            val intent = Intent(context, ReviewDetails::class.java)
            intent.putExtra(REVIEW_ID, reviewId)
            return intent
        }

        fun createIntentWithResId(
            context: Context,
            reviewId: Int,
            restaurantId: Int,
            source: String
        ): Intent {
            val intent = Intent(context, ReviewDetails::class.java)
            intent.putExtra(REVIEW_ID, reviewId)
            intent.putExtra(RES_ID, restaurantId)
            intent.putExtra(FILTER_QUERY, source)
            return intent
        }

        /**
         * Launches the screen with both ids, the ADD_COMMENT flag, an optional preloaded review
         * and the tag filters. The filter set is passed only when it is Serializable; otherwise a
         * null extra is put.
         */
        fun startReviewActivity(
            context: Context,
            reviewId: Int,
            restaurantId: Int,
            addComment: Boolean,
            review: Review?,
            tagsFilterList: Set<String>?
        ) {
            val intent = createIntentWithResId(
                context,
                reviewId,
                restaurantId,
                "review_activity"
            )
            intent.putExtra(ADD_COMMENT, addComment)
            intent.putExtra(REVIEW, review as Serializable?)
            intent.putExtra(REVIEW_TAG_FILTER_LIST, tagsFilterList as? Serializable)
            context.startActivity(intent)
        }
    }
}

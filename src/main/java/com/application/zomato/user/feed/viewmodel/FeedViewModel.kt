/*
 * Drives a social feed list by observing the repository's posts LiveData and turning each Resource
 * state into a screen-level load state or a trailing overlay row. When the adapter is empty, the
 * state goes to the screen. When rows are already shown, it goes to the overlay row, and
 * successful pages are mapped and appended. Row interactions arrive through the FeedInteraction
 * overrides: each is either forwarded to the repository or republished on an event field for the
 * screen. It registers with UploadManager at construction and unregisters in onCleared. Record
 * callbacks from there patch both the repository's Post objects and the matching adapter rows,
 * then notify those rows, mostly with payloads.
 */
package com.application.zomato.user.feed.viewmodel

import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.app.AppHelper
import com.application.zomato.data.Restaurant
import com.application.zomato.gallery.PhotoGalleryData
import com.application.zomato.newRestaurant.adapters.RestaurantAdapter
import com.application.zomato.upload.UploadManager
import com.application.zomato.user.UserAnalytics
import com.application.zomato.user.feed.comments.CommentEvent
import com.application.zomato.user.feed.data.PostFeedMapper
import com.application.zomato.user.feed.data.api.models.Post
import com.application.zomato.user.feed.data.api.models.PostAction
import com.application.zomato.user.feed.data.api.models.PostActionType
import com.application.zomato.user.feed.data.api.models.PostFooterType
import com.application.zomato.user.feed.data.api.models.PostSnippetType
import com.application.zomato.user.feed.data.api.models.PostSocial
import com.application.zomato.user.feed.data.repo.PostRepository
import com.application.zomato.user.feed.postdetails.SinglePostStarter
import com.application.zomato.user.feed.ui.FeedPostActions
import com.application.zomato.user.feed.ui.rv.data.FeedPostData
import com.application.zomato.user.feed.ui.rv.data.FeedReviewData
import com.application.zomato.user.feed.ui.rv.data.PostSocialData
import com.application.zomato.user.feed.ui.rv.data.TrackableItemData
import com.application.zomato.user.feed.ui.rv.data.WhoToFollowData
import com.application.zomato.user.feed.ui.rv.viewmodel.BookmarkViewModel
import com.application.zomato.user.feed.ui.rv.viewmodel.PostFooterViewModel
import com.application.zomato.user.feed.ui.rv.viewmodel.WhoToFollowViewModel
import com.application.zomato.user.profile.tabs.TabType
import com.library.zomato.jumbo2.event.EventInfo
import com.zomato.commons.common.SingleLiveEvent
import com.zomato.commons.helpers.ListUtils
import com.zomato.commons.network.util.NetworkUtils
import com.zomato.commons.network.Resource
import com.zomato.ui.android.buttons.SocialWideButton
import com.zomato.ui.android.mvvm.adapter.HorizontalListViewHolder
import com.zomato.ui.android.mvvm.data.HorizontalRvListItemData
import com.zomato.ui.android.mvvm.adapter.ItemAdapter
import com.zomato.ui.android.mvvm.adapter.RvItem
import com.zomato.ui.lib.utils.rv.adapter.ItemListAdapter
import com.zomato.ui.android.overlay.NitroOverlayData
import com.zomato.ui.lib.data.action.ActionItemData
import com.zomato.ui.lib.data.action.DeeplinkActionData
import com.zomato.zdatakit.callbacks.ClickListener
import com.zomato.zdatakit.restaurantModals.Review
import com.zomato.zdatakit.restaurantModals.ZPhotoDetails
import com.zomato.zdatakit.userModals.UserCompact

/**
 * The adapter is shared with the view and is cast to ItemListAdapter wherever its items must be
 * read. When callback is null, onRetry does not attach the posts observer, and the connect action
 * and nested row updates do nothing.
 */
class FeedViewModel constructor(private val repo: PostRepository, private val adapter: ItemAdapter<RvItem>, private val callback: FeedViewCallback? = null) : ViewModel(), FeedInteraction {

    /**
     * Needed because FeedViewModel has no no-argument constructor, so the default factory cannot
     * build it; the three arguments are passed through unchanged.
     */
    class FeedViewModelFactory constructor(private val repo: PostRepository, private val adapter: ItemAdapter<RvItem>, private val callback: FeedViewCallback? = null) : ViewModelProvider.NewInstanceFactory() {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // modelClass is ignored and a FeedViewModel is always returned, so the unchecked cast
            // only holds when FeedViewModel or a supertype is requested.
            return FeedViewModel(repo, adapter, callback) as T
        }
    }

    /**
     * Extends LifecycleOwner so the same object can be passed as the owner when observing the
     * posts LiveData; getViewHolder lets updateFollowState reach a nested horizontal list.
     */
    interface FeedViewCallback : LifecycleOwner {
        fun getViewHolder(position: Int): RecyclerView.ViewHolder?
        fun onFacebookConnect()
    }

    /**
     * The event fields below are only set from the click and record handlers in this class; the
     * screen observes them to navigate, share or show messages.
     */
    override val postStarterEvent = SingleLiveEvent<SinglePostStarter>()
    override val filterEvent = SingleLiveEvent<FeedPostActions>()
    override val shareEvent = SingleLiveEvent<String>()
    override val positionEvent = SingleLiveEvent<Int>()
    override val galleryEvent = SingleLiveEvent<PhotoGalleryData>()
    override val messageEvent = SingleLiveEvent<String>()
    override val reviewEvent = SingleLiveEvent<Pair<Review?, Restaurant>>()
    override val urlEvent = SingleLiveEvent<String>()
    override val countEvent = SingleLiveEvent<Int>()
    /**
     * Carries no value; it is only cleared when another page starts loading over existing rows.
     */
    override val scrollEvents = SingleLiveEvent<Void>()
    override val titleEvent = SingleLiveEvent<String>()

    /**
     * Written only while the adapter is empty, or from the review record cases in onRecordUpdated
     * and onRecordRemoved; exposed read-only through loadState.
     */
    val loadStateData = MutableLiveData<Resource<Boolean>>()
    override val loadState: LiveData<Resource<Boolean>>
        get() = loadStateData

    /**
     * One overlay instance is reused as the trailing row, so changing overlayType and notifying
     * the last position redraws it without adding a second row. Its refresh click retries the
     * load.
     */
    private val overlayData: NitroOverlayData by lazy {
        NitroOverlayData().apply {
            ncvRefreshClickListener = object : ClickListener {
                override fun onClick(view: View) {
                    onRetry()
                }
            }
        }
    }

    /**
     * Example: with 20 rows shown, LOADING sets overlayType to 2 and appends the overlay, or
     * reuses it if the last row is already type 1015. SUCCESS then removes that last row and
     * appends the mapped posts, and ERROR turns the overlay into an error row.
     */
    private val postsObserver: Observer<Resource<List<Post>>> = Observer { resource ->
        resource?.let {
            when (it.status) {
                Resource.Status.LOADING -> {
                    // An empty adapter means the first page, so the whole screen's state is
                    // reported instead of a list row.
                    if (adapter.itemCount == 0) {
                        loadStateData.value = Resource.Factory.loading()
                    } else {
                        // 1015: the trailing overlay item is already in the list
                        if (adapter.getItemViewType(adapter.itemCount - 1) == 1015) {
                            overlayData.overlayType = 2
                            adapter.notifyItemChanged(adapter.itemCount - 1)
                        } else {
                            overlayData.overlayType = 2
                            adapter.addItem(overlayData)
                        }
                        // Clears any pending scroll event each time a further page begins loading.
                        scrollEvents.clear()
                    }
                }
                Resource.Status.SUCCESS -> {
                    if (adapter.itemCount == 0) {
                        // The Boolean is true only when the page has at least one post, so an
                        // empty first page reports success(false).
                        loadStateData.value = Resource.Factory.success(!it.data.isNullOrEmpty())
                    } else {
                        // Assumes the last row is the overlay added by the preceding LOADING
                        // state, so LOADING must arrive before SUCCESS once rows exist.
                        adapter.removeItemAt(adapter.itemCount - 1)
                    }
                    it.data?.let { posts ->
                        val feedItems = mapPosts(posts)
                        adapter.addItems(feedItems)
                    }
                }
                Resource.Status.ERROR -> {
                    if (adapter.itemCount == 0) {
                        loadStateData.value = Resource.Factory.error()
                    } else {
                        overlayData.overlayType = 1
                        // ncvType is 1 when the app reports a network connection, otherwise 0.
                        overlayData.ncvType = if (NetworkUtils.isAppNetworkConnected()) 1 else 0
                        adapter.notifyItemChanged(adapter.itemCount - 1)
                    }
                }
            }
        }
    }

    /**
     * Mapping is left to PostFeedMapper; the resulting rows are appended as one batch.
     */
    private fun mapPosts(list: List<Post>) = PostFeedMapper.buildItemsForPosts(list)

    init {
        // From here on this instance receives onRecordUpdated and onRecordRemoved until onCleared
        // removes it.
        UploadManager.addListener(this)
    }

    override fun onCleared() {
        super.onCleared()
        callback?.let { repo.getPostsLiveData().observe(it, postsObserver) }
        UploadManager.removeListener(this)
    }

    /**
     * Attaches postsObserver with the callback as lifecycle owner before loading, so the result of
     * the new load reaches the adapter.
     */
    override fun onRetry() {
        callback?.let { repo.getPostsLiveData().observe(it, postsObserver) }
        repo.loadPosts()
    }

    /**
     * Logs the event, then removes the first SocialWideButton.ButtonData row; indexOfFirst returns
     * -1 when there is none, and that case is filtered out.
     */
    override fun onRefresh() {
        EventInfo
                .builder()
                .setEventName("fb_connected")
                .setCategory("feed_home")
                .setSource("fb_connect_success")
                .send()
        (adapter as ItemListAdapter<RvItem, *>).getItems().indexOfFirst { it is SocialWideButton.ButtonData }
                .takeIf { it >= 0 }
                ?.let { adapter.removeItemAt(it) }
    }

    /**
     * A page is requested only when the repository has more posts and the last load succeeded.
     * Scroll calls during LOADING or after ERROR start nothing; a failed page is retried from the
     * overlay's refresh click.
     */
    override fun onLoadMore() {
        if (repo.hasMorePosts()) {
            if (repo.getPostsLiveData().value?.status == Resource.Status.SUCCESS) {
                repo.loadPosts()
            }
        }
    }

    override fun onLikeToggled(postId: String, liked: Boolean) {
        UserAnalytics.trackPostLikes("feed_home", postId)
        // The repository receives the inverse of the liked flag passed in.
        repo.likePost(postId, !liked)
    }

    override fun onCommentClicked(postId: String) {
        showPostStarter(postId)
    }

    override fun onShareClicked(shareText: String) {
        shareEvent.value = shareText
    }

    /**
     * Nothing is toggled here: the tap is logged as a restaurant page visit tagged with id, and id
     * is published on positionEvent.
     */
    override fun onBookmarkClick(id: Int) {

        EventInfo.builder()
                .setEventName("visited_restaurant_page")
                .setCategory("feed_home")
                .setSource("tapped_restaurant_snippet")
                .setScreen("restaurant")
                .setTag(id.toString())
                .setLabel("button_tap")
                .send()

        positionEvent.value = id
    }

    /**
     * On the first tap the review is marked expanded and its row redrawn in place. A tap on an
     * already expanded review opens the post details instead.
     */
    override fun onReviewClick(data: FeedReviewData, position: Int) {
        UserAnalytics.trackReviewReadMore(data.id)
        if (data.expanded) {
            showPostStarter(data.id)
        } else {
            data.expanded = true
            // Despite its name, removeItem only redraws the row; nothing leaves the list.
            removeItem(data, position)
        }
    }

    override fun onReviewPhotoClick(review: Review, position: Int) {
        // The position must be below the photo count; for example, with 3 photos a tap at position
        // 3 is ignored.
        if (!ListUtils.isEmpty(review.photos) && review.photos.size > position) {
            galleryEvent.value = PhotoGalleryData(AppHelper.getPhotoIds(review.photos), position, review.photos.size)
        }
    }

    override fun onPhotoClick(photos: List<ZPhotoDetails>, position: Int, postId: String) {
        // Same bounds rule as review photos, with the tap logged against postId before the gallery
        // event is sent.
        if (!ListUtils.isEmpty(photos) && photos.size > position) {
            UserAnalytics.trackRestaurantPhotoTap("tapped_photo", position.toString(), postId)
            galleryEvent.value = PhotoGalleryData(AppHelper.getPhotoIds(photos), position, photos.size)
        }
    }

    override fun onExternalUrlClick(externalUrl: String) {
        urlEvent.value = externalUrl
    }

    override fun onCuisineClick(message: String, title: String, subtitle: String) {
        messageEvent.value = message
    }

    override fun onLikesCountClicked(postId: String) {
        // Sends a deeplink string carrying postId over the same event used for other deeplinks.
        messageEvent.value = "zomato://utf?type=5&post_id=$postId"
    }

    override fun onDeeplinkClicked(deeplinkUrl: String, trackingData: String) {
        messageEvent.value = deeplinkUrl
    }

    /**
     * Only DeeplinkActionData with a non-blank url is forwarded; any other action data is ignored.
     */
    override fun onActionClicked(actionItemData: ActionItemData) {
        (actionItemData.actionData as? DeeplinkActionData)?.url?.let { url ->
            url.takeIf { it.isNotBlank() }?.let {
                messageEvent.value = it
            }
        }
    }

    override fun onDeeplinkClick(deeplink: String) {
        messageEvent.value = deeplink
    }

    override fun onFollowToggled(user: UserCompact, follow: Boolean) {
        UserAnalytics.trackFollowUnfollow("feed_home", user.id.toString(), if (follow) "tapped_follow" else "tapped_un_follow")
        repo.onFollowChanged(user, follow)
    }

    override fun onActionsClick(actions: ArrayList<PostAction>, id: String, title: String) {
        filterEvent.value = FeedPostActions(actions, id, title ?: "")
    }

    /**
     * The action is dropped entirely if the repository does not know postId or the post has no
     * user, even for actions that do not use the user.
     */
    override fun onActionSelected(action: PostAction, postId: String, title: String?) {
        repo.getPost(postId)?.let { post ->
            post.user?.let { user ->
                when (action.actionType) {
                    PostActionType.UNFOLLOW_USER -> repo.onFollowChanged(user, false)
                    PostActionType.FOLLOW_USER -> repo.onFollowChanged(user, true)
                    PostActionType.COPY_SHARE_LINK -> {
                        // A null title is published as an empty string.
                        titleEvent.value = title ?: ""
                    }
                    PostActionType.EDIT_REVIEW, PostActionType.WRITE_REVIEW -> {
                        // The body is scanned fully, so if several snippets match, the last
                        // restaurant and last review win. Analytics fires once per restaurant
                        // snippet. The event is sent only if a Restaurant was found, and review
                        // may stay null.
                        var restaurant: Restaurant? = null
                        var review: Review? = null
                        repo.getPost(postId)?.let { post ->
                            post.body?.forEach { it ->
                                if (it.snippetType == PostSnippetType.RESTAURANT) {
                                    restaurant = it.`object` as? Restaurant
                                    UserAnalytics.trackWriteReviewTap(restaurant?.id?.toString() ?: "")
                                } else if (it.snippetType == PostSnippetType.REVIEW) {
                                    review = it.`object` as? Review
                                }
                            }
                        }
                        restaurant?.let {
                            reviewEvent.value = Pair(review, it)
                        }
                    }
                    // Every review snippet in the body is deleted through the repository, not just
                    // the first.
                    PostActionType.DELETE_REVIEW -> {
                        repo.getPost(postId)?.let { post ->
                            post.body?.forEach { it ->
                                if (it.snippetType == PostSnippetType.REVIEW) {
                                    val review = it.`object` as? Review
                                    review?.let {
                                        val reviewId = it.reviewId
                                        repo.deleteReview(reviewId)
                                    }
                                }
                            }
                        }
                    }
                    else -> {
                    }
                }
            }
        }
    }

    override fun onAction() {
        EventInfo
                .builder()
                .setEventName("fb_connect")
                .setCategory("feed_home")
                .setSource("tapped_fb_connect")
                .setLabel("button_tap")
                .send()
        // Does nothing beyond the analytics call when no callback was given.
        callback?.onFacebookConnect()
    }

    override fun onUserClicked(userId: Int) {
        // Publishes the user id on countEvent.
        countEvent.value = userId
    }

    override fun onBookmarkToggled(postId: String, bookmarkId: Int, bookmarked: Boolean) {
        // Only the first restaurant snippet is used. The analytics call fires whenever that
        // snippet exists, even if its object is not a Restaurant and no wishlist change follows.
        repo.getPost(postId)?.body.orEmpty().firstOrNull { it.snippetType == PostSnippetType.RESTAURANT }?.let {
            UserAnalytics.trackRestaurantEvent("feed_home", if (bookmarked) "bookmarked_restaurant" else "unbookmarked_restaurant", "tapped_feed_bookmark", bookmarkId.toString())
            (it.`object` as? Restaurant)?.let { restaurant ->
                repo.onWishlistChanged(restaurant, bookmarked)
            }
        }
    }

    /**
     * No event is sent unless the post is known to the repository and has extraParams.
     */
    private fun showPostStarter(postId: String) {
        repo.getPost(postId)?.let { post ->
            post.extraParams?.let {
                postStarterEvent.value = SinglePostStarter(postId, it, post)
            }
        }
    }

    /**
     * Reload cases need patchAll, the user's own profile and a matching tab; the dineline tab
     * matches all of them. For example, type 101 with patchAll false on the reviews tab reports
     * success(itemCount > 0) without reloading. The wishlist, follow, like and comment cases patch
     * rows regardless of profile or tab.
     */
    override fun onRecordUpdated(type: Int, subType: Int, id: Int, extra: Any?, flag: Int, patchAll: Boolean, text: String?) {
        val isCurrentUser = repo.isOwnProfile()
        when (type) {
            200, 201, 202 -> if (patchAll && isCurrentUser && isTabSelected(TabType.USER_PROFILE_TAB_MEDIA)) reloadPosts()

            100, 101, 102 -> {
                if (isCurrentUser && isTabSelected(TabType.USER_PROFILE_TAB_REVIEWS)) {
                    if (patchAll) {
                        reloadPosts()
                    } else {
                        loadStateData.value = Resource.Factory.success(adapter.itemCount > 0)
                    }
                }
            }

            700, 701 -> if (patchAll && isCurrentUser && isTabSelected(TabType.USER_PROFILE_TAB_BEENTHERE)) reloadPosts()
            600 -> updateWishlist(id, true)
            601 -> updateWishlist(id, false)
            300 -> (extra as? UserCompact)?.let { updateFollowState(it, true) }
            301 -> (extra as? UserCompact)?.let { updateFollowState(it, false) }
            400, 401 -> if (patchAll && isCurrentUser && isTabSelected(null)) reloadPosts()
            // Both parts are required: text is the post id and extra must be a Boolean, otherwise
            // the record is ignored.
            9006 -> {
                text?.let { postId ->
                    (extra as? Boolean)?.let { liked ->
                        updateLike(postId, liked)
                    }
                }
            }
            // text is the post id and extra must be a CommentEvent; anything else is ignored.
            9007 -> {
                text?.let { postId ->
                    (extra as? CommentEvent)?.let { comment ->
                        addComment(postId, comment)
                    }
                }
            }
        }
    }

    /**
     * Only types 101 and 102 on the user's own profile with a matching tab are handled; they put
     * the screen into the loading state.
     */
    override fun onRecordRemoved(type: Int, subType: Int, id: String?, extra: Any?) {
        val isCurrentUser = repo.isOwnProfile()
        when (type) {
            101,
            102 -> if (isCurrentUser && isTabSelected(TabType.USER_PROFILE_TAB_REVIEWS)) loadStateData.value = Resource.Factory.loading()
        }
    }

    /**
     * A CommentAdded event increments the count; any other CommentEvent decrements it, but never
     * below zero. The repository's post footer and each matching list row are both updated.
     */
    private fun addComment(postId: String, comment: CommentEvent) {
        val add = comment is CommentEvent.CommentAdded
        repo.getPost(postId)?.footer?.forEach {
            if (it.footerType == PostFooterType.SOCIAL_ACTION_FOOTER) {
                (it.`object` as PostSocial).let { data ->
                    if (add) {
                        data.commentCount = data.commentCount + 1
                    } else if (data.commentCount > 0) {
                        data.commentCount = data.commentCount - 1
                    }
                }
            }
        }
        // 1027: social footer row of a post
        (adapter as ItemListAdapter<RvItem, *>).getItems().forEachIndexed { index, any ->
            if (any.type == 1027) {
                (any as PostSocialData).let {
                    if (it.postId == postId) {
                        if (add) {
                            it.commentCount = it.commentCount + 1
                        } else if (it.commentCount > 0) {
                            it.commentCount = it.commentCount - 1
                        }
                        // Redraws only the footer row through a payload rather than rebinding the
                        // whole item.
                        adapter.notifyItemChanged(index, PostFooterViewModel.FeedPayload.LikePayload())
                    }
                }
            }
        }
    }

    /**
     * Sets the liked flag and moves the count by one in both the repository post and the matching
     * rows; the count is not clamped, so each call changes it again.
     */
    private fun updateLike(postId: String, liked: Boolean) {
        repo.getPost(postId)?.footer?.forEach {
            if (it.footerType == PostFooterType.SOCIAL_ACTION_FOOTER) {
                (it.`object` as PostSocial).let { data ->
                    data.isLiked = if (liked) 1 else 0
                    data.likeCount = if (liked) (data.likeCount + 1) else (data.likeCount - 1)
                }
            }
        }
        (adapter as ItemListAdapter<RvItem, *>).getItems().forEachIndexed { index, any ->
            if (any.type == 1027) {
                (any as PostSocialData).let {
                    if (it.postId == postId) {
                        it.setLiked(liked)
                        it.likeCount = if (liked) (it.likeCount + 1) else (it.likeCount - 1)
                        // Partial redraw of the footer via CountsPayload.
                        adapter.notifyItemChanged(index, PostFooterViewModel.FeedPayload.CountsPayload())
                    }
                }
            }
        }
    }

    /**
     * Updates the repository flag first, then the rows whose count equals resId. Only rows whose
     * selection differs are notified, so a repeated event causes no redraw.
     */
    private fun updateWishlist(resId: Int, bookmarked: Boolean) {
        repo.updateWishlistFlag(resId, bookmarked)
        // 1029: restaurant snippet row
        (adapter as ItemListAdapter<RvItem, *>).getItems().forEachIndexed { index, it ->
            if (it.type == 1029) {
                (it as TrackableItemData).let {
                    if (it.count == resId && it.isSelected() != bookmarked) {
                        it.setSelected(bookmarked)
                        adapter.notifyItemChanged(index, BookmarkViewModel.BookmarkPayload())
                    }
                }
            }
        }
    }

    /**
     * Updates the repository first, then patches visible post rows and any nested horizontal list
     * that contains the user.
     */
    private fun updateFollowState(user: UserCompact, follow: Boolean) {
        repo.updateFollowedPosts(user, follow)
        (adapter as ItemListAdapter<RvItem, *>).getItems().forEachIndexed { index, it ->
            when (it.type) {
                // feed post row
                1028 -> {
                    (it as FeedPostData).let {
                        if (user.id == it.user?.id) {
                            // Changes the row's user object in place.
                            it.user?.followedByBrowser = follow
                            it.actions?.forEach { action ->
                                if (action.actionType == if (follow) PostActionType.FOLLOW_USER else PostActionType.UNFOLLOW_USER) {
                                    // Only the action's id is swapped to the opposite action's
                                    // name; its actionType stays as it was.
                                    action.id = (if (follow) PostActionType.UNFOLLOW_USER.name else PostActionType.FOLLOW_USER.name)
                                }
                            }
                            // Full rebind, since both the user state and the actions of the row
                            // changed.
                            adapter.notifyItemChanged(index)
                        }
                    }
                }
                // horizontal "who to follow" row
                1039 -> {
                    // The nested list is updated only if the callback can return a view holder for
                    // that position at this moment.
                    callback?.getViewHolder(index)?.let { holder ->
                        if (holder is HorizontalListViewHolder<*>) {
                            holder.getRecyclerView()?.let { rv ->
                                (rv.adapter as? RestaurantAdapter)?.let { childAdapter ->
                                    updateWhoToFollowItems(childAdapter, user, follow)
                                }
                            }
                        }
                    }
                }
                else -> {}
            }
        }
    }

    /**
     * Items with dataType 13 that are WhoToFollowData for the same user id are notified with a
     * FollowStatePayload carrying the new state; the item data itself is not changed here.
     */
    private fun updateWhoToFollowItems(rvAdapter: RestaurantAdapter, user: UserCompact, follow: Boolean) {
        (rvAdapter as ItemListAdapter<HorizontalRvListItemData, *>).getItems().forEachIndexed { index, rvItem ->
            if (rvItem.dataType == 13) {
                (rvItem as? WhoToFollowData)?.user?.let {
                    if (it.id == user.id) {
                        rvAdapter.notifyItemChanged(index, WhoToFollowViewModel.WhoToFollowPayload.FollowStatePayload(follow))
                    }
                }
            }
        }
    }

    /**
     * True for every type while the dineline tab is active; with a null type it is also true when
     * the repository's tab type is null.
     */
    private fun isTabSelected(type: TabType?): Boolean =
            repo.getTabType() == TabType.USER_PROFILE_TAB_DINELINE || repo.getTabType() == type

    /**
     * The adapter is cleared before loading, so the next LOADING state sees an empty adapter and
     * reports through loadStateData instead of the overlay row.
     */
    private fun reloadPosts() {
        repo.loadMorePosts()
        adapter.clearItems()
        repo.loadPosts()
    }

    /**
     * Redraws the item without removing it. If position is out of range or holds a different
     * instance, it falls back to the last index holding this exact instance, and does nothing if
     * the instance is absent.
     */
    private fun removeItem(item: RvItem, position: Int) {
        if (position < 0 || position >= adapter.itemCount || (adapter as ItemListAdapter<RvItem, *>).getItems()[position] !== item) {
            (adapter as ItemListAdapter<RvItem, *>).getItems().indexOfLast { it === item }.apply { if (this >= 0) adapter.notifyItemChanged(this) }
        } else {
            adapter.notifyItemChanged(position)
        }
    }
}

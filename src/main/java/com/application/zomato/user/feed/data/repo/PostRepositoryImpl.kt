/*
 * Caches posts from a UserTabSource and publishes them through one LiveData, while passing every
 * user action on to injected handlers. loadPosts first publishes an empty success. On a result it
 * stores each post in a map keyed by postId and publishes the list, or publishes an error. getPost
 * reads that map, and updateWishlistFlag and updateFollowedPosts edit the cached posts in place.
 * Tab type and the own-profile check come from the FeedFragmentStarter.
 */
package com.application.zomato.user.feed.data.repo

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.application.zomato.actions.db.ActionEntity
import com.application.zomato.data.Restaurant
import com.application.zomato.newRestaurant.wishlist.WishlistListener
import com.application.zomato.user.feed.FeedFragmentStarter
import com.application.zomato.user.feed.actions.PostActions
import com.application.zomato.user.feed.data.api.models.Post
import com.application.zomato.user.feed.data.api.models.PostActionType
import com.application.zomato.user.feed.data.api.models.PostHeaderWithDottedMenu
import com.application.zomato.user.feed.data.api.models.PostSnippetType
import com.application.zomato.user.feed.reviewdelete.ReviewDeleter
import com.application.zomato.user.follow.FollowCallback
import com.application.zomato.user.profile.tabs.TabType
import com.application.zomato.user.profile.tabs.UserTabSource
import com.zomato.commons.helpers.AppPreferences
import com.zomato.commons.network.Resource
import com.zomato.commons.network.ResultCallback
import com.zomato.zdatakit.userModals.UserCompact

/**
 * starter supplies the tab type and profile user id, and postsFetcher does the loading. The other
 * four collaborators receive the forwarded actions.
 */
class PostRepositoryImpl(
    private val starter: FeedFragmentStarter,
    private val postsFetcher: UserTabSource,
    private val postActionManager: PostActions,
    private val userActionManager: FollowCallback,
    private val restaurantActionManager: WishlistListener,
    private val reviewDeleter: ReviewDeleter
) : PostRepository {
    /**
     * A single LiveData shared by every observer; each load writes into it and replaces the
     * previous value.
     */
    private val postsLiveData = MutableLiveData<Resource<List<Post>>>()
    /**
     * Cache of every post seen, keyed by postId and created on first use. A later post with the
     * same id replaces the earlier one, and entries are never removed, so posts from earlier loads
     * stay findable.
     */
    private val allPosts by lazy { HashMap<String?, Post>() }

    override fun loadPosts() {
        // Publishes Resource.success() with no payload before the request starts; observers get
        // the real list in a second update.
        getMutablePosts().value = Resource.success()
        postsFetcher.loadPosts(object : ResultCallback<List<Post>> {
            override fun onSuccess(response: List<Post>) {
                // Posts are cached before publishing, so getPost can find any post an observer
                // receives.
                for (post in response) {
                    allPosts[post.postId] = post
                }
                getMutablePosts().value = Resource.success<List<Post>>(response)
            }

            override fun onFailure(throwable: Throwable?) {
                // On failure the cache keeps what it already had; only the LiveData turns to
                // error.
                getMutablePosts().value = Resource.error()
            }
        })
    }

    override fun loadMorePosts() {
        postsFetcher.refresh()
    }

    override fun hasMorePosts(): Boolean = postsFetcher.hasMore()

    override fun getPostsLiveData(): LiveData<Resource<List<Post>>> = getMutablePosts()

    /**
     * Returns null for ids that no load has returned.
     */
    override fun getPost(id: String): Post? = allPosts[id]

    /**
     * Public but not part of PostRepository; it gives write access to the same LiveData that
     * getPostsLiveData hands out read-only.
     */
    fun getMutablePosts(): MutableLiveData<Resource<List<Post>>> = postsLiveData

    override fun getTabType(): TabType = starter.tabType

    /**
     * True only when the stored user id equals the profile id the fragment was started with.
     */
    override fun isOwnProfile(): Boolean = AppPreferences.getUid() == starter.userId

    /**
     * Mutates cached restaurants in place without writing to the LiveData. For example, resId 42
     * sets the flag on every RESTAURANT snippet whose Restaurant id is 42, across all posts. Other
     * snippet types, failed casts and other ids are left alone.
     */
    override fun updateWishlistFlag(resId: Int, wishlistState: Boolean) {
        allPosts.values.forEach {
            it.body?.forEach { snippet ->
                if (snippet.snippetType == PostSnippetType.RESTAURANT) {
                    (snippet.`object` as? Restaurant)?.takeIf { restaurant -> restaurant.id == resId }
                        ?.apply { setWishlistFlag(wishlistState) }
                }
            }
        }
    }

    override fun updateFollowedPosts(user: UserCompact, followed: Boolean) {
        allPosts.values.forEach {
            val postUserId = it.user?.id
            val updatedUserId = user.id
            // Only posts by the same user whose followedByBrowser differs from the new state
            // change, so repeating the call does nothing.
            if (postUserId == updatedUserId && it.user?.followedByBrowser != followed) {
                it.user?.followedByBrowser = followed
                // Swap the follow/unfollow entry in the post header's menu
                it.body?.forEach { snippet ->
                    (snippet.`object` as? PostHeaderWithDottedMenu)?.actions?.forEach { action ->
                        val oppositeAction =
                            if (followed) PostActionType.FOLLOW_USER else PostActionType.UNFOLLOW_USER
                        if (action.actionType == oppositeAction) {
                            val newAction =
                                if (followed) PostActionType.UNFOLLOW_USER else PostActionType.FOLLOW_USER
                            action.id = newAction.name
                        }
                    }
                }
            }
        }
    }

    /**
     * This and every override below only forwards to the injected handler and leaves the cache
     * untouched. updateWishlistFlag and updateFollowedPosts are the methods that sync cached
     * posts.
     */
    override fun deleteReview(reviewId: Int) {
        reviewDeleter.deleteReview(reviewId)
    }

    override fun onWishlistChanged(restaurant: Restaurant, wishlisted: Boolean) {
        restaurantActionManager.onWishlistChanged(restaurant, wishlisted)
    }

    override fun onFollowChanged(user: UserCompact, followed: Boolean) {
        userActionManager.onFollowChanged(user, followed)
    }

    override fun deleteComment(postId: String, commentId: Int) {
        postActionManager.deleteComment(postId, commentId)
    }

    override fun editComment(postId: String, commentId: Int, comment: String) {
        postActionManager.editComment(postId, commentId, comment)
    }

    override fun writeReply(
        postId: String,
        commentId: Int,
        comment: String,
        anonymous: Boolean?,
        onSuccess: (ActionEntity) -> Unit
    ) {
        postActionManager.writeReply(postId, commentId, comment, anonymous, onSuccess)
    }

    override fun writeComment(
        postId: String,
        comment: String,
        onSuccess: (ActionEntity) -> Unit
    ) {
        postActionManager.writeComment(postId, comment, onSuccess)
    }

    override fun likePost(postId: String, likeState: Boolean) {
        postActionManager.likePost(postId, likeState)
    }

    override fun deleteReply(postId: String, replyId: Int) {
        postActionManager.deleteReply(postId, replyId)
    }

    override fun editReply(postId: String, replyId: Int, comment: String) {
        postActionManager.editReply(postId, replyId, comment)
    }
}

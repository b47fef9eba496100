/*
 * Backs the post details screen with a single post held in LiveData, together with the comments
 * view model it extends. loadPost either republishes a post supplied at construction or fetches
 * one through PostFetcher, moving postLiveData from loading to success or error. A successful
 * fetch also seeds the comments fetcher's paging state. Follow, wishlist and review-delete actions
 * are forwarded to the injected managers, and the list-feed methods answer with fixed values.
 */
package com.application.zomato.user.feed.postdetails.data.repo

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.application.zomato.data.Restaurant
import com.application.zomato.newRestaurant.wishlist.WishlistListener
import com.application.zomato.user.feed.actions.PostActions
import com.application.zomato.user.feed.comments.data.api.CommentsFetcher
import com.application.zomato.user.feed.comments.data.viewmodel.CommentsViewModel
import com.application.zomato.user.feed.data.api.models.Post
import com.application.zomato.user.feed.reviewdelete.ReviewDeleter
import com.application.zomato.user.follow.FollowCallback
import com.application.zomato.user.profile.tabs.TabType
import com.zomato.commons.network.Resource
import com.zomato.commons.network.ResultCallback
import com.zomato.zdatakit.userModals.UserCompact

class PostRepositoryImpl(
        private val postFetcher: PostFetcher,
        private val commentsFetcher: CommentsFetcher,
        private val postActionManager: PostActions,
        private val userActionManager: FollowCallback,
        private val restaurantActionManager: WishlistListener,
        private val reviewDeleter: ReviewDeleter,
        private var post: Post?)
    : CommentsViewModel(commentsFetcher, postActionManager), PostDetailsRepository, WishlistListener, FollowCallback, ReviewDeleter {

    val postLiveData = MutableLiveData<Resource<Post>>()
    val commentsLiveData = MutableLiveData<Resource<List<Post>>>()

    override fun getPostsLiveData(): LiveData<Resource<List<Post>>> = commentsLiveData

    override fun observePost(): LiveData<Resource<Post>> = postLiveData

    override fun getPost(id: String) = postLiveData.value?.data

    override fun getTabType(): TabType = TabType.INVALID

    override fun loadPosts() {
        TODO()
    }

    /**
     * let yields Unit here, never null, so the fetch runs only when no post was given. A given
     * post is published as success at once and does not touch the comments fetcher.
     */
    override fun loadPost() = post?.let { postLiveData.value = Resource.success(it) } ?: loadPostInternal()

    private fun loadPostInternal() {
        postLiveData.value = Resource.loading()
        postFetcher.fetch(object : ResultCallback<Post> {
            // This parameter shadows the post field, so the field is not updated and later
            // loadPost calls still fetch.
            override fun onSuccess(post: Post) {
                post.commentsData?.let {
                    // hasMore arrives as an integer and only 1 counts as true, so 0 or any other
                    // value stops further comment pages.
                    commentsFetcher.hasMore = it.hasMore == 1
                    commentsFetcher.start = it.start
                }

                postLiveData.value = Resource.success(post)
            }

            override fun onFailure(t: Throwable?) {
                postLiveData.value = Resource.error()
            }
        })
    }

    override fun loadMorePosts() {
        // Dropping the stored post makes the next loadPost go to the network; the view model
        // relies on this to refresh after a delete.
        post = null
    }

    override fun hasMorePosts() = false

    override fun isOwnProfile() = false

    override fun deleteReview(reviewId: Int) = reviewDeleter.deleteReview(reviewId)

    override fun updateWishlistFlag(restaurantId: Int, wishlisted: Boolean) {}

    override fun onWishlistChanged(restaurant: Restaurant, wishlisted: Boolean) = restaurantActionManager.onWishlistChanged(restaurant,
            wishlisted)

    override fun onFollowChanged(user: UserCompact, isFollowed: Boolean) = userActionManager.onFollowChanged(user, isFollowed)

    override fun updateFollowedPosts(user: UserCompact, isFollowed: Boolean) {}
}

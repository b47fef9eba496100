/*
 * Contract between the feed UI and its data. It loads and pages posts, exposes them as LiveData
 * and looks up cached posts by id. It patches cached posts after wishlist or follow changes. By
 * extending four listener interfaces, it also accepts the user's post, follow, wishlist and
 * review-delete actions.
 */
package com.application.zomato.user.feed.data.repo

import androidx.lifecycle.LiveData
import com.application.zomato.newRestaurant.wishlist.WishlistListener
import com.application.zomato.user.feed.actions.PostActions
import com.application.zomato.user.feed.data.api.models.Post
import com.application.zomato.user.feed.reviewdelete.ReviewDeleter
import com.application.zomato.user.follow.FollowCallback
import com.application.zomato.user.profile.tabs.TabType
import com.zomato.commons.network.Resource
import com.zomato.zdatakit.userModals.UserCompact

interface PostRepository : WishlistListener, FollowCallback, ReviewDeleter, PostActions {
    fun getPost(id: String): Post?
    fun loadPosts()
    fun loadMorePosts()
    fun hasMorePosts(): Boolean
    fun updateWishlistFlag(resId: Int, wishlistState: Boolean)
    fun updateFollowedPosts(user: UserCompact, followed: Boolean)
    fun getPostsLiveData(): LiveData<Resource<List<Post>>>
    fun getTabType(): TabType
    fun isOwnProfile(): Boolean
}

/*
 * Adapts a GenericPost plus a restaurant id to three list and sharing interfaces, taking id, share
 * flag and message from the post.
 */
package com.zomato.restaurantkit.newRestaurant.models

import com.zomato.zdatakit.restaurantModals.GenericPost

class GenericPostData(val genericPost: GenericPost, val restaurantId: Int) : CustomRestaurantData, FeedRecyclerViewData, ShareableRestaurantData {
    override fun getId() = genericPost.postId

    override fun getType() = 1006

    override fun getResId() = restaurantId

    fun showShareButton() = genericPost.showShareUrl

    /**
     * Phone number is always empty for posts.
     */
    override fun getPhoneNum() = ""

    override fun getShareMessage() = genericPost.shareMessage
}

/*
 * Converts feed API models into the row data objects that PostFeedMapper places in the recycler
 * view list. Each function is a stateless companion function that copies fields from one model
 * into one row object. Some of them also derive a value, such as the boolean passed for a review
 * or the title and subtitle text of a subzone.
 */
package com.application.zomato.user.feed.data

import com.application.zomato.data.Restaurant
import com.application.zomato.nitro.home.listfragment.rv.data.HomeHorizontalRvData
import com.application.zomato.user.feed.data.api.models.Post
import com.application.zomato.user.feed.data.api.models.PostHeaderWithDottedMenu
import com.application.zomato.user.feed.data.api.models.PostSocial
import com.application.zomato.user.feed.data.api.models.Rating
import com.application.zomato.user.feed.ui.rv.data.BadgeData
import com.application.zomato.user.feed.ui.rv.data.FeedPostData
import com.application.zomato.user.feed.ui.rv.data.FeedReviewData
import com.application.zomato.user.feed.ui.rv.data.PhotoListData
import com.application.zomato.user.feed.ui.rv.data.PostSocialData
import com.application.zomato.user.feed.ui.rv.data.TitleSubtitleData
import com.application.zomato.user.feed.ui.rv.data.TrackableItemData
import com.application.zomato.user.feed.ui.rv.data.WhoToFollowData
import com.zomato.ui.android.markdown.MarkdownFormatter
import com.zomato.ui.android.mvvm.data.HorizontalRvListItemData
import com.zomato.zdatakit.restaurantModals.Review
import com.zomato.zdatakit.restaurantModals.ZPhotoDetails
import com.zomato.zdatakit.userModals.ExpertSubzone
import com.zomato.zdatakit.userModals.UserCompact

class PostItemDataFactory {
    companion object {
        fun createSocialData(post: PostSocial, postData: Post) = PostSocialData(post, postData)

        /**
         * The header fields map as follows. The row title gets the header image, and the row text
         * gets the markdown-formatted title, with a null title treated as empty. pinned is the
         * inverse of shouldShowFollowButton, and visible takes hideFollowSection exactly as it is
         * passed.
         */
        fun createHeaderData(
            postId: String,
            data: PostHeaderWithDottedMenu,
            shouldShowFollowButton: Boolean,
            author: UserCompact?,
            profileDeeplink: String?,
            hideFollowSection: Boolean
        ) = FeedPostData(
            id = postId,
            title = data.image,
            text = MarkdownFormatter.format(data.title ?: "", true),
            subtitle = data.subtitle,
            actions = data.actions,
            pinned = !shouldShowFollowButton,
            user = author,
            sourceId = profileDeeplink,
            visible = hideFollowSection
        )

        /**
         * The restaurant's fields go into generic trackable slots: cuisines becomes title, name
         * becomes badge, address becomes subtitle, the thumbnail becomes url, resId becomes count
         * and the wishlist state becomes selected.
         */
        fun createRestaurantData(postId: String, data: Restaurant): TrackableItemData =
            TrackableItemData(
                id = postId,
                title = data.cuisines,
                badge = data.name,
                subtitle = data.restaurantAddress,
                url = data.thumbimage,
                count = data.resId,
                selected = data.isUserWishlist
            )

        fun createRatingData(postId: String, data: Rating): BadgeData = BadgeData(postId, data.rating)

        /**
         * The boolean is true when the review text is shorter than 200 characters, and a null text
         * counts as length 0. For example, 150 characters gives true, while 200 gives false.
         */
        fun createReviewData(postId: String, data: Review, maxLines: Int): FeedReviewData =
            FeedReviewData(postId, data, (data.reviewText?.length
                ?: 0) < 200, maxLines)

        fun createPhotosData(postId: String, data: ZPhotoDetails.NewOuterContainer) =
            PhotoListData(postId, data.photos)

        /**
         * Wraps each user in WhoToFollowData, keeping the original order, and passes the list with
         * 1039 to HomeHorizontalRvData.
         */
        fun createWhoToFollowData(users: List<UserCompact>): HomeHorizontalRvData<HorizontalRvListItemData> {
            val list: MutableList<HorizontalRvListItemData> = mutableListOf()
            users.forEach { list.add(WhoToFollowData(it)) }
            return HomeHorizontalRvData(list, 1039)
        }

        /**
         * The title is subzoneName, a comma and city when subzoneName is non-null; otherwise it is
         * city alone, and a null result becomes an empty string. For example, subzone Bandra, city
         * Mumbai, 12 reviews and 30 photos give the title "Bandra, Mumbai" and the subtitle "12
         * reviews, 30 photos".
         */
        fun createSubzoneData(data: ExpertSubzone): TitleSubtitleData {
            val titleText: String?
            titleText = if (data.subzoneName != null) {
                data.subzoneName + ", " + data.city
            } else {
                data.city
            }
            var subtitle = data.reviewsCount.toString() + " reviews, "
            subtitle += data.photosCountCurrentlyInSubzone
            subtitle += " photos"

            return TitleSubtitleData(titleText ?: "", subtitle)
        }
    }
}

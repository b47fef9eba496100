/*
 * Flattens feed posts into one ordered list of RvItem rows for a recycler view adapter. Each post
 * goes through appendPostItems, which builds its header, body and footer rows in turn in a scratch
 * list. Each non-empty group is copied into the shared output list, and the scratch list is
 * cleared before the next group starts. Most rows come from PostItemDataFactory; a few models are
 * added as they stand or built inline. The single-post entry point defaults to the detail layout,
 * which expands reviews and appends comments, while the multi-post entry point always uses the
 * list layout.
 */
package com.application.zomato.user.feed.data

import com.application.zomato.R
import com.application.zomato.data.Restaurant
import com.application.zomato.red.data.BannerSectionItem
import com.application.zomato.red.screens.search.recyclerview.ItemGoldBannerData
import com.application.zomato.user.feed.comments.data.CommentListMapper
import com.application.zomato.user.feed.data.api.models.FacebookConnect
import com.application.zomato.user.feed.data.api.models.GoldMemberShipSection
import com.application.zomato.user.feed.data.api.models.Post
import com.application.zomato.user.feed.data.api.models.PostHeaderType
import com.application.zomato.user.feed.data.api.models.PostHeaderWithDottedMenu
import com.application.zomato.user.feed.data.api.models.PostHeaderWithImageSection
import com.application.zomato.user.feed.data.api.models.PostSocial
import com.application.zomato.user.feed.data.api.models.Rating
import com.application.zomato.user.feed.data.api.models.WhoToFollowSection
import com.application.zomato.user.feed.ui.rv.data.TitleSubtitleData
import com.application.zomato.nitro.home.listfragment.rv.data.CuisineData
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.restaurantkit.newRestaurant.models.SeperatorData
import com.zomato.ui.android.buttons.SocialWideButton
import com.zomato.ui.android.mvvm.adapter.RvItem
import com.zomato.ui.lib.data.text.ZTextData
import com.zomato.zdatakit.restaurantModals.Review
import com.zomato.zdatakit.restaurantModals.ZPhotoDetails
import com.zomato.zdatakit.userModals.ExpertSubzone

/**
 * Holds only companion functions and keeps no state, so each call works on lists it creates or is
 * given.
 */
class PostFeedMapper {
    companion object {
        /**
         * Returns a fresh list for one post. Because isDetailScreen defaults to true, callers get
         * the detail layout unless they pass false: reviews are forced expanded, the footer
         * separator uses 0 and comments are appended.
         */
        fun buildItemsForPost(post: Post, isDetailScreen: Boolean = true): List<RvItem> =
            mutableListOf<RvItem>().also { appendPostItems(post, it, isDetailScreen) }

        /**
         * All posts append to one shared output list in their given order, and nothing is inserted
         * between posts beyond what each post adds itself. An empty list of posts yields an empty
         * result.
         */
        fun buildItemsForPosts(posts: List<Post>): List<RvItem> {
            val result = mutableListOf<RvItem>()
            posts.forEach { post ->
                appendPostItems(post, result, false)
            }
            return result
        }

        /**
         * Appends one post's rows to postItemsList in this order: header, body, footer, then
         * comments. sectionItemsList collects one group at a time, so a group adds nothing when
         * all of its snippets are null or of types that are not handled.
         */
        private fun appendPostItems(
            post: Post,
            postItemsList: MutableList<RvItem>,
            isDetailScreen: Boolean
        ) {
            val sectionItemsList = mutableListOf<RvItem>()

            // Each header wrapper matches at most one branch, because add returns true and the
            // elvis branch then never runs. A dotted-menu header becomes a FeedPostData row. An
            // image-section header is added as is, followed by a separator. Any other type is
            // skipped. For example, POST_ACTOR_DETAILS_WITH_NO_ACTION gives hideFollowSection true
            // and shouldShowFollowButton false.
            post.header?.forEach { postHeaderWrapper ->
                (postHeaderWrapper.`object` as? PostHeaderWithDottedMenu)?.let { data ->
                    sectionItemsList.add(PostItemDataFactory.createHeaderData(
                        postId = post.postId,
                        data = data,
                        shouldShowFollowButton = postHeaderWrapper.headerType == PostHeaderType.POST_ACTOR_DETAILS_WITH_FOLLOW_BUTTON,
                        author = post.user,
                        profileDeeplink = post.shareData?.link,
                        hideFollowSection = postHeaderWrapper.headerType == PostHeaderType.POST_ACTOR_DETAILS_WITH_NO_ACTION
                    ))
                } ?: (postHeaderWrapper.`object` as? PostHeaderWithImageSection)?.let { data ->
                    sectionItemsList.add(data)
                    sectionItemsList.add(SeperatorData(0, true))
                }
            }

            if (sectionItemsList.isNotEmpty()) {
                postItemsList.addAll(sectionItemsList)
                val hasClosingSeparator = (sectionItemsList.last() is SeperatorData)
                sectionItemsList.clear()
            }

            // A body snippet with a null object, or with a type not matched below, adds no row,
            // since the when has no else branch.
            post.body?.forEach { postSnippet ->
                postSnippet.`object`?.let { data ->
                    when (data) {
                        is Restaurant -> {
                            sectionItemsList.add(PostItemDataFactory.createRestaurantData(post.postId, data))
                        }

                        is Rating -> {
                            sectionItemsList.add(PostItemDataFactory.createRatingData(post.postId, data))
                        }

                        is Review -> {
                            // On the detail screen the review gets maxLines 1 and is forced
                            // expanded. In the list it gets 0 and keeps whatever expanded value
                            // the factory derived.
                            val reviewDatum = PostItemDataFactory.createReviewData(post.postId, data, if (isDetailScreen) 1 else 0)
                            reviewDatum.expanded = isDetailScreen || reviewDatum.expanded
                            sectionItemsList.add(reviewDatum)

                        }

                        is ZPhotoDetails.NewOuterContainer -> {
                            sectionItemsList.add(PostItemDataFactory.createPhotosData(post.postId, data))
                        }

                        is BannerSectionItem -> {
                            val titleTextData = ZTextData.create(35, data.title)
                            val subtitle = ZTextData.create(24, data.subTitle)
                            sectionItemsList.add(ItemGoldBannerData(
                                title = titleTextData,
                                subTitle = subtitle,
                                buttonData = data.buttonData,
                                imageUrl = data.image,
                                deeplink = data.deeplink
                            ))
                        }

                        is WhoToFollowSection -> {
                            // A who-to-follow section with null or empty users adds no rows at
                            // all, not even its title row. Otherwise a title row comes first,
                            // followed by the horizontal list of users.
                            data.users?.takeUnless { it.isEmpty() }?.let {
                                sectionItemsList.add(CuisineData(data.title, data.subtitle, data.deeplink, "", ResourceUtils.getColor(R.color.z_color_separator)))
                                sectionItemsList.add(PostItemDataFactory.createWhoToFollowData(it))
                            }
                        }

                        is GoldMemberShipSection -> {
                            sectionItemsList.add(data)
                        }

                        is ExpertSubzone -> {
                            sectionItemsList.add(PostItemDataFactory.createSubzoneData(data))
                        }

                        is FacebookConnect -> {
                            // A missing title or subtitle becomes an empty string, so the button
                            // data never receives null text.
                            sectionItemsList.add(SocialWideButton.ButtonData(
                                data.title ?: "",
                                data.subtitle ?: "",
                                ResourceUtils.getString(R.string.iconfont_round_forward_arrow),
                                SocialWideButton.WideButtonType.Facebook
                            ))
                        }
                    }
                }
            }

            // Body rows are flushed only when at least one was built. The separator check below
            // runs only when the first body row is a subzone row and the post also has footer
            // snippets.
            if (sectionItemsList.isNotEmpty()) {
                // A subzone section followed by a footer drops the separator left before it
                if (!post.footer.isNullOrEmpty()
                    && sectionItemsList.first() is TitleSubtitleData
                ) {
                    // With no header items the result list may be empty, in which case there is
                    // no separator to drop.
                    if (postItemsList.lastOrNull() is SeperatorData) {
                        postItemsList.remove(postItemsList.last())
                    }
                }
                postItemsList.addAll(sectionItemsList)
                sectionItemsList.clear()
            }

            // Only PostSocial footer snippets produce rows, one row for each such snippet.
            post.footer?.forEach { postSnippet ->
                postSnippet.`object`?.let { data ->
                    when (data) {
                        is PostSocial -> {
                            sectionItemsList.add(PostItemDataFactory.createSocialData(data, post))
                        }
                    }
                }
            }

            // The footer group ends with a separator of 0 on the detail screen and 5 in the list.
            // A post without footer rows gets no closing separator, so in buildItemsForPosts the
            // next post's rows follow it directly.
            if (sectionItemsList.isNotEmpty()) {
                postItemsList.addAll(sectionItemsList)
                if (isDetailScreen) {
                    postItemsList.add(SeperatorData(0, false))
                } else {
                    postItemsList.add(SeperatorData(5, false))
                }
                sectionItemsList.clear()
            }

            // Comments follow the footer only on the detail screen, and only when both
            // commentsData and its comments are non-null.
            if (isDetailScreen) {
                post.commentsData?.let {
                    it.comments?.let { comments ->
                        postItemsList.addAll(CommentListMapper.mapComments(comments))
                    }
                }
            }

        }

    }
}

/*
 * Backs the data-bound footer of a feed post item. It holds one PostSocialData and derives labels,
 * icons, colors and visibility flags from it, then forwards taps to a PostActionListener. setItem
 * and setPost replace the post and call notifyChange, so every bound property is re-read.
 * updatePost with payloads notifies only the property ids tied to each payload type. The listener
 * is set separately through setListener and may be null; in that case a tap still plays the bounce
 * and sends the share event but reaches no callback.
 */
package com.application.zomato.user.feed.ui.rv.viewmodel

import android.view.View
import com.application.zomato.R
import com.application.zomato.tracking.BounceAnimator
import com.application.zomato.user.feed.ui.rv.data.PostSocialData
import com.library.zomato.jumbo2.event.EventInfo
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.commons.helpers.isNullOrEmpty
import com.zomato.ui.android.mvvm.viewmodel.recyclerview.ItemViewModel

class PostFooterViewModel : ItemViewModel<PostSocialData>() {
    private var post: PostSocialData? = null
    private var listener: PostActionListener? = null

    /**
     * Marker types passed as adapter payloads to updatePost; they choose which bound properties to
     * refresh instead of rebinding the whole footer.
     */
    sealed class FeedPayload {
        class LikePayload : FeedPayload()
        class CountsPayload : FeedPayload()
    }

    /**
     * Receives footer taps; every callback gets the post id except share, which gets the post's
     * share text.
     */
    interface PostActionListener {
        fun onLikeToggled(postId: String, isLiked: Boolean)
        fun onCommentClicked(postId: String)
        fun onShareClicked(shareContent: String)
        fun onLikesCountClicked(postId: String)
    }

    override fun setItem(item: PostSocialData?) {
        setPost(item as PostSocialData)
    }

    fun setListener(l: PostActionListener?) {
        listener = l
    }

    fun setPost(p: PostSocialData?) {
        post = p
        notifyChange()
    }

    /**
     * With no payloads this is a full rebind through setPost. With payloads the new post is still
     * stored, but only the property ids listed for each payload type are notified, so a like
     * change refreshes a single binding. Payload objects of any other type are ignored.
     */
    fun updatePost(p: PostSocialData?, payloads: List<Any>?) {
        if (payloads.isNullOrEmpty()) {
            setPost(p)
        }
        post = p

        payloads?.forEach { payload ->
            when (payload) {
                is FeedPayload.CountsPayload -> {
                    notifyPropertyChanged(345)
                    notifyPropertyChanged(341)
                    notifyPropertyChanged(344)
                    notifyPropertyChanged(340)
                }

                is FeedPayload.LikePayload -> notifyPropertyChanged(126)
            }
        }
    }

    /**
     * Switches between the liked and like strings; a null post or an unset like state counts as
     * not liked.
     */
    val likeText: String
        get() {
            val likeString =
                if (post?.isLiked() == true) R.string.social_snippet_liked else R.string.social_snippet_like
            return "$ ${ResourceUtils.getString(likeString)}"
        }

    val likeIcons: Array<String>
        get() = arrayOf(
            ResourceUtils.getString(
                if (post?.isLiked() == true) R.string.icon_thumbs_up_filled else R.string.icon_thumbs_up
            )
        )

    /**
     * A liked post gives the blue color; a post that is not liked, or no post at all, gives black.
     */
    val likeColor: Int
        get() {
            val colResId =
                if (post?.isLiked() == true) R.color.color_zomato_verified_blue else R.color.color_black
            return ResourceUtils.getColor(colResId)
        }

    /**
     * Only a count of exactly 1 uses the singular string. A count of 0 or 5 goes through the
     * formatted plural string, and a null post is formatted as 0.
     */
    val likesText: String
        get() {
            val count = post?.likeCount
            return if (count == 1) {
                ResourceUtils.getString(R.string.one_like_camel_case)
            } else {
                ResourceUtils.getFormattedString(R.string.n_likes_camel_case, count ?: 0)
            }
        }

    /**
     * Same rule as likesText: 1 gives the singular string, and any other value, with null read as
     * 0, gives the formatted plural.
     */
    val commentsText: String
        get() {
            val count = post?.commentCount
            return if (count == 1) {
                ResourceUtils.getString(R.string.one_comment)
            } else {
                ResourceUtils.getFormattedString(R.string.n_comments, count ?: 0)
            }
        }

    val caption: String
        get() = post?.accessoryText.orEmpty()

    val commentText: String
        get() = "$ ${ResourceUtils.getString(R.string.social_snippet_comment)}"

    val commentIcons: Array<String>
        get() = arrayOf(ResourceUtils.getString(R.string.iconfont_comment))

    val shareText: String
        get() = "$ ${ResourceUtils.getString(R.string.social_snippet_share)}"

    val shareIcons: Array<String>
        get() = arrayOf(ResourceUtils.getString(R.string.iconfont_share_line_icon))

    /**
     * The bounce plays even when there is no post or no listener. The listener receives the post's
     * current isLiked value; this view model never flips the like state itself.
     */
    fun onLikeClick(v: View?) {
        BounceAnimator(null).playBounceWithFlag(v, false)
        post?.let {
            listener?.onLikeToggled(it.postId, it.isLiked())
        }
    }

    fun onCommentClick() {
        post?.postId?.let {
            listener?.onCommentClicked(it)
        }
    }

    /**
     * The analytics event is sent on every tap before the post is checked. The listener is called
     * only when the post exists and has share text.
     */
    fun onShareClick() {
        EventInfo
            .builder()
            .setEventName("share_post")
            .setCategory("feed_home")
            .setSource("tapped_photo_share")
            .setScreen("post")
            .setTag(post?.postId.toString())
            .setLabel("button_tap")
            .send()
        post?.shareText?.let {
            listener?.onShareClicked(it)
        }
    }

    /**
     * Nothing happens when likeCount is 0 or less, so the likes list opens only for posts that
     * have likes.
     */
    fun onLikesCountClick() {
        post?.takeIf { it.likeCount > 0 }?.postId?.let {
            listener?.onLikesCountClicked(it)
        }
    }

    /**
     * Each action follows its own flag on the post. A missing post makes it GONE, so it takes no
     * layout space.
     */
    val likesVisibility: Int
        get() = if (post?.shouldShowLikeAction() == true) View.VISIBLE else View.GONE

    val commentsVisibility: Int
        get() = if (post?.shouldShowCommentAction() == true) View.VISIBLE else View.GONE

    val shareVisibility: Int
        get() = if (post?.shouldShowShareAction() == true) View.VISIBLE else View.GONE

    val footerVisibility: Int
        get() {
            // Without a post there is nothing to act on, so the whole footer is removed.
            val post = post ?: return View.GONE

            // The whole footer shows when at least one action is allowed; it hides only when
            // all three are hidden.
            return if (post.shouldShowLikeAction() ||
                post.shouldShowCommentAction() ||
                post.shouldShowShareAction()
            ) {
                View.VISIBLE
            } else {
                View.GONE
            }
        }
}

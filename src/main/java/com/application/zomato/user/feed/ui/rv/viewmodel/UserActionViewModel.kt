/*
 * Binds the header of a feed post from FeedPostData: name, caption, description and the follow
 * button's state and visibility. A follow toggle writes the new follow flag onto the post's user,
 * refreshes all bindings and reports the user and flag to the UserActionListener. Taps on the
 * actions control and on the user are wrapped in DelayedClickListener and passed to the same
 * listener.
 */
package com.application.zomato.user.feed.ui.rv.viewmodel

import android.view.View
import com.application.zomato.user.feed.data.api.models.PostAction
import com.application.zomato.user.feed.ui.rv.data.FeedPostData
import com.zomato.ui.android.buttons.ZUKToggleButton
import com.zomato.ui.android.internal.click.DelayedClickListener
import com.zomato.ui.android.mvvm.viewmodel.recyclerview.ItemViewModel

class UserActionViewModel : ItemViewModel<FeedPostData>() {

    private var data: FeedPostData? = null

    private var listener: UserActionListener? = null

    override fun setItem(item: FeedPostData?) {
        setData(item as FeedPostData)
    }

    fun setListener(listener: UserActionListener?){
        this.listener = listener
    }

    fun getListener() = listener

    fun setData(data: FeedPostData) {
        this.data = data
        notifyChange()
    }

    /*
     ** Binding Methods
     */

    fun getName() = data?.title ?: ""
    fun getCaption() = data?.text ?: ""
    fun getDescription() = data?.subtitle ?: ""
    /**
     * True when the post is pinned. No data gives false.
     */
    fun isLiked() = data?.isPinned() ?: false
    /**
     * True unless followedByBrowser is exactly true, so a missing user counts as unfollowed.
     */
    fun isUnfollowed() = data?.user?.getFollowedByBrowser() != true
    /**
     * Hidden when isLiked or isVisible is true. For example, a pinned post hides the button, and
     * an unpinned post with isVisible false shows it.
     */
    fun getFollowVisibility() = if (isLiked() || data?.isVisible() == true) View.GONE else View.VISIBLE

    /*
     **  Click Listeners
     */

    fun getFollowToggleListener() = object : ZUKToggleButton.ToggleClickListener{
        // The flag is set to the inverse of the button's selectedState. For example, selectedState
        // true stores false. notifyChange then rebinds isUnfollowed before the listener is told. A
        // null user skips all of this.
        override fun afterButtonToggle(buttonView: ZUKToggleButton) {
            data?.user?.let { user ->
                user.followedByBrowser = !buttonView.selectedState
                notifyChange()
                listener?.let {
                    it.onFollowToggled(user, user.getFollowedByBrowser())
                }
            }
        }
    }

    fun getOnActionsClick() = DelayedClickListener(object : DelayedClickListener.ClickCallback{
        override fun onClick(view: View?) {
            // A post with no actions list sends nothing, and a missing sourceId is sent as an
            // empty string.
            data?.let { post ->
                post.actions?.let { actions ->
                    listener?.onActionsClick(actions, post.id, post.sourceId ?: "")
                }
            }
        }
    })

    fun getOnUserClick() = DelayedClickListener(object : DelayedClickListener.ClickCallback{
        override fun onClick(view: View?) {
            // Only the user's id is passed on, and only when the post has a user.
            data?.user?.let { user ->
                listener?.onUserClicked(user.id)
            }
        }
    })

    interface UserActionListener : WhoToFollowViewModel.WhoToFollowListener{
        // Implementors also get onUserClicked from WhoToFollowListener, which the user tap calls.
        fun onActionsClick(actions: ArrayList<PostAction>, postId: String, postSourceId: String)
    }
}

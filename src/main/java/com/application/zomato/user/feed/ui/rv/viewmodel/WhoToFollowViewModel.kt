/*
 * Drives a suggested-user row that shows a thumbnail, a name and a review count, with a follow
 * toggle and a row click. The listener is the constructor's adapter callback when that callback
 * implements WhoToFollowListener. Follow state lives in the user's followedByBrowser field. Both
 * the toggle listener and the FollowStatePayload path write that field and then call notifyChange,
 * so isNotFollowing reflects the change at once.
 */
package com.application.zomato.user.feed.ui.rv.viewmodel

import android.view.View
import com.application.zomato.R
import com.application.zomato.user.feed.ui.rv.data.WhoToFollowData
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.android.buttons.ZUKToggleButton
import com.zomato.ui.android.internal.click.DelayedClickListener
import com.zomato.ui.android.mvvm.adapter.AdapterListener
import com.zomato.ui.android.mvvm.viewmodel.recyclerview.ItemViewModel
import com.zomato.zdatakit.userModals.UserCompact

class WhoToFollowViewModel(
    callback: AdapterListener?
) : ItemViewModel<WhoToFollowData>() {
    interface WhoToFollowListener {
        fun onUserClicked(userId: Int)
        fun onFollowToggled(user: UserCompact, isFollowed: Boolean)
    }

    sealed class WhoToFollowPayload {
        class FollowStatePayload(val isFollowed: Boolean) : WhoToFollowPayload()
    }

    private var data: WhoToFollowData? = null
    /**
     * A callback that does not implement WhoToFollowListener yields null; taps then update local
     * state but notify no one.
     */
    val listener: WhoToFollowListener? = callback as? WhoToFollowListener

    override fun setItem(item: WhoToFollowData?) {
        setData(item as WhoToFollowData)
    }

    fun setData(data: WhoToFollowData) {
        this.data = data
        notifyChange()
    }

    /**
     * No payloads means a full rebind with the new data, skipped if that data is null. With
     * payloads the new data object is ignored, and only the current user's follow flag is patched
     * from each FollowStatePayload.
     */
    fun updateData(updatedData: WhoToFollowData?, payloads: MutableList<Any>?) {
        if (payloads.isNullOrEmpty()) {
            updatedData?.let { setData(it) }
            return
        }

        payloads.forEach { payload ->
            when (payload) {
                is WhoToFollowPayload.FollowStatePayload -> {
                    this.data?.user?.followedByBrowser = payload.isFollowed
                    notifyChange()
                }
            }
        }
    }

    /**
     * A missing data object, user or flag all count as not following.
     */
    val isNotFollowing: Boolean
        get() = data?.user?.followedByBrowser != true

    val thumbImage: String?
        get() = data?.user?.get_thumb_image()

    val name: String?
        get() = data?.user?.get_name()

    val reviewsText: String
        get() {
            // A missing user or review count is formatted as 0.
            val count = data?.user?.reviewsCount ?: 0
            return ResourceUtils.getFormattedString(R.string.review_count_text, count)
        }

    fun createToggleListener(): ZUKToggleButton.ToggleClickListener {
        return object : ZUKToggleButton.ToggleClickListener {
            /**
             * The stored follow state is the negation of button.selectedState read after the
             * toggle; for example, false gives followedByBrowser true. Local state is rebound
             * before the listener hears of the change.
             */
            override fun afterButtonToggle(button: ZUKToggleButton) {
                data?.user?.let { user ->
                    // updating local data for UI binding
                    user.followedByBrowser = !button.selectedState
                    notifyChange()
                    listener?.onFollowToggled(user, user.followedByBrowser)
                }
            }
        }
    }

    /**
     * Wraps the tap in DelayedClickListener and reports the user id only when a user is present.
     */
    fun createClickListener(): DelayedClickListener {
        return DelayedClickListener(object : DelayedClickListener.ClickCallback {
            override fun onClick(view: View?) {
                data?.user?.let { user ->
                    listener?.onUserClicked(user.id)
                }
            }
        })
    }
}

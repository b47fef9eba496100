/*
 * Holds one TrackableItemData for a feed row and exposes its text, link, bookmark icon and colour
 * to data binding. Setting an item replaces the data and refreshes every binding.
 * updateBookmarkData can instead refresh only the bookmark bindings when the payload carries a
 * BookmarkPayload. Taps go through DelayedClickListener to the BookmarkListener. A plain tap
 * reports the count. A toggle works only for a logged-in user: it flips the selected flag, bounces
 * the view, refreshes the bindings and reports the new state.
 */
package com.application.zomato.user.feed.ui.rv.viewmodel

import android.view.View
import com.application.zomato.R
import com.application.zomato.app.AppHelper
import com.application.zomato.tracking.BounceAnimator
import com.application.zomato.user.feed.ui.rv.data.TrackableItemData
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.commons.helpers.isNullOrEmpty
import com.zomato.ui.android.internal.click.DelayedClickListener
import com.zomato.ui.android.mvvm.viewmodel.recyclerview.ItemViewModel

class BookmarkViewModel : ItemViewModel<TrackableItemData>() {

    private var bookmarkData: TrackableItemData? = null
    private var listener: BookmarkListener? = null

    fun setListener(listener: BookmarkListener?){
        this.listener =listener
    }

    fun getListener() = listener

    override fun setItem(item: TrackableItemData?) {
        // A null item makes the non-null cast throw, so the adapter must always pass real data.
        this.setBookmarkData(item as TrackableItemData)
    }

    fun setBookmarkData(postData: TrackableItemData?) {
        this.bookmarkData = postData
        notifyChange()
    }

    /**
     * An empty or null payload falls back to a full rebind. Otherwise the data is stored without a
     * full refresh, and each BookmarkPayload entry triggers the two property notifications, once
     * per matching entry.
     */
    fun updateBookmarkData(postData: TrackableItemData?, payload: List<Any>?){
        if (payload.isNullOrEmpty()){
            setBookmarkData(postData)
        }
        // The data is stored in both branches, so later getter calls read the new data.
        bookmarkData = postData
        payload?.let {
            for (item in it){
                if (item is BookmarkPayload){
                    // refresh the bookmark bindings
                    notifyPropertyChanged(52)
                    notifyPropertyChanged(50)
                }
            }
        }
    }

    fun getTitle() = bookmarkData?.badge ?: ""

    fun getSubtitle() = bookmarkData?.title ?: ""

    fun getCaption() = bookmarkData?.subtitle ?: ""

    fun getLink() = bookmarkData?.url ?: ""

    /**
     * A null item counts as unselected, so it shows the outline icon.
     */
    fun getBookmarkIcon() = ResourceUtils.getString(if (bookmarkData?.isSelected() == true) R.string.iconfont_navbar_bookmark_filled_thick else R.string.iconfont_navbar_bookmark_thick)

    /**
     * Selected shows red and unselected shows dark grey, matching the icon choice above.
     */
    fun getBookmarkColor() = ResourceUtils.getColor(if (bookmarkData?.isSelected() == true) R.color.sushi_color_red else R.color.sushi_color_dark_grey)

    /**
     * A new listener is built on each call. A tap does nothing if the data or the listener is
     * null.
     */
    fun getOnBookmarkClick(): DelayedClickListener? {
        return DelayedClickListener(object: DelayedClickListener.ClickCallback{
            override fun onClick(view: View?) {
                bookmarkData?.let {
                    listener?.onBookmarkClick(it.count)
                }
            }
        })
    }

    fun getOnBookmarkToggle(): DelayedClickListener{
        return DelayedClickListener(object: DelayedClickListener.ClickCallback{
            override fun onClick(view: View?) {
                // A logged-out user's tap is ignored entirely: no flip, no animation and no
                // callback.
                if (AppHelper.isLoggedIn()){
                    bookmarkData?.let {
                        // The flag is flipped on the shared data object itself, so anyone holding
                        // the same TrackableItemData sees the change.
                        it.setSelected(!it.isSelected())
                    }
                    BounceAnimator(null).playBounceWithFlag(view, false)
                    notifyPropertyChanged(52)
                    notifyPropertyChanged(50)
                    bookmarkData?.let {
                        // The state is reported after the flip. For example, false becomes true
                        // and the call is onBookmarkToggled(id, count, true). The count is passed
                        // through unchanged.
                        listener?.onBookmarkToggled(it.id, it.count, it.isSelected())
                    }
                }
            }
        })
    }

    interface BookmarkListener{
        fun onBookmarkClick(count: Int)
        fun onBookmarkToggled(id: String, count: Int, selected: Boolean)
    }

    /**
     * A marker class with no members; put an instance in the payload list to get the partial
     * refresh.
     */
    class BookmarkPayload

}

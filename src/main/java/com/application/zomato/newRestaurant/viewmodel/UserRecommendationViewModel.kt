/*
 * Backs one recommendation row. setItem or setData stores the row's data and tells bound views to
 * re-read. The getters then give the subtitle and colour the thumb icons from the stored action,
 * working it out on every read.
 */
package com.application.zomato.newRestaurant.viewmodel

import android.view.View
import com.application.zomato.R
import com.application.zomato.newRestaurant.models.UserRecommendationData
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.android.mvvm.viewmodel.recyclerview.ItemViewModel

/**
 * A user's recommendation row on the restaurant page.
 */
class UserRecommendationViewModel : ItemViewModel<Any>() {
    /**
     * Null until setItem or setData runs. While it is null every getter falls back: an empty
     * subtitle and grey icons.
     */
    private var data: UserRecommendationData? = null

    override fun setItem(item: Any?) {
        // The cast throws if the adapter hands in anything but UserRecommendationData, null
        // included.
        setData(item as UserRecommendationData)
    }

    fun setData(data: UserRecommendationData) {
        this.data = data
        // notifyChange makes bound views read every getter again, and all of them derive from this
        // one field.
        notifyChange()
    }

    val subtitle: String
        get() = data?.subtitle ?: ""

    /**
     * The row has no actions of its own yet, so the icons carry no click.
     */
    val clickListener: View.OnClickListener?
        get() = null

    val likeIcon: String
        get() = ResourceUtils.getString(R.string.icon_font_thumb_up_fill)

    val dislikeIcon: String
        get() = ResourceUtils.getString(R.string.icon_font_thumb_down_fill)

    /**
     * Green when the user's action is a like, otherwise grey.
     */
    val likeColor: Int
        get() = ResourceUtils.getColor(if (data?.action == ACTION_LIKE) R.color.sushi_color_green else R.color.sushi_grey_600)

    /**
     * Red when the user's action is a dislike, otherwise grey.
     */
    val dislikeColor: Int
        get() = ResourceUtils.getColor(if (data?.action == ACTION_DISLIKE) R.color.sushi_color_red else R.color.sushi_grey_600)

    /**
     * Implemented by the page; the row has no actions of its own yet.
     */
    interface ActionListener

    companion object {
        /**
         * Action codes compared with data.action: 1 turns the like icon green and 2 turns the
         * dislike icon red. Any other value, or no data, leaves both icons grey.
         */
        const val ACTION_LIKE = 1
        const val ACTION_DISLIKE = 2
    }
}

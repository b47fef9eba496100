/*
 * Holds the display fields of one feed post as a list row of view type 1028. The pinned and
 * visible flags are private constructor values that callers read only through isPinned and
 * isVisible. The text field is a CharSequence, so it can carry styled text.
 */
package com.application.zomato.user.feed.ui.rv.data

import com.application.zomato.user.feed.data.api.models.PostAction
import com.zomato.ui.android.mvvm.models.RvModel
import com.zomato.zdatakit.userModals.UserCompact

class FeedPostData(val id: String,
                   val title: String?,
                   val text: CharSequence?,
                   val subtitle: String?,
                   val actions: ArrayList<PostAction>?,
                   private val pinned: Boolean,
                   val user: UserCompact?,
                   val sourceId: String?,
                   private val visible: Boolean) : RvModel {
    /**
     * Each row class in this package returns its own constant (1027 to 1032 and 1037), so changing
     * one value can make it collide with another row type.
     */
    override fun getType(): Int {
        return 1028
    }

    fun isPinned(): Boolean {
        return pinned
    }

    fun isVisible(): Boolean {
        return visible
    }

}

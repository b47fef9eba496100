/*
 * Wraps a possibly null UserCompact as list data for a user snippet. Its getters fall back to 0,
 * empty strings or false when no user is set, and mutable layout flags take their defaults from
 * resources. Getters read user on every call, so reassigning user changes them, but
 * showFollowButton is computed only in the constructor. The companion get operator lets callers
 * write UserSnippetData[user].
 */
package com.zomato.ui.android.nitro.snippets.user.data

import com.zomato.commons.helpers.AppPreferences
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.android.R
import com.zomato.ui.lib.utils.rv.data.UniversalRvData
import com.zomato.zdatakit.userModals.UserCompact

open class UserSnippetData : UniversalRvData {
    var user: UserCompact? = null

    constructor(user: UserCompact?) {
        this.user = user
        // The follow button is hidden only on the logged-in user's own snippet
        showFollowButton = this.user?.getId() != AppPreferences.getUid()
    }

    var isShowBottomSeparator = false

    var showTopSeparator = false

    // follow string
    val followButtonText: String = ResourceUtils.getString(R.string.user_follow)

    var bottomSeparatorType = 1

    var topSeparatorType = 1

    var addBackground = true

    /**
     * Dimensions are looked up when each instance is created, so each instance keeps the values in
     * effect at that moment.
     */
    var bottomSeparatorStartMargin = ResourceUtils.getDimensionPixelOffset(R.dimen.nitro_side_padding)

    var textContainerBottomMargin = ResourceUtils.getDimensionPixelOffset(R.dimen.nitro_padding_8)

    /**
     * This false initializer runs before the constructor body, so the value the constructor
     * assigns is the one that stays.
     */
    var showFollowButton = false

    val uid: Int
        get() = user?.getId() ?: 0

    val userName: String
        get() = user?.get_name() ?: ""

    val userImageUrl: String
        get() = user?.get_thumb_image() ?: ""

    val isUserFollowingBack: Boolean
        get() = user?.getFollowedByBrowser() ?: false

    val isVerified: Boolean
        get() = user?.isVerifiedUser ?: false

    val isCelebrity: Boolean
        get() = user?.isCelebrity ?: false

    val userFollowersReviewsString: String
        get() {
            val reviewsCount = user?.reviewsCount ?: 0
            val followersCount = user?.followersCount ?: 0
            val blogsCount = user?.blogsCount ?: 0
            // The larger count picks the string. With 5 blogs and 3 reviews the blogs string is
            // used, and a tie such as 4 and 4 uses the reviews string. Followers always fill the
            // second slot.
            return if (blogsCount > reviewsCount) {
                ResourceUtils.getString(
                    R.string.blogs_followers_string,
                    blogsCount,
                    followersCount
                )
            } else {
                ResourceUtils.getString(
                    R.string.reviews_followers_string,
                    reviewsCount,
                    followersCount
                )
            }
        }

    companion object {
        @JvmStatic
        operator fun get(userCompact: UserCompact?): UserSnippetData {
            return UserSnippetData(userCompact)
        }
    }
}

/*
 * Callback invoked when a user is followed or unfollowed.
 */
package com.application.zomato.user.follow

import com.zomato.zdatakit.userModals.UserCompact

interface FollowCallback {
    fun onFollowChanged(user: UserCompact, isFollow: Boolean)
}

/*
 * Runnable that passes a user's id to UploadManager.followUser with 1 to follow or 0 to unfollow,
 * and skips the call when the user is null.
 */
package com.application.zomato.newRestaurant.domain.presenters

import com.application.zomato.upload.UploadManager
import com.zomato.zdatakit.userModals.UserCompact

internal class UserFlagTask(private val user: UserCompact?, private val isFollow: Boolean) : Runnable {

    override fun run() {
        val compact = user ?: return
        UploadManager.followUser(compact.id, if (isFollow) 1 else 0)
    }
}
